/*
 * Shows a bind-invitation confirmation for the phone number passed to newInstance, using the
 * shared common dialog layout. Cancel only dismisses; confirm calls the listener, then dismisses.
 * The listener is the parent fragment, or the activity when there is none; it is taken on attach
 * and dropped on detach.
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
 * 确认添加的手机号；确定后回调宿主的 onFragmentInteraction。
 */
public class AddDialogFragment extends DialogFragment {
    /**
     * Key under which newInstance stores the number and onCreateView reads it back.
     */
    private static final String PHONE = "param1";
    private OnFragmentInteractionListener mListener;

    public static AddDialogFragment newInstance(String phone) {
        AddDialogFragment fragment = new AddDialogFragment();
        Bundle args = new Bundle();
        args.putString(PHONE, phone);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_dialog, container, false);
        // Without arguments the message shows an empty number.
        String phone = getArguments() == null ? "" : getArguments().getString(PHONE);
        ((TextView) view.findViewById(R.id.title)).setText("添加另一半");
        ((TextView) view.findViewById(R.id.tv_msg)).setText("确认向 " + phone + " 发送绑定邀请？");
        TextView btNo = view.findViewById(R.id.bt_no);
        TextView btYes = view.findViewById(R.id.bt_yes);
        btNo.setText("取消");
        btYes.setText("确定");
        btNo.setOnClickListener(v -> dismiss());
        btYes.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFragmentInteraction();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // The cast has no check, so the parent fragment, or the activity when there is no parent,
        // must implement OnFragmentInteractionListener.
        mListener = (OnFragmentInteractionListener) (fragment != null ? fragment : context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
