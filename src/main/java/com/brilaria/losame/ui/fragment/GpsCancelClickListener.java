/*
 * Cancel handler for the GPS prompt dialog. A tap closes the dialog through the DialogUtils handle
 * it was given at construction.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;

import com.brilaria.losame.utils.DialogUtils;

class GpsCancelClickListener implements View.OnClickListener {

	final GuardTaFragment fragment;
	final DialogUtils utils;

	GpsCancelClickListener(GuardTaFragment fragment,DialogUtils utils) {
		this.fragment = fragment;
		this.utils = utils;
	}

	@Override
	public void onClick(View v) {
		utils.close();
	}
}
