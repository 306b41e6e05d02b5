/*
 * Builds a shareable card for a couple: two editable names, a short message, a start date picked
 * from a solar or lunar calendar, and photos taken with the camera or chosen from the gallery. The
 * saved user profile is parsed into dataBean in initViews. It then supplies fallback text for the
 * on-screen counters and for the share dialogs whenever a field is empty. Each pick is appended to
 * selectList and mirrored into DisplayAffectionAdapter, whose item taps offer delete or replace.
 * Tapping the share area opens a one-photo or two-photo dialog built from the current field
 * values, and its buttons pass layout_share_top to ShareUtlis.
 */
package com.brilaria.losame.ui.activity;

import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.brilaria.losame.utils.ShareUtlis;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.viewModel.BaseAllActivity;
import com.brilaria.losame.widget.CalendarTime.CalendarSelector;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

//展示我们的感情页面
public class DisplayAffectionActivity extends BaseAllActivity implements CalendarSelector.ICalendarSelectorCallBack {

    /**
     * Name input for the first person. Its length drives the counter in mMyNameNum, and any
     * non-empty text replaces the profile nickname on the share card.
     */
    @BindView(R.id.ed_my_name)
    EditText mEdMyName;
    @BindView(R.id.tv_my_name_num)
    TextView mMyNameNum;
    @BindView(R.id.ed_ta_name)
    EditText mEdTaName;
    @BindView(R.id.tv_ta_name_num)
    TextView mTaNameNum;
    /**
     * Shows the chosen start date. It is seeded from the profile's cp_date, overwritten by
     * transmitPeriod, and read back when a share dialog builds its date line.
     */
    @BindView(R.id.tv_date_times)
    TextView mDateTimes;
    @BindView(R.id.ed_lovers_msg)
    EditText mEdLoversMsg;
    @BindView(R.id.tv_lovers_msg)
    TextView mLoversMsg;
    @BindView(R.id.recycler)
    RecyclerView mRecycler;
    @BindView(R.id.ll_go_share)
    LinearLayout mLlGoShare;
    /**
     * Grid adapter for the picked photos, created in inViewAdapter during initData.
     */
    DisplayAffectionAdapter mAdapter;
    /**
     * Photos returned by the camera or the gallery, in pick order. The share area does nothing
     * while this list is empty, and its size chooses the one-photo or two-photo dialog.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private List<LocalMedia> localList = new ArrayList<>();
    /**
     * Profile parsed from the user_data preference. It may be null, so each read below sits behind
     * a null check.
     */
    private InfoBean.DataBean dataBean;
    private CalendarSelector mCalendarSelector;
    /**
     * Lunar label built by transmitPeriod, in the same form that is shown to the user.
     */
    private String dateLunarTime;
    /**
     * Hyphen-joined year-month-day taken from the picker's solar fields; it is set for both lunar
     * and solar picks.
     */
    private String dateTime;


    /**
     * Configures the inherited title bar with the page title, the back icon and the second right
     * icon, hiding the other right-side controls, then loads the saved profile.
     */
    @Override
    public void initViews() {
        super.initViews();


        tb.showTitleBar(tb);
        tb.setContent(getString(R.string.display_affection_title));
        tb.showTitleContent();
        tb.showBackImg();
        tb.hiddenRightImg();
        tb.showRightTwoImg();
        tb.hiddenRightTxt();

        // The profile is stored as JSON under user_data and deserialised into dataBean; if
        // dataBean ends up null, profile-based text is simply skipped everywhere.
        String user_data = SpfUtils.getString("user_data");
        dataBean = GsonUtils.jsonToBean(user_data, InfoBean.DataBean.class);
    }

    /**
     * Builds the photo grid, seeds the counters and the date from the profile, then attaches
     * watchers that keep each counter in step with its input.
     */
    @Override
    public void initData() {
        super.initData();


        inViewAdapter();

        // Before any typing, the counter views show the profile values rather than a count, so the
        // user sees the names and date the share card will fall back to.
        if (dataBean != null) {
            mMyNameNum.setText(dataBean.getNickname());
            mTaNameNum.setText(dataBean.getCp_nickname());
            mDateTimes.setText(dataBean.getCp_date());
        }


        mEdMyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                xLog.e("beforeTextChanged---");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                xLog.e("onTextChanged---");
            }

            // While the field has text, the counter shows its length over 8; typing three
            // characters shows 3/8. Clearing the field puts the profile nickname back in the
            // counter.
            @Override
            public void afterTextChanged(Editable s) {
                xLog.e("afterTextChanged---");
                if (!TextUtils.isEmpty(mEdMyName.getText().toString())) {
                    mMyNameNum.setText(s.length() + "/8");
                } else if (dataBean != null) {
                    mMyNameNum.setText(dataBean.getNickname());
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
            public void afterTextChanged(Editable s) {
                // The partner name follows the same rule: any text shows its length over 8, and
                // empty text restores cp_nickname when a profile exists.
                if (s.toString().length() > 0) {
                    mTaNameNum.setText(s.length() + "/8");
                } else if (dataBean != null) {
                    mTaNameNum.setText(dataBean.getCp_nickname());
                }
            }
        });

        mEdLoversMsg.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Message counter: a 12-character message shows 12/20, and an empty field shows the
            // same default line the share dialogs use.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    mLoversMsg.setText(s.length() + "/20");
                } else {
                    mLoversMsg.setText("斯人若彩虹，遇上方知有！");
                }
            }
        });


    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_display_affection;
    }

    /**
     * Handles taps on the calendar row and on the share area; both ids are bound through
     * ButterKnife.
     */
    @OnClick({R.id.rl_lovers_harness, R.id.ll_go_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lovers_harness://日历选择器
                getTimePicker();
                break;
            case R.id.ll_go_share://合影分享
                // Sharing needs at least one photo and an activity that is not finishing, because
                // the dialog is attached to this activity; with nothing picked the tap is ignored.
                if (selectList != null && selectList.size() != 0 && isFinishing() == false) {

                    // Exactly one photo uses the single-photo layout; two or more use the pair
                    // layout.
                    if (selectList.size() == 1) {
                        getShareLoversAlone();

                    } else {
                        getShareLovers();
                    }
                }
                break;
        }
    }

    //适配Recycler
    private void inViewAdapter() {
        // Two-column vertical grid, with a 5 dp gap converted to pixels for the current screen
        // density.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(DisplayAffectionActivity.this, 2, GridLayoutManager.VERTICAL, false);
        mRecycler.setLayoutManager(manager);

        int spacingInNum = ScreenUtils.dip2px(this, 5);
        mRecycler.addItemDecoration(new GridSpacingItemDecoration(2, spacingInNum, false));

        // The adapter receives the add-photo listener, so its add control starts the same pick
        // flow; it is given a maximum of 2 items.
        mAdapter = new DisplayAffectionAdapter(this, onAddPicClickListener);
        mAdapter.setSelectMax(2);
        mRecycler.setAdapter(mAdapter);


        if (mAdapter != null && selectList != null) {
            // An item tap reads the adapter's current list and, when the list is not empty, offers
            // delete or replace for the tapped position.
            mAdapter.setOnItemClickListener((position, v) -> {
                List<LocalMedia> list = mAdapter.getData();
                if (list.size() > 0) {

                    getDelSelectPhoto(position, list);


                }
            });
        }
    }

    /**
     * Routes the adapter's add request to startPick, so every add goes through the same source
     * menu.
     */
    private DisplayAffectionAdapter.onAddPicClickListener onAddPicClickListener = new DisplayAffectionAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            startPick();

        }
    };

    /**
     * Shows a bottom menu in which index 0 opens the camera and index 1 opens the gallery, styled
     * with a title and grey or dark text from color resources.
     */
    final void startPick() {
        DialogSetUtils.getDialogSetTheme();
        BottomMenu.show(this, new String[]{"拍摄", "从手机相册选择"}, new OnMenuItemClickListener() {
            @Override
            public void onClick(String text, int index) {
                switch (index) {
                    case 0:
                        openCamera();
                        break;
                    case 1:
                        openGallery();

                        break;
                }
            }

        }).setTitle("选择方式").setMenuTitleTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(16))
                .setMenuTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_33)).setFontSize(18))
                .setCancelButtonTextInfo(new TextInfo().setFontColor(getResources().getColor(R.color.color_999)).setFontSize(18)).show();
    }

    /**
     * Opens the gallery for exactly one image in portrait, with no camera button and no preview.
     * The image is cropped in a fixed square frame at quality 90 and compressed synchronously.
     */
    private void openGallery() {
        PictureSelector.create(DisplayAffectionActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .isWeChatStyle(true)// 是否开启微信图片选择风格
                .maxSelectNum(1)// 最大图片选择数量
                .isReturnEmpty(false)// 未选择数据时点击按钮是否可以返回
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .previewImage(false)// 是否可预览图片
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .scaleEnabled(true)// 裁剪是否可放大缩小图片
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Results are appended, not substituted, so repeated picks accumulate in
                    // selectList. The adapter is then reset to that list and the share area gets
                    // its active background.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        for (LocalMedia media : result) {
                        }
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                        if (selectList != null && selectList.size() != 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_graual);
                        }
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }


    //删除或者修改头像
    private void getDelSelectPhoto(int position, List<LocalMedia> list) {

        // Shows a bottom dialog for one grid item with three actions: replace, delete and cancel.
        // position and list are captured at tap time, so they describe the grid as it was when the
        // item was touched.
        DialogUtils.getInstance().showBottomDialog(DisplayAffectionActivity.this, R.layout.dialog_del_select_photo, R.style.dialog_lhp, (view, utils) -> {

            TextView tv_delete = view.findViewById(R.id.dialog_delete_read);
            TextView tv_anew_uploading = view.findViewById(R.id.tv_anew_uploading);
            TextView tv_cancel = view.findViewById(R.id.dialog_cancel);

            // Replace closes the dialog and removes the item. It switches the share area back to
            // btn_shape_go_friend if list is now empty, then reopens the source menu. The pick
            // callbacks append the new photo at the end rather than at the removed position.
            tv_anew_uploading.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    mAdapter.delete(position);

                    if (list != null) {

                        xLog.e("selectList.size()---" + list.size());
                        if (list.size() == 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_go_friend);
                        }
                    }

                    startPick();
                }
            });

            // Delete performs the same removal and background reset without starting a new pick.
            tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    utils.close();

                    mAdapter.delete(position);
                    if (list != null) {

                        xLog.e("selectList.size()---" + list.size());
                        if (list.size() == 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_go_friend);
                        }
                    }
                }
            });

            // Cancel only closes the dialog and leaves the grid unchanged.
            tv_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();


                }
            });
        });


    }

    //分享两个人的合影
    private void getShareLovers() {
        // Builds the two-photo share card: date line, day count, both names, message and a QR
        // image from preferences. It then fills the two photo slots from selectList and wires up
        // the share targets.
        DialogUtils.getInstance().showSimpleDialog(DisplayAffectionActivity.this, R.layout.dialog_share_lovers_it, R.style.dialog_lhp, (view, utils) -> {

            LinearLayout ll_got_it = view.findViewById(R.id.ll_got_it);
            ImageView iv_lovers_one = view.findViewById(R.id.iv_lovers_one);
            ImageView iv_lovers_two = view.findViewById(R.id.iv_lovers_two);
            TextView tv_lovers_day = view.findViewById(R.id.tv_lovers_day);
            TextView tv_lovers_day_num = view.findViewById(R.id.tv_lovers_day_num);
            TextView tv_my_nickname = view.findViewById(R.id.tv_my_nickname);
            TextView tv_ta_nickname = view.findViewById(R.id.tv_ta_nickname);
            TextView tv_loves_msg = view.findViewById(R.id.tv_loves_msg);
            TextView tv_weixin = view.findViewById(R.id.tv_weixin);
            TextView tv_pengyouquan = view.findViewById(R.id.tv_pengyouquan);
            TextView tv_qq = view.findViewById(R.id.tv_qq);
            TextView tv_qq_zone = view.findViewById(R.id.tv_qq_zone);
            LinearLayout layout_share_top = view.findViewById(R.id.layout_share_top);
            ImageView share_qr = view.findViewById(R.id.share_qr);
            // The QR address is the upload_domain preference followed directly by download_qrcode,
            // with no separator; Glide loads it into share_qr further down.
            String download_qrcode = SpfUtils.getString("download_qrcode");
            String upload_domain = SpfUtils.getString("upload_domain");
            RelativeLayout layout_share_bottom = view.findViewById(R.id.layout_share_bottom);
            LinearLayout ll_share_in = view.findViewById(R.id.ll_share_in);
            // All card text depends on the profile, so with a null dataBean the text views keep
            // their layout defaults and the QR is not loaded.
            if (dataBean != null) {
                // The date line prefers the text in mDateTimes, which is the picked date or the
                // seeded cp_date; the day count is the profile's ago value in both branches.
                if (!TextUtils.isEmpty(mDateTimes.getText().toString())) {
                    tv_lovers_day_num.setText(dataBean.getAgo());
                    tv_lovers_day.setText("我们于\n" + mDateTimes.getText().toString() + "\n在一起已经相恋");
                } else {
                    tv_lovers_day_num.setText(dataBean.getAgo());
                    tv_lovers_day.setText("我们于\n" + dataBean.getCp_date() + "\n在一起已经相恋");
                }


                // Each name prefers the typed text and otherwise uses the profile value; unlike
                // the single-photo card, this dialog does not shorten long profile names.
                if (!TextUtils.isEmpty(mEdMyName.getText().toString())) {
                    tv_my_nickname.setText(mEdMyName.getText().toString());
                } else {
                    tv_my_nickname.setText(dataBean.getNickname());
                }

                xLog.e("mEdTaName---" + mEdTaName.getText().toString());
                if (!TextUtils.isEmpty(mEdTaName.getText().toString())) {
                    tv_ta_nickname.setText(mEdTaName.getText().toString());
                } else {
                    tv_ta_nickname.setText(dataBean.getCp_nickname());
                }


                // An empty message falls back to the same default line the counter shows.
                if (!TextUtils.isEmpty(mEdLoversMsg.getText().toString())) {
                    tv_loves_msg.setText(mEdLoversMsg.getText().toString());
                } else {
                    tv_loves_msg.setText("斯人若彩虹，遇上方知有！");
                }

                Glide.with(DisplayAffectionActivity.this).load(upload_domain + download_qrcode).into(share_qr);

            }

            // Index 0 fills iv_lovers_one and every later index fills iv_lovers_two, so a third
            // entry would be drawn over the second.
            if (selectList != null && selectList.size() != 0) {

                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    if (media == null
                            || TextUtils.isEmpty(media.getPath())) {
                        return;
                    }
                    media.getChooseModel();
                    String path;
                    // Path order: a crop without compression uses the crop output, an untouched
                    // image uses its original path, and any compressed image uses the compressed
                    // file. Since both pickers enable crop and compress, a cropped-then-compressed
                    // photo takes the third branch.
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (!media.isCompressed()) {
                        // 原图
                        path = media.getPath();
                    } else {
                        // 压缩过,以压缩后的图片为准
                        path = media.getCompressPath();
                    }

                    if (i == 0) {
                        Glide.with(DisplayAffectionActivity.this)
                                .load(path.startsWith("content://")
                                        && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_lovers_one);
                    } else {
                        Glide.with(DisplayAffectionActivity.this)
                                .load(path.startsWith("content://")
                                        && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_lovers_two);
                    }
                }
            }
            // Each share target closes the dialog, hides ll_share_in, then passes layout_share_top
            // to ShareUtlis; the boolean argument selects between the two variants of each method.
            LinearLayout finalLl_share_in = ll_share_in;
            // Calls shareImage with false here; the next button calls it with true.
            tv_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);


                    ShareUtlis.shareImage(false, layout_share_top, null, null);
                }
            });
            tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);
                    ShareUtlis.shareImage(true, layout_share_top, null, null);
                }
            });
            // These two targets call shareToImageQQ with this activity as context: true for this
            // button, false for the zone button.
            tv_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);
                    ShareUtlis.shareToImageQQ(true, DisplayAffectionActivity.this, layout_share_top, null, null);
                }
            });
            tv_qq_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);
                    ShareUtlis.shareToImageQQ(false, DisplayAffectionActivity.this, layout_share_top, null, null);

                }
            });

            // Closes the card without sharing.
            ll_got_it.setOnClickListener(v -> {
                utils.close();

            });
        });
    }

    //分享个人的合影
    private void getShareLoversAlone() {
        // Single-photo version of the share card. It uses dialog_share_lovers_alone and fills only
        // iv_lovers_one.
        DialogUtils.getInstance().showSimpleDialog(DisplayAffectionActivity.this, R.layout.dialog_share_lovers_alone, R.style.dialog_lhp, (view, utils) -> {

            ImageView iv_lovers_one = view.findViewById(R.id.iv_lovers_one);
            TextView tv_lovers_day = view.findViewById(R.id.tv_lovers_day);
            TextView tv_lovers_day_num = view.findViewById(R.id.tv_lovers_day_num);
            TextView tv_my_nickname = view.findViewById(R.id.tv_my_nickname);
            TextView tv_ta_nickname = view.findViewById(R.id.tv_ta_nickname);
            TextView tv_weixin = view.findViewById(R.id.tv_weixin);
            TextView tv_pengyouquan = view.findViewById(R.id.tv_pengyouquan);
            TextView tv_qq = view.findViewById(R.id.tv_qq);
            TextView tv_qq_zone = view.findViewById(R.id.tv_qq_zone);
            LinearLayout ll_got_it = view.findViewById(R.id.ll_got_it);
            LinearLayout layout_share_top = view.findViewById(R.id.layout_share_top);
            ImageView share_qr = view.findViewById(R.id.share_qr);
            TextView tv_loves_msg = view.findViewById(R.id.tv_loves_msg);
            RelativeLayout layout_share_bottom = view.findViewById(R.id.layout_share_bottom);
            LinearLayout ll_share_in = view.findViewById(R.id.ll_share_in);
            String download_qrcode = SpfUtils.getString("download_qrcode");
            String upload_domain = SpfUtils.getString("upload_domain");
            if (dataBean != null) {
                if (!TextUtils.isEmpty(mDateTimes.getText().toString())) {
                    tv_lovers_day_num.setText(dataBean.getAgo());
                    tv_lovers_day.setText("我们于\n" + mDateTimes.getText().toString() + "\n在一起已经相恋");
                } else {
                    tv_lovers_day_num.setText(dataBean.getAgo());
                    tv_lovers_day.setText("我们于\n" + dataBean.getCp_date() + "\n在一起已经相恋");
                }


                // A profile name longer than 8 characters is cut to its first 8 plus an ellipsis,
                // so a 10-character nickname shows 8 characters followed by "...". Typed names are
                // shown in full.
                if (!TextUtils.isEmpty(mEdMyName.getText().toString())) {
                    tv_my_nickname.setText(mEdMyName.getText().toString());
                } else {
                    if (dataBean.getNickname().length() <= 8) {
                        tv_my_nickname.setText(dataBean.getNickname());
                    } else {
                        tv_my_nickname.setText(dataBean.getNickname().substring(0, 8) + "...");
                    }
                }
                if (!TextUtils.isEmpty(mEdTaName.getText().toString())) {
                    tv_ta_nickname.setText(mEdTaName.getText().toString());
                } else {

                    // Same 8-character cut for the partner's profile name; a name of exactly 8
                    // characters is shown unchanged.
                    if (dataBean.getCp_nickname().length() > 8) {
                        tv_ta_nickname.setText(dataBean.getCp_nickname().substring(0, 8) + "...");
                    } else {

                        tv_ta_nickname.setText(dataBean.getCp_nickname());
                    }
                }


                if (!TextUtils.isEmpty(mEdLoversMsg.getText().toString())) {
                    tv_loves_msg.setText(mEdLoversMsg.getText().toString());
                } else {
                    tv_loves_msg.setText("斯人若彩虹，遇上方知有！");
                }

                Glide.with(DisplayAffectionActivity.this).load(upload_domain + download_qrcode).into(share_qr);

            }

            // The loop walks the whole list but draws only index 0, since this layout has a single
            // photo slot.
            if (selectList != null && selectList.size() != 0) {

                for (int i = 0; i < selectList.size(); i++) {
                    LocalMedia media = selectList.get(i);
                    if (media == null
                            || TextUtils.isEmpty(media.getPath())) {
                        return;
                    }
                    media.getChooseModel();
                    String path;
                    if (media.isCut() && !media.isCompressed()) {
                        // 裁剪过
                        path = media.getCutPath();
                    } else if (!media.isCompressed()) {
                        // 原图
                        path = media.getPath();
                    } else {
                        // 压缩过,以压缩后的图片为准
                        path = media.getCompressPath();
                    }

                    if (i == 0) {
                        Glide.with(DisplayAffectionActivity.this)
                                .load(path.startsWith("content://")
                                        && !media.isCut() && !media.isCompressed() ? Uri.parse(path) : path)
                                .centerCrop()
                                .placeholder(R.color.color_f6)
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .into(iv_lovers_one);
                    }


                }

            }
            // The share buttons behave as in the two-photo dialog, capturing this dialog's own
            // layout_share_top.
            LinearLayout finalLl_share_in = ll_share_in;
            tv_weixin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);


                    ShareUtlis.shareImage(false, layout_share_top, null, null);
                }
            });
            tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);
                    ShareUtlis.shareImage(true, layout_share_top, null, null);
                }
            });
            tv_qq.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);
                    ShareUtlis.shareToImageQQ(true, DisplayAffectionActivity.this, layout_share_top, null, null);
                }
            });
            tv_qq_zone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    utils.close();
                    finalLl_share_in.setVisibility(View.GONE);
                    ShareUtlis.shareToImageQQ(false, DisplayAffectionActivity.this, layout_share_top, null, null);

                }
            });

            ll_got_it.setOnClickListener(v -> {
                utils.close();

            });
        });
    }

    /**
     * Opens the camera for one image, crops it at quality 90 and compresses it at quality 60, with
     * gifs excluded and the crop toolbar shown.
     */
    private void openCamera() {
        PictureSelector.create(DisplayAffectionActivity.this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .minSelectNum(1)// 最小选择数量
                .previewImage(false)// 是否可预览图片
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(60)// 图片压缩后输出质量 0~ 100
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .hideBottomControls(false)// 是否隐藏uCrop工具栏
                .isGif(false)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .cutOutQuality(90) // 裁剪输出质量
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    // Appends every returned item to selectList, the same list the gallery path
                    // fills, then refreshes the grid and activates the share background.
                    @Override
                    public void onResult(List<LocalMedia> result) {
                        LocalMedia media = result.get(0);
                        selectList.addAll(result);
                        mAdapter.setList(selectList);
                        mAdapter.notifyDataSetChanged();
                        if (selectList != null && selectList.size() != 0) {
                            mLlGoShare.setBackgroundResource(R.drawable.btn_shape_graual);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }


    //日历选择器
    private void getTimePicker() {
        // Opens the calendar picker preset to today.
        Calendar calendar = Calendar.getInstance();
        // 年份以1901年为起点的下标
        int startYears = calendar.get(Calendar.YEAR) - 1901;

        // The year is passed as an offset from 1901, so 1901 is index 0. Calendar.MONTH is already
        // zero-based, and the day is reduced by 1 to become zero-based, so the 1st becomes 0. This
        // activity is the callback that receives the result.
        mCalendarSelector = new CalendarSelector(DisplayAffectionActivity.this, startYears, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH) - 1, this, 1);

        // mDateTimes is passed to show; the picked date arrives later through transmitPeriod.
        mCalendarSelector.show(mDateTimes);
    }

    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Receives the picked date as string fields; nothing changes when year is missing or empty.
     */
    @Override
    public void transmitPeriod(HashMap<String, String> hashMap) {
        if (!TextUtils.isEmpty(hashMap.get("year"))) {
            String dateTimes;
            // CalendarSelector.getLunar() is a static flag, read when the callback runs, that
            // tells whether the picker was in lunar mode.
            if (CalendarSelector.getLunar()) {//选择了农历日期
                // The year may end with 年. Splitting on it and taking the first piece leaves the
                // digits, so N年 gives N, and a year without the suffix passes through whole. A
                // non-numeric year throws NumberFormatException here.
                int times = Integer.parseInt(hashMap.get("year").split("年")[0]);
                // The numeric year goes to ChineseEraUtils.initGanZhiYear, and the result prefixes
                // the displayed label.
                String ganZhi = ChineseEraUtils.getInstance().initGanZhiYear(times);
                xLog.e("ganZhi---" + ganZhi);

                // Lunar label: ganZhi, then the year in parentheses, then the lunar month and day
                // with their unit characters; the identical string is kept in dateLunarTime.
                dateTimes = ganZhi + "(" + hashMap.get("year") + ")年" + hashMap.get("lunar_month") + "月" + hashMap.get("lunar_day") + "日";

                xLog.e("dateTime-1---" + dateTimes);


                dateLunarTime = ganZhi + "(" + hashMap.get("year") + ")年" + hashMap.get("lunar_month") + "月" + hashMap.get("lunar_day") + "日";//农历

                // Even for a lunar pick, the solar month and day are joined with year: year Y,
                // month M and day D give Y-M-D, using the values exactly as the map holds them.
                dateTime = hashMap.get("year") + "-" + hashMap.get("month") + "-" + hashMap.get("day");//阳历日期


            } else {//选择了阳历日期
                // A solar pick shows the same hyphen-joined form that is stored in dateTime.
                dateTimes = hashMap.get("year") + "-" + hashMap.get("month") + "-" + hashMap.get("day");
                dateTime = hashMap.get("year") + "-" + hashMap.get("month") + "-" + hashMap.get("day");//阳历日期
            }
            xLog.e("dateTime----------" + dateTime);

            // Only the visible text is updated; the share dialogs read it back for their date
            // line.
            mDateTimes.setText(dateTimes);
        }
    }

    /**
     * The calendar interface's other callback; this activity takes no action on it.
     */
    @Override
    public void transmit(HashMap<String, Object> map) {
    }


}
