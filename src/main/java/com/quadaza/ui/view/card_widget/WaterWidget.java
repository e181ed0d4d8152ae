/*
 * Card widget that shows water intake as a filled percentage circle with an add button. The volume
 * setters only store numbers, and nothing reaches the view until notifyDataSetChanged turns their
 * ratio into a label and a sector, so callers set both volumes and then call it. setEnabled
 * switches the circle, icon, plus button and card elevation between a gray disabled look and the
 * normal water look. Taps on the content area and on the add button go to a WaterWidgetEvents
 * callback, but once a plain click listener is set, the whole widget takes every touch instead.
 */
package com.quadaza.ui.view.card_widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.onboarding.R;
import com.obletix.circlediagramlibrary.Sector;
import com.obletix.circlediagramlibrary.fill_circle_by_percent.PercentCircleComponent;

public class WaterWidget extends FrameLayout{
    private float currentVolume;
    private float maxVolume;
    /**
     * Elevation read from the inflated card in initComponent, so that setEnabled can restore it
     * after dropping the card to zero.
     */
    float cardViewElevation = 0;
    private View addButtonContainer;
    private CardView card_view = null;
    /**
     * Own flag backing isEnabled and setEnabled; the override below never calls the base View, so
     * the base enabled state is left unchanged.
     */
    private boolean enabled = true;
    private PercentCircleComponent percentCircleComponent = null;
    private ImageView plusButton = null;
    /**
     * Stored by setOnClickListener only so that onInterceptTouchEvent can tell whether a
     * widget-wide click handler exists.
     */
    private View.OnClickListener listener;
    private View mainButton;
    private WaterWidgetEvents waterWidgetEvents;

    public WaterWidget(Context context) {
        super(context);
        initComponent(context, null);
    }

    public WaterWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context, attrs);
    }

    public WaterWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    @TargetApi(21)
    public WaterWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }

    public float getCurrentVolume() {
        return currentVolume;
    }

    public void setCurrentVolume(float currentVolume) {
        this.currentVolume = currentVolume;
    }

    public float getMaxVolume() {
        return maxVolume;
    }

    public void setMaxVolume(float maxVolume) {
        this.maxVolume = maxVolume;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // When the component has not been found yet, only the flag is stored and no view is
        // restyled.
        if (percentCircleComponent != null) {
            percentCircleComponent.setEnabled(enabled);
            if (!enabled) {
                // The disabled look forces the label to 0% whatever the data, tints the plus
                // button gray, swaps to the disabled icon and flattens the card.
                plusButton.setColorFilter(getContext().getResources().getColor(R.color.gray2), PorterDuff.Mode.SRC_IN);
                if (percentCircleComponent.getText() != null) {
                    percentCircleComponent.getText().setText("0%");
                    percentCircleComponent.getText().setTextColor(getContext().getResources().getColor(R.color.gray2));
                }
                if (percentCircleComponent.getIcon() != null)
                    percentCircleComponent.getIcon().setImageResource(R.drawable.ic_water_disable);
                card_view.setCardElevation(0);
            } else {
                plusButton.clearColorFilter();
                if (percentCircleComponent.getText() != null) {
                    // Re-enabling rebuilds the label from the current sector, so a sector percent
                    // of 0.4 gives "40%"; with no sector it falls back to 0%.
                    String percentText = "0%";
                    if (percentCircleComponent.getPercentCircle().getSector() != null)
                        percentText = (int) (percentCircleComponent.getSector().getPercent() * 100) + "%";
                    percentCircleComponent.getText().setText(percentText);
                    percentCircleComponent.getText().setTextColor(getContext().getResources().getColor(R.color.water));
                }
                if (percentCircleComponent.getIcon() != null)
                    percentCircleComponent.getIcon().setImageResource(R.drawable.ic_water_drop);
                card_view.setCardElevation(cardViewElevation);
            }
        }
    }

    /**
     * Must run after setCurrentVolume and setMaxVolume, and needs initComponent to have found the
     * circle component.
     */
    public void notifyDataSetChanged() {
        float percent = 0;
        // A zero maximum leaves the percent at 0 instead of dividing by zero.
        if (maxVolume != 0)
            percent = currentVolume / maxVolume;
        // The label is rounded to the nearest whole percent and taken before clamping, so 2500 of
        // 2000 reads "125%" and 1995 of 2000 gives 99.75 + 0.5, which reads "100%".
        percentCircleComponent.setText((int) (percent * 100 + 0.5f) + "%");
        // The sector fraction is capped at 1 so the circle never overfills, even when the label
        // shows more than 100%.
        if (percent > 1)
            percent = 1;
        percentCircleComponent.setSector(
                new Sector(
                        Color.parseColor("#95dffa"),
                        percent
                )
        );
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true whenever a click listener is set takes touches away from the inner
        // buttons, so the WaterWidgetEvents callbacks stop firing and the widget acts as one
        // clickable view.
        return listener != null;
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
        this.listener = l;
    }

    public void setWaterWidgetEvents(WaterWidgetEvents waterWidgetEvents) {
        this.waterWidgetEvents = waterWidgetEvents;
    }

    private void initComponent(Context context, AttributeSet attrs) {
        // Inflates the layout straight into this FrameLayout, so every view found below is a child
        // of this widget.
        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(com.talsanor.onetracklife.R.layout.water_widget_layout, this);

        addButtonContainer = v.findViewById(com.talsanor.onetracklife.R.id.addButtonContainer);
        percentCircleComponent = (PercentCircleComponent) v.findViewById(com.talsanor.onetracklife.R.id.percentCircleComponent);
        card_view = (CardView) v.findViewById(R.id.card_view);
        plusButton = (ImageView) v.findViewById(com.talsanor.onetracklife.R.id.addButton);
        // Captured here so that re-enabling restores the layout's own elevation rather than a
        // fixed value.
        cardViewElevation = card_view.getCardElevation();
        mainButton = v.findViewById(com.talsanor.onetracklife.R.id.openWaterScreenButton);

        mainButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is read at click time, so it may be registered after construction;
                // until one is set, clicks do nothing.
                if (waterWidgetEvents != null) {
                    waterWidgetEvents.contentClick();
                }
            }
        });
        addButtonContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (waterWidgetEvents != null) {
                    waterWidgetEvents.addButtonClick();
                }
            }
        });
    }

    /**
     * Receives content-area taps as contentClick and add-button-container taps as addButtonClick.
     */
    public interface WaterWidgetEvents {
        void contentClick();
        void addButtonClick();
    }
}
