// Stand-in for PictureSelector 2.5 (com.github.LuckSiege.PictureSelector): the fluent options; forResult returns the files of -Dlosame.media.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PictureSelectionModel {
    /** System property naming the folder that plays the device's gallery and camera. */
    public static final String MEDIA_PROPERTY = "losame.media";

    private final PictureSelector selector;
    private final int chooseMode;
    private final boolean camera;
    private int themeStyleId;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int minSelectNum = 0;
    private int maxVideoSelectNum = 1;
    private boolean withVideoImage;
    private boolean enableCrop;
    private boolean compress;
    private boolean gif;
    private int requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    private ImageEngine imageEngine;

    PictureSelectionModel(PictureSelector selector, int chooseMode, boolean camera) {
        this.selector = selector;
        this.chooseMode = chooseMode;
        this.camera = camera;
    }

    public PictureSelectionModel themeStyle(int themeStyleId) { this.themeStyleId = themeStyleId; return this; }
    public PictureSelectionModel loadImageEngine(ImageEngine engine) { this.imageEngine = engine; return this; }
    public PictureSelectionModel selectionMode(int mode) { this.selectionMode = mode; return this; }
    public PictureSelectionModel maxSelectNum(int n) { this.maxSelectNum = n; return this; }
    public PictureSelectionModel minSelectNum(int n) { this.minSelectNum = n; return this; }
    public PictureSelectionModel maxVideoSelectNum(int n) { this.maxVideoSelectNum = n; return this; }
    public PictureSelectionModel isWithVideoImage(boolean b) { this.withVideoImage = b; return this; }
    public PictureSelectionModel enableCrop(boolean b) { this.enableCrop = b; return this; }
    public PictureSelectionModel compress(boolean b) { this.compress = b; return this; }
    public PictureSelectionModel isGif(boolean b) { this.gif = b; return this; }
    public PictureSelectionModel setRequestedOrientation(int orientation) { this.requestedOrientation = orientation; return this; }

    // Options of the library's own picker/crop screens, which a folder-backed gallery has no use for.
    public PictureSelectionModel isWeChatStyle(boolean b) { return this; }
    public PictureSelectionModel isNotPreviewDownload(boolean b) { return this; }
    public PictureSelectionModel isReturnEmpty(boolean b) { return this; }
    public PictureSelectionModel previewImage(boolean b) { return this; }
    public PictureSelectionModel isCamera(boolean b) { return this; }
    public PictureSelectionModel isZoomAnim(boolean b) { return this; }
    public PictureSelectionModel synOrAsy(boolean b) { return this; }
    public PictureSelectionModel withAspectRatio(int x, int y) { return this; }
    public PictureSelectionModel freeStyleCropEnabled(boolean b) { return this; }
    public PictureSelectionModel circleDimmedLayer(boolean b) { return this; }
    public PictureSelectionModel setCircleDimmedColor(int color) { return this; }
    public PictureSelectionModel setCircleDimmedBorderColor(int color) { return this; }
    public PictureSelectionModel showCropFrame(boolean b) { return this; }
    public PictureSelectionModel showCropGrid(boolean b) { return this; }
    public PictureSelectionModel cutOutQuality(int q) { return this; }
    public PictureSelectionModel compressQuality(int q) { return this; }
    public PictureSelectionModel minimumCompressSize(int kb) { return this; }
    public PictureSelectionModel scaleEnabled(boolean b) { return this; }
    public PictureSelectionModel glideOverride(int w, int h) { return this; }
    public PictureSelectionModel hideBottomControls(boolean b) { return this; }
    public PictureSelectionModel isDragFrame(boolean b) { return this; }
    public PictureSelectionModel isOriginalImageControl(boolean b) { return this; }
    public PictureSelectionModel isSingleDirectReturn(boolean b) { return this; }

    /**
     * Delivers the selection on the main thread: the files of the losame.media folder (sorted by name)
     * that fit the chosen type and limits. Nothing found, or fewer than minSelectNum, counts as a cancel.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<LocalMedia> result = select();
            if (result.isEmpty() || result.size() < minSelectNum) {
                listener.onCancel();
            } else {
                listener.onResult(result);
            }
        });
    }

    /** Opens the full-screen preview of the given items at position. */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Activity activity = selector.activity;
        if (activity == null || medias == null || medias.isEmpty()) {
            return;
        }
        PictureExternalPreviewActivity.imageEngine = imageEngine;
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class)
                .putParcelableArrayListExtra(PictureExternalPreviewActivity.EXTRA_MEDIAS, new ArrayList<>(medias))
                .putExtra(PictureConfig.EXTRA_POSITION, position)
                .putExtra(PictureExternalPreviewActivity.EXTRA_THEME, themeStyleId)
                .putExtra(PictureExternalPreviewActivity.EXTRA_ORIENTATION, requestedOrientation);
        activity.startActivity(intent);
    }

    /** Opens the preview screen on one video. */
    public void externalPictureVideo(String path) {
        Activity activity = selector.activity;
        if (activity == null || path == null || path.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class)
                .putExtra(PictureExternalPreviewActivity.EXTRA_VIDEO_PATH, path)
                .putExtra(PictureExternalPreviewActivity.EXTRA_THEME, themeStyleId)
                .putExtra(PictureExternalPreviewActivity.EXTRA_ORIENTATION, requestedOrientation);
        activity.startActivity(intent);
    }

    private List<LocalMedia> select() {
        List<LocalMedia> result = new ArrayList<>();
        String dirName = System.getProperty(MEDIA_PROPERTY);
        if (dirName == null || dirName.isEmpty()) {
            return result;
        }
        File[] files = new File(dirName).listFiles(File::isFile);
        if (files == null) {
            return result;
        }
        Arrays.sort(files, (a, b) -> a.getName().compareTo(b.getName()));
        int max = camera || selectionMode == PictureConfig.SINGLE ? Math.min(1, maxSelectNum) : maxSelectNum;
        int firstType = -1;
        int videos = 0;
        for (File file : files) {
            if (result.size() >= max) {
                break;
            }
            String mimeType = PictureMimeType.fromFileName(file.getName());
            if (mimeType == null || (!gif && mimeType.equals("image/gif"))) {
                continue;
            }
            int type = PictureMimeType.getMimeType(mimeType);
            if (chooseMode == PictureConfig.TYPE_ALL) {
                if (type == PictureConfig.TYPE_AUDIO) {
                    continue;
                }
                if (!withVideoImage && firstType != -1 && type != firstType) {
                    continue;
                }
                if (type == PictureConfig.TYPE_VIDEO && withVideoImage && videos >= maxVideoSelectNum) {
                    continue;
                }
            } else if (type != chooseMode) {
                continue;
            }
            if (firstType == -1) {
                firstType = type;
            }
            if (type == PictureConfig.TYPE_VIDEO) {
                videos++;
            }
            result.add(toMedia(file, mimeType, type, result.size() + 1));
        }
        return result;
    }

    private LocalMedia toMedia(File file, String mimeType, int type, long id) {
        String path = file.getAbsolutePath();
        LocalMedia media = new LocalMedia();
        media.setId(id);
        media.setPath(path);
        media.setRealPath(path);
        media.setFileName(file.getName());
        media.setMimeType(mimeType);
        media.setSize(file.length());
        media.setDuration(0);
        media.setChooseModel(chooseMode);
        media.setChecked(true);
        if (Build.VERSION.SDK_INT >= 29) {
            media.setAndroidQToPath(path);
        }
        if (type == PictureConfig.TYPE_IMAGE) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            media.setWidth(Math.max(options.outWidth, 0));
            media.setHeight(Math.max(options.outHeight, 0));
            if (enableCrop) {
                media.setCut(true);
                media.setCutPath(path);
            }
            if (compress) {
                media.setCompressed(true);
                media.setCompressPath(path);
            }
        }
        return media;
    }
}
