/*
 * Binds the views of BackFindFragment's layout to the fragment's fields and routes their clicks to
 * it. The constructor finds each required id under the given root view, stores typed views in the
 * fragment, and attaches debounced click listeners. Every listener calls the same
 * target.onViewClicked(v), so the fragment tells the sources apart by the clicked view. unbind
 * undoes all of this once: it nulls the fields and detaches the listeners, and a second call
 * throws.
 */
package com.brilaria.losame.ui.background;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brilaria.losame.R;

public class BackFindFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind sets it to null, which is how a repeated
     * unbind is detected.
     */
    private BackFindFragment target;

    /**
     * Raw references to each view that got a listener, kept so unbind can detach them even though
     * the fragment's own fields are nulled first.
     */
    private View viewLayoutMess;
    private View viewLayoutDate;
    private View viewLayoutWish;
    private View viewLayoutSafety;
    private View viewLayoutTrack;
    private View viewIvEdit;
    private View viewIvTakePicture;

    /**
     * A missing id makes the Utils lookups fail with an exception whose message carries the quoted
     * description, so a layout missing any of these ids fails here rather than later with a null
     * field.
     */
    public BackFindFragment_ViewBinding(final BackFindFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable view, so each one is looked up once and then
        // used both for the typed field and for the listener.
        View view;
        target.tvMessUn = Utils.findRequiredViewAsType(source, R.id.tv_mess_un, "field 'tvMessUn'", TextView.class);
        // Clickable views are fetched as a plain View first and cast afterwards, because the
        // listener needs the view while the field needs the LinearLayout type.
        view = Utils.findRequiredView(source, R.id.layout_mess, "field 'layoutMess' and method 'onViewClicked'");
        target.layoutMess = Utils.castView(view, R.id.layout_mess, "field 'layoutMess'", LinearLayout.class);
        viewLayoutMess = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap reaches onViewClicked
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvDateUn = Utils.findRequiredViewAsType(source, R.id.tv_date_un, "field 'tvDateUn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_date, "field 'layoutDate' and method 'onViewClicked'");
        target.layoutDate = Utils.castView(view, R.id.layout_date, "field 'layoutDate'", LinearLayout.class);
        viewLayoutDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvWishUn = Utils.findRequiredViewAsType(source, R.id.tv_wish_un, "field 'tvWishUn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_wish, "field 'layoutWish' and method 'onViewClicked'");
        target.layoutWish = Utils.castView(view, R.id.layout_wish, "field 'layoutWish'", LinearLayout.class);
        viewLayoutWish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvSafetyUn = Utils.findRequiredViewAsType(source, R.id.tv_safety_un, "field 'tvSafetyUn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_safety, "field 'layoutSafety' and method 'onViewClicked'");
        target.layoutSafety = Utils.castView(view, R.id.layout_safety, "field 'layoutSafety'", LinearLayout.class);
        viewLayoutSafety = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTrackUn = Utils.findRequiredViewAsType(source, R.id.tv_track_un, "field 'tvTrackUn'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_track, "field 'layoutTrack' and method 'onViewClicked'");
        target.layoutTrack = Utils.castView(view, R.id.layout_track, "field 'layoutTrack'", LinearLayout.class);
        viewLayoutTrack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvStr1 = Utils.findRequiredViewAsType(source, R.id.tv_str1, "field 'tvStr1'", TextView.class);
        target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
        target.tvStr2 = Utils.findRequiredViewAsType(source, R.id.tv_str2, "field 'tvStr2'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvCpDec = Utils.findRequiredViewAsType(source, R.id.tv_cp_dec, "field 'tvCpDec'", TextView.class);
        // layoutCp and layoutBg are bound as fields only, with no click handling.
        target.layoutCp = Utils.findRequiredViewAsType(source, R.id.layout_cp, "field 'layoutCp'", LinearLayout.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
        target.layoutBg = Utils.findRequiredViewAsType(source, R.id.layout_bg, "field 'layoutBg'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
        target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        viewIvEdit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_takePicture has no field on the fragment, so it is bound for its click only and
        // viewIvTakePicture is its only reference.
        view = Utils.findRequiredView(source, R.id.iv_takePicture, "method 'onViewClicked'");
        viewIvTakePicture = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    /**
     * Clears the target first and throws IllegalStateException if it is already null, so calling
     * unbind twice fails instead of dereferencing the nulled views below.
     */
    @Override
    public void unbind() {
        BackFindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its references to the views it no longer
        // shows.
        target.tvMessUn = null;
        target.layoutMess = null;
        target.tvDateUn = null;
        target.layoutDate = null;
        target.tvWishUn = null;
        target.layoutWish = null;
        target.tvSafetyUn = null;
        target.layoutSafety = null;
        target.tvTrackUn = null;
        target.layoutTrack = null;
        target.tvStr1 = null;
        target.tvDay = null;
        target.tvStr2 = null;
        target.tvTime = null;
        target.tvCpDec = null;
        target.layoutCp = null;
        target.tvWeek = null;
        target.layoutBg = null;
        target.ivEdit = null;

        // Each anonymous listener captured the final target, so a view left with its listener
        // would keep the fragment reachable.
        viewLayoutMess.setOnClickListener(null);
        viewLayoutMess = null;
        viewLayoutDate.setOnClickListener(null);
        viewLayoutDate = null;
        viewLayoutWish.setOnClickListener(null);
        viewLayoutWish = null;
        viewLayoutSafety.setOnClickListener(null);
        viewLayoutSafety = null;
        viewLayoutTrack.setOnClickListener(null);
        viewLayoutTrack = null;
        viewIvEdit.setOnClickListener(null);
        viewIvEdit = null;
        viewIvTakePicture.setOnClickListener(null);
        viewIvTakePicture = null;
    }
}
