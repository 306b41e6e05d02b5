/*
 * Lets the user add a friend by picking a phone number from the device contacts. After the
 * READ_CONTACTS runtime grant, getContactList reads every contact data row and keeps only entries
 * that reduce to an 11-digit mobile number, and bindDatas shows them in an indexed list with a
 * search box. Search text filters the adapter, and a query typed before the list exists is kept in
 * mQueryText and applied once data is bound. Tapping a row stores its number in phone and opens
 * AddDialogFragment; its callback checks phone, posts it to the server, registers the returned
 * entity as a friend through the NIM FriendService, then moves to ShareActivity.
 */
package com.brilaria.losame.ui.activity;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.ContactBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.ContactsAdapter;
import com.brilaria.losame.ui.dialog.AddDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.RegexUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableAdapter;
import me.yokeyword.indexablerv.IndexableLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactActivity extends BaseActivity implements AddDialogFragment.OnFragmentInteractionListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.mRecycler)
    IndexableLayout mRecycler;
    @BindView(R.id.searchview)
    SearchView mSearchview;
    private ContactsAdapter mContactAdapter;
    /**
     * Stays null until contacts load with at least one usable number; bindQueryText uses that null
     * to decide whether to defer a query.
     */
    private List<ContactBean> mDatas;
    /**
     * Lowercased query typed before mDatas existed; bindDatas reapplies it once the adapter is
     * built.
     */
    private String mQueryText;
    /**
     * Number of the last tapped row, set before the dialog opens and read later by
     * onFragmentInteraction and AddFriend, which send it as both nickname and phone.
     */
    private String phone;
    private View empty_layout;
    private View per_error_layout;

    @Override
    protected int getContentResId() {
        return R.layout.activity_contact;
    }

    @Override
    protected void onUIReady() {
        mTitle.setText("手机号添加好友");
    }

    @Override
    public void initViews() {


        // Contact loading and list binding run only from the grant callback, so after a denial the
        // list stays unbound and no listeners are set.
        initPermission();

    }

    /**
     * Needs mContactAdapter to exist, so it is only called at the end of bindDatas.
     */
    private void setListener() {
        mSearchview.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String text) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String text) {
                bindQueryText(text);
                return false;
            }
        });
        mContactAdapter.setOnItemContentClickListener(new IndexableAdapter.OnItemContentClickListener<ContactBean>() {
            @Override
            public void onItemClick(View view, int originalPosition, int currentPosition, ContactBean entity) {
                phone = entity.getNumber();
                AddDialogFragment addDialogFragment = AddDialogFragment.newInstance(phone);
                addDialogFragment.show(getSupportFragmentManager(), "add");

            }
        });
    }

    public void bindDatas(List<ContactBean> persons) {
        // Rows get one of 27 header pictures; the plain header stands for each.
        mContactAdapter = new ContactsAdapter(this, persons, new ArrayList<>(Collections.nCopies(27, R.drawable.normal_header)));
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.setStickyEnable(false);
        // 设置 快速查找条 参数
        mRecycler.setOverlayStyle_MaterialDesign(R.color.theme_color);
        mRecycler.setCompareMode(2);
        mRecycler.setAdapter(mContactAdapter);
        mContactAdapter.setDatas(persons);

        // 如果之前进行过搜索操作，绑定数据后需要重新进行一次过滤操作
        if (mQueryText != null) {
            mContactAdapter.getFilter().filter(mQueryText);
        }

        // 初始化一些Listener
        setListener();

    }

    /**
     * Unfiltered copy of the loaded contacts, filled in getContact; bindQueryText copies it back
     * into mDatas when the query is cleared.
     */
    List<ContactBean> searchContactLists = new ArrayList<>();

    public void bindQueryText(String query) {

        // Before contacts have loaded there is no adapter to filter, so the query is only
        // remembered.
        if (mDatas == null) {
            mQueryText = query.toLowerCase();
            return;
        }

        // A non-empty query is lowercased and passed to the adapter filter; an empty one instead
        // refills mDatas from the saved copy and redraws.
        if (!TextUtils.isEmpty(query)) {
            mContactAdapter.getFilter().filter(query.toLowerCase());
        } else {
            mDatas.clear();
            mDatas.addAll(searchContactLists);
            mContactAdapter.notifyDataSetChanged();
        }
    }

    private void initPermission() {
        AndPermission.with(ContactActivity.this)
                .runtime()
                .permission("android.permission.READ_CONTACTS")
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> data) {
                        getContact();


                    }
                }).onDenied(new Action<List<String>>() {
            @Override
            public void onAction(List<String> data) {

            }
        }).start();

    }

    /**
     * Returns without binding when the query found nothing usable, leaving no adapter or
     * listeners; mDatas may then be null or empty.
     */
    private void getContact() {
        mDatas = getContactList(ContactActivity.this);
        if (mDatas == null || mDatas.isEmpty()) return;
        searchContactLists.addAll(mDatas);
        bindDatas(mDatas);

    }


    /**
     * Queries the generic Data table with no projection or selection, so rows of every kind are
     * read; data1 holds the number on phone rows and other values elsewhere, which the filters
     * below drop unless they reduce to an 11-digit mobile. Returns null for a null or empty
     * cursor, otherwise a possibly empty list with one bean per kept number, so a contact with two
     * numbers appears twice.
     */
    public static List<ContactBean> getContactList(Context context) {

        List<ContactBean> contactBeans = new ArrayList<>();

        String DATA = "data1";
        String NAME = "display_name";

        ContentResolver resolver = context.getContentResolver();
        Cursor phoneCursor = resolver.query(ContactsContract.Data.CONTENT_URI,
                null, null, null, null);

        // Null and empty cursors both return null, closing the cursor first when it exists.
        if (phoneCursor == null || phoneCursor.getCount() <= 0) {
            if (phoneCursor != null) {
                phoneCursor.close();
            }
            return null;
        }

        while (phoneCursor.moveToNext()) {

            //得到手机号码
            String name = phoneCursor.getString(phoneCursor.getColumnIndex(NAME));
            String value = phoneCursor.getString(phoneCursor.getColumnIndex(DATA));

            if (TextUtils.isEmpty(value)) continue;

            // Every single character listed here is deleted, including space and hyphen, so +86
            // 138-0013-8000 becomes 8613800138000.
            String regEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……& amp;*（）——+|{}【】‘；：”“’。，、？|-]";

            value = value.replaceAll(regEx, "");

            // 如果 低于 11 位     直接 不要
            if (value.length() < 11) continue;

            // 超过 11 位 只取 后 11 位
            if (value.length() > 11) {
                value = value.substring(value.length() - 11);
            }

            // Rows whose trimmed value fails RegexUtils.isMobileSimple are skipped.
            boolean ret = RegexUtils.isMobileSimple(value);
            //            不是手机号
            if (!ret) continue;


            //            去掉 空格 和-  如果有
            StringBuilder newValue = new StringBuilder(value.replace(" ", ""));
            value = newValue.toString().replace("-", "");

            // Any non-digit still present, such as a letter, skips the row.
            boolean bln = TextUtils.isDigitsOnly(value);
            // 有a-z A-Z  不要
            if (bln) {

            } else {
                continue;
            }

            // A contact with no display name is listed under its number.
            if (TextUtils.isEmpty(name)) {
                name = value;
            }


            contactBeans.add(new ContactBean(name, value));

        }

        phoneCursor.close();


        return contactBeans;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onFragmentInteraction() {
        // phone comes from the tapped row, but it is checked again here before any request is
        // sent.
        if (RegexUtils.isMobileSimple(phone)) {
            AddFriend();
        }else {
            ToastUtils.showToast("输入的手机号不正确！");
        }
    }


    private void AddFriend() {
        // Both response paths below call dismissHD to undo this.
        showHD();
        String token = getToken();
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("nickname", phone);
        params.put("phone", phone);

        // On success, reads data.entity from the response and hands it to FriendService.addFriend;
        // if a key is missing the exception is only printed, and the screen still opens
        // ShareActivity and closes.
        ApiService.POST_SERVICE_DATA(ContactActivity.this, "https://app.example/api/user/addfriend", params, new OnRequestDataListener() {
            @Override
            public void requestFailure(int code, String message) {
                ToastUtils.showToast(message);
                dismissHD();
            }

            @Override
            public void requestSuccess(int code, JSONObject data, String message) {
                try {
                    String entity = data.getJSONObject("data").getString("entity");
                    NIMClient.getService(FriendService.class).
                            addFriend(new AddFriendData(entity,
                                    null, null));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                dismissHD();
                ActivityUtils.startActivity(ShareActivity.class);
                finish();
            }

            @Override
            public void Finish() {

            }
        });
    }
}
