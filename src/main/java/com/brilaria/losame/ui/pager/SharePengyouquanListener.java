/*
 * Share handler for the two-image card. onClick closes the dialog, hides shareInLayout, then calls
 * ShareUtlis.shareImage with true, shareTopLayout and two nulls. The constructor's dialog
 * parameter is stored as utils.
 */
package com.brilaria.losame.ui.pager;

import android.view.View;
import android.widget.LinearLayout;

import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.ShareUtlis;

class SharePengyouquanListener implements View.OnClickListener {

    final DialogUtils utils;
    final LinearLayout shareInLayout;
    final LinearLayout shareTopLayout;

    SharePengyouquanListener(DialogUtils dialog, LinearLayout shareInLayout, LinearLayout shareTopLayout) {

        this.utils = dialog;
        this.shareInLayout = shareInLayout;
        this.shareTopLayout = shareTopLayout;
    }

    @Override
    public void onClick(View v) {
        utils.close();
        shareInLayout.setVisibility(View.GONE);
        ShareUtlis.shareImage(true, shareTopLayout, null, null);
    }

}
