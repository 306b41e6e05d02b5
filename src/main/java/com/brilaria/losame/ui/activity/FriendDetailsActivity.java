/*
 * Shows one friend's profile, loaded by the friend_id passed in the intent. It lets the user
 * rename the friend, toggle location sharing and emergency-contact status, clear the one-to-one
 * chat history or delete the friend. initViews reads user_id and starts initData. When that
 * request succeeds it fills detailBean and the header views, then raises the mChecked and
 * mAddContact flags that let the two switch listeners send requests. Each action posts a form map
 * carrying the token through ApiService and shows the server message as a toast. Nickname saving
 * and deletion finish the activity with different result codes, so the caller can tell them apart.
 */
package com.brilaria.losame.ui.activity;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.FriendDetailBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.SelfDialog;
import com.brilaria.losame.ui.fragment.CommonDialogFragment;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class FriendDetailsActivity extends BaseActivity implements CommonDialogFragment.OnFragmentInteractionListener {
    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.super_Friend)
    SuperTextView superFriend;
    @BindView(R.id.ed_nickName)
    EditText edNickName;
    @BindView(R.id.super_location)
    SuperTextView superLocation;
    @BindView(R.id.super_addContact)
    SuperTextView superAddContact;
    @BindView(R.id.super_clearRecord)
    SuperTextView superClearRecord;
    @BindView(R.id.super_deleteFriend)
    SuperTextView superDeleteFriend;
    @BindView(R.id.tv_str)
    TextView tvStr;
    /**
     * Friend id from the launching intent; it is sent as friend_id when loading, renaming and
     * deleting.
     */
    private String userId;
    /**
     * Result code for a deleted friend, kept apart from the RESULT_OK used after a nickname save.
     */
    private static final int DELETE_RESULT = 110;
    /**
     * Null until the detail request succeeds; each method that reads it is either reached only
     * after that or checks for null first.
     */
    private FriendDetailBean detailBean;

    @Override
    protected void onUIReady() {
        superFriend.setLeftTextIsBold(true);
        superFriend.setLeftTopTextIsBold(true);
        //前5个字标红
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(tvStr.getText().toString());
        // Colours characters 0 to 5 of the layout text, so that text must hold at least five
        // characters or setSpan throws an IndexOutOfBoundsException.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#F00505")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvStr.setText(spannableStringBuilder);

    }

    @Override
    public void initViews() {
        // A missing extra leaves userId null, and that null goes into the friend_id entry of the
        // detail request.
        userId = getIntent().getStringExtra("user_id");
        initData(userId);
        setListener();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_friend_edit;
    }

    private void setListener() {
        // Turning the switch on registers the friend as emergency contact and turning it off
        // removes them. Nothing is sent while mAddContact is false, so the check made while
        // filling the page is not sent back to the server.
        superAddContact.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mAddContact){
                    if (isChecked){
                        setFriend();
                    }else {
                        deletentImacyFriend();
                    }
                }

            }
        });
        // Sends share_position 1 for on and 2 for off, but only once mChecked is raised and the
        // details exist.
        superLocation.setSwitchCheckedChangeListener(new SuperTextView.OnSwitchCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (mChecked) {
                    if (detailBean != null)
                        setLocation(isChecked ? 1 : 2);
                }
            }
        });
    }

    /**
     * Both flags start false and become true only in the detail request's success callback. Switch
     * changes before then, including those made while filling the page, are ignored.
     */
    private boolean mChecked = false;
    private boolean mAddContact = false;


    //取消紧急联系人
    private void deletentImacyFriend(){
        // Removal is keyed by the friend's nickname and phone from detailBean, not by id. A
        // failure shows the server message; on success no toast is shown and the switch keeps its
        // new state.
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("nickname", detailBean.getFriend_nickname());
        map.put("phone", detailBean.getPhone());
        ApiService.POST_SERVICE(this, "https://api.example/api/emergencycontact/delete", map, new OnRequestDataListener() {

            @Override
            public void Finish() {

            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
            }
        });




    }

    //请求设置紧急联系人的接口
    private void setFriend() {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("nickname", detailBean.getFriend_nickname());
        map.put("phone", detailBean.getPhone());
        // Creation uses the same nickname and phone pair as removal, but no context is passed to
        // ApiService here. Both success and failure show the server's message.
        ApiService.POST_SERVICE(null, "https://api.example/api/emergencycontact/create", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                ToastUtils.showToast(msg);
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

    private void initData(String userId) {
        // showHD is paired with dismissHD in the Finish callback below.
        showHD();
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("friend_id", userId);

        ApiService.POST_SERVICE_DATA(this, "https://api.example/api/user/myfrienddetail", map, new OnRequestDataListener() {

            @Override
            public void Finish() {
                dismissHD();
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                // Gson maps the whole data object onto FriendDetailBean, so the response's field
                // names must match the bean's.
                detailBean = new Gson().fromJson(data.toString(), FriendDetailBean.class);

                // The avatar URL is the stored upload_domain prefix joined directly to
                // head_portrait. The circle-cropped drawable is set as the left icon only when
                // Glide delivers it.
                String str = SpfUtils.getString("upload_domain");
                RequestOptions options = RequestOptions.circleCropTransform().circleCrop();
                Glide.with(FriendDetailsActivity.this).load(str +detailBean.getHead_portrait()).apply(options).into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        superFriend.setLeftIcon(resource);
                    }
                });

                superFriend.setLeftTopTextIsBold(true);
                superFriend.setLeftTopString(detailBean.getFriend_nickname());
                superFriend.setLeftString("手机号: " + detailBean.getPhone());
                //位置共享开关
                superLocation.setSwitchIsChecked(detailBean.getFriend_is_open_position() == 1);
                //0表明未添加为紧急联系人，1表明已添加到紧急联系人
                superAddContact.setSwitchIsChecked(detailBean.getIs_emergency_contact()==1);
                // Raising the flags after the two setSwitchIsChecked calls keeps those calls from
                // triggering setLocation, setFriend or deletentImacyFriend.
                mChecked = true;
                mAddContact = true;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.super_clearRecord, R.id.super_deleteFriend, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_save:
                saveNick();
                break;
            case R.id.iv_back: {
                finish();
                break;
            }
            // The confirm button clears the local P2P history with this friend, using detailBean's
            // entity as the session id. If the details never loaded, it only closes the dialog.
            case R.id.super_clearRecord: {
                SelfDialog selfDialog = new SelfDialog(this);
                selfDialog.setTitle("清空聊天记录");
                selfDialog.setMessage("清空聊天记录将不可恢复，是否清空？");
                selfDialog.setYesOnclickListener("确定", new SelfDialog.onYesOnclickListener() {
                    @Override
                    public void onYesClick() {
                        //清空和该好友的单聊记录
                        if (detailBean != null)
                            NIMClient.getService(MsgService.class).clearChattingHistory(detailBean.getEntity(), SessionTypeEnum.P2P);

                        selfDialog.dismiss();
                    }
                });
                selfDialog.setNoOnclickListener("取消", new SelfDialog.onNoOnclickListener() {
                    @Override
                    public void onNoClick() {
                        selfDialog.dismiss();
                    }
                });
                selfDialog.show();
                break;
            }
            case R.id.super_deleteFriend: {
                // Confirming this dialog returns through onFragmentInteraction, which runs
                // deleteFriend.
                CommonDialogFragment.newInstance("删除好友", "是否确认删除好友？", "确定删除", "取消").
                        show(getSupportFragmentManager(), "delete");
                break;
            }
            default:
                break;
        }
    }

    private void saveNick() {
        showHD();
        // The field text is sent unchanged, so an empty field is posted as an empty nickname.
        // Success sets RESULT_OK and closes the page; failure keeps it open.
        String trim = edNickName.getText().toString();
        String token = getToken();
        Map<String, String> map = new HashMap();
        map.put("token", token);
        map.put("friend_id", userId);
        map.put("friend_nickname", trim);
        ApiService.POST_SERVICE(this, "https://api.example/api/user/editfriendnickname", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                ToastUtils.showToast(msg);
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    private void setLocation(int share) {
        String token = getToken();
        Map map = new HashMap<>();
        // share is sent as the string "1" or "2". friend_id here comes from detailBean's user_id,
        // not from the intent's userId.
        map.put("share_position", "" + share);
        map.put("token", token);
        map.put("friend_id", detailBean.getUser_id());
        //共享位置

        ApiService.POST_SERVICE_DATA(FriendDetailsActivity.this,
                "https://api.example/api/friendposition/config",
                map, new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int code, JSONObject data, String msg) {
                    }

                    @Override
                    public void requestFailure(int code, String msg) {
                        ToastUtils.showToast(msg);
                        // Put the switch back without sending another request.
                        mChecked = false;
                        // A failed share of 1 turns the switch back off, and a failed share of 2
                        // turns it back on.
                        superLocation.setSwitchIsChecked(share != 1);
                        mChecked = true;
                    }

                    @Override
                    public void Finish() {
                    }
                });

    }

    @Override
    public void onFragmentInteraction() {
        //点击了确认删除好友按钮
        deleteFriend();
    }

    /**
     * The indicator is dismissed only in requestFailure; on success the activity sets
     * DELETE_RESULT and finishes.
     */
    private void deleteFriend() {
        showHD();
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("friend_id", userId);
        map.put("token", token);
        //删除好友
        ApiService.POST_SERVICE_DATA(this, "https://api.example/api/user/deletefriend", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject data, String msg) {
                ToastUtils.showToast(msg);
                setResult(DELETE_RESULT);
                finish();
            }

            @Override
            public void requestFailure(int code, String msg) {
                ToastUtils.showToast(msg);
                dismissHD();
            }

            @Override
            public void Finish() {

            }
        });

    }
}
