/*
 * Identity contract: a serializable model whose long id can be read and set.
 */
package com.quadaza.archClean.presentation.exercises.exercises_models;

import java.io.Serializable;

public interface IModel extends Serializable {
    long getId();
    void setId(long id);
}
