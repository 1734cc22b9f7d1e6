/*
 * Counts down on Android's CountDownTimer and writes the remaining whole seconds, followed by S,
 * into whichever view its constructor received. Each constructor fills one view field and leaves
 * the others null, so onTick and onFinish act only on that view. The caller runs start and cancel,
 * which come from CountDownTimer.
 */
package com.evlalia.library.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class Captcha extends CountDownTimer {
    private Button btn;
    private TextView tvTimer;
    private TextView btn1;
    private String text;
    private String text1;
    public boolean isFinish;
    private Context mContext;

    public Captcha(long millisInFuture, long countDownInterval, Button btn) {
        super(millisInFuture, countDownInterval);
        this.btn = btn;
        // The label is saved so onFinish can put it back.
        text = btn.getText().toString();
        btn.setClickable(false);//防止重复点击
    }

    public Captcha(Context context, long millisInFuture, long countDownInterval, TextView tvTimer) {
        super(millisInFuture, countDownInterval);
        this.mContext = context;
        this.tvTimer = tvTimer;
        this.tvTimer.setVisibility(View.VISIBLE);
        // This saved text is never written back, so the timer view keeps its last tick text when
        // the countdown ends.
        text = tvTimer.getText().toString();
    }
    public Captcha(long millisInFuture, long countDownInterval, TextView btn1) {
        super(millisInFuture, countDownInterval);
        this.btn1 = btn1;
        text1 = btn1.getText().toString();
        btn1.setClickable(false);
        btn1.setPressed(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // the Button constructor sets btn, the TextView-button one btn1, the Context one the timer
        // view
        if (btn != null) {
            // Integer division truncates, e.g. 4500 ms left shows 4S and 999 ms shows 0S.
            btn.setText(millisUntilFinished / 1000 +"S");
        }
        if (btn1 != null) {
            btn1.setText(millisUntilFinished / 1000 +"S");
        }
        if (tvTimer != null) {
            tvTimer.setText(millisUntilFinished / 1000 +"S");
        }
    }

    @Override
    public void onFinish() {
        if (btn != null) {
            btn.setText(text);
            btn.setClickable(true);
        }
        if (btn1 != null) {
            // Unlike btn, btn1 gets a fixed resend label instead of its saved text1, and is made
            // clickable again.
            btn1.setText("重新发送");
            btn1.setClickable(true);
            btn1.setPressed(true);
        }
    }

}
