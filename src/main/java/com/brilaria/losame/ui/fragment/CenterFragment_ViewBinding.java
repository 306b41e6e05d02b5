package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;

public class CenterFragment_ViewBinding implements Unbinder {
  private CenterFragment target;

  private View superLoveView;
  private View superMsgView;
  private View superOtherView;
  private View superShareView;
  private View superHelpView;
  private View superFeedbackView;
  private View ivEditView;
  private View layoutVipView;
  private View ivSetView;
  private View editManifestoView;

  public CenterFragment_ViewBinding(CenterFragment target, View source) {
    this.target = target;

    View view;
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircularImageView.class);
    target.ivOtherHeader = Utils.findRequiredViewAsType(source, R.id.iv_otherHeader, "field 'ivOtherHeader'", CircularImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.ivCrown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'ivCrown'", ImageView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
    target.ivGivingVip = Utils.findRequiredViewAsType(source, R.id.iv_givingVip, "field 'ivGivingVip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_love, "field 'superLove' and method 'onViewClicked'");
    target.superLove = Utils.castView(view, R.id.super_love, "field 'superLove'", RelativeLayout.class);
    superLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_msg, "field 'superMsg' and method 'onViewClicked'");
    target.superMsg = Utils.castView(view, R.id.super_msg, "field 'superMsg'", SuperTextView.class);
    superMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivVipStatus = Utils.findRequiredViewAsType(source, R.id.iv_vip_status, "field 'ivVipStatus'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.super_other, "field 'superOther' and method 'onViewClicked'");
    target.superOther = Utils.castView(view, R.id.super_other, "field 'superOther'", SuperTextView.class);
    superOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_share, "field 'superShare' and method 'onViewClicked'");
    target.superShare = Utils.castView(view, R.id.super_share, "field 'superShare'", SuperTextView.class);
    superShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_help, "field 'superHelp' and method 'onViewClicked'");
    target.superHelp = Utils.castView(view, R.id.super_help, "field 'superHelp'", SuperTextView.class);
    superHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_feeback, "field 'superFeeback' and method 'onViewClicked'");
    target.superFeeback = Utils.castView(view, R.id.super_feeback, "field 'superFeeback'", SuperTextView.class);
    superFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvLoveManifesto = Utils.findRequiredViewAsType(source, R.id.tv_love_manifesto, "field 'tvLoveManifesto'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "method 'onViewClicked'");
    ivEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClicked'");
    layoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_set, "method 'onViewClicked'");
    ivSetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_manifesto, "method 'onViewClicked'");
    editManifestoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.superHelp = null;
    target.superFeeback = null;
    target.ivSex = null;
    target.tvLoveManifesto = null;

    superLoveView.setOnClickListener(null);
    superLoveView = null;
    superMsgView.setOnClickListener(null);
    superMsgView = null;
    superOtherView.setOnClickListener(null);
    superOtherView = null;
    superShareView.setOnClickListener(null);
    superShareView = null;
    superHelpView.setOnClickListener(null);
    superHelpView = null;
    superFeedbackView.setOnClickListener(null);
    superFeedbackView = null;
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
    ivSetView.setOnClickListener(null);
    ivSetView = null;
    editManifestoView.setOnClickListener(null);
    editManifestoView = null;
  }
}
