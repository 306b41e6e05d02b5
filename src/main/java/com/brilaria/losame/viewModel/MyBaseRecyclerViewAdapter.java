/*
 * A generic RecyclerView adapter that keeps a list of DATA items and leaves the item layout and
 * per-row binding to subclasses. onCreateViewHolder inflates getLayoutId() and tags the holder
 * with its view type. Each bind restores viewType from that tag, then calls initItemView followed
 * by bindView. The list-changing methods edit the list first and then send the matching notify
 * call, so getItemCount reflects the edited list when RecyclerView reacts.
 */
package com.brilaria.losame.viewModel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.brilaria.losame.utils.GsonUtils;
import com.brilaria.losame.utils.xLog;

import java.util.ArrayList;
import java.util.List;

public abstract class MyBaseRecyclerViewAdapter<DATA> extends RecyclerView.Adapter<MyBaseViewHolder> {
    private static final String TAG = MyBaseRecyclerViewAdapter.class.getSimpleName();
    /**
     * Backing items. The first constructor accepts a null list: getItemCount tolerates null, but
     * the editing methods dereference it.
     */
    protected List<DATA> list;
    /**
     * Only stored by this class; invoking it is left to subclasses.
     */
    protected OnItemClickListener onItemClickListener;
    public Context context;
    /**
     * Root of the most recently inflated item, returned by getView.
     */
    private View view;
    /**
     * Parent from the latest onCreateViewHolder, cast on the assumption that the adapter's parent
     * is a RecyclerView.
     */
    protected RecyclerView recyclerView;
    /**
     * Type of the holder being created or bound, so subclasses can branch on it inside
     * initItemView and bindView.
     */
    protected int viewType;

    public MyBaseRecyclerViewAdapter(Context context, List<DATA> list) {
        this.context = context;
        this.list = list;
    }

    public MyBaseRecyclerViewAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }


    @Override
    public MyBaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.viewType = viewType;
        recyclerView = (RecyclerView) viewGroup;
        view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(getLayoutId(), viewGroup, false);
        MyBaseViewHolder myBaseViewHolder = new MyBaseViewHolder(view);
        // Storing the type on the holder lets the bind methods recover it, because a recycled
        // holder may be bound after holders of other types were created.
        myBaseViewHolder.setTag(viewType);
        return myBaseViewHolder;
    }


    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position, List<Object> payloads) {
        // Payloads are only logged. Binding then goes through the full two-argument path, which
        // calls initItemView a second time.
        viewType = (int) holder.getTag();
        //初始化itemView,如findViewById,可以只设置唯一值的值,而不做监听,命名和setUI与bindView统一
        initItemView(holder);
        xLog.i(TAG, "222更新后的数据--->>>" + GsonUtils.listToJson(payloads));
        onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(MyBaseViewHolder holder, int position) {
        xLog.i(TAG, "333更新后的数据--->>>");
        viewType = (int) holder.getTag();
        //初始化itemView,如findViewById,可以只设置唯一值的值,而不做监听,命名和setUI与bindView统一
        initItemView(holder);
        //轻量级UI显示,eg:textView.setText .并给控件添加监听
        bindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * @return the item layout id
     */
    public abstract int getLayoutId();

    /**
     * 初始化itemView,如findViewById,可以只设置唯一值的值,而不做监听,命名和setUI与bindView统一
     *
     * @param holder 加载Item 的容器
     */
    public abstract void initItemView(MyBaseViewHolder holder);

    /**
     * 轻量级UI显示,eg:textView.setText .并给控件添加监听
     *
     * @param holder   加载Item 的容器
     * @param position 当前item的position
     */

    public abstract void bindView(MyBaseViewHolder holder, int position);

    public void updateItem(List<Object> payloads, int position) {
    }


    /**
     * Null until the first onCreateViewHolder; afterwards it holds only the newest inflated row,
     * not the row at any given position.
     */
    public View getView() {
        return view;
    }

    /**
     * set listview datas
     */
    public void setData(List<DATA> datas) {
        // Copying first keeps the input intact when datas is this adapter's own list, which the
        // clear below would otherwise empty. datas must not be null.
        List<DATA> lists = new ArrayList<>();
        lists.addAll(datas);
        if (list != null && list.size() > 0) {
            list.clear();
        }
        addManyItem(0, lists);
        // The rows cleared above and those past the old end were never told to the list.
        notifyDataSetChanged();
    }

    public void setDataAndNotifyDataSetChanged(List<DATA> datas) {
        // Adopts the caller's list by reference, so later changes to that list change the
        // adapter's rows without any notification.
        this.list = datas;
        this.notifyDataSetChanged();
    }

    public void setDataAndNotifyDataSetChanged1(List<DATA> datas) {
        // Refills the existing list in place, so list must not be null here.
        if (list.size() > 0) {
            list.clear();
        }
        list.addAll(datas);
        this.notifyDataSetChanged();
    }

    /**
     * remove listview item
     */
    public void deleteItem(int position) {
        // Positions at or past the end are ignored.
        if (position < list.size()) {
            list.remove(position);
            this.notifyItemRemoved(position);
            // Rebinds every remaining row so positions bound earlier match the shifted list. For
            // example, removing index 2 of 5 rebinds rows 0 to 3.
            this.notifyItemRangeChanged(0, list.size());
        }
    }

    /**
     * delete more item
     */
    public void deleteManyItem(int position, int itemCount) {
        // Removes the range [position, position + itemCount) through a subList view. An
        // out-of-range bound throws IndexOutOfBoundsException before any notification.
        list.subList(position, position + itemCount).clear();
        this.notifyItemRangeRemoved(position, itemCount);
    }

    /**
     * insert one item and refresh it
     */
    public void refreshManyItem(int position, List<DATA> data, DATA newData) {
        // Inserts newData and announces a single inserted row at position.
        list.add(position, newData);
        this.notifyItemInserted(position);
    }

    public void deleteAllItem() {
        // Size is read before clearing so the removal notice covers every old row.
        int size = list.size();
        list.clear();
        notifyItemRangeRemoved(0, size);
    }

    /**
     * add one listview item
     *
     * @param position add position
     * @param date     data
     */
    public void addItem(int position, DATA date) {
        list.add(position, date);
        this.notifyItemInserted(position);
        // Rebinds the inserted row and every row shifted after it. For example, inserting at 1
        // into 4 items gives size 5 and a changed range of 4 rows starting at 1.
        this.notifyItemRangeChanged(position, list.size() - position);
    }

    /**
     * add many listview items
     *
     * @param position add position
     * @param data     data
     */
    public void addManyItem(int position, List<DATA> data) {
        list.addAll(position, data);
        // Announces data.size() rows starting at position, matching what addAll inserted.
        this.notifyItemRangeInserted(position, data.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * item click listener
     */
    public interface OnItemClickListener {
        /**
         * item click event
         *
         * @param position item position
         */
        void onItemClick(int position);
    }
}
