/*
 * Lets the user edit an existing diary entry passed in as JSON: its text, its pictures, whether a
 * place is attached and its visibility status. initViews parses the entry, sets up the
 * three-column picture grid and starts fetching an upload token, and initData then fills the views
 * from the parsed entry. Publishing uploads only newly picked pictures, merges the upload result
 * with the kept existing picture paths and sends the edit request. On success the entry is updated
 * locally, an event is posted and the screen closes. The place is refreshed by a single-fix
 * location client, started on resume or when the location box is ticked, if
 * AppUtils.openGPSSettings returns true.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jeremyliao.liveeventbus.LiveEventBus;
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
import com.qiniu.android.utils.StringUtils;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.BaseBean;
import com.brilaria.losame.bean.DynamicBean;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.dataModel.QiNiuTokenBean;
import com.brilaria.losame.dataModel.UploadQuin;
import com.brilaria.losame.entrance.DiaryEditApi;
import com.brilaria.losame.listener.OnItemDeleteClickListener;
import com.brilaria.losame.listener.OnQuinListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.ui.adapter.GridEdAdapter;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑日记
 */
public class DiaryEditActivity extends BaseAllActivity {
    @BindView(R.id.et_str)
    EditText etStr;
    @BindView(R.id.cb_diary_location)
    CheckBox mCbLocation;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.cb_who_look)
    CheckBox mCbWhoLook;
    @BindView(R.id.mIssue)
    SuperButton mIssue;

    private LoadingDialog mLoadingDialog;
    private GridEdAdapter mAdapter;

    /**
     * All pictures shown in the grid, in order: existing ones from the entry first, then picks
     * appended by the gallery or camera callbacks.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Rebuilt on each publish tap with only the pictures that still need uploading.
     */
    private List<LocalMedia> selectEdList = new ArrayList<>();
    /**
     * Server paths of the existing pictures that are still kept; joined into the pics parameter in
     * getDiaryEdit and shrunk when one of them is deleted.
     */
    private List<String> remainList = new ArrayList<>();
    private String selectListStr = "";
    private LocationClient mLocationClient;
    private Address mAddress;
    private String province;
    private String city;
    private String district;
    /**
     * Cap on pictures in the grid; the gallery asks for at most this number minus what is already
     * shown.
     */
    private int maxSelectNum = 9;
    /**
     * Parsed entry being edited; when it is null, initData fills nothing and getDiaryEdit sends
     * nothing.
     */
    private DynamicBean.DataBean dataBean;
    /**
     * Upload token; stays null until the asynchronous fetch in getQiNiuToken succeeds.
     */
    private QiNiuTokenBean qiNiuTokenBean;
    private String diaryDataStr;

    @Override
    public void initViews() {
        super.initViews();
        // The entry JSON is read from the intent extra here, and initData relies on the dataBean
        // parsed from it.
        diaryDataStr = getIntent().getStringExtra("diary_data");
        dataBean = GsonUtils.jsonToBean(diaryDataStr, DynamicBean.DataBean.class);
        mLoadingDialog = new LoadingDialog(this);
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3, ScreenUtils.dip2px(this, 5), false));
        mAdapter = new GridEdAdapter(this, onAddPicClickListener);
        mRecycler.setHasFixedSize(true);
        mRecycler.setNestedScrollingEnabled(false);
        // The adapter is given selectList itself, and the pick callbacks later pass the same list
        // back after adding to it.
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        mRecycler.setAdapter(mAdapter);
        setListener();
        // The token is fetched up front; getUploadQN asks again if it is still missing when the
        // user publishes.
        getQiNiuToken();
    }

    @Override
    public void initData() {
        super.initData();
        if (dataBean != null) {
            etStr.setText(dataBean.getContent());
            //展示图片
            if (dataBean.getPic() != null && dataBean.getPic().size() != 0) {
                for (int i = 0; i < dataBean.getPic().size(); i++) {
                    remainList.add(dataBean.getPic().get(i));
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(dataBean.getPic().get(i));
                    // This id marks the picture as already on the server. onViewClicked uploads
                    // only pictures whose id differs from this value, and this picture's path is
                    // also kept in remainList.
                    localMedia.setId(100666);
                    selectList.add(localMedia);
                }
                mAdapter.setList(selectList);
            }
            //定位开关
            if (!TextUtils.isEmpty(dataBean.getProv()) && !TextUtils.isEmpty(dataBean.getCity())) {
                province = dataBean.getProv();
                city = dataBean.getCity();
                district = dataBean.getDistrict();
                mCbLocation.setChecked(true);
            } else {
                mCbLocation.setChecked(false);
            }
            //公开开关
            if (dataBean.getStatus() == 2) {
                mCbWhoLook.setChecked(true);
            } else {
                mCbWhoLook.setChecked(false);
            }
        }
    }

    /**
     * 获取上传七牛token
     */
    private void getQiNiuToken() {
        UploadQuin.init(this).getQiNiuToken(new OnQuinListener() {
            @Override
            public void uploadSuccess(String result) {
                qiNiuTokenBean = GsonUtils.jsonToBean(result, QiNiuTokenBean.class);
            }

            @Override
            public void uploadFailure(String error) {
            }
        });
    }

    /**
     * 七牛上传
     */
    private void getUploadQN(List<LocalMedia> list) {
        // The token is fetched asynchronously in initViews and its failure is ignored. Until a
        // token has arrived, this call neither uploads nor sends the edit request; it asks for a
        // new token instead.
        if (qiNiuTokenBean != null) {
            xLog.e("getUploadQN---" + GsonUtils.beanToJson(list));
            // The button is disabled while the upload runs so a second tap cannot start another
            // upload; both callbacks enable it again.
            mIssue.setEnabled(false);
            UploadQuin.init(this).setQuinInit(qiNiuTokenBean.data.key, qiNiuTokenBean.data.token).startUpload(list, new OnQuinListener() {
                @Override
                public void uploadSuccess(String result) {
                    xLog.e("uploadSuccess--" + result);
                    mIssue.setEnabled(true);
                    // The upload result is passed on as the new-picture part of the pics
                    // parameter.
                    getDiaryEdit(result);
                }

                @Override
                public void uploadFailure(String error) {
                    xLog.e("uploadFailure--" + error);
                    mIssue.setEnabled(true);
                    toast("上传失败，请重试");
                }
            });
        } else {
            toast("上传失败，请重试");
            getQiNiuToken();
        }
    }

    /**
     * 点击事件
     *
     * @param view
     */
    @OnClick({R.id.iv_back, R.id.mIssue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            //发表动态
            case R.id.mIssue:
                // Example: with two existing pictures and one new pick, selectEdList holds only
                // the new pick, which is uploaded before the edit is sent. With no new picks, or
                // no pictures at all, the edit is sent straight away with an empty upload result.
                if (null != selectList && selectList.size() != 0) {
                    boolean toNet = false;
                    selectEdList.clear();
                    //循环判断要上传的图片
                    for (int i = 0; i < selectList.size(); i++) {
                        if (selectList.get(i).getId() != 100666) {
                            toNet = true;
                            selectEdList.add(selectList.get(i));
                        }
                    }
                    if (toNet) {
                        xLog.e("sb_issue_article-----selectEdList--------" + toNet);
                        //有图片需要上传
                        getUploadQN(selectEdList);
                    } else {
                        getDiaryEdit("");
                    }
                } else {
                    getDiaryEdit("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * 编辑日记
     *
     * @param json
     */
    private void getDiaryEdit(String json) {
        String contentStr = etStr.getText().toString().trim();
        if (dataBean != null) {
            mLoadingDialog.show();
            String pics = "";
            // Builds a comma-separated list with the upload result first and the kept existing
            // paths after it. For example, json "n1" and remainList ["p1","p2"] give "n1,p1,p2";
            // when both are empty, pics stays empty.
            if (!TextUtils.isEmpty(json) && remainList != null && remainList.size() != 0) {
                pics = json + "," + StringUtils.join(remainList.toArray(new String[]{}), ",");
            } else if (!TextUtils.isEmpty(json)) {
                pics = json;
            } else if (remainList != null && remainList.size() != 0) {
                pics = StringUtils.join(remainList.toArray(new String[]{}), ",");
            }
            // Place fields are sent only when the box is ticked, using whatever province, city and
            // district were last stored from the entry or a location fix; otherwise empty strings
            // are sent.
            boolean locationCheck = mCbLocation.isChecked();
            int status = 1;
            if (mCbWhoLook.isChecked()) {
                status = 2;
            }
            DiaryEditApi.init(this)
                    .setParam(dataBean.getId(), status)
                    .setParam1(TextUtils.isEmpty(contentStr) ? "" : contentStr, TextUtils.isEmpty(pics) ? "" : pics)
                    .setParam2(locationCheck ? province : "", locationCheck ? city : "", locationCheck ? district : "")
                    .getDiaryEdit().setReqListener(new ReqClickListener() {
                @Override
                public void reqSuccess(int code, String data) {
                    BaseBean baseBean = GsonUtils.jsonToBean(data, BaseBean.class);
                    //先本地修改
                    dataBean.setContent(contentStr);
                    dataBean.setStatus(mCbWhoLook.isChecked() ? 2 : 1);
                    if (baseBean != null) {
                        toast(baseBean.msg);
                    }
                    mLoadingDialog.dismiss();
                    //通知日记已修改
                    LiveEventBus.get().with("10007").post("");
                    finish();
                }

                @Override
                public void reqFailure(int code, String data) {
                    toast(data);
                    mLoadingDialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置监听
     */
    private void setListener() {
        etStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The publish button is greyed and disabled only when the text and the adapter's
                // pictures are both empty. The same check runs again after deletes and picks.
                if (charSequence.length() == 0 && mAdapter.getData().size() == 0) {
                    mIssue.setEnabled(false);
                    mIssue.setTextColor(getResources().getColor(R.color.color_999));
                } else {
                    mIssue.setEnabled(true);
                    mIssue.setTextColor(getResources().getColor(R.color.white));
                }
                mIssue.setUseShape();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        mAdapter.setDeleteItemClickListener(new OnItemDeleteClickListener() {
            @Override
            public void onDeleteItemClick(int position, View view) {
                if (null != mAdapter && mAdapter.getData().size() != 0) {
                    selectListStr = GsonUtils.listToJson(mAdapter.getData());
                } else {
                    selectListStr = "";
                }
                //只有已上传的图片在remainList中
                if (remainList != null && position >= 0 && position < remainList.size()) {
                    remainList.remove(position);
                }
                if (etStr.getText().length() == 0 && mAdapter.getData().size() == 0) {
                    mIssue.setEnabled(false);
                    mIssue.setTextColor(getResources().getColor(R.color.color_999));
                } else {
                    mIssue.setEnabled(true);
                    mIssue.setTextColor(getResources().getColor(R.color.white));
                }
                mIssue.setUseShape();
            }
        });

        mCbLocation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Changes not caused by a touch are ignored, so the setChecked calls from
                // initData, onResume and the dialog's cancel button start neither permission
                // requests nor locating.
                if (!buttonView.isPressed()) {
                    return;
                }
                if (isChecked) {
                    // A false result leads to the permission request and then the dialog offering
                    // the location settings; a true result starts locating directly. Unticking
                    // does nothing here, and the stored place is then simply not sent.
                    boolean closeLocation = AppUtils.openGPSSettings();
                    if (!closeLocation) {
                        AndPermission.with(DiaryEditActivity.this)
                                .runtime()
                                .permission("android.permission.ACCESS_FINE_LOCATION",
                                        "android.permission.ACCESS_BACKGROUND_LOCATION",
                                        "android.permission.ACCESS_COARSE_LOCATION")
                                .onGranted(permissions -> {
                                    getStartGps();
                                })
                                .onDenied(permissions -> {
                                    toast("需要开启权限才能使用哦");
                                })
                                .start();
                    } else {
                        //定位获取
                        getInitLocation();
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, including the first show and the return from the settings
        // screen opened by getStartGps. A false result unticks the location box even if initData
        // ticked it from the entry.
        boolean closeLocation = AppUtils.openGPSSettings();
        if (closeLocation) {
            //定位获取
            getInitLocation();
        } else {
            //关闭开关
            mCbLocation.setChecked(false);
        }
    }

    private void getStartGps() {
        DialogUtils.getInstance().showSimpleDialog(DiaryEditActivity.this, R.layout.dialog_start_gps, R.style.dialog_lhp, (view, utils) -> {
            TextView tvContent = view.findViewById(R.id.tv_gps_content);
            LinearLayout llCancel = view.findViewById(R.id.ll_dialog_cancel);
            LinearLayout llConfirm = view.findViewById(R.id.ll_dialog_confirm);
            String content = "请您开启定位服务以便使用此功能";
            tvContent.setText(content);
            llConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    //跳到GPS界面
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    // The return from the settings screen is handled through onResume, which
                    // checks again and either starts locating or unticks the box.
                    startActivityForResult(intent, 10009);
                }
            });
            llCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //关闭开关
                    mCbLocation.setChecked(false);
                    utils.close();
                }
            });
        });
    }

    /**
     * 初始化定位
     */
    private void getInitLocation() {
        // Any earlier client is stopped first, because each resume can call this again and would
        // otherwise leave several clients running.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        //声明LocationClient类
        mLocationClient = new LocationClient(this);
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        //设置定位模式为高精度
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        //使用gps
        option.setOpenGps(true);
        //设置定位结果的坐标系
        option.setCoorType("bd09ll");
        //设置发起定位请求的间隔，0代表单次定位
        option.setScanSpan(0);
        //需要地址信息
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        // Each new client gets its own new listener; the listener only overwrites the place
        // fields.
        MyLocationListener myListener = new MyLocationListener();
        //注册监听函数
        mLocationClient.registerLocationListener(myListener);
        //开始定位
        mLocationClient.start();
    }

    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // The place fields change only when the fix carries an address. Otherwise the previous
            // values stay, and getDiaryEdit sends those.
            if (location != null) {
                mAddress = location.getAddress();
                if (mAddress != null) {
                    province = mAddress.province;
                    city = mAddress.city;
                    district = mAddress.district;
                }
                xLog.e("onReceiveLocation--" + GsonUtils.beanToJson(location));
            }
        }
    }

    private void startPick() {
        // Menu index 0 opens the gallery and index 1 the camera; any other index does nothing.
        BottomMenu.show(this, new String[]{"相册", "相机"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    //相册
                    case 0:
                        openGallery();
                        break;
                    //相机
                    case 1:
                        openCamera();
                        break;
                    default:
                        break;
                }
            }
        }).setTitle("选择方式").setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
    }

    /**
     * 选择相册
     */
    private void openGallery() {
        PictureSelector.create(DiaryEditActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(maxSelectNum - mAdapter.getData().size())
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(true)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia localMedia : result) {
                        }
                        // New picks are appended after the existing pictures, keeping the order
                        // that the delete handler relies on.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        selectListStr = GsonUtils.listToJson(result);
                        mAdapter.notifyDataSetChanged();
                        if (mIssue.getText().length() == 0 && mAdapter.getData().size() == 0) {
                            mIssue.setEnabled(false);
                            mIssue.setTextColor(DiaryEditActivity.this.getResources().getColor(R.color.color_999));
                        } else {
                            mIssue.setEnabled(true);
                            mIssue.setTextColor(DiaryEditActivity.this.getResources().getColor(R.color.white));
                        }
                        mIssue.setUseShape();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    /**
     * 启动相机
     */
    private void openCamera() {
        PictureSelector.create(DiaryEditActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .maxSelectNum(maxSelectNum)// 最大图片选择数量
                .previewImage(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)
                .compressQuality(60)
                .glideOverride(160, 160)
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)
                .freeStyleCropEnabled(false)// 是否可拖动裁剪框(固定)
                .circleDimmedLayer(false)
                .showCropFrame(false)// 是否显示裁剪矩形边框
                .showCropGrid(false)// 是否显示裁剪矩形网格
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Camera results are appended the same way as gallery picks and carry no
                        // marker id, so they are uploaded on publish.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        selectListStr = GsonUtils.listToJson(result);
                        mAdapter.notifyDataSetChanged();
                        if (mIssue.getText().length() == 0 && mAdapter.getData().size() == 0) {
                            mIssue.setEnabled(false);
                            mIssue.setTextColor(DiaryEditActivity.this.getResources().getColor(R.color.color_999));
                        } else {
                            mIssue.setEnabled(true);
                            mIssue.setTextColor(DiaryEditActivity.this.getResources().getColor(R.color.white));
                        }
                        mIssue.setUseShape();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    private GridEdAdapter.onAddPicClickListener onAddPicClickListener = new GridEdAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Storage read and write permissions are requested before the source menu is shown; if
            // they are denied, only a toast appears.
            AndPermission.with(DiaryEditActivity.this).runtime().permission("android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE").onGranted(permissions -> {
                startPick();
            }).onDenied(permissions -> {
                //权限被拒绝
                toast("需要开启权限才能使用哦");
            }).start();
        }
    };

    @Override
    protected void onDestroy() {
        // The location client is stopped so that no further fixes arrive after the activity is
        // destroyed.
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_diary_edit;
    }
}
