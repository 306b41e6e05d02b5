/*
 * Holds one menu item whose fields the constructor fixes; only the badge text nu has a setter, so
 * a badge can change while the icon, title and colour stay the same.
 */
package com.brilaria.losame.bean;

/**
 * 分类菜单项：图标、标题、角标数字与角标底色
 */
public class MenuBean {
    private int icon;
    private String title;
    private String nu;
    private int bg_color;

    public MenuBean(int icon, String title, String nu, int bg_color) {
        this.icon = icon;
        this.title = title;
        this.nu = nu;
        this.bg_color = bg_color;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public String getNu() {
        return nu;
    }

    public void setNu(String nu) {
        this.nu = nu;
    }

    public int getBg_color() {
        return bg_color;
    }
}
