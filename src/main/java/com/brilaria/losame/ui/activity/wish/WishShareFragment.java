/*
 * Shows one wish as a full-screen dialog card that cannot be cancelled by back press or outside
 * touch, and lets the user share the card through four share buttons or close it. The wish is
 * stored in the arguments Bundle by newInstance and read back in onCreate. initData renders it
 * from onActivityCreated, which runs after onCreateView has inflated the layout and bound the view
 * fields. Image URLs are built by putting a domain string from shared preferences in front of each
 * relative path. Every share button hands the same two card layouts to ShareUtlis, so what those
 * layouts show is what gets shared.
 */
package com.brilaria.losame.ui.activity.wish;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brilaria.losame.R;
import com.brilaria.losame.utils.ShareUtlis;
import com.brilaria.losame.utils.SpfUtils;

/**
 * Dialog that shows a wish as a shareable card.
 * Use the {@link WishShareFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WishShareFragment extends DialogFragment {
    /**
     * Bundle key under which newInstance stores the wish and onCreate reads it back.
     */
    private static final String ARG_PARAM1 = "param1";
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desx)
    TextView tvDesx;
    @BindView(R.id.tv_created_date)
    TextView tvCreatedDate;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_qqzone)
    TextView tvQqzone;
    @BindView(R.id.tv_share_friend)
    TextView tvShareFriend;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.layout_bg)
    RelativeLayout layoutBg;
    @BindView(R.id.layout_share_top)
    LinearLayout layoutShareTop;
    @BindView(R.id.layout_share_bottom)
    RelativeLayout layoutShareBottom;
    @BindView(R.id.layout_share)
    LinearLayout layoutShare;
    @BindView(R.id.share_qr)
    ImageView shareQr;
    /**
     * Wish being displayed. It stays null if the fragment was created without arguments, and
     * initData uses it without a check, so the fragment must be created through newInstance.
     */
    private WishBean.DataBean mWishBean;
    private String mParam2;

    private OnFragmentInteractionListener mListener;

    public WishShareFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param wishBean Parameter 1.
     * @return A new instance of fragment WishShareFragment.
     */
    public static WishShareFragment newInstance(WishBean.DataBean wishBean) {
        WishShareFragment fragment = new WishShareFragment();
        Bundle args = new Bundle();
        // The bean is stored as a Serializable argument, so it is restored along with the
        // arguments when the fragment is recreated.
        args.putSerializable(ARG_PARAM1, wishBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog title bar and applies the app's dialog theme. setStyle only takes
        // effect before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.All_AlertDialog);
        if (getArguments() != null) {
            mWishBean = (WishBean.DataBean) getArguments().getSerializable(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_wish_share, container, false);//加载分享界面
        Window window = getDialog().getWindow();//拿到窗口对象，点击窗口以外部是否可以撤销隐藏
        if (window != null) {
            // The window fills the screen but keeps 45 px of padding on the left and right, so the
            // card does not touch the screen edges.
            window.getDecorView().setPadding(45, 0, 45, 0);
            WindowManager.LayoutParams windowParams = window.getAttributes();
            windowParams.gravity = Gravity.CENTER;
            windowParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            windowParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(windowParams);
            // Both back-press and outside-touch cancellation are disabled, so the close icon
            // handled in onViewClicked is the only way to dismiss the dialog.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);//点击周围不可取消
        }
        // Binding has to happen here, after inflation, because initData later writes into these
        // fields.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views already exist when initData fills them.
        initData();
    }

    private void initData() {
        // Prefix for every image URL below. Each path is appended by plain string concatenation,
        // e.g. prefix P and head_portrait "a.png" load P + "a.png".
        String domainUpload = SpfUtils.getString("upload_domain");
        // This value is appended to the upload domain to form the QR-code image URL.
        String domainDown = SpfUtils.getString("download_qrcode");
        // The avatar is cropped to a circle and falls back to normal_header if loading fails. Both
        // the original and the transformed image are cached on disk.
        RequestOptions options = RequestOptions.circleCropTransform()
                .circleCrop()
                .error(R.drawable.normal_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(getActivity())
                .load(domainUpload + mWishBean.getHead_portrait())
                .apply(options)
                .into(ivHeader);
        Glide.with(getActivity())
                .load(domainUpload + domainDown)
                .into(shareQr);
        tvTitle.setText(mWishBean.getTitle());
        tvCreatedDate.setText(mWishBean.getCreated_at());
        tvDesx.setText(mWishBean.getAlt());
        // Options for the background picture: find_bg on error, scaled to fit inside the view,
        // with corners rounded by 7 px.
        RequestOptions mGlideOptions = RequestOptions
                .errorOf(R.drawable.find_bg)
                .optionalCenterInside()
                .optionalTransform(new RoundedCorners(7));
        // The image is loaded into a custom target instead of an ImageView because it becomes the
        // background of the whole card container, layoutBg.
        Glide.with(getActivity()).load(domainUpload + mWishBean.getPic()).apply(mGlideOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                layoutBg.setBackground(resource);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback for interaction events from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Every share call receives the top and bottom card layouts. Within each pair of buttons using
     * the same ShareUtlis method, the only difference is the first boolean.
     */
    @OnClick({R.id.tv_wechat, R.id.tv_qq, R.id.tv_qqzone, R.id.tv_share_friend, R.id.iv_close})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_wechat:
                ShareUtlis.shareImage(false, layoutShareTop, layoutShareBottom, null);//分享微信好友
                break;
            case R.id.tv_qq:
                ShareUtlis.shareToImageQQ(true, getActivity(), layoutShareTop, layoutShareBottom, null);//分享QQ好友
                break;
            case R.id.tv_qqzone:
                ShareUtlis.shareToImageQQ(false, getActivity(), layoutShareTop, layoutShareBottom, null);//分享QQ空间
                break;
            case R.id.tv_share_friend:
                ShareUtlis.shareImage(true, layoutShareTop, layoutShareBottom, null);//分享朋友圈
                break;
            case R.id.iv_close:
                dismiss();
                break;
        }
    }
}
