/*
 * Shows a custom chat message as a card with a title, body text, a bubble background that depends
 * on which side sent it, and an icon and tap action chosen by the attached bean's numeric type.
 * The base class supplies the layout from getContentResId, inflateContentView looks up the card's
 * views, and bindContentView fills them for each message. The tap listener reads the customImBean
 * field when it fires, so it acts on the most recently bound message.
 */
package com.brilaria.losame.nim.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.impl.NimUIKitImpl;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.CustomImBean;
import com.brilaria.losame.session.LoversAwakenAttachment;
import com.brilaria.losame.ui.activity.GreatAuntActivity;
import com.brilaria.losame.ui.activity.LovesClockActivity;
import com.brilaria.losame.ui.activity.PunchClockActivity;
import com.brilaria.losame.ui.activity.memorial.MemorialActivity;

/**
 * 爱情被唤醒
 */
public class MsgViewHolderLoversAwaken extends MsgViewHolderBase {
    private LoversAwakenAttachment loversAwakenAttachment;
    /**
     * Bean carried by the attachment; when null, no icon is set and the card has no tap action.
     */
    private CustomImBean customImBean;
    private TextView mTvContent;
    private TextView mTvTitle;
    private LinearLayout containerView;
    private HeadImageView mHeadImageView;

    public MsgViewHolderLoversAwaken(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView() {
        // The ids must exist in the layout returned by getContentResId, or these fields stay
        // unusable for binding.
        mTvTitle = findViewById(R.id.tv_title);
        mTvContent = findViewById(R.id.tv_content);
        containerView = findViewById(R.id.ll_containerView);
        mHeadImageView = findViewById(R.id.imageViewHeader);
    }

    @Override
    public void bindContentView() {
        // Binding requires the message's attachment to be a LoversAwakenAttachment; any other
        // attachment type makes this cast throw.
        loversAwakenAttachment = (LoversAwakenAttachment) message.getAttachment();
        customImBean = loversAwakenAttachment.getCustomImBean();

        mTvTitle.setText(loversAwakenAttachment.getTitle());
        mTvContent.setText(loversAwakenAttachment.getContent());

        // Received messages get the left bubble and sent ones the right white bubble, both taken
        // from the UI kit's options.
        if (isReceivedMessage()) {
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageLeftBackground);
        } else {
            containerView.setBackgroundResource(NimUIKitImpl.getOptions().messageRightWhiteBackground);
        }
        // With no bean, no icon is chosen and any earlier click listener is cleared. Title, content and
        // background are already applied above.
        if (customImBean == null) {
            containerView.setOnClickListener(null);
            return;
        }
        // Only types 101 and 103 to 106 set an icon; for any other value the header view keeps
        // whatever image it already shows.
        switch (customImBean.type) {
            case 101:
//        情侣答题
                mHeadImageView.setImageResource(R.drawable.img_lovers_ic_5);
                break;

            case 103:
                //爱情纪念日
                mHeadImageView.setImageResource(R.drawable.img_lovers_ic_2);
                break;

            case 106:
                //情侣打卡
                mHeadImageView.setImageResource(R.drawable.img_lovers_ic_6);
                break;

            case 104:
                //情侣加钟
                mHeadImageView.setImageResource(R.drawable.img_lovers_clock_ic);
                break;

            case 105:
                //情绪小助手
                mHeadImageView.setImageResource(R.drawable.img_lovers_ic_4);
                break;
        }

        // The listener is replaced on every bind, so an earlier message's action never lingers on
        // this card.
        containerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 101 has an icon but no case here, so tapping such a card does nothing;
                // other unmatched types do nothing as well.
                switch (customImBean.type) {

                    case 103:
                        //爱情纪念日
                        Intent loversMemorialIntent = new Intent(context, MemorialActivity.class);
                        context.startActivity(loversMemorialIntent);
                        break;

                    case 104:
                        //情侣加钟
                        Intent loversClockIntent = new Intent(context, LovesClockActivity.class);
                        context.startActivity(loversClockIntent);
                        break;

                    case 105:
                        //情绪小助手
                        Intent loverAppIntent = new Intent(context, GreatAuntActivity.class);
                        // Only this destination gets an extra, the string "1" under key "im_type".
                        loverAppIntent.putExtra("im_type", "1");
                        context.startActivity(loverAppIntent);
                        break;

                    case 106:
                        //情侣打卡
                        Intent loversPunchClock = new Intent(context, PunchClockActivity.class);
                        context.startActivity(loversPunchClock);
                        break;
                }
            }
        });
    }

    @Override
    public int getContentResId() {
        return R.layout.im_msg_lovers_awaken;
    }
}
