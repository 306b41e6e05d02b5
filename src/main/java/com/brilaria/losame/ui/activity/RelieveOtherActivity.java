/*
 * Lets the user pick a reason and confirm ending the pairing with the other account. Tapping any
 * of the four rows checks its box and unchecks the other three. Submit opens a confirmation
 * dialog, and confirming it calls onFragmentInteraction, which posts the session token to the
 * server. On success the stored user info is blanked, lovers_flag becomes "1", an Update event
 * goes out on EventBus, and the activity returns result code 105 to its caller before closing.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.Update;
import com.brilaria.losame.ui.fragment.CommonDialogFragment;
import com.brilaria.losame.utils.SpfUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class RelieveOtherActivity extends BaseActivity implements CommonDialogFragment.OnFragmentInteractionListener {
    /**
     * Result code passed to setResult on success, so the caller can tell that the relation was
     * removed.
     */
    private static final int UPDATE_CODE = 105;
    @BindView(R.id.mCheckBox1)
    CheckBox mCheckBox1;
    @BindView(R.id.mCheckBox2)
    CheckBox mCheckBox2;
    @BindView(R.id.mCheckBox3)
    CheckBox mCheckBox3;
    @BindView(R.id.mCheckBox4)
    CheckBox mCheckBox4;
    @BindView(R.id.mTitle)
    TextView mTitle;

    @Override
    protected int getContentResId() {
        return R.layout.activity_relieve_other;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("解除原因");
    }

    @Override
    public void initViews() {
        setListener();
    }

    @OnClick({R.id.iv_back, R.id.layout1, R.id.layout2, R.id.layout3, R.id.layout4, R.id.ll_go_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The rows act as a hand-built single-choice group: exactly one box is checked after
            // any row click, and the boxes start however the layout defines them.
            case R.id.layout1:
                mCheckBox1.setChecked(true);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                break;
            case R.id.layout2:
                mCheckBox2.setChecked(true);
                mCheckBox1.setChecked(false);
                mCheckBox3.setChecked(false);
                mCheckBox4.setChecked(false);
                break;
            case R.id.layout3:
                mCheckBox3.setChecked(true);
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox4.setChecked(false);
                break;
            case R.id.layout4:
                mCheckBox4.setChecked(true);
                mCheckBox1.setChecked(false);
                mCheckBox2.setChecked(false);
                mCheckBox3.setChecked(false);
                break;
            case R.id.ll_go_submit:
                // Nothing is deleted here; the request starts only when the dialog reports back
                // through onFragmentInteraction.
                CommonDialogFragment.newInstance("解除绑定", "解除绑定后双方账号信息即刻删除？", "确认解除", "再想想").show(getSupportFragmentManager(), "delete");
                break;
        }
    }


    /**
     * The selected reason is not part of the request; only the token is sent.
     */
    private void relieveRelation() {
        // The progress indicator shown here is dismissed in the Finish callback.
        showHD();
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        ApiService.POST_SERVICE(this, "https://app.example/api/user/deletefriend", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int httpCode, JSONObject jsonObject, String msg) {

                // The response body is not inspected; any call to requestSuccess resets the local
                // pairing data.
                SpfUtils.saveString("UserInfo", "");
                SpfUtils.saveString("lovers_flag", "1");
                toast(msg);
                // Posted before setResult and finish, so EventBus subscribers refresh as well as
                // the caller that reads the result code.
                EventBus.getDefault().post(new Update());
                setResult(UPDATE_CODE);
                finish();
            }

            @Override
            public void requestFailure(int httpCode, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }


    @Override
    public void onFragmentInteraction() {
        relieveRelation();
    }

    private void setListener() {
    }
}
