/*
 * Finds the tab strip and view pager in MobileSetDetailActivity's layout by id and writes them
 * into the activity's fields, then clears those fields on unbind. Each lookup also casts to
 * TabLayout or ViewPager and throws if the view is missing or of another type.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseTsActivity_ViewBinding;

public class MobileSetDetailActivity_ViewBinding extends BaseTsActivity_ViewBinding {
  private MobileSetDetailActivity target;

  public MobileSetDetailActivity_ViewBinding(MobileSetDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MobileSetDetailActivity_ViewBinding(MobileSetDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tab_android_type = Utils.findRequiredViewAsType(source, R.id.tab_android_type, "field 'tab_android_type'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_android_type, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MobileSetDetailActivity target = this.target;
    // A second unbind throws, because this.target is nulled right after the check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_android_type = null;
    target.mViewPager = null;

    super.unbind();
  }
}
