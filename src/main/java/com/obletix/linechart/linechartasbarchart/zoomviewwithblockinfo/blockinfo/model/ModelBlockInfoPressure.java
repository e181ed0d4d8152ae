/*
 * Mutable holder for five related values, all kept as Strings, so nothing here parses, checks or
 * formats numbers. Each value has a getter and setter, and classes in the same package can also
 * read or write the package-private fields directly.
 */
package com.obletix.linechart.linechartasbarchart.zoomviewwithblockinfo.blockinfo.model;

public class ModelBlockInfoPressure {

    String pressureTime;
    String pressureSyst;
    String pressureDyast;
    String pressurePulse;
    String pressureCategory;

    /**
     * Arguments go in the order time, syst, dyast, pulse, category. Because all five are Strings,
     * a swapped pair still compiles and just stores values under the wrong fields.
     */
    public ModelBlockInfoPressure(String pressureTime, String pressureSyst, String pressureDyast, String pressurePulse, String pressureCategory) {
        this.pressureTime = pressureTime;
        this.pressureSyst = pressureSyst;
        this.pressureDyast = pressureDyast;
        this.pressurePulse = pressurePulse;
        this.pressureCategory = pressureCategory;
    }

    public String getPressureCategory() {
        return pressureCategory;
    }

    public void setPressureCategory(String pressureCategory) {
        this.pressureCategory = pressureCategory;
    }

    public String getPressureDyast() {
        return pressureDyast;
    }

    public void setPressureDyast(String pressureDyast) {
        this.pressureDyast = pressureDyast;
    }

    public String getPressurePulse() {
        return pressurePulse;
    }

    public void setPressurePulse(String pressurePulse) {
        this.pressurePulse = pressurePulse;
    }

    public String getPressureSyst() {
        return pressureSyst;
    }

    public void setPressureSyst(String pressureSyst) {
        this.pressureSyst = pressureSyst;
    }

    public String getPressureTime() {
        return pressureTime;
    }

    public void setPressureTime(String pressureTime) {
        this.pressureTime = pressureTime;
    }

}
