/*
 * Connects OurFragment's map, avatar, battery, address and text views to their ids in the layout,
 * and sends clicks on six views to the fragment's single onViewClicked(View), passing the clicked
 * view. Four of the clickable views are also stored in fragment fields, while iv_track and iv_loc
 * are only listened to. Each listener is a DebouncingOnClickListener, which ignores further clicks
 * until a re-enable step it posts to the main thread has run. The binder keeps its own references
 * to the six clickable views so that unbind can detach their listeners.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.brilaria.losame.R;
import com.brilaria.losame.custom.BatteryView;

public class OurFragment_ViewBinding implements Unbinder {
  private OurFragment target;

  /**
   * The clickable views are held by the binder and not only by the fragment, so their listeners
   * can still be removed after unbind has set the fragment's fields to null.
   */
  private View meLayoutView;
  private View hisLayoutView;
  private View layoutAddHalfView;
  private View layoutAddMessageView;
  private View ivTrackView;
  private View ivLocView;

  /**
   * The listeners capture the target parameter and not the field, so they keep calling the
   * fragment until unbind detaches them.
   */
  public OurFragment_ViewBinding(final OurFragment target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.meIvHeader = Utils.findRequiredViewAsType(source, R.id.her_iv_header, "field 'meIvHeader'", ImageView.class);
    // The view is looked up once so it can be cast into meLayout and also receive the listener.
    // The description names both field and method in the error thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.me_layout, "field 'meLayout' and method 'onViewClicked'");
    target.meLayout = Utils.castView(view, R.id.me_layout, "field 'meLayout'", RelativeLayout.class);
    meLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.meBattery = Utils.findRequiredViewAsType(source, R.id.me_battery, "field 'meBattery'", BatteryView.class);
    target.tvPower = Utils.findRequiredViewAsType(source, R.id.tv_power, "field 'tvPower'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.hisIvHeader = Utils.findRequiredViewAsType(source, R.id.his_iv_header, "field 'hisIvHeader'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.his_layout, "field 'hisLayout' and method 'onViewClicked'");
    target.hisLayout = Utils.castView(view, R.id.his_layout, "field 'hisLayout'", RelativeLayout.class);
    hisLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hisBattery = Utils.findRequiredViewAsType(source, R.id.his_battery, "field 'hisBattery'", BatteryView.class);
    target.hisTvPower = Utils.findRequiredViewAsType(source, R.id.his_tv_power, "field 'hisTvPower'", TextView.class);
    target.hisPower = Utils.findRequiredViewAsType(source, R.id.his_power, "field 'hisPower'", RelativeLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'tvAddressName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.meSel = Utils.findRequiredViewAsType(source, R.id.me_sel, "field 'meSel'", ImageView.class);
    target.hisSel = Utils.findRequiredViewAsType(source, R.id.his_sel, "field 'hisSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.layout_addHalf, "field 'layoutAddHalf' and method 'onViewClicked'");
    target.layoutAddHalf = Utils.castView(view, R.id.layout_addHalf, "field 'layoutAddHalf'", RelativeLayout.class);
    layoutAddHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.str1 = Utils.findRequiredViewAsType(source, R.id.str_1, "field 'str1'", TextView.class);
    target.str2 = Utils.findRequiredViewAsType(source, R.id.str_2, "field 'str2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_addMessage, "field 'layoutAddMessage' and method 'onViewClicked'");
    target.layoutAddMessage = Utils.castView(view, R.id.layout_addMessage, "field 'layoutAddMessage'", RelativeLayout.class);
    layoutAddMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAddmessage = Utils.findRequiredViewAsType(source, R.id.tv_addmessage, "field 'tvAddmessage'", TextView.class);
    target.tvHisName = Utils.findRequiredViewAsType(source, R.id.tv_hisName, "field 'tvHisName'", TextView.class);
    // iv_track has no field on the fragment. Only its click is bound, and the clicked view is
    // passed on as the handler's argument.
    view = Utils.findRequiredView(source, R.id.iv_track, "method 'onViewClicked'");
    ivTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as iv_track: bound only for its click, with no fragment field.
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
    // Copying target to a local lets the binder clear its own reference first and still reach the
    // fragment's fields. A second call finds the field null and throws.
    OurFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.meIvHeader = null;
    target.meLayout = null;
    target.tvNick = null;
    target.meBattery = null;
    target.tvPower = null;
    target.tvSpace = null;
    target.hisIvHeader = null;
    target.hisLayout = null;
    target.hisBattery = null;
    target.hisTvPower = null;
    target.hisPower = null;
    target.mRecycler = null;
    target.image = null;
    target.tvAddressName = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.meSel = null;
    target.hisSel = null;
    target.layoutAddHalf = null;
    target.str1 = null;
    target.str2 = null;
    target.layoutAddMessage = null;
    target.tvAddmessage = null;
    target.tvHisName = null;

    // Listeners are removed through the binder's own view references, which still point at the
    // views after the fragment fields above are cleared. Without this step the views would keep
    // calling the fragment.
    meLayoutView.setOnClickListener(null);
    meLayoutView = null;
    hisLayoutView.setOnClickListener(null);
    hisLayoutView = null;
    layoutAddHalfView.setOnClickListener(null);
    layoutAddHalfView = null;
    layoutAddMessageView.setOnClickListener(null);
    layoutAddMessageView = null;
    ivTrackView.setOnClickListener(null);
    ivTrackView = null;
    ivLocView.setOnClickListener(null);
    ivLocView = null;
  }
}
