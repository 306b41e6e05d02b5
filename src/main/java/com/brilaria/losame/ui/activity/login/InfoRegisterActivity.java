/*
 * Second registration step: collects sex, nickname, birthday and an optional avatar, uploads the
 * avatar to Qiniu, submits the profile, then logs the user into NIM. On open it reads the
 * LoginBean passed as "login", requests an upload token and key, and loads two agreement texts;
 * these land in fields asynchronously and are read later by the upload and the click handlers.
 * Submission chains replenishInfo, then loginNim on success, then getConfig after a NIM login.
 * Every NIM outcome, and every non-maintenance config response, opens MainActivity with RESULT_OK.
 * Sex is not kept in a field; it is read from the selected state of the woman icon.
 */
package com.brilaria.losame.ui.activity.login;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.bean.LoginBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.nim.DemoCache;
import com.brilaria.losame.nimconfig.preference.Preferences;
import com.brilaria.losame.nimconfig.preference.UserPreferences;
import com.brilaria.losame.ui.activity.HtmlActivity;
import com.brilaria.losame.ui.activity.MainActivity;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.LogUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.yanzhenjie.permission.AndPermission;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoRegisterActivity extends BaseActivity {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mCheckBox)
    CheckBox mCheckBox;
    @BindView(R.id.iv_man)
    ImageView ivMan;
    @BindView(R.id.iv_woman)
    ImageView ivWomen;
    @BindView(R.id.et_nick)
    EditText etNick;
    @BindView(R.id.et_birthday)
    TextView etBirthday;
    @BindView(R.id.tv_birthday_day)
    TextView birthdayDay;
    @BindView(R.id.layout_birthday)
    LinearLayout layoutBirthday;
    @BindView(R.id.iv_next_register)
    ImageView ivNextRegister;
    @BindView(R.id.iv_header)
    ImageView ivHeader;

    /**
     * Format of the picked birthday. The label text it produces, such as "1995-03-08", is sent as
     * "birth" without further conversion.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    private TimePickerView mTimePicker;

    private SimpleDateFormat sd = new SimpleDateFormat("yyyy,MM,dd");
    /**
     * qiniuToken and key are filled by getQiNiuToken. While either is null, updaterQuin will not
     * upload.
     */
    private String qiniuToken;
    /**
     * Taken from the "login" intent extra in initViews. Its token goes with every profile request,
     * and its entity and NIM token are saved after submission. The extra must be present, because
     * getQiNiuToken reads it at once.
     */
    private LoginBean login;
    private String key;
    private String iamgePath;
    /**
     * Both agreement fields stay null until their request succeeds; a tap on the matching link
     * before then does nothing.
     */
    private String registerAgreement;
    private String privacyAgreement;
    /**
     * Empty until an avatar upload succeeds. While it is empty, replenishInfo and setNIMDetail use
     * a default avatar key chosen by sex.
     */
    private String imageKey = "";

    @Override
    protected int getContentResId() {
        return R.layout.activity_info_register;
    }

    @Override
    protected void onUIReady() {
        // Woman is preselected, so a user who never taps a sex icon is submitted as sex "2".
        ivWomen.setSelected(true);
    }

    @Override
    public void initViews() {
        login = (LoginBean) getIntent().getSerializableExtra("login");
        // Starts three background requests whose results are stored in fields and are not awaited
        // before the screen becomes usable.
        getQiNiuToken();
        mCheckBox.setChecked(true);
        mCheckBox.setFocusable(true);
        // The "hyzcxy" result is stored as the register agreement; any other identity, here
        // "hyysxy", is stored as the privacy agreement.
        getAgreement("hyzcxy");
        getAgreement("hyysxy");
        etNick.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The next button is enabled only while the trimmed nickname has text; whitespace
                // alone keeps it disabled.
                if (!TextUtils.isEmpty(etNick.getText().toString().trim())){
                    ivNextRegister.setEnabled(true);
                    ivNextRegister.setImageResource(R.mipmap.img_login_next_yes);
                }else {
                    ivNextRegister.setEnabled(false);
                    ivNextRegister.setImageResource(R.mipmap.img_login_next_bt);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    private void getQiNiuToken() {
        Map<String, String> maps = new HashMap<>();
        maps.put("token", login.getData().getToken());
        ApiService.POST_SERVICE(InfoRegisterActivity.this, "https://api.example/api/upload/uploadimg", maps, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int result_code, JSONObject result_data, String msg) {
                JSONObject obj = null;
                try {
                    // Expects data.token and data.key. A missing field throws JSONException, which
                    // is only logged and leaves any field not yet assigned unchanged.
                    obj = result_data.getJSONObject("data");
                    qiniuToken = obj.getString("token");
                    key = obj.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int result_code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_man, R.id.iv_woman, R.id.layout_birthday, R.id.tv_privacy,
            R.id.iv_header, R.id.tv_register, R.id.iv_next_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_man:
                // Choosing a sex swaps the header picture, and this also replaces a previewed
                // upload. imageKey is not cleared, so an uploaded avatar is still the one
                // submitted.
                ivWomen.setSelected(false);
                ivMan.setSelected(true);
                ivHeader.setImageResource(R.mipmap.img_man_header);
                break;
            case R.id.iv_woman:
                ivMan.setSelected(false);
                ivWomen.setSelected(true);
                ivHeader.setImageResource(R.mipmap.img_sex_woman_header);
                break;
            case R.id.layout_birthday:
                timePicker();
                break;
            case R.id.iv_header://打开照片
                // Storage permissions are requested at runtime first. The gallery opens only when
                // they are granted; denial does nothing.
                AndPermission.with(this)
                        .runtime()
                        .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
                        .onGranted(data -> startImagePick())
                        .onDenied(data -> {
                        })
                        .start();
                break;
            case R.id.iv_next_register:
                replenishInfo();
                break;
            case R.id.tv_register:
                // The agreement content string is passed to HtmlActivity as its "link" extra.
                if (registerAgreement != null) {
                    Intent intent = new Intent(InfoRegisterActivity.this, HtmlActivity.class);
                    intent.putExtra("title", "用户协议");
                    intent.putExtra("link", registerAgreement);
                    startActivity(intent);
                }
                break;
            case R.id.tv_privacy:
                if (privacyAgreement != null) {
                    Intent intent1 = new Intent(InfoRegisterActivity.this, HtmlActivity.class);
                    intent1.putExtra("title", "隐私协议");
                    intent1.putExtra("link", privacyAgreement);
                    startActivity(intent1);
                }
                break;
        }
    }

    private void startImagePick() {
        // Opens the image gallery with a 1:1 circular crop and compression; onResult decides which
        // file path is uploaded.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .setCircleDimmedColor(R.color.color_60)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)
                .showCropFrame(false)
                .showCropGrid(false)
                .circleDimmedLayer(true)
                .enableCrop(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            // A cropped but uncompressed image uses the crop path, any compressed
                            // image uses the compressed path, and anything else uses the original
                            // path.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                iamgePath = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                iamgePath = media.getCompressPath();
                            } else {
                                // 原图
                                iamgePath = media.getPath();
                            }

                            // Each returned item with a path starts its own upload.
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
       //获取协议内容
    private void getAgreement(String identity) {
        Map<String, String> map  =new HashMap<>();
        map.put("identity",identity);
        ApiService.POST_SERVICE_DATA(this, "https://api.example/api/protocol/content", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int result_code, JSONObject result_data, String msg) {

                try {
                    xLog.Log_i("getAgreement----", result_data.toString());
                    if ("hyzcxy".equals(identity)) {
                        registerAgreement = result_data.getString("content");
                    } else {
                        privacyAgreement = result_data.getString("content");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int result_code, String msg) {
            }

            @Override
            public void Finish() {

            }
        });
    }
    private void updaterQuin(final String iamgePath) {
        // If the token request has not returned yet or did not succeed, no upload starts. A new
        // token is requested and the user is asked to pick the photo again.
        if (qiniuToken == null || key == null) {
            getQiNiuToken();
            toast("图片加载失败，请重新上传！");
            return;
        }
        //获取上传对象
        UploadManager uploadManager = App.getUploadManager();
        //上传 要上传文件路径，上传文件自定义路径，七牛云返回令牌，上传完成后回调方法
        uploadManager.put(iamgePath, key, qiniuToken,
                new UpCompletionHandler() {
                    /**
                     *
                     * @param key 上传文件名
                     * @param info 返回上传对象
                     * @param response 返回json数据
                     */
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject response) {
                        // On success, the key in Qiniu's JSON reply is stored in imageKey for
                        // submission. On failure, only a toast is shown and imageKey keeps its
                        // earlier value. The callback's key parameter shadows the field of the
                        // same name.
                        if (info.isOK()) {
                            try {
                                imageKey = response.getString("key");
                                RequestOptions options = new RequestOptions()
                                        .errorOf(R.drawable.normal_header)
                                        .circleCrop();

                                // The preview loads the local file rather than the uploaded copy,
                                // and falls back to normal_header on error.
                                Glide.with(InfoRegisterActivity.this).load(iamgePath).apply(options).into(ivHeader);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            toast("图片加载失败，请重新上传！");
                        }
                    }
                }, null);
    }

    private void replenishInfo() {
        // The nickname is sent untrimmed, although the button gating checks the trimmed text.
        String nickname = etNick.getText().toString();
        String birthday = birthdayDay.getText().toString();

        // The label is compared literally with "请选择". Only the picker changes that text, so no
        // request is sent until a date has been picked.
        if ("请选择".equals(birthday)){
            toast("请选择生日日期！");
            return;
        }

        HashMap<String, String> map = new HashMap<>();
        // Sex is "2" when the woman icon is selected and "1" otherwise.
        map.put("sex", ivWomen.isSelected() ? "2" : "1");
        map.put("nickname", nickname);
        map.put("birth", birthday);
        if (!TextUtils.isEmpty(imageKey)){
            map.put("head_portrait",imageKey);
        }else {
            if (ivWomen.isSelected()){
                map.put("head_portrait","login_newUser_nv_header");
            }else {
                map.put("head_portrait","login_newUser_nan_header");
            }
        }
        map.put("token", login.getData().getToken());
        // The progress indicator is dismissed on request failure or in the loginNim callbacks.
        showHD();
        // The success handler ignores the response body and relies on the LoginBean received at
        // start.
        ApiService.POST_SERVICE(InfoRegisterActivity.this, "https://api.example/api/user/replenishinfo", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int result_code, JSONObject object, String msg) {
                LoginBean.DataBean data = login.getData();
                // Stored credentials come from the LoginBean passed in, not from this response.
                SpfUtils.saveString("token",data.getToken());
                SpfUtils.saveString("user_entity",data.getEntity());
                SpfUtils.saveString("yx_token",data.getYx_token());
                // Config is requested after NIM login succeeds. Every non-maintenance config
                // response opens MainActivity and finishes this screen.
                loginNim(data.getEntity(),data.getYx_token());
                // Runs right after loginNim starts, without waiting for the NIM login. The stored
                // "mobile" must begin with three digits: "138..." passes 138 as setAlias's
                // sequence with the entity as alias, while a shorter or non-numeric value throws.
                String mobile = SpfUtils.getString("mobile");
                JPushInterface.setAlias(App.getContext(), Integer.parseInt(mobile.substring(0, 3)), data.getEntity());
            }

            @Override
            public void requestFailure(int result_code, String msg) {
                // The user stays on this screen with the server message and can submit again.
                dismissHD();
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
    private void getConfig() {
        ApiService.POST_SERVICE_DATA(InfoRegisterActivity.this, "https://api.example/api/global/config", new HashMap<>(), new OnRequestDataListener() {
            @Override
            public void requestSuccess(int result_code, JSONObject result_data, String msg) {
                Gson gson = new Gson();
                ConfigBean configBean = gson.fromJson(result_data.toString(), ConfigBean.class);
                // Maintenance 1 only shows its message. The progress indicator was already
                // dismissed, and the screen stays open.
                if (configBean.getMaintenance() == 1) {
                    //维护中
                    ToastUtils.showToast(configBean.getMaintenance_msg());
                } else {
                    // These preferences are read elsewhere; for example, upload_domain prefixes
                    // avatar URLs in CommentAdapter.
                    SpfUtils.putInt("get_point_rate", configBean.getDistance_save_rate());
                    SpfUtils.saveString("domain", configBean.getDomain());
                    SpfUtils.saveString("share_domain", configBean.getShare_domain());
                    SpfUtils.saveString("upload_domain", configBean.getUpload_domain());
                    SpfUtils.saveString("download_qrcode", configBean.getDownload_qrcode());
                    // The "bean" extra this activity received is forwarded unchanged to
                    // MainActivity, and is null if it was never set.
                    ConfigBean bean = (ConfigBean) getIntent().getSerializableExtra("bean");
                    Intent intent = new Intent(InfoRegisterActivity.this, MainActivity.class);
                    intent.putExtra("bean", bean);
                    startActivity(intent);
                    // The result is set before finish so that it reaches the activity that started
                    // this one, if that activity asked for a result.
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void requestFailure(int result_code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
    private void timePicker() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // endDate is the current moment, and setRangDate(null, endDate) caps the picker there, so
        // a future birthday cannot be chosen.
        Calendar endDate = Calendar.getInstance();
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is written in sdf's format, and the label switches to dark text once a
                // date is chosen.
                birthdayDay.setText(sdf.format(date));
                birthdayDay.setTextColor(Color.parseColor("#252627"));
            }
        })
                //年月日时分秒 的显示与否，不设置则默认全部显示
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setContentTextSize(19)
                .setRangDate(null, endDate)
                .setLayoutRes(R.layout.pickerview_custom_time, v -> {
                    // The custom layout replaces the picker's own buttons. The confirm button must
                    // call returnData itself to fire onTimeSelect before dismissing.
                    final TextView tvFinishInfoTime = v.findViewById(R.id.tv_finish);
                    TextView tvTitle = (TextView) v.findViewById(R.id.tv_title);
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    tvTitle.setText("生日");
                    tvFinishInfoTime.setOnClickListener(v1 -> {
                        //返回当前时间
                        mTimePicker.returnData();
                        mTimePicker.dismiss();
                    });
                    tvCancel.setOnClickListener(view -> mTimePicker.dismiss());
                })
                .isDialog(false)
                .isCyclic(true)
                .setDividerColor(0xCCCCCCFF).build();
        //弹出选择器
        mTimePicker.show();
    }
    private void loginNim(String account, String NIMToken) {
        final String account1 = account;
        final String token1 = NIMToken;
        // The account is the user entity and the token is the NIM token from the saved login data.
        NimUIKit.login(new LoginInfo(account, token1), new RequestCallback<LoginInfo>() {
            @Override
            public void onSuccess(LoginInfo param) {
                // Success runs in order: cache the account, save the credentials, apply
                // notification settings, push the avatar, then fetch config, whose response opens
                // MainActivity.
                dismissHD();
                DemoCache.setAccount(account1);
                saveLoginInfo(account1, token1);
                initNotificationConfig();
                setNIMDetail();
                getConfig();
            }

            @Override
            public void onFailed(int code) {
                dismissHD();
                // Codes 302 and 404 only change the log text. Every failure still opens
                // MainActivity and finishes without calling getConfig, so the config preferences
                // are not refreshed on this path.
                if (code == 302 || code == 404) {
                    LogUtils.e("云信token登录失败！");
                } else {
                    LogUtils.e("登录失败！");
                }
                ActivityUtils.startActivity(MainActivity.class);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onException(Throwable exception) {
                LogUtils.e("登录失败！");
                dismissHD();
                ActivityUtils.startActivity(MainActivity.class);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initNotificationConfig() {
        // 初始化消息提醒
        NIMClient.toggleNotification(UserPreferences.getNotificationToggle());

        // 加载状态栏配置
        StatusBarNotificationConfig statusBarNotificationConfig = UserPreferences.getStatusConfig();
        // When no status-bar config has been saved yet, the DemoCache default is saved so later
        // reads find it, and is then applied.
        if (statusBarNotificationConfig == null) {
            statusBarNotificationConfig = DemoCache.getNotificationConfig();
            UserPreferences.setStatusConfig(statusBarNotificationConfig);
        }
        // 更新配置
        NIMClient.updateStatusBarNotificationConfig(statusBarNotificationConfig);
    }
    private void setNIMDetail() {
        // Reads the upload_domain already stored. getConfig, which runs after this method,
        // rewrites that preference only afterwards.
        String imgBaseUrl = SpfUtils.getString("upload_domain");
        Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
        // Uses the same avatar key choice as replenishInfo, so NIM shows the avatar the server was
        // sent.
        String avatarKey = !TextUtils.isEmpty(imageKey) ? imageKey
                : (ivWomen.isSelected() ? "login_newUser_nv_header" : "login_newUser_nan_header");
        fields.put(UserInfoFieldEnum.AVATAR, imgBaseUrl + avatarKey);

        // The update result is ignored, so a failed avatar update goes unnoticed here.
        NIMClient.getService(UserService.class).updateUserInfo(fields)
                .setCallback(new RequestCallbackWrapper<Void>() {
                    @Override
                    public void onResult(int code, Void result, Throwable exception) {

                    }
                });
    }


    private void saveLoginInfo(final String account, final String token) {
        // Persists the NIM account and token through Preferences after a successful NIM login.
        Preferences.saveUserAccount(account);
        Preferences.saveUserToken(token);
    }
}
