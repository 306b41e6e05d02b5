/*
 * Binds CreateNewWishActivity's views into its annotated fields by id and wires the image area's
 * clicks to onViewClicked through a debounced listener. unbind clears those fields and the
 * listener; the parent binding handles the base activity's own views.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class CreateNewWishActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private CreateNewWishActivity target;

  private View layoutImageView;

  public CreateNewWishActivity_ViewBinding(CreateNewWishActivity target) {
    // Without an explicit root view, the window's decor view is used as the view to search.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewWishActivity_ViewBinding(final CreateNewWishActivity target, View source) {
    super(target, source);

    this.target = target;

    // A required lookup fails at once if the layout lacks the id or the view is not of the
    // expected type.
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edDesc = Utils.findRequiredViewAsType(source, R.id.ed_desc, "field 'edDesc'", EditText.class);
    View view;
    // The single view lookup is used for both the layoutImage field and the click handler, and is
    // kept in layoutImageView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.layout_image, "field 'layoutImage' and method 'onViewClicked'");
    target.layoutImage = Utils.castView(view, R.id.layout_image, "field 'layoutImage'", RelativeLayout.class);
    layoutImageView = view;
    // The debouncing listener drops a rapid second tap, so one burst of taps starts only one
    // permission request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mWishTitleNum = Utils.findRequiredViewAsType(source, R.id.tv_wish_title_num, "field 'mWishTitleNum'", TextView.class);
    target.mWishContentNum = Utils.findRequiredViewAsType(source, R.id.tv_wish_content_num, "field 'mWishContentNum'", TextView.class);
    target.mWishImg = Utils.findRequiredViewAsType(source, R.id.iv_wish_img, "field 'mWishImg'", ImageView.class);
  }

  @Override
  public void unbind() {
    CreateNewWishActivity target = this.target;
    // target is cleared on the first call, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edTitle = null;
    target.edDesc = null;
    target.layoutImage = null;
    target.mWishTitleNum = null;
    target.mWishContentNum = null;
    target.mWishImg = null;

    // Removing the listener drops the lambda's reference to the activity before the stored view is
    // released.
    layoutImageView.setOnClickListener(null);
    layoutImageView = null;

    super.unbind();
  }
}
