/*
 * Shows one food product in a collapsing-toolbar screen where the user picks date, meal type, unit
 * and amount, and then adds, saves, deletes or favourites it. Every action is handed to a
 * FragmentProductEvents callback supplied by the host. notifyDataHasChanged is the central
 * refresh: setFoodProductModel and onCreateView both call it, and it rebuilds the nutrient list,
 * the circle diagram, the labels, the header and the image from foodProductModel. Picker dialogs
 * write back into foodProductModel through IDialogFragment listeners and then refresh only the
 * affected views. The shared canClickFlag and the dialog fields make sure only one dialog or
 * action is in progress at a time.
 */
package com.quadaza.food.ui.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.archClean.business.formuls.weight.BusinessFormul;
import com.quadaza.controllers.GlobalOperationsCtrl;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.models.FoodCircleDiagramDataModel;
import com.quadaza.food.models.FoodProductModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.adapters.FoodCategoryAdapter;
import com.quadaza.food.ui.adapters.FoodCircleAdapter;
import com.quadaza.food.ui.adapters.FoodProductSportAdapter;
import com.quadaza.ui.dialog.FloatNumPickerFragment;
import com.quadaza.ui.view.HeaderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.obletix.circlediagramlibrary.Sector;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.foodllistview.FoodListVeiw;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Set;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Collapses and expands its own toolbar by listening to AppBarLayout offset changes. The host
 * activity must be a FoodActivity, because toolbar, shadow and menu background are set through
 * casts to it.
 */
public class FragmentProductSport extends BaseFoodFragment implements AppBarLayout.OnOffsetChangedListener {
    public static final int PICKER_TYPE_FLOAT = 1;
    public static final int PICKER_TYPE_INT = 2;
    private static final String TAG = "FragmentProductSport";
    public static final int ACTION_ADD_FOOD = 1;
    public static final int ACTION_EDIT_FOOD = 2;
    public static final String ACTION_TYPE_KEY = "ACTION_TYPE_KEY";
    public static final String IS_FAVORITES_KEY = "IS_FAVORITES_KEY";
    /**
     * Static, so all instances of this fragment share one drawable; onCreateView makes it fully
     * transparent (alpha 0).
     */
    public static final ColorDrawable colorDrawable = new ColorDrawable(FoodActivity.actionBarBackground);
    /**
     * Comes from IS_FAVORITES_KEY at creation and is later replaced by the model's favourite flag
     * and by the result of changeFavoritesState.
     */
    boolean isFavorites = false;
    private HeaderView toolbarHeaderView;
    private View actionBarShadow;
    private Toolbar toolbar;
    /**
     * Stays 0 when the argument is missing; then onCreateView neither arranges the buttons nor
     * refreshes.
     */
    private int actionType = 0;
    private FoodListVeiw food_product_list_view;
    private HeaderView floatHeaderView;
    private NestedScrollView scrollView;
    private DatePickerFragment dateDialog;
    private ChooseItemDialog mealTypeDialog;
    private StringPickerDialogFragment weightPickerDialog;
    private ChooseItemDialog weightTypeDialog;
    private Calendar calendar = Calendar.getInstance();
    private View dateContainer;
    private View weightTypeViewContainer;
    private View weightViewContainer;
    private View mealTypeContainer;
    private TextView dateView;
    private TextView weightCurrentValueView;
    private TextView mealTypeView;
    private TextView weightTypeView;
    private TextView weightUnitView;
    private TextView weightTypeViewVisual;
    private TextView weightUnitViewVisual;
    private TextView addButton;
    private TextView saveButton;
    private TextView deleteButton;
    private View addButtonShadowLayout;
    private View saveButtonShadowLayout;
    private View deleteButtonShadowLayout;
    private CoordinatorLayout coordinatorLayout;
    private AppBarLayout appBarLayout;
    private FoodProductModel foodProductModel;
    /**
     * Single-use click token. A dialog or action takes it by setting it to false, and it is set
     * back to true only in onResume, in the dialogs' doByDismissed callbacks, and in the home
     * handling. While it is false, further taps are ignored.
     */
    private volatile AtomicBoolean canClickFlag = new AtomicBoolean(true);
    private View findLinearLayout;
    private View errorLinearLayout;
    private FragmentProductEvents fragmentProductEvents;
    private FoodCircleComponent foodCircleComponent;
    /**
     * Holds exactly one entry once initCircleDiagramAdapter has run; changeCircleDiagramData
     * writes into index 0, so it needs that earlier setup.
     */
    private FoodCircleDiagramDataModel[] foodDataModel = null;
    /**
     * Callbacks for the date picker. A confirmed date replaces calendar and the model's date, but
     * the click token is released only in doByDismissed.
     */
    IDialogFragment dateDialogListener = new IDialogFragment() {
        @Override
        public void doButtonClick1(Object data) {
            dateDialog.dismiss();
            dateDialog = null;
            // The picker returns a Calendar as its payload; it becomes the fragment's calendar and
            // the model's date.
            calendar = (Calendar) data;
            foodProductModel.setDate(calendar);
            changeDateAndCalculate();
        }

        @Override
        public void doButtonClick2() {
        }

        @Override
        public void doByDismissed() {
            dateDialog = null;
            canClickFlag.set(true);
        }
    };
    /**
     * Records whether the toolbar header is hidden, so onOffsetChanged acts only when the state
     * changes instead of on every scroll pixel.
     */
    private boolean isHideToolbarView = false;
    /**
     * Last measured width of weightUnitView; the pre-draw listener resizes the unit label only
     * when this value changes.
     */
    private int mLastTvWidth = 0;
    private View serving_tv_container;
    /**
     * Stays null until onCreateOptionsMenu runs; setIsFavorites checks it so that calls made
     * earlier only store the flag.
     */
    private Menu mMenu = null;
    /**
     * Callbacks for the meal-type chooser. The chosen row text is mapped back to an enum value by
     * comparing titles.
     */
    IDialogFragment mealTypeDialogListener = new IDialogFragment() {
        @Override
        public void doButtonClick1(Object data) {
            mealTypeDialog.dismiss();
            mealTypeDialog = null;
            String mealTypeTemp = ((DialogRowModel) data).getFirstName();
            FatsecretFoodConstants.MealType[] mealTypeArray = getMealTypeArray();
            // Searches the same four meal types the dialog showed; if no title matches, the model
            // keeps its old meal type and the labels are simply redrawn.
            for (int i = 0; i < mealTypeArray.length; i++) {
                if (mealTypeArray[i].title().equals(mealTypeTemp)) {
                    foodProductModel.setMealType(mealTypeArray[i]);
                    break;
                }
            }
            changeMealType();
        }

        @Override
        public void doButtonClick2() {
        }

        @Override
        public void doByDismissed() {
            mealTypeDialog = null;
            canClickFlag.set(true);
        }
    };
    private View sport_content_view;
    private View life_content_view;
    /**
     * Rebuilt on every changeProductList call, because each adapter is bound to the selected list
     * model at the time it is created.
     */
    FoodProductSportAdapter foodProductSportAdapter;
    /**
     * Shared result handler for both amount pickers: the portion picker (float) and the
     * gram/millilitre list (int). It closes whichever is open, converts the value to a stored
     * weight, and refreshes the list, the amount label and the diagram.
     */
    IDialogFragment weightDialogListener = new IDialogFragment() {
        @Override
        public void doButtonClick1(Object data) {
            if (floatNumPickerFragment != null) {
                floatNumPickerFragment.dismiss();
                floatNumPickerFragment = null;
            }
            if (weightPickerDialog != null) {
                weightPickerDialog.dismiss();
                weightPickerDialog = null;
            }

            // The model's unit decides how to read the string payload. If neither case applies,
            // newWeight stays 0 and the stored weight is left as it was.
            float newWeight = 0f;
            switch (getWeightPickerType(foodProductModel.getWeightType())) {
                case PICKER_TYPE_FLOAT:
                    // Converts portions into weight. For example, "1.5" portions with a default
                    // weight of 250 stores 375.
                    newWeight = Float.valueOf((String) data) * foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight();
                    foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(newWeight);
                    break;
                case PICKER_TYPE_INT:
                    // Gram/millilitre picker values are already absolute; for example, "150"
                    // stores 150.
                    newWeight = Float.valueOf((String) data).floatValue();
                    foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(newWeight);
                    break;
                default:
                    break;
            }

            // The list, label and diagram all read the selected list model, so they are refreshed
            // after the new weight has been stored.
            changeProductList();
            changeCurrentWeight();
            changeCircleDiagramData();
        }

        @Override
        public void doButtonClick2() {
        }

        @Override
        public void doByDismissed() {
            // Clears both picker fields, because the same listener serves both pickers and either
            // one may have been dismissed.
            floatNumPickerFragment = null;
            weightPickerDialog = null;
            canClickFlag.set(true);
        }
    };
    private View water_message;
    private ImageView productCategoryImageView;
    /**
     * One click handler for every tappable view, chosen by view id. Any exception thrown in a
     * branch is printed and swallowed, so a failed tap leaves the screen as it was.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View o) {
            // Save, delete, add and find run only when a host callback exists and the click token
            // is free. They then take the token, which blocks repeat taps until it is released.
            try {
                switch (o.getId()) {
                    case R.id.saveButton:
                        if (fragmentProductEvents != null && canClickFlag.get()) {
                            fragmentProductEvents.saveFood(foodProductModel);
                            canClickFlag.set(false);
                        }
                        break;
                    case R.id.deleteButton:
                        if (fragmentProductEvents != null && canClickFlag.get()) {
                            fragmentProductEvents.deleteFood(foodProductModel);
                            canClickFlag.set(false);
                        }
                        break;
                    // Adding is skipped entirely when the bracelet behavior id equals the LIFE01
                    // id; the tap then does nothing.
                    case R.id.addButton:
                        // Если это режим подключения только Life01, то не добавлять еду
                        if (GlobalOperationsCtrl.getBraceletBehaviorId() != BusinessFormul.DeviceBehaviorTypes.LIFE01.getBehaviorId()) {
                            if (fragmentProductEvents != null && canClickFlag.get()) {
                                fragmentProductEvents.addFood(foodProductModel);
                                canClickFlag.set(false);
                            }
                        }
                        break;
                    case R.id.findLinearLayout:
                        if (fragmentProductEvents != null && canClickFlag.get()) {
                            fragmentProductEvents.findFood(foodProductModel);
                            canClickFlag.set(false);
                        }
                        break;
                    case R.id.errorLinearLayout:
                        // The error report checks the token but does not take it, so it can be
                        // sent repeatedly; it always passes empty user text.
                        if (fragmentProductEvents != null && canClickFlag.get()) {
                            // userMailText нужно передавать при необходимости
                            fragmentProductEvents.sendError("");
                        }
                        break;
                    case R.id.dateContainer:
                        showDatePickerDialog();
                        break;
                    case R.id.mealTypeContainer:
                        showMealTypePickerDialog("Время приема пищи:");
                        break;
                    case R.id.weightTypeViewContainer:
                        showWeighTypePickerDialog("Выберите единицу измерения:");
                        break;
                    case R.id.weightViewContainer:
                        // Opens the portion picker for units read as floats, and the 5-step list
                        // for grams or millilitres, based on the exact unit string.
                        switch (getWeightPickerType(foodProductModel.getWeightType())) {
                            case PICKER_TYPE_FLOAT:
                                showWeightPortionDialog();
                                break;
                            case PICKER_TYPE_INT:
                                showWeightPikerDialog();
                                break;
                            default:
                                break;
                        }
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Callbacks for the unit chooser. The weight is reset to the unit's default only when the
     * chosen unit differs from the previous one.
     */
    IDialogFragment weightTypeDialogListener = new IDialogFragment() {
        @Override
        public void doButtonClick1(Object data) {
            weightTypeDialog.dismiss();
            weightTypeDialog = null;
            String weightTypeTemp = ((DialogRowModel) data).getFirstName();
            String oldWeightType = foodProductModel.getWeightType();
            foodProductModel.setWeightType(weightTypeTemp);
            changeWeightType();
            // Choosing the same unit again keeps the user's amount. A new unit starts at its
            // default weight, read from the selected list model after setWeightType has run.
            if (!TextUtils.equals(oldWeightType, weightTypeTemp)) {
                foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight());
                changeProductList();
                changeCurrentWeight();
                changeCircleDiagramData();
            }
        }

        @Override
        public void doButtonClick2() {
        }

        @Override
        public void doByDismissed() {
            weightTypeDialog = null;
            canClickFlag.set(true);
        }
    };
    /**
     * Portion picker, created only by showWeightPortionDialog and cleared in both
     * weightDialogListener callbacks.
     */
    FloatNumPickerFragment floatNumPickerFragment;

    /**
     * Упаковывает bundle
     */
    public static Bundle buildBundle(Bundle arguments, int actionType) {
        // Reuses the caller's Bundle when one is given, so existing extras such as
        // IS_FAVORITES_KEY are kept; this method writes only the action type.
        if (arguments == null) {
            arguments = new Bundle();
        }

        arguments.putInt(ACTION_TYPE_KEY, actionType);

        return arguments;
    }

    /**
     * Exact, case-sensitive match. Only "грамм" and "миллилитр" give the integer picker, and every
     * other unit string, including null, gives the float (portion) picker.
     */
    public static int getWeightPickerType(String weightType) {
        return "грамм".equals(weightType) || "миллилитр".equals(weightType) ? PICKER_TYPE_INT : PICKER_TYPE_FLOAT;
    }

    /**
     * Reads ACTION_TYPE_KEY and IS_FAVORITES_KEY, so getArguments() must be non-null; buildBundle
     * produces a suitable Bundle. A missing favourites key reads as false.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout params from the container are not applied to the
        // root view.
        View view = inflater.inflate(R.layout.fragment_food_product_sport, null, false);
        initViews(view);

        // Resets the shared static drawable to fully transparent each time a view is created.
        colorDrawable.setAlpha(0);
        actionType = getArguments().getInt(ACTION_TYPE_KEY);
        isFavorites = getArguments().getBoolean(IS_FAVORITES_KEY);
        setIsFavorites(isFavorites);
        // Add mode shows only the add button; edit mode shows save and delete. INVISIBLE keeps
        // each hidden button's layout space.
        if (actionType > 0) {
            if (actionType == ACTION_ADD_FOOD) {
                saveButton.setVisibility(View.INVISIBLE);
                deleteButton.setVisibility(View.INVISIBLE);
                saveButtonShadowLayout.setVisibility(View.INVISIBLE);
                deleteButtonShadowLayout.setVisibility(View.INVISIBLE);
                addButtonShadowLayout.setVisibility(View.VISIBLE);
                addButton.setVisibility(View.VISIBLE);
            } else if (actionType == ACTION_EDIT_FOOD) {
                saveButton.setVisibility(View.VISIBLE);
                deleteButton.setVisibility(View.VISIBLE);
                saveButtonShadowLayout.setVisibility(View.VISIBLE);
                deleteButtonShadowLayout.setVisibility(View.VISIBLE);
                addButtonShadowLayout.setVisibility(View.INVISIBLE);
                addButton.setVisibility(View.INVISIBLE);
            }
            // The refresh is repeated here because a model set through setFoodProductModel before
            // the views existed could not be drawn at that time.
            notifyDataHasChanged();
        }
        return view;
    }

    /**
     * Releases the click token each time the fragment becomes visible again, for example when the
     * host returns to it after an action has taken the token.
     */
    @Override
    public void onResume() {
        super.onResume();
        canClickFlag.set(true);
    }

    /**
     * Item 0 of the inflated menu must be the favourites action; its icon is filled or outlined
     * according to isFavorites.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Inflate the menu; this adds items to the action bar if it is present.
        inflater.inflate(R.menu.food_product_fragment_menu, menu);
        // Kept so that setIsFavorites can change the icon later without waiting for the menu to be
        // rebuilt.
        mMenu = menu;
        if (isFavorites) {
            mMenu.getItem(0).setIcon(com.example.onboarding.R.drawable.ic_favorite);
        } else {
            mMenu.getItem(0).setIcon(com.example.onboarding.R.drawable.ic_favorite_outline);
        }

        super.onCreateOptionsMenu(menu, inflater);

        // Each menu creation makes the activity's action menu background transparent, so it
        // matches the transparent toolbar.
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        ((FoodActivity) getActivity()).setActionMenuViewBackGround(color);
    }

    /**
     * Gate for every picker: only the four dialog fields checked here and the click token are
     * considered. On success it takes the token, which the dialog's doByDismissed later gives
     * back.
     */
    private boolean canShowDialog() {
        if (dateDialog == null && mealTypeDialog == null && weightTypeDialog == null && weightPickerDialog == null && canClickFlag.get()) {
            canClickFlag.set(false);
            return true;
        }
        return false;
    }

    /**
     * Изменения состояния appbar при измении вертикального смещения
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        // If the scroll range is 0, the division gives NaN or Infinity; both fail the checks
        // below, so nothing changes.
        int totalScrollRange = appBarLayout.getTotalScrollRange();//максимальный скрол
        // For example, offset -300 with range 300 gives 1.0 (fully collapsed), and offset -150
        // gives 0.5.
        float collapsedPersent = ((float) Math.abs(verticalOffset)) / totalScrollRange;//количество проскроленой области
        // When fully collapsed, the compact header is shown and the scroll view loses its shadow
        // background; before Lollipop the activity's shadow view is shown as well.
        if (collapsedPersent == 1 && isHideToolbarView) {
            toolbarHeaderView.setVisibility(View.VISIBLE);
            isHideToolbarView = !isHideToolbarView;
            scrollView.setBackground(null);
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                actionBarShadow.setVisibility(View.VISIBLE);
        } else if (collapsedPersent < 1 && !isHideToolbarView) {
            // When not fully collapsed, the compact header is hidden and the scroll view gets a
            // shadow drawable instead. Because isHideToolbarView starts false, the first offset
            // below 1 lands here.
            toolbarHeaderView.setVisibility(View.GONE);
            isHideToolbarView = !isHideToolbarView;
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                actionBarShadow.setVisibility(View.GONE);
            scrollView.setBackground(ContextCompat.getDrawable(getContext(), com.example.onboarding.R.drawable.shadow));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The host decides the new favourite state, and its return value replaces isFavorites
            // and the icon.
            case R.id.favorites_action:
                if (fragmentProductEvents != null) {
                    setIsFavorites(fragmentProductEvents.changeFavoritesState(isFavorites, foodProductModel));
                }
                return true;
            // The first up press takes the click token and returns false, so normal back
            // navigation goes on. While the token is taken, further presses are consumed and do
            // nothing.
            case android.R.id.home:
                if (canClickFlag.get()) {
                    canClickFlag.set(false);
                    return false;
                }
                return true;
            default:
                return true;
        }
    }

    /**
     * Empty, as the title is shown by the header views bound in notifyDataHasChanged.
     */
    @Override
    protected String getFragmentTitle() {
        return "";
    }

    /**
     * Can be called before or after the view exists.
     */
    public void setFoodProductModel(FoodProductModel foodProductModel) {
        this.foodProductModel = foodProductModel;
        // If the views are not inflated yet, the refresh can fail, for example on the still-null
        // circle component. The exception is printed and swallowed, and onCreateView repeats the
        // refresh later.
        try {
            notifyDataHasChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The host must set this callback; without it every save, add, delete, find, error and
     * favourites action is silently skipped.
     */
    public void setFragmentProductEvents(FragmentProductEvents fragmentProductEvents) {
        this.fragmentProductEvents = fragmentProductEvents;
    }

    /**
     * @param isFavorites - выбор иконки звездочки (заполненная/контурная)
     */
    public void setIsFavorites(boolean isFavorites) {
        // The flag is always stored. The icon is updated only when the menu already exists,
        // otherwise onCreateOptionsMenu applies it later.
        this.isFavorites = isFavorites;
        try {
            if (mMenu != null) {
                if (isFavorites) {
                    mMenu.getItem(0).setIcon(com.example.onboarding.R.drawable.ic_favorite);
                } else {
                    mMenu.getItem(0).setIcon(com.example.onboarding.R.drawable.ic_favorite_outline);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes index 0 of foodDataModel, so initCircleDiagramAdapter must already have run with a
     * selected list model.
     */
    private void changeCircleDiagramData() {
        // Меняем процентный показатель в центре диаграммы
        foodDataModel[0].setFirstLine(foodProductModel.getSelectedFoodProductListModel().getRskInPercent() + "%");
        ArrayList<Sector> sectors;
        // A percent greater than 0 draws one food-coloured arc. Otherwise a single zero-length
        // sector keeps the diagram empty.
        if (foodProductModel.getSelectedFoodProductListModel().getRskInPercent() / 100f > 0f) {
            sectors = createSectorsForLife(foodProductModel);
        } else {
            sectors = new ArrayList<Sector>();
            Sector sector = new Sector();
            sector.setColor(getActivity().getResources().getColor(com.example.onboarding.R.color.food));
            sector.setPercent(0);
            sectors.add(sector);
        }
        foodCircleComponent.setSectors(sectors);
        foodCircleComponent.notifyDataHasChanged();
    }

    /**
     * A stored weight of 0 is treated as unset: it is replaced by the default and written back to
     * the model, so later pickers start from the default.
     */
    private void changeCurrentWeight() {
        float weight = foodProductModel.getSelectedFoodProductListModel().getCurrentProductWeight();
        if (weight == 0) {
            weight = foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight();
            foodProductModel.getSelectedFoodProductListModel().setCurrentProductWeight(weight);
        }
        // Float units show portions, for example 375 / 250 = "1.5". Integer units show truncated
        // whole units, for example 150.7 = "150".
        switch (getWeightPickerType(foodProductModel.getWeightType())) {
            case PICKER_TYPE_FLOAT:
                weightCurrentValueView.setText("" + (weight / foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight()));
                break;
            case PICKER_TYPE_INT:
                weightCurrentValueView.setText("" + ((int) weight));
                break;
            default:
                break;
        }
    }

    /**
     * Only updates the label; nothing else is recalculated from the new date.
     */
    private void changeDateAndCalculate() {
        String dateString = foodProductModel.getDateLikeString();
        dateView.setText(dateString);
    }

    /**
     * Indexes the four-entry array by the enum ordinal, so it assumes BREAKFAST, LUNCH, DINNER and
     * SNACK occupy ordinals 0 to 3 in that order. The add button text repeats the title in upper
     * case.
     */
    private void changeMealType() {
        String mealTypeTemp = getMealTypeArray()[foodProductModel.getMealType().ordinal()].title();
        mealTypeView.setText(mealTypeTemp);
        addButton.setText("ДОБАВИТЬ " + mealTypeTemp.toUpperCase());
    }

    /**
     * Skipped until the list view exists. A null model gives the adapter a null list model.
     */
    private void changeProductList() {
        if (food_product_list_view != null) {
            FoodProductSportListModel listModel = foodProductModel != null ? foodProductModel.getSelectedFoodProductListModel() : null;
            foodProductSportAdapter = new FoodProductSportAdapter(getActivity(), listModel);
            food_product_list_view.setFoodListViewAdapter(foodProductSportAdapter);
            food_product_list_view.notifyDataHasChanged();
        }
    }

    private void changeWeightType() {
        // Case-insensitive check that also accepts plural forms. Gram and millilitre units show
        // only their name, with no portion-size suffix.
        if (!("грамм".equalsIgnoreCase(foodProductModel.getWeightType())
                || "миллилитр".equalsIgnoreCase(foodProductModel.getWeightType())
                || "граммы".equalsIgnoreCase(foodProductModel.getWeightType())
                || "миллилитры".equalsIgnoreCase(foodProductModel.getWeightType())


        )
                ) {
            weightTypeView.setText(foodProductModel.getWeightType());
            weightTypeViewVisual.setText(foodProductModel.getWeightType());
            // Pairs '(' with ')' to find out whether the unit name already contains a complete
            // bracketed part.
            Stack<Character> stack = new Stack<>();
            boolean isBraces = false;
            for (int x = 0; x < foodProductModel.getWeightType().length(); x++) {
                // An unmatched ')' pops nothing but still marks isBraces, so for example "a)" also
                // counts as already bracketed.
                if (foodProductModel.getWeightType().charAt(x) == ')') {
                    if (!stack.isEmpty())
                        if (stack.peek() == '(') {
                            stack.pop();
                        }
                    isBraces = true;
                }
                if (foodProductModel.getWeightType().charAt(x) == '(') {
                    stack.push('(');
                    isBraces = true;
                }
            }
            // Balanced brackets, for example "порция (250 г)", mean the name already states its
            // size, so the suffix is cleared. With no brackets or an unclosed '(', the suffix is
            // built from the default weight.
            if (stack.isEmpty() && isBraces) {
                weightUnitView.setText("");
                weightUnitViewVisual.setText("");
            } else {
                // For example, default weight 250.9 and reduction "г" give " (250г.)"; the weight
                // is truncated to an int.
                weightUnitView.setText(" (" +
                        (int) foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight() + foodProductModel.getSelectedFoodProductListModel().getUnitReduction() + ".)");
                weightUnitViewVisual.setText(" (" +
                        (int) foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight() + foodProductModel.getSelectedFoodProductListModel().getUnitReduction() + ".)");
            }
        } else {
            weightTypeView.setText(foodProductModel.getWeightType());
            weightTypeViewVisual.setText(foodProductModel.getWeightType());
            weightUnitView.setText("");
            weightUnitViewVisual.setText("");
        }
    }

    /**
     * Заполняет диаграмму цветом.
     * Число процентов диаграммы не заполняется.
     *
     * @return заполненный массив дуг.
     */
    private ArrayList<Sector> createSectorsForLife(FoodProductModel foodProductModel) {
        // Always returns exactly one sector in the food colour.
        ArrayList<Sector> sectors = new ArrayList<>();

        Sector sector = new Sector();
        sector.setColor(getActivity().getResources().getColor(com.example.onboarding.R.color.food));
        float nowPercent = foodProductModel.getSelectedFoodProductListModel().getRskInPercent();
        // Percents above 100 are capped, and the result is a fraction: 42 becomes 0.42, 135
        // becomes 1.0.
        if (nowPercent > 100) nowPercent = 100;
        sector.setPercent(nowPercent / 100);
        sectors.add(sector);

        return sectors;
    }

    /**
     * Fixed order used both to build the dialog rows and to index titles by ordinal in
     * changeMealType.
     */
    private FatsecretFoodConstants.MealType[] getMealTypeArray() {
        return new FatsecretFoodConstants.MealType[]{FatsecretFoodConstants.MealType.BREAKFAST, FatsecretFoodConstants.MealType.LUNCH, FatsecretFoodConstants.MealType.DINNER, FatsecretFoodConstants.MealType.SNACK};
    }

    /**
     * Builds a new one-entry data array whose first line is the percent text, for example "42%",
     * and an adapter that inflates it into the circle's centre.
     */
    private void initCircleDiagramAdapter(FoodProductModel foodProductModel) {
        foodDataModel = new FoodCircleDiagramDataModel[1];
        foodDataModel[0] = new FoodCircleDiagramDataModel(foodProductModel.getSelectedFoodProductListModel().getRskInPercent() + "%", "");

        FoodCircleAdapter adapter = new FoodCircleAdapter(getActivity(), foodDataModel, R.layout.food_product_life_circe_content_view);
        foodCircleComponent.setBaseAdapter(adapter);

    }

    /**
     * The adapter and centre text are built only when a selected list model exists. A null model,
     * or a percent of 0 or less, ends with a single zero sector.
     */
    private void initCircleDiagramViewData(FoodProductModel foodProductModel) {
        ArrayList<Sector> sectors = null;
        if (foodProductModel != null && foodProductModel.getSelectedFoodProductListModel() != null) {
            if (foodProductModel.getSelectedFoodProductListModel().getRskInPercent() / 100f > 0f) {
                sectors = createSectorsForLife(foodProductModel);
            }
            initCircleDiagramAdapter(foodProductModel);
        }
        // Covers both the missing-model case and the non-positive-percent case.
        if (sectors == null) {
            sectors = new ArrayList<Sector>();
            sectors.add(new Sector(0, 0));
        }
        foodCircleComponent.setSectors(sectors);
        foodCircleComponent.notifyDataHasChanged();
    }

    /**
     * Binds every view and registers the listeners; it must run before any method that touches
     * these fields.
     */
    private void initViews(View view) {
        errorLinearLayout = view.findViewById(R.id.errorLinearLayout);
        findLinearLayout = view.findViewById(R.id.findLinearLayout);
        dateContainer = view.findViewById(R.id.dateContainer);
        weightViewContainer = view.findViewById(R.id.weightViewContainer);
        mealTypeContainer = view.findViewById(R.id.mealTypeContainer);
        weightTypeViewContainer = view.findViewById(R.id.weightTypeViewContainer);
        productCategoryImageView = (ImageView) view.findViewById(R.id.productCategoryImageView);
        sport_content_view = view.findViewById(R.id.sport_content_view);
        life_content_view = view.findViewById(R.id.life_content_view);
        water_message = view.findViewById(R.id.water_message);

        // All three content blocks start invisible; notifyDataHasChanged later shows the one that
        // matches the product.
        sport_content_view.setVisibility(View.INVISIBLE);
        life_content_view.setVisibility(View.INVISIBLE);
        water_message.setVisibility(View.INVISIBLE);
        foodCircleComponent = (FoodCircleComponent) view.findViewById(R.id.foodCircleComponent);

        // The activity's own action bar shadow is hidden while this fragment is shown;
        // onOffsetChanged shows it again before Lollipop when the bar is collapsed.
        actionBarShadow = ((FoodActivity) getActivity()).getActionBaShadowView();
        actionBarShadow.setVisibility(View.GONE);
        // The layout's toolbar becomes the activity's action bar with an up arrow, and
        // setHasOptionsMenu makes onCreateOptionsMenu run.
        toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        ((FoodActivity) getActivity()).setSupportActionBar(toolbar);
        ((FoodActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setHasOptionsMenu(true);
        scrollView = (NestedScrollView) view.findViewById(R.id.scroll);
        toolbarHeaderView = (HeaderView) view.findViewById(R.id.toolbar_header_view);
        floatHeaderView = (HeaderView) view.findViewById(R.id.float_header_view);
        appBarLayout = (AppBarLayout) view.findViewById(R.id.appbar_Layout);
        // Registers this fragment so onOffsetChanged follows the collapse state.
        appBarLayout.addOnOffsetChangedListener(this);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.coordinator_layout);
        saveButtonShadowLayout = view.findViewById(R.id.saveButtonShadowLayout);
        deleteButtonShadowLayout = view.findViewById(R.id.deleteButtonShadowLayout);
        addButtonShadowLayout = view.findViewById(R.id.addButtonShadowLayout);

        saveButton = (TextView) view.findViewById(R.id.saveButton);
        saveButton.setOnClickListener(onClickListener);
        deleteButton = (TextView) view.findViewById(R.id.deleteButton);
        deleteButton.setOnClickListener(onClickListener);
        addButton = (TextView) view.findViewById(R.id.addButton);
        addButton.setOnClickListener(onClickListener);
        findLinearLayout.setOnClickListener(onClickListener);
        errorLinearLayout.setOnClickListener(onClickListener);
        dateView = (TextView) view.findViewById(com.example.onboarding.R.id.dateView);
        dateContainer.setOnClickListener(onClickListener);
        mealTypeView = (TextView) view.findViewById(R.id.mealTypeView);
        mealTypeContainer.setOnClickListener(onClickListener);
        weightTypeViewVisual = (TextView) view.findViewById(R.id.weightTypeViewVisual);
        weightUnitViewVisual = (TextView) view.findViewById(R.id.weightUnitViewVisual);
        weightTypeView = (TextView) view.findViewById(R.id.weightTypeView);
        weightUnitView = (TextView) view.findViewById(R.id.weightUnitView);
        serving_tv_container = view.findViewById(R.id.serving_tv_container);
        // Before each draw, limits the unit name to the container width that the unit suffix and
        // its margins leave free. For example, container 600, suffix 120 and margins 16 give a
        // maximum of 464.
        weightUnitView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int tvWidth = weightUnitView.getWidth();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) weightUnitView.getLayoutParams();
                int tvMarginWidth = layoutParams.getMarginEnd() + layoutParams.getMarginStart();
                // Only recomputed when the suffix width changes. Returning true lets the draw go
                // ahead.
                if (tvWidth != mLastTvWidth) {
                    mLastTvWidth = tvWidth;
                    weightTypeViewVisual.setMaxWidth(serving_tv_container.getWidth() - tvWidth - tvMarginWidth);
                }
                return true;
            }
        });
        weightTypeViewContainer.setOnClickListener(onClickListener);
        weightCurrentValueView = (TextView) view.findViewById(R.id.weightView);
        weightViewContainer.setOnClickListener(onClickListener);
        food_product_list_view = (FoodListVeiw) view.findViewById(R.id.food_product_list_view);
    }

    /**
     * Order matters here: the circle setup creates foodDataModel, which the later diagram updates
     * write into. Everything after the list and circle needs both the views and a model.
     */
    private void notifyDataHasChanged() {
        changeProductList();
        initCircleDiagramViewData(foodProductModel);
        // These calls read the model's selected list model and weight type without their own null
        // checks, so a non-null model is expected to provide them.
        if (food_product_list_view != null && foodProductModel != null) {
            changeMealType();
            changeWeightType();
            changeCurrentWeight();
            changeDateAndCalculate();
            setIsFavorites(foodProductModel.isFavorite());
            toolbarHeaderView.bindTo(foodProductModel.getFoodName(), foodProductModel.getCafeName(), true);
            floatHeaderView.bindTo(foodProductModel.getFoodName(), foodProductModel.getCafeName(), false);
            scrollAppBar();
            // Water uses a fixed drawable URI and swapped button colours (water tint as text, the
            // lighter colour as background), and shows the water note. Sport and life content both
            // stay invisible.
            if (foodProductModel.isWater()) {
                ImageLoader.getInstance().displayImage("drawable://2131231536", productCategoryImageView);
                int to = getResources().getColor(com.example.onboarding.R.color.water_add_save_button_from_food),
                        from = getResources().getColor(com.example.onboarding.R.color.water);
                saveButton.setBackgroundColor(to);
                addButton.setBackgroundColor(to);
                saveButton.setTextColor(from);
                addButton.setTextColor(from);
                water_message.setVisibility(View.VISIBLE);
            } else {
                // Если имеется url картинки отображаем ее, иначе отображм картинку по умолчанию
                if (productCategoryImageView != null && foodProductModel != null && foodProductModel.getImageUrl() != null) {
                    ImageLoader.getInstance().displayImage(foodProductModel.getImageUrl(), productCategoryImageView);
                } else
                    ImageLoader.getInstance().displayImage(FoodCategoryAdapter.imageUriPrefixFromHost_media_FoodSubcategories + ValsaRexLifeUtils.getImageCodeByName("ДругиеПродукты"), productCategoryImageView);
                // For non-water products, the sport content is shown when that component is
                // enabled, otherwise the life content.
                if(ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.SPORT_CONTENT)) {
                    sport_content_view.setVisibility(View.VISIBLE);
                    life_content_view.setVisibility(View.GONE);
                }else{
                    sport_content_view.setVisibility(View.GONE);
                    life_content_view.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Requires the app bar to be laid out in a CoordinatorLayout whose behavior is an
     * AppBarLayout.Behavior; otherwise the cast fails.
     */
    private void scrollAppBar() {
        // Скрол апбара
        CoordinatorLayout.LayoutParams p = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        if (p != null) {
            AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) p.getBehavior();
            int[] a = new int[2];
            if (behavior != null) {
                // Hands the behavior a one-pixel nested pre-scroll so the app bar moves slightly.
                // The consumed amounts written to a are not read.
                behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, null, 0, 1, a);
            }
        }
    }

    /**
     * Пользователь кликнул по контейнеру даты
     */
    private void showDatePickerDialog() {
        // The date field check inside repeats the gate, which already requires dateDialog to be
        // null.
        if (canShowDialog()) {
            if (dateDialog == null) {
                // The picker always opens at today's date, not at the date stored in the model.
                calendar.setTimeInMillis(System.currentTimeMillis());
                dateDialog = new DatePickerFragment();
                Bundle arguments = new Bundle();
                arguments.putInt(".EXTRA_DAY", calendar.get(Calendar.DAY_OF_MONTH));
                arguments.putInt(".EXTRA_MONTH", calendar.get(Calendar.MONTH));
                arguments.putInt(".EXTRA_YEAR", calendar.get(Calendar.YEAR));
                /**
                 * Максимальная давность выбираемой даты — полгода (180 дней)
                 */
                byte halfYear=6;
                // 6 * 30 * 24 * 60 * 60 = 15,552,000, which fits in an int; multiplying by 1000L
                // gives 15,552,000,000 ms, which is 180 days.
                long halfYearInMiliSeconds=halfYear*30*24*60*60*1000L;
                arguments.putLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT", halfYearInMiliSeconds);
                dateDialog.setArguments(arguments);
                dateDialog.setCallback(dateDialogListener);
                dateDialog.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Пользователь кликнул по типу приема пищи
     */
    private void showMealTypePickerDialog(String title) {
        // The same four meal types are shown in their fixed order, and each row carries the type's
        // title; mealTypeDialogListener maps the chosen title back to the enum.
        if (canShowDialog()) {
            if (mealTypeDialog == null) {
                mealTypeDialog = new ChooseItemDialog();
                Bundle arguments = new Bundle();
                FatsecretFoodConstants.MealType[] mealTypeArray = getMealTypeArray();
                String[] mealTypeArrayStr = new String[mealTypeArray.length];
                for (int i = 0; i < mealTypeArrayStr.length; i++) {
                    mealTypeArrayStr[i] = mealTypeArray[i].title();
                }
                ArrayList<DialogRowModel> m = new ArrayList<>();
                for (int i = 0; i < mealTypeArrayStr.length; i++)
                    m.add(new DialogRowModel(mealTypeArrayStr[i]));
                arguments.putParcelable("data", new DialogModel(title, m, 1));
                mealTypeDialog.setArguments(arguments);
                mealTypeDialog.setCallback(mealTypeDialogListener);
                mealTypeDialog.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Пользователь кликнул по единице измерения
     */
    private void showWeighTypePickerDialog(String title) {
        if (canShowDialog()) {
            if (weightTypeDialog == null) {
                weightTypeDialog = new ChooseItemDialog();
                Bundle arguments = new Bundle();
                // The rows follow the key set's iteration order, and the second copy below keeps
                // that same order.
                Set<String> set = foodProductModel.getFoodProductModelList().keySet();
                String[] weightArrayStr = new String[set.size()];
                int key = 0;
                for (String weightType : set) {
                    weightArrayStr[key] = weightType;
                    key++;
                }
                // One row per unit key is created, so an empty key set gives a dialog with no
                // rows.
                String[] sortedWeightArrayStr = new String[weightArrayStr.length];
                for (int i = 0; i < sortedWeightArrayStr.length; i++)
                    sortedWeightArrayStr[i] = weightArrayStr[i];

                ArrayList<DialogRowModel> m = new ArrayList<>();
                for (int i = 0; i < sortedWeightArrayStr.length; i++) {
                    m.add(new DialogRowModel(sortedWeightArrayStr[i]));
                }
                arguments.putParcelable("data", new DialogModel(title, m, 1));
                weightTypeDialog.setArguments(arguments);
                weightTypeDialog.setCallback(weightTypeDialogListener);
                weightTypeDialog.show(getActivity().getSupportFragmentManager(), "dialog");
            }
        }
    }

    /**
     * Пользователь кликнул по весу
     */
    private void showWeightPikerDialog() {
        // Unlike the other pickers, no existing-instance check is made here; the gate alone
        // prevents a second picker.
        if (canShowDialog()) {
            weightPickerDialog = new StringPickerDialogFragment();
            Bundle arguments = new Bundle();
            // 200 entries from "5" to "1000" in steps of 5, built by adding 5 to the previous
            // entry.
            String[] dataArray = new String[200];
            dataArray[0] = "5";
            for (int i = 1; i < dataArray.length; i++) {
                dataArray[i] = "" + (Integer.valueOf(dataArray[i - 1]) + 5);
            }

            // Maps the current weight to its list index. For example, 150 gives 150 / 5 - 1 = 29,
            // which is "150", and 1000 gives 199. Weights below 5 give -1, which is clamped to the
            // first entry.
            int position = ((int) foodProductModel.getSelectedFoodProductListModel().getCurrentProductWeight() % 1001) / 5 - 1;
            if (position < 0)
                position = 0;

            arguments.putStringArray("valueArray", dataArray);
            arguments.putInt("curVal", position);
            weightPickerDialog.setArguments(arguments);
            weightPickerDialog.setCallback(weightDialogListener);
            weightPickerDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Диалог вес (в порциях)
     */
    private void showWeightPortionDialog() {
        // The picker opens at the current amount in portions, for example 375 / 250 = 1.5. Its
        // result comes back through weightDialogListener and is multiplied by the default weight
        // again.
        if (canShowDialog()) {
            float weight = foodProductModel.getSelectedFoodProductListModel().getCurrentProductWeight();
            float portions = weight / foodProductModel.getSelectedFoodProductListModel().getDefaultProductWeight();
            floatNumPickerFragment = FloatNumPickerFragment.newInstance(portions, true);
            floatNumPickerFragment.setCallback(weightDialogListener);
            floatNumPickerFragment.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Host-side actions. Each receives the shared model as it stands at the moment of the tap, and
     * changeFavoritesState returns the new favourite state to display.
     */
    public interface FragmentProductEvents {
        boolean changeFavoritesState(boolean isFavorites, FoodProductModel foodProductModel);

        void saveFood(FoodProductModel foodProductModel);

        void deleteFood(FoodProductModel foodProductModel);

        void addFood(FoodProductModel foodProductModel);

        void findFood(FoodProductModel foodProductModel);

        void sendError(String userMailText);
    }
}
