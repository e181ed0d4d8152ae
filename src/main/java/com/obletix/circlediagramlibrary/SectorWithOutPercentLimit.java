/*
 * A Sector whose constructors forward to Sector and whose throwException hook is overridden with
 * an empty body, so calls to it do nothing.
 */
package com.obletix.circlediagramlibrary;

public class SectorWithOutPercentLimit extends Sector {

    public SectorWithOutPercentLimit() {
        super();
    }

    public SectorWithOutPercentLimit(int color, float percent) {
        super(color, percent);
    }

    public SectorWithOutPercentLimit(int color, float percent, int degrees) {
        super(color, percent, degrees);
    }

    @Override
    protected void throwException() {

    }
}
