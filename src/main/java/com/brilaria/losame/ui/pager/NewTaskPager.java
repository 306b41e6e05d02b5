/*
 * Supplies a pager whose view is just the inflated new-pager layout, with no data loading.
 */
package com.brilaria.losame.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brilaria.losame.R;

public class NewTaskPager extends BaseTsPager {

    public NewTaskPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {

        View view = inflater.inflate(R.layout.pager_new_pager, null);

        return view;
    }

    /**
     * The body is empty, so no request is made and no views are bound.
     */
    @Override
    public <DATA> void initData(int type, DATA data) {
    }


}
