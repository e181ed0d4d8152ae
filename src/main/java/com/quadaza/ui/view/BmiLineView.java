/*
 * Draws a horizontal BMI scale covering the values 10 to 45. It has a rounded gradient bar in the
 * second fifth of the height, white tick marks over it, number labels below and a circular marker
 * placed by the stored progress. setProgressByBmi converts a BMI to a 0–100 progress and keeps the
 * raw value for colouring, but it does not redraw, so the change appears on the next onDraw. Each
 * draw rebuilds the gradient stops, bar geometry and marker from the current size and progress. It
 * renders the bar into an offscreen bitmap, then samples that bitmap around the marker.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.example.onboarding.R;

public class BmiLineView extends View {
    /**
     * Size captured by onSizeChanged and again at each draw; getW and getH return 0 before the
     * first layout.
     */
    private int viewWidth;
    private int viewHeight;
    private MyBmiLine line;
    private MyCircle circle;
    private float[] positions;
    /**
     * Span of the scale in BMI units and the divisor that maps a BMI to progress.
     */
    private final int NUMBER_OF_POINTS = 35;
    /**
     * Spacing of the later labels; NUMBER_OF_POINTS / SCALE_POINTS gives the seven tick marks.
     */
    private final int SCALE_POINTS = 5;

    private boolean bmiCircleVisible = true;
    /**
     * Marker position as a percentage of the bar, normally 0 to 100.
     */
    private int progress = 0;
    private float bmi = 0;

    public BmiLineView(Context context) {
        super(context);
    }

    public BmiLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BmiLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getH() {
        return viewHeight;
    }

    public int getW() {
        return viewWidth;
    }

    public void setBmiCircleVisible(boolean bmiCircleVisible) {
        this.bmiCircleVisible = bmiCircleVisible;
    }

    public void setProgressByBmi(float bmi) {
        this.bmi = bmi;
        // Example: BMI 24.5 gives (14.5 / 35) * 100 = 41.4, truncated to 41, and a BMI below 10
        // gives a negative value.
        setProgress((int) (((bmi - 10) / NUMBER_OF_POINTS) * 100));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint paint = new Paint();
        setMyGradient();
        // Background

        canvas.drawColor(0x00000000);
        // The size must be stored before setShapes, because the marker radius reads getH().
        viewWidth = getWidth();
        viewHeight = getHeight();

        setShapes(viewWidth, viewHeight);

        // Color Bar
        final Bitmap bmp = Bitmap
                .createBitmap(viewWidth, viewHeight / 5, Bitmap.Config.ARGB_8888);
        paint.setColor(Color.BLUE);
        // The seven colours pair with the seven stops from setMyGradient; CLAMP keeps the edge
        // colours before the first stop and after the last.
        Shader gradient = new LinearGradient(0f, 0f, line.endX, 0f,
                new int[]{getResources().getColor(R.color.food),
                        getResources().getColor(R.color.bmi),
                        getResources().getColor(R.color.km),
                        getResources().getColor(R.color.bmi),
                        getResources().getColor(R.color.burn),
                        getResources().getColor(R.color.new_balance),
                        getResources().getColor(R.color.food)},
                positions, Shader.TileMode.CLAMP);
        final Canvas canvas2 = new Canvas(bmp);

        paint.setShader(gradient);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(line.height);
        paint.setAntiAlias(true);

        // Line ends are inset by half the stroke width so the round caps stay inside the bitmap.
        canvas2.drawLine(line.startX, line.height / 2, line.endX, line.height / 2,
                paint);
        // Drawn at one fifth of the height, so the bar occupies the band from 1/5 to 2/5 of the
        // view.
        canvas.drawBitmap(bmp, 0, viewHeight / 5, paint);

        // Text
        drawTextUnderLine(canvas);

        // Lines
        drawLines(canvas);
        
        // Circle
        try {
            // The colour is set first so it takes effect even when a getPixel call below throws.
            setCircleColor(bmi);
            // Samples the bitmap's bottom row two radii either side of progress percent of its
            // width, with the width divided by 100 in integer maths. A 500px bitmap at progress 41
            // with radius 27 reads x = 205 ∓ 54. Points outside the bitmap throw and are caught
            // below.
            circle.startColor = bmp.getPixel(((bmp.getWidth() / 100) * progress)
                    - circle.radius * 2, bmp.getHeight() - 1);
            circle.endColor = bmp.getPixel(((bmp.getWidth() / 100) * progress)
                    + circle.radius * 2, bmp.getHeight() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // big circle
        if (this.bmiCircleVisible) {
            Paint paintBg = new Paint();
            paintBg.setStyle(Paint.Style.FILL);
            paintBg.setAntiAlias(true);
            paintBg.setColor(circle.color);
            canvas.drawCircle(this.circle.cx, this.circle.cy, this.circle.radius,
                    paintBg);
        }
        
        // small circle
        if (progress != 0) {
            if (this.bmiCircleVisible) {
                Paint paintMd = new Paint();
                paintMd.setStyle(Paint.Style.FILL);
                paintMd.setAntiAlias(true);
                paintMd.setColor(Color.WHITE);
                canvas.drawCircle(this.circle.cx, this.circle.cy, this.circle.radius / 2,
                        paintMd);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private void drawLines(Canvas canvas) {

        Paint paint = new Paint();
        paint.setDither(true);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);

        // draw line
        for (int k = 0; k < NUMBER_OF_POINTS / SCALE_POINTS; k++) {
            // special
            if (k == 0) {
                // Ticks are 2px wide and span the bar band; the first sits at 0.18571429 of the
                // width, 6.5 of the 35 units.
                canvas.drawRect(
                        (getWidth()) * 0.18571429f,
                        viewHeight / 5 * 1,
                        (getWidth()) * 0.18571429f + 2,
                        viewHeight / 5 * 2, paint);

            } else if (k == 1) {
                // Placed at 8.5 of the 35 units, under the 18.5 label.
                canvas.drawRect(
                        (getWidth()) * 1f / NUMBER_OF_POINTS * 8.5f,
                        viewHeight / 5 * 1,
                        (getWidth()) * 1f / NUMBER_OF_POINTS * 8.5f + 2,
                        viewHeight / 5 * 2, paint);

            } else {
                // Later ticks sit at (k + 1) sevenths of the width, e.g. k = 2 at 3/7, and k = 6
                // lands on the right edge.
                canvas.drawRect((getWidth())
                                * ((k + 1) * 0.14285715f),
                        viewHeight / 5 * 1,
                        (getWidth())
                                * ((k + 1) * 0.14285715f)
                                + 2, viewHeight / 5 * 2, paint);
            }
        }
    }

    private void drawTextUnderLine(Canvas canvas) {
        Paint paintText = new Paint();
        paintText.setColor(getResources().getColor(R.color.gray5));
        paintText.setStyle(Paint.Style.FILL);

        // Text size is two fifths of the view height, and the baseline sits at four fifths.
        final int textSize = (int) ((float) (getHeight() / 5) * 2);

        paintText.setTextSize(textSize);
        paintText.setAntiAlias(true);

        // Draws six labels, one for each tick except the last; the later ones read j * 5 + 15,
        // giving 25, 30, 35 and 40.
        for (int j = 0; j < SCALE_POINTS + 1; j++) {
            /* Paint text */
            if (j == 0) {
                // x is shifted left by half the text size so the label sits roughly centred on its
                // tick.
                canvas.drawText("16",
                        (getWidth()) * 0.18571429f - textSize / 2,
                        getHeight() / 5 * 4, paintText);
            } else if (j == 1) {
                canvas.drawText("18.5",
                        (getWidth()) * 1f / NUMBER_OF_POINTS * 8.5f
                                - textSize / 2, getHeight() / 5 * 4, paintText);
            } else {
                canvas.drawText(""
                                + ((j * SCALE_POINTS) + 15),
                        (getWidth())
                                * ((j + 1) * 0.14285715f)
                                - textSize / 2, getHeight() / 5 * 4, paintText);
            }
        }
    }

    private void setCircleColor(float bmi) {
        // Bands: at most 16 or at least 40 gives food, (16, 18.5] burn, (18.5, 25] km, (25, 30]
        // bmi, (30, 35] burn and (35, 40) new_balance.
        if ((bmi <= 16) || (bmi >= 40)) {
            circle.color = getResources().getColor(R.color.food);
        } else if ((bmi > 16) && (bmi <= 18.5)) {
            circle.color = getResources().getColor(R.color.burn);
        } else if ((bmi > 18.5) && (bmi <= 25)) {
            circle.color = getResources().getColor(R.color.km);
        } else if ((bmi > 25) && (bmi <= 30)) {
            circle.color = getResources().getColor(R.color.bmi);
        } else if ((bmi > 30) && (bmi <= 35)) {
            circle.color = getResources().getColor(R.color.burn);
        } else if ((bmi > 35) && (bmi <= 40)) {
            circle.color = getResources().getColor(R.color.new_balance);
        } else if (bmi > 11 || bmi < 45) {
            circle.color = getResources().getColor(R.color.transparent);
        }
    }

    private void setMyGradient() {
        // Stops measured in 35ths of the bar run 5, 7.5, 15, 19, 24, 28 and 33.
        positions = new float[7];
        positions[0] = 0.14285715f;
        positions[1] = positions[0] + 0.071428575f;
        positions[2] = positions[1] + 0.21428572f;
        positions[3] = positions[2] + 0.114285715f;
        positions[4] = positions[3] + 0.14285715f;
        positions[5] = positions[4] + 0.114285715f;
        positions[6] = positions[5] + 0.14285715f;
    }

    private void setProgress(int progress) {
        this.progress = progress;
    }

    private void setShapes(int width, int height) {

        // New objects are created on each draw, so MyCircle's colour fields start at the food
        // colour until setCircleColor runs.
        line = new MyBmiLine();
        line.startY = line.endY = 2.5f * (height / 5);
        // Bar thickness is one fifth of the height, using integer division.
        line.height = height / 5;
        line.startX = 0 + line.height / 2;
        line.endX = width - line.height / 2;

        circle = new MyCircle();
        // Example at height 100: 100 / 5 / 2 = 10, times 3 = 30, times 0.92 = 27.6, truncated to
        // 27, and then cy = 27 * 1.097 ≈ 29.6.
        circle.radius = (int) (((getH() / 5 / 2) * 3) * 0.92f);
        circle.cy = circle.radius * 1.097f;
        // Maps progress 0 to the left cap centre and 100 to the right one. At width 500 and height
        // 100, startX is 10, so progress 41 gives 480 / 100 * 41 + 10 = 206.8.
        circle.cx = (((width) - line.startX * 2f) / 100f * progress) + line.startX;
    }

    // Inner Class
    // Position of the color bar
    class MyBmiLine {
        float startX;
        float startY;
        float endX;
        float endY;
        /**
         * Stroke width of the bar, which also equals the bitmap height.
         */
        int height;
    }

    // Position of the circle
    class MyCircle {
        /**
         * The field initializers below call the enclosing view's getResources, so this class must
         * stay non-static.
         */
        float cx;
        float cy;
        int radius;
        // start/end color of special position
        int startColor = getResources().getColor(R.color.food);
        int endColor = getResources().getColor(R.color.food);
        int color = getResources().getColor(R.color.food);
    }
}
