package com.brilaria.losame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A group row of the album: one date, its photo rows and its selection state.
 */
public class StoreInfo {
    private final String id;
    private final String name;
    private List<GoodsInfo> goodsInfoData = new ArrayList<>();
    private boolean choosed;
    private boolean selectCancel;
    private int type;

    public StoreInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /** A row of a pinned-section list: type 1 heads a section. */
    public StoreInfo(String id, String name, int type) {
        this(id, name);
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<GoodsInfo> getGoodsInfoData() {
        return goodsInfoData;
    }

    public void seGoodsInfoData(List<GoodsInfo> goodsInfoData) {
        this.goodsInfoData = goodsInfoData;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }

    public boolean isSelectCancel() {
        return selectCancel;
    }

    public void setSelectCancel(boolean selectCancel) {
        this.selectCancel = selectCancel;
    }
}
