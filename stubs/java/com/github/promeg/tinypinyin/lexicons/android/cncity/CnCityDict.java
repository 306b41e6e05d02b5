// Stand-in for TinyPinyin's cncity lexicon (com.github.promeg:tinypinyin-lexicons-android-cncity): readings of city names whose first character is a polyphone.
package com.github.promeg.tinypinyin.lexicons.android.cncity;

import android.content.Context;

import com.github.promeg.pinyinhelper.PinyinDict;

import java.util.HashMap;
import java.util.Map;

public final class CnCityDict implements PinyinDict {
    private static CnCityDict instance;
    private final Map<String, String[]> map = new HashMap<>();

    /**
     * Holds only these ten names; the library's lexicon lists far more city names.
     */
    private CnCityDict() {
        put("重庆", "CHONG", "QING");
        put("长沙", "CHANG", "SHA");
        put("长春", "CHANG", "CHUN");
        put("长治", "CHANG", "ZHI");
        put("厦门", "XIA", "MEN");
        put("六安", "LU", "AN");
        put("蚌埠", "BENG", "BU");
        put("乐山", "LE", "SHAN");
        put("单县", "SHAN", "XIAN");
        put("朝阳", "CHAO", "YANG");
    }

    private void put(String word, String... readings) {
        map.put(word, readings);
    }

    public static synchronized CnCityDict getInstance(Context context) {
        if (instance == null) instance = new CnCityDict();
        return instance;
    }

    @Override
    public Map<String, String[]> mapping() {
        return map;
    }
}
