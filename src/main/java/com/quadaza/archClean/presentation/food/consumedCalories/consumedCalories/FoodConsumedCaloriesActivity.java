/*
 * Screen for consumed calories: a toolbar with up navigation, a hosted FoodConsumedCaloriesFrg,
 * and menu actions for detailed statistics and food settings. onCreate sets the layout, then the
 * action bar, then the fragment, and shows food-catalog onboarding with the launching intent. The
 * statistics action is visible only when the "DETAILED_STATS" component is enabled.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.example.onboarding.Onboarding;
import com.example.onboarding.OnboardingSubType;
import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.presentation.food.consumedCalories.consumedCalories.view.FoodConsumedCaloriesFrg;
import com.quadaza.archClean.presentation.food.food_settings.FoodSettingActivity;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakrouter.DetailedStatisticModule;
import com.test.i_larin.onetrakrouter.StatisticCategoryTag;

public class FoodConsumedCaloriesActivity extends AppCompatActivity {

  private final String TAG = "FoodConsumedCaloriesAct";
  public static final String DATE_TIME_IN_MILLS = "DateInMillsConsumedCaloriesActivity";
  private Toolbar toolbar;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    Log.d(TAG, "onCreate: ");
    // The font scale adjustment runs before setContentView, so it is in place when the layout is
    // inflated.
    super.onCreate(savedInstanceState);
    ValsaRexLifeUtils.adjustFontScale(this);
    setContentView(R.layout.activity_toolbar_pattern_v2);
    setupActionBar();
    startFragment();
    // Given the launch intent so onboarding can read whatever it needs from it.
    Onboarding.show(OnboardingSubType.FOOD_CATALOG, getSupportFragmentManager(), getIntent());
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Clears any existing items first, so a rebuilt menu does not repeat entries.
    menu.clear();
    super.onCreateOptionsMenu(menu);
    getMenuInflater().inflate(R.menu.food_stat_menu, menu);

    //Проверка на доступность детальной статистики по тейгу
    boolean componentIsEnabled = ControlAccessHelper.checkIfComponentEnabled("DETAILED_STATS");

    MenuItem detailedStatButton = menu.findItem(R.id.actionBarStatButton);
    // When hidden, the statistics item cannot be selected, so openDetailedStatistic is reached
    // only when the component is enabled.
    detailedStatButton.setVisible(componentIsEnabled);

    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    // A null item skips the switch and goes straight to the superclass.
    if (item != null) {
      switch (item.getItemId()) {
        case android.R.id.home:
          // Up in the toolbar acts like the back button, not like navigating to a parent activity.
          onBackPressed();
          break;
        case R.id.actionBarStatButton:
          openDetailedStatistic();
          break;
        case R.id.actionBarSettingsButton:
          openSettingsFood();
          break;
      }
    }

    // Each handled case still falls through to the superclass, and its result is returned.
    return super.onOptionsItemSelected(item);
  }

  private void openDetailedStatistic() {
    // Goes through the app-wide router with the calories category instead of starting an activity
    // directly.
    DI.getInstance()
        .componentManager()
        .appComponent()
        .getRouter()
        .handle(this, new DetailedStatisticModule(StatisticCategoryTag.CALORIES));
  }

  private void openSettingsFood() {
    Intent intent = new Intent(FoodConsumedCaloriesActivity.this, FoodSettingActivity.class);
    // Starts FoodSettingActivity with no options bundle.
    ActivityCompat.startActivity(FoodConsumedCaloriesActivity.this, intent, null);
  }

  private void setupActionBar() {
    //  Устанавливаем toolbar
    setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setHomeButtonEnabled(true);
    }
  }

  private void startFragment() {
    FragmentManager fragmentManager = getSupportFragmentManager();

    Fragment fragment = fragmentManager.findFragmentById(R.id.fragment_container);

    // After recreation the fragment manager restores the existing fragment, so a new one is added
    // only on first creation.
    if (fragment == null) {
      fragment = new FoodConsumedCaloriesFrg();
      fragmentManager.beginTransaction()
          .add(R.id.fragment_container, fragment, "FoodConsumedCaloriesFrg")
          .commit();
    }
  }
}
