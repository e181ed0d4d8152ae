/*
 * Binds a list of CategoryImgTxt items to rows in one of three layouts, chosen by the Option
 * passed to the constructor. onCreateViewHolder uses that option to pick the layout and the holder
 * class. onBindViewHolder then casts to the matching holder, so both methods must agree on which
 * option produces which holder. CATEGORY and PRODUCTS rows carry an image, loaded through the
 * Universal Image Loader singleton with cache options built once. SUB_PRODUCTS rows carry only
 * text.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.foodCatalogCategory.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class FoodCatalogCategoryRecyclerViewAdapter extends RecyclerView.Adapter {
    public static final String imageUriPrefixFromRes = "drawable://";
    public static final String imageUriPrefixFromHost_media_FoodSubcategories =
            "https://" + ValsaRexLifeConsts.SERVER_ADDRESS + "/media/b16/food/subcategories/";
    public static final String imageUriPrefixFromHost_media_FoodCategories =
            "https://" + ValsaRexLifeConsts.SERVER_ADDRESS + "/media/b16/food/categories/";
    public static final String imageUriPrefixFromHost_media_FoodBrands =
            "https://" + ValsaRexLifeConsts.SERVER_ADDRESS + "/media/b16/food/brands/";

    /**
     * The list is held by reference, so getItemCount reads its current size on every call.
     */
    private ArrayList<CategoryImgTxt> resourceImgs;
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private DisplayImageOptions options;
    /**
     * Fixed at construction, and every row uses the layout it selects, because the adapter reports
     * a single view type.
     */
    private Option option;

    public FoodCatalogCategoryRecyclerViewAdapter(ArrayList<CategoryImgTxt> resourceImgs, Option option) {
        this.resourceImgs = resourceImgs;
        this.option = option;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    @Override
    public int getItemCount() {
        return resourceImgs.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder RecyclerView_ViewHolder, int position) {
        // A recycled holder can still have a load pending for the position it showed earlier.
        // Cancelling that load and clearing the drawable keeps a stale image from appearing in the
        // rebound row.
        if (option != Option.OPTION_SUB_PRODUCTS) {
            //Canceling previous task of loading image
            imageLoader.cancelDisplayTask(((ViewHolder) RecyclerView_ViewHolder).img);
            //Reset old imageView
            ((ViewHolder) RecyclerView_ViewHolder).img.setImageDrawable(null);

            imageLoader.displayImage(resourceImgs.get(position).getImgUrl(),
                    ((ViewHolder) RecyclerView_ViewHolder).img, options);//Loading new image

            ((ViewHolder) RecyclerView_ViewHolder).txt.setText(resourceImgs.get(position).getText());
        } else {
            ((ViewHolderSub) RecyclerView_ViewHolder).txt.setText(resourceImgs.get(position).getText());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Any option other than CATEGORY or PRODUCTS, including null, falls through to the
        // text-only sub-products layout and ViewHolderSub.
        if (option == Option.OPTION_CATEGORY) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food_catalog_category_recycler_view_item, parent, false);
            holder = new ViewHolder(view);
        } else if (option == Option.OPTION_PRODUCTS) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food_catalog_recycler_view_products_item, parent, false);
            holder = new ViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.food_catalog_recycler_view_sub_products_item, parent, false);
            holder = new ViewHolderSub(view);
        }
        return holder;
    }

    public enum Option {
        OPTION_CATEGORY, OPTION_PRODUCTS, OPTION_SUB_PRODUCTS
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        CustomTextView txt;
        ImageView img;

        public ViewHolder(View view) {
            super(view);

            txt = (CustomTextView) view.findViewById(R.id.txt_category);
            img = (ImageView) view.findViewById(R.id.img_category);
        }
    }


    /**
     * Holder for the sub-products layout, which has no image; it looks up its text by the same
     * txt_category id that ViewHolder uses.
     */
    public class ViewHolderSub extends RecyclerView.ViewHolder {
        CustomTextView txt;

        public ViewHolderSub(View view) {
            super(view);
            txt = (CustomTextView) view.findViewById(R.id.txt_category);
        }
    }
}
