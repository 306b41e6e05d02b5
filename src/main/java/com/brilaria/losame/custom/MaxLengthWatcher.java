/*
 * Enforces a character limit on an EditText. When the content grows past the limit, it shows a
 * toast warning, cuts the text back to the first maxLen characters and restores the cursor,
 * clamped to the new end.
 */
package com.brilaria.losame.custom;

import android.app.Activity;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

public class MaxLengthWatcher implements TextWatcher {
    private EditText editText = null;
    private int maxLen        = 0;
    /**
     * Must be an Activity, because the toast offset uses the display height from its window
     * manager.
     */
    private Activity mContext;

    public MaxLengthWatcher(Activity mContext,int maxLen, EditText editText)
    {
        this.maxLen   = maxLen;
        this.editText = editText;
        this.mContext = mContext;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    /*
     * 输入时事件
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
    {
        // Reads the EditText's current content rather than the callback arguments, so the watcher
        // must be attached to this same EditText.
        Editable editable    = editText.getText();
        int      len         = editable.length();//获取输入框内的字符数
        //如果输入字符数大于限制则截取到限制大小
        if (len > maxLen)
        {
            // Example: a display height of 1920 px places the toast 640 px above the bottom.
            int h = mContext.getWindowManager().getDefaultDisplay().getHeight();//获取屏幕可视高度
            //1.定义toast窗口
            Toast toast = Toast.makeText(mContext, "最多输入"+ maxLen + "个字符！", Toast.LENGTH_SHORT);
            //2.设置toast显示位置
            toast.setGravity(Gravity.BOTTOM, 0, h/3);//底部显示,距离底部屏幕高度的1/3
            toast.show();//显示窗口

            // Read before setText, which replaces both the text and its selection.
            int  selEndIndex = Selection.getSelectionEnd(editable);//获取光标结束位置
            String str         = editable.toString();
            //截取新字符串
            String newStr = str.substring(0, maxLen);
            // This setText fires the watcher again, but the new length equals maxLen, so the
            // branch is skipped and no loop follows.
            editText.setText(newStr);
            editable = editText.getText();

            //新字符串的长度
            int newLen = editable.length();
            //旧光标位置超过字符串长度
            if (selEndIndex > newLen)
            {
                // Example: with maxLen 10, a paste that makes 14 characters with the cursor at 14
                // cuts the text to 10 and moves the cursor to 10.
                selEndIndex = editable.length();
            }
            //设置新光标所在的位置
            Selection.setSelection(editable, selEndIndex);

        }
    }

    /*
     * 输入后事件
     */
    @Override
    public void afterTextChanged(Editable editable) {

    }
}
