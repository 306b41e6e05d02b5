/*
 * Lets the user pick an album to move photos into, or create a new album first and then pick it.
 * initViews configures the title bar and reads photoId and photo_ids from the intent. initData
 * creates the handler and fetches the album list, which fills the RecyclerView and wires each row
 * to getMovePicture. Choosing a row posts the move; on success the screen closes and a refresh
 * event is broadcast. A new album is created through a bottom dialog, and after the add succeeds,
 * a delayed message 0 on myHandler reloads the list.
 */
package com.brilaria.losame.ui.activity;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.LoversPhotoListBean;
import com.brilaria.losame.bean.PictureMoveBean;
import com.brilaria.losame.bean.TaskAwardBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.adapter.PictureMoveAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.MxHandler;
import com.brilaria.losame.utils.MyHandler;
import com.brilaria.losame.utils.ToastUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.viewModel.MyBaseRecyclerViewAdapter;
import com.brilaria.losame.widget.LoadingDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 *   描述：照片移动
 */
public class PictureMoveActivity extends BaseAllActivity implements MyHandler.OnHandlerListener {

    @BindView(R.id.lovers_picture_move_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_add_photo_move)
    RelativeLayout mRlAddMovePhoto;
    /**
     * Id read from the intent and sent unchanged as the id parameter of the move request.
     */
    private String photoId;
    /**
     * Read from the intent and passed through unchanged as photo_ids; this class never parses or
     * checks it.
     */
    private String photo_ids;
    private LoadingDialog mLoadingDialog;
    private PictureMoveAdapter pictureMoveAdapter;
    /**
     * Latest album list response; getMovePicture reads the tapped row from its data, and rows
     * appear only after a successful load has set it.
     */
    private LoversPhotoListBean loversRankBean;
    private List<LoversPhotoListBean.DataBean> dataBeanList;
    /**
     * Created on the first dialog and then reused; it is only used to delay showing the keyboard.
     */
    private MxHandler mxHandler;
    /**
     * Receives the reload message sent after an album is added, with this activity as its
     * listener.
     */
    private MyHandler myHandler;

    @Override
    public void initViews() {
        super.initViews();
        // The title bar shows only the title and the back image; all right-side controls are
        // hidden.
        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.lovers_picture_move));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.hiddenRightTwoImg();
        tb.hiddenRightTxt();
        // If the caller omits either extra, it is null and goes into the request maps as null.
        photoId = getIntent().getStringExtra("photoId");
        photo_ids = getIntent().getStringExtra("photo_ids");
        // getPhotoList shows this dialog at once, so it must exist before the first fetch.
        mLoadingDialog = new LoadingDialog(this);
    }

    @Override
    public void initData() {
        super.initData();
        // Must exist before any album add can succeed, because the success path sends to it.
        myHandler = new MyHandler(this);
        myHandler.setOnHandlerListener(this);
        getPhotoList();
    }

    @Override
    public void handlerMessage(Message message) {
        // Message 0 is the only one handled; it is the reload request sent 1200 ms after an album
        // is created.
        if (message.what == 0)
            getPhotoList();
    }

    private void getPhotoList() {
        // Stays shown for the whole request; both the success callback and the failure callback
        // dismiss it.
        mLoadingDialog.show();
        Map<String, String> map = new HashMap<>();
        // Always requests page 0 with the current time as page_time and never asks for further
        // pages.
        map.put("page", "0");
        map.put("token", getToken());
        map.put("page_time", TimeUtil.getCurrentTime());
        ApiService.GET_SERVICE(PictureMoveActivity.this, "https://we.app-server.example/api/v1/album/listing", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject body, String msg) {
                xLog.e("getPhotoList---------" + body.toString());
                mLoadingDialog.dismiss();
                loversRankBean = GsonUtils.jsonToBean(body.toString(), LoversPhotoListBean.class);
                // A null parse result, a code other than 1 or an empty data list leaves the
                // current rows untouched, and no message is shown.
                if (loversRankBean != null && loversRankBean.code == 1) {
                    if (loversRankBean.data != null && loversRankBean.data.size() > 0) {
                        // A new adapter and layout manager are installed on each successful load,
                        // so a reload after adding an album replaces the old rows completely.
                        pictureMoveAdapter = new PictureMoveAdapter(PictureMoveActivity.this, loversRankBean.data);
                        mRecyclerView.setLayoutManager(new LinearLayoutManager(PictureMoveActivity.this));
                        mRecyclerView.setAdapter(pictureMoveAdapter);
                        pictureMoveAdapter.setOnItemClickListener(new MyBaseRecyclerViewAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                                // The position indexes loversRankBean.data, the same list given to
                                // the adapter, so row 2 moves the photos to data.get(2).
                                getMovePicture(position);
                            }
                        });
                    }
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                mLoadingDialog.dismiss();
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }


    @OnClick({R.id.rl_add_photo_move})
    public void onViewClicked(View view) {
        // Only rl_add_photo_move is bound through @OnClick, so this switch has a single case.
        switch (view.getId()) {
            case R.id.rl_add_photo_move:
                getEditorPhoto();
                break;
        }
    }

    /***
     * 把照片移动到所选相册
     * @param i 所选相册的位置
     */
    private void getMovePicture(int i) {
        // to_id comes from the current list at position i, while id and photo_ids come from the
        // intent.
        if (loversRankBean.data != null) {
            String token = getToken();
            Map<String, String> map = new HashMap<>();
            map.put("token", token);
            map.put("id", photoId);
            // Concatenating with an empty string turns the album id into the String the request
            // map needs.
            map.put("to_id", loversRankBean.data.get(i).id + "");
            map.put("photo_ids", photo_ids);
            ApiService.POST_SERVICE(PictureMoveActivity.this, "https://we.app-server.example/api/v1/photo/update", map, new OnRequestDataListener() {
                @Override
                public void requestSuccess(int requestCode, JSONObject body, String msg) {
                    PictureMoveBean pictureMoveBean = GsonUtils.jsonToBean(body.toString(), PictureMoveBean.class);
                    if (pictureMoveBean != null && pictureMoveBean.code == 1) {
                        // On code 1 the screen closes and a Lovers_Picture_Refresh event is posted
                        // on the default EventBus so that subscribers can reload; any other code
                        // does nothing, while a request failure shows its message.
                        finish();
                        xLog.d("setMovePicture-----" + body.toString());
                        EventBus.getDefault().post(new EventMessage(EventMsgFlag.Lovers_Picture_Refresh));
                        ToastUtils.showToast(msg);
                    }
                }

                @Override
                public void requestFailure(int requestCode, String msg) {
                    ToastUtils.showToast(msg);
                }

                @Override
                public void Finish() {

                }
            });
        }
    }


    /***
     * 新建相册 -- 底部弹窗
     */
    private void getEditorPhoto() {
        // The lambda receives the inflated dialog view and the DialogUtils handle that later
        // closes the dialog.
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_lovers_add_photo, R.style.dialog_lhp, (view, dialog) -> {
            EditText text = view.findViewById(R.id.dialog_photo_title_content);
            TextView tvPhotoTitle = view.findViewById(R.id.tv_Photo_title);
            ImageView ivClose = view.findViewById(R.id.iv_close_dialog);
            ImageView ivAddPhoto = view.findViewById(R.id.iv_add_photo);
            // Created only when first needed, so later dialogs reuse the same handler.
            if (mxHandler == null)
                mxHandler = new MxHandler(this);
            tvPhotoTitle.setText("创建相册");
            // Focus and the keyboard are requested 100 ms later, on the handler, rather than right
            // away inside this callback.
            mxHandler.postDelayed(() -> showKeyboard(text), 100);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.close();
                }
            });

            ivAddPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String content = text.getText().toString();
                    // An empty name is rejected with a toast and the dialog stays open; any
                    // non-empty text, spaces included, is sent.
                    if (!TextUtils.isEmpty(content)) {
                        // The dialog handle is passed along so the add request can close the
                        // dialog only when it succeeds.
                        getAddPhotoData(content, dialog);
                    } else {
                        ToastUtils.showToast("请输入相册名称！");
                    }
                }
            });
        });
    }


    /***
     * 添加相册
     */
    final void getAddPhotoData(String s, DialogUtils utils) {
        String token = getToken();
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("title", s);
        ApiService.POST_SERVICE(this, "https://we.app-server.example/api/v1/album/add", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int requestCode, JSONObject body, String msg) {
                // The response is parsed as TaskAwardBean only to read code, where 1 means
                // success.
                TaskAwardBean taskAwardBean = GsonUtils.jsonToBean(body.toString(), TaskAwardBean.class);
                if (taskAwardBean != null && taskAwardBean.code == 1) {
                    xLog.e("getAddPhotoData---page_time----" + TimeUtil.getCurrentTime());
                    xLog.d("getAddPhotoData-----" + body.toString());
                    // Closes the dialog, then after 1200 ms message 0 triggers getPhotoList, which
                    // rebuilds the list with the new album included.
                    utils.close();
                    myHandler.sendEmptyMessageDelayed(0, 1200);
                } else {
                    // A code other than 1 keeps the dialog open and shows the server's message.
                    ToastUtils.showToast(msg);
                }
            }

            @Override
            public void requestFailure(int requestCode, String msg) {
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    public void showKeyboard(EditText editText) {
        // A null field is ignored, so the delayed call cannot fail if the view is gone.
        if (editText != null) {
            // 设置可获得焦点
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            // 请求获得焦点
            editText.requestFocus();
            // 调用系统输入法
            InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 0 asks for the keyboard with no extra show options.
            inputManager.showSoftInput(editText, 0);
        }
    }


    @Override
    protected int getContentResId() {
        // Supplies the layout that the base activity sets as the content view.
        return R.layout.activity_picture_move;
    }
}
