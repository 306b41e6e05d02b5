// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): one row of the indexed list, a title or an item.
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {
    public static final int TYPE_TITLE = Integer.MAX_VALUE;
    public static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    String index;
    String indexTitle;
    String pinyin;
    T data;
    int originalIndex = -1;
    int itemType = TYPE_CONTENT;
    SimpleHeaderAdapter<?> header;

    public String getIndex() {
        return index;
    }

    public String getIndexTitle() {
        return indexTitle;
    }

    public String getPinyin() {
        return pinyin;
    }

    public T getData() {
        return data;
    }

    public int getOriginalIndex() {
        return originalIndex;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isTitle() {
        return itemType == TYPE_TITLE;
    }
}
