/*
 * Binds the picture detail screen: thirteen views go into fields of PictureDetailActivity, and
 * debounced click listeners are attached to seven views, all of which call the activity's
 * onViewClicked. Two of the clickable views, iv_add_picture and ll_update_picture, also become
 * fields. The other five are kept only in this class. The constructor runs the base binding first,
 * and unbind reverses the work in the opposite order, with the base class last; a second unbind
 * throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.ExpandableListView.SExpandableListView;
import com.brilaria.losame.widget.MyProgressBar;

public class PictureDetailActivity_ViewBinding extends BaseAllActivity_ViewBinding {
    /**
     * Becomes null after unbind; the null check at the start of unbind relies on this to reject a
     * second call.
     */
    private PictureDetailActivity target;
    /**
     * These seven fields exist only so unbind can detach listeners; ll_picture_del,
     * ll_picture_select, ll_picture_download, ll_picture_move and ll_picture_cancel have no field
     * in the activity, so this class holds their only reference here.
     */
    private View view7f090242;
    private View view7f0903ca;
    private View view7f0903a7;
    private View view7f0903ac;
    private View view7f0903a8;
    private View view7f0903a9;
    private View view7f0903a5;

    public PictureDetailActivity_ViewBinding(PictureDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public PictureDetailActivity_ViewBinding(final PictureDetailActivity target, View source) {
        // The base binding is done before any of this screen's views are bound.
        super(target, source);

        this.target = target;

        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mPictureOperation = Utils.findRequiredViewAsType(source, R.id.ll_picture_operation, "field 'mPictureOperation'", LinearLayout.class);
        // Looked up once as a plain View and then cast, so the mAddPicture field and the click
        // listener refer to the same instance.
        View view = Utils.findRequiredView(source, R.id.iv_add_picture, "field 'mAddPicture' and method 'onViewClicked'");
        target.mAddPicture = Utils.castView(view, R.id.iv_add_picture, "field 'mAddPicture'", ImageView.class);
        view7f090242 = view;
        // The debouncing listener drops clicks that come before its posted re-enable runs, so
        // rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The lookup throws if ex_list_view is missing or is not an SExpandableListView, so the
        // layout and the field type have to change together.
        target.listView = Utils.findRequiredViewAsType(source, R.id.ex_list_view, "field 'listView'", SExpandableListView.class);
        target.mLlPicture = Utils.findRequiredViewAsType(source, R.id.ll_detail_list, "field 'mLlPicture'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_update_picture, "field 'mLlUpdatePicture' and method 'onViewClicked'");
        target.mLlUpdatePicture = Utils.castView(view, R.id.ll_update_picture, "field 'mLlUpdatePicture'", LinearLayout.class);
        view7f0903ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mPictureNum = Utils.findRequiredViewAsType(source, R.id.tv_picture_num, "field 'mPictureNum'", TextView.class);
        target.mPictureRestrict = Utils.findRequiredViewAsType(source, R.id.ll_picture_restrict, "field 'mPictureRestrict'", LinearLayout.class);
        // The same typed lookup applies to the custom MyProgressBar; a plain progress bar at this
        // id would make binding fail.
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_current_uploading, "field 'mProgressBar'", MyProgressBar.class);
        target.mBeLoadingNum = Utils.findRequiredViewAsType(source, R.id.tv_be_loading, "field 'mBeLoadingNum'", TextView.class);
        target.mLlUpdateReveal = Utils.findRequiredViewAsType(source, R.id.ll_uploading, "field 'mLlUpdateReveal'", LinearLayout.class);
        target.mLlLoadingError = Utils.findRequiredViewAsType(source, R.id.ll_loading_error, "field 'mLlLoadingError'", LinearLayout.class);
        target.mTvLoadingError = Utils.findRequiredViewAsType(source, R.id.tv_loading_error, "field 'mTvLoadingError'", TextView.class);
        // From here on the views are click targets only; the description names just the method,
        // because no field receives them.
        view = Utils.findRequiredView(source, R.id.ll_picture_del, "method 'onViewClicked'");
        view7f0903a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picture_select, "method 'onViewClicked'");
        view7f0903ac = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picture_download, "method 'onViewClicked'");
        view7f0903a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picture_move, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picture_cancel, "method 'onViewClicked'");
        view7f0903a5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Takes a local copy so the field can be nulled before the teardown, and a repeated call
        // is stopped with an exception.
        PictureDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All thirteen fields are cleared so the activity no longer holds views from the tree
        // after unbind.
        target.mLlEmpty = null;
        target.mPictureOperation = null;
        target.mAddPicture = null;
        target.listView = null;
        target.mLlPicture = null;
        target.mLlUpdatePicture = null;
        target.mPictureNum = null;
        target.mPictureRestrict = null;
        target.mProgressBar = null;
        target.mBeLoadingNum = null;
        target.mLlUpdateReveal = null;
        target.mLlLoadingError = null;
        target.mTvLoadingError = null;

        // Removing each listener breaks the link from the view back to the activity, which every
        // anonymous listener captures as target.
        view7f090242.setOnClickListener(null);
        view7f090242 = null;
        view7f0903ca.setOnClickListener(null);
        view7f0903ca = null;
        view7f0903a7.setOnClickListener(null);
        view7f0903a7 = null;
        view7f0903ac.setOnClickListener(null);
        view7f0903ac = null;
        view7f0903a8.setOnClickListener(null);
        view7f0903a8 = null;
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;
        view7f0903a5.setOnClickListener(null);
        view7f0903a5 = null;

        // Base teardown comes last, mirroring the constructor, where the base binding ran first.
        super.unbind();
    }
}
