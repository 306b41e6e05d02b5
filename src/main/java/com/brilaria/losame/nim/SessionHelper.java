/*
 * init registers the app's custom message handling with the NIM SDK and UI kit. One parser turns
 * custom attachment JSON into attachment objects, and each attachment class is tied to the view
 * holder that draws it in the chat list.
 */
package com.brilaria.losame.nim;

import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.brilaria.losame.nim.viewholder.MsgViewHolderLoversAwaken;
import com.brilaria.losame.session.CustomAttachParser;
import com.brilaria.losame.session.LoversAwakenAttachment;
import com.brilaria.losame.session.WishListAttachment;

/**
 * IM 会话窗口的定制：自定义消息解析器和卡片消息的 ViewHolder
 */
public class SessionHelper {

    public static void init() {
        // 注册自定义消息附件解析器
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        // 注册各种扩展消息类型的显示ViewHolder
        NimUIKit.registerMsgItemViewHolder(LoversAwakenAttachment.class, MsgViewHolderLoversAwaken.class);
        NimUIKit.registerMsgItemViewHolder(WishListAttachment.class, MsgViewHolderWishList.class);
    }
}
