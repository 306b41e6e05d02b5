/*
 * Pairs an emoji's bracketed text name with the resource id of its drawable.
 */
package com.brilaria.losame.bean.emoji;

/**
 * One emoji: its text name ("[name]") and its drawable.
 */
public class EmojiBean {
    private String emojiName;
    /**
     * An Android drawable resource id; it is 0 until setEmojiResource is called.
     */
    private int emojiResource;

    public void setEmojiName(String emojiName) {
        this.emojiName = emojiName;
    }

    public void setEmojiResource(int emojiResource) {
        this.emojiResource = emojiResource;
    }

    public String getEmojiName() {
        return emojiName;
    }

    public int getEmojiResource() {
        return emojiResource;
    }
}
