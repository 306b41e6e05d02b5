/*
 * Fills the about screen: the title bar gets the about_title string and a back button, and two
 * text views show the app name and "V" followed by the installed package's versionName.
 */
package com.brilaria.losame.ui.activity;

import android.content.pm.PackageManager;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity;

/**
 * 关于我们: the app's name and version.
 */
public class AboutActivity extends BaseAllActivity {

    @Override
    protected int getContentResId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        tb.setContent(getString(R.string.about_title));
        tb.showTitleContent();
        tb.showBackImg();
        String version = "";
        // If the package lookup throws, version stays "" and the label reads just "V".
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        ((TextView) findViewById(R.id.tv_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.tv_version)).setText("V" + version);
    }
}
