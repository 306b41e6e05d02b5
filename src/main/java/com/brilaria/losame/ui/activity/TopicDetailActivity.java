/*
 * Shows one topic's header (title, thumbnail, blurred background, participant count, description
 * and follow icon) above two tabbed lists of that topic's posts, and lets the user follow or
 * unfollow the topic, open the community rules page or go to the posting screen. initViews reads
 * the topic id from the intent and wires the collapsing app bar, then initData builds the two
 * pagers, loads the first and requests the topic detail. The detail response is kept in
 * topicDetailBean, which the app-bar listener and the follow icon's click handler both read.
 * Following or unfollowing posts an EventBus message and requests the detail again so the header
 * and the stored follow status stay in step.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.netease.nim.uikit.common.util.StatusBarUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.TopicDetailBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.GambitDetailHomeAdapter;
import com.brilaria.losame.ui.pager.BaseTsPager;
import com.brilaria.losame.ui.pager.TopicDetailPager;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.Tools;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.DragFloatActionButton;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 话题详情
 **/

public class TopicDetailActivity extends BaseAllActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.tab_gambit_detail)
    SlidingTabLayout mTabLayout;
    @BindView(R.id.vp_gambit_detail)
    ViewPager mViewPager;
    @BindView(R.id.activity_mall_new_details_appbar)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tv_toolbar_title)
    TextView mToolbarTitle;
    @BindView(R.id.iv_break)
    ImageView mBreak;
    @BindView(R.id.ll_community_rules)
    LinearLayout mLlRules;
    /**
     * Floating button; a click goes through onViewClicked and opens the posting screen.
     */
    @BindView(R.id.floating)
    DragFloatActionButton mIssueArticle;
    @BindView(R.id.iv_head_portrait)
    ImageView mHeadPortrait;
    @BindView(R.id.iv_topic_bg)
    ImageView mTopicBg;
    @BindView(R.id.tv_topic_title)
    TextView mTopicTitle;
    @BindView(R.id.tv_topic_num)
    TextView mTopicNum;
    @BindView(R.id.tv_topic_content)
    TextView mTopicContent;
    @BindView(R.id.iv_topic_attention)
    ImageView mTopicAttention;
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    /**
     * Tab titles in pager order: index 0 is the first pager and index 1 the second, and the same
     * index is passed to each pager's initData as its type.
     */
    String[] mTitles = {"热门", "最新"};
    private Context mContext;
    private List<BaseTsPager> mBasePagers;
    private LoadingDialog mLoadingDialog;
    /**
     * Last ViewPager scroll state reported to onPageScrollStateChanged; the library's value 1
     * means the user is dragging.
     */
    private int scrollState = 0;
    private String topicId;
    /**
     * pos is the index of the page last loaded through onPageSelected; it starts at 0 because
     * initData loads page 0 directly.
     */
    private int pos = 0, type = 0;
    /**
     * Null until the first detail response parses; replaced on each successful reload after a
     * follow or unfollow.
     */
    private TopicDetailBean topicDetailBean;

    protected void setStatusBars() {
        StatusBarUtil.setTranslucent(this, 0);
    }

    @Override
    protected int getContentResId() {
        // The soft-input mode and status bar are set here, as side effects of the layout lookup,
        // before the layout id is returned.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setStatusBars();
        return R.layout.activity_gambit_detail;
    }

    @Override
    public void initViews() {
        super.initViews();
        mContext = this;
        // The same id is used for both pager loads and for the detail request.
        topicId = getIntent().getStringExtra("article_topic_id");
        //appBar滑动变化过程的监听
        mAppBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            // 得到滚动的位置百分比
            int scrollRange = mAppBarLayout.getHeight() - mToolbar.getHeight() - mTabLayout.getHeight();
            // Example: app bar 600 px, toolbar 100 px and tabs 100 px give a range of 400; an
            // offset of -380 gives 95, so the collapsed style is applied.
            float scrollPercent = ((float) Math.abs(verticalOffset)) / ((float) scrollRange) * 100;
            // Past 90 percent collapsed, the toolbar shows the topic title and the back icon
            // switches; below that, the title is hidden and the other icon is shown.
            if (scrollPercent > 90) {
                // Before the detail has loaded, only the icon changes and the title stays hidden.
                if (topicDetailBean != null && topicDetailBean.data != null
                        && !TextUtils.isEmpty(topicDetailBean.data.title)) {
                    mToolbarTitle.setVisibility(View.VISIBLE);
                    mToolbarTitle.setText(topicDetailBean.data.title);
                }
                mBreak.setImageResource(R.mipmap.img_back_bt);
            } else {
                mToolbarTitle.setVisibility(View.GONE);
                mBreak.setImageResource(R.mipmap.img_lovers_break);
            }
            //toolbar透明渐变
            mToolbar.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorPrimary),
                    Math.abs(verticalOffset * 1.0f) / appBarLayout.getTotalScrollRange()));
        });
        mLoadingDialog = new LoadingDialog(this);
        // The listener only logs; switching pages is driven by the link made in setViewPager.
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                xLog.e("mTabLayout--------" + position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        mBreak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }


    /**
     * Keeps the RGB channels and scales only the alpha. Example: an opaque color (alpha 255) with
     * fraction 0.5 gives alpha 127, so the toolbar goes from clear at offset 0 to fully opaque
     * when fully collapsed.
     */
    public int changeAlpha(int color, float fraction) {
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }


    @Override
    public void initData() {
        super.initData();
        // Both tabs use the same pager class; what each shows is chosen by the index passed to its
        // initData.
        mBasePagers = new ArrayList<>();
        mBasePagers.add(new TopicDetailPager(this));
        mBasePagers.add(new TopicDetailPager(this));
        // Page 0 is loaded here because onPageSelected reports only later page changes; the second
        // pager loads when it is first selected.
        mBasePagers.get(0).initData(0, topicId + "");
        GambitDetailHomeAdapter gambitDetailAdapter = new GambitDetailHomeAdapter(mBasePagers);
        mViewPager.setAdapter(gambitDetailAdapter);
        // The adapter is set first because the tab layout builds its tabs from the pager it is
        // given.
        mTabLayout.setViewPager(mViewPager, mTitles);
        mViewPager.addOnPageChangeListener(this);
        // Runs after the pagers are set up, so the header fills in once the response arrives.
        getTopicDetail();

    }



    @OnClick({R.id.ll_community_rules, R.id.iv_topic_attention, R.id.floating})
    public void onViewClicked(View view) {
        // All three ids are routed here by the click bindings.
        switch (view.getId()) {
            case R.id.floating:
                startActivity(new Intent(this, PostedMsgActivity.class));
                break;
            case R.id.ll_community_rules:
                getAgreement();
                break;
            case R.id.iv_topic_attention:
                // Ignored until a detail response with code 1 has been stored, since the follow
                // state comes from it.
                if (topicDetailBean != null && topicDetailBean.code == 1) {
                    xLog.e("follow_status----" + topicDetailBean.data.follow_status);
                    // Status 0 follows at once with no prompt; any other value opens a
                    // confirmation dialog before unfollowing.
                    if (topicDetailBean.data.follow_status == 0) {
                        getAttentionTopic(topicDetailBean);
                    } else {
                        getCancelAttention(topicDetailBean);
                    }
                }
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Only when the first tab is the current page is the event posted with "0".
        if (pos == 0) {
            EventBus.getDefault().post(new EventMessage(EventMsgFlag.My_Whether_Attention_Ta, "0"));
        }
    }

    // 社区规则
    private void getAgreement() {
        Map<String, String> map = new HashMap<>();
        map.put("identity", "sqgz");
        // The "content" field of the response is opened as the page link. A response without it,
        // or a failure, shows a toast.
        ApiService.POST_SERVICE_DATA(this, "https://api.example/api/protocol/content", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int statusCode, JSONObject result, String message) {
                try {
                    String content = result.getString("content");
                    Intent intent = new Intent(TopicDetailActivity.this, HtmlActivity.class);
                    intent.putExtra("title", "社区规则");
                    intent.putExtra("link", content);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("获取社区规则失败");
                }
            }

            @Override
            public void requestFailure(int statusCode, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {
            }
        });
    }



    //获取话题详情
    private void getTopicDetail() {
        // Token comes from shared preferences and is sent with the topic id as query parameters.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_topic_id", topicId);
        ApiService.GET_SERVICE(this, "https://api.example/api/v1/article/topic/one", map,
                new OnRequestDataListener() {

                    @Override
                    public void requestSuccess(int statusCode, JSONObject result, String message) {
                        xLog.Log_i("getCommunityList-----", result.toString());
                        // The whole response is parsed into the bean, and the field is overwritten
                        // before the code check.
                        topicDetailBean = GsonUtils.jsonToBean(result.toString(), TopicDetailBean.class);
                        if (topicDetailBean != null && topicDetailBean.code == 1) {
                            xLog.e("getCommunityList------------addCommunityItem-----------" + topicDetailBean.data.follow_status);
                            // The title is shown with a full-width number-sign prefix.
                            mTopicTitle.setText("＃" + topicDetailBean.data.title);
                            Tools.loadImage(TopicDetailActivity.this, topicDetailBean.data.pic_thumb, mHeadPortrait);
                            mTopicNum.setText(topicDetailBean.data.partake_times + "人参与话题");
                            mTopicContent.setText(topicDetailBean.data.alt);
                            // The same thumbnail feeds both the round header image and the blurred
                            // background.
                            Tools.loadImageBlurBg(TopicDetailActivity.this, topicDetailBean.data.pic_thumb, mTopicBg);
                            // The icon mirrors follow_status, which the next tap on it reads to
                            // pick follow or unfollow.
                            if (topicDetailBean.data.follow_status == 0) {
                                mTopicAttention.setImageResource(R.mipmap.img_user_topic_attention);
                            } else {
                                mTopicAttention.setImageResource(R.mipmap.img_yes_user_topic_attention);
                            }
                        }
                    }

                    @Override
                    public void requestFailure(int statusCode, String message) {
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void Finish() {
                    }
                });
    }


    /**
     * 被屏蔽不能发布文章彈窗
     */
    private void getArticleShieldDialog() {
        // Only the confirm button gets a listener, and it closes the dialog.
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_topic_issue_limit,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout ll_dialog_confirm = view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout ll_dialog_cancel = view.findViewById(R.id.ll_dialog_cancel);
                    ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            utils.close();
                        }
                    });
                });
    }

    //取关话题弹窗
    private void getCancelAttention(TopicDetailBean bean) {
        // The dialog shows a confirmation question with the topic title highlighted; confirm sends
        // the unfollow request and cancel just closes it.
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_cancel_attention_topic,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout ll_dialog_confirm = view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout ll_dialog_cancel = view.findViewById(R.id.ll_dialog_cancel);
                    TextView tv_cancel_attention_topic = view.findViewById(R.id.tv_cancel_attention_topic);
                    String content = "确定要取消关注话题“" + bean.data.title + "”吗？";
                    SpannableStringBuilder builder = new SpannableStringBuilder(content);
                    //话题标题标蓝
                    ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.parseColor("#39C5FF"));
                    // The title starts after the ten leading characters of the question. Example:
                    // a title of 4 characters is colored over indexes 10 to 13 of the text.
                    builder.setSpan(blueSpan, 10, 10 + bean.data.title.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    tv_cancel_attention_topic.setText(builder);
                    ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            xLog.e("getCancelAttention-------------");
                            // The dialog helper is handed on so the dialog closes only after the
                            // server accepts the unfollow.
                            getCancelAttentionTopic(utils, bean);
                        }
                    });
                    ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            utils.close();
                        }
                    });
                });
    }


    //关注话题
    private void getAttentionTopic(TopicDetailBean bean) {
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        // The id comes from the loaded bean rather than the intent extra.
        map.put("article_topic_id", bean.data.id + "");
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/follow/topic/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int statusCode, JSONObject result, String message) {
                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getAttentionTopic-----" + result.toString());
                    // Posted only when the response parses with code 1; then the detail is
                    // requested again so the icon and the stored follow_status flip, and the next
                    // tap unfollows.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.My_Whether_Attention_Ta, "1"));
                    getTopicDetail();
                }
            }

            @Override
            public void requestFailure(int statusCode, String message) {
                // On failure only a toast is shown, and follow_status is unchanged.
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }


    //取关话题
    final void getCancelAttentionTopic(DialogUtils dialogUtils, TopicDetailBean bean) {
        // Same flow as following, with a different endpoint, "0" as the event value, and closing
        // the confirmation dialog.
        xLog.d("getCancelAttentionTopic--444444444---");
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_topic_id", bean.data.id + "");
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/follow/topic/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int statusCode, JSONObject result, String message) {
                AttentionHimBean attentionHimBean = GsonUtils.jsonToBean(result.toString(), AttentionHimBean.class);
                if (attentionHimBean != null && attentionHimBean.code == 1) {
                    xLog.d("getCancelAttentionTopic-----" + result.toString());
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.My_Whether_Attention_Ta, "0"));
                    // If the request fails or returns another code, the dialog stays open and the
                    // user can retry or cancel.
                    dialogUtils.close();
                    getTopicDetail();
                }
            }

            @Override
            public void requestFailure(int statusCode, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        xLog.e("当前选中的item:" + position);
        // Pages are loaded unless the last reported state is dragging; each selection, including a
        // return to a tab already visited, calls initData again and reloads that pager.
        if (scrollState != 1) {
            pos = position;
            mBasePagers.get(position).initData(position, topicId + "");
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        xLog.e("当前滚动状态:" + state);
        // Stored for the check in onPageSelected.
        scrollState = state;
    }


}
