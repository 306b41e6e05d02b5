// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): one chat row: time, avatar and a content view the subclass inflates and binds.
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

/**
 * The row has only the time, two avatars and the content. Unlike the kit's holder, it shows no
 * nickname, read receipt, send progress or resend alert, and it has no long-click handling.
 */
public abstract class MsgViewHolderBase {
    protected final BaseMultiItemFetchLoadAdapter adapter;
    protected Context context;
    protected IMMessage message;
    /** The whole row. */
    protected View view;
    /** Holds the content view of getContentResId. */
    protected FrameLayout contentContainer;
    protected TextView timeTextView;
    protected HeadImageView avatarLeft;
    protected HeadImageView avatarRight;

    public MsgViewHolderBase(BaseMultiItemFetchLoadAdapter adapter) {
        this.adapter = adapter;
    }

    /** Layout of the content view. */
    protected abstract int getContentResId();

    /** Looks up the content views (once, after inflating). */
    protected abstract void inflateContentView();

    /** Shows message in the content views. */
    protected abstract void bindContentView();

    protected boolean isReceivedMessage() {
        return message.getDirect() == MsgDirectionEnum.In;
    }

    /** A centred row without avatars. */
    protected boolean isMiddleItem() {
        return false;
    }

    /** Click on the content. */
    protected void onItemClick() {
    }

    /** Makes the content view; by default inflates getContentResId. */
    protected View onCreateContentView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(getContentResId(), parent, false);
    }

    protected <T extends View> T findViewById(int id) {
        return view.findViewById(id);
    }

    /** Builds the row (called once by the adapter). */
    public View createItemView(ViewGroup parent) {
        context = parent.getContext();
        int pad = ScreenUtil.dip2px(8);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad / 2, pad, pad / 2);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        timeTextView = new TextView(context);
        timeTextView.setTextSize(12);
        timeTextView.setTextColor(Color.GRAY);
        timeTextView.setGravity(Gravity.CENTER);
        root.addView(timeTextView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = ScreenUtil.dip2px(40);
        avatarLeft = new HeadImageView(context);
        avatarRight = new HeadImageView(context);
        // No bubble background from UIKitOptions is set on contentContainer here, so each content
        // view draws its own background.
        contentContainer = new FrameLayout(context);
        LinearLayout.LayoutParams contentLp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        contentLp.setMargins(pad, 0, pad, 0);
        row.addView(avatarLeft, new LinearLayout.LayoutParams(size, size));
        row.addView(contentContainer, contentLp);
        row.addView(avatarRight, new LinearLayout.LayoutParams(size, size));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view = root;

        contentContainer.addView(onCreateContentView(LayoutInflater.from(context), contentContainer));
        contentContainer.setOnClickListener(v -> onItemClick());
        inflateContentView();
        return root;
    }

    /** Shows msg in the row; showTime shows its time above it. */
    public void bindItem(IMMessage msg, boolean showTime) {
        message = msg;
        timeTextView.setVisibility(showTime ? View.VISIBLE : View.GONE);
        timeTextView.setText(TimeUtil.getTimeShowString(msg.getTime()));
        boolean middle = isMiddleItem();
        boolean received = isReceivedMessage();
        int gravity = middle ? Gravity.CENTER_HORIZONTAL : (received ? Gravity.START : Gravity.END);
        View content = contentContainer.getChildAt(0);
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) content.getLayoutParams();
        lp.gravity = gravity;
        content.setLayoutParams(lp);
        avatarLeft.setVisibility(!middle && received ? View.VISIBLE : View.GONE);
        avatarRight.setVisibility(!middle && !received ? View.VISIBLE : View.GONE);
        if (!middle) {
            (received ? avatarLeft : avatarRight).loadBuddyAvatar(received ? msg.getFromAccount() : NimUIKitImpl.getAccount());
        }
        bindContentView();
    }
}
