/*
 * Holds a goal, a current value and a balance for water intake, and derives the progress fraction
 * from the goal and the current value.
 */
package com.quadaza.presentationLayer.water.viewModels;

public class WaterBalanceModel {
    private float goal;
    private float currValue;
    private float balance;

    public WaterBalanceModel(){

    }

    public float getBalance() {
        return balance;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public float getCurrValue() {
        return currValue;
    }

    public void setCurrValue(float currValue) {
        this.currValue = currValue;
    }

    public float getGoal() {
        return goal;
    }

    public void setGoal(float goal) {
        this.goal = goal;
    }


    /**
     * Returns a fraction, not a percentage scaled by 100: a current value of 1500 against a goal
     * of 2000 gives 0.75, and values above the goal exceed 1. A zero goal returns 0 instead of
     * dividing.
     */
    public float getPercent(){
        if (goal != 0){
            return currValue / goal;
        }
        return 0f;
    }

    @Override
    public String toString() {
        return "WaterBalanceModel{" +
                "goal=" + goal +
                ", currValue=" + currValue +
                ", balance=" + balance +
                '}';
    }
}
