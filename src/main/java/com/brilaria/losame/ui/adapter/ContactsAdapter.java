/*
 * Feeds an indexable contact list: title rows show the index title, and content rows show a
 * contact's name in bold, the number and a round avatar. The avatar image is chosen from the given
 * image ids by hashing the name and is loaded with Glide into the row's SuperTextView. getFilter
 * narrows the shown contacts by pinyin prefix or name substring. It searches a snapshot of the
 * full list and writes the matches back into the same list the adapter was built with.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ContactBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContactsAdapter extends IndexableAdapter<ContactBean> implements Filterable {
    private LayoutInflater mInflater;
    /**
     * The list given to the constructor; publishResults clears and refills it in place, so any
     * caller holding it sees the filtered contents.
     */
    private List<ContactBean> mList;
    private ArrayList<Integer> mImages;
    // Full contact list taken before the first filtering pass; filtering always starts from it.
    private List<ContactBean> mAllList;
    private Context mContext;

    /**
     * imageIds must be non-empty, because the avatar pick divides by its size.
     */
    public ContactsAdapter(Context context, List<ContactBean> list,ArrayList<Integer> imageIds) {
        mInflater = LayoutInflater.from(context);
        mList = list;
        mContext = context;
        mImages = imageIds;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.item_index_contact, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = mInflater.inflate(R.layout.contact_item, parent, false);
        return new ContentVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        IndexVH vh = (IndexVH) holder;
        vh.tv.setText(indexTitle);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContactBean entity) {
        final ContentVH vh = (ContentVH) holder;

        vh.superTv.setLeftTopString(entity.getName());
        vh.superTv.setLeftTopTextIsBold(true);
        vh.superTv.setLeftString(entity.getNumber());
        RequestOptions myOptions = RequestOptions.circleCropTransform()
                .circleCrop()
                .error(R.drawable.normal_header)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // The avatar is picked from the contact's name, so it stays the same across binds and
        // always falls within mImages.
        int num = (String.valueOf(entity.getName()).hashCode() & Integer.MAX_VALUE) % mImages.size();
        // A recycled holder may still have an avatar load running for an earlier contact; clearing
        // it first keeps that result from landing on this row.
        if (vh.avatarTarget != null) {
            Glide.with(mContext).clear(vh.avatarTarget);
        }
        // Circle crop, normal_header on error and full disk caching apply to this load; the
        // drawable is set as the left icon once ready.
        vh.avatarTarget = Glide.with(mContext)
                .load(mImages.get(num))
                .apply(myOptions)
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        vh.superTv.setLeftIcon(resource);
                    }
                });
    }

    private class IndexVH extends RecyclerView.ViewHolder {
        TextView tv;
        public IndexVH(View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_index);
        }
    }

    private class ContentVH extends RecyclerView.ViewHolder {
        SuperTextView superTv;
        /**
         * The Glide target last used for this row, kept so the next bind can cancel it.
         */
        SimpleTarget<Drawable> avatarTarget;
        public ContentVH(View itemView) {
            super(itemView);
            superTv = itemView.findViewById(R.id.super_contact);
        }
    }

    @Override
    public Filter getFilter() {
        // The snapshot is taken only on the first call, so contacts added to mList later are not
        // searched.
        if (mAllList == null) {
            mAllList = new ArrayList<>(mList);
        }
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                List<ContactBean> list = new ArrayList<>();
                for (ContactBean contactBean : mAllList) {
                    //匹配首字母或者匹配文字
                    if (contactBean.getPinyin().startsWith(charSequence.toString()) || contactBean.getName().contains(charSequence)) {
                        list.add(contactBean);
                    }
                }
                FilterResults results = new FilterResults();
                results.count = list.size();
                results.values = list;
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast holds because performFiltering stores an ArrayList in values.
                ArrayList<ContactBean> filtrateList = (ArrayList<ContactBean>) filterResults.values;
                mList.clear();
                mList.addAll(filtrateList);
                notifyDataSetChanged();
            }
        };
    }
}
