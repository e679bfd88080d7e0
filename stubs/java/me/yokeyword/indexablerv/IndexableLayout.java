/*
 * Stand-in for IndexableRecyclerView's me.yokeyword.indexablerv.IndexableLayout. A RecyclerView
 * list with a letter bar on its right: the header groups come first (the one added last on top),
 * then the IndexableAdapter's entities grouped under their index letter (A to Z, then # for the
 * rest), each group under a title row. The letter is the first letter of the pinyin of the
 * entity's getFieldIndexBy text, worked out with ICU's Han-Latin transliterator (android.icu,
 * API 29 and up). Touching the bar scrolls to the group, and with setOverlayStyle_Center the
 * touched letter is shown large in the middle.
 */
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.icu.text.Transliterator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

@SuppressWarnings({"rawtypes", "unchecked"})
public class IndexableLayout extends FrameLayout {

    private static final String OTHER = "#";

    private static Transliterator pinyin;

    private final RecyclerView recyclerView;
    private final IndexBar indexBar;
    private final RowsAdapter rowsAdapter = new RowsAdapter();
    private TextView overlay;

    private IndexableAdapter indexableAdapter;
    private final List<IndexableHeaderAdapter> headerAdapters = new ArrayList<IndexableHeaderAdapter>();
    /** The entity rows, grouped; kept between header changes. */
    private List<EntityWrapper> entityRows = new ArrayList<EntityWrapper>();
    /** All rows shown: header groups, then entity groups. */
    private final List<EntityWrapper> rows = new ArrayList<EntityWrapper>();
    private int compareMode;
    private boolean showAllLetter = true;

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        recyclerView.setAdapter(rowsAdapter);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indexBar = new IndexBar(context);
        addView(indexBar, new LayoutParams(dp(24), LayoutParams.MATCH_PARENT, Gravity.END));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        indexableAdapter = adapter;
        adapter.attach(this);
        onDatasChanged();
    }

    /**
     * 0 orders the entities by their index letter only, keeping their given order inside a letter;
     * any other value also orders them by their whole pinyin inside a letter.
     */
    public void setCompareMode(int mode) {
        compareMode = mode;
        onDatasChanged();
    }

    /** Shows the touched letter large in the middle of the list. */
    public void setOverlayStyle_Center() {
        if (overlay == null) {
            overlay = new TextView(getContext());
            overlay.setGravity(Gravity.CENTER);
            overlay.setTextColor(Color.WHITE);
            overlay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0x99000000);
            bg.setCornerRadius(dp(8));
            overlay.setBackground(bg);
            overlay.setVisibility(GONE);
            addView(overlay, new LayoutParams(dp(72), dp(72), Gravity.CENTER));
        }
    }

    /**
     * The added group is listed above the groups added before it, and its index goes on the bar.
     */
    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.attach(this);
        headerAdapters.add(0, adapter);
        refresh();
    }

    /** true puts A to Z and # on the bar; false only the letters that have entities. */
    public void showAllLetter(boolean show) {
        showAllLetter = show;
        refresh();
    }

    /** Groups the IndexableAdapter's entities again, then shows all rows. */
    void onDatasChanged() {
        if (indexableAdapter == null) {
            return;
        }
        List datas = indexableAdapter.getDatas();
        if (datas == null) {
            return;
        }
        entityRows = group(datas);
        refresh();
        indexableAdapter.onFinished(new ArrayList<EntityWrapper>(entityRows));
    }

    private List<EntityWrapper> group(final List<IndexableEntity> datas) {
        final String[] pinyins = new String[datas.size()];
        List<Integer> order = new ArrayList<Integer>();
        for (int i = 0; i < datas.size(); i++) {
            IndexableEntity entity = datas.get(i);
            pinyins[i] = toPinyin(entity.getFieldIndexBy());
            entity.setFieldPinyinIndexBy(pinyins[i]);
            order.add(i);
        }
        Collections.sort(order, new Comparator<Integer>() {
            @Override
            public int compare(Integer a, Integer b) {
                int byLetter = letterRank(indexOf(pinyins[a])) - letterRank(indexOf(pinyins[b]));
                if (byLetter != 0 || compareMode == 0) {
                    return byLetter;
                }
                return pinyins[a].compareTo(pinyins[b]);
            }
        });
        List<EntityWrapper> grouped = new ArrayList<EntityWrapper>();
        String current = null;
        for (Integer i : order) {
            String index = indexOf(pinyins[i]);
            if (!index.equals(current)) {
                current = index;
                grouped.add(new EntityWrapper(index, index, null, null, -1, EntityWrapper.TYPE_TITLE, null));
            }
            grouped.add(new EntityWrapper(index, index, pinyins[i], datas.get(i), i, EntityWrapper.TYPE_CONTENT, null));
        }
        return grouped;
    }

    /** Lower-case pinyin without spaces; characters that are not Chinese are kept as they are. */
    private static String toPinyin(String text) {
        if (text == null) {
            return "";
        }
        if (pinyin == null) {
            pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return pinyin.transliterate(text.trim()).replace(" ", "").toLowerCase(Locale.US);
    }

    private static String indexOf(String pinyin) {
        if (pinyin.length() > 0) {
            char first = Character.toUpperCase(pinyin.charAt(0));
            if (first >= 'A' && first <= 'Z') {
                return String.valueOf(first);
            }
        }
        return OTHER;
    }

    private static int letterRank(String index) {
        return OTHER.equals(index) ? 26 : index.charAt(0) - 'A';
    }

    /** Rebuilds the shown rows and the bar from the header groups and the grouped entities. */
    void refresh() {
        rows.clear();
        List<String> letters = new ArrayList<String>();
        for (IndexableHeaderAdapter header : headerAdapters) {
            rows.addAll(header.wrappers());
            if (header.getIndex() != null && !letters.contains(header.getIndex())) {
                letters.add(header.getIndex());
            }
        }
        rows.addAll(entityRows);
        if (showAllLetter) {
            for (char c = 'A'; c <= 'Z'; c++) {
                letters.add(String.valueOf(c));
            }
            letters.add(OTHER);
        } else {
            for (EntityWrapper row : entityRows) {
                if (row.isTitle()) {
                    letters.add(row.getIndex());
                }
            }
        }
        indexBar.setLetters(letters);
        rowsAdapter.notifyDataSetChanged();
    }

    /** Scrolls to the first row listed under the index; false when there is none. */
    private boolean scrollToIndex(String index) {
        for (int i = 0; i < rows.size(); i++) {
            if (index.equals(rows.get(i).getIndex())) {
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    recyclerView.scrollToPosition(i);
                }
                return true;
            }
        }
        return false;
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private class RowsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return rows.size();
        }

        @Override
        public int getItemViewType(int position) {
            return rows.get(position).getItemType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == EntityWrapper.TYPE_TITLE) {
                return indexableAdapter.onCreateTitleViewHolder(parent);
            } else if (viewType == EntityWrapper.TYPE_CONTENT) {
                holder = indexableAdapter.onCreateContentViewHolder(parent);
            } else {
                holder = headerOfType(viewType).onCreateContentViewHolder(parent);
            }
            // Set here, so a listener the adapter sets while binding takes over.
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    EntityWrapper row = rows.get(position);
                    if (row.header != null) {
                        row.header.onItemClick(v, position, row.getData());
                    } else {
                        indexableAdapter.onItemContentClick(v, row.getOriginalPosition(), position, (IndexableEntity) row.getData());
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EntityWrapper row = rows.get(position);
            if (row.isTitle()) {
                indexableAdapter.onBindTitleViewHolder(holder, row.getIndexTitle());
            } else if (row.header != null) {
                row.header.onBindContentViewHolder(holder, row.getData());
            } else {
                indexableAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.getData());
            }
        }

        private IndexableHeaderAdapter headerOfType(int viewType) {
            for (IndexableHeaderAdapter header : headerAdapters) {
                if (header.getItemViewType() == viewType) {
                    return header;
                }
            }
            throw new IllegalStateException("no header adapter of view type " + viewType);
        }
    }

    /** The letter bar: the indexes top to bottom, each in a cell of at most 16dp. */
    private class IndexBar extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private List<String> letters = new ArrayList<String>();
        private int touched = -1;

        IndexBar(Context context) {
            super(context);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        }

        void setLetters(List<String> letters) {
            this.letters = letters;
            invalidate();
        }

        private float cellHeight() {
            return letters.isEmpty() ? 0 : Math.min(dp(16), (float) getHeight() / letters.size());
        }

        private float top() {
            return (getHeight() - cellHeight() * letters.size()) / 2;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float cell = cellHeight();
            float top = top();
            for (int i = 0; i < letters.size(); i++) {
                String letter = letters.get(i);
                // Header indexes may be words; the bar shows their first character.
                String shown = letter.length() > 1 ? letter.substring(0, 1) : letter;
                paint.setColor(i == touched ? 0xFF2A9DF4 : 0xFF666666);
                float baseline = top + cell * i + cell / 2 - (paint.descent() + paint.ascent()) / 2;
                canvas.drawText(shown, getWidth() / 2f, baseline, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float cell = cellHeight();
            if (cell <= 0) {
                return false;
            }
            int i = (int) ((event.getY() - top()) / cell);
            i = Math.max(0, Math.min(letters.size() - 1, i));
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (i != touched) {
                        touched = i;
                        String letter = letters.get(i);
                        scrollToIndex(letter);
                        if (overlay != null) {
                            overlay.setText(letter);
                            overlay.setVisibility(VISIBLE);
                        }
                        invalidate();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    touched = -1;
                    if (overlay != null) {
                        overlay.setVisibility(GONE);
                    }
                    invalidate();
                    return true;
            }
            return super.onTouchEvent(event);
        }
    }
}
