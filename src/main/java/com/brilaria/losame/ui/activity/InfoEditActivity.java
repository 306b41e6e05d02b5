/*
 * Edits the signed-in user's profile. initViews fills the rows of SuperTextView items, then starts
 * two server requests: one loads the user's details into mInfoBean, and one fetches an upload key
 * and token. Avatar changes run through a permission check, the picture selector and an upload
 * through the Qiniu UploadManager, which stores the returned key in imageKey. Nickname, sex and
 * birthday only change row text until saveData posts the fields that differ from mInfoBean. The
 * together-date is posted to the server as soon as it is picked.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.constant.UserInfoFieldEnum;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.dialog.EditNickFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.xLog;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InfoEditActivity extends BaseActivity implements EditNickFragment.OnFragmentInteractionListener, VipAddDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.super_header)
    SuperTextView superHeader;
    @BindView(R.id.super_nick)
    SuperTextView superNick;
    @BindView(R.id.super_sex)
    SuperTextView superSex;
    @BindView(R.id.super_date)
    SuperTextView superDate;
    @BindView(R.id.super_mobile)
    SuperTextView superMobile;
    @BindView(R.id.super_birthday)
    SuperTextView superBirthday;
    /**
     * Formats dates as a four-digit year, two-digit month and two-digit day joined by hyphens. The
     * date rows and both pickers use this format, so a birthday picked on the wheel compares as
     * the same text the server sent when nothing changed.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * When a result arrives with this code and RESULT_OK, onActivityResult copies its "nick" extra
     * into the nickname row.
     */
    private static final int NICK_REQUEST_CODE = 1001;
    /**
     * Passed when UpdatePhoneActivity is launched. A RESULT_OK reply reloads all details from the
     * server, because the phone row and the phone field come only from that response.
     */
    private static final int PHONE_REQUEST_CODE = 1002;
    /**
     * Stays null until the details request succeeds. saveData and the date row refuse to go on
     * while it is null, and saveData uses it as the baseline for detecting changes.
     */
    private InfoBean.DataBean mInfoBean;
    /**
     * Kept in a field so that the custom layout's buttons, which are wired while the picker is
     * being built, can call returnData and dismiss on it. Each timePicker call replaces it.
     */
    private TimePickerView mTimePicker;
    private String phone;
    private String nick;
    private String iamgePath;
    private String key;
    private String qiniuToken;
    /**
     * Holds the key the upload service reports back after a successful upload and is null before
     * that. Once it is set, saveData sends head_portrait and updates the NIM avatar.
     */
    private String imageKey;

    @Override
    protected int getContentResId() {
        return R.layout.activity_info_edit;
    }
    @Override
    protected void onUIReady() {
        getIntent().getStringExtra("push");
        getIntent().getStringExtra("location");
        // The title is set here. The "push" and "location" extras read above have no effect.
        mTitle.setText("资料编辑");
    }
    /**
     * 把 asset 中的配置文件复制到应用 files 目录
     */
    private String getCustomStyleFilePath(Context context, String fileName) {
        String filePath = null;
        AssetManager assetManager = context.getAssets();

        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;

        try {
            // The name is resolved inside the customConfigdir folder of the APK assets, not on
            // external storage.
            inputStream = assetManager.open("customConfigdir/" + fileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            filePath = context.getFilesDir().getAbsolutePath();
            File file = new File(filePath + "/" + fileName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(buffer);
        } catch (IOException e) {
            // 出错时仍返回已拼好的路径
        }finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                return null;
            }
        }
        return filePath + "/" + fileName;
    }
    @Override
    public void initViews() {
        initView();
        initData();
        getQiNiuToken();
        setListener();
    }

    private void initView() {
        String cp_date = getIntent().getStringExtra("cp_date");
        // The prompt appears only while notifications are disabled for this app, and the check
        // repeats each time the screen is built.
        boolean enabled = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!enabled){
            setNotification();
        }
        // An empty or missing cp_date extra falls back to today's date formatted with sdf. Either
        // value is a placeholder until the details response arrives.
        if (!TextUtils.isEmpty(cp_date)) {
            superDate.setRightString(cp_date);
        } else {
            String nowString = TimeUtils.getNowString(sdf);
            superDate.setRightString(nowString);
        }
    }
    private void setNotification() {
        SelfDialog selfDialog=new SelfDialog(this);
        selfDialog.setMessage("发现您没有开启推送功能,有可能会错过很多消息哦,是否去开启？");
        selfDialog.setYesOnclickListener("去开启", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                String packageName = getApplicationContext().getPackageName();
                // SETTINGS_ACTION is the standard Android app-details settings action. A
                // "package:" URI built from this app's package name opens this app's own settings
                // page.
                Intent intent = new Intent().setAction(SETTINGS_ACTION).setData(Uri.fromParts("package", packageName, null));
                startActivity(intent);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    /**
     * Posts the saved token and parses the full response with Gson into InfoBean, keeping only its
     * data part. It runs on screen start and again after a phone change, and each run resets every
     * row to the server values.
     */
    private void initData() {
        showHD();
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(this, "https://api.service.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jObject, String message) {
                InfoBean ib = new Gson().fromJson(jObject.toString(), InfoBean.class);
                mInfoBean = ib.getData();
                String cp_date = mInfoBean.getCp_date();

                phone = mInfoBean.getPhone();
                superNick.setRightString(mInfoBean.getNickname());
                // An empty cp_date shows today's date, the same fallback initView uses.
                superDate.setRightString(TextUtils.isEmpty(cp_date) ? TimeUtils.getNowString(sdf) : cp_date);
                // Sex 1 shows 男 and any other value shows 女. saveData reverses the same mapping,
                // so both places must change together.
                superSex.setRightString(mInfoBean.getSex() == 1 ? "男" : "女");
                superMobile.setRightString(mInfoBean.getPhone());
                superBirthday.setRightString(mInfoBean.getBirth());
                // The avatar URL joins the stored upload_domain with the head_portrait key. It is
                // loaded into a SimpleTarget because the drawable goes into the header row's
                // right-side drawable rather than an ImageView. A failed load shows normal_header.
                String imgUrl = SpfUtils.getString("upload_domain");
                RequestOptions requestOptions = RequestOptions.errorOf(R.drawable.normal_header).circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                Glide.with(InfoEditActivity.this).load(imgUrl + mInfoBean.getHead_portrait()).apply(requestOptions) .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        superHeader.setRightTvDrawableRight(resource);
                    }
                });
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Only changed fields are sent. For example, if mInfoBean has sex 1 and the row now reads 女,
     * the map gains sex "2". With no edits and no upload, only the token is posted. showHD runs
     * before the null check, which is why that early return dismisses it itself.
     */
    private void saveData() {
        showHD();
        if (mInfoBean == null) {
            dismissHD();
            toast("获取数据失败！");
            return;
        }
        String sex = superSex.getRightString();
        String birth = superBirthday.getRightString();
        String nick = superNick.getRightString();
        Map<String, String> map = new HashMap<>();
        xLog.e("saveData--------" + nick);
        map.put("token", getToken());
        if (!TextUtils.isEmpty(imageKey)){
            map.put("head_portrait", imageKey);
        }

        // Compares the row text with the nickname the server sent.
        if (!mInfoBean.getNickname().equals(nick)){
            map.put("nickname", nick);
        }

        if (!sex.equals(mInfoBean.getSex() == 1 ? "男" : "女")){
            // 男 maps to "1" and anything else to "2", matching the display rule in initData.
            map.put("sex", sex.equals("男") ? "1" : "2");
        }
        if (!birth.equals(mInfoBean.getBirth())){
            map.put("birth", birth);
        }
        ApiService.POST_SERVICE(this, "https://api.service.example/api/user/replenishinfo", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jObject, String message) {

                // The avatar field is added only after an upload. updateUserInfo is still called
                // with an empty map when no image was uploaded, and then the screen closes with
                // RESULT_OK.
                Map<UserInfoFieldEnum, Object> fields = new HashMap<>(1);
                if (null != imageKey) {
                    String imgUrl = SpfUtils.getString("upload_domain");
                    fields.put(UserInfoFieldEnum.AVATAR, imgUrl + imageKey);
                }
                NIMClient.getService(UserService.class).updateUserInfo(fields);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }
    /**
     * 在一起的时间
     *
     * @param cp_date
     */
    private void updateCp_Date(final String cp_date) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("cp_date", cp_date);

        ApiService.POST_SERVICE(this, "https://api.service.example/api/user/cp_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jObject, String message) {
                superDate.setRightString(cp_date);
            }

            @Override
            public void requestFailure(int code, String message) {
                toast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Requests storage read, storage write and camera permissions at runtime. The picker opens
     * only when all are granted, and a denial does nothing.
     */
    private void checkMyPermission() {
        AndPermission.with(this)
                .runtime()
                .permission("android.permission.READ_EXTERNAL_STORAGE")
                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                .permission("android.permission.CAMERA")
                .onGranted(permissions -> {
                    startImagePick();
                })
                .onDenied(permissions -> {

                }).start();
    }

    /**
     * Opens the gallery for one image, with a square crop, a circular dimmed overlay and
     * compression. The result callback chooses which file path to upload.
     */
    private void startImagePick() {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .setCircleDimmedColor(R.color.color_CC000000)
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
                            // A crop without compression uses the cut path, any compressed result
                            // uses the compress path, and an untouched image uses its original
                            // path.
                            if (media.isCut() && !media.isCompressed()) {
                                // 裁剪过
                                iamgePath = media.getCutPath();
                            } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                                // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                                iamgePath = media.getCompressPath();
                            } else {
                                iamgePath = media.getPath();
                            }

                            // Each non-null path starts an upload. In single selection mode the
                            // list holds one item.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without RESULT_OK or without data leaves the rows unchanged.
        if (NICK_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                if (null != data) {
                    String nick1 = data.getStringExtra("nick");
                    superNick.setRightString(nick1);
                }
            }
        } else if (PHONE_REQUEST_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }
    }

    @OnClick({R.id.tv_save, R.id.super_header, R.id.super_nick, R.id.super_sex, R.id.super_date,
            R.id.super_mobile, R.id.super_birthday, R.id.iv_back})
    public void onViewClicked(View v) {
        // The intent is filled only in the mobile case.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.tv_save:
                saveData();
                break;
            case R.id.super_header:
                checkMyPermission();
                break;
            case R.id.super_nick:
                EditNickFragment fragment= EditNickFragment.newInstance("修改昵称", superNick.getRightString());
                fragment.show(getSupportFragmentManager(),"updateNick");
                break;
            case R.id.super_sex:
                setPicker();
                break;
            case R.id.super_date:
                // The date row needs mInfoBean because has_cp chooses the action. A value other
                // than 1 shows VipAddDialogFragment, whose onVipAdd callback opens
                // AddHalfActivity, and 1 opens the date picker.
                if (mInfoBean == null) {
                    toast("获取数据失败！");
                    break;
                }
                if (mInfoBean.getHas_cp() != 1){
                    VipAddDialogFragment fragment1=new VipAddDialogFragment();
                    fragment1.show(getSupportFragmentManager(),"bg_loves_rank");
                }else{
                    timePicker(superDate, "在一起的时间");
                }
                break;
            case R.id.super_mobile:
                intent.setClass(this, UpdatePhoneActivity.class);
                intent.putExtra("mobile", phone);
                startActivityForResult(intent, PHONE_REQUEST_CODE);
                break;
            case R.id.super_birthday:
                timePicker(superBirthday, "生日");
                break;
            case R.id.iv_back:
                // Back returns RESULT_OK even when nothing was saved.
                setResult(RESULT_OK);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Reads data.token and data.key from the response. Because the token is assigned first, a
     * missing key leaves the new token with the previous key. A failed request is silent, and
     * updaterQuin requests again later when it finds no token.
     */
    private void getQiNiuToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.service.example/api/upload/uploadimg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jObject, String message) {

                try {
                    JSONObject j = jObject.getJSONObject("data");
                    qiniuToken = j.getString("token");
                    key = j.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String message) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Uploads the local file with the shared UploadManager from App. On success it stores the
     * response's key in imageKey and shows the local file as a circular avatar. The profile itself
     * changes only when saveData runs.
     */
    private void updaterQuin(final String iamgePath) {
        // key and qiniuToken come from getQiNiuToken, which runs when the screen opens and again
        // here when no token has arrived. Every pick reuses the same pair.
        if (TextUtils.isEmpty(qiniuToken)) {
            // The picked image is dropped. A new token is requested, and the user must pick the
            // image again after it arrives.
            getQiNiuToken();
            toast("图片加载失败，请重新上传！");
            return;
        }
        UploadManager uploadManager = App.getUploadManager();
        // The trailing null passes no upload options to put.
        uploadManager.put(iamgePath, key, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key1, ResponseInfo info, JSONObject response) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    try {
                        // This is the key the server reports back, which may differ from the key
                        // that was sent, and it is what saveData sends as head_portrait.
                        imageKey = response.getString("key");
                        RequestOptions requestOptions= RequestOptions.errorOf(R.drawable.normal_header)
                                .circleCrop();
                        Glide.with(InfoEditActivity.this).load(iamgePath).apply(requestOptions) .into(new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                superHeader.setRightTvDrawableRight(resource);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } else {
                    InfoEditActivity.this.toast("图片加载失败，请重新上传！");
                }
            }
        }, null);
    }

    /**
     * Index 0 is 男 and index 1 is 女, so choosing the second wheel row sets the text to 女. Only the
     * row text changes until saveData runs.
     */
    private void setPicker() {
        List<String> list =new ArrayList<>();
        list.add("男");
        list.add("女");
        OptionsPickerView mPickerView = new OptionsPickerBuilder(InfoEditActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                superSex.setRightString(list.get(options1));
            }
        }).setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(20)
                .setContentTextSize(20)
                .setTitleText("性别")
                .setTitleColor(getResources().getColor(R.color.color_33))
                .setSubmitColor(getResources().getColor(R.color.theme_color))
                .setCancelColor(getResources().getColor(R.color.color_33))
                .setTitleBgColor(getResources().getColor(R.color.red_ff))
                .setLineSpacingMultiplier(2f)
                .isDialog(false).build();

        mPickerView.setPicker(list);
        mPickerView.show();
    }

    /**
     * Shows year, month and day wheels ranging from the first of January 1900 to now, starting at
     * now. The title also chooses what happens on confirm, so callers must pass the exact
     * together-date string to get the server update.
     */
    private void timePicker(final SuperTextView suertext, final String title) {
        Calendar selectedDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January.
        startDate.set(1900, 0, 1);
        mTimePicker = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if ("在一起的时间".equals(title)){
                    updateCp_Date(sdf.format(date));
                } else {
                    suertext.setRightString(sdf.format(date));
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_time, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSumit = v.findViewById(R.id.tv_finish);
                        TextView tvTitle = v.findViewById(R.id.tv_title);
                        TextView tvCancel = v.findViewById(R.id.tv_cancel);
                        tvTitle.setText(title);
                        tvSumit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData sends the current wheel value to onTimeSelect.
                                // Dismissing alone would discard the selection, as the cancel
                                // button does.
                                mTimePicker.returnData();
                                mTimePicker.dismiss();
                            }
                        });

                        tvCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mTimePicker.dismiss();
                            }
                        });
                    }
                })
                .setContentTextSize(18)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setRangDate(startDate, endDate)
                .setDate(selectedDate)
                .isCenterLabel(false)
                .isDialog(false)
                .isCyclic(false)
                .setDividerColor(0xCCCCCCFF)
                .build();
        mTimePicker.show();
    }

    @Override
    public void onFragmentInteraction(String string) {
        updateNick(string);
    }
    private void updateNick(String string) {
        superNick.setRightString(string);
    }

    @Override
    public void onVipAdd() {
        // Runs when VipAddDialogFragment reports its add action, and opens AddHalfActivity.
        ActivityUtils.startActivity(AddHalfActivity.class);
    }

    private void setListener() {

    }
}
