/*
 * Selection is held as one set of photo ids shared by all dates, so the group box, the grid boxes
 * and the activity's row flags all read and write the same state. The group view derives its box
 * from that set. getChildView first applies the activity's row flags to the set and then draws a
 * four-column grid. Both box handlers report each changed photo through CheckInterface before a
 * full notifyDataSetChanged redraws every row. A date's photos come from the children map by group
 * id when present, otherwise from the group itself.
 */
package com.brilaria.losame.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brilaria.losame.R;
import com.brilaria.losame.bean.GoodsInfo;
import com.brilaria.losame.bean.PictureDetailBean;
import com.brilaria.losame.bean.StoreInfo;
import com.brilaria.losame.ui.activity.PhotoLookOverActivity;
import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.SpfUtils;
import com.brilaria.losame.utils.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * An album's photos grouped by date: each group row shows the date (and, in batch management, a box
 * that selects the whole date), its child a grid of the date's photos. A tap on a photo opens it
 * full screen, or in batch management selects it.
 */
public class PictureSelectAdapter extends BaseExpandableListAdapter {
    private final Context context;
    /**
     * Starts empty rather than null so counting works before any data arrives; setData may still
     * replace it with null, which getGroupCount tolerates.
     */
    private List<StoreInfo> groups = new ArrayList<>();
    /**
     * Null unless the three-argument constructor is used; an entry keyed by a group's id overrides
     * that group's own goods list.
     */
    private Map<String, List<GoodsInfo>> children;
    /**
     * Ids of selected photos across every date; setData clears it, while setAddData keeps it.
     */
    private final Set<Integer> selected = new HashSet<>();
    /**
     * isChoosed value seen at each row's last draw, so getChildView can tell a row that has just
     * been unchosen from one that was never chosen.
     */
    private final Map<GoodsInfo, Boolean> lastChoosed = new HashMap<>();
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEditorListener groupEditorListener;

    /**
     * Leaves children null, so every date's photos come from its own getGoodsInfoData.
     */
    public PictureSelectAdapter(Context context) {
        this.context = context;
    }

    public PictureSelectAdapter(List<StoreInfo> groups, Map<String, List<GoodsInfo>> children, Context context) {
        this.context = context;
        this.groups = groups;
        this.children = children;
    }

    /**
     * Replaces the dates and drops any selection before redrawing.
     */
    public void setData(List<StoreInfo> groups, int count) {
        this.groups = groups;
        selected.clear();
        notifyDataSetChanged();
    }

    /**
     * Replaces the dates but keeps selected ids, so photos already picked stay checked when the
     * same ids appear in the new list.
     */
    public void setAddData(List<StoreInfo> groups, int count) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    /**
     * Looks a date's rows up in children by the group's id and falls back to the group's own list
     * when the map is absent or has no entry.
     */
    private List<GoodsInfo> goods(int groupPosition) {
        StoreInfo group = groups.get(groupPosition);
        if (children != null && children.get(group.getId()) != null) {
            return children.get(group.getId());
        }
        return group.getGoodsInfoData();
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /** A date holds one grid of its photos. */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Because the count is at most 1, the childPosition passed to getChild and getChildView is
        // 0, and only the first GoodsInfo of a date is drawn.
        return goods(groupPosition).isEmpty() ? 0 : 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return goods(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Ids are plain positions that shift when the data changes, so they are declared unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new row is inflated on each call, without reusing convertView, so the click handler
        // below captures this call's group and photo list.
        View view = LayoutInflater.from(context).inflate(R.layout.item_picture_select_group, parent, false);
        StoreInfo group = groups.get(groupPosition);
        ((TextView) view.findViewById(R.id.tv_group_date)).setText(group.getName());
        CheckBox box = view.findViewById(R.id.cb_group_select);
        box.setVisibility(group.isSelectCancel() ? View.VISIBLE : View.GONE);
        // The box follows the first GoodsInfo's photos, the only ones drawn in the grid; an empty
        // date gives an empty list.
        List<PictureDetailBean.DataBean.PhotosBean> photos = goods(groupPosition).isEmpty()
                ? new ArrayList<>() : goods(groupPosition).get(0).getInfoList();
        // Checked only when there is at least one photo and every id is in selected: for ids 5, 6
        // and 7 with {5, 7} selected the box stays unchecked, and an empty date is never checked.
        boolean all = !photos.isEmpty();
        for (PictureDetailBean.DataBean.PhotosBean photo : photos) {
            all &= selected.contains(photo.id);
        }
        box.setChecked(all);
        box.setOnClickListener(v -> {
            // The CheckBox has already flipped itself when the click arrives, so isChecked is the
            // new state.
            boolean checked = box.isChecked();
            group.setChoosed(checked);
            for (int i = 0; i < photos.size(); i++) {
                // Only photos whose state differs are toggled, so the interface hears exactly the
                // changes: checking a date of 5, 6 and 7 with {5, 7} selected reports just photo 6
                // at grid position 1.
                if (selected.contains(photos.get(i).id) != checked) {
                    toggle(groupPosition, i, photos.get(i).id, checked);
                }
            }
            if (checkInterface != null) {
                checkInterface.checkGroup(groupPosition, checked);
            }
            // Redraws all rows so the grid boxes show the new set.
            notifyDataSetChanged();
        });
        return view;
    }

    /**
     * Changes one photo's selection in the shared set, then reports the photo's grid position
     * within its date.
     */
    private void toggle(int groupPosition, int gridPosition, int photoId, boolean checked) {
        if (checked) {
            selected.add(photoId);
        } else {
            selected.remove(photoId);
        }
        if (checkInterface != null) {
            checkInterface.checkChildGrid(groupPosition, gridPosition, checked);
        }
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        GoodsInfo goodsInfo = goods(groupPosition).get(childPosition);
        List<PictureDetailBean.DataBean.PhotosBean> photos = goodsInfo.getInfoList();
        // the activity's "select all" and the end of batch management reach the grid through the row
        Boolean before = lastChoosed.put(goodsInfo, goodsInfo.isChoosed());
        // Applies the row flags. Outside batch management the date's ids are dropped. In batch
        // management a chosen row adds all of them, and a row that was chosen at the last draw but
        // no longer is removes them all. A row that stays unchosen is left alone, so single taps
        // survive redraws; a row that stays chosen re-adds the whole date on every redraw.
        if (goodsInfo.isChoosed() || !goodsInfo.isSelectCancel() || Boolean.TRUE.equals(before)) {
            for (PictureDetailBean.DataBean.PhotosBean photo : photos) {
                if (goodsInfo.isChoosed() && goodsInfo.isSelectCancel()) {
                    selected.add(photo.id);
                } else {
                    selected.remove(photo.id);
                }
            }
        }
        // A new GridView per call whose onMeasure allows a very large height, so it measures all
        // its rows instead of scrolling inside the list; the value is shifted right by two because
        // a MeasureSpec keeps its mode in the top two bits.
        GridView grid = new GridView(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
            }
        };
        grid.setNumColumns(4);
        // Read once per grid and used only when opening the viewer, where it prefixes each photo
        // url.
        String domain = SpfUtils.getString("upload_domain");
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                // Photo ids double as item ids.
                return photos.get(position).id;
            }

            @Override
            public View getView(int position, View convert, ViewGroup gridParent) {
                View item = LayoutInflater.from(context).inflate(R.layout.item_picture_select_grid, gridParent, false);
                PictureDetailBean.DataBean.PhotosBean photo = photos.get(position);
                // Shows the thumbnail, or the full url when the thumbnail is null or empty.
                Tools.loadImage(context, (photo.thumb == null || photo.thumb.isEmpty() ? photo.url : photo.thumb),
                        (ImageView) item.findViewById(R.id.iv_picture));
                ((TextView) item.findViewById(R.id.tv_video_duration)).setText(photo.type == 2 ? "视频" : "");
                CheckBox box = item.findViewById(R.id.cb_picture_select);
                // Boxes appear only in batch management, and their checked state comes from
                // selected rather than from any view state.
                box.setVisibility(goodsInfo.isSelectCancel() ? View.VISIBLE : View.GONE);
                box.setChecked(selected.contains(photo.id));
                item.setOnClickListener(v -> {
                    // In batch management a tap flips this photo in the set and redraws
                    // everything, which also refreshes the date's group box; otherwise it opens
                    // the viewer at this photo.
                    if (goodsInfo.isSelectCancel()) {
                        toggle(groupPosition, position, photo.id, !selected.contains(photo.id));
                        notifyDataSetChanged();
                    } else {
                        open(photos, position, goodsInfo.getPhotoId(), domain);
                    }
                });
                return item;
            }
        });
        return grid;
    }

    /** Opens the date's photos full screen at the tapped one. */
    private void open(List<PictureDetailBean.DataBean.PhotosBean> photos, int position, String photoId, String domain) {
        // Each url is the stored upload domain followed by the photo's url; the photo list also
        // travels as JSON, together with the tapped index and the row's photo id.
        ArrayList<String> urls = new ArrayList<>();
        for (PictureDetailBean.DataBean.PhotosBean photo : photos) {
            urls.add(domain + photo.url);
        }
        Intent intent = new Intent(context, PhotoLookOverActivity.class);
        intent.putStringArrayListExtra("pictureList", urls);
        intent.putExtra("pictureInfo", GsonUtils.listToJson(photos));
        intent.putExtra("picturePos", position);
        intent.putExtra("photoId", photoId);
        context.startActivity(intent);
    }

    /**
     * This adapter calls checkGroup once per group-box click, after checkChildGrid has run for
     * every photo that changed.
     */
    public interface CheckInterface {
        void checkGroup(int groupPosition, boolean isChecked);

        void checkChild(int groupPosition, int childPosition, boolean isChecked);

        void checkChildGrid(int groupPosition, int gridPosition, boolean isChecked);
    }

    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void doUpdate(int groupPosition, int childPosition, View showCountView, boolean isChecked);

        void childDelete(int groupPosition, int childPosition);
    }

    public interface GroupEditorListener {
        void groupEditor(int groupPosition);
    }
}
