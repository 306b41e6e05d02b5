/*
 * ButterKnife view binding for LoversMemorialActivity. The constructor finds the name field and
 * the date and type rows in the given root, stores them in the activity's fields, and sends clicks
 * on both rows to onViewClicked. unbind undoes all of this and may be called only once.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class LoversMemorialActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoversMemorialActivity target;

  private View superDateView;

  private View superTypeView;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set.
   */
  public LoversMemorialActivity_ViewBinding(LoversMemorialActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoversMemorialActivity_ViewBinding(final LoversMemorialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    View view;
    // findRequiredView throws if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.super_date, "field 'superDate' and method 'onViewClicked'");
    target.superDate = Utils.castView(view, R.id.super_date, "field 'superDate'", SuperTextView.class);
    superDateView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the first has
    // been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_type, "field 'superType' and method 'onViewClicked'");
    target.superType = Utils.castView(view, R.id.super_type, "field 'superType'", SuperTextView.class);
    superTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoversMemorialActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.superDate = null;
    target.superType = null;

    // The row views are kept only so their listeners can be removed here.
    superDateView.setOnClickListener(null);
    superDateView = null;
    superTypeView.setOnClickListener(null);
    superTypeView = null;

    super.unbind();
  }
}
