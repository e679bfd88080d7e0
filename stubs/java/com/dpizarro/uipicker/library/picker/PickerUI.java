/*
 * Stand-in for PickerUI's com.dpizarro.uipicker.library.picker.PickerUI, in the form the app's
 * modified copy had (setOnChooseListener, PickerUIChooseListener.onChoose, setUseBlur). A list
 * picker in a panel (id R.id.hidden_panel) that slides up from the bottom: five rows with the
 * middle row between two lines, the chosen item in the centre colour. A tap on an item chooses it;
 * when items are not clickable, the item that a scroll settles on in the middle row is chosen too.
 * After a choice the panel slides down if auto-dismiss is on. Blur is not drawn.
 *
 * From XML the items may come from android:entries; setItems replaces them.
 */
package com.dpizarro.uipicker.library.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class PickerUI extends LinearLayout {

    public enum SLIDE {
        UP, DOWN
    }

    public interface PickerUIChooseListener {
        void onChoose(String value, int position);
    }

    /** Rows shown; the middle one is the chosen row. */
    private static final int ROWS = 5;
    private static final int PAD_ROWS = ROWS / 2;

    private final FrameLayout hiddenPanel;
    private final ListView listView;
    private final View lineTop;
    private final View lineBottom;
    private final int rowHeight;
    private final ItemsAdapter adapter = new ItemsAdapter();

    private List<String> items = new ArrayList<String>();
    private int selected;
    private int colorTextCenter = 0xFF000000;
    private int colorTextNoCenter = 0xFF999999;
    private boolean itemsClickables = true;
    private boolean autoDismiss = true;
    private boolean useBlur;
    private boolean userScrolled;
    private PickerUIChooseListener listener;

    public PickerUI(Context context) {
        this(context, null);
    }

    public PickerUI(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.BOTTOM);
        rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());

        hiddenPanel = new FrameLayout(context);
        hiddenPanel.setId(R.id.hidden_panel);
        hiddenPanel.setBackgroundColor(0xFFFFFFFF);
        hiddenPanel.setVisibility(GONE);
        hiddenPanel.setClickable(true);

        listView = new ListView(context);
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);
        for (int i = 0; i < PAD_ROWS; i++) {
            listView.addHeaderView(padRow(context), null, false);
            listView.addFooterView(padRow(context), null, false);
        }
        listView.setAdapter(adapter);
        hiddenPanel.addView(listView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight * ROWS));

        int lineHeight = Math.max(1, rowHeight / 44);
        lineTop = new View(context);
        lineTop.setBackgroundColor(0xFFDDDDDD);
        FrameLayout.LayoutParams topParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        topParams.topMargin = rowHeight * PAD_ROWS;
        hiddenPanel.addView(lineTop, topParams);
        lineBottom = new View(context);
        lineBottom.setBackgroundColor(0xFFDDDDDD);
        FrameLayout.LayoutParams bottomParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, lineHeight);
        bottomParams.topMargin = rowHeight * (PAD_ROWS + 1);
        hiddenPanel.addView(lineBottom, bottomParams);

        addView(hiddenPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - listView.getHeaderViewsCount();
                if (index >= 0 && index < items.size()) {
                    centre(index);
                    choose(index);
                }
            }
        });
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState != SCROLL_STATE_IDLE) {
                    userScrolled = true;
                } else if (userScrolled) {
                    userScrolled = false;
                    int index = middleIndex();
                    if (index >= 0) {
                        centre(index);
                        if (!itemsClickables) {
                            choose(index);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        // Only android:entries is read from XML here; the library's own picker attributes, such as
        // auto-dismiss, clickable items, blur and colours, are ignored and keep the defaults set
        // above.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.entries});
            CharSequence[] entries = a.getTextArray(0);
            a.recycle();
            if (entries != null) {
                for (CharSequence entry : entries) {
                    items.add(entry.toString());
                }
                adapter.notifyDataSetChanged();
            }
        }
    }

    private View padRow(Context context) {
        View pad = new View(context);
        pad.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
        return pad;
    }

    public void setItems(Context context, List<String> items) {
        setItems(context, items, 0, 0);
    }

    /**
     * which is the item marked as chosen, position the item put in the middle row.
     */
    public void setItems(Context context, List<String> items, int which, int position) {
        this.items = new ArrayList<String>(items);
        selected = which;
        adapter.notifyDataSetChanged();
        centre(position);
    }

    public void setColorTextCenter(int color) {
        colorTextCenter = ContextCompat.getColor(getContext(), color);
        adapter.notifyDataSetChanged();
    }

    public void setColorTextNoCenter(int color) {
        colorTextNoCenter = ContextCompat.getColor(getContext(), color);
        adapter.notifyDataSetChanged();
    }

    public void setBackgroundColorPanel(int color) {
        hiddenPanel.setBackgroundColor(ContextCompat.getColor(getContext(), color));
    }

    public void setLinesColor(int color) {
        int c = ContextCompat.getColor(getContext(), color);
        lineTop.setBackgroundColor(c);
        lineBottom.setBackgroundColor(c);
    }

    public void setItemsClickables(boolean itemsClickables) {
        this.itemsClickables = itemsClickables;
    }

    public void setAutoDismiss(boolean autoDismiss) {
        this.autoDismiss = autoDismiss;
    }

    /**
     * The flag is only stored; the library blurs the content behind the panel when blur is on, but
     * nothing here reads it.
     */
    public void setUseBlur(boolean useBlur) {
        this.useBlur = useBlur;
    }

    public void setOnChooseListener(PickerUIChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Slides the panel up with the item at position marked and in the middle row.
     */
    public void slide(int position) {
        selected = position;
        adapter.notifyDataSetChanged();
        centre(position);
        show();
    }

    public void slide(SLIDE slide) {
        if (slide == SLIDE.UP) {
            centre(selected);
            show();
        } else {
            // The panel is hidden at once, with no slide-down animation, unlike the library, which
            // animates the panel down.
            hiddenPanel.setVisibility(GONE);
        }
    }

    private void show() {
        if (hiddenPanel.getVisibility() != VISIBLE) {
            hiddenPanel.setVisibility(VISIBLE);
            TranslateAnimation up = new TranslateAnimation(
                    TranslateAnimation.RELATIVE_TO_SELF, 0, TranslateAnimation.RELATIVE_TO_SELF, 0,
                    TranslateAnimation.RELATIVE_TO_SELF, 1, TranslateAnimation.RELATIVE_TO_SELF, 0);
            up.setDuration(250);
            hiddenPanel.startAnimation(up);
        }
    }

    private void centre(int index) {
        listView.setSelectionFromTop(index + listView.getHeaderViewsCount(), rowHeight * PAD_ROWS);
    }

    /** The item whose row is nearest the middle row, or -1. */
    private int middleIndex() {
        int middle = rowHeight * PAD_ROWS + rowHeight / 2;
        for (int i = 0; i < listView.getChildCount(); i++) {
            View child = listView.getChildAt(i);
            if (child.getTop() <= middle && child.getBottom() > middle) {
                int index = listView.getFirstVisiblePosition() + i - listView.getHeaderViewsCount();
                return index >= 0 && index < items.size() ? index : -1;
            }
        }
        return -1;
    }

    private void choose(int index) {
        selected = index;
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onChoose(items.get(index), index);
        }
        if (autoDismiss) {
            slide(SLIDE.DOWN);
        }
    }

    private class ItemsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) convertView;
            if (row == null) {
                row = new TextView(parent.getContext());
                row.setGravity(Gravity.CENTER);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, rowHeight));
            }
            row.setText(items.get(position));
            row.setTextColor(position == selected ? colorTextCenter : colorTextNoCenter);
            return row;
        }
    }
}
