// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): "album" button: sends each picked picture as an image message.
package com.netease.nim.uikit.business.session.actions;

import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

public class ImageAction extends PickImageAction {
    public ImageAction() {
        super(0, 0, true);
        titleText = "相册";
    }

    @Override
    protected void onPicked(File file) {
        sendMessage(MessageBuilder.createImageMessage(getAccount(), getSessionType(), file, file.getName()));
    }
}
