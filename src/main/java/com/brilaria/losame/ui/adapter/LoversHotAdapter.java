/*
 * Pager adapter that presents a caller-supplied list of BaseTsPager pages as tabs, keyed by each
 * page's view. instantiateItem attaches the view and isViewFromObject compares by identity.
 * getPageTitle reads a fixed two-entry title array by position.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

public class LoversHotAdapter extends PagerAdapter {
    String[] strings = {"当前榜单","历史榜单"};
    private List<BaseTsPager> basePagers;

    public LoversHotAdapter(List<BaseTsPager> basePagers) {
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
            // Attaches the view only while the container has fewer children than titles, capping
            // attached views at two; the returned key is the page's view regardless.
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
