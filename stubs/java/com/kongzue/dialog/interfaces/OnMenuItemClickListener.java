// Stand-in for Kongzue DialogV3 (com.kongzue.dialog_v3:dialog): the BottomMenu item callback.
package com.kongzue.dialog.interfaces;

public interface OnMenuItemClickListener {
    void onClick(String text, int index);
}
