/*
 * Shows one day's eaten food: four meal lists (breakfast, lunch, dinner, snack), a circle diagram
 * with a calorie label, a balance block and, in sport mode, a fat/protein/carbohydrate block. The
 * host supplies a MyFoodDataModel through setMyFoodDataModel and receives user actions through the
 * MyFoodFragmentEvents interface. initData pushes the model into the views, so initViews in
 * onCreateView must run before it. Sport or life mode is read from ControlAccessHelper on each
 * isSportType call, and it picks the list adapter class, the diagram sectors and which blocks are
 * visible. The shared canClickFlag stops a second tap from opening another screen until onResume
 * or a dialog dismissal reopens input.
 */
package com.quadaza.food.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.ControlAccessHelper;
import com.quadaza.food.models.FoodCircleDiagramDataModel;
import com.quadaza.food.models.FoodListViewDataModel;
import com.quadaza.food.models.FoodListViewItemDataModel;
import com.quadaza.food.models.MyFoodDataModel;
import com.quadaza.food.ui.adapters.FoodCircleAdapter;
import com.quadaza.food.ui.adapters.FoodListAdaterLife;
import com.quadaza.food.ui.adapters.FoodListAdaterSport;
import com.quadaza.food.ui.adapters.FoolListFragmentAdapter;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.obletix.circlediagramlibrary.Sector;
import com.obletix.dateChanger.DateChanger;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.foodllistview.FoodListVeiw;
import com.obletix.foodllistview.FoodListViewAdapter;
import com.obletix.foodllistview.OnItemClickListener;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakcore.food_contract.FatsecretFoodConstants;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicBoolean;

public class MyFoodFragment extends BaseFoodFragment {

    public static final String MEAL_TYPE_ID_KEY = "MEAL_TYPE_ID_KEY";

    /**
     * Host listener; null until setMyFoodFragmentEvents is called.
     */
    MyFoodFragmentEvents myFoodFragmentEvents = null;

    /**
     * Loads the sport or life list adapter class by reflection and returns its (Context,
     * FoodListViewDataModel, boolean) constructor, so one code path in initFoodListViewsData can
     * build either adapter. If the class or that constructor cannot be found, the stack trace is
     * printed and null is returned.
     */
    public static Constructor<?> getFoodListAdapterConstrucror(boolean isSportVersion) {
        try {
            Class<?>  clazz;
            if (isSportVersion) {
                 clazz = Class.forName(FoodListAdaterSport.class.getName());
            } else {
                 clazz = Class.forName(FoodListAdaterLife.class.getName());
            }
            Constructor<?> constructor = clazz.getConstructor(Context.class, FoodListViewDataModel.class, boolean.class);
            return constructor;


        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Only writes the description to the info log under the tag showToast; the response object is
     * not read.
     */
    public static void showToast(ResponseObject responseObject, String description) {
        Log.i("showToast", description);
    }
    
    /**
     * Views
     */
    private DateChanger dateChanger;
    private FoodListVeiw breakfast_food_list_view;
    private FoodListVeiw lunch_food_list_view;
    private FoodListVeiw dinner_food_list_view;
    private FoodListVeiw snack_food_list_view;
    private FloatingActionButton actionBarAddButton = null;
    private FrameLayout actionBarStatButton = null;
    /**
     * Day the screen shows; overwritten from the stored preference in onCreateView and replaced by
     * the date changer's callback.
     */
    private Calendar cal = Calendar.getInstance();

    // Blocks further taps until the screen opened by the previous tap is closed
    private volatile AtomicBoolean canClickFlag = new AtomicBoolean(true);

    private DatePickerFragment dialog = null;
    private FoodCircleComponent foodCircleComponent = null;

    /**
     * Centre label entries handed to FoodCircleAdapter; rebuilt as a one-element array on each
     * diagram refresh.
     */
    private FoodCircleDiagramDataModel[] foodDataModel = null;

    private CustomButton layout_advice_call = null;

    private Menu mMenu = null;
    private RelativeLayout rskConteinerLife;
    private View paddingForLife1;
    private View paddingForLife2;
    private View paddingForLife0;

    private CustomTextView rskValue;

    /**
     * Starts as an empty model so initData can run in onCreateView before the host has supplied
     * data.
     */
    private MyFoodDataModel myFoodDataModel = new MyFoodDataModel();

    public MyFoodDataModel getMyFoodDataModel() {
        return myFoodDataModel;
    }

    /**
     * Replaces the model but redraws at once only after initViews has bound foodCircleComponent;
     * before that, onCreateView draws the new model. Any exception from the redraw is printed and
     * swallowed, so a partial refresh can leave some views showing older values.
     */
    public void setMyFoodDataModel(MyFoodDataModel myFoodDataModel) {
        this.myFoodDataModel = myFoodDataModel;

        if (foodCircleComponent != null) {
			try {
                initData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public MyFoodFragmentEvents getMyFoodFragmentEvents() {
        return myFoodFragmentEvents;
    }

    public void setMyFoodFragmentEvents(MyFoodFragmentEvents myFoodFragmentEvents) {
        this.myFoodFragmentEvents = myFoodFragmentEvents;
    }

    /**
     * Shared by all four meal lists; the parent view's id tells which meal was tapped, and
     * idInList indexes that meal's item list in the current model.
     */
    OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClickListener(View parent, View view, int idInList) {
            int view_id = parent.getId();
            // The first tap takes the lock; further taps are ignored until onResume, a dialog
            // dismissal or the release below sets it back to true.
            if (canClickFlag.get()) {
                canClickFlag.set(false);

                switch (view_id) {
                    case R.id.breakfast_food_list_view:
                        MyFoodDataModel myFoodDataModel = getMyFoodDataModel();
                        FoodListViewDataModel foodListViewDataModel = myFoodDataModel.getBreakfastFoodListData();
                        FoodListViewItemDataModel item = foodListViewDataModel.getList().get(idInList);
                        // An item whose id is null or empty releases the lock at once, so later
                        // taps still work; the edit callback is still sent with that item.
                        if (item.getId() == null || item.getId().length() <= 0) {
                            canClickFlag.set(true);
                        }
                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.editBreakfastItem(getMyFoodDataModel().getBreakfastFoodListData().getList().get(idInList));
                        }
                        break;

                    case R.id.lunch_food_list_view:
                        MyFoodDataModel myFoodDataModel2 = getMyFoodDataModel();
                        FoodListViewDataModel foodListViewDataModel2 = myFoodDataModel2.getLunchFoodListData();
                        FoodListViewItemDataModel item2 = foodListViewDataModel2.getList().get(idInList);
                        if (item2.getId() == null || item2.getId().length() <= 0) {
                            canClickFlag.set(true);
                        }

                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.editLunchItem(getMyFoodDataModel().getLunchFoodListData().getList().get(idInList));
                        }
                        break;

                    case R.id.dinner_food_list_view:
                        MyFoodDataModel myFoodDataModel3 = getMyFoodDataModel();
                        FoodListViewDataModel foodListViewDataModel3 = myFoodDataModel3.getDinnerFoodListData();
                        FoodListViewItemDataModel item3 = foodListViewDataModel3.getList().get(idInList);
                        if (item3.getId() == null || item3.getId().length() <= 0) {
                            canClickFlag.set(true);
                        }

                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.editDinnerItem(getMyFoodDataModel().getDinnerFoodListData().getList().get(idInList));
                        }
                        break;

                    case R.id.snack_food_list_view:
                        MyFoodDataModel myFoodDataModel4 = getMyFoodDataModel();
                        FoodListViewDataModel foodListViewDataModel4 = myFoodDataModel4.getSnackFoodListData();
                        FoodListViewItemDataModel item4 = foodListViewDataModel4.getList().get(idInList);
                        if (item4.getId() == null || item4.getId().length() <= 0) {
                            canClickFlag.set(true);
                        }

                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.editSnackItem(getMyFoodDataModel().getSnackFoodListData().getList().get(idInList));
                        }
                        break;
                }
            }
        }

        @Override
        public void onEmptyListClickListener(View parent, FoodListViewAdapter foodListViewAdapter) {
            int view_id = parent.getId();
            if (canClickFlag.get()) {
                canClickFlag.set(false);
                switch (view_id) {
                    case R.id.breakfast_food_list_view:
                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.BREAKFAST);
                        }

                        break;

                    case R.id.lunch_food_list_view:
                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.LUNCH);
                        }
                        break;

                    case R.id.dinner_food_list_view:
                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.DINNER);
                        }
                        break;

                    case R.id.snack_food_list_view:
                        if (myFoodFragmentEvents != null) {
                            myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.SNACK);
                        }
                        break;
                }
            }
        }


    };

    /**
     * Sport-only nutrition block views, bound in initViews and filled by initNutritionBlockData.
     */
    private View my_food_sport_nutrition_block = null;
    private CustomTextView nutrition_value_carbohydrates = null;
    private CustomTextView nutrition_value_fat = null;
    private CustomTextView nutrition_value_protein = null;
    private CustomTextView nutrition_value_rsk = null;

    private View.OnClickListener onClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            try {
                int id = view.getId();
                switch (id) {
                    case R.id.actionBarAddButton:
                        // The add button only checks the lock here; showSelectMealTypeDialog takes
                        // it, and dismissing the chooser gives it back.
                        if(canClickFlag.get()) {
                            showSelectMealTypeDialog();
                        }
                        break;
                    case R.id.goToNutritionButton:
                        // The nutrition screen opens only in sport mode; the lock is taken after
                        // the callback and is released by onResume when this fragment returns.
                        if (isSportType()) {
                            if (myFoodFragmentEvents != null && canClickFlag.get()) {
                                myFoodFragmentEvents.openNutritionValueFragment();
                                canClickFlag.set(false);
                            }
                        }
                        break;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ValsarexAnalytics.Companion.logContentView("Daily Consumed Food Scene");
        // Restores the last viewed day from preferences before the views are built, so dateChanger
        // opens on that day.
        cal.setTimeInMillis(Prefs.MY_FOOD_FRAGMENT_CURRENT_DATE.getLong());
        int fragment_id = R.layout.fragment_my_food_ardmn;
        View view = inflater.inflate(fragment_id, container, false);

        // initViews must come before initData, which writes into the views it binds.
        initViews(view);
        initData();
        dateChanger.changeDate(cal);
        // The earliest selectable day lies MAX_OFFSET_DAYS days back, rounded to the nearest whole
        // day.
        dateChanger.setMinDate_OffsetInDays(Math.round(ControlAccessHelper.getConstant(ControlAccessHelper.MAX_OFFSET_DAYS)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each time the fragment returns to the foreground, the host is asked to reload its data,
        // and the lock is then reopened, ending any block set by a tap that opened another screen.
        if (myFoodFragmentEvents != null) {
            myFoodFragmentEvents.loadAllDataFromDB();
        }

        canClickFlag.set(true);
    }

    @Override
    public Bundle getSavedData() {
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.food_stat_menu, menu);
        mMenu = menu;

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Only the statistics item shows a short toast, yet every item, matched or not, is
        // reported as handled by returning true.
        if (item.getItemId() == R.id.actionBarStatButton) {
            Toast.makeText(getActivity(), "Статистика", Toast.LENGTH_SHORT).show();
        }

        return true;
    }

    @Override
    protected String getFragmentTitle() {
        // Needs an attached activity, since the string is read through getActivity().
        return getActivity().getResources().getString(com.example.onboarding.R.string.my_food_header_label);
    }

    /**
     * Life mode draws a single sector filled by the day's RSK percentage, capped at 100. Example:
     * RSK 45.3 gives a fraction of 0.453, while RSK 130 is capped to 100 and fills the circle at
     * 1.0.
     */
    private ArrayList<Sector> createSectorsForLife(final MyFoodDataModel foodDataModel) {
        ArrayList<Sector> sectors = new ArrayList<Sector>();

            Sector sector = new Sector();
            sector.setColor(getResources().getColor(com.example.onboarding.R.color.food));
            float sectorPercent = (float) foodDataModel.getSumOfRSK();

            if (sectorPercent >= 100) {
                sectorPercent = 100f;
            }

            sector.setPercent(sectorPercent / 100f);
            sectors.add(sector);

        return sectors;
    }

    /**
     * Sport mode splits the RSK arc into fat, protein and carbohydrate sectors in proportion to
     * their grams, so the three sectors together span the RSK share of the circle. The caller runs
     * this only when the rounded macro sum is non-zero, which keeps the division below off a zero
     * denominator for non-negative sums.
     */
    private ArrayList<Sector> createSectorsForSport(final MyFoodDataModel foodDataModel) {

        ArrayList<Sector> sectors = new ArrayList<Sector>();

		// The sum of fat, protein and carbohydrate is stored as a float without rounding.
		float commonSectorPercent = (float) (foodDataModel.getSumOfCarbohydrate() + foodDataModel.getSumOfProtein() + foodDataModel.getSumOfFat());


        // RSK is capped at 100, and a small positive value is raised to 2 so a tiny intake still
        // draws a visible arc; exactly zero stays zero.
        float rsk = (float) foodDataModel.getSumOfRSK();
        if (rsk > 100)
            rsk = 100;

        if(rsk < 2 && rsk > 0.00001f){
            rsk = 2.f;
        }

        // Scale factor from grams to percent of the circle. Example: fat 20, protein 30,
        // carbohydrate 50 and RSK 60 give 60 / 100 = 0.6, so the shares become fat 12, protein 18
        // and carbohydrate 30, summing to 60.
        float rskPercent = rsk / commonSectorPercent;

        // Fat
        float fatPercent = (float) foodDataModel.getSumOfFat() * rskPercent;

        // Protein
        float proteinPercent = (float) foodDataModel.getSumOfProtein() * rskPercent;

        // Carbohydrate
        float carbohydratePercent = (float) foodDataModel.getSumOfCarbohydrate() * rskPercent;

        // Compute balance of rsk
        float summ_rsk_percent = fatPercent + proteinPercent + carbohydratePercent;
        // Float rounding can leave the three shares slightly under rsk. The positive remainder
        // goes to the largest nutrient, with fat winning ties over protein and protein over
        // carbohydrate, so the arcs add up to rsk.
        float balance_rsk_percent = rsk - summ_rsk_percent;

        if (balance_rsk_percent > 0) {
            // Add the balance to the largest value
            if (foodDataModel.getSumOfFat() >= foodDataModel.getSumOfProtein()
                    && foodDataModel.getSumOfFat() >= foodDataModel.getSumOfCarbohydrate()) {
                fatPercent = fatPercent + balance_rsk_percent;
            } else if (foodDataModel.getSumOfProtein() >= foodDataModel.getSumOfFat()
                    && foodDataModel.getSumOfProtein() >= foodDataModel.getSumOfCarbohydrate()) {
                proteinPercent = proteinPercent + balance_rsk_percent;
            } else {
                carbohydratePercent = carbohydratePercent + balance_rsk_percent;
            }
        }

        // Clamps each share below 100, so each fraction passed to setPercent stays under 1.
        if (fatPercent >= 100.f) {
            fatPercent = 99.99999f;
        }
        if (proteinPercent >= 100.f) {
            proteinPercent = 99.99999f;
        }
        if (carbohydratePercent > 100.f) {
            carbohydratePercent = 99.99999f;
        }

        Sector sector1 = new Sector();
        sector1.setColor(getResources().getColor(R.color.foodFatColor));
        // Sector percents are fractions of the whole circle, hence the division by 100.
        sector1.setPercent(fatPercent / 100f);
        sectors.add(sector1);

        Sector sector2 = new Sector();
        sector2.setColor(getResources().getColor(R.color.foodProteinColor));
        sector2.setPercent(proteinPercent / 100f);
        sectors.add(sector2);

        Sector sector3 = new Sector();
        sector3.setColor(getResources().getColor(R.color.foodCarbohydrateColor));
        sector3.setPercent(carbohydratePercent / 100f);
        sectors.add(sector3);

        // Reversed so the diagram receives carbohydrate, protein and fat, in that order.
        Collections.reverse(sectors);
        return sectors;
    }

    private void initBalanceBlockData(final MyFoodDataModel foodDataModel) {

        // Values are shown in their default string form; only RSK is rounded, with Math.round
        // taking 45.5 to 46.
        burn_value.setText("" + foodDataModel.getBurn_value());
        balance_value.setText("" + foodDataModel.getBalance_value());
        rskValue.setText(Math.round(foodDataModel.getSumOfRSK()) + "%");
        recommendation_value.setText("" + foodDataModel.getRecommendation_value());
        residue_value.setText("" + foodDataModel.getResidue_value());
    }

    private void initCircleDiagramAdapter(final MyFoodDataModel foodDataModel) {
        if (isSportType()) {
            this.foodDataModel = new FoodCircleDiagramDataModel[1];
            // Both modes build the same single label: calories rounded half-up by adding 0.5
            // before truncation, so 1234.6 shows as 1235 and 1234.4 as 1234, followed by a fixed
            // unit string.
            this.foodDataModel[0] = new FoodCircleDiagramDataModel("" + (int)(foodDataModel.getSumOfCalories() + 0.5), "ккал");
        } else {
            this.foodDataModel = new FoodCircleDiagramDataModel[1];
            this.foodDataModel[0] = new FoodCircleDiagramDataModel("" + (int)(foodDataModel.getSumOfCalories() + 0.5), "ккал");
        }

        // A fresh adapter is built on every refresh and set on foodCircleComponent, which
        // initViews must already have bound.
        FoodCircleAdapter foodCircleAdapter = new FoodCircleAdapter(getActivity(), this.foodDataModel);
		
        foodCircleComponent.setBaseAdapter(foodCircleAdapter);

    }

    private void initCircleDiagramViewData(final MyFoodDataModel foodDataModel) {
        ArrayList<Sector> sectors = null;

        // The macro sum is rounded the same way. Below 0.5 grams in total no real sectors are
        // built; for example, 0.4 gives (int) 0.9 = 0.
        if ((int) (foodDataModel.getSumOfCarbohydrate() + foodDataModel.getSumOfProtein() + foodDataModel.getSumOfFat() + 0.5) != 0) {
            if (isSportType()) {
                sectors = createSectorsForSport(foodDataModel);
            } else {
                sectors = createSectorsForLife(foodDataModel);
            }
        }
        // An empty day still gets one sector with color 0 and a near-zero fraction, so setSectors
        // never receives an empty list.
        if (sectors == null || sectors.size() == 0) {
            sectors = new ArrayList<Sector>();
            sectors.add(new Sector(0, 0.0000001f));
        }

        if (foodCircleComponent != null) {
            foodCircleComponent.setSectors(sectors);
        }

        initCircleDiagramAdapter(foodDataModel);
    }

    private void initData() {
        // The adapter constructor is looked up on every refresh, following the current sport flag.
        // The four list views are filled first, then the diagram, the balance block and the
        // nutrition block.
        final Constructor<?> constructor = getFoodListAdapterConstrucror(isSportType());
        initFoodListViewsData(myFoodDataModel, constructor);

        initCircleDiagramViewData(myFoodDataModel);
        initBalanceBlockData(myFoodDataModel);
        initNutritionBlockData(myFoodDataModel);
    }

    private void initFoodListViewsData(final MyFoodDataModel foodDataModel, final Constructor<?> constructor) {
        if (foodDataModel == null)
            return;

        // Each meal list gets its own adapter instance, built from the same constructor with true
        // as the third argument. A reflection failure is printed and stops at the failing list, so
        // the later lists keep their previous adapters.
        try {
            breakfast_food_list_view.setFoodListViewAdapter((FoodListViewAdapter) constructor.newInstance(getActivity(), foodDataModel.getBreakfastFoodListData(), true));
            lunch_food_list_view.setFoodListViewAdapter((FoodListViewAdapter) constructor.newInstance(getActivity(), foodDataModel.getLunchFoodListData(), true));
            dinner_food_list_view.setFoodListViewAdapter((FoodListViewAdapter) constructor.newInstance(getActivity(), foodDataModel.getDinnerFoodListData(), true));
            snack_food_list_view.setFoodListViewAdapter((FoodListViewAdapter) constructor.newInstance(getActivity(), foodDataModel.getSnackFoodListData(), true));

        } catch (java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initNutritionBlockData(final MyFoodDataModel foodDataModel) {
        // In life mode the block is hidden, but its text views are still filled below.
        if (!isSportType()) {
            my_food_sport_nutrition_block.setVisibility(View.GONE);
        }

        // The insertion order fat, protein, carbohydrate fixes which index of the returned
        // percentages goes to which label.
        ArrayList<Double> foodDoubles = new ArrayList<Double>();

        foodDoubles.add(foodDataModel.getSumOfFat());
        foodDoubles.add(foodDataModel.getSumOfProtein());
        foodDoubles.add(foodDataModel.getSumOfCarbohydrate());
        ArrayList<Integer> percents = FoolListFragmentAdapter.getPercentageFromDouble(foodDoubles);
        nutrition_value_fat.setText(percents.get(0) + "%");
        nutrition_value_protein.setText(percents.get(1) + "%");
        nutrition_value_carbohydrates.setText(percents.get(2) + "%");


        nutrition_value_rsk.setText(Math.round(foodDataModel.getSumOfRSK()) + "%");
    }

    private CustomTextView burn_value;
    private CustomTextView balance_value;

    private CustomTextView recommendation_value;

    private CustomTextView residue_value;

    private void initViews(View view) {
        dateChanger = (DateChanger) view.findViewById(R.id.bar);
        // A chosen date is stored in cal and forwarded to the host through changeDate; the screen
        // itself does not reload here.
        dateChanger.setOnTouchListener(new DateChanger.OnDateChangeListener() {
            @Override
            public void onDateChosen(Calendar mcal) {
                cal = mcal;
                if (myFoodFragmentEvents != null) {
                    myFoodFragmentEvents.changeDate(cal);
                }
            }
        });
        foodCircleComponent = (FoodCircleComponent) view.findViewById(R.id.foodCircleComponent);
        burn_value = (CustomTextView) view.findViewById(R.id.burn_value);
        balance_value = (CustomTextView) view.findViewById(R.id.balance_value);
        recommendation_value = (CustomTextView) view.findViewById(R.id.recommendation_value);
        residue_value = (CustomTextView) view.findViewById(R.id.residue_value);

        rskConteinerLife = (RelativeLayout) view.findViewById(R.id.relative_rsk_life);
        rskValue = (CustomTextView) view.findViewById(R.id.rsk_value_life);

        // Life mode reveals the RSK container and three padding views; in sport mode they keep
        // whatever visibility the layout gives them.
        if (!isSportType()) {

            rskConteinerLife.setVisibility(View.VISIBLE);

            paddingForLife1 = view.findViewById(R.id.padding_for_life1);
            paddingForLife2 = view.findViewById(R.id.padding_for_life2);
            paddingForLife0 = view.findViewById(R.id.padding_for_life0);

            paddingForLife1.setVisibility(View.VISIBLE);
            paddingForLife2.setVisibility(View.VISIBLE);
            paddingForLife0.setVisibility(View.VISIBLE);
        }


        my_food_sport_nutrition_block = view.findViewById(R.id.my_food_sport_nutrition_block);
        my_food_sport_nutrition_block.setOnClickListener(onClickListener);

        layout_advice_call = (CustomButton) view.findViewById(R.id.goToNutritionButton);
        layout_advice_call.setOnClickListener(onClickListener);
        layout_advice_call.setOnClickListener(onClickListener);


        // Life mode hides the nutrition button but keeps its space, since an INVISIBLE view still
        // takes part in layout.
        if (!isSportType()) {
            View view1 = view.findViewById(R.id.goToNutritionButton);
            view1.setVisibility(View.INVISIBLE);
        }

        nutrition_value_fat = (CustomTextView) view.findViewById(R.id.nutrition_value_fat);
        nutrition_value_protein = (CustomTextView) view.findViewById(R.id.nutrition_value_protein);
        nutrition_value_carbohydrates = (CustomTextView) view.findViewById(R.id.nutrition_value_carbohydrates);
        nutrition_value_rsk = (CustomTextView) view.findViewById(R.id.nutrition_value_rsk);


        breakfast_food_list_view = (FoodListVeiw) view.findViewById(R.id.breakfast_food_list_view);
        lunch_food_list_view = (FoodListVeiw) view.findViewById(R.id.lunch_food_list_view);
        dinner_food_list_view = (FoodListVeiw) view.findViewById(R.id.dinner_food_list_view);
        snack_food_list_view = (FoodListVeiw) view.findViewById(R.id.snack_food_list_view);

        actionBarAddButton = (FloatingActionButton) view.findViewById(R.id.actionBarAddButton);
        actionBarAddButton.setOnClickListener(onClickListener);

        // All four lists share one listener, which tells them apart by view id.
        breakfast_food_list_view.setOnItemClickListener(onItemClickListener);
        lunch_food_list_view.setOnItemClickListener(onItemClickListener);
        dinner_food_list_view.setOnItemClickListener(onItemClickListener);
        snack_food_list_view.setOnItemClickListener(onItemClickListener);


    }

    /**
     * Read again on every call, so a change to the SPORT_CONTENT flag takes effect on the next
     * refresh.
     */
    private boolean isSportType() {
        return (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.SPORT_CONTENT));
    }

    private SelectMealTypeDialog selectMealTypeDialog;

    private void showSelectMealTypeDialog() {
        // Opens the meal chooser only when no chooser or date picker is already held, and takes
        // the click lock until the chooser is dismissed.
        if(selectMealTypeDialog == null && dialog == null) {
            canClickFlag.set(false);
            selectMealTypeDialog = new SelectMealTypeDialog();
            selectMealTypeDialog.setCallback(dateDialogListener);
            selectMealTypeDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Callbacks from the meal chooser: button 1 carries the chosen meal type's ordinal as an
     * Integer.
     */
    IDialogFragment dateDialogListener = (new IDialogFragment() {

        @Override
        public void doButtonClick1(Object object) {
            // The reference is cleared so showSelectMealTypeDialog can open a new chooser later.
            selectMealTypeDialog.dismiss();
            selectMealTypeDialog=null;

            // The Integer is compared with each MealType ordinal; a value that matches none of the
            // four adds nothing.
            int value = (Integer)object;
            if(value == FatsecretFoodConstants.MealType.BREAKFAST.ordinal()) {
                if (myFoodFragmentEvents != null) {
                    myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.BREAKFAST);
                }
            } else if(value == FatsecretFoodConstants.MealType.LUNCH.ordinal()) {
                if (myFoodFragmentEvents != null) {
                    myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.LUNCH);
                }
            } else if(value == FatsecretFoodConstants.MealType.DINNER.ordinal()) {
                if (myFoodFragmentEvents != null) {
                    myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.DINNER);
                }
            } else if(value == FatsecretFoodConstants.MealType.SNACK.ordinal()) {
                if (myFoodFragmentEvents != null) {
                    myFoodFragmentEvents.addFoodItemInList(FatsecretFoodConstants.MealType.SNACK);
                }
            }
        }

        @Override
        public void doButtonClick2() {
        }

        @Override
        public void doByDismissed() {
            // Dismissal clears the chooser and releases the click lock taken in
            // showSelectMealTypeDialog.
            selectMealTypeDialog=null;
            canClickFlag.set(true);
        }
    });

    /**
     * Callbacks the host implements. Every call site checks for a null listener, so with no
     * listener set, taps, date changes and reload requests are dropped.
     */
    public interface MyFoodFragmentEvents {
        public void changeDate(Calendar mcal);

        void addFoodItemInList(FatsecretFoodConstants.MealType mealType);

        void editBreakfastItem(FoodListViewItemDataModel foodListViewItemDataModel);

        void editLunchItem(FoodListViewItemDataModel foodListViewItemDataModel);

        void editDinnerItem(FoodListViewItemDataModel foodListViewItemDataModel);

        void editSnackItem(FoodListViewItemDataModel foodListViewItemDataModel);

        void loadAllDataFromDB();

        void openNutritionValueFragment();

        void openWeekStatistic();
    }
}
