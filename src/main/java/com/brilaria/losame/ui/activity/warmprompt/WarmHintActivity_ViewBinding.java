/*
 * Binds WarmHintActivity's annotated fields to views in its layout and sends clicks on the switch,
 * the add row and the back button to onViewClicked. The constructor looks up each id and fails
 * with the quoted description if the layout lacks one. unbind undoes this by nulling the fields
 * and removing the three click listeners, and it may be called only once.
 */
package com.brilaria.losame.ui.activity.warmprompt;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

public class WarmHintActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind call is detected.
   */
  private WarmHintActivity target;

  private View view7f09060b;

  private View view7f09051c;

  private View view7f090252;

  public WarmHintActivity_ViewBinding(WarmHintActivity target) {
    // The window's decor view is used as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WarmHintActivity_ViewBinding(final WarmHintActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Each view that has a click handler is kept in a field so that unbind can clear its listener
    // later.
    view = Utils.findRequiredView(source, R.id.super_power, "field 'superPower' and method 'onViewClicked'");
    target.superPower = Utils.castView(view, R.id.super_power, "field 'superPower'", SuperTextView.class);
    view7f09060b = view;
    // The click goes through ButterKnife's debouncing listener before it reaches onViewClicked,
    // which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_add_hint, "field 'superAdd' and method 'onViewClicked'");
    target.superAdd = Utils.castView(view, R.id.rl_add_hint, "field 'superAdd'", RelativeLayout.class);
    view7f09051c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back button has no field on the activity, so only its view and listener are kept here.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WarmHintActivity target = this.target;
    // Clearing target first makes any later call fail here instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.superPower = null;
    target.mRecycler = null;
    target.superAdd = null;

    view7f09060b.setOnClickListener(null);
    view7f09060b = null;
    view7f09051c.setOnClickListener(null);
    view7f09051c = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
  }
}
