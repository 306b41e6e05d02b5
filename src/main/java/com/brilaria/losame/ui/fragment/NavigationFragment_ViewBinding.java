/*
 * Binds NavigationFragment's list and cancel text to its layout and routes cancel clicks to
 * onViewClicked(). unbind, which may run only once, nulls both fields and removes the listener.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class NavigationFragment_ViewBinding implements Unbinder {
    private NavigationFragment target;

    private View view7f080168;

    public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
        this.target = target;

        View view;
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        // tv_cancel is looked up once and serves both the field and the click listener. castView
        // checks the field's type, and the stored view lets unbind remove the listener.
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        view7f080168 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        NavigationFragment target = this.target;
        // target doubles as the bound flag, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list = null;
        target.tvCancel = null;

        view7f080168.setOnClickListener(null);
        view7f080168 = null;
    }
}
