package com.brilaria.losame.bean;

import java.util.List;

/**
 * A child row of the album's date groups: the photos of one date, with its selection state.
 */
public class GoodsInfo {
    private final String id;
    private final List<PictureDetailBean.DataBean.PhotosBean> infoList;
    private final String photoId;
    public List<String> stringList;
    private boolean choosed;
    private boolean selectCancel;

    public GoodsInfo(String id, List<PictureDetailBean.DataBean.PhotosBean> infoList, String photoId) {
        this.id = id;
        this.infoList = infoList;
        this.photoId = photoId;
    }

    public String getId() {
        return id;
    }

    public String getPhotoId() {
        return photoId;
    }

    public List<PictureDetailBean.DataBean.PhotosBean> getInfoList() {
        return infoList;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    /** True while the album is in batch management, when photos show their check boxes. */
    public boolean isSelectCancel() {
        return selectCancel;
    }

    public void setSelectCancel(boolean selectCancel) {
        this.selectCancel = selectCancel;
    }

    public void setStrList(List<String> stringList) {
        this.stringList = stringList;
    }
}
