/*
 * Shows the food logged for one selected day, with the daily calorie limit, the calories eaten and
 * the calories left. changeDateAndCalculate turns the chosen date into a start/end millisecond
 * range held in fields, then asks ManagerLoader for the calorie sum. create builds each Loader
 * from that shared range, and done, on receiving the sum, updates the totals and only then
 * requests the food list, so each refresh runs sum first and list second. Swiping away a food row
 * marks its record inactive through the content resolver and restarts the same chain. Tapping a
 * food row opens the editor with that row's ids, found by the row index stored as its tag.
 */
package com.quadaza.ui.fragment.food;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.ValsaRexLifeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.food.models.FoodComponentGroupModel;
import com.quadaza.food.models.FoodComponentModel;
import com.quadaza.food.models.FoodProductSportListModel;
import com.quadaza.models.User;
import com.quadaza.ui.adapter.FoodCatalogAdapter;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.fragment.utils.SwipeDismissListViewTouchListener;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Acts as its own loader callback, list item click listener, view click listener and date dialog
 * callback, so all these events land in the methods below and share the fields start, end, cal,
 * workList and mAdapter.
 */
public class MyFood extends BaseFragment implements ICursorLoaderCallback, AdapterView.OnItemClickListener, IDialogFragment {
    public static final int CONTEXT_MENU_ITEM_EDIT = 1;
    /**
     * Edit is 1 and delete is 2, derived from edit so the two ids stay distinct.
     */
    public static final int CONTEXT_MENU_ITEM_DELETE = CONTEXT_MENU_ITEM_EDIT + 1;
    private TextView dateView;
    /**
     * Working calendar for the shown date; after changeDateAndCalculate it is left at the day's
     * 23:59:59, which is why onClick resets it to start before opening the picker.
     */
    private Calendar cal = Calendar.getInstance();
    /**
     * Non-null while a date picker is open; onClick checks it so a second tap does not open
     * another picker, and both the confirm and the dismiss callbacks set it back to null.
     */
    private DatePickerFragment dialog = null;
    private ListView listView;

    /**
     * Rows of the current list in display order; each row's tag equals its index here, so
     * startEditFood and the swipe callback read ids from it by position. A new list replaces it on
     * every GET_MY_FOOD result.
     */
    ArrayList<MyFoodListItem> workList = new ArrayList<MyFoodListItem>();
    private TextView ccalRestView;
    private TextView ccalEatView;
    /**
     * Daily limit taken from User; the remaining figure is this minus the eaten sum.
     */
    private int caloriesForDay;
    /**
     * Inclusive millisecond bounds of the selected day, set by changeDateAndCalculate and read by
     * create when a loader is built, so they must be set before any request is submitted.
     */
    private long start;
    private long end;
    private android.view.Menu mMenu = null;
    /**
     * Built anew in done for each list result; the swipe and item click callbacks read rows from
     * it, so they depend on a list having loaded first.
     */
    private ListMyFoodCatalogAdapter mAdapter;

    public static BaseFragment newInstance() {
        return new MyFood();
    }

    /**
     * Attaches the bundle as fragment arguments; no code in this class calls getArguments.
     */
    public static BaseFragment newInstance(Bundle bundle) {
        BaseFragment instance = newInstance();
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View result = inflater.inflate(R.layout.fragment_my_food, container, false);

        ((BaseFragmentActivity) getActivity()).getSupportActionBar()
                .setTitle(getString(com.example.onboarding.R.string.my_food_header_label));

        TextView ccalLimidView = (TextView) result.findViewById(R.id.ccalLimitView);
        this.ccalRestView = (TextView) result.findViewById(R.id.ccalRestView);
        this.ccalEatView = (TextView) result.findViewById(R.id.ccalEatView);
        this.listView = (ListView) result.findViewById(R.id.listView);

        // Swipe-to-dismiss on the list: meal header rows refuse the swipe, and a dismissed food
        // row leaves the adapter at once while its record is deactivated in the database.
        SwipeDismissListViewTouchListener touchListener =
                new SwipeDismissListViewTouchListener(
                        listView,
                        new SwipeDismissListViewTouchListener.DismissCallbacks() {
                            @Override
                            public boolean canDismiss(int position) {
                                // Header rows (isMeal true) can never be swiped away.
                                return !((MyFoodListItem) mAdapter.getItem(position)).isMeal;
                            }

                            @Override
                            public void onDismiss(ListView listView, int[] reverseSortedPositions) {
                                // The id is read from workList before anything is removed, using
                                // the first of the reverse-sorted positions, the highest one; only
                                // that id is passed to deleteItem.
                                int foodToRemove = workList.get(reverseSortedPositions[0]).myFoodId;
                                // Removing from the highest position down keeps the lower
                                // positions pointing at the same rows while later items shift.
                                for (int position : reverseSortedPositions) {
                                    mAdapter.remove(position);
                                }
                                mAdapter.notifyDataSetChanged();
                                // deleteItem then reloads totals and list from the database, which
                                // replaces this adapter.
                                deleteItem(foodToRemove);
                            }
                        });
        listView.setOnTouchListener(touchListener);
        listView.setOnScrollListener(touchListener.makeScrollListener());
        this.listView.setOnItemClickListener(this);

        // The add button, the stats button and the date label all route to onClick, which tells
        // them apart by view id.
        result.findViewById(R.id.actionBarAddButton).setOnClickListener(this);
        result.findViewById(R.id.actionBarStatButton).setOnClickListener(this);
        dateView = (TextView) result.findViewById(com.example.onboarding.R.id.dateView);
        dateView.setOnClickListener(this);
        User user = User.getInstance();
        // The cast to int drops any fractional part, e.g. a limit of 1999.7 becomes 1999.
        caloriesForDay = (int) user.getCaloriesForDay();
        ccalLimidView.setText(NumberFormat.getInstance().format(caloriesForDay));
        // Only the millisecond value is copied, so cal stays a separate Calendar from the
        // application's current date.
        cal.setTimeInMillis(ValsaRexLifeApplication.getCurrentDate().getTimeInMillis());
        // Fills the date label and starts the first sum-then-list load.
        changeDateAndCalculate();

        return result;
    }

    @Override
    public Loader create(Enum id) {
        Loader loader = null;
        switch ((LoaderIdsCursor) id) {
            case GET_MY_FOOD:
                loader = new Loader(getActivity(), MyFoodContract.buildUriForGetMyFood(start, end));
                break;
            case GET_MY_FOOD_SUM:
                loader = new Loader(getActivity(), MyFoodContract.getSumCal(start, end));
                break;
        }
        return loader;
    }

    @Override
    public void doButtonClick1(Object value) {
        dialog.dismiss();
        dialog = null;
        cal = (Calendar) value;
        changeDateAndCalculate();
    }

    @Override
    public void doButtonClick2() {
    }

    @Override
    public void doByDismissed() {
        dialog = null;
    }

    @Override
    public void done(Enum id, Cursor cursor) {
        // A null cursor ends handling, so neither the totals nor the list change.
        if (cursor == null)
            return;
        switch ((LoaderIdsCursor) id) {
            case GET_MY_FOOD:
                workList = new ArrayList<MyFoodListItem>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // Columns map as 0 meal id, 1 header flag (1 means meal header), 2 name, 3
                    // weight, 4 calories, 5 food id, 6 entry id; the tag is the row index i, so
                    // the fourth row gets tag 3 and is later found at workList.get(3). The unit is
                    // the same fixed string for every row.
                    workList.add(new MyFoodListItem(cursor.getString(2), i, cursor.getInt(1) == 1, cursor.getFloat(3), "г",
                            cursor.getInt(4), cursor.getInt(5), cursor.getInt(6),cursor.getInt(0)));
                }

                mAdapter = new ListMyFoodCatalogAdapter(workList, this.getActivity(), this);
                // Setting the adapter is posted to the UI thread so it works whichever thread
                // delivers done.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listView.setAdapter(mAdapter);
                    }
                });

                break;
            case GET_MY_FOOD_SUM:
                // Eaten calories come from the first column of the sum query.
                final int sumEatenCal = cursor.getInt(0);
                // Remaining is limit minus eaten, e.g. 2000 - 1500 = 500; when more is eaten it
                // goes negative, e.g. 2000 - 2300 = -300, and is shown that way.
                getView().post(new Runnable() {
                    @Override
                    public void run() {
                        ccalEatView.setText(String.valueOf(sumEatenCal));
                        ccalRestView.setText(NumberFormat.getInstance().format(caloriesForDay - sumEatenCal));
                    }
                });
                // The list is requested only after the sum arrives, which keeps the two loads in a
                // fixed order after every date change or deletion.
                ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_MY_FOOD,this);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == com.example.onboarding.R.id.dateView) {
            if (dialog == null) {
                // cal was left at 23:59:59 by changeDateAndCalculate; resetting it to start hands
                // the picker the selected day from its midnight.
                cal.setTimeInMillis(start);
                dialog = new DatePickerFragment();
                Bundle bundle = new Bundle();
                bundle.putInt(".EXTRA_DAY", cal.get(Calendar.DAY_OF_MONTH));
                bundle.putInt(".EXTRA_MONTH", cal.get(Calendar.MONTH));
                bundle.putInt(".EXTRA_YEAR", cal.get(Calendar.YEAR));
                // 15552000000 ms equals 180 days (180 × 86,400,000).
                bundle.putLong(".EXTRA_MIN_NEGATIVE_OFFSET_FROM_CURRENT", 15552000000L);
                dialog.setArguments(bundle);
                dialog.setCallback(this);
                dialog.show(getActivity().getSupportFragmentManager(), "dialog");
            }
            // Returning here keeps the date view out of the switch below, whose default branch
            // would treat it as a list row.
            return;
        }
        // Views other than the two buttons are taken to be row views from the adapter, whose
        // Integer tag is a workList index; default is listed first, but Java still matches the two
        // explicit cases ahead of it.
        switch (v.getId()) {
            default:
                startEditFood((Integer) v.getTag());
                break;
            case R.id.actionBarAddButton:
                // Opens the food type screen to add an entry, with no arguments.
                this.getMyActivity().changeFragment(FragmentEnum.FOOD_TYPES, FragmentTransactionAnimationEnum.TO_LEFT, null);
                break;
            case R.id.actionBarStatButton:
                ValsaRexLifeApplication.showNotImplementedToast();
                break;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.my_food_menu, menu);
        // The inflated menu is kept in mMenu.
        mMenu = menu;
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Header rows are ignored; food rows open the editor using the row view's tag as the
        // workList index.
        if (! ((MyFoodListItem) this.mAdapter.getItem(position)).isMeal)
        startEditFood((Integer) view.getTag());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Every item counts as handled, since true is returned whatever the id.
        switch (item.getItemId()) {
            case 0:
                break;
        }

        return true;
    }

    // Shows the selected date and requests data from midnight to 23:59:59 of that day
    private void changeDateAndCalculate() {
        dateView.setText(cal.get(Calendar.DAY_OF_MONTH) + " "
                + cal.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()) + " "
                + cal.get(Calendar.YEAR));
        // Zeroing from milliseconds up to the hour gives local midnight, e.g. 14:35:12.250 becomes
        // 00:00:00.000 of the same day.
        cal.set(Calendar.MILLISECOND, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        start = cal.getTimeInMillis();
        // Adding 86,399 seconds (86,400 - 1) reaches 23:59:59.000 of the same day on a 24-hour
        // day, making end an inclusive bound; on a day of another length the wall-clock end shifts
        // by the difference.
        cal.add(Calendar.SECOND, 60 * 60 * 24 - 1);
        end = cal.getTimeInMillis();
        // Only the sum is requested here; its result triggers the list load.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_MY_FOOD_SUM, this);
    }

    /**
     * Soft delete: instead of removing the record, sets IS_ACTIVE to 0 on the row whose primary
     * key equals myFoodId.
     */
    private void deleteItem(int myFoodId) {
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(MyFoodContract.getContentURI());
        builder.withSelection(ValsaRexLifeContract.getPrimaryKeyId() + "=?", new String[]{String.valueOf(myFoodId)});
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 0);
        batch.add(builder.build());
        try {
            // Applied under the app's authority string; on either exception the stack trace is
            // printed and the reload below still runs.
            getActivity().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
        // Reloads totals, then the list, so the eaten and remaining figures reflect the
        // deactivated entry.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_MY_FOOD_SUM,this);
    }
    /**
     * position is a workList index taken from a row tag; the editor gets the food id under
     * EXTRA_UID plus this entry's id, meal id and weight.
     */
    private void startEditFood(Integer position){
        MyFoodListItem item = workList.get(position);
        Bundle bundle = new Bundle();
        bundle.putInt(Intent.EXTRA_UID, item.foodId);
        bundle.putInt("EXTRA_MY_FOOD_ID",item.myFoodId);
        bundle.putInt("EXTRA_MY_FOOD_MEAL_ID", item.mealId);
        bundle.putFloat("EXTRA_MY_FOOD_WEIGHT", item.weight);
        MyFood.this.getMyActivity().changeFragment(FragmentEnum.FOOD_EDIT,
                FragmentTransactionAnimationEnum.TO_LEFT, bundle);
    }
    /**
     * Picks the layout per row, header layout for meal rows and item layout for food rows; both
     * show name and calories and carry the row's tag.
     */
    class ListMyFoodCatalogAdapter extends FoodCatalogAdapter {

        ListMyFoodCatalogAdapter(ArrayList<MyFoodListItem> list, Activity activity, View.OnClickListener clickListener) {
            super(list, activity, clickListener);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyFoodListItem myFoodListItem = (MyFoodListItem) list.get(position);
            View vi;
            if (myFoodListItem.isMeal)
                vi = MyFood.this.getActivity().getLayoutInflater().inflate(R.layout.view_my_food_header, parent, false);
            else
                vi = MyFood.this.getActivity().getLayoutInflater().inflate(R.layout.view_my_food_item, parent, false);

            ((TextView) vi.findViewById(android.R.id.text1)).setText(myFoodListItem.name);
            ((TextView) vi.findViewById(R.id.ccalSumView)).setText(""+myFoodListItem.ccal);
            // The tag is the row index, read back by onClick and onItemClick.
            vi.setTag(myFoodListItem.tag);
            return vi;
        }
    }

    /**
     * One list row, either a meal header (isMeal true) or a logged food entry; all fields are
     * final and set once from a cursor row in done.
     */
    static class MyFoodListItem extends FoodCatalogAdapter.ListItem {
        private final boolean isMeal;

        private final float weight;
        private final int ccal;
        private final String foodUnit;
        private final int foodId;
        /**
         * Primary key of the logged entry; deleteItem matches on it.
         */
        private final int myFoodId;
        private final int mealId;

        public MyFoodListItem(String name, int tag, boolean isMeal, float weight, String foodUnit, int ccal,
                              int foodId, int myFoodId, int mealId) {
            super(name, tag);
            this.isMeal = isMeal;
            this.weight = weight;
            this.foodUnit = foodUnit;
            this. ccal = ccal;
            this.foodId = foodId;
            this.myFoodId = myFoodId;
            this.mealId = mealId;
        }
    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state) {

    }

    @Override
    public int getTutorialPosition() {
        return 13;
    }

    /**
     * Builds a fixed sample model with groups set through setFatList, setProteinList,
     * setCarbohydratesList and addAddtionalComponets, each component weight a base value plus 0.1,
     * e.g. 34.5f + .1f is about 34.6 in float.
     */
    private FoodProductSportListModel testFoodProductSportList_1() {
        FoodProductSportListModel model = new FoodProductSportListModel();
        FoodComponentGroupModel group = new FoodComponentGroupModel();
        group.setTitle("Жир");
        ArrayList<FoodComponentModel> children = new ArrayList<FoodComponentModel>();
        children.add(new FoodComponentModel("влдыывоалдыоа ощл дываолдывроа", 34.5f + .1f));
        children.add(new FoodComponentModel("ощл дываолроа", 14.5f + .1f));
        children.add(new FoodComponentModel("влдыыоа", 0.5f + .1f));
        children.add(new FoodComponentModel("влды алдыоа ощл дыв лроа", 4.5f + .1f));
        group.setFoodComponentModelList(children);
        model.setFatList(group);
        FoodComponentGroupModel group1 = new FoodComponentGroupModel();
        group1.setTitle("Белок");
        ArrayList<FoodComponentModel> children1 = new ArrayList<FoodComponentModel>();
        children1.add(new FoodComponentModel("влдыыоа", 0.5f + .1f));
        children1.add(new FoodComponentModel("влды алдыоа ощл дыв лроа", 4.5f + .1f));
        group1.setFoodComponentModelList(children1);
        model.setProteinList(group1);
        FoodComponentGroupModel group2 = new FoodComponentGroupModel();
        group2.setTitle("Углеводы");
        ArrayList<FoodComponentModel> children2 = new ArrayList<FoodComponentModel>();
        children2.add(new FoodComponentModel("влдыывоалдыоа ощл дываолдывроа", 30.5f + .1f));
        group2.setFoodComponentModelList(children2);
        model.setCarbohydratesList(group2);
        FoodComponentGroupModel group3 = new FoodComponentGroupModel();
        group3.setTitle("Xn-nj ");
        ArrayList<FoodComponentModel> children3 = new ArrayList<FoodComponentModel>();
        children3.add(new FoodComponentModel("ощл дываолдывроа", 0.5f + .1f));
        group3.setFoodComponentModelList(children3);
        model.addAddtionalComponets(group3);

        return model;
    }

    /**
     * Same kind of sample without a fat group; here the carbohydrate group gets no component list,
     * only a weight sum of 10.
     */
    private FoodProductSportListModel testFoodProductSportList_2() {
        FoodProductSportListModel model = new FoodProductSportListModel();
        FoodComponentGroupModel group1 = new FoodComponentGroupModel();
        group1.setTitle("Белок");
        ArrayList<FoodComponentModel> children1 = new ArrayList<FoodComponentModel>();
        children1.add(new FoodComponentModel("влдыыоа", 0.5f + .1f));
        children1.add(new FoodComponentModel("влды алдыоа ощл дыв лроа", 4.5f + .1f));
        group1.setFoodComponentModelList(children1);
        model.setProteinList(group1);
        FoodComponentGroupModel group2 = new FoodComponentGroupModel();
        group2.setTitle("Углеводы");
        group2.setSumOfWeight(10f);
        model.setCarbohydratesList(group2);
        FoodComponentGroupModel group3 = new FoodComponentGroupModel();
        group3.setTitle("Xn-nj ");
        ArrayList<FoodComponentModel> children3 = new ArrayList<FoodComponentModel>();
        children3.add(new FoodComponentModel("ощл дываолдывроа", 0.5f + .1f));
        group3.setFoodComponentModelList(children3);
        model.addAddtionalComponets(group3);
        return model;
    }

    /**
     * Sets IS_ACTIVE to 1 with no selection, so the provider receives a null selection for the
     * update; errors are only printed.
     */
    private void tmpAllFoodActiv(){
        ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
        ContentProviderOperation.Builder builder = ContentProviderOperation.newUpdate(MyFoodContract.getContentURI());
        builder.withValue(MyFoodContract.Contract.IS_ACTIVE.name(), 1);
        batch.add(builder.build());
        try {
            getActivity().getContentResolver().applyBatch("com.talsanor.onetracklife", batch);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
