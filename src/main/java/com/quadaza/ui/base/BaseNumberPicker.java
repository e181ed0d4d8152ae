/*
 * Extends the platform number picker so that its selection divider can be recolored. It does this
 * by writing a solid color drawable into the widget's private divider field through reflection.
 */
package com.quadaza.ui.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.lang.reflect.Field;

public class BaseNumberPicker extends NumberPicker {
    public BaseNumberPicker(Context context) {
        super(context);
    }

    public BaseNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNumberPicker(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDividerColor(int color) {
        // Scans only the fields declared on NumberPicker itself for mSelectionDivider; if no field
        // has that name, the loop ends and the call changes nothing.
        Field[] fields = NumberPicker.class.getDeclaredFields();
        for (Field field : fields) {
            if (field.getName().equals("mSelectionDivider")) {
                field.setAccessible(true);
                try {
                    // Replaces the divider with a solid drawable of the given ARGB color; any
                    // exception is printed and the picker keeps its old divider.
                    field.set(this, new ColorDrawable(color));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Stops at the first match, since field names within one class are unique.
                break;
            }
        }
    }
}
