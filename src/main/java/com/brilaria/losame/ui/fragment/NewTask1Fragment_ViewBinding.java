/*
 * Sets the fragment's RecyclerView field from its root view. unbind clears the field and drops the
 * target, and a second unbind throws IllegalStateException.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class NewTask1Fragment_ViewBinding implements Unbinder {
  private NewTask1Fragment target;

  public NewTask1Fragment_ViewBinding(NewTask1Fragment target, View source) {
    this.target = target;

    // Throws if R.id.rl_View is missing or is not a RecyclerView. The message string names the
    // field for that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rl_View, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    NewTask1Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
