/*
 * Pairs a personal-center view based on IView with a presenter that adds one data-loading call.
 */
package com.brilaria.losame.viewModel;

public interface PersonalCenterContract {

    interface PersonalCenterView extends IView {

    }

    interface PersonalCenterPresenter extends IPresenter {

        void getPersonalCenterData();
    }
}
