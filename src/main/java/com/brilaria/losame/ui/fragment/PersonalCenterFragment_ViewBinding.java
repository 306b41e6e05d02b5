/*
 * Binds fifteen views of a PersonalCenterFragment layout into its fields and sends clicks on
 * eighteen views to its single onViewClicked(View). The constructor finds each view under the
 * source root and casts the ones with fields to their declared types. It keeps every clicked view
 * in a field of its own. unbind() nulls the fragment's fields, removes every listener and drops
 * the views. A binding can be unbound only once, because the first unbind() nulls target and a
 * second call throws.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilaria.losame.R;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

/**
 * Binds views and clicks for PersonalCenterFragment, written from its @BindView and @OnClick annotations.
 */
public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind() sets it to null, and the null check there rejects a second call.
   */
  private PersonalCenterFragment target;

  /**
   * Each of these eighteen fields holds a view that got a click listener, so unbind() can remove
   * it. Only the header portrait and the custom style image are also fragment fields. The other
   * sixteen are referenced only here.
   */
  private View flMaternalHelpView;

  private View llMyAttentionOpenDetailView;

  private View flWarmReminderView;

  private View flDisplayAffectionView;

  private View flAlarmClockView;

  private View superSettingPersonageView;

  private View ivHeaderPortraitView;

  private View superShareAppView;

  private View superFeedbackServiceView;

  private View superAppReviewView;

  private View superServicePhoneView;

  private View superHelpCenterView;

  private View llOtherHalfView;

  private View ivCustomStyleView;

  private View layoutVipView;

  private View llMyTopicOpenDetailView;

  private View llMyFansOpenDetailView;

  private View llMyGiveLikeOpenDetailView;

  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong type makes the lookup throw IllegalStateException naming the field
    // given in the description string. Layout mismatches therefore surface at bind time, not as
    // null fields later.
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvId'", TextView.class);
    // The header portrait is fetched once as a plain View and then cast, so one lookup serves both
    // the ivHeader field and its click listener.
    view = Utils.findRequiredView(source, R.id.iv_header_portrait, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header_portrait, "field 'ivHeader'", CircularImageView.class);
    ivHeaderPortraitView = view;
    // Every listener forwards to the same onViewClicked, which must tell all eighteen views apart
    // by id. Each listener is debounced, so repeat taps that arrive before the current click is
    // handled are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with a field but no listener are looked up and cast in a single findRequiredViewAsType
    // call, and no reference to them is kept in this binding.
    target.tvNick = Utils.findRequiredViewAsType(source, R.id.tv_my_nickname, "field 'tvNick'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_my_sex, "field 'ivSex'", ImageView.class);
    target.mFansNum = Utils.findRequiredViewAsType(source, R.id.tv_fans_num, "field 'mFansNum'", TextView.class);
    target.mGiveLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_give_like_num, "field 'mGiveLikeNum'", TextView.class);
    // Like the header, the custom style image is both a fragment field and a click target. Its
    // View reference is kept again in ivCustomStyleView so unbind() can clear its listener.
    view = Utils.findRequiredView(source, R.id.iv_custom_style, "field 'mIvCustomStyle' and method 'onViewClicked'");
    target.mIvCustomStyle = Utils.castView(view, R.id.iv_custom_style, "field 'mIvCustomStyle'", ImageView.class);
    ivCustomStyleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvVipOpen = Utils.findRequiredViewAsType(source, R.id.iv_vip_bg_open, "field 'mIvVipOpen'", ImageView.class);
    target.mIvPersonalBg = Utils.findRequiredViewAsType(source, R.id.iv_personal_bg, "field 'mIvPersonalBg'", ImageView.class);
    // These third-party view types must match the classes declared in the layout exactly, or the
    // cast throws when binding.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.pager_mall_list_head, "field 'mHeader'", ClassicsHeader.class);
    target.mRvOttService = Utils.findRequiredViewAsType(source, R.id.rv_ott_service, "field 'mRvOttService'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlOttService = Utils.findRequiredViewAsType(source, R.id.ll_ott_service, "field 'mLlOttService'", LinearLayout.class);
    target.mInvitationNum = Utils.findRequiredViewAsType(source, R.id.tv_invitation_num, "field 'mInvitationNum'", TextView.class);
    target.mAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_num, "field 'mAttentionNum'", TextView.class);
    // From here on only listeners are attached. These sixteen views, from maternal help through
    // the liked list, have no field on the fragment.
    view = Utils.findRequiredView(source, R.id.fl_maternal_help, "method 'onViewClicked'");
    flMaternalHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_attention_open_detail, "method 'onViewClicked'");
    llMyAttentionOpenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_warm_reminder, "method 'onViewClicked'");
    flWarmReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_display_affection, "method 'onViewClicked'");
    flDisplayAffectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_alarm_clock, "method 'onViewClicked'");
    flAlarmClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_setting_personage, "method 'onViewClicked'");
    superSettingPersonageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_share_app, "method 'onViewClicked'");
    superShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_feedback_service, "method 'onViewClicked'");
    superFeedbackServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_app_review, "method 'onViewClicked'");
    superAppReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_service_phone, "method 'onViewClicked'");
    superServicePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_help_center, "method 'onViewClicked'");
    superHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_other_half, "method 'onViewClicked'");
    llOtherHalfView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_vip, "method 'onViewClicked'");
    layoutVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_topic_open_detail, "method 'onViewClicked'");
    llMyTopicOpenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_fans_open_detail, "method 'onViewClicked'");
    llMyFansOpenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_give_like_open_detail, "method 'onViewClicked'");
    llMyGiveLikeOpenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second unbind() hits this throw, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are nulled so it holds no views after unbinding. Reading one of them
    // afterwards gives null, not a stale view.
    target.tvId = null;
    target.ivHeader = null;
    target.tvNick = null;
    target.ivSex = null;
    target.mFansNum = null;
    target.mGiveLikeNum = null;
    target.mIvCustomStyle = null;
    target.mIvVipOpen = null;
    target.mIvPersonalBg = null;
    target.mHeader = null;
    target.mRvOttService = null;
    target.mSmartRefreshLayout = null;
    target.mLlOttService = null;
    target.mInvitationNum = null;
    target.mAttentionNum = null;

    // Each listener is removed before its view reference is dropped. The listeners capture the
    // fragment, and a view left holding one could keep the fragment reachable.
    flMaternalHelpView.setOnClickListener(null);
    flMaternalHelpView = null;
    llMyAttentionOpenDetailView.setOnClickListener(null);
    llMyAttentionOpenDetailView = null;
    flWarmReminderView.setOnClickListener(null);
    flWarmReminderView = null;
    flDisplayAffectionView.setOnClickListener(null);
    flDisplayAffectionView = null;
    flAlarmClockView.setOnClickListener(null);
    flAlarmClockView = null;
    superSettingPersonageView.setOnClickListener(null);
    superSettingPersonageView = null;
    // The header portrait's listener is cleared here, in field declaration order, not in the order
    // the listeners were set. The order does not matter, because each step touches a different
    // view.
    ivHeaderPortraitView.setOnClickListener(null);
    ivHeaderPortraitView = null;
    superShareAppView.setOnClickListener(null);
    superShareAppView = null;
    superFeedbackServiceView.setOnClickListener(null);
    superFeedbackServiceView = null;
    superAppReviewView.setOnClickListener(null);
    superAppReviewView = null;
    superServicePhoneView.setOnClickListener(null);
    superServicePhoneView = null;
    superHelpCenterView.setOnClickListener(null);
    superHelpCenterView = null;
    llOtherHalfView.setOnClickListener(null);
    llOtherHalfView = null;
    ivCustomStyleView.setOnClickListener(null);
    ivCustomStyleView = null;
    layoutVipView.setOnClickListener(null);
    layoutVipView = null;
    llMyTopicOpenDetailView.setOnClickListener(null);
    llMyTopicOpenDetailView = null;
    llMyFansOpenDetailView.setOnClickListener(null);
    llMyFansOpenDetailView = null;
    llMyGiveLikeOpenDetailView.setOnClickListener(null);
    llMyGiveLikeOpenDetailView = null;
  }
}
