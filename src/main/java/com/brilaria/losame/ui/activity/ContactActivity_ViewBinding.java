/*
 * Connects ContactActivity's fields to its layout: the constructor looks up the title, indexed
 * list and search view by id and assigns them, then attaches a debounced click listener on iv_back
 * that forwards to onViewClicked. unbind clears those fields and the listener and works once; a
 * second call throws IllegalStateException because target is already null.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

import me.yokeyword.indexablerv.IndexableLayout;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    private View view7f090252;

    public ContactActivity_ViewBinding(ContactActivity target) {
        // With no explicit root, lookups start from the window's decor view, so the content view
        // must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ContactActivity_ViewBinding(final ContactActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", IndexableLayout.class);
        target.mSearchview = Utils.findRequiredViewAsType(source, R.id.searchview, "field 'mSearchview'", SearchView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept so unbind can detach the click listener.
        view7f090252 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        ContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.mRecycler = null;
        target.mSearchview = null;

        view7f090252.setOnClickListener(null);
        view7f090252 = null;
    }
}
