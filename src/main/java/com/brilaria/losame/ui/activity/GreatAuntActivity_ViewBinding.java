/*
 * Connects GreatAuntActivity's fields and click handler to its inflated layout. The constructor
 * first lets the base binding handle the same root view, then looks up each id, stores the typed
 * views on the activity, and wires nine views to one shared onViewClicked through debouncing
 * listeners. Each click-wired view is also kept here so unbind can detach it. unbind may run once:
 * it clears the activity's thirteen view fields, removes every listener, and calls the base unbind
 * last.
 */
package com.brilaria.losame.ui.activity;

import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperButton;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brilaria.losame.R;
import com.brilaria.losame.base.GreatAuntBean;
import com.brilaria.losame.bean.MaternalDate;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.maternal.HealthCommonActivity;
import com.brilaria.losame.ui.activity.maternal.MaterHelpActivity;
import com.brilaria.losame.ui.activity.maternal.MaternalRecordActivity;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.Wheel.WheelView;
import com.contrarywind.listener.OnItemSelectedListener;
import com.google.gson.Gson;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class GreatAuntActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  /**
   * The activity being bound; null after unbind, which is how a repeat call is detected.
   */
  private GreatAuntActivity target;

  /**
   * Each view_* field keeps a click-wired view, including the four that have no activity field, so
   * unbind can clear its listener.
   */
  private View view_iv_aunt_state;

  private View view_super_underway;

  private View view_super_end;

  private View view_ll_man_submit;

  private View view_ll_woman_submit;

  private View view_layout_health;

  private View view_rl_super_period;

  private View view_rl_super_day;

  private View view_rl_super_record;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView has
   * inflated the layout.
   */
  public GreatAuntActivity_ViewBinding(GreatAuntActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public GreatAuntActivity_ViewBinding(final GreatAuntActivity target, View source) {
    // The base binding is set up first on the same root and torn down last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id is
    // absent or the view is not of the given class.
    target.mIvAuntStatus = Utils.findRequiredViewAsType(source, R.id.iv_aunt_status, "field 'mIvAuntStatus'", ImageView.class);
    target.mAuntState = Utils.findRequiredViewAsType(source, R.id.tv_aunt_state, "field 'mAuntState'", TextView.class);
    target.mAuntDay = Utils.findRequiredViewAsType(source, R.id.tv_aunt_day, "field 'mAuntDay'", TextView.class);
    // Views that are both field and click target are found once, cast for the field, and kept as a
    // plain View for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_aunt_state, "field 'mIvState' and method 'onViewClicked'");
    target.mIvState = Utils.castView(view, R.id.iv_aunt_state, "field 'mIvState'", ImageView.class);
    view_iv_aunt_state = view;
    // The debouncing listener swallows a click that arrives before the previous one has been
    // handled; every listener in this class forwards to the same onViewClicked, which must tell
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'mBeginTime'", TextView.class);
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'mEndTime'", TextView.class);
    target.mSuperPeriod = Utils.findRequiredViewAsType(source, R.id.tv_super_period, "field 'mSuperPeriod'", TextView.class);
    target.mSuperDay = Utils.findRequiredViewAsType(source, R.id.tv_super_day, "field 'mSuperDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_underway, "field 'superUnderway' and method 'onViewClicked'");
    target.superUnderway = Utils.castView(view, R.id.super_underway, "field 'superUnderway'", SuperButton.class);
    view_super_underway = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_end, "field 'superEnd' and method 'onViewClicked'");
    target.superEnd = Utils.castView(view, R.id.super_end, "field 'superEnd'", SuperButton.class);
    view_super_end = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_man_submit, "field 'mManSex' and method 'onViewClicked'");
    target.mManSex = Utils.castView(view, R.id.ll_man_submit, "field 'mManSex'", LinearLayout.class);
    view_ll_man_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_woman_sex is bound for display only, while ll_woman_submit beside it also takes clicks.
    target.mWomanSex = Utils.findRequiredViewAsType(source, R.id.ll_woman_sex, "field 'mWomanSex'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_woman_submit, "field 'woManSubmit' and method 'onViewClicked'");
    target.woManSubmit = Utils.castView(view, R.id.ll_woman_submit, "field 'woManSubmit'", LinearLayout.class);
    view_ll_woman_submit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click-only: the activity never receives them, so these View
    // fields are their only reference.
    view = Utils.findRequiredView(source, R.id.layout_health, "method 'onViewClicked'");
    view_layout_health = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_super_period, "method 'onViewClicked'");
    view_rl_super_period = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_super_day, "method 'onViewClicked'");
    view_rl_super_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_super_record, "method 'onViewClicked'");
    view_rl_super_record = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    GreatAuntActivity target = this.target;
    // A second unbind fails fast instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the binding counts as spent even if a later step throws.
    this.target = null;

    // Dropping the activity's references to the inflated views lets the view tree be freed while
    // the activity object lingers.
    target.mIvAuntStatus = null;
    target.mAuntState = null;
    target.mAuntDay = null;
    target.mIvState = null;
    target.mBeginTime = null;
    target.mEndTime = null;
    target.mSuperPeriod = null;
    target.mSuperDay = null;
    target.superUnderway = null;
    target.superEnd = null;
    target.mManSex = null;
    target.mWomanSex = null;
    target.woManSubmit = null;

    // Each listener captures target, so it is removed from the view before the kept reference is
    // dropped.
    view_iv_aunt_state.setOnClickListener(null);
    view_iv_aunt_state = null;
    view_super_underway.setOnClickListener(null);
    view_super_underway = null;
    view_super_end.setOnClickListener(null);
    view_super_end = null;
    view_ll_man_submit.setOnClickListener(null);
    view_ll_man_submit = null;
    view_ll_woman_submit.setOnClickListener(null);
    view_ll_woman_submit = null;
    view_layout_health.setOnClickListener(null);
    view_layout_health = null;
    view_rl_super_period.setOnClickListener(null);
    view_rl_super_period = null;
    view_rl_super_day.setOnClickListener(null);
    view_rl_super_day = null;
    view_rl_super_record.setOnClickListener(null);
    view_rl_super_record = null;

    // Base views are released after this class's own, mirroring the constructor's order.
    super.unbind();
  }
}
