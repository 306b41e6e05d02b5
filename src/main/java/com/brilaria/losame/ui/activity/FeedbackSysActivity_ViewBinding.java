/*
 * Binds the feedback screen's views by id into the activity's fields and wires the submit area's
 * click to onViewClicked, then clears all of it again in unbind. The base binding for
 * BaseAllActivity is set up first and torn down last.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class FeedbackSysActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private FeedbackSysActivity target;

  private View llGoFeedbackView;

  @UiThread
  public FeedbackSysActivity_ViewBinding(FeedbackSysActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackSysActivity_ViewBinding(final FeedbackSysActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    target.mEdFeedback = Utils.findRequiredViewAsType(source, R.id.ed_feedback_content, "field 'mEdFeedback'", EditText.class);
    target.rg_group = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rg_group'", RadioGroup.class);
    // One lookup serves both the mLlGoFeedBack field and the click handler; the view is kept so
    // that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.ll_go_feedback, "field 'mLlGoFeedBack' and method 'onViewClicked'");
    target.mLlGoFeedBack = Utils.castView(view, R.id.ll_go_feedback, "field 'mLlGoFeedBack'", LinearLayout.class);
    llGoFeedbackView = view;
    // Debounced ButterKnife listener that passes the clicked view, so onViewClicked can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mFeedBackNum = Utils.findRequiredViewAsType(source, R.id.tv_feedback_num, "field 'mFeedBackNum'", TextView.class);
    target.mButton1 = Utils.findRequiredViewAsType(source, R.id.rb_btn1, "field 'mButton1'", RadioButton.class);
    target.mButton2 = Utils.findRequiredViewAsType(source, R.id.rb_btn2, "field 'mButton2'", RadioButton.class);
  }

  @Override
  public void unbind() {
    FeedbackSysActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
    target.mEdFeedback = null;
    target.rg_group = null;
    target.mLlGoFeedBack = null;
    target.mFeedBackNum = null;
    target.mButton1 = null;
    target.mButton2 = null;

    // The listener is removed so the view no longer calls back into the activity after unbinding.
    llGoFeedbackView.setOnClickListener(null);
    llGoFeedbackView = null;

    super.unbind();
  }
}
