/*
 * Shows a block of text limited to a set number of lines, with a toggle label under it that
 * switches between the limited text and the full text. The constructors read the line limit from
 * XML attributes and then inflate the layout. setText waits until the next pre-draw to check the
 * line count, so the toggle appears only when the text really overflows. The expanded flag belongs
 * to the view and is kept across setText calls. Two listeners report taps on the text, with the
 * stored position, and changes to the expanded state.
 */
package com.brilaria.losame.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.utils.xLog;

public class ExpandsTextView extends LinearLayout {
    private TextView contentText;
    private TextView textPlus;
    private LinearLayout llEdTxt;
    protected OnContentClickListener onItemClickListener;

    private ExpandStatusListener expandStatusListener;

    /**
     * Line limit from the XML attribute, default 3. It stays 0 with the one-argument constructor,
     * which skips reading attributes, so no limit is set and setText always hides the toggle.
     */
    private int showLines;
    /**
     * Kept across new text, because setText applies it again on the next pre-draw. Setting it
     * before setText chooses the initial state.
     */
    private boolean isExpand;
    /**
     * Any value stored by setPosition; it is passed back unchanged to OnContentClickListener when
     * the text is tapped.
     */
    private int    isPosition;
    public static final int DEFAULT_MAX_LINES = 3;

    public ExpandsTextView(Context context) {
        super(context);
        initView();
    }

    public ExpandsTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes must be read before initView, because initView applies showLines as the
        // maximum line count.
        initAttrs(attrs);
        initView();
    }

    public void setOnContentClickListener(OnContentClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public ExpandsTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs);
        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        LayoutInflater.from(getContext()).inflate(R.layout.layout_expands_magic_text, this);
        contentText = (TextView) findViewById(R.id.contentText);
        llEdTxt = (LinearLayout) findViewById(R.id.ll_ex_Txt);
        // A limit of zero leaves the TextView's own line limit in place.
        if (showLines > 0) {
            contentText.setMaxLines(showLines);
        }
        textPlus = (TextView) findViewById(R.id.textPlus);
        // Tapping the text only reports the stored position; the expanded state changes only
        // through the toggle label.
        contentText.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xLog.e("llEdTxt---------------");
                        if (null != onItemClickListener)
                        {
                            onItemClickListener.onContentClick(isPosition);
                        }
                    }
                }
        );
        textPlus.setOnClickListener(
                new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        xLog.e("textPlus---------------");
                        // The label text itself serves as the state check: 全文 means the text is
                        // currently collapsed, so this branch removes the limit and switches the
                        // label to 收起.
                        if ("全文".equals(textPlus.getText().toString().trim())) {
                            contentText.setMaxLines(Integer.MAX_VALUE);
                            textPlus.setText("收起");
                            setExpand(true);
                        } else {
                            contentText.setMaxLines(showLines);
                            textPlus.setText("全文");
                            setExpand(false);
                        }
                        // The listener receives the new state, after the switch.
                        if (expandStatusListener != null) {
                            expandStatusListener.statusChange(isExpand());
                        }
                    }
                }
        );
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray ta =getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ExpandTextView, 0, 0);
        try
        {
            // Index 0 is the first attribute of the ExpandTextView styleable; if the attribute is
            // absent, DEFAULT_MAX_LINES is used.
            showLines = ta.getInt(0, DEFAULT_MAX_LINES);
        }
        finally {
            // A TypedArray must be recycled even if reading fails, which is why this is in
            // finally.
            ta.recycle();
        }
    }

    /**
     * The line count is known only after layout. The check therefore runs in a one-shot pre-draw
     * listener that is registered before the text is set, and each call adds its own listener.
     */
    public void setText(CharSequence text) {
        //判断行数

        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first limits the check to one run per setText instead of
                // every frame.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // Example: with a limit of 3, text that wraps to 5 lines shows the toggle and
                // displays 5 or 3 lines depending on isExpand. Text of 3 lines or fewer hides the
                // toggle.
                if (showLines > 0 && contentText.getLineCount() > showLines) {
                    if (isExpand) {
                        contentText.setMaxLines(Integer.MAX_VALUE);
                        textPlus.setText("收起");
                    } else {
                        contentText.setMaxLines(showLines);
                        textPlus.setText("全文");
                    }
                    textPlus.setVisibility(View.VISIBLE);
                } else {
                    textPlus.setVisibility(View.GONE);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
        contentText.setText(text);
    }

    /**
     * Only records the flag. The display changes on the next setText, or has already changed
     * through the toggle click.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setPosition(int position) {
        this.isPosition = position;
    }


    public boolean isExpand() {
        return isExpand;
    }

    public void setExpandStatusListener(ExpandStatusListener expandStatusListener) {
        this.expandStatusListener = expandStatusListener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }

    //条目中控件的点击事件
    public interface OnContentClickListener{
        void onContentClick(int position);
    }
}
