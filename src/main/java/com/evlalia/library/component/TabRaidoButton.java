package com.evlalia.library.component;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Function: 底部导航按钮, a radio button drawn as a tab: no radio circle, its text centred
 */
public class TabRaidoButton extends AppCompatRadioButton {

    public TabRaidoButton(Context context) {
        this(context, null);
    }

    public TabRaidoButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public TabRaidoButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setButtonDrawable(null);
        setGravity(Gravity.CENTER);
    }
}
