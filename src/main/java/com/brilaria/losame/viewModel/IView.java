/*
 * Minimal contract that presenters call on a view: a Context and a toast.
 */
package com.brilaria.losame.viewModel;

import android.content.Context;

/**
 * 描述：基类view
 */
public interface IView {
    Context getContext();
    void toast(String msg);
}
