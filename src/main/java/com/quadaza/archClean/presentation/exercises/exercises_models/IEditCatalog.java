/*
 * Contract for editing a catalog element, returning the result, and deleting by id.
 */
package com.quadaza.archClean.presentation.exercises.exercises_models;

public interface IEditCatalog {
    IModel editElements(IModel element);
    void delElements(long id);
}
