/*
 * Shows a list of objects in a RecyclerView, one text line per item. onCreateViewHolder inflates
 * send_command_item, and the holder keeps that layout's textview. onBindViewHolder writes
 * String.valueOf of the item at the position, so a null item shows as "null".
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talsanor.onetracklife.R;

import java.util.List;

/**
 * One text row per item: the row text Fragment24.parseCursorToList builds (date, then counts).
 */
public class Adapter24h extends RecyclerView.Adapter<Adapter24h.ViewHOlder> {

  public class ViewHOlder extends RecyclerView.ViewHolder {

    public TextView tvd;

    public ViewHOlder(View view) {
      super(view);
      this.tvd = view.findViewById(R.id.textview);
    }
  }

  /**
   * The list is kept by reference, not copied. getItemCount reads its current size, and edits
   * appear once the adapter is notified.
   */
  private List<Object> data;

  public Adapter24h(List<Object> data) {
    this.data = data;
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public void onBindViewHolder(ViewHOlder holder, int position) {
    holder.tvd.setText(String.valueOf(data.get(position)));
  }

  @Override
  public ViewHOlder onCreateViewHolder(ViewGroup parent, int viewType) {
    // attachToRoot is false because RecyclerView adds the view itself, while the parent still
    // supplies the layout params.
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.send_command_item, parent, false);
    return new ViewHOlder(itemView);
  }
}
