/*
 * Declares a single accessor for a java.util.Date.
 */
package com.quadaza.domainLayer.statistics.models;

import java.util.Date;

public interface IDate{
    Date getDate();
}
