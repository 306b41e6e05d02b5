/*
 * Binds the search-add screen's views for `SearchAddActivity`. The constructor looks up each
 * required view under the root, assigns it into the activity's package-private fields, and wires
 * three clickable views to `onViewClicked` through debouncing listeners. `unbind` reverses all of
 * this. It must be called at most once after construction: a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.custom.PowerfulEditText;

public class SearchAddActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by `unbind`, and that null doubles as the "already cleared" flag.
   */
  private SearchAddActivity target;

  /**
   * The click-target views are kept so `unbind` can detach their listeners.
   */
  private View layoutAddClickView;
  private View tvCancelView;
  private View tvAddContactView;

  public SearchAddActivity_ViewBinding(SearchAddActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchAddActivity_ViewBinding(final SearchAddActivity target, View source) {
    this.target = target;

    View view;
    // `findRequired*` throws with the given description if the id is absent or has the wrong type.
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", PowerfulEditText.class);
    // `layout_add` is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.layout_add, "field 'layoutAdd' and method 'onViewClicked'");
    target.layoutAdd = Utils.castView(view, R.id.layout_add, "field 'layoutAdd'", LinearLayout.class);
    layoutAddClickView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the click to
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.layoutContact = Utils.findRequiredViewAsType(source, R.id.layout_contact, "field 'layoutContact'", RelativeLayout.class);
    target.addPhone = Utils.findRequiredViewAsType(source, R.id.add_phone, "field 'addPhone'", TextView.class);
    // `tv_cancel` and `tv_addContact` are click targets only, with no matching fields.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_addContact, "method 'onViewClicked'");
    tvAddContactView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    SearchAddActivity target = this.target;
    // Guards against a second `unbind`.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.layoutAdd = null;
    target.layoutContact = null;
    target.addPhone = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    layoutAddClickView.setOnClickListener(null);
    layoutAddClickView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvAddContactView.setOnClickListener(null);
    tvAddContactView = null;
  }
}
