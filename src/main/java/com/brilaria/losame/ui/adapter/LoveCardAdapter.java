/*
 * Pages a list of BaseTsPager views, with titles taken by position from a fixed two-entry array.
 * Views are added to the container only while it holds fewer children than there are titles, and
 * destroyItem removes nothing while titles exist, so attached pages stay in the container.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

public class LoveCardAdapter extends PagerAdapter {
    private List<BaseTsPager> basePagers;
    String[] strings = {"秀恩爱", "恋爱证书"};


    public LoveCardAdapter(List<BaseTsPager> listPagers) {
        this.basePagers = listPagers;
    }

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        try {
            // With two titles, a view is added only while the container has 0 or 1 children. Any
            // exception from adding is ignored.
            if (strings == null || strings.length == 0 || container.getChildCount() < strings.length) {
                // 页面未全部添加时才添加视图
                container.addView(basePagers.get(position).getView());
            }

        } catch (Exception e) {
        }
        // The page view itself is the key object, which isViewFromObject checks by identity.
        return basePagers.get(position).getView();

    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The array is non-null with two entries, so this removal branch does not run with the
        // current fields.
        if (strings == null || strings.length == 0) {
            if (basePagers.size() > 3) {
                container.removeView((View) object);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title is read straight from the array by position, so it needs a matching entry for
        // each page.
        return strings != null ? strings[position] : super.getPageTitle(position);
    }

}
