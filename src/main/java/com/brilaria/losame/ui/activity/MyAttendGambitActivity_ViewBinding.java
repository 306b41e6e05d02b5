/*
 * Finds the SlidingTabLayout and ViewPager in MyAttendGambitActivity's layout by id and type and
 * writes them into the activity's fields, then nulls them again on unbind. A missing view or a
 * view of the wrong type makes the lookup throw, so the layout must define both ids.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class MyAttendGambitActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private MyAttendGambitActivity target;

  public MyAttendGambitActivity_ViewBinding(MyAttendGambitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyAttendGambitActivity_ViewBinding(MyAttendGambitActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_my_attend, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_my_attend, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MyAttendGambitActivity target = this.target;
    // target is read and then nulled before the fields are cleared, so a repeated unbind throws
    // here. The base binding is released only after this class's fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
