/*
 * Serves a list of BaseTsPager views to a ViewPager, with titles from a fixed two-entry array.
 * While titles exist, instantiateItem adds page views only until the container holds as many
 * children as there are titles, and destroyItem removes nothing. Once added, pages therefore stay
 * attached. isViewFromObject compares identity because each page's own view is returned as its
 * key.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

public class DynamicNewAdapter extends PagerAdapter {

    private List<BaseTsPager> basePagers;

    public DynamicNewAdapter(List<BaseTsPager> basePagers) {
        this.basePagers = basePagers;
    }

    String[] strings = {"关注", "推荐"};

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        try {
            if (strings == null || strings.length == 0) {
                container.addView(basePagers.get(position).getView());
            } else {
                if (container.getChildCount() < strings.length) {
                    container.addView(basePagers.get(position).getView());
                }
            }
        } catch (Exception e) {
        }
        return basePagers.get(position).getView();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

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
            // Indexes the title array directly, so pages beyond the second have no title entry.
            return strings[position];
        }
        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }
}
