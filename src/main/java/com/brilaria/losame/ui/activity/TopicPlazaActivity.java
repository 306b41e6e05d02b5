/*
 * Shows a searchable list of topics from the server and either opens a topic's detail screen or
 * returns the chosen topic to the caller. initViews sets up the title bar, reads the mode extra
 * and attaches the adapter. initData loads the unfiltered list and wires up the search box and
 * item taps. Every text change re-queries through getGambitPlaza, which records the keyword in
 * mLatestKeyword so that only the newest request's response replaces gambitPlazaBean and the
 * adapter rows. Taps index into gambitPlazaBean's data list.
 */
package com.brilaria.losame.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.AutoCompleteTextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.GambitPlazaBean;
import com.brilaria.losame.bean.RecommendedCenterBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.GambitPlazaAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TopicPlazaActivity extends BaseAllActivity {
    private LoadingDialog mLoadingDialog;
    private GambitPlazaAdapter gambitListAdapter;
    /**
     * Last parsed response; the click handler reads positions from its data list.
     */
    private GambitPlazaBean gambitPlazaBean;
    /**
     * Keyword of the most recent request; getGambitPlaza drops responses whose keyword differs. It
     * starts empty to match the first, unfiltered load.
     */
    private String mLatestKeyword = "";
    private List<RecommendedCenterBean> centerBeanLists;

    @BindView(R.id.topic_search)
    AutoCompleteTextView mEdTopicSearch;
    @BindView(R.id.gambit_search_list)
    RecyclerView mRvGambitSearch;
    //选择话题类型
    private int isTopicType = 0;


    @Override
    public void initViews() {
        super.initViews();
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.Gambit_Plaza_Title));
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // 1 puts the screen in selection mode, where a tap posts the topic and closes. Any other
        // value, including the default 0 when the extra is absent, opens the detail screen.
        isTopicType = getIntent().getIntExtra("topic_type",0);
        mLoadingDialog = new LoadingDialog(this);
        gambitListAdapter = new GambitPlazaAdapter(this);
        mRvGambitSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvGambitSearch.setAdapter(gambitListAdapter);
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_gambit_plaza;
    }

    @Override
    public void initData() {
        super.initData();
        getGambitPlaza("");
        //搜索框输入监听
        mEdTopicSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String mString = s.toString();
                // When the box is cleared, the full list is reloaded with an empty keyword instead
                // of keeping the last filtered results.
                if (!TextUtils.isEmpty(mString)) {
                    if (gambitPlazaBean != null && gambitPlazaBean.data != null && gambitPlazaBean.data.size() != 0) {
                        // Old results are cleared before a new search, and only when there are
                        // any. The adapter is not notified here.
                        gambitPlazaBean.data.clear();
                    }
                    getGambitPlaza(mString);
                } else {
                    getGambitPlaza("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        gambitListAdapter.setOnItemClickListener(new MyBaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                xLog.e("gambitListAdapter--------"+position);
                // Ignores taps before any response has been parsed, and taps past the current
                // data, for example position 5 when data holds 3 topics.
                if (gambitPlazaBean == null || gambitPlazaBean.data == null || position >= gambitPlazaBean.data.size()) { return; }
                if (isTopicType == 1){
                    if (gambitPlazaBean == null || gambitPlazaBean.data.size() == 0) { return; }
                    // The chosen topic is serialized to JSON and posted under
                    // Issue_Article_Select_Topic so a listening screen can read it. This screen
                    // then closes.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Issue_Article_Select_Topic, GsonUtils.beanToJson(gambitPlazaBean.data.get(position))));
                    finish();
                } else {
                    Intent mIntent = new Intent(TopicPlazaActivity.this, TopicDetailActivity.class);
                    // The numeric id is sent as a string, made by concatenating it with an empty
                    // string.
                    mIntent.putExtra("article_topic_id",gambitPlazaBean.data.get(position).id+"");
                    startActivity(mIntent);
                }
            }
        });

    }



    /**
     * 获取话题广场
     */
    private void getGambitPlaza(String mString) {
        mLoadingDialog.show();
        // Set before the request, so a later call overwrites it. For example, typing a and then ab
        // sends two requests; when the response for a arrives, mLatestKeyword is ab, so that
        // response is dropped.
        mLatestKeyword = mString;
        String mToken = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", mToken);
        // Only the first page is requested; no further paging happens here.
        map.put("page", "0");
        map.put("page_time", TimeUtil.getCurrentTime());
        map.put("keyword", mString);
        ApiService.GET_SERVICE(this, "https://server.example/api/v1/article/topics/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String infoString) {
                xLog.Log_i("getGambitPlaza---------", response.toString());
                // A stale response returns before dismissing the dialog, so the newer request's
                // callback is left to close it.
                if (!mString.equals(mLatestKeyword)) {
                    return;
                }
                mLoadingDialog.dismiss();
                gambitPlazaBean = GsonUtils.jsonToBean(response.toString(), GambitPlazaBean.class);
                // A null parse result stops here, and the adapter keeps the rows it had.
                if (gambitPlazaBean == null) {
                    return;
                }
                // The adapter only changes when code is 1.
                if (gambitPlazaBean.code == 1) {
                    gambitListAdapter.setData(gambitPlazaBean.data);
                    gambitListAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void requestFailure(int code, String infoString) {
                // A failure only closes the dialog; the list keeps whatever it showed before.
                mLoadingDialog.dismiss();
            }

            @Override
            public void Finish() {

            }
        });
    }




}
