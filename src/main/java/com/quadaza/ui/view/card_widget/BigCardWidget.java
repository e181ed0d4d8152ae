/*
 * Shows a large card with a burned value and an eating value in one of three display states: a
 * component with left and right texts, a pair of circle diagrams with percent labels, or a grayed
 * variant. setBurnedCalVal and setEatingCalVal round, format and pass their values to the
 * component; the burned value also rebuilds the label of the left circle. setGoalAndCurrVal fills
 * the left circle's sector and its two percent texts. Clicks on the two bottom containers go to an
 * optional BigCardWidgetEvents listener. initComponent, called by each constructor, sets every
 * view field once, and setBigCardWidgetState uses those fields without null checks.
 */
package com.quadaza.ui.view.card_widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaza.food.models.FoodCircleDiagramDataModel;
import com.quadaza.food.ui.adapters.FoodCircleAdapter;
import com.obletix.circlediagramlibrary.FoodCircleComponent;
import com.obletix.circlediagramlibrary.Sector;
import com.obletix.circlediagramlibrary.SectorWithOutPercentLimit;
import com.obletix.circlediagramlibrary.big_card.BigCardComponent;
import com.talsanor.onetracklife.R;

import java.text.NumberFormat;
import java.util.ArrayList;

public class BigCardWidget extends FrameLayout {
    /**
     * Selects which views setBigCardWidgetState shows. SPORT_STATE is the default and is handled
     * by the switch's default branch.
     */
    public enum BigCardWidgetState {
        SPORT_STATE,
        LIFE_STATE, TONOMETER_STATE
    }
    private CardView cardView;
    /**
     * Optional receiver for clicks on the bottom containers. While it is null, those clicks do
     * nothing.
     */
    BigCardWidgetEvents bigCardWidgetEvents = null;

    private BigCardComponent bigCardComponent = null;
    private BigCardWidgetState bigCardWidgetState = BigCardWidgetState.SPORT_STATE;


    /**
     * Both values are kept so that each setter can pass the current pair to
     * bigCardComponent.setValues.
     */
    private double burnedCalVal = 0.0;
    private View circles_layout = null;
    private double eatingCalVal = 0.0;


    private FoodCircleComponent foodCircleComponent_left = null;
    private FoodCircleComponent foodCircleComponent_right = null;
    private FoodCircleAdapter foodCircleAdapter;

    /**
     * Created as a field initializer, so it already exists when initComponent registers it from
     * the constructor. It dispatches by view id to the two event methods.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.bottom_line_container_left:
                    if (bigCardWidgetEvents != null) {
                        bigCardWidgetEvents.openBurnCalContent();
                    }
                    break;
                case R.id.bottom_line_container_right:
                    if (bigCardWidgetEvents != null) {
                        bigCardWidgetEvents.openMyFood();
                    }
                    break;
            }
        }
    };

    private View left_icon_container = null;
    private View right_icon_container = null;
    private ImageView title_image_view_right = null;
    private ImageView title_image_view_left = null;
    private TextView curTv_left = null;
    private TextView maxTv_left = null;

    public BigCardWidget(Context context) {
        super(context);
        initComponent(context, null);
    }

    public BigCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context, attrs);
    }

    public BigCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    @TargetApi(21)
    public BigCardWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    public BigCardWidgetState getBigCardWidgetState() {
        return bigCardWidgetState;
    }

    /**
     * Each branch sets the visibility of the circles, the component and both percent labels, so a
     * new state fully replaces the previous one. LIFE_STATE makes the component INVISIBLE, so it
     * keeps its layout space; TONOMETER_STATE makes the circles GONE.
     */
    public void setBigCardWidgetState(BigCardWidgetState bigCardWidgetState) {
        this.bigCardWidgetState = bigCardWidgetState;
        switch (this.bigCardWidgetState) {
            case LIFE_STATE:
                this.circles_layout.setVisibility(View.VISIBLE);
                this.bigCardComponent.setVisibility(View.INVISIBLE);
                this.curTv_left.setVisibility(View.VISIBLE);
                this.maxTv_left.setVisibility(View.VISIBLE);
                title_image_view_right.setImageResource(R.drawable.ic_food_disable);
                break;
            case TONOMETER_STATE:
                this.circles_layout.setVisibility(View.GONE);
                this.bigCardComponent.setVisibility(View.VISIBLE);

                // TONOMETER_STATE draws the component in the gray2 color, swaps both title icons
                // to their disabled images and removes the card elevation.
                int color = getResources().getColor(R.color.gray2);
                this.bigCardComponent.setTextColor(color);
                this.curTv_left.setVisibility(View.GONE);
                this.maxTv_left.setVisibility(View.GONE);
                title_image_view_right.setImageResource(R.drawable.ic_food_disable);
                title_image_view_left.setImageResource(R.drawable.ic_burn_disable);
                this.cardView.setCardElevation(0);


                break;
            // In SPORT_STATE the component is shown and the right icon gets its active image. The
            // left icon is not touched here, so a disabled image set by TONOMETER_STATE stays.
            default:
                this.circles_layout.setVisibility(View.INVISIBLE);
                this.bigCardComponent.setVisibility(View.VISIBLE);
                this.curTv_left.setVisibility(View.INVISIBLE);
                this.maxTv_left.setVisibility(View.INVISIBLE);
                title_image_view_right.setImageResource(R.drawable.ic_food);
                break;
        }


    }

    public double getBurnedCalVal() {
        return burnedCalVal;
    }

    /**
     * Rounds to a whole number and formats it with the default locale's NumberFormat. For example,
     * 1234.6 becomes 1235 and, in an English locale, "1,235". The same string becomes the
     * component's left text and the label of the left circle.
     */
    public void setBurnedCalVal(double burnedCalVal) {
        this.burnedCalVal = burnedCalVal;

        String value = NumberFormat.getInstance().format(Math.round(burnedCalVal));
        this.setLeftText(value, "ккал");

        if (this.bigCardComponent != null) {
            this.bigCardComponent.setValues(this.burnedCalVal, this.eatingCalVal);
        }

        // A new one-element adapter is created and set on the left circle on every call.
        FoodCircleDiagramDataModel[] foodCircleDiagramDataModels = new FoodCircleDiagramDataModel[1];
        foodCircleDiagramDataModels[0] = new FoodCircleDiagramDataModel(value, "ккал");
        foodCircleComponent_left.setBaseAdapter(new FoodCircleAdapter(this.getContext(), foodCircleDiagramDataModels));
    }

    public double getEatingCalVal() {
        return eatingCalVal;
    }

    /**
     * Formats the value the same way as setBurnedCalVal, but only updates the component's text and
     * values. The right circle keeps the fixed "0" adapter from initComponent.
     */
    public void setEatingCalVal(double eatingCalVal) {
        this.eatingCalVal = eatingCalVal;

        this.setRightText(NumberFormat.getInstance().format(Math.round(this.eatingCalVal)), "ккал");

        if (this.bigCardComponent != null) {
            this.bigCardComponent.setValues(this.burnedCalVal, this.eatingCalVal);
        }
    }

    /**
     * Sets the duration on the component and the left circle only; no duration is set on the right
     * circle here.
     */
    public void setAnimationDuration(long duration) {
        if (this.bigCardComponent != null) {
            this.bigCardComponent.setAnimationDuration(duration);
        }
        if (this.foodCircleComponent_left != null) {
            this.foodCircleComponent_left.setDiagramAnimationDuration(duration);
        }
    }

    public void setBigCardWidgetEvents(BigCardWidgetEvents bigCardWidgetEvents) {
        this.bigCardWidgetEvents = bigCardWidgetEvents;
    }

    /**
     * Disabling forces TONOMETER_STATE before the flag is passed to View. Enabling leaves the
     * current state unchanged.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            this.setBigCardWidgetState(BigCardWidgetState.TONOMETER_STATE);
        }
        super.setEnabled(enabled);
    }

    /**
     * The sector fraction is the absolute value of currVal/goalVal. The labels round by adding 0.5
     * and then truncating. For example, goal 2000 and current 493 give 24.65, a sector of 0.2465,
     * "25%" and "2000".
     */
    public void setGoalAndCurrVal(double goalVal, double currVal) {
        float percentVal = (float) (currVal / goalVal * 100);
        percentVal = Math.abs(percentVal);
        // No clamping happens here, so a current value above the goal gives a fraction above 1.
        SectorWithOutPercentLimit sector = new SectorWithOutPercentLimit(Color.parseColor("#f6b321"), percentVal / 100);
        foodCircleComponent_left.setSectorWithOutPercentLimit(sector);
        curTv_left.setText((int) (percentVal + 0.5) + "%");
        maxTv_left.setText("" + (int) (goalVal + 0.5));
    }

    /**
     * Starts the component and left-circle animations together; their durations come from
     * setAnimationDuration.
     */
    public void startAnimation() {
        if (this.bigCardComponent != null) {
            this.bigCardComponent.startAnimation();
        }
        if (this.foodCircleComponent_left != null) {
            this.foodCircleComponent_left.startDiagramAnimation();
        }
    }

    /**
     * Inflates the layout with this frame as root, passes the same XML attributes to the
     * component, wires the two click containers and gives both circles data before any setter
     * runs.
     */
    private void initComponent(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myBigCardWidgetView = layoutInflater.inflate(R.layout.big_card_widget_layout, this);
        cardView = myBigCardWidgetView.findViewById(R.id.card_view);
        this.bigCardComponent = (BigCardComponent) myBigCardWidgetView.findViewById(R.id.big_card_component);
        this.bigCardComponent.initXmlParams(context, attrs);
        left_icon_container = myBigCardWidgetView.findViewById(R.id.bottom_line_container_left);
        right_icon_container = myBigCardWidgetView.findViewById(R.id.bottom_line_container_right);
        left_icon_container.setOnClickListener(onClickListener);
        right_icon_container.setOnClickListener(onClickListener);
        this.circles_layout = myBigCardWidgetView.findViewById(R.id.circles_layout);
        // The circles and the percent labels start hidden, matching the look of the default
        // SPORT_STATE.
        this.circles_layout.setVisibility(View.INVISIBLE);
        title_image_view_right = (ImageView) myBigCardWidgetView.findViewById(R.id.title_image_view_right);
        title_image_view_left = (ImageView) myBigCardWidgetView.findViewById(R.id.title_image_view_left);
        foodCircleComponent_left = (FoodCircleComponent) myBigCardWidgetView.findViewById(R.id.foodCircleComponent_left);
        foodCircleComponent_right = (FoodCircleComponent) myBigCardWidgetView.findViewById(R.id.foodCircleComponent_right);
        // The right circle gets a fixed "0" label and a single sector with color 0 and value 0. No
        // other method in this class changes it.
        FoodCircleDiagramDataModel[] model = new FoodCircleDiagramDataModel[1];
        model[0] = new FoodCircleDiagramDataModel("0", "ккал");
        foodCircleAdapter = new FoodCircleAdapter(getContext(), model);
        foodCircleComponent_right.setBaseAdapter(foodCircleAdapter);

        ArrayList<Sector> list = new ArrayList<Sector>() {{
            add(new Sector(0, 0));
        }};

        foodCircleComponent_right.setSectors(list);


        // The left circle starts with one empty sector in the accent color. setGoalAndCurrVal
        // later fills it through setSectorWithOutPercentLimit.
        ArrayList<Sector> list2 = new ArrayList<Sector>() {{
            add(new Sector(Color.parseColor("#f6b321"), 0));
        }};

        foodCircleComponent_left.setSectors(list2);

        curTv_left = (TextView) myBigCardWidgetView.findViewById(R.id.curTv_left);
        maxTv_left = (TextView) myBigCardWidgetView.findViewById(R.id.maxTv_left);

        curTv_left.setVisibility(View.INVISIBLE);
        maxTv_left.setVisibility(View.INVISIBLE);
    }


    /**
     * Passes the texts to the component's left or right text slot, skipping the call if the
     * component is missing.
     */
    private void setLeftText(String topText, String bottomText) {
        if (this.bigCardComponent != null) {
            this.bigCardComponent.setLeftText(topText, bottomText);

        }
    }

    private void setRightText(String topText, String bottomText) {
        if (this.bigCardComponent != null) {
            this.bigCardComponent.setRightText(topText, bottomText);
        }
    }

    /**
     * Callbacks for the two bottom containers: the left one calls openBurnCalContent and the right
     * one calls openMyFood.
     */
    public interface BigCardWidgetEvents {
        void openBurnCalContent();

        void openMyFood();
    }
}
