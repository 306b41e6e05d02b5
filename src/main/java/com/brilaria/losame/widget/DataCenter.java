/*
 * Holds app-wide emoji data in a static list. init fills it on a new thread by pairing each name
 * in TYPE01_EMOJI_NAME with the drawable at the same index.
 */
package com.brilaria.losame.widget;

import com.brilaria.losame.bean.emoji.EmojiBean;
import com.brilaria.losame.bean.emoji.EmojiDataSource;
import com.brilaria.losame.common.Constants;

import java.util.ArrayList;
import java.util.List;

public class DataCenter {
    public final static List<EmojiDataSource> emojiDataSources = new ArrayList<>();

    public static void init(){
        // Returns at once; emojiDataSources stays empty until the thread finishes.
        new Thread(DataCenter::loadEmojis).start();
    }

    public static void loadEmojis() {
        // The loop runs once, producing a single source with emoji type 1; each call to loadEmojis
        // appends another one.
        for (int i = 0; i < 1; i++) {
            EmojiDataSource emojiDataSource = new EmojiDataSource();
            List<EmojiBean> emojiBeans = new ArrayList<>();
            for (int j = 0; j < Constants.TYPE01_EMOJI_NAME.length; j++) {
                EmojiBean emojiBean = new EmojiBean();
                emojiBean.setEmojiName(Constants.TYPE01_EMOJI_NAME[j]);
                // TYPE01_EMOJI_DREWABLES must be at least as long as the name array.
                emojiBean.setEmojiResource(Constants.TYPE01_EMOJI_DREWABLES[j]);
                emojiBeans.add(emojiBean);
            }
            emojiDataSource.setEmojiType(i + 1);
            emojiDataSource.setEmojiList(emojiBeans);
            emojiDataSources.add(emojiDataSource);
        }
    }

    private static List<String> makeImages() {
        List<String> images = new ArrayList<>();
        // Math.random() * 9 truncates to 0 through 8. A 0 becomes 1 and an 8 becomes 9, so a list
        // holds 1 to 7 images, or 9, and never 8.
        int imageCount = (int) (Math.random() * 9);
        if (imageCount == 0 || imageCount == 8) {
            imageCount += 1;
        }
        for (int i = 0; i < imageCount; i++) {
            // The index runs 0 to 49, so IMAGE_URL needs at least 50 entries; the same URL can
            // appear twice.
            images.add(Constants.IMAGE_URL[(int) (Math.random() * 50)]);
        }
        return images;
    }
}
