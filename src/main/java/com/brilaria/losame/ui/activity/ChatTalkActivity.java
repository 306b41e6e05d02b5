/*
 * Opens the SDK's peer-to-peer chat screen for one contact: makeIntent packs the contact id,
 * customization and anchor message, the nickname is added as EXTRA_TITLE, and the intent is
 * started from the given context.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;

import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * 和另一半的悄悄话：云信的单聊界面，标题是对方的昵称，输入面板的按钮由调用方放进 customization
 */
public class ChatTalkActivity extends P2PMessageActivity {

    public static void start(Context context, String contactId, SessionCustomization customization, IMMessage anchor, String nickname) {
        Intent intent = makeIntent(context, ChatTalkActivity.class, contactId, customization, anchor);
        intent.putExtra(EXTRA_TITLE, nickname);
        context.startActivity(intent);
    }
}
