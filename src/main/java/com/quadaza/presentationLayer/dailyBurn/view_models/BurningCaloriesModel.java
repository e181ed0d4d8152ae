/*
 * Groups four sub-models (balance, diagram, passive and active calories) into one calorie summary,
 * together with a ViewType that consumers read to choose a presentation.
 */
package com.quadaza.presentationLayer.dailyBurn.view_models;

public class BurningCaloriesModel {

    private BalanceCaloriesModel balanceCaloriesModel;
    private DiagramModel diagramModel;
    private PassiveCaloriesModel passiveCaloriesModel;
    private ActiveCaloriesModel activeCaloriesModel;

    /**
     * The constructor does not set this, so it stays null until setViewType is called; a switch on
     * a null enum throws NullPointerException.
     */
    private BurningCaloriesModel.ViewType mViewType;

    /**
     * Stores each sub-model reference as passed, with no null checks.
     */
    public BurningCaloriesModel(BalanceCaloriesModel balanceCaloriesModel, DiagramModel diagramModel, PassiveCaloriesModel passiveCaloriesModel, ActiveCaloriesModel activeCaloriesModel) {
        this.balanceCaloriesModel = balanceCaloriesModel;
        this.diagramModel = diagramModel;
        this.passiveCaloriesModel = passiveCaloriesModel;
        this.activeCaloriesModel = activeCaloriesModel;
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

    public DiagramModel getDiagramModel() {
        return diagramModel;
    }

    public void setDiagramModel(DiagramModel diagramModel) {
        this.diagramModel = diagramModel;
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

    public void setViewType(ViewType mViewType) {
        this.mViewType = mViewType;
    }

    /**
     * Three choices, read back through getViewType; this class itself never branches on them.
     */
    public enum ViewType{
        DIAGRAM10MINUTES,
        DIAGRAM15MINUTES,
        DIALOG
    }
}
