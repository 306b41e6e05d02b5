/*
 * Shows the recycle bin of deleted diary entries and lets the user restore them or delete them for
 * good through server calls. initData builds the adapter and fetches the list. The "选择" label
 * toggles edit mode, which shows the bottom action bar. Picks are tracked in three places that
 * must agree: each row's select flag, the picked count in index, and isSelectAll. Confirming a
 * dialog removes the picked rows from the adapter's list, gathers their ids into sayIdList and
 * sends the delete or restore request. Both responses reset the pick state and reload the list
 * from the server.
 */
package com.brilaria.losame.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.BaseBean;
import com.brilaria.losame.bean.DiaryDeletedBean;
import com.brilaria.losame.bean.DiaryRecycleBean;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.entrance.DiaryRecycleDelApi;
import com.brilaria.losame.entrance.DiaryRecycleListApi;
import com.brilaria.losame.entrance.DiaryRecycleRegainApi;
import com.brilaria.losame.listener.OnItemPictureClickListener;
import com.brilaria.losame.listener.ReqClickListener;
import com.brilaria.losame.ui.activity.dynamic.DynamicDetail1Activity;
import com.brilaria.losame.ui.adapter.DiaryDeletedAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.viewModel.BaseAllActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as its own adapter's row-click and row-check listener; initData registers both.
 */
public class DiaryDeletedActivity extends BaseAllActivity implements DiaryDeletedAdapter.OnItemClickListener, DiaryDeletedAdapter.OnItemCheckBoxListener {

    @BindView(R.id.tv_diary_select)
    TextView mTvSelect;
    @BindView(R.id.tv_select_num)
    TextView mTvSelectNum;
    @BindView(R.id.ll_select_dialog)
    LinearLayout mLlSelectDialog;

    @BindView(R.id.rl_diary_View)
    RecyclerView mRlView;
    @BindView(R.id.cb_all_select)
    CheckBox mCbAllSelect;
    @BindView(R.id.tv_all_reply)
    TextView mTvReply;
    @BindView(R.id.tv_all_del)
    TextView mTvDel;
    @BindView(R.id.ll_lovers_diary)
    LinearLayout mLlDiaryData;
    @BindView(R.id.ll_empty_diary_list)
    LinearLayout mLlDiaryEmptyData;

    private LinearLayoutManager mLinearLayoutManager;

    DiaryDeletedAdapter diaryDeletedAdapter;

    /**
     * Browse mode, passed to the adapter through setEditMode; the activity starts in it.
     */
    private static final int MYLIVE_MODE_CHECK = 0;

    /**
     * Edit mode; the adapter gets this value while the bottom selection bar is visible.
     */
    private static final int MYLIVE_MODE_EDIT = 1;

    private int mEditMode = MYLIVE_MODE_CHECK;

    /**
     * Rows gathered from list responses; the picture preview looks rows up here by position.
     */
    private List<DiaryRecycleBean.DataBean> dataBeanList;

    /**
     * selectAllMain flips on this flag, not on the checkbox's checked state, so the two must be
     * kept in step by every path that changes picks.
     */
    private boolean isSelectAll = false;

    /**
     * Mirrors edit mode; onItemCheckListener ignores taps while it is false.
     */
    private boolean editorStatus = false;

    /**
     * 记录当前选择的条目数量
     */
    int index = 0;
    /**
     * Last parsed list response, replaced on each successful fetch.
     */
    private DiaryRecycleBean diaryRecycleBean;

    @Override
    protected int getContentResId() {
        return R.layout.activity_diary_deleted;
    }

    private List<DiaryDeletedBean> mList = new ArrayList<>();
    /**
     * Page number sent with the list request; nothing shown changes it from 0, so every fetch
     * takes the refresh path that clears the old rows.
     */
    private int page = 0;


    @Override
    public void initViews() {
        super.initViews();
        // Fires on every real change of the select-all box, whether the user tapped it or
        // onItemCheckListener set it.
        mCbAllSelect.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only labels and colours change here; the rows are actually picked or unpicked in
                // selectAllMain below.
                if (isChecked) {
                    mTvDel.setText("全部删除");
                    mTvReply.setText("全部恢复");
                    mTvDel.setTextColor(getResources().getColor(R.color.color_FFE96054));
                    mTvReply.setTextColor(getResources().getColor(R.color.color_FFFF6B80));
                } else {
                    mTvDel.setText("删除");
                    mTvReply.setText("恢复");
                    mTvDel.setTextColor(getResources().getColor(R.color.color_9B9C9D));
                    mTvReply.setTextColor(getResources().getColor(R.color.color_9B9C9D));
                }
                selectAllMain();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        dataBeanList = new ArrayList<>();

        diaryDeletedAdapter = new DiaryDeletedAdapter(this);
        mRlView.setLayoutManager(new LinearLayoutManager(this));
        mRlView.setAdapter(diaryDeletedAdapter);
        diaryDeletedAdapter.setOnItemClickListener(this);
        diaryDeletedAdapter.setOnItemCheckBoxListener(this);
        getDiaryRecycleList();
        // Builds a full-screen preview from the tapped row's picture paths, each prefixed with the
        // stored "upload_domain" value; parentPosition indexes dataBeanList, so it must match the
        // adapter's row order.
        diaryDeletedAdapter.setNineGridListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int parentPosition, int imgPosition, String url, List<String> giftImages) {
                List<LocalMedia> fileList = new ArrayList<>();
                for (String path : dataBeanList.get(parentPosition).pic) {
                    LocalMedia timeQuantum = new LocalMedia();
                    timeQuantum.setPath(SpfUtils.getString("upload_domain") + path);
                    fileList.add(timeQuantum);
                }

                // Opens the preview at the tapped image's index within fileList, locked to
                // portrait.
                PictureSelector.create(DiaryDeletedActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(imgPosition, fileList);
            }
        });
    }

    private void getDiaryRecycleList() {
        DiaryRecycleListApi.init(this)
                .setParam(page)
                .getDiaryRecycleList()
                .setReqListener(new ReqClickListener() {
                    @Override
                    public void reqSuccess(int code, String msg) {
                        // A response that fails to parse leaves the list and views unchanged.
                        diaryRecycleBean = GsonUtils.jsonToBean(msg, DiaryRecycleBean.class);
                        if (diaryRecycleBean != null) {
                            // On a page-0 fetch, old rows are dropped first, so the reload after a
                            // delete or restore does not append the server's rows a second time.
                            if (page == 0 && dataBeanList != null && dataBeanList.size() != 0) {
                                dataBeanList.clear();
                                diaryDeletedAdapter.notifyDataSetChanged();
                            }
                            // An empty or missing data list swaps in the empty placeholder and
                            // resets the top label to "选择"; mEditMode itself is left as it was.
                            if (diaryRecycleBean.data == null || diaryRecycleBean.data.size() == 0) {
                                mTvSelect.setText("选择");
                                mLlDiaryData.setVisibility(View.GONE);
                                mLlDiaryEmptyData.setVisibility(View.VISIBLE);
                            } else {
                                mLlDiaryData.setVisibility(View.VISIBLE);
                                mLlDiaryEmptyData.setVisibility(View.GONE);
                                dataBeanList.addAll(diaryRecycleBean.data);
                                // The full accumulated list is passed to the adapter, not just
                                // this response's rows.
                                diaryDeletedAdapter.notifyAdapter(dataBeanList, false);
                            }
                        }
                    }

                    @Override
                    public void reqFailure(int code, String msg) {

                    }
                });
    }

    @OnClick({R.id.tv_diary_select, R.id.tv_all_reply, R.id.tv_all_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_diary_select:
                updataEditMode();
                break;
            case R.id.tv_all_reply:
                // With no rows picked the restore button does nothing, so the dialog never opens
                // on an empty pick.
                if (index == 0) {
                    return;
                }
                getDiaryRegainDialog();
                break;
            case R.id.tv_all_del:
                // Same guard for delete: index 0 means nothing to send.
                if (index == 0) {
                    return;
                }
                getDiaryDelDialog();
                break;
        }
    }

    private void updataEditMode() {
        // Toggles between the two modes; each tap of the label flips it once.
        mEditMode = mEditMode == MYLIVE_MODE_CHECK ? MYLIVE_MODE_EDIT : MYLIVE_MODE_CHECK;
        if (mEditMode == MYLIVE_MODE_EDIT) {

            mTvSelect.setText("取消");
            mLlSelectDialog.setVisibility(View.VISIBLE);
            editorStatus = true;

        } else {
            mTvSelect.setText("选择");
            mLlSelectDialog.setVisibility(View.GONE);
            editorStatus = false;
            // Leaving edit mode drops all picks, so re-entering starts from zero picked.
            clearAll();
        }
        // The adapter learns the new mode last, after the pick state has been reset.
        diaryDeletedAdapter.setEditMode(mEditMode);
    }

    /**
     * Resets the all-picked flag and greys out both buttons. Row select flags and index are
     * cleared as well.
     */
    private void clearAll() {
        for (DiaryRecycleBean.DataBean dataBean : diaryDeletedAdapter.getMyLiveList()) {
            dataBean.setSelect(false);
        }
        index = 0;
        mTvSelectNum.setVisibility(View.GONE);
        isSelectAll = false;
        // Passing 0 also turns the button labels back to their plain form.
        setBtnBackground(0);
    }

    private void selectAllMain() {
        // The checkbox listener is set in initViews, while the adapter is built in initData; this
        // returns if the box changes before the adapter exists.
        if (diaryDeletedAdapter == null) {
            return;
        }
        // Example: with 5 rows and the flag false, all 5 get picked, index becomes 5, and the
        // label reads "已选5条". A second call unpicks all 5 and sets index to 0.
        if (!isSelectAll) {
            int count = diaryDeletedAdapter.getMyLiveList().size();
            for (int i = 0; i < count; i++) {
                diaryDeletedAdapter.getMyLiveList().get(i).setSelect(true);
            }
            index = diaryDeletedAdapter.getMyLiveList().size();
            mTvDel.setEnabled(true);
            mTvReply.setEnabled(true);
            isSelectAll = true;
        } else {
            int count = diaryDeletedAdapter.getMyLiveList().size();
            for (int i = 0; i < count; i++) {
                diaryDeletedAdapter.getMyLiveList().get(i).setSelect(false);
            }
            index = 0;
            mTvDel.setEnabled(false);
            mTvReply.setEnabled(false);
            isSelectAll = false;
        }
        // Redraws every row so the adapter shows the new select flags.
        diaryDeletedAdapter.notifyDataSetChanged();
        setBtnBackground(index);
        mTvSelectNum.setVisibility(View.VISIBLE);
        mTvSelectNum.setText("已选" + index + "条");
    }

    /**
     * 构建多选删除视频弹框
     */
    private void deleteVideo() {
        if (index == 0) {
            return;
        }
        final AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.show();
        if (builder.getWindow() == null) {
            return;
        }
        builder.getWindow().setContentView(R.layout.pop_user);
        TextView tv_content = (TextView) builder.findViewById(R.id.tv_msg);
        Button cancle_btn = (Button) builder.findViewById(R.id.btn_cancle);
        Button commit_btn = (Button) builder.findViewById(R.id.btn_sure);
        if (tv_content == null || cancle_btn == null || commit_btn == null) {
            return;
        }
        if (index == 1) {
            tv_content.setText("删除后不可恢复，是否删除该条目？");
        } else {
            tv_content.setText("删除后不可恢复，是否删除这" + index + "个条目？");
        }

        cancle_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                builder.dismiss();
            }

        });
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                for (int i = diaryDeletedAdapter.getMyLiveList().size(); i > 0; i--) {
                    DiaryRecycleBean.DataBean dataBean = diaryDeletedAdapter.getMyLiveList().get(i - 1);
                    if (dataBean.isSelect()) {
                        diaryDeletedAdapter.getMyLiveList().remove(dataBean);
                        sayIdList.add(dataBean.id);
                        index--;
                    }
                }
                getDiaryRecycleRegain();

                index = 0;
                mTvSelectNum.setVisibility(View.GONE);
                setBtnBackground(index);
                if (diaryDeletedAdapter.getMyLiveList().size() == 0) {
                    mLlSelectDialog.setVisibility(View.GONE);
                }
                diaryDeletedAdapter.notifyDataSetChanged();
                builder.dismiss();
            }

        });

        return;
    }

    private void getDiaryDelDialog() {
        // Confirming closes the dialog first, then removes the picked rows and sends the delete;
        // cancel only closes it.
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_diary_del,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout ll_dialog_confirm = view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout ll_dialog_cancel = view.findViewById(R.id.ll_dialog_cancel);
                    ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                            // Walks from the end so removals never shift rows not yet visited.
                            // Example: with 4 rows and rows 1 and 3 picked, i=4 removes row 3,
                            // then i=2 removes row 1, and 2 ids are queued.
                            for (int i = diaryDeletedAdapter.getMyLiveList().size(); i > 0; i--) {
                                DiaryRecycleBean.DataBean dataBean = diaryDeletedAdapter.getMyLiveList().get(i - 1);
                                if (dataBean.isSelect()) {
                                    diaryDeletedAdapter.getMyLiveList().remove(dataBean);
                                    // Each removed row's id is queued for the request and the
                                    // picked count drops by one.
                                    sayIdList.add(dataBean.id);
                                    index--;
                                }
                            }
                            // The rows are already gone from the adapter's list before the server
                            // answers.
                            getDiaryRecycleDel();
                        }
                    });
                    ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });
                });
    }

    /**
     * Same flow as the delete dialog, ending in the restore request instead.
     */
    private void getDiaryRegainDialog() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_diary_regain,
                R.style.dialog_lhp, (view, utils) -> {
                    LinearLayout ll_dialog_confirm = view.findViewById(R.id.ll_dialog_confirm);
                    LinearLayout ll_dialog_cancel = view.findViewById(R.id.ll_dialog_cancel);
                    ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                            // Backward walk for the same reason as in the delete dialog: removing
                            // a row must not shift the rows still to be checked.
                            for (int i = diaryDeletedAdapter.getMyLiveList().size(); i > 0; i--) {
                                DiaryRecycleBean.DataBean dataBean = diaryDeletedAdapter.getMyLiveList().get(i - 1);
                                if (dataBean.isSelect()) {
                                    diaryDeletedAdapter.getMyLiveList().remove(dataBean);
                                    sayIdList.add(dataBean.id);
                                    index--;
                                }
                            }
                            getDiaryRecycleRegain();
                        }

                    });
                    ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            utils.close();
                        }
                    });
                });
    }

    /**
     * Ids shared by the delete and restore calls. Every response clears them, so no id goes out
     * again with a later request.
     */
    List<Integer> sayIdList = new ArrayList<>();

    /**
     * Sends every queued id in one delete request.
     */
    final void getDiaryRecycleDel() {
        DiaryRecycleDelApi.init(this)
                .setParam(sayIdList)
                .getDiaryRecycleDel()
                .setReqListener(new ReqClickListener() {
                    @Override
                    public void reqSuccess(int code, String msg) {
                        BaseBean bean = GsonUtils.jsonToBean(msg, BaseBean.class);
                        // On success, ids are cleared only when the reply parses; an unparsed
                        // reply leaves sayIdList as it is.
                        if (bean != null) {
                            sayIdList.clear();
                            index = 0;
                            mTvSelectNum.setVisibility(View.GONE);
                            setBtnBackground(index);
                            // With no rows left, the selection bar is hidden.
                            if (diaryDeletedAdapter.getMyLiveList().size() == 0) {
                                mLlSelectDialog.setVisibility(View.GONE);
                            }
                            diaryDeletedAdapter.notifyDataSetChanged();
                            // Posts an empty event on the "10007" channel, so any observer of that
                            // key hears that the recycle bin changed.
                            LiveEventBus.get().with("10007").post("");
                            // Reloads page 0, so the list follows the server's state after the
                            // change.
                            getDiaryRecycleList();
                            toast(bean.msg);
                        }
                    }

                    @Override
                    public void reqFailure(int code, String msg) {
                        // On failure the queue and count are still reset, and the list is reloaded
                        // from the server.
                        sayIdList.clear();
                        index = 0;
                        mTvSelectNum.setVisibility(View.GONE);
                        setBtnBackground(index);
                        getDiaryRecycleList();
                        toast(msg);
                    }
                });
    }

    /**
     * Sends the queued ids as one restore request; its responses follow the same steps as the
     * delete request.
     */
    final void getDiaryRecycleRegain() {
        DiaryRecycleRegainApi.init(this)
                .setParam(sayIdList)
                .getDiaryRecycleRegain()
                .setReqListener(new ReqClickListener() {
                    @Override
                    public void reqSuccess(int code, String msg) {
                        BaseBean bean = GsonUtils.jsonToBean(msg, BaseBean.class);
                        // As with delete, a reply that does not parse skips all of this, leaving
                        // the ids queued.
                        if (bean != null) {
                            sayIdList.clear();
                            index = 0;
                            mTvSelectNum.setVisibility(View.GONE);
                            setBtnBackground(index);
                            if (diaryDeletedAdapter.getMyLiveList().size() == 0) {
                                mLlSelectDialog.setVisibility(View.GONE);
                            }
                            diaryDeletedAdapter.notifyDataSetChanged();
                            LiveEventBus.get().with("10007").post("");
                            getDiaryRecycleList();
                            toast(bean.msg);
                        }
                    }

                    @Override
                    public void reqFailure(int code, String msg) {
                        // Failure clears the queue and reloads the list from the server, as delete
                        // does.
                        sayIdList.clear();
                        index = 0;
                        mTvSelectNum.setVisibility(View.GONE);
                        setBtnBackground(index);
                        getDiaryRecycleList();
                        toast(msg);
                    }
                });

    }

    @Override
    public void onItemClickListener(int position, List<DiaryRecycleBean.DataBean> list) {
        // Opens the detail screen with the row serialized to JSON under "bean", and type 0.
        DiaryRecycleBean.DataBean dataBean = list.get(position);
        Intent intent = new Intent(this, DynamicDetail1Activity.class);
        intent.putExtra("bean", GsonUtils.beanToJson(dataBean));
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    /**
     * Any nonzero count enables both buttons and colours them; 0 disables and greys them and
     * resets their labels. The nonzero branch leaves the labels as they are.
     */
    private void setBtnBackground(int index) {
        if (index != 0) {
            mTvDel.setEnabled(true);
            mTvReply.setEnabled(true);
            mTvDel.setTextColor(getResources().getColor(R.color.color_FFE96054));
            mTvReply.setTextColor(getResources().getColor(R.color.color_FFFF6B80));
        } else {
            mTvDel.setText("删除");
            mTvReply.setText("恢复");
            mTvDel.setEnabled(false);
            mTvReply.setEnabled(false);
            mTvDel.setTextColor(getResources().getColor(R.color.color_9B9C9D));
            mTvReply.setTextColor(getResources().getColor(R.color.color_9B9C9D));
        }
    }

    @Override
    public void onItemCheckListener(int position, List<DiaryRecycleBean.DataBean> list) {
        // Row taps only change picks in edit mode.
        if (editorStatus) {
            DiaryRecycleBean.DataBean dataBean = list.get(position);
            if (!dataBean.isSelect()) {
                index++;
                dataBean.setSelect(true);

                // Picking the last unpicked row checks the select-all box and sets the all-picked
                // flag with it, e.g. index 3 of 3 rows. The next select-all tap then unpicks
                // everything.
                if (index == list.size()) {
                    isSelectAll = mCbAllSelect.isChecked();
                    // setChecked fires the box listener only when the state actually changes. From
                    // unchecked it runs selectAllMain, which sees the flag just read as false,
                    // picks every row and sets index back to the row count.
                    mCbAllSelect.setChecked(true);
                }
            } else {
                // Unpicking any row clears the all-picked flag, but the checkbox itself stays as
                // it was.
                dataBean.setSelect(false);
                index--;
                isSelectAll = false;
            }
            // Example: with 3 rows, picking 2 of them gives index 2, enabled buttons and "已选2条".
            // Unpicking both brings index to 0 and greys the buttons.
            setBtnBackground(index);
            mTvSelectNum.setVisibility(View.VISIBLE);
            mTvSelectNum.setText("已选" + index + "条");
            diaryDeletedAdapter.notifyDataSetChanged();
        }
    }
}
