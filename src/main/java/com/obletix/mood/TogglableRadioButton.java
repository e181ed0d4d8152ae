/*
 * A radio button that a second tap can uncheck: toggle notes the current state, unchecks every
 * button in the enclosing RadioGroup, then sets itself to the opposite state.
 */
package com.obletix.mood;

import android.content.Context;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RadioGroup;

public class TogglableRadioButton extends AppCompatRadioButton {

    public TogglableRadioButton(Context context) {
        super(context);
    }

    public TogglableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TogglableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void toggle() {
        boolean lastState = isChecked();
        clearChecked();
        setChecked(!lastState);
    }

    private void clearChecked() {
        // Acts only when the button's parent's parent is a RadioGroup; each child of that group
        // must be a ViewGroup holding its radio button first, or the casts throw.
        if(getParent() != null && getParent().getParent() instanceof RadioGroup){
            RadioGroup radioGroup = (RadioGroup) getParent().getParent();
            for(int i=0; i < radioGroup.getChildCount(); i++){
                ((AppCompatRadioButton)((ViewGroup)radioGroup.getChildAt(i)).getChildAt(0)).setChecked(false);
            }
        }
    }
}
