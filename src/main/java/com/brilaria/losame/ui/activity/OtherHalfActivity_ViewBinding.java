/*
 * Connects OtherHalfActivity's layout to the activity: each view is looked up by id, cast to its
 * expected type and stored in a field of the activity. Ten of the views also get a click listener,
 * and every listener forwards to one handler, `onViewClicked(v)`. The binder keeps its own
 * references to those clickable views so that `unbind` can detach their listeners. `unbind` then
 * clears the activity's fields. It may run only once, because a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;
import com.brilaria.losame.widget.SwitchRxButton;

public class OtherHalfActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in. `unbind` sets it to null, which also marks the bindings
   * as already cleared.
   */
  private OtherHalfActivity target;

  /**
   * Each `...View` field keeps a clickable view apart from the activity's own fields, because
   * `unbind` nulls those fields before it removes the listeners.
   */
  private View tvDeleteView;

  private View superDateView;

  private View superRemarkView;

  private View superSafeView;

  private View superNickView;

  private View superMobileView;

  private View superSexView;

  private View superBirthdayView;

  private View superReportView;

  /**
   * The back button has no field on the activity, so this reference exists only to detach its
   * listener later.
   */
  private View ivBackView;

  public OtherHalfActivity_ViewBinding(OtherHalfActivity target) {
    // Uses the window's decor view as the root, so lookups span the whole window; it must run
    // after `setContentView` or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public OtherHalfActivity_ViewBinding(final OtherHalfActivity target, View source) {
    this.target = target;

    // `findRequiredViewAsType` looks up and casts in one step, which is enough for views that need
    // a field but no listener.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    View view;
    // Views that need both a field and a click use `findRequiredView` and then `castView`, so the
    // same uncast `View` can take the listener; the description names both members for the error
    // message thrown when the id is absent.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    tvDeleteView = view;
    // `DebouncingOnClickListener` drops a repeat click until the main thread has processed the
    // previous one, so a fast double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every bound view calls this same handler and passes itself, so the activity must branch
        // on `v`'s id to tell the clicks apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_date, "field 'superDate' and method 'onViewClicked'");
    target.superDate = Utils.castView(view, R.id.super_date, "field 'superDate'", SuperTextView.class);
    superDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The header is bound without a listener, so clicks on it never reach `onViewClicked`.
    target.superHeader = Utils.findRequiredViewAsType(source, R.id.super_header, "field 'superHeader'", SuperTextView.class);
    view = Utils.findRequiredView(source, R.id.super_remark, "field 'superRemark' and method 'onViewClicked'");
    target.superRemark = Utils.castView(view, R.id.super_remark, "field 'superRemark'", SuperTextView.class);
    superRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_safe, "field 'superSafe' and method 'onViewClicked'");
    target.superSafe = Utils.castView(view, R.id.super_safe, "field 'superSafe'", SuperTextView.class);
    superSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_nick, "field 'superNick' and method 'onViewClicked'");
    target.superNick = Utils.castView(view, R.id.super_nick, "field 'superNick'", SuperTextView.class);
    superNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_mobile, "field 'superMobile' and method 'onViewClicked'");
    target.superMobile = Utils.castView(view, R.id.super_mobile, "field 'superMobile'", SuperTextView.class);
    superMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_sex, "field 'superSex' and method 'onViewClicked'");
    target.superSex = Utils.castView(view, R.id.super_sex, "field 'superSex'", SuperTextView.class);
    superSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_birthday, "field 'superBirthday' and method 'onViewClicked'");
    target.superBirthday = Utils.castView(view, R.id.super_birthday, "field 'superBirthday'", SuperTextView.class);
    superBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The switch and the relative layout get fields only; any click handling for them has to be
    // set up by the activity itself.
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchRxButton.class);
    target.mRvDef = Utils.findRequiredViewAsType(source, R.id.rel_def, "field 'mRvDef'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.super_user_report, "field 'superReport' and method 'onViewClicked'");
    target.superReport = Utils.castView(view, R.id.super_user_report, "field 'superReport'", SuperTextView.class);
    superReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The description names only the method, because the activity holds no field for the back
    // button.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    OtherHalfActivity target = this.target;
    // A second `unbind` ends here with an exception rather than clearing anything twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing `target` first marks the binder as unbound even if a later step throws.
    this.target = null;

    // After these lines, activity code that touches these fields gets null, so any use must come
    // before `unbind`.
    target.mTitle = null;
    target.tvDelete = null;
    target.superDate = null;
    target.superHeader = null;
    target.superRemark = null;
    target.superSafe = null;
    target.superNick = null;
    target.superMobile = null;
    target.superSex = null;
    target.superBirthday = null;
    target.switchButton = null;
    target.mRvDef = null;
    target.superReport = null;

    // Each anonymous listener captures `target`, so removing the listeners stops the view tree
    // from keeping the activity reachable.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
    superDateView.setOnClickListener(null);
    superDateView = null;
    superRemarkView.setOnClickListener(null);
    superRemarkView = null;
    superSafeView.setOnClickListener(null);
    superSafeView = null;
    superNickView.setOnClickListener(null);
    superNickView = null;
    superMobileView.setOnClickListener(null);
    superMobileView = null;
    superSexView.setOnClickListener(null);
    superSexView = null;
    superBirthdayView.setOnClickListener(null);
    superBirthdayView = null;
    superReportView.setOnClickListener(null);
    superReportView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
