/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.EntityWrapper: one row of an
 * IndexableLayout, either the title of an index group or one entity of it.
 */
package me.yokeyword.indexablerv;

public class EntityWrapper<T> {

    /** View type of a group title row. */
    public static final int TYPE_TITLE = Integer.MAX_VALUE;
    /** View type of an entity row of the IndexableAdapter. */
    public static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;

    private final String index;
    private final String indexTitle;
    private final String pinyin;
    private final T data;
    private final int originalPosition;
    private final int itemType;
    /** The header adapter the row belongs to, or null for the IndexableAdapter's rows. */
    final IndexableHeaderAdapter<T> header;

    EntityWrapper(String index, String indexTitle, String pinyin, T data, int originalPosition, int itemType, IndexableHeaderAdapter<T> header) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.pinyin = pinyin;
        this.data = data;
        this.originalPosition = originalPosition;
        this.itemType = itemType;
        this.header = header;
    }

    /** The index letter (or header index) the row is listed under. */
    public String getIndex() {
        return index;
    }

    /** The text of the group title. */
    public String getIndexTitle() {
        return indexTitle;
    }

    public String getPinyin() {
        return pinyin;
    }

    /** The entity, or null for a title row. */
    public T getData() {
        return data;
    }

    /** The entity's place in the list given to setDatas; -1 for titles and header rows. */
    public int getOriginalPosition() {
        return originalPosition;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isTitle() {
        return itemType == TYPE_TITLE;
    }
}
