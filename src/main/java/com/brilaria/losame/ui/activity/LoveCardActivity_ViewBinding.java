package com.brilaria.losame.ui.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

/**
 * Binds LoveCardActivity's tab layout and pager fields and forwards debounced clicks on iv_break
 * to onViewClicked. unbind clears both fields, detaches the listener and throws if called twice.
 */
public class LoveCardActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoveCardActivity target;

  /**
   * iv_break has no activity field, so its view is held only here so that unbind can detach the
   * listener.
   */
  private View breakView;

  public LoveCardActivity_ViewBinding(LoveCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoveCardActivity_ViewBinding(final LoveCardActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws when either id is missing from the layout or has another view type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_pager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_break, "method 'onViewClicked'");
    breakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoveCardActivity target = this.target;
    // Fails fast when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    breakView.setOnClickListener(null);
    breakView = null;

    super.unbind();
  }
}
