/*
 * Binds the password screen's container and its hint text to the activity's fields and nulls them
 * on unbind; there are no click handlers to attach or remove.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class PowerOnPwdSetActivity_ViewBinding extends BaseAllActivity_ViewBinding
{
  private PowerOnPwdSetActivity target;
  
  public PowerOnPwdSetActivity_ViewBinding(PowerOnPwdSetActivity activity)
  {
    // Binds against the decor view, so the content view must be set before this runs.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public PowerOnPwdSetActivity_ViewBinding(PowerOnPwdSetActivity target, View view)
  {
    super(target, view);
    this.target = target;
    target.rlLayout = Utils.findRequiredViewAsType(view, R.id.rl_layout, "field 'rlLayout'", RelativeLayout.class);
    target.mTvAffirmPwd = Utils.findRequiredViewAsType(view, R.id.tv_affirm_pwd, "field 'mTvAffirmPwd'", TextView.class);
  }
  
  @Override
  public void unbind()
  {
    PowerOnPwdSetActivity target = this.target;
    if (target != null)
    {
      // target is cleared first; a second call finds null and throws.
      this.target = null;
      target.rlLayout = null;
      target.mTvAffirmPwd = null;
      super.unbind();
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
