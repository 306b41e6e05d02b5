/*
 * Shows one album's photos and videos as an expandable list grouped by date, with paged loading,
 * pull-to-refresh and a batch mode to select, download, move or delete items. Each listing
 * response is appended to dataBeans and turned into StoreInfo/GoodsInfo groups for
 * PictureSelectAdapter, whose grid callbacks and the select-all button fill two index-aligned
 * lists of selected ids and download entries. Uploading is a chain: an album-space/VIP check, an
 * upload token request, the media picker, and then onResume, which starts one upload per file and
 * registers the batch with the album once as many keys as picked files have come back. Reloads run
 * through a Handler message delayed by 1200 or 1800 ms. Finished group downloads reach
 * taskComplete through the listener proxy, which adds the files to the media store and reloads.
 */
package com.brilaria.losame.ui.activity;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadGroupTask;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.GoodsInfo;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.PhotoAlbumBean;
import com.brilaria.losame.bean.PhotoMsgBean;
import com.brilaria.losame.bean.PictureDetailBean;
import com.brilaria.losame.bean.PictureInfoBean;
import com.brilaria.losame.bean.PictureOperationBean;
import com.brilaria.losame.bean.PictureSelectBean;
import com.brilaria.losame.bean.StoreInfo;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.bean.UpdatePictureBean;
import com.brilaria.losame.bean.UpdaterQuinBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.vip.VipPayActivity;
import com.brilaria.losame.ui.adapter.PictureSelectAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DensityUtil;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MediaFileUtils;
import com.brilaria.losame.utils.MxHandler;
import com.brilaria.losame.utils.NetUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.ExpandableListView.SExpandableListView;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.MyProgressBar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 照片详情（ExpandableListView的二级列表  group->父选项  child->组中的子选项）
 */

public class PictureDetailActivity extends BaseAllActivity implements PictureSelectAdapter.CheckInterface, PictureSelectAdapter.ModifyCountInterface, PictureSelectAdapter.GroupEditorListener {
    /**
     * Expandable list whose groups are dates and whose children carry that date's photos; it also
     * drives paging and pull-to-refresh through the loading listener set in initEvents.
     */
    @BindView(R.id.ex_list_view)
    SExpandableListView listView;

    @BindView(R.id.iv_add_picture)
    ImageView mAddPicture;

    @BindView(R.id.ll_picture_restrict)
    LinearLayout mPictureRestrict;

    @BindView(R.id.tv_picture_num)
    TextView mPictureNum;

    @BindView(R.id.ll_detail_list)
    LinearLayout mLlPicture;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @BindView(R.id.ll_picture_operation)
    LinearLayout mPictureOperation;

    //错误界面
    @BindView(R.id.ll_loading_error)
    LinearLayout mLlLoadingError;

    //错误界面文本
    @BindView(R.id.tv_loading_error)
    TextView mTvLoadingError;

    //上传更新图片
    @BindView(R.id.ll_update_picture)
    LinearLayout mLlUpdatePicture;
    //上传界面
    @BindView(R.id.ll_uploading)
    LinearLayout mLlUpdateReveal;

    //待上传照片帧数
    @BindView(R.id.tv_be_loading)
    TextView mBeLoadingNum;

    //上传照片进度条
    @BindView(R.id.pb_current_uploading)
    MyProgressBar mProgressBar;

    /**
     * Latest listing response; checkChildGrid falls back to its data when dataBeans is empty.
     */
    private PictureDetailBean pictureDetailBean;
    /**
     * Album info holding the picture and video counts; it is set by getPictureInfo just before
     * that method calls getPhotoMsg(0), which reads it.
     */
    private PictureInfoBean pictureInfoBean;

    /**
     * Select-all state, flipped by the select button and reset to false by selectCancel;
     * doCheckAll copies it onto every group and child.
     */
    private boolean isCheckedAll = false;

    private Context mContext;
    private LoadingDialog mLoadingDialog;

    /**
     * Object keys returned by finished uploads; when its size equals the number of picked files,
     * the batch is registered with the album. It is cleared before each new upload.
     */
    private List<String> qiNiuList = new ArrayList<>();
    //适配器对象
    private PictureSelectAdapter adapter;
    //创建组
    private List<StoreInfo> groups;
    private Map<String, List<GoodsInfo>> childs;
    //图片路径
    private List<LocalMedia> selectList = new ArrayList<>();

    /**
     * Every date group loaded so far, page 0 first and later pages appended in order, so the
     * adapter's group positions index into it when checkChildGrid looks up a tapped photo.
     */
    private List<PictureDetailBean.DataBean> dataBeans = new ArrayList<>();

    /**
     * Upload token from getQiNiuToken, sent with every file in updaterQuin.
     */
    private String qinIuToken;

    /**
     * Key prefix from the same response; the n-th picked file is stored under prefix-n.format, and
     * getPhotoAdd matches keys on that pattern.
     */
    private String key;
    private String imageKey;

    /**
     * Domain read from preferences in initData and put in front of each photo url when download
     * entries are built.
     */
    private String imgLoad;

    private ImageView img_rightImg;
    private String photoId;
    private String photoTitle;

    /**
     * Created by the first rename dialog and reused to post the delayed keyboard request.
     */
    private MxHandler myHandler;

    /**
     * Number of load-more requests since the last refresh; the handler stops paging once it passes
     * 6. onRefresh and getRefreshList reset it to 0.
     */
    private int loadCount = 0;

    /**
     * Keeps onResume from uploading the same picked files twice; upQN is started only while it is
     * false, and it is set back to false only when an add button is pressed.
     */
    private boolean isUploading = false;

    /**
     * Delayed loader shared by load-more, pull-to-refresh and getRefreshList: each of them sets
     * page and posts a message 1200 or 1800 ms ahead, and handling it fetches that page.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            xLog.e("TAG---loadCount:", loadCount + "-->");
            // loadCount is raised before the message is sent, so pages 1 to 6 are fetched and the
            // seventh load-more in a row ends paging without a request.
            if (loadCount > 6) {
                listView.refreshComplete();
                listView.setNoMore(true);
            } else {
                xLog.e("TAG----111111------------------");
                // The request is asynchronous, so the refresh indicator and the adapter redraw
                // below run before its response arrives.
                getLoversPhotoList();
                // isPull is true only for reloads from page 0, that is pull-to-refresh and
                // getRefreshList.
                if (isPull) {
                    if (listView != null) {
                        listView.refreshComplete();
                    }
                }
                adapter.notifyDataSetChanged();
            }
        }
    };
    private int isType = 1;

    /**
     * Metadata for one upload batch; getPhotoAdd clears and refills it every time before sending.
     */
    private List<PhotoAlbumBean> photoAlbumBeanList = new ArrayList<>();
    /******************下拉刷新*****************************/

    private boolean isPull;

    //从0开始
    private int page = 0;
    /**
     * Ids of the selected photos, index-aligned with pictureSelectBeanList: entries are added and
     * removed in pairs, so removing by index in one list matches the other.
     */
    private List<String> photoIdsList = new ArrayList<>();

    private List<String> pictureDownloadList = new ArrayList<>();

    /**
     * Download entries (id, full url, format) for the selected photos; getPictureDownloadList
     * builds the group download from this list alone.
     */
    private List<PictureSelectBean> pictureSelectBeanList = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_picture_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        // Album id and title come from the launching intent; photoId is sent with every album
        // request in this screen.
        photoId = getIntent().getStringExtra("photoId");
        photoTitle = getIntent().getStringExtra("photoTitle");
        mContext = PictureDetailActivity.this;
        tb.showTitleBar(tb);
        tb.setContent(photoTitle);
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.setRightImg(R.mipmap.lovers_alter_state);
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        img_rightImg = findViewById(R.id.img_rightImg);

        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registers this activity with the download library so group-task events reach the
        // listener proxy and then taskComplete; onDestroy unregisters it.
        Aria.download(this).register();
        mLoadingDialog = new LoadingDialog(PictureDetailActivity.this);
    }

    @Override
    public void initData() {
        super.initData();
        // Counts are fetched first; the success path continues to getPhotoMsg(0), which fills the
        // count text.
        getPictureInfo();
        listView.setLoadingMoreEnabled(true);
        //设置是否可以下拉刷新
        listView.setPullRefreshEnabled(true);
        listView.loadMore();

        // The adapter is created here but attached to the list only in initEvents, once the first
        // non-empty page arrives.
        adapter = new PictureSelectAdapter(mContext);
        adapter.setCheckInterface(this);
        adapter.setModifyCountInterface(this);
        adapter.setGroupEditorListener(this);
        listView.setGroupIndicator(null);

        //获取上传图片域名
        imgLoad = SpfUtils.getString("upload_domain");

        // Loads page 0; a non-empty response builds the list through initEvents.
        getLoversPhotoList();
    }

    @OnClick({R.id.iv_add_picture, R.id.ll_picture_cancel, R.id.ll_picture_download, R.id.ll_picture_move,
            R.id.ll_picture_del, R.id.ll_picture_select, R.id.ll_update_picture})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //添加图片
            case R.id.iv_add_picture:
            // Both the add icon and the update area start the upload chain: keys and picks from
            // the last batch are cleared and isUploading reset, so onResume can start the next
            // batch.
            case R.id.ll_update_picture:
                xLog.e("iv_add_picture----------");
                if (qiNiuList != null) {
                    qiNiuList.clear();
                }
                if (selectList != null) {
                    selectList.clear();
                }
                isUploading = false;
                // Type 1 runs the space/VIP gate, which leads to the token request and then the
                // picker.
                getPhotoMsg(1);
                break;
            //取消
            case R.id.ll_picture_cancel:
                selectCancel();
                mAddPicture.setVisibility(View.VISIBLE);
                mPictureOperation.setVisibility(View.GONE);
                break;
            //下载
            case R.id.ll_picture_download:
                //判断是否有选中的图片或者视频
                if (photoIdsList.size() == 0) {
                    ToastUtils.showToast("请先勾选照片或视频");
                    return;
                }
                // Downloads read pictureSelectBeanList; the photoIdsList check above covers it
                // because both lists are filled together.
                getPictureDownloadList();
                break;
            //移动
            case R.id.ll_picture_move:
                //判断是否有选中的图片或者视频
                if (photoIdsList.size() == 0) {
                    ToastUtils.showToast("请先勾选照片或视频");
                    return;
                }
                // The selected ids travel to the move screen as one string built by
                // GsonUtils.getStrList, alongside the album id.
                String photo_ids = GsonUtils.getStrList(photoIdsList);
                //移动的功能
                Intent intent = new Intent(this, PictureMoveActivity.class);
                //传递相册的id
                intent.putExtra("photoId", photoId);
                //传递勾选的视频或者图片的id
                intent.putExtra("photo_ids", photo_ids);
                startActivity(intent);
                break;
            //删除
            case R.id.ll_picture_del:
                //判断是否有选中的图片或者视频
                if (photoIdsList == null || photoIdsList.size() == 0) {
                    ToastUtils.showToast("请先勾选照片或视频");
                    return;
                }
                //删除功能
                if (!isFinishing()) {
                    // The isFinishing check avoids opening a dialog on an activity that is
                    // closing.
                    getPictureDel();
                }
                break;
            //全选
            case R.id.ll_picture_select:
                //清空数据
                photoIdsList.clear();
                pictureSelectBeanList.clear();

                // The state is flipped and the selection rebuilt from scratch by doCheckAll, since
                // both selection lists were just emptied.
                if (isCheckedAll) {
                    isCheckedAll = false;
                } else {
                    isCheckedAll = true;
                }
                doCheckAll();
                break;
            default:
                break;
        }
    }

    /**
     * Runs when a whole group download finishes. Each downloaded file is inserted into the media
     * store and announced with a scan broadcast so the gallery can list it, then the list reloads
     * from page 0.
     */
    protected void taskComplete(DownloadGroupTask task) {
        for (int i = 0; i < task.getEntity().getSubEntities().size(); i++) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DATA, task.getEntity().getSubEntities().get(i).getFilePath());
            String filePath = task.getEntity().getSubEntities().get(i).getFilePath();
            boolean isVideo = MediaFileUtils.isVideoFileType(filePath);
            // Videos are registered in the video table with a type taken from their extension;
            // every other file is registered as image/jpeg.
            values.put(MediaStore.Images.Media.MIME_TYPE, isVideo ? MimeTypeMap.getSingleton().getMimeTypeFromExtension(filePath.substring(filePath.lastIndexOf(".") + 1).toLowerCase()) : "image/jpeg");
            // For a file named clip.MP4 the extension is lowercased to mp4 and looked up as
            // video/mp4; the same isVideo test picks the table URI.
            this.getContentResolver().insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // The scan broadcast asks the media scanner to index the file path as well.
            Intent intentBroadcast = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(task.getEntity().getSubEntities().get(i).getFilePath()));
            intentBroadcast.setData(uri);
            this.sendBroadcast(intentBroadcast);
            xLog.e("appDir----" + task.getEntity().getSubEntities().get(i).getFilePath());
        }
        // The reload clears the selection lists, so a following download starts from an empty
        // selection.
        ToastUtils.showToast("下载完成");
        //刷新数据
        getRefreshList();
        xLog.e("taskComplete-----------任务组下载完成");
    }

    //下载选中的照片或视频
    private void getPictureDownloadList() {
        // Without download entries nothing is started.
        if (pictureSelectBeanList == null || pictureSelectBeanList.size() == 0) {
            return;
        }
        List<String> urlList = new ArrayList<>();
        List<String> fileNameList = new ArrayList<>();
        xLog.e("pictureDownloadList----" + GsonUtils.beanToJson(pictureDownloadList));

        ToastUtils.showToast("正在下载,请稍等");
        // 文件夹路径
        String appDir = "";
        xLog.e("getRootPath-----" + Utils.existSDCard());
        // Each batch goes into a new folder named by the current time in milliseconds, under
        // DCIM/camera when external storage exists and under the app cache otherwise.
        if (Utils.existSDCard()) {
            appDir = Environment.getExternalStorageDirectory().getPath() + "/DCIM/camera/" + System.currentTimeMillis();
        } else {
            appDir = mContext.getCacheDir().getPath() + File.separator + System.currentTimeMillis();
        }

        for (int i = 0; i < pictureSelectBeanList.size(); i++) {
            urlList.add(pictureSelectBeanList.get(i).picture_url);
            // Files are named id.format, e.g. id 42 with format jpg gives 42.jpg; the url and name
            // lists are built in the same order, one item per entry.
            fileNameList.add(pictureSelectBeanList.get(i).picture_ids + "." + pictureSelectBeanList.get(i).picture_format);
            xLog.e("appDir---download-----" + appDir + "." + pictureSelectBeanList.get(i).picture_format);
        }

        // Completion is reported through the listener proxy to taskComplete.
        Aria.download(this).loadGroup(urlList).setDirPath(appDir).setSubFileName(fileNameList).unknownSize().create();
    }

    private void getLoversPhotoList() {
        // Page 0 starts a new listing, so previously collected groups are dropped; later pages
        // append to them.
        if (dataBeans != null && page == 0) {
            dataBeans.clear();
        }

        // The dialog is dismissed in every response branch below, on success, on a non-1 code and
        // on failure.
        if (!isFinishing() && mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("id", photoId);
        map.put("page", "" + page);
        // Each page request carries the current time string as page_time.
        map.put("page_time", TimeUtils.getNowString());

        ApiService.GET_SERVICE(this, "https://api.photo-album.example/api/v1/photo/listing", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.Log_i("getLoversPhotoList----", result.toString());
                pictureDetailBean = GsonUtils.jsonToBean(result.toString(), PictureDetailBean.class);
                // Only code 1 counts as success; any other code shows the server message.
                if (pictureDetailBean != null && pictureDetailBean.code == 1) {
                    if (!isFinishing() && mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    // A non-empty page shows the list and is appended to dataBeans before the list
                    // is built or extended, so dataBeans follows the adapter's group order.
                    if (pictureDetailBean.data != null && pictureDetailBean.data.size() != 0) {
                        mLlPicture.setVisibility(View.VISIBLE);
                        mLlEmpty.setVisibility(View.GONE);
                        mPictureNum.setVisibility(View.VISIBLE);
                        mPictureRestrict.setVisibility(View.GONE);
                        mAddPicture.setVisibility(View.VISIBLE);
                        //只添加数据
                        dataBeans.addAll(pictureDetailBean.data);
                        // Page 0 rebuilds the whole list in initEvents; later pages are appended
                        // by addLoadMoreData.
                        if (page != 0) {
                            //添加加载更多
                            xLog.e("pictureDetailBean.data---" + GsonUtils.beanToJson(pictureDetailBean.data));
                            addLoadMoreData(pictureDetailBean.data);
                        } else {
                            initEvents(pictureDetailBean.data);
                        }
                    } else {
                        // An empty page 0 means the album holds nothing and shows the empty view;
                        // an empty later page only ends paging.
                        if (page == 0) {
                            mPictureRestrict.setVisibility(View.VISIBLE);
                            mPictureNum.setVisibility(View.GONE);
                            mLlPicture.setVisibility(View.GONE);
                            mLlEmpty.setVisibility(View.VISIBLE);
                            mAddPicture.setVisibility(View.GONE);
                        } else {
                            listView.refreshComplete();
                            listView.setNoMore(true);
                            mAddPicture.setVisibility(View.VISIBLE);
                            return;
                        }
                    }
                } else {
                    if (!isFinishing() && mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    toast(msg);
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                if (!isFinishing() && mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }
                toast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void onRightImgClick() {
        // Menu with two items: position 0 renames the album, position 1 enters batch mode.
        TopRightMenu mTopRightMenu = new TopRightMenu(this, true);
        List<MenuItem> menuList = new ArrayList<>();
        MenuItem menuPhotoName = new MenuItem("重命名");
        menuPhotoName.setIcon(R.mipmap.img_ren_photo);
        menuList.add(menuPhotoName);
        MenuItem menuPhotoState = new MenuItem("批量管理");
        menuPhotoState.setIcon(R.mipmap.img_picture_batch);
        menuList.add(menuPhotoState);

        mTopRightMenu
                .setHeight(DensityUtil.dip2px(PictureDetailActivity.this, 80))
                .setWidth(320)
                .showIcon(true)
                .dimBackground(false)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuList)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        switch (position) {
                            //重命名
                            case 0:
                                //获取相册数据编辑
                                getEditorPhoto();
                                break;
                            //批量管理
                            case 1:
                                // Batch mode needs at least one loaded date group.
                                if (dataBeans == null || dataBeans.size() == 0) {
                                    ToastUtils.showToast("请您上传照片");
                                    return;
                                } else {
                                    //批量管理
                                    selectEditor();
                                    // Batch mode swaps the add button for the operation bar; the
                                    // cancel button swaps them back.
                                    mAddPicture.setVisibility(View.GONE);
                                    mPictureOperation.setVisibility(View.VISIBLE);
                                }
                                break;
                        }
                    }
                })
                .showAsDropDown(img_rightImg, -175, 0);
    }

    /**
     * Fetches album counts and continues to getPhotoMsg(0) only on a code 1 response; failures are
     * ignored.
     */
    private void getPictureInfo() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("id", photoId);

        ApiService.GET_SERVICE(this, "https://api.photo-album.example/api/v1/photo/info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.d("getPictureInfo---------" + result.toString());
                pictureInfoBean = GsonUtils.jsonToBean(result.toString(), PictureInfoBean.class);
                if (pictureInfoBean != null && pictureInfoBean.code == 1) {
                    getPhotoMsg(0);
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    private void getPictureDel() {

        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_picture_del, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout ll_dialog_confirm = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout ll_dialog_cancel = view.findViewById(R.id.ll_dialog_cancel);
            TextView tv_picture_del = view.findViewById(R.id.tv_picture_del);
            // The prompt shows the number of selected ids.
            tv_picture_del.setText("确定删除选中的" + photoIdsList.size() + "张照片吗？");

            ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm sends the delete request; the dialog is closed by that request's
                    // callbacks, not here.
                    getDelPicture(utils);
                }
            });
            ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }

    //type 0列表接口 1上传接口
    private void getPhotoMsg(int type) {

        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        // Album space info decides both the count display (type 0) and whether an upload may go on
        // (type 1).
        ApiService.GET_SERVICE(this, "https://api.photo-album.example/api/v1/album/info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.d("getPhotoMsg---------" + result.toString());
                PhotoMsgBean photoMsgBean = GsonUtils.jsonToBean(result.toString(), PhotoMsgBean.class);
                if (photoMsgBean != null && photoMsgBean.code == 1) {
                    // album_space arrives as a string, so a value that is not a number throws
                    // NumberFormatException here.
                    double album_space = Double.parseDouble(photoMsgBean.data.album_space);
                    switch (type) {
                        case 0:
                            // At 500 or below the counts show for everyone; above it only users
                            // whose cached UserInfo JSON marks them VIP or as having a VIP friend
                            // see them.
                            if (album_space > 500) {
                                InfoBean infoBean = GsonUtils.jsonToBean(SpfUtils.getString("UserInfo"), InfoBean.class);
                                if (infoBean.getData().getVip() == 1 || infoBean.getData().getIs_have_vip_friend() == 1) {
                                    mPictureNum.setText(pictureInfoBean.data.pic_count + "张照片，" + pictureInfoBean.data.video_count + "个视频");
                                } else {
                                    mPictureNum.setVisibility(View.GONE);
                                }
                            } else {
                                mPictureNum.setText(pictureInfoBean.data.pic_count + "张照片，" + pictureInfoBean.data.video_count + "个视频");
                            }
                            break;
                        case 1:
                            // Same limit for uploads: above 500 a user without VIP or a VIP friend
                            // gets the VIP dialog instead of the upload chain.
                            if (album_space > 500) {
                                InfoBean infoBean = GsonUtils.jsonToBean(SpfUtils.getString("UserInfo"), InfoBean.class);
                                if (infoBean.getData().getVip() == 1 || infoBean.getData().getIs_have_vip_friend() == 1) {
                                    getQiNiuToken();
                                } else {
                                    getVipDredge();
                                }
                            } else {
                                getQiNiuToken();
                            }
                            break;
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    //开通VIP
    private void getVipDredge() {
        // The dialog's button opens VipPayActivity and closes the dialog; the upload chain is not
        // resumed afterwards.
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_lovers_vip_dredge, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout ll_dredge_vip = view.findViewById(R.id.ll_dredge_vip);
            ll_dredge_vip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //开通vip
                    ActivityUtils.startActivity(VipPayActivity.class);
                    utils.close();
                }
            });
        });
    }


    /**
     * Posts the selected ids as one string with the album id; on code 1 it closes the dialog and
     * reloads, which also clears the selection.
     */
    final void getDelPicture(DialogUtils utils) {
        xLog.e("photo_ids----" + GsonUtils.getStrList(photoIdsList));
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        //相册id
        map.put("id", photoId);
        //图片id
        if (photoIdsList != null) {
            String photo_ids = GsonUtils.getStrList(photoIdsList);
            map.put("photo_ids", photo_ids);
            ApiService.POST_SERVICE(this, "https://api.photo-album.example/api/v1/photo/del", map, new OnRequestDataListener() {
                @Override
                public void requestSuccess(int requestCode, JSONObject result, String msg) {

                    PictureOperationBean pictureOperationBean = GsonUtils.jsonToBean(result.toString(), PictureOperationBean.class);
                    // A code other than 1 leaves the dialog open and shows nothing.
                    if (pictureOperationBean != null && pictureOperationBean.code == 1) {
                        xLog.d("getDelPicture-----" + result.toString());
                        utils.close();
                        getRefreshList();
                        ToastUtils.showToast(msg);
                    }
                }

                @Override
                public void requestFailure(int requestCode, String msg) {
                    // On failure the message is shown and the dialog closed.
                    ToastUtils.showToast(msg);
                    utils.close();
                }

                @Override
                public void Finish() {

                }
            });
        } else {
            ToastUtil.showShortToast("请选择要删除的照片");
        }
    }

    //编辑照片数据
    private void getEditorPhoto() {
        // Bottom dialog that reuses the add-album layout with its title set to rename; a non-empty
        // entered title goes to getRechristenPhotoData.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_lovers_add_photo, R.style.dialog_lhp, (view, utils) -> {
            //相册标题
            EditText editText = view.findViewById(R.id.dialog_photo_title_content);
            //相册名称添加
            TextView tv_Photo_title = view.findViewById(R.id.tv_Photo_title);
            //添加相册接口
            ImageView iv_add_photo = view.findViewById(R.id.iv_add_photo);
            //弹出键盘弹窗
            if (myHandler == null) {
                // Created once and kept; the 100 ms delay makes the keyboard request run after the
                // dialog is shown.
                myHandler = new MxHandler<>(this);
            }
            //相册名称
            tv_Photo_title.setText("重命名");

            //弹出键盘
            myHandler.postDelayed(() -> showKeyboard(editText), 100L);

            iv_add_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String photoTitle = editText.getText().toString();
                    // An empty title is refused with a toast and no request.
                    if (!TextUtils.isEmpty(photoTitle)) {
                        getRechristenPhotoData(photoTitle, utils);
                    } else {
                        ToastUtils.showToast("请输入相册名称！");
                    }
                }
            });
        });
    }

    /**
     * Second step of the upload chain: stores the token and key prefix from the data object, then
     * opens the picker.
     */
    private void getQiNiuToken() {

        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.photo-album.example/api/upload/uploadimg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                try {
                    // A response without data, token or key throws JSONException, which is only
                    // printed, so the picker does not open.
                    JSONObject data = result.getJSONObject("data");
                    qinIuToken = data.getString("token");
                    key = data.getString("key");
                    getPhotoSelect();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Picker that allows images and videos together, up to 9 items with at most 1 video,
     * compressed and without cropping; results are appended to selectList.
     */
    private void getPhotoSelect() {
        PictureSelector.create(PictureDetailActivity.this)
                .openGallery(PictureMimeType.ofAll())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(2)
                .previewImage(false)
                .isZoomAnim(true)
                .compress(true)
                .synOrAsy(true)
                .maxSelectNum(9)
                .isReturnEmpty(false)
                .isWithVideoImage(true)
                .isWeChatStyle(true)
                .isGif(true)
                .isOriginalImageControl(true)
                .maxVideoSelectNum(1)
                .setCircleDimmedColor(R.color.color_60)
                .withAspectRatio(1, 1)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .circleDimmedLayer(false)// 是否开启圆形裁剪
                .enableCrop(false)// 是否裁剪
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                            xLog.e("PhotoSelect--绝对路径:" + media.getRealPath());
                            xLog.e("PhotoSelect--是否裁剪:" + media.isCut());
                            xLog.e("PhotoSelect--裁剪:" + media.getCutPath());
                            xLog.e("PhotoSelect--是否开启原图:" + media.isOriginal());
                            xLog.e("PhotoSelect--原图路径:" + media.getOriginalPath());
                            xLog.e("PhotoSelect--Android Q 特有Path:" + media.getAndroidQToPath());
                            xLog.e("PhotoSelect--宽高: " + media.getWidth() + "x" + media.getHeight());
                            xLog.e("PhotoSelect--Size: " + media.getSize());
                        }
                        // Files are only collected here; the upload starts from onResume, guarded
                        // by isUploading.
                        selectList.addAll(result);
                    }

                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }

    //切换到普通的列表形式
    private void selectCancel() {
        // Clears the edit flag on every group and child, then unchecks everything through
        // doCheckAll.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo company = groups.get(i);
            company.setSelectCancel(false);
            List<GoodsInfo> childs = company.getGoodsInfoData();
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                product.setSelectCancel(false);
            }
        }
        isCheckedAll = false;
        doCheckAll();
    }

    //切换到编辑的列表形式
    private void selectEditor() {
        // Sets the edit flag on every group and child so the adapter can show the batch state; the
        // selection lists are left as they are.
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo company = groups.get(i);
            company.setSelectCancel(true);
            List<GoodsInfo> childs = company.getGoodsInfoData();
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                product.setSelectCancel(true);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 展示键盘
     */
    public void showKeyboard(EditText editText) {
        // Null input does nothing; the view is made focusable and focused first, since
        // showSoftInput works on the focused view.
        if (editText != null) {
            //设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            //请求获得焦点
            editText.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editText, 0);
        }
    }

    //重命名图片数据
    final void getRechristenPhotoData(String photoTitle, DialogUtils utils) {

        //图片标题数据提交上传
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("title", photoTitle);
        map.put("id", photoId);
        // Renames the album by id; on code 1 it closes the dialog and shows the server message.
        ApiService.POST_SERVICE(this, "https://api.photo-album.example/api/v1/album/edit", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(result.toString(), TaskAwardBean.class);
                if (taskAwardBean != null && taskAwardBean.code == 1) {
                    xLog.d("getRechristenPhotoData-----" + result.toString());
                    utils.close();
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    private List<StoreInfo> addData(List<PictureDetailBean.DataBean> dataBeanList) {
        for (int i = 0; i < dataBeanList.size(); i++) {
            StoreInfo group = new StoreInfo("" + i, dataBeanList.get(i).date);
            List<GoodsInfo> childList = new ArrayList<>();
            for (int j = 0; j <= i; j++) {
                childList.add(new GoodsInfo("" + j, dataBeanList.get(i).photos, photoId));
                group.seGoodsInfoData(childList);
            }
            groups.add(group);
        }
        return groups;
    }

    /**
     * Builds the groups for page 0: group i gets id i and its date, and its children wrap that
     * date's photo list together with the album id.
     */
    private List<StoreInfo> createdData(List<PictureDetailBean.DataBean> dataBeanList) {
        //防止分页加载出现重复数据
        if (groups != null) {
            // Clearing the old list before replacing it also empties that list object for anything
            // still holding it.
            groups.clear();
        }
        groups = new ArrayList<>();
        for (int i = 0; i < dataBeanList.size(); i++) {
            StoreInfo group = new StoreInfo("" + i, dataBeanList.get(i).date);
            List<GoodsInfo> childList = new ArrayList<>();
            for (int j = 0; j <= i; j++) {
                childList.add(new GoodsInfo("" + j, dataBeanList.get(i).photos, photoId));
                group.seGoodsInfoData(childList);
            }
            groups.add(group);
        }
        return groups;
    }


    /**
     * Appends the new page's groups to the existing groups list, hands the whole list and the
     * dataBeans count to the adapter, expands every group and redraws.
     */
    private void addLoadMoreData(List<PictureDetailBean.DataBean> dataBeanList) {
        childs = new HashMap<>();
        if (dataBeans != null) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                StoreInfo group = new StoreInfo("" + i, dataBeanList.get(i).date);
                xLog.e("dataBeanList------date---------" + dataBeanList.get(i).date);
                List<GoodsInfo> childList = new ArrayList<>();
                for (int j = 0; j <= i; j++) {
                    childList.add(new GoodsInfo("" + j, dataBeanList.get(i).photos, photoId));
                    group.seGoodsInfoData(childList);
                }
                groups.add(group);
            }
            xLog.e("addLoadMoreData----groups------------" + groups.size());
            //只添加当前数据
            adapter.setAddData(groups, dataBeans.size());
            xLog.e("adapter.getGroupCount()----" + adapter.getGroupCount());
            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            //刷新
            adapter.notifyDataSetChanged();
        }
        xLog.Log_i("addLoadMoreData---groups-", GsonUtils.beanToJson(groups.size()));
    }

    /**
     * Attaches the adapter with page 0's groups, expands all of them and installs the paging,
     * refresh and group-click callbacks; it runs on every page 0 response, so the callbacks are
     * replaced each time.
     */
    private void initEvents(List<PictureDetailBean.DataBean> dataBeanList) {
        adapter.setData(createdData(dataBeanList), 0);

        listView.setAdapter(adapter);
        //添加所有的条目为展开状态
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            listView.expandGroup(i);
        }

        //下拉刷新上拉加载实现
        listView.setmLoadingListener(new SExpandableListView.LoadingListener() {
            // Load-more moves to the next page and lets the handler fetch it 1200 ms later.
            @Override
            public void onLoadMore() {
                xLog.e("TAG---onLoadMore:", page + "-->");
                isPull = false;
                page = page + 1;
                loadCount++;
                Message msg = handler.obtainMessage();
                msg.arg1 = loadCount;
                handler.sendMessageDelayed(msg, 1200L);

            }

            // Refresh resets paging and the selection, leaves batch mode and lets the handler
            // reload page 0 after 1200 ms.
            @Override
            public void onRefresh() {
                xLog.e("TAG---onRefresh:", page + "-->");
                isPull = true;
                page = 0;
                loadCount = 0;
                if (selectList != null) {
                    selectList.clear();
                }
                if (pictureSelectBeanList != null) {
                    pictureSelectBeanList.clear();
                }
                if (photoIdsList != null) {
                    photoIdsList.clear();
                }
                // dataBeanList is the page 0 list captured when these callbacks were installed.
                if (dataBeanList.size() != 0) {
                    dataBeanList.clear();
                }
                dataBeans.clear();
                // Re-enables load-more after an earlier setNoMore(true).
                listView.setNoMore(false);
                mAddPicture.setVisibility(View.VISIBLE);
                mPictureOperation.setVisibility(View.GONE);
                Message msg = handler.obtainMessage();
                msg.arg1 = loadCount;
                handler.sendMessageDelayed(msg, 1200L);

            }
        });
        //点击组时不折叠
        listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                        int arg2, long arg3) {
                // Returning true consumes the click, so groups stay expanded.
                return true;
            }
        });


    }

    //选择完照片之后走这个事件

    @Override
    protected void onResume() {
        super.onResume();
        // Picked files start uploading here at most once per batch; isUploading stays true until
        // an add button resets it, so later resumes skip the same list.
        if (selectList != null && selectList.size() != 0 && !isUploading) {
            xLog.e("selectList--------------");
            isUploading = true;
            //相册图片逐帧上传
            upQN();
        }
    }

    /**
     * Checks the network, shows a progress bar sized to the number of files, then starts one
     * upload per file in the loop without waiting for earlier ones.
     */
    private void upQN() {
        if (selectList != null) {
            mLlUpdateReveal.setVisibility(View.VISIBLE);
            //设置最大值
            mProgressBar.setMax(selectList.size());
            // Without a network nothing is sent and the error text counts every file as failed,
            // e.g. 3 picked gives 3 failed.
            if (!NetUtils.isNetworkAvailable(this)) {
                mLlUpdateReveal.setVisibility(View.GONE);
                mLlLoadingError.setVisibility(View.VISIBLE);
                mTvLoadingError.setText("网络出错，" + selectList.size() + "张上传失败，请稍后重试");
                return;
            }
            // Progress starts at 1 of n before any upload finishes.
            mProgressBar.setProgress(1);
            mBeLoadingNum.setText("正在上传" + 1 + "/" + selectList.size());
            ToastUtils.showToast("正在上传,请稍等");
            // Each file gets index i + 1, so the first is 1; the index becomes part of its object
            // key and later ties the key back to this file in getPhotoAdd.
            for (int i = 0; i < selectList.size(); i++) {
                LocalMedia media = selectList.get(i);
                // 图片的路径
                String path = "";
                // From Android Q onward, the picker's Q-specific path, when set, is used in place of getPath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                    path = media.getAndroidQToPath();
                } else {
                    path = media.getPath();
                }
                xLog.e("upQN--path--" + path);
                if (MediaFileUtils.isVideoFileType(path)) {
                    isType = 2;
                } else {
                    isType = 1;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(media.getAndroidQToPath())) {
                        path = media.getAndroidQToPath();
                    } else {
                        path = media.getPath();
                    }
                }
                // The format is the text after the last dot of the file name, e.g. IMG_01.jpeg
                // gives jpeg; a name without a dot gives the whole name.
                String name = new File(path).getName();
                String format = name.substring(name.lastIndexOf(".") + 1);
                int finalI = i;
                updaterQuin(path, finalI + 1, format);
            }
        }
    }

    /**
     * Uploads one file under prefix-i.format with the stored token, e.g. prefix p, i 2 and format
     * mp4 give p-2.mp4. Each returned key is collected, and the batch is registered once the last
     * one arrives.
     */
    private void updaterQuin(String mFilePath, int i, String format) {
        xLog.e("filePath---------" + mFilePath + "---format--" + format);

        if (!NetUtils.isNetworkAvailable(this)) {
            mLlUpdateReveal.setVisibility(View.GONE);
            mLlLoadingError.setVisibility(View.VISIBLE);
            // The remaining count is n + 1 - i: with 5 files and a failure at i = 3, files 3 to 5,
            // so 3, are reported.
            mTvLoadingError.setText("网络出错，" + (selectList.size() + 1 - i) + "张上传失败，请稍后重试");
            return;
        }
        mLlLoadingError.setVisibility(View.GONE);
        App.getUploadManager().put(mFilePath, key + "-" + i + "." + format, qinIuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject object) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置
                if (info.isOK()) {
                    try {
                        xLog.e("updaterQuin---------" + object.toString());
                        UpdaterQuinBean updaterQuinBean = GsonUtils.jsonToBean(object.toString(), UpdaterQuinBean.class);
                        if (updaterQuinBean != null) {
                            // The key from the response, not the one sent, is what gets stored.
                            imageKey = object.getString("key");
                            qiNiuList.add(imageKey);
                            // Progress is set to this file's index rather than to a count of
                            // finished files.
                            mProgressBar.setProgress(i);
                            mBeLoadingNum.setText("正在上传" + i + "/" + selectList.size());
                            // The batch is registered only when as many keys as picked files have
                            // come back; an upload that fails adds no key, so its batch is not
                            // registered.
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
            }
        }, null);
    }

    /**
     * Builds one metadata entry per picked file in pick order and posts them as a JSON list to the
     * album; on code 1 it hides the progress area and reloads.
     */
    private void getPhotoAdd(List<String> qiNiuList) {
        //修改相册添加接口
        xLog.e("qiNiuList------" + GsonUtils.listToJson(qiNiuList));
        /**
         * 图片类型，1图 2视频
         */
        photoAlbumBeanList.clear();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia media = selectList.get(i);
            PhotoAlbumBean photoAlbumBean = new PhotoAlbumBean();
            // Uploads can finish in any order, so the key is matched by its "-<i + 1>." suffix.
            String upKey = qiNiuList.get(i);
            // For i = 0 the key starting with prefix-1. is wanted, e.g. p-1.jpg; if none matches,
            // the key at the same position is kept.
            for (String k : qiNiuList) {
                if (k.startsWith(key + "-" + (i + 1) + ".")) {
                    upKey = k;
                }
            }
            String path = selectList.get(i).getPath();
            String isMediaFileStr = path.substring(path.length() - 10);
            // Type follows the uploaded key's extension: 2 for video, 1 otherwise.
            photoAlbumBean.type = MediaFileUtils.isVideoFileType(upKey) ? 2 : 1;
            xLog.e("qiNiuList---isMediaFileStr---" + isMediaFileStr + "--" + MediaFileUtils.isVideoFileType(upKey));
            // Size is in whole megabytes, truncated: 5,500,000 bytes gives 5, and anything under 1
            // MB gives 0.
            photoAlbumBean.size = (int) media.getSize() / 1024 / 1024;
            // The duration is divided by 1000, so 15000 becomes 15. Images record 0.
            photoAlbumBean.duration = MediaFileUtils.isVideoFileType(upKey) ? (int) media.getDuration() / 1000 : 0;
            //上传返回的url
            photoAlbumBean.url = upKey;
            // The format is taken from the local file name, not from the uploaded key.
            String name = new File(media.getPath()).getName();
            String format = name.substring(name.lastIndexOf(".") + 1);
            photoAlbumBean.format = format;
            //拍摄时间
            long lastModifiedTime = new File(media.getPath()).lastModified();
            // take_at is the local file's last-modified time formatted by TimeUtil.
            String fileLastModifiedTime = TimeUtil.getDatetime(lastModifiedTime);
            photoAlbumBean.take_at = fileLastModifiedTime;
            //宽x高  640x480 xxx代表的是照片的分辨率
            String extras = media.getWidth() + "x" + media.getHeight();
            // Measurement is width x height, e.g. 640x480.
            photoAlbumBean.measurement = extras;
            photoAlbumBeanList.add(photoAlbumBean);
        }
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        //token
        map.put("token", token);
        map.put("id", photoId);
        //bean转Json字符串
        String photo = GsonUtils.listToJson(photoAlbumBeanList);
        // All entries go as one JSON string in the photos field.
        map.put("photos", photo);
        xLog.e("getPhotoAdd---111----" + photo);
        ApiService.POST_SERVICE(this, "https://api.photo-album.example/api/v1/photo/add", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String msg) {
                xLog.d("getPhotoAdd-----" + result.toString());
                UpdatePictureBean updatePictureBean = GsonUtils.jsonToBean(result.toString(), UpdatePictureBean.class);
                if (updatePictureBean != null && updatePictureBean.code == 1) {
                    mLlUpdateReveal.setVisibility(View.GONE);
                    getRefreshList();
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Shared reload: clears the picked files and the selection, fetches the counts again, hides
     * the operation bar and reloads page 0 through the handler after 1800 ms.
     */
    private void getRefreshList() {
        if (selectList != null) {
            selectList.clear();
        }
        if (pictureSelectBeanList.size() != 0) {
            pictureSelectBeanList.clear();
        }
        if (photoIdsList.size() != 0) {
            photoIdsList.clear();
        }
        getPictureInfo();
        //刷新列表
        isPull = true;
        page = 0;
        loadCount = 0;
        Message msg = handler.obtainMessage();
        msg.arg1 = loadCount;
        mPictureOperation.setVisibility(View.GONE);
        handler.sendMessageDelayed(msg, 1800L);
    }

    /**
     * Another screen can post Lovers_Picture_Refresh to run the same reload; it is delivered on
     * the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(final EventMessage event) {
        switch (event.getType()) {
            //刷新列表
            case EventMsgFlag.Lovers_Picture_Refresh:
                getRefreshList();
                break;
            default:
                break;
        }
    }

    @Override
    public void checkGroup(int groupPosition, boolean ischecked) {
    }

    @Override
    public void checkChild(int groupPosition, int childPosition, boolean ischecked) {
        xLog.e("groupPosition----" + groupPosition + "childPosition----" + childPosition + "--isChecked--" + ischecked);
    }

    /**
     * Adds or removes one photo's selection; the group and grid positions index dataBeans, or the
     * last listing response when dataBeans is empty.
     */
    @Override
    public void checkChildGrid(int groupPosition, int gridPosition, boolean ischecked) {
        xLog.e("groupPosition----" + groupPosition + "--GridPosition----" + gridPosition + "--isChecked--" + ischecked);
        int data = dataBeans.size();

        if (data != 0) {
            xLog.e("photoIds--dataBeans--" + dataBeans.get(groupPosition).photos.get(gridPosition).id);
            String photoIds = "" + dataBeans.get(groupPosition).photos.get(gridPosition).id;
            // Checking appends the id and its download entry together, keeping both lists aligned.
            if (ischecked) {
                PictureSelectBean pictureSelectBean = new PictureSelectBean();
                pictureSelectBean.picture_ids = "" + dataBeans.get(groupPosition).photos.get(gridPosition).id;
                pictureSelectBean.picture_url = imgLoad + dataBeans.get(groupPosition).photos.get(gridPosition).url;
                pictureSelectBean.picture_format = dataBeans.get(groupPosition).photos.get(gridPosition).format;
                pictureSelectBeanList.add(pictureSelectBean);
                //选中的图片的id
                photoIdsList.add("" + dataBeans.get(groupPosition).photos.get(gridPosition).id);
            } else {
                if (photoIdsList != null) {
                    // Unchecking removes every copy of the id along with the entry at the same
                    // index; i-- rechecks the element that moved into the freed slot.
                    for (int i = 0; i < photoIdsList.size(); i++) {
                        if (photoIdsList.get(i).equals(photoIds)) {
                            photoIdsList.remove(i);
                            pictureSelectBeanList.remove(i);
                            i--;
                        }
                    }
                }
            }
        } else {
            xLog.e("photoIds----" + pictureDetailBean.data.get(groupPosition).photos.get(gridPosition).id);
            String photoIds = "" + pictureDetailBean.data.get(groupPosition).photos.get(gridPosition).id;
            //选中的图片的id
            if (ischecked) {
                PictureSelectBean pictureSelectBean = new PictureSelectBean();
                pictureSelectBean.picture_ids = "" + pictureDetailBean.data.get(groupPosition).photos.get(gridPosition).id;
                pictureSelectBean.picture_url = imgLoad + pictureDetailBean.data.get(groupPosition).photos.get(gridPosition).url;
                pictureSelectBean.picture_format = pictureDetailBean.data.get(groupPosition).photos.get(gridPosition).format;
                pictureSelectBeanList.add(pictureSelectBean);
                photoIdsList.add("" + pictureDetailBean.data.get(groupPosition).photos.get(gridPosition).id);
            } else {
                if (photoIdsList != null) {
                    for (int i = 0; i < photoIdsList.size(); i++) {
                        if (photoIdsList.get(i).equals(photoIds)) {
                            photoIdsList.remove(i);
                            pictureSelectBeanList.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
        xLog.e("photoIdsList----" + GsonUtils.listToJson(photoIdsList));
    }

    /**
     * 勾选或者全选
     */
    private void doCheckAll() {
        // Applies isCheckedAll to every group and child, redraws, and then collects the selection
        // again in calulate.
        xLog.e("doCheckAll---------------" + isCheckedAll);
        //遍历组集合
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo company = groups.get(i);
            //设置组中的子条目改变状态
            company.setChoosed(isCheckedAll);
            List<GoodsInfo> childs = company.getGoodsInfoData();
            //设置子条目的真正内容
            for (int j = 0; j < childs.size(); j++) {
                GoodsInfo product = childs.get(j);
                //设置子条目改变状态是什么
                product.setChoosed(isCheckedAll);
            }
        }
        //刷新列表
        adapter.notifyDataSetChanged();
        calulate();
    }

    @Override
    public void childDelete(int groupPosition, int childPosition) {
    }

    @Override
    public void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
    }

    @Override
    public void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
    }

    @Override
    public void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked) {
    }

    /**
     * 收集选中条目中照片的id和下载信息
     */
    private void calulate() {
        // Walks every child; for each chosen one, every photo in its info list adds an id and a
        // download entry with imgLoad in front of the url.
        xLog.e("calulate--------2222222222222222---");
        for (int i = 0; i < groups.size(); i++) {
            StoreInfo group = groups.get(i);
            List<GoodsInfo> goodsInfoData = group.getGoodsInfoData();
            for (int j = 0; j < goodsInfoData.size(); j++) {
                GoodsInfo good = goodsInfoData.get(j);
                if (good.isChoosed()) {
                    List<PictureDetailBean.DataBean.PhotosBean> infoList = good.getInfoList();
                    for (int i1 = 0; i1 < infoList.size(); i1++) {
                        //选中的图片的id
                        photoIdsList.add("" + infoList.get(i1).id);

                        PictureSelectBean picture = new PictureSelectBean();
                        picture.picture_ids = "" + infoList.get(i1).id;
                        picture.picture_url = imgLoad + infoList.get(i1).url;
                        picture.picture_format = infoList.get(i1).format;
                        pictureSelectBeanList.add(picture);
                    }
                } else {
                    //清空数据
                    photoIdsList.clear();
                    pictureSelectBeanList.clear();
                }
            }
        }
        // Duplicate ids and their download entries are removed only after a select-all.
        if (photoIdsList.size() != 0 && isCheckedAll) {
            // removeDuplicate returns the same list object, deduplicated in place.
            photoIdsList = removeDuplicate(photoIdsList);
            Set<String> seenIds = new LinkedHashSet<>();
            for (int i = 0; i < pictureSelectBeanList.size(); i++) {
                // Set.add returns false for an id already seen, so only the first entry per id
                // stays; e.g. 5, 8, 5 becomes 5, 8, the same order removeDuplicate keeps, so both
                // lists stay aligned.
                if (!seenIds.add(pictureSelectBeanList.get(i).picture_ids)) {
                    pictureSelectBeanList.remove(i);
                    i--;
                }
            }
            xLog.e("Calulate-----photoIdsList--" + GsonUtils.getStrList(photoIdsList));
            xLog.e("Calulate-----pictureSelectBeanList--" + GsonUtils.listToJson(pictureSelectBeanList));
        }
    }

    /**
     * 去除重复数据
     *
     * @param list
     * @return
     */

    public List<String> removeDuplicates(List<String> list) {
        for (int i = 0; i < list.size() - 1; i++) {
            for (int j = list.size() - 1; j > i; j--) {
                if (list.get(j).equals(list.get(i))) {
                    list.remove(j);
                }
            }
        }
        return list;
    }

    /**
     * Keeps the first occurrence of each value in its original order and changes the given list in
     * place: [7, 3, 7] becomes [7, 3].
     */
    public List<String> removeDuplicate(List<String> list) {
        // 去除重复的对象
        Set<String> set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        // 返回结果
        return list;
    }

    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Removing pending messages stops a delayed reload from running after destroy; handler is
        // then set to null.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Pairs with the register call in initViews.
        Aria.download(this).unRegister();
        super.onDestroy();
    }

    @Override
    public void groupEditor(int groupPosition) {
    }
}
