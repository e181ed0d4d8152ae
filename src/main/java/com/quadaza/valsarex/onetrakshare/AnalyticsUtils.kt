/*
 * Reports a share event to ValsarexAnalytics under the section that matches the shared model's
 * type. One when-expression turns each listed ModelType into a Section and makes a single
 * sendShare call. A null model, or a type with no listed case, sends nothing.
 */
package com.quadaza.valsarex.onetrakshare

import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.Section
import com.test.i_larin.onetrakutils.valsarex_analytics.ShareEvent

object AnalyticsUtils
{
	// The event is passed through unchanged, and at most one sendShare call is made per
	// invocation.
	fun sendAnalyticsOpenEvent(it : IModel?, shareEvent : ShareEvent)
	{
		// A null model skips the whole mapping, so no event is reported.
		it?.let {
			when (it.modelType) {
				ModelType.BLOOD_PRESSURE -> ValsarexAnalytics.sendShare(Section.PRESSURE, shareEvent)
				ModelType.BLOOD_PRESSURE_DETAILED -> ValsarexAnalytics.sendShare(Section.PRESSURE_DETAIL, shareEvent)
				ModelType.CALORIES_BALANCE -> ValsarexAnalytics.sendShare(Section.CAL_BALLANCE, shareEvent)
				ModelType.CALORIES -> ValsarexAnalytics.sendShare(Section.CAL_BURN, shareEvent)
				// Cardio and power exercise models (next line) both report under
				// CAL_BURN_EXERCISE, so analytics cannot tell the two apart.
				ModelType.EXERCISE_CARDIO -> ValsarexAnalytics.sendShare(Section.CAL_BURN_EXERCISE, shareEvent)
				ModelType.EXERCISE_POWER -> ValsarexAnalytics.sendShare(Section.CAL_BURN_EXERCISE, shareEvent)
				ModelType.FOOD_CALORIES -> ValsarexAnalytics.sendShare(Section.CALORIES_CONSUMED, shareEvent)
				ModelType.FOOD_CONSUMED_CALORIES -> ValsarexAnalytics.sendShare(Section.CAL_CONS, shareEvent)
				ModelType.FOOD_MEAL -> ValsarexAnalytics.sendShare(Section.CAL_CONS_INTAKE, shareEvent)
				ModelType.FOOD_NUTRIENTS -> ValsarexAnalytics.sendShare(Section.NUTRIENTS_CONSUMED, shareEvent)
				ModelType.MY_TRAK -> ValsarexAnalytics.sendShare(Section.MYTRAK, shareEvent)
				ModelType.PULSE -> ValsarexAnalytics.sendShare(Section.PULSE, shareEvent)
				ModelType.PULSE_TRAINING -> ValsarexAnalytics.sendShare(Section.PULSE_TRAINING, shareEvent)
				ModelType.SLEEP -> ValsarexAnalytics.sendShare(Section.SLEEP_MON, shareEvent)
				ModelType.STEPS -> ValsarexAnalytics.sendShare(Section.STEPS, shareEvent)
				ModelType.WATER -> ValsarexAnalytics.sendShare(Section.WATER_CONS, shareEvent)
				ModelType.WEIGHT -> ValsarexAnalytics.sendShare(Section.WEIGHT, shareEvent)
				ModelType.GLUCOSE -> ValsarexAnalytics.sendShare(Section.GLUCOSE, shareEvent)
				ModelType.GLUCOSE_DETAILED -> ValsarexAnalytics.sendShare(Section.GLUCOSE_DETAIL, shareEvent)
				// Any model type not matched above falls into the empty else branch and is
				// silently not reported.
				ModelType.RATING_MEMBER -> ValsarexAnalytics.sendShare(Section.COMP_LIST_TOP_WEEK, shareEvent)
				ModelType.COMPETITION_WINNER -> ValsarexAnalytics.sendShare(Section.COMP_VICTORY, shareEvent)
				else -> {}
			}
		}
	}
}
