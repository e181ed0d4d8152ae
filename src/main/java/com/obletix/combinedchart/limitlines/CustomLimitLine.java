/*
 * Extends the charting library's LimitLine with an optional horizontal span, beginPos to endPos in
 * chart x values, and two drawable resource ids for icons drawn beside the line. The span comes
 * from the constructor. The nested Builder copies stroke width, colour, dash pattern and icon ids
 * onto a line the caller has already constructed.
 */
package com.obletix.combinedchart.limitlines;

import android.graphics.Color;

import com.github.mikephil.charting.components.LimitLine;

public class CustomLimitLine extends LimitLine {
    /**
     * Start of the span in x values; CustomYAxisRenderer converts it to pixels and uses it as the
     * left end of the stroke.
     */
    private float beginPos;
    private float endPos;
    /**
     * Drawable resource ids that CustomXAxisRenderer decodes for each draw; both stay 0 unless set
     * here or by the Builder.
     */
    private int bitmapIdLeft;
    private int bitmapIdRight;

    public CustomLimitLine(float limit) {
        super(limit);
        beginPos = -1;
        endPos = -1;
    }

    public CustomLimitLine(float limit, float beginPos, float endPos) {
        super(limit);
        this.beginPos = beginPos;
        this.endPos = endPos;
    }


    public float getBeginPos() {
        return beginPos;
    }

    public void setBeginPos(float beginPos) {
        this.beginPos = beginPos;
    }

    public int getBitmapIdLeft() {
        return bitmapIdLeft;
    }

    public void setBitmapIdLeft(int bitmapIdLeft) {
        this.bitmapIdLeft = bitmapIdLeft;
    }

    public int getBitmapIdRight() {
        return bitmapIdRight;
    }

    public void setBitmapIdRight(int bitmapIdRight) {
        this.bitmapIdRight = bitmapIdRight;
    }

    public float getEndPos() {
        return endPos;
    }

    public void setEndPos(float endPos) {
        this.endPos = endPos;
    }

    /**
     * Applies a fixed style: width 1, dashes 5 on and 10 off with no phase offset, and gray.
     */
    public void setLimitLine() {
        this.setLineWidth(1f);
        this.enableDashedLine(5f, 10f, 0f);
        this.setLineColor(Color.GRAY);
    }

    /**
     * Fields start at Java defaults, so a width, colour or dash pattern that is never set is
     * applied by build as 0.
     */
    public static class Builder {
        int color;
        float lineWidth;
        float lineLength;
        float spaceLength;
        float phase;
        private int bitmapIdLeft;
        private int bitmapIdRight;

        /**
         * Mutates and returns the passed line instead of creating one, so its limit and span must
         * be set beforehand; a null argument throws NullPointerException at the first setter.
         */
        public CustomLimitLine build(CustomLimitLine line) {
            line.setLineWidth(lineWidth);
            line.setLineColor(color);
            line.enableDashedLine(lineLength, spaceLength, phase);
            line.setBitmapIdLeft(bitmapIdLeft);
            line.setBitmapIdRight(bitmapIdRight);
            return line;
        }

        public Builder setBitmapIdLeft(int bitmapIdLeft) {
            this.bitmapIdLeft = bitmapIdLeft;
            return this;
        }

        public Builder setBitmapIdRight(int bitmapIdRight) {
            this.bitmapIdRight = bitmapIdRight;
            return this;
        }

        public Builder setColor(int color) {
            this.color = color;
            return this;
        }

        public Builder setEnableDashedLine(float lineLength, float spaceLength, float phase) {
            this.lineLength = lineLength;
            this.spaceLength = spaceLength;
            this.phase = phase;
            return this;
        }

        public Builder setLineWidth(float lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }


    }
}
