/*
 * Declares one callback for a view to receive a data-loading error.
 */
package com.brilaria.losame.base;

/**
 *    mvp.view 基础类
 */
public interface BaseMvpView<T> {
    void onGetDataError(Throwable ex);
}
