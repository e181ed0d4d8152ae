/*
 * Outer list of preference sections. Each row shows a section label and a nested RecyclerView
 * whose PrefRVSubAdapter is built from that section's sub-items. A click on any nested row is
 * forwarded to the single OnRvItemClickListener together with the nested RecyclerView and the
 * position, so the listener tells sections apart by the RecyclerView it gets. On construction,
 * sections whose sub-item list is null are removed.
 */
package com.quadaza.presentationLayer.newpreferences.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.presentationLayer.newpreferences.PreferencesUtils;
import com.quadaza.presentationLayer.newpreferences.models.PrefModel;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class PrefRVAdapter extends RecyclerView.Adapter {

	/**
	 * The adapter owns this list: the constructor copies into it, and changeList replaces its
	 * contents.
	 */
	List<PrefModel> list = new ArrayList<>();
	private OnRvItemClickListener listener;
	private int parentPosition = -1;

	public PrefRVAdapter(List<PrefModel> list, OnRvItemClickListener listener) {
		// validateList removes entries from the caller's own list before they are copied.
		validateList(list);
		this.list.addAll(list);
		this.listener = listener;
	}

	/**
	 * Unlike the constructor, this skips validateList, so callers must pass sections whose
	 * sub-item lists are not null.
	 */
	public  void changeList(List<PrefModel> list){
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		MyViewHolder holder1 = (MyViewHolder) holder;
		holder1.onBind(list.get(position));
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_preferences_rv_item,parent, false);
		return new MyViewHolder(view);
	}

	public class MyViewHolder extends RecyclerView.ViewHolder{
		private CustomTextView tv_header;
		private RecyclerView recyclerView;
		protected CardView cardView;

		public MyViewHolder(View itemView) {
			super(itemView);
			tv_header = (CustomTextView) itemView.findViewById(com.quadaza.rxble.R.id.textView);
			recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerview);
			cardView = (CardView) itemView.findViewById(R.id.cardview);
		}

		public void onBind(PrefModel model){
			tv_header.setText(PreferencesUtils.getPreferenceName(model.getTag()));
			// Each bind builds a new layout manager and sub-adapter, so a recycled row shows only
			// the new section's items.
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
			PrefRVSubAdapter adapter = new PrefRVSubAdapter(model.getSubItemsList());
			recyclerView.setAdapter(adapter);
			ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
				@Override
				public void onItemClicked(RecyclerView recyclerView, int position, View v) {
					// The listener field is read when the click happens, not when the row is
					// bound.
					listener.onItemClicked(recyclerView,position);
				}
			});
		}

	}

	// drops items without sub items
	private void validateList(List<PrefModel> list) {
		for (int i = 0; i < list.size(); i++) {
			// After a removal, the next element shifts into index i and is checked before i
			// advances. For [A(null), B(null), C], this removes A and then B, and keeps C. The
			// size check stops the loop at the end of the list.
			while (i < list.size() && list.get(i).getSubItemsList() == null) {
				list.remove(i);
			}
		}
	}

	public interface OnRvItemClickListener{
		void onItemClicked(RecyclerView recyclerView, int position);
	}


}
