/*
 * Shows four phone-brand rows and, when one is tapped, opens MobileSetDetailActivity with an
 * integer "type" extra naming the brand. initViews sets up the title bar, getContentResId supplies
 * the layout, and the @OnClick annotation routes taps on the four rows to onViewClicked. EventBus
 * messages reach onEventMsg on the main thread.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.viewModel.BaseTsActivity;
import com.brilaria.losame.viewModel.PersonalCenterContract;
import com.brilaria.losame.viewModel.PersonalCenterPresenter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe: 手机品牌设置
 */

public class MobileSetActivity extends BaseTsActivity<PersonalCenterContract.PersonalCenterPresenter> implements PersonalCenterContract.PersonalCenterView{

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);                               //标题栏显示标题时，标题和分割线是否显示
        tb.setContent(getString(R.string.mobile_set));
        tb.showTitleContent();                             //标题栏显示标题文字
        tb.showBackImg();                                  //标题内容位置的图片（这里是标题栏返回）
        tb.showRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_mobile_type;
    }

    /**
     * Each row id maps to one type value: Huawei 1, Xiaomi 2, OPPO 3, vivo 4.
     * MobileSetDetailActivity reads the same "type" key and chooses its title from these numbers,
     * so both sides must keep the same mapping. A view with any other id matches no case and
     * starts nothing.
     */
    @OnClick({R.id.stv_hw, R.id.stv_xm, R.id.stv_oppo, R.id.stv_vivo,})
    public void onViewClicked(View view) {
        // One intent is built up front and only sent from a matching case, so every brand opens
        // the same detail screen and only the extra differs.
        Intent intent = new Intent(this, MobileSetDetailActivity.class);
        switch (view.getId()) {
            case R.id.stv_hw://华为
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.stv_xm://小米
                intent.putExtra("type",2);
                startActivity(intent);
                break;
            case R.id.stv_oppo://OPPO
                intent.putExtra("type",3);
                startActivity(intent);
                break;
            case R.id.stv_vivo://vivo
                intent.putExtra("type",4);
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMsg) {
        switch (eventMsg.getType()) {

        }
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Override
    public Context getContext() {
        return null;
    }
}
