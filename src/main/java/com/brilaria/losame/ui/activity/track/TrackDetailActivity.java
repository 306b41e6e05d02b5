/*
 * Shows a stay-point list page and a track map page for one day in a single container, switched by
 * two tabs. initViews reads the intent extras: type chooses the title and which pair of endpoints
 * the pages call, and the optional bean supplies the query date. The two pages are created from
 * those values, or reused from the fragment manager by tag, and switchPages shows page 0.
 * onViewClicked and switchPages work as in TrackActivity, but with their own tags and container.
 */
package com.brilaria.losame.ui.activity.track;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.HistoryTrackBan;

import java.util.ArrayList;
import java.util.List;

public class TrackDetailActivity extends BaseActivity {


    @BindView(R.id.tv_path_menu)
    TextView tvPathMenu;
    @BindView(R.id.tv_map_menu)
    TextView tvMapMenu;
    @BindView(R.id.track_detailfragment)
    FrameLayout trackDetailfragment;
    @BindView(R.id.mTitle)
    TextView mTitle;
    /**
     * Shows the query date taken from the bean. It is left unchanged when no bean was passed.
     */
    @BindView(R.id.tv_query_day)
    TextView mQueryDay;

    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_track_detail;
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void initViews() {

        // The path tab starts selected to match page 0 shown at the end of this method, so a first
        // click on it does nothing.
        tvPathMenu.setSelected(true);
        // A missing type extra falls back to 0.
        int type = getIntent().getIntExtra("type", 0);
        // The bean may be null. Then no date line is set and the map page receives a null date.
        HistoryTrackBan.DataBean historyTrackBan = (HistoryTrackBan.DataBean) getIntent().getSerializableExtra("bean");
        if (historyTrackBan != null) {
            mQueryDay.setText("查询日期：" + historyTrackBan.getDate());
        }
        // A fragment found by tag was created earlier and keeps its original arguments, so the
        // endpoint and bean chosen below apply only to newly created pages.
        Fragment pathPage = getSupportFragmentManager().findFragmentByTag("track_detail_page_0");
        Fragment mapPage = getSupportFragmentManager().findFragmentByTag("track_detail_page_1");
        // type 0 uses the endpoint variants ending in /0. Every other value, such as 1 or -1, uses
        // the ones ending in /1 and the other title.
        if (type == 0) {
            mTitle.setText("我的活动轨迹");
            mFragments.add(pathPage != null ? pathPage : TrackPathFragment.newInstance("https://api.example/api/baidu/staypoint/0", historyTrackBan));
            mFragments.add(mapPage != null ? mapPage : TrackMapFragment.newInstance("https://api.example/api/baidu/trackGettrack/0", historyTrackBan == null ? null : historyTrackBan.getDate()));
        } else {
            mTitle.setText("Ta的活动轨迹");
            mFragments.add(pathPage != null ? pathPage : TrackPathFragment.newInstance("https://api.example/api/baidu/staypoint/1", historyTrackBan));
            mFragments.add(mapPage != null ? mapPage : TrackMapFragment.newInstance("https://api.example/api/baidu/trackGettrack/1", historyTrackBan == null ? null : historyTrackBan.getDate()));
        }
        switchPages(0);

    }


    @OnClick({R.id.iv_back, R.id.tv_path_menu, R.id.tv_map_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_path_menu:
                if (!tvPathMenu.isSelected()) {
                    tvPathMenu.setTextColor(getResources().getColor(R.color.colorWhite));

                    tvMapMenu.setSelected(tvPathMenu.isSelected());
                    tvMapMenu.setTextColor(getResources().getColor(R.color.theme_color));

                    tvPathMenu.setSelected(!tvPathMenu.isSelected());
                    switchPages(0);

                }
                break;
            case R.id.tv_map_menu:
                // Mirror of the path branch: tapping the map tab while the path tab is selected
                // makes the map tab white and selected, unselects the path tab and gives it the
                // theme colour, then shows page 1.
                if (!tvMapMenu.isSelected()) {

                    tvPathMenu.setSelected(tvMapMenu.isSelected());
                    tvMapMenu.setTextColor(getResources().getColor(R.color.colorWhite));

                    tvMapMenu.setSelected(!tvMapMenu.isSelected());
                    tvPathMenu.setTextColor(getResources().getColor(R.color.theme_color));
                    switchPages(1);

                }
                break;
        }
    }

    /**
     * Hides every added page except index, then shows the chosen one or adds it under
     * track_detail_page_<index>, the tag that initViews searches for.
     */
    private void switchPages(int index) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        int count = mFragments.size();
        for (int i = 0; i < count; i++) {

            if (i != index) {
                Fragment fragment = mFragments.get(i);
                if (fragment.isAdded()) {
                    fragmentTransaction.hide(fragment);
                }
            }
        }
        Fragment fragment = mFragments.get(index);
        if (fragment.isAdded()) {
            fragmentTransaction.show(fragment);
        } else {
            fragmentTransaction.add(R.id.track_detailfragment, fragment, "track_detail_page_" + index);
        }
        // Allowing state loss keeps a late tab switch from throwing, but such a switch may not
        // survive recreation.
        fragmentTransaction.commitAllowingStateLoss();
    }


}
