package com.brilaria.losame.widget;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.PrepareView;
import xyz.doikki.videoplayer.controller.IControlComponent;

/**
 * DKPlayer's standard controller whose prepare view shows the article's cover picture until the
 * video plays.
 */
public class PrivateVideoController extends StandardVideoController {

    public PrivateVideoController(Context context) {
        super(context);
    }

    /** The standard components, titled title, with thumb as the cover. */
    public void addDefaultControlComponent(String thumb, String title, boolean isLive) {
        addDefaultControlComponent(title, isLive);
        for (IControlComponent component : mControlComponents.keySet()) {
            if (component instanceof PrepareView) {
                ImageView cover = component.getView().findViewById(xyz.doikki.videocontroller.R.id.thumb);
                Glide.with(getContext()).load(thumb).into(cover);
            }
        }
    }

    /** The same for a video at url: its cover is thumb, or a frame of the video when there is none. */
    public void addDefaultControlComponent(String url, String thumb, String duration, boolean isLive) {
        addDefaultControlComponent(TextUtils.isEmpty(thumb) ? url : thumb, "", isLive);
    }
}
