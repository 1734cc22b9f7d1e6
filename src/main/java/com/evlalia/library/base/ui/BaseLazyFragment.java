package com.evlalia.library.base.ui;

import android.support.v4.app.Fragment;

import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.contract.IBaseView;

/**
 * Function: 基类 FRAGMENT
 */
public abstract class BaseLazyFragment<T extends IBasePresenter> extends Fragment implements IBaseView {



}
