// Stand-in for PictureSelector 2.5 (com.github.LuckSiege.PictureSelector): the selection result callback.
package com.luck.picture.lib.listener;

import java.util.List;

public interface OnResultCallbackListener<T> {
    void onResult(List<T> result);

    void onCancel();
}
