/*
 * Assigns TrackMapFragment's MapView from the inflated view through ButterKnife's Unbinder
 * contract. The lookup fails if the mapView id is missing or is not a MapView, and unbind clears
 * the field again.
 */
package com.brilaria.losame.ui.activity.track;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brilaria.losame.R;

public class TrackMapFragment_ViewBinding implements Unbinder {
  private TrackMapFragment target;

  public TrackMapFragment_ViewBinding(TrackMapFragment target, View source) {
    this.target = target;

    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
  }

  @Override
  public void unbind() {
    TrackMapFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
  }
}
