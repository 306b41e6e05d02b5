/*
 * Holds a post draft in memory: title and content text, the selected media and their string form,
 * location and visibility choices, a topic and an address.
 */
package com.brilaria.losame.bean;

import com.baidu.location.Address;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PostedSaveBean {
    public String issueTitle;
    public String issueContent;
    public int isFileType;//0图片,1视频
    public List<LocalMedia> selectList;
    public String selectListStr;
    public boolean isLocation;
    public boolean isWhoLook;
    public int isLookWay;//0公开，1好友可见，2私密
    public String topicId;
    public String topicStr;
    public Address address;

    public PostedSaveBean() {
        // Starts with an empty list, so a new draft can add media without a null check.
        selectList = new ArrayList<>();
    }
}
