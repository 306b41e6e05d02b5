/*
 * Puts three pager objects in a ViewPager with a sliding tab strip and tells each page to start
 * loading when it is selected. The first page is started directly, because setting the adapter
 * does not fire onPageSelected for position 0. The same list feeds the adapter and the offscreen
 * limit, and onDestroyView destroys every page in it.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.ui.adapter.MyAttendGambitAdapter;
import com.brilaria.losame.ui.pager.AttentionDetailsPager;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.CommunityHotPager;
import com.brilaria.losame.ui.pager.CommunityPager;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 社区: the square (followed and recommended topics with the articles), the recommended articles
 * and the followed users' articles, one page each; a page loads when it is first shown.
 */
public class LoversSquareFragment extends BaseFragment {
    /**
     * Tab titles, in the same order as the pagers added to mBasePagers, so title index and page
     * index line up.
     */
    private final String[] mTitles = new String[]{"广场", "推荐", "关注"};
    private List<BaseTsPager> mBasePagers;

    @Override
    public int getContentView() {
        return R.layout.fragment_lovers_square;
    }

    @Override
    public void onFragmentCreated(View view) {
        SlidingTabLayout tabLayout = view.findViewById(R.id.tab_lovers_square);
        ViewPager viewPager = view.findViewById(R.id.vp_lovers_square);
        mBasePagers = new ArrayList<>();
        mBasePagers.add(new CommunityPager(getActivity(), getChildFragmentManager()));
        mBasePagers.add(new CommunityHotPager(getActivity()));
        mBasePagers.add(new AttentionDetailsPager(getActivity()));
        viewPager.setAdapter(new MyAttendGambitAdapter(mBasePagers));
        // The offscreen limit equals the page count, 3, so no page is torn down while switching
        // tabs. Selecting a tab again reuses the same pager object.
        viewPager.setOffscreenPageLimit(mBasePagers.size());
        tabLayout.setViewPager(viewPager, mTitles);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Called on every selection, including a return to a tab already shown.
                mBasePagers.get(position).startLoading();
            }
        });
        mBasePagers.get(0).startLoading();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Each pager gets onDestroy when the view goes away. If the view is created again,
        // onFragmentCreated builds a fresh list.
        for (BaseTsPager pager : mBasePagers) {
            pager.onDestroy();
        }
    }
}
