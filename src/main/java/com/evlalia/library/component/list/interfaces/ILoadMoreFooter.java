/*
 * Supplies a footer view and callbacks that move it between load-more states.
 */
package com.evlalia.library.component.list.interfaces;

import android.view.View;

public interface ILoadMoreFooter {

    View getFootView();

    void onLoading();

    void onComplete();

    void onNoMore();

    void onReset();

}
