// Stand-in for the Groupie library (com.xwray.groupie), written for this project from its callers.
package com.xwray.groupie;

/** Told by a group when its contents changed. */
public interface GroupDataObserver {
    void onChanged(Group group);
}
