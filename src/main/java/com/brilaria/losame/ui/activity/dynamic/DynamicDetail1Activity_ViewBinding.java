/*
 * Binds the views of the detail screen's layout to fields of a DynamicDetail1Activity and sends
 * clicks on nine of those views to its single onViewClicked method. The constructor looks up each
 * id under a root view and casts it to the field's type. For each clickable view it also installs
 * a debouncing listener and keeps the view in a private field. unbind reverses all of this: it
 * clears the activity's view fields, detaches every listener and forgets the activity, so each
 * binding can be undone only once.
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
import com.brilaria.losame.R;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.widget.EmojiPanelView;

public class DynamicDetail1Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it becomes null after unbind, which is how a second unbind call is
   * detected.
   */
  private DynamicDetail1Activity target;

  /**
   * Each ...Click field holds a clickable view only so unbind can remove its listener. The
   * listeners capture target, so leaving them set would keep the activity reachable from its
   * views.
   */
  private View headIvClick;

  private View nameTvClick;

  private View ivCommentClick;

  private View ivHeartClick;

  private View superNewClick;

  private View superHotClick;

  private View pushDynamicClick;

  private View ivBackClick;

  private View mIvRightClick;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set; otherwise the first required lookup finds no view and throws.
   */
  public DynamicDetail1Activity_ViewBinding(DynamicDetail1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Views are found by resource id under source. A missing id or a view of the wrong class makes
   * the ButterKnife helper throw IllegalStateException, and the quoted description names the field
   * or method in that message. Binding stops at the first failure, and fields assigned before it
   * stay set.
   */
  public DynamicDetail1Activity_ViewBinding(final DynamicDetail1Activity target, View source) {
    this.target = target;

    View view;
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.emoji_panel_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
    view = Utils.findRequiredView(source, R.id.headIv, "field 'headIv' and method 'onViewClicked'");
    target.headIv = Utils.castView(view, R.id.headIv, "field 'headIv'", ImageView.class);
    headIvClick = view;
    // DebouncingOnClickListener drops a click that arrives before an earlier click on any such
    // listener has been handled. Each accepted click passes the view itself, so onViewClicked
    // tells the views apart by their id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.nameTv, "field 'nameTv' and method 'onViewClicked'");
    target.nameTv = Utils.castView(view, R.id.nameTv, "field 'nameTv'", TextView.class);
    nameTvClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'ivMore'", ImageView.class);
    target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'", ExpandsTextView.class);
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
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_push_dynamic, "field 'mPushDynamic' and method 'onViewClicked'");
    target.mPushDynamic = Utils.castView(view, R.id.ll_push_dynamic, "field 'mPushDynamic'", LinearLayout.class);
    pushDynamicClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // The back and right icons are bound for clicks only. No activity field receives them, so this
    // private reference is the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvRight, "method 'onViewClicked'");
    mIvRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    DynamicDetail1Activity target = this.target;
    // A second call fails here instead of dereferencing the click fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so even if a step below fails the binding counts as used.
    this.target = null;

    target.mEmojiPanelView = null;
    target.headIv = null;
    target.nameTv = null;
    target.ivMore = null;
    target.tvTopic = null;
    target.contentTv = null;
    target.nineTestlayout = null;
    target.tvAddress = null;
    target.layoutLoc = null;
    target.timeTv = null;
    target.ivComment = null;
    target.ivHeart = null;
    target.superNew = null;
    target.superHot = null;
    target.mTitle = null;
    target.mPushDynamic = null;
    target.mRecyclerView = null;

    // Removing the listener breaks the view-to-activity reference held by each anonymous listener;
    // the view reference is then dropped as well.
    headIvClick.setOnClickListener(null);
    headIvClick = null;
    nameTvClick.setOnClickListener(null);
    nameTvClick = null;
    ivCommentClick.setOnClickListener(null);
    ivCommentClick = null;
    ivHeartClick.setOnClickListener(null);
    ivHeartClick = null;
    superNewClick.setOnClickListener(null);
    superNewClick = null;
    superHotClick.setOnClickListener(null);
    superHotClick = null;
    pushDynamicClick.setOnClickListener(null);
    pushDynamicClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
    mIvRightClick.setOnClickListener(null);
    mIvRightClick = null;
  }
}
