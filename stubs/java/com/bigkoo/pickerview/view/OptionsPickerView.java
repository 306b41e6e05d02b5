// Stand-in for Android-PickerView (com.contrarywind:Android-PickerView): a one-column options picker over a list.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private List<T> items = new ArrayList<>();
    private int selected;
    private WheelView wheel;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        selected = options.option1;
    }

    public void setPicker(List<T> items) {
        this.items = items == null ? new ArrayList<>() : items;
        if (wheel != null) bind();
    }

    public void setSelectOptions(int option1) {
        selected = option1;
        if (wheel != null) wheel.setCurrentItem(option1);
    }

    @Override
    protected View createWheels() {
        LinearLayout row = wheelRow();
        wheel = wheel(mPickerOptions.labels[0]);
        wheel.setOnItemSelectedListener(index -> selected = index);
        bind();
        row.addView(wheel, weight());
        return row;
    }

    private void bind() {
        final List<T> list = items;
        wheel.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return list.size();
            }

            @Override
            public T getItem(int index) {
                return list.get(index);
            }

            @Override
            public int indexOf(T o) {
                return list.indexOf(o);
            }
        });
        selected = Math.max(0, Math.min(selected, list.size() - 1));
        wheel.setCurrentItem(selected);
    }

    @Override
    public void returnData() {
        if (wheel != null) selected = wheel.getCurrentItem();
        if (mPickerOptions.optionsSelectListener != null && !items.isEmpty()) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(selected, 0, 0, clickView);
        }
    }
}
