package com.obletix.circlediagramlibrary.fill_circle_by_percent;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.obletix.circlediagramlibrary.Sector;

/**
 * The PercentCircle class represent the circle diagram. And is entite compnent.
 * It only contain fill circle and the Sector class wich has information about percent and color of the fill area.
 *
 * @see PercentCircleComponent
 * @see Sector
 *
 */

public class PercentCircle extends View {

    private Rect rect;
    private Paint paint;
    private Sector sector;

    //<editor-fold desc="Constructors">
    public PercentCircle(Context context) {
        super(context);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new Rect();
        // Default sector is half filled. Percent is a fraction from 0 to 1, not 0 to 100.
        this.sector = new Sector(Color.parseColor("#95dffa"), 0.5f);
    }

    public PercentCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new Rect();
        this.sector = new Sector(Color.parseColor("#95dffa"), 0.5f);
    }

    public PercentCircle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new Rect();
        this.sector = new Sector(Color.parseColor("#95dffa"), 0.5f);
    }

    @TargetApi(21)
    public PercentCircle(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new Rect();
        this.sector = new Sector(Color.parseColor("#95dffa"), 0.5f);
    }
    //</editor-fold>

    //<editor-fold desc="Getters & Setters">
    /**
     * @return Sector.
     */
    public Sector getSector() {
        return sector;
    }

    /**
     * Set the sector and is color. Depending on sector view update automatically.
     * @param sector Sector
     */
    public void setSector(Sector sector) {
        this.sector = sector;
        invalidate();
    }

    /**
     * Set enabled state of this component;
     * @param enabled boolean true to set enabled, false to to set disabled
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }
    //</editor-fold>


    /**
     * Override method for draw the circle
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int maxHeight = this.getHeight();
        int maxWidth = this.getWidth();

        // Draw the circle by disabled state
        this.paint.setColor(Color.parseColor("#dddfe2"));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        // Centre and radius come from the height only, so the circle fits when the view is square
        // or wider than tall.
        canvas.drawCircle(maxHeight / 2f, maxHeight / 2f, maxHeight / 2f, paint);


        // If component enabled, then draw the sector.
        if (isEnabled()) {
            // Draw the sector of circle
            this.paint.setColor(Color.parseColor("#95dffa"));

            // With a null sector the offset stays 0 and the whole circle is drawn in the default
            // fill color.
            int offset = 0;
            if (this.sector != null) {

                // Mens offset == (1 - percent) * height
                this.paint.setColor(this.sector.getColor());
                // The fill rises from the bottom. Height 200 and percent 0.25 give offset 150, so
                // the bottom 50 pixels show. Percent above 1 makes the offset negative and fills
                // all; below 0 fills nothing.
                offset = (int)((float)maxHeight-sector.getPercent()*maxHeight);
            }

            // Cut the square from the cenral circle.
            Path clip = new Path();
            this.rect.set(0, offset, maxWidth, maxHeight);
            clip.addRect(new RectF(this.rect), Path.Direction.CW);
            // The clip is set after the grey circle, so only the second circle is cut. Anything
            // drawn later in this method would be cut too.
            canvas.clipPath(clip);

            // Draw new circle in the square.
            canvas.drawCircle(maxHeight / 2f, maxHeight / 2f, maxHeight / 2f, paint);
        }
    }
}
