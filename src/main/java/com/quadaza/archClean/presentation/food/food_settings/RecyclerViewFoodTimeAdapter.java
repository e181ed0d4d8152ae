/*
 * Shows each FoodTimeModel as a row with its name and a time text that FoodMapper builds from the
 * time and interval. The auto flag only changes the time colour. The adapter reads the list it was
 * given on each bind, so the owner must call notifyDataSetChanged after changing the list or
 * calling setAuto.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.onboarding.R;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.ui.view.TextView.CustomTextView;

import java.util.List;

class RecyclerViewFoodTimeAdapter extends RecyclerView.Adapter<RecyclerViewFoodTimeAdapter.ViewHolderCard> {
	private List<FoodTimeModel> list;
	private Context context;
	private boolean auto;

	RecyclerViewFoodTimeAdapter(Context context, List<FoodTimeModel> list, boolean auto) {
		this.list = list;
		this.context = context;
		this.auto = auto;
	}

	@Override
	public int getItemCount() {
		// A null list shows as empty instead of throwing.
		return list != null ? list.size() : 0;
	}

	@Override
	public void onBindViewHolder(ViewHolderCard holder, int position) {
		holder.ctvNameEat.setText(list.get(position).getNameFoodTime());

		holder.ctvEatTime.setText(FoodMapper.getFormattedFoodTimeFromMinuteCount(
				list.get(position).getTime(),
				list.get(position).getInterval()
		));

		// The time text is gray2 in auto mode and gray5 in manual mode.
		if (auto) {
			holder.ctvEatTime.setTextColor(context.getResources().getColor(R.color.gray2));
		} else {
			holder.ctvEatTime.setTextColor(context.getResources().getColor(R.color.gray5));
		}
	}

	@Override
	public ViewHolderCard onCreateViewHolder(ViewGroup parent, int viewType) {
		// The row layout comes from the app's R class, while the colours come from the onboarding
		// one.
		View view = LayoutInflater
				.from(parent.getContext())
				.inflate(com.talsanor.onetracklife.R.layout.rv_food_time, parent, false);
		return new ViewHolderCard(view);
	}

	/**
	 * Does not refresh rows by itself; FoodSettingActivity calls notifyDataSetChanged right after.
	 */
	public void setAuto(boolean auto) {
		this.auto = auto;
	}

	/**
	 * Looks up the two text views once per inflated row, so binding reuses them.
	 */
	static class ViewHolderCard extends RecyclerView.ViewHolder {
		CustomTextView ctvNameEat;
		CustomTextView ctvEatTime;

		ViewHolderCard(View v) {
			super(v);
			ctvNameEat = v.findViewById(com.talsanor.onetracklife.R.id.ctvNameEat);
			ctvEatTime = v.findViewById(com.talsanor.onetracklife.R.id.ctvEatTime);

		}
	}

}
