/*
 * Renders a wish-list custom chat message as a card with a title, a content line, an optional
 * background picture and a click action. inflateContentView finds the views in the layout named by
 * getContentResId. bindContentView fills them from the message's attachment, so it needs
 * inflateContentView to have run first. The card's bubble background depends on whether the
 * message was received or sent.
 */
package com.brilaria.losame.nim;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CustomImBean;
import com.brilaria.losame.session.WishListAttachment;
import com.brilaria.losame.ui.activity.wish.WishActivity;
import com.brilaria.losame.utils.Tools;

public class MsgViewHolderWishList extends MsgViewHolderBase{

    private TextView mTvTitle;
    private TextView mTvContent;
    private LinearLayout containerView;
    private HeadImageView mHeadImageView;
    private WishListAttachment wishListAttachment;
    /**
     * Reassigned on every bind; the click listener reads this field when clicked, so it sees the
     * most recently bound message.
     */
    private CustomImBean customImBean;
    private ImageView mWishBg;
    public MsgViewHolderWishList(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mTvContent = (TextView) findViewById(R.id.tv_content);
        containerView = (LinearLayout) findViewById(R.id.ll_containerView);
        mHeadImageView = (HeadImageView) findViewById(R.id.imageViewHeader);
        mWishBg = (ImageView) findViewById(R.id.iv_wish_bg);

    }

    @Override
    public void bindContentView() {
        // The cast assumes this holder only gets messages with a WishListAttachment; any other
        // attachment type throws ClassCastException.
        wishListAttachment = (WishListAttachment) message.getAttachment();
        customImBean = wishListAttachment.getCustomImBean();
        mTvTitle.setText(wishListAttachment.getTitle());
        mTvContent.setText(wishListAttachment.getContent());
        if (isReceivedMessage()) {
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
        } else {
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightWhiteBackground);
        }
        // Holders are reused, so the old picture and click handler are cleared first; otherwise a
        // message without extras or a picture would show the previous message's.
        mWishBg.setImageDrawable(null);
        containerView.setOnClickListener(null);
        // If the bean or its extras are null, the card keeps no picture and does nothing on click.
        if (customImBean != null && customImBean.extras != null){
            if (!TextUtils.isEmpty(customImBean.extras.pic)){
                Tools.loadImageCard(context,customImBean.extras.pic,mWishBg);
            }

            containerView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only type 102 opens WishActivity; clicks on cards of any other type do
                    // nothing.
                    if (customImBean.type == 102){
                        Intent  intent = new Intent(context,WishActivity.class);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_wish_list;
    }
}
