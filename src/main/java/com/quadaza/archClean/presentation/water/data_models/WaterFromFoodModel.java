/*
 * Plain display row for water taken in from food: id, title, a ready-made description and a
 * volume. Each setter returns the object, so calls can be chained.
 */
package com.quadaza.archClean.presentation.water.data_models;

public class WaterFromFoodModel {
    private String description;
    private int id;
    private String title;
    private int volume;

    public String getDescription() {
        return description;
    }

    public WaterFromFoodModel setDescription(String description) {
        this.description = description;
        return this;
    }

    public int getId() {
        return id;
    }

    public WaterFromFoodModel setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public WaterFromFoodModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getVolume() {
        return volume;
    }

    public WaterFromFoodModel setVolume(int volume) {
        this.volume = volume;
        return this;
    }
}
