/*
 * Binds the photo viewer screen's views into the fields of PhotoLookOverActivity and sends clicks
 * on nine views, covering the photo actions, the video actions and back, to the activity's single
 * onViewClicked method. The two-argument constructor does every lookup against a source view. The
 * one-argument form passes the window's decor view as that source. unbind must be called once
 * after binding: it nulls the activity's fields, detaches all nine click listeners, then hands off
 * to the base class, and a second call throws.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.PhotoViewPager;

public class PhotoLookOverActivity_ViewBinding extends BaseAllActivity_ViewBinding {
    /**
     * Holds the activity so unbind can reach its fields; it becomes null after unbind, which is
     * how a repeated unbind is detected.
     */
    private PhotoLookOverActivity target;
    /**
     * Each of these nine fields keeps a clickable view found in the constructor, so that unbind
     * can remove its listener; for ll_picture_move this is the only reference, since the activity
     * has no field for it.
     */
    private View view7f09038a;
    private View view7f0903a7;
    private View view7f0903a6;
    private View view7f0903a8;
    private View view7f0903cf;
    private View view7f0903d1;
    private View view7f0903d0;
    private View view7f090348;
    private View view7f0903a9;

    public PhotoLookOverActivity_ViewBinding(PhotoLookOverActivity target) {
        // Searches the whole window, so the activity's content must already be set, or the
        // required lookups below find nothing and throw.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoLookOverActivity_ViewBinding(final PhotoLookOverActivity target, View source) {
        // The base binding runs first, so its bindings exist before the ones below are added.
        super(target, source);

        this.target = target;

        // A missing id or a view of another class makes this throw; the quoted text only names the
        // field in that error message.
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_photo, "field 'mViewPager'", PhotoViewPager.class);
        target.mTvImageCount = Utils.findRequiredViewAsType(source, R.id.tv_image_count, "field 'mTvImageCount'", TextView.class);
        target.mLlPictureOperation = Utils.findRequiredViewAsType(source, R.id.ll_picture_operation, "field 'mLlPictureOperation'", LinearLayout.class);
        // A view that is both a field and a click target is looked up once as a plain View and
        // then cast, so the field and the listener share one instance.
        View view = Utils.findRequiredView(source, R.id.ll_look_detail, "field 'mLlLookDetail' and method 'onViewClicked'");
        target.mLlLookDetail = Utils.castView(view, R.id.ll_look_detail, "field 'mLlLookDetail'", LinearLayout.class);
        view7f09038a = view;
        // A DebouncingOnClickListener ignores clicks that arrive before its posted re-enable has
        // run, so a rapid double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All nine listeners call this same method, so the activity has to tell the views
                // apart by the clicked view's id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picture_del, "field 'mLlPictureDel' and method 'onViewClicked'");
        target.mLlPictureDel = Utils.castView(view, R.id.ll_picture_del, "field 'mLlPictureDel'", LinearLayout.class);
        view7f0903a7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlTitleBar = Utils.findRequiredViewAsType(source, R.id.rl_titleBar, "field 'mLlTitleBar'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_picture_cover, "field 'mLlPictureCover' and method 'onViewClicked'");
        target.mLlPictureCover = Utils.castView(view, R.id.ll_picture_cover, "field 'mLlPictureCover'", LinearLayout.class);
        view7f0903a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_picture_download, "field 'mLlPictureDownload' and method 'onViewClicked'");
        target.mLlPictureDownload = Utils.castView(view, R.id.ll_picture_download, "field 'mLlPictureDownload'", LinearLayout.class);
        view7f0903a8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLlPhotoVideo = Utils.findRequiredViewAsType(source, R.id.ll_photo_video, "field 'mLlPhotoVideo'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_video_del, "field 'mLlVideoDel' and method 'onViewClicked'");
        target.mLlVideoDel = Utils.castView(view, R.id.ll_video_del, "field 'mLlVideoDel'", LinearLayout.class);
        view7f0903cf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_move, "field 'mLlVideoMove' and method 'onViewClicked'");
        target.mLlVideoMove = Utils.castView(view, R.id.ll_video_move, "field 'mLlVideoMove'", LinearLayout.class);
        view7f0903d1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_video_download, "field 'mLlVideoDownload' and method 'onViewClicked'");
        target.mLlVideoDownload = Utils.castView(view, R.id.ll_video_download, "field 'mLlVideoDownload'", LinearLayout.class);
        view7f0903d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Back is also routed through onViewClicked and has no handler of its own, so any back
        // behaviour lives in the activity's switch.
        view = Utils.findRequiredView(source, R.id.ll_back, "field 'mBack' and method 'onViewClicked'");
        target.mBack = Utils.castView(view, R.id.ll_back, "field 'mBack'", LinearLayout.class);
        view7f090348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This view is only a click target: no field is assigned, and view7f0903a9 is kept just so
        // unbind can clear its listener.
        view = Utils.findRequiredView(source, R.id.ll_picture_move, "method 'onViewClicked'");
        view7f0903a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the field to a local so it can be cleared before the teardown; a second call then
        // sees null and throws.
        PhotoLookOverActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing these fields drops the activity's references into the view tree, so the views
        // are no longer reachable through the activity after unbind.
        target.mViewPager = null;
        target.mTvImageCount = null;
        target.mLlPictureOperation = null;
        target.mLlLookDetail = null;
        target.mLlPictureDel = null;
        target.mLlTitleBar = null;
        target.mLlPictureCover = null;
        target.mLlPictureDownload = null;
        target.mLlPhotoVideo = null;
        target.mLlVideoDel = null;
        target.mLlVideoMove = null;
        target.mLlVideoDownload = null;
        target.mBack = null;

        // Each anonymous listener captures target, so removing the listeners also removes the path
        // from the views back to the activity.
        view7f09038a.setOnClickListener(null);
        view7f09038a = null;
        view7f0903a7.setOnClickListener(null);
        view7f0903a7 = null;
        view7f0903a6.setOnClickListener(null);
        view7f0903a6 = null;
        view7f0903a8.setOnClickListener(null);
        view7f0903a8 = null;
        view7f0903cf.setOnClickListener(null);
        view7f0903cf = null;
        view7f0903d1.setOnClickListener(null);
        view7f0903d1 = null;
        view7f0903d0.setOnClickListener(null);
        view7f0903d0 = null;
        view7f090348.setOnClickListener(null);
        view7f090348 = null;
        view7f0903a9.setOnClickListener(null);
        view7f0903a9 = null;

        // The base teardown runs last, the reverse of the constructor, where the base ran first.
        super.unbind();
    }
}
