/*
 * Connects TrackActivity to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up the title, the two tab TextViews and the container, and writes them into the activity's
 * fields. It also routes clicks on the two tabs, the back icon and the hint icon to onViewClicked.
 * Each clickable view is kept in its own field so unbind can remove its listener later.
 */
package com.brilaria.losame.ui.activity.track;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class TrackActivity_ViewBinding implements Unbinder {
  private TrackActivity target;

  private View tvHisMenuView;
  private View tvMeMenuView;
  private View ivBackView;
  private View ivHintView;

  public TrackActivity_ViewBinding(TrackActivity target) {
    // With no explicit root, the window's decor view is searched, so every bound id must be
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public TrackActivity_ViewBinding(final TrackActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw an exception that names the quoted field or method when the
    // id is missing or has the wrong type, rather than leaving a null field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_his_menu, "field 'tvHisMenu' and method 'onViewClicked'");
    target.tvHisMenu = Utils.castView(view, R.id.tv_his_menu, "field 'tvHisMenu'", TextView.class);
    tvHisMenuView = view;
    // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_me_menu, "field 'tvMeMenu' and method 'onViewClicked'");
    target.tvMeMenu = Utils.castView(view, R.id.tv_me_menu, "field 'tvMeMenu'", TextView.class);
    tvMeMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.trackFragment = Utils.findRequiredViewAsType(source, R.id.track_fragment, "field 'trackFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hint, "method 'onViewClicked'");
    ivHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.tvHisMenu = null;
    target.tvMeMenu = null;
    target.trackFragment = null;

    // Removing the listeners lets the views drop the anonymous classes that hold a reference to
    // the activity.
    tvHisMenuView.setOnClickListener(null);
    tvHisMenuView = null;
    tvMeMenuView.setOnClickListener(null);
    tvMeMenuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivHintView.setOnClickListener(null);
    ivHintView = null;
  }
}
