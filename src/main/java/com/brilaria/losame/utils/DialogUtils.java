/*
 * Builds and shows Android dialogs through one shared instance: centred, full-screen, bottom and
 * top windows. Each one inflates a layout, hands the view to a caller callback for wiring, then
 * sizes and places the window. Most show methods store the new Dialog and its view in instance
 * fields, so close, setCancelable, getDialog and isShow act on the last dialog built that way. The
 * share sheets are built on showBottomDialog and send taps to WeChat or QQ share helpers. QQ
 * shares first ask for storage permissions. Article actions post form requests carrying the stored
 * token and, on code 1, post an EventBus message or update the tapped view.
 */
package com.brilaria.losame.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ArticleDetailBean;
import com.brilaria.losame.bean.AttentionHimBean;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.UserShareBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.event.EventMsgFlag;
import com.brilaria.losame.ui.activity.ReportBadnessActivity;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Singleton holder for dialog state. The callbacks receive the static utils field rather than
 * this, which is the same object once getInstance has run. That way dialog1.close() inside any
 * callback reaches the shared dialog field.
 */
public class DialogUtils {


    /**
     * 单例
     */
    private static DialogUtils utils;
    /**
     * 当前显示的对话框
     */
    private Dialog dialog;

    /**
     * View inflated by the last show method that stores its dialog. It is overwritten on every
     * such call, so it always belongs to the newest stored dialog.
     */
    private View contentView;

    /**
     * Private, so getInstance is the only way to obtain an instance, and every caller shares one
     * dialog field.
     */
    private DialogUtils() {}

    /**
     * Storage permissions requested through RxPermissions before each QQ or QQ-zone share. The
     * share and the close run only when the request emits true, which RxPermissions does only when
     * all listed permissions are granted.
     */
    private String[] needPermissions = {

            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,

    };

    /**
     * 单例模式 创建对象
     */
    public static DialogUtils getInstance() {
        // Locking on the class keeps two threads from each creating an instance and storing
        // different objects in utils.
        synchronized (DialogUtils.class) {
            if (utils == null) {
                utils = new DialogUtils();
            }
        }
        // Read outside the lock. Once set, utils is never reassigned, so later callers all get the
        // same object.
        return utils;
    }

    /**
     * 先中间显示dialog
     *
     * @param context 上下文
     * @param resId
     */
    public void showSimpleDialog(Context context, int resId, int themeResId, CustomerSetListener customerListener) {
        // A null context returns without building anything. The five-argument overloads have no
        // such check, so they must not be called with null.
        if (context == null) {
            return;
        }
        // Delegates with outside set to true, so tapping outside the window dismisses it.
        showSimpleDialog(context, resId, themeResId, customerListener, true);
    }
    /**
     *  居中弹出框, 回调中传入Dialog
     */
    public void showDialog(Context context, int resId, int themeResId, CustomerListener customerListener) {
        if (context == null) {
            return;
        }
        // Same null guard and outside-tap default as the other short overloads. The callback here
        // gets the Dialog itself, not the singleton.
        showDialog(context, resId, themeResId, customerListener, true);
    }
    /**
     *   弹出框, 全屏适配
     */
    public void showPwdDialog(Context context, int resId, int themeResId, CustomerSetListener customerListener) {
        if (context == null) {
            return;
        }
        // Full-screen variant, with tapping outside enabled by default.
        showPwdDialog(context, resId, themeResId, customerListener, true);
    }
    /**
     *  全屏dialog, 带进入动画
     */
    public void showDiaryDialog(Activity activity,Context context, int resId, int themeResId, CustomerSetListener customerListener) {
        if (context == null) {
            return;
        }
        // The activity argument is forwarded unchanged. Only context is used to build the dialog.
        showDiaryDialog(activity,context, resId, themeResId, customerListener, true);
    }
    /**
     *  居中对话框
     */
    public void showSimpleDialog(Context context, int resId, int themeResId, CustomerSetListener customerListener, boolean outside) {
        // When context is an Activity, it is wrapped and read straight back while the caller still
        // holds it, so context ends up as the same Activity object.
        WeakReference<Activity> mActivityWeakReference = null;
        if (context instanceof Activity) {
            mActivityWeakReference = new WeakReference<>((Activity) context);
            context = mActivityWeakReference.get();
        }
        // Replaces the stored dialog. An earlier stored dialog is not dismissed here, so after
        // this line close() reaches only the new one.
        dialog = new Dialog(context, themeResId);
        //点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(outside);
        // Inflated with no parent, so the layout's root size attributes do not fix the window
        // size; the window attributes set below do.
        contentView = View.inflate(context, resId, null);
        if (null != customerListener) {
            // The callback runs before setContentView so it can find views and attach click
            // handlers. It receives the singleton, so a close() it triggers later dismisses
            // whichever dialog is stored at click time.
            customerListener.customerSet(contentView, utils);
        }
        // After this line the window attributes are edited in place. Width becomes the screen
        // width divided by 1.2 and truncated to int, for example 1080 px gives 900 px, and gravity
        // centres the window.
        dialog.setContentView(contentView);
        //获取窗口管理者设置窗口大小
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //宽度
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels / 1.2);

        //设置内容在中间显示
        lp.gravity = Gravity.CENTER;
        // The hook reads the onDismissListener field when the dismiss happens, not when the dialog
        // is built. A listener set after show still fires, and one left set stays active for later
        // dialogs too.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        // getActivity walks the dialog's context chain to the Activity. Showing is skipped while
        // that activity is finishing, because adding a window for a finishing activity fails.
        if (!getActivity(dialog.getContext()).isFinishing()) {
            dialog.show();
        }
    }

    /**
     *   居中对话框, 回调中传入Dialog
     */
    public void showDialog(Context context, int resId, int themeResId, CustomerListener customerListener, boolean outside) {
        // Same unwrapping as the other show methods. The Dialog built below is kept only in a
        // local variable.
        WeakReference<Activity> mActivityWeakReference = null;
        if (context instanceof Activity) {
            mActivityWeakReference = new WeakReference<>((Activity) context);
            context = mActivityWeakReference.get();
        }
        // Not stored in the dialog field, so close(), isShow(), getDialog() and setCancelable()
        // never see it. The callback must dismiss it through the Dialog it is given.
        Dialog dailog1 = new Dialog(context, themeResId);
        //设置点击外部 是否消失
        dailog1.setCanceledOnTouchOutside(outside);
        View view = View.inflate(context, resId, null);
        if (null != customerListener) {
            // The callback gets this local Dialog, which is the only handle to it once the method
            // returns.
            customerListener.customerSet(view, dailog1);
        }
        // As in showSimpleDialog, the width is screen width divided by 1.2 with centre gravity. No
        // dismiss hook is installed, so the shared OnDismissListener is not called for this
        // dialog.
        dailog1.setContentView(view);
        //获取窗口管理者设置窗口大小
        android.view.WindowManager.LayoutParams lp = dailog1.getWindow().getAttributes();
        //宽度
        lp.width = (int) (context.getResources().getDisplayMetrics().widthPixels / 1.2);
        //设置内容在中间显示
        lp.gravity = Gravity.CENTER;
        // Same finishing-activity guard as showSimpleDialog, applied to this dialog's own context.
        if (!getActivity(dailog1.getContext()).isFinishing()) {
            dailog1.show();
        }
    }

    /**
     * 全屏适配--弹出框
     */

    public void showPwdDialog(Context context, int resId, int themeResId, CustomerSetListener customerListener, boolean outside) {
        // Same unwrapping step. The stored dialog and contentView are replaced below, as in
        // showSimpleDialog.
        WeakReference<Activity> mActivityWeakReference = null;
        if (context instanceof Activity) {
            mActivityWeakReference = new WeakReference<>((Activity) context);
            context = mActivityWeakReference.get();
        }
        // Overwrites the shared dialog field, so close() targets this full-screen dialog from now
        // on.
        dialog = new Dialog(context, themeResId);
        //点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(outside);

        contentView = View.inflate(context, resId, null);
        if (null != customerListener) {
            // The callback runs before setContentView and receives the singleton, not the Dialog.
            customerListener.customerSet(contentView, utils);
        }

        dialog.getWindow().getAttributes();
        // Content is attached before the window is sized. The window padding and size below then
        // apply to the decor that holds this view.
        dialog.setContentView(contentView);

        Window dialogWindow = dialog.getWindow();
        // Zeroing the decor view's padding lets the MATCH_PARENT window reach the screen edges
        // instead of keeping the theme's inset.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams p = dialogWindow.getAttributes();  // 获取对话框当前的参数值
        p.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
        p.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;    // 高度
        // setAttributes applies the changed width and height to the window. The centred variants
        // change the attribute object in place without this call.
        dialogWindow.setAttributes(p);

        // Same deferred lookup of the shared dismiss listener as the other stored-dialog methods.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        // Shown only while the owning activity is not finishing, as in showSimpleDialog.
        if (!getActivity(dialog.getContext()).isFinishing()) {
            dialog.show();
        }

    }

    /**
     * 根据dialog获取context
     */
    private Activity getActivity(Context context) {
        // A null context returns null at once, which also ends the recursion when a wrapper's base
        // context is null.
        if (context == null) {
            return null;
        } else if (context instanceof ContextWrapper) {
            // Example: a Dialog's context is often a ContextThemeWrapper around the Activity. The
            // first call finds a wrapper that is not an Activity and recurses into its base
            // context. The second call finds the Activity and returns it.
            if (context instanceof Activity) {
                return (Activity) context;
            } else {
                return getActivity(((ContextWrapper) context).getBaseContext());
            }
        }

        // Reached when the context is not a ContextWrapper at all, so no Activity can be found
        // along that chain.
        return null;
    }

    /**
     * 全屏对话框
     */
    public void showDiaryDialog(Activity activity,Context context, int resId, int themeResId, CustomerSetListener customerListener, boolean outside) {
        // Same unwrapping step as the other show methods. The activity parameter is not read in
        // this method.
        WeakReference<Activity> mActivityWeakReference = null;
        if (context instanceof Activity) {
            mActivityWeakReference = new WeakReference<>((Activity) context);
            context = mActivityWeakReference.get();
        }
        // Replaces the stored dialog and, below, contentView.
        dialog = new Dialog(context, themeResId);
        //点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(outside);
        contentView = View.inflate(context, resId, null);
        DisplayMetrics metric = new DisplayMetrics();
        int height = metric.heightPixels;
        int width = metric.widthPixels;
        new ViewGroup.LayoutParams(width, height);
        // The callback receives the singleton and runs before setContentView, as in the other
        // stored-dialog methods.
        if (null != customerListener) {
            customerListener.customerSet(contentView, utils);
        }
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        // FILL gravity together with the MATCH_PARENT width and height below makes the window
        // cover the whole screen.
        dialogWindow.setGravity(Gravity.FILL);
        // Enter and exit animations come from the dialog_animation style resource.
        dialogWindow.setWindowAnimations(R.style.dialog_animation);
        // Padding is cleared so the full-screen content is not inset by the theme's decor padding.
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        android.view.WindowManager.LayoutParams p = dialog.getWindow().getAttributes();  // 获取对话框当前的参数值
        p.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;    // 宽度
        p.height = android.view.WindowManager.LayoutParams.MATCH_PARENT;    // 高度
        // Applies the MATCH_PARENT size through setAttributes so the window actually uses it.
        dialogWindow.setAttributes(p);
        // The shared dismiss listener is looked up at dismiss time, as elsewhere.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        // Shown at once. This method has no check on whether the activity is finishing.
        dialog.show();
    }



    /**
     * 底部对话框
     * 
     * @param context
     * @param resId
     * @param themeResId
     * @param customerListener
     */
    public void showBottomDialog(Context context, int resId, int themeResId, CustomerSetListener customerListener) {
        // Same Activity unwrapping as the other show methods.
        if (context instanceof Activity) {
            WeakReference<Activity> mActivityWeakReference = new WeakReference<>((Activity) context);
            context = mActivityWeakReference.get();
        }
        // Replaces the stored dialog. Every share sheet below is built here, so while a sheet is
        // open, close() targets it.
        dialog = new Dialog(context, themeResId);
        // Bottom sheets are always dismissible by tapping outside. There is no parameter to change
        // this.
        dialog.setCanceledOnTouchOutside(true);
        contentView = View.inflate(context, resId, null);
        if (null != customerListener) {
            // The callback is where each share sheet finds its buttons and attaches handlers. It
            // receives the singleton as dialog1.
            customerListener.customerSet(contentView, utils);
        }
        dialog.setContentView(contentView);
        Window window = dialog.getWindow();
        // The window is null-checked here only. If it were null, the width and gravity would
        // simply not be set.
        if (window != null) {
            android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            //宽度
            lp.width = context.getResources().getDisplayMetrics().widthPixels;
            //设置内容在底部显示
            lp.gravity = Gravity.BOTTOM;
        }
        // Bottom sheets also notify the shared OnDismissListener when they close.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        // Shown with no check on whether the activity is finishing.
        dialog.show();
    }

    /**
     * 文章单独分享
     */
    public void showAloneShareDialog(Activity activity, UserShareBean shareBean) {
        // The reference is read right after it is created, so get() returns null only when
        // activity itself is null. That is the only case that returns early.
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        if (mActivityWeakReference.get() == null) {
            return;
        }
        // Created once per sheet and captured by both QQ handlers. Each tap calls request again,
        // so a permission prompt can appear on every tap until the permissions are granted.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // getInstance() is this same object, so showBottomDialog stores this sheet in the shared
        // dialog field.
        getInstance().showBottomDialog(mActivityWeakReference.get(), R.layout.dialog_alone_share
                , R.style.Theme_Dialog_From_Bottom, (view, dialog1) -> {
                    TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
                    TextView tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
                    TextView tv_pengyouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
                    TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
                    TextView tv_qq_zone = (TextView) view.findViewById(R.id.tv_qq_zone);
                    // dialog1 is the singleton, so close() dismisses the stored dialog, which is
                    // this sheet unless another stored dialog has replaced it.
                    tv_close.setOnClickListener(v -> dialog1.close());
                    tv_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // If WeChat is not installed, a toast is shown instead of sharing.
                            // Either way the sheet closes after the branch.
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(shareBean, false);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                            dialog1.close();
                        }
                    });
                    tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                // Same install check as the first WeChat entry. Only the boolean
                                // passed to shareArticleWx differs, here true.
                                ShareUtils.shareArticleWx(shareBean, true);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                            dialog1.close();
                        }
                    });
                    tv_qq.setOnClickListener(v ->
                            rxPermissions.request(needPermissions).subscribe(granted -> {
                                if (granted) {
                                    ShareUtils.shareArticleQQ(activity, shareBean);
                                    dialog1.close();
                                }

                            }));
                    tv_qq_zone.setOnClickListener(v ->
                            rxPermissions.request(needPermissions).subscribe(granted -> {
                                if (granted) {
                                    ShareUtils.shareArticleQQZone(activity, shareBean);
                                    dialog1.close();
                                }

                            }));
                });
    }

    /**
     * 网页分享
     *
     * @param context  上下文
     * @param APP_ID   微信 appId
     * @param httpurl  分享地址
     * @param imgtitle 分享的标题
     * @param content  分享的描述
     * @param bmp      缩略图
     */
    public static void shareWeb(Context context, String APP_ID, String httpurl, String imgtitle, String content, Bitmap bmp) {
        // A WeChat API handle is created for APP_ID on each call. Nothing is sent when WeChat is
        // not installed; the user sees a toast instead.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(context, APP_ID);
        if (!msgApi.isWXAppInstalled()) {
            ToastUtil.showShortToast("您还没有安装微信");
            return;
        }
        // Builds a webpage message: url, title, description and thumbnail bitmap in one
        // WXMediaMessage.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = httpurl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = imgtitle;
        msg.description = content;
        msg.setThumbImage(bmp);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // transaction is a fixed string for this request.
        req.transaction = "webpage";
        req.message = msg;
        // WXSceneSession sends to a WeChat chat rather than another scene. This method has no
        // parameter to pick a scene.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        msgApi.sendReq(req);
    }


    /**
     * The next visibility value a tap on tv_open sends. It is set by the switch when a self-share
     * sheet opens and advanced by getArticleVisibility on success. Being a field of the singleton,
     * it holds the value of the most recently opened or updated sheet.
     */
    int isVisibility;

    /**
     * 发布者自己的分享对话框
     */
    public void showSelfShareDialog(Activity activity, ArticleDetailBean.DataBean articleBean, String articlePos) {
        // As in the other sheets, this returns early only when activity is null.
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        if (mActivityWeakReference.get() == null) {
            return;
        }
        // One RxPermissions instance for this sheet, shared by the QQ and QQ-zone handlers.
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Uses the self-share layout. The stored dialog becomes this sheet.
        getInstance().showBottomDialog(mActivityWeakReference.get(), R.layout.dialog_self_share
                , R.style.Theme_Dialog_From_Bottom, (view, dialog1) -> {
                    TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
                    TextView tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
                    TextView tv_pengyouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
                    TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
                    TextView tv_qq_zone = (TextView) view.findViewById(R.id.tv_qq_zone);
                    TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                    TextView tv_open = (TextView) view.findViewById(R.id.tv_open);
                    // Closes the stored dialog, which is this sheet while it is the newest stored
                    // dialog.
                    tv_close.setOnClickListener(v -> dialog1.close());

                    // The values cycle 0 → 1 → 2 → 0. The button's label and icon describe the
                    // value the next tap will send. For example, an article at 0 shows "公开" and
                    // the tap sends 1. articleBean.visibility is updated when a change is saved.
                    switch (articleBean.visibility) {
                        // A visibility outside 0 to 2 matches no case, so the label keeps its
                        // layout text and isVisibility keeps its previous value.
                        case 0:
                            isVisibility = 1;
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iocn_article_open, 0, 0);
                            tv_open.setText("公开");
                            break;
                        case 1:
                            isVisibility = 2;
                            tv_open.setText("另一半不可见");
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_article_invisible, 0, 0);
                            break;
                        case 2:
                            isVisibility = 0;
                            tv_open.setText("仅自己可见");
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_article_their_visible, 0, 0);
                            break;
                        default:
                            break;
                    }
                    // The share payload is built once when the sheet opens. articleID is the id as
                    // a string, userID comes from shared preferences, and content is the article
                    // text.
                    UserShareBean userShareBean = new UserShareBean();
                    userShareBean.articleID = "" + articleBean.id;
                    userShareBean.userID = SpfUtils.getString("user_id");
                    userShareBean.articleContent = articleBean.content;
                    // Only the first picture becomes the thumbnail URL. With no pictures, or a
                    // null list, shareThumbUrl keeps its default.
                    if (articleBean.pic != null && articleBean.pic.size() != 0) {
                        userShareBean.shareThumbUrl = articleBean.pic.get(0);
                    }

                    // Unlike the single-article sheet, the WeChat entries here do not close the
                    // sheet afterwards.
                    tv_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(userShareBean, false);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                        }
                    });
                    tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(userShareBean, true);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                        }
                    });
                    tv_qq.setOnClickListener(v -> {
                        // Permission-gated QQ share. The sheet closes only after the permissions
                        // are granted.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtils.shareArticleQQ(activity, userShareBean);
                                dialog1.close();
                            }

                        });
                    });
                    tv_qq_zone.setOnClickListener(v -> {
                        // Same gate for the QQ-zone share.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtils.shareArticleQQZone(activity, userShareBean);
                                dialog1.close();
                            }

                        });
                    });

                    // Closing before opening the confirm dialog matters. showSimpleDialog stores
                    // the confirm dialog in the shared field, so a close() after it would dismiss
                    // the confirm instead of the sheet.
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.close();
                            getDelArticleDialog(activity, articleBean, articlePos);
                        }
                    });
                    //点击切换文章的可见性
                    tv_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the current isVisibility. The sheet stays open, so on success
                            // the label and icon on tv_open change in place.
                            getArticleVisibility(activity, articleBean, isVisibility, tv_open);
                        }
                    });
                });
    }

    /**
     * 卡片分享
     *
     * @param activity
     * @param ll_card  分享的view
     */
    public void showLoversShareDialog(Activity activity, LinearLayout ll_card) {
        // Returns early only when activity is null, as in the other sheets.
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        if (mActivityWeakReference.get() == null) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Card sheet whose entries share the ll_card view as an image through ShareUtlis rather
        // than an article bean.
        getInstance().showBottomDialog(mActivityWeakReference.get(), R.layout.dialog_lover_card_share
                , R.style.Theme_Dialog_From_Bottom, (view, dialog1) -> {
                    LinearLayout ll_wx_share = (LinearLayout) view.findViewById(R.id.ll_wx_share);
                    LinearLayout ll_qq_share = (LinearLayout) view.findViewById(R.id.ll_qq_share);
                    LinearLayout ll_pyq_share = (LinearLayout) view.findViewById(R.id.ll_pyq_share);
                    LinearLayout ll_qq_space_share = (LinearLayout) view.findViewById(R.id.ll_qq_space_share);
                    ll_wx_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                // The two WeChat entries differ only in the boolean passed to
                                // shareImage. Both close the sheet whether or not WeChat is
                                // installed.
                                ShareUtlis.shareImage(false, ll_card, null, null);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                            dialog1.close();
                        }
                    });
                    ll_qq_share.setOnClickListener(v -> {
                        // QQ image share of ll_card after the permissions are granted. The sheet
                        // stays open on denial.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtlis.shareToImageQQ(true, activity, ll_card, null, null);
                                dialog1.close();
                            }

                        });
                    });

                    ll_pyq_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtlis.shareImage(true, ll_card, null, null);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                            dialog1.close();
                        }
                    });
                    ll_qq_space_share.setOnClickListener(v -> {
                        // QQ-zone image share, with the same permission gate and the same close on
                        // grant.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtlis.shareToImageQQZone(false, activity, ll_card, null, null);
                                dialog1.close();
                            }

                        });
                    });
                });
    }

    /**
     * ott 弹出分享
     */

    public void showOttShareDialog(Activity activity, UserShareBean shareBean) {
        // Same null guard as the other sheets.
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        if (mActivityWeakReference.get() == null) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Reuses the card layout and its four button ids, but shares the given article bean
        // through ShareUtils instead of an image.
        getInstance().showBottomDialog(mActivityWeakReference.get(), R.layout.dialog_lover_card_share
                , R.style.Theme_Dialog_From_Bottom, (view, dialog1) -> {
                    LinearLayout ll_wx_share = (LinearLayout) view.findViewById(R.id.ll_wx_share);
                    LinearLayout ll_qq_share = (LinearLayout) view.findViewById(R.id.ll_qq_share);
                    LinearLayout ll_pyq_share = (LinearLayout) view.findViewById(R.id.ll_pyq_share);
                    LinearLayout ll_qq_space_share = (LinearLayout) view.findViewById(R.id.ll_qq_space_share);
                    ll_wx_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Checks for WeChat before sharing, then closes the sheet in both
                            // branches.
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(shareBean, false);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                            dialog1.close();
                        }
                    });
                    ll_pyq_share.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(shareBean, true);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                            dialog1.close();
                        }
                    });


                    ll_qq_share.setOnClickListener(v -> {
                        // QQ entries keep the sheet open until the permissions are granted.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtils.shareArticleQQ(activity, shareBean);
                                dialog1.close();
                            }

                        });
                    });
                    ll_qq_space_share.setOnClickListener(v -> {
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtils.shareArticleQQZone(activity, shareBean);
                                dialog1.close();
                            }

                        });
                    });

                });
    }


    /**列表中发布者自己的分享对话框
     * @param activity*/


    public void showSelfShareDialogList(Activity activity, ArticleDetailBean.DataBean articleBean, String articlePos) {
        // Same null guard as the other sheets.
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        if (mActivityWeakReference.get() == null) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Same layout as showSelfShareDialog, but the share entries send the user's nickname and
        // portrait instead of the article.
        getInstance().showBottomDialog(mActivityWeakReference.get(), R.layout.dialog_self_share
                , R.style.Theme_Dialog_From_Bottom, (view, dialog1) -> {
                    TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
                    TextView tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
                    TextView tv_pengyouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
                    TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
                    TextView tv_delete = (TextView) view.findViewById(R.id.tv_delete);
                    TextView tv_open = (TextView) view.findViewById(R.id.tv_open);
                    tv_close.setOnClickListener(v -> dialog1.close());

                    // Both values are read from shared preferences once when the sheet opens and
                    // captured by the share handlers.
                    String nickName = SpfUtils.getString("user_nickname");
                    String headerPortrait = SpfUtils.getString("header_portrait");

                    // The same cycle as in showSelfShareDialog. It sets the shared isVisibility
                    // field and the label for the next value.
                    switch (articleBean.visibility) {
                        case 0:
                            isVisibility = 1;
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iocn_article_open, 0, 0);
                            tv_open.setText("公开");
                            break;
                        case 1:
                            isVisibility = 2;
                            tv_open.setText("另一半不可见");
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_article_invisible, 0, 0);
                            break;
                        case 2:
                            isVisibility = 0;
                            tv_open.setText("仅自己可见");
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_article_their_visible, 0, 0);
                            break;
                        default:
                            break;
                    }
                    // No WeChat install check here. ShareUtlis.share is called directly, and the
                    // sheet then closes.
                    tv_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtlis.share(false, nickName, headerPortrait);
                            dialog1.close();
                        }
                    });
                    tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ShareUtlis.share(true, nickName, headerPortrait);
                            dialog1.close();
                        }
                    });
                    // Delegates to shareToQqWithPermission, which closes the sheet only when the
                    // permissions are granted.
                    tv_qq.setOnClickListener(v -> shareToQqWithPermission(rxPermissions, nickName
                            , headerPortrait, activity, dialog1, v));
                    // The QQ-zone entry is looked up inline and shares with no permission request,
                    // unlike the QQ entry.
                    view.findViewById(R.id.tv_qq_zone).setOnClickListener(v -> {
                        ShareUtlis.shareToQQSpace(nickName, headerPortrait, activity);
                        dialog1.close();
                    });

                    // Closes the sheet before opening the delete confirm, for the same
                    // shared-field reason as in showSelfShareDialog.
                    tv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.close();
                            getDelArticleDialog(activity, articleBean, articlePos);
                        }
                    });
                    //点击切换文章的可见性
                    tv_open.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Sends the isVisibility value set by the switch above or by the last
                            // successful change.
                            getArticleVisibility(activity, articleBean, isVisibility, tv_open);
                        }
                    });
                });
    }

    /**
     * Requests the storage permissions and, once they are granted, shares the user's nickname and
     * portrait to QQ and closes the stored dialog. The v argument is not read.
     */
    public void shareToQqWithPermission(RxPermissions rxPermissions, String nickName, String headerPortrait
            , Activity activity, DialogUtils dialog1, View v) {
        rxPermissions.request(needPermissions).subscribe(granted -> {
            if (granted) {
                ShareUtlis.shareToQQ(nickName, headerPortrait, activity);
                dialog1.close();
            }
        });
    }

    /**
     * 发布者是别人--弹窗
     */
    public void showUserShareDialog(Activity activity, ArticleDetailBean.DataBean articleBean) {
        // Same null guard as the other sheets.
        WeakReference<Activity> mActivityWeakReference = new WeakReference<>(activity);
        if (mActivityWeakReference.get() == null) {
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(activity);
        // Sheet for articles by another user. It offers share, report, follow, shield and
        // blacklist actions.
        getInstance().showBottomDialog(mActivityWeakReference.get(), R.layout.dialog_user_share
                , R.style.Theme_Dialog_From_Bottom, (view, dialog1) -> {
                    TextView tv_close = (TextView) view.findViewById(R.id.tv_close);
                    TextView tv_weixin = (TextView) view.findViewById(R.id.tv_weixin);
                    TextView tv_pengyouquan = (TextView) view.findViewById(R.id.tv_pengyouquan);
                    TextView tv_qq = (TextView) view.findViewById(R.id.tv_qq);
                    TextView tv_qq_zone = (TextView) view.findViewById(R.id.tv_qq_zone);
                    TextView tv_user_report_ta = (TextView) view.findViewById(R.id.tv_user_report_ta);
                    TextView tv_attention_ta = (TextView) view.findViewById(R.id.tv_attention_ta);
                    TextView tv_shield_article = (TextView) view.findViewById(R.id.tv_shield_article);
                    TextView tv_blacklist_ta = (TextView) view.findViewById(R.id.tv_blacklist_ta);
                    tv_close.setOnClickListener(v -> dialog1.close());
                    // follow_status 0 shows the follow icon. Any other value shows the
                    // cancel-follow icon.
                    if (articleBean.follow_status == 0) {
                        tv_attention_ta.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_attention_ta_ic, 0, 0);
                    } else {
                        tv_attention_ta.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_cancel_attention_ta, 0, 0);
                    }
                    // Same share payload as in showSelfShareDialog: id as a string, stored user
                    // id, content, and the first picture if there is one.
                    UserShareBean userShareBean = new UserShareBean();
                    userShareBean.articleID = "" + articleBean.id;
                    userShareBean.userID = SpfUtils.getString("user_id");
                    userShareBean.articleContent = articleBean.content;
                    if (articleBean.pic != null && articleBean.pic.size() != 0) {
                        userShareBean.shareThumbUrl = articleBean.pic.get(0);
                    }
                    // The WeChat entries here do not close the sheet afterwards.
                    tv_weixin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(userShareBean, false);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                        }
                    });
                    tv_pengyouquan.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (AppUtils.isWxAppInstall(activity)) {
                                ShareUtils.shareArticleWx(userShareBean, true);
                            } else {
                                ToastUtils.showToast("您未安装微信,不支持分享哦");
                            }
                        }
                    });
                    // QQ share goes through shareArticleQqWithPermission, which closes the sheet
                    // only on grant.
                    tv_qq.setOnClickListener(v -> shareArticleQqWithPermission(rxPermissions, activity, userShareBean, dialog1, v));
                    tv_qq_zone.setOnClickListener(v -> {
                        // Inline permission gate for the QQ-zone share.
                        rxPermissions.request(needPermissions).subscribe(granted -> {
                            if (granted) {
                                ShareUtils.shareArticleQQZone(activity, userShareBean);
                                dialog1.close();
                            }

                        });
                    });
                    //用户举报
                    tv_user_report_ta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The sheet closes before the report screen starts. The screen
                            // receives report type 1 and the article bean serialised to JSON.
                            dialog1.close();
                            Intent intent = new Intent(activity, ReportBadnessActivity.class);
                            intent.putExtra("report_type", 1);
                            intent.putExtra("community_list", GsonUtils.beanToJson(articleBean));
                            activity.startActivity(intent);

                        }
                    });

                    //关注/取消关注Ta
                    tv_attention_ta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The sheet is dismissed first. When the request succeeds, the icon
                            // change lands on tv_attention_ta of this dismissed sheet.
                            dialog1.close();
                            // follow_status is not written here. ArticleDetailActivity, which owns
                            // the bean, sets it on events 1019 and 1020, so reopening the sheet
                            // shows the current state.
                            if (articleBean.follow_status == 0) {
                                getAttentionHim(activity, articleBean, tv_attention_ta);
                            } else {
                                getCancelAttentionHim(activity, articleBean, tv_attention_ta);
                            }

                        }
                    });

                    //屏蔽Ta的文章
                    tv_shield_article.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.close();
                            // Closing first keeps the following showSimpleDialog confirm from
                            // being the dialog this close() dismisses.
                            getArticleShieldDialog(activity, articleBean);

                        }
                    });

                    //加入黑名单
                    tv_blacklist_ta.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog1.close();
                            // Same order as for shield: close the sheet, then open the blacklist
                            // confirm.
                            getBlackListTaDialog(activity, articleBean);

                        }
                    });
                });
    }

    /**
     * Requests the storage permissions and, once they are granted, shares the article bean to QQ
     * and closes the stored dialog. The v argument is not read.
     */
    public void shareArticleQqWithPermission(RxPermissions rxPermissions, Activity activity, UserShareBean userShareBean, DialogUtils dialog1, View v) {
        rxPermissions.request(needPermissions).subscribe(granted -> {
            if (granted) {
                ShareUtils.shareArticleQQ(activity, userShareBean);
                dialog1.close();
            }

        });
    }

    /**
     * 屏蔽ta的文章
     * @param activity
     * @param articleBean
     */
     final void getArticleShieldDialog(Activity activity, ArticleDetailBean.DataBean articleBean) {
        // Centred confirm dialog, dismissible by tapping outside. Confirm does not close it
        // directly; getShieldTaArticle closes it only when the request succeeds.
        getInstance().showSimpleDialog(activity, R.layout.dialog_shield_article, R.style.dialog_lhp, new CustomerSetListener() {
            @Override
            public void customerSet(View view, DialogUtils dialog1) {
                LinearLayout ll_dialog_confirm = (LinearLayout) view.findViewById(R.id.ll_dialog_confirm);
                LinearLayout ll_dialog_cancel = (LinearLayout) view.findViewById(R.id.ll_dialog_cancel);
                ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog1 is the singleton, whose stored dialog is now this confirm, so
                        // the request's close() dismisses it.
                        getShieldTaArticle(activity, articleBean, dialog1);
                    }
                });
                ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel closes the confirm without sending anything.
                        dialog1.close();
                    }
                });
            }
        });
    }

    /**
     * 删除自己的文章
     * @param activity
     * @param articleBean
     */
     final void getDelArticleDialog(Activity activity, ArticleDetailBean.DataBean articleBean, String articlePos) {
        // Delete confirm. articlePos is passed through so the success event can carry it.
        getInstance().showSimpleDialog(activity, R.layout.dialog_delect_article, R.style.dialog_lhp, new CustomerSetListener() {
            @Override
            public void customerSet(View view, DialogUtils dialog1) {
                LinearLayout ll_dialog_confirm = (LinearLayout) view.findViewById(R.id.ll_dialog_confirm);
                LinearLayout ll_dialog_cancel = (LinearLayout) view.findViewById(R.id.ll_dialog_cancel);
                ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm stays open while the request runs and closes only when the
                        // response code is 1.
                        getDeleteArticle(activity, articleBean, dialog1, articlePos);
                    }
                });
                ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog1.close();
                    }
                });
            }
        });
    }

    /**
     * 删除自己的文章接口
     */

     final void getDeleteArticle(Activity activity, ArticleDetailBean.DataBean articleBean, DialogUtils dialog1, String article_pos) {
        // The form has two fields: the stored token and the article id as a string.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", articleBean.id + "");
        xLog.e("getShieldTaArticle----------" + articleBean.id);
        // Posts to the delete endpoint. The listener below handles success, failure and finish.
        ApiService.POST_SERVICE(activity, "https://api.app.example/api/v1/article/del", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int stateCode, JSONObject t, String msg) {
                // The JSON is parsed into AttentionHimBean only to read code. If parsing yields
                // null, the method returns with no toast and the confirm stays open.
                AttentionHimBean response = GsonUtils.jsonToBean(t.toString(), AttentionHimBean.class);
                if (response == null) {
                    return;
                }
                // Only code 1 counts as success. Any other code gives no message and leaves the
                // confirm open.
                if (response.code == 1) {
                    xLog.d("getShieldTaArticle-----" + t.toString());
                    ToastUtils.showToast("操作成功");
                    // The event carries articlePos as its payload, alongside the Delete_Article
                    // flag.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Delete_Article, article_pos));
                    dialog1.close();
                }
            }

            @Override
            public void requestFailure(int stateCode, String msg) {
                // On failure the server's message is shown as a toast and the confirm stays open.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 屏蔽ta的文章接口
     */

     final void getShieldTaArticle(Activity activity, ArticleDetailBean.DataBean articleBean, DialogUtils dialog1) {
        // Same form shape as the delete request: token plus article id.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", articleBean.id + "");
        xLog.e("getShieldTaArticle----------" + articleBean.id);
        // Posts to the shield endpoint. Success is judged by code 1, as in the delete request.
        ApiService.POST_SERVICE(activity, "https://api.app.example/api/v1/black/article/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int stateCode, JSONObject t, String msg) {
                AttentionHimBean response = GsonUtils.jsonToBean(t.toString(), AttentionHimBean.class);
                if (response == null) {
                    return;
                }
                if (response.code == 1) {
                    xLog.d("getShieldTaArticle-----" + t.toString());
                    ToastUtils.showToast("操作成功");
                    // Shield_Ta_Article is posted with no payload, so receivers get no article id
                    // from this event.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Shield_Ta_Article));
                    dialog1.close();
                }
            }

            @Override
            public void requestFailure(int stateCode, String msg) {
                // Failure shows the message, and the confirm stays open for a retry.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 加入黑名单
     * @param activity
     * @param articleBean
     */

     final void getBlackListTaDialog(Activity activity, ArticleDetailBean.DataBean articleBean) {
        // Blacklist confirm. As with shield, confirm leaves closing to the request's success path.
        getInstance().showSimpleDialog(activity, R.layout.dialog_add_blacklist_user, R.style.dialog_lhp, new CustomerSetListener() {
            @Override
            public void customerSet(View view, DialogUtils dialog1) {

                LinearLayout ll_dialog_confirm = (LinearLayout) view.findViewById(R.id.ll_dialog_confirm);
                LinearLayout ll_dialog_cancel = (LinearLayout) view.findViewById(R.id.ll_dialog_cancel);
                ll_dialog_confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends the blacklist request. dialog1 is closed only when the response
                        // code is 1.
                        getBlackListTa(activity, articleBean, dialog1);
                    }
                });
                ll_dialog_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel dismisses the confirm and sends nothing.
                        dialog1.close();
                    }
                });
            }


        });
    }

    /**
     * 加入黑名单
     */

     final void getBlackListTa(Activity activity, ArticleDetailBean.DataBean articleBean, DialogUtils dialog1) {
        // The form uses the author's id from articleBean.user, not the article id.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", articleBean.user.id + "");
        // Posts to the blacklist endpoint. A null parse or any code other than 1 leaves the
        // confirm open with no message.
        ApiService.POST_SERVICE(activity, "https://api.app.example/api/v1/black/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int stateCode, JSONObject t, String msg) {
                AttentionHimBean response = GsonUtils.jsonToBean(t.toString(), AttentionHimBean.class);
                if (response == null) {
                    return;
                }
                if (response.code == 1) {
                    xLog.d("getBlackListTa-----" + t.toString());
                    // The User_BlackList_Ta event is posted before the toast and the close.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.User_BlackList_Ta));
                    ToastUtils.showToast("操作成功");
                    dialog1.close();
                }
            }

            @Override
            public void requestFailure(int stateCode, String msg) {
                // Failure shows the server message and keeps the confirm open.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }



    /**
     * 设置文章的可见性
     */

     final void getArticleVisibility(Activity activity, ArticleDetailBean.DataBean articleBean, int typevisibility, TextView tv_open) {
        // Sends the requested visibility; typevisibility is the value the sheet had stored in
        // isVisibility.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("article_id", articleBean.id + "");
        map.put("visibility", typevisibility + "");
        xLog.e("getShieldTaArticle----------" + articleBean.id + "," + typevisibility);
        // Posts to the edit endpoint. The bean, the field and the label change only in the success
        // callback.
        ApiService.POST_SERVICE(activity, "https://api.app.example/api/v1/article/edit", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int stateCode, JSONObject t, String msg) {
                // A null parse or a code other than 1 leaves the bean, isVisibility and the label
                // unchanged.
                AttentionHimBean response = GsonUtils.jsonToBean(t.toString(), AttentionHimBean.class);
                if (response == null) {
                    return;
                }
                if (response.code == 1) {
                    xLog.d("getShieldTaArticle-----" + t.toString());
                    // The bean now records the saved value, so a sheet opened later for this bean
                    // starts from it.
                    articleBean.visibility = typevisibility;
                    switch (typevisibility) {
                        // Example: an article at 0 sends 1. On success the bean becomes 1,
                        // isVisibility becomes 2 and the label takes the case-1 text. The next
                        // taps send 2, then 0. A value outside 0 to 2 updates the bean but not the
                        // label or isVisibility.
                        case 0:
                            isVisibility = 1;
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.iocn_article_open, 0, 0);
                            tv_open.setText("公开");
                            break;
                        case 1:
                            isVisibility = 2;
                            tv_open.setText("另一半不可见");
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_article_invisible, 0, 0);
                            break;
                        case 2:
                            isVisibility = 0;
                            tv_open.setText("仅自己可见");
                            tv_open.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_article_their_visible, 0, 0);
                            break;
                        default:
                            break;


                    }
                }
            }

            @Override
            public void requestFailure(int stateCode, String msg) {
                // On failure only a toast is shown. The bean, the label and isVisibility keep
                // their values, so a retry sends the same value.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 关注
     */

     final void getAttentionHim(Activity activity, ArticleDetailBean.DataBean articleBean, TextView tv_attention_ta) {
        // The form has the stored token and the author's user id.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", articleBean.user.id + "");
        xLog.e("getAttentionHim----------" + articleBean.user.id);
        // Posts to the follow endpoint. A successful follow shows no toast.
        ApiService.POST_SERVICE(activity, "https://api.app.example/api/v1/follow/user/0", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int stateCode, JSONObject t, String msg) {
                AttentionHimBean response = GsonUtils.jsonToBean(t.toString(), AttentionHimBean.class);
                if (response == null) {
                    return;
                }
                if (response.code == 1) {
                    xLog.d("getAttentionHim-----" + t.toString());
                    // Attention_User is posted so other screens can react. The icon then switches
                    // to cancel-follow on the tv_attention_ta passed in.
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Attention_User));
                    tv_attention_ta.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_cancel_attention_ta, 0, 0);
                }
            }

            @Override
            public void requestFailure(int stateCode, String msg) {
                // On failure the server message is shown and the icon is not changed.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * 取消关注
     */

     final void getCancelAttentionHim(Activity activity, ArticleDetailBean.DataBean articleBean, TextView tv_attention_ta) {
        // Mirror of getAttentionHim, using the same form but the cancel-follow endpoint.
        String token = SpfUtils.getString("token");
        Map<String, String> map = new HashMap<>();
        map.put("token", token);
        map.put("user_id", articleBean.user.id + "");
        xLog.e("getCancelAttentionHim----------" + articleBean.user.id);
        // On success the cancel-follow event is posted and the icon goes back to the follow icon.
        ApiService.POST_SERVICE(activity, "https://api.app.example/api/v1/follow/user/1", map, new OnRequestDataListener() {
            @Override
            public void requestSuccess(int stateCode, JSONObject t, String msg) {
                AttentionHimBean response = GsonUtils.jsonToBean(t.toString(), AttentionHimBean.class);
                if (response == null) {
                    return;
                }
                if (response.code == 1) {
                    xLog.d("getCancelAttentionHim-----" + t.toString());
                    EventBus.getDefault().post(new EventMessage(EventMsgFlag.Attention_Cancel_User));
                    tv_attention_ta.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.img_attention_ta_ic, 0, 0);
                }
            }

            @Override
            public void requestFailure(int stateCode, String msg) {
                // Failure shows the message and leaves the icon as it was.
                ToastUtils.showToast(msg);
            }

            @Override
            public void Finish() {

            }
        });
    }

    /**
     * Top-anchored full-width dialog, always dismissible by tapping outside. It is stored in the
     * shared field like the bottom sheet and shown with no check on whether the activity is
     * finishing.
     */
    public void showTopDialog(Context context, int resId, int themeResId, CustomerSetListener customerListener) {

        if (context instanceof Activity) {
            WeakReference<Activity> mActivityWeakReference = new WeakReference<>((Activity) context);
            context = mActivityWeakReference.get();
        }
        // Replaces the stored dialog, so close() now targets this top dialog.
        dialog = new Dialog(context, themeResId);
        //点击Dialog外部消失
        dialog.setCanceledOnTouchOutside(true);

        contentView = View.inflate(context, resId, null);
        if (null != customerListener) {
            // The callback wires the content before setContentView and receives the singleton.
            customerListener.customerSet(contentView, utils);
        }
        dialog.setContentView(contentView);
        //获取窗口管理者设置窗口大小
        android.view.WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        //宽度
        lp.width = context.getResources().getDisplayMetrics().widthPixels;

        //设置内容在顶部显示
        lp.gravity = Gravity.TOP;

        // The dismiss hook reads the shared listener when the dialog closes.
        dialog.setOnDismissListener(dialogInterface -> {
            if (onDismissListener != null) {
                onDismissListener.onDismiss(dialogInterface);
            }
        });
        dialog.show();
    }


    /**
     * Callback for the show methods that store their dialog. The DialogUtils it receives is the
     * singleton, so its close() dismisses the stored dialog.
     */
    public interface CustomerSetListener {
        void customerSet(View view, DialogUtils dialog);
    }

    /**
     * Callback used only by showDialog. It gets the actual Dialog, which is not stored anywhere
     * else.
     */
    public interface CustomerListener {
        void customerSet(View view, Dialog dialog);
    }

    /**
     * 取消弹出框
     */
    public void close() {
        // No effect when no dialog has been stored or the stored one is already hidden. A dialog
        // from showDialog is never reached here.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * 点击空白处是否能取消
     */
    public void setCancelable(boolean b) {
        // Applies to the stored dialog and controls both the back key and outside taps. A show
        // method that stores its dialog must run first, or dialog is null.
        dialog.setCancelable(b);
        dialog.setCanceledOnTouchOutside(b);
    }

    //监听回调
    private OnDismissListener onDismissListener;

    //设置监听
    public void setOnDismissListener(OnDismissListener onDismissListener) {
        // The five show methods that install a dismiss hook call this listener: showSimpleDialog,
        // showPwdDialog, showDiaryDialog, showBottomDialog and showTopDialog. It stays set until
        // replaced; passing null stops the callbacks.
        this.onDismissListener = onDismissListener;
    }

    /**
     * Called from the stored dialogs' own dismiss hooks with the DialogInterface that was
     * dismissed.
     */
    public interface OnDismissListener {
        void onDismiss(DialogInterface dialogInterface);
    }

    /**
     * 返回dialog
     *
     * @return Dialog
     */
    public Dialog getDialog() {
        // The last dialog stored by a show method. It may already be dismissed, and it is null
        // before any show.
        return dialog;
    }

    /**
     * dialog是否在展示
     *
     * @return
     */
    public boolean isShow() {
        // True only when a stored dialog exists and is on screen. A dialog from showDialog does
        // not count.
        if (dialog != null && dialog.isShowing()) {
            return true;
        } else {
            return false;
        }
    }
}
