/*
 * Shows a centred, non-cancellable dialog with a message taken from newInstance and two buttons.
 * bt_yes calls the parent fragment's onVipYes and then dismisses the dialog, while bt_no only
 * dismisses it. In onCreate the style is set and the message read. onCreateView inflates the
 * layout, sizes the window and binds views, and onActivityCreated puts the message in the
 * TextView. It must be shown as a child of a fragment that implements OnVipListener, because
 * onAttach throws otherwise.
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

import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.utils.DensityUtil;

public class VipHintFragment extends DialogFragment {

    @BindView(R.id.tv_msg)
    TextView tvMsg;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Set in onAttach and cleared in onDetach, so it is only usable while the dialog is attached.
     */
    private OnVipListener mListener;

    /**
     * Null when there are no arguments, and the message view then shows no text.
     */
    private String mStr;

    public VipHintFragment() {
        // Required empty public constructor
    }

    /** * Use this factory method to create a new instance of this fragment using the provided parameters. * * @param param1 Parameter 1. * @return A new instance of fragment VipHintFragment. */
    public static VipHintFragment newInstance(String param1) {
        VipHintFragment fragment = new VipHintFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate.
        setStyle(STYLE_NO_TITLE, R.style.Base_AlertDialog);
        if (getArguments() != null) {
            mStr = getArguments().getString(ARG_PARAM1);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_vip_hint, container, false);
        // Relies on the dialog already existing, as it does when the fragment is shown as a
        // dialog.
        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {

            WindowManager.LayoutParams lp;
            // The result of DensityUtil.dip2px for 35 pads both sides of the decor view; with a
            // MATCH_PARENT width, a value of 105 leaves the content 105 px in from each screen
            // edge.
            int x = DensityUtil.dip2px(App.getAppContext(),35);
            dialogWindow.getDecorView().setPadding(x,0,x,0);
            lp = dialogWindow.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;

            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

            dialogWindow.setAttributes(lp);
            // setCancelable(false) also stops the back key from dismissing the dialog; both calls
            // are skipped if the window is null.
            setCancelable(false);//设置点击空白处不消失
            getDialog().setCanceledOnTouchOutside(false);
        }
        // Fills tvMsg, which initView later reads.
        ButterKnife.bind(this, view);
        return view;

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so tvMsg is already bound.
        initView();
    }

    private void initView() {
        tvMsg.setText(mStr);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener comes from the parent fragment, not the hosting activity.
        Fragment mFragment = getParentFragment();
        if (mFragment instanceof OnVipListener) {
            mListener = (OnVipListener) getParentFragment();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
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
                // The parent is notified before the dialog is dismissed.
                mListener.onVipYes();
                dismiss();
                break;
        }
    }

    /**
     * Implemented by the parent fragment, which onAttach requires.
     */
    public interface OnVipListener {
        void onVipYes();
    }
}
