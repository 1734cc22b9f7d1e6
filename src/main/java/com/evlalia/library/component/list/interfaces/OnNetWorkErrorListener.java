/*
 * Single-method callback where implementers put the action that reloads content.
 */
package com.evlalia.library.component.list.interfaces;

public interface OnNetWorkErrorListener {

    /**
     * reload
     */
    void reload();

}
