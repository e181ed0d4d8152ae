/*
 * Keeps a numeric input formatted as a number followed by a suffix and notifies a listener after
 * every edit. When flagEditText is set, afterTextChanged strips a leading zero or rewrites the
 * field to its digits and dots plus the suffix. With flagPortions, getNumericStrFrom also picks
 * the suffix from a plural resource. Setters return this for chaining. The listener must be set
 * before any edit, and the field must also be set if flagEditText is on.
 */
package com.quadaza.archClean.presentation.food.utils;

import android.text.Editable;
import android.text.TextWatcher;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.talsanor.onetracklife.R;

public class CustomTextWatcher implements TextWatcher {

  private ICustomTextWatcher iCustomTextWatcher;
  private CustomEditText ctvTextWatcher;
  /**
   * When false, afterTextChanged does no reformatting and only notifies the listener.
   */
  private boolean flagEditText = false;
  private boolean flagPortions = false;
  /**
   * Suffix shown after the number; getNumericStrFrom overwrites it when flagPortions is set.
   */
  private String pattern = "";

  public static CustomTextWatcher getIntent() {
    return new CustomTextWatcher();
  }

  public interface ICustomTextWatcher {
    void changeCheckMenu();
  }

  @Override
  public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
  }

  @Override
  public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

  }

  @Override
  public void afterTextChanged(Editable editable) {
    if (flagEditText) {
      // Text equal to "0" plus the suffix is left alone, so an emptied field settles at zero.
      if (editable != null && editable.toString().equals("0" + pattern)) {
        return;
      }
      // Drops one leading zero, so "07" becomes "7", but "0.5" and text ending in a dot are kept.
      // The deletion re-enters afterTextChanged, so "007" loses both zeros.
      if (editable != null && editable.length() > 1 && editable.charAt(0) == '0' &&
            editable.charAt(1) != '.' && editable.charAt(editable.length() - 1) != '.')
        editable.delete(0, 1);
      else if (editable != null &&
            !editable.toString().equals(getNumericStrFrom(editable, flagPortions) + pattern)) {
        // The comparison above already ran getNumericStrFrom, which may replace pattern; Java
        // evaluates the left operand first, so the suffix it read matches the number. setText
        // fires this watcher again, and that pass finds the text already formatted and leaves it.
        // setSelection then puts the cursor just before the suffix.
        final String editableStr = getNumericStrFrom(editable, flagPortions);
        ctvTextWatcher.setText(editableStr + pattern);
        ctvTextWatcher.setSelection(editableStr.length());
      }
    }

    iCustomTextWatcher.changeCheckMenu();
  }

  public CustomEditText getCtvTextWatcher() {
    return ctvTextWatcher;
  }

  public CustomTextWatcher setCtvTextWatcher(CustomEditText ctvTextWatcher) {
    this.ctvTextWatcher = ctvTextWatcher;
    return this;
  }

  public ICustomTextWatcher getCustomTextWatcher() {
    return iCustomTextWatcher;
  }

  public CustomTextWatcher setCustomTextWatcher(ICustomTextWatcher iCustomTextWatcher) {
    this.iCustomTextWatcher = iCustomTextWatcher;
    return this;
  }

  public String getPattern() {
    return pattern;
  }

  public CustomTextWatcher setPattern(String pattern) {
    this.pattern = pattern;
    return this;
  }

  public boolean isFlagEditText() {
    return flagEditText;
  }

  public CustomTextWatcher setFlagEditText(boolean flagEditText) {
    this.flagEditText = flagEditText;
    return this;
  }

  public boolean isFlagPortions() {
    return flagPortions;
  }

  public CustomTextWatcher setFlagPortions(boolean flagPortions) {
    this.flagPortions = flagPortions;
    return this;
  }

  /**
   * Keeps only digits and dots, turns a leading dot into "0.", and falls back to "0" when nothing
   * numeric is left. With flagPortions, a result that is not an int, such as "1.5", "1.2.3" or a
   * value too large for an int, gets a fixed suffix. A whole count selects the plural form for
   * that number.
   */
  private String getNumericStrFrom(Editable editableStr, boolean flagPortions) {
    StringBuilder builder = new StringBuilder();
    for (int x = 0; x < editableStr.length(); x++) {
      if (editableStr.charAt(x) >= '0' && editableStr.charAt(x) <= '9' ||editableStr.charAt(x)=='.')
        if (x == 0 && (editableStr.charAt(x) == '.')) {
          builder.append("0");
          builder.append(editableStr.charAt(x));
        } else {
          builder.append(editableStr.charAt(x));
        }

    }
    if (builder.length() == 0) {
      builder.append("0");
    }

    if (flagPortions) {
      if (convertStrToDouble(builder.toString())) {
        pattern = " порции";
      } else {
        final int portionsCount = Integer.parseInt(builder.toString());
        pattern = " " + ValsaRexLifeApplication.getContext().getResources()
              .getQuantityString(R.plurals.food_new_recipe_portion, portionsCount);
      }
    }
    return builder.toString();
  }

  /**
   * Returns true when the text does not parse as an int: "2" gives false, "2.5" gives true.
   */
  private static boolean convertStrToDouble(String numberStr) {
    try {
      Integer.valueOf(numberStr);
      return false;
    } catch (NumberFormatException e) {
      return true;
    }
  }
}
