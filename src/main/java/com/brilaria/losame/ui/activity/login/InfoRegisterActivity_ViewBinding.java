/*
 * Connects InfoRegisterActivity's layout to its fields and its click handler. The constructor
 * looks up each required view under the source, which is the window's decor view by default, casts
 * it into the activity's field and routes clicks on eight views to onViewClicked through
 * debouncing listeners. unbind reverses this and may run once only: it nulls the activity's fields
 * and detaches every listener. The ...View fields keep the clickable views so that unbind can
 * reach all of them, including back, privacy and register, which have no activity field.
 */
package com.brilaria.losame.ui.activity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilaria.losame.R;

/**
 * Binds views and clicks for InfoRegisterActivity, written from its @BindView and @OnClick annotations.
 */
public class InfoRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private InfoRegisterActivity target;

  private View ivBackView;

  private View ivManView;

  private View ivWomanView;

  private View layoutBirthdayView;

  private View tvPrivacyView;

  private View ivHeaderView;

  private View tvRegisterView;

  private View ivNextRegisterView;

  public InfoRegisterActivity_ViewBinding(InfoRegisterActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must be set
    // before this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public InfoRegisterActivity_ViewBinding(final InfoRegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.mCheckBox, "field 'mCheckBox'", CheckBox.class);
    // A view that is both a field and a click target is found once, cast for the field, and kept
    // in ivManView for unbind.
    view = Utils.findRequiredView(source, R.id.iv_man, "field 'ivMan' and method 'onViewClicked'");
    target.ivMan = Utils.castView(view, R.id.iv_man, "field 'ivMan'", ImageView.class);
    ivManView = view;
    // The debounce state is shared by every debouncing listener, so a second tap on any bound view
    // before the first is handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every bound click goes to the same onViewClicked, which must tell the views apart by
        // their id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_woman, "field 'ivWomen' and method 'onViewClicked'");
    target.ivWomen = Utils.castView(view, R.id.iv_woman, "field 'ivWomen'", ImageView.class);
    ivWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'etNick'", EditText.class);
    target.etBirthday = Utils.findRequiredViewAsType(source, R.id.et_birthday, "field 'etBirthday'", TextView.class);
    target.birthdayDay = Utils.findRequiredViewAsType(source, R.id.tv_birthday_day, "field 'birthdayDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_birthday, "field 'layoutBirthday' and method 'onViewClicked'");
    target.layoutBirthday = Utils.castView(view, R.id.layout_birthday, "field 'layoutBirthday'", LinearLayout.class);
    layoutBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next_register, "field 'ivNextRegister' and method 'onViewClicked'");
    target.ivNextRegister = Utils.castView(view, R.id.iv_next_register, "field 'ivNextRegister'", ImageView.class);
    ivNextRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back, privacy and register are click targets only: a listener and a kept reference are set,
    // but no activity field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoRegisterActivity target = this.target;
    // A second unbind throws rather than passing silently, because the first call set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding the views of a layout that has been torn
    // down.
    target.mTitle = null;
    target.mCheckBox = null;
    target.ivMan = null;
    target.ivWomen = null;
    target.etNick = null;
    target.etBirthday = null;
    target.birthdayDay = null;
    target.layoutBirthday = null;
    target.ivNextRegister = null;
    target.ivHeader = null;

    // Each listener is removed before the kept reference is dropped, because the listeners capture
    // the activity through target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivManView.setOnClickListener(null);
    ivManView = null;
    ivWomanView.setOnClickListener(null);
    ivWomanView = null;
    layoutBirthdayView.setOnClickListener(null);
    layoutBirthdayView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivNextRegisterView.setOnClickListener(null);
    ivNextRegisterView = null;
  }
}
