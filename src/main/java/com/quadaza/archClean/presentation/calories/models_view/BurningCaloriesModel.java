/*
 * Bundles the sub-models that make up one burned-calories state: the balance, two bar diagrams,
 * passive and active totals, the day's workouts and a ViewType flag. It only stores references,
 * neither builds nor checks the parts, and any of them may be null.
 */
package com.quadaza.archClean.presentation.calories.models_view;

public class BurningCaloriesModel {

    private BalanceCaloriesModel balanceCaloriesModel;
    /**
     * These are two independent diagram slots, and nothing here relates BV1 to BV2 or to a
     * ViewType constant.
     */
    private DiagramModel diagramModelBV1;
    private DiagramModel diagramModelBV2;
    private PassiveCaloriesModel passiveCaloriesModel;
    private ActiveCaloriesModel activeCaloriesModel;
    private DayWorkoutModel mCaloriesBurnedFromWorkoutModel;

    private ViewType mViewType;

    /**
     * Leaves every part null and the view type unset, so callers fill them through the setters.
     */
    public BurningCaloriesModel() {
    }

    /**
     * Sets everything except the workout model, which stays null until
     * setCaloriesBurnedFromWorkoutModel is called.
     */
    public BurningCaloriesModel(BalanceCaloriesModel balanceCaloriesModel, DiagramModel diagramModelBV1, DiagramModel diagramModelBV2, PassiveCaloriesModel passiveCaloriesModel, ActiveCaloriesModel activeCaloriesModel, ViewType viewType) {
        this.balanceCaloriesModel = balanceCaloriesModel;
        this.diagramModelBV1 = diagramModelBV1;
        this.diagramModelBV2 = diagramModelBV2;
        this.passiveCaloriesModel = passiveCaloriesModel;
        this.activeCaloriesModel = activeCaloriesModel;
        this.mViewType = viewType;
    }

    public ActiveCaloriesModel getActiveCaloriesModel() {
        return activeCaloriesModel;
    }

    public void setActiveCaloriesModel(ActiveCaloriesModel activeCaloriesModel) {
        this.activeCaloriesModel = activeCaloriesModel;
    }

    public BalanceCaloriesModel getBalanceCaloriesModel() {
        return balanceCaloriesModel;
    }

    public void setBalanceCaloriesModel(BalanceCaloriesModel balanceCaloriesModel) {
        this.balanceCaloriesModel = balanceCaloriesModel;
    }

    /**
     * The getter and setter names drop the field's m prefix but refer to the same DayWorkoutModel.
     */
    public DayWorkoutModel getCaloriesBurnedFromWorkoutModel() {
        return mCaloriesBurnedFromWorkoutModel;
    }

    public void setCaloriesBurnedFromWorkoutModel(DayWorkoutModel caloriesBurnedFromWorkoutModel) {
        mCaloriesBurnedFromWorkoutModel = caloriesBurnedFromWorkoutModel;
    }

    public DiagramModel getDiagramModelBV1() {
        return diagramModelBV1;
    }

    public void setDiagramModelBV1(DiagramModel diagramModelBV1) {
        this.diagramModelBV1 = diagramModelBV1;
    }

    public DiagramModel getDiagramModelBV2() {
        return diagramModelBV2;
    }

    public void setDiagramModelBV2(DiagramModel diagramModelBV2) {
        this.diagramModelBV2 = diagramModelBV2;
    }

    public PassiveCaloriesModel getPassiveCaloriesModel() {
        return passiveCaloriesModel;
    }

    public void setPassiveCaloriesModel(PassiveCaloriesModel passiveCaloriesModel) {
        this.passiveCaloriesModel = passiveCaloriesModel;
    }

    public ViewType getViewType() {
        return mViewType;
    }

    public void setViewType(ViewType viewType) {
        mViewType = viewType;
    }

    /**
     * Three constants stored in mViewType. This class neither acts on the value nor checks any
     * diagram model against it.
     */
    public enum ViewType {
        DIAGRAM10MINUTES,
        DIAGRAM15MINUTES,
        DIAGRAM10AND15MINUTES;
    }
}
