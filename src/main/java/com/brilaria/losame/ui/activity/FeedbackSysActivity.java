/*
 * Collects a piece of feedback, made of text, a type chosen with two radio buttons and up to five
 * images, and posts it to the server. Images come from the camera or the gallery through
 * PictureSelector and are held in selectList, which also fills the thumbnail grid. On submit, text
 * alone is posted at once. With images, each one is uploaded to Qiniu using the token and key
 * prefix fetched in initData. The keys that come back gather in qiniuKey, and the feedback is
 * posted only when their number matches the number of selected images, so the token request has to
 * succeed before any upload can start.
 */
package com.brilaria.losame.ui.activity;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.utils.StringUtils;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.ui.adapter.ReportBadnessAdapter;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.SystemUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 系统反馈
 */
public class FeedbackSysActivity extends BaseAllActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ed_feedback_content)
    EditText mEdFeedback;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.ll_go_feedback)
    LinearLayout mLlGoFeedBack;
    @BindView(R.id.tv_feedback_num)
    TextView mFeedBackNum;
    @BindView(R.id.rb_btn1)
    RadioButton mButton1;
    @BindView(R.id.rb_btn2)
    RadioButton mButton2;
    /**
     * Grid adapter showing the selected thumbnails plus an add tile; the add tile calls startPick
     * through onAddPicClickListener, and its limit of 5 matches the 5 used to size each pick.
     */
    private ReportBadnessAdapter mAdapter;
    /**
     * Selected media in pick order; the upload numbering in upQN and the completion count in
     * updaterQuin both follow this list.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Feedback type sent as the type field; it starts as 1 and onCheckedChanged switches it
     * between 1 and 2.
     */
    private String inRgType="1";
    /**
     * Key prefix and upload token set by getQiNiuToken; both stay null until that request
     * succeeds, and upQN will not upload while either is null.
     */
    private String key;
    private String qiniuToken;
    /**
     * Key of the most recently finished upload, as returned in the upload response.
     */
    private String imageKey;
    /**
     * Keys of the uploads finished in the current submit, in completion order rather than pick
     * order; they are joined with commas for the img field.
     */
    private List<String> qiniuKey = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_feedback_sys;
    }

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.feedback_sys_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
        // The activity itself receives the radio changes, so inRgType follows the checked button.
        rg_group.setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Fetched at startup so that the token and key are normally ready by the time the user
        // submits.
        getQiNiuToken(); //获取七牛token
        // Three-column grid with 5 dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        mAdapter = new ReportBadnessAdapter(this, onAddPicClickListener);
        mAdapter.setList(selectList);
        // Caps the grid at five images; openCamera and openGallery size each pick as 5 minus the
        // number already held.
        mAdapter.setSelectMax(5);
        mRecycler.setAdapter(mAdapter);
        // Tapping a thumbnail previews it: videos open in the external video player, and
        // everything else opens the image viewer at the tapped position over the whole list.
        mAdapter.setOnItemClickListener((position, v) -> {
            List<LocalMedia> selectList = mAdapter.getData();
            if (selectList.size() > 0) {
                LocalMedia media = selectList.get(position);
                String pictureType = media.getMimeType();
                switch (PictureMimeType.getMimeType(pictureType)) {
                    case PictureConfig.TYPE_VIDEO: // 预览视频
                        // The Android Q copy path is used when it is present; otherwise the
                        // original path is used.
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                        break;
                    default: // 预览图片
                        PictureSelector.create(this).themeStyle(R.style.picture_default_style).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT).isNotPreviewDownload(true).loadImageEngine(GlideEngine.createGlideEngine()).openExternalPreview(position, selectList);
                        break;
                }
            }
        });
        mEdFeedback.addTextChangedListener(new TextWatcher() {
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
                // The counter shows the current length out of 200, so 37 typed characters give
                // 37/200, and the submit area changes background depending on whether there is
                // text; the 200 is only text in the label.
                if (!TextUtils.isEmpty(mEdFeedback.getText().toString())) {
                    mFeedBackNum.setText(s.length() + "/200");
                    mLlGoFeedBack.setBackgroundResource(R.drawable.btn_shape_graual);
                }else {
                    mLlGoFeedBack.setBackgroundResource(R.drawable.btn_shape_go_friend);
                    mFeedBackNum.setText("0/200");
                }
            }
        });
    }

    /**
     * Hook that the adapter calls when its add tile is tapped; it opens the camera-or-gallery
     * menu.
     */
    private ReportBadnessAdapter.onAddPicClickListener onAddPicClickListener = new ReportBadnessAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            startPick();
        }
    };
    /**
     * Uploads every selected picture, one request each. The path is the Android Q copy on Q and
     * later when there is one, otherwise the original path. The extension is whatever follows the last dot of the
     * file name; with no dot, the whole name is used.
     */
    private void upQN() {
        // 重新上传时清空上一次的结果，否则数量永远对不上
        qiniuKey.clear();
        // If the token request has not succeeded yet, it is started again and the user is asked to
        // upload again; nothing is uploaded on this tap.
        if (qiniuToken == null || key == null) {
            getQiNiuToken();
            toast("图片加载失败，请重新上传！");
            return;
        }
        // One upload per selected image. Results return asynchronously and in any order, so the
        // numbering comes from the loop index, not from completion.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String path;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
            } else {
                path = media.getPath();
            }

            File file = new File(path);
            String name = file.getName();
            // For IMG_01.jpg, lastIndexOf gives 6, and the substring from index 7 is jpg.
            String substring = name.substring(name.lastIndexOf(".") + 1);
            // The second argument is a 1-based label plus the pixel size: the first image at
            // 1080x1920 gives 1--1080x1920, because i+1 is added as a number before the string is
            // appended.
            updaterQuin(path,i+1+"--"+media.getWidth() + "x" + media.getHeight(),substring);
        }
    }
    /**
     * 从服务端获取 上传凭证（UploadToken）
     */
    private void getQiNiuToken() {
        // Asks the server for an upload token and a key prefix. On success both fields are set. A
        // malformed data object leaves them as they were, and a failure is ignored, so upQN later
        // finds nulls and requests again.
        Map<String, String> param = new HashMap<>();
        param.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://app.example/api/upload/uploadimg", param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                try {
                    JSONObject object = response.getJSONObject("data");
                    qiniuToken = object.getString("token");
                    key = object.getString("key");
                } catch (JSONException exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Uploads one file under the name key-label.extension, so the first picture above becomes the
     * fetched key followed by -1--1080x1920.jpg, using the token from getQiNiuToken.
     */
    private void updaterQuin(String resultPath, String position,String substring) {
        App.getUploadManager().put(resultPath, key + "-" + position + "." + substring, qiniuToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        // A successful upload records the key the service returns. When the count
                        // reaches the number of selected images, all keys are joined with commas
                        // and passed to submitMsg. A failed upload only shows a toast, so on that
                        // round the count stays short of the selection and nothing is submitted.
                        if (info.isOK()) {
                            try {
                                imageKey = res.getString("key");
                                qiniuKey.add(imageKey);
                                if (qiniuKey.size()==selectList.size()){
                                    String[] array = qiniuKey.toArray(new String[]{});
                                    String join = StringUtils.join(array, ",");
                                    submitMsg(join);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            toast("图片加载失败，请重新上传！");
                        }
                    }
                }, null);
    }

    @OnClick(R.id.ll_go_feedback)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_go_feedback:
                // Empty text stops the tap without a message. With images, the upload path runs
                // first and submitMsg is called from its last completion; without images, the text
                // is posted straight away.
                if (!TextUtils.isEmpty(mEdFeedback.getText().toString())) {
                    //先判断照片是否为空，为空直接上传文本 不为空就调七牛
                    if (selectList != null && selectList.size() != 0){
                        upQN();
                    }else {
                        submitMsg("");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Posts the feedback with the device brand and model, OS version, chosen type and a fixed
     * android source. img is only added when imgPath is non-empty, so the text-only call with an
     * empty string leaves it out.
     */
    private void submitMsg(String imgPath) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("device_model", SystemUtil.getDeviceBrand()+"-"+ SystemUtil.getSystemModel());
        map.put("content", mEdFeedback.getText().toString());
        map.put("system", SystemUtil.getSystemVersion());
        map.put("type", inRgType);
        map.put("source", "android");
        if (!TextUtils.isEmpty(imgPath)) map.put("img",imgPath);
        ApiService.POST_SERVICE(this, "https://app.example/api/user/feedback", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // On success the server message is shown and the screen closes; on failure the
                // message is shown and the screen stays open with its text and images for another
                // try.
                ToastUtils.showToast(msg);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Reads the group's checked id; any id other than the two buttons leaves inRgType
        // unchanged.
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_btn1:
                inRgType = "1";
                break;
            case R.id.rb_btn2:
                inRgType = "2";
                break;
        }
    }

    /**
     * Bottom menu in which position 0 opens the camera and position 1 the gallery; other positions
     * do nothing.
     */
    private void startPick() {
        DialogSetUtils.getDialogSetTheme();
        BottomMenu.show(this, new String[]{"拍摄", "从手机相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int position) {
                switch (position) {
                    case 0: //调用相机
                        openCamera();
                        break;
                    case 1: //调用相册
                        openGallery();
                        break;
                }
            }
        }).setTitle("选择方式").setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999))
                .setFontSize(16)).setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }
    /**
     * Takes a photo, compressed to quality 60 unless it is under 100 KB. The results are appended
     * to selectList, and the whole list is handed to the adapter again.
     */
    private void openCamera() {
        PictureSelector.create(this).openCamera(PictureMimeType.ofImage()).loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(5 - mAdapter.getData().size())// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia localMedia = result.get(0);
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Multi-select gallery limited to the free slots: with 2 images already held, maxSelectNum is
     * 5 - 2 = 3.
     */
    private void openGallery() {
        PictureSelector.create(FeedbackSysActivity.this).openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(5 - mAdapter.getData().size())// 最大图片选择数量
                .isReturnEmpty(false)// 未选择数据时点击底部 确定 按钮是否可以关闭页面 true:不可以 反之可以
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置横竖屏
                .selectionMode(PictureConfig.MULTIPLE)// 单选或多选 这里多选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪的时候 比例是1：1
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                        }
                        // New picks are appended after the existing ones, so earlier picks keep
                        // the lower upload numbers.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }
}
