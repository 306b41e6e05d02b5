/*
 * Pairs an empty view interface with a presenter that offers getLoversRankData.
 */
package com.brilaria.losame.viewModel;

public interface LoversRankContract {
    interface LoversRankView extends IView {
    }

    interface LoversRankPresenter extends IPresenter  {
        void getLoversRankData();

    }
}
