/*
 * Inflates a card layout holding a SinusView diagram and two text blocks of two lines each, then
 * forwards value, duration and animation calls to the diagram and text and color calls to the four
 * TextViews. Each constructor runs initView, which inflates the layout into this FrameLayout,
 * finds the diagram, hands it the XML attributes and looks up the text views inside the left and
 * right blocks. Diagram calls are skipped when no diagram was found, while the text setters rely
 * on initView having found all four views.
 */
package com.obletix.circlediagramlibrary.big_card;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quadaza.obletix.R;

public class BigCardComponent extends FrameLayout{
    public BigCardComponent(Context context) {
        super(context);
        initView(context, null);
    }

    public BigCardComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public BigCardComponent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    @TargetApi(21)
    public BigCardComponent(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs);
    }

    /**
     * Both text blocks reuse the same child ids, so each pair is looked up inside its own block
     * rather than from the root.
     */
    TextView left_first_line = null;
    TextView left_second_line = null;
    TextView right_first_line = null;
    TextView right_second_line = null;

    private SinusView sinusView = null;

    /**
     * Reached from initView only when attrs, context and the diagram are all present, so sinusView
     * is set here; the diagram reads its own styleable from the same attribute set, and the
     * TypedArray is recycled in finally even if that call throws.
     */
    public void initXmlParams(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FoodCircle, 0, 0);
        try {
            sinusView.initXmlParams(context, attrs);
        } finally {
            a.recycle();
        }
    }

    public void setAnimationDuration(long duration){
        if(sinusView!=null)sinusView.setAnimationDuration(duration);
    }

    /**
     * Needs initView to have run, since the four TextViews are only assigned there.
     */
    public void setLeftText(String first, String second){
        left_first_line.setText(first);
        left_second_line.setText(second);
    }

    public void setRightText(String first, String second){
        right_first_line.setText(first);
        right_second_line.setText(second);
    }

    public void setTextColor(int color){
        left_first_line.setTextColor(color);
        left_second_line.setTextColor(color);
        right_first_line.setTextColor(color);
        right_second_line.setTextColor(color);
    }

    public void setValues(double val_left, double val_right){
        if(sinusView!=null)sinusView.setValues(val_left, val_right);
    }

    public void startAnimation(){
        if(sinusView!=null)sinusView.startAnimation();
    }


    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater li = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Passing this as root attaches the inflated children to this FrameLayout and returns this
        // view, so the lookups below search the card's own tree.
        View self = li.inflate(R.layout.big_card_layout, this);

        sinusView = self.findViewById(R.id.sinus);

        // The diagram must be found before its attributes can be applied.
        if(attrs != null && context != null && sinusView != null){initXmlParams(context, attrs);}


        View tBlockV = self.findViewById(R.id.left_text_block);
        View bBlockV = self.findViewById(R.id.right_text_block);

        left_first_line = tBlockV.findViewById(R.id.first_line);
        left_second_line = tBlockV.findViewById(R.id.second_line);
        right_first_line = bBlockV.findViewById(R.id.first_line);
        right_second_line = bBlockV.findViewById(R.id.second_line);

    }
}
