/*
 * Callback for a click on a list item, receiving its view and position.
 */
package com.evlalia.library.base.adaptor;

import android.support.annotation.NonNull;
import android.view.View;

public interface OnItemClickListener {

    /**
     * 点击事件监听
     */
    void onItemClick(@NonNull View itemView, int position);
}
