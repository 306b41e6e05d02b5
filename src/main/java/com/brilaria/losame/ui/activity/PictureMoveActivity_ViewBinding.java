/*
 * Looks up the picture list and the add-photo row inside a PictureMoveActivity's view tree and
 * stores them in the activity's fields. Taps on the row are passed to the activity's
 * onViewClicked. unbind reverses both steps, and it may run once per binding.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class PictureMoveActivity_ViewBinding extends BaseAllActivity_ViewBinding
{
  private PictureMoveActivity target;
  
  private View view7f09051d;
  
  public PictureMoveActivity_ViewBinding(PictureMoveActivity activity)
  {
    // Binds against the window's decor view, so the activity's content view must already be set;
    // otherwise the required lookups throw.
    this(activity, activity.getWindow().getDecorView());
  }
  
  public PictureMoveActivity_ViewBinding(final PictureMoveActivity target, View view)
  {
    // The parent binds its shared views first, and this class then fills in the activity's own
    // fields.
    super(target, view);
    this.target = target;
    target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.lovers_picture_move_list, "field 'mRecyclerView'", RecyclerView.class);
    // The same view is both a field and the click target, so it is looked up once and cast for the
    // field.
    View clickView = Utils.findRequiredView(view, R.id.rl_add_photo_move, "field 'mRlAddMovePhoto' and method 'onViewClicked'");
    target.mRlAddMovePhoto = Utils.castView(clickView, R.id.rl_add_photo_move, "field 'mRlAddMovePhoto'", RelativeLayout.class);
    // Kept so unbind can remove the listener from this exact view.
    this.view7f09051d = clickView;
    // The debouncing listener ignores a tap that arrives while an earlier one is still being
    // handled, so one quick double tap reaches onViewClicked once.
    clickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.onViewClicked(v);
      }
    });
  }
  
  @Override
  public void unbind()
  {
    PictureMoveActivity target = this.target;
    if (target != null)
    {
      // target is cleared before anything else, so a repeated call takes the throw path below.
      this.target = null;
      target.mRecyclerView = null;
      target.mRlAddMovePhoto = null;
      this.view7f09051d.setOnClickListener(null);
      this.view7f09051d = null;
      super.unbind();
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
