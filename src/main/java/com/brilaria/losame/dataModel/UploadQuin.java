/*
 * Uploads local images, videos, a header image or an audio file to Qiniu through
 * App.getUploadManager(), and reports each result to an OnQuinListener. One shared instance comes
 * from init, and every call rebinds it to the caller's Activity. Callers set the key prefix and
 * upload token with setQuinInit, then stage files with a setLocalMedia overload, then start the
 * matching upload. All of these steps read and overwrite the same instance fields, so one caller's
 * settings stay in place for the next. getQiNiuToken only fetches the server response and passes
 * its raw JSON to the listener. It does not set quinKey or quinToken.
 */
package com.brilaria.losame.dataModel;

import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.utils.StringUtils;
import com.brilaria.losame.App;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.OnQuinListener;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片视频上传七牛
 */
public class UploadQuin {
    /**
     * Holds the key that the most recent successful upload returned.
     */
    private String imageKey = "";
    /**
     * Acts as the prefix of each object key, or as the whole key for a header upload.
     */
    private String quinKey = "";
    private String quinToken = "";
    /**
     * When this is 0, media keys leave out the duration part.
     */
    private int isFileType = 0;
    /**
     * Collects the keys returned for a batch, so the batch can be treated as done when its size
     * reaches selectList's size.
     */
    private List<String> quinKeyList = new ArrayList<>();
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * volatile lets the unsynchronized null check in init see a fully built instance.
     */
    private static volatile UploadQuin mInstance = null;//单例
    private QiNiuTokenBean qiNiuTokenBean;
    private String qiNiuStr = "";
    private String headerImg = "";
    private String audioUrl = "";
    private int isDuration = 0;

    private Activity mActivity;

    public UploadQuin(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Later calls return the existing instance and point it at the Activity they pass in.
     */
    public static UploadQuin init(Activity activity) {
        // The second null check inside the lock keeps two threads that race on the first call from
        // creating two instances.
        if (mInstance == null) {
            synchronized (UploadQuin.class) {
                if (mInstance == null) {
                    mInstance = new UploadQuin(activity);
                }
            }
        }
        mInstance.mActivity = activity;
        return mInstance;
    }

    public UploadQuin setQuinInit(String k, String t) {
        quinKey = k;
        quinToken = t;
        return this;
    }

    public UploadQuin setLocalMedia(List<LocalMedia> list) {
        selectList = list;
        return this;
    }

    public UploadQuin setLocalMedia(String str) {
        headerImg = str;
        return this;
    }

    public UploadQuin setLocalMedia(String str, int duration) {
        audioUrl = str;
        isDuration = duration;
        return this;
    }

    /**
     * 客户端请求token
     */
    public void getQiNiuToken(OnQuinListener listener) {
        String[] strings = new String[1];
        strings[0] = "";
        Map<String, String> map = new HashMap<>();
        // The form carries only the logged-in user's token.
        map.put("token", App.getUserToken());
        ApiService.POST_SERVICE(mActivity, "https://app.example/api/upload/uploadimg", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int Code, JSONObject jsonData, String message) {
                xLog.e("getQiNiuToken---" + Code);
                // The parsed bean is stored on the instance, and the listener receives the raw
                // JSON string.
                qiNiuTokenBean = GsonUtils.jsonToBean(jsonData.toString(), QiNiuTokenBean.class);
                listener.uploadSuccess(jsonData.toString());
            }

            @Override
            public void requestFailure(int Code, String message) {
                listener.uploadFailure(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 多张图片先循环再上传
     *
     * @param paths 本地图片路径的集合
     */
    public void startUpload(List<LocalMedia> paths, OnQuinListener listener) {
        // Stores the batch so each completion handler can compare its key count with the batch
        // size.
        selectList = paths;
        for (int i = 0; i < paths.size(); i++) {
            LocalMedia localMedia = paths.get(i);
            String cutPath;
            // On Android Q and later, videos prefer the real path, and images use the Q copy path
            // or the original path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {//判断是否是Android Q版本
                if (PictureMimeType.eqVideo(localMedia.getMimeType())) {//是视频类型
                    if (!TextUtils.isEmpty(localMedia.getRealPath())) {
                        cutPath = localMedia.getRealPath();
                    } else {
                        cutPath = localMedia.getPath();
                    }
                } else {
                    if (!TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                        cutPath = localMedia.getAndroidQToPath();
                    } else {
                        cutPath = localMedia.getPath();
                    }
                }
            } else {
                cutPath = localMedia.getPath();
            }
            // Only the file name part of the path is used, to work out the extension.
            File sourceFile = new File(cutPath);
            String fileName = sourceFile.getName();
            String format;
            // Videos always get "mp4". Other files use the text after the last dot, so
            // "IMG_1.jpeg" gives "jpeg", and a name with no dot gives the whole name because -1 +
            // 1 is 0.
            if (PictureMimeType.eqVideo(localMedia.getMimeType())) {//是视频类型
                format = "mp4";
            } else {
                format = fileName.substring(fileName.lastIndexOf(".") + 1);
            }
            String letter;
            // The first item at 1080x1920 gives "1--1080x1920". With isFileType set, the duration
            // is added, as in "1--1080x1920--15000".
            if (isFileType == 0) {
                letter = (i + 1) + "--" + localMedia.getWidth() + "x" + localMedia.getHeight();
            } else {
                letter = (i + 1) + "--" + localMedia.getWidth() + "x" + localMedia.getHeight() + "--" + localMedia.getDuration();
            }

            // Uploads start one after another without waiting, so their completions can arrive in
            // any order.
            UploadFile(cutPath, letter, format, listener);//以本地图片路径上传
        }
    }

    /**
     * 使用本地路径上传到七牛
     */
    private void UploadFile(String filepath, String letter, String fileFormat, OnQuinListener listener) {
        xLog.e("UploadFile--filePath" + filepath + "-format-" + fileFormat + "-quinKey-" + quinKey);
        // The shared key list is emptied before this file's upload is queued.
        if (quinKeyList != null && quinKeyList.size() != 0) {
            quinKeyList.clear();
        }
        // The object key joins the prefix, letter and format, for example prefix-1--1080x1920.jpg.
        // The last argument passes no upload options.
        App.getUploadManager().put(
                filepath,
                quinKey + "-" + letter + "." + fileFormat,  //自定义名称 //图片名
                quinToken,
                new UpCompletionHandler() {
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        //res包含hash、key等信息，具体字段取决于上传策略的设置
                        if (info.isOK()) {
                            try {
                                imageKey = res.getString("key");
                                quinKeyList.add(imageKey);
                                xLog.e("quinKeyList.size()-" + quinKeyList.size() + "--selectList.size()-" + selectList.size());
                                // Success is reported once, with the keys joined by commas in
                                // completion order, when the collected count equals the batch
                                // size.
                                if (quinKeyList.size() == selectList.size()) {
                                    String[] stringArray = quinKeyList.toArray(new String[0]);
                                    String join = StringUtils.join(stringArray, ",");
                                    listener.uploadSuccess(join);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Each failed file reports its own failure, so one batch can call
                            // uploadFailure several times.
                            listener.uploadFailure("图片加载失败，请重新上传！");
                        }

                    }
                }, null);
    }

    /**
     * 上传头像
     *
     * @param listener
     */
    public void UploadHeader(OnQuinListener listener) {
        // An empty header path fails at once, and no upload is made.
        if (!TextUtils.isEmpty(headerImg)) {
            xLog.e("UploadHeader--" + headerImg + "-quinKey-" + quinKey);
            App.getUploadManager().put(
                    headerImg,
                    quinKey,  //自定义名称 //图片名
                    quinToken,
                    new UpCompletionHandler() {
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                try {
                                    imageKey = res.getString("key");
                                    // The listener gets the key that the server returned, not the
                                    // key that was requested.
                                    listener.uploadSuccess(imageKey);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                xLog.e("UploadHeader--Fail-" + GsonUtils.beanToJson(info));
                                listener.uploadFailure("图片加载失败，请重新上传");
                            }

                        }
                    }, null);
        } else {
            listener.uploadFailure("图片地址为空,请重新上传");
        }
    }

    /**
     * 上传音频
     *
     * @param listener
     */
    public void UploadAudio(OnQuinListener listener) {
        // An empty audio path fails at once, and no upload is made.
        if (!TextUtils.isEmpty(audioUrl)) {
            xLog.e("UploadHeader--" + audioUrl + "-quinKey-" + quinKey);
            // A prefix p and a duration of 30 give the key "p--30.amr".
            String file_key = quinKey + "--" + isDuration + ".amr";
            App.getUploadManager().put(
                    audioUrl,
                    file_key,  //自定义名称 //图片名
                    quinToken,
                    new UpCompletionHandler() {
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                            if (info.isOK()) {
                                try {
                                    imageKey = res.getString("key");
                                    // As with the header upload, the listener receives the
                                    // server's key, and a JSON error is only printed.
                                    listener.uploadSuccess(imageKey);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                xLog.e("UploadHeader--Fail-" + GsonUtils.beanToJson(info));
                                listener.uploadFailure("语音加载失败，请重新上传");
                            }

                        }
                    }, null);
        } else {
            listener.uploadFailure("语音地址为空,请重新上传");
        }
    }

}
