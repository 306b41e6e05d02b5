/*
 * Holds one menu label and an icon resource id. The id stays 0 until setIcon is called, and
 * TopRightMenu shows an icon only when it is nonzero.
 */
package com.brilaria.losame.custom.rightMenu;

/**
 * 右上角菜单的一项: 文字和可选的图标
 */
public class MenuItem {
    private int icon;
    private String text;

    public MenuItem(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }
}
