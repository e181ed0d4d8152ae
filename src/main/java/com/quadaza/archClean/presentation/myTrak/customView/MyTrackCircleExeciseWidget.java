/*
 * Draws a ring made of a thin background circle plus up to three consecutive colored arcs starting
 * at the top. Each arc's angle is its value's share of the sum of the three values, scaled by an
 * animated sweep that runs from 0 to 360 degrees. Every setter and every animation frame goes
 * through the overridden invalidate, which rebuilds the paths before the redraw. onSizeChanged
 * centers and sizes the ring from the view's own dimensions, and nothing is drawn before that
 * first layout. start(true) animates the sweep over one second; start(false) jumps straight to the
 * full circle.
 */
package com.quadaza.archClean.presentation.myTrak.customView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.example.onboarding.R;

public class MyTrackCircleExeciseWidget extends View {

    //paths and paints
    private Path pathCircleOne, pathCircleTwo, pathCircleThree, pathCircleBackground ;
    private Paint paintCircleOne, paintCircleTwo, paintCircleThree, paintCircleBackground;


    //circle
    private RectF rectForCircle;
    /**
     * Both stay 0 until onSizeChanged, and onDraw treats 0 as "not laid out yet". The radius
     * default is replaced by half the height minus 5 at that point.
     */
    private int centerX = 0, centerY = 0;
    // sizes
    private int radius  = 150, widthStrokeBackgroundCircle = 4,widthStrokeIndicatorCircle = 10;
    //colors
    private int colorOne = ContextCompat.getColor(getContext(), R.color.new_burn),
            colorTwo = ContextCompat.getColor(getContext(), R.color.sleep_mytrak_frg),
            colorThree = ContextCompat.getColor(getContext(), R.color.new_balance),
            colorBackground = ContextCompat.getColor(getContext(), R.color.app_bar);

    //values and animation progress
    private float value1 = 0, value2 = 0, value3 = 0, valueBuf = 0, valueSum = 360;

    public MyTrackCircleExeciseWidget(Context context) {
        super(context);
        init(null, 0);
    }

    public MyTrackCircleExeciseWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MyTrackCircleExeciseWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * The paths are rebuilt before every redraw request, so each setter and animation frame draws
     * the current values and sweep. Newer Android versions call invalidate() from View's own
     * constructor, before init() has made the paths: nothing to rebuild then.
     */
    @Override
    public void invalidate(){
        if (rectForCircle != null) calculatePath();
        super.invalidate();
    }

    /**
     * Each setter rebuilds the paths immediately, so setting all three values in a row rebuilds
     * them three times.
     */
    public void setValue1(float value1) {
        this.value1 = value1;
        invalidate();
    }

    public void setValue2(float value2) {
        this.value2 = value2;
        invalidate();
    }

    public void setValue3(float value3) {
        this.value3 = value3;
        invalidate();
    }

    /**
     * Without animation the sweep buffer is set to the full 360 degrees, so the arcs appear
     * complete in one redraw.
     */
    public void start(boolean started) {
        if(started)
        animatorStart();
        else {
            valueBuf = valueSum;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // Skips drawing entirely until layout has given the view a nonzero center.
        if (centerX == 0 || centerY == 0)
            return;

        //draw background circle
        canvas.drawPath(pathCircleBackground, paintCircleBackground);
        //draw values
        if(value1 > 0){
            // Arcs are drawn only for positive values, so zero or negative values leave gaps
            // showing the background circle.
            canvas.drawPath(pathCircleOne, paintCircleOne);
        }
        if(value2 > 0) {
            canvas.drawPath(pathCircleTwo, paintCircleTwo);
        }
        if(value3 > 0){
            canvas.drawPath(pathCircleThree, paintCircleThree);
        }

    }


    @Override
    protected void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
        //resize
        //circle position
        centerX = getWidth() / 2;
        // A 300x200 view gives center (150,100) and radius 95, so invalidateSize builds a rect
        // spanning x 55 to 245 and y 5 to 195.
        centerY = getHeight() / 2;

        //circle size
        radius = getHeight()  / 2 - 5 ;
        //invalidate size
        invalidateSize();
        //recalculate paths and redraw
        invalidate();
    }


    /**
     * Each call creates a new animator. AccelerateInterpolator squares the elapsed fraction, so at
     * 500 ms of the 1000 ms the sweep is 0.25 × 360 = 90 degrees, and the arcs grow faster toward
     * the end.
     */
    private void animatorStart() {
        //animate the drawn part of the circle from 0 to full
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        int mDuration = 1000;
        va.setDuration(mDuration);
        va.setInterpolator(new AccelerateInterpolator());
        va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // valueSum here is the 360-degree field; calculatePath uses a local of the same
                // name for the value total.
                valueBuf = valueSum * value;
                invalidate();
            }
        });
        va.start();
    }

    /**
     * Recalculates the background circle and the three value arcs,
     * each arc taking its share of the currently drawn angle.
     */
    private void calculatePath() {
        pathCircleBackground.reset();
        pathCircleOne.reset();
        pathCircleTwo.reset();
        pathCircleThree.reset();

        //circle background
        pathCircleBackground.addArc(rectForCircle, -90, 360);


        //calculate summ
        float valueSum = value1 + value2 + value3;
        // When all three values are 0 the total is 0, the division is skipped and only the
        // background circle gets a path.
        if(valueSum > 0) {
            //get three value
            float value1 = this.value1 / valueSum;
            float value2 = this.value2 / valueSum;
            float value3 = this.value3 / valueSum;

            //calculate position for angle for circle
            if (this.value1 > 0) {
                // Arcs start at -90 degrees, which is 12 o'clock, and sweep clockwise. For values
                // 2, 1, 1 at a full sweep, arc one spans -90 to 90, arc two spans 90 to 180 and
                // arc three spans 180 to 270.
                pathCircleOne.addArc(rectForCircle, -90,
                        valueBuf * value1);
            }
            //calculate and draw second circle
            if (this.value2 > 0) {
                pathCircleTwo.addArc(rectForCircle,
                        -90 + valueBuf  * value1,
                        valueBuf * value2);
            }
            //calculate and draw path three
            if (this.value3 > 0) {
                pathCircleThree.addArc(rectForCircle,
                        -90 +  valueBuf * value1 + valueBuf * value2,
                        valueBuf * value3);
            }
        }
    }


    /**
     * init values
     * init paths and paints
     * calculate start position for widget
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        initLayoutAttrs(attrs, defStyle);



        //init paths
        pathCircleBackground = new Path();
        // The paths must exist before calculatePath runs at the end of init. The overridden
        // invalidate only rebuilds once rectForCircle is set.
        pathCircleTwo = new Path();
        pathCircleOne = new Path();
        pathCircleThree = new Path();

        // init paints
        paintCircleBackground = new Paint();
        paintCircleBackground.setStyle(Paint.Style.STROKE);
        paintCircleBackground.setAntiAlias(true);

        paintCircleOne = new Paint();
        paintCircleOne.setStyle(Paint.Style.STROKE);
        paintCircleOne.setAntiAlias(true);
        paintCircleOne.setDither(true); paintCircleOne.setStyle(Paint.Style.STROKE);
        paintCircleOne.setStrokeJoin(Paint.Join.BEVEL);
        // Square caps with a corner path effect of radius 20 shape the ends of each colored arc.
        paintCircleOne.setStrokeCap(Paint.Cap.SQUARE);
        // path effect
        paintCircleOne.setPathEffect(new CornerPathEffect(20));


        paintCircleTwo = new Paint();
        paintCircleTwo.setStyle(Paint.Style.STROKE);
        paintCircleTwo.setAntiAlias(true);
        paintCircleTwo.setDither(true); paintCircleTwo.setStyle(Paint.Style.STROKE);
        paintCircleTwo.setStrokeJoin(Paint.Join.BEVEL);
        paintCircleTwo.setStrokeCap(Paint.Cap.SQUARE);
        // path effect
        paintCircleTwo.setPathEffect(new CornerPathEffect(20));



        paintCircleThree = new Paint();
        paintCircleThree.setStyle(Paint.Style.STROKE);
        paintCircleThree.setAntiAlias(true);
        paintCircleThree.setDither(true); paintCircleThree.setStyle(Paint.Style.STROKE);
        paintCircleThree.setStrokeJoin(Paint.Join.BEVEL);
        paintCircleThree.setStrokeCap(Paint.Cap.SQUARE);
        // path effect
        paintCircleThree.setPathEffect(new CornerPathEffect(20));




        // Order matters here: colors are applied before the first draw, and invalidateSize creates
        // rectForCircle, which calculatePath needs.
        invalidateColor();
        invalidateSize();
        calculatePath();
    }




    private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
        // Attributes missing from the XML or style keep the field defaults. Any radius read here
        // is replaced on the first onSizeChanged.
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, com.talsanor.onetracklife.R.styleable.MyTrackCircleExeciseWidget, defStyle, 0);


        // Forces software rendering for this view.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        colorOne = typedArray.getColor(1, colorOne);
        colorTwo = typedArray.getColor(3, colorTwo);
        colorThree = typedArray.getColor(2, colorThree);

        radius = typedArray.getLayoutDimension(4, radius);
        widthStrokeBackgroundCircle = typedArray.getLayoutDimension(5, widthStrokeBackgroundCircle);
        widthStrokeIndicatorCircle = typedArray.getLayoutDimension(6, widthStrokeIndicatorCircle);

    }

    private void invalidateColor() {
        //invalidate circles paints
        paintCircleOne.setColor(colorOne);
        paintCircleTwo.setColor(colorTwo);
        paintCircleThree.setColor(colorThree);
        //invalidate background
        paintCircleBackground.setColor(colorBackground);
    }

    /**
     * Before the first layout the center is (0,0), so this rect is centered on the origin until
     * onSizeChanged calls it again.
     */
    private void invalidateSize() {
        //create new rect
        rectForCircle = new RectF(centerX - radius,
                centerY - radius,
                centerX + radius,
                centerY + radius);


        // set stroke width for paints
        paintCircleBackground.setStrokeWidth(widthStrokeBackgroundCircle);
        paintCircleTwo.setStrokeWidth(widthStrokeIndicatorCircle);
        paintCircleOne.setStrokeWidth(widthStrokeIndicatorCircle);
        paintCircleThree.setStrokeWidth(widthStrokeIndicatorCircle);



    }

}
