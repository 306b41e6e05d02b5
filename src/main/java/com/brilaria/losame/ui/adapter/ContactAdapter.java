/*
 * Binds contacts into contact_item rows, putting the name on the top-left of a SuperTextView and
 * the number, prefixed with a 手机号码 label, as its left text.
 */
package com.brilaria.losame.ui.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.ContactBean;

import java.util.List;

/**
 * 通讯录列表适配器
 */
public class ContactAdapter extends BaseQuickAdapter<ContactBean, BaseViewHolder> {

    public ContactAdapter(List<ContactBean> data) {
        super(R.layout.contact_item,data);
    }
    @Override
    protected void convert(BaseViewHolder helper, ContactBean item) {
        SuperTextView superTextView = helper.getView(R.id.super_contact);
        superTextView.setLeftTopString(item.getName());
        superTextView.setLeftString("手机号码：" + item.getNumber());
    }
}
