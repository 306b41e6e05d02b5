/*
 * Checks the loose mobile-number format with a regular expression.
 */
package com.brilaria.losame.utils;

import java.util.regex.Pattern;

/**
 * 正则校验
 */
public class RegexUtils {
    /** 简单的手机号：1 开头的 11 位数字。 */
    public static boolean isMobileSimple(CharSequence input) {
        // Null gives false; the whole input must match, so eleven digits starting with 1 pass and
        // ten digits fail.
        return input != null && Pattern.matches("^1\\d{10}$", input);
    }
}
