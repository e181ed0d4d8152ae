package com.obletix.circlediagramlibrary;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class IndicatorView extends View {

    String tag = "tag";

    public IndicatorView(Context context) {
        super(context);
    }

    public IndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndicatorView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Returns the String field, not View's tag object. setTag(String) below is an overload, so
     * calling View.setTag(Object) with a non-String value doesn't change what this returns.
     */
    @Override
    public String getTag() {
        return this.tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Вне режима редактора размеры в пикселях берутся напрямую из LayoutParams.
     * @param widthMeasureSpec {@link Integer}
     * @param heightMeasureSpec {@link Integer}
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Outside the editor, pixel sizes in the layout params are used as they are and the
        // measure specs are ignored. match_parent or wrap_content is measured from the specs.
        if( isInEditMode() == false && getLayoutParams().width >= 0 && getLayoutParams().height >= 0)
            setMeasuredDimension(getLayoutParams().width, getLayoutParams().height);
        else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
