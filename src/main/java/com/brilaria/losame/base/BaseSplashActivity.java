/*
 * Base activity for splash-style screens. onCreate runs a fixed template: the init hook, a
 * transparent status bar, setContentView with the subclass's layout id, ButterKnife binding, then
 * the view, listener and data hooks. tb is bound only after the layout is set, so it can be used
 * from initViews onward, and it stays null if the layout has no titlebar view. A press outside a
 * focused EditText hides the soft keyboard. Resume and pause are reported to MobclickAgent, and
 * toolbar callbacks do nothing by default except back, which finishes the activity.
 */
package com.brilaria.losame.base;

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

public abstract class BaseSplashActivity extends AppCompatActivity implements MyToolBar.TitleClickListener {
    //toolbar
    @BindView(R.id.titlebar)
    public MyToolBar tb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout exists, so an override must not look up views or use tb here.
        init(savedInstanceState);
        setSystemInvadeBlack();
        initTitleView();
        // Binding has to follow setContentView on the line above, because views are looked up in
        // the decor view; in the other order tb would stay null.
        ButterKnife.bind(this);
        initViews();
        initListener();
        initData();
    }

    protected void init(Bundle savedInstanceState) {
    }

    protected void initListener() {
        // tb is null when the layout has no view with id titlebar, because the generated binding
        // treats it as optional.
        if (tb != null) {
            tb.setClickListener(this);
        }
    }

    /**
     * 初始化数据，在view设置完之后
     */
    public void initData() {
    }

    public void initViews() {
    }

    /**
     * Window features must be requested before setContentView, so any call to this has to come
     * ahead of initTitleView.
     */
    private void doBeforeSetcontentView() {
        // 标题不显示
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置 竖屏显示
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    //侵入式状态栏---黑色主题
    protected void setSystemInvadeBlack() {
        // "#00000000" has alpha 0, so the status bar is fully transparent and content draws
        // beneath it.
        StatusUtil.setUseStatusBarColor(this,
                Color.parseColor("#00000000"));
        StatusUtil.setSystemStatus(this,
                true, true);
    }

    /**
     * 初始化titile bar
     */
    private void initTitleView() {
        setContentView(getContentResId());
    }

    /**
     * Layout resource that onCreate passes to setContentView before binding; every subclass must
     * return a valid layout id.
     */
    protected abstract int getContentResId();

    public String getPageTitle() {
        return null;
    }

    /**
     * 显示一个时间较短的toast
     */
    public void toast(String msg) {
        // The toast is raised a fifth of the display height above the bottom; for a 1920 px
        // display that is 384 px.
        int windowHeight = getWindowManager().getDefaultDisplay().getHeight();
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.BOTTOM, 0, windowHeight / 5);
        toast.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below; an override that skips super breaks the pairing.
        MobclickAgent.onResume(this);
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.white));
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    public String getToken() {
        // Both getters read from SpfUtils by key, so they return whatever was last stored under
        // "token" or "upload_domain".
        return SpfUtils.getString("token");
    }

    public String getImageDomain() {
        return SpfUtils.getString("upload_domain");
    }

    protected String getStringResource(int rId) {
        return getResources().getString(rId);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the initial press is checked, and the event is always passed on to super, so the
        // tapped view still gets it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 判断是否隐藏软键盘
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        // Returns true only when the focused view is an EditText and the touch falls outside its
        // on-screen box.
        if ((v != null) && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge counts as outside. For an
            // EditText at (100,200) sized 300x80, the box is x 100..400 and y 200..280; a touch at
            // (50,250) returns true and the keyboard is hidden.
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // 点击的是输入框区域，保留点击EditText的事件
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏软键盘
     */
    private void hideSoftInput(IBinder token) {
        // The token is null when the view is not attached to a window, and then nothing is done.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Empty defaults for MyToolBar callbacks; subclasses override only the ones their toolbar
     * shows.
     */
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

    /**
     * The toolbar back icon closes this activity.
     */
    @Override
    public void onBackImgClick() {
        //返回上一页面
        finish();
    }
}
