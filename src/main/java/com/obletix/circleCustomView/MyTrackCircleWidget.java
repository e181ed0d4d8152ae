/*
 * Draws a circular progress ring: a background circle, a first-lap arc in the start color and, for
 * values over 100, a second-lap arc whose sweep gradient runs from the start color to the end
 * color. The value uses 100 units per full turn, so 0 to 100 fills the first lap and 100 to 200
 * the second. Setters and animation frames change fields and call invalidate, which rebuilds the
 * three paths from value and the circle rectangle before onDraw strokes them. onSizeChanged sets
 * the center and radius from the view size, and nothing is drawn until it has given a nonzero
 * center.
 */
package com.obletix.circleCustomView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import com.quadaza.obletix.R;

public class MyTrackCircleWidget extends View {
    /**
     * Running animation, if any; each start cancels and replaces it, and
     * stopFullCircleWithAnimation sets it to null.
     */
    ValueAnimator animator;
    private int centerX = 0;
    private int centerY = 0;
    private Matrix matrix;
    private Path pathCircleOne, pathCircleTwo, pathCircleBackground;
    private Paint paintCircleOne, paintCircleTwo, paintCircleBackground;
    private RectF rectForCircle;
    private SweepGradient sweepGradient;
    private int colorBackground = Color.BLACK, colorEnd = Color.RED, colorStart = Color.GREEN, radius = 150;
    /**
     * value is what onDraw shows, in units of 100 per turn; valueBuf is the animation target that
     * each frame scales by progress into value.
     */
    private float value = 0, valueBuf = 0;
    private int widthStrokeBackgroundCircle = 4, widthStrokeIndicatorCircle = 10;

    public MyTrackCircleWidget(Context context) {
        super(context);
        init(null, 0);
    }

    public MyTrackCircleWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public MyTrackCircleWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    @Override
    public void invalidate() {
        // Paths are rebuilt on every invalidate, so setters and animation frames only need to
        // change fields and call this. Newer Android versions call invalidate() from View's own
        // constructor, before init() has made the paths: nothing to rebuild then.
        if (rectForCircle != null) calculatePath();
        super.invalidate();
    }

    public void setColorBackground(final int colorBackground) {
        this.colorBackground = colorBackground;
        invalidateColor();
        invalidate();
    }

    public void setColorEnd(final int colorEnd) {
        this.colorEnd = colorEnd;
        invalidateColor();
        invalidate();
    }

    public void setColorStart(final int colorStart) {
        this.colorStart = colorStart;
        invalidateColor();
        invalidate();
    }

    /**
     * Only the field changes here; the rectangle built from radius is rebuilt in invalidateSize,
     * and onSizeChanged replaces radius with half the height minus 5.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setValue(final float value) {
        this.value = value;
        invalidate();
    }

    /**
     * Restarts from 0 and animates up to the target at 10 ms per unit, so a target of 150 runs 1.5
     * s.
     */
    public void setValueWithAnimation(final float value) {
        this.value = 0;
        // values beyond two laps are wrapped into the second lap
        if (value > 199) {
            this.valueBuf = 100 + (value % 100 == 0 ? 100 : value % 100);
        } else
            this.valueBuf = value;
        animatorStart();
        invalidate();
    }

    /**
     * Fills exactly one lap, 0 to 100, over 15 seconds, since animatorStart takes its time in
     * seconds.
     */
    public void startFullCircleWithAnimation(int duration) {
        this.value = 0;
        this.valueBuf = 100;
        animatorStart(15);
        invalidate();
    }

    /**
     * value keeps whatever the last frame set, and no redraw is requested here.
     */
    public void stopFullCircleWithAnimation() {
        if (animator != null)
            animator.cancel();
        animator = null;
    }

    public void setWidthStrokeBackgroundCircle(int widthStrokeBackgroundCircle) {
        this.widthStrokeBackgroundCircle = widthStrokeBackgroundCircle;
        invalidateSize();
        invalidate();
    }

    public void setWidthStrokeIndicatorCircle(int widthStrokeIndicatorCircle) {
        this.widthStrokeIndicatorCircle = widthStrokeIndicatorCircle;
        invalidateSize();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Both centers stay 0 until onSizeChanged runs with a width and height of at least 2 px,
        // so nothing is drawn before layout.
        if (centerX != 0 && centerY != 0) {
            canvas.drawPath(pathCircleBackground, paintCircleBackground);
            // Values below 1 show only the background ring.
            if (value < 1) return;
            canvas.drawPath(pathCircleOne, paintCircleOne);
            // The second lap is stroked over the full first ring.
            if (value > 100)
                canvas.drawPath(pathCircleTwo, paintCircleTwo);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        // For a 200 x 300 view this gives center (100, 150) and radius 145; with the 10 px
        // indicator stroke, half of it (5 px) lies outside the radius and fits the margin.
        radius = getHeight() / 2 - 5;
        invalidateSize();
        invalidate();
    }

    /**
     * time is in seconds; the animator runs progress from 0 to 1 toward valueBuf.
     */
    private void animatorStart(final int time) {
        stopFullCircleWithAnimation();
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(time * 1000);
        // The fill starts slowly and speeds up toward the end.
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                // Target 150 at progress 0.4 gives value 60, and invalidate rebuilds the arcs for
                // that value.
                MyTrackCircleWidget.this.value = valueBuf * progress;
                MyTrackCircleWidget.this.invalidate();
            }
        });
        animator.start();
    }

    private void animatorStart() {
        stopFullCircleWithAnimation();
        animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        // Math.abs keeps the duration non-negative for negative targets; a target of 200 runs 2000
        // ms.
        animator.setDuration((int) (Math.abs(valueBuf / 100) * 1000));
        animator.setInterpolator(new AccelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float progress = (Float) animation.getAnimatedValue();
                MyTrackCircleWidget.this.value = valueBuf * progress;
                MyTrackCircleWidget.this.invalidate();
            }
        });
        animator.start();
    }

    private void calculateGradient() {
        int color[] = new int[]{this.colorStart, this.colorEnd};
        // The gradient reaches colorEnd where the second arc ends: value 150 puts it at 0.5 of the
        // turn, and 200 maps to 1.0 instead of 0.
        float position[] = new float[]{0, (value % 100 == 0 ? 100 : value % 100) / 100};
        sweepGradient = new SweepGradient(centerX, centerY, color, position);
        // The -90 degree rotation about the center moves the gradient's start to the top, where
        // the arcs begin.
        sweepGradient.setLocalMatrix(matrix);
        paintCircleTwo.setShader(sweepGradient);
    }

    private void calculatePath() {
        pathCircleBackground.reset();
        pathCircleOne.reset();
        pathCircleTwo.reset();
        // Arcs start at -90 degrees, the top, and sweep clockwise.
        pathCircleBackground.addArc(rectForCircle, -90, 360);

        // Above 99 the first lap is a full ring; otherwise 3.6 degrees per unit, so 25 sweeps 90
        // degrees and 99 sweeps 356.4.
        if (value > 99)
            pathCircleOne.addArc(rectForCircle, -90, 360);
        else
            pathCircleOne.addArc(rectForCircle, -90, value * 3.6f);

        if (value > 100) {
            calculateGradient();
            // The sweep uses the part past 100: value 130 gives 30 * 3.6 = 108 degrees and 200
            // gives a full 360; it starts 3 degrees past the top.
            pathCircleTwo.addArc(rectForCircle, -87, value % 100 == 0 ? 360 : value % 100 * 3.6f);
        }
    }

    /**
     * Attributes are read before the paints exist, and the paths and rectangle must exist before
     * calculatePath runs; until onSizeChanged the rectangle is centered at (0, 0).
     */
    private void init(AttributeSet attrs, int defStyle) {
        initLayoutAttrs(attrs, defStyle);
        pathCircleBackground = new Path();
        pathCircleTwo = new Path();
        pathCircleOne = new Path();
        paintCircleBackground = new Paint();
        paintCircleBackground.setStyle(Paint.Style.STROKE);
        paintCircleBackground.setAntiAlias(true);
        paintCircleOne = new Paint();
        paintCircleOne.setStyle(Paint.Style.STROKE);
        paintCircleOne.setAntiAlias(true);
        paintCircleOne.setDither(true);
        paintCircleOne.setStyle(Paint.Style.STROKE);
        paintCircleOne.setStrokeJoin(Paint.Join.ROUND);
        paintCircleOne.setStrokeCap(Paint.Cap.ROUND);
        paintCircleOne.setPathEffect(new CornerPathEffect(20));
        paintCircleTwo = new Paint();
        paintCircleTwo.setStyle(Paint.Style.STROKE);
        paintCircleTwo.setAntiAlias(true);
        paintCircleTwo.setDither(true);
        paintCircleTwo.setStyle(Paint.Style.STROKE);
        paintCircleTwo.setStrokeJoin(Paint.Join.ROUND);
        paintCircleTwo.setStrokeCap(Paint.Cap.ROUND);
        paintCircleTwo.setPathEffect(new CornerPathEffect(20));
        matrix = new Matrix();
        // centerX and centerY are still 0 here; invalidateSize sets the rotation again once the
        // view has a size.
        matrix.setRotate(-90, centerX, centerY);
        invalidateColor();
        invalidateSize();
        calculatePath();
    }

    private void initLayoutAttrs(AttributeSet attrs, int defStyle) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MyTrackCircleWidget, defStyle, 0);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        colorBackground = a.getColor(R.styleable.MyTrackCircleWidget_colorCircleBackground, colorBackground);
        colorEnd = a.getColor(R.styleable.MyTrackCircleWidget_colorCircleEnd, colorEnd);
        colorStart = a.getColor(R.styleable.MyTrackCircleWidget_colorCircleStart, colorStart);
        // getLayoutDimension gives the dimension in pixels, or keeps the field's value when the
        // attribute is absent.
        radius = a.getLayoutDimension(R.styleable.MyTrackCircleWidget_radius, radius);
        widthStrokeBackgroundCircle = a.getLayoutDimension(R.styleable.MyTrackCircleWidget_widthStrokeBackgroundCircle, widthStrokeBackgroundCircle);
        widthStrokeIndicatorCircle = a.getLayoutDimension(R.styleable.MyTrackCircleWidget_widthStrokeIndicatorCircle, widthStrokeIndicatorCircle);
    }

    /**
     * paintCircleTwo gets its color from the shader in calculateGradient, so only these two paints
     * are colored here.
     */
    private void invalidateColor() {
        paintCircleOne.setColor(colorStart);
        paintCircleBackground.setColor(colorBackground);
    }

    private void invalidateSize() {
        // A square around the center with side 2 * radius; center (100, 150) and radius 145 give
        // (-45, 5, 245, 295).
        rectForCircle = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        matrix.setRotate(-90, centerX, centerY);
        paintCircleBackground.setStrokeWidth(widthStrokeBackgroundCircle);
        paintCircleTwo.setStrokeWidth(widthStrokeIndicatorCircle);
        paintCircleOne.setStrokeWidth(widthStrokeIndicatorCircle);
    }
}
