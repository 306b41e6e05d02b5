package com.brilaria.losame.ui.fragment;

import androidx.fragment.app.DialogFragment;

/**
 * The share sheet of the personal centre; CenterActivity closes it when QQ reports a share.
 */
public class ShareDialogFragment extends DialogFragment {
}
