// Stand-in for PagerBottomTabStrip (me.majiajie:pager-bottom-tab-strip:2.3.0X): told when another tab becomes selected.
package me.majiajie.pagerbottomtabstrip.listener;

public interface SimpleTabItemSelectedListener {
    void onSelected(int index, int old);
}
