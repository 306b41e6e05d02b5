package com.brilaria.losame.viewModel;

/**
 * 描述：基类Presenter
 */
public interface IPresenter {
    //页面跳转一定要销毁掉
    void onDestroy();
}
