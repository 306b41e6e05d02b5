/*
 * Connects an article detail screen's layout to its activity: it fills the activity's view fields
 * by resource id and gives ten clickable views a debounced listener that forwards every tap to the
 * activity's single onViewClicked method. The constructor runs the base binding first, then looks
 * up each view, and fails at once if a required id is missing or has the wrong type. Each view
 * that has a listener is kept in a field here so unbind can detach it later. unbind runs once: it
 * clears the activity's fields, removes the listeners, then hands off to the base binding.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.brilaria.losame.R;
import com.brilaria.losame.custom.ExpandsTextView;
import com.brilaria.losame.custom.ninegrid.NineGridTestLayout;
import com.brilaria.losame.viewModel.BaseUnBarActivity_ViewBinding;
import com.brilaria.losame.widget.EmojiPanelView;

import xyz.doikki.videoplayer.player.VideoView;

public class ArticleDetailActivity_ViewBinding extends BaseUnBarActivity_ViewBinding {
  /**
   * Activity being filled. unbind sets this to null, which is how a second unbind call is
   * detected.
   */
  private ArticleDetailActivity target;

  /**
   * Each of the ten fields below holds a clicked view only so unbind can remove its listener. Four
   * of those views also back a field on the activity; the other six exist here alone.
   */
  private View superNewView;

  private View superHotView;

  private View llPushArticleView;

  private View mIvRightView;

  private View ivBackView;

  private View llGambitShareView;

  private View llGambitCommentView;

  private View llGambitHeartView;

  private View rlAttentionHimView;

  private View llOpenTopicView;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Uses the window's decor view as the search root, so lookups cover the whole window. The
    // activity's layout must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(final ArticleDetailActivity target, View source) {
    // The base binding runs first and binds its own views before any of the lookups below.
    super(target, source);

    this.target = target;

    View view;
    // If the id is not found under source, findRequiredView throws IllegalStateException, using
    // this description to name the field and method.
    view = Utils.findRequiredView(source, R.id.super_new, "field 'superNew' and method 'onViewClicked'");
    // castView throws if the found view is not a SuperButton, so a layout type change fails here
    // rather than later in the activity.
    target.superNew = Utils.castView(view, R.id.super_new, "field 'superNew'", SuperButton.class);
    superNewView = view;
    // The debouncing listener ignores a rapid repeat tap, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten click handlers call this same method, so it must tell the views apart by the id
        // of the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_hot, "field 'superHot' and method 'onViewClicked'");
    target.superHot = Utils.castView(view, R.id.super_hot, "field 'superHot'", SuperButton.class);
    superHotView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that need no listener use findRequiredViewAsType, which does the lookup and the cast
    // in one call with the same failure rules.
    target.mArticleIcon = Utils.findRequiredViewAsType(source, R.id.iv_article_icon, "field 'mArticleIcon'", ImageView.class);
    target.mArticleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_article_author, "field 'mArticleAuthor'", TextView.class);
    target.mArticleIssueTime = Utils.findRequiredViewAsType(source, R.id.tv_article_issue_time, "field 'mArticleIssueTime'", TextView.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'mArticleTitle'", TextView.class);
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
    target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.etv_article_content, "field 'mTopicContent'", ExpandsTextView.class);
    target.mAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddress'", TextView.class);
    target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_article_comment_num, "field 'mCommentNum'", TextView.class);
    target.mGiveNum = Utils.findRequiredViewAsType(source, R.id.tv_article_give_num, "field 'mGiveNum'", TextView.class);
    target.mAttentionHim = Utils.findRequiredViewAsType(source, R.id.iv_attention_him, "field 'mAttentionHim'", ImageView.class);
    target.mIvHeart = Utils.findRequiredViewAsType(source, R.id.iv_dynamic_heart, "field 'mIvHeart'", ImageView.class);
    target.nineGridTestLayout = Utils.findRequiredViewAsType(source, R.id.nineTestlayout, "field 'nineGridTestLayout'", NineGridTestLayout.class);
    target.mUserAddress = Utils.findRequiredViewAsType(source, R.id.ll_user_address, "field 'mUserAddress'", LinearLayout.class);
    target.mEmptyComment = Utils.findRequiredViewAsType(source, R.id.ll_empty_article_comment, "field 'mEmptyComment'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_push_article, "field 'mLlPushArticle' and method 'onViewClicked'");
    target.mLlPushArticle = Utils.castView(view, R.id.ll_push_article, "field 'mLlPushArticle'", LinearLayout.class);
    llPushArticleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEmojiPanelView = Utils.findRequiredViewAsType(source, R.id.ep_panel_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
    target.mLlShieldUser = Utils.findRequiredViewAsType(source, R.id.ll_shield_user, "field 'mLlShieldUser'", LinearLayout.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'mVideoView'", VideoView.class);
    target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'mTvCommentNum'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIvRight, "field 'mIvRight' and method 'onViewClicked'");
    target.mIvRight = Utils.castView(view, R.id.mIvRight, "field 'mIvRight'", ImageView.class);
    mIvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because the activity has no field for this view. The
    // saved reference is the only handle unbind has to detach it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gambit_share, "method 'onViewClicked'");
    llGambitShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gambit_comment, "method 'onViewClicked'");
    llGambitCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gambit_heart, "method 'onViewClicked'");
    llGambitHeartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_attention_him, "method 'onViewClicked'");
    rlAttentionHimView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_open_topic, "method 'onViewClicked'");
    llOpenTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind call throws instead of running on null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point, activity code that reads any of these fields gets null, so it must not
    // touch them once unbind has run.
    target.superNew = null;
    target.superHot = null;
    target.mArticleIcon = null;
    target.mArticleAuthor = null;
    target.mArticleIssueTime = null;
    target.mArticleTitle = null;
    target.mTopicTitle = null;
    target.mTopicContent = null;
    target.mAddress = null;
    target.mCommentNum = null;
    target.mGiveNum = null;
    target.mAttentionHim = null;
    target.mIvHeart = null;
    target.nineGridTestLayout = null;
    target.mUserAddress = null;
    target.mEmptyComment = null;
    target.mRecyclerView = null;
    target.mLlPushArticle = null;
    target.mEmojiPanelView = null;
    target.mLlShieldUser = null;
    target.mVideoView = null;
    target.mTvCommentNum = null;
    target.mTitle = null;
    target.mIvRight = null;

    // Setting the listener to null drops the anonymous listener, which holds a reference to the
    // activity, from a view that may outlive it.
    superNewView.setOnClickListener(null);
    superNewView = null;
    superHotView.setOnClickListener(null);
    superHotView = null;
    llPushArticleView.setOnClickListener(null);
    llPushArticleView = null;
    mIvRightView.setOnClickListener(null);
    mIvRightView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llGambitShareView.setOnClickListener(null);
    llGambitShareView = null;
    llGambitCommentView.setOnClickListener(null);
    llGambitCommentView = null;
    llGambitHeartView.setOnClickListener(null);
    llGambitHeartView = null;
    rlAttentionHimView.setOnClickListener(null);
    rlAttentionHimView = null;
    llOpenTopicView.setOnClickListener(null);
    llOpenTopicView = null;

    // The base binding is cleared last, the reverse of the constructor, where it was bound first.
    super.unbind();
  }
}
