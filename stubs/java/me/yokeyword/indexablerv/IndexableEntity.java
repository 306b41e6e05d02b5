// Stand-in for IndexableRecyclerView (me.yokeyword:indexablerecyclerview): an item that is indexed by the pinyin of one of its fields.
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    /** The text (e.g. a name) whose pinyin decides the index letter. */
    String getFieldIndexBy();

    void setFieldIndexBy(String indexField);

    /** Receives the upper-case pinyin of the index field. */
    void setFieldPinyinIndexBy(String pinyin);
}
