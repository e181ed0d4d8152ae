/*
 * Categories with their display labels and icon resources; StatisticModuleRouterFactory looks up a
 * constant by its category tag's name.
 */
package com.valsarex.onetrakstatistics.new_detailed

import com.valsarex.onetrakstatistics.R

/**
 * The statistics categories in spinner order (the same order as StatisticCategoryTag); ids are the
 * spinner icons, CALORIES has three.
 */
enum class StatisticsModules(val stringName: String, val ids: List<Int>) {
    STEPS("Шаги", listOf(R.drawable.stat_ic_steps)),
    DISTANCE("Расстояние", listOf(R.drawable.stat_ic_distance)),
    CALORIES("Калории", listOf(R.drawable.stat_ic_calories_balance, R.drawable.stat_ic_calories_burned, R.drawable.stat_ic_calories_consumed)),
    SLEEP("Сон", listOf(R.drawable.stat_ic_sleep)),
    WATER("Вода", listOf(R.drawable.stat_ic_water)),
    WEIGHT("Вес", listOf(R.drawable.stat_ic_weight)),
    PRESSURE("Давление", listOf(R.drawable.stat_ic_pressure)),
    /**
     * Renaming a constant breaks that lookup for the matching tag, and reordering the constants
     * moves their spinner position.
     */
    GLUCOSE("Глюкоза", listOf(R.drawable.stat_ic_glucose))
}
