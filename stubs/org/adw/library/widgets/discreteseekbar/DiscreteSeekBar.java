// Stand-in for the discrete-seekbar fork (org.adw.library.widgets.discreteseekbar.DiscreteSeekBar): a seek
// bar of whole values from min to max with a track, a scrubber up to the thumb, and a value marker shown
// while dragging. Sizes are read from the fields mTrackHeight, mScrubberHeight and thumbSize at every
// draw, so values written into them later take effect.
package org.adw.library.widgets.discreteseekbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import org.adw.library.widgets.discreteseekbar.internal.PopupIndicator;
import org.adw.library.widgets.discreteseekbar.internal.drawable.ThumbDrawable;
import org.adw.library.widgets.discreteseekbar.internal.drawable.TrackRectDrawable;

public class DiscreteSeekBar extends View {

    public interface OnProgressChangeListener {
        void onProgressChanged(DiscreteSeekBar seekBar, int value, boolean fromUser);

        void onStartTrackingTouch(DiscreteSeekBar seekBar);

        void onStopTrackingTouch(DiscreteSeekBar seekBar);
    }

    /** Turns a value into what the marker shows: transformToString when useStringTransform, else transform. */
    public abstract static class NumericTransformer {
        public abstract int transform(int value);

        public String transformToString(int value) {
            return String.valueOf(value);
        }

        public boolean useStringTransform() {
            return false;
        }
    }

    private static class DefaultNumericTransformer extends NumericTransformer {
        @Override
        public int transform(int value) {
            return value;
        }
    }

    private static final int DEFAULT_TRACK_COLOR = Color.parseColor("#9E9E9E");
    private static final int DEFAULT_THUMB_COLOR = Color.parseColor("#009688");
    private static final int DISABLED_COLOR = Color.parseColor("#BDBDBD");

    private int mTrackHeight;
    private int mScrubberHeight;
    private int thumbSize;
    private final int mTouchSize;

    private final TrackRectDrawable mTrack;
    private final TrackRectDrawable mScrubber;
    private final ThumbDrawable mThumb;
    private final PopupIndicator mIndicator;
    private final Paint mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int mMin = 0;
    private int mMax = 100;
    private int mValue = 0;
    private NumericTransformer mNumericTransformer = new DefaultNumericTransformer();
    private String mIndicatorFormatter;
    private OnProgressChangeListener mListener;
    private boolean mIsDragging;

    public DiscreteSeekBar(Context context) {
        this(context, null);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DiscreteSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // No XML attributes are read here, so min, max, value and colors come only from the
        // setters, while the library reads them from its dsb_ attributes at construction.
        float density = context.getResources().getDisplayMetrics().density;
        mTrackHeight = (int) (2 * density);
        mScrubberHeight = (int) (4 * density);
        thumbSize = (int) (12 * density);
        mTouchSize = (int) (32 * density);

        mTrack = getNewTrackRectDrawable(ColorStateList.valueOf(DEFAULT_TRACK_COLOR));
        mScrubber = getNewScrubberRectDrawable(withDisabledColor(DEFAULT_THUMB_COLOR));
        mThumb = getNewThumbDrawable(withDisabledColor(DEFAULT_THUMB_COLOR), thumbSize);
        mTrack.setCallback(this);
        mScrubber.setCallback(this);
        mThumb.setCallback(this);
        mRipplePaint.setColor(DEFAULT_THUMB_COLOR);
        mRipplePaint.setAlpha(0x40);

        int textPadding = (int) (4 * density);
        int markerPadding = (int) (8 * density);
        // The marker is sized once, for the text of the default max of 100, and never again, while
        // the library re-sizes it when max or the transformer changes.
        mIndicator = createIndicator(context, attrs, defStyleAttr, convertValueToMessage(mMax), 0, markerPadding, textPadding);
        mIndicator.setColor(DEFAULT_THUMB_COLOR);
        updateDrawableStates();
    }

    private static ColorStateList withDisabledColor(int color) {
        return new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{}},
                new int[]{DISABLED_COLOR, color});
    }

    protected PopupIndicator createIndicator(Context context, AttributeSet attrs, int defStyleAttr, String maxValue,
                                             int markerStyleId, int markerPadding, int textPadding) {
        return new PopupIndicator(context, attrs, defStyleAttr, maxValue, markerStyleId, textPadding + markerPadding);
    }

    protected TrackRectDrawable getNewTrackRectDrawable(ColorStateList color) {
        return new TrackRectDrawable(color);
    }

    protected TrackRectDrawable getNewScrubberRectDrawable(ColorStateList color) {
        return new TrackRectDrawable(color);
    }

    protected ThumbDrawable getNewThumbDrawable(ColorStateList color, int thumbSize) {
        return new ThumbDrawable(color, thumbSize);
    }

    protected ThumbDrawable getCurThumbDrawable() {
        return mThumb;
    }

    protected TrackRectDrawable getCurTrackRectDrawable() {
        return mTrack;
    }

    public void setOnProgressChangeListener(OnProgressChangeListener listener) {
        mListener = listener;
    }

    public void setNumericTransformer(NumericTransformer transformer) {
        mNumericTransformer = transformer != null ? transformer : new DefaultNumericTransformer();
        mIndicator.setValue(convertValueToMessage(mValue));
    }

    /** A String.format pattern applied to the marker text, e.g. "-%1$2s". */
    public void setIndicatorFormatter(String formatter) {
        mIndicatorFormatter = formatter;
        mIndicator.setValue(convertValueToMessage(mValue));
    }

    public int getMin() {
        return mMin;
    }

    public void setMin(int min) {
        mMin = min;
        // Max follows min up to the same value and the value is clamped, while the library sets
        // max to one above min and moves an out-of-range value to min.
        if (mMax < mMin) mMax = mMin;
        setProgress(mValue, false);
        invalidate();
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        mMax = max;
        // Min follows max down to the same value and the value is clamped, while the library sets
        // min to one below max and moves an out-of-range value to min.
        if (mMin > mMax) mMin = mMax;
        setProgress(mValue, false);
        invalidate();
    }

    /** The value is kept within min..max; the listener hears of it only when it changes. */
    public void setProgress(int value) {
        setProgress(value, false);
    }

    private void setProgress(int value, boolean fromUser) {
        value = Math.max(mMin, Math.min(mMax, value));
        if (value == mValue) return;
        mValue = value;
        mIndicator.setValue(convertValueToMessage(value));
        if (mListener != null) mListener.onProgressChanged(this, value, fromUser);
        invalidate();
    }

    public void setThumbColor(int thumbColor, int indicatorColor) {
        mThumb.setColorStateList(withDisabledColor(thumbColor));
        mIndicator.setColor(indicatorColor);
    }

    public void setScrubberColor(int color) {
        mScrubber.setColorStateList(withDisabledColor(color));
    }

    /**
     * The press feedback is a plain translucent circle of this color drawn in onDraw, not the
     * library's ripple drawable.
     */
    public void setRippleColor(int color) {
        mRipplePaint.setColor(color);
        mRipplePaint.setAlpha(0x40);
        invalidate();
    }

    private String convertValueToMessage(int value) {
        Object shown = mNumericTransformer.useStringTransform()
                ? mNumericTransformer.transformToString(value)
                : Integer.valueOf(mNumericTransformer.transform(value));
        return mIndicatorFormatter != null ? String.format(mIndicatorFormatter, shown) : String.valueOf(shown);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.max(mTouchSize, thumbSize) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private int trackLeft() {
        return getPaddingLeft() + mTouchSize / 2;
    }

    private int trackRight() {
        return Math.max(trackLeft(), getWidth() - getPaddingRight() - mTouchSize / 2);
    }

    private int thumbX() {
        int left = trackLeft();
        if (mMax <= mMin) return left;
        return left + (int) ((trackRight() - left) * (long) (mValue - mMin) / (mMax - mMin));
    }

    private void updateBounds() {
        int centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2;
        int left = trackLeft();
        int x = thumbX();
        mTrack.setBounds(left, centerY - mTrackHeight / 2, trackRight(), centerY + (mTrackHeight + 1) / 2);
        mScrubber.setBounds(left, centerY - mScrubberHeight / 2, x, centerY + (mScrubberHeight + 1) / 2);
        mThumb.setBounds(x - thumbSize / 2, centerY - thumbSize / 2, x + (thumbSize + 1) / 2, centerY + (thumbSize + 1) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateBounds();
        mTrack.draw(canvas);
        mScrubber.draw(canvas);
        if (isPressed()) {
            Rect r = mThumb.getBounds();
            canvas.drawCircle(r.centerX(), r.centerY(), mTouchSize / 2f, mRipplePaint);
        }
        mThumb.draw(canvas);
    }

    /**
     * Only touch moves the value here, while the library also steps it with the arrow keys.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) parent.requestDisallowInterceptTouchEvent(true);
                setPressed(true);
                mIsDragging = true;
                if (mListener != null) mListener.onStartTrackingTouch(this);
                updateFromTouch(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                if (mIsDragging) updateFromTouch(event.getX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    mIndicator.dismiss();
                    mThumb.setOpen(false);
                    if (mListener != null) mListener.onStopTrackingTouch(this);
                }
                setPressed(false);
                break;
        }
        return true;
    }

    private void updateFromTouch(float x) {
        int left = trackLeft();
        int width = trackRight() - left;
        float ratio = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - left) / width));
        setProgress(mMin + Math.round(ratio * (mMax - mMin)), true);
        updateBounds();
        mIndicator.showIndicator(this, mThumb.getBounds());
        mThumb.setOpen(mIndicator.isShowing());
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        updateDrawableStates();
    }

    private void updateDrawableStates() {
        // View's constructor may report a state change before this class has made its drawables.
        if (mThumb == null) return;
        int[] state = getDrawableState();
        mTrack.setState(state);
        mScrubber.setState(state);
        mThumb.setState(state);
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        return (who != null && (who == mTrack || who == mScrubber || who == mThumb)) || super.verifyDrawable(who);
    }

    @Override
    protected void onDetachedFromWindow() {
        mIndicator.dismiss();
        super.onDetachedFromWindow();
    }
}
