/*
 * A ring and a seconds label count down on a single CountDownTimer that ticks every 100 ms. Each
 * tick stores the milliseconds left in remainTime and calls invalidate. onDraw turns the ratio of
 * remainTime to countdownTime into the arc's sweep and into whole seconds for the label. The timer
 * field is shared by start, stop and detach, and cancelTimer clears it, so at most one timer is
 * ever live.
 */
package com.beltezo.android.zjcx.netcar.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import com.beltezo.android.zjcx.R;

/**
 * 叫车等待的倒计时圆环: 圆环随剩余时间减少, 中间显示剩余秒数。
 * 先 setCountdownTime 设定时长, 再 startCountDownTime 开始; 走完时回调 OnCountdownFinishListener,
 * stop 停止且不回调。
 */
public class DownClockView extends View {

    /** 刷新间隔(毫秒) */
    private static final long TICK = 100L;

    private static final int RING_BG_COLOR = Color.parseColor("#e5e5e5");
    private static final int RING_COLOR = Color.parseColor("#ff8a00");
    private static final int TEXT_COLOR = Color.parseColor("#333333");

    private final Paint ringBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ringRect = new RectF();
    /**
     * The stroke is centred on the oval's path, so onDraw subtracts ringWidth from the diameter to
     * keep half a stroke of room on each side.
     */
    private final float ringWidth;
    private final int defaultSize;

    /** 倒计时总时长(毫秒) */
    private long countdownTime;
    /** 剩余时长(毫秒) */
    private long remainTime;
    private CountDownTimer timer;

    public DownClockView(Context context) {
        this(context, null);
    }

    public DownClockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DownClockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        ringWidth = 4 * density;
        // resolveSize uses this 80 dp size when the parent gives no limit, and the smaller of it
        // and the limit under wrap_content.
        defaultSize = (int) (80 * density);

        ringBgPaint.setStyle(Paint.Style.STROKE);
        ringBgPaint.setStrokeWidth(ringWidth);
        ringBgPaint.setColor(RING_BG_COLOR);

        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setColor(RING_COLOR);

        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * 设置倒计时总时长(毫秒), 下一次 startCountDownTime 起生效
     */
    public void setCountdownTime(long countdownTime) {
        this.countdownTime = countdownTime;
        // Resetting remainTime here makes the next draw show a full ring at once.
        this.remainTime = countdownTime;
        invalidate();
    }

    /**
     * 从总时长开始倒计时; 正在进行的倒计时先被停止 (不回调)。必须在主线程调用。
     */
    public void startCountDownTime(final OnCountdownFinishListener listener) {
        cancelTimer();
        remainTime = countdownTime;
        invalidate();
        // CountDownTimer posts onTick and onFinish to the looper of the thread that constructs it,
        // so the callbacks that invalidate the view land on that thread.
        timer = new CountDownTimer(countdownTime, TICK) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainTime = millisUntilFinished;
                invalidate();
            }

            @Override
            public void onFinish() {
                // Clearing the field here means a later stop or start finds no timer to cancel,
                // and only resets the ring.
                timer = null;
                remainTime = 0;
                invalidate();
                if (listener != null) {
                    listener.countdownFinished();
                }
            }
        };
        timer.start();
    }

    /**
     * 停止倒计时, 不回调; 圆环恢复为满
     */
    public void stop() {
        cancelTimer();
        remainTime = countdownTime;
        invalidate();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the ticks and the finish callback from reaching a view that
        // has left the window.
        cancelTimer();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(defaultSize, widthMeasureSpec);
        int height = resolveSize(defaultSize, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // For example, an 80 dp view at density 2 is 160 px wide, ringWidth is 8 px and the
        // diameter is 152 px, leaving 4 px for the stroke on each side.
        float diameter = Math.min(contentWidth, contentHeight) - ringWidth;
        if (diameter <= 0) {
            return;
        }
        float cx = getPaddingLeft() + contentWidth / 2;
        float cy = getPaddingTop() + contentHeight / 2;
        ringRect.set(cx - diameter / 2, cy - diameter / 2, cx + diameter / 2, cy + diameter / 2);

        canvas.drawOval(ringRect, ringBgPaint);
        // With countdownTime 30000 and remainTime 15000 the sweep is 180°; a zero total draws no
        // arc instead of dividing by zero.
        float sweep = countdownTime > 0 ? 360f * remainTime / countdownTime : 0f;
        // Starting at -90° puts the arc's start at twelve o'clock, and a positive sweep runs
        // clockwise.
        canvas.drawArc(ringRect, -90, sweep, false, ringPaint);

        // Whole seconds left, rounded up: 29.1 s shows as 30 until it drops to 29.
        long seconds = (remainTime + 999) / 1000;
        String text = getContext().getString(R.string.down_clock_view_seconds, seconds);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Shifting the baseline by minus half of ascent plus descent centres the glyphs vertically
        // on cy, not their baseline.
        canvas.drawText(text, cx, cy - (fm.ascent + fm.descent) / 2, textPaint);
    }

    /**
     * 倒计时走完的回调
     */
    public interface OnCountdownFinishListener {
        void countdownFinished();
    }
}
