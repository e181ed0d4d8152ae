/*
 * A ModulesName case carrying the StatisticCategoryTag that selects one statistic category.
 */
package com.test.i_larin.onetrakrouter

class DetailedStatisticModule(val tag : StatisticCategoryTag) : ModulesName()
