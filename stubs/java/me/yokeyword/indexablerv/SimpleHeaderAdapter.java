/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.SimpleHeaderAdapter: a header group
 * whose rows look and bind like the IndexableAdapter's entity rows. A tap on one goes to the
 * adapter's OnItemContentClickListener with originalPosition -1.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class SimpleHeaderAdapter<T extends IndexableEntity> extends IndexableHeaderAdapter<T> {

    private final IndexableAdapter<T> adapter;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
        this.adapter = adapter;
    }

    @Override
    public int getItemViewType() {
        return EntityWrapper.TYPE_CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return adapter.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        adapter.onBindContentViewHolder(holder, entity);
    }

    @Override
    void onItemClick(View v, int position, T entity) {
        adapter.onItemContentClick(v, -1, position, entity);
    }
}
