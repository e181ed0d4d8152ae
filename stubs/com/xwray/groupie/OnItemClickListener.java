// Stand-in for the Groupie library (com.xwray.groupie), written for this project from its callers.
package com.xwray.groupie;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(Item<ViewHolder> item, View view);
}
