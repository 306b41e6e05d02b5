/*
 * Hosts a two-page home screen: BackFindFragment and BackCenterFragment in a NoTouchViewPager
 * driven by a bottom tab bar. initViews builds the fragment list before initView, because initView
 * sizes the pager from that list and pairs tab i with page i. It also registers a battery-change
 * receiver, which onDestroy unregisters, and asks the user to enable notifications when they are
 * off. A static flag records whether the activity is between onResume and onPause, and a second
 * back press within one second closes it.
 */
package com.brilaria.losame.ui.background;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.PowerManager;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.custom.MyViewPagerAdapter;
import com.brilaria.losame.custom.NoTouchViewPager;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.custom.SpecialTab;
import com.brilaria.losame.receiver.PowerConnectionReceiver;
import com.brilaria.losame.receiver.TrackReceiver;

import java.util.ArrayList;

import me.majiajie.pagerbottomtabstrip.NavigationController;
import me.majiajie.pagerbottomtabstrip.PageNavigationView;
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class HomeActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    NoTouchViewPager viewPager;
    @BindView(R.id.tab)
    PageNavigationView tab;

    /**
     * List order is the page order and must match the order the tabs are added in initView.
     */
    private ArrayList<Fragment> fragments;
    private NavigationController navigationController;

    private App trackApp = null;
    private PowerManager.WakeLock wakeLock = null;
    private TrackReceiver trackReceiver = null;

    /**
     * Zero makes the first back press always show the prompt, since the current time minus zero is
     * far above 1000 ms.
     */
    private long mLastBackTime = 0;
    private PowerConnectionReceiver powerConnectionReceiver;

    /**
     * The receiver registered here is paired with the unregisterReceiver call in onDestroy.
     * ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the last battery
     * state right after registering.
     */
    @Override
    public void initViews() {
        fragments = initFragments();
        init();
        initView();
        initPush();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        powerConnectionReceiver = new PowerConnectionReceiver();
        registerReceiver(powerConnectionReceiver, intentFilter);
    }

    @Override
    protected void onUIReady() {

    }

    private void initView() {
        PageNavigationView.CustomBuilder builder = tab.custom();
        // Tab i is paired with page i by setupWithViewPager, so this order matches initFragments.
        builder.addItem(newItem(R.drawable.nav_find, R.drawable.nav_find_sel, "我们"))
                .addItem(newItem(R.drawable.nav_center, R.drawable.nav_center_sel, "我的"));

        navigationController = builder.build();
        // The offscreen limit equals the page count (2), so both fragments stay created, while
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the one on screen.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, fragments));
        navigationController.setupWithViewPager(viewPager);
    }

    private ArrayList<Fragment> initFragments() {
        ArrayList<Fragment> list = new ArrayList<>();
        list.add(new BackFindFragment());
        list.add(new BackCenterFragment());
        return list;
    }

    private BaseTabItem newItem(int drawable, int checkedDrawable, String text) {
        SpecialTab mainTab = new SpecialTab(this);
        mainTab.initialize(drawable, checkedDrawable, text);
        // Both text colors are fully opaque ARGB values, applied to the unchecked and checked
        // states.
        mainTab.setTextDefaultColor(0xff999999);
        mainTab.setTextCheckedColor(0xfffc546d);
        return mainTab;
    }

    private void init() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on initViews having registered powerConnectionReceiver in this instance.
        unregisterReceiver(powerConnectionReceiver);
    }

    @Override
    public void onBackPressed() {
        // Example: with mLastBackTime 0, a press at 5000 ms shows the prompt and stores 5000. A
        // press at 5600 is 600 ms later and finishes the activity, while one at 6200 would show
        // the prompt again.
        if (System.currentTimeMillis() - mLastBackTime < 1000) {
            finish();
        } else {
            mLastBackTime = System.currentTimeMillis();
            Toast.makeText(this, "请再确认一次", Toast.LENGTH_SHORT).show();

        }

    }

    private void initPush() {
        // The dialog appears only when notifications are disabled, and again each time initViews
        // runs while they stay off.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            setNotification();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_home;
    }

    /**
     * 跳转到当前应用的设置界面
     */

    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";
    @Override
    protected void onStart() {
        super.onStart();

    }

    private void setNotification() {
        final SelfDialog selfDialog = new SelfDialog(this);
        selfDialog.setMessage("发现您没有开启推送功能,有可能会错过很多订单哦,是否去开启？");
        selfDialog.setYesOnclickListener("去开启", new SelfDialog.onYesOnclickListener() {
            @Override
            public void onYesClick() {
                // A package: URI carrying this app's package name is needed for the
                // details-settings action to open this app's own page. The dialog is dismissed
                // after the settings screen is started.
                Intent intent = new Intent().setAction(SETTINGS_ACTION)
                        .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null));
                startActivity(intent);
                selfDialog.dismiss();
            }
        });
        selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
            @Override
            public void onNoClick() {
                selfDialog.dismiss();
            }
        });
        selfDialog.show();
    }

    /**
     * Static, so it is shared by all instances and readable without a reference to the activity:
     * true after onResume, false after onPause.
     */
    public static boolean isForeground = false;
    public static final String MESSAGE_RECEIVED_ACTION = "com.brilaria.losame" +
            ".MESSAGE_RECEIVED_ACTION";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_EXTRAS = "extras";


    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
    }


    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
    }

}
