/*
 * Implements LoversRankContract's presenter on BasePresenter, which holds the LoversRankView
 * weakly and drops it in onDestroy.
 */
package com.brilaria.losame.viewModel;

public class LoversRankPresenter extends BasePresenter<LoversRankContract.LoversRankView> implements LoversRankContract.LoversRankPresenter {

    public LoversRankPresenter(LoversRankContract.LoversRankView loversRankView) {
        super(loversRankView);
    }

    @Override
    public void getLoversRankData() {

    }
}
