/*
 * Runs the screen where a user writes a post with text and up to nine images, then publishes it. A
 * draft saved in preferences under "diary_save" is reloaded in initViews. Images come from the
 * gallery or camera, can be previewed, reordered by dragging and deleted. selectListStr is kept as
 * the JSON of the current selection and is used to decide whether leaving needs the save-draft
 * dialog. Publishing needs the upload token and key prefix fetched by getQiNiuToken. upQN uploads
 * each image, updaterQuin collects the returned keys in grid order, and publishDynamic posts the
 * text, visibility status, optional address and the comma-joined keys.
 */
package com.brilaria.losame.ui.activity.dynamic;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.allen.library.SuperButton;
import com.baidu.location.Address;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.DialogSettings;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.permissions.PermissionChecker;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.ScreenUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.utils.StringUtils;
import com.brilaria.losame.App;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.PostedSaveBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.listener.DragListener;
import com.brilaria.losame.listener.OnItemDeleteClickListener;
import com.brilaria.losame.ui.adapter.GridImageAdapter;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, which supplies the layout through getContentResId, calls initViews, and
 * provides getToken, toast, showHD and dismissHD.
 */
public class IssueDynamicActivity extends BaseActivity {


    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.et_str)
    EditText etStr;

    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.cb_who_look)
    CheckBox mCbWhoLook;
    @BindView(R.id.cb_diary_location)
    CheckBox mCbLocation;


    @BindView(R.id.mIssue)
    SuperButton mIssue;


    /**
     * Current image selection. It is loaded from the draft, grown by picker results, replaced on
     * state restore, and its order is the upload order in upQN.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    private GridImageAdapter mAdapter;
    private PictureParameterStyle mPictureParameterStyle;
    private boolean isUpward;

    private DragListener mDragListener;
    private ItemTouchHelper mItemTouchHelper;
    private LocationClient mLocationClient;

    /**
     * Keys of uploads that have finished, in completion order; only its size is checked, to know
     * when every image is done.
     */
    private List<String> qiniuKey = new ArrayList<>();
    /**
     * One slot per selected image, filled by upload position rather than completion order, so the
     * joined key string follows the grid order.
     */
    private String[] qiniuKeyOrdered;
    /**
     * Upload token and key prefix from the upload-token request; both stay null until that request
     * succeeds.
     */
    private String qiniuToken;
    private String key;
    /**
     * Key returned by the most recent successful upload.
     */
    private String imageKey;
    private PostedSaveBean postedSaveBean;
    /**
     * Address from the saved draft or from the latest location fix; null when neither exists, in
     * which case no address fields are posted.
     */
    Address mAddress;


    /**
     * Upper bound on selected images, used for the adapter cap, the camera picker and the
     * long-press drag check.
     */
    private int maxSelectNum = 9;
    /**
     * One-shot flags for the drag scale animation: the long press sets both, onChildDraw grows the
     * tile once, and getAnimationDuration re-arms the shrink.
     */
    private boolean needScaleBig = true;
    private boolean needScaleSmall = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on a fresh start, so recreating the activity from saved state does not clear
        // the picker cache a second time.
        if (savedInstanceState == null) {
            //进来时   清除原有的图片缓存
            clearCache();
        }
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_issue_dynamic;
    }

    @Override
    public void initViews() {
        // Sets the global dialog style before any BottomMenu is shown from startPick.
        DialogSettings.style = DialogSettings.STYLE.STYLE_KONGZUE;
        // Draft JSON written by getQuitEdit; an empty string, written after a publish or a
        // discard, means there is no draft.
        String jiemao = SpfUtils.getString("diary_save");
        if (!TextUtils.isEmpty(jiemao)) {
            postedSaveBean = GsonUtils.jsonToBean(jiemao, PostedSaveBean.class);
            etStr.setText(postedSaveBean.issueTitle);
            mCbLocation.setChecked(postedSaveBean.isLocation);
            mCbWhoLook.setChecked(postedSaveBean.isWhoLook);
            // The draft keeps the selection as JSON, so both the list and selectListStr are
            // restored from it, keeping the back-key check consistent.
            if (!TextUtils.isEmpty(postedSaveBean.selectListStr)) {
                selectListStr = postedSaveBean.selectListStr;
                selectList = GsonUtils.fromJsonList(postedSaveBean.selectListStr, LocalMedia.class);
            }
            // A draft enables publishing only when it holds both text and images, while the text
            // watcher later enables it when either one is present.
            if (!TextUtils.isEmpty(postedSaveBean.issueTitle) && !TextUtils.isEmpty(selectListStr)) {
                mIssue.setEnabled(true);
                mIssue.setTextColor(getResources().getColor(R.color.white));
            } else {
                mIssue.setEnabled(false);
                mIssue.setTextColor(getResources().getColor(R.color.color_999));
            }
            // A draft address is used until a new location fix overwrites mAddress.
            if (postedSaveBean.address != null) {
                mAddress = postedSaveBean.address;
            }
            mIssue.setUseShape();
        }

        // Three-column grid with 5 dp spacing between tiles.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 3,
                GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(3,
                ScreenUtils.dip2px(this, 5), false));

        // The adapter gets the add-picture listener, the selection and the cap of nine;
        // setListener must run after this because it registers on mAdapter.
        mAdapter = new GridImageAdapter(IssueDynamicActivity.this, onAddPicClickListener);
        mAdapter.setList(selectList);
        mAdapter.setSelectMax(maxSelectNum);
        mRecycler.setAdapter(mAdapter);
        setListener();
        getPersimmions();
        // Requests the upload token early so it is normally ready when the user taps publish.
        getQiNiuToken();

    }

    /**
     * Requests fine, background and coarse location; both the granted and denied callbacks start
     * the location client, so a denial only means that no fix may arrive.
     */
    private void getPersimmions() {
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> {
                    initLocation();
                })
                .onDenied(permissions -> {
                    initLocation();
                }).start();
    }

    /**
     * Scan span 0 asks the location client for a single fix, and setIsNeedAddress makes BDLocation
     * carry the street-level Address that publishDynamic reads.
     */
    private void initLocation() {
        mLocationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        MyLocationListener myLocationListener = new MyLocationListener();
        mLocationClient.registerLocationListener(myLocationListener);
        mLocationClient.start();
    }

    /**
     * Stores only the address of each fix and ignores null locations, so an earlier address is
     * kept.
     */
    public class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                mAddress = location.getAddress();
            }
        }
    }

    /**
     * Fetches the upload token and key prefix from the response's "data" object; a failure or a
     * malformed response leaves both fields unset, and upQN then asks again.
     */
    private void getQiNiuToken() {
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        ApiService.POST_SERVICE(this, "https://api.example/api/upload/uploadimg", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int requestTag, JSONObject response, String Msg) {
                        try {
                            JSONObject response1 = response.getJSONObject("data");
                            qiniuToken = response1.getString("token");
                            key = response1.getString("key");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void requestFailure(int requestTag, String Msg) {

                    }

                    @Override
                    public void Finish() {

                    }

                });
    }

    private void setListener() {
        // Tapping a tile opens the library's full-screen preview at that position; deletions made
        // there come back through broadcastReceiver.
        mAdapter.setOnItemClickListener((position, v) -> {
            List<LocalMedia> data = mAdapter.getData();
            if (data.size() > 0) {
                PictureSelector.create(IssueDynamicActivity.this)
                        .themeStyle(R.style.picture_default_style)
                        .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .isNotPreviewDownload(true)
                        .loadImageEngine(GlideEngine.createGlideEngine())
                        .openExternalPreview(position, data);
            }
        });

        // With fewer than nine items every pressed holder starts a drag; with nine items the
        // holder at layout position 8 does not start one.
        mAdapter.setItemLongClickListener((holder, position, v) -> {
            //如果item不是最后一个，则执行拖拽
            needScaleBig = true;
            needScaleSmall = true;
            int size = mAdapter.getData().size();
            if (size != maxSelectNum) {
                mItemTouchHelper.startDrag(holder);
                return;
            }
            //如果正处于删除模式下，换位置后，点击除了最后一个item，拖拽事件只对普通item有效
            if (holder.getLayoutPosition() != size - 1) {
                mItemTouchHelper.startDrag(holder);
            }
        });

        // Listener whose callbacks are empty; its drag and delete state calls from the touch
        // helper have no effect.
        mDragListener = new DragListener() {
            @Override
            public void deleteState(boolean isDelete) {
            }

            @Override
            public void dragState(boolean isStart) {
            }
        };

        //数据源  添加删除位置等发生变化的时候这里会回调
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            // Allows dragging in all four directions and no swipe (swipe flags 0); items of any
            // view type other than 1 are dimmed to 70% while they can move.
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                int itemViewType = viewHolder.getItemViewType();
                //拖动时候透明
                if (itemViewType != 1) {
                    viewHolder.itemView.setAlpha(0.7f);
                }
                //drag也可以上下左右拖动 这里只设置拖动方向是上下左右
                final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                        | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;

                return makeMovementFlags(dragFlags, 0);
            }

            // Items of view type 1 are never moved onto: the move is reported as done without any
            // change to the data.
            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                try {
                    //得到当拖拽的viewHolder的position
                    int fromPosition = viewHolder.getAdapterPosition();
                    //拿到当前拖拽到的item的position
                    int toPosition = target.getAdapterPosition();
                    if (target.getItemViewType() == 1) {
                        return true;
                    }

                    // Swaps one step at a time so every item in between shifts by one. For
                    // example, moving from 1 to 4 swaps (1,2), (2,3), (3,4), so the dragged item
                    // ends at 4 and the old items 2 to 4 move to 1 to 3.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(mAdapter.getData(), i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(mAdapter.getData(), i, i - 1);
                        }
                    }
                    mAdapter.notifyItemMoved(fromPosition, toPosition);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {

            }


            // When a drag ends on a draggable item, restores full opacity, redraws the whole grid
            // from the reordered data and resets the drag state.
            @Override
            public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                if (viewHolder.getItemViewType() != 1) {
                    viewHolder.itemView.setAlpha(1);
                    super.clearView(recyclerView, viewHolder);
                    mAdapter.notifyDataSetChanged();
                    resetState();
                }
            }

            // The release animation asks for its duration, and this re-arms needScaleSmall so the
            // next onChildDraw shrinks the tile back.
            @Override
            public long getAnimationDuration(@NonNull RecyclerView recyclerView, int animationType, float animateDx, float animateDy) {
                needScaleSmall = true;
                isUpward = true;
                return super.getAnimationDuration(recyclerView, animationType, animateDx, animateDy);
            }

            // On the first draw after a long press the tile grows by 10% and both flags clear;
            // after release, getAnimationDuration sets needScaleSmall and the next draw shrinks it
            // by 10% again, so the net scale change is zero.
            @Override
            public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
                if (viewHolder.getItemViewType() != 1) {
                    if (mDragListener == null) return;
                    if (needScaleBig) {
                        viewHolder.itemView.animate()
                                .scaleXBy(0.1f)
                                .scaleYBy(0.1f)
                                .setDuration(100);
                        needScaleBig = false;
                        needScaleSmall = false;
                    }

                    if (View.INVISIBLE == viewHolder.itemView.getVisibility()) {
                        mDragListener.dragState(false);
                    }

                    if (needScaleSmall) {
                        viewHolder.itemView.animate()
                                .scaleXBy(-0.1f)
                                .scaleYBy(-0.1f)
                                .setDuration(100);
                        needScaleSmall = false;
                    }
                    mDragListener.deleteState(false);
                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
                }
            }

            // A null holder, which ItemTouchHelper passes when a selection ends, is mapped to type
            // 1, so only a real holder of another type reaches dragState(true) and the super call.
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                int temp;
                if (viewHolder != null) {
                    temp = viewHolder.getItemViewType();
                } else {
                    temp = 1;
                }

                if (temp != 1) {
                    if (ItemTouchHelper.ACTION_STATE_DRAG == actionState) {
                        if (mDragListener != null) {
                            mDragListener.dragState(true);
                        }
                    }
                    super.onSelectedChanged(viewHolder, actionState);
                }
            }
        });

        //绑定拖拽事件
        mItemTouchHelper.attachToRecyclerView(mRecycler);

        // Listens for the picture library's preview-delete action so deletions in preview also
        // update this grid.
        BroadcastManager.getInstance(this).registerReceiver(broadcastReceiver,
                "com.luck.picture.lib.action.delete_preview_position");


        etStr.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Publishing is disabled only when the text and the image list are both empty; any
                // text or any image enables it.
                if (charSequence.length() == 0 && mAdapter.getData().size() == 0) {
                    mIssue.setEnabled(false);
                    mIssue.setTextColor(getResources().getColor(R.color.color_999));

                } else {
                    mIssue.setEnabled(true);
                    mIssue.setTextColor(getResources().getColor(R.color.white));
                }
                mIssue.setUseShape();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // After a tile's delete button is used, selectListStr is rebuilt from the remaining items,
        // or set to "" when none remain, and the publish button is updated.
        mAdapter.setDeleteItemClickListener(new OnItemDeleteClickListener() {
            @Override
            public void onDeleteItemClick(int position, View view) {
                if (mAdapter == null || mAdapter.getData().size() == 0) {
                    selectListStr = "";
                } else {
                    selectListStr = GsonUtils.listToJson(mAdapter.getData());
                }

                if (etStr.getText().length() == 0 && mAdapter.getData().size() == 0) {
                    mIssue.setEnabled(false);
                    mIssue.setTextColor(getResources().getColor(R.color.color_999));
                } else {
                    mIssue.setEnabled(true);
                    mIssue.setTextColor(getResources().getColor(R.color.white));
                }
                mIssue.setUseShape();
            }
        });

    }

    /**
     * Clears the drag listener's states and the upward flag after a drag finishes in clearView.
     */
    private void resetState() {
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
        }
        isUpward = false;
    }

    /**
     * 清除缓存
     */
    private void clearCache() {
        // 极端情况下可能未开启存储权限，为避免造成应用闪退，这里开启权限
        if (PermissionChecker
                .checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PictureFileUtils.deleteAllCacheDirFile(this);
        } else {
            PermissionChecker
                    .requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        }
    }

    /**
     * Removes the tile whose index comes in the "position" extra. An index not below the current
     * size is ignored, and selectListStr is rebuilt so the back-key check sees the removal.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "com.luck.picture.lib.action.delete_preview_position":
                    // 判断广播是否是 预览页面删除图片发过来的
                    int position = intent.getExtras().getInt("position");
                    if (position < mAdapter.getData().size()) {
                        mAdapter.remove(position);
                        mAdapter.notifyItemRemoved(position);
                        selectListStr = mAdapter.getData().size() == 0 ? "" : GsonUtils.listToJson(mAdapter.getData());
                    }
                    break;
            }
        }
    };

    /**
     * Saves the selection only when it is non-empty, so a present "selectorList" entry always
     * holds at least one item.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mAdapter != null) {
            if (mAdapter.getData() != null && mAdapter.getData().size() > 0) {
                outState.putParcelableArrayList("selectorList", (ArrayList<? extends Parcelable>) mAdapter.getData());
            }
        }
    }

    /**
     * Because only a non-empty list is saved, a restored list always enables publishing, and
     * selectListStr is rebuilt to match it.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ArrayList<LocalMedia> saved = savedInstanceState.getParcelableArrayList("selectorList");
        if (mAdapter != null && saved != null) {
            selectList = saved;
            mAdapter.setList(selectList);
            selectListStr = GsonUtils.listToJson(selectList);
            mAdapter.notifyDataSetChanged();
            mIssue.setEnabled(true);
            mIssue.setTextColor(getResources().getColor(R.color.white));
            mIssue.setUseShape();
        }
    }


    /**
     * Called by the adapter's add tile; opens the source chooser.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            startPick();
        }
    };

    /**
     * Menu index 0 opens the gallery and index 1 opens the camera; other indices do nothing.
     */
    private void startPick() {
        BottomMenu.show(this, new String[]{"相册", "相机"},
                new OnMenuItemClickListener() {
                    @Override
                    public void onClick(String text, int index) {
                        if (index == 0) {
                            //相册
                            openGallery();
                        } else if (index == 1) {
                            //相机
                            openCamera();
                        }
                    }
                }).setTitle("选择方式").setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }

    /**
     * 打开相册
     */
    private void openGallery() {
        // Limits the gallery to the free slots: with 4 images already chosen, 9 - 4 = 5 more may
        // be picked. Images are compressed and cropping is off.
        PictureSelector.create(IssueDynamicActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(9 - mAdapter.getData().size())
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(true)
                .showCropFrame(false)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {

                        }
                        // New picks are appended after existing ones, then selectListStr is
                        // rebuilt and the whole grid redrawn.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        selectListStr = GsonUtils.listToJson(selectList);
                        mAdapter.notifyDataSetChanged();
                        if (mIssue.getText().length() == 0 && mAdapter.getData().size() == 0) {
                            mIssue.setEnabled(false);
                            mIssue.setTextColor(getResources().getColor(R.color.color_999));
                        } else {
                            mIssue.setEnabled(true);
                            mIssue.setTextColor(getResources().getColor(R.color.white));
                        }
                        mIssue.setUseShape();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * 打开相机
     */
    private void openCamera() {
        // Opens the camera for a single photo, compressed at quality 60; cropping is off.
        PictureSelector.create(IssueDynamicActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .maxSelectNum(maxSelectNum)
                .previewImage(true)
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩 100K
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Appends the captured photo and rebuilds selectListStr, as the gallery
                        // path does.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        selectListStr = GsonUtils.listToJson(selectList);
                        mAdapter.notifyDataSetChanged();
                        if (mIssue.getText().length() == 0 && mAdapter.getData().size() == 0) {
                            mIssue.setEnabled(false);
                            mIssue.setTextColor(getResources().getColor(R.color.color_999));
                        } else {
                            mIssue.setEnabled(true);
                            mIssue.setTextColor(getResources().getColor(R.color.white));
                        }
                        mIssue.setUseShape();
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    /**
     * Fills a PictureParameterStyle with dark title, status and navigation bar colors and picker
     * drawables, and stores it in mPictureParameterStyle.
     */
    private void getWeChatStyle() {
        mPictureParameterStyle = new PictureParameterStyle();
        // 是否改变状态栏字体颜色(黑白切换)
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        // 是否开启右下角已完成(0/9)风格
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        // 是否开启类似QQ相册带数字选择风格
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        // 状态栏背景色
        mPictureParameterStyle.pictureStatusBarColor = Color.parseColor("#393a3e");
        // 相册列表标题栏背景色
        mPictureParameterStyle.pictureTitleBarBackgroundColor = Color.parseColor("#393a3e");
        // 相册父容器背景色
        mPictureParameterStyle.pictureContainerBackgroundColor = ContextCompat.getColor(this, R.color.app_color_black);
        // 相册列表标题栏右侧上拉箭头
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_wechat_up;
        // 相册列表标题栏右侧下拉箭头
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_wechat_down;
        // 相册文件夹列表选中圆点
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        // 相册返回箭头
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_close;
        // 标题栏字体颜色
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 相册右侧取消按钮字体颜色
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮默认字体颜色
        mPictureParameterStyle.pictureRightDefaultTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);
        // 相册右侧按钮选中字体颜色
        mPictureParameterStyle.pictureRightSelectedTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 完成按钮未完成背景样式
        mPictureParameterStyle.pictureUnCompleteBackgroundStyle = R.drawable.picture_send_button_default_bg;
        // 完成按钮已完成背景样式
        mPictureParameterStyle.pictureCompleteBackgroundStyle = R.drawable.picture_send_button_bg;
        // 相册列表勾选图片样式
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_wechat_num_selector;
        // 标题栏背景样式
        mPictureParameterStyle.pictureWeChatTitleBackgroundStyle = R.drawable.picture_album_bg;
        // 选择框样式
        mPictureParameterStyle.pictureWeChatChooseStyle = R.drawable.picture_wechat_select_cb;

        // 相册返回箭头
        mPictureParameterStyle.pictureWeChatLeftBackStyle = R.drawable.picture_icon_back;
        // 相册底部背景色
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_grey);
        // 已选数量圆点背景样式
        mPictureParameterStyle.pictureCheckNumBgStyle = com.brilaria.losame.R.drawable.picture_num_oval;
        // 预览文字颜色
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 不可预览文字颜色
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(this, R.color.picture_color_9b);
        // 已完成文字颜色
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_white);
        // 未完成文字颜色
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(this, R.color.picture_color_53575e);

        // 预览界面底部背景色
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(this, R.color.picture_color_half_grey);

        // 外部预览界面删除按钮样式
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        // 原图按钮勾选样式  需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_wechat_checkbox;
        // 原图文字颜色 需设置.isOriginalImageControl(true); 才有效
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(this, R.color.app_color_white);
        // 外部预览是否显示删除按钮
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        // 设置NavBar Color
        mPictureParameterStyle.pictureNavBarColor = Color.parseColor("#393a3e");
    }

    /**
     * Request code 1 is the storage request from clearCache; each granted entry deletes the image
     * cache, each denied entry shows the permission message.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                // 存储权限
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        PictureFileUtils.deleteCacheDirFile(this, PictureMimeType.ofImage());
                    } else {
                        toast(getString(R.string.picture_jurisdiction));
                    }
                }
                break;
        }
    }

    /**
     * Publish without images posts the text at once; with images they are uploaded first and the
     * post follows. Back exits directly only when the text and selection are both empty, otherwise
     * it offers to keep a draft.
     */
    @OnClick({R.id.iv_back, R.id.mIssue})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIssue:
                if (selectList == null || selectList.size() == 0) {
                    publishDynamic("");
                } else {
                    upQN();
                }
                break;
            case R.id.iv_back:
                if (TextUtils.isEmpty(etStr.getText().toString().trim()) && TextUtils.isEmpty(selectListStr)) {
                    finish();
                } else {
                    getQuitEdit();
                }
                break;
        }
    }

    /**
     * JSON of the current selection, or "" when there are no images; read by the back checks and
     * stored in the draft.
     */
    String selectListStr = "";

    /**
     * Needs the token and key prefix. If either is missing it requests them again, shows an error
     * and stops, so the user must tap publish once more.
     */
    private void upQN() {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(qiniuToken)) {
            getQiNiuToken();
            toast("图片加载失败，请重新上传！");
            return;
        }
        showHD();
        // 重新上传时清空上次的结果
        qiniuKey.clear();
        // Sized to the selection so each upload fills its own slot; rebuilt on each attempt so
        // keys from a failed earlier attempt are dropped.
        qiniuKeyOrdered = new String[selectList.size()];
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia localMedia = selectList.get(i);
            String coverPath = "";
            // From Android Q on, the sandboxed copy path is used when set, whatever the crop or
            // compress state. Otherwise, the order is: cropped but not compressed uses the cut path,
            // any compressed image uses the compress path, and everything else uses the original
            // path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && !TextUtils.isEmpty(localMedia.getAndroidQToPath())) {
                coverPath = localMedia.getAndroidQToPath();
            } else {
                if (localMedia.isCut() && !localMedia.isCompressed()) {
                    // 裁剪过
                    coverPath = localMedia.getCutPath();
                } else if (localMedia.isCompressed() || (localMedia.isCut() && localMedia.isCompressed())) {
                    // 压缩过,或者裁剪同时压缩过,以最终压缩过图片为准
                    coverPath = localMedia.getCompressPath();
                } else {
                    // 原图
                    coverPath = localMedia.getPath();
                }
            }
            // Positions are 1-based: with key prefix K, the third image is uploaded under "K-3"
            // and later stored in slot 2.
            updaterQuin(coverPath, i + 1);
        }
    }

    /**
     * Uploads one file under key-prefix plus position. When the count of finished uploads equals
     * the selection size, the ordered keys are joined and posted. For example, three uploads
     * finishing in the order 2, 3, 1 still give "k1,k2,k3".
     */
    @SuppressWarnings("all")
    private void updaterQuin(String path, int squarePosition) {
        App.getUploadManager().put(path, key + "-" + squarePosition, qiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                if (info.isOK()) {
                    try {
                        //在这里做 批量上传成功以后的操作
                        imageKey = response.getString("key");
                        qiniuKey.add(imageKey);
                        qiniuKeyOrdered[squarePosition - 1] = imageKey;
                        if (qiniuKey.size() == selectList.size()) {
                            String[] arr = qiniuKeyOrdered;
                            String resultStr = StringUtils.join(arr, ",");
                            publishDynamic(resultStr);
                        }
                    } catch (
                            JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dismissHD();
                    toast("图片加载失败，请重新上传！");
                }
            }
        }, null);
    }

    /**
     * Needs non-blank text or a non-empty key string; otherwise it shows a prompt and posts
     * nothing.
     */
    private void publishDynamic(String pics) {
        if (TextUtils.isEmpty(etStr.getText().toString().trim()) && TextUtils.isEmpty(pics)) {
            toast("请添加内容或选择照片");
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("token", getToken());
        if (!TextUtils.isEmpty(etStr.getText().toString().trim())) {
            // Blankness is tested on the trimmed text, but the text is sent untrimmed.
            map.put("content", etStr.getText().toString());
        }
        // The checked who-look box sends status "0" and the unchecked box sends "1".
        if (mCbWhoLook.isChecked()) {
            map.put("status", "0");
        } else {
            map.put("status", "1");
        }

        // Address fields are sent only when location is checked, an address exists and it has both
        // a province and a street; "addr" joins street and street number with no separator.
        if (mCbLocation.isChecked() && mAddress != null) {
            if (!TextUtils.isEmpty(mAddress.province) && !TextUtils.isEmpty(mAddress.street)) {
                map.put("prov", mAddress.province);
                map.put("city", mAddress.city);
                map.put("district", mAddress.district);
                map.put("addr", mAddress.street + mAddress.streetNumber);
            }
        }

        if (!TextUtils.isEmpty(pics)) {
            map.put("pic", pics);
        }

        // 日志中不输出登录token
        Map<String, String> logMap = new HashMap<>(map);
        logMap.remove("token");
        xLog.e("issue---dy--" + GsonUtils.beanToJson(logMap));
        ApiService.POST_SERVICE(this, "https://api.example/api/v1/say", map,
                new OnRequestDataListener() {
                    @Override
                    public void requestSuccess(int requestTag, JSONObject response, String Msg) {
                        // On success the draft is cleared, an empty event is posted on
                        // LiveEventBus channel "10007", and the screen closes.
                        dismissHD();
                        SpfUtils.saveString("diary_save", "");
                        LiveEventBus.get().with("10007").post("");
                        finish();
                    }

                    @Override
                    public void requestFailure(int requestTag, String Msg) {
                        dismissHD();
                        toast(Msg);
                    }

                    @Override
                    public void Finish() {

                    }

                });

    }

    /**
     * Unregisters the preview-delete receiver registered in setListener and stops the location
     * client if it was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadcastReceiver != null) {
            BroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
    }

    //重写onKeyDown
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (TextUtils.isEmpty(etStr.getText().toString().trim()) && TextUtils.isEmpty(selectListStr)) {
                finish();
            } else {
                getQuitEdit();
            }
        }
        return false;
    }

    /**
     * Confirm saves the trimmed text, both checkbox states, the address and the selection JSON as
     * the draft and closes the screen; cancel overwrites the draft with "" and closes it too.
     */
    private void getQuitEdit() {
        DialogUtils.getInstance().showSimpleDialog(this, R.layout.dialog_quit_edit, R.style.dialog_lhp, (view, utils) -> {
            LinearLayout ll_dialog_confirms = view.findViewById(R.id.ll_dialog_confirm);
            LinearLayout ll_dialog_cancels = view.findViewById(R.id.ll_dialog_cancel);
            ll_dialog_confirms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new bean is built each time, so draft fields not set here are not kept
                    // from an earlier draft.
                    PostedSaveBean postedSaveBean = new PostedSaveBean();
                    //保存最新的数据
                    postedSaveBean.issueTitle = etStr.getText().toString().trim();
                    postedSaveBean.isLocation = mCbLocation.isChecked();
                    postedSaveBean.isWhoLook = mCbWhoLook.isChecked();

                    if (mAddress != null) {
                        postedSaveBean.address = mAddress;
                    }
                    if (!TextUtils.isEmpty(selectListStr)) {
                        postedSaveBean.selectListStr = selectListStr;

                    }

                    SpfUtils.saveString("diary_save", GsonUtils.beanToJson(postedSaveBean));
                    utils.close();
                    finish();
                }
            });
            ll_dialog_cancels.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SpfUtils.saveString("diary_save", "");
                    utils.close();
                    finish();
                }
            });
        });
    }

    private void locationWay() {
    }

    private void lookWay() {
    }


    @Override
    protected void onUIReady() {

    }


}
