/*
 * Shows a two-button prompt whose texts come from the arguments, each falling back to a built-in
 * text. onAttach takes the listener from the parent fragment, or from the context when there is no
 * parent, and onDetach drops it. Confirm notifies the listener if one was found and then
 * dismisses; cancel only dismisses.
 */
package com.brilaria.losame.ui.activity.vip;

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
 * The "needs VIP" / "add your partner" prompt. Its confirm calls onVipAdd() of the parent fragment
 * or, when there is none, of the host activity; the host decides where that leads.
 */
public class VipAddDialogFragment extends DialogFragment {
    /**
     * Argument keys written by newInstance and read in onCreateView.
     */
    private static final String STR = "param2";
    private static final String SURE = "param3";
    private static final String CANCEL = "param4";

    private OnFragmentInteractionListener mListener;

    public VipAddDialogFragment() {
        // Required empty public constructor
    }

    public static VipAddDialogFragment newInstance(int type, String str, String sure, String cancel) {
        VipAddDialogFragment fragment = new VipAddDialogFragment();
        Bundle args = new Bundle();
        args.putString(STR, str);
        args.putString(SURE, sure);
        args.putString(CANCEL, cancel);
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
        // Missing arguments fall back to an empty Bundle, so all three defaults apply.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tv_msg)).setText(args.getString(STR, getString(R.string.hint_vip_str)));
        TextView btYes = view.findViewById(R.id.bt_yes);
        btYes.setText(args.getString(SURE, "去开通"));
        TextView btNo = view.findViewById(R.id.bt_no);
        btNo.setText(args.getString(CANCEL, "取消"));
        btNo.setOnClickListener(v -> dismiss());
        btYes.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onVipAdd();
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // A parent fragment takes precedence; if the chosen host does not implement the interface,
        // mListener stays null and confirm just closes the dialog.
        Object host = fragment != null ? fragment : context;
        if (host instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) host;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the dialog no longer holds the host after detaching.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onVipAdd();
    }
}
