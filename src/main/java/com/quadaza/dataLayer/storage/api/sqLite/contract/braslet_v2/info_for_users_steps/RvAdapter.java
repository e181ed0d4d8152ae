/*
 * Shows a list of byte arrays, one row per array, as Arrays.toString text in a text view. The add
 * and change methods edit the held list and redraw every row.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.Arrays;
import java.util.List;

public class RvAdapter extends RecyclerView.Adapter {

  public class ViewHolder extends RecyclerView.ViewHolder {

    public TextView textView;

    public ViewHolder(View view) {
      super(view);
      this.textView = view.findViewById(R.id.textview);
    }
  }

  private List<byte[]> command;

  public RvAdapter(List<byte[]> command) {
    // The list is kept by reference, so the add methods change the caller's list, and it must
    // allow additions.
    this.command = command;
  }

  public void addItem(byte[] bytes) {
    command.add(bytes);
    notifyDataSetChanged();
  }

  public void addSeveralItems(List<byte[]> items) {
    command.addAll(items);
    notifyDataSetChanged();
  }

  public void changeList(List<byte[]> items) {
    // If items is the same list as command, clear empties it before addAll, and the adapter ends
    // up empty.
    command.clear();
    command.addAll(items);
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return command.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

    ViewHolder myViewHolder = (ViewHolder) holder;
    // Bytes are signed, so 0xFF shows as -1, and a row prints like "[67, -1, 0]".
    myViewHolder.textView.setText(Arrays.toString(command.get(position)));
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_command_item, parent, false);
    return new ViewHolder(itemView);
  }
}
