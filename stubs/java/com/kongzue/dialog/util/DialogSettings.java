// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): the app-wide static dialog style and theme.
package com.kongzue.dialog.util;

public class DialogSettings {
    public enum STYLE { STYLE_MATERIAL, STYLE_KONGZUE, STYLE_IOS, STYLE_MIUI }

    public enum THEME { LIGHT, DARK }

    public static STYLE style = STYLE.STYLE_MATERIAL;
    public static THEME theme = THEME.LIGHT;
    public static THEME tipTheme = THEME.DARK;
    public static boolean cancelable = true;

    public static void init() {
        // Nothing to prepare: the dialogs read the static fields when they are built.
    }

    static boolean dark() {
        return theme == THEME.DARK;
    }
}
