/*
 * Custom on/off switch drawn from two bitmaps: a background track and a sliding knob. Both bitmaps
 * must be set through setToggleBackground and setToggleSildingBackground before the view is
 * measured, drawn or touched, because onMeasure, onDraw and onTouchEvent read their widths. Each
 * touch event records the finger position and the drag flag, then invalidates so that onDraw
 * places the knob. On release, the half of the track under the finger decides the new state, and
 * the listener hears of any change.
 */
package com.evlalia.demo.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class MyToggle extends View {
    /**
     * Last touch x in view pixels; during a drag, onDraw centres the knob on it.
     */
    private int downx;
    /**
     * True from ACTION_DOWN until ACTION_UP; while it is set, onDraw follows the finger instead of
     * the stored state.
     */
    private boolean isslide;
    private Bitmap switchs;
    private Bitmap slideButton;
    private Boolean toggleState = false;

    public MyToggle(Context context) {
        super(context);
    }

    public MyToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyToggle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);


    }

    public Boolean getToggleState() {
        return toggleState;
    }

    public void setToggleBackground(int switches) {
        switchs = BitmapFactory.decodeResource(getResources(), switches);

    }

    public void setToggleSildingBackground(int slideButtons) {
        slideButton = BitmapFactory.decodeResource(getResources(), slideButtons);


    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //抬起时手指位于开关右半边则为选中状态，状态变化时回调监听
        boolean checked = false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isslide = true;
                downx = (int) event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                downx = (int) event.getX();

                break;
            case MotionEvent.ACTION_UP:
                isslide = false;
                downx = (int) event.getX();
                // Example: a 100-pixel-wide track gives center 50, so releasing at x=51 or more
                // turns the switch on, and releasing at 50 or less turns it off.
                int center = (switchs.getWidth() / 2);
                if (downx > center) {
                    checked = true;
                }
                // The listener fires only when the state really changes, so releasing on the same
                // side again does not call it.
                if (toggleState != checked) {
                    toggleState = checked;
                    if (mOnToggleStateChanged != null) {
                        mOnToggleStateChanged.onToggleState(checked);
                    }
                }
        }
        invalidate();
        // Returning true claims the gesture, so the later MOVE and UP events keep arriving here.
        return true;
    }

    private OnToggleStateChanged mOnToggleStateChanged;

    /**
     * Sets the state without calling the listener or invalidating, so the knob only moves on the
     * next redraw.
     */
    public void setToggleState(boolean toggleStat) {
        toggleState = toggleStat;
    }

    public void setOnToggleStateChanged(OnToggleStateChanged onToggleStateChanged) {
        mOnToggleStateChanged = onToggleStateChanged;
    }

    //接口函数
    public interface OnToggleStateChanged {
        void onToggleState(boolean checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured size with the background bitmap's size, ignoring the parent's
        // constraints.
        setMeasuredDimension(switchs.getWidth(), switchs.getHeight());


    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画开关背景图片
        canvas.drawBitmap(switchs, 0, 0, null);
        // 画开关小圆圈图片
        if (isslide) {
            // 滑动中：小圆圈中心跟随手指
            int moveLeft = downx - (slideButton.getWidth() / 2);
            //确定滑动位置
            int enEnd = switchs.getWidth() - slideButton.getWidth();
            // Keeps the knob inside the track. Example: a 100-pixel track and a 40-pixel knob give
            // enEnd 60; a finger at x=90 gives moveLeft 70, which is clamped to 60.
            if (moveLeft < 0) {
                moveLeft = 0;
            } else if (moveLeft > enEnd) {
                //划到最右端
                moveLeft = enEnd;
            }
            //实时显示
            canvas.drawBitmap(slideButton, moveLeft, 0, null);
        } else if (toggleState) {
            //选中状态：小圆圈在最右边
            int enEnd = switchs.getWidth() - slideButton.getWidth();
            canvas.drawBitmap(slideButton, enEnd, 0, null);
        } else {
            canvas.drawBitmap(slideButton, 0, 0, null);
        }
    }
}
