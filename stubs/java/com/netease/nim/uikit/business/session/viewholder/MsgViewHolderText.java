// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): bubble for text, location and custom messages without a registered holder.
package com.netease.nim.uikit.business.session.viewholder;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.netease.nim.uikit.api.model.location.LocationProvider;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.local.LocalNim;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;

public class MsgViewHolderText extends MsgViewHolderBase {
    protected TextView bodyTextView;

    public MsgViewHolderText(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        TextView tv = new TextView(parent.getContext());
        int pad = ScreenUtil.dip2px(10);
        tv.setPadding(pad, pad, pad, pad);
        tv.setTextSize(16);
        tv.setTextColor(Color.BLACK);
        tv.setMaxWidth(ScreenUtil.dip2px(240));
        tv.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return tv;
    }

    @Override
    protected void inflateContentView() {
        bodyTextView = (TextView) contentContainer.getChildAt(0);
    }

    @Override
    protected void bindContentView() {
        String text = LocalNim.describe(message);
        if (message.getMsgType() == MsgTypeEnum.location && message.getAttachment() instanceof LocationAttachment) {
            text = "[位置] " + ((LocationAttachment) message.getAttachment()).getAddress();
        }
        // The text is set as plain text, without the emoji images and clickable links that the
        // kit's text holder shows.
        bodyTextView.setText(text);
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(ScreenUtil.dip2px(8));
        // The bubble colours are fixed here, and the message backgrounds in UIKitOptions are
        // ignored.
        bubble.setColor(isReceivedMessage() ? Color.WHITE : Color.parseColor("#FFD6E2"));
        bodyTextView.setBackground(bubble);
    }

    @Override
    protected void onItemClick() {
        LocationProvider provider = NimUIKitImpl.getLocationProvider();
        if (provider != null && message.getAttachment() instanceof LocationAttachment) {
            LocationAttachment a = (LocationAttachment) message.getAttachment();
            provider.openMap(context, a.getLongitude(), a.getLatitude(), a.getAddress());
        }
    }
}
