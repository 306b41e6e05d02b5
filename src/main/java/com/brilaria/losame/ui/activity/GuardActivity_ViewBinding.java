/*
 * Binds GuardActivity's map screen to its layout: twelve views become plain fields, three more
 * (the add-partner icon and both avatars) become fields that also take clicks, and seven more are
 * click-only. All ten clickable views forward to one onViewClicked through debouncing listeners
 * and are kept here for unbind. There is no base binding to chain to; unbind alone clears the
 * fifteen activity fields and every listener, and may run only once.
 */
package com.brilaria.losame.ui.activity;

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

/**
 * ButterKnife binding for GuardActivity: assigns the view fields and sends the map buttons and the two
 * avatars to onViewClicked.
 */
public class GuardActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; null is the marker that makes a second unbind
   * throw.
   */
  private GuardActivity target;

  /**
   * One stored View per clickable id; unbind needs them because seven of these never reach an
   * activity field.
   */
  private View ivBackView;
  private View ivTrackView;
  private View ivDistanceView;
  private View ivPanoviewView;
  private View ivLocView;
  private View btTrackView;
  private View btSafeView;
  private View ivAddHalfView;
  private View meIvHeaderView;
  private View hisIvHeaderView;

  /**
   * Searches the window's decor view, so setContentView must already have run.
   */
  public GuardActivity_ViewBinding(GuardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GuardActivity_ViewBinding(final GuardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException naming the field if the id is not in the layout or
    // the view has another type, so a layout change surfaces at bind time.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.layoutWe = Utils.findRequiredViewAsType(source, R.id.layout_we, "field 'layoutWe'", RelativeLayout.class);
    target.meLayout = Utils.findRequiredViewAsType(source, R.id.me_layout, "field 'meLayout'", RelativeLayout.class);
    // The MapView is bound as a field only; no click is wired to it here.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.ivGif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'ivGif'", ImageView.class);
    target.tvHisName = Utils.findRequiredViewAsType(source, R.id.tv_hisName, "field 'tvHisName'", TextView.class);
    target.layoutPeople = Utils.findRequiredViewAsType(source, R.id.layout_people, "field 'layoutPeople'", RelativeLayout.class);
    target.mIvRight = Utils.findRequiredViewAsType(source, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // Back, track, distance, panorama, locate and the two bottom buttons are click-only, so only
    // these View fields hold them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Repeat taps that land before the previous click is handled are dropped; onViewClicked
    // receives the tapped view and must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_track, "method 'onViewClicked'");
    ivTrackView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_panoview, "method 'onViewClicked'");
    ivPanoviewView = view;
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
    view = Utils.findRequiredView(source, R.id.bt_track, "method 'onViewClicked'");
    btTrackView = view;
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
    // The add-partner icon and the two avatars are found once, cast for the activity field, and
    // also stored as View for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_add_half, "field 'ivAddHalf' and method 'onViewClicked'");
    target.ivAddHalf = Utils.castView(view, R.id.iv_add_half, "field 'ivAddHalf'", ImageView.class);
    ivAddHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.me_iv_header, "field 'meIvHeader' and method 'onViewClicked'");
    target.meIvHeader = Utils.castView(view, R.id.me_iv_header, "field 'meIvHeader'", CircularImageView.class);
    meIvHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
  }

  @Override
  public void unbind() {
    GuardActivity target = this.target;
    // Calling unbind twice throws, since the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same fifteen fields the constructor set, in a different order; any newly bound
    // field has to be added here too.
    target.tvNick = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.ivAddHalf = null;
    target.layoutWe = null;
    target.meIvHeader = null;
    target.meLayout = null;
    target.hisIvHeader = null;
    target.mMapView = null;
    target.ivGif = null;
    target.tvHisName = null;
    target.layoutPeople = null;
    target.mIvRight = null;
    target.mTitle = null;

    // Listeners capture target, so each is removed before the stored View is released.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivTrackView.setOnClickListener(null);
    ivTrackView = null;
    ivDistanceView.setOnClickListener(null);
    ivDistanceView = null;
    ivPanoviewView.setOnClickListener(null);
    ivPanoviewView = null;
    ivLocView.setOnClickListener(null);
    ivLocView = null;
    btTrackView.setOnClickListener(null);
    btTrackView = null;
    btSafeView.setOnClickListener(null);
    btSafeView = null;
    ivAddHalfView.setOnClickListener(null);
    ivAddHalfView = null;
    meIvHeaderView.setOnClickListener(null);
    meIvHeaderView = null;
    hisIvHeaderView.setOnClickListener(null);
    hisIvHeaderView = null;
  }
}
