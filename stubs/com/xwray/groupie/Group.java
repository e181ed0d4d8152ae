// Stand-in for the Groupie library (com.xwray.groupie), written for this project from its callers.
package com.xwray.groupie;

/** A group of items shown by a {@link GroupAdapter}: an item is a group of one. */
public interface Group {
    int getItemCount();

    Item getItem(int position);

    void setGroupDataObserver(GroupDataObserver observer);
}
