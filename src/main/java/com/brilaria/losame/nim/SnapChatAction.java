/*
 * Reuses the picker flow of PickImageAction. Once a file is picked, it is sent as a custom message
 * whose attachment holds only the local path; url stays null here.
 */
package com.brilaria.losame.nim;

import com.netease.nim.uikit.business.session.actions.PickImageAction;
import com.netease.nimlib.sdk.msg.MessageBuilder;

import java.io.File;

/**
 * 阅后即焚：选一张图片，作为阅后即焚消息发出
 */
public class SnapChatAction extends PickImageAction {

    public SnapChatAction() {
        super(0, 0, false);
        titleText = "阅后即焚";
    }

    @Override
    protected void onPicked(File file) {
        SnapChatAttachment attachment = new SnapChatAttachment(file.getAbsolutePath());
        sendMessage(MessageBuilder.createCustomMessage(getAccount(), getSessionType(), "阅后即焚", attachment));
    }
}
