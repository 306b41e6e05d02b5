/*
 * Replaces the picker's click with a camera capture and sends the result as an ordinary image
 * message. onClick launches the capture. onActivityResult turns the returned bitmap into a JPEG
 * file in the cache directory. onPicked then sends that file to the current account and session.
 */
package com.brilaria.losame.nim;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.widget.Toast;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 拍照：用相机拍一张照片，作为图片消息发出
 */
public class TakePictureAction extends PickImageAction {

    public TakePictureAction() {
        super(0, 0, false);
        titleText = "拍摄";
    }

    @Override
    public void onClick() {
        try {
            getActivity().startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), makeRequestCode(PICK_IMAGE_REQUEST));
        } catch (ActivityNotFoundException e) {
            // Devices with no camera app get a toast instead of a crash.
            Toast.makeText(getActivity(), "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled captures, other request codes and empty results are ignored.
        if (requestCode != PICK_IMAGE_REQUEST || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // A capture started without an output location returns a small bitmap in the "data" extra;
        // any other result goes to the parent's handling.
        Object photo = data.getExtras() == null ? null : data.getExtras().get("data");
        if (!(photo instanceof Bitmap)) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // The millisecond timestamp gives each saved photo a distinct name.
        File file = new File(getActivity().getCacheDir(), "nim_camera_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            ((Bitmap) photo).compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            // If writing the file fails, nothing is sent.
            Toast.makeText(getActivity(), "照片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        onPicked(file);
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
