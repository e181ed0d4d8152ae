/*
 * Lists food types from the catalog and routes a tap either to the restaurant screen or to the
 * food catalog filtered to that type's top-level categories. Each row carries a text tag
 * "typeId/flag" built from cursor columns 1 and 2 and decoded again on click. Loader ids other
 * than GET_FOOD_TYPES go to BaseFood, and every result is passed on to it after the handling here.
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
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectAnd;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.adapter.FoodCatalogAdapter;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class FoodTypes extends BaseFood {

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState globalUpdateState) {

    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_food_types, container, false);

        // The query is submitted while the view is built; its rows arrive in done.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_TYPES, this);
        return fragment;
    }

    @Override
    public Loader create(Enum e) {
        LoaderIdsCursor ids = (LoaderIdsCursor) e;
        Loader loader = null;
        switch (ids) {
            case GET_FOOD_TYPES:
                loader = new Loader(getActivity(), CatalogFoodTypeContract.getCatalogFoodType(), null);
                break;
            default:
                loader = super.create(e);
                break;
        }
        return loader;
    }

    @Override
    public void done(Enum e, Cursor cursor) {
        ArrayList<FoodCatalogAdapter.ListItem> items = new ArrayList<FoodCatalogAdapter.ListItem>();
        LoaderIdsCursor ids = (LoaderIdsCursor) e;
        switch (ids) {
            case GET_FOOD_TYPES:
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);

                    // Column 0 is the row label; columns 1 and 2 are packed into the tag that
                    // onClick decodes.
                    Object tag = createTag(cursor.getInt(1), cursor.getInt(2));
                    items.add(new FoodCatalogAdapter.ListItem(cursor.getString(0), tag));
                }
                // Posted to the view's queue, where the list gets its adapter.
                getView().post(new Runnable() {
                    @Override
                    public void run() {

                                ListView list = (ListView) getView().findViewById(android.R.id.content);
                                list.setAdapter(new FoodCatalogAdapter(items, getActivity(), FoodTypes.this));
                            }

                });

                break;
        }
        // Each result, food types included, also reaches the parent's done.
        super.done(e, cursor);
    }

    @Override
    public void onClick(View v) {
        // Flag 1 opens the restaurant screen; any other flag opens the catalog filtered on parent
        // category -1 and this type, e.g. tag "4/0" filters on type 4.
        int[] i = getValuesFromTag(v.getTag());
        if (i[1] == 1) {
            getMyActivity().changeFragment(FragmentEnum.RESTAURANTS, FragmentTransactionAnimationEnum.TO_LEFT, null);
        } else {
            Bundle bundle = new Bundle();
            bundle.putParcelable(Intent.EXTRA_TEXT,
                    new WhereObjectAnd(
                            new WhereObjectEqual(CatalogFoodCategoryContract.Contract.PARENT_CATEGORY_ID.name(), "-1"),
                            new WhereObjectEqual(CatalogFoodCategoryContract.Contract.FOOD_TYPE_ID.name(), i[0])));
            getMyActivity().changeFragment(FragmentEnum.FOOD_CATALOG, FragmentTransactionAnimationEnum.TO_LEFT, bundle);
        }
    }

    /**
     * Joins two ints with a slash, e.g. (4, 0) gives "4/0".
     */
    private Object createTag(int i, int j) {
        return i + "/" + j;
    }

    /**
     * Reverses createTag: "4/0" splits and decodes to {4, 0}.
     */
    private int[] getValuesFromTag(Object tag) {
        String str = (String) tag;
        String[] s = str.split("/");
        return new int[]{Integer.decode(s[0]), Integer.decode(s[1])};
    }

}
