// Stand-in for the QQ Open SDK (Tencent open_sdk, vendor SDK): the result callback of QQ login/share calls.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
