/*
 * Adapter for one section's rows. When the first item's tag is the my_devices array, every row
 * except the last two uses ViewHolderDevices. That holder casts the item to DeviceModel and shows
 * a dot for a pending firmware update or upgrade. All other rows use ViewHolderItems. Both holders
 * inflate the same layout and differ only in how they bind.
 */
package com.quadaza.presentationLayer.newpreferences.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;
import com.quadaza.presentationLayer.newpreferences.models.PrefSubModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.text_font.CustomTypeface;
import com.talsanor.onetracklife.R;

import java.util.List;

public class PrefRVSubAdapter extends RecyclerView.Adapter {

	/**
	 * The list is held by reference and not copied, and getModelList returns this same instance.
	 */
	List<PrefSubModel> list;
	private static int REGULAR_ITEM_TYPE = 1;
	/**
	 * DEVICE_TYPE is never assigned, so it is 0. That only has to differ from REGULAR_ITEM_TYPE
	 * (1) for onCreateViewHolder to pick a holder.
	 */
	private static int DEVICE_TYPE;


	public PrefRVSubAdapter(List<PrefSubModel> list) {
		this.list = list;
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	@Override
	public int getItemViewType(int position) {
		// RecyclerView only asks for a view type when there is at least one item, so reading
		// element 0 is fine. With five rows in a my_devices section, positions 0–2 are device rows
		// and 3–4 are regular rows.
		if (list.get(0).getTAG()== R.array.my_devices && position <list.size()-2){
			return DEVICE_TYPE;
		} else {
			return REGULAR_ITEM_TYPE;
		}
	}

	public List<PrefSubModel> getModelList (){
		return list;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// Dispatch goes by holder class. A device row whose item is not a DeviceModel throws
		// ClassCastException at this cast.
		if (holder instanceof  ViewHolderDevices){
			((ViewHolderDevices) holder).onBind( (DeviceModel) list.get(position));
		} else {
			((ViewHolderItems) holder).onBind(list.get(position));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_preferences_rv_sub_item,parent, false);
		if (viewType == DEVICE_TYPE){
			return new ViewHolderDevices(view);
		} else {
			return new ViewHolderItems(view);
		}
	}

	public class ViewHolderItems extends RecyclerView.ViewHolder {
		private CustomTextView titleMain;
		private CustomTextView subTitle;
		private View circle;

		public View getCircle() {
			return circle;
		}

		public void setCircle(View circle) {
			this.circle = circle;
		}

		public ViewHolderItems(View itemView) {
			super(itemView);
			titleMain = (CustomTextView) itemView.findViewById(R.id.textViewHeader);
			subTitle = (CustomTextView) itemView.findViewById(R.id.textSubTitle);
			circle = itemView.findViewById(R.id.new_firmware);
			// The firmware dot is hidden once here and never shown by onBind, so regular rows
			// never display it.
			circle.setVisibility(View.GONE);
		}

		public CustomTextView getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(CustomTextView subTitle) {
			this.subTitle = subTitle;
		}

		public CustomTextView getTitleMain() {
			return titleMain;
		}

		public void setTitleMain(CustomTextView titleMain) {
			this.titleMain = titleMain;
		}

		public void onBind (PrefSubModel model){
			titleMain.setText(model.getTitle());
			// Visibility is set in both branches because recycled holders keep the state from
			// their previous item.
			if (model.getSubTitle()!=null){
			subTitle.setVisibility(View.VISIBLE);
			subTitle.setText(model.getSubTitle());
			}else {
				subTitle.setVisibility(View.GONE);
			}




		}
	}

	public class ViewHolderDevices extends RecyclerView.ViewHolder {
		private CustomTextView titleMain, subTitle;
		private View circle; // visible when a firmware update or upgrade is available

		public View getCircle() {
			return circle;
		}

		public void setCircle(View circle) {
			this.circle = circle;
		}

		public ViewHolderDevices(View itemView) {
			super(itemView);
			titleMain = (CustomTextView) itemView.findViewById(R.id.textViewHeader);
			// The typeface is set once per holder, so it carries over when the holder is rebound.
			titleMain.setupNewTypefaceIndex(CustomTypeface.robotoRegular);
			subTitle = (CustomTextView) itemView.findViewById(R.id.textSubTitle);
			circle = itemView.findViewById(R.id.new_firmware);
		}

		public CustomTextView getSubTitle() {
			return subTitle;
		}

		public void setSubTitle(CustomTextView subTitle) {
			this.subTitle = subTitle;
		}

		public CustomTextView getTitleMain() {
			return titleMain;
		}

		public void setTitleMain(CustomTextView titleMain) {
			this.titleMain = titleMain;
		}

		public void onBind (DeviceModel model){
			titleMain.setText(model.getTitle());
			if (model.getSubTitle() != null) {
				subTitle.setVisibility(View.VISIBLE);
				subTitle.setText(model.getSubTitle());
			} else {
				subTitle.setVisibility(View.GONE);
			}

			// The dot needs both a pending update or upgrade and getStatusInt() equal to 0. For
			// example, an update flag with status 1 keeps the dot hidden.
			if ((model.isHasFirmwareUpdate() || model.isHasUpgrade()) && model.getStatusInt()==0){
				circle.setVisibility(View.VISIBLE);
			} else {
				circle.setVisibility(View.GONE);
			}
		}
	}

}
