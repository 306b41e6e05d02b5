/*
 * Pages a list of BaseTsPager objects in a ViewPager under a fixed two-entry title array, and each
 * page's view is its pager's getView(). While that array is non-empty, instantiateItem adds views
 * only until the container holds as many children as there are titles. destroyItem then removes
 * nothing, so added views stay attached and are reused. Page titles are looked up by position in
 * the array.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

public class GambitDetailHomeAdapter extends PagerAdapter {
    private List<BaseTsPager> basePagers;
    String[] strings = {"热门", "最新"};

    public GambitDetailHomeAdapter(List<BaseTsPager> basePagers) {
        this.basePagers = basePagers;
    }

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Pages are keyed by their view itself, because instantiateItem returns getView().
        return view == object;
    }


    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Any exception from addView is swallowed and the view is still returned; an example is a
        // view that already has a parent.
        try {
            if (strings == null || strings.length == 0 || container.getChildCount() < strings.length) {
                container.addView(basePagers.get(position).getView());
            }
        } catch (Exception e) {
        }
        return basePagers.get(position).getView();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // A view is removed only when the titles are null or empty and there are more than three
        // pages.
        if (strings == null || strings.length == 0) {
            if (basePagers.size() > 3) {
                container.removeView((View) object);
            }
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (strings != null) {
            // The position must be a valid index into strings, so only positions 0 and 1 have
            // titles.
            return strings[position];
        } else {
            return super.getPageTitle(position);
        }
    }

}
