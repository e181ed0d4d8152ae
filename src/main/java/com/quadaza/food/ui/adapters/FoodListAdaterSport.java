/*
 * Fills a header, food rows and a footer from one FoodListViewDataModel. In this version the
 * header adds summed fat, protein and carbohydrate grams and a two-part progress bar. getCount
 * falls back to zero when the model or its list is null. A zero count gives the header its empty
 * look and hides the footer, and getCount also decides which row is last and hides its separator.
 * Each row shows one food's nutrients, RSK percent and calories, or a water layout in their place.
 * listViewStateChanged keeps the footer's icon and separator in step with the expanded state.
 */
package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quadaza.food.models.FoodListViewDataModel;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.talsanor.onetracklife.R;

public class FoodListAdaterSport extends FoodListViewAdapter{
	
	boolean showSeparator = false;
	public Context context = null;
	FoodListViewDataModel dataModel = null;
	private LayoutInflater  vi; 
	
	public FoodListAdaterSport(Context context, FoodListViewDataModel dataModel, boolean  showSeparator){
		
		this.context = context ;
		this.dataModel  = dataModel ;
		this.showSeparator = showSeparator;
		// The inflater is fetched once and shared by the header, footer and row builders.
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	
	}
	
	/**
	 * Positions map to no item objects: every position yields a null item and id 0.
	 */
	@Override
	public Object getItem(int position) {
		
		return null;
	}
	
	@Override
	public long getItemId(int position) {
		
		return 0;
	}
	
	@Override
	public int getCount() {

		// A null model or a null list both read as zero rows, which drives the empty header and
		// the hidden footer.
		if(dataModel!=null && dataModel.getList()!=null)
			return dataModel.getList().size();
		
		return  0;

	}
	
	@Override
	public View getHeaderView(View convertView, ViewGroup parent) {

		// The header is inflated anew on each call, ignoring convertView.
		View itemView = vi.inflate(R.layout.food_widget_list_header_sport, null);


		TextView title = (TextView) itemView.findViewById(R.id.title);
		TextView calories_header_tv = (TextView) itemView.findViewById(R.id.calories);
		// The fat, protein, carbohydrate and RSK sums sit inside one block, so hiding sumLayout
		// hides all four together.
		View sumLayout = itemView.findViewById(R.id.my_food_sport_nutrition_block);
		TextView fat_header_tv = (TextView) sumLayout.findViewById(R.id.nutrition_value_fat);
		TextView protein_header_tv = (TextView) sumLayout.findViewById(R.id.nutrition_value_protein);
		TextView carbohydrate_header_tv = (TextView) sumLayout.findViewById(R.id.nutrition_value_carbohydrates);
		TextView rsk_header_tv = (TextView) sumLayout.findViewById(R.id.nutrition_value_rsk);
		TextView food_count_header_tv = (TextView) itemView.findViewById(R.id.food_count_textview);
		ProgressBar progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);

		if( dataModel != null)
		{
			title.setText(""+dataModel.getTitle());
			// Calories are rounded half up by adding 0.5 before the int cast: 99.5 shows as 100.
			calories_header_tv.setText((int) (dataModel.getSumOfCalories()+0.5d) + " ккал");
			fat_header_tv.setText(FoolListFragmentAdapter.roundDecimal(dataModel.getSumOfFat(),2) + " г");
			protein_header_tv.setText(FoolListFragmentAdapter.roundDecimal(dataModel.getSumOfProtein(),2) + " г");
			carbohydrate_header_tv.setText(FoolListFragmentAdapter.roundDecimal(dataModel.getSumOfCarbohydrate(),2) + " г");
			rsk_header_tv.setText(dataModel.getSumOfRSK()+ "%");
			// getCount() treats a null list as zero rows.
			food_count_header_tv.setText(getCount()+"");

			// Example: fat 20, protein 30 and carbohydrates 50 give a total of 100, a primary
			// progress of 20 and a secondary progress of 30 + 20 = 50, so the secondary bar stacks
			// protein after fat. If all three sums are 0, total is 0, each division gives NaN and
			// Math.round turns it into 0.
			double total =  dataModel.getSumOfFat() +  dataModel.getSumOfProtein() + dataModel.getSumOfCarbohydrate();

			progressBar.setProgress((int)Math.round(dataModel.getSumOfFat()*100/total));
			// The secondary value adds the primary progress, so getProgress must already hold the
			// fat share when this line runs.
			progressBar.setSecondaryProgress((int) Math.round(dataModel.getSumOfProtein()*100/total)+ progressBar.getProgress());
		}

		View separatorHeader =  itemView.findViewById(R.id.child_long_separator);

		// An empty list uses the empty-state background and hides the separator, the sums block,
		// the calorie text and the progress bar.
		if( getCount()==0)
		{
			itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_food_header_for_empty));
			separatorHeader.setVisibility(View.INVISIBLE);
			sumLayout.setVisibility(View.GONE);
			calories_header_tv.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(View.INVISIBLE);
		}
		else
		{
			itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_food_header));
			separatorHeader.setVisibility(View.VISIBLE);
			sumLayout.setVisibility(View.VISIBLE);
			calories_header_tv.setVisibility(View.VISIBLE);
		}
		
		return itemView;
	}
	
	@Override
	public View getFooterView(View convertView, ViewGroup parent) {

		View itemView = vi.inflate(R.layout.food_widget_footer, null);

		// The footer is GONE for an empty list, leaving only the header.
		if(getCount()==0)
			itemView.setVisibility(View.GONE);
		else
			itemView.setVisibility(View.VISIBLE);
		
		return itemView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View itemView  = null;
		
		// Every row is inflated new, so no earlier row's state carries over.
		itemView  = vi.inflate(R.layout.food_widget_child_row_sport, null);
		
		TextView fat_tv = (TextView) itemView.findViewById(R.id.fat_tv);
		TextView protein_tv = (TextView) itemView.findViewById(R.id.protein_tv);
		TextView carbohydrate_tv = (TextView) itemView.findViewById(R.id.carbohydrate_tv);
		TextView rsk_tv = (TextView) itemView.findViewById(R.id.rsk_tv);
		TextView calories_tv = (TextView) itemView.findViewById(R.id.calories);
		TextView cafeName_tv = (TextView) itemView.findViewById(R.id.cafeName);
		TextView foodName_tv = (TextView) itemView.findViewById(R.id.foodName);
		TextView foodDescription_tv =(TextView) itemView.findViewById(R.id.foodDescription);

		View content_layout = itemView.findViewById(R.id.content_layout);
		View waterLayout = itemView.findViewById(R.id.waterView);
		TextView water_name = (TextView) waterLayout.findViewById(R.id.waterName);
		TextView cafeWaterName = (TextView) waterLayout.findViewById(R.id.cafeWaterName);

		// Each field is filled only if this row layout contains its TextView.
		if (fat_tv != null) {
			double fat = dataModel.getList().get(position).getFat();
			// Grams pass through FoolListFragmentAdapter.roundDecimal to two places before " г" is
			// appended.
			fat = FoolListFragmentAdapter.roundDecimal(fat, 2);
			fat_tv.setText(fat + " г");
		}

		if (protein_tv != null) {
			double protein = dataModel.getList().get(position).getProtein();
			protein = FoolListFragmentAdapter.roundDecimal(protein, 2);
			protein_tv.setText(protein + " г");
		}

		if (carbohydrate_tv != null) {
			double carbohydrate = dataModel.getList().get(position).getCarbohydrate();
			carbohydrate = FoolListFragmentAdapter.roundDecimal(carbohydrate, 2);
			carbohydrate_tv.setText(carbohydrate + " г");

		}

		if (rsk_tv != null)
			rsk_tv.setText(dataModel.getList().get(position).getRSK() + "%");

		if (calories_tv != null)
			calories_tv.setText((int) (dataModel.getList().get(position).getCalories()+0.5d) + " ккал");

		if (cafeName_tv != null) {

			// A null or empty cafe name hides both cafe labels; the text is still set, so a null
			// name renders as "null" but cannot be seen.
			if (dataModel.getList().get(position).getCafeName() == null ||
					dataModel.getList().get(position).getCafeName().length() == 0) {
				cafeName_tv.setVisibility(View.GONE);
				cafeWaterName.setVisibility(View.GONE);
			} else {
				cafeName_tv.setVisibility(View.VISIBLE);
				cafeWaterName.setVisibility(View.VISIBLE);
			}
			cafeName_tv.setText(""+dataModel.getList().get(position).getCafeName());
			cafeWaterName.setText(""+dataModel.getList().get(position).getCafeName());
		}

		if (foodName_tv != null) {
			foodName_tv.setText(""+dataModel.getList().get(position).getFoodName());
			// The name is copied into the water layout too, so the row is ready whichever layout
			// isWater picks.
			water_name.setText(""+dataModel.getList().get(position).getFoodName());
		}

		if (foodDescription_tv != null) {
			// Only null hides the description; an empty string stays visible as a blank line.
			if (dataModel.getList().get(position).getFoodDescription() == null)
				foodDescription_tv.setVisibility(View.GONE);
			else
				foodDescription_tv.setVisibility(View.VISIBLE);
			foodDescription_tv.setText(""+dataModel.getList().get(position).getFoodDescription());
		}

		// A water entry shows the water layout in place of the nutrient content.
		if (dataModel.getList().get(position).isWater()) {
			content_layout.setVisibility(View.GONE);
			waterLayout.setVisibility(View.VISIBLE);
		} else {
			content_layout.setVisibility(View.VISIBLE);
			waterLayout.setVisibility(View.GONE);
		}

		View separatorView = itemView.findViewById(R.id.child_separator);
		
		// With four rows and showSeparator true, rows 0 to 2 show a separator and row 3 hides it;
		// with showSeparator false every row hides it, keeping its space.
		if(!showSeparator)
			separatorView.setVisibility(View.INVISIBLE);
		else
		{	
			if( position == (getCount()-1))
				separatorView.setVisibility(View.INVISIBLE);
			else
				separatorView.setVisibility(View.VISIBLE);
		}
		
		return itemView;
	}

	/**
	 * A true state sets icon_expand_in and shows the footer's long separator; a false state sets
	 * icon_expand and hides it.
	 */
	@Override
	public void listViewStateChanged (View listView, View footerView, boolean state)
	{
		ImageView img = (ImageView) footerView.findViewById(R.id.food_list_footer_img);
		img.setImageResource(state?R.drawable.icon_expand_in:R.drawable.icon_expand);

		View separatorHeader =  footerView.findViewById(R.id.child_long_separator);

		if(state)
			separatorHeader.setVisibility(View.VISIBLE);
		else
			separatorHeader.setVisibility(View.INVISIBLE);

	}
}
