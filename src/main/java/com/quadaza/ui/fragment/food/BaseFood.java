/*
 * Abstract base for food fragments that adds a product search box over a list. Each text change
 * longer than two characters submits a SEARCH_FOOD request to ManagerLoader, which calls back
 * create for the loader and done with the cursor. done builds the result items and, on the UI
 * thread, shows the result list in place of the content view, or restores the content when nothing
 * matched. Subclasses such as FoodCatalog handle their own loader ids and fall back to these
 * methods for the search.
 */
package com.quadaza.ui.fragment.food;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;

import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.adapter.FoodProductsCatalogAdapter;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public abstract class BaseFood extends BaseFragment implements ICursorLoaderCallback,TextWatcher{

   
    /**
     * The main view that search results replace. It is found by android.R.id.content inside the
     * fragment's view.
     */
    private View content = null;
    
    private EditText searchBox = null;
    /**
     * A tapped result opens FOOD_EDIT, passing the row view's tag as EXTRA_UID, and the keyboard
     * is then hidden. The tag must be an Integer for the cast to work.
     */
    private final View.OnClickListener searchSelect = new View.OnClickListener() {
        @SuppressWarnings("synthetic-access")
        @Override
        public void onClick(final View v) {
            final Bundle extras = new Bundle();
            extras.putInt(Intent.EXTRA_UID, ((Integer) v.getTag()).intValue());
            getMyActivity().changeFragment(FragmentEnum.FOOD_EDIT, FragmentTransactionAnimationEnum.TO_LEFT, extras);
            final InputMethodManager imm =  (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),0);
        }
    };
    
    private ListView searchlist = null;
    
    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.searchBox = (EditText) getView().findViewById(R.id.searchBox);
        searchlist = (ListView) getView().findViewById(R.id.searchList);
        // The header is added before any adapter is set, which ListView requires on older platform
        // versions.
        searchlist.addHeaderView(getActivity().getLayoutInflater().inflate(R.layout.view_product_header, searchlist, false));
        content = getView().findViewById(android.R.id.content);
        searchBox.addTextChangedListener(this);
       
    }

   
    
    @Override
    public Loader create(final Enum loaderId) {
        Loader l;
        switch ((LoaderIdsCursor) loaderId) {
        case SEARCH_FOOD:
            // The search uses the box's text at the moment the loader is created.
            l = new Loader(getActivity(), CatalogFoodContract.getFoodBySearchRequestObject(this.searchBox.getEditableText().toString()), null);
            break;
        default:
            l = null;
            break;
        }
        return l;
    }

    @Override
    public void done(final Enum loaderId, final Cursor orc) {
        final ArrayList<FoodProductsCatalogAdapter.ProductListItem> list = new ArrayList<FoodProductsCatalogAdapter.ProductListItem>();
        switch ((LoaderIdsCursor) loaderId) {
        case SEARCH_FOOD:
            // Columns 0, 1 and 2 of each row go into a ProductListItem. View changes go through
            // runOnUiThread so they run on the main thread whichever thread calls done.
            if (orc.getCount() > 0) {
                for (int i = 0; i < orc.getCount(); i++) {
                    orc.moveToPosition(i);
                    list.add(new FoodProductsCatalogAdapter.ProductListItem(orc.getString(0), Integer.valueOf(orc.getInt(1)), orc.getInt(2)));
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchlist.setVisibility(View.VISIBLE);
                        content.setVisibility(View.GONE);                            
                        searchlist.setAdapter(new FoodProductsCatalogAdapter(list, getActivity(), searchSelect));
                    }
                });
            } else {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        searchlist.setVisibility(View.GONE);
                        content.setVisibility(View.VISIBLE);                            
                    }
                });
            }
            break;
        default:
            break;
        }
    }



    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // "ap" submits nothing and "app" submits a search. Each further keystroke submits another
        // request.
        if (s.length() > 2) {
            ManagerLoader.submitProviderRequest(LoaderIdsCursor.SEARCH_FOOD, this);
        }
    }



    @Override
    public void afterTextChanged(final Editable s) {
        
    }



    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        
    }

}
