/*
 * Binds a list of FoodListViewItemDataModel entries to rows showing fat, protein, carbohydrate,
 * RSK share, calories, cafe name, food name and description. Water entries are switched to a
 * separate block. The isSportType flag, fixed in the constructor, picks one of two row layouts and
 * decides whether the RSK text gets a suffix. Recycled rows keep their looked-up views in a
 * ViewHolder stored as the view's tag. Static helpers truncate floats and doubles to a given
 * number of decimals, and turn three nutrient amounts into whole percentages that sum to 100.
 */
package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quadaza.food.models.FoodListViewItemDataModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class FoolListFragmentAdapter extends BaseAdapter {
	Context context = null;
	ArrayList<FoodListViewItemDataModel> data = new ArrayList<FoodListViewItemDataModel>();
	/**
	 * The default of true is always overwritten by the constructor.
	 */
	private boolean isSportType = true;

    public FoolListFragmentAdapter(Context context, ArrayList<FoodListViewItemDataModel> data, boolean isSportType) {
        this.data = data;
        this.context = context;
		this.isSportType = isSportType;
    }
    
    @Override
    public int getCount() {
        // A null list, which the constructor or setData can pass in, counts as empty.
        if (data == null)
           return 0;
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }
 
    @Override
    public long getItemId(int position) {
        return 0;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

    	ViewHolder holder = null;
        // A row is inflated and its views are looked up only when no recycled view is offered;
        // otherwise the ViewHolder from the tag is reused, so lookups run once per row view.
        if (null == convertView) {
        	        	
            LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // isSportType never changes after construction, so every recycled view already has the
            // layout this adapter uses.
            if(isSportType) {
                convertView = layoutInflater.inflate(R.layout.food_widget_child_row_sport, parent, false);
            } else {
                convertView = layoutInflater.inflate(R.layout.food_widget_child_row_life, parent, false);

            }

            convertView.setBackground(null);
            holder = new ViewHolder();
            holder.fat = (TextView)convertView.findViewById(R.id.fat_tv);
            holder.protein = (TextView)convertView.findViewById(R.id.protein_tv);
            holder.carbohydrate = (TextView)convertView.findViewById(R.id.carbohydrate_tv);
            holder.rsk_tv = (TextView)convertView.findViewById(R.id.rsk_tv);
            holder.calories = (TextView)convertView.findViewById(R.id.calories);
            holder.cafeName = (TextView)convertView.findViewById(R.id.cafeName);
            holder.foodName = (TextView)convertView.findViewById(R.id.foodName);
            holder.foodDescription = (TextView)convertView.findViewById(R.id.foodDescription);
            holder.child_separator = convertView.findViewById(R.id.child_separator);

            //Вода
            holder.waterView = convertView.findViewById(R.id.waterView);
            holder.content_layout = convertView.findViewById(R.id.content_layout);
            // Both water text views are looked up inside waterView, so the chosen layout must
            // contain that block.
            holder.waterName = (TextView)holder.waterView.findViewById(R.id.waterName);
            holder.cafeWaterName = (TextView)holder.waterView.findViewById(R.id.cafeWaterName);
            convertView.setTag(holder);
        } else {
        	holder = (ViewHolder)convertView.getTag();
        }
        // Each text view is null-checked so a layout that lacks it is skipped. Amounts are
        // truncated to two decimals, e.g. 12.349 shows as 12.34.
        if (holder.fat != null) {
            holder.fat.setText(roundDecimal(data.get(position).getFat(), 2) + " г");
        }
        if (holder.protein != null) {
            holder.protein.setText(roundDecimal(data.get(position).getProtein(), 2) + " г");
        }
        if (holder.carbohydrate != null ) {
            holder.carbohydrate.setText(roundDecimal(data.get(position).getCarbohydrate(), 2) + " г");
        }
        if (holder.rsk_tv != null ) {
            String rskObjectName = "";
            // Only the non-sport layout gets the RSK suffix after the percent sign.
            if (!isSportType) {
                rskObjectName = " от РСК";
            }
			holder.rsk_tv.setText("" + data.get(position).getRSK()+"%"+rskObjectName);
		}

        if (holder.calories != null) {
			// Adding 0.5 before the int cast rounds non-negative calories half up, e.g. 120.5
			// becomes 121.
			holder.calories.setText("" + (int)(data.get(position).getCalories()+ 0.5)+" ккал");
		}
        if (holder.cafeName != null) {
            // A null cafe name hides the view. Visibility is set in both branches because a
            // recycled row may carry the previous row's state.
            if (data.get(position).getCafeName() == null) {
                holder.cafeName.setVisibility(View.GONE);
            } else {
                holder.cafeName.setVisibility(View.VISIBLE);
            }
			holder.cafeName.setText(""+data.get(position).getCafeName());
		}
        if (holder.foodName != null) {
            //Если продукт является водой..
            if (data.get(position).isWater() ) {
                holder.waterView.setVisibility(View.VISIBLE);
                holder.content_layout.setVisibility(View.GONE);
                holder.cafeWaterName.setVisibility(View.VISIBLE);
                holder.cafeWaterName.setText("");
                holder.waterName.setText(""+data.get(position).getFoodName());
                String cafyName = data.get(position).getCafeName();
                if (cafyName== null || cafyName.length() <= 0) {
                    holder.cafeWaterName.setVisibility(View.GONE);
                } else {
                    holder.cafeWaterName.setText(""+data.get(position).getCafeName());
                }

            } else{
                holder.content_layout.setVisibility(View.VISIBLE);
                holder.waterView.setVisibility(View.GONE);
                holder.waterName.setText("");
                holder.cafeWaterName.setText("");
            }
			holder.foodName.setText(""+data.get(position).getFoodName());
		}
        if (holder.foodDescription != null) {
            if (data.get(position).getFoodDescription() == null) {
                holder.foodDescription.setVisibility(View.GONE);
            } else {
                holder.foodDescription.setVisibility(View.VISIBLE);
            }
			// The description is passed through divideValue to add a space after its last digit,
			// and the view is hidden when the description is null.
			holder.foodDescription.setText(""+divideValue(data.get(position).getFoodDescription()));
		}

        // The separator is hidden on every row, whatever its position.
        holder.child_separator.setVisibility(View.INVISIBLE);
        return convertView;
    }

	/**
	 * Caches the view lookups for one row; a field stays null when its view is missing from the
	 * inflated layout.
	 */
	static class ViewHolder {
        TextView fat;
        TextView protein;
        TextView carbohydrate;
        TextView rsk_tv;
        TextView calories;
        TextView cafeName;
        TextView foodName;
        TextView foodDescription;
        View child_separator;
        //Вода
        View waterView;
        View content_layout;
        TextView waterName;
        TextView cafeWaterName;
	}

    /**
     * Only the list reference changes here; nothing in this method asks the list view to redraw.
     */
    public void setData(ArrayList<FoodListViewItemDataModel> data) {
        this.data = data;
    }

    // Inserts a space after the last digit of the value
    private String divideValue(String val) {
        if (val == null) {
            return null;
        }
        int numberStartIndex = -1;
        // The scan runs from the end to find the last digit, and a string with no digits is
        // returned unchanged. Example: "250g" becomes "250 g".
        for (int i = val.length()-1; i > -1; i--) {
            if (val.charAt(i) >= '0' && val.charAt(i) <= '9' ) {
                numberStartIndex = i;
                break;
            }
        }

        if (numberStartIndex >= 0) {

            // When the last digit is the final character, a trailing space is appended.
            val = val.substring(0, numberStartIndex+1) + " " + val.substring(numberStartIndex+1, val.length());
        }
        return val;
    }

    /**
     * Truncates toward zero rather than rounding: the value is scaled by 10 to the given power,
     * cut to an int and scaled back. For 2 decimals, 2.678 gives 2.67 and -2.678 gives -2.67. A
     * count of zero or less leaves the scale at 1.
     */
    public static float roundDecimal(float value, int charsAfterDecimalPoint) {
		float scale = 1;
		for ( int i = 0; i < charsAfterDecimalPoint; ++i)
			scale *= 10;
		return (int)(value*scale)/scale;
	}


    /**
     * Applies the same truncation to doubles, e.g. 0.999 with 2 decimals gives 0.99.
     */
    public static double roundDecimal(double value, int charsAfterDecimalPoint) {
        double scale = 1;
        for (int i = 0; i < charsAfterDecimalPoint; ++i)
            scale *= 10;
        return (int)(value*scale)/scale;
    }

    /**
     * Возвращает значения двойных нчисел от 0.0 если хотя бы сумма равна 0 то возвращается просто масив из 0,
     * то возвращается массив в процентом содержании 0-100%
     */
    public static ArrayList<Integer> getPercentageFromDouble(ArrayList<Double> data) {
        ArrayList<Integer> rez = new ArrayList<>();
        // Only the first three entries are read, as fat, protein and carbohydrates, so the list
        // must hold at least three.
        double fat = data.get(0).doubleValue();
        double protein = data.get(1).doubleValue();
        double carbohydrates = data.get(2).doubleValue();
        double sum = fat + protein + carbohydrates;
        // The shares are computed before the zero check. With a zero sum, the divisions give NaN,
        // which Math.round turns into 0, and the branch below sets all three to 0 in any case.
        int fatI = (int)(Math.round(fat / sum * 100));
        int proteinI = (int)(Math.round(protein / sum * 100));
        int carbohydratesI = (int)(Math.round(carbohydrates / sum * 100));
        if(sum == 0) {
            carbohydratesI = fatI = proteinI = 0;
        } else {
            int testedSum = fatI + proteinI + carbohydratesI;
            // Rounding drift is added to the largest share so the total becomes 100. Example: 1,
            // 1, 4 gives 17, 17, 67 = 101, so carbohydrates become 66. Of equal largest shares,
            // the first one receives the difference.
            if(testedSum != 100) {
                int difSum =  100 - testedSum;
                int maxSum = Math.max( Math.max(fatI, proteinI), carbohydratesI);
                if(fatI == maxSum) fatI = fatI + difSum;
                else if(proteinI == maxSum) proteinI = proteinI + difSum;
                else if(carbohydratesI == maxSum) carbohydratesI = carbohydratesI + difSum;
            }
        }

        rez.add(fatI);
        rez.add(proteinI);
        rez.add(carbohydratesI);
        return rez;
    }
}
