package com.brilaria.losame.ui.activity.msg;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class MsgActivity_ViewBinding implements Unbinder {
    private MsgActivity target;

    private View view40c1;
    private View view40c3;
    private View view40b3;

    public MsgActivity_ViewBinding(MsgActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MsgActivity_ViewBinding(final MsgActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.tvSysDesc = Utils.findRequiredViewAsType(source, R.id.tv_sysDesc, "field 'tvSysDesc'", TextView.class);
        target.tvSysDate = Utils.findRequiredViewAsType(source, R.id.tv_sysDate, "field 'tvSysDate'", TextView.class);
        target.tvSysMsg = Utils.findRequiredViewAsType(source, R.id.tv_sysMsg, "field 'tvSysMsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_system, "field 'layoutSystem' and method 'onViewClicked'");
        target.layoutSystem = Utils.castView(view, R.id.layout_system, "field 'layoutSystem'", RelativeLayout.class);
        view40c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFriendDate = Utils.findRequiredViewAsType(source, R.id.tv_friendDate, "field 'tvFriendDate'", TextView.class);
        target.tvFriendsg = Utils.findRequiredViewAsType(source, R.id.tv_Friendsg, "field 'tvFriendsg'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_friend, "field 'layoutFriend' and method 'onViewClicked'");
        target.layoutFriend = Utils.castView(view, R.id.layout_friend, "field 'layoutFriend'", RelativeLayout.class);
        view40c1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFriendDesc = Utils.findRequiredViewAsType(source, R.id.tv_friendDesc, "field 'tvFriendDesc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked' and method 'onViewClicked'");
        view40b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MsgActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitle = null;
        target.tvSysDesc = null;
        target.tvSysDate = null;
        target.tvSysMsg = null;
        target.layoutSystem = null;
        target.tvFriendDate = null;
        target.tvFriendsg = null;
        target.layoutFriend = null;
        target.tvFriendDesc = null;

        view40c3.setOnClickListener(null);
        view40c3 = null;
        view40c1.setOnClickListener(null);
        view40c1 = null;
        view40b3.setOnClickListener(null);
        view40b3 = null;
    }
}
