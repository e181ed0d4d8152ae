package com.quadaza.food.ui.fragments;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.food.controllers.MyFoodFragmentController;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.ui.FoodFragmentsInterface;
import com.quadaza.food.ui.views.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Food screen with category, favorite and history tabs, shown through a {@link SlidingTabLayout}
 * bound to a {@link ViewPager}.
 */
public class SlidingTabsColorsFragment extends BaseFoodActionBarFragment implements ICursorLoaderCallback
{
	/**
	 * Tab positions, in the order initTabs adds the tabs and getItem checks them.
	 */
	public static final int CATEGORY = 0;
	public static final int FAVORITE = 1;
	public static final int HISTORY = 2;

	public static final int BRACELET_STANDART = 0;
	public static final int BRACELET_PRO = 1;

	private static final int TAB_TEXT_COLOR = R.color.gray3;

	public FoodFragmentsInterface mCallback = null;

	ArrayList<CategoryImgTxt> categoryImgTxtList = null;

	FoodListViewDataModel favorite = null;
	FoodListViewDataModel history = null;

	Handler updateFavorite = new Handler();

	static final String LOG_TAG = "SlidingTabsColorsFragment";

	private int braceletOption = BRACELET_STANDART;

	public FoodFragmentsInterface callbackOject; 

	/**
	 * Inflates the {@link View} which will be displayed by this {@link Fragment}, from the app's
	 * resources.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(com.talsanor.onetracklife.R.layout.sliding_tabs, container, false);
	}

	class SamplePagerItem 
	{
		private final CharSequence mTitle;
		private final int mIndicatorColor;
		private final int mDividerColor;

		SamplePagerItem(CharSequence title, int indicatorColor, int dividerColor)
		{
			mTitle = title;
			mIndicatorColor = indicatorColor;
			mDividerColor = dividerColor;
		}

		/**
		 * @return A new {@link Fragment} to be displayed by a {@link ViewPager}
		 */
		Fragment createFragment(Bundle bundle, int braceletOption, FoodListViewDataModel data, ArrayList<CategoryImgTxt> categoryList,FoodFragmentsInterface callback)
		{

			// Data alone selects the data overload and a category list alone selects the category
			// overload; when both or neither are given, the data overload gets the data argument,
			// which may be null.
			if(data != null && categoryList== null)
			{
				return ContentFragment.newInstance(bundle, mTitle, mIndicatorColor, mDividerColor, braceletOption, data, callback);
			}
			else if(data == null && categoryList!= null)
			{
				return ContentFragment.newInstance(bundle, mTitle, mIndicatorColor, mDividerColor, braceletOption, categoryList, callback);
			}
			else
			{
				return ContentFragment.newInstance(bundle, mTitle, mIndicatorColor, mDividerColor, braceletOption, data, callback);
			}
		}

		/**
		 * @return the title which represents this tab. In this sample this is used directly by
		 * {@link PagerAdapter#getPageTitle(int)}
		 */
		CharSequence getTitle()
		{
			return mTitle;
		}

		/**
		 * @return the color to be used for indicator on the {@link SlidingTabLayout}
		 */
		int getIndicatorColor()
		{
			return mIndicatorColor;
		}

		/**
		 * @return the color to be used for right divider on the {@link SlidingTabLayout}
		 */
		int getDividerColor()
		{
			return mDividerColor;
		}
	}

	/**
	 * The {@link ViewPager} used to display our content.
	 */
	private ViewPager mViewPager;

	/**
	 * A custom {@link ViewPager} title strip which looks much like Tabs present in Android v4.0 and
	 * above, but is designed to give continuous feedback to the user when scrolling.
	 */
	private SlidingTabLayout mSlidingTabLayout;

	/**
	 * A {@link PagerAdapter} which provides the data for this sample.
	 */
	SampleFragmentPagerAdapter pagerAdapter;

	/**
	 * Create a list of {@link SamplePagerItem} which will be used as the data by this sample.
	 */
	private List<SamplePagerItem> mTabs = new ArrayList<SamplePagerItem>();

	public SlidingTabsColorsFragment()
	{
		setBraceletOption();
	}

	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);

	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// mTabs must be filled before onViewCreated, since the adapter count and titles come from
		// it.
		initTabs();

	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		// Get the ViewPager and set it's PagerAdapter so that it can display items
		mViewPager = (ViewPager) view.findViewById(com.talsanor.onetracklife.R.id.viewpager);

		pagerAdapter = new SampleFragmentPagerAdapter(getChildFragmentManager());

		mViewPager.setAdapter(pagerAdapter);

		// Give the SlidingTabLayout the ViewPager, this must be done AFTER the ViewPager has had
		// it's PagerAdapter set.

		mSlidingTabLayout = (SlidingTabLayout) view.findViewById(com.talsanor.onetracklife.R.id.sliding_tabs);
		mSlidingTabLayout.setViewPager(mViewPager);



		// Every tab is reset to the default color, then only the selected one is set to gray5, so
		// exactly one tab stays highlighted.
		mSlidingTabLayout.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// Rebuilds mTabs from resources; the tab colorizer and page titles read it by
				// position.
				initTabs();
				//initialize my own color 

				for (int i = 0; i < mSlidingTabLayout.getTabStrip().getChildCount(); i++) {

					//"i" is the position in the tabStrip that will be changed
					TextView v = (TextView) mSlidingTabLayout.getTabStrip().getChildAt(i);

					//Reset every tab to the default text color
					v.setTextColor(getMyActivity().getResources().getColor(TAB_TEXT_COLOR));

					//If we find the selected position we change its color
					if (i == position) {
						v.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));										
					}

				}	
				// mCallback must be set through setCallback before the user switches tabs, or this
				// call fails.
				mCallback.tabChanged(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {					
			}		
			@Override
			public void onPageScrollStateChanged(int state) {					
			}

		});		




		// onPageSelected is not called for the first page, so tab 0 gets the selected color here
		// by hand.
		TextView v = (TextView) mSlidingTabLayout.getTabStrip().getChildAt(0);

		v.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));

		// Set a TabColorizer to customize the indicator and divider colors. Here we just retrieve
		// the tab at the position, and return it's set color
		mSlidingTabLayout.setCustomTabColorizer(new SlidingTabLayout.TabColorizer() {

			@Override
			public int getIndicatorColor(int position) {
				// mTabs is filled in onCreate, before the view exists, so every tab position has
				// an entry here.
				return mTabs.get(position).getIndicatorColor();
			}

			@Override
			public int getDividerColor(int position) {
				return mTabs.get(position).getDividerColor();
			}

		});
	}

	@Override
	public void onResume() {
		super.onResume();

		// Favorites are reloaded on every resume, so changes made while the screen was hidden show
		// up.
		ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FAVORITE, this);  
	}

	/**
	 * The {@link android.support.v4.view.PagerAdapter} used to display the tab pages.
	 */
	class SampleFragmentPagerAdapter extends FragmentStatePagerAdapter
	{
		SampleFragmentPagerAdapter(FragmentManager fm)
		{
			super(fm);
		}

		//возвращаем число табов
		@Override
		public int getCount()
		{
			return mTabs.size();
		}

		//возвращаем экземпляр фрагмента в зависимости от позиции таба
		@Override
		public Fragment getItem(int position)
		{
			int braceletOption = SlidingTabsColorsFragment.BRACELET_STANDART;

			// A page is marked BRACELET_PRO only when the behavior id matches SPORT, CHILD,
			// SHKOLNIK or LIFE; any other id gives BRACELET_STANDART.
			if (GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() ||
					GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.CHILD.getBehaviorId() ||
					GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.SHKOLNIK.getBehaviorId() ||
					GlobalOperationsCtrl.getBraceletBehaviorId() == BusinessFormul.DeviceBehaviorTypes.LIFE.getBehaviorId())
			{
				braceletOption = SlidingTabsColorsFragment.BRACELET_PRO;
			}

			// The category page is built without a list until setCategory supplies one;
			// setCategory does not notify the adapter, so only pages built later get the list.
			if(position == 0 && categoryImgTxtList == null) // если таб категорий и еще не подгрузились данные из контроллера			
			{
				// Each page gets its own clone of the saved Bundle, so pages do not share one
				// Bundle instance.
				return mTabs.get(0).createFragment((Bundle) getSavedData().clone(),
						braceletOption,
						null,
						null,
						mCallback);
			}
			else if(position == 0 && categoryImgTxtList != null) //если таб категорий и данные из контрола получены
			{
				return mTabs.get(0).createFragment((Bundle) getSavedData().clone(),
						braceletOption, 
						null, 
						categoryImgTxtList, 
						mCallback);
			}
			else if(position == 1)  //если таб избранного
			{
				return mTabs.get(1).createFragment((Bundle) getSavedData().clone(),
						braceletOption,
						favorite, 
						null, 
						mCallback);

			}
			else if(position == 2)  //если таб недавние
			{
				return mTabs.get(2).createFragment((Bundle) getSavedData().clone(),
						braceletOption,  
						history, 
						null, 
						mCallback);

			}

			return mTabs.get(position).createFragment((Bundle) getSavedData().clone(), braceletOption,null,null, mCallback);
		}

		@Override 
		public int getItemPosition(Object object) 
		{ 
			ContentFragment fragment = (ContentFragment) object; 
			// Always reporting POSITION_NONE makes notifyDataSetChanged drop and rebuild every
			// page through getItem, so new favorite or history data reaches its tab.
			return POSITION_NONE;
		} 

		//возвращаем заголовки таба
		@Override
		public CharSequence getPageTitle(int position)
		{
			return mTabs.get(position).getTitle();
		}	

		/**
		 * Left empty, so saved page state is not brought back; pages are always rebuilt by getItem
		 * from the current fields.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

	}

	@Override
	protected String getFragmentTitle() {

		return "";
	}

	@Override
	public Loader create(Enum loaderId) {

		Loader uriLoader = null;

		LoaderIdsCursor type = (LoaderIdsCursor) loaderId;

		switch(type) {

		// Only GET_FAVORITE yields a loader; any other id returns null.
		case GET_FAVORITE:	

			uriLoader = new Loader(getActivity(),FoodFavoriteContract.getAllFavoriteWithAllData(),null); 

			break;

		default :
			break;
		}

		return uriLoader;
	}

	@Override
	public void done(Enum loaderId, Cursor cursor) {

		// A null cursor leaves the favorite tab unchanged.
		if (cursor == null) 
		{
			return;
		}

		LoaderIdsCursor type = (LoaderIdsCursor) loaderId;

		switch(type) {

		case GET_FAVORITE:	

			final FoodListViewDataModel foodListViewDataModel = MyFoodFragmentController.parseAllFavoriteFood(cursor);

			if(updateFavorite != null)
			{
				// Posting moves setFavorite onto the looper of the thread that built this
				// fragment, since it calls notifyDataSetChanged on the adapter.
				updateFavorite.post(new Runnable() 
				{
					public void run() 
					{						
						if(SlidingTabsColorsFragment.this != null)
						{
							SlidingTabsColorsFragment.this.setFavorite(foodListViewDataModel);
						}					
					}
				});

			}
			break;

		default :
			break;
		}
	}

	public int getBraceletType()
	{
		return braceletOption;
	}

	public void initTabs()
	{
		mTabs.clear();

		mTabs.add( new SamplePagerItem(getString(R.string.tab_category), getResources().getColor(R.color.food), CATEGORY));
		mTabs.add(	new SamplePagerItem(getString(R.string.tab_favorite), getResources().getColor(R.color.food), FAVORITE));
		mTabs.add(new SamplePagerItem(getString(R.string.tab_last), getResources().getColor(R.color.food), HISTORY));
	}

	public void setBraceletOption()
	{
		if (GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId() &&
				GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.CHILD.getBehaviorId() &&
				GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.SHKOLNIK.getBehaviorId() &&
				GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.LIFE.getBehaviorId())
		{
			braceletOption = BRACELET_STANDART;
		}

	}

	public void setCallback(FoodFragmentsInterface activity)
	{
		mCallback = activity;
	}

	public void setCategory(ArrayList<CategoryImgTxt> categoryImgTxtArray)
	{
		this.categoryImgTxtList  = categoryImgTxtArray;
	}

	public void setFavorite(FoodListViewDataModel favoriteData)
	{
		this.favorite  = favoriteData; 

		// Before onViewCreated there is no adapter; the data is only stored and used when the
		// pages are first built.
		if(pagerAdapter != null)
		{
			pagerAdapter.notifyDataSetChanged();
		}
	}

	public void setHistory(FoodListViewDataModel historyData)
	{
		this.history  = historyData; 

		if(pagerAdapter != null)
		{
			pagerAdapter.notifyDataSetChanged();
		}
	}

}
