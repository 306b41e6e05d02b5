/*
 * Looks up the clock screen's views by id and stores them in LovesClockActivity's fields, then
 * wires three clickable views to the activity's single onViewClicked handler. The base class
 * binding runs first through super. unbind reverses the work: it nulls every field, detaches the
 * three click listeners, then lets the base class clear its own bindings. Views are taken from a
 * root view, either one passed in or the window's decor view.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseTsActivity_ViewBinding;
import com.brilaria.losame.widget.GifView;
import com.brilaria.losame.widget.RippleImageView;

public class LovesClockActivity_ViewBinding extends BaseTsActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null afterwards marks the binding as cleared, so a second
   * unbind fails.
   */
  private LovesClockActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the activity reaches the same view
   * through mWhetherSleep.
   */
  private View whetherSleepView;

  private View whetherAwakenView;

  /**
   * The back view has no field on the activity, so this reference is the only way unbind can reach
   * it to detach its listener.
   */
  private View breakView;

  public LovesClockActivity_ViewBinding(LovesClockActivity target) {
    // Uses the whole window as the search root, so ids are found anywhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public LovesClockActivity_ViewBinding(final LovesClockActivity target, View source) {
    // The base binding runs first, so its fields are set before this class binds its own.
    super(target, source);

    this.target = target;

    // Each required lookup throws if the id is absent or the view has another type, and the
    // message names the field, so a layout change fails here rather than as a later null.
    target.mTvHerName = Utils.findRequiredViewAsType(source, R.id.tv_herName, "field 'mTvHerName'", TextView.class);
    target.mTvHisName = Utils.findRequiredViewAsType(source, R.id.tv_hisName, "field 'mTvHisName'", TextView.class);
    target.mHerHeader = Utils.findRequiredViewAsType(source, R.id.her_iv_header, "field 'mHerHeader'", CircularImageView.class);
    target.mHisHeader = Utils.findRequiredViewAsType(source, R.id.his_iv_header, "field 'mHisHeader'", CircularImageView.class);
    target.mTvLoversTime = Utils.findRequiredViewAsType(source, R.id.tv_lovers_time, "field 'mTvLoversTime'", TextView.class);
    target.mTvLoversYears = Utils.findRequiredViewAsType(source, R.id.tv_lovers_years, "field 'mTvLoversYears'", TextView.class);
    target.mDaysTime = Utils.findRequiredViewAsType(source, R.id.ll_days_time, "field 'mDaysTime'", LinearLayout.class);
    target.mTvAwaken = Utils.findRequiredViewAsType(source, R.id.tv_awaken, "field 'mTvAwaken'", TextView.class);
    View view;
    // This view is both stored in a field and given a click listener, so it is found once and cast
    // separately; the description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.ll_whether_sleep, "field 'mWhetherSleep' and method 'onViewClicked'");
    target.mWhetherSleep = Utils.castView(view, R.id.ll_whether_sleep, "field 'mWhetherSleep'", LinearLayout.class);
    whetherSleepView = view;
    // All three listeners hand the clicked view to the same onViewClicked, which must tell them
    // apart by the view it receives; the debouncing listener filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'mTvSleep'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_whether_awaken, "field 'mWhetherAwaken' and method 'onViewClicked'");
    target.mWhetherAwaken = Utils.castView(view, R.id.ll_whether_awaken, "field 'mWhetherAwaken'", LinearLayout.class);
    whetherAwakenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvMySleepTime = Utils.findRequiredViewAsType(source, R.id.tv_my_sleep_time, "field 'mTvMySleepTime'", TextView.class);
    target.mTvHerSleepTime = Utils.findRequiredViewAsType(source, R.id.tv_her_sleep_time, "field 'mTvHerSleepTime'", TextView.class);
    target.mMyAsleep = Utils.findRequiredViewAsType(source, R.id.gif_my_asleep, "field 'mMyAsleep'", GifView.class);
    target.mHisAsleep = Utils.findRequiredViewAsType(source, R.id.gif_his_asleep, "field 'mHisAsleep'", GifView.class);
    target.mMyTop = Utils.findRequiredViewAsType(source, R.id.ll_my_top, "field 'mMyTop'", LinearLayout.class);
    target.mHisTop = Utils.findRequiredViewAsType(source, R.id.ll_his_top, "field 'mHisTop'", LinearLayout.class);
    target.mMyRippleView = Utils.findRequiredViewAsType(source, R.id.rippleImageView, "field 'mMyRippleView'", RippleImageView.class);
    target.mHisRippleView = Utils.findRequiredViewAsType(source, R.id.ripple_his_view, "field 'mHisRippleView'", RippleImageView.class);
    target.mTvSysIos = Utils.findRequiredViewAsType(source, R.id.tv_sys_ios, "field 'mTvSysIos'", TextView.class);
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
    LovesClockActivity target = this.target;
    // Guards against a repeated call: target is cleared just below, so a second unbind throws
    // instead of nulling fields on the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvHerName = null;
    target.mTvHisName = null;
    target.mHerHeader = null;
    target.mHisHeader = null;
    target.mTvLoversTime = null;
    target.mTvLoversYears = null;
    target.mDaysTime = null;
    target.mTvAwaken = null;
    target.mWhetherSleep = null;
    target.mTvSleep = null;
    target.mWhetherAwaken = null;
    target.mTvMySleepTime = null;
    target.mTvHerSleepTime = null;
    target.mMyAsleep = null;
    target.mHisAsleep = null;
    target.mMyTop = null;
    target.mHisTop = null;
    target.mMyRippleView = null;
    target.mHisRippleView = null;
    target.mTvSysIos = null;

    // Listeners are removed so the views no longer hold anonymous listeners that reference the
    // activity.
    whetherSleepView.setOnClickListener(null);
    whetherSleepView = null;
    whetherAwakenView.setOnClickListener(null);
    whetherAwakenView = null;
    breakView.setOnClickListener(null);
    breakView = null;

    // Runs last, so the base class clears its fields after this class has cleared its own.
    super.unbind();
  }
}
