/*
 * Screen for reporting a user, an article, a second-level reply or a first-level comment, with a
 * reason option, optional reason text and up to four images. initViews reads the report type, the
 * JSON of the reported item and the user id from the intent; initData parses that JSON into the
 * bean for the type, fills the preview header, builds the image grid and asks for an upload token
 * and key. The radio group keeps the chosen option in inRgType, which getReportBadness sends as
 * "type". A submit without images posts the report at once; with images, upQN uploads each file,
 * and the upload that completes the set posts the report with the joined file keys. A successful
 * report opens a dialog whose confirm button closes the screen.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.brilaria.losame.bean.ArticleCommentBean;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.ui.adapter.ReportBadnessAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报不良界面
 */
public class ReportBadnessActivity extends BaseAllActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.iv_article_author_header)
    ImageView mIvArticleAuthorHeader;
    @BindView(R.id.tv_article_author)
    TextView mTvArticleAuthor;
    @BindView(R.id.tv_topic_title)
    TextView mTopicTitle;
    @BindView(R.id.tv_article_title)
    TextView mArticleTitle;
    @BindView(R.id.tv_article_content)
    TextView mArticleContent;
    @BindView(R.id.ll_other_reason)
    LinearLayout mReportOtherReason;
    /**
     * Bound to option rb_btn6; article and first-level comment previews make it visible, while a
     * report on a given user hides it.
     */
    @BindView(R.id.rb_btn6)
    RadioButton mReportTopic;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.rg_group)
    RadioGroup rg_group;
    @BindView(R.id.ll_report_topic_open)
    LinearLayout mReportTopicOpen;
    /**
     * Reason text read only for an article report (type 1) with option "6"; that case requires it
     * to be non-empty.
     */
    @BindView(R.id.ed_report_content)
    EditText mEdReportContent;
    /**
     * Reason text required for option "7" in every report type; an empty field stops the submit
     * with a toast.
     */
    @BindView(R.id.et_content_str)
    EditText mEdReportContentStr;
    @BindView(R.id.ll_report_submit)
    LinearLayout mReportSubmit;
    @BindView(R.id.tv_report_submit)
    TextView mTvSubmit;
    @BindView(R.id.ll_report_article)
    LinearLayout mReportArticle;

    private ReportBadnessAdapter reportBadnessAdapter;
    private LoadingDialog mLoadingDialog;
    /**
     * Drives the switches in initData and getReportBadness; a value outside 0 to 3 matches no
     * case, so the request carries only the token and type.
     */
    private int isReportType = 0;        //举报类型：0用户，1文章，2二级回复，3一级评论
    /**
     * One list shared by the whole flow: the adapter receives it, getSelectAlbum appends to it,
     * upQN uploads its entries in order, and each finished upload compares the key count against
     * its size.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Parsed from the community_list extra for types 1 and 2; it supplies the reported user id and
     * the article or comment id.
     */
    private CommunityListBean.DataBean dataBean;
    /**
     * Parsed for type 3 only; it supplies the preview fields and the ids sent in the request.
     */
    private ArticleCommentBean.DataBean dataBean1;
    private String communityListStr;
    /**
     * Replaced in initViews by getStringExtra, which yields null when the extra is absent; in that
     * case a type 0 report leaves the article preview and option 6 as they are.
     */
    private String userID="";
    /**
     * Handed to the adapter so that tapping its add-image cell opens the gallery picker.
     */
    private ReportBadnessAdapter.onAddPicClickListener onAddPicClickListener = new ReportBadnessAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            //选择图片
            getSelectAlbum();
        }
    };
    @Override
    protected int getContentResId() {
        return R.layout.activity_report_badness;
    }

    /**
     * Reads the three intent extras that initData and getReportBadness depend on, so they must be
     * set here before initData runs.
     */
    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_report_badness));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();

        isReportType = getIntent().getIntExtra("report_type", 0);
        communityListStr = getIntent().getStringExtra("community_list");
        userID=getIntent().getStringExtra("user_id");
        mLoadingDialog=new LoadingDialog(this);
        // Without this listener inRgType never leaves its default "1" and the reason panels never
        // open.
        rg_group.setOnCheckedChangeListener(this);

    }

    @Override
    public void initData() {
        // Must finish before a submit with images. Without qiniuToken and key, upQN only fetches
        // them again and asks for another tap.
        super.initData();
        //获取七牛云Token
        getQiNiuToken();
        //被举报内容显示
        switch (isReportType) {
            // Article: an empty title or body is hidden rather than shown blank; author name,
            // topic title and avatar come from the nested user and topic objects.
            case 1:
                //文章内容
                if (!TextUtils.isEmpty(communityListStr)) {
                    dataBean = GsonUtils.jsonToBean(communityListStr, CommunityListBean.DataBean.class);
                    if(dataBean!=null){
                        mReportTopic.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(dataBean.title)) {
                            mArticleTitle.setText(dataBean.title);
                        }else {
                            mArticleTitle.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(dataBean.content)) {
                            mArticleContent.setText(dataBean.content);
                        } else {
                            mArticleContent.setVisibility(View.GONE);
                        }
                        mTvArticleAuthor.setText(dataBean.user.nickname);
                        mTopicTitle.setText(dataBean.topic.title);
                        Tools.loadHeadImage(ReportBadnessActivity.this, dataBean.user.head_portrait, mIvArticleAuthorHeader);
                    }
                }
                break;
            // Second-level reply: the JSON is parsed only to supply ids for the request; no
            // preview fields are filled.
            case 2:
                //二级回复内容
                if (!TextUtils.isEmpty(communityListStr)) {
                    dataBean = GsonUtils.jsonToBean(communityListStr, CommunityListBean.DataBean.class);
                }
                break;
            // First-level comment: the article title is always hidden and the topic title is not
            // set, since this bean is read only for content and user.
            case 3:
                //一级评论
                if (!TextUtils.isEmpty(communityListStr)) {
                    dataBean1 = GsonUtils.jsonToBean(communityListStr, ArticleCommentBean.DataBean.class);
                    if(dataBean1!=null){
                        mReportTopic.setVisibility(View.VISIBLE);
                        mArticleTitle.setVisibility(View.GONE);
                        if (!TextUtils.isEmpty(dataBean1.content)) {
                            mArticleContent.setText(dataBean1.content);
                        } else {
                            mArticleContent.setVisibility(View.GONE);
                        }
                        mTvArticleAuthor.setText(dataBean1.user.nickname);
                        Tools.loadHeadImage(ReportBadnessActivity.this, dataBean1.user.head_portrait, mIvArticleAuthorHeader);
                    }
                }
                break;
            // User report: hidden only when a user id was passed, so the screen shows no article
            // preview and no option 6.
            case 0:
                if(!TextUtils.isEmpty(userID)){
                    //举报用户
                    mReportArticle.setVisibility(View.GONE);
                    mReportTopic.setVisibility(View.GONE);
                }
                break;
        }
        // Three columns with 5 dp spacing between cells.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(ReportBadnessActivity.this,
                3, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        int spacingInPixels = ScreenUtils.dip2px(ReportBadnessActivity.this, 5);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3, spacingInPixels, false));
        reportBadnessAdapter = new ReportBadnessAdapter(ReportBadnessActivity.this, onAddPicClickListener);
        reportBadnessAdapter.setList(selectList);
        // The limit of four matches the picker limit in getSelectAlbum, which counts down from 4.
        reportBadnessAdapter.setSelectMax(4);
        mRecycler.setAdapter(reportBadnessAdapter);
        // Tapping a cell previews it from the adapter's data: the video branch plays the Android Q
        // path when present and the plain path otherwise, and every other type opens the image
        // preview at the tapped position.
        reportBadnessAdapter.setOnItemClickListener((position, v) -> {
            List<LocalMedia> previewSelectList = reportBadnessAdapter.getData();
            // Guards against a tap arriving while the adapter holds no media.
            if (previewSelectList.size() > 0) {
                LocalMedia media = previewSelectList.get(position);
                String pictureType = media.getMimeType();
                int mediaType = PictureMimeType.getMimeType(pictureType);
                switch (mediaType) {
                    case 2:
                        // 预览视频
                        PictureSelector.create(ReportBadnessActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ?
                                        media.getPath() : media.getAndroidQToPath());
                        break;
                    default:
                        // 预览图片
                        PictureSelector.create(ReportBadnessActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, previewSelectList);
                        break;
                }
            }
        });

    }

    /**
     * Submit posts straight away when no images are chosen, passing null keys; otherwise it goes
     * through upQN, and the upload callbacks call getReportBadness later.
     */
    @OnClick({R.id.ll_report_submit, R.id.tv_tort_complaint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_report_submit:
                //举报
                if (selectList == null || selectList.size() == 0) {
                    getReportBadness(null);
                } else {
                    xLog.e("selectList--------------");
                    upQN();
                }
                break;
            case R.id.tv_tort_complaint:
                //侵权须知
                getAgreement();

                break;
        }
    }

    /**
     * Requests protocol content for identity "sqgz" and opens it in HtmlActivity; a request
     * failure only shows the server message.
     */
    private void getAgreement() {
        Map<String, String> params = new HashMap<>();
        params.put("identity", "sqgz");
        ApiService.POST_SERVICE_DATA(this, "https://app-api.example/api/protocol/content", params, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                String contentStr = null;
                try {
                    // The content field is passed to HtmlActivity as the link extra. A response
                    // without it throws here, and only a toast is shown.
                    contentStr = object.getString("content");
                    Intent intent = new Intent(ReportBadnessActivity.this, HtmlActivity.class);
                    intent.putExtra("title", "侵权须知");
                    intent.putExtra("link", contentStr);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("获取侵权须知失败");
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }
        });


    }

    /**
     * The picker allows only the remaining slots: with one image already chosen, maxSelectNum is 4
     * - 1 = 3. Picked images are compressed and the camera is offered.
     */
    private void getSelectAlbum() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(4 - reportBadnessAdapter.getData().size())
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                        }
                        // New picks are appended to the shared list, then the adapter gets it
                        // again and redraws the whole grid.
                        selectList.addAll(result);
                        reportBadnessAdapter.setList(selectList);
                        reportBadnessAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * Builds the report request: the token, the ids for the report type, reason text when the
     * option requires it, and "pic" set to keys only when images were chosen. Empty required text
     * returns before any request is made. With images, keys is a comma-joined list of uploaded
     * names, such as "abc-1.jpg,abc-2.png" for key "abc".
     */
    private void getReportBadness(String keys) {
        String token = SpfUtils.getString("token");
        // Uses the current radio choice, "1" when the user picked nothing.
        String inType = inRgType;
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        switch (isReportType) {
            case 0:
                //举报用户
                if ("7".equals(inType)) {
                    if (TextUtils.isEmpty(mEdReportContentStr.getText().toString())) {
                        toast("请您填写举报原因！");
                        return;
                    }
                    params.put("content", mEdReportContentStr.getText().toString());
                }
                // keys is null when there are no images, so "pic" is left out rather than sent
                // empty.
                if (selectList != null && selectList.size() != 0) {
                    params.put("pic", keys);
                }
                params.put("user_id", userID);
                break;
            case 1:
                //文章内容
                if (dataBean != null) {
                        // For articles, option "6" takes its text from the topic panel field and
                        // option "7" from the other-reason field; options 1 to 5 send no content.
                        if ("6".equals(inType)) {
                            if (TextUtils.isEmpty(mEdReportContent.getText().toString())) {
                                toast("请您填写举报原因！");
                                return;
                            }
                            params.put("content", mEdReportContent.getText().toString());
                        } else if ("7".equals(inType)) {
                            if (TextUtils.isEmpty(mEdReportContentStr.getText().toString())) {
                                toast("请您填写举报原因！");
                                return;
                            }
                            params.put("content", mEdReportContentStr.getText().toString());
                        }
                        if (selectList != null && selectList.size() != 0) {
                            params.put("pic", keys);
                        }
                        params.put("user_id", "" + dataBean.user.id);
                        params.put("article_id", "" + dataBean.id);
                }
                break;
            case 2:
                //二级回复内容
                if (dataBean != null) {
                    if ("7".equals(inType)) {
                        if (TextUtils.isEmpty(mEdReportContentStr.getText().toString())) {
                            toast("请您填写举报原因！");
                            return;
                        }
                        params.put("content", mEdReportContentStr.getText().toString());
                    }
                    if (selectList != null && selectList.size() != 0) {
                        params.put("pic", keys);
                    }
                    params.put("user_id", "" + dataBean.user.id);
                    params.put("article_comment_id", "" + dataBean.id);
                }
                break;
            case 3:
                //一级评论
                if (dataBean1 != null) {
                    if ("7".equals(inType)) {
                        if (TextUtils.isEmpty(mEdReportContentStr.getText().toString())) {
                            toast("请您填写举报原因！");
                            return;
                        }
                        params.put("content", mEdReportContentStr.getText().toString());
                    }
                    if (selectList != null && selectList.size() != 0) {
                        params.put("pic", keys);
                    }
                    params.put("user_id", "" + dataBean1.user.id);
                    params.put("article_comment_id", "" + dataBean1.id);
                }
                break;
        }
        // Always sent, even when the report type matched no case above.
        params.put("type", inType);
        ApiService.POST_SERVICE(this, "https://app-api.example/api/v1/article/report", params, new OnRequestDataListener() {
            @Override
            public void Finish() {

            }

            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                // The response is read as AttentionHimBean; only code 1 opens the success dialog,
                // and any other code ends silently.
                AttentionHimBean responseBean = GsonUtils.jsonToBean(object.toString(), AttentionHimBean.class);
                if (responseBean != null) {
                    if (responseBean.code == 1) {
                        xLog.e("getReportBadness-----" + object.toString());
                        getReportSuccessDialog();
                    }
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);

            }
        });
    }
    /*
     * 举报成功
     * */

    private void getReportSuccessDialog() {
        DialogUtils.getInstance().showSimpleDialog(this,
                R.layout.dialog_report_badness_success, R.style.dialog_lhp, (v, dialog) -> {
                    LinearLayout confirm = (LinearLayout) v.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout cancel = (LinearLayout) v.findViewById(R.id.ll_dialog_cancel);
                    confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.close();
                            finish();
                        }
                    });
                });
    }

    /*
     * 上传图片七牛云上
     * */
    private String qiniuToken;      //七牛云上传身份认证token
    private String key;             //七牛云上传文件名前缀
    /**
     * Needs the token and key from getQiNiuToken; if either is missing it requests them again,
     * shows a toast and returns, so the user must tap submit again. qiniuKey is cleared so each
     * attempt counts uploads from zero. Each image is named key-(i+1) plus its extension: with key
     * "abc", the second image "photo.png" becomes "abc-2.png". All uploads start at once and
     * finish in any order.
     */
    private void upQN() {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(qiniuToken)) {
            getQiNiuToken();
            toast("图片加载失败，请重新上传！");
            return;
        }
        qiniuKey.clear();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String localPath = "";
            // On Android Q and later the copied path is preferred when the picker set one;
            // otherwise the plain path is used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                localPath = media.getAndroidQToPath();
            } else {
                localPath = media.getPath();
            }
            File file = new File(localPath);
            String filePathName = file.getName();
            // Text after the last dot; a name with no dot gives lastIndexOf of -1, so the whole
            // name becomes the extension.
            String subStr = filePathName.substring(filePathName.lastIndexOf(".") + 1);
            updaterQuin(localPath, key + "-" + (i + 1), qiniuToken, subStr);
        }
    }

    /**
     * Fills qiniuToken and key from the response's data object; a parse error or failed request
     * leaves them unchanged, null at first, so the next upQN fetches them again.
     */
    private void getQiNiuToken() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://app-api.example/api/upload/uploadimg", params, new OnRequestDataListener() {
            @Override
            public void Finish() {
            }

            @Override
            public void requestSuccess(int code, JSONObject object, String msg) {
                try {
                    JSONObject dataJson = object.getJSONObject("data");
                    qiniuToken = dataJson.getString("token");
                    key = dataJson.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
            }
        });
    }

    /**
     * Key of the most recent finished upload, read only inside the completion callback.
     */
    private String imageKey;
    /**
     * Keys of the uploads finished since the last upQN, in completion order, not selection order.
     */
    private List<String> qiniuKey = new ArrayList<>();

    /**
     * The key parameter hides the field of the same name; the stored name is key + "." + subStr.
     * Only an OK response adds its returned key.
     */
    private void updaterQuin(String outPath, String key, String qinToken, String subStr) {
        App.getUploadManager().put(outPath, key + "." + subStr, qinToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            try {
                                imageKey = res.getString("key");
                                qiniuKey.add(imageKey);
                                // The report is posted once the count equals the number of images.
                                // A failed upload shows a toast and the count never reaches it, so
                                // no report is sent until submit runs again and re-uploads every
                                // image.
                                if (qiniuKey.size() == selectList.size()) {
                                    String[] strArr = qiniuKey.toArray(new String[]{});
                                    String selectCallback = StringUtils.join(strArr, ",");       //字符以逗号（,）分隔
                                    getReportBadness(selectCallback);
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
    /**
     * Default reason option sent when the user submits without choosing one.
     */
    private String inRgType="1";
    /**
     * Every option sets the same submit styling and stores its number as the report type. Options
     * 1 to 6 hide the other-reason panel and 7 shows it; option 6 flips the topic panel between
     * shown and hidden each time this branch runs, and every other option hides it.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (group.getCheckedRadioButtonId()) {
            case R.id.rb_btn1:
                inRgType = "1";
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.GONE);
                mReportTopicOpen.setVisibility(View.GONE);
                break;
            case R.id.rb_btn2:
                inRgType = "2";
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.GONE);
                mReportTopicOpen.setVisibility(View.GONE);
                break;
            case R.id.rb_btn3:
                inRgType = "3";
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.GONE);
                mReportTopicOpen.setVisibility(View.GONE);
                break;
            case R.id.rb_btn4:
                inRgType = "4";
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.GONE);
                mReportTopicOpen.setVisibility(View.GONE);
                break;
            case R.id.rb_btn5:
                inRgType = "5";
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.GONE);
                mReportTopicOpen.setVisibility(View.GONE);
                break;
            case R.id.rb_btn6:
                inRgType = "6";
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.GONE);
                if (mReportTopicOpen.getVisibility() == View.GONE) {
                    mReportTopicOpen.setVisibility(View.VISIBLE);
                } else {
                    mReportTopicOpen.setVisibility(View.GONE);
                }
                break;
            case R.id.rb_btn7:
                mTvSubmit.setTextColor(Color.parseColor("#FE4F8A"));
                mReportSubmit.setBackgroundResource(R.drawable.shape_comfit_bg_two);
                mReportOtherReason.setVisibility(View.VISIBLE);
                mReportTopicOpen.setVisibility(View.GONE);
                inRgType = "7";
                break;
        }
    }
}
