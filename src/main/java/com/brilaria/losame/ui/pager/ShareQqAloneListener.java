/*
 * Share handler for the single-image card. onClick closes the dialog, hides shareInLayout, then
 * calls ShareUtlis.shareToImageQQ with true, the pager's context and shareTopLayout. The pager is
 * held only to reach that context, and the cast throws ClassCastException if the context is not an
 * Activity.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.ShareUtlis;

class ShareQqAloneListener implements View.OnClickListener {

    final LoversShowPager pager;
    final DialogUtils utils;
    final LinearLayout shareInLayout;
    final LinearLayout shareTopLayout;

    ShareQqAloneListener(LoversShowPager pager, DialogUtils utils, LinearLayout shareInLayout, LinearLayout shareTopLayout) {

        this.pager = pager;
        this.utils = utils;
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
