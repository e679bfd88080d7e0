/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableHeaderAdapter: a group of
 * rows shown above the indexed entities, under its own title (indexTitle) and side-bar entry
 * (index). Subclasses create and bind the rows; getItemViewType tells their view type apart from
 * the other groups'.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class IndexableHeaderAdapter<T> {

    private final String index;
    private final String indexTitle;
    private final List<T> datas;
    private IndexableLayout layout;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        this.index = index;
        this.indexTitle = indexTitle;
        this.datas = datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Shows the rows again, after the list given to the constructor has changed. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.refresh();
        }
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }

    String getIndex() {
        return index;
    }

    /** The title row (when there is an indexTitle) and one row per entity. */
    List<EntityWrapper<T>> wrappers() {
        List<EntityWrapper<T>> rows = new ArrayList<EntityWrapper<T>>();
        if (indexTitle != null) {
            rows.add(new EntityWrapper<T>(index, indexTitle, null, null, -1, EntityWrapper.TYPE_TITLE, this));
        }
        if (datas != null) {
            for (T data : datas) {
                rows.add(new EntityWrapper<T>(index, indexTitle, null, data, -1, getItemViewType(), this));
            }
        }
        return rows;
    }

    /** A tap on one of this group's rows; position is the row's place in the whole list. */
    void onItemClick(View v, int position, T entity) {
    }
}
