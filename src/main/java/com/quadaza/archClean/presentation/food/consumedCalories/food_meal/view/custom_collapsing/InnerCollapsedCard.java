/*
 * Builds a reusable card view by inflating a fixed layout into this FrameLayout and keeping
 * references to its image, title, subtitle, value, unit and description views. Every constructor
 * runs init, so the references are ready before any getter or setter is called. Callers either
 * reach the child views through the getters or fill them through setters that return the card for
 * chaining. Two setters style the extra description, and the one called last decides its color and
 * typeface.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.custom_collapsing;

import android.content.Context;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;
import com.obletix.text_font.CustomTypeface;

public class InnerCollapsedCard extends FrameLayout {
    /**
     * Tag values set in init on the title, subtitle, image and description layout, so code holding
     * the card can find those views by tag.
     */
    public static final String TITLE_NAME = "title";
    public static final String SUB_TITLE_NAME = "subTitle";
    public static final String VALUE_LAYOUT_NAME = "valueLayout";
    public static final String IMAGE_NAME = "image";

    private ImageView mImageView;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mValue;
    private TextView mUnit;
    private View mTitleLayout;
    private View mValueLayout;
    private View mDescriptionLayout;
    private TextView mExtraDescription;

    public InnerCollapsedCard(@NonNull Context context) {
        super(context);
        init();
    }

    public InnerCollapsedCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public InnerCollapsedCard(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public View getDescriptionLayout() {
        return mDescriptionLayout;
    }

    public TextView getExtraDescription() {
        return mExtraDescription;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    public TextView getSubTitle() {
        return mSubTitle;
    }

    public TextView getTitle() {
        return mTitle;
    }

    public View getTitleLayout() {
        return mTitleLayout;
    }

    public TextView getUnit() {
        return mUnit;
    }

    public TextView getValue() {
        return mValue;
    }

    public View getValueLayout() {
        return mValueLayout;
    }

    /**
     * Like the other setters, this returns the card so several calls can be chained.
     */
    public InnerCollapsedCard setImageID(int imageId) {
        mImageView.setImageResource(imageId);
        return this;
    }

    /**
     * Changes only the color and typeface of the description, not its text; setTextDescription
     * overwrites both, so call this after it to keep the food color.
     */
    public InnerCollapsedCard setTextColorExtraDescription() {
        mExtraDescription.setTextColor(getResources().getColor(R.color.food));
        mExtraDescription.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoRegular.ordinal()));
        return this;
    }

    /**
     * Each call resets the description to the gray color and light typeface, whatever style was
     * applied before.
     */
    public InnerCollapsedCard setTextDescription(String text) {
        mExtraDescription.setText(text);
        mExtraDescription.setTextColor(getResources().getColor(R.color.gray2));
        mExtraDescription.setTypeface(ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal()));
        return this;
    }

    public InnerCollapsedCard setTextToTitle(String title, String subTitle) {
        mTitle.setText(title);
        mSubTitle.setText(subTitle);
        return this;
    }

    public InnerCollapsedCard setTextValue(String value, String unit) {
        mValue.setText(value);
        mUnit.setText(unit);
        return this;
    }

    /**
     * Inflating with the card as root attaches the layout's views straight into this frame, and
     * the lookups below only work after that step.
     */
    void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(com.talsanor.onetracklife.R.layout.inner_collapsed_card_layout, this);
        mTitle = (TextView) findViewById(com.talsanor.onetracklife.R.id.collapsed_card_title);
        mSubTitle = (TextView) findViewById(com.talsanor.onetracklife.R.id.collapsed_card_sub_title);
        mValue = (TextView) findViewById(com.talsanor.onetracklife.R.id.collapsed_card_value);
        mUnit = (TextView) findViewById(com.talsanor.onetracklife.R.id.collapsed_card_unit);
        mExtraDescription = (TextView) findViewById(com.talsanor.onetracklife.R.id.collapsed_card_extra_description);
        mImageView = (ImageView) findViewById(com.talsanor.onetracklife.R.id.collapsed_card_thumbs);
        mDescriptionLayout = findViewById(com.talsanor.onetracklife.R.id.collapsed_card_description_layout);
        mTitleLayout = findViewById(com.talsanor.onetracklife.R.id.collapsed_card_title_layout);
        mValueLayout = findViewById(com.talsanor.onetracklife.R.id.collapsed_card_value_layout);
        // The description layout carries the VALUE_LAYOUT_NAME tag, and the value layout itself is
        // given no tag here.
        mTitle.setTag(TITLE_NAME);
        mSubTitle.setTag(SUB_TITLE_NAME);
        mImageView.setTag(IMAGE_NAME);
        mDescriptionLayout.setTag(VALUE_LAYOUT_NAME);
    }
}
