package com.brilaria.losame.utils;

import com.kongzue.dialog.util.DialogSettings;

/**
 * Sets the look of the kongzue dialogs before one is shown.
 */
public class DialogSetUtils {

    public static void getDialogSetTheme() {
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
    }
}
