/*
 * Pager adapter that shows a caller-supplied list of BaseTsPager pages as tabs, using the page's
 * own view as the key the pager tracks. instantiateItem attaches that view, isViewFromObject
 * matches it back by identity, and getPageTitle names each tab from a fixed two-entry title array
 * indexed by position.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

public class LoversGradeAdapter extends PagerAdapter {
    String[] strings = {"情侣等级","恩爱榜单"};
    private List<BaseTsPager> basePagers;

    public LoversGradeAdapter(List<BaseTsPager> basePagers) {
        this.basePagers = basePagers;
    }

    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object // 唯一标记
            object) {
        return view==object;
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        try {
            // The view is added only while the container holds fewer children than there are
            // titles, so at most two views are attached here; the page's view is returned as its
            // key either way.
            if(strings==null||strings.length==0||container.getChildCount()<strings.length){
                container.addView(basePagers.get(position).getView());
            }

        }catch (Exception e){

        }

        return basePagers.get(position).getView();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if(strings==null||strings.length==0){
            if(basePagers.size()>3){
                container.removeView((View) object);
            }
        }

    }
    @Override
    public CharSequence getPageTitle(int position) {
        if(strings!=null){
            return strings[position];
        }
        return super.getPageTitle(position);
    }
}
