/*
 * Connects TopicDetailActivity's annotated fields and click handler to its layout. The constructor
 * looks up each required view by id in the source view, casts it and stores it in the activity.
 * Three views also get a debouncing click listener that forwards to onViewClicked, and they are
 * kept in fields of this class. unbind later clears the activity's fields, removes those listeners
 * and then lets the base binding clean up.
 */
package com.brilaria.losame.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.brilaria.losame.R;
import com.brilaria.losame.viewModel.BaseAllActivity_ViewBinding;
import com.brilaria.losame.widget.DragFloatActionButton;

public class TopicDetailActivity_ViewBinding extends BaseAllActivity_ViewBinding {
    /**
     * Set in the constructor and cleared in unbind; null afterwards marks the binding as released.
     */
    private TopicDetailActivity target;

    /**
     * Held only so unbind can remove the click listener from these three views.
     */
    private View view7f090353;
    private View view7f0902d5;
    private View view7f0901bf;

    public TopicDetailActivity_ViewBinding(TopicDetailActivity target) {
        // Uses the window's decor view as the root, so every id is searched in the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    public TopicDetailActivity_ViewBinding(final TopicDetailActivity target, View source) {
        // The base binding runs first, so any views it binds are set before this class's fields.
        super(target, source);

        this.target = target;

        View view;
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_gambit_detail, "field 'mTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_gambit_detail, "field 'mViewPager'", ViewPager.class);
        target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.activity_mall_new_details_appbar, "field 'mAppBarLayout'", AppBarLayout.class);
        target.mBreak = Utils.findRequiredViewAsType(source, R.id.iv_break, "field 'mBreak'", ImageView.class);
        // The description text names both the field and the method and is used in the error raised
        // when the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_community_rules, "field 'mLlRules' and method 'onViewClicked'");
        target.mLlRules = Utils.castView(view, R.id.ll_community_rules, "field 'mLlRules'", LinearLayout.class);
        view7f090353 = view;
        // ButterKnife's debouncing listener drops a click that arrives while an earlier one is
        // still pending, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mHeadPortrait'", ImageView.class);
        target.mTopicTitle = Utils.findRequiredViewAsType(source, R.id.tv_topic_title, "field 'mTopicTitle'", TextView.class);
        target.mTopicNum = Utils.findRequiredViewAsType(source, R.id.tv_topic_num, "field 'mTopicNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_topic_attention, "field 'mTopicAttention' and method 'onViewClicked'");
        target.mTopicAttention = Utils.castView(view, R.id.iv_topic_attention, "field 'mTopicAttention'", ImageView.class);
        view7f0902d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'mToolbarTitle'", TextView.class);
        target.mTopicContent = Utils.findRequiredViewAsType(source, R.id.tv_topic_content, "field 'mTopicContent'", TextView.class);
        target.mTopicBg = Utils.findRequiredViewAsType(source, R.id.iv_topic_bg, "field 'mTopicBg'", ImageView.class);
        // The floating button is bound as the app's draggable button type; the cast fails if the
        // layout uses a different class.
        view = Utils.findRequiredView(source, R.id.floating, "field 'mIssueArticle' and method 'onViewClicked'");
        target.mIssueArticle = Utils.castView(view, R.id.floating, "field 'mIssueArticle'", DragFloatActionButton.class);
        view7f0901bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        TopicDetailActivity target = this.target;
        // A second unbind call fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTabLayout = null;
        target.mViewPager = null;
        target.mAppBarLayout = null;
        target.mBreak = null;
        target.mLlRules = null;
        target.mHeadPortrait = null;
        target.mTopicTitle = null;
        target.mTopicNum = null;
        target.mTopicAttention = null;
        target.mToolbarTitle = null;
        target.mTopicContent = null;
        target.mTopicBg = null;
        target.mIssueArticle = null;
        target.mToolbar = null;

        // Listeners are removed so the views no longer call back into the released activity.
        view7f090353.setOnClickListener(null);
        view7f090353 = null;
        view7f0902d5.setOnClickListener(null);
        view7f0902d5 = null;
        view7f0901bf.setOnClickListener(null);
        view7f0901bf = null;

        // The base binding is released last, after this class has cleared its own fields.
        super.unbind();
    }
}
