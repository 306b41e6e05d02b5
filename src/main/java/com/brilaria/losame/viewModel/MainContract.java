/*
 * Groups the main screen's contracts: a presenter for permission, test and exit checks, a plain
 * view, and a date-picking home presenter.
 */
package com.brilaria.losame.viewModel;

public interface MainContract {
    /**
     * 数据层或者业务逻辑层
     */
    interface MainPresenter extends IPresenter{
        void getCheckPermission();
        void getTest();
        //判断是否是退出
        void isExitApk();
    }
    /**
     * 视图层
     */
    interface MainView extends IView{
    }

    interface HomeFragPresenter extends IPresenter {

        //更新我们的纪念日
        void updateMemorial(int mType);
    }
}
