/*
 * Fills the shared common dialog layout with the invite message from resources and two buttons.
 * Cancel only dismisses; confirm calls the listener and then dismisses. The listener is chosen on
 * attach and dropped on detach.
 */
package com.brilaria.losame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brilaria.losame.R;

/**
 * The "no partner yet" prompt. Its confirm calls onAddHalfInteraction() of the parent fragment or,
 * when there is none, of the host activity, which opens the partner binding.
 */
public class InviteDialogFragment extends DialogFragment {
    private OnInviteListener mListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_dialog, container, false);
        ((TextView) view.findViewById(R.id.tv_msg)).setText(R.string.dialog_invite);
        TextView btYes = view.findViewById(R.id.bt_yes);
        // Button texts are set here because the common layout is shared with other dialogs such as
        // AddDialogFragment.
        btYes.setText("去添加");
        TextView btNo = view.findViewById(R.id.bt_no);
        btNo.setText("取消");
        btNo.setOnClickListener(v -> dismiss());
        btYes.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onAddHalfInteraction();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // Checked with instanceof, so a host without OnInviteListener leaves confirm as a plain
        // dismiss.
        Object host = fragment != null ? fragment : context;
        if (host instanceof OnInviteListener) {
            mListener = (OnInviteListener) host;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnInviteListener {
        void onAddHalfInteraction();
    }
}
