/*
 * Binds the views of the DynamicDetailActivity layout to that activity's fields and sends clicks
 * on eight views to its onViewClicked method. The constructor finds each view by id under a root
 * view and casts it to the field's declared type. For clickable views it also sets a debouncing
 * listener and remembers the view privately. unbind clears the activity's view fields, removes the
 * listeners and drops the activity reference, and it throws if called a second time.
 */
package com.brilaria.losame.ui.activity.dynamic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.google.android.material.appbar.AppBarLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;

public class DynamicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the null check at the start of unbind relies on this.
   */
  private DynamicDetailActivity target;

  /**
   * Click-bound views are kept only so unbind can detach their listeners, since each listener
   * holds the activity.
   */
  private View moreIvClick;

  private View ivCommentClick;

  private View ivHeartClick;

  private View superNewClick;

  private View superHotClick;

  private View ivKeyboardClick;

  private View ivBackClick;

  private View layoutInputClick;

  /**
   * The decor view is the lookup root, so this constructor works only once the activity's content
   * view is in place; a missing view makes the first lookup throw.
   */
  public DynamicDetailActivity_ViewBinding(DynamicDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws IllegalStateException for an absent id or a wrong class, and the
   * quoted text names the field or method in that message. Fields bound before a failure stay set.
   */
  public DynamicDetailActivity_ViewBinding(final DynamicDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.headIv = Utils.findRequiredViewAsType(source, R.id.headIv, "field 'headIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.nameTv, "field 'nameTv'", TextView.class);
    // ivMore is both a field and a click target, so one lookup feeds both the cast and the
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    moreIvClick = view;
    // Every listener calls the same onViewClicked with the clicked view, leaving the activity to
    // branch on its id. The debouncing base class ignores a click that arrives while an earlier
    // one is still pending.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    // The view with id contentTv is stored as expandTextView. In this layout it must be an
    // ExpandsTextView, or castView throws.
    target.expandTextView = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'expandTextView'", ExpandsTextView.class);
    target.nineTestlayout = Utils.findRequiredViewAsType(source, R.id.nineTestlayout, "field 'nineTestlayout'", NineGridTestLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.layoutLoc = Utils.findRequiredViewAsType(source, R.id.layout_loc, "field 'layoutLoc'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.timeTv, "field 'timeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_comment, "field 'ivComment' and method 'onViewClicked'");
    target.ivComment = Utils.castView(view, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    ivCommentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_heart, "field 'ivHeart' and method 'onViewClicked'");
    target.ivHeart = Utils.castView(view, R.id.iv_heart, "field 'ivHeart'", ImageView.class);
    ivHeartClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_new, "field 'superNew' and method 'onViewClicked'");
    target.superNew = Utils.castView(view, R.id.super_new, "field 'superNew'", SuperButton.class);
    superNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_hot, "field 'superHot' and method 'onViewClicked'");
    target.superHot = Utils.castView(view, R.id.super_hot, "field 'superHot'", SuperButton.class);
    superHotClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.centerAppbarLayout = Utils.findRequiredViewAsType(source, R.id.center_appbar_layout, "field 'centerAppbarLayout'", AppBarLayout.class);
    // mSend is bound as a field only; no listener is set on it here.
    target.mSend = Utils.findRequiredViewAsType(source, R.id.mSend, "field 'mSend'", SuperButton.class);
    view = Utils.findRequiredView(source, R.id.iv_keyboard, "field 'ivKeyboard' and method 'onViewClicked'");
    target.ivKeyboard = Utils.castView(view, R.id.iv_keyboard, "field 'ivKeyboard'", ImageView.class);
    ivKeyboardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // iv_back and layout_input get listeners but no activity field, so the private ...Click fields
    // are their only references for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_input, "method 'onViewClicked'");
    layoutInputClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetailActivity target = this.target;
    // A repeat call stops here rather than failing on the nulled click fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.headIv = null;
    target.nameTv = null;
    target.ivMore = null;
    target.tvTopic = null;
    target.expandTextView = null;
    target.nineTestlayout = null;
    target.tvAddress = null;
    target.layoutLoc = null;
    target.timeTv = null;
    target.ivComment = null;
    target.ivHeart = null;
    target.superNew = null;
    target.superHot = null;
    target.centerAppbarLayout = null;
    target.mSend = null;
    target.ivKeyboard = null;
    target.mRecyclerView = null;

    // Detaching each listener before nulling the field removes the activity reference that the
    // view holds through its anonymous listener.
    moreIvClick.setOnClickListener(null);
    moreIvClick = null;
    ivCommentClick.setOnClickListener(null);
    ivCommentClick = null;
    ivHeartClick.setOnClickListener(null);
    ivHeartClick = null;
    superNewClick.setOnClickListener(null);
    superNewClick = null;
    superHotClick.setOnClickListener(null);
    superHotClick = null;
    ivKeyboardClick.setOnClickListener(null);
    ivKeyboardClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    layoutInputClick.setOnClickListener(null);
    layoutInputClick = null;
  }
}
