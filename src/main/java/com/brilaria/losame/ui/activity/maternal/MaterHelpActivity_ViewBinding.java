/*
 * Ties MaterHelpActivity to its views: the title TextView goes into the activity's field, and
 * back-icon taps reach onViewClicked through a debounced listener that ignores a tap that follows
 * another too closely.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class MaterHelpActivity_ViewBinding implements Unbinder {
    private MaterHelpActivity target;

    private View view7f090252;

    /**
     * Uses the decor view as the search root, so the layout must be set first.
     */
    public MaterHelpActivity_ViewBinding(MaterHelpActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaterHelpActivity_ViewBinding(final MaterHelpActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view7f090252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        // The field is nulled before anything else, so a repeated unbind throws.
        MaterHelpActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;

        // Detaching the listener drops its reference to the activity.
        view7f090252.setOnClickListener(null);
        view7f090252 = null;
    }
}
