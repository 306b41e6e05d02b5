// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): pinyin of contact names for search, via pinyin4j.
package com.netease.nim.uikit.business.contact.core.query;

import android.content.Context;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class PinYin {
    private static Context context;
    private static boolean valid;

    public static void init(Context ctx) {
        context = ctx == null ? null : ctx.getApplicationContext();
    }

    /** Checks that the pinyin table answers; false if it cannot be used. */
    public static boolean validate() {
        valid = "zhong".equals(getPinYin("中"));
        return valid;
    }

    /** Lower-case pinyin of the Chinese characters in text, other characters as they are. */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] all = null;
            try {
                all = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            sb.append(all != null && all.length > 0 ? all[0] : String.valueOf(c));
        }
        return sb.toString();
    }
}
