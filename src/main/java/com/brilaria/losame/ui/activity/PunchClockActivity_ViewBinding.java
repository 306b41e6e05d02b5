/*
 * Fills a PunchClockActivity's fields with sixteen views from its tree: the app bar, toolbar,
 * award list, calendar with its title, the four counters, the icons and the make-up row. Eight
 * views get debouncing click listeners that all call onViewClicked with the tapped view. Three of
 * those eight are also fields, and five are bound only for clicks. unbind undoes both steps in the
 * same grouping, and a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.othershe.calendarview.weiget.CalendarView;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.GifView;

public class PunchClockActivity_ViewBinding extends BaseAllActivity_ViewBinding
{
  private PunchClockActivity target;
  
  /**
   * Each of the eight view fields holds one click target, so unbind can remove its listener.
   */
  private View view7f09025a;
  
  private View view7f090260;
  
  private View view7f0901d2;
  
  private View view7f0902cb;
  
  private View view7f090280;
  
  private View view7f090296;
  
  private View view7f0902aa;
  
  private View view7f090271;
  
  public PunchClockActivity_ViewBinding(PunchClockActivity activity)
  {
    // Lookups run against the decor view, so the content view must already be set.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public PunchClockActivity_ViewBinding(final PunchClockActivity target, View view)
  {
    // The parent binds its shared views before this class fills the activity's own fields.
    super(target, view);
    this.target = target;
    // Each required lookup throws if its id is absent or the view has another class, so every one
    // of these ids must exist in the layout.
    target.mAppBarLayout = Utils.findRequiredViewAsType(view, R.id.activity_mall_new_details_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(view, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(view, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mRvPunchClockAward = Utils.findRequiredViewAsType(view, R.id.punch_clock_award_list, "field 'mRvPunchClockAward'", RecyclerView.class);
    // The back icon is both a field and a click target: one lookup, then a cast for the field.
    View clickView = Utils.findRequiredView(view, R.id.iv_break, "field 'mBreak' and method 'onViewClicked'");
    target.mBreak = Utils.castView(clickView, R.id.iv_break, "field 'mBreak'", ImageView.class);
    this.view7f09025a = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // The calendar and its month title sit between the two click targets; their order here does
    // not depend on the listeners.
    target.calendarView = Utils.findRequiredViewAsType(view, R.id.calendar, "field 'calendarView'", CalendarView.class);
    target.mCalendarTitle = Utils.findRequiredViewAsType(view, R.id.tv_calendar_title, "field 'mCalendarTitle'", TextView.class);
    target.mMutualMissNum = Utils.findRequiredViewAsType(view, R.id.tv_mutual_miss_num, "field 'mMutualMissNum'", TextView.class);
    target.mNoneMissNum = Utils.findRequiredViewAsType(view, R.id.tv_none_miss_num, "field 'mNoneMissNum'", TextView.class);
    target.mMyMissNum = Utils.findRequiredViewAsType(view, R.id.tv_my_miss_num, "field 'mMyMissNum'", TextView.class);
    target.mTaMissNum = Utils.findRequiredViewAsType(view, R.id.tv_ta_miss_num, "field 'mTaMissNum'", TextView.class);
    // The rules icon is bound the same way as the back icon, as field and click target.
    clickView = Utils.findRequiredView(view, R.id.iv_clock_rules, "field 'mRules' and method 'onViewClicked'");
    target.mRules = Utils.castView(clickView, R.id.iv_clock_rules, "field 'mRules'", ImageView.class);
    this.view7f090260 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // The static miss icon is only a field; the gif below it is the clickable one.
    target.mIvMissTa = Utils.findRequiredViewAsType(view, R.id.iv_issue_miss_ta, "field 'mIvMissTa'", ImageView.class);
    // The gif view is cast to GifView for the field and also gets a click listener.
    clickView = Utils.findRequiredView(view, R.id.gif_miss_ta, "field 'mGifMissTa' and method 'onViewClicked'");
    target.mGifMissTa = Utils.castView(clickView, R.id.gif_miss_ta, "field 'mGifMissTa'", GifView.class);
    this.view7f0901d2 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    target.mTvUnSignDay = Utils.findRequiredViewAsType(view, R.id.tv_un_sign_day, "field 'mTvUnSignDay'", TextView.class);
    // Bound as a plain RelativeLayout; the field's type must match that class or the cast throws.
    target.mShadowLayout = Utils.findRequiredViewAsType(view, R.id.rl_mend_sign, "field 'mShadowLayout'", RelativeLayout.class);
    // From here on, five views are bound only for clicks and are not exposed as activity fields.
    clickView = Utils.findRequiredView(view, R.id.iv_start_retroactive, "method 'onViewClicked'");
    this.view7f0902cb = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // clickView is reassigned each time, after its earlier value was saved to its own field.
    clickView = Utils.findRequiredView(view, R.id.iv_go_retroactive, "method 'onViewClicked'");
    this.view7f090280 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // The previous and next month arrows share the same onViewClicked, so the activity tells them
    // apart by the view it receives.
    clickView = Utils.findRequiredView(view, R.id.iv_last_month, "method 'onViewClicked'");
    this.view7f090296 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    clickView = Utils.findRequiredView(view, R.id.iv_next_month, "method 'onViewClicked'");
    this.view7f0902aa = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
    // Last click target; after this every listener is tied to the activity through the captured
    // target.
    clickView = Utils.findRequiredView(view, R.id.iv_del_retroactive, "method 'onViewClicked'");
    this.view7f090271 = clickView;
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    PunchClockActivity target = this.target;
    if (target != null)
    {
      // target is cleared first so a repeated call reaches the exception below.
      this.target = null;
      // All sixteen fields are nulled, including the three that are also click targets.
      target.mAppBarLayout = null;
      target.mToolbarTitle = null;
      target.mToolbar = null;
      target.mRvPunchClockAward = null;
      target.mBreak = null;
      target.calendarView = null;
      target.mCalendarTitle = null;
      target.mMutualMissNum = null;
      target.mNoneMissNum = null;
      target.mMyMissNum = null;
      target.mTaMissNum = null;
      target.mRules = null;
      target.mIvMissTa = null;
      target.mGifMissTa = null;
      target.mTvUnSignDay = null;
      target.mShadowLayout = null;
      // Each of the eight listeners captures the activity, so removing them drops the views'
      // references to it.
      this.view7f09025a.setOnClickListener(null);
      this.view7f09025a = null;
      this.view7f090260.setOnClickListener(null);
      this.view7f090260 = null;
      this.view7f0901d2.setOnClickListener(null);
      this.view7f0901d2 = null;
      this.view7f0902cb.setOnClickListener(null);
      this.view7f0902cb = null;
      this.view7f090280.setOnClickListener(null);
      this.view7f090280 = null;
      this.view7f090296.setOnClickListener(null);
      this.view7f090296 = null;
      this.view7f0902aa.setOnClickListener(null);
      this.view7f0902aa = null;
      this.view7f090271.setOnClickListener(null);
      this.view7f090271 = null;
      // The parent clears its own views after this class has finished.
      super.unbind();
      return;
    }
    // Reached only when unbind runs a second time on the same binding.
    throw new IllegalStateException("Bindings already cleared.");
  }
}
