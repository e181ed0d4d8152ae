/*
 * Shows one food product so the user can add it to a meal or edit, delete or favorite an entry
 * already in one, with a portion editor, nutrient list and macronutrient pie chart. The fragment
 * only renders and forwards input: a dependency-injected presenter loads the product and
 * recalculates portions, then calls back through the IFoodCatalogItem methods such as showData,
 * showPortionType and showProgress. Portion type and count changes arrive from the text field and
 * from dialogs whose choices come back through doButtonClick1. The arguments bundle, filled by
 * newInstance, is read throughout for the food id, view mode, meal type and date.
 */
package com.quadaza.archClean.presentation.food.food_info_product.view;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.quadaza.application.utils.StoredData;
import com.quadaza.archClean.business.globalInteractor.behavior.BehaviorState;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;
import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.food.FoodModule;
import com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.custom_collapsing.CustomCollapsingView;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.FoodCatalogActivity;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodCatalogItemViewModel;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.archClean.presentation.food.food_info_product.presenter.IFoodCatalogItemPresenter;
import com.quadaza.archClean.presentation.food.universalClasses.adapters.RecyclerViewTwoViewTypeAdapter;
import com.quadaza.archClean.presentation.food.universalClasses.dialogs.ChoseItemFragmentDialog;
import com.quadaza.archClean.presentation.food.universalClasses.dialogs.NumPickerDialogFloatOrInt;
import com.quadaza.archClean.presentation.food.universalClasses.models.TwoViewTypeModel;
import com.quadaza.archClean.presentation.food.utils.formatters.FoodMapper;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.models.User;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakutils.TextFormatUtilsKt;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.jetbrains.anko.ToastsKt;

public class FoodCatalogItemFrg extends Fragment implements View.OnClickListener, IDialogFragment, IFoodCatalogItem {

    /**
     * Argument keys written by newInstance and read in onViewCreated, onClick and showData; the
     * two inner keys below index the nested date bundle, not the top-level arguments.
     */
    public static final String FOOD_ID_KEY_FRG = "FOOD_ID_KEY";
    public static final String FOOD_TYPE_KEY_FRG= "FOOD_TYPE_KEY";
    public static final String VIEW_MODE_KEY = "ViewMode";
    /**
     * Divisor turning grams of carbohydrate into the bread count shown to diabetic users, e.g. 36
     * g gives 3.
     */
    public static final int BREAD_COUNT_CONST = 12;
    public final static String MEAL_TYPE_TAG_KEY = "title";
    public static final String DATE_IN_LONG_KEY = "date";
    public static final String BUNDLE_FOOD_DATE_TAG = "bundle";

    /**
     * Filled by the injection in onCreate, so it is null before onCreate runs.
     */
    @Inject
    IFoodCatalogItemPresenter presenter;

    private Toolbar toolbar;
    private CustomCollapsingView mCustomCollapsingView;

    private LinearLayout linearLayoutDiagrammPlusPercentage, linearDiagramLabelContainer;
    private PieChart mChartNutrientsBalance;

    private RecyclerView recyclerViewNutrients;

    private CustomEditText customEditTextPortionCount;
    private CustomTextView textViewPortionType;
    private CustomTextView textViewBreadCount;

    private RelativeLayout frameLayoutBreadContainer;

    private CardView cardViewNutrients;
    private CustomTextView textViewNutriemtsTitle;

    private CustomTextView textViewProteinsPercentage, textViewFatsPercentage, textViewCarbohydratesPercentage;

    /**
     * Stays null when no food id argument is given, which makes the button text and menu behave as
     * in edit mode.
     */
    private FoodCatalogItemViewModel.ViewMode viewMode;

    private FloatingActionButton floatingActionButtonAdd;

    private CustomButton btnStart;

    /**
     * Last known favorite state; it is passed to the presenter on a toggle and reapplied to the
     * icon each time the options menu is built.
     */
    private boolean favorite;

    /**
     * Set after the first portion edit so the change-portion analytics event is sent at most once
     * per fragment instance.
     */
    boolean changeCount = false;

    private ChoseItemFragmentDialog choseItemFragmentDialog;
    /**
     * Tags are used both to show the dialogs and to find which one is open when a result arrives
     * in doButtonClick1.
     */
    private final String CHOSE_PORTION_TYPE_DIALOG_TAG = "choseItemFragmentDialog";

    private NumPickerDialogFloatOrInt numPickerDialogFloat, numPickerDialogInt;
    private final String NUM_PICKER_DIALOG_FLOAT = "numPickerDialogFloat";
    private final String NUM_PICKER_DIALOG_INT = "numPickerDialogInt";

    private String foodName = null;

    /**
     * True only while showData fills the view, so the portion text watcher ignores programmatic
     * setText calls.
     */
    private boolean isFirstTimeChange = false;

    /**
     * Non-null exactly while a progress dialog is on screen; showProgress and hideProgress use it
     * to keep a single instance.
     */
    private ProgressDialogFragment progressDialog = null;

    public static final String FRAGMENT_TAG = FoodCatalogItemFrg.class.getSimpleName();

    public FoodCatalogItemFrg() {
    }

    /**
     * Packs all inputs into the arguments bundle so they survive fragment recreation; bundleDate
     * is expected to hold the meal type under MEAL_TYPE_TAG_KEY and the date in millis under
     * DATE_IN_LONG_KEY.
     */
    public static FoodCatalogItemFrg newInstance(String foodId, int foodType,
                                                 FoodCatalogItemViewModel.ViewMode viewMode, Bundle bundleDate) {
        Bundle extras = new Bundle();
        extras.putString(FOOD_ID_KEY_FRG, foodId);
        extras.putSerializable(VIEW_MODE_KEY, viewMode);
        extras.putBundle(BUNDLE_FOOD_DATE_TAG, bundleDate);
        extras.putInt(FOOD_TYPE_KEY_FRG, foodType);
        FoodCatalogItemFrg frg = new FoodCatalogItemFrg();
        frg.setArguments(extras);
        return frg;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView, otherwise presenter would still be null.
        DI.getInstance().componentManager().appComponent().plus(new FoodModule()).inject(this);
        presenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Needed for onCreateOptionsMenu to be called, which builds the favorite and trash items.
        setHasOptionsMenu(true);
        return inflater.inflate(R.layout.food_catalog_new_item_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.invalidate();

        // Order matters: initChart assigns linearLayoutDiagrammPlusPercentage, which initViews
        // then searches for the percentage labels, and the toolbar from initAllForToolBars is used
        // later by showFavoriteOrNotFavoriteIcon.
        initAllForToolBars(view);
        initChart(view);
        initRecyclerView(view);
        initViews(view);

        // The presenter load starts only when a food id argument exists; viewMode is read only in
        // that case.
        if (getArguments() != null) {
            if (getArguments().getString(FOOD_ID_KEY_FRG) != null) {
                viewMode = (FoodCatalogItemViewModel.ViewMode) getArguments().getSerializable(VIEW_MODE_KEY);

                presenter.loadDataByFoodIdAndFoodType(getArguments().getString(FOOD_ID_KEY_FRG),viewMode,getArguments().getInt(FOOD_TYPE_KEY_FRG));

            }
        }

        // In add mode the button names the target meal by its uppercased title, which requires the
        // nested date bundle and its meal type to be present.
        if (viewMode == FoodCatalogItemViewModel.ViewMode.AddMode) {
            btnStart.setText("ДОБАВИТЬ В «" + ((FatsecretFoodConstants.MealType)getArguments().getBundle(BUNDLE_FOOD_DATE_TAG).getSerializable(MEAL_TYPE_TAG_KEY)).title().toUpperCase() + "»");
        } else {
            btnStart.setText("СОХРАНИТЬ ИЗМЕНЕНИЯ");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reattaches after onPause, so the presenter only holds the view while it is resumed.
        presenter.attachView(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.detachView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detachView();
    }

    /**
     * Detaches first so no presenter callback reaches the view while the host activity finishes.
     */
    @Override
    public void destroyView() {
        presenter.detachView();
        getActivity().finish();
    }


    /**
     * Which dialog produced the result is found by looking up the dialog tags; the portion-type
     * dialog is checked first, then the integer picker, then the float picker.
     */
    @Override
    public void doButtonClick1(Object object) {
        if (getActivity().getSupportFragmentManager().findFragmentByTag(CHOSE_PORTION_TYPE_DIALOG_TAG) != null) {
            // For the portion-type dialog the result object is the chosen FoodPortionTypeModel;
            // the dialog is closed here after the presenter is told.
            presenter.savePortionTypeAndRecalc((FoodPortionTypeModel)object);
            choseItemFragmentDialog.dismiss();
        } else if (getActivity().getSupportFragmentManager().findFragmentByTag(NUM_PICKER_DIALOG_FLOAT) != null
                || getActivity().getSupportFragmentManager().findFragmentByTag(NUM_PICKER_DIALOG_INT) != null) {
            //Pick that modal dialog
            if (getActivity().getSupportFragmentManager().findFragmentByTag(NUM_PICKER_DIALOG_INT) != null) {
                // Picker results arrive as objects whose string form is parsed as a number; a zero
                // from the integer picker is passed on unchanged.
                presenter.saveCountAndRecalc(Double.parseDouble(object.toString()), FoodPortionTypeModel.PortionUnitType.INT_UNIT_PORTION);

            } else if (getActivity().getSupportFragmentManager().findFragmentByTag(NUM_PICKER_DIALOG_FLOAT) != null) {
                // Only the float picker rejects zero, showing a toast and keeping the dialog open.
                if (Double.parseDouble(object.toString()) == 0) {
                    Toast.makeText(getContext(), "Значение не должно быть равно 0", Toast.LENGTH_SHORT).show();
                    return;
                }
                presenter.saveCountAndRecalc(Double.parseDouble(object.toString()), FoodPortionTypeModel.PortionUnitType.FLOAT_UNIT_PORTION);
            }
        }
    }

    @Override
    public void doButtonClick2() {
        //do nothing
    }

    @Override
    public void doByDismissed() {
        //do nothing
    }

    @Override
    public void hideProgress() {
        // Dismisses and clears the field so the next showProgress creates a fresh dialog.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_catalog_item_textView_portion_type: {
                // Skips the request while the portion-type dialog is already shown, so repeated
                // taps do not stack dialogs.
                if (getActivity().getSupportFragmentManager().findFragmentByTag(CHOSE_PORTION_TYPE_DIALOG_TAG) == null) {
                    presenter.loadDataForPortionDialog();
                }
                break;
            }
            case R.id.btnStart: {

                // Only empty text and the exact string "0" are caught here; text such as "0.0"
                // passes on to the presenter.
                if (customEditTextPortionCount.getText().length() == 0) {
                    Toast.makeText(getContext(), "Поле не может быть пустым", Toast.LENGTH_SHORT).show();
                    return;
                } else if (customEditTextPortionCount.getText().toString().equals("0")) {
                    ToastsKt.longToast(getContext(),"Значение поля должно быть больше 0");
                    return;
                }

                // Add mode sends an analytics event and then adds the food only when the date
                // bundle and its meal type exist, using the stored date in millis; any other mode
                // saves the edited entry.
                if (viewMode == FoodCatalogItemViewModel.ViewMode.AddMode) {
                    ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_PRODUCT_CAL_CONS);
                    if (getArguments().getBundle(BUNDLE_FOOD_DATE_TAG) != null && getArguments().getBundle(BUNDLE_FOOD_DATE_TAG).getSerializable(MEAL_TYPE_TAG_KEY) != null) {
                        presenter.addFoodToMeal(getArguments().getBundle(BUNDLE_FOOD_DATE_TAG).getLong(DATE_IN_LONG_KEY), (FatsecretFoodConstants.MealType) getArguments().getBundle(BUNDLE_FOOD_DATE_TAG).getSerializable(MEAL_TYPE_TAG_KEY));
                    }
                } else {
                    presenter.saveChangesFoodToMeal();
                }
                break;
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.food_catalog_item_toolbarmenu, menu);
        MenuItem trashMenuItem = menu.findItem(R.id.action_trash);
        // The trash item is hidden in add mode since there is no meal entry to delete yet.
        if (viewMode == FoodCatalogItemViewModel.ViewMode.AddMode) {
            trashMenuItem.setVisible(false);
        } else {
            trashMenuItem.setVisible(true);
        }
        // Reapplies the stored favorite flag because the menu has just been inflated with its
        // default icon.
        showFavoriteOrNotFavoriteIcon(favorite);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                getActivity().onBackPressed();
                break;
            }
            case R.id.action_favorite: {
                // The favorites analytics event is sent only when the product is being added to
                // favorites and its name is known from showData.
                if (!favorite) {
                    if (foodName != null) ValsarexAnalytics.Companion.send(EventAnalytics.TAP_ADD_FAVORITES_CAL_CONS, EventKeys.VALUE, foodName);
                }
                // The presenter receives the current state and decides whether to save or delete.
                presenter.saveOrDeleteFavorite(favorite);
                break;
            }
            case R.id.action_trash: {
                presenter.deleteFoodFromMeal();
                break;
            }
            case R.id.food_catalog_item_popup_send_error_message: {

                //Call user mail to send email
                if (!LogWriter.getInstance().sendEmail(
                        getActivity(),
                        "Ошибка в модуле Моя пища"
                )) {
                    //If the mail could not be sent that way, open a mailto intent so the user can pick a mail app

                    Intent shareIntent = new Intent(Intent.ACTION_SENDTO);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Ошибка в модуле Моя пища. PhoneModel: "
                            + StoredData.getInstance().PHONE_MODEL
                            + " OS: Android v" + StoredData.getInstance().ANDROID_VERSION
                            + " AppRouter r" + StoredData.getInstance().APP_VERSION
                            + " Firmware v" + Prefs.BLE_DEVICE_FW_VERSION.getStr());
                    shareIntent.setData(Uri.parse("mailto:" + getActivity().getResources().getString(com.example.onboarding.R.string.support_email)));

                    startActivity(shareIntent);
                }

                break;
            }
            default:
                break;
        }

        // Returns false for every item, including the ones handled above.
        return false;
    }

    public void setNutrientsInRecyclerView(List<TwoViewTypeModel> twoViewTypeModels) {

        // A new adapter is set on each call, replacing the previous list completely.
        recyclerViewNutrients.setAdapter(new RecyclerViewTwoViewTypeAdapter(twoViewTypeModels));
    }

    @Override
    public void showData(FoodCatalogItemViewModel foodCatalogItemViewModel, boolean bindPortionCount) {
        //While the view is being filled the portion text watcher is ignored
        isFirstTimeChange = true;

        // Kept for the favorites analytics event in onOptionsItemSelected.
        foodName = foodCatalogItemViewModel.getFoodName();

        // The extra description combines the meal title with the formatted date, both read from
        // the nested date bundle in the arguments.
        mCustomCollapsingView.setTextTitle(foodCatalogItemViewModel.getFoodName())
                .setTextSubtitle(foodCatalogItemViewModel.getRestaraunt())
                .setTextValue(String.valueOf(foodCatalogItemViewModel.getCaloryCount()))
                .setTextUnit("ккал")
                .setTextExtraDescription(((FatsecretFoodConstants.MealType)getArguments().getBundle(BUNDLE_FOOD_DATE_TAG).getSerializable(MEAL_TYPE_TAG_KEY)).title() + " " + FoodMapper.getFormattedDate(new Date(getArguments().getBundle(BUNDLE_FOOD_DATE_TAG).getLong(DATE_IN_LONG_KEY))))
                .applyChanges();

        showPortionType(foodCatalogItemViewModel.getFoodPortionTypeModel());

        // When bindPortionCount is false the count the user typed stays in the field.
        if (bindPortionCount) {
            showPortionCount(foodCatalogItemViewModel.getPortionCount());
        }

        favorite = foodCatalogItemViewModel.isFavorite();

        // With the nutrient balance disabled both the card and its title are hidden and the bread
        // count, list and chart are left untouched.
        if (foodCatalogItemViewModel.getStateNutrientBalance() == BehaviorState.DISABLED) {
            cardViewNutrients.setVisibility(View.GONE);
            textViewNutriemtsTitle.setVisibility(View.GONE);
        } else {
            cardViewNutrients.setVisibility(View.VISIBLE);
            textViewNutriemtsTitle.setVisibility(View.VISIBLE);

            // Carbohydrate grams divided by BREAD_COUNT_CONST, e.g. 30 g gives 2.5 before
            // formatting.
            textViewBreadCount.setText("" + TextFormatUtilsKt.formatFloat2(foodCatalogItemViewModel.getCarbohydrates() / BREAD_COUNT_CONST));

            setNutrientsInRecyclerView(foodCatalogItemViewModel.getTwoViewTypeModels());
            calculateAndSetNutrientsPercentage(foodCatalogItemViewModel.getFats(), foodCatalogItemViewModel.getProteins(), foodCatalogItemViewModel.getCarbohydrates());
        }

        // Reset at the end so later user edits reach the text watcher again.
        isFirstTimeChange = false;

    }

    @Override
    public void showErrorAndDestroyView() {
        // Detaches before finishing the host activity so no further presenter callbacks reach this
        // view.
        Toast.makeText(getContext(), "Данный продукт не доступен или произошла Ошибка подключения к сети интернет!", Toast.LENGTH_SHORT).show();
        presenter.detachView();
        getActivity().finish();
    }

    @Override
    public void showFavoriteOrNotFavoriteIcon(boolean favorite) {
        // Stores the flag as well as updating the icon, so the next toggle and the next menu
        // rebuild use the new state.
        this.favorite = favorite;
        if (favorite) {
            toolbar.getMenu().findItem(R.id.action_favorite).setIcon(getResources().getDrawable(com.example.onboarding.R.drawable.ic_favorite));
            toolbar.getMenu().findItem(R.id.action_favorite).setTitle("Удалить из избранного");
        } else {
            toolbar.getMenu().findItem(R.id.action_favorite).setIcon(getResources().getDrawable(com.example.onboarding.R.drawable.ic_favorite_outline));
            toolbar.getMenu().findItem(R.id.action_favorite).setTitle("Добавить в избранное");
        }
    }

    @Override
    public void showPortionCount(double count) {
        // The field is rewritten only when its parsed value differs, which avoids resetting the
        // cursor and firing the text watcher for an equal value.
        if (Double.parseDouble(customEditTextPortionCount.getText().toString()) != count) {
            customEditTextPortionCount.setText(FoodMapper.getFormattedDeciamal(count));
        }
    }

    /**
     * No dialog is shown here: the value and unit type go straight to the presenter for
     * recalculation.
     */
    @Override
    public void showPortionCountDialog(FoodPortionTypeModel.PortionUnitType unitType, float value) {
        presenter.saveCountAndRecalc(value, unitType);
    }

    @Override
    public void showPortionType(FoodPortionTypeModel foodPortionTypeModel) {
        // A zero portion size shows only the name; otherwise the label reads name, then size and
        // its reduction in parentheses.
        if (foodPortionTypeModel.getPortionSize() != 0) {
            textViewPortionType.setText(foodPortionTypeModel.getPortionName() +  " ("+ foodPortionTypeModel.getPortionSize() + " " + foodPortionTypeModel.getPortionReduction() + ")");
        } else {
            textViewPortionType.setText(foodPortionTypeModel.getPortionName());
        }
    }

    @Override
    public void showPortionTypeDialog(List<FoodPortionTypeModel> foodPortionTypeModels) {
        // The list is cast to a raw ArrayList, so the presenter must pass an ArrayList; the
        // callback set below routes the choice to doButtonClick1.
        choseItemFragmentDialog = ChoseItemFragmentDialog.newInstance((ArrayList) foodPortionTypeModels , "Выберите единицу измерения:");
        choseItemFragmentDialog.show(getActivity().getSupportFragmentManager(), CHOSE_PORTION_TYPE_DIALOG_TAG);
        choseItemFragmentDialog.setCallback(this);
    }

    @Override
    public void showProgress() {
        // Does nothing while a dialog is already shown, so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = ProgressDialogFragment.newInstance("", true, false);
            progressDialog.show(getChildFragmentManager(), "progressDialog");
        }
    }

    @Override
    public void showSuccessFoodAddedAndOpenFoodCatalog() {

        //Go to the Food Catalog screen
        Intent intent = new Intent(getActivity(), FoodCatalogActivity.class);
        // CLEAR_TOP returns to an existing catalog activity in the task, and the same date bundle
        // is passed back so the catalog keeps its meal and date.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra(BUNDLE_FOOD_DATE_TAG, getArguments().getBundle(BUNDLE_FOOD_DATE_TAG));
        intent.putExtra("IS_FROM_ONBOARDING_INTENT_TAG", true);
        startActivity(intent);

    }

    //Other(Non-override) methods

    private void calculateAndSetNutrientsPercentage(float fats, float proteins, float carbohydrates) {

        // With all three values zero there is nothing to chart: the chart is hidden, the label
        // column is aligned to the start and every label shows zero.
        if (fats == 0 && proteins == 0 && carbohydrates == 0) {
            mChartNutrientsBalance.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.START;
            linearDiagramLabelContainer.setLayoutParams(params);

            textViewFatsPercentage.setText(FoodMapper.getFormattedPercentage(fats));
            textViewProteinsPercentage.setText(FoodMapper.getFormattedPercentage(proteins));
            textViewCarbohydratesPercentage.setText(FoodMapper.getFormattedPercentage(carbohydrates));
        } else {

            mChartNutrientsBalance.setVisibility(View.VISIBLE);

            MapperPercent mapperPercent = new MapperPercent();
            List<Float> values;

            //Calories per gram of each nutrient
            float gramProtein = 3.8f;
            float gramFats = 9.3f;
            float gramCarbohydrates = 4.1f;

            // Grams are turned into energy before computing shares, e.g. 10 g fats, 20 g proteins
            // and 30 g carbohydrates give 93, 76 and 123, a total of 292.
            float calorificValueFats = fats * gramFats;
            float calorificValueProteins = proteins * gramProtein;
            float calorificValueCarbohydrates = carbohydrates * gramCarbohydrates;

            // The list order is fats, proteins, carbohydrates, and the results are read back by
            // index in the same order.
            values = mapperPercent.calculatePercent(2, Arrays.asList(calorificValueFats, calorificValueProteins, calorificValueCarbohydrates));

            float fatsAfterTransfrom = values.get(0);
            float proteinsAfterTransfrom = values.get(1);
            float carbohydratesAfterTransfrom = values.get(2);

            // setDataInChart takes proteins first, so the arguments are reordered relative to the
            // list above.
            setDataInChart(proteinsAfterTransfrom, fatsAfterTransfrom, carbohydratesAfterTransfrom);

            textViewFatsPercentage.setText(FoodMapper.getFormattedPercentage(fatsAfterTransfrom));
            textViewProteinsPercentage.setText(FoodMapper.getFormattedPercentage(proteinsAfterTransfrom));
            textViewCarbohydratesPercentage.setText(FoodMapper.getFormattedPercentage(carbohydratesAfterTransfrom));
        }
    }

    private void initAllForToolBars(View view) {
        // The toolbar belongs to the custom collapsing view and becomes the activity's support
        // action bar, which is where onCreateOptionsMenu inflates its items.
        mCustomCollapsingView = (CustomCollapsingView) view.findViewById(R.id.collapsing_view_custom);

        mCustomCollapsingView.setFlagSubTitle(false);

        toolbar = mCustomCollapsingView.getToolbar();
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_arrow_back_black);
        toolbar.setTitle("");

        ((AppCompatActivity)getActivity()).setSupportActionBar(toolbar);
    }

    private void initChart(View view) {

        linearLayoutDiagrammPlusPercentage = (LinearLayout) view.findViewById(R.id.food_catalog_item_diagramm_plus_percentage);

        // Hides the top divider line of the included diagram layout on this screen.
        linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_nutrients_diagram_plus_percentage_line_up).setVisibility(View.GONE);

        linearDiagramLabelContainer = (LinearLayout) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_linear_label_container);

        mChartNutrientsBalance = (PieChart) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_chart);

        // Percent mode makes the chart normalise slice sizes to their share of the total, so the
        // clamped values from setDataInChart are rescaled too.
        mChartNutrientsBalance.setUsePercentValues(true);
        mChartNutrientsBalance.setDescription("");
        mChartNutrientsBalance.setDragDecelerationFrictionCoef(0.95f);

        mChartNutrientsBalance.setDrawHoleEnabled(false);
        mChartNutrientsBalance.setHoleColor(Color.WHITE);

        mChartNutrientsBalance.setTransparentCircleColor(Color.WHITE);
        mChartNutrientsBalance.setTransparentCircleAlpha(110);

        mChartNutrientsBalance.setHoleRadius(58f);
        mChartNutrientsBalance.setTransparentCircleRadius(61f);
        mChartNutrientsBalance.setDrawCenterText(false);
        mChartNutrientsBalance.setDrawSliceText(false);

        // Rotation 270 places the start of the first slice at the top of the circle.
        mChartNutrientsBalance.setRotationAngle(270);
        mChartNutrientsBalance.setHighlightPerTapEnabled(false);

        // The animation is started once here, before any data is set by setDataInChart.
        mChartNutrientsBalance.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        com.github.mikephil.charting.components.Legend l = mChartNutrientsBalance.getLegend();
        // Legend, rotation and tap highlighting are disabled, so the chart is static and the
        // percentage text views act as its labels.
        l.setEnabled(false);
        mChartNutrientsBalance.setRotationEnabled(false);
    }

    private void initRecyclerView(View view) {
        recyclerViewNutrients = (RecyclerView) view.findViewById(R.id.food_catalog_item_recyclerview);

        recyclerViewNutrients.setLayoutManager(new LinearLayoutManager(getContext()));
        // Fixed size and disabled nested scrolling let the list lay out inside the outer scrolling
        // container.
        recyclerViewNutrients.setHasFixedSize(true);

        recyclerViewNutrients.setNestedScrollingEnabled(false);
    }

    private void initViews(View view) {

        customEditTextPortionCount = (CustomEditText) view.findViewById(R.id.food_catalog_item_textView_portion_count);

        customEditTextPortionCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each accepted edit asks the presenter to recalculate for the new portion value.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //Ignore changes made while showData fills the view
                if (isFirstTimeChange == true) {
                    return;
                }

                if (s.length() == 0) {
                    return;
                } else {
                    try {
                        String portionStr = s.toString();
                        float portionVal;
                        // A comma decimal separator is turned into a dot before parsing, e.g.
                        // "1,5" becomes 1.5.
                        if (s.toString().contains(",")) {
                            portionVal = Float.parseFloat(s.toString().replace(",", "."));
                        } else {
                            portionVal = Float.parseFloat(portionStr);
                        }

                        // A zero value is not forwarded, yet it still counts as a first change for
                        // the analytics event below.
                        if (portionVal != 0) {
                            presenter.loadDataForCountDialog(portionVal);
                        }
                        if (!changeCount) {
                            ValsarexAnalytics.Companion.send(EventAnalytics.TAP_CHANGE_PORTION_CAL_CONS);
                            changeCount = true;
                        }

                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        textViewPortionType = (CustomTextView) view.findViewById(R.id.food_catalog_item_textView_portion_type);
        textViewPortionType.setOnClickListener(this);

        //Bread units are shown only for diabetic users
        frameLayoutBreadContainer = (RelativeLayout) view.findViewById(R.id.food_catalog_item_frame_bread_container);
        textViewBreadCount = (CustomTextView) frameLayoutBreadContainer.findViewById(R.id.food_bread_count);

        // Visibility is fixed once when the view is created, from the user's diabetic flag at that
        // time.
        if (User.getInstance().isDiabet()) {
            frameLayoutBreadContainer.setVisibility(View.VISIBLE);
        } else {
            frameLayoutBreadContainer.setVisibility(View.GONE);
        }

        textViewProteinsPercentage = (CustomTextView) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_textView_proteins_percentage);
        textViewFatsPercentage = (CustomTextView) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_textView_fats_percentage);
        textViewCarbohydratesPercentage = (CustomTextView) linearLayoutDiagrammPlusPercentage.findViewById(R.id.food_catalog_item_textView_carbohydrates_percentage);

        floatingActionButtonAdd = (FloatingActionButton)view.findViewById(R.id.food_meal_floating_button);
        // The floating add button from the shared layout is hidden on this screen; btnStart is
        // used instead.
        floatingActionButtonAdd.setVisibility(View.GONE);

        btnStart = (CustomButton) view.findViewById(R.id.btnStart);
        btnStart.setOnClickListener(this);

        cardViewNutrients = (CardView) view.findViewById(R.id.food_catalog_new_item_fragment_card_view_nutrients);
        textViewNutriemtsTitle = (CustomTextView) view.findViewById(R.id.food_meal_eating_the_nutritional_value_label);

    }

    /**
     * Parameters are proteins, fats and carbohydrates, in a different order from
     * calculateAndSetNutrientsPercentage.
     */
    private void setDataInChart(float proteins, float fats, float carbohydrates) {

        ArrayList<PieEntry> entries = new ArrayList<PieEntry>();

        ArrayList<Integer> colors = new ArrayList<>();

        //Non-positive values are left out; small ones are raised to 2 so they stay visible
        if (proteins > 0) {
            // Values between 0 and 2 are raised to 2, e.g. 0.5 becomes 2, which slightly shrinks
            // the other slices once the chart normalises to percentages.
            entries.add(new PieEntry(proteins < 2 ? 2 : proteins, 0));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food1));
        }
        if (fats > 0) {
            entries.add(new PieEntry(fats < 2 ? 2 : fats, 1));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.pulse));
        }
        if (carbohydrates > 0) {
            entries.add(new PieEntry(carbohydrates < 2 ? 2 : carbohydrates, 2));
            colors.add(ContextCompat.getColor(getContext(), com.example.onboarding.R.color.food));
        }

        PieDataSet dataSet = new PieDataSet(entries, "");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        //Do not draw values on the slices
        dataSet.setDrawValues(false);

        dataSet.setColors(colors);

        PieData data = new PieData(dataSet);

        //Set Percent sign
        data.setValueFormatter(new PercentFormatter());

        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        mChartNutrientsBalance.setData(data);

        // undo all highlights
        mChartNutrientsBalance.highlightValues(null);

        mChartNutrientsBalance.invalidate();
    }

    public static void calculateAndSetTextSize(float density, TextView textView, float originalTextSize) {
        // TextView.setTextSize with one argument takes scaled pixels, e.g. density 2 and size 14
        // give 28.
        textView.setTextSize(density*originalTextSize);
    }

    public static void checkTextViewLocationBelowToolbarAndSetVisibility(TextView textView, Toolbar toolbar) {
        // getLocationOnScreen fills the array with x and y, and only the y value is compared with
        // the toolbar height.
        int[] location = new int[2];
        textView.getLocationOnScreen(location);

        // Hidden once the top edge minus one text height reaches the toolbar's bottom, e.g. y 120,
        // text size 40 and toolbar 80 gives 80, which is hidden.
        if (location[1] - textView.getTextSize() <= toolbar.getHeight()) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void checkTextViewTitleLocationBelowToolbarAndSetVisibility(TextView textView, TextView textViewBigTitleOnDisplayed,Toolbar toolbar) {
        int[] location = new int[2];
        textView.getLocationOnScreen(location);

        // The comparison uses the raw top edge; when the small title goes under the toolbar, the
        // large title is shown in its place and the two are swapped back when it comes out.
        if (location[1] <= toolbar.getHeight()) {
            textView.setVisibility(View.INVISIBLE);
            textViewBigTitleOnDisplayed.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textViewBigTitleOnDisplayed.setVisibility(View.INVISIBLE);
        }
    }

    public static void checkTextViewWithLabelLocationBelowToolbarAndSetVisibility(TextView textView,TextView label,Toolbar toolbar) {
        int[] location = new int[2];
        textView.getLocationOnScreen(location);

        // Uses half the text size as the margin, so the value and its label hide together slightly
        // later than with the single-view check.
        if (location[1] - textView.getTextSize()/2 <= toolbar.getHeight()) {
            textView.setVisibility(View.INVISIBLE);
            label.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            label.setVisibility(View.VISIBLE);
        }
    }

}
