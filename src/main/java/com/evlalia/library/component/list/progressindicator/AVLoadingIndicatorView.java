/*
 * Draws three filled circles whose radii pulse in turn, driven by a repeating animator that runs
 * only while the view is attached to a window. On each frame the animator writes a phase between 0
 * and 1 and invalidates, and onDraw reads that phase to scale each ball between half and full
 * radius. The colour lives in the one Paint, so setIndicatorColor takes effect on the next draw.
 */
package com.evlalia.library.component.list.progressindicator;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Function: 加载指示器, three balls that pulse one after another in the indicator colour
 */
public class AVLoadingIndicatorView extends View {

    public static final int BallPulse = 0;

    private static final int BALL_COUNT = 3;
    /**
     * Default height in dp. onMeasure asks for twice this as the width.
     */
    private static final int DEFAULT_SIZE_DP = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    private float phase;

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Only BallPulse is drawn, whatever the id.
     */
    public void setIndicatorId(int indicatorId) {
    }

    public void setIndicatorColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public int getIndicatorColor() {
        return paint.getColor();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 this asks for 60px high and 120px wide. resolveSize keeps that under
        // UNSPECIFIED, caps it under AT_MOST and replaces it under EXACTLY.
        int size = (int) (DEFAULT_SIZE_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * 2, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The width is cut into seven equal slots, and the balls are centred at slots 1.5, 3.5 and
        // 5.5. For a 140px wide view, space is 20 and the centres fall at 30, 70 and 110.
        float space = getWidth() / (float) (BALL_COUNT * 2 + 1);
        float radius = Math.min(space, getHeight() / 2f);
        for (int i = 0; i < BALL_COUNT; i++) {
            // Each ball runs a third of a cycle behind the one before it.
            float scale = 0.5f + 0.5f * Math.abs((float) Math.sin(Math.PI * (phase - i / (float) BALL_COUNT)));
            // With phase 0, ball 0 is at half size and ball 1 is at about 0.93 of full radius,
            // because |sin(-π/3)| ≈ 0.87.
            canvas.drawCircle(space * (2 * i + 1.5f), getHeight() / 2f, radius * scale, paint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on each attach, and it is cancelled and dropped on detach, so no
        // frames are requested while the view is off screen.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(750);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phase = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) {
            // Cancelling stops further phase updates and invalidate calls from the listener.
            animator.cancel();
            animator = null;
        }
        super.onDetachedFromWindow();
    }
}
