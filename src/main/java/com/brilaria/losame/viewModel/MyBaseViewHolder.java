/*
 * A RecyclerView holder that caches child views by id and carries one opaque tag, which the
 * adapter above uses to store the view type.
 */
package com.brilaria.losame.viewModel;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MyBaseViewHolder extends RecyclerView.ViewHolder {

    /**
     * Child views keyed by resource id, filled lazily by getView.
     */
    private SparseArray<View> mViews;

    private Object mTag = null;

    private View itemView;

    public MyBaseViewHolder(View convertView) {
        super(convertView);
        itemView = convertView;
        mViews = new SparseArray<>();
    }


    /**
     * Checks the cache first and calls findViewById only on a miss; an id that is not found caches
     * null, so it is searched again on the next call. The cast is unchecked, so requesting the
     * wrong type fails where the caller uses the result.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public void setTag(Object object) {
        this.mTag = object;
    }

    public Object getTag() {
        return this.mTag;
    }
}
