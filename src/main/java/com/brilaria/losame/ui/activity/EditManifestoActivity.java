/*
 * Loads the couple's declaration into a text box, then saves it back from the title bar's
 * right-hand text. initData fetches it with a GET carrying the token; onRightTxtClick checks the
 * trimmed text and POSTs it with the token to the same endpoint. The text box is the only state
 * the two requests share, and a save that succeeds ends the screen.
 */
package com.brilaria.losame.ui.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.brilaria.losame.R;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The couple's love declaration (cp_dec of /api/user/cp_info): shown for editing, saved from the
 * title bar; a saved declaration answers RESULT_OK so the caller reloads it.
 */
public class EditManifestoActivity extends BaseAllActivity {
    /**
     * Filled by the load response and read again on save; whatever the user edits in between is
     * what gets posted.
     */
    private EditText mEtManifesto;

    @Override
    public void initViews() {
        super.initViews();
        mEtManifesto = findViewById(R.id.et_manifesto);
        // Both right-hand images are hidden and a "保存" text shown in their place; tapping it
        // reaches onRightTxtClick.
        tb.showTitleBar(tb);
        tb.setContent("爱情宣言");
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.showRightTxt();
        tb.updateRightTxt("保存");
    }

    @Override
    public void initData() {
        super.initData();
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, "https://app.example/api/user/cp_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // optString yields "" when cp_dec is absent, so the box is simply left empty.
                mEtManifesto.setText(jsonObject.optJSONObject("data").optString("cp_dec"));
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    public void onRightTxtClick() {
        // Trimming before both the check and the send means whitespace-only input is refused and
        // surrounding spaces never reach the server.
        String cp_dec = mEtManifesto.getText().toString().trim();
        if (TextUtils.isEmpty(cp_dec)) {
            toast("请输入爱情宣言");
            return;
        }
        // Same token and endpoint as the load, now as a POST with the new cp_dec added.
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("cp_dec", cp_dec);
        ApiService.POST_SERVICE(this, "https://app.example/api/user/cp_info", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                // RESULT_OK tells the caller to reload; on failure only a toast shows and the
                // edited text stays for another try.
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_edit_manifesto;
    }
}
