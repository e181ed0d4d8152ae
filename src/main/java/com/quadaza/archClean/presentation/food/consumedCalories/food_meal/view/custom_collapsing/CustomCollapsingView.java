/*
 * Builds the header card in code: the toolbar on top, then a row with a square image and a column
 * of four texts. The setters return this for chaining and only store values. applyChanges copies
 * them into the views, so nothing visible changes until it runs. setFlagSubTitle is the exception
 * and updates visibility at once. The workout header card extends this class and adds a note below
 * the row.
 */
package com.quadaza.archClean.presentation.food.consumedCalories.food_meal.view.custom_collapsing;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Header card of a food screen: the toolbar, then an image with the title, subtitle, value with
 * its unit and an extra description. The setters only store the texts; applyChanges shows them.
 */
public class CustomCollapsingView extends LinearLayout {
    private final Toolbar toolbar;
    private final ImageView imageView;
    private final TextView titleView, subtitleView, valueView, extraDescriptionView;
    /**
     * Empty defaults mean applyChanges before any setter shows blank texts, and the value line
     * shows a single space.
     */
    private String textTitle = "", textSubtitle = "", textValue = "", textUnit = "", textExtraDescription = "";
    /**
     * 0 means no image chosen; applyChanges then leaves the image view as it is.
     */
    private int imageID;
    private boolean textColorAlert;
    /**
     * The subtitle is shown unless it is turned off.
     */
    private boolean flagSubTitle = true;

    public CustomCollapsingView(Context context) {
        this(context, null);
    }

    public CustomCollapsingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        toolbar = new Toolbar(context);
        addView(toolbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // 16 dp in pixels for the screen. It serves as the row padding and, tripled, as the image
        // size.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        row.setPadding(padding, 0, padding, padding);
        imageView = new ImageView(context);
        // A square of three times the padding, 48 dp, for example 96 px at density 2.0.
        row.addView(imageView, new LayoutParams(padding * 3, padding * 3));
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Left padding only, to keep the text column away from the image.
        texts.setPadding(padding, 0, 0, 0);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        subtitleView = new TextView(context);
        valueView = new TextView(context);
        valueView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        extraDescriptionView = new TextView(context);
        texts.addView(titleView);
        texts.addView(subtitleView);
        texts.addView(valueView);
        texts.addView(extraDescriptionView);
        // Width 0 with weight 1 makes the column fill whatever width the image leaves.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    public CustomCollapsingView setTextTitle(String textTitle) {
        this.textTitle = textTitle;
        return this;
    }

    public CustomCollapsingView setTextSubtitle(String textSubtitle) {
        this.textSubtitle = textSubtitle;
        return this;
    }

    public CustomCollapsingView setTextValue(String textValue) {
        this.textValue = textValue;
        return this;
    }

    public CustomCollapsingView setTextUnit(String textUnit) {
        this.textUnit = textUnit;
        return this;
    }

    public CustomCollapsingView setTextExtraDescription(String textExtraDescription) {
        this.textExtraDescription = textExtraDescription;
        return this;
    }

    public CustomCollapsingView setImageID(int imageID) {
        this.imageID = imageID;
        return this;
    }

    /**
     * True shows the extra description in red, e.g. when more was eaten than recommended.
     */
    public CustomCollapsingView setTextColor(boolean alert) {
        this.textColorAlert = alert;
        return this;
    }

    /**
     * False hides the subtitle line.
     */
    public void setFlagSubTitle(boolean flagSubTitle) {
        // Also stored, so a later applyChanges keeps the same visibility instead of resetting it.
        this.flagSubTitle = flagSubTitle;
        subtitleView.setVisibility(flagSubTitle ? View.VISIBLE : View.GONE);
    }

    public void applyChanges() {
        titleView.setText(textTitle);
        subtitleView.setText(textSubtitle);
        subtitleView.setVisibility(flagSubTitle ? View.VISIBLE : View.GONE);
        // Value and unit are joined with a space: "350" and "kcal" give "350 kcal".
        valueView.setText(textValue + " " + textUnit);
        extraDescriptionView.setText(textExtraDescription);
        // In the non-alert case the text takes the title's current color, so switching the alert
        // back to false removes the red.
        extraDescriptionView.setTextColor(textColorAlert ? Color.RED : titleView.getCurrentTextColor());
        // Only a non-zero id is applied, so a zero id keeps whatever image was shown before.
        if (imageID != 0) {
            imageView.setImageResource(imageID);
        }
    }
}
