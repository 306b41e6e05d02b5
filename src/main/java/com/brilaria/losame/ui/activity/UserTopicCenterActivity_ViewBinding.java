/*
 * Binds UserTopicCenterActivity's annotated fields to views found under a root view and sends four
 * views' clicks to its onViewClicked. The constructor looks up each id and casts the view to the
 * field's type. Each clickable view is kept in one of the view7f… fields so that unbind can remove
 * its listener. unbind works once: it nulls the activity's fields, detaches the listeners and then
 * lets the base class clear its own bindings. A second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class UserTopicCenterActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private UserTopicCenterActivity target;

  private View view7f0902df;

  private View view7f0903c1;

  private View view7f0903c2;

  private View view7f090267;

  public UserTopicCenterActivity_ViewBinding(UserTopicCenterActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public UserTopicCenterActivity_ViewBinding(UserTopicCenterActivity target, View source) {
    // The base class binds its own fields before this class binds any of its own.
    super(target, source);
    this.target = target;

    View view;
    target.mHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_header_portrait, "field 'mHeadPortrait'", CircularImageView.class);
    target.mUserTaName = Utils.findRequiredViewAsType(source, R.id.tv_user_topic_name, "field 'mUserTaName'", TextView.class);
    target.mUserSex = Utils.findRequiredViewAsType(source, R.id.iv_user_sex, "field 'mUserSex'", ImageView.class);
    target.mTaAttentionTaNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_ta_num, "field 'mTaAttentionTaNum'", TextView.class);
    target.mTaFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_ta_num, "field 'mTaFansNum'", TextView.class);
    // findRequiredView throws when the id is missing; the text names the field and method for that
    // error message.
    view = Utils.findRequiredView(source, R.id.iv_user_topic_attention, "field 'mUserAddAttention' and method 'onViewClicked'");
    target.mUserAddAttention = Utils.castView(view, R.id.iv_user_topic_attention, "field 'mUserAddAttention'", ImageView.class);
    // Kept so unbind can remove the click listener.
    view7f0902df = view;
    // ButterKnife's debouncing listener drops further clicks that arrive before the first one has
    // been handled, so one tap cannot fire onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_gambit_detail, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gambit_detail, "field 'mViewPager'", ViewPager.class);
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_mall_new_details_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'mBreak'", ImageView.class);
    target.mBreakMore = Utils.findRequiredViewAsType(source, R.id.iv_break_more, "field 'mBreakMore'", ImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
    target.mLlBgUserTopic = Utils.findRequiredViewAsType(source, R.id.ll_bg_user_topic, "field 'mLlBgUserTopic'", LinearLayout.class);
    target.mToolbarS = Utils.findRequiredViewAsType(source, R.id.tool_bar_ss, "field 'mToolbarS'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.ll_ta_attention_person, "field 'mLlTaAttentionPerson' and method 'onViewClicked'");
    target.mLlTaAttentionPerson = Utils.castView(view, R.id.ll_ta_attention_person, "field 'mLlTaAttentionPerson'", LinearLayout.class);
    view7f0903c1 = view;
    // The follow-list row is routed to the same onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ta_fans_person, "field 'mLlTaFansPerson' and method 'onViewClicked'");
    target.mLlTaFansPerson = Utils.castView(view, R.id.ll_ta_fans_person, "field 'mLlTaFansPerson'", LinearLayout.class);
    view7f0903c2 = view;
    // The fan-list row is routed the same way.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
    // iv_couple_back has no field; only its click is bound, and the view is kept so that its
    // listener can be removed.
    view = Utils.findRequiredView(source, R.id.iv_couple_back, "method 'onViewClicked'");
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserTopicCenterActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated call hits the check above.
    this.target = null;

    target.mHeadPortrait = null;
    target.mUserTaName = null;
    target.mUserSex = null;
    target.mTaAttentionTaNum = null;
    target.mTaFansNum = null;
    target.mUserAddAttention = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mAppBarLayout = null;
    target.mBreak = null;
    target.mBreakMore = null;
    target.mToolbar = null;
    target.mToolbarTitle = null;
    target.mLlBgUserTopic = null;
    target.mToolbarS = null;
    target.mLlTaAttentionPerson = null;
    target.mLlTaFansPerson = null;
    target.mTopicTitle = null;

    // Listeners are removed so the views stop holding handlers that call back into the activity.
    view7f0902df.setOnClickListener(null);
    view7f0902df = null;
    view7f0903c1.setOnClickListener(null);
    view7f0903c1 = null;
    view7f0903c2.setOnClickListener(null);
    view7f0903c2 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;

    // The base class clears its own bindings last.
    super.unbind();
  }
}
