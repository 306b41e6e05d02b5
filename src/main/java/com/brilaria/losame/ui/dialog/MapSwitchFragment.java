/*
 * Shows a bottom sheet of three map-type rows. The index from newInstance marks the current row as
 * selected, and a tap reports the row's position to the listener and closes the sheet. The
 * listener is the parent fragment or else the activity, and it is used only when it implements
 * Listener.
 */
package com.brilaria.losame.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.brilaria.losame.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * 地图类型选择：0 2D 平面，1 3D 俯视，2 卫星图；当前类型高亮。
 */
public class MapSwitchFragment extends BottomSheetDialogFragment {
    private static final String ARG_INDEX = "index";
    /**
     * Array order defines the positions reported, so 0 is the first row and 2 the last.
     */
    private static final int[] ITEMS = {R.id.tv_map_2d, R.id.tv_map_3d, R.id.tv_map_satellite};
    private Listener mListener;

    public static MapSwitchFragment newInstance(int index) {
        MapSwitchFragment fragment = new MapSwitchFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_map_switch, container, false);
        // Without arguments the first row is marked; an index outside 0 to 2 marks none.
        int index = getArguments() == null ? 0 : getArguments().getInt(ARG_INDEX);
        for (int i = 0; i < ITEMS.length; i++) {
            // Copied into an effectively final local for the click lambda.
            int position = i;
            View item = view.findViewById(ITEMS[i]);
            item.setSelected(i == index);
            item.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.onItemClicked(position);
                }
                dismiss();
            });
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parent = getParentFragment();
        Object host = parent != null ? parent : context;
        if (host instanceof Listener) {
            mListener = (Listener) host;
        }
    }

    @Override
    public void onDetach() {
        mListener = null;
        super.onDetach();
    }

    public interface Listener {
        void onItemClicked(int position);
    }
}
