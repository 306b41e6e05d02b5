/*
 * Backs a page where the user edits two nicknames, a short message and a start date, picks photos,
 * and shares a card built from them. initView inflates and binds the views, and initData must run
 * after it. initData builds the photo grid, seeds the names, date and longTime from the
 * "user_data" JSON read through SpfUtils, and attaches the counters and click handlers. Photos
 * come from startPick through openCamera or openGallery; each result is appended to selectList and
 * pushed into the adapter. The share button opens getShareLoversAlone for one photo or
 * getShareLovers for more. Each dialog reads the edited fields, falls back to dataBean values, and
 * hands its layouts to the Share*Listener classes.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.kongzue.dialog.interfaces.OnMenuItemClickListener;
import com.kongzue.dialog.util.TextInfo;
import com.kongzue.dialog.v3.BottomMenu;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.tools.ScreenUtils;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.ui.adapter.DisplayAffectionAdapter;
import com.brilaria.losame.utils.ChineseEraUtils;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TMUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.CalendarTime.CalendarSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * Takes date picks back from CalendarSelector through transmitPeriod, and clicks on the date row
 * and the share button through onClick. Both are wired to this instance, in getTimePicker and
 * initData.
 */
public class LoversShowPager extends BaseTsPager implements CalendarSelector.ICalendarSelectorCallBack, View.OnClickListener {

    private TextView mMyNameNum, mTaNameNum, mDateTimes, mLoversMsg;
    private RecyclerView mRecycler;
    private EditText mEdMyName,mEdTaName,mEdLoversMsg;
    /**
     * Date row; a click on it builds and opens the date selector through getTimePicker.
     */
    private RelativeLayout rl_lovers_harness;
    /**
     * dateTime holds the chosen date as year-month-day text. longTime is the value shown in the
     * share dialogs' day-count view; it starts as dataBean.getAgo() and is replaced by
     * TMUtils.getDataTime after each date pick.
     */
    private String dateTime,dateLunarTime,longTime;
    /**
     * Profile parsed from the stored "user_data" JSON, or null if jsonToBean returns null. When it
     * is null the share dialogs skip all their text and QR filling.
     */
    private InfoBean.DataBean dataBean;
    /**
     * Share button. Its background is set to btn_shape_graual after a pick leaves photos in the
     * list, and to btn_shape_go_friend when a deletion leaves the list reported as empty.
     */
    LinearLayout mLlGoShare;
    private CalendarSelector mCalendarSelector;
    /**
     * Photos picked so far, in pick order. Both pick callbacks append to it and hand the same list
     * to mAdapter, and onClick uses its size to choose the share dialog.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    DisplayAffectionAdapter mAdapter;
    /**
     * Handed to DisplayAffectionAdapter in inViewAdapter; its callback opens the camera-or-gallery
     * menu through startPick.
     */
    private DisplayAffectionAdapter.onAddPicClickListener onAddPicClickListener = new DisplayAffectionAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            startPick();
        }
    };
    private List<LocalMedia> localList = new ArrayList<>();
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    public LoversShowPager(Context context) {
        super(context);
    }

    /**
     * Only inflates and looks up views; no listener or data is attached here, so initData must
     * follow before the page reacts to input.
     */
    @Override
    public View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pager_lovers_show, null);
        mMyNameNum = (TextView) view.findViewById(R.id.tv_my_name_num);
        mTaNameNum = view.findViewById(R.id.tv_ta_name_num);
        mDateTimes = view.findViewById(R.id.tv_date_times);
        mRecycler = view.findViewById(R.id.recycler);
        mEdMyName = view.findViewById(R.id.ed_my_name);
        mEdTaName = view.findViewById(R.id.ed_ta_name);
        mEdLoversMsg = view.findViewById(R.id.ed_lovers_msg);
        mLoversMsg = view.findViewById(R.id.tv_lovers_msg);
        mLlGoShare = view.findViewById(R.id.ll_go_share);
        rl_lovers_harness = view.findViewById(R.id.rl_lovers_harness);
        return view;
    }

    /**
     * Builds the grid first so that mAdapter exists before any pick callback can use it, then
     * fills the header labels from the stored profile. The id and data arguments are not read.
     */
    @Override
    public <DATA> void initData(int id, DATA data) {
        inViewAdapter();
        dataBean =  GsonUtils.jsonToBean(SpfUtils.getString("user_data"), InfoBean.DataBean.class);
        if (dataBean != null) {
            mMyNameNum.setText(dataBean.getNickname());
            mTaNameNum.setText(dataBean.getCp_nickname());
            mDateTimes.setText(dataBean.getCp_date());
            // Seeding dateTime and longTime from the profile gives the share dialogs values even
            // when no date has been picked yet.
            dateTime = dataBean.getCp_date();
            longTime = dataBean.getAgo();
        }
        rl_lovers_harness.setOnClickListener(this);
        mLlGoShare.setOnClickListener(this);
        // While the field has text, the label shows its length out of 8, so three typed characters
        // give "3/8". Once the field is cleared, the label returns to the stored nickname, or
        // keeps its last text if dataBean is null.
        mEdMyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                xLog.e("onTextChanged---");
            }

            @Override
            public void afterTextChanged(Editable editable) {
                xLog.e("afterTextChanged---");
                if(!TextUtils.isEmpty(mEdMyName.getText().toString())) {
                    mMyNameNum.setText(editable.length() + "/8");
                } else if (dataBean != null) {
                    mMyNameNum.setText(dataBean.getNickname());
                }
            }
        });
        // Same counter rule for the second name: its length out of 8 while typing, and the stored
        // cp_nickname once the field is empty.
        mEdTaName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length()>0) {
                    mTaNameNum.setText(editable.length() + "/8");
                } else if (dataBean != null) {
                    mTaNameNum.setText(dataBean.getCp_nickname());
                }
            }
        });
        // Message counter out of 20, so twelve characters give "12/20". An empty field restores
        // the fixed default line, which the share dialogs also use when the field is empty.
        mEdLoversMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(editable.toString().length()>0) {
                    mLoversMsg.setText(editable.length() + "/20");
                } else {
                    mLoversMsg.setText("斯人若彩虹，遇上方知有！");
                }
            }
        });
    }

    @Override
    public void startLoading() {
        super.startLoading();
    }

    /**
     * Called by CalendarSelector with the picked date as strings; it does nothing when "year" is
     * missing or empty. In lunar mode the shown text uses ChineseEraUtils' year string, the year
     * in brackets and the "lunar_month" and "lunar_day" entries. dateTime and timeMax are still
     * built from the "month" and "day" entries.
     */
    @Override
    public void transmitPeriod(HashMap<String, String> map) {
        if (!TextUtils.isEmpty(map.get("year"))) {
            String timeMax, time;
            if (CalendarSelector.getLunar()) {
                // Takes the text before the first 年 as the year number. Integer.parseInt throws
                // NumberFormatException if that part is not a plain integer.
                int everyNumber = Integer.parseInt((map.get("year")).split("年")[0]);
                String ganZhi = ChineseEraUtils.getInstance().initGanZhiYear(everyNumber);
                xLog.e("ganZhi---" + ganZhi);
                time = ganZhi + "(" + (map.get("year"))+ ")年" + (map.get("lunar_month")) + "月" + (map.get("lunar_day")) + "日";
                xLog.e("dateTime-1---" + time);
                dateLunarTime = ganZhi + "(" + (map.get("year")) + ")年" + (map.get("lunar_month")) + "月" + (map.get("lunar_day"))  + "日";
                dateTime = (map.get("year")) + "-" + (map.get("month")) + "-" + (map.get("day"));
                // Year, month and day are joined with no separator, exactly as they arrive. Any
                // zero padding must therefore already be in the map, because "5" and "05" give
                // different timeMax strings.
                timeMax =  (map.get("year")) + (map.get("month")) + (map.get("day"));
            } else {
                time = (map.get("year"))  + "-" + (map.get("month")) + "-" + (map.get("day"));
                // Solar mode shows the same year-month-day string that it stores in dateTime.
                dateTime = (map.get("year"))  + "-" + (map.get("month")) + "-" + (map.get("day"));
                timeMax = (map.get("year")) +  (map.get("month")) +   (map.get("day"));
            }
            xLog.e("dateTime----------" + dateTime);
            // longTime is recomputed on every pick, so the share dialogs show the value for the
            // latest date rather than the stored ago value.
            longTime = TMUtils.getDataTime(timeMax);
            // The share dialogs read this label back as their date line, so after a lunar pick the
            // card shows the lunar form.
            mDateTimes.setText(time);
        }
    }

    @Override
    public void transmit(HashMap<String, Object> map) {

    }

    /**
     * The share button does nothing with no photos. One photo opens the single-image card, and two
     * or more open the two-image card.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_lovers_harness:
                getTimePicker();
                break;
            case R.id.ll_go_share:
                if(selectList != null && selectList.size() != 0) {
                    if(selectList.size() == 1) {
                        getShareLoversAlone();
                    } else {
                        getShareLovers();
                    }
                }
                break;
        }
    }

    /**
     * Builds a two-column vertical grid with 5dp gaps and an adapter given setSelectMax(2). The
     * cast to Activity requires the pager's context to be an Activity.
     */
    private void inViewAdapter() {
        FullyGridLayoutManager manager = new FullyGridLayoutManager((Activity)context, 2, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(2, ScreenUtils.dip2px(context, 5), false));
        mAdapter = new DisplayAffectionAdapter(context, onAddPicClickListener);
        mAdapter.setSelectMax(2);
        mRecycler.setAdapter(mAdapter);
        if(mAdapter != null && selectList != null) {
            // Tapping an item opens the delete dialog with the adapter's own data list, and only
            // when that list is non-empty.
            mAdapter.setOnItemClickListener((position, v) -> {
                List<LocalMedia> selectList = mAdapter.getData();
                if (selectList.size() > 0) {
                    getDelSelectPhoto(position, selectList);
                }
            });
        }
    }

    /**
     * Opens the gallery for images in single-selection mode, with maxSelectNum(1) and no camera
     * button. The image is cropped to a fixed 1:1 frame at output quality 90 and compressed; files
     * under 100 KB are not compressed.
     */
    private void openGallery() {
        PictureSelector.create((Activity) context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否显示微信样式
                .maxSelectNum(1)// 最大图片选择数量
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//设置竖屏显示
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选  这是单图模式
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1,1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .setCircleDimmedColor(R.color.color_CC000000)
                .setCircleDimmedBorderColor(R.color.color_CC000000)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {

                        for (LocalMedia media : result) {
                        }
                        // Results are appended rather than replacing earlier picks, so every pick
                        // grows selectList by the number of returned items.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                        if(selectList != null && selectList.size() != 0) {
                            // Switches the share button to its active background once at least one
                            // photo is held.
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_graual);
                        }
                    }

                    // Cancelling leaves selectList and the button unchanged.
                    @Override
                    public void onCancel() {

                    }
                });
    }

    /**
     * Bottom dialog for the photo at position with three actions. Re-upload removes the photo and
     * reopens the source menu, delete only removes it, and cancel just closes. The selectList
     * parameter is the adapter's data list passed in from the item click, not the field.
     */
    private void getDelSelectPhoto(final int position, final List<LocalMedia> selectList) {
        DialogUtils.getInstance().showBottomDialog((Activity) context, R.layout.dialog_del_select_photo, R.style.dialog_lhp, (v, dialog) -> {
            TextView textDeleteRead = (TextView) v.findViewById(R.id.dialog_delete_read);
            TextView textAnewUpload = (TextView) v.findViewById(R.id.tv_anew_uploading);
            TextView textCancel = (TextView) v.findViewById(R.id.dialog_cancel);
            textAnewUpload.setOnClickListener( v1 -> {
                dialog.close();
                // The dialog is closed before the item is removed. The size check then reads the
                // list passed in and resets the share button background when it reports zero.
                mAdapter.delete(position);
                if(selectList != null) {
                    xLog.e("selectList.size()---" + selectList.size());
                    if(selectList.size() == 0) {
                        mLlGoShare.setBackgroundResource(R.drawable.btn_shape_go_friend);
                    }
                }
                // Reopens the source menu so a replacement can be picked right after the removal.
                startPick();
            });
            textDeleteRead.setOnClickListener( v3 -> {
                dialog.close();
                mAdapter.delete(position);
                if(selectList != null) {
                    xLog.e("selectList.size()---" + selectList.size());
                    if(selectList.size() == 0) {
                        mLlGoShare.setBackgroundResource(R.drawable.btn_shape_go_friend);
                    }
                }
            });
            textCancel.setOnClickListener(v2 -> dialog.close());
        });
    }
    /**
     * Fills the two-image share card: date line and day count, both nicknames and the message,
     * each preferring edited text over stored values. It also loads the QR image and the photos,
     * then wires the share buttons.
     */
    private void getShareLovers() {
        DialogUtils.getInstance().showSimpleDialog((Activity) context, R.layout.dialog_share_lovers_it, R.style.dialog_lhp, (v, dialog) -> {
            LinearLayout gotItLayout = (LinearLayout) v.findViewById(R.id.ll_got_it);
            ImageView loversOneView = (ImageView) v.findViewById(R.id.iv_lovers_one);
            ImageView loversTwoView = (ImageView) v.findViewById(R.id.iv_lovers_two);
            TextView loversDayView = (TextView) v.findViewById(R.id.tv_lovers_day);
            TextView loversDayNumView = (TextView) v.findViewById(R.id.tv_lovers_day_num);
            TextView myNicknameView = (TextView) v.findViewById(R.id.tv_my_nickname);
            TextView taNicknameView = (TextView) v.findViewById(R.id.tv_ta_nickname);
            TextView lovesMsgView = (TextView) v.findViewById(R.id.tv_loves_msg);
            TextView weixinView = (TextView) v.findViewById(R.id.tv_weixin);
            TextView pengyouquanView = (TextView) v.findViewById(R.id.tv_pengyouquan);
            TextView qqView = (TextView) v.findViewById(R.id.tv_qq);
            TextView qqZoneView = (TextView) v.findViewById(R.id.tv_qq_zone);
            LinearLayout shareTopLayout = (LinearLayout) v.findViewById(R.id.layout_share_top);
            ImageView shareQrView = (ImageView) v.findViewById(R.id.share_qr);
            // The QR address is the two stored strings joined with no separator, upload_domain
            // first.
            String download_qrcode = SpfUtils.getString("download_qrcode");
            String upload_domain = SpfUtils.getString("upload_domain");
            RelativeLayout shareBottomLayout = (RelativeLayout) v.findViewById(R.id.layout_share_bottom);
            LinearLayout shareInLayout = (LinearLayout) v.findViewById(R.id.ll_share_in);
            if (dataBean != null) {
                // Both branches show longTime as the count. Only the date line differs: it uses
                // the shown date label when that is non-empty, and the stored cp_date otherwise.
                if(!TextUtils.isEmpty(mDateTimes.getText().toString())) {
                    loversDayNumView.setText(longTime);
                    loversDayView.setText("我们于\n" + mDateTimes.getText().toString() +"\n在一起已经相恋");
                } else {
                    loversDayNumView.setText(longTime);
                    loversDayView.setText("我们于\n" + dataBean.getCp_date() +"\n在一起已经相恋");
                }
                // Unlike the single-image card, text of only spaces counts as an edited name here
                // and is shown as is.
                if(!TextUtils.isEmpty(mEdMyName.getText().toString())){
                    myNicknameView.setText(mEdMyName.getText().toString());
                } else {
                    myNicknameView.setText(dataBean.getNickname());
                }
                xLog.e("mEdTaName---" + mEdTaName.getText().toString());
                if(!TextUtils.isEmpty(mEdTaName.getText().toString())){
                    taNicknameView.setText(mEdTaName.getText().toString());
                } else {
                    taNicknameView.setText(dataBean.getCp_nickname());
                }
                if(!TextUtils.isEmpty(mEdLoversMsg.getText().toString())){
                    lovesMsgView.setText(mEdLoversMsg.getText().toString());
                } else {
                    lovesMsgView.setText("斯人若彩虹，遇上方知有！");
                }
                Glide.with((Activity) context).load(upload_domain + download_qrcode)
                        .into(shareQrView);
            }
            if(selectList != null && selectList.size() != 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        return;
                    }
                    media.getChooseModel();

                    String path;
                    // Chooses which file to show. Cropped but not compressed uses the cut path,
                    // any compressed result uses the compress path, and anything else uses the
                    // original path. For example, a photo that is both cut and compressed gets the
                    // compress path.
                    if (media.isCut() && !media.isCompressed()) {
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }

                    if (i == 0) {
                        Glide.with((Activity) context)
                                .load(path.startsWith("content://") && !media.isCut() && !media.isCompressed()
                                        ? Uri.parse(path) : path)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(loversOneView);
                    } else {
                        // Every index after 0 lands here, so with three photos the last one ends
                        // up in loversTwoView.
                        Glide.with((Activity) context)
                                .load(path.startsWith("content://") && !media.isCut() && !media.isCompressed()
                                        ? Uri.parse(path) : path)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(loversTwoView);
                    }
                }
            }
            // Each share button gets the dialog and both layouts. The two Qq listeners also get
            // this pager so they can reach its context.
            weixinView.setOnClickListener(new ShareWeixinListener(dialog, shareInLayout, shareTopLayout));
            pengyouquanView.setOnClickListener(new SharePengyouquanListener(dialog, shareInLayout, shareTopLayout));
            qqView.setOnClickListener(new ShareQqListener(this, dialog, shareInLayout, shareTopLayout));
            qqZoneView.setOnClickListener(new ShareQqZoneListener(this, dialog, shareInLayout, shareTopLayout));
            gotItLayout.setOnClickListener(v1 -> dialog.close());
        });
    }
    /**
     * Fills the single-image card the same way as getShareLovers, but with one photo slot and the
     * *AloneListener share handlers. Here an edited name counts only if it is non-blank after
     * trim.
     */
    private void getShareLoversAlone() {
        DialogUtils.getInstance().showSimpleDialog((Activity) context, R.layout.dialog_share_lovers_alone, R.style.dialog_lhp, (v, dialog) -> {
            ImageView loversOneView = (ImageView) v.findViewById(R.id.iv_lovers_one);
            TextView loversDayView = (TextView) v.findViewById(R.id.tv_lovers_day);
            TextView loversDayNumView = (TextView) v.findViewById(R.id.tv_lovers_day_num);
            TextView myNicknameView = (TextView) v.findViewById(R.id.tv_my_nickname);
            TextView taNicknameView = (TextView) v.findViewById(R.id.tv_ta_nickname);
            TextView weixinView = (TextView) v.findViewById(R.id.tv_weixin);
            TextView pengyouquanView = (TextView) v.findViewById(R.id.tv_pengyouquan);
            TextView qqView = (TextView) v.findViewById(R.id.tv_qq);
            TextView qqZoneView = (TextView) v.findViewById(R.id.tv_qq_zone);
            LinearLayout gotItLayout = (LinearLayout) v.findViewById(R.id.ll_got_it);
            LinearLayout shareTopLayout = (LinearLayout) v.findViewById(R.id.layout_share_top);
            ImageView shareQrView = (ImageView) v.findViewById(R.id.share_qr);
            TextView lovesMsgView = (TextView) v.findViewById(R.id.tv_loves_msg);
            RelativeLayout shareBottomLayout = (RelativeLayout) v.findViewById(R.id.layout_share_bottom);
            LinearLayout shareInLayout = (LinearLayout) v.findViewById(R.id.ll_share_in);
            String download_qrcode = SpfUtils.getString("download_qrcode");
            String upload_domain = SpfUtils.getString("upload_domain");

            if (dataBean != null) {
                if(!TextUtils.isEmpty(mDateTimes.getText().toString())) {
                    loversDayNumView.setText(longTime);
                    loversDayView.setText("我们于\n" + mDateTimes.getText().toString()+"\n在一起已经相恋");
                } else {
                    loversDayNumView.setText(longTime);
                    loversDayView.setText("我们于\n" + dataBean.getCp_date() +"\n在一起已经相恋");
                }
                if(!TextUtils.isEmpty(mEdMyName.getText().toString().trim())){
                    myNicknameView.setText(mEdMyName.getText().toString());
                } else {
                    // Stored names over 8 characters are cut to their first 8 characters plus
                    // "...". A 10-character nickname therefore shows 8 characters and the
                    // ellipsis, while edited names are shown as typed.
                    if (dataBean.getNickname().length() <= 8) {
                        myNicknameView.setText(dataBean.getNickname());
                    } else {
                        myNicknameView.setText(dataBean.getNickname().substring(0, 8) + "...");
                    }
                }
                if(!TextUtils.isEmpty(mEdTaName.getText().toString().trim())){
                    taNicknameView.setText(mEdTaName.getText().toString());
                } else {
                    if (dataBean.getCp_nickname().length() <= 8) {
                        taNicknameView.setText(dataBean.getCp_nickname());
                    } else {
                        taNicknameView.setText(dataBean.getCp_nickname().substring(0, 8) + "...");
                    }
                }
                if(!TextUtils.isEmpty(mEdLoversMsg.getText().toString())){
                    lovesMsgView.setText(mEdLoversMsg.getText().toString());
                } else {
                    lovesMsgView.setText("斯人若彩虹，遇上方知有！");
                }
                Glide.with((Activity) context).load(upload_domain + download_qrcode)
                        .into(shareQrView);
            }
            if(selectList != null && selectList.size() != 0) {
                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    if (media == null || TextUtils.isEmpty(media.getPath())) {
                        return;
                    }
                    media.getChooseModel();

                    String path;
                    if (media.isCut() && !media.isCompressed()) {
                        path = media.getCutPath();
                    } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                        path = media.getCompressPath();
                    } else {
                        path = media.getPath();
                    }

                    // Only index 0 is drawn; later photos are walked but not shown on this card.
                    if (i == 0) {
                        Glide.with((Activity) context)
                                .load(path.startsWith("content://") && !media.isCut() && !media.isCompressed()
                                        ? Uri.parse(path) : path)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(loversOneView);
                    }
                }
            }
            weixinView.setOnClickListener(new ShareWeixinAloneListener(dialog, shareInLayout, shareTopLayout));
            pengyouquanView.setOnClickListener(new SharePengyouquanAloneListener(dialog, shareInLayout, shareTopLayout));
            qqView.setOnClickListener(new ShareQqAloneListener(this, dialog, shareInLayout, shareTopLayout));
            qqZoneView.setOnClickListener(new ShareQqZoneAloneListener(this, dialog, shareInLayout, shareTopLayout));
            gotItLayout.setOnClickListener(v1 -> dialog.close());
        });
    }
    /**
     * Shows a two-item bottom menu: index 0 opens the camera, index 1 the gallery, and any other
     * index does nothing. The context must be an AppCompatActivity, or the cast throws
     * ClassCastException.
     */
    final void startPick() {
        DialogSetUtils.getDialogSetTheme();
        BottomMenu.show((AppCompatActivity) context, new String[]{"拍摄", "从手机相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0://拍摄
                        openCamera();
                        break;
                    case 1://从手机相册选择
                        openGallery();
                        break;
                }
            }
        }).setTitle("选择方式")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999))
                        .setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999))
                        .setFontSize(18))
                .show();
    }
    /**
     * Takes one photo, crops it and compresses it at quality 60, with files under 100 KB left
     * uncompressed. Like openGallery, it then appends the result to selectList and refreshes the
     * adapter and the share button.
     */
    private void openCamera() {
        PictureSelector.create((Activity) context)
                .openCamera(PictureMimeType.ofImage())//PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(60)// 图片压缩后输出质量
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .setCircleDimmedColor(R.color.color_CC000000)//圆形背景色
                .setCircleDimmedBorderColor(R.color.color_CC000000)//边框色
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)//是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90)// 裁剪输出质量
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // 结果回调
                        LocalMedia media = result.get(0);
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                        if(selectList != null && selectList.size() != 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_graual);
                        }
                    }
                    @Override
                    public void onCancel() {
                        // 取消
                    }
                });
    }
    /**
     * Opens the date selector on today. It passes the year as an offset from 1901, the month as
     * Calendar's zero-based month and the day minus one, so the 1st of a month is passed as 0. A
     * new selector is built on each click, and picks come back through transmitPeriod.
     */
    private void getTimePicker() {
        Calendar calendar = Calendar.getInstance();
        mCalendarSelector = new CalendarSelector((Activity) context, calendar.get(Calendar.YEAR) - 1901,
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE) - 1, this, 1);
        mCalendarSelector.show(mDateTimes);
    }
}
