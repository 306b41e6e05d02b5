package com.brilaria.losame.bean;

import java.util.List;

/**
 * Local model, not a response. It has no code, msg or data.
 */
public class PhotoTypeBean {

    /**
     * 0:照片 1:视频
     * typeList : ["视频","照片"]
     * typeId : 0
     */

    public int typeId;
    public List<String> typeList;
}
