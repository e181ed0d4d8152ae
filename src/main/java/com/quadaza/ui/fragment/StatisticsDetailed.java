/*
 * Shows step, balance, distance or sleep statistics in two tabs, week and month, each a
 * FragmentTab that draws a graph for one period. The period lives in two static fields shared by
 * the host and its tabs. currentOffset counts weeks or months from now, and startPosition counts
 * days back from today, or is -1 when unknown. On each tab change the host derives currentOffset
 * from startPosition and schedules the tab's reDraw. Picking a period in a dialog sets
 * currentOffset, clears startPosition and redraws, and reDraw then derives startPosition from the
 * offset.
 */
package com.quadaza.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.dialog.StatisticMonthPickerFragment;
import com.quadaza.ui.dialog.StatisticWeekPickerFragment;
import com.quadaza.ui.view.MyFragmentTabHost;
import com.quadaza.ui.view.graph.utils.GraphBase;
import com.obletix.dateChanger.DataStumpPagerAdapter;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.Calendar;

public class StatisticsDetailed extends BaseFragment implements TabHost.OnTabChangeListener
{

	/**
	 * These labels serve both as tab tags and as the visible tab indicators.
	 */
	private static final String	W							= "Неделя";
	private static final String	M							= "Месяц";
	public static final String	TYPE						= "com.talsanor.onetracklife." + StatisticsDetailed.class.getSimpleName() + ".TYPE";
	public static final String	IS_WEEK						= "com.talsanor.onetracklife." + StatisticsDetailed.class.getSimpleName() + ".IS_WEEK";
	/**
	 * Zero is the current period and negative values are past periods. Being static, it is shared
	 * by the host and both tabs.
	 */
	public static int			currentOffset				= 0;
	/**
	 * Days back from today. -1 means unset, in which case reDraw computes it from currentOffset.
	 */
	public static int			startPosition				= -1;
	MyFragmentTabHost			mTabHost;
	StatisticType				type;
	/**
	 * The last selected tab, saved on every tab change and restored in onResume.
	 */
	int							currentSelectedTabBeforePause = 0;

	boolean						isPause						= false;

	/**
	 * sex is unboxed, so a null value throws NullPointerException. onCreateView reads the
	 * EXTRA_UID value back as startPosition and the TYPE value as a StatisticType ordinal.
	 */
	public static void buildArgumentsBundle( Bundle args, Integer sex, int weekOrMonth )
	{
		args.putInt( Intent.EXTRA_UID, sex );
		args.putInt( StatisticsDetailed.TYPE, weekOrMonth );
	}

	@Override
	public void globalUpdateRequested( BracerToDataBaseUpdate.GlobalUpdateState state )
	{

	}

	@Override
	public void connectionChangedHandler()
	{

	}

	/**
	 * Constants travel in bundles by ordinal, so reordering them changes which statistic an
	 * existing argument selects. Each constant carries the drawable used as the background of both
	 * tabs.
	 */
	public enum StatisticType
	{
		STEPS( R.drawable.tab_indicator_holo_step ), BALANCE( R.drawable.tab_indicator_holo_balance ), KM( R.drawable.tab_indicator_holo_distance ), SLEEP(
				R.drawable.tab_indicator_holo_sleep );

		final int res;

		private StatisticType( int tab )
		{
			this.res = tab;
		}

		public int getRes()
		{
			return res;
		}
	}

	@Override
	public void onClick( View v )
	{

	}

	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		View view = inflater.inflate( R.layout.fragment_statistic_2, container, false );
		// TYPE must be a valid ordinal or values()[...] throws. A missing EXTRA_UID gives -1, so
		// no offset is derived from a day position.
		type = StatisticType.values()[getArguments().getInt( TYPE )];
		startPosition = getArguments().getInt( Intent.EXTRA_UID, -1 );

		mTabHost = (MyFragmentTabHost) view.findViewById( android.R.id.tabhost );
		mTabHost.setup( getActivity(), getChildFragmentManager(), android.R.id.tabcontent );

		Bundle args = new Bundle();
		// Both tabs get the same type and differ only in IS_WEEK, which picks the week or month
		// layout and date range in FragmentTab.
		args.putInt( TYPE, type.ordinal() );
		args.putBoolean( IS_WEEK, true );
		mTabHost.addTab( mTabHost.newTabSpec( W ).setIndicator( W, null ), FragmentTab.class, args );

		Bundle args2 = new Bundle();
		args2.putInt( TYPE, type.ordinal() );
		args2.putBoolean( IS_WEEK, false );
		mTabHost.addTab( mTabHost.newTabSpec( M ).setIndicator( M, null ), FragmentTab.class, args2 );
		mTabHost.getTabWidget().setDividerDrawable( null );

		mTabHost.getTabWidget().getChildAt( 0 ).setBackgroundResource( type.getRes() );
		mTabHost.getTabWidget().getChildAt( 1 ).setBackgroundResource( type.getRes() );

		mTabHost.setOnTabChangedListener( this );
		return view;
	}

	@Override
	public void onResume()
	{
		super.onResume();
		// TabHost does not notify the listener when the requested tab is already current, which
		// holds for tab 0 after the tabs are added. The first tab is therefore drawn by calling
		// onTabChanged directly.
		mTabHost.setCurrentTab( currentSelectedTabBeforePause );
		if ( currentSelectedTabBeforePause == 0 )
		{
			onTabChanged( mTabHost.getCurrentTabTag() );

		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		isPause = true;
	}

	@Override
	public void onTabChanged( final String tabId )
	{
		if ( isPause )
		{
			isPause = false;
		}
		// Saved before calculateCurrentOffset, which reads it to choose between weeks and months.
		currentSelectedTabBeforePause = mTabHost.getCurrentTab();
		calculateCurrentOffset();

		// redraw after a short delay so the tab fragment is attached
		new Handler().postDelayed( new Runnable() {
			@Override
			public void run()
			{
				( (FragmentTab) getChildFragmentManager().findFragmentByTag( tabId ) ).reDraw();

			}
		}, 200 );
	}

	@Override
	protected String getFragmentTitle()
	{
		return getActivity().getResources().getString( com.example.onboarding.R.string.statistic_header_label );

	}

	/**
	 * Runs only with a known startPosition; otherwise currentOffset stays as the picker or an
	 * earlier call left it. Week example: in week 10 with startPosition 14 the calendar lands in
	 * week 8, and the offset is -2.
	 */
	private void calculateCurrentOffset()
	{
		Calendar calendar;
		if ( startPosition > -1 )
		{
			calendar = Calendar.getInstance();
			if ( currentSelectedTabBeforePause == 0 )
			{
				int weekBefore = calendar.get( Calendar.WEEK_OF_YEAR );
				calendar.add( Calendar.DATE, startPosition * -1 );
				int weekAfter = calendar.get( Calendar.WEEK_OF_YEAR );

				// The ControlAccessHelper constant is rounded and reduced by one. At 52 or more it
				// is replaced by the number of weeks in the year the calendar now points to.
				int max_offset_weeks = Math.round( ControlAccessHelper.getConstant( "MAX_OFFSET_WEEKS" ) ) - 1;
				if ( max_offset_weeks >= 52 )
				{
					max_offset_weeks = calendar.getActualMaximum( Calendar.WEEK_OF_YEAR );
				}

				// A later week number after moving back means a year boundary was crossed. Example
				// with max_offset_weeks 52: week 2 moved back to week 51 gives weekBefore 54 and
				// an offset of -3.
				if ( weekBefore - weekAfter < 0 )
				{
					weekBefore += max_offset_weeks;
				}
				currentOffset = calendar.get( Calendar.WEEK_OF_YEAR ) - weekBefore;
			}
			else
			{
				int monthBefore = calendar.get( Calendar.MONTH );
				calendar.add( Calendar.DATE, startPosition * -1 );
				int monthAfter = calendar.get( Calendar.MONTH );
				// The same year wrap applies to months. March 10 moved back 40 days lands in
				// January, giving -2. Mid-January moved back 60 days lands in November, so
				// monthBefore becomes 12 and the offset is 10 - 12 = -2.
				if ( monthBefore - monthAfter < 0 )
				{
					monthBefore += 12;
				}
				currentOffset = monthAfter - monthBefore;
			}
		}
	}

	/**
	 * One tab page. It reads the shared static offsets, so both tabs follow whichever one changes
	 * them. dialog stays set while a picker is open.
	 */
	public static class FragmentTab extends BaseFragment implements IDialogFragment
	{
		boolean		week;
		GraphBase	gs;
		private BaseDialogFragment	dialog;

		@Override
		public void globalUpdateRequested( BracerToDataBaseUpdate.GlobalUpdateState state )
		{

		}

		@Override
		public void connectionChangedHandler()
		{

		}

		@Override
		public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
		{

			week = getArguments().getBoolean( IS_WEEK );
			View v = null;
			// Picks the layout by statistic type and by week or month. text1 and icon are looked
			// up without a guard, so every layout must contain them.
			switch (StatisticType.values()[getArguments().getInt( TYPE )])
			{
				case BALANCE:
					v = inflater.inflate( week ? R.layout.fragment_statistic_balance_week : R.layout.fragment_statistic_balance_m, container, false );
					break;
				case KM:
					v = inflater.inflate( week ? R.layout.fragment_statistic_distance_week : R.layout.fragment_statistic_distance_m, container, false );
					break;
				case SLEEP:
					v = inflater.inflate( week ? R.layout.fragment_statistic_sleep_week : R.layout.fragment_statistic_sleep_m, container, false );
					break;
				case STEPS:
					v = inflater.inflate( week ? R.layout.fragment_statistic_steps_week : R.layout.fragment_statistic_steps_m, container, false );
					break;
				default:
					break;
			}
			try {
				// Exceptions are swallowed here, so a layout without the sport bars, or a failing
				// behavior lookup, leaves the view as inflated.
				if(GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.SPORT.getBehaviorId())
				{
					v.findViewById(R.id.sport_detailed_bottom_bar).setVisibility(View.GONE);
					v.findViewById(R.id.sport_detailed_top_bar).setVisibility(View.GONE);
				}
			}
			catch (Exception ex)
			{
				
			}

			v.findViewById( android.R.id.text1 ).setOnClickListener( this );
			v.findViewById( android.R.id.icon ).setOnClickListener( this );

			try
			{
				v.findViewById( R.id.dayStatistic ).setOnClickListener( this );
			}
			catch ( Exception ex )
			{
			}

			try
			{
				gs = (GraphBase) v.findViewById( R.id.graph );
				// If the graph view is missing or installViews fails, the failure is ignored.
				gs.installViews( v.findViewById( com.vk.api.sdk.R.id.top ), v.findViewById( com.vk.api.sdk.R.id.bottom ) );
			}
			catch ( Exception e )
			{
			}

			return v;
		}

		
		@Override
		public void doButtonClick2()
		{
		}

		@Override
		public void doButtonClick1( Object position )
		{
			// Picker callback, where position is the chosen offset as an Integer. startPosition is
			// reset to -1 so reDraw derives it from the new offset. Picking the current offset
			// again skips the redraw.
			dialog = null;
			if ( currentOffset != (Integer) position )
			{
				currentOffset = (Integer) position;
				startPosition = -1;
				reDraw();
			}
		}

		@Override
		public void doByDismissed()
		{
			dialog = null;
		}

		@Override
		public void onClick( View v )
		{
			int id = v.getId();
			if ( id == android.R.id.text1 )
			{
				// Prevents a second picker while one is showing; doButtonClick1 and doByDismissed
				// reset dialog. Both pickers receive the offset as a non-negative count under the
				// month picker's key.
				if (dialog == null)
				{
					dialog = week ? new StatisticWeekPickerFragment() : new StatisticMonthPickerFragment();
					Bundle args = new Bundle();
					args.putInt( StatisticMonthPickerFragment.EXTRA_SELECTED_DAY_OF_WEEK, Math.abs( currentOffset ) );
					dialog.setArguments( args );
					dialog.setCallback( this );
					dialog.show( getActivity().getSupportFragmentManager(), "dialog" );
				}
			}
			else if ( id == android.R.id.icon )
			{
				getMyActivity().changeFragment( FragmentEnum.GRAPH, FragmentTransactionAnimationEnum.TO_RIGHT, null );
			}
			else if ( id == R.id.dayStatistic )
			{
				ValsaRexLifeApplication.showNotImplementedToast();
			}
		}


		/**
		 * перерисовка графика и обновление подписи периода (неделя\месяц)
		 */
		public void reDraw()
		{
			// The label helper fills goo with the period's first and last instants before gs.show
			// uses it.
			DataStumpPagerAdapter.GraphOffsetObj goo = new DataStumpPagerAdapter.GraphOffsetObj();
			String label = "";
			Calendar calendar = null;

			label = week ? getWeekOffset( goo, currentOffset ) : getMonthOffset( goo, currentOffset );
			// A startPosition already known from the arguments or from calculateCurrentOffset is
			// kept. Otherwise the current period, or any later one, starts at 0.
			if ( startPosition < 0 )
			{
				if ( currentOffset >= 0 )
				{
					startPosition = 0;
				}
				else
				{
					calendar = Calendar.getInstance();

					// number of days in the shown period
					long n = Math.round( (goo.max - goo.min + 1) / 86400000.0 );

					// A week spans 7 days minus 1 ms, so n rounds to 7. A month spans its full
					// length, which is never 7. Week example: today at index 2, offset -2 gives 2
					// + 14 = 16.
					if ( n == 7 )
					{
						startPosition = ValsaRexLifeUtils.getDayOfWeekInOrderFromZero( calendar ) + (int) n * Math.abs( currentOffset );
					}
					else
					{
						// Counts the days from the first of the target month to today, adding that
						// month's year length when it lies in the previous year. Example: today 5
						// January with offset -1 gives 1 December, day 335 of a 365-day year, so 5
						// + 365 - 335 = 35.
						int d = calendar.get( Calendar.DAY_OF_YEAR );
						calendar.add( Calendar.MONTH, currentOffset );
						calendar.set( Calendar.DAY_OF_MONTH, 1 );
						int d2 = calendar.get( Calendar.DAY_OF_YEAR );
						startPosition = ( d < d2 ? d + calendar.getActualMaximum( Calendar.DAY_OF_YEAR ) : d ) - d2;
					}
				}
			}

			gs.show( goo, startPosition );

			// getView is null once the view is gone, so this lookup can throw; the exception is
			// caught and printed.
			try
			{
				( (TextView) getView().findViewById( android.R.id.text1 ) ).setText( label );
			}
			catch ( Exception e )
			{
				e.printStackTrace();
			}
		}

		@Override
		protected String getFragmentTitle()
		{
			return getActivity().getResources().getString( com.example.onboarding.R.string.statistic_header_label );
		}

		/**
		 * min is midnight on the first of the month shifted by currentOffset, and max is midnight
		 * on the first of the following month. Example: in March with offset -1, the range runs
		 * from 1 February to 1 March and the label is February's name with its year.
		 */
		private String getMonthOffset( DataStumpPagerAdapter.GraphOffsetObj goo, final int currentOffset )
		{

			Calendar calendar = Calendar.getInstance();

			calendar.add( Calendar.MONTH, currentOffset );
			calendar.set( Calendar.DAY_OF_MONTH, 1 );
			calendar.set( Calendar.HOUR_OF_DAY, 0 );
			calendar.clear( Calendar.MINUTE );
			calendar.clear( Calendar.SECOND );
			calendar.clear( Calendar.MILLISECOND );
			goo.min = calendar.getTimeInMillis();
			String outStr = ValsaRexLifeUtils.convertMonth( calendar.get( Calendar.MONTH ) ) + " " + calendar.get( Calendar.YEAR );

			calendar.add( Calendar.MONTH, 1 );
			goo.max = calendar.getTimeInMillis();

			return outStr;
		}

		/**
		 * Moves to the first day of the current week before shifting by whole weeks, so the range
		 * always starts on the calendar's first weekday. max is seven days later minus one
		 * millisecond, the last instant of that week. The label shows both end days with their
		 * months.
		 */
		private String getWeekOffset( DataStumpPagerAdapter.GraphOffsetObj goo, final int currentOffset )
		{

			Calendar calendar = Calendar.getInstance();

			// Выставил в 1 день недели
			calendar.set( Calendar.DAY_OF_WEEK, calendar.getFirstDayOfWeek() );

			// clear timestamp for current date
			calendar.set( Calendar.HOUR_OF_DAY, 0 );
			calendar.clear( Calendar.MINUTE );
			calendar.clear( Calendar.SECOND );
			calendar.clear( Calendar.MILLISECOND );

			calendar.add( Calendar.WEEK_OF_YEAR, currentOffset );
			goo.min = calendar.getTimeInMillis();
			int mon = calendar.get( Calendar.MONTH );
			int day = calendar.get( Calendar.DAY_OF_MONTH );

			calendar.add( Calendar.DAY_OF_MONTH, 7 );

			calendar.add( Calendar.MILLISECOND, -1 );
			goo.max = calendar.getTimeInMillis();
			int dayMax = calendar.get( Calendar.DAY_OF_MONTH );
			
			int monMax = calendar.get( Calendar.MONTH );
			
			String outStr = ValsaRexLifeUtils.formatIntToStringIf10( day ) + " " + ValsaRexLifeUtils.convertMonth( mon ) + " - "
			+ ValsaRexLifeUtils.formatIntToStringIf10( dayMax ) + " " + ValsaRexLifeUtils.convertMonth( monMax);
			return outStr;
		}

	}

}
