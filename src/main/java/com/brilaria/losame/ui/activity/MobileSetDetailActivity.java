/*
 * Shows the settings pages for one phone brand, chosen by the integer "type" extra from
 * MobileSetActivity, as five tabs over a ViewPager. initViews sets the title from the type, builds
 * one MobileSetPager per tab by reflection, loads the first page, and links the TabLayout to the
 * adapter. The page-change listener records the scroll state and reloads a page with
 * initData(type, index) when it is selected outside a drag. onDestroy passes destruction on to
 * every pager.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.ui.adapter.MobileSetAdapter;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.MobileSetPager;
import com.brilaria.losame.utils.Utils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseTsActivity;
import com.brilaria.losame.viewModel.PersonalCenterContract;
import com.brilaria.losame.viewModel.PersonalCenterPresenter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 手机品牌设置
 * **/
public class MobileSetDetailActivity extends BaseTsActivity<PersonalCenterContract.PersonalCenterPresenter> implements PersonalCenterContract.PersonalCenterView{

    @BindView(R.id.tab_android_type)
    TabLayout tab_android_type;
    @BindView(R.id.vp_android_type)
    ViewPager mViewPager;
    private Class[] aClass = {MobileSetPager.class};
    private List<BaseTsPager> mBasePagers;
    private Context mContext;
    /**
     * Latest ViewPager scroll state: 0 idle, 1 dragging, 2 settling. onPageSelected skips loading
     * while it is 1.
     */
    private int scrollState = 0;
    private int pos = 0;
    private int type = 0;
    /**
     * Neither currentPosition nor position is assigned in this class, so both stay 0: page 0 is
     * loaded first and is the starting item.
     */
    private int currentPosition;
    private int position;

    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);                               //标题栏显示标题时，标题和分割线是否显示
        tb.showTitleContent();                             //标题栏显示标题文字
        tb.showBackImg();                                  //标题内容位置的图片（这里是标题栏返回）
        tb.showRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();

        // A missing extra gives 0, which matches no case below, so no title text is set here.
        type = getIntent().getIntExtra("type", 0);
        switch (type){
            case 1:
                tb.setContent(getString(R.string.mobile_set_hw));
                break;
            case 2:
                tb.setContent(getString(R.string.mobile_set_mi));
                break;
            case 3:
                tb.setContent(getString(R.string.mobile_set_oppo));
                break;
            case 4:
                tb.setContent(getString(R.string.mobile_set_vivo));
                break;
        }


        this.mContext = this;
        String Hw = String.valueOf(1);      //华为
        String Mi = String.valueOf(2);      //小米
        String Oppo = String.valueOf(3);    //OPPO
        String Vivo = String.valueOf(4);    //Vivo
        mBasePagers = new ArrayList<>();
        String[] mititle = new String[]{"10.0","9.0","8.0","7.0"};            //手机系统 Android
        String[] mititle_oppo = new String[]{"11.0","10.0","9.0","8.0","7.0"};//手机系统 Android
        // The loop runs over the five labels in mititle_oppo for every brand, not just OPPO, so
        // the adapter always gets five pagers to match the five titles.
        for (int i = 0; i < mititle_oppo.length; i++) {
            // createPager returns null when reflection fails, and that null is still added to the
            // list.
            BaseTsPager pager = createPager(MobileSetPager.class);
            mBasePagers.add(pager);
        }
        // Only page 0 loads data up front; the others load when selected. For Xiaomi this calls
        // initData(2, "0").
        mBasePagers.get(position).initData(type,""+ position);

        tab_android_type.setTabMode(TabLayout.MODE_FIXED);   //TabLayout.MODE_SCROLLABLE:横向滚动,TabLayout.MODE_FIXED:平分滚动
        //添加ViewPager适配器
        MobileSetAdapter mobileSetAdapter = new MobileSetAdapter(mBasePagers);
        // Keeps up to four pages alive on each side of the current one, so with five pages none is
        // torn down once created.
        mViewPager.setOffscreenPageLimit(4);//点击缓存
        mobileSetAdapter.setTitle(mititle_oppo);
        mViewPager.setAdapter(mobileSetAdapter);

        tab_android_type.setupWithViewPager(mViewPager);
        tab_android_type.setTabsFromPagerAdapter(mobileSetAdapter);

        // The TabLayout's first child is the LinearLayout that holds the tab views. Dividers go
        // between tabs, with 15 dp of padding converted to pixels.
        LinearLayout linearLayout = (LinearLayout) tab_android_type.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerPadding(Utils.dp2px(15.0F));//分割线间距
        mViewPager.setCurrentItem(currentPosition, false);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            
            }
            @Override
            public void onPageSelected(int pos) {
                xLog.e("当前选中的item:" + pos);
                // A selection reported during a drag (state 1) is ignored. Tab taps and released
                // swipes report while idle or settling, so they reload the page.
                if (scrollState != 1) {
                    MobileSetDetailActivity.this.pos = pos;
                    // Passes the brand type and the page index as a string. Swiping to the third
                    // tab for Xiaomi calls initData(2, "2").
                    mBasePagers.get(pos).initData(type, "" + pos);
                }
            }
            @Override
            public void onPageScrollStateChanged(int scrollState) {
                xLog.e("当前滚动状态:" + scrollState);
                MobileSetDetailActivity.this.scrollState = scrollState;
            }
        });
    }

    @Override
    public PersonalCenterPresenter createPresenter() {
        return new PersonalCenterPresenter(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage eventMsg) {
        switch (eventMsg.getType()) {
            // Type 10000 is only logged; other event types do nothing here.
            case 10000:
                xLog.d("onEventMsg---------1000");
                break;
        }
    }
    // 反射创建具体的page
    private <T extends BaseTsPager> T createPager(Class<T> clazz) {
        T pager = null;
        try {
            Constructor<T> constructor = clazz.getConstructor(new Class[]{Context.class});
            pager = constructor.newInstance(this);
            xLog.i("MyFocusFragment", "---page--->" + pager);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Fragment.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }

        return pager;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Every pager built in initViews gets onDestroy after the activity's own teardown.
        for (BaseTsPager pager : mBasePagers) {
            pager.onDestroy();
        }
    }
    @Override
    protected int getContentResId() {
        return R.layout.activity_mobile_set_detail;
    }
}
