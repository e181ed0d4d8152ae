/*
 * Shows a smaller card with a title, an integer value, a value description and an icon, using the
 * same store-then-refresh flow. The fluent setters only save fields, showValue and hideValue pick
 * the state, and invalidateView applies everything. The shown state raises the card, can tint all
 * three texts with one color and uses the show image. The hidden state flattens the card, shows a
 * formatted zero, grays the value and description, and uses the hide image.
 */
package com.quadaza.archClean.presentation.myTrak.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.example.onboarding.R;
import com.quadaza.ui.view.TextView.CustomTextView;

public class MyTrackCardViewWidgetSmall extends CardView implements IMyTrackCardViewWidgets {

    // text colors
    private int color = 0, colorEnd = 0;
    //values for widget
    private CustomTextView tvTitle,  tvValue, tvValueDescription;
    //values
    private int value;
    private String title,valueDescription;
    // image
    private ImageView imageView;
    // flag
    private int elevation = 4;
    /**
     * Starts false, so the first invalidateView without showValue renders the hidden state.
     */
    private boolean isShowValue = false;

    // images
    private int imageShow, imageHide;
    // formatter
    FormatterCardViewWidger formatterCardViewWidger;

    //catd tag
    String catdTag ;

    //context
    Context context;

    public MyTrackCardViewWidgetSmall(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyTrackCardViewWidgetSmall(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyTrackCardViewWidgetSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Uses the context field, which init assigns before anything else runs; 2 dp at 480 dpi gives
     * 6 px.
     */
    public float convertDpToPixel(float dp) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public String getCatdTag() {
        return catdTag;
    }

    public void setCatdTag(String catdTag) {
        this.catdTag = catdTag;
    }



    @Override
    public void hideValue() {
        isShowValue = false;
    }

    /**
     * Title and description text are applied in both branches. Only the value text, the colors,
     * the elevation and the image differ between states.
     */
    public void invalidateView() {
        //1 . invalidate assets

        if (isShowValue) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                setElevation(convertDpToPixel(elevation));
            else
                setCardElevation(convertDpToPixel(elevation));

            //set color
            if(color != 0){
                // A color of 0 means no override, so the texts keep their current color. For
                // example, after a hidden refresh the value and description stay gray2 when shown
                // again.
                tvValue.setTextColor(color);
                tvTitle.setTextColor(color);
                tvValueDescription.setTextColor(color);
            }
            //set data
            if (formatterCardViewWidger != null) {
                // The formatter takes the int value; without one, 42 shows as "42".
                tvValue.setText(formatterCardViewWidger.formatString(value));
            } else {
                tvValue.setText(String.valueOf(value));
            }
            tvTitle.setText(title);
            tvValueDescription.setText(valueDescription);


            //set assets
            imageView.setImageResource(imageShow);

        } else {
            // The title color is not touched in this branch. Only the value and description are
            // grayed.
            setCardElevation(0);

            tvTitle.setText(title);
            if (formatterCardViewWidger != null) {
                tvValue.setText(formatterCardViewWidger.formatString(0));
            } else {
                tvValue.setText(String.valueOf(0));
            }

            tvValue.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));
            tvValueDescription.setTextColor(ContextCompat.getColor(getContext(), R.color.gray2));

            tvValueDescription.setText(valueDescription);
            imageView.setImageResource(imageHide);
        }
    }


    public MyTrackCardViewWidgetSmall setColor(int color) {
        this.color = color;
        return this;
    }

    public MyTrackCardViewWidgetSmall setFormatterCardViewWidger(FormatterCardViewWidger formatterCardViewWidger) {
        this.formatterCardViewWidger = formatterCardViewWidger;
        return this;
    }

    public MyTrackCardViewWidgetSmall setImageHide(int imageHide) {
        this.imageHide = imageHide;
        return this;
    }

    public MyTrackCardViewWidgetSmall setImageShow(int imageShow) {
        this.imageShow = imageShow;
        return this;
    }


    public MyTrackCardViewWidgetSmall setTitle(String title) {
        this.title = title;
        return this;
    }


    public MyTrackCardViewWidgetSmall setValue(int value) {
        this.value = value;
        return this;
    }

    public MyTrackCardViewWidgetSmall setValueDescription(String valueDescription) {
        this.valueDescription = valueDescription;
        return this;
    }



    public void showValue() {
        isShowValue = true;
    }



    // step 1 - init
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.context = context;
        //inflate views
        initView();


        //set params for custom layout
        initLayoutAttrs(attrs, defStyle);
    }

    private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, com.talsanor.onetracklife.R.styleable.MyTrackCardViewWidget, defStyle, 0);


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // The default of 4 stays when the attribute is absent.
        elevation = typedArray.getLayoutDimension(4, elevation);
    }


    @SuppressWarnings("ConstantConditions")
    private void initView() {

        //inflate layout
        addView(LayoutInflater.from(getContext()).inflate(com.talsanor.onetracklife.R.layout.view_my_track_frame_for_card_small, null));


        //find views

        tvValueDescription = findViewById(com.talsanor.onetracklife.R.id.valueDescription);
        tvValue = findViewById(com.talsanor.onetracklife.R.id.value);
        imageView = findViewById(com.valsarex.mainfeatures.R.id.imageView);
        tvTitle = findViewById(com.vk.api.sdk.R.id.title);

    }


    /*
    public interfaces
     */
    public interface FormatterCardViewWidger {
        /**
         * Called with the stored int in the shown state and with 0 in the hidden state.
         */
        String formatString(int value);
    }
}
