/*
 * Wires TrackDetailActivity's views through ButterKnife's Unbinder contract. The title, query-day
 * label and container are looked up and assigned. The path tab, map tab and back icon get
 * debounced listeners that call onViewClicked, and the two tabs are also assigned to fields.
 * unbind reverses this once and then refuses further calls.
 */
package com.brilaria.losame.ui.activity.track;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class TrackDetailActivity_ViewBinding implements Unbinder {
  private TrackDetailActivity target;

  private View tvPathMenuView;
  private View tvMapMenuView;
  private View ivBackView;

  public TrackDetailActivity_ViewBinding(TrackDetailActivity target) {
    // Without an explicit root, lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TrackDetailActivity_ViewBinding(final TrackDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mQueryDay = Utils.findRequiredViewAsType(source, R.id.tv_query_day, "field 'mQueryDay'", TextView.class);
    target.trackDetailfragment = Utils.findRequiredViewAsType(source, R.id.track_detailfragment, "field 'trackDetailfragment'", FrameLayout.class);
    // Each tab view both fills a field and carries a listener, so the error text names both and
    // the view is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.tv_path_menu, "field 'tvPathMenu' and method 'onViewClicked'");
    target.tvPathMenu = Utils.castView(view, R.id.tv_path_menu, "field 'tvPathMenu'", TextView.class);
    tvPathMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_menu, "field 'tvMapMenu' and method 'onViewClicked'");
    target.tvMapMenu = Utils.castView(view, R.id.tv_map_menu, "field 'tvMapMenu'", TextView.class);
    tvMapMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon has no field in the activity; it is kept here only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackDetailActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mQueryDay = null;
    target.trackDetailfragment = null;
    target.tvPathMenu = null;
    target.tvMapMenu = null;

    // Detaching the listeners removes the views' references to the activity through the anonymous
    // listener classes.
    tvPathMenuView.setOnClickListener(null);
    tvPathMenuView = null;
    tvMapMenuView.setOnClickListener(null);
    tvMapMenuView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
