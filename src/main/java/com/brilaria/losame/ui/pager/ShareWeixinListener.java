/*
 * Share handler for the two-image card. It closes the dialog, hides shareInLayout, then calls
 * ShareUtlis.shareImage with false, shareTopLayout and two nulls. It differs from
 * SharePengyouquanListener only in that false flag.
 */
package com.brilaria.losame.ui.pager;

import android.view.View;
import android.widget.LinearLayout;

import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.ShareUtlis;

class ShareWeixinListener implements View.OnClickListener {

    final DialogUtils utils;
    final LinearLayout shareInLayout;
    final LinearLayout shareTopLayout;

    ShareWeixinListener(DialogUtils dialog, LinearLayout shareInLayout, LinearLayout shareTopLayout) {

        this.utils = dialog;
        this.shareInLayout = shareInLayout;
        this.shareTopLayout = shareTopLayout;
    }

    @Override
    public void onClick(View v) {
        utils.close();
        shareInLayout.setVisibility(View.GONE);
        ShareUtlis.shareImage(false, shareTopLayout, null, null);
    }

}
