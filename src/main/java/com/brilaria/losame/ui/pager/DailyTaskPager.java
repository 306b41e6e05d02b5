/*
 * Supplies a pager page inflated from the daily task layout, binding no per-position data.
 */
package com.brilaria.losame.ui.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.brilaria.losame.R;

public class DailyTaskPager extends BaseTsPager {

    public DailyTaskPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater inflater) {
        // With a null parent, the layout root's own layout parameters are not applied.
        return inflater.inflate(R.layout.pager_daily_task, null);
    }

    @Override
    public <DATA> void initData(int position, DATA data) {
    }
}
