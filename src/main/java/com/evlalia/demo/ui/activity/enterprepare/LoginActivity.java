/*
 * Login screen whose buttons only navigate. onCreate inflates the layout, binds the views with
 * ButterKnife and, on Android 4.4 and later, makes the status and navigation bars translucent.
 * onViewClicked handles the three clickable views by id: the login button opens MainActivity, the
 * forgot-password row opens ForgetPwdActivity and the register row opens RegisterActivity. This
 * activity is not finished, so it stays on the back stack under each one.
 */
package com.evlalia.demo.ui.activity.enterprepare;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.activity.MainActivity;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;

/**
 *
 * 登录
 */
public class LoginActivity extends BaseViewActivity {


    @BindView(R.id.account)
    EditText account;

    @BindView(R.id.forgot_pwd_tv)
    TextView forgotPwdTv;
    @BindView(R.id.forgot_pwd_ll)
    LinearLayout forgotPwdLl;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.register_tv)
    TextView registerTv;
    @BindView(R.id.register_ll)
    LinearLayout registerLl;

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        // Both translucent flags exist from API 19, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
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

    }


    @Override
    public void onDestoryActivity() {

    }

    /**
     * ButterKnife attaches this method to the three ids only, so a click on any other view never
     * reaches it.
     */
    @OnClick({R.id.login_btn, R.id.forgot_pwd_ll, R.id.register_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn:
                Intent intentma = new Intent(this, MainActivity.class);//主页
                startActivity(intentma);
                break;
            case R.id.forgot_pwd_ll:
                Intent intentfp = new Intent(this, ForgetPwdActivity.class);//忘记密码
                startActivity(intentfp);
                break;
            case R.id.register_ll:
                Intent intentrg = new Intent(this, RegisterActivity.class);//注册
                startActivity(intentrg);
                break;
        }
    }
}
