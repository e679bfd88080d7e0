/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableAdapter: the entities of
 * an IndexableLayout. setDatas hands them to the layout, which groups them under their index
 * letters; subclasses create and bind the title rows and the entity rows.
 */
package me.yokeyword.indexablerv;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class IndexableAdapter<T extends IndexableEntity> {

    public interface IndexCallback<T> {
        /** The rows as listed: titles and entities, in order. */
        void onFinished(List<EntityWrapper<T>> datas);
    }

    public interface OnItemContentClickListener<T> {
        /**
         * originalPosition is the entity's place in the list given to setDatas (-1 for a header
         * row), currentPosition its row in the whole list.
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }

    private List<T> datas;
    private IndexCallback<T> callback;
    private OnItemContentClickListener<T> contentClickListener;
    private IndexableLayout layout;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void setDatas(List<T> datas) {
        setDatas(datas, null);
    }

    /**
     * The callback hears the grouped rows once the layout has them.
     */
    public void setDatas(List<T> datas, IndexCallback<T> callback) {
        this.datas = datas;
        this.callback = callback;
        notifyDataSetChanged();
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        this.contentClickListener = listener;
    }

    /** Groups and shows the entities again, after the list given to setDatas has changed. */
    public void notifyDataSetChanged() {
        if (layout != null) {
            layout.onDatasChanged();
        }
    }

    void attach(IndexableLayout layout) {
        this.layout = layout;
    }

    List<T> getDatas() {
        return datas;
    }

    void onFinished(List<EntityWrapper<T>> rows) {
        if (callback != null) {
            callback.onFinished(rows);
        }
    }

    void onItemContentClick(View v, int originalPosition, int currentPosition, T entity) {
        if (contentClickListener != null) {
            contentClickListener.onItemClick(v, originalPosition, currentPosition, entity);
        }
    }
}
