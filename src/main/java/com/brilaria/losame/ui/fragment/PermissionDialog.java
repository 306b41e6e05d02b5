/*
 * A titleless dialog whose onViewClicked opens the system app details settings screen for this
 * package and then dismisses the dialog.
 */
package com.brilaria.losame.ui.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.brilaria.losame.R;

/**
 * Asks for a permission that was refused: its one button opens the app's system settings.
 */
public class PermissionDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.Base_AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_permission, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void onViewClicked() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI naming this app makes the settings screen open on this app's own details
        // page.
        intent.setData(Uri.fromParts("package", requireContext().getPackageName(), null));
        startActivity(intent);
        // The dialog is dismissed right after settings starts, so it is gone when the user
        // returns.
        dismiss();
    }
}
