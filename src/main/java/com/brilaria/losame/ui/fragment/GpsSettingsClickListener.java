/*
 * Confirm handler for the GPS prompt dialog. A tap first closes the dialog, then has the fragment
 * open the system location source settings screen for a result with request code 10009.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.brilaria.losame.utils.DialogUtils;

class GpsSettingsClickListener implements View.OnClickListener {

	final GuardTaFragment fragment;
	final DialogUtils utils;

	GpsSettingsClickListener(GuardTaFragment fragment, DialogUtils utils) {
		this.fragment = fragment;
		this.utils = utils;
	}

	@Override
	public void onClick(View v) {
		utils.close();
		// 转到手机设置界面，用户设置GPS
		Intent intent = new Intent("android.settings.LOCATION_SOURCE_SETTINGS");
		fragment.startActivityForResult(intent, 10009);
	}
}
