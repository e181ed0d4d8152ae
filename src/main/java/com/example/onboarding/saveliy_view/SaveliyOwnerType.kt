/*
 * SaveliyViewForFragment maps GOALS and ALARMS to their own hint strings.
 */
package com.example.onboarding.saveliy_view

/**
 * The screen Saveliy's hint is shown on, which picks the hint text.
 */
enum class SaveliyOwnerType {
    GOALS,
    ALARMS
}
