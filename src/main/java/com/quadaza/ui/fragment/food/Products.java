/*
 * Lists the foods of one catalog category and opens the food editor for the item tapped.
 * onCreateView adds a header row to the list and submits the category query; create builds that
 * query from the int stored under Intent.EXTRA_UID in the fragment arguments, and done turns the
 * cursor into list items and sets a new adapter on the UI thread. Ids this class does not handle
 * are passed on to BaseFood in create, and done hands every result to BaseFood as well.
 */
package com.quadaza.ui.fragment.food;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.adapter.FoodProductsCatalogAdapter;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class Products extends BaseFood {

    private ListView content;

    public static BaseFragment newInstance() {
        return new Products();
    }
    public static BaseFragment newInstance(Bundle bundle) {
        BaseFragment instance = newInstance();
        instance.setArguments(bundle);
        return instance;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result = inflater.inflate(R.layout.fragment_food_types, container, false);
        content = (ListView) result.findViewById(android.R.id.content);
        View viewProductHeader= getActivity().getLayoutInflater().inflate(R.layout.view_product_header, content, false);
        // The header is added before any adapter is set on the list.
        content.addHeaderView(viewProductHeader);
        // Submitted during view creation, so each new view triggers a fresh category query.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_BY_CATEGOTY_ID, this);

        return result;
    }

    @Override
    public Loader create(Enum id) {
        Loader loader = null;
        // Arguments are read without a null check, so the fragment must come from
        // newInstance(Bundle) with EXTRA_UID set.
        Bundle bundle = getArguments();
        switch ((LoaderIdsCursor) id) {
            case GET_FOOD_BY_CATEGOTY_ID:
                loader = new Loader(getActivity(), CatalogFoodContract.getFoodByCategoryRequestObject(bundle
                        .getInt(Intent.EXTRA_UID)),null);
                break;
            default:
                // Any other id is built by BaseFood.
                loader = super.create(id);
        }
        return loader;
    }

    @Override
    public void done(Enum id, Cursor cursor) {
        // A fresh list for each result, final so the posted Runnable can use it.
        final ArrayList<FoodProductsCatalogAdapter.ProductListItem> workList =
                new ArrayList<FoodProductsCatalogAdapter.ProductListItem>();
        switch ((LoaderIdsCursor) id) {
            case GET_FOOD_BY_CATEGOTY_ID:
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    // Each row gives a string from column 0 and ints from columns 1 and 2, passed
                    // unchanged to ProductListItem.
                    workList.add(new FoodProductsCatalogAdapter.ProductListItem(cursor.getString(0), cursor.getInt(1), cursor.getInt(2)));
                }

                // The adapter is created and set on the UI thread, with this fragment as the click
                // listener for its rows.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FoodProductsCatalogAdapter adapter = new FoodProductsCatalogAdapter(workList, getActivity(), Products.this);
                        content.setAdapter(adapter);
                    }
                });
                break;
        }
        // super.done runs for every id, including the one handled above, so BaseFood sees each
        // result too.
        super.done(id,cursor);

    }

    @Override
    public void connectionChangedHandler() {
    }

    @Override
    public void onClick(View v) {
        // Any clicked view's tag is cast to Integer and forwarded as EXTRA_UID to the food editor;
        // a view without an Integer tag would fail that cast.
        Bundle bundle = new Bundle();
        bundle.putInt(Intent.EXTRA_UID, (Integer) v.getTag());
        getMyActivity().changeFragment(FragmentEnum.FOOD_EDIT, FragmentTransactionAnimationEnum.TO_LEFT, bundle);
    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state) {

    }
}
