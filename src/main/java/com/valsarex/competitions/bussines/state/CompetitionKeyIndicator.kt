/*
 * Metrics a competition can rank by, each with Russian hint text saying who wins: most steps or
 * longest distance.
 */
package com.valsarex.competitions.bussines.state

enum class CompetitionKeyIndicator(val hint: String) {
    STEPS("Победит тот, кто пройдет максимальное количество шагов за период"),
    DISTANCE("Победит тот, кто пройдет максимальное расстояние за период")
}
