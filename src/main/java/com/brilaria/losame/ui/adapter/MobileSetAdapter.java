/*
 * Pager adapter that shows a list of prebuilt pager views in order, with optional titles set
 * through setTitle. Whether views are added to and removed from the container depends on whether
 * titles are set.
 */
package com.brilaria.losame.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.brilaria.losame.ui.pager.BaseTsPager;

import java.util.List;

public class MobileSetAdapter extends PagerAdapter {
  private List<BaseTsPager> basePagers;
  private String[] strings;

  public MobileSetAdapter(List<BaseTsPager> basePagers) {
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

      // Without titles each page view is added when requested. With titles, views are only added
      // while the container has fewer children than there are titles, and any exception thrown
      // while adding is ignored.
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

      // Pages are detached only when no titles are set and there are more than three pagers;
      // otherwise a view stays in the container once added.
      if (basePagers.size() > 3) {
        container.removeView((View) object);
      }
    }
  }

  @Override
  public CharSequence getPageTitle(int position) {
    // Titles are indexed by position, so the title array must be at least as long as the pager
    // list.
    return strings != null ? strings[position] : super.getPageTitle(position);
  }

  public void setTitle(String[] ziMuList) {
    this.strings = ziMuList;
  }
}
