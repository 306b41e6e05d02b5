/*
 * Names the stem-branch year for a Gregorian year through one shared instance.
 */
package com.brilaria.losame.utils;

/**
 * 干支纪年: 公元年份对应的天干地支, 如 2020 -> 庚子
 */
public class ChineseEraUtils {
    private static final String GAN = "甲乙丙丁戊己庚辛壬癸";
    private static final String ZHI = "子丑寅卯辰巳午未申酉戌亥";
    private static final ChineseEraUtils INSTANCE = new ChineseEraUtils();

    public static ChineseEraUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 公元 4 年为甲子年, 每 60 年一轮
     */
    public String initGanZhiYear(int year) {
        // The double modulo keeps the offset in 0..59 for years before 4, e.g. 2020 gives 36, stem
        // 6 (庚) and branch 0 (子).
        int offset = ((year - 4) % 60 + 60) % 60;
        return "" + GAN.charAt(offset % 10) + ZHI.charAt(offset % 12);
    }
}
