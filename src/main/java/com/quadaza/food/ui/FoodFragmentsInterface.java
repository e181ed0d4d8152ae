/*
 * Declares the callbacks that food screens send to their host: long clicks and tab changes by id,
 * and clicks on list items, categories, products, restaurant images and brand names.
 */
package com.quadaza.food.ui;

import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.ui.fragments.ContentFragment;

public interface FoodFragmentsInterface {
	public void longClick(int id);
	
	public void tabChanged(int tabId);
	
	public void listItemClick(FoodListViewItemDataModel foodListViewItemDataModel, int position);
	
	public void listItemClickCategory(String categoryName);
	
	public void listItemClickProducts(String productName, int position);
	
	void listItemClickRestaurantsImg(BrandsRestaurantsModel model,
									 ContentFragment.FoodCategories type);
	
	void listItemClickBrandsName(String categoryName);

}
