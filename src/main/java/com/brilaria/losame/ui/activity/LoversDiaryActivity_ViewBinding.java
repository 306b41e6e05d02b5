/*
 * Binds LoversDiaryActivity's views. Ten fields are looked up by id, and debounced click listeners
 * on four ids all forward to the one onViewClicked method. unbind nulls every field, removes each
 * listener and then calls the base class. Calling unbind a second time throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.DragFloatActionButton;

public class LoversDiaryActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoversDiaryActivity target;

  /**
   * Views with click listeners are kept so unbind can detach them. ll_select_day and
   * ll_go_create_wish have no activity field, so only these references hold them.
   */
  private View selectMsgView;

  private View floatingView;

  private View selectDayView;

  private View goCreateWishView;

  public LoversDiaryActivity_ViewBinding(LoversDiaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoversDiaryActivity_ViewBinding(final LoversDiaryActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws when the id is absent from the layout or the view has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mLlEmptyDiaryList = Utils.findRequiredViewAsType(source, R.id.ll_empty_diary_list, "field 'mLlEmptyDiaryList'", LinearLayout.class);
    target.mLlDiaryList = Utils.findRequiredViewAsType(source, R.id.ll_lovers_diary, "field 'mLlDiaryList'", LinearLayout.class);
    target.mRefreshData = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'mRefreshData'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTitleDate = Utils.findRequiredViewAsType(source, R.id.tv_title_date, "field 'mTvTitleDate'", TextView.class);
    target.mLlSelectDiaryBg = Utils.findRequiredViewAsType(source, R.id.ll_select_diary_bg, "field 'mLlSelectDiaryBg'", LinearLayout.class);
    View view;
    // ll_select_diary_msg is both a field and a click source, so it is found once and cast to
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_select_diary_msg, "field 'mLlSelectMsg' and method 'onViewClicked'");
    target.mLlSelectMsg = Utils.castView(view, R.id.ll_select_diary_msg, "field 'mLlSelectMsg'", LinearLayout.class);
    selectMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAllSelect = Utils.findRequiredViewAsType(source, R.id.tv_all_select, "field 'mAllSelect'", TextView.class);
    // The floating button is cast to DragFloatActionButton, and its clicks go to the same
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.floating, "field 'mFloating' and method 'onViewClicked'");
    target.mFloating = Utils.castView(view, R.id.floating, "field 'mFloating'", DragFloatActionButton.class);
    floatingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These last two ids are only click sources, with no field to assign.
    view = Utils.findRequiredView(source, R.id.ll_select_day, "method 'onViewClicked'");
    selectDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_go_create_wish, "method 'onViewClicked'");
    goCreateWishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoversDiaryActivity target = this.target;
    // Fails fast when bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mLlEmptyDiaryList = null;
    target.mLlDiaryList = null;
    target.mRefreshData = null;
    target.mRecyclerView = null;
    target.mTvTitleDate = null;
    target.mLlSelectDiaryBg = null;
    target.mLlSelectMsg = null;
    target.mAllSelect = null;
    target.mFloating = null;

    // Listeners are removed before the references are dropped, so the click handlers no longer
    // hold the activity.
    selectMsgView.setOnClickListener(null);
    selectMsgView = null;
    floatingView.setOnClickListener(null);
    floatingView = null;
    selectDayView.setOnClickListener(null);
    selectDayView = null;
    goCreateWishView.setOnClickListener(null);
    goCreateWishView = null;

    // Base bindings are released only after this class's own views.
    super.unbind();
  }
}
