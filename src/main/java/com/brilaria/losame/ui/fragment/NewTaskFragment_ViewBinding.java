/*
 * Connects NewTaskFragment's three view fields to the views with ids refresh_head, rl_View and
 * srl_list_refresh inside the given root, and sets them back to null on unbind. The constructor
 * does every lookup at once and throws if an id is missing or the view has another type. unbind
 * may run only once, because a second call throws IllegalStateException.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;

public class NewTaskFragment_ViewBinding implements Unbinder {
  private NewTaskFragment target;

  public NewTaskFragment_ViewBinding(NewTaskFragment target, View source) {
    this.target = target;

    target.mRefreshData = Utils.findRequiredViewAsType(source, R.id.refresh_head, "field 'mRefreshData'", ClassicsHeader.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_list_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewTaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshData = null;
    target.mRecyclerView = null;
    target.mSmartRefreshLayout = null;
  }
}
