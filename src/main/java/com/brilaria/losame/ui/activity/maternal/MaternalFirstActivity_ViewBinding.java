/*
 * Binds MaternalFirstActivity's four TextViews by id and sends taps on five views (back, date row,
 * submit, cycle row and duration row) to the single onViewClicked(View). The tapped view is passed
 * along, so its id selects the action. Every listener is a DebouncingOnClickListener, which
 * ignores a tap that follows another too closely, so a quick double tap on submit doesn't post
 * twice. unbind nulls the four fields and detaches all five listeners, leaving no path from the
 * views back to the activity.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class MaternalFirstActivity_ViewBinding implements Unbinder {
    private MaternalFirstActivity target;

    /**
     * Keeps the back icon so unbind can detach its listener; the next four fields do the same for
     * the date row, submit, cycle row and duration row.
     */
    private View view7f090252;
    private View view7f090521;
    private View view7f09061c;
    private View view7f090543;
    private View view7f090542;

    /**
     * Searches the window's decor view, so the content layout must be set before this constructor
     * runs.
     */
    public MaternalFirstActivity_ViewBinding(MaternalFirstActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaternalFirstActivity_ViewBinding(final MaternalFirstActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field name in its message if the id is missing or the
        // view is not a TextView.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.superFirst = Utils.findRequiredViewAsType(source, R.id.tv_aunt_time, "field 'superFirst'", TextView.class);
        target.superPeriod = Utils.findRequiredViewAsType(source, R.id.tv_super_period, "field 'superPeriod'", TextView.class);
        target.superDay = Utils.findRequiredViewAsType(source, R.id.tv_super_day, "field 'superDay'", TextView.class);
        // One view is reused for each clickable lookup, and each is copied to its own field before
        // the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view through so onViewClicked can switch on its id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_aunt_time, "method 'onViewClicked'");
        view7f090521 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_submit, "method 'onViewClicked'");
        view7f09061c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_super_period, "method 'onViewClicked'");
        view7f090543 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_super_day, "method 'onViewClicked'");
        view7f090542 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Reading target into a local and nulling the field first makes a second unbind throw.
        MaternalFirstActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.mTitle = null;
        target.superFirst = null;
        target.superPeriod = null;
        target.superDay = null;

        // Removing each listener drops the anonymous listener's reference to target, which every
        // one of them captures.
        view7f090252.setOnClickListener(null);
        view7f090252 = null;
        view7f090521.setOnClickListener(null);
        view7f090521 = null;
        view7f09061c.setOnClickListener(null);
        view7f09061c = null;
        view7f090543.setOnClickListener(null);
        view7f090543 = null;
        view7f090542.setOnClickListener(null);
        view7f090542 = null;
    }
}
