/*
 * Shows the food settings screen with a list of meal times, an input mode row and a nutrient
 * balance row; clicks go to FoodSettingsPresenter, which calls back the ISettings show methods
 * implemented here. Each show method opens one dialog fragment and keeps it in a field until its
 * dismiss listener clears it, so repeated taps do not stack copies. The selectAuto flag is read
 * from the mode label at start and changed by the input dialog. It decides whether rows and the
 * add label respond to clicks and how the adapter colours the times.
 */
package com.quadaza.archClean.presentation.food.food_settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.presentationLayer.utils.recyclerview.ItemClickSupport;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class FoodSettingActivity extends AppCompatActivity implements View.OnClickListener, ISettings {
	/**
	 * Row click handler, attached only in manual mode; it opens the edit dialog for the tapped
	 * meal through the presenter.
	 */
	private final ItemClickSupport.OnItemClickListener mClickListener;

	FoodSettingsPresenter settingsPresenter;
	private LinearLayout llNutrientRatio;
	private RelativeLayout calculateEatTime;
	DialogFoodEatTime dialogEatTime;
	private DialogEditMeal dialogEditMeal;
	private DialogBalanceNutrient dialogBalance;
	/** The screen's one nutrient balance dialog: its shares are kept between openings. */
	private final DialogBalanceNutrient balance = new DialogBalanceNutrient();
	private List<FoodTimeModel> list;
	RecyclerViewFoodTimeAdapter adapter;
	RecyclerView rvFoodTime;
	CustomTextView ctvInputMode;
	CustomTextView ctvAddTimeEat;
	/**
	 * True when meal times are in auto mode; it starts from the label text in initView and is
	 * handed to the adapter and to the input dialog.
	 */
	boolean selectAuto;

	public FoodSettingActivity() {
		// Built in the constructor, but it reads settingsPresenter and list only when a row is
		// clicked, and by then onCreate has set both.
		mClickListener = (parent, position, view) -> {
			settingsPresenter.createDialogEditMeal(list.get(position));
		};
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ValsaRexLifeUtils.adjustFontScale(this);

		setContentView(R.layout.food_layout_settings);

		// Keeps an existing presenter or creates one, then binds this activity as its view before
		// any click can reach it.
		if (settingsPresenter == null) {
			settingsPresenter = new FoodSettingsPresenter();
		}
		settingsPresenter.attachView(this);

		// initView must run before initRecyclerView, which uses rvFoodTime, ctvAddTimeEat and
		// selectAuto as set there.
		initView();
		setupActionBar();

		initRecyclerView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Paired with attachView in onCreate.
		settingsPresenter.detachView();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()){
			case R.id.llNutrientRatio:
				settingsPresenter.createDialogBalanceNutrient();
				break;
			case R.id.calculate_eating_time:
				settingsPresenter.createDialogInputSelect();
				break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar up arrow acts like the back button, and the item still goes on to the
		// superclass.
		if (item != null && item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showDialogBalanceNutrient() {
		// Opens only when no balance dialog is showing; the dismiss listener clears the field so
		// the next tap can open it again.
		if (dialogBalance == null) {
			dialogBalance = balance;
			dialogBalance.setDismissListener(() -> {
				dialogBalance = null;
			});
			dialogBalance.show(getSupportFragmentManager(), "controllerNewProduct");
		}
	}

	@Override
	public void showDialogEditMeal(FoodTimeModel model) {
		if (dialogEditMeal == null) {
			dialogEditMeal = new DialogEditMeal();

			// A null model, as sent by the add label, gives the dialog no arguments.
			if (model != null) {
				Bundle bundle = new Bundle();
				bundle.putParcelable("MODEL", model);
				dialogEditMeal.setArguments(bundle);
			}

			// Clearing the field allows the dialog to open again, and the list is redrawn once the
			// dialog closes.
			dialogEditMeal.setDismissListener(() -> {
				dialogEditMeal = null;
				adapter.notifyDataSetChanged();
			});

			dialogEditMeal.show(getSupportFragmentManager(), "controllerNewProduct");
		}
	}

	@Override
	public void showDialogInputSelect() {
		if(dialogEatTime == null) {
			dialogEatTime = new DialogFoodEatTime();

			// The dialog receives the current mode as a boolean under the NAME key.
			Bundle args = new Bundle();
			args.putBoolean("NAME", selectAuto);
			dialogEatTime.setArguments(args);

			dialogEatTime.setOnDismissListener(new DialogFoodEatTime.OnDismissListener() {
				@Override
				public void doByDismissed() {
					dialogEatTime = null;
				}

				@Override
				public void inputMode(boolean auto) {
					// In auto mode the add label turns gray and loses its click handler, and row
					// clicks are removed, so no path opens the edit dialog.
					if (auto) {
						ctvInputMode.setText("Авто");
						ctvAddTimeEat.setTextColor(getResources().getColor(com.example.onboarding.R.color.gray1));
						ctvAddTimeEat.setOnClickListener(null);
						ItemClickSupport.addTo(rvFoodTime).setOnItemClickListener(null);
					} else {
						// Manual mode restores the gold add label and both click paths to the edit
						// dialog.
						ctvInputMode.setText("Вручную");
						ctvAddTimeEat.setTextColor(getResources().getColor(com.example.onboarding.R.color.gold3));
						ctvAddTimeEat.setOnClickListener((v) -> {
							settingsPresenter.createDialogEditMeal(null);
						});
						ItemClickSupport.addTo(rvFoodTime).setOnItemClickListener(mClickListener);
					}
					// The adapter keeps its own copy of the flag, so it is updated and the rows
					// are redrawn to recolour the times.
					selectAuto = auto;
					adapter.setAuto(selectAuto);
					adapter.notifyDataSetChanged();
				}
			});
			dialogEatTime.show(getSupportFragmentManager(), "controllerNewProduct");
		}
	}

	private void initRecyclerView() {
		// Starts with five fixed meals, each given a time value and an interval of 20, which the
		// adapter formats for display.
		list = new ArrayList<>();
		list.add(new FoodTimeModel("Завтрак", 470, 20));
		list.add(new FoodTimeModel("Полдник", 650, 20));
		list.add(new FoodTimeModel("Обед", 830, 20));
		list.add(new FoodTimeModel("Перекус", 1010, 20));
		list.add(new FoodTimeModel("Ужин", 1190, 20));

		rvFoodTime.setLayoutManager(new LinearLayoutManager(this));
		adapter = new RecyclerViewFoodTimeAdapter(FoodSettingActivity.this, list, selectAuto);
		rvFoodTime.setAdapter(adapter);

		// Click paths are wired only in manual mode, matching what inputMode sets on later
		// changes.
		if (!selectAuto) {
			ItemClickSupport.addTo(rvFoodTime).setOnItemClickListener(mClickListener);
			ctvAddTimeEat.setOnClickListener((v) -> {
				settingsPresenter.createDialogEditMeal(null);
			});
		}

	}

	private void initView() {
		rvFoodTime = findViewById(R.id.rvFoodTime);

		ctvInputMode = findViewById(R.id.ctvInputMode);
		// True only if the layout's initial label equals the auto text.
		selectAuto = ctvInputMode.getText().equals("Авто") ? true : false;

		ctvAddTimeEat = findViewById(R.id.ctvAddTimeEat);

		llNutrientRatio = findViewById(R.id.llNutrientRatio);
		llNutrientRatio.setOnClickListener(this);

		calculateEatTime = findViewById(R.id.calculate_eating_time);
		calculateEatTime.setOnClickListener(this);
	}

	private void setupActionBar() {
		// The toolbar id comes from another module's R class, and the up arrow is enabled only if
		// an action bar exists.
		Toolbar toolbar = findViewById(com.example.onboarding.R.id.toolbar);
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setHomeButtonEnabled(true);
		}
	}
}
