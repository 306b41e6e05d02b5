package com.brilaria.losame.bean;

public class PhotoAlbumBean {

    /**
     * "duration": 视频时长（秒），如果图片默认为0,
     * "format": 格式,
     * "measurement": 格式,
     * "size": 大小（KB）,
     * "take_at": 拍摄时间,
     * url : 路径
     * type : 1 图片，2 视频
     *
     */

    public int duration;
    public String format;
    public String measurement;
    /**
     * size is an int count of KB, so 981 KB is stored as 981.
     */
    public int size;
    public String take_at;
    public String url;
    public int type;
}
