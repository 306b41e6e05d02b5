/*
 * Binds friend-request records to friend_msg_item rows wrapped in an EasySwipeMenuLayout. Each row
 * gets the nickname, phone, apply time, a sex icon with a matching age colour and badge, and a
 * circular avatar. It also gets a status button whose label and style depend on apply_status and
 * on whether the item's user_id equals the stored user_id. Taps on right_ignore, tv_status and
 * super_contact are registered as child clicks, so the owning screen handles them through the base
 * adapter's child-click listener. Right swipe is enabled only when the ids differ and the status
 * is neither "1" nor "2".
 */
package com.brilaria.losame.ui.adapter;

import android.graphics.Color;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.brilaria.losame.R;
import com.brilaria.losame.bean.FriendMsgBean;
import com.brilaria.losame.custom.EasySwipeMenuLayout;
import com.brilaria.losame.utils.SpfUtils;

import java.util.List;

public class FriendMessageAdapter extends BaseQuickAdapter<FriendMsgBean.DataBean, BaseViewHolder> {

    public FriendMessageAdapter(List<FriendMsgBean.DataBean> mData) {
        super(R.layout.friend_msg_item, mData);
    }

    @Override
    protected void convert(BaseViewHolder helper, final FriendMsgBean.DataBean item) {
        // A sex value of 1 picks the man icon, the man badge and #5B8FF9, and any other value, 0
        // included, gets the woman styling. The age is concatenated onto an empty string so that
        // setText receives text, because a bare int would be taken as a string resource id.
        helper.setText(R.id.tv_nick, item.getNickname())
                .setText(R.id.tv_phone, item.getPhone())
                .setText(R.id.tv_time, item.getApply_time())
                .addOnClickListener(R.id.right_ignore)
                .addOnClickListener(R.id.tv_status)
                .addOnClickListener(R.id.super_contact)
                .setImageResource(R.id.iv_sex, (item.getSex()==1) ? R.mipmap.img_sex_man_ys : R.mipmap.img_sex_woman_select)
                .setText(R.id.tv_age, "" + item.getAge())
                .setTextColor(R.id.tv_age, Color.parseColor((item.getSex()==1) ? "#5B8FF9" : "#FF6B80"))
                .setBackgroundRes(R.id.layout_sex_bg, (item.getSex()==1) ? R.drawable.bg_man_icon : R.drawable.bg_woman_icon);

        String status = item.getApply_status();
        // These stored values are read on every bind. The user_id decides which of the two
        // branches below styles the status button.
        String user_id = SpfUtils.getString("user_id");
        String picture = SpfUtils.getString("upload_domain");
        String toUserId = item.getUser_id();

        RequestOptions options = RequestOptions.circleCropTransform()
                .circleCrop()
                .error(R.drawable.normal_header)    //加载失败图
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        // 头像
        Glide.with(mContext)
                .load(picture + item.getHead_portrait())
                .apply(options)
                .into((CircularImageView) helper.getView(R.id.iv_header));

        EasySwipeMenuLayout easySwipeMenuLayout = helper.getView(R.id.es);

        // In this branch every status, unknown ones included, disables right swipe and calls
        // resetStatus, so a row recycled from an open swipe closes again.
        if (toUserId.equals(user_id)) { // 申请列表
            // Putting the literal first in equals lets a null status fall through to the final
            // else branch instead of throwing.
            if ("0".equals(status)) {
                helper.setText(R.id.tv_status, "待添加")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_FF6B80))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_woman_icon);
                easySwipeMenuLayout.setCanRightSwipe(false);
                easySwipeMenuLayout.resetStatus();
            } else if ("1".equals(status)) {
                helper.setText(R.id.tv_status, "已同意")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_9B9C9D))
                        .setBackgroundRes(R.id.tv_status, R.drawable.msg_status_agreed_ys);
                easySwipeMenuLayout.setCanRightSwipe(false);
                easySwipeMenuLayout.resetStatus();
            } else if ("2".equals(status)) {
                helper.setText(R.id.tv_status, "再次申请")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_FF6B80))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_woman_icon);
                easySwipeMenuLayout.setCanRightSwipe(false);
                easySwipeMenuLayout.resetStatus();
            } else {
                // Reached for any status other than "0", "1" and "2", null included.
                helper.setText(R.id.tv_status, "提醒Ta")
                        .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_FF6B80))
                        .setBackgroundRes(R.id.tv_status, R.drawable.bg_woman_icon);
                easySwipeMenuLayout.setCanRightSwipe(false);
                easySwipeMenuLayout.resetStatus();
            }
        } else { // 请求
            // A switch on a String calls hashCode on it, so status must be non-null in this
            // branch.
            switch (status) {
                case "1":
                    helper.setText(R.id.tv_status, "已同意")
                            .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_9B9C9D))
                            .setBackgroundRes(R.id.tv_status, R.drawable.msg_status_agreed_ys);
                    // Only the settled states "1" and "2" lock swipe and close the menu. The
                    // default branch enables right swipe.
                    easySwipeMenuLayout.setCanRightSwipe(false);
                    easySwipeMenuLayout.resetStatus();
                    break;
                case "2":
                    helper.setText(R.id.tv_status, "已拒绝")
                            .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_9B9C9D))
                            .setBackgroundRes(R.id.tv_status, R.drawable.msg_status_agreed_ys);
                    easySwipeMenuLayout.setCanRightSwipe(false);
                    easySwipeMenuLayout.resetStatus();
                    break;
                // The default case covers "0" and any unexpected value. It does not call
                // resetStatus, so a menu that is already swiped open stays open.
                default:
                    helper.setText(R.id.tv_status, "同意")
                            .setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_FF6B80))
                            .setBackgroundRes(R.id.tv_status, R.drawable.bg_woman_icon);
                    easySwipeMenuLayout.setCanRightSwipe(true);
                    break;
            }
        }
    }
}
