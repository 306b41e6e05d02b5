/*
 * Hosts two track pages in one container and lets the user switch between them with two menu tabs.
 * initViews fills mFragments with a TrackHisFragment at index 0 and a TrackFragment at index 1,
 * then shows page 0. If the fragment manager already holds a page under the matching tag, that
 * fragment is reused instead. Tab clicks in onViewClicked swap the selected state and colours of
 * the two tabs, then call switchPages, which hides the other page and shows or adds the chosen
 * one. The back icon finishes the activity and the hint icon opens a dialog fragment.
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
import com.brilaria.losame.ui.fragment.HintFragment;
import com.brilaria.losame.ui.fragment.TrackFragment;
import com.brilaria.losame.ui.fragment.TrackHisFragment;

import java.util.ArrayList;
import java.util.List;

public class TrackActivity extends BaseActivity {

    @BindView(R.id.tv_his_menu)
    TextView tvHisMenu;
    @BindView(R.id.tv_me_menu)
    TextView tvMeMenu;
    @BindView(R.id.track_fragment)
    FrameLayout trackFragment;
    @BindView(R.id.mTitle)
    TextView mTitle;

    /**
     * Pages in tab order. The list index is both the value passed to switchPages and the suffix of
     * the fragment tag, so position 0 must stay the TrackHisFragment page and position 1 the
     * TrackFragment page.
     */
    private List<Fragment> mFragments = new ArrayList<>();

    @Override
    protected int getContentResId() {
        return R.layout.activity_track;
    }

    @Override
    protected void onUIReady() {
        // Marks the left tab selected to match page 0 shown by initViews, so a first click on that
        // tab is ignored by the isSelected check in onViewClicked.
        tvHisMenu.setSelected(true);
        mTitle.setText("活动轨迹");
    }

    @Override
    public void initViews() {
        // Looking up the tag first means a fragment the manager restored after the activity was
        // recreated is reused, not added a second time to the container. The tag must match the
        // one switchPages builds.
        Fragment hisPage = getSupportFragmentManager().findFragmentByTag("track_page_0");
        mFragments.add(hisPage != null ? hisPage : TrackHisFragment.newInstance(1));
        Fragment mePage = getSupportFragmentManager().findFragmentByTag("track_page_1");
        mFragments.add(mePage != null ? mePage : TrackFragment.newInstance(0));
        switchPages(0);
    }


    @OnClick({R.id.iv_back, R.id.iv_hint, R.id.tv_his_menu, R.id.tv_me_menu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_hint:
                // The hint text comes from a string resource and is shown in a dialog fragment
                // tagged trackhint.
                String content = getString(R.string.track_hint_str);
                HintFragment hintFragment = HintFragment.newInstance("温馨提示", content.toString());
                hintFragment.show(getSupportFragmentManager(), "trackhint");

                break;
            case R.id.tv_his_menu:
                // A click on the tab that is already selected does nothing. Example: with the
                // right tab selected, the left tab turns white, the right tab becomes unselected
                // and theme-coloured, the left tab becomes selected, and page 0 is shown.
                if (!tvHisMenu.isSelected()) {
                    tvHisMenu.setTextColor(getResources().getColor(R.color.colorWhite));

                    // tvHisMenu is unselected inside this branch, so copying its state unselects
                    // the other tab. This must happen before the next line flips tvHisMenu itself.
                    tvMeMenu.setSelected(tvHisMenu.isSelected());
                    tvMeMenu.setTextColor(getResources().getColor(R.color.theme_color));

                    tvHisMenu.setSelected(!tvHisMenu.isSelected());
                    switchPages(0);

                }
                break;
            case R.id.tv_me_menu:
                if (!tvMeMenu.isSelected()) {

                    tvHisMenu.setSelected(tvMeMenu.isSelected());
                    tvMeMenu.setTextColor(getResources().getColor(R.color.colorWhite));

                    tvMeMenu.setSelected(!tvMeMenu.isSelected());
                    tvHisMenu.setTextColor(getResources().getColor(R.color.theme_color));
                    switchPages(1);

                }
                break;
        }
    }

    /**
     * Builds one transaction that hides every added page other than index, then shows the target
     * if it is already added or adds it with tag track_page_<index>. Pages never visited are left
     * alone, so each fragment is added only on its first visit.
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
            fragmentTransaction.add(R.id.track_fragment, fragment, "track_page_" + index);
        }
        // commitAllowingStateLoss lets a switch go through even after the activity state is saved,
        // at the cost that such a switch may not be restored.
        fragmentTransaction.commitAllowingStateLoss();
    }


}
