/*
 * Switches five fragments inside R.id.main_container from a single click handler, using one
 * transaction per click. The buttons in clickTab's array, the entries of TAGS and the cases of
 * newFragment are matched by index, so all three orders must stay aligned.
 */
package com.evlalia.demo.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.fragment.HomePageFragment;
import com.evlalia.demo.ui.fragment.IMFragment;
import com.evlalia.demo.ui.fragment.LuLuZhuanFragment;
import com.evlalia.demo.ui.fragment.MineFragment;
import com.evlalia.demo.ui.fragment.MinesFragment;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;
import com.evlalia.library.component.TabRaidoButton;

/**
 * The launcher page: five tabs, each showing its fragment. A fragment is added on its tab's first
 * click and is shown and hidden after that.
 */
public class MainActivity extends BaseViewActivity {
    @BindView(R.id.app_home_page)
    TabRaidoButton homePage;
    @BindView(R.id.app_publish)
    TabRaidoButton publish;
    @BindView(R.id.app_service)
    TabRaidoButton services;
    @BindView(R.id.app_message)
    TabRaidoButton message;
    @BindView(R.id.app_mine)
    TabRaidoButton mine;

    // The tabs' tags, in the order of the tabs.
    private static final String[] TAGS = {"home", "publish", "services", "message", "mine"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the FragmentManager restores the tagged fragments itself, so the home tab
        // is clicked only on a fresh start.
        if (savedInstanceState == null) {
            clickTab(homePage);
        }
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void init() {

    }

    @Override
    public void initViewsAndEvents() {

    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public void onDestoryActivity() {

    }

    @OnClick({R.id.app_home_page, R.id.app_publish, R.id.app_service, R.id.app_message, R.id.app_mine})
    public void clickTab(View view) {
        TabRaidoButton[] tabs = {homePage, publish, services, message, mine};
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // Looking the fragment up by tag rather than through a stored reference also finds
            // fragments restored after recreation.
            Fragment fragment = manager.findFragmentByTag(TAGS[i]);
            // Comparing each button with the clicked view by identity checks exactly one tab and
            // unchecks the other four.
            tabs[i].setChecked(tabs[i] == view);
            if (tabs[i] == view) {
                if (fragment == null) {
                    transaction.add(R.id.main_container, newFragment(i), TAGS[i]);
                } else {
                    transaction.show(fragment);
                }
            } else if (fragment != null) {
                // Fragments are hidden rather than removed, so each keeps its state across tab
                // switches; tabs never opened have no fragment yet and are skipped.
                transaction.hide(fragment);
            }
        }
        // Lets the commit run after onSaveInstanceState without throwing; the change may then be
        // lost if the activity is restored.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Index 3 gives MineFragment, while index 4 and any other value fall to default and give
     * MinesFragment.
     */
    private Fragment newFragment(int tab) {
        switch (tab) {
            case 0:
                return new HomePageFragment();
            case 1:
                return new LuLuZhuanFragment();
            case 2:
                return new IMFragment();
            case 3:
                return new MineFragment();
            default:
                return new MinesFragment();
        }
    }
}
