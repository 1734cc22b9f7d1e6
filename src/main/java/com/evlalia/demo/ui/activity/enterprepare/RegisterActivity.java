/*
 * Screen that inflates activity_register and only wires the back row to close itself. It has no
 * presenter and no loading target view, and its remaining hooks are empty.
 */
package com.evlalia.demo.ui.activity.enterprepare;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.evlalia.demo.R;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

/**
 *
 * 注册
 */
public class RegisterActivity extends BaseViewActivity {
    private LinearLayout backLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void initViewsAndEvents() {

    }

    @Override
    public void init() {
        // A missing back_ll causes a NullPointerException on the next line, and a view of another
        // type causes a ClassCastException here.
        backLl = (LinearLayout) findViewById(R.id.back_ll);
        backLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // finish closes only this activity, returning to the screen beneath it.
                finish();
            }
        });
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }
}
