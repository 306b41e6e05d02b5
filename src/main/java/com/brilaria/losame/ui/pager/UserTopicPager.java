/*
 * Feeds a fixed list of BaseTsPager views to a ViewPager, titled from the single entry in strings.
 * instantiateItem adds a page's view only while the container holds fewer children than there are
 * titles, and returns that view, which isViewFromObject matches by identity.
 */
package com.brilaria.losame.ui.pager;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class UserTopicPager extends PagerAdapter {


    String[] strings ={"贴子"};
    private List<BaseTsPager> basePagers;

    public UserTopicPager(List<BaseTsPager> pagers) {

        basePagers = pagers;
    }


    @Override
    public int getCount() {
        return basePagers.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        try {
            // With one title, a view is attached only while the container is empty; later calls
            // just return the view.
            if(strings == null ||strings.length == 0 ||container.getChildCount() < strings.length){

                container.addView(basePagers.get(position).getView());
            }
        }catch (Exception e){

        }


        return basePagers.get(position).getView();

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // With strings non-empty, as here, views stay in the container; removal happens only with
        // no titles and more than three pages.
        if(strings == null ||strings.length == 0 ){

            if(basePagers.size() > 3){
                container.removeView((View) object);
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(strings != null){
            return strings[position];
        }

        return super.getPageTitle(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }


}
