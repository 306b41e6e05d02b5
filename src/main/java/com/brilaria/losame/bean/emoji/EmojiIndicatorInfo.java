/*
 * Pairs an emoji type with an indicator index, both set once in the constructor and exposed only
 * through getters, with no setters.
 */
package com.brilaria.losame.bean.emoji;

public class EmojiIndicatorInfo {

    private int emojiType;

    private int indicatorIndex;

    public EmojiIndicatorInfo(int emojiType, int indicatorIndex) {
        this.emojiType = emojiType;
        this.indicatorIndex = indicatorIndex;
    }

    public int getEmojiType() {
        return emojiType;
    }

    public int getIndicatorIndex() {
        return indicatorIndex;
    }
}
