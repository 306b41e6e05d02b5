package com.brilaria.losame.utils;

import android.text.SpannableString;
import android.text.util.Linkify;

/**
 * Makes the web addresses in a text clickable links.
 */
public class UrlUtils {
    public static CharSequence formatUrlString(String text) {
        SpannableString spannable = new SpannableString(text == null ? "" : text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        return spannable;
    }
}
