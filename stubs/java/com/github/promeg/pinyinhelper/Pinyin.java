// Stand-in for TinyPinyin (com.github.promeg:tinypinyin): Chinese-to-pinyin through pinyin4j, with optional word dictionaries.
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class Pinyin {
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();
    private static List<PinyinDict> dicts = new ArrayList<>();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {
    }

    public static final class Config {
        private final List<PinyinDict> dicts = new ArrayList<>();

        public Config with(PinyinDict dict) {
            if (dict != null) dicts.add(dict);
            return this;
        }
    }

    public static Config newConfig() {
        return new Config();
    }

    public static void init(Config config) {
        dicts = config == null ? new ArrayList<>() : new ArrayList<>(config.dicts);
    }

    private static String[] readings(char c) {
        try {
            return PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            return null;
        }
    }

    public static boolean isChinese(char c) {
        String[] r = readings(c);
        return r != null && r.length > 0;
    }

    /** Upper-case pinyin of a Chinese character (its first reading), otherwise the character itself. */
    public static String toPinyin(char c) {
        String[] r = readings(c);
        // For a character with several readings this takes the first one pinyin4j lists.
        // TinyPinyin keeps one reading per character in its own table, so the two can differ.
        return r != null && r.length > 0 ? r[0] : String.valueOf(c);
    }

    /** Pinyin of each character joined by separator; dictionary words take their listed readings. */
    public static String toPinyin(String str, String separator) {
        if (str == null) return null;
        StringBuilder sb = new StringBuilder();
        int i = 0;
        while (i < str.length()) {
            String[] word = null;
            int len = 0;
            for (PinyinDict d : dicts) {
                Map<String, String[]> m = d.mapping();
                if (m == null) continue;
                for (Map.Entry<String, String[]> e : m.entrySet()) {
                    String w = e.getKey();
                    if (w.length() > len && str.startsWith(w, i) && e.getValue().length == w.length()) {
                        word = e.getValue();
                        len = w.length();
                    }
                }
            }
            if (word != null) {
                for (String p : word) {
                    if (sb.length() > 0) sb.append(separator);
                    sb.append(p);
                }
                i += len;
            } else {
                if (sb.length() > 0) sb.append(separator);
                sb.append(toPinyin(str.charAt(i)));
                i++;
            }
        }
        return sb.toString();
    }
}
