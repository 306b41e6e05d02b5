/*
 * Builds a page where the user enters two names, a start date and one photo, then shows a
 * shareable lovers' certificate made from them. initView inflates and binds the views, and
 * initData must run after it, because it uses those views. initData sets up the one-column photo
 * list, reads the cached profile JSON from SharedPreferences, and fills in the names, date and day
 * count. The date fields dateTime, dateOneDay and longTime are shared state: the profile sets them
 * first, and transmitPeriod replaces them when a date is picked in CalendarSelector. Photos come
 * back from PictureSelector callbacks into selectList, and the share button turns them into a
 * certificate dialog with coloured spans and the photo.
 */
package com.brilaria.losame.ui.pager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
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
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.common.GlideEngine;
import com.brilaria.losame.custom.FullyGridLayoutManager;
import com.brilaria.losame.ui.activity.vip.VipAddDialogFragment;
import com.brilaria.losame.ui.adapter.LoversDocumentAdapter;
import com.brilaria.losame.utils.AppUtils;
import com.brilaria.losame.utils.ChineseEraUtils;
import com.brilaria.losame.utils.DialogSetUtils;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TMUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.CalendarTime.CalendarSelector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click handler for the date row and the share button, and as the
 * CalendarSelector callback that receives the picked date.
 */
public class LoversDocumentPager extends BaseTsPager implements CalendarSelector.ICalendarSelectorCallBack, View.OnClickListener {
    private TextView mMyNameNum,mTaNameNum,mDateTimes;

    private CalendarSelector selector;
    private RecyclerView mRecycler;
    LoversDocumentAdapter mAdapter;
    /**
     * Holds the photos returned by the picker; each onResult appends to it and passes it to the
     * adapter with setList. The share button does nothing while this list is empty.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private EditText mEdMyName,mEdTaName;
    private RelativeLayout rl_lovers_harness;
    LinearLayout mLlGoShare;
    /**
     * Profile parsed from the cached "user_data" JSON; null when nothing is cached or parsing
     * yields null, and then names fall back to empty text and sharing is skipped.
     */
    private InfoBean.DataBean dataBean;
    /**
     * dateTime is the dashed date shown on the certificate, dateOneDay the same date with digits
     * only, longTime the day count as text, and dateLunarTime the lunar date text built in
     * transmitPeriod.
     */
    private String dateTime,longTime,dateOneDay,dateLunarTime;

    private FragmentManager fragmentManager;
    public LoversDocumentPager(Context context) {
        super(context);
    }

    @SuppressLint("SimpleDateFormat")
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Only this constructor stores a FragmentManager, and the VIP dialog in onClick needs one to
     * be shown.
     */
    public LoversDocumentPager(Context context,FragmentManager fragmentManager){
        super(context);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public View initView(LayoutInflater inflater) {
        // Inflated with a null parent, so the returned view carries no layout params from a
        // container.
        View view = inflater.inflate(R.layout.pager_lovers_document, null);

        mMyNameNum = view.findViewById(R.id.tv_my_name_num);
        mTaNameNum = view.findViewById(R.id.tv_ta_name_num);
        mDateTimes = view.findViewById(R.id.tv_date_times);
        mRecycler = view.findViewById(R.id.recycler);
        mEdMyName = view.findViewById(R.id.ed_my_name);
        mEdTaName = view.findViewById(R.id.ed_ta_name);
        mLlGoShare = view.findViewById(R.id.ll_go_share);
        rl_lovers_harness = view.findViewById(R.id.rl_lovers_harness);
        return view;
    }

    @Override
    public <DATA> void initData(int index, DATA data) {
        inViewAdapter();

        // Must be read after inViewAdapter so the photo list is wired even when no profile is
        // cached.
        String user_object = SpfUtils.getString("user_data");
        dataBean = GsonUtils.jsonToBean(user_object, InfoBean.DataBean.class);
        if (dataBean != null){
            mMyNameNum.setText(dataBean.getNickname());
            mTaNameNum.setText(dataBean.getCp_nickname());
            mDateTimes.setText(dataBean.getCp_date());
            dateTime = dataBean.getCp_date();
            longTime = dataBean.getAgo();
            // Removing the dashes gives the compact form used for the certificate number, e.g.
            // "2020-05-20" becomes "20200520"; this assumes the profile has a cp_date.
            dateOneDay = dataBean.getCp_date().replace("-","");

        }

        rl_lovers_harness.setOnClickListener(this);
        mLlGoShare.setOnClickListener(this);

        // An empty field shows the profile nickname in place of the "n/8" counter, or nothing
        // when no profile is cached.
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
                if (!TextUtils.isEmpty(mEdMyName.getText().toString())){
                    mMyNameNum.setText(editable.length() + "/8");

                }else {
                    mMyNameNum.setText(dataBean != null ? dataBean.getNickname() : "");

                }
            }
        });

        mEdTaName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same rule as the first name field: a non-empty field shows "n/8", and an empty
                // one falls back to the partner nickname from the profile.
                if (editable.toString().length() >0) {
                    mTaNameNum.setText(editable.length() + "/8");
                }else {
                    mTaNameNum.setText(dataBean != null ? dataBean.getCp_nickname() : "");
                }
            }
        });

    }
    @Override
    public void startLoading() {
        super.startLoading();

    }

    private void inViewAdapter(){

        // One column, so each picked photo takes the full row width; the 5 dp spacing is converted
        // to pixels for the item decoration.
        FullyGridLayoutManager manager = new FullyGridLayoutManager((Activity)context, 1, 1, false);
        mRecycler.setLayoutManager(manager);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(1,
                ScreenUtils.dip2px(context, 5), false));

        mAdapter = new LoversDocumentAdapter(context, onAddPicClickListener);
        // Caps the adapter at one photo, in line with the single selection the gallery picker
        // allows.
        mAdapter.setSelectMax(1);
        mRecycler.setAdapter(mAdapter);

        if (mAdapter != null && selectList != null){
            // A tap on an existing photo opens the delete/re-upload sheet for that position; the
            // check skips the tap when the adapter holds no data.
            mAdapter.setOnItemClickListener((position, v) -> {

                List<LocalMedia> data = mAdapter.getData();

                if (data.size() >0) {

                    getDelSelectPhoto(position,data);

                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_lovers_harness:
                getTimePicker();
                break;
            case R.id.ll_go_share:
                // Sharing needs at least one photo; with an empty list the click is ignored.
                if (selectList == null || selectList.size() == 0){
                    return;
                }

                if (dataBean != null){
                    // Either the user's own VIP flag or the VIP-friend flag equal to 1 unlocks the
                    // certificate; anyone else sees the VIP upsell dialog. With no profile the
                    // click does nothing.
                    if (dataBean.getVip() == 1 || dataBean.getIs_have_vip_friend() == 1 ){
                        getShareLovers();
                    }else {
                        new VipAddDialogFragment().show(fragmentManager,"bg_loves_rank");
                    }
                }

                break;
        }
    }

    private void getShareLovers(){
        // The lambda receives the inflated certificate view and the dialog, so every view lookup
        // and listener below is bound to that dialog instance.
        DialogUtils.getInstance().showDialog((Activity)context, R.layout.dialog_share_lovers_card, R.style.dialog_lhp, (v, dialog) -> {
            TextView mHolderNickname = v.findViewById(R.id.tv_holder_nickname);
            TextView mMyNickName = v.findViewById(R.id.tv_my_nickname);
            TextView mTaNickName = v.findViewById(R.id.tv_ta_nickname);
            TextView mLoversDayNum = v.findViewById(R.id.tv_lovers_day);
            TextView mLoversDayId = v.findViewById(R.id.tv_lovers_num);
            TextView mLoversLce = v.findViewById(R.id.tv_lovers_lce_time);
            ImageView mIvLoverPhoto = v.findViewById(R.id.iv_lover_photo);
            TextView mLoversContent = v.findViewById(R.id.tv_lovers_content);
            LinearLayout mGotClose = v.findViewById(R.id.ll_got_close);
            LinearLayout mLlSavaAlbum = v.findViewById(R.id.ll_save_album);
            LinearLayout mLlGoShare = v.findViewById(R.id.ll_go_share);
            LinearLayout mLlScreeenShot = v.findViewById(R.id.layout_share_top);

            if (dataBean != null){
                String myNickName;
                String taNickName;
                // A typed name wins and is used as typed; only when the field is blank does the
                // profile nickname apply, cut to its first 8 characters, e.g. a 10-character
                // nickname keeps characters 0 to 7.
                if (!TextUtils.isEmpty(mEdMyName.getText().toString().trim())){
                    myNickName = mEdMyName.getText().toString();
                }else {
                    if (dataBean.getNickname().length() <= 8){
                        myNickName = dataBean.getNickname();
                    }else {
                        myNickName = dataBean.getNickname().substring(0,8);
                    }
                }
                if (!TextUtils.isEmpty(mEdTaName.getText().toString().trim())){
                    taNickName = mEdTaName.getText().toString();
                }else {
                    if (dataBean.getCp_nickname().length() <= 8){
                        taNickName = dataBean.getCp_nickname();
                    }else {
                        taNickName = dataBean.getCp_nickname().substring(0,8);
                    }
                }

                mHolderNickname.setText(myNickName);
                mMyNickName.setText(myNickName);
                mTaNickName.setText(taNickName);

                xLog.e("getShareLovers--taNickName.length()-"+myNickName.length()+"-taNickName.length()-"+taNickName.length());

                String myROaTa = myNickName + " 和 " + taNickName;
                // The span offsets below depend on the exact prefix lengths in this sentence, so
                // any change to its wording must be followed by a change to the numbers 4, 7 and
                // 27.
                String fontoNum = "兹证明 " + myROaTa + " 二人，一见钟情、情投意合，在一起相恋 " + longTime+ " 天，特授予两人“最佳情侣”称号。特发此证，以作见证。";

                SpannableStringBuilder style = new SpannableStringBuilder(fontoNum);

                ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#FFFF981B"));
                ForegroundColorSpan spanNickName = new ForegroundColorSpan(Color.parseColor("#FFFF981B"));
                ForegroundColorSpan spanDayNum = new ForegroundColorSpan(Color.parseColor("#FFFF6D6D"));
                mLoversContent.setText(fontoNum);

                // The "兹证明 " prefix is 4 characters, so the first name starts at index 4; " 和 "
                // adds 3 more, so the second name starts at 7 plus the first name's length.
                style.setSpan(span,4,4+myNickName.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(spanNickName ,7+myNickName.length(),7+myNickName.length()+taNickName.length(),Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // " 二人，一见钟情、情投意合，在一起相恋 " is 20 characters, so the day count starts at 27 plus both
                // name lengths; with two two-character names, the name spans are 4 to 6 and 9 to
                // 11, and the day count starts at 31.
                int moneyStart =27+myNickName.length()+taNickName.length();
                int moneyEnd =27+myNickName.length()+taNickName.length()+longTime.length();
                // Gives the day count an underline and the red_d5 colour through updateDrawState,
                // and spanDayNum is then set on the same range.
                style.setSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        super.updateDrawState(ds);
                        ds.setColor(context.getResources().getColor(R.color.red_d5));
                        ds.setUnderlineText(true);//设置下划线
                    }
                    @Override
                    public void onClick(@NonNull View view) {

                    }
                },moneyStart,moneyEnd,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                style.setSpan(spanDayNum,moneyStart,moneyEnd,Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // Replaces the plain text set a few lines earlier with the styled version.
                mLoversContent.setText(style);

                mLoversDayNum.setText(dateTime);
                // The certificate number is the fixed prefix followed by the compact date, e.g.
                // "5201314" plus "20200520".
                mLoversDayId.setText("证书编号: 5201314" + dateOneDay);
                mLoversLce.setText("发证日期："+ TimeUtil.getCurrentDayTime());

                if (selectList != null && selectList.size() != 0){

                    // Every entry loads into the same ImageView, so the last photo is the one that
                    // stays; with the one-photo cap there is a single pass.
                    for (int i=0; i< selectList.size(); i++){

                        LocalMedia media = selectList.get(i);

                        // An entry with no path returns from the whole lambda, so the button
                        // listeners further down are not attached in that case.
                        if (media == null || TextUtils.isEmpty(media.getPath())) {
                            return;
                        }
                        String path;
                        if (media.isCut() && !media.isCompressed()) {
                            // 裁剪过,但是未压缩的状态
                            path = media.getCutPath();
                        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
                            // 压缩过,或者裁剪同时压缩过,最终取压缩后的状态
                            path = media.getCompressPath();
                        } else {
                            // 原图,可能做了处理,所以进行判断下
                            path = media.getPath();
                        }
                        Object imgUrl = path.startsWith("content://") && !media.isCut() && !media.isCompressed() ?
                                Uri.parse(path) : path;

                        Glide.with(((Activity) context))
                                .load(imgUrl)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(mIvLoverPhoto);
                    }
                }
            }

            mLlSavaAlbum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Saves only the layout_share_top area of the dialog, which is the certificate
                    // card, to the album.
                    AppUtils.saveScreenShot(context, mLlScreeenShot);
                }
            });

            mLlGoShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogUtils.getInstance().showLoversShareDialog((Activity)context,mLlScreeenShot);
                }
            });
            mGotClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    xLog.e("mGotIt---utils.close");
                    dialog.dismiss();
                }
            });

        });

    }

    /**
     * The list parameter is the adapter's data and hides the selectList field inside this method,
     * so the size checks below read the adapter's list.
     */
    private void getDelSelectPhoto(int position, List<LocalMedia> selectList){

        DialogUtils.getInstance().showBottomDialog((Activity)context, R.layout.dialog_del_select_photo, R.style.dialog_lhp,(v, utils) -> {

            TextView mDeleteRead = v.findViewById(R.id.dialog_delete_read);
            TextView mAnewUploading = v.findViewById(R.id.tv_anew_uploading);
            TextView mDelCancel = v.findViewById(R.id.dialog_cancel);

            mAnewUploading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    utils.close();
                    // Both actions delete the photo at the tapped position first; when the list is
                    // then empty, the share button goes back to its btn_shape_go_friend
                    // background.
                    mAdapter.delete(position);

                    if (selectList != null) {
                        xLog.e("selectList.size()---" + selectList.size());
                        if (selectList.size() == 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_go_friend);
                        }
                    }
                    // Re-upload reopens the camera/gallery menu right after the removal, so the
                    // new pick replaces the old one.
                    startPick();
                }
            });

            mDeleteRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    utils.close();
                    mAdapter.delete(position);

                    if (selectList != null) {
                        xLog.e("selectList.size()---" + selectList.size());
                        if (selectList.size() == 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_go_friend);
                        }
                    }

                }
            });

            mDelCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    utils.close();
                }
            });
        });

    }

    private LoversDocumentAdapter.onAddPicClickListener onAddPicClickListener = new LoversDocumentAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // Called by the adapter's add slot, which starts the same picking flow as re-upload.
            startPick();
        }
    };


    final void startPick(){

        DialogSetUtils.getDialogSetTheme();

        // The menu index picks the source: 0 opens the camera and 1 opens the gallery; any other
        // index does nothing.
        BottomMenu.show((AppCompatActivity) context, new String[]{"拍摄","从手机相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index){
                    case 0:
                        //takePhoto
                        openCamera();
                        break;
                    case 1:
                        //photo
                        openGallery();
                        break;

                }
            }
        }).setTitle("选择方式")
                .setMenuTitleTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(context.getResources().getColor(R.color.color_999)).setFontSize(18))
                .show();
    }

    private void openCamera(){
        // The camera capture is cropped to a fixed 16:9 frame and compressed before the result is
        // returned, so the results usually carry cut or compress paths.
        PictureSelector.create((Activity)context)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)
                .previewImage(false)
                .enableCrop(true)
                .compress(true)
                .compressQuality(60)
                .glideOverride(160, 160)
                .withAspectRatio(16, 9)
                .setCircleDimmedColor(R.color.color_1f)
                .setCircleDimmedBorderColor(R.color.color_1f)
                .isGif(false)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        // Appends the new capture to the existing list and refreshes the whole
                        // adapter; a non-empty list switches the share button to the
                        // btn_shape_graual background.
                        LocalMedia media = result.get(0);
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                        if (selectList != null && selectList.size() != 0){
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_graual);
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });

    }

    private void openGallery(){
        // Single-selection gallery with at most one image and no camera tile; picks are cropped to
        // 16:9 and compressed, as in openCamera.
        PictureSelector.create((Activity)context)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)
                .maxSelectNum(1)
                .isReturnEmpty(false)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(false)
                .isCamera(false)
                .isZoomAnim(true)
                .enableCrop(true)
                .compress(true)
                .synOrAsy(true)
                .withAspectRatio(16, 9)
                .setCircleDimmedColor(R.color.color_CC000000)
                .setCircleDimmedBorderColor(R.color.color_CC000000)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(true)
                .showCropGrid(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .scaleEnabled(true)
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                        }

                        // Same update as the camera path: append, refresh the adapter, and change
                        // the share button background once the list has content.
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                        if (selectList != null && selectList.size() != 0){
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_graual);
                        }
                    }
                    @Override
                    public void onCancel() {

                    }
                });

    }

    private void getTimePicker(){
        //获取当前时间
        Calendar calendar = Calendar.getInstance();
        // Passes the current year minus 1901 and the day of month minus one, along with the
        // Calendar month, which is already zero-based, as the selector's starting position.
        selector = new CalendarSelector((Activity)context, calendar.get(Calendar.YEAR)-1901, calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DATE)-1, this, 1);
        //显示弹窗
        selector.show(mDateTimes);
    }

    /**
     * The map-of-objects callback is not used here; the date arrives through transmitPeriod
     * instead.
     */
    @Override
    public void transmit(HashMap<String, Object> mData) {

    }

    @Override
    public void transmitPeriod(HashMap<String, String> mData) {
        // A missing or empty year ends the callback, leaving the previous date, day count and
        // label unchanged.
        if (TextUtils.isEmpty(mData.get("year"))){
            return;
        }
        String dateTimes;
        if (CalendarSelector.getLunar()){

            // Takes the digits before "年", so "2020年" and "2020" both give 2020, which is then
            // turned into its stem-branch year name for the label.
            int yearNumber = Integer.parseInt(mData.get("year").split("年")[0]);

            String ganZhi = ChineseEraUtils.getInstance().initGanZhiYear(yearNumber);

            xLog.e("ganZhi---" + ganZhi);
            // In lunar mode only the label text uses lunar month and day; dateTime and dateOneDay
            // are still built from the solar year, month and day keys.
            dateTimes = ganZhi + "(" + mData.get("year") + ")年" + mData.get("lunar_month") + "月" + mData.get("lunar_day") + "日";
            xLog.e("dateTime-1---" + dateTimes);

            dateLunarTime = ganZhi + "(" + mData.get("year") + ")年" + mData.get("lunar_month") + "月" + mData.get("lunar_day") + "日";

            dateTime = mData.get("year") +"-"+ mData.get("month")+"-"+mData.get("day");
            dateOneDay = mData.get("year") + mData.get("month")+mData.get("day");

        }else {
            // With year 2020, month 05 and day 20, the label and dateTime become "2020-05-20" and
            // dateOneDay becomes "20200520".
            dateTimes = mData.get("year") +"-"+ mData.get("month")+"-"+mData.get("day");
            dateTime = mData.get("year") +"-"+ mData.get("month")+"-"+mData.get("day");
            dateOneDay = mData.get("year") + mData.get("month")+mData.get("day");
        }
        xLog.e("dateTime----------"+dateTime);
        // Recomputes the day count from the compact date so the certificate sentence matches the
        // newly picked date.
        longTime = TMUtils.getDataTime(dateOneDay);

        mDateTimes.setText(dateTimes);
    }

    private void getDataTime(String startTime){

        // Counts whole days from a yyyyMMdd start date to the current date given by
        // TimeUtil.getDateString, and stores the result in longTime.
        String endTime = TimeUtil.getDateString();

        String pattern = "yyyyMMdd";
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date s = null;
        Date e = null;
        try {
            // A parse failure is only logged; the date then stays null and is still passed to
            // setTime below.
            s = sdf.parse(startTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        try {
            e = sdf.parse(endTime);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        GregorianCalendar gs = new GregorianCalendar();
        gs.setTime(s);
        GregorianCalendar ge = new GregorianCalendar();
        ge.setTime(e);
        long time2 = ge.getTimeInMillis()-gs.getTimeInMillis();
        // Integer division by 86,400,000 ms drops partial days, e.g. 20200101 to 20200111 gives
        // 10.
        long day = time2/(24*60*60*1000);

        xLog.e("getDataTime---"+day);
        longTime = String.valueOf(day);
    }


}
