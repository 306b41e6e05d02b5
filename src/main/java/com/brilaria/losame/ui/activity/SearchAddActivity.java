/*
 * Lets the user type a phone number and send a friend request to it. Each keystroke swaps the
 * contact-entry row for an "add this number" row that echoes the typed text. Tapping that row
 * copies the text into `phone` and opens `AddDialogFragment`. When the dialog calls back through
 * `onFragmentInteraction`, the number is validated and posted to the add-friend endpoint. On
 * success, the returned entity id is registered with the NIM friend service and the screen moves
 * on to `ShareActivity`. `phone` is only filled by the row tap, so the dialog callback depends on
 * that tap having come first.
 */
package com.brilaria.losame.ui.activity;

import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.PowerfulEditText;
import com.brilaria.losame.ui.dialog.AddDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.RegexUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SearchAddActivity extends BaseActivity implements AddDialogFragment.OnFragmentInteractionListener {

    @BindView(R.id.ed_phone)
    PowerfulEditText edPhone;
    @BindView(R.id.layout_add)
    LinearLayout layoutAdd;
    @BindView(R.id.layout_contact)
    RelativeLayout layoutContact;
    @BindView(R.id.add_phone)
    TextView addPhone;
    /**
     * Snapshot of the edit text taken when the add row is tapped, then read by
     * `onFragmentInteraction` and `AddFriend`; it stays null until the first tap.
     */
    private String phone;

    @Override
    protected void onUIReady() {

    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_search_add;
    }

    @Override
    public void initViews() {
        // Switches between the two rows on every text change. For example, typing "1" (length 1)
        // hides the contact row, shows the add row and sets `addPhone` to "1". Deleting back to ""
        // restores the contact row.
        edPhone.addTextListener(new PowerfulEditText.TextListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The current visibility is read once so each branch only flips the rows when they
                // are in the other state, not on every keystroke.
                int visibility = layoutContact.getVisibility();
                if (s.length() >= 1) {
                    if (visibility != View.GONE) {
                        layoutContact.setVisibility(View.GONE);
                        layoutAdd.setVisibility(View.VISIBLE);
                    }
                    // Runs for every non-empty change, so the echoed number always matches the
                    // field.
                    addPhone.setText(s);
                } else {
                    // Empty text only restores the contact row if it was hidden; otherwise nothing
                    // changes.
                    if (visibility == View.GONE) {
                        layoutContact.setVisibility(View.VISIBLE);
                        layoutAdd.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * The generated view binding wires these three ids to this method through debouncing click
     * listeners.
     */
    @OnClick({R.id.tv_addContact, R.id.layout_add, R.id.tv_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_addContact:
                //----添加联系人---
                ActivityUtils.startActivity(ContactActivity.class);
                break;
            case R.id.layout_add:
                //---根据手机号添加---
                phone = edPhone.getText().toString();
                AddDialogFragment addDialogFragment = AddDialogFragment.newInstance(phone);
                addDialogFragment.show(getSupportFragmentManager(), "add");
                break;
            case R.id.tv_cancel:
                //---取消---
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFragmentInteraction() {
        // Validation happens only after the dialog confirms. An invalid number shows a toast
        // saying the phone number is incorrect, and no request is sent.
        boolean isPhone = RegexUtils.isMobileSimple(phone);
        if (isPhone) {
            //---添加好友---
            AddFriend();
        } else {
            ToastUtils.showToast("输入的手机号不正确！");
        }
    }

    /**
     * Shows the progress HUD, then posts the saved token with `phone` sent as both nickname and
     * phone. The HUD is dismissed in both the success and failure callbacks.
     */
    private void AddFriend() {
        showHD();
        String token = getToken();
        Map<String, String> param = new HashMap<>();
        param.put("token", token);
        param.put("nickname", phone);
        param.put("phone", phone);
        ApiService.POST_SERVICE(this, "https://app.example/api/user/addfriend", param, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String msg) {
                // The server's data.entity value is the account id handed to NIM `addFriend`; the
                // other two `AddFriendData` arguments are passed as null.
                String entity = null;
                try {
                    JSONObject data = response.getJSONObject("data");
                    entity = data.getString("entity");
                    NIMClient.getService(FriendService.class).addFriend(new AddFriendData(entity, null, null));//注意被加人的id
                } catch (JSONException e) {
                    // A JSONException is only printed, and control still falls through to dismiss
                    // the HUD and open `ShareActivity`.
                    e.printStackTrace();
                }
                dismissHD();
                ActivityUtils.startActivity(ShareActivity.class);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                // On failure the server message is toasted and the activity stays open so the user
                // can retry.
                ToastUtils.showToast(msg);
                dismissHD();
            }

            // Left empty because both other callbacks already dismiss the HUD.
            @Override
            public void Finish() {

            }
        });
    }
}
