/*
 * Base activity built directly on AppCompatActivity, with the same build order as the other bases:
 * init, setContentView from getContentResId, ButterKnife binding, then initViews, initListener and
 * initData. Unlike them, its onCreate leaves the status bar unchanged; a subclass can call
 * setSystemInvadeBlack for a transparent bar or setStatusBar for a white one. It also reports
 * resume and pause to the Umeng agent and offers toast, token and upload-domain helpers.
 */
package com.brilaria.losame.viewModel;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.netease.nim.uikit.common.util.StatusBarUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.custom.MyToolBar;
import com.brilaria.losame.utils.SpfUtils;
import com.umeng.analytics.MobclickAgent;

import crossoverone.statuslib.StatusUtil;

public abstract class BaseUnBarActivity extends AppCompatActivity implements
        MyToolBar.TitleClickListener {

    /**
     * The binding is optional, so tb is null when the layout has no titlebar view, and
     * initListener checks for that.
     */
    @BindView(R.id.titlebar)
    public MyToolBar tb;//自定义toolbar

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before the layout is set, so views cannot be touched here.
        init(savedInstanceState);
        initTitleView();

        // Has to come after setContentView, because the views are looked up in the window that
        // layout has just filled.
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


    protected void init(Bundle savedInstanceState) {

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
    protected void setSystemInvadeBlack() {
        StatusUtil.setUseStatusBarColor(this, Color.parseColor("#00000000"));//状态栏颜色
        StatusUtil.setSystemStatus(this, true, true);//true表示隐藏状态栏，false表示显示状态栏
    }
    //加载UI出来
    private void initTitleView() {
        setContentView(getContentResId());
    }

    /**
     * UI初始化布局
     **/
    protected abstract int getContentResId();

    /**
     * UI初始化数据
     **/
    public void initData() {

    }

    /**
     * UI初始化组件
     **/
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

    public String getPageTitle(){
        return null;
    }




    //重写吐司，子类直接调用
    public void toast(String msg) {
        // The toast is raised one fifth of the display height above the bottom: 400 pixels on a
        // display 2000 pixels high.
        int height = getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, height / 5);
        toast.show();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause, so each visit is recorded with a start and an end.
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

    //获取本地的token
    public String getToken() {
        return SpfUtils.getString("token");
    }

    //获取图片上传域名
    public String getImageDomain() {
        return SpfUtils.getString("upload_domain");
    }



    //公共方法，通过资源Id返回string

    protected String getStringResource(int ResId){
        return getResources().getString(ResId);
    }

    // 判断触摸点是否在输入框以外
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = { 0, 0 };
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // For a field at (50, 300) that is 200 wide and 40 high, a tap at (100, 320) is inside
            // and returns false, while (300, 320) fails x < 250 and returns true. A point exactly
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
    }
}
