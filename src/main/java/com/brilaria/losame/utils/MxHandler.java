package com.brilaria.losame.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler for delayed tasks that holds its owner weakly, so a pending task does not
 * keep a finished screen alive.
 */
public class MxHandler<T> extends Handler {
    private final WeakReference<T> owner;

    public MxHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public T getOwner() {
        return owner.get();
    }
}
