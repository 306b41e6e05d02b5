/*
 * Connects MessageCenterFragment to the views of its inflated layout. The constructor looks up
 * each required id under the source view and stores the result in the matching fragment field. It
 * also attaches a debouncing click listener to seven more views, all of which call the fragment's
 * onViewClicked(View). Those seven views are kept in this object's own fields because unbind needs
 * them again to remove the listeners. The constructor runs once after the layout exists, and
 * unbind may run only once after that; it nulls every field it set on the fragment and detaches
 * each listener.
 */
package com.brilaria.losame.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.brilaria.losame.R;

/**
 * Holds one binding between a fragment instance and its layout. An instance serves a single
 * bind-then-unbind cycle, because unbind clears target and refuses a second call.
 */
public class MessageCenterFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and its null value is what marks the bindings as
     * cleared.
     */
    private com.brilaria.losame.ui.fragment.MessageCenterFragment target;

    /**
     * This field and the six below keep the click-target views apart from the fragment's fields,
     * so unbind can still reach them after the fragment's references are nulled.
     */
    private View view7f080301;

    private View view7f080304;

    private View view7f080305;

    private View view7f080312;

    private View view7f080320;

    private View view7f0802e0;

    private View view7f080336;

    /**
     * source is the root view searched for every id. A lookup throws IllegalStateException naming
     * the field or method when the id is absent, so a layout missing any of these views fails here
     * rather than later through a null field.
     */
    public MessageCenterFragment_ViewBinding(final com.brilaria.losame.ui.fragment.MessageCenterFragment target, View source) {
        this.target = target;

        View view;
        // The quoted description only feeds the error message. The class argument makes a view of
        // another type fail with an error instead of being silently cast.
        target.mAttentionAddDot = Utils.findRequiredViewAsType(source, R.id.rl_attention_add, "field 'mAttentionAddDot'", RelativeLayout.class);
        target.mRlCommentMsgDot = Utils.findRequiredViewAsType(source, R.id.rl_msg_comment, "field 'mRlCommentMsgDot'", RelativeLayout.class);
        target.mGiveLikeTaDot = Utils.findRequiredViewAsType(source, R.id.rl_give_like_ta, "field 'mGiveLikeTaDot'", RelativeLayout.class);
        target.mMsgInForm = Utils.findRequiredViewAsType(source, R.id.rl_msg_inform, "field 'mMsgInForm'", RelativeLayout.class);
        target.mLoverBind = Utils.findRequiredViewAsType(source, R.id.rl_lovers_bind, "field 'mLoverBind'", RelativeLayout.class);
        target.mSysMsg = Utils.findRequiredViewAsType(source, R.id.rl_sys_msg, "field 'mSysMsg'", RelativeLayout.class);
        target.mLoversNewMsg = Utils.findRequiredViewAsType(source, R.id.ll_lovers_new_msg, "field 'mLoversNewMsg'", LinearLayout.class);
        target.mTalkContent = Utils.findRequiredViewAsType(source, R.id.tv_pillow_talk_content, "field 'mTalkContent'", TextView.class);
        target.mAttentionNum = Utils.findRequiredViewAsType(source, R.id.tv_attention_add_num, "field 'mAttentionNum'", TextView.class);
        target.mCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_comment_num, "field 'mCommentNum'", TextView.class);
        target.mGiveLikeNum = Utils.findRequiredViewAsType(source, R.id.tv_give_like_num, "field 'mGiveLikeNum'", TextView.class);
        target.mMsgInformNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_inform_num, "field 'mMsgInformNum'", TextView.class);
        target.mLoverBindNum = Utils.findRequiredViewAsType(source, R.id.tv_lovers_bind_num, "field 'mLoverBindNum'", TextView.class);
        target.mSysMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_sys_msg, "field 'mSysMsgNum'", TextView.class);
        target.mLovesMsgTime = Utils.findRequiredViewAsType(source, R.id.tv_lovers_msg_time, "field 'mLovesMsgTime'", TextView.class);
        target.mLoversMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_lovers_msg_num, "field 'mLoversMsgNum'", TextView.class);
        target.mNimMsgDot = Utils.findRequiredViewAsType(source, R.id.rl_msg_dot, "field 'mNimMsgDot'", RelativeLayout.class);
        target.mOtherHalfPortrait = Utils.findRequiredViewAsType(source, R.id.iv_other_half_portrait, "field 'mOtherHalfPortrait'", ImageView.class);
        target.mOtherHalfNickName = Utils.findRequiredViewAsType(source, R.id.tv_other_half_nickname, "field 'mOtherHalfNickName'", TextView.class);
        target.mRvOttService = Utils.findRequiredViewAsType(source, R.id.rv_ott_service, "field 'mRvOttService'", RecyclerView.class);
        target.mLlOttService = Utils.findRequiredViewAsType(source, R.id.ll_ott_service, "field 'mLlOttService'", LinearLayout.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pager_smartRefreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mHeader = Utils.findRequiredViewAsType(source, R.id.pager_head, "field 'mHeader'", ClassicsHeader.class);
        // The seven click targets are looked up untyped because only setOnClickListener is needed.
        // Each one forwards the clicked View, so onViewClicked must tell them apart by its id.
        // DebouncingOnClickListener drops any further click that arrives before its reset is
        // posted back to the main thread, so a quick double tap runs doClick once.
        view = Utils.findRequiredView(source, R.id.fl_attention_add, "method 'onViewClicked'");
        view7f080301 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_comment_msg, "method 'onViewClicked'");
        view7f080304 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_give_like_ta, "method 'onViewClicked'");
        view7f080305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // This click target is an image id, distinct from the rl_sys_msg layout bound to mSysMsg
        // above.
        view = Utils.findRequiredView(source, R.id.iv_sys_msg, "method 'onViewClicked'");
        view7f080312 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_msg_inform, "method 'onViewClicked'");
        view7f080320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_lovers_bind, "method 'onViewClicked'");
        view7f0802e0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_pillow_talk, "method 'onViewClicked'");
        view7f080336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Reverses the constructor in the same order: first the fragment's fields, then the listeners
     * on the seven stored views.
     */
    @Override
    public void unbind() {
        com.brilaria.losame.ui.fragment.MessageCenterFragment target = this.target;
        // A second call throws here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the field writes, so the guard above still trips on a later
        // call even if one of the steps below throws.
        this.target = null;

        // Nulling these fields lets the fragment outlive its view without holding the view
        // hierarchy through them.
        target.mAttentionAddDot = null;
        target.mRlCommentMsgDot = null;
        target.mGiveLikeTaDot = null;
        target.mMsgInForm = null;
        target.mLoverBind = null;
        target.mSysMsg = null;
        target.mLoversNewMsg = null;
        target.mTalkContent = null;
        target.mAttentionNum = null;
        target.mCommentNum = null;
        target.mGiveLikeNum = null;
        target.mMsgInformNum = null;
        target.mLoverBindNum = null;
        target.mSysMsgNum = null;
        target.mLovesMsgTime = null;
        target.mLoversMsgNum = null;
        target.mNimMsgDot = null;
        target.mOtherHalfPortrait = null;
        target.mOtherHalfNickName = null;
        target.mRvOttService = null;
        target.mLlOttService = null;
        target.mSmartRefreshLayout = null;
        target.mHeader = null;

        // Each anonymous listener captures target, so removing it cuts the path from a
        // still-living view back to the fragment. The view field is then dropped as well.
        view7f080301.setOnClickListener(null);
        view7f080301 = null;
        view7f080304.setOnClickListener(null);
        view7f080304 = null;
        view7f080305.setOnClickListener(null);
        view7f080305 = null;
        view7f080312.setOnClickListener(null);
        view7f080312 = null;
        view7f080320.setOnClickListener(null);
        view7f080320 = null;
        view7f0802e0.setOnClickListener(null);
        view7f0802e0 = null;
        view7f080336.setOnClickListener(null);
        view7f080336 = null;
    }
}
