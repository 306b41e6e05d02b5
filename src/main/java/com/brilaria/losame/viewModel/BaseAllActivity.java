/*
 * Base activity for screens with the custom title bar; it fixes the order in which a screen is
 * built. onCreate runs the init hook, makes the status bar transparent, sets the layout from
 * getContentResId, binds views with ButterKnife, then calls initViews, initListener and initData,
 * which subclasses override as needed. Title-bar clicks come back through the TitleClickListener
 * methods: back finishes the activity and the others do nothing unless overridden. It also reports
 * resume and pause to the Umeng agent, raises toasts above the bottom edge, and hides the keyboard
 * when a tap falls outside the focused text field.
 */
package com.brilaria.losame.viewModel;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.StatusBarUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.custom.MyToolBar;
import com.brilaria.losame.utils.SpfUtils;
import com.umeng.analytics.MobclickAgent;

import crossoverone.statuslib.StatusUtil;

public abstract class BaseAllActivity extends BaseActivity implements MyToolBar.TitleClickListener {

    /**
     * The binding is optional, so tb is null on layouts without a titlebar view; initListener
     * checks for that before it sets the listener.
     */
    @BindView(R.id.titlebar)
    public MyToolBar tb;//自定义toolbar

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // init runs before setContentView, so it can read the saved state but must not touch views
        // yet.
        init(savedInstanceState);
        setSystemInvadeBlack();
        initTitleView();
        // Binding has to come after setContentView, because the views are looked up in the window
        // that layout has just filled, and initViews, initListener and initData all rely on tb.
        ButterKnife.bind(this);
        initViews();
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
    public void onBackImgClick() {
        finish();
    }

    /**
     * 界面控件设置之前所需执行代码,比如无标题
     */
    private void doBeforeSetcontentView() {
        // 设置无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置竖屏显示
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
    //用标题栏设置状态栏沉浸颜色
    @Override
    protected void setSystemInvadeBlack() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));//状态栏颜色
        StatusUtil.setSystemStatus(this,true,true);//true表示隐藏状态栏，false表示显示状态栏
    }

    //加载UI出来
    private void initTitleView() {
        setContentView(getContentResId());
    }

    /**
     * UI初始化布局
     **/
    @Override
    protected abstract int getContentResId();

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    /**
     * UI初始化数据
     **/
    public void initData() {

    }

    /**
     * UI初始化组件
     **/
    @Override
    public void initViews() {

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
    public String getPageTitle() {
        return null;
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void toast(String msg) {
        // The toast is raised one fifth of the display height above the bottom: 384 pixels on a
        // display 1920 pixels high.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, height / 5);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so the agent sees each visit to the page
        // begin and end.
        MobclickAgent.onResume(this);
    }

    /**
     * 设置状态栏颜色为白色
     */
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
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
    protected String getStringResource(int ResId){
        return getResources().getString(ResId);
    }

    //输入框相关，点击输入框以外区域时收起键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a finger-down decides whether to hide the keyboard. Every event, this one included,
        // still goes on to super, so touch handling is unchanged.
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
            // True when the touch is outside the field's box in window coordinates. For a field at
            // (100, 200) that is 300 wide and 50 high, a tap at (150, 220) is inside and keeps the
            // keyboard, while (150, 300) fails y < 250 and hides it. The tests are strict, so a
            // point exactly on an edge counts as outside.
            return !(event.getX() > left) || !(event.getX() < right)
                    || !(event.getY() > top) || !(event.getY() < bottom);
        }
        // 如果焦点不是EditText则忽略
        return false;
    }

    private void hideSoftInput(IBinder token) {
        // A focused view with no window token has no window to hide the keyboard from, so the call
        // is skipped.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token,InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
