/*
 * Shows an alphabetical list of brands as letter headers and entries, with a fast-scroll letter
 * column beside it. When imgstructure is null, rows come from brands: one-character names are
 * headers and other names are text rows. When imgstructure is set, rows come from it instead:
 * one-character entries are headers and other entries are rows of up to three restaurant tiles,
 * whose images load through ImageLoader and whose clicks go to mCallback. findUpLetters must run
 * before any SectionIndexer method, because it builds sections and mapIndex and fills the scroll
 * column. The setters only swap references; the index is rebuilt only through findUpLetters.
 */
package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dd.ShadowLayout;
import com.quadaza.food.models.BrandsRestaurantsModel;
import com.quadaza.food.ui.FoodFragmentsInterface;
import com.quadaza.food.ui.fragments.ContentFragment;
import com.quadaza.food.ui.fragments.ProductLists;
import com.quadaza.food.ui.views.RestaurantView;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class BrandNamesAdapter extends ArrayAdapter<BrandsRestaurantsModel>
		implements SectionIndexer {

	ImageLoader imageLoader = ImageLoader.getInstance();
	
	
	/**
	 * Shared by every tile. The image view is hidden while it loads. On completion, the image
	 * view's tag, which getView sets to the owning RestaurantView, is used to show the image and
	 * its shadow and to hide the placeholder.
	 */
	ImageLoadingListener imageLoadingListener = new ImageLoadingListener() {
		
		@Override
		public void onLoadingStarted(String imageUri, View view) {
			view.setVisibility(View.INVISIBLE);
		}
		
		@Override
		public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}
		
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			// the image view is tagged with the RestaurantView that holds it
			((RestaurantView)view.getTag()).getImageView().setVisibility(View.VISIBLE);
			((RestaurantView)view.getTag()).getShadowLayout().setVisibility(View.VISIBLE);
			((RestaurantView)view.getTag()).getPlaceholder().setVisibility(View.GONE);
		}
		
		@Override
		public void onLoadingCancelled(String imageUri, View view) {}
	};
	
	
	/**
	 * Built once in the constructor with memory and disk caching, and passed to every displayImage
	 * call.
	 */
	DisplayImageOptions options ;

	/**
	 * Stays null until setCallback is called; tile clicks are ignored until then.
	 */
	FoodFragmentsInterface mCallback = null;
	

	/**
	 * One inflated row holds both a header part and a child part, and getView switches between
	 * them by visibility instead of using separate view types.
	 */
	class ViewHolder {
		//items
		CustomTextView headertxt;
		CustomTextView txt;
		RestaurantView restaurantView1;
		RestaurantView restaurantView2;
		RestaurantView restaurantView3;
		ShadowLayout shadowLayout1;
		ShadowLayout shadowLayout2;
		ShadowLayout shadowLayout3;
		
		LinearLayout childSeparator;
		
		View childView;
		View headerView;
		View imgs;
	}

	private Context context;

	private ArrayList<BrandsRestaurantsModel> brands;
	/**
	 * When non-null, this takes precedence over brands in getCount, getView and findForAll.
	 */
	private ArrayList<ProductLists.ResourantsWithPlace> imgstructure;
	/**
	 * Each letter label added by addScrollText is appended here, and every findUpLetters call
	 * appends more.
	 */
	private ArrayList<TextView> charsFastScroll;
	private View rootview;

	/**
	 * Sorted distinct section letters, filled by addCharsForScrolling; SectionIndexer section
	 * numbers index into this array.
	 */
	private String[] sections;
	/**
	 * Maps each letter to the first row position where it appears, as built by findForAll.
	 */
	private HashMap<String, Integer> mapIndex;
	/**
	 * Holds the first letter of every row in row order, duplicates included.
	 */
	private ArrayList<String> sectionList;

	public BrandNamesAdapter(Context context, int resource,
			ArrayList<BrandsRestaurantsModel> brands,
			ArrayList<ProductLists.ResourantsWithPlace> imgstruct, View rootview,
			ContentFragment.FoodCategories listOption) {
		super(context, resource, brands);
		this.context = context;
		this.brands = brands;
		this.imgstructure = imgstruct;
		this.rootview = rootview;
		charsFastScroll = new ArrayList<TextView>();
		this.listOption = listOption;
		options = new DisplayImageOptions.Builder()
 		.cacheInMemory(true)
 		.cacheOnDisk(true)
 		.build();
	}

	
	public void findUpLetters() {
		findForAll(brands, imgstructure);
	}

	public ArrayList<TextView> getCharsFastScroll() {
		return charsFastScroll;
	}
	
	
	@Override
	public int getCount() {
		if (imgstructure != null)
			return imgstructure.size();
		else
			return brands.size();
	}

	/**
	 * Maps each one-character entry to its row index. A later duplicate overwrites an earlier one,
	 * and when both lists are set, imgstructure indices overwrite brand indices. Example: brands
	 * "A", "Apple", "B" give {A=0, B=2}.
	 */
	public HashMap<String, Integer> getPositionForChar() {
		HashMap<String, Integer> positionForCh = new HashMap<String, Integer>();
		int i;
		if (brands != null) {
			for (i = 0; i < brands.size(); i++) {
				if (brands.get(i).getBrandName().length() == 1)
					positionForCh.put(brands.get(i).getBrandName(), i);
			}
		}
		if(imgstructure != null){
		for (i = 0; i < imgstructure.size(); i++) {
			if (imgstructure.get(i).getCharOrString().length() == 1)
				positionForCh.put(imgstructure.get(i).getCharOrString(), i);
		}}
		return positionForCh;
	}

	@Override
	public int getPositionForSection(int position) {
		return mapIndex.get(sections[position]);
	}

	/**
	 * Scans the sections from last to first and returns the first one whose starting row is
	 * strictly below position. Example: with A=0 and B=5, position 5 gives 0 and position 6 gives
	 * 1. Position 0 matches nothing and falls back to 0.
	 */
	@Override
	public int getSectionForPosition(int position) {
		for (int i = sections.length - 1; i >= 0; i--) {
			if (position > mapIndex.get(sections[i]))
				return i;
		}
		return 0;
	}

	@Override
	public Object[] getSections() {
		return sections;
	}

	private ContentFragment.FoodCategories listOption = null;
	
	@Override
	public View getView(int position, View view, final ViewGroup parent) {
		ViewHolder holder;
		if (view == null) {
			LayoutInflater layoutInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			View headerView = layoutInflater.inflate(
					R.layout.restaurants_header_child, null);
			holder = new ViewHolder();
			holder.headertxt = (CustomTextView) headerView
					.findViewById(R.id.txt_header_title);
			holder.imgs = headerView.findViewById(R.id.restaurant_imgs);
			holder.txt = (CustomTextView) headerView.findViewById(R.id.txt_title);
			
			holder.childSeparator = (LinearLayout)  headerView.findViewById(R.id.linearLayout2);
			
			// getting the other views
			holder.restaurantView1  = (RestaurantView) headerView.findViewById(R.id.restaurant1);
			holder.restaurantView2 = (RestaurantView) headerView.findViewById(R.id.restaurant2);
			holder.restaurantView3 = (RestaurantView) headerView.findViewById(R.id.restaurant3);
			

			holder.shadowLayout1  = (ShadowLayout) headerView.findViewById(R.id.restaurant1shadow);
			holder.shadowLayout2 = (ShadowLayout) headerView.findViewById(R.id.restaurant2shadow);
			holder.shadowLayout3 = (ShadowLayout) headerView.findViewById(R.id.restaurant3shadow);
			
			holder.headerView = headerView.findViewById(R.id.header_brand);
			holder.childView = headerView.findViewById(R.id.child_brand);

			headerView.setTag(holder);
			view = headerView;

		} else {
			// A recycled row may still have image loads pending for its previous position;
			// cancelling them keeps a late bitmap from landing on the newly bound tiles.
			holder = (ViewHolder) view.getTag();
			imageLoader.cancelDisplayTask(holder.restaurantView1.getImageView());
			imageLoader.cancelDisplayTask(holder.restaurantView2.getImageView());
			imageLoader.cancelDisplayTask(holder.restaurantView3.getImageView());
			
		}

		// Every part is reset to hidden, with no click listener, before binding, so nothing from
		// the recycled row's earlier position carries over.
		holder.txt.setVisibility(View.VISIBLE);
		holder.headertxt.setVisibility(View.VISIBLE);
		holder.imgs.setVisibility(View.GONE);
		
		holder.restaurantView1.setOnClickListener(null);
		holder.restaurantView1.setVisibility(View.INVISIBLE);
		holder.shadowLayout1.setVisibility(View.INVISIBLE);
		holder.restaurantView2.setOnClickListener(null);
		holder.restaurantView2.setVisibility(View.INVISIBLE);
		holder.shadowLayout2.setVisibility(View.INVISIBLE);
		
		holder.restaurantView3.setOnClickListener(null);
		holder.restaurantView3.setVisibility(View.INVISIBLE);
		holder.shadowLayout3.setVisibility(View.INVISIBLE);
		holder.childView.setVisibility(View.GONE);
		holder.headerView.setVisibility(View.GONE);
		if (imgstructure == null) {

			// A one-character name is a header showing getCh. If the row before it is also one
			// character, the row is shown as a plain entry with that name instead. Example: "A" at
			// 0 and "B" at 1 make B a child row.
			if (brands.get(position).getBrandName().length() == 1) {
				holder.childView.setVisibility(View.GONE);
				holder.headerView.setVisibility(View.VISIBLE);				
				if(holder.headertxt != null)
				holder.headertxt.setText(brands.get(position)
						.getCh());
				
				if ( position  > 0 ){
					if( brands.get(position-1).getBrandName().length() == 1){						
								holder.childView.setVisibility(View.VISIBLE);
								holder.headerView.setVisibility(View.GONE);
								holder.txt.setText(brands.get(position).getBrandName());						

					}
				}
					
				
			}else{ 

					holder.childView.setVisibility(View.VISIBLE);
					holder.headerView.setVisibility(View.GONE);
					holder.imgs.setVisibility(View.GONE);					
					holder.txt.setText(brands.get(position)
							.getBrandName());
			}
				
			
			}else{
				// Image mode: a one-character entry is a letter header, and any other entry is a
				// row of up to three tiles (left, middle, right), each shown only when its model
				// is non-null.
				if (imgstructure.get(position).getCharOrString().length() == 1) {
					holder.childView.setVisibility(View.GONE);
					holder.headerView.setVisibility(View.VISIBLE);
					if(holder.headertxt != null)
					holder.headertxt.setText(imgstructure.get(position).getCharOrString());
				} else {
					holder.childView.setVisibility(View.VISIBLE);
					holder.imgs.setVisibility(View.VISIBLE);
					holder.headerView.setVisibility(View.GONE);
					if(holder.childSeparator != null){
						holder.childSeparator.setVisibility(View.GONE);
					}
   					if (imgstructure.get(position).getLeftRest() != null) {
						 holder.restaurantView1.setVisibility(View.VISIBLE);
						 holder.shadowLayout1.setVisibility(View.VISIBLE);
						if(holder.restaurantView1.getImageView() != null){
						// The image view is tagged with its RestaurantView so that
						// imageLoadingListener can reach the shadow and placeholder when loading
						// completes.
						holder.restaurantView1.getImageView().setTag(holder.restaurantView1);
						imageLoader.displayImage(imgstructure.get(position).getLeftRest().getImgUrl(),
								 holder.restaurantView1.getImageView(),options,imageLoadingListener);
						}
						holder.restaurantView1.setPlaceholderName(imgstructure.get(position).getLeftRest().getBrandName());
						// The tile's tag carries the model that clickListener hands to the
						// callback.
						holder.restaurantView1.setTag(imgstructure.get(position).getLeftRest());
						holder.restaurantView1.setOnClickListener(clickListener);
					}
					if (imgstructure.get(position).getMiddleRest() != null) {
						holder.restaurantView2.setVisibility(View.VISIBLE);
						holder.shadowLayout2.setVisibility(View.VISIBLE);
						
						if(holder.restaurantView2.getImageView() != null){
						holder.restaurantView2.getImageView().setTag(holder.restaurantView2);
						imageLoader.displayImage(imgstructure.get(position).getMiddleRest().getImgUrl(),
								 holder.restaurantView2.getImageView(),options,imageLoadingListener);
						}
						holder.restaurantView2.setPlaceholderName(imgstructure.get(position).getMiddleRest().getBrandName());
						holder.restaurantView2.setTag(imgstructure.get(position).getMiddleRest());
						holder.restaurantView2.setOnClickListener(clickListener);
						
					}
					if (imgstructure.get(position).getRightRest() != null) {
						holder.restaurantView3.setVisibility(View.VISIBLE);
						holder.shadowLayout3.setVisibility(View.VISIBLE);
						
						if(holder.restaurantView3.getImageView() != null){
						holder.restaurantView3.getImageView().setTag(holder.restaurantView3);
						 imageLoader.displayImage(imgstructure.get(position).getRightRest().getImgUrl(),
								 holder.restaurantView3.getImageView(),options,imageLoadingListener);						
						}
						holder.restaurantView3.setPlaceholderName(imgstructure.get(position).getRightRest().getBrandName());
						holder.restaurantView3.setTag(imgstructure.get(position).getRightRest());
						holder.restaurantView3.setOnClickListener(clickListener);	
							}
						 
						 
					}										
		
		}

		
			return view;
	}

	/**
	 * Reads the model from the clicked tile's tag and forwards it with listOption. The tiles are
	 * the only views this listener is attached to.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			if (mCallback != null)
				mCallback.listItemClickRestaurantsImg((BrandsRestaurantsModel) view.getTag(), listOption);
		}
	};

	public void setBrands(ArrayList<BrandsRestaurantsModel> brands) {
		this.brands = brands;
	}

	public void setCallback(FoodFragmentsInterface mCallback) {
		this.mCallback = mCallback;
	}

	public void setImgstructure(ArrayList<ProductLists.ResourantsWithPlace> imgstructure) {
		this.imgstructure = imgstructure;
	}
	
	
	/**
	 * 
	 * @param charsLayout
	 *            the fast scrolling linear layout
	 * @param chars
	 *            the chars that show on the fast scroll
	 */
	private void addCharsForScrolling(LinearLayout charsLayout,
			ArrayList<String> chars) {
		// Sorting here also sets the section order, and lookups stay correct because mapIndex is
		// keyed by letter. Every letter goes into sections, but only some get a label. With fewer
		// than 25 letters, indices divisible by 2 or 3 are shown, so 6 letters show indices 0, 2,
		// 3 and 4. With 25 or more, only even indices are shown. Only index 0 gets a top margin.
		Collections.sort(chars);
		sections = new String[chars.size()];

		for (int i = 0; i < chars.size(); i++) {
			sections[i] = chars.get(i);
			if (chars.size() < 25) {
				if (i % 2 == 0 || i % 3 == 0) {
					if (i == 0) {
						addScrollText(charsLayout, chars.get(i), true);
					} else {
						addScrollText(charsLayout, chars.get(i), false);
					}
				}
			} else {
				if (i % 2 == 0) {
					if (i == 0) {
						addScrollText(charsLayout, chars.get(i), true);
					} else {
						addScrollText(charsLayout, chars.get(i), false);

					}
				}
			}

		}

	}

	/**
	 * 
	 * @param charsLayout
	 *            the fast scrolling linear layout
	 * @param padding
	 *            the index of the dot, which selects the bottom margin
	 */
	private void addScrollImage(LinearLayout charsLayout, int padding) {

		// Adds a square dot sized by point_between_chars with layout weight 1. Its bottom margin
		// is point_between_chars when padding is above 20, and padding_between_chars otherwise.
		ImageView img = new ImageView(context);
		int vertPadding = (int) context.getResources().getDimension(
				com.example.onboarding.R.dimen.point_between_chars);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(vertPadding, vertPadding, 1);
		if (padding > 20) {
			lp.bottomMargin = (int) context.getResources().getDimension(
					com.example.onboarding.R.dimen.point_between_chars);
		} else {
			lp.bottomMargin = (int) context.getResources().getDimension(
					com.example.onboarding.R.dimen.padding_between_chars);

		}
		lp.gravity = Gravity.CENTER;
		img.setLayoutParams(lp);

		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		img.setAdjustViewBounds(true);

		img.setImageResource(com.example.onboarding.R.drawable.small_dot_for_scrolling);
		charsLayout.addView(img);
	}

	/**
	 * 
	 * @param charsLay
	 *            the fast scrolling linear layout
	 * @param txt
	 *            the char to show
	 * @param hasPadding
	 *            whether to add a top margin
	 */
	private void addScrollText(LinearLayout charsLay, String txt,
			boolean hasPadding) {

		TextView text = new TextView(context);
		// Weight 1 makes the labels share the column's height evenly.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT,
				android.view.ViewGroup.LayoutParams.WRAP_CONTENT, 1);
		lp.gravity = Gravity.CENTER;
		if (hasPadding) {
			lp.topMargin = (int) context.getResources().getDimension(
					com.example.onboarding.R.dimen.point_between_chars);
		}
		text.setLayoutParams(lp);

		text.setTextColor(context.getResources().getColor(com.example.onboarding.R.color.gray3));
		text.setTextSize(11);
		text.setText(txt);
		charsLay.addView(text);
		charsFastScroll.add(text);
	}

	private void findForAll(ArrayList<BrandsRestaurantsModel> brands,
			ArrayList<ProductLists.ResourantsWithPlace> structure) {

		// The scroll column lives in rootview, not in the list rows, so rootview must contain
		// chars_layout.
		LinearLayout charsLayout = (LinearLayout) rootview
				.findViewById(R.id.chars_layout);
		int i;
		if (structure != null) {
			// LinkedHashMap with the containsKey check keeps the first position of each letter.
			// Example: "A", "Alpha", "B" give A=0 and B=2. substring(0,1) requires every
			// getCharOrString value to be non-empty.
			mapIndex = new LinkedHashMap<String, Integer>();
			sectionList = new ArrayList<String>();
			for (i = 0; i < structure.size(); i++) {
				sectionList.add(structure.get(i).getCharOrString()
						.substring(0, 1));
				if (!mapIndex.containsKey(structure.get(i).getCharOrString()
						.substring(0, 1)))
					mapIndex.put(structure.get(i).getCharOrString()
							.substring(0, 1), i);
			}
			Set<String> sectionLetters = mapIndex.keySet();
			// This local list hides the field of the same name and holds each letter only once.
			ArrayList<String> sectionList = new ArrayList<String>(
					sectionLetters);
			addCharsForScrolling(charsLayout, sectionList);
		}
		if (structure == null) {
			// In brand mode, the key is getCh rather than a substring, and brands must be
			// non-null.
			mapIndex = new LinkedHashMap<String, Integer>();
			sectionList = new ArrayList<String>();
			for (i = 0; i < brands.size(); i++) {
				sectionList.add(brands.get(i).getCh());
				if (!mapIndex.containsKey(brands.get(i).getCh()))
					mapIndex.put(brands.get(i).getCh(), i);
			}
			Set<String> sectionLetters = mapIndex.keySet();
			ArrayList<String> sectionList = new ArrayList<String>(
					sectionLetters);
			addCharsForScrolling(charsLayout, sectionList);
		}
	}
}
