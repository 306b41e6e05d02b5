/*
 * Base for view-backed pages that are not fragments. The constructor stores the context, the
 * optional fragment and parent, and registers the object with the LeakCanary watcher when one
 * exists. It then inflates the page's view by calling the subclass's initView. Subclasses override
 * startLoading, the result callbacks and onDestroy, which are empty here.
 */
package com.brilaria.losame.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.squareup.leakcanary.RefWatcher;
import com.brilaria.losame.App;

public abstract class BaseTsPager {
    /**
     * 正在使用的view
     */
    private View view;

    protected Context context;

    protected Fragment mFragment;

    /**
     * 实例化
     */
    private LayoutInflater layoutInflater;

    public BaseTsPager(Context context) {
        // The shorter constructors pass null for whatever they omit, so mFragment and parentView
        // may be null.
        this(context, null, null);
    }

    public BaseTsPager(Context context, ViewGroup parentView) {
        this(context, null, parentView);
    }

    public BaseTsPager(Context context, Fragment fragment) {
        this(context, fragment, null);
    }

    /**
     * 默认构造器
     *
     * @param context
     * @param fragment
     */
    public BaseTsPager(Context context, Fragment fragment, ViewGroup parentView) {
        this.context = context;
        this.mFragment = fragment;
        this.parentView = parentView;
        RefWatcher refWatcher = App.getRefWatcher();
        // App.getRefWatcher may return null, in which case no watch is set.
        if (refWatcher != null) {
            refWatcher.watch(this);
        }
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE); //取得系统服务
        // initView runs inside this constructor, before subclass constructors and field
        // initializers, so it can rely only on context, mFragment and parentView set above.
        view = initView(layoutInflater);
    }

    protected ViewGroup parentView;

    public View getView() {
        return view;
    }

    /**
     * 某个pager的入口
     *
     * @param layoutInflater
     * @return
     */
    public abstract View initView(LayoutInflater layoutInflater);

    /**
     * 请求数据
     *
     * @param type
     * @param data
     */
    public abstract <DATA> void initData(int type, DATA data);

    /**
     * 开始加载
     */
    public void startLoading() {

    }

    /**
     * 请求成功回调
     */
    public <DATA> void requestSuccess(DATA data) {
        // The one-argument form forwards with type -1.
        requestSuccess(-1, data);
    }

    public <DATA> void requestSuccess(int type, DATA data) {
    }

    /**
     * 请求失败回调
     */
    public <DATA> void requestError(DATA data) {
    }

    /**
     * 做一些资源回收的工作
     */
    public void onDestroy() {
    }
}
