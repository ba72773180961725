/*
 * Reports a clicked list item's view together with its typed data.
 */
package com.open.likehelper.common;

import android.view.View;

public interface OnRecyclerViewItemClickListener<T> {

    void onItemClick(View view, T data);
}
