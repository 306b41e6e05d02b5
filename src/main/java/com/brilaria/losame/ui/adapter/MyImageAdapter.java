/*
 * Pages through a list of photo entries for PhotoLookOverActivity, one page per entry. Each page
 * inflates item_lovers_picture and loads upload_domain plus the entry's url into a PhotoView. It
 * shows a play icon for type 2 entries and posts a Photo_Look_Over_Flag EventMessage on the
 * default EventBus when the photo is tapped.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.photoview.OnPhotoTapListener;
import com.luck.picture.lib.photoview.PhotoView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.PictureDetailBean;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.PhotoLookOverActivity;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MyImageAdapter extends PagerAdapter {

    public static final String TAG = MyImageAdapter.class.getSimpleName();
    private List<PictureDetailBean.DataBean.PhotosBean> imageUrls;
    private Context mContext;
    private View rootView;
    private PhotoLookOverActivity activity;
    /**
     * These fields are overwritten by each instantiateItem call, so they refer to the most
     * recently created page.
     */
    private PhotoView mPhotoView;
    private ImageView mPlayerIcon;

    public MyImageAdapter(List<PictureDetailBean.DataBean.PhotosBean> imageUrls, PhotoLookOverActivity activity,Context mContext) {
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // The key that instantiateItem returns is the page view itself, so an identity comparison
        // is enough.
        return view == o;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE makes ViewPager destroy and rebuild every page on
        // notifyDataSetChanged, so list changes always show.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page is inflated without a parent and added to the container below, once the image
        // load has been started.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_lovers_picture, null);
        PictureDetailBean.DataBean.PhotosBean bean = imageUrls.get(position);
        xLog.e("imageUrls-----" + bean);
        mPhotoView = (PhotoView) view.findViewById(R.id.photo_view);
        mPlayerIcon = (ImageView) view.findViewById(R.id.iv_player_icon);

        // The image path is plain concatenation: with upload_domain "d/" and url "p.jpg", the
        // loaded path is "d/p.jpg".
        String uploadDomain = SpfUtils.getString("upload_domain");
        xLog.e("infoBean.type-----" + bean.type);
        if (bean.type == 2) {
            mPlayerIcon.setVisibility(View.VISIBLE);
        } else {
            mPlayerIcon.setVisibility(View.GONE);
        }

        RequestOptions requestOptions = RequestOptions.
                errorOf(R.drawable.find_bg)
                .dontAnimate()
                .optionalCenterInside()
                .optionalTransform(new RoundedCorners(7));

        xLog.e("imgLoad + url-----"+uploadDomain + bean.url);
        Tools.loadImageRule(activity,mPhotoView,uploadDomain + bean.url,R.raw.indicator_verybig,R.raw.indicator_verybig);
        container.addView(view);
        mPhotoView.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                Log.e(TAG, "-----------onClick: ");
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Photo_Look_Over_Flag));
            }
        });
        return view;
    }
}
