/*
 * Shows a card with one balance string, an icon and two text lines, all inflated from a layout
 * into this frame. setValue stores the text and invalidateDate copies it into the value view.
 * setEnabled switches the icon and the text colors between an active look and a gray look;
 * disabling also resets the value to "0" and removes the card elevation. initComponent is called
 * by every constructor and fills every view reference once.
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

import com.example.onboarding.R;

public class BalanceWidget extends FrameLayout {
    private CardView cardView;

    /**
     * Holds the text last passed to setValue. Disabling overwrites it with "0", so after
     * re-enabling the card shows "0" until setValue is called again.
     */
    private String value;
    private TextView balance_value_tv = null;


    private boolean enabled = true;


    private TextView first_line = null;
    private ImageView icon = null;
    private TextView second_line = null;


    public BalanceWidget(Context context) {
        super(context);
        initComponent(context, null);
    }

    public BalanceWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initComponent(context, attrs);
    }

    public BalanceWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initComponent(context, attrs);
    }

    @TargetApi(21)
    public BalanceWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initComponent(context, attrs);
    }


    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
        this.invalidateDate();
    }

    /**
     * Copies the stored value into the value view. The null check skips the copy if the layout has
     * no value view.
     */
    public void invalidateDate() {
        if (balance_value_tv != null) {
            balance_value_tv.setText(getValue());
        }
    }


    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Enabling sets the active icon and one fixed text color on all three text views, then shows
     * the stored value again. Disabling uses the gray2 color resource and the disabled icon
     * instead.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        int color;
        if (this.enabled) {
            if (this.icon != null) {
                this.icon.setImageResource(R.drawable.ic_balance);
            }
            if (this.balance_value_tv != null) {
                balance_value_tv.setTextColor(Color.parseColor("#d77922"));
            }

            if (first_line != null) {
                first_line.setTextColor(Color.parseColor("#d77922"));
            }
            if (this.second_line != null) {
                this.second_line.setTextColor(Color.parseColor("#d77922"));
            }

            invalidateDate();
        } else {
            color = getResources().getColor(R.color.gray2);
            if (this.icon != null) {
                this.icon.setImageResource(R.drawable.ic_balance_disable);
            }
            if (this.balance_value_tv != null) {
                this.balance_value_tv.setTextColor(color);
            }
            if (this.first_line != null) {
                this.first_line.setTextColor(color);
            }
            if (this.second_line != null) {
                this.second_line.setTextColor(color);
            }
            // The "0" goes through setValue, so it is also written to the value view.
            setValue("0");
            this.cardView.setCardElevation(0);
        }
    }

    /**
     * Inflates the layout with this frame as root, so its views become children of the widget,
     * then looks up the views the other methods use. If an id is missing from the layout, the icon
     * and text fields stay null; their later uses are null-checked.
     */
    private void initComponent(Context context, AttributeSet attrs) {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View myCardWidgetView = layoutInflater.inflate(com.talsanor.onetracklife.R.layout.balance_card_layouy, this);
        cardView = myCardWidgetView.findViewById(R.id.card_view);

        this.icon = myCardWidgetView.findViewById(com.vk.api.sdk.R.id.icon);


        first_line = myCardWidgetView.findViewById(R.id.first_line);
        second_line = myCardWidgetView.findViewById(R.id.second_line);
        balance_value_tv = myCardWidgetView.findViewById(com.talsanor.onetracklife.R.id.balance_value_tv);

    }


}
