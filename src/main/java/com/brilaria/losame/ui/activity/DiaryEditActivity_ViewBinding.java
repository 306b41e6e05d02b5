/*
 * Connects DiaryEditActivity to its layout. It looks up the required views, stores them in the
 * activity's fields and routes clicks on the publish button and the back view to onViewClicked.
 * unbind reverses this by clearing the fields and listeners, and it may run only once per binding.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;

public class DiaryEditActivity_ViewBinding extends BaseAllActivity_ViewBinding {
    private DiaryEditActivity target;
    private View mIssueView;
    private View backView;

    public DiaryEditActivity_ViewBinding(DiaryEditActivity target) {
        // Binding runs against the window's decor view, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DiaryEditActivity_ViewBinding(DiaryEditActivity activity, View source) {
        super(activity, source);
        this.target = activity;

        // findRequiredViewAsType fails if the id is missing or the view has another type, and it
        // names the field in its message.
        activity.etStr = Utils.findRequiredViewAsType(source, R.id.et_str, "field 'etStr'", EditText.class);
        activity.mCbLocation = Utils.findRequiredViewAsType(source, R.id.cb_diary_location, "field 'mCbLocation'", CheckBox.class);
        activity.mCbWhoLook = Utils.findRequiredViewAsType(source, R.id.cb_who_look, "field 'mCbWhoLook'", CheckBox.class);
        activity.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.mIssue, "field 'mIssue' and method 'onViewClicked'");
        activity.mIssue = Utils.castView(view, R.id.mIssue, "field 'mIssue'", SuperButton.class);
        mIssueView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double
        // tap on publish reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        DiaryEditActivity target = this.target;
        // A second unbind throws, because the first call sets target to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etStr = null;
        target.mCbLocation = null;
        target.mCbWhoLook = null;
        target.mRecycler = null;
        target.mIssue = null;
        // Listeners are removed through the kept view references so that the views no longer call
        // back into the activity.
        mIssueView.setOnClickListener(null);
        mIssueView = null;
        backView.setOnClickListener(null);
        backView = null;

        super.unbind();
    }
}
