/*
 * Edits one line of text in a dialog. newInstance stores the title and the starting text as
 * arguments, and onCreateView fills the title and the field from them. The confirm button passes
 * the trimmed text to the listener before dismissing. The listener is the parent fragment or,
 * without one, the activity; it is resolved on attach and cleared on detach.
 */
package com.brilaria.losame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.brilaria.losame.R;
import com.brilaria.losame.utils.ToastUtils;

/**
 * 修改昵称或备注：newInstance(标题, 原来的文字)，确定后把新文字交给宿主。
 */
public class EditNickFragment extends DialogFragment {
    private static final String TITLE = "param1";
    private static final String NICK = "param2";
    private OnFragmentInteractionListener mListener;

    public static EditNickFragment newInstance(String title, String nick) {
        EditNickFragment fragment = new EditNickFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(NICK, nick);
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
        View view = inflater.inflate(R.layout.fragment_edit_nick, container, false);
        // Missing arguments are replaced by an empty Bundle, so the title and text come back null
        // instead of throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.title)).setText(args.getString(TITLE));
        EditText etNick = view.findViewById(R.id.et_nick);
        etNick.setText(args.getString(NICK));
        view.findViewById(R.id.bt_no).setOnClickListener(v -> dismiss());
        view.findViewById(R.id.bt_yes).setOnClickListener(v -> {
            // Trimmed before the check, so whitespace-only input is refused with a toast and the
            // dialog stays open; the listener receives the trimmed text.
            String nick = etNick.getText().toString().trim();
            if (TextUtils.isEmpty(nick)) {
                ToastUtils.showToast("请输入内容");
                return;
            }
            if (mListener != null) {
                mListener.onFragmentInteraction(nick);
            }
            dismiss();
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment fragment = getParentFragment();
        // The host is cast without a check, so it must implement OnFragmentInteractionListener.
        mListener = (OnFragmentInteractionListener) (fragment != null ? fragment : context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(String text);
    }
}
