/*
 * Holds one process-wide ComponentManager, created when the object is first accessed.
 */
package com.valsarex.onetrakstatistics.new_detailed.di

object StatisticsDI {

    val componentManager = ComponentManager()

}
