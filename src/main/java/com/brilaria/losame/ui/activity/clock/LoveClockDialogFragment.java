/*
 * A dialog without a title bar whose main button sends the dialog's description text as the
 * check-in content and then closes at once; the close icon only dismisses. The request uses the
 * token saved in preferences. On success it toasts the server message and posts 0 on the "10003"
 * LiveEventBus channel; on failure it only toasts. The callbacks touch no view of this fragment,
 * so they still run their toasts and post after it has closed.
 */
package com.brilaria.losame.ui.activity.clock;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The "say love" check-in prompt the task lists show once /say/judgeclock allows it: its text is
 * sent as the check-in, then the task lists reload ("10003").
 */
public class LoveClockDialogFragment extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog's title bar, and dialog_lhp supplies the window style.
        setStyle(STYLE_NO_TITLE, R.style.dialog_lhp);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_love_clock_dialog, container, false);
        TextView mTvDesc = view.findViewById(R.id.tv_desc);
        ImageView mIvBt = view.findViewById(R.id.iv_bt);
        ImageView mIvClose = view.findViewById(R.id.iv_close);
        mIvBt.setOnClickListener(v -> {
            // The request is started before dismiss, while getActivity() still returns the host
            // activity that POST_SERVICE receives.
            clockLove(mTvDesc.getText().toString());
            dismiss();
        });
        mIvClose.setOnClickListener(v -> dismiss());
        return view;
    }

    private void clockLove(String content) {
        Map<String, String> map = new HashMap<>();
        map.put("token", SpfUtils.getString("token"));
        map.put("content", content);
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/v1/say/clock", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                ToastUtils.showToast(msg);
                // The value 0 carries nothing from the reply; posting it only signals that a
                // check-in succeeded.
                LiveEventBus.get().with("10003").post(0);
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }
}
