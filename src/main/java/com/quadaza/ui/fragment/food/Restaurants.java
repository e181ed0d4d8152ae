/*
 * Shows restaurants from the catalog database in a grid and opens the food catalog filtered to the
 * restaurant that is tapped. onCreateView submits a GET_RESTAURANTS request to ManagerLoader,
 * which calls back into create for a Loader and later into done with the cursor. done turns the
 * rows into RestaurantItem objects, then builds the grid adapter on the UI thread. Each grid cell
 * stores its restaurant id as its view tag, and onClick reads that tag to build the filter passed
 * to the next fragment.
 */
package com.quadaza.ui.fragment.food;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogRestarauntContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.ICursorLoaderCallback;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.sql.WhereObjectEqual;
import com.quadaza.dataLayer.storage.usage.LoaderIdsCursor;
import com.quadaza.ui.adapter.FoodCatalogAdapter;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class Restaurants extends BaseFood implements ICursorLoaderCallback {

    public static BaseFragment newInstance() {
        return new Restaurants();
    }

    /**
     * The bundle is ignored; this gives the same result as the no-argument factory.
     */
    public static BaseFragment newInstance(Bundle args) {
        return newInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_restaurants, container, false);
        // The request is submitted on every view creation, so recreating the view queries the
        // catalog again; results come back through create and done on this fragment.
        ManagerLoader.submitProviderRequest(LoaderIdsCursor.GET_RESTAURANTS, this);
        return rootView;
    }

    @Override
    public void connectionChangedHandler() {
        // Do nothing
    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state) {
    }

    @Override
    public Loader create(Enum id) {
        Loader loader;
        // The cast assumes every id delivered here is a LoaderIdsCursor; an id from another enum
        // would throw ClassCastException.
        LoaderIdsCursor type = (LoaderIdsCursor) id;
        switch (type) {
            case GET_RESTAURANTS:
                // Only GET_RESTAURANTS gets a loader here; other ids fall through to BaseFood.
                loader = new Loader(getActivity(),CatalogRestarauntContract.getCatalogRestaurant(),null);
                break;
            default:
                loader = super.create(id);
        }
        return loader;
    }

    @Override
    public void done(Enum id, Cursor result) {
        final ArrayList<FoodCatalogAdapter.ListItem> list = new ArrayList<FoodCatalogAdapter.ListItem>();
        LoaderIdsCursor type = (LoaderIdsCursor) id;
        switch (type) {
            case GET_RESTAURANTS:
                // Columns are read by position: 0 is the name, 1 is the integer id that becomes
                // the tag, and 2 is the image blob. An empty cursor still leads to an empty
                // adapter being set.
                for (int i = 0; i < result.getCount(); ++i) {
                    result.moveToPosition(i);
                    RestaurantItem item = new RestaurantItem(result.getString(0),result.getInt(1),result.getBlob(2));
                    list.add(item);
                }
                // If the fragment has no view any more, the built list is dropped and no adapter
                // is set.
                if (getView() != null) {
                    // Posting to the UI thread lets the grid be touched from the main thread,
                    // whatever thread delivers done.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            GridView listView = (GridView) getView().findViewById(android.R.id.content);
                            // Passing the fragment as listener is what routes cell taps to onClick
                            // below.
                            final FoodCatalogAdapter adapter = new ListRestaurantsCatalogAdapter(list, getActivity(), Restaurants.this);
                            listView.setAdapter(adapter);
                        }
                    });

                }
                break;
            default:
                break;
        }
        // The base class sees every result, including the ones handled here, and only after this
        // class has handled it.
        super.done(id, result);
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        // The tag holds the restaurant id that getView set from cursor column 1. For example, a
        // tag of 7 gives a filter of RESTARAUNT_ID equal to 7.
        WhereObjectEqual whereObjectEqual = new WhereObjectEqual(CatalogFoodCategoryContract.Contract.RESTARAUNT_ID.name(),v.getTag());
        // The filter is sent to the catalog fragment as a Parcelable under the EXTRA_TEXT key.
        args.putParcelable(Intent.EXTRA_TEXT,whereObjectEqual);
        getMyActivity().changeFragment(FragmentEnum.FOOD_CATALOG, FragmentTransactionAnimationEnum.TO_LEFT,args);
    }

    private class ListRestaurantsCatalogAdapter extends FoodCatalogAdapter{

        public ListRestaurantsCatalogAdapter(ArrayList<ListItem> list, Activity activity, View.OnClickListener listener) {
            super(list, activity, listener);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only inflated when the grid supplies none.
            View v = convertView;
            if (v == null) {
                LayoutInflater vi = getActivity().getLayoutInflater();
                v = vi.inflate(R.layout.view_restaurant, parent, false);
            }
            // The cast relies on done filling the list only with RestaurantItem objects.
            RestaurantItem p = (RestaurantItem) list.get(position);

            // A null blob clears the icon, so no decoding is attempted.
            ImageView imageView = (ImageView) v.findViewById(android.R.id.icon);
            if (p.image != null) {
                imageView.setImageBitmap(BitmapFactory.decodeByteArray(p.image, 0, p.image.length));
            } else {
                imageView.setImageDrawable(null);
            }

            TextView text = (TextView) v.findViewById(android.R.id.text1);
            text.setText(p.name);
            // The tag and listener are set again on every bind, because a recycled row still
            // carries the previous restaurant's tag.
            v.setTag(p.tag);
            v.setOnClickListener(Restaurants.this);
            return v;
        }
    }

    /**
     * Grid item that carries the raw image bytes from cursor column 2 next to the name and tag
     * kept by ListItem; image may be null.
     */
    public static class RestaurantItem extends FoodCatalogAdapter.ListItem{
        public byte[] image;
        public RestaurantItem(String name, Object tag, byte[] image) {
            super(name, tag);
            this.image = image;
        }
    }
}
