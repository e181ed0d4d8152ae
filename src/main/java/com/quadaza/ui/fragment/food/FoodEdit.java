/*
 * Edits or adds one saved food entry. The fragment loads the meal list and the food's coefficient
 * row, then the food's catalog row, and from these shows calories and three more nutritive values
 * scaled by the entered amount. The food request is submitted only from inside the coefficient
 * callback, because the food callback multiplies its per-unit values by that coefficient. Amount,
 * meal and date are changed through the edit field, the spinner and two picker dialogs. Saving
 * writes one insert or update through a content provider batch and then switches to the food list.
 */
package com.quadaza.ui.fragment.food;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifeUtils;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCoefficientsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.dialog.FloatNumPickerFragment;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodEdit extends BaseFragment implements ICursorLoaderCallback, TextWatcher, IDialogFragment, View.OnFocusChangeListener {

    /**
     * Argument key for the saved row id; a non-zero value makes saving update that row instead of
     * inserting a new one.
     */
    public static final String EXTRA_MY_FOOD_ID = "EXTRA_MY_FOOD_ID";
    /**
     * Argument key for the meal to preselect; the spinner is set to position id minus one, so 0
     * leaves the default selection.
     */
    public static final String EXTRA_MY_FOOD_MEAL_ID = "EXTRA_MY_FOOD_MEAL_ID";
    /**
     * Argument key for a stored amount; a non-zero value replaces the default amount read from the
     * coefficient row.
     */
    public static final String EXTRA_MY_FOOD_WEIGHT = "EXTRA_MY_FOOD_WEIGHT";
    ListView listView;
    ImageView accept;
    private TextView prodTextView;
    private TextView subheaderView;
    private EditText curWeightView;
    private TextView curWeightTextView;
    private TextView unitTextView;
    private TextView baseUnit;
    private TextView baseVal;
    private TextView sumCcalView;
    private TextView headerView;
    /**
     * Meal ids in the same order as the spinner entries, so the selected position indexes the id
     * written on save; null until the meal query returns rows.
     */
    private int[] mealId;
    /**
     * Catalog food id from the Intent.EXTRA_UID argument, used by the coefficient and food queries
     * and saved as FOOD_ID.
     */
    private int idCurrentFoodProduct;
    private Spinner spinner;
    /**
     * Current amount in the food's unit; every shown total and the saved calories are this value
     * times a per-unit figure.
     */
    private float curWeight;
    /**
     * Factor from the coefficient row that scales the catalog's per-unit calorie and nutrient
     * values.
     */
    private float coeff;
    private int coeffId;
    /**
     * Calories per unit after scaling by coeff, e.g. a catalog value of 40 with coeff 1.5 gives
     * 60.
     */
    private float ccal;
    private int foodTypeId;
    /**
     * True when the coefficient row's default amount is exactly 1; the amount is then chosen
     * through the number picker instead of typed, and the base unit label is replaced.
     */
    private boolean isRest;
    /**
     * Calories and three nutrient values per unit, already scaled by coeff; null until the food
     * query returns.
     */
    private float[] nutritiveValues;
    /**
     * Base weight from the food row, shown as weight times curWeight when isRest holds; stays 1
     * until that row arrives.
     */
    private int weight = 1;
    private TextView dateView;
    /**
     * A clone of the application's current date, so changing it here leaves the shared Calendar
     * untouched.
     */
    private Calendar date = (Calendar) ValsaRexLifeApplication.getCurrentDate().clone();
    private long start;
    /**
     * Non-null while the date picker is open; it stops a second picker from opening and tells
     * doButtonClick1 that the result is a Calendar.
     */
    private DatePickerFragment dialog;
    /**
     * Non-null while the amount picker is open; doButtonClick1 then treats the result as the
     * amount text.
     */
    private FloatNumPickerFragment dialogNumPicker;

    public static BaseFragment newInstance() {
        return new FoodEdit();
    }

    public static BaseFragment newInstance(Bundle bundle) {
        BaseFragment fragment = newInstance();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState globalUpdateState) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_food_edit, container, false);

        prodTextView = (TextView) fragment.findViewById(R.id.product_text);
        sumCcalView = (TextView) fragment.findViewById(R.id.ccalSumView);


        listView = (ListView) fragment.findViewById(R.id.listView);
        unitTextView = (TextView) fragment.findViewById(R.id.curUnit);
        baseUnit = (TextView) fragment.findViewById(R.id.baseUnit);
        baseVal = (TextView) fragment.findViewById(R.id.baseVal);

        curWeightTextView = (TextView) fragment.findViewById(R.id.weightText);
        curWeightView = (EditText) fragment.findViewById(R.id.weight);
        curWeightView.addTextChangedListener(this);
        curWeightView.setOnFocusChangeListener(this);

        spinner = (Spinner) fragment.findViewById(R.id.spinner);
        accept = (ImageView) fragment.findViewById(android.R.id.edit);
        accept.setOnClickListener(this);
        dateView = (TextView) fragment.findViewById(R.id.data);
        dateView.setOnClickListener(this);

        // Read here, before onActivityCreated submits the queries, since create builds their URIs
        // from this id.
        idCurrentFoodProduct = getArguments().getInt(Intent.EXTRA_UID);
        setDate();
        listView.setHeaderDividersEnabled(true);

        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only these two are submitted here; the food query waits for the coefficient result in
        // done.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_MEAL_TYPES, this);
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_COEFF_BY_FOOD_ID, this);
    }

    @Override
    public Loader create(Enum e) {
        LoaderIdsCursor ids = (LoaderIdsCursor) e;
        Loader loader = null;
        switch (ids) {
            case GET_MEAL_TYPES:
                loader = new Loader(getActivity(), CatalogMealContract.getContentURI(), null);
                break;
            case GET_FOOD_BY_ID:
                loader = new Loader(getActivity(), CatalogFoodContract.getFoodByIdRequestObject(idCurrentFoodProduct), null);
                break;
            case GET_COEFF_BY_FOOD_ID:
                loader = new Loader(getActivity(), CatalogFoodCoefficientsContract.buildUriForGetCoeffByFoodId(idCurrentFoodProduct), null);
                break;
        }
        return loader;
    }

    @Override
    public void doButtonClick1(Object o) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            date = (Calendar) o;
            setDate();
        }
        if (dialogNumPicker != null) {
            dialogNumPicker = null;

            curWeightTextView.setText((String) o);
            // Setting the edit field fires onTextChanged, which parses the new text into curWeight
            // and refreshes the totals.
            curWeightView.setText((String) o);
        }
    }

    @Override
    public void doButtonClick2() {

    }

    @Override
    public void doByDismissed() {
        dialog = null;
        dialogNumPicker = null;
    }

    @Override
    public void done(Enum e, Cursor cursor) {
        // Missing or empty results are ignored, so the views keep their previous content.
        if (cursor == null || cursor.getCount() == 0)
            return;
        LoaderIdsCursor ids = (LoaderIdsCursor) e;
        switch (ids) {
            case GET_MEAL_TYPES:
                // Column 0 gives the label and column 3 the meal id, filled in cursor order so
                // mealId[i] matches spinner item i.
                String[] text = new String[cursor.getCount()];
                mealId = new int[cursor.getCount()];
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    text[i] = cursor.getString(0);
                    mealId[i] = cursor.getInt(3);
                }
                final ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getApplicationContext(),
                        R.layout.view_spinner_text, text);
                adapter.setDropDownViewResource(R.layout.view_spinner_list);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    spinner.setAdapter(adapter);
                    int id = getArguments().getInt(EXTRA_MY_FOOD_MEAL_ID);
                    if (id != 0) {
                        // A meal argument of 2, for example, selects the second entry.
                        spinner.setSelection(id - 1);
                    }
                    }
                });
                break;
            case GET_FOOD_BY_ID:
                // Column 3 is the base weight, 7 the type id, 2 the calories and 4 to 6 the
                // nutrients; value columns are multiplied by coeff, which is set before this query
                // is ever submitted.
                weight = cursor.getInt(3);
                foodTypeId = cursor.getInt(7);
                ccal = (cursor.getInt(2)) * coeff;
                nutritiveValues = new float[]{ccal,
                        (cursor.getFloat(4)) * coeff,
                        (cursor.getFloat(5)) * coeff,
                        (cursor.getFloat(6)) * coeff};

                final String name = cursor.getString(0);
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        prodTextView.setText(name);
                        if (isRest) {
                            baseUnit.setText("г.");
                        }
                        // With ccal and nutritiveValues now set, this fills in the totals and the
                        // list for the current amount.
                        recalculateSumCcal();
                    }
                });


                break;
            case GET_COEFF_BY_FOOD_ID:
                // Column 3 is the default amount; exactly 1 marks the amount as picked rather than
                // typed.
                curWeight = cursor.getInt(3);
                isRest = curWeight == 1.0f;
                coeff = cursor.getFloat(1);
                // A stored amount overrides the default, but isRest was already decided from the
                // default alone.
                float tup = getArguments().getFloat(EXTRA_MY_FOOD_WEIGHT);
                if (tup != 0) {
                    curWeight = tup;
                }
                final String s = cursor.getString(2);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isRest) {
                            curWeightView.setVisibility(View.INVISIBLE);
                            curWeightTextView.setVisibility(View.VISIBLE);
                            curWeightTextView.setOnClickListener(FoodEdit.this);
                        }

                        // Whole amounts show without decimals, e.g. 2.0 as "2" and 2.5 as "2.5";
                        // this text change also runs recalculateSumCcal, which here still sees
                        // ccal 0 and no nutritive values.
                        curWeightView.setText(curWeight == (int) curWeight ? "" + (int) curWeight : "" + curWeight);
                        // Locale formatting may use a comma as the decimal mark, so it is turned
                        // into a dot, e.g. "2,5" becomes "2.5".
                        curWeightTextView.setText(NumberFormat.getInstance().format(curWeight).replace(",","."));
                        unitTextView.setText(s);
                        // Submitted only at this point, after coeff is set, so GET_FOOD_BY_ID
                        // scales by the right factor.
                        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_ID, FoodEdit.this);

                    }
                });
                // Saved as COEFFICIENT_ID with the entry.
                coeffId = cursor.getInt(0);
                cursor.close();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case android.R.id.edit:
                editFunction(v);

                break;
            case R.id.weightText:
                if (dialogNumPicker == null) {
                    dialogNumPicker = new FloatNumPickerFragment();
                    Bundle bundle = new Bundle();
                    // The picker opens at the current amount.
                    bundle.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", curWeight);
                    dialogNumPicker.setArguments(bundle);
                    dialogNumPicker.setCallback(this);
                    dialogNumPicker.show( getActivity().getSupportFragmentManager(), "dialog");
                }
                break;
            case R.id.data:
                if (dialog == null) {
                    Bundle bundle = new Bundle();
                    dialog = new DatePickerFragment();
                    bundle.putInt(".EXTRA_DAY", date.get(Calendar.DAY_OF_MONTH));
                    // Calendar months are zero-based, and the picker receives them as they are.
                    bundle.putInt(".EXTRA_MONTH", date.get(Calendar.MONTH));
                    bundle.putInt(".EXTRA_YEAR", date.get(Calendar.YEAR));
                    dialog.setArguments(bundle);
                    dialog.setCallback(this);
                    dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                }
                break;
        }
    }


    private Menu mMenu = null;

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.toolbar_menu, menu);
        mMenu = menu;
        mMenu.getItem(0).setIcon(accept.getDrawable());

        if(accept.getVisibility() == View.VISIBLE){
            mMenu.getItem(0).setVisible(true);
        }else{
            mMenu.getItem(0).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.edit_action: {
                editFunction(accept);
                return true;
            }

            default: {
                return true;
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty field is skipped, as there is no number to parse.
        if (s.length() > 0) {
            recalculateSumCcal();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Builds four rows, calories first and three nutrients after, each as its per-unit value times
     * curWeight in locale format; e.g. 60 calories per unit at amount 2 shows 120. Returns null
     * before the food row loads, which leaves the list with no adapter.
     */
    SimpleAdapter setupNutritiveValueList(float[] nutritiveValues) {
        if (nutritiveValues == null)
            return null;

        String[] units = new String[]{"ккал", "г", "г", "г"};
        String[] values = new String[]{
                NumberFormat.getInstance().format(nutritiveValues[0] * curWeight),
                NumberFormat.getInstance().format(nutritiveValues[1] * curWeight),
                NumberFormat.getInstance().format(nutritiveValues[2] * curWeight),
                NumberFormat.getInstance().format(nutritiveValues[3] * curWeight)
        };
        // The first four labels of this array must line up with the value order above.
        String[] texts = getResources().getStringArray(com.example.onboarding.R.array.nutritive_value);

        List<Map<String, String>> data = new ArrayList<Map<String, String>>(values.length);
        Map<String, String> m;
        for (int i = 0; i < values.length; i++) {
            m = new HashMap<String, String>();
            m.put("text", texts[i]);
            m.put("value", values[i]);
            m.put("unit", units[i]);
            data.add(m);
        }

        String[] from = {"text", "value", "unit"};
        // Map keys go to the row layout's views in the same order.
        int[] to = {android.R.id.text1, android.R.id.text2, com.quadaza.rxble.R.id.textView};

        return new SimpleAdapter(getActivity(), data, R.layout.view_product_properties, from, to);
    }

    private void editFunction(View v) {
        // A zero or negative amount only shows a toast and nothing is saved.
        if(curWeight <= 0){
            ValsaRexLifeApplication.showToast(getActivity(), "Вес должен быть не менее одного грамма");
            return;
        }

        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder;

        // A non-zero id updates that row by primary key; 0 inserts a new row stamped with the
        // current time in TIME_ID.
        Integer id = getArguments().getInt(EXTRA_MY_FOOD_ID);
        if (id != 0) {
            builder = ContentProviderOperation.newUpdate(MyFoodContract.getContentURI());
            builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{id + ""});
        } else {
            builder = ContentProviderOperation.newInsert(MyFoodContract.getContentURI());
            builder.withValue(MyFoodContract.Contract.TIME_ID.name(), new java.util.Date(System.currentTimeMillis()).getTime());
        }

        // The spinner position picks the meal id from the parallel mealId array.
        builder.withValue(MyFoodContract.Contract.MEAL_ID.name(), mealId[spinner.getSelectedItemPosition()]);
        builder.withValue(MyFoodContract.Contract.FOOD_TYPE_ID.name(), foodTypeId);
        builder.withValue(MyFoodContract.Contract.FOOD_ID.name(), idCurrentFoodProduct);
        builder.withValue(MyFoodContract.Contract.VALUE.name(), curWeight);
        // Stored calories are amount times per-unit calories, e.g. 1.5 units at 60 gives 90.
        builder.withValue(MyFoodContract.Contract.CALC_CALORIES.name(), curWeight * ccal);
        builder.withValue(MyFoodContract.Contract.COEFFICIENT_ID.name(), coeffId);
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        builder.withValue(MyFoodContract.Contract.DATE.name(), date.getTimeInMillis());
        builder.withValue(MyFoodContract.Contract.CHANGED.name(), ValsaRexLifeUtils.getCurrentTimeInGmt());

        operations.add(builder.build());


        // Batch failures are only printed, and the screen still switches to the food list
        // afterwards.
        try {
            getActivity().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }

        getMyActivity().changeFragment(FragmentEnum.MY_FOOD, FragmentTransactionAnimationEnum.TO_LEFT, null);
        // The keyboard is hidden through the given view's window; the menu action passes the
        // accept view.
        InputMethodManager manager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (v != null)
            manager.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    /**
     * Reads the amount from the edit field, so curWeight follows whatever text was typed or
     * picked, then refreshes the calorie total, the base weight when isRest holds, and the
     * nutrient list; e.g. text "3" with ccal 60 shows 180.
     */
    private void recalculateSumCcal() {
        curWeight = Float.parseFloat(curWeightView.getText().toString());
        sumCcalView.setText(NumberFormat.getInstance().format(curWeight * ccal));
        if(isRest){
            baseVal.setText(NumberFormat.getInstance().format(weight * curWeight));
        }
        listView.setAdapter(setupNutritiveValueList(nutritiveValues));
    }

    private void setDate() {

        // The local variable shadows the field, hence this.date; the label shows day, abbreviated
        // month and year.
        String date = DateUtils.formatDateTime(getActivity().getApplicationContext(), this.date.getTimeInMillis(),
                DateUtils.FORMAT_ABBREV_MONTH | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR);
        dateView.setText(date);
    }
}
