/*
 * Shows a bottom-sheet grid of preset background thumbnails built from a ConfigBean, with an
 * option to pick a photo from the gallery or camera, and saves the chosen background to the
 * server. Tapping a preset checks only that cell and posts its androidbig name. Picking a photo
 * hands its compressed path to the PickListener host, uploads the file through the app's upload
 * manager using the token and key requested in onCreate, then posts the returned key. Each
 * successful save posts a Lovers_Home_Bg EventBus message. The grid list, the picked-media list
 * and the upload credentials are fields shared by these asynchronous callbacks.
 */
package com.brilaria.losame.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.UpdaterQuinBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.HemePicBgAdapter;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class PickPictureFragment extends BottomSheetDialogFragment {


    /**
     * ButterKnife.bind in onCreateView sets this field, so it is non-null only after that call.
     */
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    /**
     * Host that receives the local path of a picked photo. onAttach resolves it from the parent
     * fragment or, when there is none, from the host context.
     */
    private PickListener mListener;
    private HemePicBgAdapter mAdapter;
    private ConfigBean mConfigBean;
    private static final String BEAN = "bean";
    private static final String INDEX = "index";
    /**
     * Large-image name of the current background, read from the INDEX argument. The preset whose
     * androidbig entry equals it starts checked.
     */
    private String imageName;
    /**
     * Upload token and key prefix set by getQiNiuToken. Both stay null until that request
     * succeeds, and updaterQuin will not upload while either is null.
     */
    private String qinIuToken;
    private String key;

    public PickPictureFragment() {
        // Required empty public constructor
    }

    /**
     * The config and the current background name go into the arguments, so they survive
     * recreation. index is stored with putSerializable and read back with getString, which works
     * because it is a String. flag is written to the static type field, which all instances share,
     * rather than to the arguments.
     */
    public static PickPictureFragment newInstance(ConfigBean bean, String index, int flag) {
        PickPictureFragment fragment = new PickPictureFragment();
        Bundle args = new Bundle();
        args.putSerializable(BEAN, bean);
        args.putSerializable(INDEX, index);
        fragment.setArguments(args);
        type = flag;
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Base_AlertDialog);
        if (getArguments() != null) {
            mConfigBean = (ConfigBean) getArguments().getSerializable(BEAN);
            imageName = getArguments().getString(INDEX);
        }
        // Requests upload credentials as soon as the fragment is created, so they are usually
        // ready by the time the user picks a photo. The request runs asynchronously.
        getQiNiuToken();

    }

    private static int type;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        if (parent != null) {
            // The cast throws ClassCastException unless the parent fragment, or the host when
            // there is no parent, implements PickListener.
            mListener = (PickListener) parent;
        } else {
            mListener = (PickListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_track_dialog, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run before setListener, because setListener uses mAdapter and initView
        // creates it.
        initView();
        setListener();
    }

    private void setListener() {
        mAdapter.setOnItemClickListener((position, v) -> {
            // Single selection: every cell except the tapped one is unchecked, then the whole grid
            // redraws. When the list is empty the tap does nothing.
            if (selectList.size() > 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    if (i == position) {
                        selectList.get(i).setChecked(true);
                    } else {
                        LocalMedia localMedia = selectList.get(i);
                        localMedia.setChecked(false);
                    }
                }
                mAdapter.notifyDataSetChanged();
                // selectList was built from the config lists in the same order, so position
                // indexes androidbig directly. A position equal to the androidbig count is not
                // saved. For example, with 6 presets, tapping position 2 saves androidbig[2].
                if (position != mConfigBean.getBg().getAndroidbig().size()) {
                    String s = mConfigBean.getBg().getAndroidbig().get(position);
                    saveData(s);
                }
            }
        });
    }

    /**
     * 获取七牛云token 用于上传图片
     */
    private void getQiNiuToken(){
        // The stored login token authenticates the request. On success, data.token and data.key
        // fill the upload fields. On a JSON error or a failed request, the fields keep their
        // previous values.
        Map<String, String> params = new HashMap<>();
        params.put("token", SpfUtils.getString("token"));
        ApiService.POST_SERVICE(getActivity(), "https://backend.example/api/upload/uploadimg", params, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                try {
                    JSONObject obj = json.getJSONObject("data");
                    qinIuToken=obj.getString("token");
                    key=obj.getString("key");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {

            }
        });
    }

    /**
     * Uploads each item in localList in turn, resolving each one to the file path the picker
     * produced. Does nothing when the list is empty.
     */
    private void upQN(){
        if (localList == null || localList.size() == 0) return;
        for (int i = 0; i < localList.size(); i++) {
            LocalMedia media = localList.get(i);
            String path;
            // From Android Q on, the sandboxed copy path is used when set. Otherwise the result is: cut and
            // not compressed gives getCutPath, not compressed gives getPath, and compressed gives
            // getCompressPath.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
            } else {
                // 如果开启了压缩或裁剪功能那么取裁剪或压缩路径
                path = ((media.isCut() && !media.isCompressed()) ? media.getCutPath() :
                        ((!media.isCompressed() && !(media.isCut() && media.isCompressed()))
                                ? media.getPath()
                                : media.getCompressPath()));
            }
            // Each path gets its own upload, so several items lead to several saveData calls, in
            // the order the uploads complete.
            updaterQuin(path, i+1);
        }
    }

    /**
     * 上传图片到qiniu 上
     */
    private void updaterQuin(String path,int i) {
        xLog.e("updaterQuin--path=="+path);
        // Without credentials the image is not uploaded. The user is told to retry and a fresh
        // token request is sent, so a later pick can succeed.
        if (qinIuToken == null || key == null) {
            ToastUtil.showShortToast("图片加载失败，请重新上传！");
            getQiNiuToken();
            return;
        }
        // The object name is the server-given key plus the current time in milliseconds. For
        // example, key abc at 1000 ms gives abc-1000, so repeated uploads get different names. The
        // lambda's key parameter is the key reported by the upload service, not the field.
        App.getUploadManager().put(path,key + "-" + System.currentTimeMillis(), qinIuToken,
                (key, info, response) -> {
                    xLog.e("updaterQuin----info-----" + info.error);
                    if (info.isOK()) {
                        try {
                            xLog.e("updaterQuin---------" + response.toString());
                            UpdaterQuinBean updaterQuinBean = GsonUtils.
                                    jsonToBean(response.toString(), UpdaterQuinBean.class);
                            // The parsed bean only decides whether to save. The value saved as the
                            // background is the key field of the raw response.
                            if (updaterQuinBean != null) {
                                String imageKey = response.getString("key");
                                saveData(imageKey);
                            }else {
                                ToastUtil.showShortToast("图片加载失败，请重新上传！");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShortToast("图片加载失败，请重新上传！");
                    }
                }, null);
    }

    /**
     * Posts s as the user's bg value: either a preset's androidbig entry or an uploaded object
     * key. On success the Lovers_Home_Bg event tells other subscribers; on failure a toast asks
     * the user to retry.
     */
    private void saveData(String s) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("bg", s);
        ApiService.POST_SERVICE(getActivity(), "https://backend.example/api/user/replenishinfo", map, new
                OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int code, JSONObject json, String msg) {
                        xLog.e("saveData------------"+json.toString());
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Home_Bg));

                    }

                    @Override
                    public void Finish() {

                    }

                    @Override
                    public void requestFailure(int code, String msg) {
                        ToastUtil.showShortToast("背景保存失败，请重试！");
                    }
                });
    }

    /**
     * Holds one entry per preset background, in config order. The adapter displays this list, and
     * both setListener and the broadcast receiver change it.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Media returned by the latest pick. startPick clears it before each pick, and upQN uploads
     * its contents.
     */
    private List<LocalMedia> localList = new ArrayList<>();

    private void initView() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        // Three columns, with 20 dp spacing converted to pixels for the item decoration.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(getActivity(), 3,
                GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(getActivity(), 20), false));
        mAdapter = new HemePicBgAdapter(getActivity(), onAddPicClickListener);
        // thumb drives the loop, so title and androidbig must each have at least as many entries
        // as thumb. Each thumb is appended directly to upload_domain, with no separator added.
        if (mConfigBean!=null) {
            List<String> thumb = mConfigBean.getBg().getThumb();
            List<String> andbig = mConfigBean.getBg().getAndroidbig();
            List<String> title = mConfigBean.getBg().getTitle();
            for (int i = 0; i < thumb.size(); i++) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setFileName(title.get(i));
                localMedia.setPath(mConfigBean.getUpload_domain() + thumb.get(i));
                if (andbig.get(i).equals(imageName)){
                    localMedia.setChecked(true);
                }
                selectList.add(localMedia);
            }
        }

        mAdapter.setList(selectList);
        mAdapter.setSelectMax(5);
        mRecycler.setAdapter(mAdapter);
        // 看大图时删除可以回调
        BroadcastManager broadcastManager = BroadcastManager.getInstance(getActivity());
        // Registered here and unregistered in onDestroy under the same action string. It removes a
        // cell when the preview reports a deletion.
        broadcastManager.registerReceiver(broadcastReceiver, "com.luck.picture.lib.action.delete_preview_position");

    }

    /**
     * The adapter's add-picture callback opens the source menu through startPick.
     */
    private HemePicBgAdapter.onAddPicClickListener onAddPicClickListener =
            new HemePicBgAdapter.onAddPicClickListener() {
                @Override
                public void onAddPicClick() {
                    startPick();
                }
            };

    /**
     * Builds an android.resource URI for a drawable id by joining the scheme, package name,
     * resource type and entry name with slashes.
     */
    private String getResourcesUri(@DrawableRes int id) {
        Resources res = getResources();
        String uriPath = ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
                res.getResourcePackageName(id)
                + "/" + res.getResourceTypeName(id) +
                "/" + res.getResourceEntryName(id);
        return uriPath;
    }

    private void startPick() {
        DialogSetUtils.getDialogSetTheme();
        // Menu index 0 opens the gallery and 1 opens the camera. Both clear localList first, so
        // the upload that follows covers only the new pick.
        final String[] items = {"相册", "相机"};
        BottomMenu.show((AppCompatActivity) getActivity(), items,
                (text, index) -> {
                    switch (index) {
                        case 0:
                            if (localList != null && localList.size() != 0) {
                                localList.clear();
                            }
                            openGallery();
                            break;
                        case 1:
                            if (localList != null && localList.size() != 0) {
                                localList.clear();
                            }
                            openCamera();
                            break;
                    }
                }).setTitle("选择方式")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();

    }


    private void openGallery() {
        // Picks one image from the gallery in portrait orientation, compressed and not cropped.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(1)
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 设置相册Activity方向，不设置默认使用系统
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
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
                        // Only the first item is passed to the host, as its compressed path,
                        // before the upload starts. The whole result still goes into localList and
                        // is uploaded.
                        LocalMedia media = result.get(0);
                        xLog.e("Android Q 特有Path:" + media.getAndroidQToPath());
                        mListener.onAlbumClicked(media.getCompressPath());
                        localList.addAll(result);
                        upQN();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    private void openCamera() {
        // Takes a photo and compresses it at quality 60. The result is handled the same way as a
        // gallery pick.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .previewImage(false)
                .enableCrop(false)
                .compress(true)
                .compressQuality(60)
                .glideOverride(160, 160)
                .hideBottomControls(false)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        mListener.onAlbumClicked(media.getCompressPath());
                        localList.addAll(result);
                        upQN();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    /**
     * On the preview-delete action, removes the grid cell at the reported position if it is below
     * the adapter's item count. notifyItemRemoved keeps the adapter in step with selectList.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    int position = intent.getExtras().getInt("position");
                    ToastUtils.s(context, "delete image index:" + position);
                    if (position < mAdapter.getItemCount()) {
                        selectList.remove(position);
                        mAdapter.notifyItemRemoved(position);
                    }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that initView added, using the same action string.
        if (broadcastReceiver != null) {
            BroadcastManager broadcastManager = BroadcastManager.getInstance(getContext());
            broadcastManager.unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }

    }

    /**
     * Implemented by the host. It receives the compressed local path of a newly picked photo
     * before its upload finishes.
     */
    public interface PickListener {
        void onAlbumClicked(String imgUrl);
    }
}
