/*
 * Rewrites a phone number field into groups of 3, 4 and the remaining digits, separated by spaces,
 * while the user types. formatPhoneNumber takes the arguments of a TextWatcher's onTextChanged
 * plus the watcher itself. It detaches that watcher around each setText so the rewrite does not
 * fire it again, then re-attaches it. removeCharAt serves the deletion path.
 */
package com.brilaria.losame.utils;

import android.text.TextWatcher;
import android.widget.EditText;

public class UserUtils {

    /**
     * Only a single typed or single deleted character is handled; pasting or replacing several
     * characters leaves the text exactly as entered.
     */
    public static void formatPhoneNumber(CharSequence s, int start, int before, int count, EditText editText, TextWatcher watcher) {
        // 添加字符时按 3-4-4 插入空格
        if (before == 0 && count == 1) {
            String text = s.toString();
            if (text != null && text.length() > 0) {
                // Spaces are stripped first so the groups are rebuilt from digits alone: "138
                // 12345" becomes "13812345", and then "138 1234 5".
                text = text.replace(" ", "");
                String onefour = "";
                String fourseven = "";
                String seventeen = "";

                if (text.length() >= 3) {
                    onefour = text.substring(0, 3);
                } else if (text.length() < 3) {
                    onefour = text.substring(0, text.length());
                }

                if (text.length() >= 7) {
                    fourseven = text.substring(3, 7);
                    seventeen = text.substring(7, text.length());
                } else if (text.length() > 3 && text.length() < 7) {
                    fourseven = text.substring(3, text.length());
                }

                StringBuffer buffer = new StringBuffer();
                if (onefour != null && onefour.length() > 0) {
                    buffer.append(onefour);
                }
                if (fourseven != null && fourseven.length() > 0) {
                    buffer.append(" ");
                    buffer.append(fourseven);
                }
                if (seventeen != null && seventeen.length() > 0) {
                    buffer.append(" ");
                    buffer.append(seventeen);
                }
                editText.removeTextChangedListener(watcher);
                editText.setText(buffer.toString());
                // start is where the character went in. At 3 or 8 a space now stands before it, so
                // the cursor moves two places, otherwise one. For example, "1380" typed at 3
                // becomes "138 0" with the cursor at 5, its end.
                if (start == 3 || start == 8) {
                    start += 2;
                } else {
                    start += 1;
                }
                // The cursor position is clamped to the new text length.
                if (start <= editText.getText().toString().length())
                    editText.setSelection(start);
                else
                    editText.setSelection(editText.getText().toString().length());
                editText.addTextChangedListener(watcher);
            } else {
                // An empty text clears the field, again with the watcher detached.
                editText.removeTextChangedListener(watcher);
                editText.setText("");
                editText.addTextChangedListener(watcher);
            }
        }

        // 删除字符时重新按 3-4-4 插入空格
        if (before == 1 && count == 0) {
            String text = s.toString();
            if (text != null && text.length() > 0) {
                text = text.replace(" ", "");
                // A deletion at 3 or 8 removed the space between groups, and regrouping alone
                // would put it back, so the digit before it is removed too. Deleting the space in
                // "138 1234 5" leaves "13812345"; index 6 is then dropped, giving "138 1235".
                if (start == 3) {
                    text = removeCharAt(text, start - 1, s.toString().length() - 1);
                } else if (start == 8) {
                    text = removeCharAt(text, start - 2, s.toString().length() - 2);
                }
                String onefour = "";
                String fourseven = "";
                String seventeen = "";

                if (text.length() >= 3) {
                    onefour = text.substring(0, 3);
                } else if (text.length() < 3) {
                    onefour = text.substring(0, text.length());
                }

                if (text.length() >= 7) {
                    fourseven = text.substring(3, 7);
                    seventeen = text.substring(7, text.length());

                } else if (text.length() > 3 && text.length() < 7) {
                    fourseven = text.substring(3, text.length());
                }

                StringBuffer buffer = new StringBuffer();
                if (onefour != null && onefour.length() > 0) {
                    buffer.append(onefour);
                }
                if (fourseven != null && fourseven.length() > 0) {
                    buffer.append(" ");
                    buffer.append(fourseven);
                }
                if (seventeen != null && seventeen.length() > 0) {
                    buffer.append(" ");
                    buffer.append(seventeen);
                }
                editText.removeTextChangedListener(watcher);
                editText.setText(buffer.toString());
                if (start == 3 || start == 8) {
                    // After such a deletion the cursor steps back one place to where the removed
                    // digit was; any other deletion keeps start.
                    start -= 1;
                }
                if (start <= editText.getText().toString().length())
                    editText.setSelection(start);
                else
                    editText.setSelection(editText.getText().toString().length());
                editText.addTextChangedListener(watcher);
            } else {
                editText.removeTextChangedListener(watcher);
                editText.setText("");
                editText.addTextChangedListener(watcher);
            }
        }
    }

    /**
     * 删除指定索引位置的字符
     *
     * @param str
     * @param position
     * @param length
     * @return
     */
    public static String removeCharAt(String str, int position, int length) {
        String next = "";
        // Returns str without the character at position when length is greater than position;
        // otherwise everything from position on is dropped. For example ("abcd", 1, 4) gives "acd"
        // and ("abcd", 1, 1) gives "a". A position greater than str's length throws
        // StringIndexOutOfBoundsException.
        if (length > position) {
            next = str.substring(position + 1);
        } else {
            next = "";
        }
        return str.substring(0, position) + next;
    }
}
