/*
 * Connects VipPayActivity to its layout. The constructor finds each bound id in the source view,
 * casts it and stores it in the activity's fields. Five of the views get click listeners that
 * forward to onViewClicked, which switches on the view id. The one-argument constructor binds
 * against the activity window's decor view. unbind clears the fields and detaches the listeners;
 * calling it a second time throws.
 */
package com.brilaria.losame.ui.activity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;

public class VipPayActivity_ViewBinding implements Unbinder {
  private VipPayActivity target;

  /**
   * Each of these five fields holds one click-bound view so that unbind can remove its listener.
   */
  private View view7f080138;

  private View view7f0801fa;

  private View view7f08016b;

  private View view7f080251;

  private View view7f080250;

  public VipPayActivity_ViewBinding(VipPayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VipPayActivity_ViewBinding(final VipPayActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or has another type, and the quoted
    // text names the field in the message.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // tv_record is both a field and a click target. It is looked up once, cast for the field, and
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'tvRecord' and method 'onViewClicked'");
    target.tvRecord = Utils.castView(view, R.id.tv_record, "field 'tvRecord'", TextView.class);
    view7f080251 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    target.isVip = Utils.findRequiredViewAsType(source, R.id.isVip, "field 'isVip'", TextView.class);
    target.mealRecycler = Utils.findRequiredViewAsType(source, R.id.mealRecycler, "field 'mealRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_open_vip, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.iv_open_vip, "field 'tvOpen'", ImageView.class);
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vipStr = Utils.findRequiredViewAsType(source, R.id.vip_str, "field 'vipStr'", TextView.class);
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.her_iv_header, "field 'ivMeHeader'", CircularImageView.class);
    target.ivHisHeader = Utils.findRequiredViewAsType(source, R.id.his_iv_header, "field 'ivHisHeader'", CircularImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    // iv_back, tv_vip_agreement and tv_privacy_agreement have no fields; only their listeners are
    // set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_agreement, "method 'onViewClicked'");
    view7f080250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onViewClicked'");
    view7f0801fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipPayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so a second call hits the guard above.
    this.target = null;

    target.mTitle = null;
    target.tvRecord = null;
    target.tvNick = null;
    target.ivVipStatus = null;
    target.isVip = null;
    target.mealRecycler = null;
    target.tvOpen = null;
    target.vipStr = null;
    target.ivMeHeader = null;
    target.ivHisHeader = null;
    target.tvDate = null;

    // Removing the listeners stops the views from referring to the activity through the forwarding
    // listeners.
    view7f080251.setOnClickListener(null);
    view7f080251 = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
    view7f080138.setOnClickListener(null);
    view7f080138 = null;
    view7f080250.setOnClickListener(null);
    view7f080250 = null;
    view7f0801fa.setOnClickListener(null);
    view7f0801fa = null;
  }
}
