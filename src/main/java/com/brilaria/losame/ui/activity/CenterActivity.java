/*
 * Handles the results that come back to this screen and forwards them to the Tencent QQ SDK for
 * share callbacks. From the settings request, RESULT_OK reloads and the quit code finishes this
 * screen with RESULT_OK. From the VIP request, RESULT_OK reloads. Every result is then passed to
 * Tencent with this activity as the IUiListener, whose onComplete closes the share dialog and
 * shows a toast. isDestroy is a static check usable for any activity.
 */
package com.brilaria.losame.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.ui.fragment.ShareDialogFragment;
import com.brilaria.losame.utils.ToastUtils;

public class CenterActivity extends BaseActivity implements IUiListener {

    /**
     * Request codes for launched screens and result codes they can return; QUIT_RESULT_CODE is
     * compared against resultCode, not requestCode.
     */
    private static final int SET_REQUESTION_CODE = 1001;
    private static final int NICK_REQUESTION_CODE = 1002;
    private static final int QUIT_RESULT_CODE = 101;
    private static final int VIP_RESULT_CODE = 103;
    private InfoBean bean;
    private ShareDialogFragment dialogFragment;
    private String shareStr;

    @Override
    protected int getContentResId() {
        return 0;
    }

    @Override
    protected void onUIReady() {
    }

    @Override
    public void initViews() {
        initView();
        initData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (SET_REQUESTION_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                initData();
            } else if (resultCode == QUIT_RESULT_CODE) {
                setResult(RESULT_OK);
                finish();
            }
        } else if (VIP_RESULT_CODE == requestCode) {
            if (resultCode == RESULT_OK) {
                initData();
            }
        }

        // This runs for every request code, including the settings and VIP ones handled above, so
        // the SDK sees all results.
        Tencent.onActivityResultData(requestCode, resultCode, data, this);
        // QQ SDK request and share result codes
        if (requestCode == 10100) {
            if (resultCode == 10103 || resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, this);
            }
        }
    }

    private void initView() {

    }

    private void initData() {

    }

    @Override
    public void onComplete(Object o) {
        // The dialog may never have been created, so it is dismissed only when present.
        if (dialogFragment != null)
            dialogFragment.dismiss();
        ToastUtils.showToast("分享成功！");
    }

    @Override
    public void onError(UiError uiError) {

    }

    @Override
    public void onCancel() {

    }

    // 判断 Activity 是否已被销毁，isDestroyed() 需要 API 17
    public static boolean isDestroy(Activity activity) {
        // A null activity counts as destroyed; isDestroyed is consulted only on API 17 and higher,
        // so below that only isFinishing decides.
        if (activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1
                && activity.isDestroyed())) {
            return true;
        } else {
            return false;
        }
    }
}
