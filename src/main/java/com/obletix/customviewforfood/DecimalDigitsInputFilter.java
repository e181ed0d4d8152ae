package com.obletix.customviewforfood;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalDigitsInputFilter implements InputFilter {

    Pattern mPattern;

    public DecimalDigitsInputFilter(int digitsAfterZero) {
        // With digitsAfterZero 3 the fraction allows 0 to 2 digits, as in "12.34". Empty text also
        // matches.
        mPattern=Pattern.compile("[0-9]+((\\.[0-9]{0,"+(digitsAfterZero-1)+"})?)||(\\.)?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Tests the text as it would be after this edit. Returning "" rejects the insertion; null keeps it.
        String result=dest.subSequence(0,dstart).toString()+source.subSequence(start,end)+dest.subSequence(dend,dest.length());
        Matcher matcher=mPattern.matcher(result);
        if(!matcher.matches())
            return "";
        return null;
    }

}
