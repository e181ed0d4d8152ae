/*
 * Lets the user set a body weight with the date and time it was measured, then saves it through
 * ProfileSaver. Tapping the weight, date or time view opens a picker. The picker results reach
 * doButtonClick1 or the time listener, which update the shared calendar, currentWeight and the
 * stored hour and minute. The accept button belongs to the host activity, and onResume, onPause
 * and the picker callbacks show, dim or hide it. The weight comes in through the arguments bundle
 * and each pick writes it back there, so onResume shows the latest value.
 */
package com.quadaza.ui.fragment;

import android.app.TimePickerDialog;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TimePicker;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.dialog.FloatNumPickerFragment;
import com.quadaza.ui.fragment.utils.ProfileSaver;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import timber.log.Timber;

public class WeightAsker extends BaseFragment implements IDialogFragment{

	/**
	 * The moment saved with the weight. It starts as now and then takes the picked date and time.
	 */
	Calendar calendar = Calendar.getInstance();
	/**
	 * Zero means no weight has been given. Saving and the fully opaque accept button are skipped
	 * while it is zero.
	 */
	float currentWeight = 0;
	private User currentUser = null;
	private Button acceptButton;
	/**
	 * The open picker, or null when none is shown. onClick uses null to avoid opening a second
	 * weight or date picker, and doButtonClick1 branches on its type.
	 */
	private BaseDialogFragment dialog;
	/**
	 * -1 means unset, and doButtonClick1 applies the hour and minute to a newly picked date only
	 * when they are not -1. onCreateView sets both from the clock before any picker can open.
	 */
	private int hourOfChange = -1;
    /**
     * The date the date picker opens on. findLastDate moves it to the latest stored measurement.
     */
    private Calendar lastChangeDate = null;
    private int minuteOfChange = -1;
    private boolean wasChanged = false;
	public WeightAsker() {
	}

	private CustomTextView weight = null, weightDate = null, weightTime = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_weight_asker, container, false);
		// The accept button is looked up in the activity, not in the inflated view, because it
		// sits in the host's action area. The text save action is hidden so only this button
		// shows.
		acceptButton = (Button) getMyActivity().findViewById(R.id.saveActionNoTxt);
		getMyActivity().findViewById(R.id.saveAction).setVisibility(View.INVISIBLE);
		acceptButton.setOnClickListener(this);

		weight = (CustomTextView) view.findViewById(R.id.weight_num);
		weightDate = (CustomTextView) view.findViewById(R.id.date_num);
		weightTime = (CustomTextView) view.findViewById(R.id.time_num);

		weight.setOnClickListener(this);
		weightDate.setOnClickListener(this);
		weightTime.setOnClickListener(this);

		lastChangeDate = Calendar.getInstance();
		lastChangeDate.setTimeInMillis(System.currentTimeMillis());
		 // Hour and minute are taken from the current time before findLastDate runs. So the time
		 // and date fields show now, the time that is saved, while the date picker opens on the
		 // latest stored measurement.
		 hourOfChange = lastChangeDate.get(Calendar.HOUR_OF_DAY);
	        minuteOfChange = lastChangeDate.get(Calendar.MINUTE);
		findLastDate();
		weightDate.setText(formatDate(calendar));
		// The action bar takes FoodActivity's background color, with alpha forced to 255 so it is
		// fully opaque.
		final ColorDrawable cd = new ColorDrawable(FoodActivity.actionBarBackground);
		cd.setAlpha(255);
		 final BaseFragmentActivity ac = (BaseFragmentActivity) getActivity();
	     if(ac.getSupportActionBar()!=null)
		ac.getSupportActionBar().setBackgroundDrawable(cd);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		currentUser = User.getInstance();
		// The weight is read from the arguments on every resume, and doButtonClick1 writes picks
		// back there. Whole numbers drop the decimal, so 72.0 shows as "72" and 72.5 as "72.5",
		// each followed by the unit hint string.
		currentWeight = getArguments().getFloat("weight_of_current_user");
		if((currentWeight%1)==0) {
			weight.setText( (int)currentWeight +" " +  getMyActivity().getResources().getString((com.example.onboarding.R.string.registration_weight_hint_2)));
    	}else {
    		weight.setText( currentWeight +" " +  getMyActivity().getResources().getString((com.example.onboarding.R.string.registration_weight_hint_2)));
    	}
		acceptButton.setVisibility(View.VISIBLE);
		// The button stays at half opacity until a nonzero weight is picked, which sets alpha to
		// 1.
		acceptButton.setAlpha(0.5f);
		DecimalFormat mFormat= new DecimalFormat("00"); 
		// Two-digit padding: hour 7 and minute 5 show as "07 : 05".
		weightTime.setText(mFormat.format(hourOfChange)+" : "+ mFormat.format(minuteOfChange));
		weightDate.setText(formatDate(calendar));

		// The drawer is disabled while this screen is resumed, and onStop turns it back on.
		getMyActivity().setDrawerMenuOff(true);
		
		if("onetrack".equals("tonometer")){
			getMyActivity().setToggleAsBack(true);
			Timber.tag("WeightAsker ").i("onResume: ");
			if(getActivity() instanceof Main) Main.setActionBarNavButtonVisibility(((Main)getActivity()).getSupportActionBar(), View.VISIBLE);
			else if(getActivity() instanceof BloodPressureActivity) Main.setActionBarNavButtonVisibility(((BloodPressureActivity)getActivity()).getSupportActionBar(), View.VISIBLE);
		}
		
	}

	@Override
	public void onPause() {
		super.onPause();
		// The accept button lives in the activity, so it is hidden here to keep it from showing
		// once this fragment leaves the foreground.
		acceptButton.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onStop() {
		super.onStop();
		getMyActivity().setDrawerMenuOff(false);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getMyActivity().setToggleAsBack(false);
	}

	public void askDate() {
		Bundle arg = new Bundle();
		dialog = new DatePickerFragment();
		// The month is passed as Calendar.MONTH, which counts from zero.
		arg.putInt(".EXTRA_DAY", lastChangeDate.get(Calendar.DATE));
		arg.putInt(".EXTRA_MONTH", lastChangeDate.get(Calendar.MONTH));
		arg.putInt(".EXTRA_YEAR", lastChangeDate.get(Calendar.YEAR));
		dialog.setArguments(arg);
		dialog.setCallback(this);
		dialog.show(getActivity().getSupportFragmentManager(), "dialog");
	}

	@Override
	public void doButtonClick1(Object value) {

		// The shared dialog field tells which picker answered. A DatePickerFragment returns a
		// Calendar, and the weight picker returns a String.
		if (dialog instanceof DatePickerFragment) {
			Calendar newCal = (Calendar) value;
			weightDate.setText(formatDate(newCal));
	        wasChanged = true;
	        acceptButton.setVisibility(View.VISIBLE);
	        // calendar and lastChangeDate become the same object. Setting the hour and minute
	        // below therefore changes both, and the next date picker opens on the date just
	        // chosen.
	        calendar = newCal;
	        lastChangeDate = newCal;
	        if(hourOfChange != -1) calendar.set(Calendar.HOUR_OF_DAY, hourOfChange);
	        if(minuteOfChange != -1) calendar.set(Calendar.MINUTE, minuteOfChange);
		} else {
			// For example, "72.5" parses to 72.5f. Writing it back to the arguments keeps it for
			// the next onResume.
			currentWeight = Float.parseFloat(((String) value));
			getArguments().putFloat("weight_of_current_user", currentWeight);
			if(currentWeight%1==0) {
	    		weight.setText((int)currentWeight  + " " +  getMyActivity().getResources().getString((com.example.onboarding.R.string.registration_weight_hint_2)));
	    	}
	    	else
	    	{
	    		weight.setText(currentWeight  + " " +  getMyActivity().getResources().getString((com.example.onboarding.R.string.registration_weight_hint_2)));
	    	}
			wasChanged = true;
	    	// The button becomes fully opaque only for a nonzero weight.
	    	if(currentWeight != 0) {acceptButton.setVisibility(View.VISIBLE);
	    	acceptButton.setAlpha(1);}
		}
		// The picker is dismissed and the field cleared so onClick can open a new picker.
		dialog.dismiss();
		dialog = null;
	}

	@Override
	public void doButtonClick2() {
		dialog.dismiss();
		dialog = null;
	}

	@Override
	public void doByDismissed() {
		// The field is also cleared when the picker closes without a button press. Otherwise later
		// weight and date taps would be ignored.
		dialog = null;
	}

	@Override
	public void onClick(View v) {

		Bundle args = new Bundle();
		// The three value views and the activity's accept button share this listener.
		switch (v.getId()) {
		
		case R.id.weight_num:
			if (dialog == null)
				askWeight();
			break;
		case R.id.date_num:
			if (dialog == null)
				askDate();
			break;
		case R.id.time_num:
			showTimeChooseDialod();
			break;
			
			
			case R.id.saveActionNoTxt:
				// A save happens only with a nonzero weight. It sets the user's weight and gives
				// ProfileSaver the calendar's time as the moment of change. The accept button is
				// hidden whether or not a save happened.
				if(currentWeight!=0) {
					currentUser.weight = currentWeight;
					ProfileSaver saver = new ProfileSaver(getMyActivity(), false, false, true);
					saver.setDateOfChange(calendar.getTimeInMillis());
					saver.saveUser(currentUser);
					wasChanged =false;
				}
		        acceptButton.setVisibility(View.INVISIBLE);
			
		}

	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		switch (item.getItemId()) {
		case android.R.id.home:
			// Home goes first to the activity's drawer toggle. If the toggle does not handle it,
			// it acts as a back press.
			if (getMyActivity().getToggle().onOptionsItemSelected(item)) {
				return true;
			}
			getActivity().onBackPressed();

			break;
		
		}
		return false;
	}

	private void askWeight() {
		Bundle arg = new Bundle();
		dialog = new FloatNumPickerFragment();
		// The picker opens on the current weight, or on 80 when there is none, and allows 25 to
		// 250.
		if(currentWeight != 0) {
			
			arg.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", currentWeight);
		}else {
			arg.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", 80.f);
		}
		arg.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 25);
		
		arg.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 250);
		dialog.setArguments(arg);

		dialog.setCallback(this);
		dialog.show(getActivity().getSupportFragmentManager(), "dialog");
	}

	@Override
	public void connectionChangedHandler() {

	}

	@Override
	public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state) {

	}

	// Moves lastChangeDate to the time of the latest stored weight measurement
	private void findLastDate() {
		long lastChangeTime = 0;
		// Weights are queried from time 0 up to lastChangeDate's current value, which is now at
		// this point. The loop keeps the largest value in column 2. For a null or empty cursor
		// lastChangeTime stays 0, so lastChangeDate becomes time 0.
		Loader loader = new Loader(ValsaRexLifeApplication.getContext(), WeightValuesContract.buildUriForGetWeightBetweenSelectedDays(0, lastChangeDate.getTimeInMillis()));
        Cursor orc = ManagerLoader.submitProviderRequest(loader);

        if (orc != null) {
            final int count = orc.getCount();
            for (int i = 0; i < count; i++) {
                orc.moveToPosition(i);
                if(orc.getLong(2)> lastChangeTime) lastChangeTime = orc.getLong(2);
            }
            orc.close();
        }
        lastChangeDate.setTimeInMillis(lastChangeTime); 
	}
	

  private String formatDate(Calendar date) {
		String dated = "";
		if (date != null) {
			SimpleDateFormat sf = new SimpleDateFormat("dd MMM yyyy");
			// The date is formatted in the calendar's own time zone so the shown day matches its
			// fields. A null calendar gives an empty string.
			sf.setTimeZone(date.getTimeZone());
			dated = sf.format(date.getTime());
		}
		return dated;
	}
  
  private void showTimeChooseDialod() {
      // The picker opens in 24-hour mode on the stored hour and minute.
      new TimePickerDialog(getActivity(), new TimePickerDialog.OnTimeSetListener() {

          @Override
          public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
              DecimalFormat mFormat= new DecimalFormat("00");
              weightTime.setText(mFormat.format(hourOfDay)+" : "+ mFormat.format(minute));
              acceptButton.setVisibility(View.VISIBLE);
              // The calendar and the stored hour and minute are both updated, so a later date pick
              // reapplies this time.
              calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
              calendar.set(Calendar.MINUTE, minute);
              minuteOfChange = minute;
              hourOfChange = hourOfDay;
              wasChanged = true;
          }
      }, hourOfChange, minuteOfChange, true).show();
      
  }

}
