/*
 * A compose-and-publish screen for a post. A post has a title, a body, up to nine images or one
 * video, a topic, a visibility level and an optional street address. Chosen media are uploaded one
 * by one through the Qiniu upload manager, using a token and base key fetched at startup. When the
 * number of returned keys equals the number of selected files, the keys are joined with commas and
 * sent with the text to the article endpoint. Topic and visibility choices arrive as EventBus
 * messages, and the address comes from a Baidu location listener. Leaving with content can save a
 * draft as JSON under "article_save", which initViews restores on the next open.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.kongzue.dialog.util.DialogSettings;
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
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.GambitPlazaBean;
import com.brilaria.losame.bean.PostedSaveBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.listener.OnItemDeleteClickListener;
import com.brilaria.losame.ui.adapter.GridPostAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.DataCenter;
import com.brilaria.losame.widget.EmojiPanelView;
import com.brilaria.losame.widget.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布帖子
 */
public class PostedMsgActivity extends BaseAllActivity {

    /**
     * Title editor; together with the body editor and the media list, it decides whether the
     * publish text in the title bar is enabled.
     */
    @BindView(R.id.et_issue_title)
    EditText mEdIssueTitle;
    @BindView(R.id.et_content_str)
    EditText mEdIssueContent;

    /**
     * When checked at publish time, the latest located address is added to the request; the
     * checked state is also kept in drafts.
     */
    @BindView(R.id.cb_location)
    CheckBox mCbLocation;
    /**
     * Shows the visibility label; the matching numeric value is held in isLookWay.
     */
    @BindView(R.id.tv_super_look)
    TextView superLook;

    /**
     * Shows the topic name with a full-width hash prefix; this text, hash included, is what a
     * draft stores as topicStr.
     */
    @BindView(R.id.tv_topic_title)
    TextView mTopicTitle;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    private GridPostAdapter mAdapter;
    /**
     * Media currently chosen, either images only or a single video. It is serialized into
     * selectListStr for drafts, and its size is the target count that updaterQuin compares against
     * before publishing.
     */
    List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Upper bound on images. The picker is asked only for the room left, so with 4 images chosen
     * it allows 5 more.
     */
    private int maxSelectNum = 9;

    @BindView(R.id.emoji_post_view)
    EmojiPanelView mEmojiPanelView;


    private String issueTitle;
    private String issueContent;
    /**
     * Base object key returned with the upload token; each uploaded file is stored as this key, a
     * dash, a sequence and size tag, a dot and the file extension.
     */
    private String key;

    private String imageKey;
    /**
     * Upload token paired with key; upQN will not start a batch while either of them is empty.
     */
    private String qiniuToken;
    private String topicStr;

    /**
     * Set to -1 when the last media item is deleted. It chooses "pic" or "video" in the publish
     * request and whether the upload tag includes a duration.
     */
    int isFileType;//文件类型 0图片 1视频

    /**
     * Keys reported by the upload service, appended as each upload completes; upQN clears it
     * before a new batch so the count starts from zero.
     */
    private List<String> qiniuKey = new ArrayList<>();

    private LoadingDialog mLoadingDialog;
    /**
     * Topic chosen through the select-topic event; when it has a title, that title wins over any
     * draft topic in the confirm dialog.
     */
    private GambitPlazaBean.DataBean dataBean;
    /**
     * Draft restored at startup, kept so the confirm dialog can fall back to its topic label.
     */
    private PostedSaveBean postedSaveBean;

    @Override
    public void initViews() {
        super.initViews();
        // The title bar starts with the publish text visible but disabled in grey; text or media
        // changes later switch it to the enabled pink style.
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_post_msg_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.showRightTxt();
        tb.updateRightTxt(getString(R.string.issue_post_msg));
        tb.setTextColorRight(Color.parseColor("#CCCCCC"));
        tb.setTextEnabledRight(false);
        DataCenter.init();
        mLoadingDialog = new LoadingDialog(this);

        // The guard avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Draft JSON written by getQuitEdit. An empty string means no draft, and that is also what
        // a successful publish or the discard button stores.
        String acAtTopic = SpfUtils.getString("article_save");
        if (!TextUtils.isEmpty(acAtTopic)){
             postedSaveBean = GsonUtils.jsonToBean(acAtTopic,PostedSaveBean.class);
            // A draft that cannot be parsed leaves the screen in its fresh state and skips
            // everything below.
            if (postedSaveBean == null){
                return;
            }
            xLog.e("postedSaveBean------"+acAtTopic);
            topicId = postedSaveBean.topicId;
            mEdIssueTitle.setText(postedSaveBean.issueTitle);
            mEdIssueContent.setText(postedSaveBean.issueContent);
            mCbLocation.setChecked(postedSaveBean.isLocation);
            mTopicTitle.setText(postedSaveBean.topicStr);
            // Media are restored only when the draft held serialized media. The grid follows the
            // saved file type: three columns for images and two for a video, with isType set to
            // match.
            if (!TextUtils.isEmpty(postedSaveBean.selectListStr)) {
                selectListStr = postedSaveBean.selectListStr;
                isFileType = postedSaveBean.isFileType;
                isLookWay = postedSaveBean.isLookWay;
                selectList = GsonUtils.fromJsonList(postedSaveBean.selectListStr,LocalMedia.class);
                if (postedSaveBean.isFileType == 0) {
                    isType = 1;
                    inViewAdapter(3, 3);
                    mAdapter.setList(selectList, 1);
                }else {
                    isType = 2;
                    inViewAdapter(2, 1);
                    mAdapter.setList(selectList, 2);
                }
                mAdapter.notifyDataSetChanged();
            }
            if (postedSaveBean.address != null){
                mAddress= postedSaveBean.address;
            }
            // Stored visibility values map 0 to public, 1 to hidden from the partner and 2 to
            // visible only to the poster; any other value leaves the label as the layout set it.
            switch (isLookWay) {
                case 0:
                    superLook.setText("公开");
                    break;
                case 1:
                    superLook.setText("另一半不可见");
                    break;
                case 2:
                    superLook.setText("仅自己可见");
                    break;
            }
            // Mirrors the text watchers. Body text enables publishing; with an empty body the
            // button is disabled only when the title and the media list are empty too, and is left
            // as it is otherwise.
            if (!TextUtils.isEmpty(mEdIssueContent.getText().toString())) {
                if (tb != null){
                    tb.updateRightTxt(getString(R.string.issue_post_msg));
                    tb.setTextEnabledRight( true);
                    tb.setTextColorRight( Color.parseColor("#FE4F8A"));
                }

            }else {
                if (!TextUtils.isEmpty(mEdIssueTitle.getText().toString()) || selectList.size()!=0){
                }else {
                    if (tb != null){
                        tb.updateRightTxt(getString(R.string.issue_post_msg));
                        tb.setTextEnabledRight( false);
                        tb.setTextColorRight( Color.parseColor("#CCCCCC"));
                    }
                }
            }

        }
    }


    @Override
    protected int getContentResId() {
        return R.layout.activity_posted_msg;
    }

    @Override
    public void initData() {
        super.initData();
        //配置Dialog
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        // The location client is started from the permission callback whether permission is
        // granted or denied.
        getPermission();//获取权限并获得定位信息
        //获取七牛token
        getQiNiuToken();
        // Hides the emoji panel when the keyboard listener reports a null id.
        mEmojiPanelView.setKoyBoardListener((left, top, oldLeft, oldTop, pid) -> {
            xLog.e("mEmojiPanelView---pid-------------" + pid);
            if (pid == null) {
                mEmojiPanelView.dismiss();
            }
        });
        // Both editors follow the same rule. Typing enables publishing; emptying a field disables
        // it only when the other field and the media list are also empty, and otherwise the button
        // is left unchanged.
        mEdIssueTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEdIssueTitle.getText().toString())) {
                    if (tb != null){
                        tb.updateRightTxt(getString(R.string.issue_post_msg));
                        tb.setTextEnabledRight( true);
                        tb.setTextColorRight( Color.parseColor("#FE4F8A"));
                    }

                } else {
                    if (!TextUtils.isEmpty(mEdIssueContent.getText().toString()) || selectList.size() != 0) {

                    } else {
                        if (tb != null){
                            tb.updateRightTxt(getString(R.string.issue_post_msg));
                            tb.setTextEnabledRight( false);
                            tb.setTextColorRight( Color.parseColor("#CCCCCC"));
                        }
                    }
                }

            }
        });
        mEdIssueContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(mEdIssueContent.getText().toString())) {
                    if (tb != null){
                        tb.updateRightTxt(getString(R.string.issue_post_msg));
                        tb.setTextEnabledRight( true);
                        tb.setTextColorRight( Color.parseColor("#FE4F8A"));
                    }
                } else {
                    if (!TextUtils.isEmpty(mEdIssueTitle.getText().toString()) || selectList.size() != 0) {

                    } else {
                        if (tb != null){
                            tb.updateRightTxt(getString(R.string.issue_post_msg));
                            tb.setTextEnabledRight( false);
                            tb.setTextColorRight( Color.parseColor("#CCCCCC"));
                        }

                    }
                }

            }
        });
    }

    /**
     * 发表文章
     */
    @Override
    public void onRightTxtClick() {
        // Re-checks the content, because a title, a body or any media is each enough on its own to
        // go on to the confirm dialog.
        issueTitle = mEdIssueTitle.getText().toString();
        issueContent = mEdIssueContent.getText().toString();
        if (!TextUtils.isEmpty(issueTitle) || !TextUtils.isEmpty(issueContent) || selectList.size() != 0) {
            getIssueArticleDialog();
        } else {
            toast("请输入内容或选择照片视频");
        }
    }

    /**
     * 发表弹窗
     */
    private void getIssueArticleDialog() {
        // The topic named in the dialog is chosen in order: a topic picked in this session, then
        // the draft's label with ASCII and full-width hash marks removed, then the fixed default
        // label.
        if (dataBean != null && !TextUtils.isEmpty(dataBean.title)) {
            topicStr = dataBean.title;
        } else {
            if (postedSaveBean != null && !TextUtils.isEmpty(postedSaveBean.topicStr)){
                topicStr = postedSaveBean.topicStr.replace("#","").replace("＃","");
            }else {
                topicStr = "甜蜜记录";
            }
        }
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_post_article, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout mConfirm = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout mCancel = view.findViewById(R.id.ll_dialog_cancel);
            TextView mIssueTopicTitle = view.findViewById(R.id.tv_issue_topic);
            String appVersion = "确定要发布帖子到“" + topicStr + "”话题区吗？";

            SpannableStringBuilder spannableString = new SpannableStringBuilder(appVersion);
            ForegroundColorSpan mActive = new ForegroundColorSpan(Color.parseColor("#39C5FF"));
            // The prompt text before the topic is nine characters long, including the opening
            // quote. The span therefore starts at index 9 and ends at length+10, covering the
            // topic and the closing quote; for a four-character topic it colours indices 9 to 13.
            spannableString.setSpan(mActive, 9, topicStr.length() + 10, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            mIssueTopicTitle.setText(spannableString);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    // Without media the article is posted at once with no file keys; with media,
                    // the upload chain posts it after the last file finishes.
                    if (selectList == null || selectList.size() == 0) {
                        isIssueArticle(null);
                    }else {
                        xLog.e("selectList--------------");
                        upQN();
                    }
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }
    /**
     * Starts one asynchronous upload per selected file; publishing happens later in updaterQuin's
     * callback, not here. If the token or base key is missing, it requests them again and stops,
     * so the user has to confirm once more.
     */
    final void upQN(){
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(qiniuToken)) {
            getQiNiuToken();
            toast("图片加载失败，请重新上传！");
            return;
        }
        // Clearing first keeps keys left from an earlier, partly failed batch out of the new
        // count.
        qiniuKey.clear();
        // The loading dialog stays up across all uploads and is dismissed by the publish callbacks
        // or by a failed upload.
        mLoadingDialog.show();
        for (int i = 0; i < selectList.size(); i++) {
            String toPath;
            LocalMedia localMedia = selectList.get(i);
            xLog.e("selectList.get(i).getPath()---"+localMedia.getPath());
            xLog.e("selectList.get(i).getAndroidQToPath()---"+localMedia.getAndroidQToPath());
            // From Android Q onward, the upload reads the path from getAndroidQToPath instead of
            // getPath when there is one.
            if (Build.VERSION.SDK_INT >=  Build.VERSION_CODES.Q && !TextUtils.isEmpty(localMedia.getAndroidQToPath())){
                toPath = localMedia.getAndroidQToPath();
            }else {
                toPath = localMedia.getPath();
            }
            File file = new File(toPath);
            String fileName = file.getName();
            // The extension is the text after the last dot; a file name without a dot yields the
            // whole name.
            String prefix = fileName.substring(fileName.lastIndexOf(".") + 1);

            // The tag is the 1-based position and the pixel size, plus the duration for a video.
            // The second image at 1080x1920 gives "2--1080x1920", so with base key "k" and a jpg
            // file the stored name is "k-2--1080x1920.jpg".
            String str;
            if (isFileType == 0) {
                 str = i+1+"--"+localMedia.getWidth() + "x" + localMedia.getHeight();
            }else {
                 str = i+1+"--"+localMedia.getWidth() + "x" + localMedia.getHeight() + "--"+localMedia.getDuration();
            }
            //图片/视频名称：序号--宽x高（--视频时长）
            updaterQuin(toPath,str, prefix);
        }
    }
    /**
     * 上传文章
     */
    final void isIssueArticle(String image) {
        // Builds and posts the article; image holds the comma-joined upload keys, or null when
        // there is no media. Title and content are re-read from the editors and sent only when
        // non-empty.
        if (!TextUtils.isEmpty(mEdIssueTitle.getText().toString())) {
            issueTitle = mEdIssueTitle.getText().toString();
        }
        if (!TextUtils.isEmpty(mEdIssueContent.getText().toString())) {
            issueContent = mEdIssueContent.getText().toString();
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        if (!TextUtils.isEmpty(mEdIssueTitle.getText().toString())) {
            issueTitle = mEdIssueTitle.getText().toString();
            map.put("title", issueTitle);
        }
        if (!TextUtils.isEmpty(mEdIssueContent.getText().toString())) {
            issueContent = mEdIssueContent.getText().toString();
            map.put("content", issueContent);
        }
        // topicId starts with a fixed default and is replaced when a topic is chosen or a draft is
        // restored; visibility is sent as the number held in isLookWay.
        map.put("article_topic_id", topicId);
        map.put("visibility", isLookWay + "");
        //传入地址
        if (mCbLocation.isChecked()) {
            if (mAddress != null) {
                if (!TextUtils.isEmpty(mAddress.province) && !TextUtils.isEmpty(mAddress.street)) {
                    map.put("prov", mAddress.province);
                    map.put("city", mAddress.city);
                    map.put("district", mAddress.district);
                    map.put("addr", mAddress.street + mAddress.streetNumber);
                }
            }
        }
        if (!TextUtils.isEmpty(image)) {
            // One field carries every key: "pic" when the media are images, "video" for any other
            // file type.
            if (isFileType == 0) {
                map.put("pic", image);
            } else {
                map.put("video", image);
            }
        }
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/article", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                mLoadingDialog.dismiss();
                // On success the saved draft is cleared, the post's topic is followed, the success
                // dialog is shown and a refresh message is broadcast.
                SpfUtils.saveString("article_save","");
                getAttentionTopic();
                getArticleSuccessDialog();
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Personal_dia_Refresh));
            }

            @Override
            public void requestFailure(int code, String msg) {
                mLoadingDialog.dismiss();
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 上传成功弹窗
     */
    private void getArticleSuccessDialog() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_issue_article_success, R.style.dialog_lhp, (view, utils) -> {
            // The dialog can be dismissed by the user; only the confirm view gets a click
            // listener, and it returns RESULT_OK to the caller and closes this screen.
            utils.setCancelable(true);
            LinearLayout mConfirm = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout mCancel = view.findViewById(R.id.ll_dialog_cancel);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    setResult(RESULT_OK);
                    finish();
                }
            });
        });
    }

    /**
     * 发表文章后关注话题
     */
    private void getAttentionTopic() {
        // Follows the topic the post was filed under, using the stored login token. A response
        // code of 1 is only logged, and a failure shows a toast without touching the published
        // article.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_topic_id", topicId + "");
        ApiService.POST_SERVICE_RS(this, "https://api.example/api/v1/follow/topic/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                AttentionHimBean mAttentionHimBean = GsonUtils.jsonToBean(response.toString(), AttentionHimBean.class);
                if (mAttentionHimBean != null) {
                    if (mAttentionHimBean.code == 1) {
                        xLog.d("getAttentionTopic-----" + response.toString());
                    }
                }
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

    /**
     * 获取图片key和七牛token
     */
    private void getQiNiuToken() {
        // The upload token and key are fetched once when the screen opens. If parsing fails, both
        // stay unset until upQN fetches them again.
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.example/api/upload/uploadimg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int i, JSONObject response, String s) {
                JSONObject data;
                try {
                    // Both values come from the "data" object, token first. A JSONException is
                    // only printed, and upQN later treats any value still empty as a reason to
                    // fetch again.
                    data = response.getJSONObject("data");
                    qiniuToken = data.getString("token");
                    key = data.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int i, String s) {
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 上传七牛
     */
    private void updaterQuin(String filePath,String index, String prefix) {
        // Uploads one file under the derived name; the callback runs once for each file. When the
        // number of collected keys reaches the selection size, the keys are joined with commas,
        // e.g. "k-1--1080x1920.jpg,k-2--720x1280.png", and the article is published.
        App.getUploadManager().put(filePath, key + "-" + index + "." + prefix, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                //response包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    try {
                        imageKey = response.getString("key");
                        qiniuKey.add(imageKey);
                        //全部文件上传完成后发布文章
                        if (qiniuKey.size() == selectList.size()) {
                            String[] keys = qiniuKey.toArray(new String[0]);
                            String imags = StringUtils.join(keys, ",");
                            isIssueArticle(imags);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed upload hides the loading dialog and asks the user to upload again;
                    // keys already collected stay until the next upQN clears them.
                    mLoadingDialog.dismiss();
                    toast("图片加载失败，请重新上传！");
                }
            }
        }, null);
    }

    @OnClick({R.id.iv_issue_photo, R.id.iv_issue_video, R.id.rl_topic_name, R.id.iv_issue_emj, R.id.rl_issue_open})
    public void onViewClicked(View view) {
        // The photo and video buttons clear the list only when it holds the other kind, so images
        // and a video never mix, while existing images are kept so new picks are appended.
        switch (view.getId()) {
            case R.id.iv_issue_emj:
                mEmojiPanelView.showEmojiPanel();
                break;
            case R.id.iv_issue_photo:
                if (selectList != null) {
                    if (selectList.size()!=0) {
                        if (isType == 2) {
                            selectList.clear();
                        }
                    }
                }
                getSelectAlbum(1);
                break;
            case R.id.iv_issue_video:
                if (selectList != null) {
                    if (selectList.size()!=0) {
                        if (isType == 1) {
                            selectList.clear();
                        }
                    }
                }
                getSelectAlbum(2);
                break;
            case R.id.rl_topic_name:
                // Nothing is read back from the started activities; topic and visibility choices
                // reach this screen only through onEventMsg.
                Intent intent = new Intent(this, TopicPlazaActivity.class);
                intent.putExtra("topic_type", 1);
                startActivity(intent);
                break;
            case R.id.rl_issue_open:
                ActivityUtils.startActivity(ArticleLookActivity.class);
                break;
        }
    }

    private void getPermission() {
        // Requests fine, background and coarse location permission, and calls initLocation in both
        // the granted and the denied callback.
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_BACKGROUND_LOCATION", "android.permission.ACCESS_COARSE_LOCATION")
                .onGranted(permissions -> initLocation())
                .onDenied(permissions -> initLocation())
                .start();
    }

    private LocationClient mLocationClient;
    private MyLocationListener myLocListener;
    /**
     * Last address reported by the location client, or one restored from a draft; it is read when
     * publishing with the location box checked and when saving a draft.
     */
    Address mAddress;

    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // Each reported location replaces mAddress; a null location is ignored.
            if (bdLocation != null) {
                mAddress = bdLocation.getAddress();
            }
        }
    }

    /**
     * Configures a high-accuracy client with GPS on, BD09 coordinates and address lookup; only the
     * address is used by this screen. The listener registered here is removed again in onDestroy.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        //通过LocationClientOption设置LocationClient相关参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy); // 设置定位模式为高精度
        option.setOpenGps(true);
        option.setCoorType("bd09ll");// 设置返回经纬度坐标类型：bd09ll 百度经纬度坐标
        option.setScanSpan(0);// 设置发起定位请求的间隔，int类型，单位ms
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        myLocListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocListener);
        mLocationClient.start();
    }

    /**
     * 配置RecyclerView
     */
    private void inViewAdapter(int grad, int dec) {
        // Builds a new layout manager and a new, empty adapter on each call, so callers must set
        // the list again afterwards. Images use (3, 3) and a video uses (2, 1).
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this,
                grad, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        if (grad == 3) {
            int spanCount = dec;
            // Decorations accumulate on a RecyclerView, so the spacing decoration is added only
            // the first time a three-column grid is built.
            if (mRecycler.getItemDecorationCount() == 0) {
                mRecycler.addItemDecoration(new GridSpacingItemDecoration(spanCount, ScreenUtils.dip2px(this, 5), false));
            }
        }
        mAdapter = new GridPostAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(maxSelectNum);
        mRecycler.setAdapter(mAdapter);

        if (mAdapter != null && selectList != null) {
            mAdapter.setOnItemClickListener((position, v) -> {
                // Inside the listener this local selectList is the adapter's data and hides the
                // field of the same name.
                List<LocalMedia> selectList = mAdapter.getData();
                if (selectList.size() > 0) {
                    LocalMedia media = selectList.get(position);
                    // Any item that is not of video type opens the image previewer at the tapped
                    // position; a video plays from its Android Q copy path when there is one,
                    // otherwise from its original path.
                    int mimeType = PictureMimeType.getMimeType(media.getMimeType());
                    if (mimeType != PictureConfig.TYPE_VIDEO) {
                        // 预览图片
                        PictureSelector.create(PostedMsgActivity.this)
                                .themeStyle(R.style.picture_default_style)
                                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                .isNotPreviewDownload(true)
                                .loadImageEngine(GlideEngine.createGlideEngine())
                                .openExternalPreview(position, selectList);
                    } else {
                        // 预览视频
                        PictureSelector.create(PostedMsgActivity.this).themeStyle(R.style.picture_default_style).externalPictureVideo(TextUtils.isEmpty(media.getAndroidQToPath()) ? media.getPath() : media.getAndroidQToPath());
                    }
                }
            });
            mAdapter.setDeleteItemClickListener(new OnItemDeleteClickListener() {
                @Override
                public void onDeleteItemClick(final int position, View v) {
                    // selectListStr is re-serialized from the adapter while items remain. When the
                    // adapter is empty, selectListStr is cleared and isFileType is reset.
                    if (mAdapter != null && mAdapter.getData().size() != 0) {
                        selectListStr = GsonUtils.listToJson(mAdapter.getData());
                    } else {
                        selectListStr = "";
                        isFileType = -1;
                    }

                    // After a delete the button state depends only on the two text fields: it is
                    // disabled when both are empty and enabled otherwise.
                    if (TextUtils.isEmpty(mEdIssueTitle.getText().toString()) && TextUtils.isEmpty(mEdIssueContent.getText().toString())) {
                        if (tb != null){
                            tb.updateRightTxt(getString(R.string.issue_post_msg));
                            tb.setTextEnabledRight( false);
                            tb.setTextColorRight( Color.parseColor("#CCCCCC"));
                        }
                    } else {
                        if (tb != null){
                            tb.updateRightTxt( getString(R.string.issue_post_msg));
                            tb.setTextEnabledRight( true);
                            tb.setTextColorRight( Color.parseColor("#FE4F8A"));
                        }

                    }
                }

            });
        }
    }

    /**
     * The grid's add tile opens the image picker, which appends to the images already chosen.
     */
    private GridPostAdapter.onAddPicClickListener onAddPicClickListener = new GridPostAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            getSelectAlbum(1);
        }
    };

    /**
     * Records which picker filled the list (1 images, 2 video) and drives the clearing in
     * onViewClicked; isFileType carries the same choice as 0 or 1 for uploading and publishing.
     */
    private int isType = 1;//1照片 2视频

    /**
     * Visibility value sent to the server: 0 public, 1 hidden from the partner, 2 visible only to
     * the poster.
     */
    int isLookWay = 0;
    String topicId = "41";
    /**
     * JSON of the chosen media, updated when media are picked or deleted; an empty value counts as
     * no media for back navigation and drafts.
     */
    String selectListStr = "";

    /**
     * 从相册获取文件
     *
     * @param i 1照片 其他视频
     */
    private void getSelectAlbum(int i) {
        // A fresh grid is built before the picker opens, so its column count matches the kind
        // being picked. Images allow multiple, compressed picks up to the remaining room; the
        // video picker returns a single file directly.
        if (i == 1) {
            inViewAdapter(3, 3);
            PictureSelector.create(PostedMsgActivity.this)
                    .openGallery(PictureMimeType.ofImage())//图片
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)
                    .maxSelectNum(maxSelectNum - selectList.size())
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .enableCrop(false)// 是否裁剪 true or false
                    .compress(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .scaleEnabled(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            for (LocalMedia media : result) {
                            }
                            // New images are added to those already chosen; the list, the adapter
                            // and the draft JSON are refreshed together, and publishing is
                            // enabled.
                            isType = 1;
                            isFileType = 0;
                            selectList.addAll(result);
                            mAdapter.setList(selectList, 1);
                            selectListStr = GsonUtils.listToJson(selectList);
                            mAdapter.notifyDataSetChanged();
                            if (tb != null){
                                tb.updateRightTxt(getString(R.string.issue_post_msg));
                                tb.setTextEnabledRight( true);
                                tb.setTextColorRight( Color.parseColor("#FE4F8A"));
                            }

                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            inViewAdapter(2, 1);
            PictureSelector.create(PostedMsgActivity.this)
                    .openGallery(PictureMimeType.ofVideo())//视频
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .isWeChatStyle(true)
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .maxVideoSelectNum(1)
                    .isReturnEmpty(false)
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .selectionMode(PictureConfig.SINGLE)
                    .isSingleDirectReturn(true)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .synOrAsy(true)
                    .withAspectRatio(1, 1)
                    .freeStyleCropEnabled(false)
                    .circleDimmedLayer(true)
                    .showCropFrame(false)
                    .showCropGrid(false)
                    .cutOutQuality(90)
                    .minimumCompressSize(100)
                    .scaleEnabled(true)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(List<LocalMedia> result) {
                            for (LocalMedia media : result) {
                            }
                            isFileType = 1;
                            isType = 2;
                            // A video post carries exactly one file, so any earlier selection is
                            // dropped before the new one is added.
                            selectList.clear();
                            selectList.addAll(result);
                            mAdapter.setList(selectList, 2);
                            selectListStr = GsonUtils.listToJson(selectList);
                            mAdapter.notifyDataSetChanged();
                            if (tb != null){
                                tb.updateRightTxt(getString(R.string.issue_post_msg));
                                tb.setTextEnabledRight( true);
                                tb.setTextColorRight( Color.parseColor("#FE4F8A"));
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        // Runs on the main thread because it updates views. Visibility codes from the event differ
        // from the stored values: "1" becomes 2 (only the poster) and "2" becomes 1 (hidden from
        // the partner); other codes are ignored.
        switch (msg.getType()) {
            case EventMsgFlag.Issue_Article_Look:
                String strCode = msg.getMsg();
                xLog.e("strCode-------" + strCode);
                switch (strCode) {
                    case "0":
                        isLookWay = 0;
                        superLook.setText("公开");
                        break;
                    case "1":
                        isLookWay = 2;
                        superLook.setText("仅自己可见");
                        break;
                    case "2":
                        isLookWay = 1;
                        superLook.setText("另一半不可见");
                        break;
                }
                break;
            case EventMsgFlag.Issue_Article_Select_Topic:
                // The chosen topic arrives as JSON; its id replaces topicId and its title is shown
                // with a full-width hash prefix.
                dataBean = GsonUtils.jsonToBean(msg.getMsg(), GambitPlazaBean.DataBean.class);
                xLog.e("EventMsgFlag-----"+GsonUtils.beanToJson(dataBean));
                topicId = dataBean.id + "";
                mTopicTitle.setText("＃" + dataBean.title);
                break;
        }
    }

    @Override
    public void onBackImgClick() {
        // Closes directly only when both trimmed text fields are empty and no media JSON is held;
        // otherwise it asks whether to keep a draft.
        if (TextUtils.isEmpty(mEdIssueTitle.getText().toString().trim())
                && TextUtils.isEmpty(mEdIssueContent.getText().toString().trim())
                && TextUtils.isEmpty(selectListStr)){
            finish();
        }else {
            getQuitEdit();
        }
    }

    /**
     * 拦截返回键：无内容直接结束，否则弹出退出编辑提示
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same test as the back image in the title bar; the method returns false for
        // every key.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (TextUtils.isEmpty(mEdIssueTitle.getText().toString().trim())
                    && TextUtils.isEmpty(mEdIssueContent.getText().toString().trim())
                    && TextUtils.isEmpty(selectListStr)){
                finish();
            }else {
                getQuitEdit();
            }
        }
        return false;
    }

    /**
     * Confirm stores the text, location flag, file type, topic, visibility, address and media JSON
     * as the "article_save" draft. Cancel stores an empty string, which initViews treats as no
     * draft; both buttons close the screen.
     */
    private void getQuitEdit() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_quit_edit, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout mConfirm = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout mCancel = view.findViewById(R.id.ll_dialog_cancel);
            mConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PostedSaveBean postedSaveBean = new PostedSaveBean();
                    postedSaveBean.issueTitle = mEdIssueTitle.getText().toString().trim();
                    postedSaveBean.issueContent = mEdIssueContent.getText().toString().trim();
                    postedSaveBean.isLocation = mCbLocation.isChecked();
                    postedSaveBean.isFileType = isFileType;
                    postedSaveBean.topicId = topicId;
                    postedSaveBean.isLookWay = isLookWay;
                    // The topic label is saved with its hash mark, and getIssueArticleDialog
                    // strips it when the draft is reused.
                    postedSaveBean.topicStr = mTopicTitle.getText().toString().trim();
                    if (mAddress !=null){
                        postedSaveBean.address = mAddress;
                    }
                    if (!TextUtils.isEmpty(selectListStr)){
                        postedSaveBean.selectListStr = selectListStr;
                    }


                    SpfUtils.saveString("article_save", GsonUtils.beanToJson(postedSaveBean));
                    utils.close();
                    finish();
                }
            });
            mCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SpfUtils.saveString("article_save","");
                    utils.close();
                    finish();
                }
            });
        });
    }

    @Override
    public void onDestroy() {

        // Unregisters from EventBus and stops the location client before the base class tears
        // down, so events and location results stop being delivered to this screen.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(myLocListener);
            mLocationClient.stop();
        }
        super.onDestroy();

    }

}
