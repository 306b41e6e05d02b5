/*
 * Connects BackCenterFragment to its inflated layout. It looks up each view by id in the source
 * view, assigns it to the matching fragment field, and routes clicks on nine views to
 * onViewClicked. The nine clickable views are kept in fields so unbind can later detach their
 * listeners. unbind clears all of this, and it may run only once for each binding.
 */
package com.brilaria.losame.ui.background;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

public class BackCenterFragment_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; a null value marks the binding as already cleared.
   */
  private BackCenterFragment target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners; editView and
   * vipLayoutView have no matching field in the fragment.
   */
  private View loveView;
  private View msgView;
  private View otherView;
  private View shareView;
  private View setView;
  private View helpView;
  private View feebackView;
  private View editView;
  private View vipLayoutView;

  /**
   * Each lookup is required, so an id missing from source fails here with a message built from the
   * description string, instead of leaving a null field.
   */
  public BackCenterFragment_ViewBinding(final BackCenterFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.ivOtherHeader = Utils.findRequiredViewAsType(source, R.id.iv_otherHeader, "field 'ivOtherHeader'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.ivGivingVip = Utils.findRequiredViewAsType(source, R.id.iv_givingVip, "field 'ivGivingVip'", TextView.class);
    // The view is found once as a plain View, cast for the fragment field, and then given the
    // click listener, so the field and the listener refer to the same object.
    view = Utils.findRequiredView(source, R.id.super_love, "field 'superLove' and method 'onViewClicked'");
    target.superLove = Utils.castView(view, R.id.super_love, "field 'superLove'", RelativeLayout.class);
    loveView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not call
    // onViewClicked twice and start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_msg, "field 'superMsg' and method 'onViewClicked'");
    target.superMsg = Utils.castView(view, R.id.super_msg, "field 'superMsg'", SuperTextView.class);
    msgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views need only a typed lookup, with no listener or kept reference.
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.super_other, "field 'superOther' and method 'onViewClicked'");
    target.superOther = Utils.castView(view, R.id.super_other, "field 'superOther'", SuperTextView.class);
    otherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_share, "field 'superShare' and method 'onViewClicked'");
    target.superShare = Utils.castView(view, R.id.super_share, "field 'superShare'", SuperTextView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_set, "field 'superSet' and method 'onViewClicked'");
    target.superSet = Utils.castView(view, R.id.super_set, "field 'superSet'", SuperTextView.class);
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_help, "field 'superHelp' and method 'onViewClicked'");
    target.superHelp = Utils.castView(view, R.id.super_help, "field 'superHelp'", SuperTextView.class);
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_feeback, "field 'superFeeback' and method 'onViewClicked'");
    target.superFeeback = Utils.castView(view, R.id.super_feeback, "field 'superFeeback'", SuperTextView.class);
    feebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The edit icon and the VIP layout are bound only for clicks; the fragment has no field for
    // either.
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClicked'");
    vipLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled first, so a second call hits the
    // null check and throws.
    BackCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the fragment holding no views from a destroyed layout.
    target.ivHeader = null;
    target.ivOtherHeader = null;
    target.tvNick = null;
    target.ivCrown = null;
    target.tvId = null;
    target.tvVip = null;
    target.ivGivingVip = null;
    target.superLove = null;
    target.superMsg = null;
    target.ivVipStatus = null;
    target.superOther = null;
    target.tvDay = null;
    target.superShare = null;
    target.superSet = null;
    target.superHelp = null;
    target.superFeeback = null;

    // Each listener is an anonymous class holding the target, so removing it breaks the link from
    // the views back to the fragment.
    loveView.setOnClickListener(null);
    loveView = null;
    msgView.setOnClickListener(null);
    msgView = null;
    otherView.setOnClickListener(null);
    otherView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    setView.setOnClickListener(null);
    setView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    feebackView.setOnClickListener(null);
    feebackView = null;
    editView.setOnClickListener(null);
    editView = null;
    vipLayoutView.setOnClickListener(null);
    vipLayoutView = null;
  }
}
