/*
 * Ring gauge drawn on a LinearLayout: concentric circles sized from five dimension resources, two
 * arcs meeting at a rotated arrow, and a signed number written into the child text2. The arrow
 * angle is balance × multiplier × MAX_ANGLE / maxValue. setCurrentBalance and setMultiplier only
 * store values and need a later invalidate, while realtimeDraw stores and redraws. init builds the
 * paints, the center offset and the arrow bitmap once, and onDraw reuses them on every pass.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;
import com.obletix.text_font.CustomTypeface;

import java.text.NumberFormat;

public class BalanceCircle extends LinearLayout{
	protected CircleCallback   callback  	= null;
	/**
	 * Stays 0 until set; the arcs and arrow rotation depend on maxValue being above 0.
	 */
	double	currentBalance = 0;
	double	maxValue			= 0;
	Typeface maxValueTypeface = null;
	Typeface currentValueTypeface = null;
	
	final Paint paintBackground= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintGreyBackground= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintWhiteBackground= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintGreenStrokeBackground= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintRedStrokeBackground= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintGreyStrokeBackground= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintBurnedCalories= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintFoodCalories= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint paintLine= new Paint(Paint.ANTI_ALIAS_FLAG);
	final Paint painArrow= new Paint(Paint.ANTI_ALIAS_FLAG);

	/**
	 * Canvas angles run clockwise from 3 o'clock, so -90 points to 12 o'clock.
	 */
	final float startAngle = -90;
	/**
	 * Degrees the arrow turns when balance × multiplier equals maxValue; e.g. 500 of 1000 gives
	 * 51.5°.
	 */
	final static int MAX_ANGLE =  103;
	
	Bitmap arrowBitmap;
	int arrowXY[] = new int[2];
	
	/**
	 * Used as both x and y of the center, so the gauge occupies a square of side 2 × cXcY from the
	 * view's origin.
	 */
	int cXcY = 0;
	
	/**
	 * Index 0 is the inner disc radius; indexes 1 to 4 are stroke widths for the rings.
	 */
	int[] radius = new int[5];
	

	public BalanceCircle(Context context) {
		super(context);
		init(context, null);
	}
	
	public BalanceCircle(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	public BalanceCircle(Context context, AttributeSet attrs, int defStyle) { 
	    super(context, attrs, defStyle); 
	    init(context, attrs);
	} 

	/**
	 * A value of 0 is ignored, so the previous balance and drawing remain.
	 */
	public void realtimeDraw(int x) {
		if(x == 0) return;
		currentBalance = x;
		invalidate();
	}
	
	private float multiplier = 1;
	
	public void setCurrentBalance(double x, double pMaxValue) {
		currentBalance = x;	
		// Clamping to at least 1 keeps the divisions in onDraw finite; a max of 0 or below becomes
		// 1.
		maxValue =   Math.max(pMaxValue, 1);
	}
	
	public void setMultiplier(float multiplier) {
		this.multiplier = multiplier;
	}
	
	protected void changeText2(double value) {
		// The sign is inverted: positive values show "-" and zero or negative show "+"; e.g.
		// 1234.6 becomes "-1,235" under a US locale. A child with id text2 must exist.
		String strVal = NumberFormat.getInstance().format(Math.round(Math.abs(value)));
		((TextView) findViewById(android.R.id.text2)).setText((value > 0? "-":"+") + strVal);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		canvas.drawCircle(cXcY, cXcY, radius[0], paintWhiteBackground);
		// Strokes are centered on the radius, so inner radius plus half the width seats each ring
		// against the one inside; it is green when the balance is above 0 and red otherwise.
		canvas.drawCircle(cXcY, cXcY, radius[0] + radius[1] / 2 - 1, currentBalance > 0 ? paintGreenStrokeBackground : paintRedStrokeBackground);
		canvas.drawCircle(cXcY, cXcY, radius[0] + radius[1] + radius[2] / 2 - 1, paintGreyStrokeBackground);
		canvas.drawCircle(cXcY, cXcY, radius[0] + radius[1] + radius[2] + radius[3] / 2 - 2, paintGreyBackground);
		canvas.drawCircle(cXcY, cXcY, radius[0] + radius[1] + radius[2] + radius[3] + radius[2] / 2 - 2, paintGreyStrokeBackground);
		canvas.drawCircle(cXcY, cXcY, radius[0] + radius[1] + radius[2] + radius[3] + radius[2] + radius[4]  + radius[1] / 2 - 2, paintBackground);
		// Dashed vertical marker from the inner rings up toward the top, at the zero position.
		canvas.drawLine(cXcY, cXcY - radius[0] - radius[1] - radius[2], cXcY, radius[1] + radius[4], paintLine);
		
		
		RectF rectF = new RectF(radius[1] * 2, radius[1] * 2, cXcY * 2 - radius[1] * 2, cXcY * 2 - radius[1] * 2);
		
		if(maxValue > 0) {
		// Both arcs start at 6 o'clock (-270 and 90 are the same angle). Burned sweeps clockwise
		// by angle + 180 and food counter-clockwise by angle - 180, so both end at the arrow; at
		// angle 0 they split into left and right halves, and at 51.5 the sweeps are 231.5 and
		// -128.5.
		canvas.drawArc(rectF, startAngle - 180, (float) (currentBalance * multiplier * MAX_ANGLE / maxValue + 180), false, paintBurnedCalories);
		canvas.drawArc(rectF, startAngle + 180, (float) (currentBalance  * multiplier * MAX_ANGLE / maxValue - 180), false, paintFoodCalories);
		}
	
		
		double angle = maxValue > 0 ? currentBalance  * multiplier * MAX_ANGLE / maxValue : 0;
		// Rotating by -angle afterwards undoes the turn for the drawing that follows.
		canvas.rotate((float) angle, cXcY, cXcY);
		canvas.drawBitmap(arrowBitmap, arrowXY[0], arrowXY[1], painArrow);
		angle = -angle;
		canvas.rotate((float) angle, cXcY, cXcY);
		changeText2(currentBalance * multiplier);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	

    private void init(Context context, AttributeSet attrs) {
    		Resources r = context.getResources();
            
            radius[0] = r.getDimensionPixelSize(R.dimen.balance_circle_paint_base_radius);
            radius[1] = r.getDimensionPixelSize(R.dimen.balance_circle_stroke_2_7);
            radius[2] = r.getDimensionPixelSize(R.dimen.balance_circle_stroke_3_5);
            radius[3] = r.getDimensionPixelSize(R.dimen.balance_circle_stroke_4);
            radius[4] = r.getDimensionPixelSize(R.dimen.balance_circle_stroke_6);
            
            // The sum plus one more radius[1] and radius[2] equals the outermost ring's outer edge
            // plus 2, so every ring fits inside 2 × cXcY.
            for (int i: radius )
            	cXcY += i;
            
            cXcY += radius[1] + radius[2];
            
            // If typeface lookup throws, both fields stay null.
            try {
            	maxValueTypeface = ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.robotoLight.ordinal());
            	currentValueTypeface = ValsaRexLifeApplication.getTypefaceByIndex(CustomTypeface.heroicCondensedRegular.ordinal());
            }
            catch(Exception ex) {}
            
            paintWhiteBackground.setColor(context.getResources().getColor(android.R.color.white));
            paintWhiteBackground.setStyle(Style.FILL);
            
            painArrow.setColor(context.getResources().getColor(R.color.gray1));
            painArrow.setStyle(Style.FILL_AND_STROKE);
		
            paintGreenStrokeBackground.setStyle(Style.STROKE);
            paintGreenStrokeBackground.setColor(context.getResources().getColor(R.color.km));
            paintGreenStrokeBackground.setStrokeWidth(radius[1]);
            
           
            paintRedStrokeBackground.setStyle(Style.STROKE);
            paintRedStrokeBackground.setColor(context.getResources().getColor(R.color.food));
            paintRedStrokeBackground.setStrokeWidth(radius[1]);
            
            paintBackground.setStyle(Style.STROKE);
            paintBackground.setColor(context.getResources().getColor(R.color.bg));
            paintBackground.setStrokeWidth(radius[1]);
            
            paintGreyStrokeBackground.setStyle(Style.STROKE);
            paintGreyStrokeBackground.setColor(context.getResources().getColor(R.color.gray1));
            paintGreyStrokeBackground.setStrokeWidth(radius[2]);
            
            
           
            paintGreyBackground.setStyle(Style.STROKE);
            paintGreyBackground.setColor(context.getResources().getColor(R.color.bg));
            paintGreyBackground.setStrokeWidth(radius[3]);
            
            paintFoodCalories.setColor(context.getResources().getColor(R.color.food));
            paintFoodCalories.setStyle(Style.STROKE);
            paintFoodCalories.setStrokeWidth(radius[4]);
            
            paintBurnedCalories.setColor(context.getResources().getColor(R.color.burn));
            paintBurnedCalories.setStyle(Style.STROKE);
            paintBurnedCalories.setStrokeWidth(radius[4]);
            
            paintLine.setColor(context.getResources().getColor(android.R.color.black));
            // Dashes are 10px on and 10px off.
            paintLine.setPathEffect(new DashPathEffect(new float[] {10, 10}, 0));
            
           
            Path path = new Path();
            
           
            // Triangle with its tip at top center and base at the bottom; width is a quarter of
            // height, e.g. 40 high gives 10 wide. A height under 4 gives width 0, which
            // createBitmap rejects.
            int arroHeight = radius[3];
            int arroWidth = arroHeight / 4;
            
            path.moveTo(0, arroHeight);
            path.lineTo(arroWidth / 2, 0);
            path.lineTo(arroWidth, arroHeight);
            arrowBitmap = Bitmap.createBitmap(arroWidth, arroHeight, Config.ARGB_8888);
            Canvas c = new Canvas(arrowBitmap);
            c.drawPath(path, painArrow);
            // Centers the arrow horizontally on the gauge and sets its top below the outer rings,
            // before rotation.
            arrowXY[0] = cXcY - arroWidth / 2;
            arrowXY[1] = radius[1] * 2 + radius[4] + radius[2];
           
            
            // Layouts skip onDraw by default; without this line nothing here would be painted.
            setWillNotDraw(false);
           
    }

}
