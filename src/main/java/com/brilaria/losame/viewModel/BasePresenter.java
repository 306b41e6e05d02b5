/*
 * Holds its view through a weak reference, so the presenter never keeps a finished screen in
 * memory, and shares one Gson with subclasses.
 */
package com.brilaria.losame.viewModel;

import com.google.gson.Gson;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

/**
 * 描述：基类Presenter
 */
public class BasePresenter<V extends IView> implements IPresenter {

    private Reference<V> mViewRef; //View接口类型的弱引用
    protected Gson gson = new Gson(); //不用重复new
    public BasePresenter(V view) {
        mViewRef = new WeakReference<>(view); //建立关系，绑定View
    }

    /**
     * onDestroy sets mViewRef to null, so call getView only before then.
     */
    protected V getView() {
        return mViewRef.get();
    }

    @Override
    public void onDestroy() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
