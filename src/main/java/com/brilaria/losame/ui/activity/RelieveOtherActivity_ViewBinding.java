/*
 * ButterKnife binding for RelieveOtherActivity, which has no base binding. It assigns the title
 * and the four checkboxes, then attaches a debouncing click listener to the back button, the four
 * reason rows and the submit row; each listener forwards the tapped view to onViewClicked. The
 * clickable views are kept in fields so unbind can detach their listeners. unbind nulls target
 * first, so a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class RelieveOtherActivity_ViewBinding implements Unbinder {
  private RelieveOtherActivity target;

  /**
   * These view fields are kept only so unbind can remove the listeners; the activity has no fields
   * for these views.
   */
  private View ivBackView;

  private View layout1View;

  private View layout2View;

  private View layout3View;

  private View layout4View;

  private View llGoSubmitView;

  public RelieveOtherActivity_ViewBinding(RelieveOtherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RelieveOtherActivity_ViewBinding(final RelieveOtherActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has a different type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mCheckBox1 = Utils.findRequiredViewAsType(source, R.id.mCheckBox1, "field 'mCheckBox1'", CheckBox.class);
    target.mCheckBox2 = Utils.findRequiredViewAsType(source, R.id.mCheckBox2, "field 'mCheckBox2'", CheckBox.class);
    target.mCheckBox3 = Utils.findRequiredViewAsType(source, R.id.mCheckBox3, "field 'mCheckBox3'", CheckBox.class);
    target.mCheckBox4 = Utils.findRequiredViewAsType(source, R.id.mCheckBox4, "field 'mCheckBox4'", CheckBox.class);
    // The third argument only names the binding in the exception thrown when the id is missing.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // DebouncingOnClickListener ignores further clicks from any bound view until a re-enable it
    // posts to the main thread has run, so a quick double tap on submit opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // One handler serves every bound view; onViewClicked tells them apart by id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout1, "method 'onViewClicked'");
    layout1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout2, "method 'onViewClicked'");
    layout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout3, "method 'onViewClicked'");
    layout3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout4, "method 'onViewClicked'");
    layout4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_submit, "method 'onViewClicked'");
    llGoSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RelieveOtherActivity target = this.target;
    // The check guards against a second unbind, since target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mCheckBox1 = null;
    target.mCheckBox2 = null;
    target.mCheckBox3 = null;
    target.mCheckBox4 = null;

    // Removing each listener drops the anonymous listener's captured reference to the activity, so
    // the views no longer keep it reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layout1View.setOnClickListener(null);
    layout1View = null;
    layout2View.setOnClickListener(null);
    layout2View = null;
    layout3View.setOnClickListener(null);
    layout3View = null;
    layout4View.setOnClickListener(null);
    layout4View = null;
    llGoSubmitView.setOnClickListener(null);
    llGoSubmitView = null;
  }
}
