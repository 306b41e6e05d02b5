package com.brilaria.losame.common;

import com.brilaria.losame.R;

/**
 * The emoji set of the comment inputs: "[name]" in a text stands for the drawable of that name.
 */
public class Constants {
    public static final String[] TYPE01_EMOJI_NAME = {
            "[emoji_smile]", "[emoji_laugh]", "[emoji_love]", "[emoji_kiss]",
            "[emoji_shy]", "[emoji_cry]", "[emoji_angry]", "[emoji_heart]"};

    public static final int[] TYPE01_EMOJI_DREWABLES = {
            R.drawable.emoji_smile, R.drawable.emoji_laugh, R.drawable.emoji_love, R.drawable.emoji_kiss,
            R.drawable.emoji_shy, R.drawable.emoji_cry, R.drawable.emoji_angry, R.drawable.emoji_heart};

    /** Sample picture URLs; DataCenter's unused makeImages is their only reader. */
    public static final String[] IMAGE_URL = {};
}
