/*
 * Lays out a CircleView followed by a CustomTextView in a LinearLayout and forwards circle
 * colours, the above-circle flag, text, text colour, size and typeface to those two children.
 * init() builds both children with defaults, then initAttribute() applies XML values through the
 * public setters, so the children must exist before any attribute is read. The circle is sized
 * through LayoutParams whose width and height are twice the radius, centred vertically, with a
 * right margin that forms the gap before the text. Circle colour getters read straight from the
 * CircleView, while radius, margin and text colour are cached here.
 */
package com.obletix.customviewforfood;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spanned;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.quadaza.customtextinstruments.CustomTextView;
import com.quadaza.customtextinstruments.Helper;
import com.quadaza.obletix.R;

public class CustomTextViewWithCircle extends LinearLayout {

    private CustomTextView customTextView;
    private CircleView circleView;

    /**
     * Kept so setCircleViewMarginLeft can change the margin on the params the circle currently
     * uses.
     */
    private LayoutParams layoutParamsCircle;

    /**
     * Starts as 4 and is replaced in init() by the result of Utils.convertDpToPixel(4, context);
     * setCircleRadius later stores its argument unchanged.
     */
    private int circleRadius = 4;
    /**
     * Field initialisers run after the LinearLayout constructor, so getContext() is already
     * available here.
     */
    private int circleViewMargin = (int)Utils.convertDpToPixel(0,getContext());
    private int textColor = Color.BLACK;

    public CustomTextViewWithCircle(Context context) {
        super(context);

        init();
    }

    public CustomTextViewWithCircle(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
        initAttribute(context, attrs);
    }

    public CustomTextViewWithCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
        initAttribute(context, attrs);
    }

    public int getAboveCircleColor() {
        return circleView.getAboveCircleColor();
    }

    public void setAboveCircleColor(int color) {
        circleView.setAboveCircleColor(color);
    }

    public int getCircleRadius() {
        return circleRadius;
    }

    public void setCircleRadius(int circleRadius) {
        // Negative values are ignored. A radius of 6 gives a 12x12 circle view.
        if(circleRadius>=0) {
            this.circleRadius = circleRadius;
            layoutParamsCircle = new LayoutParams(this.circleRadius*2,this.circleRadius*2);
            layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;

            circleView.setLayoutParams(layoutParamsCircle);
        }
    }

    public int getCircleViewMarginLeft() {
        return circleViewMargin;
    }

    public void setCircleViewMarginLeft(int circleViewMarginLeft) {
        // Negative margins are ignored; the value goes into rightMargin, the space between circle
        // and text.
        if(circleViewMarginLeft>=0) {
            this.circleViewMargin = circleViewMarginLeft;
            layoutParamsCircle.rightMargin = this.circleViewMargin;
            layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;
            circleView.setLayoutParams(layoutParamsCircle);
        }
    }

    public String getText() {
        // Returns the child's current text through toString(), so any span styling is not part of
        // the result.
        return customTextView.getText().toString();
    }

    public void setText(Spanned spanned) {
        customTextView.setText(spanned);
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        customTextView.setTextColor(textColor);
    }

    public int getUnderCircleColor() {
        return circleView.getUnderCircleColor();
    }

    public void setUnderCircleColor(int color) {
        circleView.setUnderCircleColor(color);
    }

    public boolean isAboveCircleEnabled() {
        return circleView.isAboveCircleEnabled();
    }

    public void setAboveCircleEnabled(boolean aboveCircleEnabled) {
        circleView.setAboveCircleEnabled(aboveCircleEnabled);
    }
    public void setText(String text) {
        customTextView.setText(text);
    }

    public void setTextSize(int textSize) {
        // The size is taken as raw pixels, matching the pixel value initAttribute reads with
        // getDimensionPixelSize.
        customTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    private void init() {
        circleView = new CircleView(getContext());
        circleRadius = (int)Utils.convertDpToPixel(circleRadius, getContext());
        // The circle view is square with a side of twice the converted radius, so CircleView's
        // onSizeChanged draws its under circle at exactly that radius.
        layoutParamsCircle = new LayoutParams(circleRadius*2,circleRadius*2);
        layoutParamsCircle.gravity = Gravity.CENTER_VERTICAL;
        layoutParamsCircle.rightMargin = circleViewMargin;
        circleView.setLayoutParams(layoutParamsCircle);

        customTextView = new CustomTextView(getContext());
        // Goes through the setter so the cached field and the child's colour agree.
        setTextColor(textColor);

        // Adding order sets the position: circle first, text after it.
        addView(circleView);
        addView(customTextView);
    }

    private void initAttribute(Context context, AttributeSet attributeSet) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(
                attributeSet,
                R.styleable.CustomTextViewWithCircle,
                0, 0);

        try {
            // Each value is pushed through the public setter so the children are updated, which is
            // why init() must run first.
            int underCircleColor = typedArray.getInteger(R.styleable.CustomTextViewWithCircle_underCircleColor_custom, Color.RED);
            setUnderCircleColor(underCircleColor);

            int aboveCircleColor = typedArray.getInteger(R.styleable.CustomTextViewWithCircle_aboveCircleColor_custom, Color.BLUE);
            setAboveCircleColor(aboveCircleColor);

            boolean aboveCircleEnabled = typedArray.getBoolean(R.styleable.CustomTextViewWithCircle_aboveCircleEnabled_custom, false);
            setAboveCircleEnabled(aboveCircleEnabled);

            // Read in pixels; the default 4 here is already pixels and is not converted.
            int circleRadius = typedArray.getDimensionPixelSize(R.styleable.CustomTextViewWithCircle_circle_radius, 4);
            // Applied before the margin because setCircleRadius builds new LayoutParams; the
            // margin call then sets rightMargin on those.
            setCircleRadius(circleRadius);

            int circle_padding_left = typedArray.getDimensionPixelSize(R.styleable.CustomTextViewWithCircle_circle_padding_left, 0);
            setCircleViewMarginLeft(circle_padding_left);

            // -1 when the attribute is absent, which setTypefaceIndex treats as no custom font.
            int typefaceIndex = typedArray.getInteger(R.styleable.CustomTextViewWithCircle_customTextFont_names, -1);
            setTypefaceIndex(typefaceIndex);

            String text = typedArray.getString(R.styleable.CustomTextViewWithCircle_text);
            setText(text);

            int textColor = typedArray.getInteger(R.styleable.CustomTextViewWithCircle_text_color, Color.BLACK);
            setTextColor(textColor);

            // The default is 12 pixels, since setTextSize uses pixel units.
            int textSize = typedArray.getDimensionPixelSize(R.styleable.CustomTextViewWithCircle_custom_text_size, 12);
            setTextSize(textSize);
        } finally {
            typedArray.recycle();
        }
    }

    private void setTypefaceIndex(int typefaceIndex) {
        if(typefaceIndex>-1) {
            // Fonts are loaded before the lookup by index.
            Helper.initFonts(getContext());
            Typeface typeface = null;
            try {
                typeface = Helper.getTypefaceByIndex(typefaceIndex);
                customTextView.setTypeface(typeface);
            }catch (Exception e){
                // keep the default typeface
            }
        }
    }
}
