// Stand-in for the Groupie library (com.xwray.groupie), written for this project from its callers.
package com.xwray.groupie;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A RecyclerView adapter over groups: each item's layout id is its view type. */
public class GroupAdapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> implements GroupDataObserver {
    private final List<Group> groups = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public void add(Group group) {
        group.setGroupDataObserver(this);
        groups.add(group);
        notifyDataSetChanged();
    }

    public void addAll(Collection<? extends Group> newGroups) {
        for (Group group : newGroups) {
            group.setGroupDataObserver(this);
            groups.add(group);
        }
        notifyDataSetChanged();
    }

    public void remove(Group group) {
        groups.remove(group);
        group.setGroupDataObserver(null);
        notifyDataSetChanged();
    }

    public void clear() {
        for (Group group : groups) group.setGroupDataObserver(null);
        groups.clear();
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /** Position of the item in the adapter, or -1 when it is not shown. */
    public int getAdapterPosition(Item item) {
        for (int i = 0; i < getItemCount(); i++) {
            if (getItem(i) == item) return i;
        }
        return -1;
    }

    public Item getItem(int position) {
        for (Group group : groups) {
            if (position < group.getItemCount()) return group.getItem(position);
            position -= group.getItemCount();
        }
        throw new IndexOutOfBoundsException("No item at " + position);
    }

    @Override
    public void onChanged(Group group) {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Group group : groups) count += group.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getLayout();
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int layoutId) {
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        return (VH) new ViewHolder(view);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(final VH holder, int position) {
        final Item item = getItem(position);
        // the adapter's listener first, so a listener the item sets in bind stays
        holder.itemView.setOnClickListener(onItemClickListener == null ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClickListener.onItemClick(item, v);
            }
        });
        item.bind(holder, position);
    }
}
