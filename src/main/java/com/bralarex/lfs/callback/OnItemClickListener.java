/*
 * Callback that reports a clicked item by its int position.
 */
package com.bralarex.lfs.callback;

public interface OnItemClickListener {
    void onItemClick(int position);
}
