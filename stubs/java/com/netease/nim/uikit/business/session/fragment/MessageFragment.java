// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): the chat body: message list, text input and action buttons.
package com.netease.nim.uikit.business.session.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.api.model.main.CustomPushContentProvider;
import com.netease.nim.uikit.api.model.session.SessionCustomization;
import com.netease.nim.uikit.business.session.actions.BaseAction;
import com.netease.nim.uikit.business.session.module.Container;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageFragment extends Fragment {
    public static final String ARG_ACCOUNT = "account";
    public static final String ARG_CUSTOMIZATION = "customization";

    protected String sessionId;
    protected SessionTypeEnum sessionType = SessionTypeEnum.P2P;
    protected SessionCustomization customization;
    protected final List<IMMessage> items = new ArrayList<>();
    protected RecyclerView messageListView;
    protected BaseMultiItemFetchLoadAdapter adapter;
    protected EditText messageEditText;
    private final List<BaseAction> actions = new ArrayList<>();

    private final Observer<List<IMMessage>> incomingObserver = new Observer<List<IMMessage>>() {
        @Override
        public void onEvent(List<IMMessage> messages) {
            List<IMMessage> mine = new ArrayList<>();
            for (IMMessage m : messages) {
                if (TextUtils.equals(m.getSessionId(), sessionId) && m.getSessionType() == sessionType) {
                    mine.add(m);
                }
            }
            appendMessages(mine);
        }
    };

    public static MessageFragment newInstance(String account, SessionCustomization customization) {
        MessageFragment fragment = new MessageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ACCOUNT, account);
        args.putSerializable(ARG_CUSTOMIZATION, customization);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        sessionId = args.getString(ARG_ACCOUNT);
        customization = (SessionCustomization) args.getSerializable(ARG_CUSTOMIZATION);
        if (customization == null) {
            customization = NimUIKitImpl.getCommonP2PSessionCustomization();
        }
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(customization != null && customization.backgroundColor != 0
                ? customization.backgroundColor : Color.parseColor("#F4F4F4"));

        messageListView = new RecyclerView(context);
        LinearLayoutManager lm = new LinearLayoutManager(context);
        lm.setStackFromEnd(true);
        messageListView.setLayoutManager(lm);
        adapter = new BaseMultiItemFetchLoadAdapter(messageListView, items);
        messageListView.setAdapter(adapter);
        root.addView(messageListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        int pad = ScreenUtil.dip2px(8);
        LinearLayout inputBar = new LinearLayout(context);
        inputBar.setOrientation(LinearLayout.HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setBackgroundColor(Color.WHITE);
        inputBar.setPadding(pad, pad / 2, pad, pad / 2);
        messageEditText = new EditText(context);
        messageEditText.setHint("说点什么…");
        inputBar.addView(messageEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(context);
        send.setText("发送");
        send.setOnClickListener(v -> onSendClicked());
        inputBar.addView(send, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(inputBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        actions.clear();
        if (customization != null && customization.actions != null) {
            actions.addAll(customization.actions);
        }
        if (!actions.isEmpty()) {
            HorizontalScrollView scroll = new HorizontalScrollView(context);
            scroll.setBackgroundColor(Color.WHITE);
            LinearLayout actionBar = new LinearLayout(context);
            actionBar.setOrientation(LinearLayout.HORIZONTAL);
            actionBar.setPadding(pad, 0, pad, pad);
            Container c = new Container(getActivity(), sessionId, sessionType, this::sendMessage);
            for (int i = 0; i < actions.size(); i++) {
                BaseAction action = actions.get(i);
                action.setIndex(i);
                action.setContainer(c);
                actionBar.addView(makeActionButton(context, action),
                        new LinearLayout.LayoutParams(ScreenUtil.dip2px(72), ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            scroll.addView(actionBar);
            root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return root;
    }

    private View makeActionButton(Context context, BaseAction action) {
        TextView button = new TextView(context);
        button.setGravity(Gravity.CENTER);
        button.setTextSize(12);
        button.setText(action.getTitle(context));
        button.setPadding(0, ScreenUtil.dip2px(6), 0, ScreenUtil.dip2px(6));
        if (action.getIconResId() != 0) {
            Drawable icon = ContextCompat.getDrawable(context, action.getIconResId());
            if (icon != null) {
                int size = ScreenUtil.dip2px(32);
                icon.setBounds(0, 0, size, size);
                button.setCompoundDrawables(null, icon, null, null);
            }
        }
        button.setOnClickListener(v -> action.onClick());
        return button;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NIMClient.getService(MsgService.class).queryMessageList(sessionId, sessionType, 0, 0)
                .setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                    @Override
                    public void onResult(int code, List<IMMessage> result, Throwable exception) {
                        if (result != null) {
                            appendMessages(result);
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        NIMClient.getService(MsgService.class).setChattingAccount(sessionId, sessionType);
    }

    @Override
    public void onPause() {
        super.onPause();
        NIMClient.getService(MsgService.class).setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, sessionType);
    }

    @Override
    public void onDestroy() {
        NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(incomingObserver, false);
        super.onDestroy();
    }

    protected void onSendClicked() {
        String text = messageEditText.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        if (sendMessage(MessageBuilder.createTextMessage(sessionId, sessionType, text))) {
            messageEditText.setText("");
        }
    }

    /** Sends message into this conversation (with the push provider's content) and shows it. */
    public boolean sendMessage(IMMessage message) {
        CustomPushContentProvider provider = NimUIKitImpl.getCustomPushContentProvider();
        if (provider != null) {
            message.setPushContent(provider.getPushContent(message));
            message.setPushPayload(provider.getPushPayload(message));
        }
        NIMClient.getService(MsgService.class).sendMessage(message, false);
        appendMessages(Collections.singletonList(message));
        return true;
    }

    /** Adds messages not yet shown, in time order, and scrolls to the newest. */
    protected void appendMessages(List<IMMessage> messages) {
        boolean added = false;
        for (IMMessage m : messages) {
            boolean known = false;
            for (IMMessage old : items) {
                if (old.getUuid().equals(m.getUuid())) {
                    known = true;
                    break;
                }
            }
            if (!known) {
                items.add(m);
                added = true;
            }
        }
        if (added) {
            Collections.sort(items, (a, b) -> Long.compare(a.getTime(), b.getTime()));
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                messageListView.scrollToPosition(items.size() - 1);
            }
        }
    }

    /** Hands a result to the action whose makeRequestCode made the request code. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        int index = (requestCode >> 8) - 1;
        if (index >= 0 && index < actions.size()) {
            actions.get(index).onActivityResult(requestCode & 0xff, resultCode, data);
        }
    }
}
