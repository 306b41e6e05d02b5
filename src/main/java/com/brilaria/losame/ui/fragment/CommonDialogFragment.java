/*
 * Shows a centred, non-cancelable confirm dialog whose title, message and two button labels come
 * from string arguments. newInstance packs the four strings into the arguments and onCreate reads
 * them back. onCreateView inflates the layout, sizes the window and binds the views, and
 * onActivityCreated then copies the strings into those views, so the text is set only after
 * binding. onAttach picks the listener from the parent fragment or the host; the confirm button
 * notifies it before dismissing, while the cancel button only dismisses.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilaria.losame.R;

public class CommonDialogFragment extends DialogFragment {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.bt_no)
    TextView btNo;
    @BindView(R.id.bt_yes)
    TextView btYes;

    /**
     * Argument keys; each holds one of the newInstance strings and is read back under the same key
     * in onCreate.
     */
    private static final String TITLE = "param1";
    private static final String STR = "param2";
    private static final String SURE = "param3";
    private static final String CANCEL = "param4";
    private String mTitle;
    private String mMsg;
    private String mSure;
    private String mCancel;

    /**
     * Set in onAttach and cleared in onDetach, so it holds a value only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;


    public CommonDialogFragment() {
        // Required empty public constructor
    }

    /**
     * Arguments are, in order, title, message, confirm-button text and cancel-button text; the
     * third one ends up on btYes. Passing them through arguments keeps the strings when the
     * framework recreates the fragment through the empty constructor.
     */
    public static CommonDialogFragment newInstance(String alt, String str, String cpScore, String cancel) {
        CommonDialogFragment fragment = new CommonDialogFragment();
        Bundle args = new Bundle();
        args.putString(TITLE, alt);
        args.putString(STR, str);
        args.putString(SURE, cpScore);
        args.putString(CANCEL, cancel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the framework title bar, since the layout has its own title view.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
        if (getArguments() != null) {
            mTitle = getArguments().getString(TITLE);
            mMsg = getArguments().getString(STR);
            mSure = getArguments().getString(SURE);
            mCancel = getArguments().getString(CANCEL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_common_dialog, container, false);
        Window window = getDialog().getWindow();
        if (window != null) {
            // Pads the decor view 100 px on each side so the full-width window still leaves a
            // margin.
            window.getDecorView().setPadding(100, 0, 100, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // Back press and outside taps cannot close the dialog; only the two buttons do.
            setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        /*- 判断当前DialogFragment是否是ChildFragment-*/
        Fragment fragment = getParentFragment();
        if (null != fragment) { //如果是ChildFragment, 要求父Fragment实现Interface
            // Throws ClassCastException if the parent fragment does not implement the listener.
            mListener = (OnFragmentInteractionListener) fragment;
        } else { //如果是DialogFragment, 要求Activity实现Interface
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the bound views exist when initView sets their text.
        initView();
    }

    private void initView() {
        title.setText(mTitle);
        tvMsg.setText(mMsg);
        btNo.setText(mCancel);
        btYes.setText(mSure);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick({R.id.bt_no, R.id.bt_yes})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_no:
                dismiss();
                break;
            case R.id.bt_yes:
                // The listener is notified before dismiss, while mListener is still set.
                mListener.onFragmentInteraction();
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the parent fragment or, if there is none, by the host
     * activity to be told when the confirm button is clicked.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }
}
