/*
 * ButterKnife view binding for LoversPhotoDetailActivity. The constructor looks up eight views
 * into the activity's fields and attaches click listeners to seven views, each calling the same
 * onViewClicked with the tapped view. Two of the clickable views, the add-picture image and the
 * update-picture layout, are also stored in fields. The delete, select, download, move and cancel
 * layouts are found only to receive clicks. Every clickable view is kept in a private field so
 * unbind can detach its listener after clearing the activity's fields, and unbind throws on a
 * second call.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class LoversPhotoDetailActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private LoversPhotoDetailActivity target;

  /**
   * The seven View fields below hold the clickable views only so unbind can remove their
   * listeners.
   */
  private View addPictureView;

  private View updatePictureView;

  private View pictureDelView;

  private View pictureSelectView;

  private View pictureDownloadView;

  private View pictureMoveView;

  private View pictureCancelView;

  /**
   * Binds against the window's decor view.
   */
  public LoversPhotoDetailActivity_ViewBinding(LoversPhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoversPhotoDetailActivity_ViewBinding(final LoversPhotoDetailActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Lookups throw, naming the field, when a view is missing or of the wrong class, so the layout
    // must contain every id used here.
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    target.mPictureOperation = Utils.findRequiredViewAsType(source, R.id.ll_picture_operation, "field 'mPictureOperation'", LinearLayout.class);
    View view;
    // findRequiredView followed by castView lets one lookup serve both the mAddPicture field and
    // its click listener.
    view = Utils.findRequiredView(source, R.id.iv_add_picture, "field 'mAddPicture' and method 'onViewClicked'");
    target.mAddPicture = Utils.castView(view, R.id.iv_add_picture, "field 'mAddPicture'", ImageView.class);
    addPictureView = view;
    // Debounced: a second click arriving before the first has been handled is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The expandable list and its container are plain field bindings with no click handling here.
    target.listView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'listView'", ExpandableListView.class);
    target.mLlPicture = Utils.findRequiredViewAsType(source, R.id.ll_detail_list, "field 'mLlPicture'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_update_picture, "field 'mLlUpdatePicture' and method 'onViewClicked'");
    target.mLlUpdatePicture = Utils.castView(view, R.id.ll_update_picture, "field 'mLlUpdatePicture'", LinearLayout.class);
    updatePictureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPictureNum = Utils.findRequiredViewAsType(source, R.id.tv_picture_num, "field 'mPictureNum'", TextView.class);
    target.mPictureRestrict = Utils.findRequiredViewAsType(source, R.id.ll_picture_restrict, "field 'mPictureRestrict'", LinearLayout.class);
    // These five layouts have no activity field; the error description names only the
    // onViewClicked method, and the view is kept just for its listener.
    view = Utils.findRequiredView(source, R.id.ll_picture_del, "method 'onViewClicked'");
    pictureDelView = view;
    // Every listener passes the tapped view, so onViewClicked receives the view itself to tell the
    // buttons apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture_select, "method 'onViewClicked'");
    pictureSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture_download, "method 'onViewClicked'");
    pictureDownloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture_move, "method 'onViewClicked'");
    pictureMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture_cancel, "method 'onViewClicked'");
    pictureCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Reverses the constructor: it clears the activity's fields, then detaches and drops each
   * clickable view's listener, then releases the base binding.
   */
  @Override
  public void unbind() {
    LoversPhotoDetailActivity target = this.target;
    // A second call throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlEmpty = null;
    target.mPictureOperation = null;
    target.mAddPicture = null;
    target.listView = null;
    target.mLlPicture = null;
    target.mLlUpdatePicture = null;
    target.mPictureNum = null;
    target.mPictureRestrict = null;

    // Listeners are set to null before the views are dropped so the views stop holding the
    // anonymous listeners, which capture the activity.
    addPictureView.setOnClickListener(null);
    addPictureView = null;
    updatePictureView.setOnClickListener(null);
    updatePictureView = null;
    pictureDelView.setOnClickListener(null);
    pictureDelView = null;
    pictureSelectView.setOnClickListener(null);
    pictureSelectView = null;
    pictureDownloadView.setOnClickListener(null);
    pictureDownloadView = null;
    pictureMoveView.setOnClickListener(null);
    pictureMoveView = null;
    pictureCancelView.setOnClickListener(null);
    pictureCancelView = null;

    super.unbind();
  }
}
