/*
 * Shows another user's profile page: a collapsing header with avatar, nickname, sex icon, follow
 * and fan counts and a follow button, above a one-tab pager of that user's posts. initViews reads
 * the "user_id" extra and wires the header listeners, and initData then fetches the profile. Only
 * a response with code 1 builds the pager, the tab title and the header contents. The parsed bean
 * in userTopicCenterBean is state that the whole class shares: the header fade reads the nickname
 * from it, taps check it before acting, and the follow calls change its follow_status after the
 * server confirms.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.appbar.AppBarLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.netease.nim.uikit.common.util.StatusBarUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.UserTopicCenterBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.ui.adapter.UserTopicCenterAdapter;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.UserTopicCenterPager;
import com.brilaria.losame.ui.pager.UserTopicPager;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 话题中心集合
 */
public class UserTopicCenterActivity extends BaseAllActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_user_topic_attention)
    ImageView mUserAddAttention;
    @BindView(R.id.iv_header_portrait)
    CircularImageView mHeadPortrait;
    @BindView(R.id.tv_user_topic_name)
    TextView mUserTaName;
    @BindView(R.id.tv_attention_ta_num)
    TextView mTaAttentionTaNum;
    @BindView(R.id.tv_fans_ta_num)
    TextView mTaFansNum;
    @BindView(R.id.tab_gambit_detail)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_gambit_detail)
    ViewPager mViewPager;
    @BindView(R.id.activity_mall_new_details_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.iv_break)
    ImageView mBreak;
    @BindView(R.id.iv_break_more)
    ImageView mBreakMore;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.ll_bg_user_topic)
    LinearLayout mLlBgUserTopic;
    @BindView(R.id.iv_user_sex)
    ImageView mUserSex;
    @BindView(R.id.tool_bar_ss)
    Toolbar mToolbarS;
    @BindView(R.id.ll_ta_attention_person)
    LinearLayout mLlTaAttentionPerson;
    @BindView(R.id.ll_ta_fans_person)
    LinearLayout mLlTaFansPerson;
    @BindView(R.id.tv_topic_title)
    TextView mTopicTitle;

    private Context mContext;
    /**
     * Last state passed to onPageScrollStateChanged; onPageSelected ignores selections that arrive
     * while this is SCROLL_STATE_DRAGGING.
     */
    private int scrollState = 0;
    /**
     * Index of the page last loaded by onPageSelected.
     */
    private int pos = 0;
    /**
     * y1 and y2 hold the finger's Y at ACTION_DOWN and ACTION_UP, which onTouchEvent compares to
     * detect an upward swipe.
     */
    private float y1 = 0;
    private float y2 = 0;
    /**
     * Pages behind the ViewPager; null until the detail request succeeds, then a new list holding
     * one UserTopicCenterPager.
     */
    private List<BaseTsPager> mBasePagers;
    private UserTopicCenterAdapter userTopicCenterAdapter;
    /**
     * Parsed profile response; null until the first parse and replaced by each later one, so every
     * null check here means the profile has not loaded yet.
     */
    private UserTopicCenterBean userTopicCenterBean;
    /**
     * Profile owner's id from the "user_id" extra; it is sent with every request and passed on to
     * the list and report screens.
     */
    String userId;


    @Override
    protected int getContentResId() {
        // Besides returning the layout, this keeps the soft keyboard hidden on entry and makes the
        // status bar translucent through setStatusBars.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setStatusBars();
        return R.layout.activity_user_topic_center;
    }

    @Override
    public void initViews() {
        super.initViews();
        mContext = UserTopicCenterActivity.this;
        // getStringExtra returns null when the launching intent has no "user_id" extra.
        userId = getIntent().getStringExtra("user_id");

        //设置顶部渐变
        mAppBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // Collapse distance is the appbar height minus the toolbar height, and v2 is the
            // percent of it scrolled. With an appbar of 600 px, a toolbar of 150 px and an offset
            // of -360, v2 is 360 / 450 * 100 = 80, which is past 70, so the collapsed look
            // applies.
            int i = mAppBarLayout.getHeight() - mToolbar.getHeight();
            float v1 = (float) Math.abs(verticalOffset) / (float) i;
            float v2 = v1 * 100;
            if (v2 > 70.0f) {
                // The nickname goes into the title only once the profile has loaded.
                if (userTopicCenterBean != null) {
                    mTopicTitle.setText(userTopicCenterBean.data.nickname);
                }
                mBreakMore.setImageResource(R.mipmap.img_back_bt);
                mLlBgUserTopic.setBackgroundResource(R.drawable.bt_picture_topic);
            } else {
                mLlBgUserTopic.setBackgroundResource(R.drawable.bg_user_topic_center);
                mTopicTitle.setText("");
                mBreakMore.setImageResource(R.mipmap.img_lovers_break);
            }

            // Alpha is scaled by the total scroll range rather than by i. With a range of 450 and
            // an offset of -225, the fraction is 0.5 and the primary color's alpha is halved; at
            // offset 0 the toolbar is fully transparent.
            mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorPrimary), Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        });

        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab selection is only logged; the ViewPager itself switches pages.
                xLog.e("mTabLayout--------" + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        //关闭
        mBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both back icons close the screen. mBreakMore's image changes with the header
                // state, but its action stays the same.
                finish();
            }
        });

        //关闭
        mBreakMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Receives taps on the views that the binding class registers. The overflow icon opens the
     * block/report sheet, the follow icon toggles the follow, and the two count rows open the
     * follow and fan lists.
     */
    @OnClick({R.id.iv_couple_back, R.id.iv_user_topic_attention, R.id.ll_ta_attention_person, R.id.ll_ta_fans_person})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_couple_back: {
                getAlterPhoto();
                break;
            }
            case R.id.iv_user_topic_attention: {
                // Follow state is unknown until the profile loads, so the tap is ignored.
                if (userTopicCenterBean == null) {
                    return;
                }
                // follow_status 0 sends a follow request, and any other value sends an unfollow.
                // The icon changes only after the server answers with code 1.
                if (userTopicCenterBean.data.follow_status == 0) {
                    getAttentionHim();
                } else {
                    getCancelAttentionHim();
                }
                break;
            }
            case R.id.ll_ta_attention_person: {
                // The list opens only when the profile has loaded and its count is non-zero.
                if (userTopicCenterBean == null || userTopicCenterBean.data.follow_num==0){
                    return;
                }
                Intent intent = new Intent(UserTopicCenterActivity.this, AttentionFansActivity.class);
                intent.putExtra("user_id", userId);
                // user_type 0 opens the follow list and 2 opens the fan list in
                // AttentionFansActivity.
                intent.putExtra("user_type", 0);
                startActivity(intent);
                break;
            }
            case R.id.ll_ta_fans_person: {
                if (userTopicCenterBean == null || userTopicCenterBean.data.fans_num==0){
                    return;
                }
                Intent intent = new Intent(UserTopicCenterActivity.this, AttentionFansActivity.class);
                intent.putExtra("user_id", userId);
                intent.putExtra("user_type", 2);
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        getUserTopicCenterDetail();
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            y1 = event.getY();
        }
        if (event.getAction() == MotionEvent.ACTION_UP){
            y2 = event.getY();
            // A finger that ends more than 50 px higher than where it started hides the secondary
            // toolbar. This class never makes that toolbar visible again.
            if( ((y1 - y2) > 50) && mToolbarS.getVisibility() == View.VISIBLE){
                mToolbarS.setVisibility(View.GONE);
            }
        }

        // The event is still passed to super, so default handling goes on after the swipe check.
        return super.onTouchEvent(event);
    }

    /**
     * 获取话题中心详情
     */
    private void getUserTopicCenterDetail() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        // GET with the saved token and user_id; the listener runs requestSuccess or
        // requestFailure.
        ApiService.GET_SERVICE(UserTopicCenterActivity.this, "https://app.example/api/v1/article/user/one", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String otherData) {
                xLog.Log_i("getUserTopicCenterDetail-----", result.toString());
                // A null bean or a code other than 1 leaves the header and pager empty and keeps
                // the taps in onViewClicked disabled.
                userTopicCenterBean = GsonUtils.jsonToBean(result.toString(), UserTopicCenterBean.class);
                if (userTopicCenterBean != null && userTopicCenterBean.code == 1) {
                    mBasePagers = new ArrayList<>();
                    mBasePagers.add(new UserTopicCenterPager(UserTopicCenterActivity.this));
                    // The page listener is added after setAdapter, so the first page's data is
                    // loaded here directly.
                    mBasePagers.get(0).initData(0, userId);
                    UserTopicPager mVpAdapter = new UserTopicPager(mBasePagers);
                    mViewPager.setAdapter(mVpAdapter);
                    // The one tab title carries the post count; article_num 12 gives "贴子(12)". The
                    // title array has one entry to match the one page.
                    String tabTitle = "贴子(" + userTopicCenterBean.data.article_num + ")";
                    mTabLayout.setViewPager(mViewPager, new String[]{tabTitle});
                    mViewPager.addOnPageChangeListener(UserTopicCenterActivity.this);


                    //加载头像
                    Tools.loadHeadImage(mContext, userTopicCenterBean.data.head_portrait, mHeadPortrait);

                    //加载昵称
                    mUserTaName.setText(userTopicCenterBean.data.nickname);
                    //关注数
                    mTaAttentionTaNum.setText(userTopicCenterBean.data.follow_num + "");
                    //粉丝数
                    mTaFansNum.setText(userTopicCenterBean.data.fans_num + "");
                    //关注人状态
                    if (userTopicCenterBean.data.follow_status == 0) {
                        mUserAddAttention.setImageResource(R.mipmap.img_user_topic_attention);
                    } else {
                        mUserAddAttention.setImageResource(R.mipmap.img_yes_user_topic_attention);
                    }
                    //性别
                    if (userTopicCenterBean.data.sex==1){
                        mUserSex.setImageResource(R.mipmap.img_sex_man_x);
                    }else {
                        mUserSex.setImageResource(R.mipmap.img_sex_woman);
                    }
                }

            }

            @Override
            public void requestFailure(int requestCode, String failuerMsg) {
                // On failure only the message is shown, and userTopicCenterBean keeps its earlier
                // value.
                ToastUtils.showToast(failuerMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 举报投诉
     */
    private void getAlterPhoto() {
        xLog.d("getAlterPhoto---------");
        // Bottom sheet with block, report and cancel. Report and cancel close it at once, while
        // block closes it only when the block request succeeds.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_user_feedback, R.style
                .dialog_lhp, (dialogView, utils) -> {
            TextView blacklistTa = dialogView.findViewById(R.id.tv_blacklist_ta);
            TextView reportContent = dialogView.findViewById(R.id.tv_report_content);
            TextView cancel = dialogView.findViewById(R.id.dialog_cancel);
            blacklistTa.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog stays open until getBlackListTa confirms the block.
                    getBlackListTa(utils);
                }
            });
            reportContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(UserTopicCenterActivity.this, ReportBadnessActivity.class);
                    // report_type 0 is sent together with this profile's user id.
                    intent.putExtra("report_type", 0);
                    intent.putExtra("user_id", userId);
                    startActivity(intent);
                    utils.close();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                }
            });
        });
    }

    /**
     * 拉黑他
     */
    final void getBlackListTa(DialogUtils utils) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId + "");
        // POST with the token and user_id. On code 1 a success toast is shown and the sheet is
        // closed through utils. On failure the message is toasted and the sheet stays open.
        ApiService.POST_SERVICE(UserTopicCenterActivity.this, "https://app.example/api/v1/black/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String otherData) {

                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getBlackListTa-----" + result.toString());
                    ToastUtils.showToast("操作成功");
                    utils.close();
                }
            }

            @Override
            public void requestFailure(int requestCode, String failuerMsg) {
                ToastUtils.showToast(failuerMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 关注他
     */
    private void getAttentionHim() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        xLog.e("getAttentionHim----------" + userId);
        ApiService.POST_SERVICE(UserTopicCenterActivity.this, "https://app.example/api/v1/follow/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String otherData) {

                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getAttentionHim-----" + result.toString());
                    // Local state changes only after success, so the next tap on the icon sends an
                    // unfollow.
                    userTopicCenterBean.data.follow_status = 1;
                    mUserAddAttention.setImageResource(R.mipmap.img_yes_user_topic_attention);
                }
            }

            @Override
            public void requestFailure(int requestCode, String failuerMsg) {
                ToastUtils.showToast(failuerMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 取消关注他
     */
    private void getCancelAttentionHim() {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", userId);
        xLog.e("getCancelAttentionHim----------" + userId);
        ApiService.POST_SERVICE(UserTopicCenterActivity.this, "https://app.example/api/v1/follow/user/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject result, String otherData) {

                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getCancelAttentionHim-----" + result.toString());
                    // Local state goes back to 0 after success, so the next tap sends a follow.
                    userTopicCenterBean.data.follow_status = 0;
                    mUserAddAttention.setImageResource(R.mipmap.img_user_topic_attention);
                }
            }

            @Override
            public void requestFailure(int requestCode, String failuerMsg) {
                ToastUtils.showToast(failuerMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    protected void setStatusBars() {
        // Called from getContentResId before the layout id is returned.
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        xLog.e("当前选中的item:" + position);
        // A page's data is loaded only when the selection does not arrive mid-drag; pos records
        // which page was loaded.
        if (scrollState != ViewPager.SCROLL_STATE_DRAGGING) {
            pos = position;
            mBasePagers.get(position).initData(pos, "" + userId);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        xLog.e("当前滚动状态:" + state);
        // Stored for the drag check in onPageSelected.
        scrollState = state;
    }

    /**
     * 根据百分比改变颜色透明度
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        // RGB is kept and only alpha is scaled. An opaque color (alpha 255) with fraction 0.5
        // gives (int) 127.5 = 127.
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
}
