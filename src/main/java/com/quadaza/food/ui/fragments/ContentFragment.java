/*
 * Shows one tab of the food screen, choosing its content by the int stored under KEY_FRAMENT_ID: 0
 * lists food categories, while 1 and 2 list items from a FoodListViewDataModel or show a
 * placeholder image and text. A newInstance overload writes the tab id, bracelet flag and title
 * into the arguments, and puts the category list, data model and listener into plain fields
 * through setters. onViewCreated reads the arguments back and calls setImgList or testList. Those
 * fill foodListVeiw, and their click listeners forward the picked category title, or the item and
 * tab id, to the FoodFragmentsInterface callback.
 */
package com.quadaza.food.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.ui.FoodFragmentsInterface;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.adapters.FoolListFragmentAdapter;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class ContentFragment extends BaseFoodActionBarFragment {
	/**
	 * Set by every newInstance overload; setImgList and testList only call it when it is non-null,
	 * but the long-click listener calls it without a check.
	 */
	FoodFragmentsInterface mCallback = null;
	private static final String KEY_BRACELET = "bracelet";
	private static final String KEY_FRAMENT_ID = "divider_color";
	private static final String KEY_INDICATOR_COLOR = "background";
	private static final String KEY_TITLE = "title";
	Context mContext;
	ImageView imgNoItems;
	/**
	 * Category entries for tab 0; when null at view creation, setImgList builds a default list
	 * instead.
	 */
	ArrayList<CategoryImgTxt> resourceImgs = null;
	CustomTextView txtnoitems;
	ListView foodListVeiw = null;
	int width = 0;
	int height = 0;
	/**
	 * Receives the same value as KEY_FRAMENT_ID through setId.
	 */
	int fragmrntId;
	View header;
	FoodListViewDataModel data;

	public static enum FoodCategories {
		PRODUCTS("Продукты питания"),
		SUB_PRODUCTS("Подкатегории"),
		RESTORAUNTS("Рестораны и Сети"),
		SUOERMARKET("Супермаркеты"),
		POPULAR_BRANDS("Популярные марки"),
		HOTELS("Санатории и отели"),
		SCHOOL("Школьное питание"),
		UNKNOW("");
		String title;
		/**
		 * Linear search by exact title match, falling back to UNKNOW; a null title matches nothing
		 * because equals(null) is false, so it also yields UNKNOW, as does any title outside the
		 * list.
		 */
		public static FoodCategories getTypeByTitle(String title) {
			FoodCategories result = null;
			for(FoodCategories fc : FoodCategories.values()) {
				if (fc.getTitle().equals(title)) {
					result = fc;
					break;
				}
			}
			if(result == null) {
				result = FoodCategories.UNKNOW;
			}
			return result;
		}
		FoodCategories(String title) {
			this.title = title;
		}
		public @NonNull String getTitle() {
			return title;
		}
	}

	/**
	 * Every overload stores dividerColor under KEY_FRAMENT_ID, so that argument selects the tab;
	 * args is modified in place when supplied, so any extras the caller put there stay in the
	 * arguments.
	 */
	public static ContentFragment newInstance(Bundle args, CharSequence title,
											  int indicatorColor, int dividerColor, int bracelet, ArrayList<CategoryImgTxt> list, FoodFragmentsInterface listener) {
		if (args == null) {
			args = new Bundle();
		}
		args.putCharSequence(KEY_TITLE, title);
		args.putInt(KEY_INDICATOR_COLOR, indicatorColor);
		args.putInt(KEY_FRAMENT_ID, dividerColor);
		args.putInt(KEY_BRACELET, bracelet);
		ContentFragment fragment = new ContentFragment();
		fragment.setArguments(args);
		// The category list, data model and listener live only in fields, not in the arguments
		// bundle.
		fragment.setImgs(list);
		fragment.setId(dividerColor);
		fragment.setmCallback(listener);
		return fragment;
	}

	/**
	 * Same as the category overload, but holds a data model for tabs 1 and 2 instead of a category
	 * list.
	 */
	public static ContentFragment newInstance(Bundle args, CharSequence title,
											  int indicatorColor, int dividerColor, int bracelet, FoodListViewDataModel list, FoodFragmentsInterface listener) {
		if (args == null) {
			args = new Bundle();
		}
		args.putCharSequence(KEY_TITLE, title);
		args.putInt(KEY_INDICATOR_COLOR, indicatorColor);
		args.putInt(KEY_FRAMENT_ID, dividerColor);
		args.putInt(KEY_BRACELET, bracelet);
		ContentFragment fragment = new ContentFragment();
		fragment.setArguments(args);
		fragment.setData(list);
		fragment.setId(dividerColor);
		fragment.setmCallback(listener);
		return fragment;
	}

	/**
	 * Sets neither a list nor data, so tab 0 falls back to the default categories and tabs 1 and 2
	 * show their placeholders.
	 */
	public static ContentFragment newInstance(Bundle args, CharSequence title,
											  int indicatorColor, int dividerColor, int bracelet, FoodFragmentsInterface listener) {
		if (args == null) {
			args = new Bundle();
		}
		args.putCharSequence(KEY_TITLE, title);
		args.putInt(KEY_INDICATOR_COLOR, indicatorColor);
		args.putInt(KEY_FRAMENT_ID, dividerColor);
		args.putInt(KEY_BRACELET, bracelet);
		ContentFragment fragment = new ContentFragment();
		fragment.setmCallback(listener);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	/**
	 * Stays -1 until onViewCreated copies the tab id from the arguments; testList's click listener
	 * passes it to the callback.
	 */
	private int current_fragment_id = -1;
	private String title = "";

	// Этот метод требуется для наполнения Фрагмента активности.
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		// getActivity() is non-null here because the fragment is attached; the application context
		// kept here is what setImgList hands to FoodCategoryAdapter, so this must run before
		// onViewCreated.
		mContext = getActivity().getApplicationContext();
		return inflater.inflate(R.layout.food_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		Bundle bundle = getArguments();
		if (bundle != null) {
			// The title comes from the "ARGUMENTS_EXTRA_FRAGMENT_TITLE" key, not KEY_TITLE, so it
			// is only non-empty when the caller's bundle carried that key.
			title = bundle.getString("ARGUMENTS_EXTRA_FRAGMENT_TITLE", "");
		}
		super.onViewCreated(view, savedInstanceState);
		View favoriteSection = view.findViewById(R.id.food_favorite_row);
		favoriteSection.findViewById(R.id.nutrition_value_fat).setVisibility(View.GONE);
		favoriteSection.findViewById(R.id.nutrition_value_protein).setVisibility(View.GONE);
		favoriteSection.findViewById(R.id.nutrition_value_carbohydrates).setVisibility(View.GONE);
		favoriteSection.findViewById(R.id.nutrition_value_rsk).setVisibility(View.GONE);
		// The favorite row's nutrition columns are hidden for every tab; the row itself is hidden
		// when the bracelet flag is 0 and always on tab 0.
		view.findViewById(R.id.my_food_sport_nutrition_block_shadow_top).setVisibility(View.INVISIBLE);
		imgNoItems = (ImageView) view.findViewById(R.id.img_no_items);
		txtnoitems = (CustomTextView) view.findViewById(R.id.txt_no_item);
		if (bundle != null) {

			int bracelet =  bundle.getInt(KEY_BRACELET);
			if (bundle.getInt(KEY_BRACELET) == 0) {
				favoriteSection.setVisibility(View.GONE);
			}
			current_fragment_id =  bundle.getInt(KEY_FRAMENT_ID);
			// Tab ids other than 0, 1 and 2 leave the list empty and the placeholder views
			// untouched.
			switch ( bundle.getInt(KEY_FRAMENT_ID)) {
				case 0:
					setImgList(view, resourceImgs);
					favoriteSection.setVisibility(View.GONE);
					break;
				case 1:
					if(data != null) {
						testList(view, bracelet, data);
						// testList has just set foodListVeiw and given it an adapter, so this
						// check passes and long clicks are always wired for non-null data.
						if (foodListVeiw.getAdapter() != null) {
							setLongClicklistener();
						}
						// A model with an empty list still gets an adapter, but also shows the
						// placeholder_favorite image and food_no_items1 text; null data shows only
						// the placeholder.
						if(data.getList().size() == 0) {
							imgNoItems.setImageResource(R.drawable.placeholder_favorite);
							txtnoitems.setText(R.string.food_no_items1);
						}
					} else {
						imgNoItems.setImageResource(R.drawable.placeholder_favorite);
						txtnoitems.setText(R.string.food_no_items1);
					}
					break;
				case 2:
					if(data != null) {
						testList(view, bracelet, data);
						if (foodListVeiw.getAdapter() != null) {
							setLongClicklistener();
						}
						// Mirrors tab 1 with the placeholder_history image and food_last_items1
						// text.
						if(data.getList().size() == 0) {
							imgNoItems.setImageResource(R.drawable.placeholder_history);
							txtnoitems.setText(R.string.food_last_items1);
						}
					} else {
						imgNoItems.setImageResource(R.drawable.placeholder_history);
						txtnoitems.setText(R.string.food_last_items1);
					}


					break;
			}
		}

	}

	@Override
	public String getFragmentTitle() {
		return title;
	}

	public void setData(FoodListViewDataModel data) {
		this.data = data;
	}

	public void setId(int fragmrntId) {
		this.fragmrntId = fragmrntId;
	}

	/**
	 * Fills the list with food categories; builds the default set when none is given.
	 */
	public void setImgList(View view, ArrayList<CategoryImgTxt> resourceImgs) {
		// Default order: SCHOOL first only when the schools query returns rows and the bracelet
		// behavior is CHILD or SHKOLNIK, then the four fixed categories, then HOTELS only when the
		// hotels query returns rows. For example, with no schools and three hotels the list holds
		// five entries, PRODUCTS through HOTELS.
		if(resourceImgs == null) {
			this.resourceImgs = new ArrayList<>();
			Cursor cursor = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), SchoolFoodBrandsContract.getAllSchools()));
			if(cursor != null && cursor.getCount() > 0) {
				if(GlobalOperationsCtrl.getBraceletBehaviorId() ==  BusinessFormul.DeviceBehaviorTypes.CHILD.getBehaviorId() ||
						(GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SHKOLNIK.getBehaviorId())) {
					// Each entry's image URI is the adapter's host prefix joined to the image code
					// looked up from the category title.
					this.resourceImgs.add(new CategoryImgTxt(FoodCategories.SCHOOL.getTitle(), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName(FoodCategories.SCHOOL.getTitle())));
				}
			}
			this.resourceImgs.add(new CategoryImgTxt(FoodCategories.PRODUCTS.getTitle(), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName(FoodCategories.PRODUCTS.getTitle())));
			this.resourceImgs.add(new CategoryImgTxt(FoodCategories.RESTORAUNTS.getTitle(), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName(FoodCategories.RESTORAUNTS.getTitle())));
			this.resourceImgs.add(new CategoryImgTxt(FoodCategories.SUOERMARKET.getTitle(), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName(FoodCategories.SUOERMARKET.getTitle())));
			this.resourceImgs.add(new CategoryImgTxt(FoodCategories.POPULAR_BRANDS.getTitle(), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName(FoodCategories.POPULAR_BRANDS.getTitle())));
			Cursor cursor2 = ManagerLoader.submitProviderRequest(new Loader(ValsaRexLifeApplication.getContext(), HotelsContract.getAllHotels()));
			if(cursor2 != null && cursor2.getCount() > 0) {
					this.resourceImgs.add(new CategoryImgTxt(FoodCategories.HOTELS.getTitle(), FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodCategories + ValsaRexLifeUtils.getImageCodeByName(FoodCategories.HOTELS.getTitle())));
			}
		} else {
			// A supplied list is used as it is, with no school or hotel checks.
			this.resourceImgs = resourceImgs;
		}
		foodListVeiw = (ListView) view.findViewById(R.id.list_food);
		FoodCategoryAdapter adapterImg = new FoodCategoryAdapter(mContext, R.layout.list_item_food, this.resourceImgs);
		foodListVeiw.setAdapter(adapterImg);
		foodListVeiw.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View itemView, int position,
									long id) {
					System.out.println("AdapterView<?>" + parent.getClass() + "+, View view, int "+position+", long id");
					if (mCallback != null) {
						// The position indexes this.resourceImgs, the same list given to the
						// adapter, so the title sent matches the tapped row.
						mCallback.listItemClickCategory(ContentFragment.this.resourceImgs.get(position).getText());
					}
			}
		});
	}

	public void setImgs(ArrayList<CategoryImgTxt> resourceImgs) {
		this.resourceImgs = resourceImgs;
	}

	public void setmCallback(FoodFragmentsInterface mCallback) {
		this.mCallback = mCallback;
	}

	private void setLongClicklistener() {
		foodListVeiw.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
					// Forwards only the row position; the callback must map it back to its own
					// copy of the data.
					mCallback.longClick(position);
					// Returning true reports the long press as handled, so no item click follows.
					return true;
			}
		});
	}

	private void testList(View view, int bracelet, FoodListViewDataModel list) {
		foodListVeiw = (ListView) view.findViewById(R.id.list_food);
		// Only a bracelet value of exactly 1 passes true to the adapter; 0 and any other value
		// pass false.
		if(bracelet == 1) {
			FoolListFragmentAdapter adapter = new FoolListFragmentAdapter(getActivity(), list.getList(), true);
			foodListVeiw.setAdapter(adapter);
		} else {
			FoolListFragmentAdapter adapter = new FoolListFragmentAdapter(getActivity(), list.getList(), false);
			foodListVeiw.setAdapter(adapter);
		}
		foodListVeiw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				if (mCallback != null) {
					// Reads the data field, not the list parameter; both are the same object when
					// called from onViewCreated. The item at the tapped position is sent with the
					// tab id.
					mCallback.listItemClick(data.getList().get(position), current_fragment_id);
				}
			}
		});
	}
}
