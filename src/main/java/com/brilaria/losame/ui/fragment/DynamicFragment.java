/*
 * Shows a paged feed of posts in a RecyclerView backed by DynamicAdapter, with pull-to-refresh,
 * load-more, like and unlike, a delete or report menu per post, a full-screen image preview, and a
 * button that opens the publish screen. onFragmentCreated builds the adapter in initView before
 * getData and setListener run, since both use it. pageInfo is the page counter shared by every
 * request: getData sends it and advances it after each non-empty response, and refresh or a
 * successful publish result reset it to 0 so the next response replaces the list instead of
 * appending. The detail and publish screens are opened for a result, and only the publish result
 * leads to a reload.
 */
package com.brilaria.losame.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.BaseDialog;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.kongzue.dialog.v3.CustomDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseFragment;
import com.brilaria.losame.bean.DynamicBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.ui.activity.AddHalfActivity;
import com.brilaria.losame.ui.activity.dynamic.DynamicDetail1Activity;
import com.brilaria.losame.ui.activity.dynamic.IssueDynamicActivity;
import com.brilaria.losame.ui.adapter.DynamicAdapter;
import com.brilaria.losame.ui.dialog.InviteDialogFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.UserInfoUtils;
import com.brilaria.losame.utils.xLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link DynamicFragment#newInstance} factory method to
 * create an instance of this fragment.
 */

public class DynamicFragment extends BaseFragment implements InviteDialogFragment.OnInviteListener {

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    @BindView(R.id.mRecycler)
    RecyclerView mRecycler;
    @BindView(R.id.mSwipeRefresh)
    SwipeRefreshLayout mSwipeRefresh;
    private String mParam1;
    private String mParam2;

    private DynamicAdapter mDynamicAdapter;
    private View emptylayout;
    @BindView(R.id.iv_issue)
    ImageView ivIssue;

    /**
     * Zero-based page index sent as the "page" parameter, and isFirstPage decides whether a
     * response replaces or extends the list. For example, after two non-empty responses page is 2,
     * so the third request asks for page 2 and its rows are appended.
     */
    class PageInfo {
        int page = 0;

        void nextPage() {
            page++;
        }

        void reset() {
            page = 0;
        }

        boolean isFirstPage() {
            return page == 0;
        }
    }

    /**
     * One counter shared by refresh, load-more and the publish reload; a recreated fragment gets a
     * new instance and starts again at page 0.
     */
    private PageInfo pageInfo = new PageInfo();

    /**
     * Request codes passed to startActivityForResult; onActivityResult acts only on QUESTION_CODE
     * with RESULT_OK, so results from the detail screen reload nothing.
     */
    private static final int QUESTION_CODE = 10021;
    private static final int DETAILQUESTION_CODE = 10031;
    private SimpleDateFormat sdf = new SimpleDateFormat("YYYY-mm-dd HH:mm:ss");
    /**
     * Set to the adapter position of the post opened through the row or its text, but not through
     * the comment icon.
     */
    private int checkIndex;
    /**
     * Set by onActivityResult and cleared by onResume, so the reload happens once when the
     * fragment is visible again.
     */
    private boolean reloadOnResume;

    public DynamicFragment() {
        // Required empty public constructor
    }

    @Override
    public int getContentView() {
        // The generated binding looks up mRecycler, mSwipeRefresh and iv_issue as required views,
        // so this layout must contain all three.
        return R.layout.fragment_dynamic;
    }

    @Override
    public void onAddHalfInteraction() {
        // Callback from InviteDialogFragment, which onViewClicked shows when
        // UserInfoUtils.getHalf() is false.
        ActivityUtils.startActivity(AddHalfActivity.class);
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment DynamicFragment.
     */
    public static DynamicFragment newInstance(String param1, String param2) {
        // The parameters go into the arguments Bundle so the framework can restore them on
        // recreation, and onCreate reads them back.
        DynamicFragment fragment = new DynamicFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the bare constructor instead of
        // newInstance, and then both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after a QUESTION_CODE result. onActivityResult has already reset the
        // counter to 0, so this reload starts from the top.
        if (reloadOnResume) {
            reloadOnResume = false;
            getData();
        }
    }

    @Override
    public void onFragmentCreated(View view) {
        // Starts with the first-issue image; getData switches to iv_issue once a non-empty page
        // arrives and switches back on an empty first page.
        ivIssue.setImageResource(R.drawable.iv_first_issue);
        // A static library setting, so it changes the style of every later dialog from that
        // library in the process, not only this fragment's.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;

        // The adapter must exist before getData's callbacks and setListener touch it.
        initView();

        getData();
        setListener();
    }

    private void setListener() {
        mDynamicAdapter.setEnableLoadMore(true);//允许加载更多

        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting before getData makes the request ask for page 0, so the response
                // replaces the list; Finish later stops the spinner.
                mDynamicAdapter.setEnableLoadMore(false); //这里的作用是防止下拉刷新的时候还可以上拉加载
                pageInfo.reset();
                getData();
            }
        });

        mDynamicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes straight into the adapter's data list, which has no header rows
                // here.
                checkIndex = position;
                DynamicBean.DataBean dataBean = mDynamicAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DynamicDetail1Activity.class);
                intent.putExtra("bean", dataBean);
                // The comment icon opens the same screen with type 1 instead of 0.
                intent.putExtra("type",0);
                startActivityForResult(intent, DETAILQUESTION_CODE);
            }
        });

        mDynamicAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                                                  @Override
                                                  public void onLoadMoreRequested() {
                                                      // Asks for the page that pageInfo holds, which
                                                      // getData advanced after the last non-empty
                                                      // response.
                                                      getData();
                                                  }
                                              },
                mRecycler);

        mDynamicAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                xLog.e("Dynamic----onItemChildClick-------------");
                DynamicBean.DataBean bean = mDynamicAdapter.getData().get(position);
                Intent intent = new Intent(getActivity(), DynamicDetail1Activity.class);
                switch (view.getId()) {
                    case R.id.contentTv: {
                        xLog.e("contentTv------------------");
                        checkIndex = position;
                        intent.putExtra("bean", bean);
                        intent.putExtra("type",0);
                        startActivityForResult(intent, DETAILQUESTION_CODE);
                        break;
                    }
                    // A laud_status of 0 sends a like and any other value sends an unlike; in both
                    // cases the row changes only after the server reports success.
                    case R.id.iv_heart:
                        if (bean.getLaud_status() == 0) {
                            clickLike(bean, position);
                        } else {
                            disClickLike(bean, position);
                        }
                        break;
                    case R.id.iv_comment:
                        xLog.e("iv_comment------------------");
                        intent.putExtra("bean", bean);
                        intent.putExtra("type",1);
                        startActivityForResult(intent, DETAILQUESTION_CODE);
                        break;
                    case R.id.iv_more:
                        // The author id lets reportOrDelete choose between the owner's delete menu
                        // and the report menu.
                        reportOrDelete(bean.getUser_id(), bean.getId(), position);
                        break;
                }
            }
        });

        mDynamicAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int position, int posPosition, String url, List<String> urlList) {
                // The preview list is built from the tapped post's own pic paths rather than the
                // url arguments, each prefixed with the stored "upload_domain" value; with prefix
                // D and path p/1.jpg the preview loads Dp/1.jpg.
                List<LocalMedia> picList = new ArrayList<>();
                for (String str : mDynamicAdapter.getData().get(position).getPic()) {
                    LocalMedia localMedia = new LocalMedia();
                    localMedia.setPath(SpfUtils.getString("upload_domain") + str);
                    picList.add(localMedia);
                }

                // posPosition chooses which image of the list the preview opens on.
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)// xml设置主题
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//竖屏
                        .isNotPreviewDownload(true)//是否预览图片下载
                        .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                        .openExternalPreview(posPosition, picList);
            }
        });
    }

    /**
     * Undoes a like with the same token and say_id parameters as clickLike; on success it sets
     * laud_status to 0 and redraws just that row, and on failure it shows the server message and
     * leaves the row as it was.
     */
    private void disClickLike(DynamicBean.DataBean dataBean, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("say_id", dataBean.getId());
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/v1/say/laud/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                dataBean.setLaud_status(0);
                mDynamicAdapter.notifyItemChanged(position);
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
     * On success marks the post as liked (status 1) and redraws only its row, which keeps the
     * toggle in onItemChildClick in step with the server.
     */
    private void clickLike(DynamicBean.DataBean dataBean, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("say_id", dataBean.getId());
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/v1/say/laud", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                dataBean.setLaud_status(1);
                mDynamicAdapter.notifyItemChanged(position);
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
     * The host activity must be an AppCompatActivity, because each dialog here casts getActivity()
     * to one.
     */
    private void reportOrDelete(String user_id, String say_id, int position) {
        // The post's author matches the signed-in user id stored in SpfUtils only for the viewer's
        // own posts, which get the delete menu; any other post gets the report menu.
        if (SpfUtils.getString("user_id").equals(user_id)) {
            BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"删除"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    // The menu has one entry, so index 0 is the only choice that opens the
                    // confirmation.
                    if (index == 0) {
                        // The confirmation cannot be cancelled by touching outside; only its two
                        // buttons close it.
                        CustomDialog.build((AppCompatActivity) getActivity(), R.layout.comment_delete_dialog_custom, new CustomDialog.OnBindView() {
                            @Override
                            public void onBind(CustomDialog dialog, View v) {
                                SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                                SuperButton bt_no = v.findViewById(R.id.bt_no);
                                TextView tv_desc = v.findViewById(R.id.tv_desc);
                                bt_no.setText("取消");
                                tv_desc.setText("您确定要删除该条评论吗？");
                                bt_sure.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Deletion is asynchronous: the dialog closes at once and
                                        // the row disappears later, only if the request succeeds.
                                        deleteDynamic(say_id, position);
                                        dialog.doDismiss();
                                    }
                                });

                                bt_no.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.doDismiss();
                                    }
                                });
                            }
                        }).setAlign(BaseDialog.ALIGN.DEFAULT)
                                .setCancelable(false)
                                .show();
                    }
                }
            })
                    .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                    .show();
        } else {
            BottomMenu.show((AppCompatActivity) getActivity(), new String[]{"举报"}, new OnMenuItemClickListener() {
                @Override
                public void onClick(String text, int index) {
                    if (index == 0) {
                        report();
                    }
                }
            })
                    .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                    .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                    .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                    .show();
        }
    }

    /**
     * The position argument is not used to remove the row, because a refresh or load-more
     * finishing while the request runs can shift positions; if no row has the id any more, nothing
     * is removed.
     */
    private void deleteDynamic(String say_id, int position) {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        map.put("say_id", say_id);
        ApiService.POST_SERVICE(getActivity(), "https://api.example/api/v1/say/del", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                // The row is removed only after the server confirms, found by the deleted post's
                // id in the current list.
                for (int i = 0; i < mDynamicAdapter.getData().size(); i++) {
                    if (say_id.equals(mDynamicAdapter.getData().get(i).getId())) {
                        mDynamicAdapter.remove(i);
                        break;
                    }
                }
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
     * The reasons come from the report string array, and picking any of them only shows an
     * acknowledgement dialog with one button that dismisses it.
     */
    private void report() {
        String[] menus = getResources().getStringArray(R.array.report);
        BottomMenu.show((AppCompatActivity) getActivity(), menus, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                CustomDialog.build((AppCompatActivity) getActivity(), R.layout.maternal_dialog_custom, new CustomDialog.OnBindView() {
                    @Override
                    public void onBind(CustomDialog dialog, View v) {
                        SuperButton bt_sure = v.findViewById(R.id.bt_sure);
                        TextView tv_desc = v.findViewById(R.id.tv_desc);
                        tv_desc.setText("我们已收到您的举报信息，将会在1个工作日内处理。");
                        bt_sure.setText("我知道了");
                        bt_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.doDismiss();
                            }
                        });
                    }
                }).setAlign(BaseDialog.ALIGN.DEFAULT)
                        .setCancelable(false)
                        .show();
            }
        })
                .setTitle("请选择举报原因")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }

    private void initView() {
        // Starts with no data; the first successful page fills it through setNewData.
        mDynamicAdapter = new DynamicAdapter(getActivity(), null);

        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecycler.setAdapter(mDynamicAdapter);
        // With no item animator, notifyItemChanged after a like redraws the row without a change
        // animation.
        mRecycler.setItemAnimator(null);

        // Inflated against mRecycler for layout parameters but not attached; it only appears
        // through setEmptyView after an empty first page.
        emptylayout = getLayoutInflater().inflate(R.layout.dynamic_empty_layout, mRecycler, false);
    }

    /**
     * Sends the token, the current page index and the current time as page_time, and every caller
     * goes through this one method and the shared pageInfo.
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", getToken());
        params.put("page", pageInfo.page + "");
        params.put("page_time", TimeUtils.getNowString());

        ApiService.GET_SERVICE(getActivity(), "https://api.example/api/v1/say", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject json, String msg) {
                DynamicBean bean = new Gson().fromJson(json.toString(), DynamicBean.class);

                // Turns load-more back on after a refresh or a failed first page switched it off.
                mDynamicAdapter.setEnableLoadMore(true); //上拉加载更多
                // An empty page marks the end of the feed and leaves page unchanged; only on the
                // first page does it also clear the list and show the empty view.
                if (bean.getData().isEmpty()) { // 数据为空
                    mDynamicAdapter.loadMoreEnd();
                    mDynamicAdapter.loadMoreEnd(true);
                    if (pageInfo.isFirstPage()) {
                        mDynamicAdapter.setNewData(bean.getData());
                        mDynamicAdapter.setEmptyView(emptylayout);
                        ivIssue.setImageResource(R.drawable.iv_first_issue);
                    }
                } else {
                    ivIssue.setImageResource(R.drawable.iv_issue);
                    // A first page replaces the list, and disableLoadMoreIfNotFullPage switches
                    // load-more off when the rows do not fill the screen; later pages are appended
                    // and their loading footer is closed.
                    if (pageInfo.isFirstPage()) {
                        mDynamicAdapter.setNewData(bean.getData());
                        mDynamicAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mDynamicAdapter.addData(bean.getData());
                        mDynamicAdapter.loadMoreComplete();
                    }
                    // Advanced only after a non-empty page: a page 0 success moves the counter to
                    // 1, so the next load-more asks for page 1.
                    pageInfo.nextPage();
                }
            }

            @Override
            public void requestFailure(int code, String msg) {
                mDynamicAdapter.loadMoreFail();
                // A failed load-more keeps its retry footer. A failed first page turns load-more
                // off until a later successful request turns it back on.
                if (pageInfo.isFirstPage()) {
                    mDynamicAdapter.setEnableLoadMore(false); //禁止加载更多
                }
            }

            @Override
            public void Finish() {
                // Stops the refresh spinner when a pull-to-refresh started this request; load-more
                // requests leave it untouched.
                if (mSwipeRefresh.isRefreshing()) {
                    mSwipeRefresh.setRefreshing(false);
                }
            }
        });
    }

    @OnClick(R.id.iv_issue)
    public void onViewClicked() {
        // Users for whom getHalf() is true go to the publish screen for a result; others get
        // InviteDialogFragment, whose OnInviteListener this fragment implements.
        if (UserInfoUtils.getHalf()) {
            Intent intent = new Intent(getActivity(), IssueDynamicActivity.class);
            startActivityForResult(intent, QUESTION_CODE);
        } else {
            InviteDialogFragment inviteDialogFragment = new InviteDialogFragment();
            inviteDialogFragment.show(getChildFragmentManager(), "add");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful publish resets the counter to page 0, flags the reload for onResume
        // and scrolls back to the top, where the new post's page will appear.
        if (requestCode == QUESTION_CODE && resultCode == Activity.RESULT_OK) {
            pageInfo.reset();
            reloadOnResume = true;
            mRecycler.smoothScrollToPosition(0);
        }
    }
}
