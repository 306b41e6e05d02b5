/*
 * Shows a title and a text in a titleless dialog with a close icon. newInstance puts both strings
 * in the arguments, and onCreateView binds the views with ButterKnife and copies the strings in.
 */
package com.brilaria.losame.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilaria.losame.R;

/**
 * 温馨提示：标题和一段说明文字，右上角关闭。
 */
public class HintFragment extends DialogFragment {
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_str)
    TextView tvStr;
    /**
     * Argument keys: param1 holds the title and param2 holds the content text.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public static HintFragment newInstance(String title, String content) {
        HintFragment fragment = new HintFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, title);
        args.putString(ARG_PARAM2, content);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hint, container, false);
        ButterKnife.bind(this, view);
        // Without arguments, for example when the fragment is made with the plain constructor, the
        // layout's own texts stay unchanged.
        if (getArguments() != null) {
            title.setText(getArguments().getString(ARG_PARAM1));
            tvStr.setText(getArguments().getString(ARG_PARAM2));
        }
        return view;
    }

    /**
     * ButterKnife binds this to the close icon, and a tap dismisses the dialog.
     */
    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
