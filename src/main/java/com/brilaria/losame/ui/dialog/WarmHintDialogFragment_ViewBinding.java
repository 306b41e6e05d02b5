/*
 * Connects the views of a WarmHintDialogFragment layout to the fragment's fields and sends clicks
 * on five views to its single onViewClicked(View), which has to tell them apart by id. The
 * constructor looks up each view under the given root. It stores four of them in the fragment's
 * fields and keeps all five clicked views in its own fields. unbind() undoes both steps and may
 * run only once, because it nulls target and a second call then throws.
 */
package com.brilaria.losame.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.WarmHintBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kaopiz.kprogresshud.KProgressHUD;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class WarmHintDialogFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. unbind() sets it to null, and that null is how a repeated unbind()
   * is detected.
   */
  private WarmHintDialogFragment target;

  /**
   * Each clicked view is kept here apart from the fragment's fields so that unbind() can remove
   * its listener. The back arrow and save button have no field on the fragment, so this binding
   * holds the only reference to them.
   */
  private View view_super_date;

  private View view_super_every_day;

  private View view_super_work_day;

  private View view_iv_back;

  private View view_super_save;

  public WarmHintDialogFragment_ViewBinding(final WarmHintDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw IllegalStateException, naming the field in
    // the message, when the id is missing under source or the view has a different type. A layout
    // change that drops or retypes one of these views therefore fails at bind time instead of
    // leaving a null field.
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", EditText.class);
    // The date view is fetched once as a plain View and then cast. One lookup serves both the
    // superDate field and the click listener.
    view = Utils.findRequiredView(source, R.id.super_date, "field 'superDate' and method 'onViewClicked'");
    target.superDate = Utils.castView(view, R.id.super_date, "field 'superDate'", SuperTextView.class);
    view_super_date = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the current one has been
    // handled, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_every_day, "field 'superEveryDay' and method 'onViewClicked'");
    target.superEveryDay = Utils.castView(view, R.id.super_every_day, "field 'superEveryDay'", SuperButton.class);
    view_super_every_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_work_day, "field 'superWorkDay' and method 'onViewClicked'");
    target.superWorkDay = Utils.castView(view, R.id.super_work_day, "field 'superWorkDay'", SuperButton.class);
    view_super_work_day = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The back arrow and the save button get no field on the
    // fragment, and onViewClicked identifies them by the view it is passed.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_save, "method 'onViewClicked'");
    view_super_save = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is read into a local before the field is nulled, so the fragment's fields can still
    // be cleared below.
    WarmHintDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etTitle = null;
    target.superDate = null;
    target.superEveryDay = null;
    target.superWorkDay = null;

    // Listeners are removed before the references are dropped. Each anonymous listener captures
    // the fragment, so a view that kept one could keep the fragment reachable after its view is
    // gone.
    view_super_date.setOnClickListener(null);
    view_super_date = null;
    view_super_every_day.setOnClickListener(null);
    view_super_every_day = null;
    view_super_work_day.setOnClickListener(null);
    view_super_work_day = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
    view_super_save.setOnClickListener(null);
    view_super_save = null;
  }
}
