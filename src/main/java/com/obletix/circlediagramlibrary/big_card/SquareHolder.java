/*
 * Measures itself as a square one diameter wide, with the radius taken by the same width-over-4.8
 * or half-height rule SinusView uses but without the stroke allowance. It also sets a side margin
 * on its RelativeLayout params: the left margin for the view with the left holder's id, the right
 * margin for any other. That margin is the horizontal slack beyond 4.8 radii plus twice the shared
 * stroke width.
 */
package com.obletix.circlediagramlibrary.big_card;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.quadaza.obletix.R;

public class SquareHolder extends View{

    public SquareHolder(Context context) {
        super(context);
    }

    public SquareHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SquareHolder(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Kept across measure passes and only ever raised by the max below, so it never shrinks.
     */
    int margin = 0;
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Get radius maximum
        double marmeSize;

        // Example 1200 by 400: 250 exceeds 200, so the radius is 200; at 960 by 400, 200 fits and
        // is used.
        if(((double)widthSize/SinusView.radiusCoefficient)<=(double)heightSize/2){marmeSize = (int)((double)widthSize/SinusView.radiusCoefficient);}else{marmeSize=(int)((double)heightSize/2);}

        // Slack on each side is (width - 4.8 radii)/2; example 1200 by 400 gives (1200 - 960)/2 =
        // 120.
        margin = Math.max((int)(((double)widthSize-marmeSize*SinusView.radiusCoefficient)/2), margin);

        // The cast needs a RelativeLayout parent, or it throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)getLayoutParams();
        if(getId()==R.id.square_holder_left){
            layoutParams.leftMargin = margin+SinusView.lineMaxWidth*2;
        }else{
            layoutParams.rightMargin = margin+SinusView.lineMaxWidth*2;
        }



        // Set Square sizes
        int holderSize = (int)(marmeSize*2);
        // The side is one diameter, 400 in that example.
        setMeasuredDimension(holderSize, holderSize);
    }
}
