/*
 * Shows one card with a value text, two sub-labels, a description, an icon, an optional star and a
 * three-segment ring (MyTrackCircleExeciseWidget). Callers chain the fluent setters, which only
 * store fields, then pick a state with showValue or hideValue and call invalidateView or
 * invalidateViewWithAnimation to push everything to the child views. In the shown state the card
 * gets its elevation, the formatted value colored by its sign, a star decision and the three ring
 * values. In the hidden state it becomes flat, shows a formatted zero and empties the ring. Clicks
 * on the add button go to a listener that can be set at any time.
 */
package com.quadaza.archClean.presentation.myTrak.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.onboarding.R;

public class MyTrackCardViewWidgetCalories extends CardView implements IMyTrackCardViewWidgets{
    private static final String TAG = "MyTrackCardViewWidget";

    private View buttonAdd;
    //values to center item
    private TextView tvCurValue, tvSubCurValueTop, tvDescriptionBotton, tvSubCurValueBottom;
    // image
    private ImageView imageView,imageViewStar;
    //ProgressBars to widget
    private  MyTrackCircleExeciseWidget myTrackCircleWidgetCalories;


    //values
    private float curValue;
    private int curValuePercent;
    private String  subCurValueTop, subCurValueBottom, descriptionBotton;
    // value for progress
    private float value1,value2,value3;
    // images
    private int imageShow, imageHide;
    // listener
    private View.OnClickListener onClickListenerAdd;
    // formatter
    private FormatterCardViewWidger formatterCardViewWidger;

    // flags
    private int elevation = 0;
    /**
     * isShowValue starts false, so an invalidateView before showValue draws the hidden state. Of
     * the two star flags, showStarIfPercent100 takes precedence over showStarManual.
     */
    private boolean isAnimation = false, isShowCurValuePercent = true, isShowValue = false, showStarIfPercent100  = false
            , showStarManual = false ;

    //catd tag
    private String catdTag ;

    //context
    Context context;

    public MyTrackCardViewWidgetCalories(Context context) {
        super(context);
        init(context, null, 0);
    }

    public MyTrackCardViewWidgetCalories(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyTrackCardViewWidgetCalories(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    /**
     * Scales by densityDpi over the 160 dpi baseline, so 4 dp on a 320 dpi screen becomes 8 px.
     */
    public float convertDpToPixel(float dp) {
        return dp * (getContext().getResources().getDisplayMetrics().densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
    }

    public String getCatdTag() {
        return catdTag;
    }

    public void setCatdTag(String catdTag) {
        this.catdTag = catdTag;
    }

    public float getCurValue() {
        return curValue;
    }

    /**
     * Only stores the value; nothing on screen changes until invalidateView runs.
     */
    public MyTrackCardViewWidgetCalories setCurValue(float curValue) {
        this.curValue = curValue;
        return this;
    }

    public void hideStar() {
        imageViewStar.setVisibility(View.GONE);
    }

    @Override
    public void hideValue() {
        isShowValue = false;
    }

    /**
     * Reads every stored field, so call it after the setters and after showValue or hideValue. The
     * two sub-label texts and the description text are set before the branch, so they are applied
     * in both states.
     */
    public void invalidateView() {
        //1 . invalidate assets
        tvSubCurValueTop.setText(subCurValueTop);
        tvSubCurValueBottom.setText(subCurValueBottom);
        tvDescriptionBotton.setText(descriptionBotton);


        // elevation comes from the styled attribute read in initLayoutAttrs. It is converted here
        // and applied through setElevation on Lollipop and later, or through setCardElevation
        // before that.
        if (isShowValue) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                setElevation(convertDpToPixel(elevation));
            else
                setCardElevation(((int) convertDpToPixel(elevation)));


            tvSubCurValueTop.setVisibility(View.VISIBLE);
            tvDescriptionBotton.setVisibility(View.VISIBLE);
            tvSubCurValueTop.setVisibility(View.VISIBLE);

            //set assets
            imageView.setImageResource(imageShow);

            //set data
            if (formatterCardViewWidger != null) {
                // The formatter is optional; without one a float such as 1200f shows as "1200.0".
                tvCurValue.setText(formatterCardViewWidger.formatString(curValue));
            } else {
                tvCurValue.setText(String.valueOf(curValue));
            }
            // A negative value turns the value and both sub-labels the food color, for example
            // -50. Zero and positive values use gray5.
            if(curValue < 0) {
                tvCurValue.setTextColor(getResources().getColor(R.color.food));
                tvSubCurValueTop.setTextColor(getResources().getColor(R.color.food));
                tvSubCurValueBottom.setTextColor(getResources().getColor(R.color.food));
            }
            else {
                tvCurValue.setTextColor(getResources().getColor(R.color.gray5));
                tvSubCurValueTop.setTextColor(getResources().getColor(R.color.gray5));
                tvSubCurValueBottom.setTextColor(getResources().getColor(R.color.gray5));
            }


            // With showStarIfPercent100 set, only curValuePercent decides: 100 or more shows the
            // star and 99 hides it, even if showStarManual is also true.
            if(showStarIfPercent100){
                if (curValuePercent >= 100) showStar();
                else hideStar();
            }else if(showStarManual){
                showStar();
            }
            else {
                hideStar();
            }


            // Each ring setter rebuilds its paths at once. start then either animates the sweep
            // from nothing to the full circle or draws it full immediately, depending on
            // isAnimation.
            myTrackCircleWidgetCalories.setValue1(value1);
            myTrackCircleWidgetCalories.setValue2(value2);
            myTrackCircleWidgetCalories.setValue3(value3);
            myTrackCircleWidgetCalories.start(isAnimation);

        } else {
            // In the hidden state the card is flat, the value shows as a formatted zero, and the
            // ring gets all-zero values with a full sweep and no animation. Because the ring draws
            // arcs only for positive values, just its background circle remains.
            setCardElevation(0);

            imageView.setImageResource(imageHide);
            if (formatterCardViewWidger != null) {
                tvCurValue.setText(formatterCardViewWidger.formatString(0));
            } else {
                tvCurValue.setText(String.valueOf(0));
            }


            tvSubCurValueTop.setVisibility(View.GONE);
            tvDescriptionBotton.setVisibility(View.GONE);
            myTrackCircleWidgetCalories.setValue1(0);
            myTrackCircleWidgetCalories.setValue2(0);
            myTrackCircleWidgetCalories.setValue3(0);
            myTrackCircleWidgetCalories.start(false);
        }
    }

    /**
     * Forces isAnimation on for a single refresh and then restores it. Restoring it right after
     * does not stop the ring, because the ring's animator has already been started and runs on its
     * own.
     */
    public void invalidateViewWithAnimation() {
        if (isAnimation) {
            invalidateView();
        } else {
            isAnimation = true;
            invalidateView();
            isAnimation = false;
        }
    }

    public MyTrackCardViewWidgetCalories isShowCurValuePercent(boolean showCurValuePercent) {
        isShowCurValuePercent = showCurValuePercent;
        return this;
    }

    public MyTrackCardViewWidgetCalories setAnimation(boolean animation) {
        this.isAnimation = animation;
        return this;
    }

    public MyTrackCardViewWidgetCalories setCurValuePercent(int curValuePercent) {
        this.curValuePercent = curValuePercent;
        return this;
    }

    public MyTrackCardViewWidgetCalories setDescriptionBottom(String descriptionBottom) {
        descriptionBotton = descriptionBottom;
        return this;
    }

    public MyTrackCardViewWidgetCalories setFormatterCardViewWidger(FormatterCardViewWidger formatterCardViewWidger) {
        this.formatterCardViewWidger = formatterCardViewWidger;
        return this;
    }

    public MyTrackCardViewWidgetCalories setImageHide(int imageHide) {
        this.imageHide = imageHide;
        return this;
    }

    public MyTrackCardViewWidgetCalories setImageShow(int imageShow) {
        this.imageShow = imageShow;
        return this;
    }

    public MyTrackCardViewWidgetCalories setOnClickListenerAdd(View.OnClickListener onClickListenerAdd) {
        this.onClickListenerAdd = onClickListenerAdd;
        return this;
    }

    public MyTrackCardViewWidgetCalories setProgressValue1(float progressValue1){
        this.value1 = progressValue1;
        return this;
    }

    public MyTrackCardViewWidgetCalories setProgressValue2(float progressValue2){
        this.value2 = progressValue2;
        return this;
    }

    public MyTrackCardViewWidgetCalories setProgressValue3(float progressValue3){
        this.value3 = progressValue3;
        return this;
    }

    public MyTrackCardViewWidgetCalories setSubCurValueBottom(String subCurValueBottom) {
        this.subCurValueBottom = subCurValueBottom;
        return this;
    }

    public MyTrackCardViewWidgetCalories setSubCurValueTop(String subCurValueTop) {
        this.subCurValueTop = subCurValueTop;
        return this;
    }

    public void showStar() {
        imageViewStar.setVisibility(View.VISIBLE);
    }

    public void showValue() {
        isShowValue = true;
    }


    // step 1 - init
    private void init(Context context, AttributeSet attrs, int defStyle) {

        // Runs from every constructor, so the child views exist before any setter or
        // invalidateView call can touch them.
        this.context = context;
        //inflate views
        initView(context);

        //set params for custom layout
        initLayoutAttrs(attrs, defStyle);
    }

    /**
     * The attribute read as a layout dimension replaces the default elevation of 0 only when it is
     * present in the XML or style.
     */
    private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, com.talsanor.onetracklife.R.styleable.MyTrackCardViewWidget, defStyle, 0);


        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        elevation = typedArray.getLayoutDimension(4, elevation);

    }

    @SuppressWarnings("ConstantConditions")
    private void initView(Context context) {

        //inflate layout
        addView(LayoutInflater.from(context).inflate(com.talsanor.onetracklife.R.layout.view_my_track_frame_for_card_calories, null));


        //find views
        tvCurValue = findViewById(com.talsanor.onetracklife.R.id.tvcurValue);

        buttonAdd = findViewById(com.talsanor.onetracklife.R.id.view_my_track_frame_for_card_calories_button);
        // The lambda looks up onClickListenerAdd when the click happens, so the listener can be
        // attached after construction. While it is null, clicks do nothing.
        buttonAdd.setOnClickListener(view -> {
            if(onClickListenerAdd != null) onClickListenerAdd.onClick(view);
        });

        tvSubCurValueTop = findViewById(com.talsanor.onetracklife.R.id.tvsubCurValueTop);
        tvDescriptionBotton = findViewById(com.talsanor.onetracklife.R.id.tvDescriptionBotton);
        tvSubCurValueBottom = findViewById(com.talsanor.onetracklife.R.id.tvsubCurValueBottom);

        imageView = findViewById(com.valsarex.mainfeatures.R.id.imageView);

        myTrackCircleWidgetCalories = findViewById(com.talsanor.onetracklife.R.id.myTrackCircleWidgetCalories);

        imageViewStar = findViewById(com.talsanor.onetracklife.R.id.view_my_track_frame_for_card_image_ic_star);

    }


    /*
    public interfaces
     */
    public interface FormatterCardViewWidger {
        /**
         * Receives the raw curValue in the shown state and 0 in the hidden state, and returns the
         * text for tvCurValue.
         */
        String formatString(float value);
    }
}
