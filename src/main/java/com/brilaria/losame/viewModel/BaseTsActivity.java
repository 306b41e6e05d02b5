/*
 * Base activity for screens driven by a presenter; it joins the title-bar handling of the other
 * bases with the IView contract. onCreate first builds the progress HUD, then runs init, the
 * transparent status bar, setContentView, ButterKnife binding and initViews. After that it creates
 * the presenter, registers with the default EventBus, and calls initListener and initData. Because
 * the presenter exists only after initViews, subclasses can use mPresenter in initListener and
 * initData but not earlier. onDestroy unregisters from the bus; until then the activity gives
 * presenters a context, toasts, the HUD and values read through SpfUtils.
 */
package com.brilaria.losame.viewModel;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kaopiz.kprogresshud.KProgressHUD;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.custom.MyToolBar;
import com.brilaria.losame.utils.SpfUtils;
import com.umeng.analytics.MobclickAgent;

import crossoverone.statuslib.StatusUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseTsActivity<P extends IPresenter> extends BaseActivity implements
        MyToolBar.TitleClickListener,IView{

    private ImageView backBtn;
    private TextView textTitle;

    /**
     * The binding is optional, so tb stays null when the layout has no titlebar view; initListener
     * guards against that.
     */
    @BindView(R.id.titlebar)
    public MyToolBar tb;//自定义toolbar

    /**
     * Created at the very start of onCreate, so showHD and dismissHD work from init onward.
     */
    private KProgressHUD hud;
    /**
     * Null until createPresenter returns inside onCreate.
     */
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hud = KProgressHUD.create(this);
        init(savedInstanceState);
        setSystemInvadeBlack();
        initTitleView();
        ButterKnife.bind(this);
        initViews();
        mPresenter = createPresenter();
        // The check prevents a second registration, which EventBus rejects with an exception.
        // EventBus also rejects a subscriber that has no @Subscribe method, so every subclass
        // needs at least one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListener();
        initData();
    }

    protected void initListener() {
        //在此设置控件监听事件
        if(tb != null) {
            tb.setClickListener(this);
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * UI初始化数据
     **/
    public void initData() {

    }

    @Override
    public void onBackImgClick() {
         finish();
    }

    public abstract P createPresenter();

    //用标题栏设置状态栏沉浸颜色
    @Override
    protected void setSystemInvadeBlack() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));//状态栏颜色
        StatusUtil.setSystemStatus(this,true,true);//true表示隐藏状态栏，false表示显示状态栏
    }

    /**
     * UI初始化布局
     **/
    @Override
    protected abstract int getContentResId();

    /**
     * UI初始化组件
     **/
    @Override
    public void initViews() {

    }

    /**
     * UI初始化组件
     **/
    private void initTitleView() {
        setContentView(getContentResId());
    }

    private void processTitleView(){
        if(backBtn != null) {
            backBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        if(textTitle != null) {
            textTitle.setText(getPageTitle());

            StatusUtil.setUseStatusBarColor(this, getResources().getColor(R.color.colorWhite));//状态栏颜色
            StatusUtil.setSystemStatus(this,false,true);//true表示隐藏状态栏，false表示显示状态栏
        }
    }

    //下面这些点击事件，按需重写
    @Override
    public void onRightImgClick() {

    }

    @Override
    public void onRightImgTwoClick() {

    }

    @Override
    public void onRightTxtClick() {

    }

    @Override
    public void onSanjiaoClick() {

    }

    @Override
    public String getPageTitle(){
        return null;
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void showHD() {
        hud.show();
    }

    @Override
    public void toast(String msg) {
        // The toast sits one fifth of the display height above the bottom: 240 pixels on a display
        // 1200 pixels high.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, height / 5);
        toast.show();
    }

    @Override
    public Context getContext() {
        // Gives presenters this activity as their Context through IView.
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public String getToken() {
        return SpfUtils.getString("token");
    }

    @Override
    public String getImageDomain() {
        return SpfUtils.getString("upload_domain");
    }

    @Override
    public void dismissHD() {
        hud.dismiss();
    }

    @Override
    protected String getStringResource(int ResId){
        return getResources().getString(ResId);
    }

    //输入框相关，点击输入框以外区域时收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down decides whether to hide the keyboard, and every event still goes on
        // to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // For a field at (0, 400) that is 720 wide and 100 high, a tap at (360, 450) is inside
            // and returns false, while (360, 520) fails y < 500 and returns true. A point exactly
            // on an edge counts as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // With no window token there is no window to hide the keyboard from, so nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus stops holding this destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
