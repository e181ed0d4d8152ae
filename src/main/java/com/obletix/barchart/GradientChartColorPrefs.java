/*
 * Holds the twelve ARGB color ints that the gradient chart code reads for bars in their active,
 * inactive and highlighted states, the top selection, the background gradient, the limit line and
 * the label text. Instances are made through the nested Builder: the caller chains with-methods
 * and then calls build, which passes the builder's fields to the constructor in a fixed order. The
 * class has no setters, so a built instance keeps its colors. getNoColorInstance is the starting
 * point the chart uses: everything is transparent except the top selection color.
 */
package com.obletix.barchart;

import android.graphics.Color;

public class GradientChartColorPrefs {

    /**
     * Each field is written once by the constructor and read only through its getter.
     */
    private int activeTopColor;
    private int activeDownColor;
    private int inactiveTopColor;
    private int inactiveDownColor;
    private int highlightedTopColor;
    private int highlightedDownColor;
    private int topSelectionColor;
    private int backgroundGradientTopColor;
    private int backgroundGradientDownColor;
    private int limitLineColor;
    private int defaultTextColor;
    private int highlightedTextColor;

    /**
     * Alpha of zero makes this color fully transparent, whatever its RGB part.
     */
    public static final int TRANSPARENT = Color.parseColor("#00000000");
    /**
     * Applied by Builder.withDefaultTopSelectionColor, so the transparent preset still shows a
     * visible top selection.
     */
    public static final int DEFAULT_TOP_SELECTION_COLOR = Color.parseColor("#bba279");

    /**
     * Builds a new instance on every call from the transparent preset; highlightedTextColor is
     * never set there, so it stays 0, which as an ARGB int is fully transparent.
     */
    public static GradientChartColorPrefs getNoColorInstance() {
        return GradientChartColorPrefs.Builder.aTransparentBuilder().build();
    }

    /**
     * Arguments are positional ints of the same type, so a swapped pair still compiles;
     * Builder.build must keep this exact order, and its textColor fills the defaultTextColor slot.
     */
    public GradientChartColorPrefs(int activeTopColor, int activeDownColor, int inactiveTopColor, int inactiveDownColor,
                                   int highlightedTopColor, int highlightedDownColor, int topSelectionColor,
                                   int backgroundGradientTopColor, int backgroundGradientDownColor,
                                   int limitLineColor, int defaultTextColor, int highlightedTextColor) {

        this.activeTopColor = activeTopColor;
        this.activeDownColor = activeDownColor;
        this.inactiveTopColor = inactiveTopColor;
        this.inactiveDownColor = inactiveDownColor;
        this.highlightedTopColor = highlightedTopColor;
        this.highlightedDownColor = highlightedDownColor;
        this.topSelectionColor = topSelectionColor;
        this.backgroundGradientDownColor = backgroundGradientDownColor;
        this.limitLineColor = limitLineColor;
        this.defaultTextColor = defaultTextColor;
        this.backgroundGradientTopColor = backgroundGradientTopColor;
        this.highlightedTextColor = highlightedTextColor;
    }

    public int getActiveDownColor() {
        return activeDownColor;
    }

    public int getActiveTopColor() {
        return activeTopColor;
    }

    public int getBackgroundGradientDownColor() {
        return backgroundGradientDownColor;
    }

    public int getBackgroundGradientTopColor() {
        return backgroundGradientTopColor;
    }

    public int getDefaultTextColor() {
        return defaultTextColor;
    }

    public int getHighlightedDownColor() {
        return highlightedDownColor;
    }

    public int getHighlightedTextColor() {
        return highlightedTextColor;
    }

    public int getHighlightedTopColor() {
        return highlightedTopColor;
    }

    public int getInactiveDownColor() {
        return inactiveDownColor;
    }

    public int getInactiveTopColor() {
        return inactiveTopColor;
    }

    public int getLimitLineColor() {
        return limitLineColor;
    }

    public int getTopSelectionColor() {
        return topSelectionColor;
    }

    /**
     * Each field starts at 0, the int default, until its with-method is called. Every with-method
     * returns this same builder so calls chain, and if a color is set twice the last call wins.
     * build reads the current fields each time it runs, so one builder can produce several
     * instances.
     */
    public static final class Builder {
        private int activeDownColor;
        private int activeTopColor;
        private int backgroundGradientDownColor;
        private int backgroundGradientTopColor;
        private int highlightedDownColor;
        private int highlightedTextColor;
        private int highlightedTopColor;
        private int inactiveDownColor;
        private int inactiveTopColor;
        private int limitLineColor;
        private int textColor;
        private int topSelectionColor;

        /**
         * Private, so builders come only from aGradientChartColorPrefs or aTransparentBuilder.
         */
        private Builder() {
        }

        public static Builder aGradientChartColorPrefs() {
            return new Builder();
        }

        /**
         * Sets eleven of the twelve colors: ten to TRANSPARENT and the top selection to its
         * default. highlightedTextColor is left at 0. The builder is returned unbuilt, so callers
         * can override single colors before build.
         */
        public static Builder aTransparentBuilder() {
            return aGradientChartColorPrefs().withActiveTopColor(GradientChartColorPrefs.TRANSPARENT)
                    .withActiveDownColor(GradientChartColorPrefs.TRANSPARENT)
                    .withInactiveTopColor(GradientChartColorPrefs.TRANSPARENT)
                    .withInactiveDownColor(GradientChartColorPrefs.TRANSPARENT)
                    .withHighlightedTopColor(GradientChartColorPrefs.TRANSPARENT)
                    .withHighlightedDownColor(GradientChartColorPrefs.TRANSPARENT)
                    .withDefaultTopSelectionColor()
                    .withBackgroundGradientTopColor(GradientChartColorPrefs.TRANSPARENT)
                    .withBackgroundGradientDownColor(GradientChartColorPrefs.TRANSPARENT)
                    .withLimitLineColor(GradientChartColorPrefs.TRANSPARENT)
                    .withTextColor(GradientChartColorPrefs.TRANSPARENT);
        }

        public Builder withActiveDownColor(int activeDownColor) {
            this.activeDownColor = activeDownColor;
            return this;
        }

        public Builder withActiveTopColor(int activeTopColor) {
            this.activeTopColor = activeTopColor;
            return this;
        }

        public Builder withBackgroundGradientDownColor(int backgroundGradientDownColor) {
            this.backgroundGradientDownColor = backgroundGradientDownColor;
            return this;
        }

        public Builder withBackgroundGradientTopColor(int backgroundGradientTopColor) {
            this.backgroundGradientTopColor = backgroundGradientTopColor;
            return this;
        }

        /**
         * Does the same job as withTopSelectionColor; whichever of the two is called last decides
         * the value.
         */
        public Builder withDefaultTopSelectionColor() {
            this.topSelectionColor = GradientChartColorPrefs.DEFAULT_TOP_SELECTION_COLOR;
            return this;
        }

        public Builder withHighlightedDownColor(int highlightedDownColor) {
            this.highlightedDownColor = highlightedDownColor;
            return this;
        }

        public Builder withHighlightedTextColor(int highlightedTextColor) {
            this.highlightedTextColor = highlightedTextColor;
            return this;
        }

        public Builder withHighlightedTopColor(int highlightedTopColor) {
            this.highlightedTopColor = highlightedTopColor;
            return this;
        }

        public Builder withInactiveDownColor(int inactiveDownColor) {
            this.inactiveDownColor = inactiveDownColor;
            return this;
        }

        public Builder withInactiveTopColor(int inactiveTopColor) {
            this.inactiveTopColor = inactiveTopColor;
            return this;
        }

        public Builder withLimitLineColor(int limitLineColor) {
            this.limitLineColor = limitLineColor;
            return this;
        }

        /**
         * Named differently from the field it ends up in: build hands this value to the
         * constructor as defaultTextColor.
         */
        public Builder withTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        public Builder withTopSelectionColor(int topSelectionColor) {
            this.topSelectionColor = topSelectionColor;
            return this;
        }

        /**
         * Produces a new instance on each call and leaves the builder unchanged.
         */
        public GradientChartColorPrefs build() {
            return new GradientChartColorPrefs(activeTopColor, activeDownColor, inactiveTopColor,
                    inactiveDownColor, highlightedTopColor, highlightedDownColor, topSelectionColor,
                    backgroundGradientTopColor, backgroundGradientDownColor, limitLineColor, textColor,
                    highlightedTextColor);
        }
    }
}
