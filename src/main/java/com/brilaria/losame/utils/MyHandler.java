package com.brilaria.losame.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly and hands each message to the owner's listener
 * while the owner lives.
 */
public class MyHandler<T> extends Handler {
    private final WeakReference<Object> owner;
    private OnHandlerListener onHandlerListener;

    public MyHandler(T owner) {
        super(Looper.getMainLooper());
        this.owner = new WeakReference<>(owner);
    }

    public void setOnHandlerListener(OnHandlerListener onHandlerListener) {
        this.onHandlerListener = onHandlerListener;
    }

    @Override
    public void handleMessage(Message msg) {
        if (owner.get() != null && onHandlerListener != null) {
            onHandlerListener.handlerMessage(msg);
        }
    }

    public interface OnHandlerListener {
        void handlerMessage(Message msg);
    }
}
