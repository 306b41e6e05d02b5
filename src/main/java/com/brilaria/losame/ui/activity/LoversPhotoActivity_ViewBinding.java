/*
 * ButterKnife view binding for LoversPhotoActivity. It looks up the photo list, the photo count
 * text, the empty-state layout, the refresh header and footer, and the SmartRefreshLayout in the
 * given root, and stores each in the activity's fields. It attaches no click handlers. unbind
 * clears those fields and throws if called twice.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class LoversPhotoActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoversPhotoActivity target;

  /**
   * Uses the window's decor view as the lookup root.
   */
  public LoversPhotoActivity_ViewBinding(LoversPhotoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoversPhotoActivity_ViewBinding(LoversPhotoActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the
    // expected class.
    target.mLoversPhoto = Utils.findRequiredViewAsType(source, R.id.lovers_photo_list, "field 'mLoversPhoto'", LRecyclerView.class);
    target.mLoversPhotoNum = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'mLoversPhotoNum'", TextView.class);
    target.mEmptyPhoto = Utils.findRequiredViewAsType(source, R.id.ll_empty_photo, "field 'mEmptyPhoto'", LinearLayout.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.pager_mall_list_head, "field 'mHeader'", ClassicsHeader.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.pager_mall_list_foot, "field 'mFooter'", ClassicsFooter.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pager_mall_list_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LoversPhotoActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoversPhoto = null;
    target.mLoversPhotoNum = null;
    target.mEmptyPhoto = null;
    target.mHeader = null;
    target.mFooter = null;
    target.mSmartRefreshLayout = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
