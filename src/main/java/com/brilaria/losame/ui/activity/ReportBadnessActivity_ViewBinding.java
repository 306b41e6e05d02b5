/*
 * Binds the activity's views from a root view into its fields by id, throwing when a required view
 * is missing or has the wrong type, and sends clicks on the submit layout and the complaint text
 * to onViewClicked. unbind clears the fields and both click listeners, and a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

/**
 * Extends the base binding so the base class's own views are bound first through super.
 */
public class ReportBadnessActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private ReportBadnessActivity target;

  /**
   * Holds the submit layout so unbind can remove its listener.
   */
  private View view7f0903b6;

  /**
   * Holds the complaint text view, which has no field in the activity, so unbind can still remove
   * its listener.
   */
  private View view7f090825;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * layout.
   */
  public ReportBadnessActivity_ViewBinding(ReportBadnessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportBadnessActivity_ViewBinding(ReportBadnessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mIvArticleAuthorHeader = Utils.findRequiredViewAsType(source, R.id.iv_article_author_header, "field 'mIvArticleAuthorHeader'", ImageView.class);
    target.mTvArticleAuthor = Utils.findRequiredViewAsType(source, R.id.tv_article_author, "field 'mTvArticleAuthor'", TextView.class);
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
    target.mArticleTitle = Utils.findRequiredViewAsType(source, R.id.tv_article_title, "field 'mArticleTitle'", TextView.class);
    target.mArticleContent = Utils.findRequiredViewAsType(source, R.id.tv_article_content, "field 'mArticleContent'", TextView.class);
    target.mReportOtherReason = Utils.findRequiredViewAsType(source, R.id.ll_other_reason, "field 'mReportOtherReason'", LinearLayout.class);
    target.mReportTopic = Utils.findRequiredViewAsType(source, R.id.rb_btn6, "field 'mReportTopic'", RadioButton.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    target.mReportTopicOpen = Utils.findRequiredViewAsType(source, R.id.ll_report_topic_open, "field 'mReportTopicOpen'", LinearLayout.class);
    target.mEdReportContent = Utils.findRequiredViewAsType(source, R.id.ed_report_content, "field 'mEdReportContent'", EditText.class);
    target.mEdReportContentStr = Utils.findRequiredViewAsType(source, R.id.et_content_str, "field 'mEdReportContentStr'", EditText.class);
    // Found as a plain View first because it serves both as a field and as a click source;
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.ll_report_submit, "field 'mReportSubmit' and method 'onViewClicked'");
    target.mReportSubmit = Utils.castView(view, R.id.ll_report_submit, "field 'mReportSubmit'", LinearLayout.class);
    view7f0903b6 = view;
    // The debouncing listener drops a second tap that arrives in quick succession, which keeps a
    // double tap from starting two submits.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvSubmit = Utils.findRequiredViewAsType(source, R.id.tv_report_submit, "field 'mTvSubmit'", TextView.class);
    target.mReportArticle = Utils.findRequiredViewAsType(source, R.id.ll_report_article, "field 'mReportArticle'", LinearLayout.class);
    // Bound only for its click; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.tv_tort_complaint, "method 'onViewClicked'");
    view7f090825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the target first so a repeat call fails fast, then clears every field and listener
   * before the base class unbinds its views.
   */
  @Override
  public void unbind() {
    ReportBadnessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvArticleAuthorHeader = null;
    target.mTvArticleAuthor = null;
    target.mTopicTitle = null;
    target.mArticleTitle = null;
    target.mArticleContent = null;
    target.mReportOtherReason = null;
    target.mReportTopic = null;
    target.mRecycler = null;
    target.rg_group = null;
    target.mReportTopicOpen = null;
    target.mEdReportContent = null;
    target.mEdReportContentStr = null;
    target.mReportSubmit = null;
    target.mTvSubmit = null;
    target.mReportArticle = null;

    view7f0903b6.setOnClickListener(null);
    view7f0903b6 = null;
    view7f090825.setOnClickListener(null);
    view7f090825 = null;

    super.unbind();
  }
}
