/*
 * Feeds a RecyclerView with a description row at position 0, then one checkable row per category,
 * so the item count is the list size plus one and row n shows items[n-1]. A counter of checked
 * models is recomputed by setCategories and then moved by one on each user toggle, capped at
 * three. Every change to the checked set, including a new list, is reported through
 * Callback.onItemChecked, so setCallback must come before setCategories.
 */
package com.quadaza.presentationLayer.statistics.detailed.adapters;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class CategoriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	public final static String LOG_TAG = CategoriesAdapter.class.getSimpleName();
	
	public final static int TEXT = 0;
	public final static int CATEGORIES = 1;

	private final int maximumChecks = 3;
	
	/**
	 * Number of checked models; the checkbox listener compares it against maximumChecks.
	 */
	private int counter;
	
	private Context context;
	
	private List<CategoryModel> items;
	
	private Callback callback;
	
	public CategoriesAdapter(Context context) {
		this.context = context;
		items = new ArrayList<>();
	}
	
	public List<CategoryModel> getCheckedItems() {
		List<CategoryModel> categories = new ArrayList<>();
		for (CategoryModel category : items) {
			if (category.isChecked()) {
				categories.add(category);
			}
		}
		return categories;
	}

    public int getCounter() {
        return counter;
    }
	
	@Override
	public int getItemCount() {
		return items.size() + 1;
	}
	
	public List<CategoryModel> getItems() {
		return items;
	}
	
	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		if (holder == null) return;
		switch (holder.getItemViewType()) {
			case TEXT: {
				break;
			}
			case CATEGORIES: {
				configureViewHolder((ViewHolder) holder);
				break;
			}
		}
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		if (parent == null) return null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case TEXT: {
				View view = inflater.inflate(R.layout.list_item_categories_description, parent, false);
				return new TextHolder(view);
			}
			case CATEGORIES: {
				View view = inflater.inflate(R.layout.list_item_category, parent, false);
				return new ViewHolder(view);
			}
		}
		return null;
	}
	
	public void setCallback(Callback callback) {
		this.callback = callback;
	}
	
	public void setCategories(List<CategoryModel> categories) {
		items.clear();
		items.addAll(categories);
		counter = getCheckedItems().size();
		callback.onItemChecked();
		notifyDataSetChanged();
	}
	
	private void configureViewHolder(final ViewHolder holder) {
		// Minus one skips the description row: the holder at adapter position 3 shows
		// items.get(2).
		final CategoryModel model = items.get(holder.getAdapterPosition() - 1);
		
		holder.textView.setText(model.getDisplayName());
		
		// Disabled categories use their disabled icon; an id of 0 draws no icon, and the title
		// then gets a start margin instead.
		int icon = (model.isEnable() ? model.getIconId() : model.getIconDisableId());
		
		holder.textView.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
		if (icon == 0) {
			((ViewGroup.MarginLayoutParams) holder.textView.getLayoutParams()).
					setMarginStart(context.getResources().
							getDimensionPixelOffset(R.dimen.statistics_category_margin));
		}

		// A recycled holder still carries the listener of the row it showed before; clearing it
		// first keeps the setChecked calls below from changing that row's model or the counter.
		holder.checkBox.setOnCheckedChangeListener(null);
		if (model.isEnable()) {
			holder.textView.setTextColor(holder.defaultTextColors);
			holder.checkBox.setEnabled(true);
			holder.checkBox.setChecked(model.isChecked());
			holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
					// With three already checked, a new check is undone at once; the undo fires
					// this listener again with isChecked false, and since the model was never
					// marked checked, the else-if leaves counter unchanged.
					if ((counter == maximumChecks) && isChecked) {
						compoundButton.setChecked(false);
					} else {
						if (isChecked) {
							++counter;
							model.setChecked(true);
							callback.onItemChecked();
						} else if (model.isChecked()) {
							--counter;
							model.setChecked(false);
							callback.onItemChecked();
						}
					}
				}
			});
		} else {
			// No listener is attached on this branch, so forcing the box off leaves the model and
			// counter as they are.
			holder.textView.setTextColor(ContextCompat.getColor(holder.textView.getContext(), R.color.gray2));
			holder.checkBox.setChecked(false);
			// Disable click listener.
			holder.checkBox.setEnabled(false);
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		return (position == 0 ? TEXT : CATEGORIES);
	}
	
	public interface Callback {
		void onItemChecked();
	}
	
	public static class TextHolder extends RecyclerView.ViewHolder {
		public TextHolder(View itemView) {
			super(itemView);
		}
	}

	public static class ViewHolder extends RecyclerView.ViewHolder {
		private CustomTextView textView;
		private CheckBox checkBox;
		/**
		 * Colours read from the layout when the holder is made, used to undo the gray of a
		 * disabled row when the holder is rebound to an enabled one.
		 */
		private ColorStateList defaultTextColors;

		public ViewHolder(View itemView) {
			super(itemView);
			textView = (CustomTextView) itemView.findViewById(R.id.title);
			defaultTextColors = textView.getTextColors();
			checkBox = (CheckBox) itemView.findViewById(R.id.checkbox);
		}
	}
}
