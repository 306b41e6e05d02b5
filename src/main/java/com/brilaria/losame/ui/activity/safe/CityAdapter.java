/*
 * Supplies rows to an indexable list whose library groups CityEntity items by index title. The
 * library calls this adapter for two row kinds: section headers that show the index letter, and
 * content rows that show a city name. Both kinds use the one TextVH holder, which is told at
 * creation which TextView id to look up.
 */
package com.brilaria.losame.ui.activity.safe;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.R;

import me.yokeyword.indexablerv.IndexableAdapter;

/**
 * 按拼音首字母分组的城市列表。
 */
public class CityAdapter extends IndexableAdapter<CityEntity> {
    /**
     * Created from the constructor's context and reused for every inflated row.
     */
    private final LayoutInflater mInflater;

    public CityAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        return new TextVH(mInflater.inflate(R.layout.item_index_contact, parent, false), R.id.tv_index);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return new TextVH(mInflater.inflate(R.layout.item_city, parent, false), R.id.tv_city);
    }

    /**
     * The cast to TextVH holds because both create methods return TextVH.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((TextVH) holder).tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, CityEntity entity) {
        ((TextVH) holder).tv.setText(entity.getName());
    }

    /**
     * One holder class serves both row kinds; the id passed at creation selects tv_index for
     * headers or tv_city for content rows.
     */
    private static class TextVH extends RecyclerView.ViewHolder {
        final TextView tv;

        TextVH(View itemView, int id) {
            super(itemView);
            tv = itemView.findViewById(id);
        }
    }
}
