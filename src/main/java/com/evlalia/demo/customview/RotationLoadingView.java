/*
 * The spin comes from animating the view's own ROTATION property, while onDraw keeps drawing the
 * same fixed arc. The one ObjectAnimator built in the constructor is shared by start, stop and
 * detach, and stop also turns the view back to 0 degrees.
 */
package com.evlalia.demo.customview;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 加载中的转圈: 画一段圆弧, startRotationAnimation 让它不停地转, stopRotationAnimation 停下
 */
public class RotationLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mArcRect = new RectF();
    private final ObjectAnimator mRotation;

    public RotationLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(0xFF2B6CC4);
        // 每秒一圈, 无限重复
        mRotation = ObjectAnimator.ofFloat(this, View.ROTATION, 0f, 360f);
        mRotation.setDuration(1000);
        mRotation.setInterpolator(new LinearInterpolator());
        mRotation.setRepeatCount(ValueAnimator.INFINITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, e.g. a 100x80 view gives 8px. Insetting the
        // rect by that amount keeps the stroke and its round caps inside the bounds.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        mPaint.setStrokeWidth(stroke);
        mArcRect.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(mArcRect, 0, 270, false, mPaint);
    }

    public void startRotationAnimation() {
        // Without this guard, a repeated call would restart the animation from 0 degrees and make
        // the arc jump.
        if (!mRotation.isStarted()) {
            mRotation.start();
        }
    }

    public void stopRotationAnimation() {
        mRotation.cancel();
        setRotation(0f);
    }

    @Override
    protected void onDetachedFromWindow() {
        // 页面关闭后不再转
        mRotation.cancel();
        super.onDetachedFromWindow();
    }
}
