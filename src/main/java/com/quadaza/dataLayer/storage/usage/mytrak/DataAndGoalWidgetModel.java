/*
 * Holds one widget value, an optional goal, a MyTrakCardWidgetModel.Type and a star flag, all
 * mutable. MyTrakMapper builds instances from integer or float inputs. Data and goal are boxed
 * Floats, so either may be null.
 */
package com.quadaza.dataLayer.storage.usage.mytrak;

import com.quadaza.presentationLayer.mytrak.models.MyTrakCardWidgetModel;

public class DataAndGoalWidgetModel {
    private Float data;
    private Float goal;
    private MyTrakCardWidgetModel.Type type;
    private boolean showStarManual;

    /**
     * Leaves goal null, so callers reading getGoal must handle null for entries built here, such
     * as the step entry from MyTrakMapper.concatRealTimeMetrics.
     */
    public DataAndGoalWidgetModel(Float data, MyTrakCardWidgetModel.Type type) {
        this.showStarManual = false;
        this.data = data;
        this.type = type;
    }

    public DataAndGoalWidgetModel(Float data, Float goal, MyTrakCardWidgetModel.Type type) {
        this.showStarManual = false;
        this.data = data;
        this.goal = goal;
        this.type = type;
    }

    /**
     * The only constructor that lets showStarManual be true; the other two always leave it false.
     */
    public DataAndGoalWidgetModel(Float data, Float goal, MyTrakCardWidgetModel.Type type, boolean showStarManual) {
        this.showStarManual = false;
        this.data = data;
        this.goal = goal;
        this.type = type;
        this.showStarManual = showStarManual;
    }

    public Float getData() {
        return data;
    }

    public void setData(Float data) {
        this.data = data;
    }

    public Float getGoal() {
        return goal;
    }

    public void setGoal(Float goal) {
        this.goal = goal;
    }

    public MyTrakCardWidgetModel.Type getType() {
        return type;
    }

    public void setType(MyTrakCardWidgetModel.Type type) {
        this.type = type;
    }

    public boolean isShowStarManual() {
        return showStarManual;
    }

    public void setShowStarManual(boolean showStarManual) {
        this.showStarManual = showStarManual;
    }
}
