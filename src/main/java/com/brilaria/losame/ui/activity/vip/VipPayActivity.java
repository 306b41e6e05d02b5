/*
 * Shows the VIP membership purchase screen. View setup loads the user's membership status, two
 * agreement texts and the purchasable plans from the server, and lets the user pick one plan in a
 * three-column grid. The open button posts the chosen plan to the pay endpoint and passes the
 * returned signing fields to the WeChat SDK as a PayReq. The activity is registered with EventBus
 * from onStart until onDestroy, and a WeiXin event of type 3 with error code 0 closes it.
 * mSetmeal_id carries the chosen plan from the grid listener to paySubmit; agreeStr and
 * agreePrivacy hold agreement content fetched in the background.
 */
package com.brilaria.losame.ui.activity.vip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MealBean;
import com.brilaria.losame.bean.WeiXin;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.activity.HtmlActivity;
import com.brilaria.losame.ui.adapter.MealAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.ScreenSizeUtil;
import com.brilaria.losame.utils.SpacesItemDecoration;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class VipPayActivity extends BaseActivity {

    /**
     * VipPayActivity_ViewBinding assigns these fields directly, so they stay non-private. They are
     * null until ButterKnife.bind runs in onCreate.
     */
    @BindView(R.id.isVip)   TextView isVip;
    @BindView(R.id.vip_str) TextView vipStr;
    @BindView(R.id.mTitle)  TextView mTitle;

    @BindView(R.id.tv_date)  TextView tvDate;
    @BindView(R.id.tv_nick)  TextView tvNick;
    @BindView(R.id.tv_record)  TextView tvRecord;

    @BindView(R.id.iv_vip_status)  ImageView ivVipStatus;
    @BindView(R.id.iv_open_vip)    ImageView tvOpen;
    @BindView(R.id.his_iv_header)  CircularImageView ivHisHeader;
    @BindView(R.id.her_iv_header)  CircularImageView ivMeHeader;

    @BindView(R.id.mealRecycler)    RecyclerView mealRecycler;
    private MealAdapter             mMealAdapter;
    /**
     * Plan id sent as setmeal_id. 0 means no plan is chosen, and paySubmit then sends nothing. It
     * is set to the first plan when the list loads and replaced on each grid tap.
     */
    private int                     mSetmeal_id;
    private InfoBean.DataBean       mInfoBean;

    /**
     * Both are filled by getAgreement responses and stay null until the matching response arrives,
     * so onViewClicked checks them for empty before opening a link.
     */
    private String  agreeStr;
    private String  agreePrivacy;
    private IWXAPI  wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are looked up from the window's decor view, so binding must come after
        // super.onCreate has set the content.
        ButterKnife.bind(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen returns to the foreground, and EventBus throws when
        // the same subscriber registers twice, so registration is checked first.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_vip_pay;
    }

    @Override
    protected void onUIReady() {

    }

    @Override
    public void initViews() {
        // The API must be created and registered before paySubmit calls sendReq on it.
        wxAPI = WXAPIFactory.createWXAPI(this,"YOUR_WECHAT_APP_ID",true);
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");

        // The adapter starts empty; initData later fills it through setNewData.
        mMealAdapter = new MealAdapter(null);
        mealRecycler.setLayoutManager(new GridLayoutManager(this,3));
        mealRecycler.addItemDecoration(new SpacesItemDecoration(ScreenSizeUtil.Dp2Px(4.0F)));
        mealRecycler.setAdapter(mMealAdapter);
        agreementInitView();
        // These four requests run independently, and their responses may arrive in any order.
        updateUserInfo();
        getAgreement("hyfwxy");
        getAgreement("hyysxy");
        initData();
        setListener();
    }

    private void agreementInitView() {
        String agreementStr = vipStr.getText().toString();
        SpannableStringBuilder agreementBuilder = new SpannableStringBuilder(agreementStr);
        int startIndex = agreementStr.indexOf("《");
        int endIndex = agreementStr.indexOf("》") + 1;
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        vipStr.setMovementMethod(LinkMovementMethod.getInstance());
        agreementBuilder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent=new Intent(VipPayActivity.this,HtmlActivity.class);
                intent.putExtra("title","会员服务协议");
                // agreeStr is read at tap time, so the link uses content that arrived after setup.
                // It is null if the request has not finished yet.
                intent.putExtra("link",agreeStr);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // super is not called, so the link takes the theme color but not the default
                // underline.
                ds.setColor(getResources().getColor(R.color.theme_color));
            }
        }, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        vipStr.setText(agreementBuilder);
    }
    /**
     * Selects a plan on a child-view click: stores that plan's id, sets selected to 1 for that row
     * and 0 for every other row, then redraws the whole grid.
     */
    private void setListener() {
        mMealAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MealBean.DataBean> data = mMealAdapter.getData();
                mSetmeal_id = data.get(position).getId();
                for (int i = 0; i < data.size(); i++) {
                    MealBean.DataBean dataBean = data.get(i);
                    if (position==i) {
                        dataBean.setSelected(1);
                    }else {
                        dataBean.setSelected(0);
                    }
                }
                mMealAdapter.notifyDataSetChanged();
            }
        });


    }
    /**
     * Loads the plan list with the user's token. The loading indicator shown here is dismissed in
     * Finish.
     */
    private void initData() {
        showHD();
        Map<String, String> map=new HashMap<>();
        map.put("token",getToken());
        ApiService.POST_SERVICE(this, "https://app.example/api/recharge/setmeal", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                MealBean mealBean=new Gson().fromJson(jsonObject.toString(),MealBean.class);
                // An empty list leaves the grid empty and mSetmeal_id unchanged.
                if (!mealBean.getData().isEmpty()) {

                    List<MealBean.DataBean> data = mealBean.getData();
                    for (int i = 0; i < data.size(); i++) {
                        MealBean.DataBean dataBean = data.get(i);
                        // Every plan whose type is "1" is marked selected before display.
                        if ("1".equals(dataBean.getType())) {
                            dataBean.setSelected(1);
                        }
                    }
                    // The default id is the first plan returned, so paying without tapping the
                    // grid buys that plan.
                    mSetmeal_id = mealBean.getData().get(0).getId();
                    mMealAdapter.setNewData(mealBean.getData());
                }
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
    /**
     * Fetches one agreement's content. Identity "hyfwxy" fills agreeStr and any other identity
     * fills agreePrivacy. Failures and JSON errors leave the field null, so the matching link does
     * nothing.
     */
    private void getAgreement(final String identity) {
        Map<String, String> map=new HashMap<>();
        map.put("identity", identity);
        ApiService.POST_SERVICE_DATA(this, "https://app.example/api/protocol/content", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                try {
                    if ("hyfwxy".equals(identity)) {
                        agreeStr = jsonObject.getString("content");
                    } else {
                        agreePrivacy = jsonObject.getString("content");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_open_vip, R.id.tv_privacy_agreement, R.id.tv_record, R.id.tv_vip_agreement})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // Back reports RESULT_OK to the starting activity, the same as the hardware back
                // key in onKeyDown.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.iv_open_vip:
                paySubmit();
                break;
            case R.id.tv_privacy_agreement:
                if (!TextUtils.isEmpty(agreePrivacy)) {
                    Intent intent = new Intent(this, HtmlActivity.class);
                    intent.putExtra("title", "用户隐私政策");
                    intent.putExtra("link", agreePrivacy);
                    startActivity(intent);
                }
                break;
            case R.id.tv_record:
                ActivityUtils.startActivity(PayRecordActivity.class);
                break;
            case R.id.tv_vip_agreement:
                if (!TextUtils.isEmpty(agreeStr)) {
                    Intent intent = new Intent(this, HtmlActivity.class);
                    intent.putExtra("title", "会员服务协议");
                    intent.putExtra("link", agreeStr);
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * Shows progress, then requests a WeChat payment order for mSetmeal_id. When no plan is
     * chosen, no request is made.
     */
    private void paySubmit() {
        showHD();
        if (mSetmeal_id==0) {

        }else {
            String token = getToken();

            final Map<String, String> map = new HashMap<>();
            map.put("token",token);
            map.put("setmeal_id",mSetmeal_id+"");
            map.put("paytype_id","2");//2、微信

            ApiService.POST_SERVICE_DATA(this, "https://app.example/api/recharge/initiatepay", map, new OnRequestDataListener() {
                @Override
                public void requestSuccess(int code, JSONObject data, String msg) {
                    dismissHD();
                    PayReq request = new PayReq();

                        // All seven keys must be present. A missing one throws JSONException
                        // before sendReq, so WeChat is not opened.
                        try {
                            request.appId = data.getString("appid");
                            request.nonceStr = data.getString("noncestr");
                            request.packageValue = data.getString("package");
                            request.sign = data.getString("sign");
                            request.partnerId = data.getString("partnerid");
                            request.prepayId = data.getString("prepayid");
                            request.timeStamp = data.getString("timestamp");
                            // sendReq hands off to the WeChat app. The outcome comes back later as
                            // a WeiXin event to onEventMainThread.
                            wxAPI.sendReq(request);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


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
    /** 微信支付结果回调 **/
    @Subscribe
    public void onEventMainThread(WeiXin WX) {
        // Only type 3 with errCode 0 closes the screen; any other type or code leaves it open.
        switch (WX.getType()) {
            case 3:
                if (WX.getErrCode()==0) {
                    finish();
                }
                break;

            default:
                break;
        }
    }

    // 更新用户状态
    private void updateUserInfo() {
        // Fetches the user's profile and fills the avatars, nickname line and membership status.
        // The loading indicator is dismissed in Finish.
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://app.example/api/user/details", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject jsonObject, String msg) {
                InfoBean infoBean = new Gson().fromJson(jsonObject.toString(), InfoBean.class);
                mInfoBean = infoBean.getData();
                // Avatar URLs are built by prefixing the upload_domain stored in preferences to
                // the relative paths in the response.
                String upload_domain = SpfUtils.getString("upload_domain");
                // Both avatars share these options: a fallback header image on error, a circle
                // crop, and caching of the transformed image.
                RequestOptions options=RequestOptions.errorOf(R.drawable.normal_header)
                        .circleCrop()
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
                // Glide.with throws for a destroyed activity, so loading is skipped if the user
                // left before the response arrived.
                if (!isDestroy(VipPayActivity.this))
                    Glide.with(VipPayActivity.this).load(upload_domain+ mInfoBean.getHead_portrait()) .apply(options).into(ivMeHeader);

                // The if on the next line is the body of this one, so the partner avatar loads
                // only while the activity is alive and a partner path exists.
                if (!isDestroy(VipPayActivity.this))
                if (!TextUtils.isEmpty(mInfoBean.getCp_head_portrait())) {
                    Glide.with(VipPayActivity.this).load(upload_domain+ mInfoBean.getCp_head_portrait()).apply(options).into(ivHisHeader);
                }
                int is_have_vip_friend = mInfoBean.getHas_cp();
                // Shows both names when has_cp or is_have_vip_friend is 1. For example, "Ann" and
                // "Bo" give "Ann&Bo".
                if (is_have_vip_friend==1||mInfoBean.getIs_have_vip_friend()==1) {
                    tvNick.setText( mInfoBean.getNickname() + "&" + mInfoBean.getCp_nickname());
                }else {
                    tvNick.setText(mInfoBean.getNickname());
                }

                // The screen shows membership as open when either the user's own vip flag or
                // is_have_vip_friend is 1. tvDate is set only in this branch, so otherwise it
                // keeps its layout text.
                if (mInfoBean.getVip()==1||mInfoBean.getIs_have_vip_friend()==1) {
                    isVip.setText("会员已开通");
                    ivVipStatus.setImageResource(R.drawable.iv_vip_open);
                    tvDate.setText((mInfoBean.getVip_expire_time()) + "到期");
                }else {
                    isVip.setText("会员暂未开通");

                    ivVipStatus.setImageResource(R.drawable.iv_vip_off);
                }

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
    @Override
    public boolean onKeyDown( int keyCode, KeyEvent event) {
        if (keyCode ==KeyEvent. KEYCODE_BACK) {
            setResult(RESULT_OK);
               finish();
           // Returning true consumes the key, so the default back handling does not also run.
           return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onStart. There is no unregister in onStop, so
        // payment events still arrive while the screen is in the background.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    /**
     * Returns true for a null, finishing or destroyed activity. It guards the Glide loads in
     * updateUserInfo.
     */
    public static boolean isDestroy(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
