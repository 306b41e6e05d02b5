/*
 * Binds the posting screen's list, emoji panel, title and content editors, topic label, preview
 * text and location checkbox to PostedMsgActivity fields. It also gives five further views a click
 * listener each, and all five call the activity's single onViewClicked with the tapped view.
 * unbind nulls every field and detaches each listener, and a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.EmojiPanelView;

public class PostedMsgActivity_ViewBinding extends BaseAllActivity_ViewBinding
{
  private PostedMsgActivity target;
  
  /**
   * This field and the four below each hold one click-only view, so unbind can reach it later;
   * none of them is exposed as an activity field.
   */
  private View view7f09054c;
  
  private View view7f090531;
  
  private View view7f090290;
  
  private View view7f090291;
  
  private View view7f09028e;
  
  public PostedMsgActivity_ViewBinding(PostedMsgActivity activity)
  {
    // Uses the decor view, so the content view must already be set or the lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public PostedMsgActivity_ViewBinding(final PostedMsgActivity target, View view)
  {
    // The parent's views are bound first, before this class touches the activity.
    super(target, view);
    this.target = target;
    // Seven fields are bound by type. Each lookup throws if its view is missing or has another
    // class, so a layout without one of these ids fails here.
    target.mRecycler = Utils.findRequiredViewAsType(view, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEmojiPanelView = Utils.findRequiredViewAsType(view, R.id.emoji_post_view, "field 'mEmojiPanelView'", EmojiPanelView.class);
    target.superLook = Utils.findRequiredViewAsType(view, R.id.tv_super_look, "field 'superLook'", TextView.class);
    target.mEdIssueTitle = Utils.findRequiredViewAsType(view, R.id.et_issue_title, "field 'mEdIssueTitle'", EditText.class);
    target.mEdIssueContent = Utils.findRequiredViewAsType(view, R.id.et_content_str, "field 'mEdIssueContent'", EditText.class);
    target.mTopicTitle = Utils.findRequiredViewAsType(view, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
    target.mCbLocation = Utils.findRequiredViewAsType(view, R.id.cb_location, "field 'mCbLocation'", CheckBox.class);
    // These views are bound only for clicks. Because all five share one handler, the activity has
    // to tell them apart from the view it receives.
    View clickView = Utils.findRequiredView(view, R.id.rl_topic_name, "method 'onViewClicked'");
    this.view7f09054c = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // clickView is reused for each lookup; its previous value was already saved to its own field,
    // so nothing is lost.
    clickView = Utils.findRequiredView(view, R.id.rl_issue_open, "method 'onViewClicked'");
    this.view7f090531 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.iv_issue_photo, "method 'onViewClicked'");
    this.view7f090290 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.iv_issue_video, "method 'onViewClicked'");
    this.view7f090291 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.iv_issue_emj, "method 'onViewClicked'");
    this.view7f09028e = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    PostedMsgActivity target = this.target;
    if (target != null)
    {
      // target is cleared first, so a second unbind falls through to the exception.
      this.target = null;
      target.mRecycler = null;
      target.mEmojiPanelView = null;
      target.superLook = null;
      target.mEdIssueTitle = null;
      target.mEdIssueContent = null;
      target.mTopicTitle = null;
      target.mCbLocation = null;
      // Each anonymous listener captures the activity, so removing it keeps the views from still
      // holding a reference to it after unbind.
      this.view7f09054c.setOnClickListener(null);
      this.view7f09054c = null;
      this.view7f090531.setOnClickListener(null);
      this.view7f090531 = null;
      this.view7f090290.setOnClickListener(null);
      this.view7f090290 = null;
      this.view7f090291.setOnClickListener(null);
      this.view7f090291 = null;
      this.view7f09028e.setOnClickListener(null);
      this.view7f09028e = null;
      // The parent releases its own views last.
      super.unbind();
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
