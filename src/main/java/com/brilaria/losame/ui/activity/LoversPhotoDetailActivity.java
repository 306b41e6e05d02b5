/*
 * Shows one album's media as an expandable list grouped into sections, with renaming, batch
 * selection, local deletion and upload of newly picked media. Loading starts in initData:
 * getLoversPhotoList fetches the album, init turns the entries into the groups list and the childs
 * map, initEvents binds them to a PictureSelectAdapter, and getPictureInfo fills in the counts
 * line. Adding media is a chain of asynchronous steps: getQiNiuToken fetches an upload token and
 * key, getPhotoSelect opens the picker, onResume starts upQN, updaterQuin uploads each file, and
 * getPhotoAdd posts the finished list once every upload has reported back. The toolbar buttons and
 * the adapter callbacks share the choosed flags on groups and children and the isCheckedAll field,
 * so these paths expect init to have built groups first.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.GoodsInfo;
import com.brilaria.losame.bean.LoversPhotoDetailBean;
import com.brilaria.losame.bean.MessageBean;
import com.brilaria.losame.bean.PhotoAlbumBean;
import com.brilaria.losame.bean.PictureInfoBean;
import com.brilaria.losame.bean.PinnedSectionBean;
import com.brilaria.losame.bean.StoreInfo;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.bean.UpdaterQuinBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.ui.adapter.PictureSelectAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DensityUtil;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MxHandler;
import com.brilaria.losame.utils.TimeUtils;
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
 * Receives the adapter's check, count and editor callbacks. Only checkGroup and checkChild change
 * any state; the other callbacks have empty bodies.
 */
public class LoversPhotoDetailActivity extends BaseAllActivity implements PictureSelectAdapter.CheckInterface, PictureSelectAdapter.ModifyCountInterface, PictureSelectAdapter.GroupEditorListener {

    @BindView(R.id.ll_detail_list)
    LinearLayout mLlPicture;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.iv_add_picture)
    ImageView mAddPicture;
    @BindView(R.id.ll_update_picture)
    LinearLayout mLlUpdatePicture;
    @BindView(R.id.tv_picture_num)
    TextView mPictureNum;
    @BindView(R.id.ll_picture_operation)
    LinearLayout mPictureOperation;
    @BindView(R.id.ex_list_view)
    ExpandableListView listView;
    @BindView(R.id.ll_picture_restrict)
    LinearLayout mPictureRestrict;
    /**
     * Child list for the current section while init runs. A new list is started at each type 1
     * entry and put under every group id of that section.
     */
    private List<GoodsInfo> goodsInfoList;
    /**
     * Image URLs gathered for the current section in init. It is replaced with a fresh list at
     * each type 1 entry.
     */
    private List<String> stringList;
    /**
     * Upload token from getQiNiuToken. It is passed to every put call in updaterQuin.
     */
    private String qinIuToken;
    private String imageKey;
    /**
     * Object keys returned by finished uploads, in the order the callbacks arrive. qiNiuIndexList
     * holds the matching 1-based upload positions at the same indexes.
     */
    private List<String> qiNiuList = new ArrayList<>();
    private List<Integer> qiNiuIndexList = new ArrayList<>();
    /**
     * Set when the picker returns media and cleared by onResume just before upQN runs, so each
     * selection is uploaded once.
     */
    private boolean needUpload = false;
    /**
     * Key prefix from getQiNiuToken. Each file is stored under this prefix plus "-" and its
     * 1-based position.
     */
    private String key;
    /**
     * Media picked for the current add round. It is cleared on every add click, so one upload
     * round only covers what was picked after that click.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<PhotoAlbumBean> photoAlbumBeanList = new ArrayList<>();
    private String photoId;
    private List<MessageBean> mData;
    /**
     * Counts type 1 entries seen by init. It is only ever incremented, so it keeps growing across
     * reloads, and it is read only by logging.
     */
    private int isType = 0;
    private ArrayList<PinnedSectionBean> real_data;
    List<GoodsInfo> goods;
    private MxHandler myHandler;
    private ImageView img_rightImg;
    private String photoTitle;
    private PictureSelectAdapter adapter;
    private Context mContext;
    private List<StoreInfo> groups;
    /**
     * Maps a group id to its child list. Every group of one section maps to the same list object.
     */
    private Map<String, List<GoodsInfo>> childs;
    /**
     * Target state for the select-all toggle. doCheckAll copies it to every group and child.
     */
    private boolean isCheckedAll = false;
    @OnClick({R.id.iv_add_picture, R.id.ll_update_picture, R.id.ll_picture_select,
            R.id.ll_picture_move, R.id.ll_picture_del, R.id.ll_picture_cancel, R.id.ll_picture_transit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_picture://图片集照片添加
            case R.id.ll_update_picture:
                //添加照片
                xLog.e("iv_add_picture----------");
                // Resets the upload bookkeeping before a new round, so keys and positions from an
                // earlier round cannot be matched against the new selection.
                if (qiNiuList != null) {
                    qiNiuList.clear();
                }
                qiNiuIndexList.clear();
                if (selectList != null) {
                    selectList.clear();
                }
                // The picker opens only after the token request succeeds (see getQiNiuToken), so a
                // failed token request leaves nothing selected.
                getQiNiuToken();
                break;
            case R.id.ll_picture_select://全选
                // Flips the toggle. A second tap unchecks everything that the first tap checked.
                if (isCheckedAll){
                    isCheckedAll = false;
                }else {
                    isCheckedAll = true;
                }
                doCheckAll();
                break;
            case R.id.ll_picture_move://移至
                // Opens the move screen without passing this album's id or the selection.
                ActivityUtils.startActivity(PictureMoveActivity.class);
                break;
            case R.id.ll_picture_del://删除
                doDelete();
                break;
            case R.id.ll_picture_cancel://取消
                // Leaves batch mode: clears the edit flags and unchecks everything, then swaps the
                // operation bar back for the add button.
                selectCancel();
                mAddPicture.setVisibility(View.VISIBLE);
                mPictureOperation.setVisibility(View.GONE);
                break;
            case R.id.ll_picture_transit://转存
                break;

            default:
                break;
        }
    }

    /**
     * 全选 取消选中
     * */
    private void selectCancel(){
        // Clears the edit flag on every group and child, then resets isCheckedAll to false and
        // runs doCheckAll, which unchecks all items and refreshes the adapter.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            group.setSelectCancel(false);
            List<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                childList.get(j).setSelectCancel(false);
            }
        }
        isCheckedAll = false;
        doCheckAll();
    }

    /**
     * 全选 编辑状态
     * */
    private void selectEditor() {
        // Turns on the edit flag for every group and child so the adapter can show the check
        // boxes. The choosed flags are left as they are.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            group.setSelectCancel(true);
            List<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                childList.get(j).setSelectCancel(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews() {
        super.initViews();
        // photoId identifies the album in every request this screen sends. A caller that leaves it
        // out gets requests with a null id.
        photoId = getIntent().getStringExtra("photoId");
        photoTitle = getIntent().getStringExtra("photoTitle");
        tb.showTitleBar(tb);
        tb.setContent(photoTitle);
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.setRightImg(R.mipmap.lovers_alter_state);
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // Anchor view for the drop-down menu in onRightImgClick.
        img_rightImg = findViewById(R.id.img_rightImg);
    }

    @Override
    public void initData() {
        super.initData();
        // Loads the first page of the album. Rename success calls getLoversPhotoList again to
        // reload.
        getLoversPhotoList();
    }

    @Override
    public void onRightImgClick() {
        //导入右上角弹框控件
        TopRightMenu mTopRightMenu = new TopRightMenu(this, true);
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem menuItem1 = new MenuItem("重命名");
        menuItem1.setIcon(R.mipmap.img_ren_photo);
        menuItems.add(menuItem1);
        MenuItem menuItem2 = new MenuItem("批量管理");
        menuItem2.setIcon(R.mipmap.img_picture_batch);
        menuItems.add(menuItem2);
        mTopRightMenu.setHeight(DensityUtil.dip2px(this, 80))
                .setWidth(320)
                .showIcon(true)//显示菜单图标
                .dimBackground(false)//背景不变暗
                .needAnimationStyle(true)//显示动画
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Positions follow the order items were added to menuItems: 0 is rename
                        // and 1 is batch management.
                        switch (position) {
                            case 0:
                                //弹框重命名，接口调用
                                getEditorPhoto();
                                break;
                            case 1://批量操作
                                // Batch mode needs groups, which init builds only after a
                                // non-empty listing. With no items loaded the menu choice does
                                // nothing.
                                if (groups == null) {
                                    break;
                                }
                                selectEditor();
                                mAddPicture.setVisibility(View.GONE);
                                mPictureOperation.setVisibility(View.VISIBLE);
                                break;

                            default:
                                break;
                        }
                    }
                })
                .showAsDropDown(img_rightImg, -175, 0);

    }

    /**
     * Fetches the album's counts. A response with code 1 shows a line such as "3张照片，1个视频". Any
     * other code, and any failure, leaves the line as it was.
     */
    private void getPictureInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("id", photoId);
        ApiService.GET_SERVICE(this, "https://api.app-server.example/api/v1/photo/info", params, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                xLog.d("getPictureInfo---------" + result.toString());
                PictureInfoBean pictureInfoBean = GsonUtils.jsonToBean(result.toString(), PictureInfoBean.class);
                if (pictureInfoBean != null && pictureInfoBean.code == 1) {
                    mPictureNum.setVisibility(View.VISIBLE);
                    mPictureNum.setText(pictureInfoBean.data.pic_count + "张照片，" + pictureInfoBean.data.video_count + "个视频");
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String error) {

            }
        });
    }

    /**
     * 图片集重命名弹框
     */
    private void getEditorPhoto() {
        // The dialog layout is shared with album creation, so its heading is set to "重命名" here and
        // its add icon acts as the confirm button.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_lovers_add_photo, R.style.dialog_lhp, (view, dialogUtils) -> {
            EditText titleContent = view.findViewById(R.id.dialog_photo_title_content);
            TextView tvPhotoTitle = view.findViewById(R.id.tv_Photo_title);
            ImageView addPhoto = view.findViewById(R.id.iv_add_photo);
            // The handler is created on first use and reused by later dialogs.
            if (myHandler == null) {
                myHandler = new MxHandler<>(this);
            }
            tvPhotoTitle.setText("重命名");
            // The keyboard request runs 100 ms later, after the dialog content has been set up in
            // this callback.
            myHandler.postDelayed(() -> {
                showKeyboard(titleContent);
            }, 100);
            addPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String contentTitle = titleContent.getText().toString();
                    // An empty title shows a toast and sends nothing, and the dialog stays open.
                    if (!TextUtils.isEmpty(contentTitle)) {
                        getRechristenPhotoData(contentTitle, dialogUtils);
                    } else {
                        ToastUtils.showToast("请输入相册名称！");
                    }
                }
            });
        });
    }

    /**
     * 选择本地相册照片
     */
    private void getPhotoSelect() {
        // Picks up to 10 items of any media type, of which at most 1 can be a video. Images are
        // compressed unless under 100 KB, and cropping is off, so the crop settings below have no
        // effect.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofAll())  //展示的视图格式，例如：视频、照片、音频
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)//同步or异步压缩
                .maxSelectNum(10)// 最大图片选择数量
                .isReturnEmpty(false)
                .isWithVideoImage(true)//是否显示视频
                .maxVideoSelectNum(1)//最大可选视频数
                .setCircleDimmedColor(R.color.color_60)
                //自定义裁剪图片比例
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropFrame(false)
                //  是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .showCropGrid(false)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .enableCrop(false)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Appends to selectList and raises needUpload. The upload itself starts in
                        // onResume when this screen comes back to the front. A cancel leaves
                        // needUpload false, so nothing is uploaded.
                        for (LocalMedia media : result) {
                            xLog.e("绝对路径:" + media.getRealPath());
                        }
                        selectList.addAll(result);
                        needUpload = true;
                    }

                    @Override
                    public void onCancel() {

                    }

                });
    }

    public void showKeyboard(EditText editText) {
        // A null field is ignored. Focus is forced on so that showSoftInput has a focused view to
        // attach to.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    /**
     * 图片集重命名设置
     */
    final void getRechristenPhotoData(String title, DialogUtils dialogUtils) {
        // Renames the album to the given title. On code 1 it reloads the listing so the list
        // reflects the change, then closes the dialog and shows the server message. Any other code
        // leaves the dialog open without a message, while a request failure shows the error text.
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("title", title);
        params.put("id", photoId);
        ApiService.POST_SERVICE(this, "https://api.app-server.example/api/v1/album/edit", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(result.toString(), TaskAwardBean.class);
                if (taskAwardBean != null && taskAwardBean.code == 1) {
                    xLog.d("getRechristenPhotoData-----" + taskAwardBean.refresh_token);
                    getLoversPhotoList();
                    dialogUtils.close();
                    ToastUtils.showToast(message);
                }
            }

            @Override
            public void requestFailure(int code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Asks for page "0" with the current time as page_time. A response with code 1 and no entries
     * shows the empty and restricted views. A response with entries rebuilds groups and childs,
     * creates a new adapter and fetches the counts, in that order, because initEvents reads what
     * init built.
     */
    private void getLoversPhotoList() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("id", photoId);
        params.put("page", "0");
        params.put("page_time", TimeUtils.getNowString());
        ApiService.GET_SERVICE(this, "https://api.app-server.example/api/v1/photo/listing", params, new OnRequestDataListener() {

            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                xLog.Log_i("getLoversPhotoList----", result.toString());
                LoversPhotoDetailBean loversPhotoBean = GsonUtils.jsonToBean(result.toString(), LoversPhotoDetailBean.class);
                if (loversPhotoBean != null && loversPhotoBean.code == 1) {
                    if (loversPhotoBean.data == null || loversPhotoBean.data.size() == 0) {
                        mPictureRestrict.setVisibility(View.VISIBLE);
                        mPictureNum.setVisibility(View.GONE);
                        mLlPicture.setVisibility(View.GONE);
                        //无照片提示界面显示
                        mLlEmpty.setVisibility(View.VISIBLE);
                    } else {
                        //照片默认显示
                        mLlPicture.setVisibility(View.VISIBLE);
                        //无照片提示界面隐藏
                        mLlEmpty.setVisibility(View.GONE);
                        //显示照片张数
                        mPictureNum.setVisibility(View.VISIBLE);
                        //隐藏受限制提示
                        mPictureRestrict.setVisibility(View.GONE);
                        init(loversPhotoBean.data);
                        initEvents();
                        getPictureInfo();
                    }
                } else {
                    // Codes other than 1 show the server message and leave the current list in
                    // place.
                    toast(message);
                }
            }

            @Override
            public void requestFailure(int code, String error) {
                toast(error);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Both token and key have to be present under data. If either is missing, the JSONException is
     * only printed and the picker does not open.
     */
    private void getQiNiuToken() {
        Map<String, String> mHashMap = new HashMap<>();
        mHashMap.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.app-server.example/api/upload/uploadimg", mHashMap, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                try {
                    JSONObject data = result.getJSONObject("data");
                    qinIuToken = data.getString("token");
                    key = data.getString("key");
                    getPhotoSelect();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String error) {
                toast(error);
            }
        });
    }


    private void upQN() {
        // Each upload is started with its 1-based position in selectList. All uploads run at once
        // and can finish in any order.
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            String path;
            // From API 29 the Android Q path is used when there is one. Otherwise the compressed
            // file wins over the cropped one, which wins over the original.
            if (Build.VERSION.SDK_INT >= 29 && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                path = media.getAndroidQToPath();
            } else {
                if (media.isCut() && !media.isCompressed()) {
                    // 裁剪过
                    path = media.getCutPath();
                } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    path = media.getCompressPath();
                } else {
                    // 原图
                    path = media.getPath();
                }
            }
            // For example, with key "abc" and three files, the objects are stored as "abc-1",
            // "abc-2" and "abc-3".
            updaterQuin(path, i + 1);
        }
    }

    /**
     * The callback records the returned key and its position. When the number of keys reaches
     * selectList.size(), it sends the whole batch. A failed upload only shows a toast, so the
     * count for that round never reaches the size and getPhotoAdd is not sent.
     */
    private void updaterQuin(String path, int i) {
        //将图片上传至服务器
        App.getUploadManager().put(path, key + "-" + i, qinIuToken, (key, info, response) -> {
            if (info.isOK()) {
                try {
                    xLog.e("updaterQuin---------" + response.toString());
                    UpdaterQuinBean upLoadFile = GsonUtils.jsonToBean(response.toString(), UpdaterQuinBean.class);
                    if (upLoadFile != null) {
                        imageKey = response.getString("key");
                        // Keys are appended in the order uploads complete. getPhotoAdd pairs them
                        // with selectList through the recorded upload index.
                        qiNiuIndexList.add(i);
                        qiNiuList.add(imageKey);
                        // The counts are compared after each completion, so only the last upload
                        // to finish triggers getPhotoAdd.
                        if (qiNiuList.size() == selectList.size()) {
                            xLog.e("updaterQuin-----" + selectList.size());
                            getPhotoAdd(qiNiuList);
                        }
                    } else {
                        toast("图片加载失败，请重新上传！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                toast("图片加载失败，请重新上传！");
            }
        }, null);
    }

    /**
     * 图片照片添加
     */
    private void getPhotoAdd(List<String> qiNiuList) {
        xLog.e("qiNiuList0------" + qiNiuList);
        photoAlbumBeanList.clear();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia selectMedia = selectList.get(i);
            PhotoAlbumBean photoAlbumBean = new PhotoAlbumBean();
            // type is 1 for every entry, whatever the media kind.
            photoAlbumBean.type = 1;
            // The cast applies to getSize() before the divisions, so the byte count becomes whole
            // megabytes. For example, 3,500,000 bytes gives 3,417 and then 3.
            photoAlbumBean.size = (int) selectMedia.getSize() / 1024 / 1024;
            // Truncating integer division. For example, 5000 gives 5.
            photoAlbumBean.duration = (int) selectMedia.getDuration() / 1000;
            // Finds where upload i + 1 sits in completion order. For example, if uploads finished
            // in the order 2, 1, 3, qiNiuIndexList is [2, 1, 3], and for i = 0 indexOf(1) is 1,
            // which picks the second stored key, the one for file 1.
            photoAlbumBean.url = qiNiuList.get(qiNiuIndexList.indexOf(i + 1));
            File file = new File(selectMedia.getPath());
            String fileName = file.getName();
            // Takes the text after the last dot. A name without a dot gives the whole name,
            // because lastIndexOf returns -1 and the substring starts at 0.
            photoAlbumBean.format = fileName.substring(fileName.lastIndexOf(".") + 1);
            // take_at is set to the time of this request, not to the time the photo was taken.
            photoAlbumBean.take_at = TimeUtils.getNowString();
            photoAlbumBean.measurement = selectMedia.getWidth() + "x" + selectMedia.getHeight();
            photoAlbumBeanList.add(photoAlbumBean);
        }

        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", photoId);
        // photoAlbumBeanList is cleared above. Each request carries only the entries built for
        // this round.
        params.put("photos", GsonUtils.listToJson(photoAlbumBeanList));
        xLog.e("getPhotoAdd---111----" + GsonUtils.beanToJson(params));
        ApiService.POST_SERVICE(this, "https://api.app-server.example/api/v1/photo/add", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject result, String message) {
                xLog.d("getPhotoAdd-----" + result.toString());
            }

            @Override
            public void requestFailure(int code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void Finish() {

            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Uploads once per new selection; an empty selection uploads nothing. A later resume
        // does not send the same files again.
        if (needUpload && selectList != null) {
            needUpload = false;
            upQN();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // This path replaces selectList instead of appending to it, and raises
                    // needUpload so that onResume uploads the new list.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    needUpload = true;
                    if (selectList != null) {
                        for (LocalMedia media : selectList) {
                            xLog.i("原图:" + media.getPath());
                            xLog.e("绝对路径:" + media.getRealPath());
                            xLog.i("是否开启原图:" + media.isOriginal());
                            xLog.i("原图路径:" + media.getOriginalPath());
                            xLog.i("宽高: " + media.getWidth() + "x" + media.getHeight());
                            xLog.i("Size: " + media.getSize());
                        }
                    }
                    break;
            }
        }
    }

    /**
     * A null list builds nothing and leaves the earlier groups and childs in place. Otherwise
     * fresh groups and childs are created, so the adapter must be rebuilt afterwards, which
     * getLoversPhotoList does through initEvents.
     */
    private void init(List<LoversPhotoDetailBean.DataBean> list) {
        if (list != null) {
            mContext = this;
            groups = new ArrayList<StoreInfo>();
            childs = new HashMap<String, List<GoodsInfo>>();
            mData = new ArrayList<>();
            mData.clear();
            for (int i = 0; i < list.size(); i++) {
                MessageBean messageBean = new MessageBean();
                //时间
                messageBean.setTime(list.get(i).updated_at);
                //标题
                messageBean.setContent((i + 1) + "个");
                //数据id
                messageBean.setID(list.get(i).id + "");
                messageBean.setImgUrl(list.get(i).url);
                mData.add(messageBean);
            }
            xLog.e("MessageBean----" + GsonUtils.listToJson(mData));
            //判断是否为空
            if (real_data != null) {
                xLog.e("real_data=============");
            }
            real_data = new ArrayList<PinnedSectionBean>();
            // PinnedSectionBean.getData returns the sectioned list that the loops below walk. The
            // code treats type 1 entries as the start of a section.
            real_data = PinnedSectionBean.getData(mData);
            xLog.e("real_data----" + GsonUtils.listToJson(real_data));
            // A single GoodsInfo carrying photoId is shared by every section's child list.
            GoodsInfo goodsInfo = new GoodsInfo(null, new ArrayList<>(), photoId);
            for (int i = 0; i < real_data.size(); i++) {
                if (real_data.get(i).type == 1) {
                    isType++;
                    if (stringList != null) {
                        stringList = null;
                    }
                    stringList = new ArrayList<>();
                }
                if (!TextUtils.isEmpty(real_data.get(i).messages.getImgUrl())) {
                    stringList.add(real_data.get(i).messages.getImgUrl());
                }
                // setStrList is called on every entry with the current section's URL list.
                goodsInfo.setStrList(stringList);
            }
            xLog.e("goodsInfo----" + GsonUtils.listToJson(goodsInfo.stringList));
            xLog.e("isType----" + isType);
            for (int i = 0; i < real_data.size(); i++) {
                xLog.e("isType--------i--------" + i);
                xLog.e("real_data.get(i).type----" + real_data.get(i).type);
                // Every entry of real_data becomes a group, keyed by its message id, with its time
                // and type.
                groups.add(new StoreInfo(
                        real_data.get(i).messages.getID(),
                        real_data.get(i).messages.getTime(),
                        real_data.get(i).type
                ));

                if (real_data.get(i).type == 1) {
                    goodsInfoList = new ArrayList<GoodsInfo>();
                }

                // The list is cleared and refilled with the shared goodsInfo on every entry. For
                // example, with types [1, 0, 0, 1, 0], entries 0 to 2 share one list and entries 3
                // to 4 share another, and each list holds just that one GoodsInfo.
                if (goodsInfoList != null) {
                    goodsInfoList.clear();
                }

                goodsInfoList.add(goodsInfo);
                childs.put(groups.get(i).getId(), goodsInfoList);
            }
        }
    }

    private void initS(List<LoversPhotoDetailBean.DataBean> list) {
    }

    private void initEvents() {
        // Each call creates a new adapter over the current groups and childs and hooks this
        // activity up for its callbacks.
        adapter = new PictureSelectAdapter(groups, childs, mContext);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setGroupEditorListener(this);
        listView.setGroupIndicator(null);
        listView.setAdapter(adapter);
        // Every group is expanded up front and the group indicator is hidden, so the list shows
        // all sections open.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }
        // The scroll listener only logs the first visible position and its top. It logs -1 when
        // that child view is not laid out.
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisiableItem, int visibleItemCount, int totalItemCount) {
                int fistVisiablePosition = absListView.getFirstVisiblePosition();
                View firstView = absListView.getChildAt(firstVisiableItem);

                xLog.i("childCount=" + absListView.getChildCount());
                int top = firstView != null ? firstView.getTop() : -1;
                xLog.i("firstVisiableItem=" + firstVisiableItem + ",fistVisiablePosition=" + fistVisiablePosition + ",firstView=" + firstView + ",top=" + top);
            }
        });
    }


    // 全选和反选
    private void doCheckAll() {
        xLog.e("doCheckAll---------------");
        // Applies isCheckedAll to every group and every child, then refreshes the adapter so the
        // check boxes redraw.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            group.setChoosed(isCheckedAll);
            List<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                childList.get(j).setChoosed(isCheckedAll);
            }
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    // 删除操作
    private void doDelete() {
        // Removes chosen groups and children from the local lists in place; no request is sent
        // from here.
        List<StoreInfo> toBeDeleteGroups = new ArrayList(); // 待删除的组元素列表
        // A group is removed only when its own flag is set. Children are removed one by one by
        // their own flags. The childs entries of removed groups stay in the map.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            if (group.isChoosed()) {
                toBeDeleteGroups.add(group);
            }
            List<GoodsInfo> toBeDeleteChilds = new ArrayList(); // 待删除的子元素列表
            List<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                if (childList.get(j).isChoosed()) {
                    toBeDeleteChilds.add(childList.get(j));
                }
            }
            // Children of one section share a list object, so removing from it here also changes
            // what the other group ids in that section map to.
            childList.removeAll(toBeDeleteChilds);
        }
        groups.removeAll(toBeDeleteGroups);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void checkGroup(int groupPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childList = childs.get(group.getId());
        for (int i = 0; i < childList.size(); i++) {
            childList.get(i).setChoosed(isChecked);
        }
        if (isCheckAll()) {
            xLog.e("checkGroup------全选");
            isCheckedAll = true;
        } else {
            xLog.e("checkGroup------反选");
            isCheckedAll = false;
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    /**
     * Returns true only when every group is chosen. An empty group list also gives true.
     */
    private boolean isCheckAll() {
        for (StoreInfo group : groups) {
            if (!group.isChoosed()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void checkChildGrid(int groupPosition, int childPosition, boolean isChecked) {

    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean isChecked) {
        StoreInfo group = groups.get(groupPosition);
        List<GoodsInfo> childList = childs.get(group.getId());
        boolean allChildSameState = true; // 判断改组下面的所有子元素是否是同一种状态
        for (int i = 0; i < childList.size(); i++) {
            if (childList.get(i).isChoosed() != isChecked) {
                allChildSameState = false;
                break;
            }
        }
        if (allChildSameState) {
            group.setChoosed(isChecked);// 如果子元素状态相同，那么对应的组元素也设置成这一种状态
        } else {
            group.setChoosed(false);
        }

        if (isCheckAll()) {
            xLog.e("checkChild------全选");
        } else {
            xLog.e("checkChild------反选");
        }
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
    }

    @Override
    public void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
    }

    private void calulate() {
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> childList = childs.get(group.getId());
            for (int j = 0; j < childList.size(); j++) {
                childList.get(j).isChoosed();
            }
        }
    }

    // 统计子元素数量
    private void setCartNum() {
        int count = 0;
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> gChild = childs.get(group.getId());
            count += gChild.size();
        }
        if (count == 0) {
            clearCart();
        } else {
            xLog.e("setCartNum---------" + count);
        }
    }

    // 显示清空
    private void clearCart() {
        xLog.e("clearCart----选中0");
    }

    @Override
    public void groupEditor(int groupPosition) {

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_photo_detail;
    }
}
