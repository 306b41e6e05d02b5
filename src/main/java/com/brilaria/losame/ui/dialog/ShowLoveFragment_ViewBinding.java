/*
 * Wires a ShowLoveFragment's view fields and click handling to views found under a given root
 * view, and undoes that wiring on unbind. The constructor looks up eight required views and
 * assigns them to the fragment's fields. It then finds five clickable views, keeps a reference to
 * each, and attaches a debouncing listener that forwards the clicked view to the fragment's single
 * onViewClicked method. unbind may run only once after construction: it nulls the fragment fields,
 * detaches every listener and drops the kept view references.
 */
package com.brilaria.losame.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class ShowLoveFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses its null state to reject a second call.
   */
  private ShowLoveFragment target;

  /**
   * Kept, like the four view fields below, only so unbind can remove the click listener it set.
   */
  private View viewTvWechat;

  private View viewTvQqzone;

  private View viewTvQq;

  private View viewTvShareFriend;

  private View viewIvClose;

  public ShowLoveFragment_ViewBinding(final ShowLoveFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing from source or the view has another type;
    // the quoted string names the field in that error.
    target.ivMeHeader = Utils.findRequiredViewAsType(source, R.id.iv_me_header, "field 'ivMeHeader'", ImageView.class);
    target.ivHisHeader = Utils.findRequiredViewAsType(source, R.id.iv_his_header, "field 'ivHisHeader'", ImageView.class);
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_nick, "field 'tvNick'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.layoutShareTop = Utils.findRequiredViewAsType(source, R.id.layout_share_top, "field 'layoutShareTop'", LinearLayout.class);
    target.layoutShareBottom = Utils.findRequiredViewAsType(source, R.id.layout_share_bottom, "field 'layoutShareBottom'", RelativeLayout.class);
    target.shareQr = Utils.findRequiredViewAsType(source, R.id.share_qr, "field 'shareQr'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_wechat, "method 'onViewClicked'");
    viewTvWechat = view;
    // The debouncing listener ignores a repeat click that arrives before the previous one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five listeners call the same method and pass the clicked view, so the fragment must
        // tell the buttons apart from the view itself, for example by its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qq, "method 'onViewClicked'");
    viewTvQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qqzone, "method 'onViewClicked'");
    viewTvQqzone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share_friend, "method 'onViewClicked'");
    viewTvShareFriend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field cleared first, so a second unbind finds null
    // and throws instead of clearing twice.
    ShowLoveFragment target = this.target;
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

    // Removing the listeners matters because each anonymous listener holds the fragment, and the
    // views would otherwise keep it reachable.
    viewTvWechat.setOnClickListener(null);
    viewTvWechat = null;
    viewTvQq.setOnClickListener(null);
    viewTvQq = null;
    viewTvQqzone.setOnClickListener(null);
    viewTvQqzone = null;
    viewTvShareFriend.setOnClickListener(null);
    viewTvShareFriend = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
