/*
 * Draws a vertical picker: rows from a WheelViewAdapter are measured and drawn straight onto the
 * canvas, never attached as children, with the current item in the middle between two lines and
 * white fades toward both edges. Touch goes through onTouchEvent to a GestureDetector; drags call
 * doScroll directly, while flings, taps and animated setCurrentItem drive a Scroller whose steps
 * computeScroll feeds into doScroll. doScroll keeps scrollingOffset within one row height by
 * moving currentItem whenever a whole row is crossed, and justify snaps the remainder once the
 * finger is up and the scroller has stopped. isScrollingPerformed brackets each scroll session so
 * scrolling listeners get one start and one end call per session, and an adapter data change
 * clamps currentItem and clears the cached row height.
 */
package com.beltezo.android.zjcx.netcar.adapter.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.beltezo.android.zjcx.netcar.adapter.wheel.adapter.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮选择控件<br>
 * 竖直排列 WheelViewAdapter 提供的条目, 中间一行为当前选中项; 可拖动、快速滑动或点击条目选择,
 * 停止时自动对齐到最近的条目。cyclic 为 true 时首尾相接。
 * 选中项变化时回调 OnWheelChangedListener, 滚动开始/结束回调 OnWheelScrollListener,
 * 点击条目回调 OnWheelClickedListener。
 */
public class WheelView extends View {

    /** 默认可见条目数 */
    private static final int DEF_VISIBLE_ITEMS = 5;
    /** 对齐动画时长(毫秒) */
    private static final int JUSTIFY_DURATION = 300;

    private static final int LINE_COLOR = Color.parseColor("#dddddd");
    /**
     * ARGB white whose alpha falls to zero; the top shadow runs it downward and the bottom shadow
     * upward, so both are strongest at the view's edges and clear toward the middle.
     */
    private static final int[] SHADOW_COLORS = new int[]{0xEEFFFFFF, 0xAAFFFFFF, 0x00FFFFFF};

    private WheelViewAdapter viewAdapter;
    /**
     * Adapter index of the middle row; kept in [0, count) while the adapter has items, and 0 when
     * it has none.
     */
    private int currentItem = 0;
    private int visibleItems = DEF_VISIBLE_ITEMS;
    private boolean isCyclic = false;

    /** 条目高度, 由适配器的条目测量得到 */
    private int itemHeight = 0;
    /** 当前项相对中间位置的偏移(像素), 向下为正 */
    private int scrollingOffset = 0;

    /**
     * Its y values are only used as differences: computeScroll hands currY minus lastScrollY to
     * doScroll, so every start call must set lastScrollY to the scroller's starting y.
     */
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private int lastScrollY;
    /**
     * True from the first scroll step until justify finds the offset aligned; scrolling listeners
     * hear one start and one end per session.
     */
    private boolean isScrollingPerformed;
    /**
     * Set between ACTION_DOWN and ACTION_UP or ACTION_CANCEL; while set, justify is not called, so
     * a row held under the finger is not snapped away.
     */
    private boolean isTouching;

    private final Paint linePaint = new Paint();
    private final GradientDrawable topShadow;
    private final GradientDrawable bottomShadow;

    /** 传给适配器的父容器: 条目不挂到窗口上, 由本控件测量后直接画出 */
    private final LinearLayout itemsParent;
    /** 每个绘制位置复用的条目view */
    private final List<View> itemViewCache = new ArrayList<View>();
    /**
     * One view serves every out-of-range slot; sharing works because each slot is drawn right
     * after it is fetched.
     */
    private View emptyViewCache;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> clickingListeners = new ArrayList<OnWheelClickedListener>();

    /**
     * Registered only on the current adapter; setViewAdapter moves it, so an old adapter no longer
     * reaches this view.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
        gestureDetector = new GestureDetector(context, gestureListener);
        // With long press enabled, once a press lasted long enough to count as one, the detector
        // would stop reporting onScroll for the rest of that drag.
        gestureDetector.setIsLongpressEnabled(false);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        linePaint.setColor(LINE_COLOR);
        // One dp of line, but never thinner than one pixel on low-density screens.
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        topShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, SHADOW_COLORS);
        bottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, SHADOW_COLORS);
    }

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * 设置适配器; 当前项回到 0
     */
    public void setViewAdapter(WheelViewAdapter adapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        // Cached views and the row height belong to the old adapter, so they are dropped;
        // itemHeight 0 makes getItemHeight measure again. The reset to item 0 does not notify
        // changing listeners.
        itemViewCache.clear();
        emptyViewCache = null;
        itemHeight = 0;
        currentItem = 0;
        scrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    /**
     * 可见条目数, 取奇数时当前项正好在中间
     */
    public void setVisibleItems(int count) {
        // Only onMeasure reads this, to size the height as row height times count; onDraw works
        // out which rows fit from the actual height.
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * 选中 index; 超出范围时循环模式取模, 否则忽略。animated 为 true 时滚动过去。
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (isCyclic) {
                // Example: cyclic, count 24, index -1 gives ((-1 % 24) + 24) % 24 = 23; Java's %
                // keeps the sign of the dividend, hence the added count.
                index = ((index % count) + count) % count;
            } else {
                return;
            }
        }
        if (index == currentItem) {
            return;
        }
        // Animation needs a known row height; before the first measure itemHeight is 0 and the
        // change is applied at once instead.
        if (animated && itemHeight > 0) {
            int itemsToScroll = index - currentItem;
            if (isCyclic) {
                // take the shorter way round
                int other = itemsToScroll > 0 ? itemsToScroll - count : itemsToScroll + count;
                // Example: count 7, moving from 1 to 6 is +5 forward or -2 backward, so -2 is
                // used.
                if (Math.abs(other) < Math.abs(itemsToScroll)) {
                    itemsToScroll = other;
                }
            }
            scroll(itemsToScroll, JUSTIFY_DURATION);
        } else {
            // Jumping discards any partial offset so the new item sits exactly in the middle;
            // listeners are told here, while the animated path tells them from doScroll as each
            // row is crossed.
            scrollingOffset = 0;
            int old = currentItem;
            currentItem = index;
            notifyChangingListeners(old, currentItem);
            invalidate();
        }
    }

    /**
     * 滚动 itemsToScroll 个条目(正数向后), 用时 time 毫秒
     */
    public void scroll(int itemsToScroll, int time) {
        // A running fling or snap is stopped first so its remaining distance does not add to this
        // one.
        scroller.forceFinished(true);
        lastScrollY = scrollingOffset;
        startScrollingIfNeeded();
        // The distance ends the scroll with the target aligned: with h 40, offset 10 and
        // itemsToScroll 2, dy is -90, taking the offset from 10 to -80, which doScroll turns into
        // two rows forward and offset 0.
        scroller.startScroll(0, lastScrollY, 0, -itemsToScroll * itemHeight - scrollingOffset, time);
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        clickingListeners.add(listener);
    }

    public void removeClickingListener(OnWheelClickedListener listener) {
        clickingListeners.remove(listener);
    }

    protected void notifyChangingListeners(int oldValue, int newValue) {
        // Listeners are called over a copy so one may add or remove listeners inside its callback
        // without a ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    protected void notifyClickListenersAboutClick(int item) {
        for (OnWheelClickedListener listener : new ArrayList<OnWheelClickedListener>(clickingListeners)) {
            listener.onItemClicked(this, item);
        }
    }

    private int getItemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    private void onDataChanged() {
        // Clamps the selection to the new range without notifying changing listeners; e.g.
        // selection 9 with a new count of 5 becomes 4.
        int count = getItemsCount();
        if (count == 0) {
            currentItem = 0;
        } else if (currentItem >= count) {
            currentItem = count - 1;
        }
        scrollingOffset = 0;
        // Dropping itemHeight makes the next measure or draw remeasure a row from the new data.
        itemHeight = 0;
        requestLayout();
        invalidate();
    }

    // ---------------------------------------------------------------- measuring

    /**
     * 测量第一个条目(没有条目时用空条目)得到条目高度
     */
    private int getItemHeight() {
        // Every row is taken to be as tall as row 0, or as the empty row when there are no items;
        // the value stays cached until an adapter or data change clears it.
        if (itemHeight == 0 && viewAdapter != null) {
            // Slot 0 is used, so the measured view is also the one onDraw reuses for its first
            // drawn row.
            View view = getItemViewForSlot(0, 0);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                itemHeight = view.getMeasuredHeight();
            }
        }
        return itemHeight;
    }

    private int getMaxItemWidth() {
        int max = 0;
        int count = getItemsCount();
        View view = null;
        // Measures every item with one reused view, so the cost grows with the item count; it only
        // runs when the width is not given exactly.
        for (int i = 0; i < count; i++) {
            view = viewAdapter.getItem(i, view, itemsParent);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                max = Math.max(max, view.getMeasuredWidth());
            }
        }
        return max;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY) {
            int wanted = getMaxItemWidth() + getPaddingLeft() + getPaddingRight();
            wanted = Math.max(wanted, getSuggestedMinimumWidth());
            // AT_MOST caps the wanted width at the offered size; UNSPECIFIED takes it as is.
            width = widthMode == MeasureSpec.AT_MOST ? Math.min(wanted, width) : wanted;
        }
        // Example: row height 40, 5 visible items and no padding give 200, which resolveSize then
        // fits to the height spec.
        int wantedHeight = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        wantedHeight = Math.max(wantedHeight, getSuggestedMinimumHeight());
        int height = resolveSize(wantedHeight, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    // ---------------------------------------------------------------- drawing

    /**
     * 第 slot 个绘制位置上 index 条目的view; index 超出范围 (非循环) 时为空条目
     */
    private View getItemViewForSlot(int slot, int index) {
        int count = getItemsCount();
        // This path calls getEmptyItem on viewAdapter, so it is only reached with an adapter set:
        // getItemHeight checks for one and onDraw stops when the count is 0.
        if (count == 0 || index < 0 || index >= count) {
            emptyViewCache = viewAdapter.getEmptyItem(emptyViewCache, itemsParent);
            return emptyViewCache;
        }
        // Pads the cache with nulls so the slot exists; the first time a slot is used, null is
        // passed as convertView.
        while (itemViewCache.size() <= slot) {
            itemViewCache.add(null);
        }
        View view = viewAdapter.getItem(index, itemViewCache.get(slot), itemsParent);
        itemViewCache.set(slot, view);
        return view;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getItemsCount();
        int h = getItemHeight();
        if (count == 0 || h == 0) {
            return;
        }
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        int centerY = (top + bottom) / 2;
        int itemWidth = right - left;

        // Rows above and below the current one, plus one extra each side for the scroll offset.
        int half = (bottom - top) / h / 2 + 2;
        int slot = 0;
        // Example: height 200 and row 40 give half = 200 / 40 / 2 + 2 = 4, so rows -4 to 4 around
        // the current one are tried and those wholly outside the padded area are skipped.
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            }
            // With centerY 100, h 40 and offset 0, row 0 spans 80 to 120 and row -1 spans 40 to
            // 80; a positive offset moves every row down.
            int itemTop = centerY - h / 2 + i * h + scrollingOffset;
            if (itemTop + h < top || itemTop > bottom) {
                continue;
            }
            // slot counts only rows that are drawn, so the same slot views are reused from frame
            // to frame; outside cyclic mode, indexes before 0 or past the end get the empty view.
            View view = getItemViewForSlot(slot++, index);
            if (view == null) {
                continue;
            }
            // Rows are laid out at the origin and moved into place by translate, because they are
            // never attached to a parent.
            view.measure(MeasureSpec.makeMeasureSpec(itemWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            view.layout(0, 0, itemWidth, h);
            canvas.save();
            canvas.clipRect(left, top, right, bottom);
            canvas.translate(left, itemTop);
            view.draw(canvas);
            canvas.restore();
        }

        // fade towards the edges
        int shadowHeight = Math.max(0, centerY - h / 2 - top);
        // Each shadow reaches from its edge to the selected row, 80 px each in the example above,
        // leaving the middle row unfaded.
        topShadow.setBounds(left, top, right, top + shadowHeight);
        topShadow.draw(canvas);
        bottomShadow.setBounds(left, bottom - shadowHeight, right, bottom);
        bottomShadow.draw(canvas);

        // lines around the selected row
        canvas.drawLine(left, centerY - h / 2f, right, centerY - h / 2f, linePaint);
        canvas.drawLine(left, centerY + h / 2f, right, centerY + h / 2f, linePaint);
    }

    // ---------------------------------------------------------------- scrolling

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true for the down event is what lets the detector go on to report scrolls,
            // flings and taps for this gesture.
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrollingIfNeeded();
            // distanceY is previous y minus current y, so it is negated: dragging down gives a
            // positive delta and moves toward earlier items.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrollingIfNeeded();
            // The fling starts at y 0 with almost unbounded limits, so lastScrollY is reset to
            // match; outside cyclic mode it ends at a list edge when doScroll clamps and stops the
            // scroller.
            lastScrollY = 0;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            int h = getItemHeight();
            if (h == 0) {
                return false;
            }
            int centerY = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2;
            // Distance from the tap to the centre of the current row, in rows: centre 100, offset
            // 0, h 40 and a tap at y 185 give 85 / 40 = 2.125, rounded to 2, so the item two below
            // is chosen.
            float distance = e.getY() - (centerY + scrollingOffset);
            int items = Math.round(distance / h);
            int index = currentItem + items;
            int count = getItemsCount();
            if (isCyclic && count > 0) {
                index = ((index % count) + count) % count;
            }
            // Outside cyclic mode a tap on an empty row past either end is ignored.
            if (index >= 0 && index < count) {
                // Click listeners hear the tapped index before the wheel scrolls to it, while
                // getCurrentItem still returns the old item.
                notifyClickListenersAboutClick(index);
                if (items != 0) {
                    scroll(items, JUSTIFY_DURATION);
                }
            }
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled or empty wheel still consumes the events, so the parent does not receive
        // them.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isTouching = true;
                // Stops a fling under the finger; asking the parent not to intercept keeps an
                // enclosing scrolling container from taking over the vertical drag.
                scroller.forceFinished(true);
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isTouching = false;
                break;
            default:
                break;
        }
        gestureDetector.onTouchEvent(event);
        // After the finger lifts without a fling, the snap starts now; if a fling started,
        // computeScroll snaps once it ends.
        if (!isTouching && scroller.isFinished()) {
            justify();
        }
        return true;
    }

    private void startScrollingIfNeeded() {
        if (!isScrollingPerformed) {
            isScrollingPerformed = true;
            notifyScrollingListenersAboutStart();
        }
    }

    /**
     * 移动 delta 像素; 每越过一个条目高度, 当前项就换一个
     */
    private void doScroll(int delta) {
        int h = getItemHeight();
        int count = getItemsCount();
        if (h == 0 || count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero, so whole rows move into currentItem and the
        // offset stays within one row: h 40, offset 30 and delta 25 make 55, one row back, offset
        // 15.
        int items = scrollingOffset / h;
        int pos = currentItem - items;
        if (isCyclic) {
            pos = ((pos % count) + count) % count;
        } else {
            // At an end the row change is clamped and the offset set so the subtraction below
            // leaves it at 0; the scroller is stopped so a fling ends there.
            if (pos < 0) {
                pos = 0;
                items = currentItem;
                scrollingOffset = items * h;
                scroller.forceFinished(true);
            } else if (pos >= count) {
                pos = count - 1;
                items = currentItem - pos;
                scrollingOffset = items * h;
                scroller.forceFinished(true);
            }
        }
        scrollingOffset -= items * h;
        if (pos != currentItem) {
            int old = currentItem;
            currentItem = pos;
            notifyChangingListeners(old, currentItem);
        }
        // no pulling past the first or last row
        if (!isCyclic && ((currentItem == 0 && scrollingOffset > 0)
                || (currentItem == count - 1 && scrollingOffset < 0))) {
            scrollingOffset = 0;
        }
        invalidate();
    }

    /**
     * 停止后对齐到最近的条目; 已对齐时结束本次滚动
     */
    private void justify() {
        int h = getItemHeight();
        if (!isScrollingPerformed) {
            return;
        }
        if (h == 0 || scrollingOffset == 0) {
            isScrollingPerformed = false;
            scrollingOffset = 0;
            notifyScrollingListenersAboutEnd();
            invalidate();
            return;
        }
        int target;
        // More than half a row out carries on to the next row, otherwise it falls back: with h 40,
        // offset 25 animates 15 more to 40, which doScroll turns into the previous item, while
        // offset 15 animates back to 0; exactly h/2 falls back.
        if (Math.abs(scrollingOffset) > h / 2) {
            target = scrollingOffset > 0 ? h : -h;
        } else {
            target = 0;
        }
        lastScrollY = 0;
        // When this snap ends, computeScroll calls justify again with the finger up, which finds
        // the offset 0 and ends the session.
        scroller.startScroll(0, 0, 0, target - scrollingOffset, JUSTIFY_DURATION);
        invalidate();
    }

    @Override
    public void computeScroll() {
        // Called during drawing; while the scroller runs, each frame's movement goes to doScroll
        // and postInvalidate requests the next frame.
        if (scroller.computeScrollOffset()) {
            int currY = scroller.getCurrY();
            int delta = currY - lastScrollY;
            lastScrollY = currY;
            if (delta != 0) {
                doScroll(delta);
            }
            postInvalidate();
        } else if (isScrollingPerformed && !isTouching) {
            justify();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the scroller so no further steps run after the view leaves the window.
        scroller.forceFinished(true);
        super.onDetachedFromWindow();
    }
}
