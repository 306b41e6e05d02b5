/*
 * Connects the layout to LoversRankActivity. The constructor first lets the base binding run, then
 * finds each required view by id, casts it into the matching activity field, and attaches
 * debouncing click listeners to iv_break and iv_rank_rules, which both forward to onViewClicked.
 * unbind reverses this: it nulls every field, detaches both listeners and then hands off to the
 * base unbind. A second unbind throws because target has been cleared.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseTsActivity_ViewBinding;
import com.brilaria.losame.widget.MyProgressBar;

public class LoversRankActivity_ViewBinding extends BaseTsActivity_ViewBinding {
  private LoversRankActivity target;

  /**
   * Keeps the iv_break view so unbind can remove its listener. view7f0902be does the same for
   * iv_rank_rules.
   */
  private View view7f09025a;

  private View view7f0902be;

  public LoversRankActivity_ViewBinding(LoversRankActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found by id.
    this(target, target.getWindow().getDecorView());
  }

  public LoversRankActivity_ViewBinding(final LoversRankActivity target, View source) {
    // The base class binds its own views before this class binds the screen's fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails with an exception if the id is missing or the view is not of the given
    // class. The quoted text names the field in that error.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_current_level, "field 'mProgressBar'", MyProgressBar.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_lovers_plan, "field 'mTabLayout'", SegmentTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_lovers_plan, "field 'mViewPager'", ViewPager.class);
    target.mHerHeader = Utils.findRequiredViewAsType(source, R.id.her_iv_header, "field 'mHerHeader'", CircularImageView.class);
    target.mHisHeader = Utils.findRequiredViewAsType(source, R.id.his_iv_header, "field 'mHisHeader'", CircularImageView.class);
    target.mIntimacyNum = Utils.findRequiredViewAsType(source, R.id.tv_intimacy_num, "field 'mIntimacyNum'", TextView.class);
    target.mCurrentLevel = Utils.findRequiredViewAsType(source, R.id.iv_current_level, "field 'mCurrentLevel'", ImageView.class);
    target.mTvDifferIntimacy = Utils.findRequiredViewAsType(source, R.id.tv_differ_intimacy, "field 'mTvDifferIntimacy'", TextView.class);
    target.mTvHerName = Utils.findRequiredViewAsType(source, R.id.tv_herName, "field 'mTvHerName'", TextView.class);
    target.mTvHisName = Utils.findRequiredViewAsType(source, R.id.tv_hisName, "field 'mTvHisName'", TextView.class);
    target.mLoversBg = Utils.findRequiredViewAsType(source, R.id.rl_lovers_bg, "field 'mLoversBg'", RelativeLayout.class);
    target.mLoversRank = Utils.findRequiredViewAsType(source, R.id.tv_lovers_rank, "field 'mLoversRank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_break, "method 'onViewClicked'");
    view7f09025a = view;
    // A debouncing listener drops extra taps that arrive right after one has been handled, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_rank_rules, "method 'onViewClicked'");
    view7f0902be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoversRankActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of touching fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressBar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mHerHeader = null;
    target.mHisHeader = null;
    target.mIntimacyNum = null;
    target.mCurrentLevel = null;
    target.mTvDifferIntimacy = null;
    target.mTvHerName = null;
    target.mTvHisName = null;
    target.mLoversBg = null;
    target.mLoversRank = null;

    view7f09025a.setOnClickListener(null);
    view7f09025a = null;
    view7f0902be.setOnClickListener(null);
    view7f0902be = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
