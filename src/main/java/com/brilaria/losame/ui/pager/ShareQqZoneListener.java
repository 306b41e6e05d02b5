/*
 * Share handler for the two-image card. onClick closes the dialog, hides shareInLayout, then calls
 * ShareUtlis.shareToImageQQZone with false, the pager's context cast to Activity and
 * shareTopLayout. The pager field serves only to reach that context.
 */
package com.brilaria.losame.ui.pager;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.ShareUtlis;

class ShareQqZoneListener implements View.OnClickListener {

    final LoversShowPager pager;
    final DialogUtils utils;
    final LinearLayout shareInLayout;
    final LinearLayout shareTopLayout;

    ShareQqZoneListener(LoversShowPager pager, DialogUtils dialog, LinearLayout shareInLayout, LinearLayout shareTopLayout) {

        this.pager = pager;
        this.utils = dialog;
        this.shareInLayout = shareInLayout;
        this.shareTopLayout = shareTopLayout;
    }

    @Override
    public void onClick(View v) {
        utils.close();
        shareInLayout.setVisibility(View.GONE);
        ShareUtlis.shareToImageQQZone(false, (Activity) pager.context, shareTopLayout, null, null);
    }
}
