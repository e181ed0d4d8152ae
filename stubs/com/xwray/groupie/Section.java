// Stand-in for the Groupie library (com.xwray.groupie), written for this project from its callers.
package com.xwray.groupie;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** An optional header followed by child groups. */
public class Section implements Group, GroupDataObserver {
    private Group header;
    private final List<Group> children = new ArrayList<>();
    private GroupDataObserver observer;

    public void setHeader(Group header) {
        // A null header just drops the header, while Groupie's setHeader throws on null.
        this.header = header;
        notifyChanged();
    }

    public void add(Group group) {
        group.setGroupDataObserver(this);
        children.add(group);
        notifyChanged();
    }

    public void update(Collection<? extends Group> groups) {
        children.clear();
        for (Group group : groups) {
            group.setGroupDataObserver(this);
            children.add(group);
        }
        // All children are replaced and one change is reported, while Groupie's update diffs the
        // old and new items.
        notifyChanged();
    }

    public void notifyChanged() {
        if (observer != null) observer.onChanged(this);
    }

    @Override
    public void onChanged(Group group) {
        notifyChanged();
    }

    @Override
    public int getItemCount() {
        int count = header == null ? 0 : header.getItemCount();
        for (Group child : children) count += child.getItemCount();
        return count;
    }

    @Override
    public Item getItem(int position) {
        if (header != null) {
            if (position < header.getItemCount()) return header.getItem(position);
            position -= header.getItemCount();
        }
        for (Group child : children) {
            if (position < child.getItemCount()) return child.getItem(position);
            position -= child.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public void setGroupDataObserver(GroupDataObserver observer) {
        this.observer = observer;
    }
}
