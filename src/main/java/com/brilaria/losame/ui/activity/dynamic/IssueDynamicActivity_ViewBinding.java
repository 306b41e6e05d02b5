/*
 * Binds IssueDynamicActivity's title, issue button, text input, two check boxes and list to its
 * fields, and sends clicks on the issue button and back icon to its onViewClicked method. unbind
 * undoes the binding once and throws on a second call.
 */
package com.brilaria.losame.ui.activity.dynamic;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.brilaria.losame.R;

public class IssueDynamicActivity_ViewBinding implements Unbinder {
  private IssueDynamicActivity target;

  private View mIssueClick;

  private View ivBackClick;

  /**
   * Views are looked up under the window's decor view, so the content view must already be set.
   */
  public IssueDynamicActivity_ViewBinding(IssueDynamicActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a mismatched view class makes a lookup throw IllegalStateException, which
   * stops the binding at that view.
   */
  public IssueDynamicActivity_ViewBinding(final IssueDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mIssue, "field 'mIssue' and method 'onViewClicked'");
    target.mIssue = Utils.castView(view, R.id.mIssue, "field 'mIssue'", SuperButton.class);
    mIssueClick = view;
    // Both listeners pass the clicked view to onViewClicked, which can tell the issue button from
    // the back icon by id; rapid repeat clicks are debounced.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etStr = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'etStr'", EditText.class);
    target.mCbLocation = Utils.findRequiredViewAsType(source, R.id.cb_diary_location, "field 'mCbLocation'", CheckBox.class);
    target.mCbWhoLook = Utils.findRequiredViewAsType(source, R.id.cb_who_look, "field 'mCbWhoLook'", CheckBox.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // The back icon has no activity field; ivBackClick is kept only so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    IssueDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mIssue = null;
    target.etStr = null;
    target.mCbLocation = null;
    target.mCbWhoLook = null;
    target.mRecycler = null;

    // Clearing the listeners drops the reference to the activity that each listener captured.
    mIssueClick.setOnClickListener(null);
    mIssueClick = null;
    ivBackClick.setOnClickListener(null);
    ivBackClick = null;
  }
}
