/*
 * Binds views from the MaternalSetActivity layout into the activity's fields and sends their
 * clicks to the activity's onViewClicked. The constructor looks each view up by id under the given
 * root view and casts it to the field's type. Nine views get a debouncing click listener that
 * forwards to target.onViewClicked(v), and those nine views are also kept in this binding's own
 * fields. unbind then nulls all eighteen target fields and detaches the nine listeners, and it may
 * run only once per binding.
 */
package com.brilaria.losame.ui.activity.maternal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperButton;
import com.allen.library.SuperTextView;
import com.brilaria.losame.R;

public class MaternalSetActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so null here means the bindings were already
     * cleared.
     */
    private MaternalSetActivity target;

    /**
     * The raw views that carry listeners are kept so unbind can detach them; iv_back and
     * iv_explain have no activity field and are reachable only through ivBackView and
     * ivExplainView.
     */
    private View superYesView;
    private View superNoView;
    private View superPeriodView;
    private View superDayView;
    private View superRecordView;
    private View superTalkView;
    private View layoutHealthView;
    private View ivBackView;
    private View ivExplainView;

    /**
     * Uses the window's decor view as the search root, so any view in the activity's whole window
     * hierarchy can be found.
     */
    public MaternalSetActivity_ViewBinding(MaternalSetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MaternalSetActivity_ViewBinding(final MaternalSetActivity target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws if the id is absent or the view is of
        // another type, and the quoted description goes into that error message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
        target.tvMaternalStatus = Utils.findRequiredViewAsType(source, R.id.tv_maternal_status, "field 'tvMaternalStatus'", TextView.class);
        View view;
        // Finding and casting in two steps keeps the untyped View in a local for the listener and
        // the unbind field, while the cast result fills the typed field.
        view = Utils.findRequiredView(source, R.id.super_yes, "field 'superYes' and method 'onViewClicked'");
        target.superYes = Utils.castView(view, R.id.super_yes, "field 'superYes'", SuperButton.class);
        superYesView = view;
        // Each anonymous listener captures the final target parameter, so the clicked view keeps a
        // reference to the activity until unbind removes the listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine clickable views call this one handler, which receives the clicked View
                // to tell them apart.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_no, "field 'superNo' and method 'onViewClicked'");
        target.superNo = Utils.castView(view, R.id.super_no, "field 'superNo'", SuperButton.class);
        superNoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_period, "field 'superPeriod' and method 'onViewClicked'");
        target.superPeriod = Utils.castView(view, R.id.super_period, "field 'superPeriod'", SuperTextView.class);
        superPeriodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_day, "field 'superDay' and method 'onViewClicked'");
        target.superDay = Utils.castView(view, R.id.super_day, "field 'superDay'", SuperTextView.class);
        superDayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.super_record, "field 'superRecord' and method 'onViewClicked'");
        target.superRecord = Utils.castView(view, R.id.super_record, "field 'superRecord'", SuperTextView.class);
        superRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The field is named super_talk rather than superTalk; the description string matches that
        // name, so errors report it as written.
        view = Utils.findRequiredView(source, R.id.super_talk, "field 'super_talk' and method 'onViewClicked'");
        target.super_talk = Utils.castView(view, R.id.super_talk, "field 'super_talk'", SuperButton.class);
        superTalkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.layoutDesc = Utils.findRequiredViewAsType(source, R.id.layout_desc, "field 'layoutDesc'", LinearLayout.class);
        target.tvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_begin_time, "field 'tvBeginTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.maternalTitle = Utils.findRequiredViewAsType(source, R.id.maternal_title, "field 'maternalTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_health, "field 'layoutHealth' and method 'onViewClicked'");
        target.layoutHealth = Utils.castView(view, R.id.layout_health, "field 'layoutHealth'", LinearLayout.class);
        layoutHealthView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views with no click handler are only looked up and assigned; none of them gets an entry
        // in this binding's view fields.
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
        target.tvTimeStatus = Utils.findRequiredViewAsType(source, R.id.tv_timeStatus, "field 'tvTimeStatus'", TextView.class);
        target.layoutHave = Utils.findRequiredViewAsType(source, R.id.layout_have, "field 'layoutHave'", LinearLayout.class);
        target.layoutEmpty = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'layoutEmpty'", LinearLayout.class);
        // Only the click method is bound here, so the view is found but never cast or stored on
        // the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_explain, "method 'onViewClicked'");
        ivExplainView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });


    }

    @Override
    public void unbind() {
        // The target is copied to a local so that the field can be cleared before the cleanup that
        // follows.
        MaternalSetActivity target = this.target;
        // A second unbind call fails here instead of running the cleanup twice on fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before the rest of the cleanup means any later call reaches the guard
        // above.
        this.target = null;

        // Nulling the activity's view fields drops its references to the view hierarchy, so they
        // must not be read after unbind.
        target.mTitle = null;
        target.tvMaternalStatus = null;
        target.superYes = null;
        target.superNo = null;
        target.superPeriod = null;
        target.superDay = null;
        target.superRecord = null;
        target.super_talk = null;
        target.layoutDesc = null;
        target.tvBeginTime = null;
        target.tvEndTime = null;
        target.maternalTitle = null;
        target.layoutHealth = null;
        target.iv = null;
        target.tvText = null;
        target.tvTimeStatus = null;
        target.layoutHave = null;
        target.layoutEmpty = null;

        // Removing each listener breaks the view-to-activity link made by the captured target, and
        // nulling the field drops this binding's hold on the view.
        superYesView.setOnClickListener(null);
        superYesView = null;
        superNoView.setOnClickListener(null);
        superNoView = null;
        superPeriodView.setOnClickListener(null);
        superPeriodView = null;
        superDayView.setOnClickListener(null);
        superDayView = null;
        superRecordView.setOnClickListener(null);
        superRecordView = null;
        superTalkView.setOnClickListener(null);
        superTalkView = null;
        layoutHealthView.setOnClickListener(null);
        layoutHealthView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivExplainView.setOnClickListener(null);
        ivExplainView = null;
    }
}
