// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): a RecyclerView of items grouped under pinyin index letters, with an index bar, a letter overlay and a sticky title.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

@SuppressWarnings({"unchecked", "rawtypes"})
public class IndexableLayout extends FrameLayout {
    public static final int MODE_FAST = 0;
    public static final int MODE_ALL_LETTERS = 1;
    public static final int MODE_NONE = 2;

    private final RecyclerView recycler;
    private final LinearLayout indexBar;
    private final TextView overlay;
    private final FrameLayout stickyBox;
    private RecyclerView.ViewHolder stickyHolder;
    private IndexableAdapter adapter;
    private final List<SimpleHeaderAdapter<?>> headers = new ArrayList<>();
    private final List<EntityWrapper> rows = new ArrayList<>();
    private final Map<String, Integer> indexPositions = new LinkedHashMap<>();
    private int compareMode = MODE_FAST;
    private boolean stickyEnable = true;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        recycler = new RecyclerView(context);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.setAdapter(new RowAdapter());
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                updateSticky();
            }
        });
        addView(recycler, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        stickyBox = new FrameLayout(context);
        stickyBox.setVisibility(GONE);
        addView(stickyBox, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        indexBar = new LinearLayout(context);
        indexBar.setOrientation(LinearLayout.VERTICAL);
        indexBar.setGravity(Gravity.CENTER);
        indexBar.setOnTouchListener((v, e) -> onIndexTouch(e));
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        overlay = new TextView(context);
        overlay.setTextColor(Color.WHITE);
        overlay.setTextSize(36);
        overlay.setGravity(Gravity.CENTER);
        overlay.setVisibility(GONE);
        setOverlayColor(0xAA000000);
        addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layoutManager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return position < rows.size() && rows.get(position).isTitle() ? grid.getSpanCount() : 1;
                }
            });
        }
        recycler.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        if (this.adapter != null) this.adapter.layout = null;
        this.adapter = adapter;
        if (adapter != null) adapter.layout = this;
        if (stickyHolder != null) {
            stickyBox.removeAllViews();
            stickyHolder = null;
        }
        rebuild();
    }

    public <T extends IndexableEntity> void addHeaderAdapter(SimpleHeaderAdapter<T> header) {
        header.layout = this;
        headers.add(header);
        rebuild();
    }

    public void setCompareMode(int mode) {
        compareMode = mode;
        rebuild();
    }

    public void setStickyEnable(boolean enable) {
        stickyEnable = enable;
        updateSticky();
    }

    public void setOverlayStyle_Center() {
        setOverlayColor(0xAA000000);
    }

    public void setOverlayStyle_MaterialDesign(int colorRes) {
        // Only the fill colour of the centred oval changes in this stub, while the library's
        // material-design style draws a separate bubble beside the index bar instead of the
        // centred box.
        setOverlayColor(getResources().getColor(colorRes));
    }

    private void setOverlayColor(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.OVAL);
        bg.setColor(color);
        overlay.setBackground(bg);
    }

    private static String letterOf(String pinyin) {
        char c = pinyin == null || pinyin.isEmpty() ? '#' : Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /** Re-indexes the adapter's items and the headers, then redraws. */
    void rebuild() {
        rows.clear();
        indexPositions.clear();
        List<EntityWrapper> indexed = new ArrayList<>();
        if (adapter != null) {
            for (SimpleHeaderAdapter<?> h : headers) {
                if (h.indexTitle != null) rows.add(title(h.index, h.indexTitle));
                indexPositions.put(h.index, rows.size() - (h.indexTitle != null ? 1 : 0));
                for (int i = 0; i < h.datas.size(); i++) {
                    EntityWrapper w = new EntityWrapper();
                    w.data = h.datas.get(i);
                    w.index = h.index;
                    w.indexTitle = h.indexTitle;
                    w.originalIndex = i;
                    w.header = h;
                    rows.add(w);
                }
            }
            // '#' sorts after the letters.
            TreeMap<String, List<EntityWrapper>> groups = new TreeMap<>((a, b) ->
                    a.equals(b) ? 0 : "#".equals(a) ? 1 : "#".equals(b) ? -1 : a.compareTo(b));
            List<? extends IndexableEntity> items = adapter.getItems();
            for (int i = 0; i < items.size(); i++) {
                IndexableEntity item = items.get(i);
                String field = item.getFieldIndexBy();
                String pinyin = field == null ? "" : Pinyin.toPinyin(field, "");
                item.setFieldPinyinIndexBy(pinyin);
                EntityWrapper w = new EntityWrapper();
                w.data = item;
                w.pinyin = pinyin;
                w.index = letterOf(pinyin);
                w.indexTitle = w.index;
                w.originalIndex = i;
                groups.computeIfAbsent(w.index, k -> new ArrayList<>()).add(w);
            }
            for (Map.Entry<String, List<EntityWrapper>> g : groups.entrySet()) {
                List<EntityWrapper> list = g.getValue();
                if (compareMode == MODE_ALL_LETTERS) list.sort((a, b) -> a.pinyin.compareTo(b.pinyin));
                else if (compareMode == MODE_FAST) list.sort((a, b) -> Character.compare(
                        a.pinyin.isEmpty() ? ' ' : a.pinyin.charAt(0), b.pinyin.isEmpty() ? ' ' : b.pinyin.charAt(0)));
                EntityWrapper t = title(g.getKey(), g.getKey());
                indexPositions.put(g.getKey(), rows.size());
                rows.add(t);
                indexed.add(t);
                rows.addAll(list);
                indexed.addAll(list);
            }
        }
        fillIndexBar();
        RecyclerView.Adapter a = recycler.getAdapter();
        if (a != null) a.notifyDataSetChanged();
        post(this::updateSticky);
        // In this stub the index is built on the calling thread, and the pending callback runs
        // before rebuild returns. The library builds the index on a background thread and reports
        // the result on the main thread later.
        if (adapter != null && adapter.pendingCallback != null) {
            IndexableAdapter.IndexCallback cb = adapter.pendingCallback;
            adapter.pendingCallback = null;
            cb.onFinished(indexed);
        }
    }

    private static EntityWrapper title(String index, String indexTitle) {
        EntityWrapper t = new EntityWrapper();
        t.index = index;
        t.indexTitle = indexTitle;
        t.itemType = EntityWrapper.TYPE_TITLE;
        return t;
    }

    private void fillIndexBar() {
        indexBar.removeAllViews();
        for (String index : indexPositions.keySet()) {
            TextView t = new TextView(getContext());
            t.setText(index);
            t.setTextSize(11);
            t.setTextColor(0xFF666666);
            t.setGravity(Gravity.CENTER);
            indexBar.addView(t);
        }
    }

    private boolean onIndexTouch(MotionEvent e) {
        int n = indexBar.getChildCount();
        if (n == 0) return false;
        if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            overlay.setVisibility(GONE);
            return true;
        }
        // Letters sit centred in the bar; find the one under the finger.
        View first = indexBar.getChildAt(0);
        int top = first.getTop();
        int h = Math.max(1, first.getHeight());
        int i = Math.max(0, Math.min(n - 1, (int) ((e.getY() - top) / h)));
        String index = ((TextView) indexBar.getChildAt(i)).getText().toString();
        overlay.setText(index);
        overlay.setVisibility(VISIBLE);
        Integer pos = indexPositions.get(index);
        if (pos != null) {
            RecyclerView.LayoutManager lm = recycler.getLayoutManager();
            if (lm instanceof LinearLayoutManager) ((LinearLayoutManager) lm).scrollToPositionWithOffset(pos, 0);
            else recycler.scrollToPosition(pos);
        }
        return true;
    }

    // The sticky title here is only rebound to the first visible row's title and shown or hidden.
    // The library also slides it up as the next group's title scrolls into it.
    private void updateSticky() {
        RecyclerView.LayoutManager lm = recycler.getLayoutManager();
        int first = lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : -1;
        if (!stickyEnable || adapter == null || first < 0 || first >= rows.size()) {
            stickyBox.setVisibility(GONE);
            return;
        }
        String title = rows.get(first).indexTitle;
        if (title == null) {
            stickyBox.setVisibility(GONE);
            return;
        }
        if (stickyHolder == null) {
            stickyHolder = adapter.onCreateTitleViewHolder(stickyBox);
            stickyBox.addView(stickyHolder.itemView);
        }
        adapter.onBindTitleViewHolder(stickyHolder, title);
        stickyBox.setVisibility(VISIBLE);
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return adapter == null ? 0 : rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).itemType;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return viewType == EntityWrapper.TYPE_TITLE ? adapter.onCreateTitleViewHolder(parent)
                    : adapter.onCreateContentViewHolder(parent);
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            final EntityWrapper row = rows.get(position);
            if (row.isTitle()) {
                adapter.onBindTitleViewHolder(holder, row.indexTitle);
                holder.itemView.setOnClickListener(v -> {
                    if (adapter.titleClickListener != null) {
                        adapter.titleClickListener.onItemClick(v, holder.getAdapterPosition(), row.indexTitle);
                    }
                });
            } else {
                adapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
                holder.itemView.setOnClickListener(v -> {
                    // Header items report originalPosition -1.
                    if (adapter.contentClickListener != null) {
                        adapter.contentClickListener.onItemClick(v, row.header != null ? -1 : row.originalIndex,
                                holder.getAdapterPosition(), row.data);
                    }
                });
            }
        }
    }
}
