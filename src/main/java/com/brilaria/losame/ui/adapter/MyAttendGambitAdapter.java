/*
 * Pager adapter for the user's own topic tabs: posted, commented and liked, each backed by a
 * prebuilt pager view. Its add, remove and title logic matches the title-driven paths of the
 * general pager adapter.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

/**
 * 我的话题
 */
public class MyAttendGambitAdapter extends PagerAdapter {
    private List<BaseTsPager> basePagers;
    /**
     * Because this array starts with three entries, instantiateItem adds views only while the
     * container holds fewer than three children. For the same reason, destroyItem never removes a
     * view.
     */
    String[] strings = new String[]{"我发布的", "我评论的", "我赞过的"};

    public MyAttendGambitAdapter(List<BaseTsPager> basePagers) {
        this.basePagers = basePagers;
    }

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        try {

            if (strings == null || (strings.length == 0)) {

                container.addView(basePagers.get(position).getView());
            } else if (container.getChildCount() < strings.length) {
                container.addView(basePagers.get(position).getView());
            }
        } catch (Exception ex) {
        }
        return basePagers.get(position).getView();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (strings == null || (strings.length == 0)) {

            if (basePagers.size() > 3) {
                container.removeView((View) object);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The titles are indexed by position, so a pager list with more than three entries would
        // run past the end of this array.
        return strings != null ? strings[position] : super.getPageTitle(position);
    }

}
