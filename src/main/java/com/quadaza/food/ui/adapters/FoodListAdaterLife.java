/*
 * Fills a header, food rows and a footer from one FoodListViewDataModel. getCount reads the size
 * of the model's list and falls back to zero when the model or its list is null. That count
 * switches the header to an empty look, hides the footer and picks which row hides its separator.
 * Each row shows one food's fat, protein, carbohydrates, percent of RSK and calories, or a water
 * layout in their place. listViewStateChanged updates the footer's icon and separator when the
 * list expands or collapses.
 */
package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.talsanor.onetracklife.R;

public class FoodListAdaterLife extends FoodListViewAdapter{
	
	public Context context = null;
	FoodListViewDataModel dataModel = null;
	private LayoutInflater  vi;
	boolean showSeparator = false;


    public FoodListAdaterLife(Context context, FoodListViewDataModel dataModel, boolean showSeparator){
		
		this.context = context;
		this.dataModel  = dataModel;
		this.showSeparator = showSeparator;
		// The inflater is looked up once here and reused for every header, footer and row.
		vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	
	/**
	 * Rows are not exposed as items: every position yields a null item and id 0.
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

		// A null model and a null list both count as zero rows, and the header, footer and
		// separator code all rely on that.
		if(dataModel!=null && dataModel.getList()!=null)
			return dataModel.getList().size();

		return  0;

	}

	@Override
	public View getHeaderView(View convertView, ViewGroup parent) {

		// A new header is inflated on each call; convertView is not reused.
		View itemView = vi.inflate(R.layout.food_widget_list_header_life, null);

		TextView title = (TextView) itemView.findViewById(R.id.title);
		TextView calories_header_tv = (TextView) itemView.findViewById(R.id.calories);
		TextView fat_header_tv = (TextView) itemView.findViewById(R.id.fat_tv);
		TextView protein_header_tv = (TextView) itemView.findViewById(R.id.protein_tv);
		TextView carbohydrate_header_tv = (TextView) itemView.findViewById(R.id.carbohydrate_tv);
		TextView rsk_header_tv = (TextView) itemView.findViewById(R.id.rsk_tv);
		TextView food_count_header_tv = (TextView) itemView.findViewById(R.id.food_count_textview);

		if( dataModel != null)
		{
			title.setText(""+dataModel.getTitle());
			rsk_header_tv.setText(dataModel.getSumOfRSK()+ "% от РСК");
			// Adding 0.5 before the int cast rounds a non-negative sum half up: 249.5 becomes 250
			// and 249.4 becomes 249.
			calories_header_tv.setText( (int) (dataModel.getSumOfCalories()+0.5d) + " ккал");
			// A null list counts as zero rows, as in getCount().
			food_count_header_tv.setText(getCount()+"");
		}

		View separatorHeader =  itemView.findViewById(R.id.child_long_separator);

		// An empty list hides the calorie block, the RSK and calorie texts and the separator, and
		// uses the empty-state background; a non-empty list shows them on the normal background.
		if( getCount()==0)
		{
			itemView.findViewById(R.id.calories_parent_relative).setVisibility(View.GONE);

			itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_food_header_for_empty));
			separatorHeader.setVisibility(View.INVISIBLE);
			rsk_header_tv.setVisibility(View.INVISIBLE);
			calories_header_tv.setVisibility(View.INVISIBLE);
		}
		else
		{
			itemView.findViewById(R.id.calories_parent_relative).setVisibility(View.VISIBLE);

			itemView.setBackground(context.getResources().getDrawable(R.drawable.shape_food_header));
			separatorHeader.setVisibility(View.VISIBLE);
			rsk_header_tv.setVisibility(View.VISIBLE);
			calories_header_tv.setVisibility(View.VISIBLE);
		}

		return itemView;
	}
	
	@Override
	public View getFooterView(View convertView, ViewGroup parent) {

		View itemView = vi.inflate(R.layout.food_widget_footer, null);

		// With zero rows the footer is GONE, so only the header is shown.
		if(getCount()==0)
			itemView.setVisibility(View.GONE);
		else
			itemView.setVisibility(View.VISIBLE);

		return itemView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View itemView  = null;
		
		// Each row is inflated fresh, so no text or visibility carries over from an earlier row.
		itemView  = vi.inflate(R.layout.food_widget_child_row_life, null);
		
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

		// Each nutrient is written only if the row layout contains its TextView.
		if (fat_tv != null) {
			double fat = dataModel.getList().get(position).getFat();
			// Grams are rounded to two places with FoolListFragmentAdapter.roundDecimal before the
			// unit is appended.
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
			rsk_tv.setText(dataModel.getList().get(position).getRSK() + "% от РСК");

		if (calories_tv != null)
			calories_tv.setText( (int) (dataModel.getList().get(position).getCalories()+0.5d) + " ккал");

		if (cafeName_tv != null) {

			// A null or empty cafe name hides both the regular and the water cafe labels; the text
			// is set either way, so a null name becomes "null" but stays hidden.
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
			// The food name also goes into the water layout, so whichever layout isWater selects
			// is already filled.
			water_name.setText(""+dataModel.getList().get(position).getFoodName());
		}

		if (foodDescription_tv != null) {
			// Only a null description is hidden; an empty string leaves the view visible but
			// blank.
			if (dataModel.getList().get(position).getFoodDescription() == null)
				foodDescription_tv.setVisibility(View.GONE);
			else
				foodDescription_tv.setVisibility(View.VISIBLE);
			foodDescription_tv.setText(""+dataModel.getList().get(position).getFoodDescription());
		}

		// Water entries hide the nutrient content and show the water layout; all other entries do
		// the reverse.
		if (dataModel.getList().get(position).isWater()) {
			content_layout.setVisibility(View.GONE);
			waterLayout.setVisibility(View.VISIBLE);
		} else {
			content_layout.setVisibility(View.VISIBLE);
			waterLayout.setVisibility(View.GONE);
		}

		View separatorView = itemView.findViewById(R.id.child_separator);

		// With three rows and showSeparator true, rows 0 and 1 show the separator and row 2, the
		// last, hides it; with showSeparator false every row hides it. INVISIBLE keeps the
		// separator's space in the layout.
		if(!showSeparator)
			separatorView.setVisibility(View.INVISIBLE);
		else {
			if (position == (getCount() - 1))
				separatorView.setVisibility(View.INVISIBLE);
			else
				separatorView.setVisibility(View.VISIBLE);
		}

		return itemView;
	}

	/**
	 * When state is true the footer shows icon_expand_in and its long separator; when false it
	 * shows icon_expand and hides the separator.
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
