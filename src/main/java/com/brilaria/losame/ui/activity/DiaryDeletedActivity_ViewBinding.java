/*
 * Binds the deleted-diary screen's views to the activity's fields and sends clicks on three text
 * views to the activity's onViewClicked. The constructor looks up each required view by id under
 * the source view, casts it, and keeps the clickable ones in fields. unbind later nulls the
 * activity's fields, removes those listeners and then defers to the superclass; it may run once
 * per binding.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class DiaryDeletedActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private DiaryDeletedActivity target;

  /**
   * Clickable views are held only so unbind can detach their listeners.
   */
  private View tvSelectView;

  private View tvDelView;

  private View tvReplyView;

  public DiaryDeletedActivity_ViewBinding(DiaryDeletedActivity target) {
    // The decor view is the lookup root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public DiaryDeletedActivity_ViewBinding(final DiaryDeletedActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRlView = Utils.findRequiredViewAsType(source, R.id.rl_diary_View, "field 'mRlView'", RecyclerView.class);
    target.mLlSelectDialog = Utils.findRequiredViewAsType(source, R.id.ll_select_dialog, "field 'mLlSelectDialog'", LinearLayout.class);
    // Throws if the id is missing from the layout; the description string appears in that error.
    view = Utils.findRequiredView(source, R.id.tv_diary_select, "field 'mTvSelect' and method 'onViewClicked'");
    target.mTvSelect = Utils.castView(view, R.id.tv_diary_select, "field 'mTvSelect'", TextView.class);
    tvSelectView = view;
    // DebouncingOnClickListener drops clicks that arrive shortly after one has been handled, so
    // rapid double taps reach the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three views share one handler, so the activity must branch on the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    target.mTvSelectNum = Utils.findRequiredViewAsType(source, R.id.tv_select_num, "field 'mTvSelectNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_all_del, "field 'mTvDel' and method 'onViewClicked'");
    target.mTvDel = Utils.castView(view, R.id.tv_all_del, "field 'mTvDel'", TextView.class);
    tvDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_reply, "field 'mTvReply' and method 'onViewClicked'");
    target.mTvReply = Utils.castView(view, R.id.tv_all_reply, "field 'mTvReply'", TextView.class);
    tvReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mCbAllSelect = Utils.findRequiredViewAsType(source, R.id.cb_all_select, "field 'mCbAllSelect'", CheckBox.class);
    target.mLlDiaryData = Utils.findRequiredViewAsType(source, R.id.ll_lovers_diary, "field 'mLlDiaryData'", LinearLayout.class);
    target.mLlDiaryEmptyData = Utils.findRequiredViewAsType(source, R.id.ll_empty_diary_list, "field 'mLlDiaryEmptyData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DiaryDeletedActivity target = this.target;
    // target is nulled on the first call, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlView = null;
    target.mLlSelectDialog = null;
    target.mTvSelect = null;
    target.mTvSelectNum = null;
    target.mTvDel = null;
    target.mTvReply = null;
    target.mCbAllSelect = null;
    target.mLlDiaryData = null;
    target.mLlDiaryEmptyData = null;

    // Removing listeners breaks the path from each view back to the activity through the anonymous
    // listeners.
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    tvDelView.setOnClickListener(null);
    tvDelView = null;
    tvReplyView.setOnClickListener(null);
    tvReplyView = null;

    super.unbind();
  }
}
