/*
 * Swaps a host view for other layouts: inflate one, show it, read the current one, and restore the
 * original.
 */
package com.evlalia.library.component.loading;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {

    /** 显示某个View */
    void showLayout(View view);

    View inflate(int layoutId);

    View getCurrentLayout();

    /** 恢复显示原本正常的View */
    void restoreView();

    View getView();

    Context getContext();

}
