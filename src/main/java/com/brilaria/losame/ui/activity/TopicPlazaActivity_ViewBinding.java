/*
 * ButterKnife binding that fills TopicPlazaActivity's search box and result list fields after the
 * base binding, and clears them again on unbind.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class TopicPlazaActivity_ViewBinding extends BaseAllActivity_ViewBinding {
  private TopicPlazaActivity target;

  public TopicPlazaActivity_ViewBinding(TopicPlazaActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TopicPlazaActivity_ViewBinding(TopicPlazaActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the view is missing or is not of the given type, and names the field in the
    // message.
    target.mEdTopicSearch = Utils.findRequiredViewAsType(source, R.id.topic_search, "field 'mEdTopicSearch'", AutoCompleteTextView.class);
    target.mRvGambitSearch = Utils.findRequiredViewAsType(source, R.id.gambit_search_list, "field 'mRvGambitSearch'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    TopicPlazaActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdTopicSearch = null;
    target.mRvGambitSearch = null;

    super.unbind();
  }
}
