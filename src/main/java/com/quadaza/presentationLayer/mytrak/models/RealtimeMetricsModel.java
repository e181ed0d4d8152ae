package com.quadaza.presentationLayer.mytrak.models;

/*
 * CLASS_FIELDS_FILE  : RealtimeMetricsModel
 * CLASS_FIELDS_PURPOSE : Модель данных реального времени (калории, расстояние, шаги) c проверкой больше ли новое значение или нет, если больше устанавливаем новое если нет то берем старое
 */
public class RealtimeMetricsModel {

    //region Fields: private
    private double calories;
    private double distance;
    private double steps;
    //endregion

    //region Public Methods
    public double getCalories() {
        return calories;
    }

    /**
     * Setters only raise a value; a lower or equal one is ignored. Values start at 0, so negatives
     * are never stored, and NaN fails the comparison. Nothing resets them.
     */
    public void setCalories(double calories) {
        if (this.calories < calories) {
            this.calories = calories;
        }
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        if (this.distance < distance) {
            this.distance = distance;
        }
    }

    public double getSteps() {
        return steps;
    }

    public void setSteps(double steps) {
        if (this.steps < steps) {
            this.steps = steps;
        }
    }
    //endregion

}
