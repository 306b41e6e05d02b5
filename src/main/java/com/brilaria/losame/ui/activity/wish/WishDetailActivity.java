/*
 * Shows one wish, fetched by the id in the launching intent and fetched again on every resume.
 * From this screen the user can flip the wish's finished status, delete it, open it in the editor,
 * or share it from a bottom dialog. getDate fills both wishDetailBean and mWishBean from the
 * server reply. The click handlers, the status toggle and the share dialog read wishDetailBean, so
 * their data-dependent actions do nothing until a fetch has succeeded. A successful status change
 * or delete posts a User_new_Wish_Data EventBus message. Each request shows a progress indicator
 * with showHD, and the listener's Finish callback hides it with dismissHD.
 */
package com.brilaria.losame.ui.activity.wish;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.WishDetailBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.CreateNewWishActivity;
import com.brilaria.losame.ui.dialog.EditWishFragment;
import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.ShareUtlis;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.ToastUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class WishDetailActivity extends BaseActivity implements EditWishFragment.OnFragmentInteractionListener {

    @BindView(R.id.mTitle)
    TextView mTitle;
    @BindView(R.id.iv_more)
    ImageView ivMore;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_header)
    ImageView ivHeader;
    @BindView(R.id.super_status)
    TextView superStatus;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desx)
    TextView tvDesx;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.tv_created_date)
    TextView tvCreatedDate;
    @BindView(R.id.ll_wish_finish)
    LinearLayout mLlWishFinish;
    @BindView(R.id.tv_nickname)
    TextView tvNickName;
    /**
     * Last parsed detail response. It stays null until the first successful getDate and is
     * replaced on each successful fetch, even when the response code is not 1.
     */
    WishDetailBean wishDetailBean;
    /**
     * The same "data" object, parsed a second time as WishBean.DataBean; it is handed to
     * EditWishFragment, and its id is used for the refetch after an edit.
     */
    private WishBean.DataBean mWishBean;
    /**
     * Storage permissions, requested only by the share dialog's qq button before it shares.
     */
    private String[] needPermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
            .permission.READ_EXTERNAL_STORAGE};

    @Override
    public void initViews() {

    }

    @Override
    protected void onUIReady() {
        mTitle.setText("愿望清单");
    }

    @Override
    protected int getContentResId() {
        return R.layout.activity_wish_detail;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at creation reloads the detail after returning from
        // CreateNewWishActivity, so saved edits appear without any extra callback.
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        getDate(id);
    }

    /**
     * The generated WishDetailActivity_ViewBinding wires all five ids to this method through
     * debouncing listeners.
     */
    @OnClick({R.id.iv_back, R.id.iv_more, R.id.iv_share, R.id.iv_edit, R.id.ll_wish_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_more:
                // This opens the edit/delete bottom sheet from getSelectEdWish, not the
                // TopRightMenu popup.
                getSelectEdWish();
                break;
            case R.id.iv_share:
                showAloneShareDialog(this);
                break;
            case R.id.iv_edit:
                // Before the first successful fetch there is no data to hand to the editor, so the
                // tap is ignored.
                if (wishDetailBean == null || wishDetailBean.data == null) {
                    break;
                }
                Intent intent = new Intent(this, CreateNewWishActivity.class);
                // The editor receives the whole data object serialized to JSON under the
                // "wish_detail" extra.
                intent.putExtra("wish_detail", GsonUtils.beanToJson(wishDetailBean.data));
                startActivity(intent);
                break;
            case R.id.ll_wish_finish:
                setWishStatus();
                break;
        }
    }

    /**
     * Asks the server to flip the finished state, then refetches the detail.
     */
    private void setWishStatus() {
        if (wishDetailBean == null || wishDetailBean.data == null) {
            return;
        }
        showHD();
        Map<String, String> params = new HashMap<>(16);
        params.put("token", getToken());
        // Status 1 is sent as "2"; any other stored value is sent as "1". For example, a wish
        // loaded with status 1 is sent status "2".
        params.put("status", 1 == wishDetailBean.data.status ? "2" : "1");
        params.put("id", "" + wishDetailBean.data.id);
        ApiService.POST_SERVICE(this, "https://api.example/api/discover/wishone/1", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String message) {
                // wishDetailBean still holds the status from before the request, so old status 1
                // sets the label that getDate shows for other values. The initData call that
                // follows then redraws the label and background from the server's reply.
                if (1 == wishDetailBean.data.status)
                    superStatus.setText("已完成");
                else superStatus.setText("未完成");
                initData();
                // Notifies EventBus subscribers that the user's wish data changed.
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_new_Wish_Data));
            }

            @Override
            public void requestFailure(int code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    //显示右上角弹窗
    private void showRightMenu() {
        // The popup is anchored below ivMore and shifted 225 pixels left. The height of 92 dp goes
        // through dpToPx, while the width of 320 is passed unconverted.
        final TopRightMenu mTopRightMenu = new TopRightMenu(this);
        List<MenuItem> menuItems = new ArrayList<>();
        menuItems.add(new MenuItem("编辑"));
        menuItems.add(new MenuItem("删除"));

        mTopRightMenu
                .setHeight(dpToPx(92))
                .setWidth(320)
                .showIcon(false)
                .dimBackground(true)
                .needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setOnMenuItemClickListener(new TopRightMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        // Position 1 is the second menu entry, the delete item. Position 0 opens
                        // EditWishFragment on mWishBean, whose callback onFragmentInteraction
                        // refetches the detail.
                        if (position == 1) {
                            deleteWish();
                        } else {
                            //显示编辑弹窗
                            EditWishFragment fragment = EditWishFragment.newInstance(mWishBean);
                            fragment.show(getSupportFragmentManager(), "editwish");
                        }
                    }
                })
                .showAsDropDown(ivMore, -225, 0);
    }

    //显示分享弹窗
    public void showAloneShareDialog(Activity context) {
        WeakReference<Activity> activity = new WeakReference<>(context);
        // The dialog is built only if the weak reference still yields the activity.
        if (activity.get() != null) {
            // The permission helper is created up front, so the qq handler can request
            // needPermissions at click time.
            RxPermissions rxPermissions = new RxPermissions(context);
            DialogUtils.getInstance().showBottomDialog(activity.get(), R.layout.dialog_wish_share, R
                    .style.Theme_Dialog_From_Bottom, (view, bottomDialog) -> {
                bottomDialog.setCancelable(true);
                ImageView wishPic = view.findViewById(R.id.img_share_pic);
                TextView shareTitle = view.findViewById(R.id.tv_share_title);
                TextView shareTime = view.findViewById(R.id.tv_share_time);
                TextView shareContent = view.findViewById(R.id.tv_share_content);
                TextView close = view.findViewById(R.id.tv_close);
                TextView weixin = view.findViewById(R.id.tv_weixin);
                TextView pengyouquan = view.findViewById(R.id.tv_pengyouquan);
                TextView qq = view.findViewById(R.id.tv_qq);
                LinearLayout share = view.findViewById(R.id.layout_share_top);
                ImageView qrcode = view.findViewById(R.id.share_qr);

                close.setOnClickListener(v -> {
                    bottomDialog.close();
                });
                // Without loaded detail the dialog still opens, but only the close button gets a
                // handler.
                if (wishDetailBean != null && wishDetailBean.data != null) {
                    // Picture paths from the server are joined to the stored upload_domain prefix,
                    // both for the wish picture and for the download QR code.
                    String uploadDomain = SpfUtils.getString("upload_domain");
                    //设置数据
                    shareTitle.setText(wishDetailBean.data.title);
                    shareTime.setText(wishDetailBean.data.created_date);
                    shareContent.setText(wishDetailBean.data.alt);
                    RequestOptions requestOptions = new RequestOptions()
                            .errorOf(R.drawable.find_bg).optionalCenterInside()
                            .optionalTransform(new RoundedCorners(7));
                    //Glide 加载图片简单用法
                    Glide.with(this).load(uploadDomain + wishDetailBean.data.pic)
                            .apply(requestOptions).into(wishPic);
                    String qrcodeUrl = SpfUtils.getString("download_qrcode");
                    Glide.with(this).load(uploadDomain + qrcodeUrl).into(qrcode);
                    weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each share button passes layout_share_top, the block holding the
                            // picture, texts and QR code, to ShareUtlis.shareImage and then closes
                            // the dialog.
                            ShareUtlis.shareImage(false, share, null, null);
                            bottomDialog.close();
                        }
                    });
                    pengyouquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtlis.shareImage(false, share, null, null);
                            bottomDialog.close();
                        }
                    });
                    qq.setOnClickListener(v -> {
                        // Only this button asks for storage permissions before sharing. If they
                        // are not granted, nothing is shared and the dialog stays open.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtlis.shareImage(false, share, null, null);
                                bottomDialog.close();
                            }
                        });
                    });
                    view.findViewById(R.id.tv_qq_zone).setOnClickListener(v -> {
                        ShareUtlis.shareImage(false, share, null, null);
                        bottomDialog.close();
                    });
                }
            });
        }
    }

    //显示编辑删除
    private void getSelectEdWish() {
        // Returns early until the detail is loaded, because both the edit and the delete entries
        // read wishDetailBean.data.
        if (wishDetailBean == null || wishDetailBean.data == null) {
            return;
        }
        DialogUtils.getInstance().showBottomDialog(this, R.layout.dialog_select_ed_wish, R.style
                .dialog_lhp, (view, bottomDialog) -> {
            TextView deleteWish = view.findViewById(R.id.dialog_delete_wish);
            TextView edWish = view.findViewById(R.id.tv_ed_wish);
            TextView cancel = view.findViewById(R.id.dialog_cancel);
            edWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet is closed before the editor starts. Coming back later triggers
                    // onResume, which refetches the edited wish.
                    bottomDialog.close();
                    Intent intent = new Intent(WishDetailActivity.this, CreateNewWishActivity
                            .class);
                    intent.putExtra("wish_detail", GsonUtils.beanToJson(wishDetailBean.data));
                    startActivity(intent);
                }
            });
            deleteWish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.close();
                    deleteWish();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bottomDialog.close();
                }
            });
        });
    }

    /**
     * Deletes the wish by the loaded id. On success it shows the server's message, finishes this
     * screen and posts the list-changed event. It reads wishDetailBean.data.id directly, so the
     * detail must already be loaded when this is called.
     */
    final void deleteWish() {
        showHD();
        Map<String, String> params = new HashMap<>(16);
        params.put("token", getToken());
        params.put("id", "" + wishDetailBean.data.id);
        ApiService.POST_SERVICE(this, "https://api.example/api/discover/wishdel", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String message) {
                ToastUtils.showToast(message);
                finish();
                EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_new_Wish_Data));
            }

            @Override
            public void requestFailure(int code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Converts dp to pixels with the system display density, rounding to the nearest pixel. At
     * density 3.0, 92 dp gives 92 × 3 + 0.5 = 276.5, which the cast truncates to 276.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    //编辑弹窗回调，重新获取详情
    @Override
    public void onFragmentInteraction() {
        // After EditWishFragment reports a change, the wish is fetched again by the id of the copy
        // it edited.
        getDate(mWishBean.getId());
    }

    //根据id获取愿望详情
    private void getDate(String id) {
        // Loads the detail for the given id and fills the views. Views are filled only when the
        // parsed code is 1; otherwise they keep their previous contents.
        showHD();
        Map<String, String> params = new HashMap<>(16);
        params.put("token", getToken());
        params.put("id", id);
        ApiService.GET_SERVICE(this, "https://api.example/api/discover/wishone", params, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int code, JSONObject response, String message) {
                // The whole response is parsed. A parse result of null skips the view update but
                // still replaces the previous wishDetailBean.
                wishDetailBean = GsonUtils.jsonToBean(response.toString(), WishDetailBean.class);
                if (wishDetailBean != null) {
                    switch (wishDetailBean.code) {
                        case 1:
                            String uploadDomain = SpfUtils.getString("upload_domain");
                            //设置数据
                            RequestOptions options = RequestOptions.circleCropTransform()
                                    .circleCrop().error(R.drawable.normal_header)
                                    .diskCacheStrategy(DiskCacheStrategy.ALL);
                            Glide.with(WishDetailActivity.this).load(uploadDomain +
                                    wishDetailBean.data.head_portrait).apply(options).into
                                    (ivHeader);
                            tvTitle.setText(wishDetailBean.data.title);
                            tvNickName.setText(wishDetailBean.data.nickname);
                            tvCreatedDate.setText(wishDetailBean.data.created_date);
                            tvDesx.setText(wishDetailBean.data.alt);

                            // Status 1 shows the unfinished label on the gray background; any
                            // other value shows the finished label on the 5a5a5a background. The
                            // text is white in both cases.
                            if (1 == wishDetailBean.data.status) {
                                superStatus.setText("未完成");
                                superStatus.setTextColor(getResources().getColor(R.color.white));
                                mLlWishFinish.setBackgroundResource(R.drawable.btn_shape_graual);
                            } else {
                                superStatus.setText("已完成");
                                superStatus.setTextColor(getResources().getColor(R.color.white));
                                mLlWishFinish.setBackgroundResource(R.drawable.btn_shape_5a5a5a);
                            }
                            RequestOptions requestOptions = new RequestOptions()
                                    .errorOf(R.drawable.find_bg).optionalCenterInside()
                                    .optionalTransform(new RoundedCorners(7));
                            Glide.with(WishDetailActivity.this).load(uploadDomain +
                                    wishDetailBean.data.pic).apply(requestOptions).into(ivPic);
                            break;
                        default:
                            break;
                    }
                }
                // This runs whatever the response code. If there is no "data" key, the
                // JSONException is only printed, and mWishBean keeps its previous value.
                try {
                    String string = response.getString("data");
                    mWishBean = new Gson().fromJson(string, WishBean.DataBean.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void requestFailure(int code, String error) {
                ToastUtils.showToast(error);
            }

            @Override
            public void Finish() {
                dismissHD();
            }
        });
    }

    /**
     * Renders a view into a Bitmap through its drawing cache and returns null for a null view.
     * First it re-measures the view exactly at its current width and height and lays it out at its
     * current x and y. Then it builds the bitmap from the cache at the measured size. Finally it
     * turns the cache off and destroys it.
     */
    public static Bitmap getViewBitmap(View v) {
        if (null == v) {
            return null;
        }
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        // Measuring with EXACTLY specs at the current size keeps the measured size equal to the
        // on-screen size, so the later layout and crop match what is displayed.
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY), View
                .MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout((int) v.getX(), (int) v.getY(), (int) v.getX() + v.getMeasuredWidth(), (int) v
                .getY() + v.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(v.getDrawingCache(), 0, 0, v.getMeasuredWidth(), v
                .getMeasuredHeight());
        v.setDrawingCacheEnabled(false);
        v.destroyDrawingCache();
        return bitmap;
    }
}
