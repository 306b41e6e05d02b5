/*
 * Shows a swipeable pager of album photos and videos passed in through the launching Intent, with
 * item actions that act on the page currently shown. initViews reads the extras, builds the pager
 * and keeps currentPosition in step with the selected page, and each item action reads
 * infoBeanList at that index. Delete and set-cover go through a confirm dialog and then a POST
 * through ApiService. Downloads are handed to Aria with the target path kept in takeFile, and the
 * completion callback that arrives through the listener proxy registers that file with the media
 * store. EventBus taps toggle the overlay bars for photos or open the player for videos.
 */
package com.brilaria.losame.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.task.DownloadTask;
import com.netease.nim.uikit.common.media.imagepicker.Utils;
import com.netease.nim.uikit.common.media.imagepicker.view.SystemBarTintManager;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.PictureDetailBean;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.MyImageAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.PhotoViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 查看图片
 */
public class PhotoLookOverActivity extends BaseAllActivity {
    @BindView(R.id.view_pager_photo)
    PhotoViewPager mViewPager;
    @BindView(R.id.tv_image_count)
    TextView mTvImageCount;

    @BindView(R.id.ll_look_detail)
    LinearLayout mLlLookDetail;
    @BindView(R.id.ll_picture_del)
    LinearLayout mLlPictureDel;
    @BindView(R.id.ll_picture_cover)
    LinearLayout mLlPictureCover;
    @BindView(R.id.ll_picture_download)
    LinearLayout mLlPictureDownload;

    @BindView(R.id.ll_photo_video)
    LinearLayout mLlPhotoVideo;
    @BindView(R.id.ll_back)
    LinearLayout mBack;
    @BindView(R.id.rl_titleBar)
    RelativeLayout mLlTitleBar;
    @BindView(R.id.ll_video_move)
    LinearLayout mLlVideoMove;
    @BindView(R.id.ll_video_del)
    LinearLayout mLlVideoDel;
    @BindView(R.id.ll_video_download)
    LinearLayout mLlVideoDownload;
    @BindView(R.id.ll_picture_operation)
    LinearLayout mLlPictureOperation;

    private MyImageAdapter adapter;
    private List<String> pictureList;
    /**
     * Parsed from the "pictureInfo" JSON extra, with one entry per pager page; type 1 marks a
     * photo and any other value a video.
     */
    private List<PictureDetailBean.DataBean.PhotosBean> infoBeanList;
    private Context mContext;
    /**
     * Index of the shown page in infoBeanList, taken from the "picturePos" extra and then updated
     * by onPageSelected; every item action reads the entry at this index.
     */
    private int currentPosition = 0;
    /**
     * Album id from the launching Intent, sent as "id" on delete, as "album_id" on set-cover, and
     * passed on to PictureMoveActivity.
     */
    private String photoId;
    /**
     * Save path of the latest download request; taskComplete reads this field rather than the
     * finished task, so it always holds the path set by the most recent getPictureDownload call.
     */
    private String takeFile;
    private String listImg;
    private List<String> Urls = new ArrayList<String>();//图片地址

    /**
     * Sets the status bar colour as a side effect before handing back the layout id.
     */
    @Override
    protected int getContentResId() {
        setStatusBarColor(this,R.color.orange_ff202122);
        return R.layout.activity_photo_look_over;
    }


    @Override
    public void initViews() {
        super.initViews();
        // The guard is needed because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // Lets Aria deliver completion callbacks for this activity through
        // PhotoLookOverActivity$$DownloadListenerProxy; onDestroy undoes it.
        Aria.download(this).register();// 注册Aria
        mContext = this;
        pictureList = getIntent().getStringArrayListExtra("pictureList");
        String infoStr = getIntent().getStringExtra("pictureInfo");
        infoBeanList = GsonUtils.fromJsonList(infoStr, PictureDetailBean.DataBean.PhotosBean.class);
        // Falls back to the first page when no position extra is given.
        currentPosition = getIntent().getIntExtra("picturePos", 0);
        photoId = getIntent().getStringExtra("photoId");

        xLog.e("PhotoLookOverActivity--infoStr----" + infoStr);
        xLog.e("infoBeanList.get(currentPosition).type----" + infoBeanList.get(currentPosition).type);
        if (infoBeanList != null) {
            // Shows the photo toolbar for type 1 and the video toolbar otherwise; onPageSelected
            // repeats the same choice on each page change.
            if (infoBeanList.get(currentPosition).type == 1) {//1:图片;2:视频
                mLlPictureOperation.setVisibility(View.VISIBLE);
                mLlPhotoVideo.setVisibility(View.GONE);
            } else {
                mLlPictureOperation.setVisibility(View.GONE);
                mLlPhotoVideo.setVisibility(View.VISIBLE);
            }
        }
        adapter = new MyImageAdapter(infoBeanList, this, mContext);
        mViewPager.setAdapter(adapter);
        // Passing false jumps straight to the start page without a scroll animation.
        mViewPager.setCurrentItem(currentPosition, false);
        // The counter is one-based: index 2 of 5 items reads "3/5".
        mTvImageCount.setText(currentPosition + 1 + "/" + infoBeanList.size());
        /**
         * viewPager监听
         */
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                xLog.e("PhotoLookOverActivity-----mViewPager----" + position);
                currentPosition = position;
                if (infoBeanList.get(currentPosition).type == 1) {
                    mLlPictureOperation.setVisibility(View.VISIBLE);
                    mLlPhotoVideo.setVisibility(View.GONE);
                } else {
                    mLlPictureOperation.setVisibility(View.GONE);
                    mLlPhotoVideo.setVisibility(View.VISIBLE);
                }
                // Changing page always brings the title bar back, even if a tap on the previous
                // photo had hidden it.
                mLlTitleBar.setVisibility(View.VISIBLE);
                mTvImageCount.setText(currentPosition + 1 + "/" + infoBeanList.size());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @OnClick({R.id.ll_look_detail, R.id.ll_back, R.id.ll_picture_del, R.id.ll_picture_cover, R.id.ll_picture_download, R.id.ll_picture_move, R.id.ll_video_del, R.id.ll_video_download, R.id.ll_video_move})
    public void onViewClicked(View view) {
        // The photo and video buttons for delete, download and move share one branch each, so both
        // toolbars run the same flow; back simply finishes the activity.
        switch (view.getId()) {
            case R.id.ll_look_detail:
                getPictureDetail();
                break;
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_picture_del:
            case R.id.ll_video_del:
                getPictureDel();
                break;
            case R.id.ll_picture_cover:
                getPhotoCover();
                break;
            case R.id.ll_video_download:
            case R.id.ll_picture_download:
                getPictureDownload();
                break;
            case R.id.ll_picture_move:
            case R.id.ll_video_move:
                // Moving is handled by PictureMoveActivity, which gets the album id and the
                // current item's id as a string.
                Intent intent = new Intent(this, PictureMoveActivity.class);
                intent.putExtra("photoId", photoId);
                intent.putExtra("photo_ids", "" + infoBeanList.get(currentPosition).id);
                startActivity(intent);
                break;
        }
    }

    // 下载单个任务
    private void getPictureDownload() {
        if (infoBeanList != null) {
            ToastUtils.showToast("正在下载,请稍等");
            xLog.e("getRootPath-----" + Utils.existSDCard());
            xLog.e("pictureDownloadList--url---" + infoBeanList.get(currentPosition).url);
            // The download URL is the stored upload_domain prefix followed by the item's url, and
            // the file name is the current time in milliseconds plus the item's format, as in
            // "<millis>.png" for format png.
            String uploadDomain = SpfUtils.getString("upload_domain");
            String url = uploadDomain + infoBeanList.get(currentPosition).url;
            // With an SD card the file goes to DCIM/camera on external storage; without one it
            // goes to the app's cache directory.
            if (Utils.existSDCard()) {
                takeFile = Environment.getExternalStorageDirectory().getPath() + "/DCIM/camera/" + System.currentTimeMillis() + "." + infoBeanList.get(currentPosition).format;
            } else {
                takeFile = mContext.getCacheDir().getPath() + File.separator + System.currentTimeMillis() + "." + infoBeanList.get(currentPosition).format;
            }
            // create() only queues the task; the result arrives later in taskComplete through the
            // listener proxy, not as a return value here.
            Aria.download(this)
                    .load(url)     //读取下载地址
                    .setFilePath(takeFile) //设置文件保存的完整路径
                    .create();   //启动下载
        }
    }

    // 下载完成回调，由 PhotoLookOverActivity$$DownloadListenerProxy 调用
    protected void taskComplete(DownloadTask task) {
        // Nothing happens until a download has set takeFile.
        if (!TextUtils.isEmpty(takeFile)) {
            xLog.e("taskComplete-----------任务组下载完成==takeFile===" + takeFile);
            //最后通知图库更新  插入图库
            ContentValues values = new ContentValues();
            // The MIME type is guessed from takeFile's extension: an ".mp4" path gives "video/mp4"
            // and goes into the video table with that type, while any other extension, including
            // one with no known type (null), is recorded as "image/jpeg" in the image table.
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(takeFile).toLowerCase());
            boolean isVideo = mime != null && mime.startsWith("video/");
            // DATA holds the absolute path, so the new media store row points at the downloaded
            // file itself.
            values.put(MediaStore.MediaColumns.DATA, takeFile);
            values.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? mime : "image/jpeg");
            ContentResolver resolver = this.getContentResolver();
            resolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            //最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(new File(takeFile));
            intent.setData(uri);
            this.sendBroadcast(intent);
            ToastUtils.showToast("下载完成");
        }
    }

    private void getPictureDetail() {
        mLlPictureOperation.setVisibility(View.GONE);
        // Fills the bottom dialog from the current item's fields; the photo toolbar is hidden both
        // before the dialog opens and again inside its callback.
        DialogUtils.getInstance().showBottomDialog(PhotoLookOverActivity.this, R.layout.dialog_picture_detail, R.style.dialog_lhp, (view, utils) -> {
            TextView mTvShootTime = view.findViewById(R.id.tv_shoot_time);
            TextView mTvUploadTime = view.findViewById(R.id.tv_upload_time);
            TextView mTvFormat = view.findViewById(R.id.tv_format);
            TextView mTvPictureSize = view.findViewById(R.id.tv_picture_size);
            TextView mTvPictureResolution = view.findViewById(R.id.tv_picture_resolution);
            mTvShootTime.setText("拍摄时间：" + infoBeanList.get(currentPosition).take_at);
            mTvUploadTime.setText("上传时间：" + infoBeanList.get(currentPosition).updated_at);
            mTvFormat.setText("格式：" + infoBeanList.get(currentPosition).format);
            // The size is shown as stored with "MB" appended; no unit conversion is done here.
            mTvPictureSize.setText("大小：" + infoBeanList.get(currentPosition).size + "MB");
            // A measurement of exactly "0×0" (with the multiplication sign) is shown as a fixed
            // 720×1080 instead of the raw value.
            if ("0×0".equals(infoBeanList.get(currentPosition).measurement)) {
                mTvPictureResolution.setText("分辨率：720×1080");
            } else {
                mTvPictureResolution.setText("分辨率：" + infoBeanList.get(currentPosition).measurement);
            }
            mLlPictureOperation.setVisibility(View.GONE);
        });
    }

    private void getPictureDel() {
        // Confirm hands the dialog helper to getDelPicture, so the dialog closes only after a
        // successful response; cancel closes it at once.
        DialogUtils.getInstance().showSimpleDialog(PhotoLookOverActivity.this, R.layout.dialog_picture_del, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout mLlDialogConfirm = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout mLlDialogCancel = view.findViewById(R.id.ll_dialog_cancel);
            mLlDialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getDelPicture(utils);
                }
            });
            mLlDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }

    private void getPhotoCover() {
        // Same confirm and cancel pattern as getPictureDel, with setCoverPicture doing the
        // request.
        DialogUtils.getInstance().showSimpleDialog(PhotoLookOverActivity.this, R.layout.dialog_picture_cover, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout mLlDialogConfirm = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout mLlDialogCancel = view.findViewById(R.id.ll_dialog_cancel);
            mLlDialogConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCoverPicture(utils);
                }
            });
            mLlDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }

    //删除照片
    final void getDelPicture(DialogUtils utils) {
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", photoId);
        // Only the current item's id is sent as "photo_ids", alongside the album id as "id".
        params.put("photo_ids", infoBeanList.get(currentPosition).id + "");
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/photo/del", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject responseObj, String message) {
                // The response is parsed as TaskAwardBean only to read its code; only code 1 shows
                // the message and closes the dialog, so any other code leaves the dialog open with
                // no toast.
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(responseObj.toString(), TaskAwardBean.class);
                if (taskAwardBean != null) {
                    if (taskAwardBean.code == 1) {
                        xLog.d("getDelPicture-----" + taskAwardBean.refresh_token);
                        ToastUtils.showToast(message);
                        utils.close();
                    }
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                // A failed request shows its message and leaves the dialog open.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    //设置封面
    final void setCoverPicture(DialogUtils utils) {
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        // Unlike delete, this endpoint takes the album id as "album_id" and a single "photo_id".
        params.put("album_id", photoId);
        params.put("photo_id", infoBeanList.get(currentPosition).id + "");
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/photo/setbg", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject responseObj, String message) {
                // Same success rule as getDelPicture: the dialog closes only on code 1.
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(responseObj.toString(), TaskAwardBean.class);
                if (taskAwardBean != null) {
                    if (taskAwardBean.code == 1) {
                        xLog.d("setCoverPicture-----" + taskAwardBean.refresh_token);
                        ToastUtils.showToast(message);
                        utils.close();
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


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMessage) {
        // Only Photo_Look_Over_Flag messages are handled; they are delivered on the main thread,
        // so the views can be changed directly.
        if (eventMessage.getType() == EventMsgFlag.Photo_Look_Over_Flag) {
            eventMessage.getMsg();
            // For a photo the tap toggles the photo toolbar and the title bar together, based on
            // the toolbar's current visibility; for a video it opens PlayerVideoActivity with
            // thumbnail and video URLs prefixed by upload_domain.
            if (infoBeanList.get(currentPosition).type == 1) {
                if (mLlPictureOperation.getVisibility() == View.VISIBLE) {
                    mLlPictureOperation.setVisibility(View.GONE);
                    mLlTitleBar.setVisibility(View.GONE);
                } else {
                    mLlPictureOperation.setVisibility(View.VISIBLE);
                    mLlTitleBar.setVisibility(View.VISIBLE);
                }
            }else {
                String uploadDomain = SpfUtils.getString("upload_domain");
                Intent intent = new Intent(this, PlayerVideoActivity.class);
                intent.putExtra("thumbUrl", uploadDomain + infoBeanList.get(currentPosition).thumb);
                intent.putExtra("videoUrl", uploadDomain + infoBeanList.get(currentPosition).url);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the Aria and EventBus registrations from initViews so no callbacks reach this
        // activity after it is destroyed; shutdown lets queued setHP saves finish but accepts no
        // new ones.
        Aria.download(this).unRegister();        // 解注册
        EventBus.getDefault().unregister(this);
        executorService.shutdown();
    }

    public static void setStatusBarColor(Activity activity, int statusColor) {
        // From API 21 the window draws the bar itself in the resolved colour; on 19 and 20 the bar
        // is made translucent and tinted through SystemBarTintManager using the colour resource;
        // below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            //取消半透明状态栏
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // 需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(statusColor));
        } else if (Build.VERSION.SDK_INT >= 19) {
            transparencyBar(activity);
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(statusColor);
        }
    }

    public static void transparencyBar(Activity activity) {
        // On API 21 and up the bar becomes transparent and the layout flags let content extend
        // beneath it; on 19 and 20 only the translucent flag is set. setStatusBarColor calls this
        // only on 19 and 20, so from there only the second branch runs.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        } else if (Build.VERSION.SDK_INT >= 19) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    /**
     * Message codes that setHP's worker thread posts to mHandler, where SAVE_FAILURE is 1.
     */
    private static final int SAVE_SUCCESS = 0;//保存图片成功
    private static final int SAVE_FAILURE = SAVE_SUCCESS + 1;//保存图片失败
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so results from setHP's background thread are shown as toasts on the UI
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SAVE_SUCCESS:
                    ToastUtil.showShortToast("图片保存成功");
                    break;
                case SAVE_FAILURE:
                    ToastUtil.showShortToast("图片保存失败,请稍后再试...");
                    break;
            }
        }

    };

    /**
     * Two worker threads run setHP saves; onDestroy shuts the pool down.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(2);// 创建一个线程池

    /**
     * 下载图片
     *
     * @param baseUrl
     */
    public void setHP(String url, String baseUrl) {
        // The request URL is url plus "/" plus a fresh "<millis>.jpg" name, and that same name is
        // used for the saved file.
        executorService.submit(new Runnable() {
            @Override
            public void run() {
                File cacheDir = new File(Environment.getExternalStorageDirectory(), "Boohee");
                // 目录不存在就创建一个
                if (!cacheDir.exists()) {
                    cacheDir.mkdir();
                }
                String time_ = System.currentTimeMillis() + ".jpg";

                OkHttpClient client = new OkHttpClient();
                String url_ = url + "/" + time_;
                Request request = new Request.Builder()
                        .url(url_)
                        .build();
                try {
                    // The whole body is read into memory before anything is written; if the call
                    // fails with an IOException, it ends in SAVE_FAILURE.
                    byte[] data = client.newCall(request).execute().body().bytes();
                    File file1 = new File(Objects.requireNonNull(App.getContext()).getExternalCacheDir() + "/" + "paipaixiu");
                    // mkdirs creates the folder and any missing parents, and it also runs when a
                    // plain file already has that name.
                    if (!file1.exists() || !file1.isDirectory()) {
                        file1.mkdirs();
                    }
                    File image = new File(file1 + "/" + time_);
                    if (!image.exists()) {
                        image.createNewFile();
                    }
                    FileOutputStream fos = new FileOutputStream(image);
                    // The finally block closes the stream even when the write fails, before the
                    // IOException reaches the catch below.
                    try {
                        fos.write(data, 0, data.length);
                        fos.flush();
                    } finally {
                        fos.close();
                    }
                    // Success is reported only after the full byte array has been written and
                    // flushed.
                    mHandler.sendEmptyMessage(SAVE_SUCCESS);
                } catch (IOException e) {
                    // An IOException is logged and reported to mHandler as a failure.
                    e.printStackTrace();
                    mHandler.sendEmptyMessage(SAVE_FAILURE);
                }
            }
        });
    }
}
