/*
 * Binds a ShowLoveFragment to its inflated layout. The constructor assigns eight view fields by id
 * and gives five share and close controls a debounced click listener that forwards to the target's
 * onViewClicked. unbind reverses this: it clears the target's view fields, removes each listener
 * and drops the held views. It can only follow the constructor and only run once, since a second
 * call throws.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.ui.dialog.ShowLoveFragment;

/**
 * Binds the views of ShowLoveFragment (ui/dialog) by id. Every lookup is required, so a layout missing any of
 * these ids fails here instead of leaving a null field.
 */
public class ShowLoveNewFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards is how unbind detects it has already run.
   */
  private ShowLoveFragment target;

  /**
   * This field and the next four keep the clickable views, which the target has no fields for, so
   * unbind can remove their listeners.
   */
  private View viewWechat;

  private View viewQq;

  private View viewQqzone;

  private View viewShareFriend;

  private View viewClose;

  public ShowLoveNewFragment_ViewBinding(final ShowLoveFragment target, View source) {
    this.target = target;

    View view;
    // The call throws if the id is absent or the view is not of the given class; the quoted text
    // names the member in that error.
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", ImageView.class);
    target.ivHisHeader = Utils.findRequiredViewAsType(source, R.id.iv_his_header, "field 'ivHisHeader'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.layoutShareTop = Utils.findRequiredViewAsType(source, R.id.layout_share_top, "field 'layoutShareTop'", LinearLayout.class);
    target.layoutShareBottom = Utils.findRequiredViewAsType(source, R.id.layout_share_bottom, "field 'layoutShareBottom'", RelativeLayout.class);
    target.shareQr = Utils.findRequiredViewAsType(source, R.id.share_qr, "field 'shareQr'", ImageView.class);
    // All five controls call the same onViewClicked, so that method has to tell them apart by the
    // id of the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    viewWechat = view;
    // ButterKnife's debouncing listener ignores clicks on any debounced view until a posted
    // runnable re-enables them, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qqzone, "method 'onViewClicked'");
    viewQqzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    viewShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowLoveFragment target = this.target;
    // The target is copied to a local before the field is nulled, so a repeated unbind reaches
    // this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMeHeader = null;
    target.ivHisHeader = null;
    target.tvNick = null;
    target.tvDate = null;
    target.tvDay = null;
    target.layoutShareTop = null;
    target.layoutShareBottom = null;
    target.shareQr = null;

    // Each anonymous listener captures the final target, so it is removed before the view
    // reference is dropped.
    viewWechat.setOnClickListener(null);
    viewWechat = null;
    viewQq.setOnClickListener(null);
    viewQq = null;
    viewQqzone.setOnClickListener(null);
    viewQqzone = null;
    viewShareFriend.setOnClickListener(null);
    viewShareFriend = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
