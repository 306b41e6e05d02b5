/*
 * No-op implementation of the Tencent IUiListener: completion, error and cancel all do nothing, so
 * subclasses can override only what they need.
 */
package com.brilaria.losame.inter;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class MyIUiListener implements IUiListener {
    @Override
    public void onComplete(Object o) {

    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }
}
