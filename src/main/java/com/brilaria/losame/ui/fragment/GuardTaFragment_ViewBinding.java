/*
 * Connects GuardTaFragment's fields and its onViewClicked handler to its layout, and releases them
 * in unbind. Thirteen views are stored as typed fields. Nine clickable views get a debouncing
 * listener that forwards the tapped view to onViewClicked, and three of those (the two header
 * images and iv_add_half) are also stored as fields. The other six click targets are kept only
 * here so unbind can detach them. Every lookup is required, so a layout that lacks any of these
 * ids fails while the binding is built.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;

public class GuardTaFragment_ViewBinding implements Unbinder {
  private GuardTaFragment target;

  /**
   * Kept only for unbind; six of these have no field in the fragment.
   */
  private View meIvHeaderView;
  private View hisIvHeaderView;
  private View ivAddHalfView;
  private View ivTrackView;
  private View ivPanoviewView;
  private View ivDistanceView;
  private View btSafeView;
  private View btTrackView;
  private View ivLocView;

  public GuardTaFragment_ViewBinding(final GuardTaFragment target, View source) {
    this.target = target;

    View view;
    // Display-only views are found and cast in one step; a wrong widget type in the layout throws
    // instead of being assigned.
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.layoutPeople = Utils.findRequiredViewAsType(source, R.id.layout_people, "field 'layoutPeople'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.me_iv_header, "field 'meIvHeader' and method 'onViewClicked'");
    // The header images must be CircularImageView in the layout for the cast to pass.
    target.meIvHeader = Utils.castView(view, R.id.me_iv_header, "field 'meIvHeader'", CircularImageView.class);
    meIvHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners share the fragment's single handler, which tells them apart by the
        // view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.his_iv_header, "field 'hisIvHeader' and method 'onViewClicked'");
    target.hisIvHeader = Utils.castView(view, R.id.his_iv_header, "field 'hisIvHeader'", CircularImageView.class);
    hisIvHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.meLayout = Utils.findRequiredViewAsType(source, R.id.me_layout, "field 'meLayout'", RelativeLayout.class);
    // After unbind this field is null, so any MapView lifecycle call from the fragment has to
    // happen before unbind.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_half, "field 'ivAddHalf' and method 'onViewClicked'");
    target.ivAddHalf = Utils.castView(view, R.id.iv_add_half, "field 'ivAddHalf'", ImageView.class);
    ivAddHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvHisName = Utils.findRequiredViewAsType(source, R.id.tv_hisName, "field 'tvHisName'", TextView.class);
    target.layoutWe = Utils.findRequiredViewAsType(source, R.id.layout_we, "field 'layoutWe'", RelativeLayout.class);
    // Click-only targets: the fragment gets no field for iv_track or the five after it, yet each
    // id must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_track, "method 'onViewClicked'");
    ivTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_panoview, "method 'onViewClicked'");
    ivPanoviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_distance, "method 'onViewClicked'");
    ivDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_safe, "method 'onViewClicked'");
    btSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_track, "method 'onViewClicked'");
    btTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_loc, "method 'onViewClicked'");
    ivLocView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GuardTaFragment target = this.target;
    // A second unbind throws, because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGif = null;
    target.layoutPeople = null;
    target.meIvHeader = null;
    target.hisIvHeader = null;
    target.meLayout = null;
    // Clearing mMapView drops only the reference; it does not destroy the map view.
    target.mMapView = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivAddHalf = null;
    target.tvNick = null;
    target.tvHisName = null;
    target.layoutWe = null;

    // Each listener is detached before its view reference is dropped, which breaks the link from
    // the view back to the fragment.
    meIvHeaderView.setOnClickListener(null);
    meIvHeaderView = null;
    hisIvHeaderView.setOnClickListener(null);
    hisIvHeaderView = null;
    ivAddHalfView.setOnClickListener(null);
    ivAddHalfView = null;
    ivTrackView.setOnClickListener(null);
    ivTrackView = null;
    ivPanoviewView.setOnClickListener(null);
    ivPanoviewView = null;
    ivDistanceView.setOnClickListener(null);
    ivDistanceView = null;
    btSafeView.setOnClickListener(null);
    btSafeView = null;
    btTrackView.setOnClickListener(null);
    btTrackView = null;
    ivLocView.setOnClickListener(null);
    ivLocView = null;
  }
}
