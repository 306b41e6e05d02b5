/*
 * Fills safe_item_layout rows from SafeBean fence records using the BaseQuickAdapter convert
 * callback. Each call writes the fence's name, shortened care-object text, description, radius in
 * metres, area, creator and creation time. It also picks a row icon by adapter position, so the
 * icon depends on where the row sits in the list rather than on the record.
 */
package com.brilaria.losame.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.SafeBean;

import java.util.List;

public class SafeAdapter extends BaseQuickAdapter<SafeBean, BaseViewHolder> {

    public SafeAdapter(List<SafeBean> data) {
        super(R.layout.safe_item_layout, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SafeBean item) {
        // Stays empty when the bean has no care-object text, so the row shows a blank label
        // instead of the bare prefix.
        String watchPeople = "";
        if (!TextUtils.isEmpty(item.getObject_people())) {
            // Long names are cut to their first five characters plus an ellipsis; for example a
            // seven-character value "ABCDEFG" becomes the prefix followed by "ABCDE...", while a
            // five-character one is shown whole.
            if (item.getObject_people().length() > 5) {
                String people = item.getObject_people().substring(0,5);
                watchPeople = "看护对象: " + people + "...";
            } else {
                watchPeople = "看护对象: " + item.getObject_people();
            }
        }


        // The radius is joined to "米" (metres) as a string, so a radius of 500 shows as "500米".
        helper.setText(R.id.tv_name, item.getFence_name())
                .setText(R.id.tv_object, watchPeople)
                .setText(R.id.tv_desc, item.getFence_alt())
                .setText(R.id.tv_distance, item.getRadius()+"米")
                .setText(R.id.tv_place, item.getArea_name())
                .setText(R.id.tv_people, item.getCreatePeople())
                .setText(R.id.tv_time, item.getCreated_at());
        // Only positions 0, 1 and 2 load an icon; other rows have the image cleared.
        int postion = helper.getAdapterPosition();
        switch (postion){
            case 0:
                Glide.with(mContext).load(R.mipmap.img_safe_icon_one).into((ImageView) helper.getView(R.id.image));
                break;
            case 1:
                Glide.with(mContext).load(R.mipmap.img_safe_icon_two).into((ImageView) helper.getView(R.id.image));
                break;
            case 2:
                Glide.with(mContext).load(R.mipmap.img_safe_icon_third).into((ImageView) helper.getView(R.id.image));
                break;
            default:
                // Rows are recycled, so clearing stops an icon loaded for one of the first three
                // positions from staying on a reused row further down.
                Glide.with(mContext).clear((ImageView) helper.getView(R.id.image));
                break;
        }
    }
}
