/*
 * Shows one level of the food category tree and lets the user move down it. onCreateView submits
 * GET_FOOD_CATALOG, create builds that loader from the WhereObject filter in the arguments, and
 * done turns each row into a list item tagged "id/type". Tapping an item whose type is above zero
 * opens another FoodCatalog filtered to that item's child categories. Any other item opens the
 * product list for its id. Search is inherited from BaseFood through the super calls in create and
 * done.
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
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.base.WhereObject;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.adapter.FoodCatalogAdapter;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class FoodCatalog extends BaseFood{

    
    public FoodCatalog() {
        super();
    }
    
    public static BaseFragment newInstance() {
       return new FoodCatalog(); 
    }
    
    /**
     * The arguments must carry the filter under EXTRA_TEXT, because create reads it from there.
     */
    public static BaseFragment newInstance(Bundle args) {
        BaseFragment fc = newInstance();
        fc.setArguments(args);
        return fc;
     }
    
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_food_types, container, false);
        // The catalog is requested as soon as the view exists, and done fills the list from the
        // result.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_FOOD_CATALOG, this);
        
        return view;
    }
    
    @Override
    public Loader create(final Enum loaderId) {
        Loader l;
        switch ((LoaderIdsCursor) loaderId) {
        case GET_FOOD_CATALOG:
            l = new Loader(getActivity(), CatalogFoodCategoryContract.getCatalogFoodCategory((WhereObject)getArguments().getParcelable(Intent.EXTRA_TEXT)), null);
            break;
        default:
            // Other ids, such as SEARCH_FOOD, are built by BaseFood.
            l = super.create(loaderId);
            break;
        }
        return l;
    }

    @Override
    public void done(final Enum loaderId, final Cursor orc) {
        final ArrayList<FoodCatalogAdapter.ListItem> list = new ArrayList<FoodCatalogAdapter.ListItem>();
        int parentId;
        int type;
        switch ((LoaderIdsCursor) loaderId) {
        case GET_FOOD_CATALOG:
            // Column 0 is the label, and columns 1 and 2 go into the item's tag.
            for (int i = 0; i < orc.getCount(); i++) {
                orc.moveToPosition(i);
                parentId = orc.getInt(1);
                type = orc.getInt(2);
                final Object tag = createTag(parentId, type);
                list.add(new FoodCatalogAdapter.ListItem(orc.getString(0), tag));
            }
            // If the fragment has no view by the time the result arrives, no adapter is set.
            if (getView() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ((ListView) getView().findViewById(android.R.id.content)).setAdapter(new FoodCatalogAdapter(list,
                                getActivity(), FoodCatalog.this));                        
                    }
                });
            }
            break;
        default:
            break;
        }
        // done always passes on to BaseFood. For GET_FOOD_CATALOG the base switch does nothing.
        super.done(loaderId, orc);
    }

    
    @Override
    public void onClick(final View v) {
        final int[] vals = getValuesFromTag(v.getTag());
        final Bundle extras = new Bundle();
        // For example, tag "12/3" gives {12, 3} and opens a child catalog where PARENT_CATEGORY_ID
        // equals 12. Tag "12/0" opens the products with EXTRA_UID 12.
        if (vals[1] > 0) {
                
                extras.putParcelable(Intent.EXTRA_TEXT, new WhereObjectEqual(CatalogFoodCategoryContract.Contract.PARENT_CATEGORY_ID.name(), vals[0]));
                getMyActivity().changeFragment(FragmentEnum.FOOD_CATALOG, FragmentTransactionAnimationEnum.TO_LEFT, extras);
        } else {
            extras.putInt(Intent.EXTRA_UID, vals[0]);
            getMyActivity().changeFragment(FragmentEnum.FOOD_PRODUCTS, FragmentTransactionAnimationEnum.TO_LEFT, extras);
        }
    }

    // Tag format: "<id>/<type>"
    private Object createTag(final int id, final int type) {
        return id + "/" + type;
    }

    /**
     * Integer.decode also accepts a sign or a hex prefix. Tags from createTag are plain decimal
     * numbers.
     */
    private int[] getValuesFromTag(final Object tag) {
        final String[] split = ((String) tag).split("/");
        return new int[] { Integer.decode(split[0]), Integer.decode(split[1]) };
    }
    @Override
    public void connectionChangedHandler() {
        
    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state) {
        
    }
    
   
}
