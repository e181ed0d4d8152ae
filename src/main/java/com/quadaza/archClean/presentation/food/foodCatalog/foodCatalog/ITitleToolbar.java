package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog;

/**
 * Интерфейс для взаимодействия с FoodCatalogActivity им обновления toolbar
 */

public interface ITitleToolbar {
    /**
     * Метод для взаимодействия с FoodCatalogActivity может обновлять toolbar
     * @param count вложение Integer
     */
    void setTitleToolbar(int count);
}
