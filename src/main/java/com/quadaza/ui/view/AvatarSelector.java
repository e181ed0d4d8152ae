/*
 * ImageView subclass whose onDraw paints a half-transparent black overlay over its whole area,
 * leaving a clear circle in the center. The hole's radius is fixed at 100dp, converted to pixels
 * once in init; the view's size does not change it.
 */
package com.quadaza.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

public class AvatarSelector extends ImageView {

	private Paint paint;
	/**
	 * The default of 100 is overwritten in init with 100dp in pixels, e.g. 200px on a display with
	 * density 2.0.
	 */
	private float circleRadius = 100;
	
	public AvatarSelector(Context context) {
		super(context);
		init();
	}
	
	public AvatarSelector (Context context, AttributeSet attrs) { 
	    super(context, attrs); 
	    init();
	} 

	public AvatarSelector (Context context, AttributeSet attrs, int defStyle) { 
	    super(context, attrs, defStyle); 
	    init();
	} 

	
	/**
	 * The four-argument ImageView constructor exists only from API 21, so this constructor must
	 * only be reached on Lollipop or newer.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public AvatarSelector (Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { 
	    super(context, attrs, defStyleAttr, defStyleRes); 
	    init();
	} 
	
	@Override
	protected void onDraw(Canvas canvas) {
	    // The path is the full view rectangle plus a centered circle; with EVEN_ODD fill, points
	    // inside both shapes count twice and are left unpainted, which forms the hole. If the view
	    // is narrower than twice the radius, the hole runs past its edges.
	    final Path circlePath = new Path();
	    circlePath.moveTo(0, 0);
	    circlePath.lineTo(getWidth(), 0);
	    circlePath.lineTo(getWidth(), getHeight());
	    circlePath.lineTo(0, getHeight());
	    circlePath.close();
	    // create circle with radius circleRadius in the center
	    circlePath.addCircle(getWidth() / 2, getHeight() / 2, circleRadius, Direction.CCW);
	    circlePath.close();
	    // cuts a circle inside a rectangle/surface
	    circlePath.setFillType(Path.FillType.EVEN_ODD);
	    // the overlay covers everything except the circle
	    canvas.drawPath(circlePath, paint);

	}

    private void init() {
        // convert dp into px
        circleRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        paint = new Paint();
        // #80000000 is black with alpha 0x80, about half opacity.
        paint.setColor(Color.parseColor("#80000000"));
        // smooth edges
        paint.setAntiAlias(true);
        // No stroke width is set, so FILL_AND_STROKE paints essentially as a plain fill.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }
	
}
