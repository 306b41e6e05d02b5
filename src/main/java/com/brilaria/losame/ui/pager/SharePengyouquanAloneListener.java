/*
 * Share handler for the single-image card. onClick closes the dialog, hides shareInLayout, then
 * passes shareTopLayout to ShareUtlis.shareImage with true and null for the last two arguments.
 * All three fields are set once in the constructor.
 */
package com.brilaria.losame.ui.pager;

import android.view.View;
import android.widget.LinearLayout;

import com.brilaria.losame.utils.DialogUtils;
import com.brilaria.losame.utils.ShareUtlis;

class SharePengyouquanAloneListener implements View.OnClickListener {

    final DialogUtils utils;
    final LinearLayout shareInLayout;
    final LinearLayout shareTopLayout;

    SharePengyouquanAloneListener(DialogUtils utils, LinearLayout shareInLayout, LinearLayout shareTopLayout) {

        this.utils = utils;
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
