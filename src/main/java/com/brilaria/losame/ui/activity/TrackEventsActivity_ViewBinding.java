/*
 * ButterKnife binding for TrackEventsActivity that assigns the tab strip, pager, empty layout and
 * list layout after the base binding, and sets them to null on unbind.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class TrackEventsActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private TrackEventsActivity target;

  public TrackEventsActivity_ViewBinding(TrackEventsActivity target) {
    // Uses the window's decor view as the root when searching for the four views.
    this(target, target.getWindow().getDecorView());
  }

  public TrackEventsActivity_ViewBinding(TrackEventsActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if its id is absent or the view has a different type, so a layout missing
    // one of these views fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_seg_layout, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_track_events, "field 'mViewPager'", ViewPager.class);
    target.mEmptyTrack = Utils.findRequiredViewAsType(source, R.id.ll_empty_track_events, "field 'mEmptyTrack'", LinearLayout.class);
    target.mWishList = Utils.findRequiredViewAsType(source, R.id.ll_track_events_list, "field 'mWishList'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TrackEventsActivity target = this.target;
    // Unbinding twice throws; target is cleared first so that this check catches a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mEmptyTrack = null;
    target.mWishList = null;

    // The base binding is unbound last, after this class's fields.
    super.unbind();
  }
}
