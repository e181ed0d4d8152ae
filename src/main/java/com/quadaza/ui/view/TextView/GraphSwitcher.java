/*
 * Text label drawn over a tab rounded at one end: a circle at the left joined to a rectangle
 * reaching the right edge, mirrored when set to the right side. The unselected fill is gray1, the
 * selected fill whatever setBackgroundColor supplied, and selection changes trigger a redraw.
 */
package com.quadaza.ui.view.TextView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.example.onboarding.R;
import com.obletix.text_font.CustomTypeface;

public class GraphSwitcher extends CustomTextView {

    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final Paint paintSelected = new Paint(Paint.ANTI_ALIAS_FLAG);
    boolean isRight = false;
    RectF bounds = null;
    int radius = -1;

    public GraphSwitcher(Context context) {
        super(context);
        init(context, null);
    }

    public GraphSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GraphSwitcher(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Does not call the framework method: only the selected fill color changes, not the view's
     * background.
     */
    @Override
    public void setBackgroundColor(int color) {
        paintSelected.setColor(color);
        invalidate();
    }

    public void setOrientation(boolean isRight) {
        this.isRight = isRight;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius and bounds are computed once, on the first draw, and kept. For a 120x40 view:
        // radius 20, circle centred at (20,20), rectangle from x=20 to 120 over y=0 to 40.
        if (radius == -1)
            radius = getMeasuredHeight() / 2;

        if (bounds == null)
            bounds = new RectF(radius, 0, getMeasuredWidth(), radius * 2);

        // mirror horizontally so the rounded end faces right
        if (isRight)
            canvas.scale(-1, 1, super.getWidth() * 0.5f, super.getHeight()
                    * 0.5f);


        canvas.drawCircle(radius, radius, radius, isSelected() ? paintSelected : paint);

        canvas.drawRect(bounds, isSelected() ? paintSelected : paint);

        // Scaling by -1 again about the same pivot undoes the mirror, so the text from
        // super.onDraw is not reversed.
        if (isRight)
            canvas.scale(-1, 1, super.getWidth() * 0.5f, super.getHeight()
                    * 0.5f);

        super.onDraw(canvas);
    }

    private void init(Context context, AttributeSet attrs) {
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(context.getResources().getColor(R.color.gray1));

        paintSelected.setStyle(Paint.Style.FILL_AND_STROKE);

        // Runs after CustomTextView's init, so it replaces any typeface number from XML with
        // Roboto Light.
        typefaceIndex = CustomTypeface.robotoLight.ordinal();

    }

}
