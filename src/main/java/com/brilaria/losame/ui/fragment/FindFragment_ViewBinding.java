/*
 * Connects FindFragment's fields and its onViewClicked handler to the views of its layout, and
 * releases them later. The constructor looks up each required id in the source view and stores the
 * typed view in the fragment field. For the nine clickable entries it also keeps the raw view and
 * installs a debouncing listener that forwards the tapped view to onViewClicked. unbind may run
 * only once: it clears every fragment field and listener so the fragment no longer holds the view
 * hierarchy.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  /**
   * Raw views kept only so unbind can remove their listeners; superPhotoView has no matching
   * fragment field.
   */
  private View superMemorialView;
  private View superAssistantView;
  private View superWishView;
  private View superHintView;
  private View superGuardView;
  private View superSafeView;
  private View superTrackView;
  private View superClockView;
  private View superPhotoView;

  public FindFragment_ViewBinding(final FindFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method given in the string when
    // the id is missing from the layout, so layout ids and fragment bindings must stay in step.
    view = Utils.findRequiredView(source, R.id.super_memorial, "field 'superMemorial' and method 'onViewClicked'");
    // castView checks that the found view is a SuperTextView; a different widget type in the
    // layout throws instead of being assigned.
    target.superMemorial = Utils.castView(view, R.id.super_memorial, "field 'superMemorial'", SuperTextView.class);
    superMemorialView = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a quick double tap cannot open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_assistant, "field 'superAssistant' and method 'onViewClicked'");
    target.superAssistant = Utils.castView(view, R.id.super_assistant, "field 'superAssistant'", SuperTextView.class);
    superAssistantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_wish, "field 'superWish' and method 'onViewClicked'");
    target.superWish = Utils.castView(view, R.id.super_wish, "field 'superWish'", SuperTextView.class);
    superWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_hint, "field 'superHint' and method 'onViewClicked'");
    target.superHint = Utils.castView(view, R.id.super_hint, "field 'superHint'", SuperTextView.class);
    superHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_guard, "field 'superGuard' and method 'onViewClicked'");
    target.superGuard = Utils.castView(view, R.id.super_guard, "field 'superGuard'", SuperTextView.class);
    superGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_safe, "field 'superSafe' and method 'onViewClicked'");
    target.superSafe = Utils.castView(view, R.id.super_safe, "field 'superSafe'", SuperTextView.class);
    superSafeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_track, "field 'superTrack' and method 'onViewClicked'");
    target.superTrack = Utils.castView(view, R.id.super_track, "field 'superTrack'", SuperTextView.class);
    superTrackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_clock, "field 'superClock' and method 'onViewClicked'");
    target.superClock = Utils.castView(view, R.id.super_clock, "field 'superClock'", SuperTextView.class);
    superClockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two rows need no listener, so they are found and typed in one call.
    target.mLlLocation = Utils.findRequiredViewAsType(source, R.id.ll_super_location, "field 'mLlLocation'", LinearLayout.class);
    target.mLlGone = Utils.findRequiredViewAsType(source, R.id.ll_lovers_gone, "field 'mLlGone'", LinearLayout.class);
    // super_photo is bound for clicks only; the fragment has no field for it, but the view must
    // still exist in the layout.
    view = Utils.findRequiredView(source, R.id.super_photo, "method 'onViewClicked'");
    superPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any FindFragment code that touches these fields meets null.
    target.superMemorial = null;
    target.superAssistant = null;
    target.superWish = null;
    target.superHint = null;
    target.superGuard = null;
    target.superSafe = null;
    target.superTrack = null;
    target.superClock = null;
    target.mLlLocation = null;
    target.mLlGone = null;

    // Each listener is removed before its view is dropped, which breaks the link from the view
    // back to the fragment through the forwarding listener.
    superMemorialView.setOnClickListener(null);
    superMemorialView = null;
    superAssistantView.setOnClickListener(null);
    superAssistantView = null;
    superWishView.setOnClickListener(null);
    superWishView = null;
    superHintView.setOnClickListener(null);
    superHintView = null;
    superGuardView.setOnClickListener(null);
    superGuardView = null;
    superSafeView.setOnClickListener(null);
    superSafeView = null;
    superTrackView.setOnClickListener(null);
    superTrackView = null;
    superClockView.setOnClickListener(null);
    superClockView = null;
    superPhotoView.setOnClickListener(null);
    superPhotoView = null;
  }
}
