/*
 * Share handler for the two-image card. onClick closes the dialog, hides shareInLayout, then calls
 * ShareUtlis.shareToImageQQ with true, the pager's context cast to Activity and shareTopLayout.
 * The pager is kept only for that context.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.ShareUtlis;

class ShareQqListener implements View.OnClickListener {

    final LoversShowPager pager;
    final DialogUtils utils;
    final LinearLayout shareInLayout;
    final LinearLayout shareTopLayout;

    ShareQqListener(LoversShowPager pager, DialogUtils dialog, LinearLayout shareInLayout, LinearLayout shareTopLayout) {

        this.pager = pager;
        this.utils = dialog;
        this.shareInLayout = shareInLayout;
        this.shareTopLayout = shareTopLayout;
    }

    @Override
    public void onClick(View v) {
        utils.close();
        shareInLayout.setVisibility(View.GONE);
        ShareUtlis.shareToImageQQ(true, (Activity) pager.context, shareTopLayout, null, null);
    }
}
