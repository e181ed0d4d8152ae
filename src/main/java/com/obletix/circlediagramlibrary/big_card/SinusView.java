/*
 * Draws a two-loop diagram: a grey outline of an arc on a left circle, an arc on a right circle
 * and a cubic curve joining them, then a left-colored stroke growing from the left circle and a
 * right-colored stroke growing from the right circle, each sized by its value's share of the sum.
 * setValues stores the values and turns them into percent shares, and onDraw rebuilds all geometry
 * from the current size on every pass before drawing the outline and both colored parts.
 * startAnimation posts an Animator that every 16 ms advances one step, writes
 * curDrawPercentForAnimation and invalidates, so onDraw scales both parts from 0 up to 100 percent
 * while animationFlag is set. The static lineMaxWidth and the two coefficients are shared with
 * SquareHolder, which sizes itself from the same radius rule.
 */
package com.obletix.circlediagramlibrary.big_card;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.quadaza.obletix.R;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Draws two half-circles joined by a bezier line and fills them with the left and right values.
 */
public class SinusView  extends View {

    /////////////////////////////////////////////////////////////////////////////////////////////
    private interface IUpdateAnimator {
        /**
         * Called once per frame with the total step count and the step just reached; on the final
         * frame the step is one past the count.
         */
        public void updateData(int stepCount, int currentStep);
    }
    /**
     * Self-reposting frame runnable: each run advances one step, reports it through the callback,
     * invalidates the view and posts itself again after UPDATE_DELEY ms while flag is set and
     * steps remain.
     */
    private class Animator implements Runnable {
        private View view = null;
        private final long UPDATE_DELEY = 16; // frame delay in ms

        private int currStep = 1;
        private long duration = 0;
        private boolean flag = false;
        private IUpdateAnimator iUpdateAnimator = null;
        private int stepCount = 1;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public IUpdateAnimator getiUpdateAnimator() {
            return iUpdateAnimator;
        }

        public void setiUpdateAnimator(IUpdateAnimator iUpdateAnimator) {
            this.iUpdateAnimator = iUpdateAnimator;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        Animator(){}

        Animator (View view){this.view=view;}

        Animator(View view, boolean flag){this.view = view; this.flag = flag;}

        Animator(View view, boolean infinityAnimation, long duration){
            this.view = view;
            this.flag = infinityAnimation;
            this.duration = duration;
            // Integer division, kept at one step or more, so a duration under 16 ms draws the
            // full fill on the first frame.
            this.stepCount = Math.max(1, (int)(duration/UPDATE_DELEY));
            // Starting at zero means the first run reports step 1. Example: 1000 ms gives 62
            // steps; runs continue while the step is at most 62, so there are 63 runs and the last
            // is clamped to 100 percent.
            this.currStep = 0;
        }

        @Override
        public void run() {
            curDrawPercentForAnimation = 0;
            currStep++;

            if(view!=null) {


                // The callback must be set before the first run; startAnimation sets it before
                // posting.
                iUpdateAnimator.updateData(stepCount, currStep);

                // Invalidate for frame update
                view.invalidate();

                // Schedule the next frame while the animation is running
                if((flag==true)&&(currStep<=stepCount))view.postDelayed(this, UPDATE_DELEY);
            }
        }
    }


    /////////////////////////////////////////////////////////////////////////////////////////////
    private volatile AtomicBoolean animationFlag = new AtomicBoolean(false);
    /**
     * Static, so the content stroke width is shared by every SinusView and read by SquareHolder
     * for its margins; whichever view last applies its XML attribute sets it for all.
     */
    static int lineMaxWidth = 10;
    /**
     * Distance between the two circle centers in radii; each center sits 1.4 radii from the view's
     * center.
     */
    static final double centerRectWidthCoefficient = 2.8;
    /**
     * Whole diagram width in radii: centers at plus or minus 1.4 radii plus one radius outward on
     * each side gives 4.8.
     */
    static final double radiusCoefficient = 4.8;
    
    /**
     * Each value's share of the sum, set only by calculatePercents; with non-negative values and a
     * non-zero sum they lie in 0 to 100 and add to 100.
     */
    private double percent_left;
    private double percent_right;

    private int centerRectLeft;
    private int centerRectTop;
    private int centerRectBottom;
    private int centerRectRight;
    private int centerX;
    private int centerY;

    private RectF leftCircleRect;
    private RectF rightCircleRect;

    int color_left = Color.parseColor("#f6b321");
    int color_right = Color.parseColor("#9f3a3a");
    private int lineEmptyColor =  Color.parseColor("#dddfe2");
    private int lineEmptyWidth =  3;

    // Max circle radius (between two lines)
    private int maxCircleRadius;

    /**
     * The four control points of the joining cubic curve, rebuilt on each draw; the colored parts
     * sample sub-ranges of this same curve.
     */
    private ArrayList<PointF> listForEmptyBezierLine;
    /**
     * Segment array of the full joining curve from the latest draw; its first and last points give
     * the chord used to size the curve's share.
     */
    float[] bezierLine = null;

    private Paint paint = null;
    private double val_left = 50;
    private double val_right = 50;

    private float x2L=1, y2L=1, x2R=1, y2R=1;

    double percentForAnimation = 0;
    /**
     * Percent of each part drawn while animating, 0 to 100, written by the animator through the
     * callback and read by onDraw.
     */
    private double curDrawPercentForAnimation = 0;
    double step = 16;
    long animationDuration = 1000;

    private Animator animator = null;

    /**
     * Maps a step to a percent of the step count, clamping the extra final step; example: step 31
     * of 62 gives 50, step 63 of 62 gives 100.
     */
    private IUpdateAnimator iUpdateAnimator = new IUpdateAnimator() {
        @Override
        public void updateData(int stepCount, int currentStep) {
            if(currentStep> stepCount) currentStep= stepCount;
            curDrawPercentForAnimation = (100.0d/(double)stepCount)*currentStep;
        }
    };

    public long getAnimationDuration() {
        return animationDuration;
    }

    /**
     * Read only when startAnimation builds the next animator, so a change does not alter a running
     * animation.
     */
    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    public SinusView(Context context) {
        super(context);
        initData(context, null);
    }


    public SinusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initData(context, attrs);
   }

    public SinusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initData(context, attrs);
    }

    @TargetApi(21)
    public SinusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initData(context, attrs);
    }

    /**
     * Recomputes all geometry from the current size, draws the grey outline, then the right and
     * left colored parts, scaled by the animation percent while animationFlag is set and drawn in
     * full otherwise.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // EMPTY Canvas
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineEmptyWidth);
        paint.setColor(lineEmptyColor);
        paint.setStrokeCap(Paint.Cap.ROUND);

        // Find max radius
        if(((double)getWidth()/radiusCoefficient)+((double)lineMaxWidth/2)<=  ((double)getHeight()/2) ){
            // Width limits the radius: the diagram spans 4.8 radii, and half the stroke is kept
            // clear. Example width 480, height 400, stroke 10: 100 + 5 fits in 200, so the radius
            // is 95.
            maxCircleRadius = (int)(((double)getWidth()/radiusCoefficient) - ((double)lineMaxWidth/2));
        }else{
            // Height limits the radius. Example width 960, height 400, stroke 10: 200 + 5 exceeds
            // 200, so the radius is 200 - 5 = 195.
            maxCircleRadius = (int)(((double)getHeight()/2) - ((double)lineMaxWidth/2));
       }

        // Define centers of circles
        centerX = getWidth()/2;
        centerY = getHeight()/2;
        // The center rectangle spans the two circle centers, 1.4 radii either side of centerX, and
        // is one diameter tall; example radius 100 at centerX 240 gives left 100 and right 380.
        centerRectLeft = (int)((double)centerX - maxCircleRadius*(centerRectWidthCoefficient/2));
        centerRectTop = centerY - maxCircleRadius;
        centerRectRight = (int)((double)centerX + maxCircleRadius*(centerRectWidthCoefficient/2));
        centerRectBottom = centerY + maxCircleRadius;

        // Create RectFs for circles

        if(leftCircleRect!=null)leftCircleRect=null;
        leftCircleRect = new RectF(centerRectLeft-maxCircleRadius,centerRectTop, centerRectLeft+maxCircleRadius,centerRectBottom);

        // Android angles run clockwise from the right, so 90 is the bottom: this arc goes bottom,
        // left, top and ends at the right side of the left circle.
        canvas.drawArc(leftCircleRect, 90, 270, false, paint);

        if(rightCircleRect!=null)rightCircleRect=null;
        rightCircleRect = new RectF(centerRectRight-maxCircleRadius, centerRectTop, centerRectRight+maxCircleRadius, centerRectBottom);

        // Starts at the top of the right circle and sweeps clockwise through right and bottom to
        // its left side.
        canvas.drawArc(rightCircleRect, 270,270, false, paint);

        // Control points of the bezier line between the circles
        x2L = (centerX +  centerRectLeft)/2;
        y2L = centerRectBottom;

        x2R = (centerX + centerRectRight)/2;
        y2R = centerRectTop;

        // Init listPoints for empty bezier line
        listForEmptyBezierLine.clear();
        // The curve starts at the bottom of the left circle and ends at the top of the right one;
        // the inner control points sit on centerX at those same heights, so the curve leaves and
        // meets the circles horizontally.
        listForEmptyBezierLine.add(new PointF(centerRectLeft, centerRectBottom));
        listForEmptyBezierLine.add(new PointF(centerX, y2L ));
        listForEmptyBezierLine.add(new PointF(centerX,y2R ));
        listForEmptyBezierLine.add(new PointF(centerRectRight, centerRectTop));

        // Draw between circle
        bezierLine = null;
        // The colored parts read this array's endpoints for the chord, so it must be built before
        // they are drawn.
        bezierLine = drawCasteljau(listForEmptyBezierLine, 0,1);
        canvas.drawLines(bezierLine, paint);

       // EndOfEmpty Canvas


        if(animationFlag.get()==true){
            // While animating, both parts grow together from the same frame percent; after the
            // last step it stays at 100 with the flag still set.
            drawRightPart(curDrawPercentForAnimation, paint, canvas);
            drawLeftPart(curDrawPercentForAnimation, paint, canvas);
        }else {
            drawRightPart(100, paint, canvas);
            drawLeftPart(100, paint, canvas);
        }
    }

    public void setValues(double val_left, double val_right){
        this.val_left = val_left;
        this.val_right = val_right;
        // Percents are recomputed here rather than in onDraw, so they follow each setValues call.
        calculatePercents();
        invalidate();
    }

    public void startAnimation(){
        // Stopping first leaves at most one animator reposting itself, and the new one restarts
        // from step zero.
        stopAnimation();

        animator = new Animator(this, true, getAnimationDuration());
        animator.setiUpdateAnimator(iUpdateAnimator);
        animationFlag.set(true);
        // post runs the first frame from the view's message queue, after which the animator
        // reposts itself.
        post(animator);
    }

    public void stopAnimation(){
        // Clearing the flag stops reposting; a run already in the queue still executes once and
        // then ends.
        if(animator!=null)animator.setFlag(false);
        animator=null;
        // With the flag cleared, onDraw draws both parts in full.
        animationFlag.set(false);
    }

    /**
     * Current values serve as defaults, so a missing attribute keeps them; only the content width
     * is static and so affects every view.
     */
    void initXmlParams(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SinusView, 0, 0);
        try {
            lineEmptyWidth = a.getDimensionPixelSize(R.styleable.SinusView_empty_line_width    , lineEmptyWidth);
            lineMaxWidth   = a.getDimensionPixelSize(R.styleable.SinusView_content_line_width  , lineMaxWidth  );
        } finally {
            a.recycle();
        }
    }

    private void calculatePercents(){
        // Dividing by one hundredth of the sum yields percent shares; example 1 and 3 give summ
        // 0.04, so 25 and 75. A zero sum becomes one, leaving each percent equal to its raw value
        // instead of dividing by zero.
        double summ = (val_left+val_right)/100;
        if(summ == 0) summ = 1;
        percent_left = val_left/summ;
        percent_right = val_right/summ;
    }

    /**
     * Samples the curve at t from t0 in steps of 0.01 and at t1 exactly, and returns drawLines
     * segments where each one starts where the previous ended; at least two samples are needed
     * because the first segment is written before the loop.
     */
    private float[] drawCasteljau(ArrayList<PointF> points, double t0, double t1){
        ArrayList<PointF> in = new ArrayList<>();

        for(double t = t0; t<t1; t+=0.01){
            in.add(getCasteljauPoint(points.size()-1,0,t,points));
        }
        in.add(getCasteljauPoint(points.size()-1,0,t1,points));

        int size = in.size();
        // n sampled points give n - 1 segments of four floats each.
        float[] ret = new float[4*(size-1)];

        // Fill First
        ret[0]=in.get(0).x; ret[1]=in.get(0).y; ret[2]=in.get(1).x; ret[3]=in.get(1).y;
        // Fill Other
        for(int i = 2; i < size; i++){
            // The new segment's start is copied from the previous segment's end, two floats back.
            ret[4*(i-1)+0] = ret[4*(i-1)+0-2];
            ret[4*(i-1)+1] = ret[4*(i-1)+1-2];
            ret[4*(i-1)+2] = in.get(i).x; ret[4*(i-1)+3] = in.get(i).y;
        }
        in.clear();
        return ret;
    }

    /**
     * Draws the left share along one path: up the left circle to its top, then on from its bottom
     * along the curve, then clockwise over the right circle, giving each piece the percent its
     * length takes of the path.
     */
    private void drawLeftPart(double percent, Paint myPaint, Canvas canvas){

        // Draw left part of circle from 270* to 540* (90*)

        double circlePart = (Math.PI*2)*(double)maxCircleRadius;
        // The curve's share uses the straight distance between its end points, not its true
        // length.
        double bezierWidth = Math.sqrt((Math.pow((double)(bezierLine[0]-bezierLine[bezierLine.length-2]), 2.0))+(Math.pow((double)(bezierLine[1]-bezierLine[bezierLine.length-1]), 2.0)));
        // The path is a full circumference, both half circles, plus that chord; dividing by 100
        // gives the length of one percent.
        double wholeLength = circlePart + bezierWidth;
        // delim on 100percents (equal 1%)
        wholeLength = wholeLength/100;

        if(wholeLength==0) wholeLength=1;

        // Now we must to calculate percent length of 1/2(left or right) part of circle
        circlePart = circlePart/2; // 180*
        // Half-circle share in percent. Example radius 100: circumference 628.3 and chord about
        // 344.1 (dx 280, dy 200), so one percent is 9.72, a half circle 32.3 and the curve 35.4.
        double circlePartPercent = circlePart/wholeLength;
        double bezierLinePercent = 100 - circlePartPercent*2;


        myPaint.setColor(color_left);
        // val is this share scaled by the frame percent. Example shares 30 and 70 at 100 percent:
        // left 30 is under 32.3, so only an arc of 180/32.3*30, about 167 degrees, ending at the
        // top is drawn.
        myPaint.setStrokeWidth(lineMaxWidth);
        //save percents
        double val = (percent_left/100)*percent;
         // if the value covers the whole left circle part
        if(val >= circlePartPercent){

            // [draw full circle part]
            canvas.drawArc(leftCircleRect, 90, 180, false, myPaint);

            // [draw partial beizer line]
            // calc angle for all path
            val = val-circlePartPercent;

            // if large line
            if(val >= bezierLinePercent){

                // [draw full beizer line]
                canvas.drawLines(drawCasteljau(listForEmptyBezierLine, 0,1), myPaint);

                // [draw partial right circle part]
                // circlePartPercent
                double rCircleVal = val - bezierLinePercent;

                // Spill onto the other circle is capped at its half, 180 degrees.
                if(rCircleVal>=circlePartPercent) rCircleVal = circlePartPercent;

                // right circle (from left to right)
                canvas.drawArc(rightCircleRect, 270, (float)((180d/circlePartPercent)*rCircleVal) , false, myPaint);
            }
            else{
                // small line
                double angle = 1/bezierLinePercent;
                // Maps the remaining percent linearly onto the curve parameter; example val 17.7
                // of 35.4 stops at t 0.5.
                canvas.drawLines(drawCasteljau(listForEmptyBezierLine, 0 ,angle*val), myPaint);
            }
        }else{
            // partialcircle
            // calc angle for path
            double angle = (180d/circlePartPercent)*val ;
            // draw arc
            canvas.drawArc(leftCircleRect, (float)(270 - angle), (float)angle, false, myPaint);
        }




    }

    /**
     * Mirrors drawLeftPart from the other end: grows from the bottom of the right circle up its
     * right side to the top, back along the curve from t 1, then clockwise from the bottom of the
     * left circle.
     */
    private void drawRightPart(double percent, Paint myPaint, Canvas canvas){
        // Draw right part of circle from 270* to 90* (180*)

        //////////////////////////////////////
        // Now we must to calculate length of whole line (2 circles part + bezier line)

        // 1 full circle
        double circlePart = (Math.PI*2)*(double)maxCircleRadius;
        // get length of bezier line
        double bezierWidth = Math.sqrt((Math.pow((double)(bezierLine[0]-bezierLine[bezierLine.length-2]), 2.0))+(Math.pow((double)(bezierLine[1]-bezierLine[bezierLine.length-1]), 2.0)));
        double wholeLength = circlePart + bezierWidth;
        // delim on 100percents (equal 1%)
        wholeLength = wholeLength/100;

        if(wholeLength==0) wholeLength=1;

        // Now we must to calculate percent length of 1/2(left or right) part of circle
        circlePart = circlePart/2; // 180*
        double circlePartPercent = circlePart/wholeLength;
        double bezierLinePercent = 100 - circlePartPercent*2;
        //////////////////////////////////////


        myPaint.setColor(color_right);
        myPaint.setStrokeWidth(lineMaxWidth);
        //save percents
        double val = (percent_right/100)*percent;
        // Example shares 30 and 70: right 70 covers the half circle (32.3) and the curve (35.4),
        // leaving 2.3, a 12.8 degree arc on the left circle.
        if(val >= circlePartPercent){
            // draw full circle part
            canvas.drawArc(rightCircleRect, 270, 180, false, myPaint);
            // draw partial beizer line
            // calc angle for all path
            val = val-circlePartPercent;
            if(val >= bezierLinePercent){
                // Full bezier
                canvas.drawLines(drawCasteljau(listForEmptyBezierLine, 0,1), myPaint);

                // draw partial left circle part
                // circlePartPercent
                double lCircleVal = val - bezierLinePercent;

                if(lCircleVal>=circlePartPercent) lCircleVal = circlePartPercent;

                // left circle (from right to left)
                canvas.drawArc(leftCircleRect, 90, (float)((180d/circlePartPercent)*lCircleVal) , false, myPaint);
            }
            else{
                // bezier line
                double angle = 1/bezierLinePercent;
                // Takes the curve's tail, t from 1 - val/bezierLinePercent to 1, so it grows back
                // from the right circle.
                canvas.drawLines(drawCasteljau(listForEmptyBezierLine, 1-angle*val,1), myPaint);
            }
        }else{
            // partialcircle
            // calc angle for path
            double angle = (180d/circlePartPercent)*val ;
            // draw arc
            canvas.drawArc(rightCircleRect, (float)(270 + (180 - angle)), (float)angle, false, myPaint);
        }


    }

    /**
     * Sketches the construction in fixed colors: the center rectangle, full circles centered on
     * its left and right edges, and quadratic curves from its lower-left and upper-right corners
     * to the center, with dots at their control points.
     */
    private void drawSample(Canvas canvas){
        // void drawCircle (float cx, float cy, float radius, Paint paint)
        // void drawArc (RectF oval, float startAngle, float sweepAngle, boolean useCenter, Paint paint)
        
        int radius;
        if(((double)getWidth()/radiusCoefficient)+((double)lineMaxWidth/2)<=getHeight() ){
            radius = (int)(((double)getWidth()/radiusCoefficient) - ((double)lineMaxWidth/2));
        }else{
            radius = (int)(((double)getHeight()/radiusCoefficient) - ((double)lineMaxWidth/2));
        }


        Paint  paint = new Paint();
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(lineMaxWidth);

        int cX = getWidth()/2;
        int cY = getHeight()/2;

        int left   = (int)((double)cX - radius*(centerRectWidthCoefficient/2));
        int top    = cY - radius;
        int right  = (int)((double)cX + radius*(centerRectWidthCoefficient/2));
        int bottom = cY + radius;

        Rect rect = new Rect(left,top,right,bottom);
        RectF  rectF = new RectF(rect);

        paint.setColor(Color.WHITE);
        canvas.drawArc(rectF, 270, 90, false, paint);

        paint.setColor(Color.RED);
        canvas.drawRect(rect, paint);

        canvas.drawCircle(left, cY, radius, paint);

        canvas.drawCircle(right, cY, radius, paint);

        paint.setColor(Color.BLUE);
        canvas.drawCircle(cX, bottom, lineMaxWidth*2, paint);
        {
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setColor(Color.BLACK);
            Path path = new Path();
            path.moveTo(left, bottom);
            path.quadTo(cX, bottom, cX, cY);
            canvas.drawPath(path, paint);
        }

        paint.setColor(Color.GREEN);
        canvas.drawCircle(cX, top, lineMaxWidth*2, paint);
        {
            Path path = new Path();
            path.moveTo(right, top);
            path.quadTo(cX, top, cX, cY);
            paint.setColor(Color.GRAY);
            canvas.drawPath(path, paint);
        }


    }

    /**
     * De Casteljau recursion: the degree-d point from index i blends the two degree d-1 points
     * from i and i+1 by t; for the four-point curve that is eight base lookups per sample.
     */
    private PointF getCasteljauPoint(int degree, int i, double t, ArrayList<PointF> list)
    {
        if (degree == 0) return list.get(i);
        PointF p1 = getCasteljauPoint(degree - 1, i, t, list);
        PointF p2 = getCasteljauPoint(degree - 1, i + 1, t, list);
        return new PointF((float)((1.0 - t)*p1.x+t*p2.x), (float)((1.0 - t)*p1.y+t*p2.y));
    }

    /**
     * Default values of 50 and 50 give 50 percent each, so the view draws before setValues; paint
     * and the point list must exist before the first onDraw.
     */
    private void initData(Context context, AttributeSet attrs){
        paint = new Paint();
        listForEmptyBezierLine = new ArrayList<>();
        leftCircleRect = null;
        rightCircleRect = null;
        calculatePercents();
        if(attrs != null && context != null){initXmlParams(context, attrs);}


    }
}
