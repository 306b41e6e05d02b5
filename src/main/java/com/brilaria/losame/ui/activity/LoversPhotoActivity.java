/*
 * Shows the couple's photo albums in a two-column paged grid and lets the user create, rename,
 * delete and password-protect albums through bottom dialogs and a password popup. getPhotoList
 * fetches one page from the server and rebuilds dataBeanList, putting a synthetic "新建相册" entry at
 * index 0 on the first page, then hands the list to the adapter. A successful add, rename or
 * delete empties the list and asks MyHandler to reload page 0 after 1200 ms. Password flows are
 * staged: pwdType is set before the popup opens and decides which prompt titles appear, which
 * check each four-character entry gets and which endpoint is finally called. EventBus messages can
 * restart the flow after a forgotten password or trigger a reload, so the activity registers in
 * initViews and unregisters in onDestroy.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.LoversPhotoListBean;
import com.brilaria.losame.bean.PhotoMsgBean;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.LoversPhotoAdapter;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MxHandler;
import com.brilaria.losame.utils.MyHandler;
import com.brilaria.losame.utils.ToastUtil;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.LoadingDialog;
import com.brilaria.losame.widget.PasswordInputView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 情侣相册
 */
public class LoversPhotoActivity extends BaseAllActivity implements LoversPhotoAdapter.OnAlterStateClickListener, MyHandler.OnHandlerListener {

    /**
     * Grid list wrapped by an LRecyclerViewAdapter in initData; its rows come from dataBeanList.
     */
    @BindView(R.id.lovers_photo_list)
    LRecyclerView mLoversPhoto;
    /**
     * Summary line of album, photo and video counts; getPhotoMsg fills it, and it is hidden when
     * the first page comes back empty.
     */
    @BindView(R.id.tv_photo_num)
    TextView mLoversPhotoNum;
    /**
     * Placeholder made visible only when page 0 returns no albums.
     */
    @BindView(R.id.ll_empty_photo)
    LinearLayout mEmptyPhoto;
    /**
     * Shown at the start of every getPhotoList call and dismissed on each success and failure
     * branch of its response.
     */
    private LoadingDialog mLoadingDialog;
    private LoversPhotoAdapter loversPhotoAdapter;
    /**
     * Last parsed list response; getAlterPhoto only checks it for null before choosing which
     * password options to show.
     */
    private LoversPhotoListBean loversRankBean;
    @BindView(R.id.pager_mall_list_smartRefreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.pager_mall_list_head)
    ClassicsHeader mHeader;
    @BindView(R.id.pager_mall_list_foot)
    ClassicsFooter mFooter;
    /**
     * isLoad and isRefresh block overlapping load-more and pull-to-refresh requests, and tell the
     * response handler which SmartRefreshLayout animation to finish.
     */
    private boolean isLoad = false;
    /**
     * Also set by handlerMessage, so the reload after an edit finishes the refresh animation too.
     */
    private boolean isRefresh = false;
    /**
     * Rows as the adapter sees them: after a page-0 load, index 0 is the "新建相册" entry, so the
     * server's first album sits at index 1, its second at index 2, and so on.
     */
    private List<LoversPhotoListBean.DataBean> dataBeanList = new ArrayList<>();
    /**
     * Zero-based page sent to the server; load-more increments it before the request, and a failed
     * or rejected load-more decrements it back.
     */
    private int page = 0;
    /**
     * Created on first use in getEditorPhoto to delay showing the keyboard.
     */
    private MxHandler mxHandler;
    /**
     * Delivers the delayed reload messages that handlerMessage handles.
     */
    private MyHandler myHandler;
    /**
     * Position of the album chosen in the manage sheet, already reduced by one in onItemClick;
     * getRechristenPhotoData adds the one back to index dataBeanList.
     */
    int isPos = 0;
    private String strCode;
    /**
     * Current password popup; each step of a password flow replaces it with a new instance, so
     * later callbacks close whichever popup is current.
     */
    private PasswordInputView pwdInputView;
    /**
     * Mode of the password flow: 0 set, 1 change, 2 remove, 3 set a new one after the
     * forgot-password route. setAgainPhotoPwd reads it again, so it must not change between the
     * two prompts.
     */
    int pwdType;

    /**
     * Configures the title bar with a back button and a right image, registers for EventBus, and
     * creates the loading dialog that every list fetch uses.
     */
    @Override
    public void initViews() {
        super.initViews();

        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_photo_title));//文本
        tb.showTitleContent();
        tb.showBackImg();
        tb.showRightImg();
        tb.setRightImg(R.mipmap.rank_state);
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();

        // The isRegistered check keeps a repeated call from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mLoadingDialog = new LoadingDialog(this);
    }

    /**
     * Pull-down reloads from page 0 and pull-up fetches the next page; each flag blocks a second
     * request of its kind until getPhotoList's response clears it.
     */
    private void initLoad() {
        mHeader.setEnableLastTime(false);
        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                if (!isLoad) {
                    isLoad = true;
                    // page moves forward before the call so the request asks for the next page;
                    // the response handlers roll it back if the load fails.
                    page++;
                    getPhotoList();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                if (!isRefresh) {
                    isRefresh = true;
                    page = 0;
                    getPhotoList();
                }
            }
        });
    }

    /**
     * Builds the adapter chain and the grid, then routes item clicks: index 0 opens the create
     * dialog, and other rows open the album, going through the password popup when the album has a
     * password.
     */
    @Override
    public void initData() {
        super.initData();
        myHandler = new MyHandler(this);
        myHandler.setOnHandlerListener(this);
        loversPhotoAdapter = new LoversPhotoAdapter(this);
        loversPhotoAdapter.setAlterStateClickListener(this);
        LRecyclerViewAdapter lRecyclerViewAdapter = new LRecyclerViewAdapter(loversPhotoAdapter);
        // Two columns; the "新建相册" entry takes the first cell.
        mLoversPhoto.setLayoutManager(new GridLayoutManager(this, 2));
        mLoversPhoto.setAdapter(lRecyclerViewAdapter);
        initLoad();

        loversPhotoAdapter.setOnItemClickListener(position -> {
            xLog.e("position-------" + position + "--");
            // position indexes dataBeanList directly here, so 0 is the synthetic create entry and
            // needs no album id.
            if (position == 0) {
                getEditorPhoto(1);
            } else {
                if (dataBeanList != null && dataBeanList.size() != 0) {
                    // An empty pwd means the album is open. Otherwise the stored pwd goes to
                    // openPhotoPwd, which compares the typed value against it on the device.
                    if (TextUtils.isEmpty(dataBeanList.get(position).pwd)) {
                        Intent intent = new Intent(this, PictureDetailActivity.class);
                        intent.putExtra("photoId", "" + dataBeanList.get(position).id);
                        intent.putExtra("photoTitle", dataBeanList.get(position).title);
                        startActivity(intent);
                    } else {
                        openPhotoPwd(dataBeanList.get(position).pwd, position);
                    }
                }
            }
        });
    }

    /**
     * Reloads from the first page each time the activity returns to the foreground, so the grid
     * shows the server's current albums after returning from another screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting page makes getPhotoList clear the list and add the create entry again.
        page = 0;
        getPhotoList();
    }

    /**
     * Both message codes (0 after adding, 1 after renaming or deleting) reload from page 0.
     * Setting isRefresh makes the response also finish the pull-to-refresh animation.
     */
    @Override
    public void handlerMessage(Message msg) {
        switch (msg.what) {
            case 0:
                isRefresh = true;
                page = 0;
                getPhotoList();
                break;
            case 1:
                xLog.e("11111111");
                isRefresh = true;
                page = 0;
                getPhotoList();
                break;
        }
    }

    /**
     * Fetches one page of albums using the token and the current time, then rebuilds or extends
     * dataBeanList and updates the empty and count views.
     */
    private void getPhotoList() {
        mLoadingDialog.show();
        String pageUrl = "https://api.example/api/v1/album/listing";
        Map<String, String> map = new HashMap<>();
        map.put("page", "" + page);
        map.put("token", getToken());
        map.put("page_time", TimeUtil.getCurrentTime());
        xLog.e("getPhotoList---page_time----" + TimeUtil.getCurrentTime());
        ApiService.GET_SERVICE(this, pageUrl, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                xLog.e("getPhotoList---------" + data.toString());
                loversRankBean = GsonUtils.jsonToBean(data.toString(), LoversPhotoListBean.class);
                if (loversRankBean != null) {
                    if (loversRankBean.code == 1) {
                        mLoadingDialog.dismiss();
                        // On page 0 the old rows are dropped before appending, so a refresh
                        // replaces the list instead of doubling it.
                        if (page == 0) {
                            if (dataBeanList != null) {
                                dataBeanList.clear();
                            }
                        }
                        if (loversRankBean.data != null && loversRankBean.data.size() > 0) {
                            // the "new album" entry only heads the first page
                            if (page == 0) {
                                LoversPhotoListBean.DataBean dataBean = new LoversPhotoListBean.DataBean();
                                dataBean.title = "新建相册";
                                dataBean.bg = "";
                                dataBean.pwd = "";
                                dataBeanList.add(dataBean);
                            }
                            // Each server album is copied field by field into a new DataBean; only
                            // title, bg, id, count, pwd and created_at carry over.
                            for (LoversPhotoListBean.DataBean bean : loversRankBean.data) {
                                LoversPhotoListBean.DataBean dataBean1 = new LoversPhotoListBean.DataBean();
                                dataBean1.title = bean.title;
                                dataBean1.bg = bean.bg;
                                dataBean1.id = bean.id;
                                dataBean1.count = bean.count;
                                dataBean1.pwd = bean.pwd;
                                dataBean1.created_at = bean.created_at;
                                dataBeanList.add(dataBean1);
                            }
                        } else {
                            // An empty first page still gets the create entry, so the user can add
                            // an album from an empty grid.
                            if (page == 0) {
                                LoversPhotoListBean.DataBean dataBean = new LoversPhotoListBean.DataBean();
                                dataBean.title = "新建相册";
                                dataBean.bg = "";
                                dataBean.pwd = "";
                                dataBeanList.add(dataBean);
                            }
                        }
                        loversPhotoAdapter.setData(dataBeanList);
                        loversPhotoAdapter.notifyDataSetChanged();
                        // Counts are fetched only when this page returned albums. An empty later
                        // page hides the placeholder and keeps the count shown; for example, an
                        // empty page 2 leaves the earlier rows and the count line as they were.
                        if (loversRankBean.data != null && loversRankBean.data.size() > 0) {
                            mEmptyPhoto.setVisibility(View.GONE);
                            mLoversPhotoNum.setVisibility(View.VISIBLE);
                            getPhotoMsg();
                        } else {
                            if (page == 0) {
                                mEmptyPhoto.setVisibility(View.VISIBLE);
                                mLoversPhotoNum.setVisibility(View.GONE);
                            } else {
                                mEmptyPhoto.setVisibility(View.GONE);
                                mLoversPhotoNum.setVisibility(View.VISIBLE);
                            }
                        }
                        // In the code == 1 branch the flags are cleared here, so the rollback
                        // below does not run and the incremented page stays.
                        if (isLoad) {
                            isLoad = false;
                            mSmartRefreshLayout.finishLoadmore();
                        }
                        if (isRefresh) {
                            isRefresh = false;
                            mSmartRefreshLayout.finishRefresh();
                        }
                    } else {
                        mLoadingDialog.dismiss();
                        ToastUtils.showToast(sMsg);
                    }
                } else {
                    mLoadingDialog.dismiss();
                }
                // A flag is still set here only when the body did not parse or code was not 1. A
                // load-more then rolls page back, so page 2 becomes 1 and the next pull asks for
                // page 2 again.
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

            // On a network or server failure the loading dialog is dismissed and the message
            // shown, and a pending load-more undoes its page increment.
            @Override
            public void requestFailure(int requestCode, String mMsg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(mMsg);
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

    /**
     * Fetches account-wide totals and writes them into the count line; a failure or a code other
     * than 1 leaves the previous text.
     */
    private void getPhotoMsg() {
        String url = "https://api.example/api/v1/album/info";
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.GET_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                xLog.d("getPhotoMsg---------" + data.toString());
                PhotoMsgBean photoMsgBean = GsonUtils.jsonToBean(data.toString(), PhotoMsgBean.class);
                if (photoMsgBean != null) {
                    if (photoMsgBean.code == 1) {
                        // For example, counts 3, 12 and 2 give "3个相册，12张照片，2个视频".
                        mLoversPhotoNum.setText(photoMsgBean.data.album_count + "个相册，" +
                                photoMsgBean.data.pic_count + "张照片，" + photoMsgBean.data.video_count + "个视频");
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {

            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * @param num 1:添加相册;;;2:重命名
     */
    final void getEditorPhoto(int num) {
        // Shows the bottom dialog for creating (num 1) or renaming (num 2) an album. A rename
        // reads its target from isPos, so that must be set first.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_lovers_add_photo, R.style.dialog_lhp, (dialog, dialogUtils) -> {
            EditText title = dialog.findViewById(R.id.dialog_photo_title_content);
            TextView photoTitle = dialog.findViewById(R.id.tv_Photo_title);
            ImageView closeDialog = dialog.findViewById(R.id.iv_close_dialog);
            ImageView addPhoto = dialog.findViewById(R.id.iv_add_photo);

            // The handler is created once and reused by later dialogs.
            if (mxHandler == null) {
                mxHandler = new MxHandler(this);
            }
            switch (num) {
                case 1:
                    photoTitle.setText("创建相册");
                    break;
                case 2:
                    photoTitle.setText("重命名");
                    break;
            }
            // The keyboard is requested 100 ms later, after this setup callback has returned,
            // instead of while the dialog is still being built.
            mxHandler.postDelayed(() -> {
                showKeyboard(title);
            }, 100);
            closeDialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtils.close();
                }
            });
            addPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String photoTitle = title.getText().toString();
                    // An empty title is rejected with a toast and the dialog stays open; num
                    // values other than 1 and 2 do nothing.
                    if (!TextUtils.isEmpty(photoTitle)) {
                        switch (num) {
                            case 1:
                                getAddPhotoData(photoTitle, dialogUtils);
                                break;
                            case 2:
                                getRechristenPhotoData(photoTitle, dialogUtils);
                                break;
                        }
                    } else {
                        ToastUtils.showToast("请输入相册名称！");
                    }
                }
            });
        });
    }

    /**
     * Posts the new album title. On code 1 it closes the dialog, empties the list and schedules
     * message 0, which reloads page 0 after 1200 ms. Other codes leave the dialog open with no
     * message, and request failures show the server's message.
     */
    final void getAddPhotoData(String photoTitle, DialogUtils dialogUtils) {
        String url = "https://api.example/api/v1/album/add";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("title", photoTitle);
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    xLog.e("getAddPhotoData---page_time----" + TimeUtil.getCurrentTime());
                    xLog.d("getAddPhotoData-----" + data.toString());
                    dialogUtils.close();
                    if (dataBeanList.size() != 0) {
                        dataBeanList.clear();
                    }
                    myHandler.sendEmptyMessageDelayed(0, 1200);
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Callback from the adapter's manage action. Subtracting one turns the adapter position into
     * an index that skips the create entry, so position 3 becomes 2.
     */
    @Override
    public void onItemClick(int position, LoversPhotoListBean.DataBean dataBean) {
        xLog.e("getAlterPhoto----" + position);
        int posit = position - 1;
        // isFinishing stops a dialog from being shown for an activity that is closing.
        if (!isFinishing()) {
            getAlterPhoto(posit, dataBean);
        }
    }

    /**
     * Shows the manage sheet for one album. The password options depend on whether its pwd is
     * empty, and each password option sets pwdType before opening the password popup.
     */
    private void getAlterPhoto(int position, LoversPhotoListBean.DataBean dataBean) {
        xLog.d("getAlterPhoto---------" + dataBean.id);
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_alter_photo, R.style.dialog_lhp, (dialog, dialogUtils) -> {
            TextView photoDelete = dialog.findViewById(R.id.dialog_photo_delete);
            TextView photoRechristen = dialog.findViewById(R.id.tv_photo_rechristen);
            TextView setPwdTxt = dialog.findViewById(R.id.tv_photo_set_pwd);
            TextView alterPwdTxt = dialog.findViewById(R.id.tv_photo_alter_pwd);
            TextView cancelPwdTxt = dialog.findViewById(R.id.tv_photo_cancel_pwd);
            TextView photoCancel = dialog.findViewById(R.id.dialog_photo_cancel);
            if (loversRankBean != null) {
                // An unprotected album offers only "set"; a protected one offers "change" and
                // "remove".
                if (TextUtils.isEmpty(dataBean.pwd)) {
                    setPwdTxt.setVisibility(View.VISIBLE);
                    alterPwdTxt.setVisibility(View.GONE);
                    cancelPwdTxt.setVisibility(View.GONE);
                } else {
                    setPwdTxt.setVisibility(View.GONE);
                    alterPwdTxt.setVisibility(View.VISIBLE);
                    cancelPwdTxt.setVisibility(View.VISIBLE);
                }
            }
            photoDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtils.close();
                    if (!isFinishing()) {
                        getPhotoDel(dataBean);
                    }
                }
            });
            photoRechristen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtils.close();
                    // Stored so getRechristenPhotoData can find the album once the rename dialog
                    // returns a title.
                    isPos = position;
                    if (!isFinishing()) {
                        getEditorPhoto(2);
                    }
                }
            });
            setPwdTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtils.close();
                    // pwdType must be set before setPhotoPwd, because it chooses the prompt title
                    // and the check.
                    pwdType = 0;
                    if (!isFinishing()) {
                        setPhotoPwd(dataBean);
                    }
                }
            });
            alterPwdTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwdType = 1;
                    dialogUtils.close();
                    if (!isFinishing()) {
                        setPhotoPwd(dataBean);
                    }
                }
            });
            cancelPwdTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pwdType = 2;
                    dialogUtils.close();
                    if (!isFinishing()) {
                        setPhotoPwd(dataBean);
                    }
                }
            });
            photoCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtils.close();
                }
            });
        });
    }

    /**
     * Posts the new title for dataBeanList.get(isPos + 1); with isPos 2 the id sent is that of row
     * 3. On code 1 the list is emptied, and message 1 reloads page 0 after 1200 ms.
     */
    final void getRechristenPhotoData(String photoTitle, DialogUtils dialogUtils) {
        String url = "https://api.example/api/v1/album/edit";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("title", photoTitle);
        // The +1 skips the create entry at index 0.
        map.put("id", String.valueOf(dataBeanList.get(isPos + 1).id));
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    xLog.d("getRechristenPhotoData-----");
                    dialogUtils.close();
                    if (dataBeanList.size() != 0) {
                        dataBeanList.clear();
                    }
                    myHandler.sendEmptyMessageDelayed(1, 1200);
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Confirmation dialog; only the confirm button sends the delete, and getPhotoDelData closes
     * the dialog on success.
     */
    final void getPhotoDel(LoversPhotoListBean.DataBean dataBean) {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_photo_del, R.style.dialog_lhp, (dialog, dialogUtils) -> {
            LinearLayout delPhotoConfirm = dialog.findViewById(R.id.ll_del_photo_confirm);
            LinearLayout delPhotoCancel = dialog.findViewById(R.id.ll_del_photo_cancel);
            delPhotoConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPhotoDelData(dataBean.id, dialogUtils);
                }
            });
            delPhotoCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialogUtils.close();
                }
            });
        });
    }

    /**
     * Posts the album id for deletion. On code 1 it closes the confirmation, empties the list and
     * schedules a page-0 reload after 1200 ms; a failure only shows the message and leaves the
     * dialog open.
     */
    final void getPhotoDelData(int photoId, DialogUtils dialogUtils) {
        String url = "https://api.example/api/v1/album/del";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(photoId));
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    xLog.d("getPhotoDelData-----");
                    dialogUtils.close();
                    if (dataBeanList.size() != 0) {
                        dataBeanList.clear();
                    }
                    myHandler.sendEmptyMessageDelayed(1, 1200);
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 相册打开传参密码
     */
    private void openPhotoPwd(String s, int posit) {
        // Checks the album's password before opening it; the typed value is compared against s
        // locally, with no request.
        pwdInputView = new PasswordInputView(this, "输入当前密码", s, 4);

        pwdInputView.setPwdInputClickListener(password -> {
            xLog.e("password-----------" + password.length());
            if (!TextUtils.isEmpty(password)) {
                // Only a four-character entry is checked; anything else is ignored and the popup
                // keeps waiting.
                if (password.length() == 4) {
                    // A match closes the popup and opens PictureDetailActivity with the same
                    // extras as an unprotected album; a mismatch marks the input as wrong.
                    if (password.equals(s)) {
                        pwdInputView.ClosePopWindow();
                        Intent intent = new Intent(this, PictureDetailActivity.class);
                        intent.putExtra("photoId", "" + dataBeanList.get(posit).id);
                        intent.putExtra("photoTitle", dataBeanList.get(posit).title);
                        startActivity(intent);
                    } else {
                        pwdInputView.setPwdError();
                    }
                }
            }
        });

        // The forgot route gives ForgetPhotoPwdActivity the album id, its row index and the whole
        // row as DataBean JSON. That is the same form onEventMsg parses from Photo_Forget_Flag
        // messages before resuming with pwdType 3.
        pwdInputView.setForgetClickListener(new PasswordInputView.OnForgetClickListener() {
            @Override
            public void onForgetChanged() {
                pwdInputView.ClosePopWindow();
                Intent intent = new Intent(LoversPhotoActivity.this, ForgetPhotoPwdActivity.class);
                intent.putExtra("photoId", "" + dataBeanList.get(posit).id);
                intent.putExtra("isPos", posit);
                intent.putExtra("loversRank", GsonUtils.beanToJson(dataBeanList.get(posit)));
                startActivity(intent);
            }
        });
    }

    /**
     * 设置传参密码
     */
    final void setPhotoPwd(LoversPhotoListBean.DataBean dataBean) {
        // First step of each password flow: opens a prompt titled for the mode in pwdType and
        // applies that mode's check to each four-character entry.
        if (pwdType == 0) {
            pwdInputView = new PasswordInputView(this, "输入密码", 0);
        } else if (pwdType == 1) {
            pwdInputView = new PasswordInputView(this, "输入当前密码", 1);
        } else if (pwdType == 2) {
            pwdInputView = new PasswordInputView(this, "输入当前密码", 2);
        } else if (pwdType == 3) {
            pwdInputView = new PasswordInputView(this, "输入新密码", 3);
        }
        pwdInputView.setPwdInputClickListener(password -> {
            xLog.e("password-----------" + password.length());
            if (!TextUtils.isEmpty(password)) {
                if (password.length() == 4) {
                    // Setting (0) accepts any first entry and moves on to the confirmation prompt.
                    if (pwdType == 0) {
                        pwdInputView.ClosePopWindow();
                        setAgainPhotoPwd(password, dataBean);
                    } else if (pwdType == 1) {
                        // Changing (1) first checks the current password against the row's pwd;
                        // the checked value goes on as the old password.
                        if (password.equals(dataBean.pwd)) {
                            pwdInputView.ClosePopWindow();
                            setAgainPhotoPwd(password, dataBean);
                        } else {
                            pwdInputView.setPwdError();
                        }
                    } else if (pwdType == 2) {
                        xLog.e("dataBeanList-------pwd----");
                        // Removing (2) needs only the current password. The popup stays open until
                        // cancelPwdDate succeeds and closes it, and a wrong entry keeps it open
                        // and marked in error.
                        if (password.equals(dataBean.pwd)) {
                            cancelPwdDate(password, dataBean);
                        } else {
                            pwdInputView.setPwdError();
                        }
                    } else if (pwdType == 3) {
                        pwdInputView.ClosePopWindow();
                        setAgainPhotoPwd(password, dataBean);
                    }
                }
            }
        });
    }

    /**
     * 再次设置密码
     */
    private void setAgainPhotoPwd(String password, LoversPhotoListBean.DataBean dataBean) {
        // Second prompt. For modes 0 and 3 it confirms the first entry; for mode 1 it collects the
        // new password, while password holds the old one.
        if (pwdType == 0) {
            pwdInputView = new PasswordInputView(this, "确认密码", 0);
        } else if (pwdType == 1) {
            pwdInputView = new PasswordInputView(this, "请输入新密码", 1);
        } else if (pwdType == 3) {
            pwdInputView = new PasswordInputView(this, "确认新密码", 3);
        }
        pwdInputView.setPwdInputClickListener(passAgain -> {
            xLog.e("password-----------");
            if (!TextUtils.isEmpty(passAgain)) {
                if (passAgain.length() == 4) {
                    // Trace for mode 1: with old "1234" checked, entering "1234" again shows the
                    // same-password toast and keeps the popup open, while "5678" goes to
                    // changePwdDate as the new password.
                    if (passAgain.equals(password)) {
                        xLog.e("password----都一样");
                        if (pwdType == 0) {
                            pwdInputView.ClosePopWindow();
                            setPhotoPwdDate(password, dataBean);
                        } else if (pwdType == 1) {
                            ToastUtil.showLongToast("您输入的密码为原密码,请重新输入");
                        } else if (pwdType == 3) {
                            pwdInputView.ClosePopWindow();
                            setVCodePwdDate(password, dataBean);
                        }
                    } else {
                        xLog.e("password----不一样");
                        if (pwdType == 1) {
                            pwdInputView.ClosePopWindow();
                            changePwdDate(passAgain, dataBean);
                        }
                    }
                }
            }
        });
    }

    /**
     * 设置密码
     */
    private void setPhotoPwdDate(String s, LoversPhotoListBean.DataBean dataBean) {
        // Posts the confirmed password for the album id. On code 1 it shows the server message and
        // reloads with the current page, so the row picks up its new pwd.
        String url = "https://api.example/api/v1/album/setpwd";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(dataBean.id));
        map.put("pwd", s);
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                xLog.d("setPhotoPwdDate-----" + data.toString());
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    ToastUtils.showToast(sMsg);
                    getPhotoList();
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 修改密码
     */
    private void changePwdDate(String s, LoversPhotoListBean.DataBean dataBean) {
        // Sends the row's stored pwd as the old password and s as the new one; on code 1 the list
        // reloads.
        String url = "https://api.example/api/v1/album/updatepwd";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(dataBean.id));
        map.put("pwd", dataBean.pwd);
        map.put("new_pwd", s);
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                xLog.d("setPhotoPwdDate-----" + data.toString());
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    ToastUtils.showToast(sMsg);
                    getPhotoList();
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 解除密码
     */
    private void cancelPwdDate(String s, LoversPhotoListBean.DataBean dataBean) {
        // Sends the checked current password to remove protection. Only on code 1 does it close
        // the still-open popup and reload, so other codes leave the prompt showing.
        String url = "https://api.example/api/v1/album/delpwd";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(dataBean.id));
        map.put("pwd", s);
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                xLog.d("setPhotoPwdDate-----" + data.toString());
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    ToastUtils.showToast(sMsg);
                    pwdInputView.ClosePopWindow();
                    getPhotoList();
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 设置新密码
     */
    private void setVCodePwdDate(String s, LoversPhotoListBean.DataBean dataBean) {
        // Closes any open popup before posting, then sets the new password with the row's strCode
        // as the captcha.
        if (pwdInputView != null) {
            pwdInputView.ClosePopWindow();
        }
        String url = "https://api.example/api/v1/album/updatepwdbycaptcha";
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("id", String.valueOf(dataBean.id));
        // strCode comes from the row parsed out of the event message; rows built in getPhotoList
        // do not copy it, and an empty value leaves captcha out of the request.
        if (!TextUtils.isEmpty(dataBean.strCode)) {
            map.put("captcha", dataBean.strCode);
        }
        map.put("new_pwd", s);
        ApiService.POST_SERVICE(this, url, map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject data, String sMsg) {
                TaskAwardBean renewMsgBean = GsonUtils.jsonToBean(data.toString(), TaskAwardBean.class);
                xLog.d("setVCodePwdDate-----" + data.toString());
                if (renewMsgBean != null && renewMsgBean.code == 1) {
                    ToastUtils.showToast(sMsg);
                    getPhotoList();
                }
            }

            @Override
            public void requestFailure(int requestCode, String mMsg) {
                ToastUtils.showToast(mMsg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMsg(EventMessage msg) {
        // Runs on the main thread. Photo_Forget_Flag parses the message as a DataBean and restarts
        // setPhotoPwd in mode 3; Lovers_Picture_Refresh empties the list and reloads without
        // resetting page.
        switch (msg.getType()) {
            case EventMsgFlag.Photo_Forget_Flag:
                String codeStr = msg.getMsg();
                xLog.e("strCode-------");
                // Set before the call because both setPhotoPwd and setAgainPhotoPwd branch on it.
                pwdType = 3;
                setPhotoPwd(GsonUtils.jsonToBean(codeStr, LoversPhotoListBean.DataBean.class));
                break;
            case EventMsgFlag.Lovers_Picture_Refresh:
                if (dataBeanList != null) {
                    dataBeanList.clear();
                }
                getPhotoList();
                break;
        }
    }

    /**
     * 显示键盘
     *
     * @param et 输入框
     */
    public void showKeyboard(EditText et) {
        // Makes the field focusable and focused before asking the input method to show the
        // keyboard for it; a null field does nothing.
        if (et != null) {
            //设置可获得焦点
            et.setFocusable(true);
            et.setFocusableInTouchMode(true);
            //请求获得焦点
            et.requestFocus();
            //调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(et, 0);
        }
    }

    /**
     * Unregisters from EventBus before the base teardown, so events stop reaching this activity
     * once it is destroyed.
     */
    @Override
    public void onDestroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_lovers_photo;
    }

    /**
     * The right title-bar image set in initViews opens PictureRulesActivity.
     */
    @Override
    public void onRightImgClick() {
        ActivityUtils.startActivity(PictureRulesActivity.class);
    }
}
