/*
 * Runs the screen for creating a new wish or editing an existing one, with a title, a short
 * description and one picture. initViews turns the optional JSON extra "wish_detail" into
 * dataBean, whose presence switches on edit mode. initData fetches a Qiniu upload token and key,
 * and in edit mode pre-fills the fields and shows the stored picture. Tapping the image area asks
 * for permissions, offers camera or gallery through PictureSelector, and uploads the chosen file.
 * The returned remote key goes into imageKey, which the title-bar save button sends to the server
 * together with the text fields. The flow relies on initViews running before initData, because
 * initQiNiu reads dataBean.
 */
package com.brilaria.losame.ui.activity;

import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.WishDetailBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.utils.DensityUtil;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.GlideRoundTransform;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 创建或者编辑愿望
 */

public class CreateNewWishActivity extends BaseAllActivity {
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_desc)
    EditText edDesc;
    @BindView(R.id.layout_image)
    RelativeLayout layoutImage;
    @BindView(R.id.tv_wish_title_num)
    TextView mWishTitleNum;
    @BindView(R.id.tv_wish_content_num)
    TextView mWishContentNum;
    @BindView(R.id.iv_wish_img)
    ImageView mWishImg;

    /**
     * qiniuToken and key stay null until the upload-token request succeeds, iamgePath holds the
     * last local file chosen, and imageKey holds the remote key that is sent as "pic" on save.
     */
    private String qiniuToken, key, iamgePath, imageKey;
    private List<LocalMedia> localList = new ArrayList<>();
    /**
     * Null in create mode; in edit mode it supplies the id, title, alt and pic of the wish being
     * edited.
     */
    private WishDetailBean.DataBean dataBean;

    @Override
    protected int getContentResId() {
        return R.layout.activity_create_new_wish;
    }


    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.compile_wish_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.updateRightTxt(getString(R.string.compile_wish_save));
        tb.showRightTxt();
        // A non-null dataBean selects edit mode. Its pic seeds imageKey, so saving without picking
        // a new picture still passes the image check in getCreateWish.
        String data = getIntent().getStringExtra("wish_detail");
        dataBean = GsonUtils.jsonToBean(data, WishDetailBean.DataBean.class);
        if (dataBean != null) {
            if (!TextUtils.isEmpty(dataBean.pic)) {
                imageKey  = dataBean.pic;
            }
        }
    }

    @Override
    public void onRightTxtClick() {
        super.onRightTxtClick();
        // The title bar's right-hand text acts as the save button.
        getCreateWish();
    }

    @Override
    public void initData() {
        super.initData();
        // initQiNiu sets the pre-filled text before the watchers below are attached, so they do
        // not fire for it and the counters are set by hand there.
        initQiNiu();
        edTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xLog.e("onTextChanged---");
            }

            @Override
            public void afterTextChanged(Editable s) {
                xLog.e("afterTextChanged---");
                // The counter shows the raw length, spaces included; typing "abc" shows "3/10",
                // and clearing the field shows "0/10".
                if (!TextUtils.isEmpty(edTitle.getText().toString())) {
                    int num = s.length();
                    mWishTitleNum.setText(num + "/10");
                }else {
                    mWishTitleNum.setText("0/10");
                }
            }
        });
        edDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xLog.e("onTextChanged---");
            }

            @Override
            public void afterTextChanged(Editable s) {
                xLog.e("afterTextChanged---");
                // Same rule for the description with a limit of 50: typing 12 characters shows
                // "12/50".
                if (!TextUtils.isEmpty(edDesc.getText().toString())) {
                    int num = s.length();
                    mWishContentNum.setText(num + "/50");
                }else {
                    mWishContentNum.setText("0/50");
                }
            }
        });
    }

    /**
     * Only the image area is bound to this handler, so the switch has a single case.
     */
    @OnClick({R.id.layout_image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_image:
                checkMyPermission();
                break;
        }
    }

    /**
     * Does two jobs: it starts the asynchronous token request, then pre-fills the form in edit
     * mode right away, without waiting for the response.
     */
    private void initQiNiu() {
        String token = SpfUtils.getString("token");
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiService.POST_SERVICE(this, "https://app.example/api/upload/uploadimg", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                try {
                    // The token and key are read from the nested "data" object; on a JSON error
                    // both fields keep their previous values.
                    JSONObject jsonObject = data.getJSONObject("data");
                    qiniuToken = jsonObject.getString("token");
                    key = jsonObject.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so qiniuToken and key stay null, and updaterQuin then passes
            // those nulls to the upload.
            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
        if (dataBean != null) {
            getImg();
            edTitle.setText(dataBean.title);
            edDesc.setText(dataBean.alt);
            // Counters are filled in here because the text watchers are not registered yet when
            // setText runs.
            mWishTitleNum.setText(dataBean.title.length() + "/10");
            mWishContentNum.setText(dataBean.alt.length() + "/50");
        }
    }

    /**
     * Shows the saved picture in edit mode by loading the stored "upload_domain" prefix joined
     * with dataBean.pic, using corners rounded by 5dp converted to pixels.
     */
    private void getImg() {
        String path = SpfUtils.getString("upload_domain");
        int mRadious = DensityUtil.dip2px(CreateNewWishActivity.this, 5);
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(CreateNewWishActivity.this, mRadious, 0);
        glideRoundTransform.setExceptCorner(false, false, false, false);
        if (!TextUtils.isEmpty(dataBean.pic)) {
            // The empty-photo image serves as both the loading placeholder and the error image.
            Glide.with(this).load(path + dataBean.pic).dontAnimate().placeholder(R.mipmap.img_emtry_photo_bg).error(R.mipmap.img_emtry_photo_bg).transform(glideRoundTransform).into(mWishImg);
        } else {
            // With no stored picture, the empty-photo image is set only if the view has nothing
            // drawn yet, so an image that is already shown is kept.
            if (mWishImg.getDrawable() == null) {
                mWishImg.setImageResource(R.mipmap.img_emtry_photo_bg);
            }
        }
    }


    /**
     * Requests storage and camera permissions at runtime; when they are granted the source menu
     * opens, and when they are denied a toast is shown instead.
     */
    private void checkMyPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .onGranted(data -> {
                    startPick();
                }).onDenied(data -> ToastUtils.showToast("请在设置中打开相机和储存权限！")).start();
    }

    private void startPick() {
        DialogSetUtils.getDialogSetTheme();
        // Index 0 opens the camera and index 1 opens the gallery; any other index does nothing.
        BottomMenu menuTextInfo = BottomMenu.show(this, new String[]{"拍摄", "从手机相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();
                        break;

                }
            }
        });
        menuTextInfo.setTitle("选择方式")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }

    /**
     * Takes one photo with cropping and quality-60 compression, and uploads each returned item.
     */
    private void openCamera() {
        PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)//是否开启微信图片选择风格
                .minSelectNum(1)                                // 最小选择数量 int  
                .previewImage(false)                            // 是否可预览图片 true or false  
                .enableCrop(true)                              // 是否裁剪 true or false
                .compress(true)                                 // 是否压缩 true or false  
                .compressQuality(60)       //                 图片压缩质量 int  
                .glideOverride(160, 160)                        // int glide 加载宽高
                .hideBottomControls(false)//uCrop底部控制隐藏
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)                       // 是否圆形裁剪 true or false
                .showCropFrame(true)//是否显示裁剪方框 Boolean类型
                .showCropGrid(false)
                .cutOutQuality(90)//  裁剪压缩质量 int 
                .minimumCompressSize(100)                       // 小于n kb的图片不压缩  
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> selectList) {
                        for (LocalMedia localMedia : selectList) {
                            // Chooses the file to upload: the crop output if the item was cropped
                            // but not compressed, the original if it was not compressed, and
                            // otherwise the compressed file.
                            if (localMedia.isCut() && !localMedia.isCompressed()) {
                                iamgePath = localMedia.getCutPath();
                            } else if (!localMedia.isCompressed()) {
                                iamgePath = localMedia.getPath();
                            } else {
                                //同时开启裁剪和压缩，则取压缩路径为准因为先走裁剪后压缩
                                iamgePath = localMedia.getCompressPath();
                            }
                            // Items with no usable path are skipped, so nothing is uploaded for
                            // them.
                            if (iamgePath != null) {
                                updaterQuin(iamgePath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * Picks a single gallery image, with an in-gallery camera shortcut, cropped to a fixed 1:1
     * square; the path choice in the result loop is the same as in openCamera.
     */
    private void openGallery(){
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())

                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)    //最大选择数量
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(2)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(true)                              // 是否裁剪 true or false
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(1,1)
                .freeStyleCropEnabled(false)//是否开启自由裁剪
                .circleDimmedLayer(false)                       // 是否圆形裁剪 true or false
                .showCropFrame(true)//是否显示裁剪方框 Boolean类型
                .showCropGrid(false)
                .cutOutQuality(90)//  裁剪压缩质量 int
                .minimumCompressSize(100)                       // 小于n kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片 true or false
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            if (media.isCut() && !media.isCompressed()) {
                                iamgePath = media.getCutPath();
                            }else if (!media.isCompressed()) {
                                iamgePath = media.getPath();
                            } else {
                                //同时开启裁剪和压缩，则取压缩路径为准因为先走裁剪后压缩
                                iamgePath = media.getCompressPath();
                            }
                            if (iamgePath != null) {
                                updaterQuin(iamgePath);
                            }
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Uploads the local file under the server-given key plus "-" and the current time in
     * milliseconds. For example, key "w" at 12345 ms gives "w-12345", so repeat uploads do not
     * reuse a name. It depends on initQiNiu having filled key and qiniuToken.
     */
    private void updaterQuin(final String iamgePath) {
        App.getUploadManager().put(iamgePath, key + "-" + System.currentTimeMillis(), qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // The parameter key here hides the field key, and the method's iamgePath parameter
                // hides the field; both names refer to their local values.
                if (info.isOK()) {
                    try {
                        // On success, the key the server reports replaces imageKey, so only a
                        // picture that was actually uploaded counts for saving.
                        imageKey = response.getString("key");
                        RequestOptions options = RequestOptions.errorOf(R.drawable.find_bg).optionalCenterInside();
                        int mRadious = DensityUtil.dip2px(CreateNewWishActivity.this, 5);
                        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(CreateNewWishActivity.this, mRadious, 0);
                        glideRoundTransform.setExceptCorner(false, false, false, false);
                        // The local file is loaded with the application context into a plain
                        // target that sets the drawable directly, showing the new picture without
                        // downloading it again.
                        Glide.with(getApplication()).load(iamgePath).dontAnimate().apply(options).transform(glideRoundTransform).into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                mWishImg.setImageDrawable(resource);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On failure the error is logged and a toast asks for a new upload; imageKey
                    // keeps its old value.
                    LogUtils.e("info=", info.error + "," + info.toString());
                    ToastUtils.showToast("图片加载失败，请重新上传！");
                }
            }
        }, null);
    }

    private void getImg2() {
        SpfUtils.getString("upload_domain");
        int mRadious = DensityUtil.dip2px(CreateNewWishActivity.this, 5);
        GlideRoundTransform glideRoundTransform = new GlideRoundTransform(CreateNewWishActivity.this, mRadious, 0);
        glideRoundTransform.setExceptCorner(false, false, false, false);
        if (!TextUtils.isEmpty(dataBean.pic)) {
            Glide.with(this).load(this.iamgePath).dontAnimate().placeholder(R.mipmap.img_emtry_photo_bg).error(R.mipmap.img_emtry_photo_bg).transform(glideRoundTransform).into(mWishImg);
        } else {
            if (mWishImg.getDrawable() == null) {
                mWishImg.setImageResource(R.mipmap.img_emtry_photo_bg);
            }
        }
    }

    /**
     * Validates and submits the wish. The checks run in the order title, description, image, and
     * each one stops with its own toast.
     */
    private void getCreateWish() {
        String token = SpfUtils.getString("token");
        // Both texts are trimmed, so input made only of spaces counts as empty.
        String title = edTitle.getText().toString().trim();
        String desc = edDesc.getText().toString().trim();

        if (TextUtils.isEmpty(title)) {
            ToastUtils.showToast("请为愿望起个名字吧！");
            return;
        }
        if (TextUtils.isEmpty(desc)) {
            ToastUtils.showToast("请为简单描述下愿望吧！");
            return;
        }
        if (TextUtils.isEmpty(imageKey)) {
            ToastUtils.showToast("请为愿望添加一张图片！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // The id is sent only in edit mode, so the same request carries an update when editing and
        // a new wish otherwise.
        if (dataBean != null) {
            params.put("id", dataBean.id + "");
        }
        params.put("token", token);
        params.put("title", title);
        params.put("alt", desc);
        params.put("pic", imageKey);

        ApiService.POST_SERVICE(CreateNewWishActivity.this, "https://app.example/api/discover/wishone/0", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // On success, the User_new_Wish_Data event is posted before the screen closes.
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_new_Wish_Data));
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                // The server's message is shown and the screen stays open, so the user can retry.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }
}
