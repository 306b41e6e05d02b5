/*
 * Fills the radio group and first radio button fields of the article-visibility activity, after
 * its base binding has bound its own views. unbind clears these two fields and then calls the base
 * unbind.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class ArticleLookActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private ArticleLookActivity target;

  public ArticleLookActivity_ViewBinding(ArticleLookActivity target) {
    // Searches the whole window from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleLookActivity_ViewBinding(ArticleLookActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mLookGroup = Utils.findRequiredViewAsType(source, R.id.rg_look_group, "field 'mLookGroup'", RadioGroup.class);
    target.mBtn1 = Utils.findRequiredViewAsType(source, R.id.rb_look_btn1, "field 'mBtn1'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ArticleLookActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLookGroup = null;
    target.mBtn1 = null;

    super.unbind();
  }
}
