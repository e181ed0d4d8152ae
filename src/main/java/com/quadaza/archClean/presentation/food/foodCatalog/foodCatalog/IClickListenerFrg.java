package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog;

/**
 *  интерфейс для взаимоцействия с фрагментом
 */

public interface IClickListenerFrg {
    /**
     * Метод для взаимодействия с фрагментом для добавления или удаления продуктов
     * @param addSelectedActive поле для определения нужно добаивить или удалить продукты
     */
    void clickSelect(boolean addSelectedActive);

    /**
     * Метод для взаимодействия с фрагментом для удаления продуктов
     */
    void deleteSelectItem();
}
