/*
 * Lists the training kinds a pulse record can have, each carrying a Russian display label.
 */
package com.quadaza.archClean.data.storage.pulse_training_contract.model;

import java.io.Serializable;

public enum  PulseTrainingType implements Serializable {
    WALKING_TYPE("Ходьба"),
    RUNNING_TYPE("Бег"),
    IN_GYM_TYPE("Занятия в зале"),
    SPORT_GAMES_TYPE("Спортивные игры"),
    POWER_TRAINING("Силовая тренировка");

    private String description;

    PulseTrainingType(String  description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    /**
     * Enum constants are single shared instances, so changing a label here changes it for every
     * user of that constant in the process.
     */
    public void setDescription(String description) {
        this.description = description;
    }
}
