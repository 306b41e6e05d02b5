/*
 * Fills the couple home screen from three independent server calls in initData. The first loads
 * user details: both nicknames and heads, plus the home background. The second loads couple info:
 * day count, date, week, description and picture. The third loads the memorial and wish counts.
 * initData runs when the view is created, on every onResume, after a couple date is saved, and
 * when certain EventBus events arrive. hasCp, taken from the user details response, decides
 * whether the diary, photo, level and date entries open their pages or an invite dialog.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ConfigBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.LoversDiaryActivity;
import com.brilaria.losame.ui.activity.LoversGradeActivity;
import com.brilaria.losame.ui.activity.LoversPhotoActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;
import com.brilaria.losame.ui.activity.wish.WishActivity;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.ui.dialog.PickPictureFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.viewModel.BaseTsFragment;
import com.brilaria.losame.viewModel.HomeFragPresenter;
import com.brilaria.losame.viewModel.MainContract;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页“我们”：两人的头像和昵称、在一起的天数、首页背景，以及日记、相册、愿望、纪念日的入口
 */
public class HomeFragment extends BaseTsFragment<HomeFragPresenter> implements MainContract.MainView,
        PickPictureFragment.PickListener, InviteDialogFragment.OnInviteListener {
    /**
     * Argument keys for the ConfigBean, which is handed on to the background picker, and for the
     * type value.
     */
    private static final String BEAN = "bean";
    private static final String TYPE = "type";

    private ImageView ivHomeBg;
    private ImageView ivMyHead;
    private TextView tvMyNick;
    private ImageView ivCpHead;
    private TextView tvCpNick;
    private TextView tvStr1;
    private TextView tvDay;
    private TextView tvTime;
    private TextView tvWeek;
    private TextView tvCpDec;
    private ImageView ivCpPic;
    private TextView tvMemorialNum;
    private TextView tvWishNum;

    private ConfigBean mConfigBean;
    private int mType;
    /**
     * 1 when the user details response reported a partner. Until that first response arrives it is
     * 0, so taps on gated entries before then open the invite dialog.
     */
    private int hasCp;
    /** 当前首页背景 */
    private String bg = "";

    public static Fragment newInstance(ConfigBean bean, int type) {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        args.putSerializable(BEAN, bean);
        args.putInt(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public HomeFragPresenter createPresenter() {
        return new HomeFragPresenter(this);
    }

    @Override
    public void onFragmentCreated(View rootView) {
        ivHomeBg = rootView.findViewById(R.id.iv_home_bg);
        ivMyHead = rootView.findViewById(R.id.iv_my_head);
        tvMyNick = rootView.findViewById(R.id.tv_my_nick);
        ivCpHead = rootView.findViewById(R.id.iv_cp_head);
        tvCpNick = rootView.findViewById(R.id.tv_cp_nick);
        tvStr1 = rootView.findViewById(R.id.tv_str1);
        tvDay = rootView.findViewById(R.id.tv_day);
        tvTime = rootView.findViewById(R.id.tv_time);
        tvWeek = rootView.findViewById(R.id.tv_week);
        tvCpDec = rootView.findViewById(R.id.tv_cp_dec);
        ivCpPic = rootView.findViewById(R.id.iv_cp_pic);
        tvMemorialNum = rootView.findViewById(R.id.tv_memorial_num);
        tvWishNum = rootView.findViewById(R.id.tv_wish_num);
        // All seven clickable views share onViewClicked, which switches on the view id.
        for (int id : new int[]{R.id.iv_change_bg, R.id.tv_time, R.id.layout_diary, R.id.layout_photo, R.id.layout_wish, R.id.layout_memorial, R.id.iv_cp_level}) {
            rootView.findViewById(id).setOnClickListener(this::onViewClicked);
        }
        // Without arguments, mConfigBean stays null and is passed to PickPictureFragment as null.
        if (getArguments() != null) {
            mConfigBean = (ConfigBean) getArguments().getSerializable(BEAN);
            mType = getArguments().getInt(TYPE);
        }
        // the tabs that aren't shown stay at STARTED: the user is loaded (and stored) on creation too
        initData();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_home;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so changes made on pages started from here appear when the user
        // returns. On the first show this follows the initData call in onFragmentCreated, so the
        // three requests are sent twice.
        initData();
    }

    private void initData() {
        // The same token-only map is sent with all three requests.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        // The three requests are independent and their callbacks may run in any order. Each one
        // updates only its own views.
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/user/details", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                JSONObject data = json.optJSONObject("data");
                // A response without a data object, or one that arrives after the fragment has
                // left its activity, is ignored, and its views keep their previous content.
                if (data == null || getActivity() == null) {
                    return;
                }
                hasCp = data.optInt("has_cp");
                // has_cp is kept in hasCp and also persisted under the key cp.
                SpfUtils.putInt("cp", hasCp);
                // the cached user that the level and task pages read
                SpfUtils.saveString("UserInfo", json.toString());
                tvMyNick.setText(data.optString("nickname"));
                loadHead(data.optString("head_portrait"), ivMyHead);
                if (hasCp == 1) {
                    String remark = data.optString("friend_nickname");
                    // The partner's remark name takes precedence over their own nickname when it
                    // is not empty. For example, friend_nickname "" with cp_nickname "Sunny" shows
                    // "Sunny".
                    tvCpNick.setText(TextUtils.isEmpty(remark) ? data.optString("cp_nickname") : remark);
                    loadHead(data.optString("cp_head_portrait"), ivCpHead);
                } else {
                    // Without a partner, the name slot shows an invite prompt and the head shows
                    // the bundled default picture.
                    tvCpNick.setText("邀请另一半");
                    ivCpHead.setImageResource(R.drawable.normal_header);
                }
                bg = data.optString("bg");
                // An empty bg shows the bundled find_bg picture. A non-empty bg is loaded from the
                // image domain plus that path, center-cropped, with find_bg as the picture shown
                // if loading fails.
                if (!TextUtils.isEmpty(bg)) {
                    Glide.with(HomeFragment.this).load(getImageDomain() + bg)
                            .apply(RequestOptions.errorOf(R.drawable.find_bg).centerCrop()).into(ivHomeBg);
                } else {
                    ivHomeBg.setImageResource(R.drawable.find_bg);
                }
                // The view's tag keeps the current background path, or an empty string when there
                // is none.
                ivHomeBg.setTag(bg);
            }

            @Override
            public void requestFailure(int code, String msg) {
                toast(msg);
            }

            @Override
            public void Finish() {
            }
        });
        ApiService.GET_SERVICE(getActivity(), "https://app.example/api/user/cp_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                JSONObject data = json.optJSONObject("data");
                if (data == null || getActivity() == null) {
                    return;
                }
                // With a partner, the label reads as days together and the date as the start day.
                // Without one, it reads as days until the user's birthday and the date as the
                // target day. days is shown exactly as the server sends it.
                if (data.optInt("has_cp") == 1) {
                    tvStr1.setText("在一起已经");
                    tvTime.setText("起始日 " + data.optString("date"));
                } else {
                    tvStr1.setText("我的生日还有");
                    tvTime.setText("目标日 " + data.optString("date"));
                }
                tvDay.setText(data.optString("days"));
                tvWeek.setText(data.optString("week"));
                tvCpDec.setText(data.optString("cp_dec"));
                String cpPic = data.optString("cp_pic");
                // An empty cp_pic hides the picture view with GONE, so it takes no space in the
                // layout.
                if (!TextUtils.isEmpty(cpPic)) {
                    ivCpPic.setVisibility(View.VISIBLE);
                    Glide.with(HomeFragment.this).load(getImageDomain() + cpPic).into(ivCpPic);
                } else {
                    ivCpPic.setVisibility(View.GONE);
                }
            }

            // Failures of this request and of the count request are silent. Only the user details
            // request shows a toast.
            @Override
            public void requestFailure(int code, String msg) {
            }

            @Override
            public void Finish() {
            }
        });
        ApiService.GET_SERVICE(getActivity(), "https://app.example/api/discover/count", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                JSONObject data = json.optJSONObject("data");
                if (data == null || getActivity() == null) {
                    return;
                }
                // The memorial count uses optInt, so a missing field shows "0个". The wish count
                // uses optString, so a missing field leaves the number empty: "共个".
                tvMemorialNum.setText(data.optInt("cp_day_total") + "个");
                tvWishNum.setText("共" + data.optString("cp_wish_total") + "个");
            }

            @Override
            public void requestFailure(int code, String msg) {
            }

            @Override
            public void Finish() {
            }
        });
    }

    /**
     * head is appended to the image domain and cropped to a circle. normal_header is shown if the
     * load fails, including when head is empty.
     */
    private void loadHead(String head, ImageView iv) {
        Glide.with(this).load(getImageDomain() + head)
                .apply(RequestOptions.errorOf(R.drawable.normal_header).circleCrop()).into(iv);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_change_bg:
                // Hands the picker the ConfigBean and the current background path. The 1 is passed
                // through as its third argument.
                PickPictureFragment.newInstance(mConfigBean, bg, 1).show(getChildFragmentManager(), "bg");
                break;
            case R.id.tv_time:
                // With a partner, the date row asks the presenter to update the memorial. Without
                // one, it offers the invite dialog, as the diary, photo and level entries do.
                if (hasCp == 1) {
                    mPresenter.updateMemorial(1);
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "add");
                }
                break;
            case R.id.layout_wish:
                ActivityUtils.startActivity(WishActivity.class);
                break;
            case R.id.layout_memorial:
                ActivityUtils.startActivity(MemorialActivity.class);
                break;
            case R.id.layout_diary:
                if (hasCp == 1) {
                    ActivityUtils.startActivity(LoversDiaryActivity.class);
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "add");
                }
                break;
            case R.id.layout_photo:
                if (hasCp == 1) {
                    ActivityUtils.startActivity(LoversPhotoActivity.class);
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "add");
                }
                break;
            case R.id.iv_cp_level:
                if (hasCp == 1) {
                    ActivityUtils.startActivity(LoversGradeActivity.class);
                } else {
                    new InviteDialogFragment().show(getChildFragmentManager(), "add");
                }
                break;
        }
    }

    /**
     * 保存选中的在一起日期
     */
    private void saveCpDate(String date) {
        // Sends the picked date as cp_date. On success it reruns initData so the new day count and
        // start date show. On failure the server message is toasted.
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("cp_date", date);
        ApiService.POST_SERVICE(getActivity(), "https://app.example/api/user/cp_info", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                initData();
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

    /**
     * Delivered on the main thread, so the view updates started from here do not need their own
     * thread switch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        switch (message.getType()) {
            // A time-picker event carries the chosen date text in getMsg(), and that text is saved
            // as the couple date.
            case EventMsgFlag.Time_Picker_Flag:
                saveCpDate(message.getMsg());
                break;
            // Background, picture and personal-diary refresh events all reload the same three home
            // requests. Any other event type is ignored.
            case EventMsgFlag.Lovers_Home_Bg:
            case EventMsgFlag.Lovers_Picture_Refresh:
            case EventMsgFlag.Lovers_Personal_dia_Refresh:
                initData();
                break;
        }
    }

    @Override
    public void onAlbumClicked(String imgUrl) {
    }

    /**
     * InviteDialogFragment callback: it opens the page for adding a partner.
     */
    @Override
    public void onAddHalfInteraction() {
        ActivityUtils.startActivity(AddHalfActivity.class);
    }
}
