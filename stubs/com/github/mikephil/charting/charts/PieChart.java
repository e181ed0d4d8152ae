// Stand-in for MPAndroidChart (com.github.mikephil.charting), written for this project from its callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;
import com.github.mikephil.charting.listener.PieRadarChartTouchListener;
import com.github.mikephil.charting.utils.Utils;

/**
 * A pie chart: slices start at the rotation angle and go clockwise, with an optional hole and a
 * translucent ring around it; a highlighted slice is moved outward by the set's selection shift.
 */
public class PieChart extends Chart<PieData> {

    private final RectF mCircleBox = new RectF();
    private boolean mDrawHole = true;
    private boolean mDrawCenterText = true;
    private boolean mDrawSliceText = true;
    private boolean mUsePercentValues = false;
    private float mHoleRadiusPercent = 50f;
    private float mTransparentCircleRadiusPercent = 55f;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    protected Paint mHolePaint;
    protected Paint mTransparentCirclePaint;
    protected Paint mSlicePaint;
    protected Paint mLabelPaint;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init() {
        super.init();
        mChartTouchListener = new PieRadarChartTouchListener(this);
        mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mHolePaint.setColor(Color.WHITE);
        mHolePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTransparentCirclePaint.setColor(Color.WHITE);
        mTransparentCirclePaint.setStyle(Paint.Style.FILL);
        mTransparentCirclePaint.setAlpha(105);
        mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSlicePaint.setStyle(Paint.Style.FILL);
        mLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLabelPaint.setColor(Color.WHITE);
        mLabelPaint.setTextAlign(Paint.Align.CENTER);
        mLabelPaint.setTextSize(Utils.convertDpToPixel(13f));
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null) {
            return;
        }
        mLegendRenderer.computeLegend(mData);
        calculateOffsets();
    }

    @Override
    protected void calcMinMax() {
    }

    @Override
    protected void calculateOffsets() {
        float min = Utils.convertDpToPixel(5f);
        float bottom = min + getExtraBottomOffset();
        if (mLegend.isEnabled() && mLegend.isBelowChart()) {
            bottom += mLegend.getTextSize() * 2f + mLegend.getYOffset();
        }
        mViewPortHandler.restrainViewPort(min + getExtraLeftOffset(), min + getExtraTopOffset(),
                min + getExtraRightOffset(), bottom);
        float shift = 0f;
        IPieDataSet set = mData == null ? null : mData.getDataSet();
        if (set != null) {
            shift = set.getSelectionShift();
        }
        float diameter = Math.max(0f, Math.min(mViewPortHandler.contentWidth(), mViewPortHandler.contentHeight()) - 2f * shift);
        float cx = mViewPortHandler.getContentRect().centerX();
        float cy = mViewPortHandler.getContentRect().centerY();
        mCircleBox.set(cx - diameter / 2f, cy - diameter / 2f, cx + diameter / 2f, cy + diameter / 2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null) {
            return;
        }
        calculateOffsets();
        IPieDataSet set = mData.getDataSet();
        if (set != null && set.isVisible()) {
            drawSlices(canvas, set);
        }
        if (mDrawHole) {
            float radius = mCircleBox.width() / 2f;
            float cx = mCircleBox.centerX();
            float cy = mCircleBox.centerY();
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mTransparentCirclePaint);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        mLegendRenderer.renderLegend(canvas);
        drawDescription(canvas);
    }

    private void drawSlices(Canvas c, IPieDataSet set) {
        float total = mData.getYValueSum();
        if (total <= 0f) {
            return;
        }
        float phaseY = mAnimator.getPhaseY();
        float angle = mRotationAngle;
        float radius = mCircleBox.width() / 2f;
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        float sliceSpace = set.getSliceSpace();
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getY()) / total * 360f * phaseY;
            if (sweep <= 0f) {
                continue;
            }
            float shift = isHighlighted(i) ? set.getSelectionShift() : 0f;
            double mid = Math.toRadians(angle + sweep / 2f);
            float dx = (float) Math.cos(mid) * shift;
            float dy = (float) Math.sin(mid) * shift;
            RectF box = new RectF(mCircleBox.left + dx, mCircleBox.top + dy, mCircleBox.right + dx, mCircleBox.bottom + dy);
            mSlicePaint.setColor(set.getColor(i));
            float gapAngle = radius > 0 ? (float) Math.toDegrees(sliceSpace / radius) : 0f;
            float drawSweep = Math.max(0f, sweep - gapAngle);
            c.drawArc(box, angle + gapAngle / 2f, drawSweep, true, mSlicePaint);
            if (mDrawSliceText || (set.isDrawValuesEnabled())) {
                float labelRadius = radius * (mDrawHole ? (1f + mHoleRadiusPercent / 100f) / 2f : 0.65f);
                float lx = cx + dx + (float) Math.cos(mid) * labelRadius;
                float ly = cy + dy + (float) Math.sin(mid) * labelRadius;
                // Only values are drawn; mDrawSliceText alone puts no text on a slice here, while
                // the library draws each entry's label when slice text is on.
                if (set.isDrawValuesEnabled()) {
                    float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
                    mLabelPaint.setColor(set.getValueTextColor());
                    mLabelPaint.setTextSize(set.getValueTextSize());
                    String text = set.getValueFormatter() != null
                            ? set.getValueFormatter().getFormattedValue(value, e, 0, mViewPortHandler)
                            : String.valueOf(value);
                    c.drawText(text, lx, ly, mLabelPaint);
                }
            }
            angle += sweep;
        }
    }

    private boolean isHighlighted(int index) {
        if (!valuesToHighlight()) {
            return false;
        }
        for (Highlight h : mIndicesToHighlight) {
            if ((int) h.getX() == index) {
                return true;
            }
        }
        return false;
    }

    /** The slice under the touch point: its index is the highlight's x. */
    @Override
    public Highlight getHighlightByTouchPoint(float x, float y) {
        if (mData == null || mData.getDataSet() == null) {
            return null;
        }
        float cx = mCircleBox.centerX();
        float cy = mCircleBox.centerY();
        double dist = Math.hypot(x - cx, y - cy);
        if (dist > mCircleBox.width() / 2f) {
            return null;
        }
        float touchAngle = (float) Math.toDegrees(Math.atan2(y - cy, x - cx));
        float a = ((touchAngle - mRotationAngle) % 360f + 360f) % 360f;
        float total = mData.getYValueSum();
        IPieDataSet set = mData.getDataSet();
        float acc = 0f;
        for (int i = 0; i < set.getEntryCount(); i++) {
            acc += Math.abs(set.getEntryForIndex(i).getY()) / total * 360f;
            if (a <= acc) {
                return new Highlight(i, 0);
            }
        }
        return null;
    }

    @Override
    public float getYChartMin() {
        return 0;
    }

    @Override
    public float getYChartMax() {
        return 0;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }


    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public boolean isDrawHoleEnabled() {
        return mDrawHole;
    }

    /**
     * The flag is stored, but nothing in this stub draws centre text, unlike the library, which
     * draws its centre text in the hole when this is on.
     */
    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }


    public void setDrawSliceText(boolean enabled) {
        mDrawSliceText = enabled;
    }


    /** Start angle of the first slice, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = ((angle % 360f) + 360f) % 360f;
    }

    public float getRotationAngle() {
        return mRotationAngle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public boolean isRotationEnabled() {
        return mRotationEnabled;
    }

    public void setHoleColor(int color) {
        mHolePaint.setColor(color);
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }


    public void setTransparentCircleColor(int color) {
        int alpha = mTransparentCirclePaint.getAlpha();
        mTransparentCirclePaint.setColor(color);
        mTransparentCirclePaint.setAlpha(alpha);
    }

    /** Radius of the translucent ring in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    public float getTransparentCircleRadius() {
        return mTransparentCircleRadiusPercent;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCirclePaint.setAlpha(alpha);
    }
}
