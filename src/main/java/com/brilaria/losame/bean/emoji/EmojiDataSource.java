/*
 * Groups the emojis shown on one page together with the type of that page.
 */
package com.brilaria.losame.bean.emoji;

import java.util.List;

/**
 * One page of emojis of one type.
 */
public class EmojiDataSource {
    private int emojiType;
    /**
     * Returned as set, without a copy, so changes made by a caller show through.
     */
    private List<EmojiBean> emojiList;

    public void setEmojiType(int emojiType) {
        this.emojiType = emojiType;
    }

    public void setEmojiList(List<EmojiBean> emojiList) {
        this.emojiList = emojiList;
    }

    public List<EmojiBean> getEmojiList() {
        return emojiList;
    }
}
