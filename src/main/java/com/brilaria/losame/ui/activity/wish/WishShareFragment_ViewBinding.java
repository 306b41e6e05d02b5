/*
 * Connects the fragment's annotated view fields and its click handler to the inflated card layout
 * for ButterKnife. The constructor looks up each view by id and stores it in the fragment. The
 * five clickable views are also kept here so that unbind can later detach their listeners. All
 * five send clicks to the same onViewClicked, which switches on the view id. unbind reverses all
 * of this and can run only once.
 */
package com.brilaria.losame.ui.activity.wish;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class WishShareFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in. unbind sets it to null, and that null is how a
     * second unbind call is detected.
     */
    private WishShareFragment target;

    /**
     * These references are kept only so that unbind can remove the click listeners installed on
     * them.
     */
    private View viewWechat;
    private View viewQq;
    private View viewQqzone;
    private View viewShareFriend;
    private View viewClose;

    @UiThread
    public WishShareFragment_ViewBinding(final WishShareFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the layout or the view is not of
        // the given class. The quoted text names the field in that error message.
        target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesx = Utils.findRequiredViewAsType(source, R.id.tv_desx, "field 'tvDesx'", TextView.class);
        target.tvCreatedDate = Utils.findRequiredViewAsType(source, R.id.tv_created_date, "field 'tvCreatedDate'", TextView.class);
        View view;
        // Clickable views are found and cast in two steps, so the same View can get a listener and
        // be remembered for unbind.
        view = Utils.findRequiredView(source, R.id.tv_wechat, "field 'tvWechat' and method 'onViewClicked'");
        target.tvWechat = Utils.castView(view, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        viewWechat = view;
        // The debouncing listener drops further clicks on any debounced view until a runnable
        // posted on the first click has run. A fast double tap therefore does not trigger two
        // shares.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qq, "field 'tvQq' and method 'onViewClicked'");
        target.tvQq = Utils.castView(view, R.id.tv_qq, "field 'tvQq'", TextView.class);
        viewQq = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_qqzone, "field 'tvQqzone' and method 'onViewClicked'");
        target.tvQqzone = Utils.castView(view, R.id.tv_qqzone, "field 'tvQqzone'", TextView.class);
        viewQqzone = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_share_friend, "field 'tvShareFriend' and method 'onViewClicked'");
        target.tvShareFriend = Utils.castView(view, R.id.tv_share_friend, "field 'tvShareFriend'", TextView.class);
        viewShareFriend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        viewClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The layouts that are not clickable are bound last. layoutShareTop and layoutShareBottom
        // are the views the fragment passes to every share call.
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", RelativeLayout.class);
        target.layoutShareTop = Utils.findRequiredViewAsType(source, R.id.layout_share_top, "field 'layoutShareTop'", LinearLayout.class);
        target.layoutShareBottom = Utils.findRequiredViewAsType(source, R.id.layout_share_bottom, "field 'layoutShareBottom'", RelativeLayout.class);
        target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
        target.shareQr = Utils.findRequiredViewAsType(source, R.id.share_qr, "field 'shareQr'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WishShareFragment target = this.target;
        // Guards against unbinding twice: target is cleared before the fields, so a second call
        // fails here instead of touching views that are no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fragment's fields releases the view hierarchy even if the fragment object
        // outlives it.
        target.ivHeader = null;
        target.tvTitle = null;
        target.tvDesx = null;
        target.tvCreatedDate = null;
        target.tvWechat = null;
        target.tvQq = null;
        target.tvQqzone = null;
        target.tvShareFriend = null;
        target.ivClose = null;
        target.layoutBg = null;
        target.layoutShareTop = null;
        target.layoutShareBottom = null;
        target.layoutShare = null;
        target.shareQr = null;

        // Removing the listeners drops the references to target that each anonymous listener
        // captured.
        viewWechat.setOnClickListener(null);
        viewWechat = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
        viewQqzone.setOnClickListener(null);
        viewQqzone = null;
        viewShareFriend.setOnClickListener(null);
        viewShareFriend = null;
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
