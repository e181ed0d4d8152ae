/*
 * Shows one of several food lists: products, sub-products, brands, or places (restaurants,
 * markets, hotels, schools). The list type is an integer in the arguments that onCreateView reads
 * as a ContentFragment.FoodCategories ordinal and onViewCreated compares with the LIST_TYPE_*
 * constants. Data can arrive before or after the view exists: the set* methods store it, and when
 * no adapter exists yet they leave a pending flag that initLettersAndCharPositions clears during
 * onCreateView. Brand and place lists get single-letter header entries merged in and sorted, and
 * place lists are grouped into rows of up to three. A touch near a letter of the fast-scroll strip
 * jumps the list to that letter's position.
 */
package com.quadaza.food.ui.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.ui.FoodFragmentsInterface;
import com.quadaza.food.ui.adapters.BrandNamesAdapter;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;

public class ProductLists extends BaseFoodActionBarFragment {


	public int screen;
	/**
	 * Bundle key for the list type; written by buildArgumentsBundle and read back in onCreateView
	 * and onViewCreated.
	 */
	private static final String EXTRA_LIST_TYPE = "EXTRA_LIST_TYPE";
	/**
	 * Values compared with the stored list type in onViewCreated; LIST_TYPE_PRODUCT and
	 * LIST_TYPE_SUB_PRODUCT are also the option passed to setProductOrSubProduct and reported on
	 * item clicks.
	 */
	public static final int LIST_TYPE_BRANDS = 3;
	public static final int LIST_TYPE_RESTAURANTS = 1;
	public static final int LIST_TYPE_MARKETS = 2;
	public static final int LIST_TYPE_HOTELS = 5;
	public static final int LIST_TYPE_SCHOOLS = 6;
	public static final int LIST_TYPE_PRODUCT = 0;
	public static final int LIST_TYPE_SUB_PRODUCT = 4;
	public static final int BRACELET_STANDART = 0x0;
	public static final int BRACELET_PRO = 0x1;
	public int braceletOption = 0;
	private BrandNamesAdapter foodListAdapter;
	private FoodCategoryAdapter foodImgListAdapter;
	/**
	 * Product rows, created empty by setProductOrSubProduct or filled by setProducts, whichever
	 * runs first.
	 */
	private ArrayList<CategoryImgTxt> resourceImgs = null;
	/**
	 * Brand or place entries, including the single-letter header entries; this is the list
	 * getSavedData stores.
	 */
	private ArrayList<BrandsRestaurantsModel> brands = null;
	private int firstTouchPosition = 0;
	private Rect firstTouchRect = new Rect();
	/**
	 * Starting at Long.MIN_VALUE keeps the 100 ms window in the touch listener closed until a
	 * letter has been hit.
	 */
	private long firstTouchTime = Long.MIN_VALUE;
	/**
	 * Maps a letter's text to its list position, as returned by the adapter; filled once
	 * havePositionForChar turns true.
	 */
	private HashMap<String, Integer> bigCharPosition;
	private LinearLayout charsLayout;
	private ListView foodListView = null;
	private boolean havePositionForChar = false;
	private FoodFragmentsInterface mCallback = null;
	/**
	 * Set by showContent when data arrives before the adapter exists; initLettersAndCharPositions
	 * then runs findUpLetters during onCreateView.
	 */
	private boolean needCallToFindUpLettersMethodInOnCreate = false;
	/**
	 * Rows built by fillThreeBrands, handed to the adapter for place lists.
	 */
	private ArrayList<ResourantsWithPlace> restaurantsWithPlace = null;

	public ProductLists() {
		super();
	}

	/**
	 * Writes the type into the given bundle and returns that same bundle, so it can be chained
	 * with other arguments.
	 */
	public static Bundle buildArgumentsBundle(Bundle arguments, int listType) {
		arguments.putInt(EXTRA_LIST_TYPE, listType);
		return arguments;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		Bundle arguments = getArguments();
		View inflateView = null;
		// A missing value falls back to the PRODUCTS ordinal; a value outside the enum's range
		// makes values()[intExtra] throw ArrayIndexOutOfBoundsException.
		int intExtra = arguments.getInt(EXTRA_LIST_TYPE, ContentFragment.FoodCategories.PRODUCTS.ordinal());
		ContentFragment.FoodCategories foodCategory = ContentFragment.FoodCategories.values()[intExtra];
		// Only setBrandRest inflates through this themed context, so only brand and place lists
		// get fastScrollStyle.
		ContextThemeWrapper ctw = new ContextThemeWrapper( getActivity(), R.style.fastScrollStyle );
		switch (foodCategory) {


		case POPULAR_BRANDS:
			inflateView = setBrandRest(inflater, ctw, container);
			charsLayout = (LinearLayout) inflateView.findViewById(com.talsanor.onetracklife.R.id.linearLayout2);
			foodListAdapter = new BrandNamesAdapter(getMyActivity().getApplicationContext(), com.talsanor.onetracklife.R.layout.list_item_brands, brands, null, inflateView, foodCategory);
			foodListView.setAdapter(foodListAdapter);
			foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					if (mCallback != null) {
						// pos indexes brands directly, so header entries count as positions too.
						mCallback.listItemClickBrandsName(brands.get(pos).getBrandName());
					}
				}

			});
			// The adapter must already exist here, because setOnCharsClickListener reads its
			// fast-scroll letter views and initLettersAndCharPositions asks it for positions.
			setOnCharsClickListener(inflateView);
			initLettersAndCharPositions();
			break;

		case PRODUCTS:
			// No foodListAdapter is created on this path, so both steps inside are skipped while
			// it is null.
			initLettersAndCharPositions();
			inflateView = setProductOrSubProduct(inflater, ctw, container, LIST_TYPE_PRODUCT);
			break;

		case SUB_PRODUCTS:
			initLettersAndCharPositions();
			inflateView = setProductOrSubProduct(inflater, ctw, container, LIST_TYPE_SUB_PRODUCT);
			break;

		case RESTORAUNTS:
		case SUOERMARKET:
		case HOTELS:
		case SCHOOL:
			inflateView = setBrandRest(inflater, ctw, container);

			charsLayout = (LinearLayout) inflateView.findViewById(com.talsanor.onetracklife.R.id.linearLayout2);
			// Rows are built before the adapter is created so the adapter receives them in its
			// constructor.
			fillThreeBrands(brands);
			foodListAdapter = new BrandNamesAdapter(getMyActivity().getApplicationContext(), com.talsanor.onetracklife.R.layout.list_item_brands, brands, restaurantsWithPlace, inflateView, foodCategory);
			// No item click listener is set for place lists; the adapter gets the callback
			// instead, so setCallback must come before view creation for the adapter to get a
			// non-null one.
			foodListAdapter.setCallback(mCallback);
			foodListView.setAdapter(foodListAdapter);
            foodListView.setSelector(new ColorDrawable(android.graphics.Color.TRANSPARENT));
			setOnCharsClickListener(inflateView);
			initLettersAndCharPositions();
			break;

		default:
			// Any other category gets the bare layout with no list setup.
			inflateView = inflater.inflate(com.talsanor.onetracklife.R.layout.fragment_products, container, false);
			break;
		}

		return inflateView;
	}

	/**
	 * Rebuilds the row list from brands in order. A one-character name becomes a header row by
	 * itself; any other entry starts a row and fills left, middle and right until three entries
	 * are taken or the next entry is a header. Example: [A, Apple, Avis, B, Bee] gives four rows:
	 * "A", Apple+Avis, "B", Bee. A grouped row's text is its left entry's name, and an empty list
	 * gives no rows.
	 */
	public void fillThreeBrands(ArrayList<BrandsRestaurantsModel> brands) {
		restaurantsWithPlace = new ArrayList<ProductLists.ResourantsWithPlace>();
		if (brands.size() > 0) {
			int i = 0;
			do {
				if (brands.get(i).getBrandName().length() == 1) {
					ResourantsWithPlace resourantsWithPlace2 = new ResourantsWithPlace();
					resourantsWithPlace2.setCharOrString(brands.get(i).getBrandName());
					restaurantsWithPlace.add(resourantsWithPlace2);
					i++;
					continue;
				}

				ResourantsWithPlace resourantsWithPlace = new ResourantsWithPlace();
				resourantsWithPlace.setCharOrString(brands.get(i).getBrandName());
				resourantsWithPlace.setLeftRest(brands.get(i));
				i++;
				// The index has already advanced, so each peek checks bounds before reading the
				// next entry.
				if (i < brands.size()) {
					if ( !(brands.get(i).getBrandName().length() == 1) ) {
						resourantsWithPlace.setMiddleRest(brands.get(i));
						i++;
					}
				}
				if (i < brands.size()) {
					if ( !(brands.get(i).getBrandName().length() == 1) ) {
						resourantsWithPlace.setRightRest(brands.get(i));
						i++;
					}
				}
				restaurantsWithPlace.add(resourantsWithPlace);
			} while (i < brands.size());

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Restores the list saved under ARGUMENTS_EXTRA_REOPEN_DATA with reopen set to true,
		// because the saved list already contains its header entries and adding them again would
		// duplicate them.
		if (getArguments().getParcelableArrayList("ARGUMENTS_EXTRA_REOPEN_DATA") != null) {
			switch (getArguments().getInt(EXTRA_LIST_TYPE)) {
			case LIST_TYPE_BRANDS:
				setBrandsData(getArguments().<BrandsRestaurantsModel> getParcelableArrayList("ARGUMENTS_EXTRA_REOPEN_DATA"), true);
                break;
			case LIST_TYPE_RESTAURANTS:
			case LIST_TYPE_MARKETS:
			case LIST_TYPE_HOTELS:
			case LIST_TYPE_SCHOOLS:
				setRestaurants(getArguments().<BrandsRestaurantsModel> getParcelableArrayList("ARGUMENTS_EXTRA_REOPEN_DATA"), true);
				break;
            default:
                break;

			}
		}
	}

	@Override
	public Bundle getSavedData() {
		// Stores brands with its header entries under the key onViewCreated looks for; nothing is
		// stored while brands is null.
		Bundle savedData = super.getSavedData();
		if (brands != null) {
			savedData.putParcelableArrayList("ARGUMENTS_EXTRA_REOPEN_DATA", brands);
		}
		return savedData;
	}

	/**
	 * Tests a square of half-width tollarance around the rect's center and ignores the rect's own
	 * size; edges are excluded. Example: center (100,200), tolerance 20 accepts x in (80,120) and
	 * y in (180,220).
	 */
	public boolean isInsideRect(Rect target, int tollarance, float xPos, float yPos) {
		return xPos > target.centerX() - tollarance && xPos < target.centerX() + tollarance && yPos > target.centerY() - tollarance && yPos < target.centerY() + tollarance;
	}

	/**
	 * Set data array
	 * 
	 * @param newData
	 *            - {@link ArrayList}of {@link BrandsRestaurantsModel}
	 */
	public void setBrandsData(ArrayList<BrandsRestaurantsModel> newData) {
		// Fresh data, so header letters are added.
		setBrandsData(newData, false);
	}

	public void setCallback(FoodFragmentsInterface callBack) {
		mCallback = callBack;
	}

	/**
	 * Appends and never replaces. The first call only stores the data. Later calls also refresh
	 * the adapter once it exists.
	 */
	public void setProducts(ArrayList<CategoryImgTxt> newData) {
		// resourceImgs can already exist as an empty list created during view creation, so data
		// arriving after the view takes this branch and the adapter is notified.
		if (resourceImgs != null) {
			resourceImgs.addAll(newData);
			if (foodImgListAdapter != null)
				foodImgListAdapter.notifyDataSetChanged();
		} else {
			resourceImgs = new ArrayList<CategoryImgTxt>();
			resourceImgs.addAll(newData);

		}
	}

	public void setRestaurants(ArrayList<BrandsRestaurantsModel> rest) {
		// Fresh data, so header letters are added.
		setRestaurants(rest, false);
	}

	/**
	 * Mutates the given list and returns it. Collects each entry's getCh value, drops duplicates,
	 * appends one header entry per distinct value, then sorts everything with BrandNameComparator.
	 * Example: Apple and Avis with "A" and Bee with "B" give two headers, five entries in all.
	 */
	private ArrayList<BrandsRestaurantsModel> addBigLettersToArray(ArrayList<BrandsRestaurantsModel> list) {

		ArrayList<String> strings = new ArrayList<String>();
		// get chars from exist strings
		for (int i = 0; i < list.size(); i++) {
			strings.add(list.get(i).getCh());
		}
		// delete doubles
		strings = new ArrayList<String>(new LinkedHashSet<String>(strings));

		// set chars like strings
		for (int i = 0; i < strings.size(); i++) {
			list.add(new BrandsRestaurantsModel(strings.get(i)));
		}
		// Sorting is skipped for an empty or single-entry list.
		if (list.size() > 0x1) {
            Collections.sort(list, BrandsRestaurantsModel.BrandNameComparator);
		}

		return list;
	}

	/**
	 * Runs only once both the data and the adapter exist, and clears the pending flag when it
	 * does.
	 */
	private void findUpLetters() {
		if ((brands != null) && (foodListAdapter != null)) {
			needCallToFindUpLettersMethodInOnCreate = false;
			foodListAdapter.findUpLetters();
		}
	}

	/**
	 * Takes the letter-to-position map from the adapter and marks it as fetched, so
	 * initLettersAndCharPositions asks only once.
	 */
	private void getPositionForChar() {
		if (foodListAdapter != null) {
			havePositionForChar = true;
			bigCharPosition = foodListAdapter.getPositionForChar();
		}
	}

    /**
     * Runs a pending letter lookup first, then fetches positions if they are not known yet.
     */
    private void initLettersAndCharPositions() {
		if (needCallToFindUpLettersMethodInOnCreate)
			findUpLetters();
		if (!havePositionForChar)
			getPositionForChar();
	}

	/**
	 * Method that is used to configuring UI (used for Brands, Restaurants,
	 * Markets, Hotels and Schools content initializing)
	 */
	private View setBrandRest(LayoutInflater inflater, Context context, ViewGroup container) {
		// cloneInContext makes the inflated views use the fastScrollStyle theme of the passed
		// context.
		View layout = inflater.cloneInContext( context ).inflate(com.talsanor.onetracklife.R.layout.fragment_products, container, false);
		
		// Gives the adapter and fillThreeBrands a non-null list before any data arrives.
		if (brands == null)
			brands = new ArrayList<BrandsRestaurantsModel>();
		foodListView = (ListView) layout.findViewById(com.talsanor.onetracklife.R.id.list_products);
		foodListView.setDivider(null);
		foodListView.setDividerHeight(0);
		return layout;
	}

	/**
	 * With an adapter present, the new list goes to it and positions are refetched; otherwise the
	 * list is only kept in brands for onCreateView to use.
	 */
	private void setBrandsData(ArrayList<BrandsRestaurantsModel> newData, boolean reopen) {
		setNewDataAndAddBigLetters(newData, reopen);
		if (foodListAdapter != null) {
			foodListAdapter.setBrands(newData);
			bigCharPosition = foodListAdapter.getPositionForChar();
			havePositionForChar = true;
		} else {
			brands = newData;

		}
		showContent();
	}

	private void setNewDataAndAddBigLetters(ArrayList<BrandsRestaurantsModel> newData, boolean reopen) {
		brands = newData;
		// reopen true means the list already holds its header entries.
		if (!reopen)
			addBigLettersToArray(brands);

	}
	/**
	 * Each touch on the list recomputes the screen rectangles of the fast-scroll letters. On
	 * ACTION_DOWN, a letter whose center lies within framing_rect_fastscroll of the raw touch
	 * point and that has a known position moves the selection there and records the time; if
	 * several letters match, the last one wins. For the next 100 ms every event re-selects that
	 * position and is consumed.
	 */
	private void setOnCharsClickListener(View layout) {
		LinearLayout linearLayout = (LinearLayout) layout.findViewById(com.talsanor.onetracklife.R.id.chars_layout);
		final ArrayList<TextView> chars = foodListAdapter.getCharsFastScroll();
		foodListView.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int framingRect = getMyActivity().getResources().getInteger(R.integer.framing_rect_fastscroll);
				ArrayList<Rect> rectsList = new ArrayList<Rect>();
				// fill framing rects for every char
				for (int i = 0; i < chars.size(); i++) {
					Rect rect = new Rect();
					// Global rects are in screen coordinates, matching getRawX and getRawY below.
					chars.get(i).getGlobalVisibleRect(rect);
					rectsList.add(rect);
				}

				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					for (int i = 0; i < rectsList.size(); i++) {
						if (isInsideRect(rectsList.get(i), framingRect, event.getRawX(), event.getRawY())) {

							// Letters with no entry in the map are skipped.
							if (bigCharPosition.get(chars.get(i).getText()) != null) {
								int position = bigCharPosition.get(chars.get(i).getText());
								foodListView.setSelection(position);
								firstTouchRect = rectsList.get(i);
								firstTouchPosition = position;
								firstTouchTime = Calendar.getInstance().getTimeInMillis();
							}
						}
					}
				}

				// shortly after a letter was touched, keep the list on its position
				// and consume the event
				if (Math.abs(Calendar.getInstance().getTimeInMillis() - firstTouchTime) < 100) {
					foodListView.setSelection(firstTouchPosition);
					return true;
				}  
				return false;
			}
		});
	}

	/**
	 * Method that is used to configuring UI (used for Product and Sub Products
	 * content initializing)
	 * 
	 * @param inflater
	 * @param container
	 * @param option
	 * @return
	 */
	private View setProductOrSubProduct(LayoutInflater inflater, Context ctext, ViewGroup container, final int option) {
        // Both options share the layout and the adapter over resourceImgs; only the adapter option
        // and what a click reports differ.
        View layout = inflater.inflate(com.talsanor.onetracklife.R.layout.fragment_products, container, false);

		if (resourceImgs == null)
			resourceImgs = new ArrayList<CategoryImgTxt>();

		foodListView = (ListView) layout.findViewById(com.talsanor.onetracklife.R.id.list_products);
        foodImgListAdapter = new FoodCategoryAdapter(getMyActivity(), com.talsanor.onetracklife.R.layout.list_item_products, resourceImgs);

		if (option == LIST_TYPE_PRODUCT) {
			foodImgListAdapter.setOption(1);
			foodListView.setAdapter(foodImgListAdapter);
			foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
					if (mCallback != null) {
						// Product clicks report the item id together with LIST_TYPE_PRODUCT.
						mCallback.listItemClickProducts(resourceImgs.get(pos).getItemId(), LIST_TYPE_PRODUCT);
					}
				}
			});
			return layout;
		}

		foodImgListAdapter.setOption(2);
		foodListView.setAdapter(foodImgListAdapter);
		foodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
				if (mCallback != null) {
					// Sub-product clicks report the row text together with the option passed in.
					mCallback.listItemClickProducts(resourceImgs.get(pos).getText(), option);
				}
			}
		});
		return layout;
	}

	/**
	 * Sets restaurant data and groups it into rows of up to three entries
	 */
	private void setRestaurants(ArrayList<BrandsRestaurantsModel> newData, boolean reopen) {
		setNewDataAndAddBigLetters(newData, reopen);
		// fillThreeBrands replaces restaurantsWithPlace with a new list, so an existing adapter
		// gets the new rows through setImgstructure.
		fillThreeBrands(brands);
		if (foodListAdapter != null) {
			foodListAdapter.setImgstructure(restaurantsWithPlace);
			bigCharPosition = foodListAdapter.getPositionForChar();
			havePositionForChar = true;
		}
		showContent();
	}

	/**
	 * With an adapter present, letters are looked up and the list refreshed now; otherwise the
	 * lookup is deferred to onCreateView through the pending flag.
	 */
	private void showContent() {

		if (foodListAdapter != null) {
			findUpLetters();
			foodListAdapter.notifyDataSetChanged();
		} else {
			needCallToFindUpLettersMethodInOnCreate = true;
		}
	}

	/**
	 * One row of a place list: either a header with only CharOrString set, or up to three entries,
	 * with unfilled slots left null.
	 */
	public class ResourantsWithPlace {
		private BrandsRestaurantsModel middleRest;
		private BrandsRestaurantsModel leftRest;
		private BrandsRestaurantsModel rightRest;
		private String CharOrString;

		public String getCharOrString() {
			return CharOrString;
		}

		public void setCharOrString(String charOrString) {
			CharOrString = charOrString;
		}

		public BrandsRestaurantsModel getLeftRest() {
			return leftRest;
		}

		public void setLeftRest(BrandsRestaurantsModel leftRest) {
			this.leftRest = leftRest;
		}

		public BrandsRestaurantsModel getMiddleRest() {
			return middleRest;
		}

		public void setMiddleRest(BrandsRestaurantsModel middleRest) {
			this.middleRest = middleRest;
		}

		public BrandsRestaurantsModel getRightRest() {
			return rightRest;
		}

		public void setRightRest(BrandsRestaurantsModel rightRest) {
			this.rightRest = rightRest;
		}

	}

}
