/*
 * Binds SafeRailActivity's views and click handlers from a root view and undoes the binding on
 * unbind. The constructor looks up each required view and writes it into the matching activity
 * field. For five views it also installs a debounced listener that forwards to the activity's
 * single onViewClicked. Those five views are kept in fields so unbind can remove their listeners;
 * unbind also nulls each activity field it set and may run only once.
 */
package com.brilaria.losame.ui.activity.safe;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.baidu.mapapi.map.MapView;
import me.yokeyword.indexablerv.IndexableLayout;
import com.brilaria.losame.R;

/**
 * ButterKnife binding for SafeRailActivity: assigns the view fields and sends the back, save, search
 * cancel, place and range rows to onViewClicked.
 */
public class SafeRailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind clears it and uses its null state to refuse a second call.
   */
  private SafeRailActivity target;

  /**
   * Views that carry click listeners, held only so unbind can detach them.
   */
  private View ivCancelView;
  private View tvSaveView;
  private View searchCancelView;
  private View superLocationView;
  private View superRangView;

  /**
   * Uses the window's decor view as the root, so each required id must be found somewhere in the
   * activity's inflated window.
   */
  public SafeRailActivity_ViewBinding(SafeRailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeRailActivity_ViewBinding(final SafeRailActivity target, View source) {
    // Stored before the lookups so unbind can later check it.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given type;
    // the quoted text names the field in that error.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", View.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", LinearLayout.class);
    target.ivLHeader = Utils.findRequiredViewAsType(source, R.id.iv_l_header, "field 'ivLHeader'", ImageView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mMapView'", MapView.class);
    target.ivCenter = Utils.findRequiredViewAsType(source, R.id.iv_center, "field 'ivCenter'", ImageView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvEdName = Utils.findRequiredViewAsType(source, R.id.tv_ed_name, "field 'tvEdName'", TextView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_desc, "field 'etDesc'", EditText.class);
    target.layoutPoi = Utils.findRequiredViewAsType(source, R.id.layout_poi, "field 'layoutPoi'", LinearLayout.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.superOpen = Utils.findRequiredViewAsType(source, R.id.super_open, "field 'superOpen'", SuperTextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", LinearLayout.class);
    target.etCity = Utils.findRequiredViewAsType(source, R.id.et_city, "field 'etCity'", EditText.class);
    target.etPoi = Utils.findRequiredViewAsType(source, R.id.et_poi, "field 'etPoi'", EditText.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.indexableLayout = Utils.findRequiredViewAsType(source, R.id.indexableLayout, "field 'indexableLayout'", IndexableLayout.class);
    // Bound for its click only; the activity gets no field for this view.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    ivCancelView = view;
    // The debouncing listener filters out rapid repeat clicks, so a fast double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five views share onViewClicked, which has to tell them apart by the view passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
    searchCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is both a field and a click target: it is found once, then cast to SuperTextView
    // for the field.
    view = Utils.findRequiredView(source, R.id.super_location, "field 'superLocation' and method 'onViewClicked'");
    target.superLocation = Utils.castView(view, R.id.super_location, "field 'superLocation'", SuperTextView.class);
    superLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.super_rang, "field 'superRang' and method 'onViewClicked'");
    target.superRang = Utils.castView(view, R.id.super_rang, "field 'superRang'", SuperTextView.class);
    superRangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeRailActivity target = this.target;
    // A second unbind fails here rather than touching views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer refers to the bound views.
    target.mTitle = null;
    target.status = null;
    target.layoutHeader = null;
    target.ivLHeader = null;
    target.mMapView = null;
    target.ivCenter = null;
    target.etName = null;
    target.tvEdName = null;
    target.etDesc = null;
    target.superRang = null;
    target.superLocation = null;
    target.layoutPoi = null;
    target.layoutSearch = null;
    target.superOpen = null;
    target.titleLayout = null;
    target.etCity = null;
    target.etPoi = null;
    target.mRecycler = null;
    target.indexableLayout = null;

    // Detaches the listeners, whose closures hold the activity, before dropping the views.
    ivCancelView.setOnClickListener(null);
    ivCancelView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    searchCancelView.setOnClickListener(null);
    searchCancelView = null;
    superLocationView.setOnClickListener(null);
    superLocationView = null;
    superRangView.setOnClickListener(null);
    superRangView = null;
  }
}
