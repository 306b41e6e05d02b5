/*
 * Builds a follow feed page with pull-to-refresh and load-more: first a grid of followed users,
 * then pages of community posts. Both kinds are kept as MyAttentionBean sections in one list that
 * feeds a single adapter. A refresh, whether from a pull or from a follow or unfollow event,
 * resets page to 0, clears the list and calls getAttentionGridList; a successful grid response
 * adds a header section and then calls getTopicDetailList. Load-more only increments page and
 * calls getTopicDetailList. The isRefresh and isLoad flags block overlapping requests and are
 * cleared, along with the matching finish call on the refresh layout, when a request ends.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.AttentionGridBean;
import com.brilaria.losame.bean.CommunityListBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.MyAttentionBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.CommunityAttentionAdapter;
import com.brilaria.losame.ui.adapter.MyAttentionThingAdapter;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AttentionDetailsPager extends BaseTsPager {
    /**
     * One adapter for the whole page; it is given the full list of sections after each change.
     */
    private MyAttentionThingAdapter myAttentionAdapter;
    private CommunityAttentionAdapter communityAttentionAdapter;

    private SmartRefreshLayout mSmartRefreshLayout;
    private ClassicsHeader mHeader;
    private ClassicsFooter  mFooter;
    private RecyclerView mRvCommunity;
    private LinearLayout mAttentionMore;

    /**
     * Holds the section most recently built by either request; the refresh paths clear its post
     * list.
     */
    private MyAttentionBean myAttentionBean;
    /**
     * Last parsed page of posts. The image-preview listener reads pictures from it by row
     * position.
     */
    private CommunityListBean communityListBean;
    private AttentionGridBean attentionGridBean;

    /**
     * Sections in display order: one header section from the grid request, then one section per
     * loaded page of posts.
     */
    private List<MyAttentionBean> list;
    private List<CommunityListBean.DataBean> dataBeanList;

    /**
     * Page number sent with the post request. A value of 0 means a first load or refresh, and
     * anything else means load-more, which also decides which flag and finish call a response
     * clears.
     */
    private int page = 0;
    private boolean isLoad = false;
    private boolean isRefresh = false;
    private LoadingDialog mLoadingDialog;
    /**
     * Copied into each post section's flag. The grid header also uses 3, or 6 when there are no
     * followed users.
     */
    private int flag = 3;

    public AttentionDetailsPager(Context context) {
        super(context);
    }

    @Override
    public View initView(LayoutInflater layoutInflater) {
        // Runs from the BaseTsPager constructor, before this class's field initializers. That is
        // why list, the adapter and the views carry no initializer here, and why page, the flags
        // and flag get their values only after this returns.
        View mainView = layoutInflater.inflate(R.layout.pager_dynamic_attention, null);
        mRvCommunity = (RecyclerView) mainView.findViewById(R.id.rv_dynamic_list);

        mAttentionMore = (LinearLayout) mainView.findViewById(R.id.ll_attention_more);
        mSmartRefreshLayout = (SmartRefreshLayout) mainView.findViewById(R.id.pager_mall_list_smartRefreshLayout);
        mHeader = (ClassicsHeader) mainView.findViewById(R.id.pager_mall_list_head);
        mFooter = (ClassicsFooter) mainView.findViewById(R.id.pager_mall_list_foot);

        // Guards against registering the same object with EventBus twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        list = new ArrayList<>();
        myAttentionAdapter = new MyAttentionThingAdapter(context);
        mRvCommunity.setLayoutManager(new LinearLayoutManager(context));
        mRvCommunity.setAdapter(myAttentionAdapter);

        return mainView;
    }

    @Override
    public <DATA> void initData(int type, DATA data) {
        // Only logs the type; this pager fetches its own data in startLoading.
        xLog.e("type-----" + type);

    }

    @Override
    public void startLoading() {
        super.startLoading();

        // setOnRefreshLoadmoreListener replaces any earlier listener, so calling this on every
        // start does not stack refresh listeners.
        inUiRefresh();

        // Only a start with no sections triggers the grid request, so returning to the page keeps
        // what was already loaded.
        if (list == null || list.size() == 0) {
            getAttentionGridList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage message) {
        // Follow and unfollow events both trigger a full reload, which is skipped while a refresh
        // is already running.
        if ((message.getType() == EventMsgFlag.Attention_List_User
                || message.getType() == EventMsgFlag.Attention_List_Cancel_User) && !isRefresh) {
            isRefresh = true;
            // Same reset as a pull refresh: page goes back to 0 and the sections are emptied so
            // the grid request rebuilds the page from the header down.
            page = 0;
            if (list != null && list.size() != 0) {
                list.clear();
            }
            if (myAttentionBean != null && myAttentionBean.communityList != null && myAttentionBean.communityList.size() != 0) {
                myAttentionBean.communityList.clear();
            }

            getAttentionGridList();

            // Shows the refresh header. If this calls onRefresh, isRefresh is already true, so no
            // second request starts.
            mSmartRefreshLayout.autoRefresh();
        }
    }

    private void inUiRefresh() {
        // Hides the last-updated time in the pull header.
        this.mHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // isLoad blocks a second page request while one is in flight. page goes up before
                // the request so it asks for the next page, and a failed or rejected response
                // steps it back.
                if (!isLoad) {
                    isLoad = true;
                    page++;
                    getTopicDetailList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets paging, clears all sections, and restarts from the grid request, which
                // chains into page 0 of posts.
                if (!isRefresh) {
                    isRefresh = true;
                    page = 0;

                    if (list != null && list.size() != 0) {
                        list.clear();
                    }

                    if (myAttentionBean != null && myAttentionBean.communityList != null && myAttentionBean.communityList.size() != 0) {
                        myAttentionBean.communityList.clear();
                    }

                    getAttentionGridList();
                }
            }
        });

        myAttentionAdapter.setNineGridListener((parentPosition, position, url, urlList) -> {
            List<LocalMedia> selectList = new ArrayList<>();
            // Pictures come from communityListBean, the last page fetched, indexed by the tapped
            // row's parentPosition.
            if (communityListBean != null && communityListBean.data != null) {
                CommunityListBean.DataBean dataBean = communityListBean.data.get(parentPosition);
                xLog.e("articleAdapter-------" + parentPosition + "----" + dataBean.user.nickname);
                for (String str : dataBean.pic) {
                    LocalMedia lm = new LocalMedia();
                    // Picture entries are relative; prefixing the upload_domain value from
                    // preferences gives the path the previewer loads.
                    lm.setPath(SpfUtils.getString("upload_domain") + str);
                    selectList.add(lm);
                }

                // Opens a portrait full-screen preview starting at the tapped image index; the
                // context must be an Activity for this cast.
                PictureSelector.create((Activity) context)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, selectList);
            }
        });

    }

    /**
     * The page parameter is the literal "0" regardless of the page field, so the whole grid is
     * fetched on every refresh.
     */
    private void getAttentionGridList() {
        String user_id = SpfUtils.getString("user_id");
        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", "0");
        map.put("user_id", user_id);

        ApiService.GET_SERVICE((Activity) context, "https://api.service.example/api/v1/follow/usernew", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject object, String msg) {
                xLog.Log_i("getTopicDetailList-----", object.toString());
                attentionGridBean = GsonUtils.jsonToBean(object.toString(), AttentionGridBean.class);
                // A response that fails to parse or has a code other than 1 adds no section and
                // starts no post request.
                if (attentionGridBean != null && attentionGridBean.code == 1) {
                    xLog.e("------------addCommunityItem-----------");

                    if (attentionGridBean.data != null && attentionGridBean.data.size() != 0) {
                        // Type 0 marks the header section, while post sections use type 1; the
                        // section references the response's user list.
                        myAttentionBean = new MyAttentionBean();
                        myAttentionBean.type = 0;
                        myAttentionBean.titleText = "我关注的人";
                        myAttentionBean.contentText = "查看更多";
                        myAttentionBean.flag = 3;

                        myAttentionBean.attentionGridList = new ArrayList<>();
                        myAttentionBean.attentionGridList = attentionGridBean.data;
                        list.add(myAttentionBean);

                        getTopicDetailList();
                    } else {
                        // With no followed users, a placeholder header with flag 6 and an empty
                        // title is still added before the posts.
                        myAttentionBean = new MyAttentionBean();
                        myAttentionBean.type = 0;
                        myAttentionBean.flag = 6;
                        myAttentionBean.titleText = "";

                        list.add(myAttentionBean);

                        // The indicator is finished here, before any posts arrive; the post
                        // request below still runs and adds its sections.
                        if (page != 0) {
                            isLoad = false;
                            mSmartRefreshLayout.finishLoadmore();
                        } else {
                            isRefresh = false;
                            mSmartRefreshLayout.finishRefresh();
                        }

                        getTopicDetailList();
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String result) {
                // Shows the failure message and ends a running refresh; no post request follows.
                ToastUtils.showToast(result);
                if (isRefresh) {
                    isRefresh = false;
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void Finish() {

            }
        });
    }

    private void getTopicDetailList() {
        // A loading dialog is shown only for later pages and only if one exists; page 0 relies on
        // the pull header instead.
        if (page != 0 && mLoadingDialog != null) {
            mLoadingDialog.show();
        }

        String token = SpfUtils.getString("token");

        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("page", (page + ""));
        // Each post request also sends the current time from TimeUtil as page_time.
        map.put("page_time", TimeUtil.getCurrentTime());

        ApiService.GET_SERVICE((Activity) context, "https://api.service.example/api/v1/article/3", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject object, String msg) {
                xLog.Log_i("getTopicDetailList-----", object.toString());
                communityListBean = GsonUtils.jsonToBean(object.toString(), CommunityListBean.class);
                if (communityListBean != null && communityListBean.code == 1) {
                    xLog.e("------------addCommunityItem-----------");
                    // Each non-empty page becomes its own type-1 section appended to list, and the
                    // whole list is then handed to the adapter again and redrawn.
                    if (communityListBean.data != null && communityListBean.data.size() != 0) {
                        if (page != 0 && mLoadingDialog != null) {
                            mLoadingDialog.dismiss();
                        }

                        myAttentionBean = new MyAttentionBean();
                        myAttentionBean.type = 1;
                        myAttentionBean.flag = flag;

                        myAttentionBean.communityList = new ArrayList<>();
                        myAttentionBean.communityList = communityListBean.data;
                        list.add(myAttentionBean);

                        myAttentionAdapter.setData(list);
                        myAttentionAdapter.notifyDataSetChanged();

                        // Both flags are checked because a load-more and a refresh that chained
                        // through the grid request both end here.
                        if (isLoad) {
                            isLoad = false;
                            mSmartRefreshLayout.finishLoadmore();
                        }

                        if (isRefresh) {
                            isRefresh = false;
                            mSmartRefreshLayout.finishRefresh();
                        }
                    } else {
                        // An empty page ends load-more or refresh according to page. On refresh
                        // the adapter still gets the list, so with no posts only the grid section
                        // is shown.
                        if (page != 0) {
                            isLoad = false;
                            mSmartRefreshLayout.finishLoadmore();
                        } else {
                            isRefresh = false;
                            mSmartRefreshLayout.finishRefresh();
                            myAttentionAdapter.setData(list);
                            myAttentionAdapter.notifyDataSetChanged();
                        }
                    }
                } else {
                    // A rejected response undoes the load-more increment, for example page 2 back
                    // to 1, so the next load-more asks for the same page again.
                    if (page != 0 && mLoadingDialog != null) {
                        mLoadingDialog.dismiss();
                    }
                    if (isLoad) {
                        isLoad = false;
                        page--;
                        mSmartRefreshLayout.finishLoadmore();
                    }
                    if (isRefresh) {
                        isRefresh = false;
                        mSmartRefreshLayout.finishRefresh();
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String result) {
                if (page != 0 && mLoadingDialog != null) {
                    mLoadingDialog.dismiss();
                }

                ToastUtils.showToast(result);
                // Same rollback as a rejected response, after the message is shown.
                if (isLoad) {
                    isLoad = false;
                    page--;
                    mSmartRefreshLayout.finishLoadmore();
                }

                if (isRefresh) {
                    isRefresh = false;
                    mSmartRefreshLayout.finishRefresh();
                }
            }

            @Override
            public void Finish() {

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Checked before unregistering, matching the guarded registration in initView.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
