/*
 * Shows a centered agreement dialog that cannot be cancelled. Its two links fetch agreement text
 * from the server and open it in HtmlActivity. Its agree and disagree buttons dismiss it and then
 * call the host. The host context is cast to AgreeDilogListener in onAttach and released in
 * onDetach, so the callbacks work only between those two calls.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.inter.AgreeDilogListener;
import com.brilaria.losame.ui.activity.HtmlActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 用户协议和隐私政策的同意弹框。宿主 Activity 实现 AgreeDilogListener：同意回调 agree()，不同意回调 exit()。
 */
public class AgreeDialogFragment extends DialogFragment {
    /**
     * Host callback. It is non-null only between onAttach and onDetach.
     */
    private AgreeDilogListener mListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the attaching context does not implement AgreeDilogListener, this cast throws
        // ClassCastException and the fragment cannot attach.
        mListener = (AgreeDilogListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Base_AlertDialog);
        // With cancelable set to false, a back press or an outside touch does not close the
        // dialog, so the user has to choose agree or disagree.
        setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_agree_dialog, container, false);
        // The window being sized comes from getDialog(), so the fragment has to be shown as a
        // dialog, not placed in a container.
        Window window = getDialog().getWindow();
        if (window != null) {
            // With MATCH_PARENT width, 80 px of left and right padding on the decor view leaves an
            // 80 px margin on each side of the content.
            window.getDecorView().setPadding(80, 0, 80, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
        view.findViewById(R.id.tv_register).setOnClickListener(v -> openAgreement("hyzcxy", "用户注册协议"));
        view.findViewById(R.id.tv_privacy).setOnClickListener(v -> openAgreement("hyysxy", "用户隐私政策"));
        view.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // The dialog is dismissed first, so it is already gone when the host's agree() or
            // exit() runs.
            dismiss();
            mListener.agree();
        });
        view.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dismiss();
            mListener.exit();
        });
        return view;
    }

    /**
     * 获取协议内容并打开
     *
     * @param identity hyzcxy=用户注册协议，hyysxy=隐私协议
     */
    private void openAgreement(String identity, String title) {
        // identity selects which agreement the server returns. The content field of the response
        // is handed to HtmlActivity as its link extra, under the title passed in.
        Map<String, String> map = new HashMap<>();
        map.put("identity", identity);
        ApiService.POST_SERVICE_DATA(getActivity(), "https://app.example/api/protocol/content", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // The response can arrive after the fragment has left its activity. With no
                // activity to start HtmlActivity from, the result is dropped.
                if (getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), HtmlActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("link", data.optString("content"));
                startActivity(intent);
            }

            @Override
            public void requestFailure(int code, String msg) {
                if (getActivity() == null) {
                    return;
                }
                // When the server gives no message, or an empty one, a fixed Chinese message
                // saying the agreement could not be fetched is shown instead.
                Toast.makeText(getActivity(), msg != null && !msg.isEmpty() ? msg : "获取协议失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }
}
