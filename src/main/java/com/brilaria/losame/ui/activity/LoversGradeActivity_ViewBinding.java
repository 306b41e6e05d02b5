/*
 * Binds LoversGradeActivity's views and clicks. The constructor finds three required views by id
 * and stores them in the activity's fields. It attaches debounced click listeners to iv_break and
 * iv_hot_record, and both forward to onViewClicked, which switches on the view id. unbind reverses
 * all of this and may run only once.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class LoversGradeActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoversGradeActivity target;

  /**
   * Kept so unbind can detach the iv_break listener; view7f09028b does the same for iv_hot_record.
   */
  private View view7f09025a;

  private View view7f09028b;

  public LoversGradeActivity_ViewBinding(LoversGradeActivity target) {
    // Uses the window's decor view as the search root, so all ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public LoversGradeActivity_ViewBinding(final LoversGradeActivity target, View source) {
    super(target, source);
    this.target = target;

    // findRequiredViewAsType fails if an id is absent or the view has another type, so the layout
    // must contain all three.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_my_pages_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "method 'onViewClicked'");
    view7f09025a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hot_record, "method 'onViewClicked'");
    view7f09028b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoversGradeActivity target = this.target;
    // A second unbind throws instead of silently nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding no longer refers to the activity even though the fields below
    // are still being reset.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;

    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f09028b.setOnClickListener(null);
    view7f09028b = null;

    // The parent's bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
