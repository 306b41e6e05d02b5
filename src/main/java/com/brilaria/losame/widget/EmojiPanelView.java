package com.brilaria.losame.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.emoji.EmojiBean;
import com.brilaria.losame.bean.emoji.EmojiDataSource;

import java.util.List;

/**
 * The comment bar with an emoji panel: an input, an emoji toggle and a send button, and below them
 * the emojis of the first emoji page (tapping one inserts its "[name]", drawn as the picture, into
 * the screen's input that had the focus when the panel opened, else into the panel's own input).
 * Send hands the typed text to the keyboard listener with the reply target the panel was opened
 * for, then clears the input. Hidden until showEmojiPanel.
 */
public class EmojiPanelView extends LinearLayout {
    private final EditText mInput;
    /** Where emojis go: the screen's own input that had the focus when the panel opened, else the panel's. */
    private EditText mTarget;
    private final GridLayout mEmojiGrid;
    private OnKeyBoardListener mListener;
    private boolean mIsReplyUser;
    private int mPos;
    private String mReplyNickName;
    private String mPid;

    /** Called on send with the reply target, the typed text and the comment id (null: the article). */
    public interface OnKeyBoardListener {
        void onSend(boolean isReplyUser, int pos, String content, String replyNickName, String pid);
    }

    public EmojiPanelView(Context context) {
        this(context, null);
    }

    public EmojiPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mEmojiGrid = new GridLayout(context);
        mEmojiGrid.setColumnCount(8);
        mEmojiGrid.setPadding(pad, 0, pad, pad);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, pad, pad, pad);
        mInput = new EditText(context);
        mInput.setHint("说点什么吧...");
        mInput.setTextSize(14);
        bar.addView(mInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ImageView toggle = new ImageView(context);
        toggle.setImageResource(R.drawable.emoji_smile);
        toggle.setPadding(pad, 0, pad, 0);
        toggle.setOnClickListener(v -> mEmojiGrid.setVisibility(mEmojiGrid.getVisibility() == VISIBLE ? GONE : VISIBLE));
        bar.addView(toggle, new LayoutParams(pad * 5, pad * 3));
        TextView send = new TextView(context);
        send.setText("发送");
        send.setTextColor(Color.parseColor("#FE4F8A"));
        send.setPadding(pad, pad, pad, pad);
        send.setOnClickListener(v -> send());
        bar.addView(send);
        addView(bar);
        addView(mEmojiGrid);
        setVisibility(GONE);
        initEmojiPanel(DataCenter.emojiDataSources);
    }

    /** The emojis to offer: those of the first page. */
    public void initEmojiPanel(List<EmojiDataSource> sources) {
        mEmojiGrid.removeAllViews();
        if (sources == null || sources.isEmpty() || sources.get(0).getEmojiList() == null) {
            return;
        }
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        for (EmojiBean emoji : sources.get(0).getEmojiList()) {
            ImageView icon = new ImageView(getContext());
            icon.setImageResource(emoji.getEmojiResource());
            icon.setPadding(size / 6, size / 6, size / 6, size / 6);
            icon.setOnClickListener(v -> insertEmoji(emoji));
            mEmojiGrid.addView(icon, new GridLayout.LayoutParams(new LayoutParams(size, size)));
        }
    }

    private void insertEmoji(EmojiBean emoji) {
        SpannableString text = new SpannableString(emoji.getEmojiName());
        Drawable drawable = getResources().getDrawable(emoji.getEmojiResource());
        drawable.setBounds(0, 0, 42, 42);
        text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        EditText target = mTarget == null ? mInput : mTarget;
        target.getText().insert(Math.max(0, target.getSelectionStart()), text);
    }

    private void send() {
        String content = mInput.getText().toString().trim();
        if (TextUtils.isEmpty(content) || mListener == null) {
            return;
        }
        mInput.setText("");
        mListener.onSend(mIsReplyUser, mPos, content, mReplyNickName, mPid);
    }

    public void setKoyBoardListener(OnKeyBoardListener listener) {
        mListener = listener;
    }

    /** Opens the panel for a comment on the article. */
    public void showEmojiPanel() {
        showEmojiPanel(false, 0, null, null);
    }

    /** Opens the panel for a comment on the article, with hint in the input. */
    public void showEmojiPanel(String hint) {
        showEmojiPanel(false, 0, hint, null);
    }

    /**
     * Opens the panel for a reply to comment pid (row pos); hint reads "回复@name:", whose name is
     * handed back as the reply nickname.
     */
    public void showEmojiPanel(boolean isReplyUser, int pos, String hint, String pid) {
        mIsReplyUser = isReplyUser;
        mPos = pos;
        mPid = pid;
        mReplyNickName = hint == null ? null : hint.replace("回复@", "").replace(":", "");
        mInput.setHint(hint == null ? "说点什么吧..." : hint);
        View focused = getRootView().findFocus();
        mTarget = focused instanceof EditText && focused != mInput ? (EditText) focused : null;
        setVisibility(VISIBLE);
        if (mTarget == null) {
            mInput.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInput, 0);
    }

    public void dismiss() {
        setVisibility(GONE);
        mEmojiGrid.setVisibility(VISIBLE);
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mInput.getWindowToken(), 0);
    }

    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }
}
