/*
 * Connects an InfoEditActivity to its layout. The constructor looks up each required view by id
 * and stores the header, nick, mobile, date, sex and birthday rows and the title text in the
 * activity's fields. It attaches a debouncing click listener to eight of the views, and each
 * listener forwards the click to the activity's single onViewClicked handler. The views behind
 * those listeners are also kept in this object's fields so that unbind can detach them. Binding
 * happens once, before the fields are read, and unbind reverses it exactly once.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

public class InfoEditActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the binding has already been
   * released.
   */
  private InfoEditActivity target;

  /**
   * Holds the raw view apart from the typed activity field, so unbind can still remove its
   * listener after the activity field has been cleared.
   */
  private View superHeaderView;

  private View superNickView;

  private View superMobileView;

  private View superDateView;

  private View superSexView;

  private View superBirthdayView;

  private View ivBackView;

  private View tvSaveView;

  public InfoEditActivity_ViewBinding(InfoEditActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public InfoEditActivity_ViewBinding(final InfoEditActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view is not a
    // SuperTextView; the description string names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.super_header, "field 'superHeader' and method 'onViewClicked'");
    target.superHeader = Utils.castView(view, R.id.super_header, "field 'superHeader'", SuperTextView.class);
    superHeaderView = view;
    // The debouncing listener drops a click that arrives too soon after a previous one, so a
    // double tap reaches onViewClicked once; the handler tells the rows apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_nick, "field 'superNick' and method 'onViewClicked'");
    target.superNick = Utils.castView(view, R.id.super_nick, "field 'superNick'", SuperTextView.class);
    superNickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_mobile, "field 'superMobile' and method 'onViewClicked'");
    target.superMobile = Utils.castView(view, R.id.super_mobile, "field 'superMobile'", SuperTextView.class);
    superMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mTitle is only stored, with no click listener, so it needs no separate view field.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.super_date, "field 'superDate' and method 'onViewClicked'");
    target.superDate = Utils.castView(view, R.id.super_date, "field 'superDate'", SuperTextView.class);
    superDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_sex, "field 'superSex' and method 'onViewClicked'");
    target.superSex = Utils.castView(view, R.id.super_sex, "field 'superSex'", SuperTextView.class);
    superSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_birthday, "field 'superBirthday' and method 'onViewClicked'");
    target.superBirthday = Utils.castView(view, R.id.super_birthday, "field 'superBirthday'", SuperTextView.class);
    superBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back and save views have no activity field; only their listeners are bound, and the
    // views are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InfoEditActivity target = this.target;
    // A second unbind fails here rather than dereferencing view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.superHeader = null;
    target.superNick = null;
    target.superMobile = null;
    target.mTitle = null;
    target.superDate = null;
    target.superSex = null;
    target.superBirthday = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity.
    superHeaderView.setOnClickListener(null);
    superHeaderView = null;
    superNickView.setOnClickListener(null);
    superNickView = null;
    superMobileView.setOnClickListener(null);
    superMobileView = null;
    superDateView.setOnClickListener(null);
    superDateView = null;
    superSexView.setOnClickListener(null);
    superSexView = null;
    superBirthdayView.setOnClickListener(null);
    superBirthdayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
