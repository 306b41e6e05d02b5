/*
 * Wires MemorialActivity to its layout. The constructor fills 23 view fields from the source view,
 * casting each one to its declared type. It sends clicks from six views to the activity's single
 * onViewClicked through debouncing listeners: the three add buttons, the sort icon, the floating
 * button and back. unbind undoes this once: it clears the target reference, nulls every field it
 * set, and then detaches and forgets the six click views.
 */
package com.brilaria.losame.ui.activity.memorial;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.bigkoo.pickerview.view.TimePickerView;
import com.brilaria.losame.R;
import com.brilaria.losame.base.BaseActivity;
import com.brilaria.losame.bean.EventMessage;
import com.brilaria.losame.bean.InfoBean;
import com.brilaria.losame.bean.MemorialBean;
import com.brilaria.losame.common.ApiService;
import com.brilaria.losame.common.OnRequestDataListener;
import com.brilaria.losame.custom.rightMenu.MenuItem;
import com.brilaria.losame.custom.rightMenu.TopRightMenu;
import com.brilaria.losame.ui.activity.LoversMemorialActivity;
import com.brilaria.losame.ui.dialog.MemorialFragment;
import com.brilaria.losame.utils.ActivityUtils;
import com.brilaria.losame.utils.ChineseEraUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.TimeUtils;
import com.brilaria.losame.utils.xLog;
import com.brilaria.losame.widget.CalendarTime.CalendarSelector;
import com.brilaria.losame.widget.DragFloatActionButton;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MemorialActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private MemorialActivity target;

  /**
   * The view_ fields hold the six click targets so that unbind can remove their listeners,
   * including iv_back, which has no activity field.
   */
  private View view_iv_add_second;

  private View view_iv_add_engagement;

  private View view_iv_add_love;

  private View view_iv_sort;

  private View view_floating;

  private View view_iv_back;

  public MemorialActivity_ViewBinding(MemorialActivity target) {
    // Uses the decor view as the search root, so the activity must have set its content before
    // binding or every required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public MemorialActivity_ViewBinding(final MemorialActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException naming the field and method when the id is
    // absent, so a layout without iv_add_second fails here and not later with a null.
    view = Utils.findRequiredView(source, R.id.iv_add_second, "field 'ivAddSecond' and method 'onViewClicked'");
    target.ivAddSecond = Utils.castView(view, R.id.iv_add_second, "field 'ivAddSecond'", ImageView.class);
    view_iv_add_second = view;
    // Each click view gets its own debouncing listener, but they share one debounce state, so taps
    // on two of these buttons in quick succession reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_engagement, "field 'ivAddEngagement' and method 'onViewClicked'");
    target.ivAddEngagement = Utils.castView(view, R.id.iv_add_engagement, "field 'ivAddEngagement'", ImageView.class);
    view_iv_add_engagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_add_love, "field 'ivAddLove' and method 'onViewClicked'");
    target.ivAddLove = Utils.castView(view, R.id.iv_add_love, "field 'ivAddLove'", ImageView.class);
    view_iv_add_love = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields get a typed lookup and no listener; if tv_engagement is not a TextView
    // in the layout, the lookup throws here.
    target.tvEngagement = Utils.findRequiredViewAsType(source, R.id.tv_engagement, "field 'tvEngagement'", TextView.class);
    target.tvEngagementData = Utils.findRequiredViewAsType(source, R.id.tv_engagement_data, "field 'tvEngagementData'", TextView.class);
    target.tvKiss = Utils.findRequiredViewAsType(source, R.id.tv_kiss, "field 'tvKiss'", TextView.class);
    target.tvKissDate = Utils.findRequiredViewAsType(source, R.id.tv_kiss_date, "field 'tvKissDate'", TextView.class);
    target.tvLove = Utils.findRequiredViewAsType(source, R.id.tv_love, "field 'tvLove'", TextView.class);
    target.tvLoveDate = Utils.findRequiredViewAsType(source, R.id.tv_love_date, "field 'tvLoveDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_sort, "field 'ivSort' and method 'onViewClicked'");
    target.ivSort = Utils.castView(view, R.id.iv_sort, "field 'ivSort'", ImageView.class);
    view_iv_sort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout must declare me_header and his_header as CircularImageView to satisfy this cast.
    target.meHeader = Utils.findRequiredViewAsType(source, R.id.me_header, "field 'meHeader'", CircularImageView.class);
    target.tvStr1 = Utils.findRequiredViewAsType(source, R.id.tv_str1, "field 'tvStr1'", TextView.class);
    target.hisHeader = Utils.findRequiredViewAsType(source, R.id.his_header, "field 'hisHeader'", CircularImageView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvStr2 = Utils.findRequiredViewAsType(source, R.id.tv_str2, "field 'tvStr2'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    // Both lists and the refresh container are only bound here; this class sets no adapter, layout
    // manager or refresh listener on them.
    target.mHeaderRecycler = Utils.findRequiredViewAsType(source, R.id.mHeaderRecycler, "field 'mHeaderRecycler'", RecyclerView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.mRecycler, "field 'mRecycler'", RecyclerView.class);
    target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
    // The floating button is found once, cast to DragFloatActionButton for the field, kept in
    // view_floating, and given the same debounced route to onViewClicked.
    view = Utils.findRequiredView(source, R.id.floating, "field 'floating' and method 'onViewClicked'");
    target.floating = Utils.castView(view, R.id.floating, "field 'floating'", DragFloatActionButton.class);
    view_floating = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.mTitle, "field 'mTitle'", TextView.class);
    // iv_back is only a click target: the view is kept for unbind, but no activity field is set.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view_iv_back = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemorialActivity target = this.target;
    // Guards against a double unbind, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Exactly the 23 fields set by the constructor are nulled, so the activity no longer holds the
    // layout's views after unbind.
    target.ivAddSecond = null;
    target.ivAddEngagement = null;
    target.ivAddLove = null;
    target.tvEngagement = null;
    target.tvEngagementData = null;
    target.tvKiss = null;
    target.tvKissDate = null;
    target.tvLove = null;
    target.tvLoveDate = null;
    target.ivSort = null;
    target.meHeader = null;
    target.tvStr1 = null;
    target.hisHeader = null;
    target.tvDay = null;
    target.tvStr2 = null;
    target.tvTime = null;
    target.tvWeek = null;
    target.mHeaderRecycler = null;
    target.mRecycler = null;
    target.mSwipeRefresh = null;
    target.floating = null;
    target.layoutNormal = null;
    target.mTitle = null;

    // Each listener is removed before its reference is dropped, so these views stop holding
    // listener objects that capture the activity.
    view_iv_add_second.setOnClickListener(null);
    view_iv_add_second = null;
    view_iv_add_engagement.setOnClickListener(null);
    view_iv_add_engagement = null;
    view_iv_add_love.setOnClickListener(null);
    view_iv_add_love = null;
    view_iv_sort.setOnClickListener(null);
    view_iv_sort = null;
    view_floating.setOnClickListener(null);
    view_floating = null;
    view_iv_back.setOnClickListener(null);
    view_iv_back = null;
  }
}
