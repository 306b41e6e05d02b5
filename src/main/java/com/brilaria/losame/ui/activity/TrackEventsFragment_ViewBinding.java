/*
 * Wires a TrackEventsFragment to its layout: the constructor finds five views under the given root
 * by id, checks that each is present and of the expected type, and stores them in the fragment's
 * fields. unbind later nulls those same fields so the fragment keeps no views.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;

/**
 * Each instance serves one fragment's views, and once unbind has run it cannot be used again.
 */
public class TrackEventsFragment_ViewBinding implements Unbinder {
  private TrackEventsFragment target;

  public TrackEventsFragment_ViewBinding(TrackEventsFragment target, View source) {
    this.target = target;

    target.mRefreshData = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'mRefreshData'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
    target.mWarmTrack = Utils.findRequiredViewAsType(source, R.id.ll_warm_track, "field 'mWarmTrack'", LinearLayout.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.pager_mall_list_foot, "field 'mFooter'", ClassicsFooter.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TrackEventsFragment target = this.target;
    // A second unbind fails here rather than passing silently, because target was set to null by
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshData = null;
    target.mRecyclerView = null;
    target.mWarmTrack = null;
    target.mFooter = null;
    target.mSmartRefreshLayout = null;
  }
}
