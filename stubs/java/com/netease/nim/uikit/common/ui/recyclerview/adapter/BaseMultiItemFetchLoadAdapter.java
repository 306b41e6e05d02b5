// Stand-in for NetEase NIM UIKit (vendor SDK com.netease.nim.uikit): the chat list adapter: one MsgViewHolderBase per row, chosen by message type and attachment.
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderPicture;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderText;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the kit's adapter of this name, this one has no fetch-more or load-more paging and only
 * renders the list it is given.
 */
public class BaseMultiItemFetchLoadAdapter extends RecyclerView.Adapter<BaseMultiItemFetchLoadAdapter.ItemHolder> {
    private static final long TIME_GAP = 5 * 60 * 1000L;
    private final RecyclerView recyclerView;
    private final List<IMMessage> data;
    private final List<Class<? extends MsgViewHolderBase>> holderTypes = new ArrayList<>();

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<IMMessage> data) {
        this.recyclerView = recyclerView;
        this.data = data;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    public List<IMMessage> getData() {
        return data;
    }

    /** Image and text/location messages get the kit's holders; custom ones the holder registered for their attachment. */
    protected Class<? extends MsgViewHolderBase> holderClassFor(IMMessage message) {
        if (message.getMsgType() == MsgTypeEnum.image) {
            return MsgViewHolderPicture.class;
        }
        if (message.getMsgType() == MsgTypeEnum.custom) {
            Class<? extends MsgViewHolderBase> registered = NimUIKitImpl.getViewHolder(message.getAttachment());
            if (registered != null) {
                return registered;
            }
        }
        // Location, audio, video, file and notification messages, and custom ones with no
        // registered holder, all fall to the text holder here, where the kit has holders of their
        // own for them.
        return MsgViewHolderText.class;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        Class<? extends MsgViewHolderBase> type = holderClassFor(data.get(position));
        int index = holderTypes.indexOf(type);
        if (index < 0) {
            holderTypes.add(type);
            index = holderTypes.size() - 1;
        }
        return index;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MsgViewHolderBase holder;
        try {
            holder = holderTypes.get(viewType).getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderTypes.get(viewType), e);
        }
        return new ItemHolder(holder.createItemView(parent), holder);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        IMMessage message = data.get(position);
        boolean showTime = position == 0 || message.getTime() - data.get(position - 1).getTime() > TIME_GAP;
        holder.msgHolder.bindItem(message, showTime);
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public final MsgViewHolderBase msgHolder;

        ItemHolder(View itemView, MsgViewHolderBase msgHolder) {
            super(itemView);
            this.msgHolder = msgHolder;
        }
    }
}
