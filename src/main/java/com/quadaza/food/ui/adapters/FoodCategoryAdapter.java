package com.quadaza.food.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quadaza.application.ValsaRexLifeConsts;
import com.quadaza.food.models.CategoryImgTxt;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talsanor.onetracklife.R;

import java.util.List;

/**
 * ArrayAdapter over CategoryImgTxt rows whose row layout depends on the mode chosen with
 * setOption.
 */
public class FoodCategoryAdapter extends ArrayAdapter<CategoryImgTxt> {
    private final Context context;
    public static final String imageUriPrefixFromRes = "drawable://";
    public static final String imageUriPrefixFromHost_media_FoodSubcategories = "https://"+ValsaRexLifeConsts.SERVER_ADDRESS+"/media/b16/food/subcategories/";
    public static final String imageUriPrefixFromHost_media_FoodCategories = "https://"+ValsaRexLifeConsts.SERVER_ADDRESS+"/media/b16/food/categories/";
    public static final String imageUriPrefixFromHost_media_FoodBrands = "https://"+ValsaRexLifeConsts.SERVER_ADDRESS+"/media/b16/food/brands/";

    /**
     * These are the values setOption accepts. The option field starts at 0, so OPION_CATEGORY is
     * used until setOption is called.
     */
    public static final int OPION_CATEGORY = 0;
    public static final int OPTION_PRODUCTS = 1;
    public static final int OPTION_SUBPRUDUCTS = 2;

    ImageLoader imageLoader = ImageLoader.getInstance();
    List<CategoryImgTxt> imgTxt = null;
    DisplayImageOptions options;
    int option;
    public FoodCategoryAdapter(Context context, int resource, List<CategoryImgTxt> imgTxt) {
        super(context, resource, imgTxt);
        this.context = context;
        this.imgTxt = imgTxt;
        // Caching in memory and on disk lets a row that scrolls back into view show its image
        // without downloading it again.
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();

    }
    @Override
    public void add(CategoryImgTxt object) {
        // imgTxt is the same list handed to super, so getCount and getItem see the new item once
        // the notify runs.
        imgTxt.add(object);
        notifyDataSetChanged();
    }
    public void setOption(int option) {
        this.option = option;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View rowView = null;
        // Only the products mode reuses convertView; the other two modes inflate a new row on
        // every call. Any other option value returns null.
        switch (option) {
            case OPION_CATEGORY:
                rowView = inflater.inflate(R.layout.list_item_food, null);
                ImageView image = (ImageView) rowView.findViewById(R.id.img_category);
                // отобразить объект
                imageLoader.displayImage(imgTxt.get(position).getImgUrl(), image, options);

                CustomTextView textView = (CustomTextView) rowView.findViewById(R.id.txt_category);
                textView.setText(imgTxt.get(position).getText());
                return rowView;
            case OPTION_PRODUCTS:
                // 1. Create the holder.
                FoodCategoryAdapter.ViewHolder viewHolder = null;

                // 2. If convertView is null, this is the first time we're visiting it.
                // If this is the first time we're coming to this cell, we'll inflate a layout.
                if(convertView == null) {

                    // If we're getting a new instance of the layout
                    convertView = inflater.inflate(R.layout.list_item_products, null);

                    // the new holder that we use to 'hold' our views
                    viewHolder = new FoodCategoryAdapter.ViewHolder();

                    // populate the holder by searching for those views in the new row
                    viewHolder.img = (ImageView) convertView.findViewById(R.id.img_category);
                    viewHolder.txt = (CustomTextView) convertView.findViewById(R.id.txt_category);

                    // set the cell's tag to viewHolder. We populated the viewHolder with references
                    // to the image views and text views from the row layout.  They can be accessed
                    // via the tag.
                    convertView.setTag(viewHolder);
                } else {
                    // Relies on every row built in this mode carrying its ViewHolder as tag.
                    viewHolder = (FoodCategoryAdapter.ViewHolder) convertView.getTag();
                }
                // 4. POPULATE THE CELL
                // TEXTVIEW
                viewHolder.txt.setText(imgTxt.get(position).getText());
                // IMAGE
                imageLoader.cancelDisplayTask(viewHolder.img);
                // clear the recycled image before loading the new one
                viewHolder.img.setImageDrawable(null);
                // This runs after the cancel and the clear, so a slower load started for the row's
                // previous position cannot land on it.
                imageLoader.displayImage(imgTxt.get(position).getImgUrl(), viewHolder.img, options);
                return convertView;
            case OPTION_SUBPRUDUCTS:
                rowView = inflater.inflate(R.layout.list_item_products, null);
                ImageView imageView = (ImageView) rowView.findViewById(R.id.img_category);
                // скрыть объект
                imageView.setVisibility(View.GONE);
                // скрыть фон объект
                ImageView dumnImageView = (ImageView) rowView.findViewById(R.id.dumn_img);
                // The image is GONE and takes no space, while its background is INVISIBLE and
                // still keeps its space in the layout.
                dumnImageView.setVisibility(View.INVISIBLE);
                // отобразить текст
                CustomTextView catTextView = (CustomTextView) rowView.findViewById(R.id.txt_category);
                catTextView.setText(imgTxt.get(position).getText());
                return rowView;

        }

        return null;
    }
    class ViewHolder {
        ImageView img;
        CustomTextView txt;
    }

}
