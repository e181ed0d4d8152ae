/*
 * Declares a single method, setOpenDayControlVisibility, which receives an int visibility value.
 */
package com.valsarex.onetrakstatistics.new_detailed.ui_widgets.additionalInfo.bottom;

public interface IOpenDayControl {
    void setOpenDayControlVisibility(int visibility);
}
