/*
 * Displays the rules text for one competition, which is passed in through fragment arguments.
 * newInstance stores the CompetitionGetModel as a Serializable, and onViewCreated reads it back.
 * It then maps the metric type to a CompetitionKeyIndicator and formats the title, indicator hint
 * and both dates into one string. onResume sets the activity title, which needs a
 * CompetitionsActivity host.
 */
package com.valsarex.competitions.presentation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valsarex.competitions.R
import com.valsarex.competitions.bussines.state.CompetitionKeyIndicator
import com.test.i_larin.onetrakcore.competition.CompetitionGetModel
import com.test.i_larin.onetrakcore.competition.EnumTypeMetric
import com.test.i_larin.onetrakutils.formatdMMMyyyy

/**
 * Rules of a private competition: what wins and over which period.
 */
class CompetitionsRuleFragment : Fragment() {

    companion object {
        val FRAGMENT_TAG = "CompetitionsRuleFragment"
        private const val ARG_COMPETITION = "ARG_COMPETITION"

        /**
         * Putting the competition in arguments rather than a constructor parameter lets the
         * platform restore it when it recreates the fragment.
         */
        fun newInstance(competition: CompetitionGetModel) = CompetitionsRuleFragment().apply {
            arguments = Bundle().apply { putSerializable(ARG_COMPETITION, competition) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.competitions_rule_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requires creation through newInstance: with no arguments the !! throws, and a missing
        // entry fails the cast to the non-null type.
        val competition = arguments!!.getSerializable(ARG_COMPETITION) as CompetitionGetModel
        // The when is used as an expression over EnumTypeMetric, so it must stay exhaustive: a new
        // metric value needs an indicator here before this compiles.
        val indicator = when (competition.typeMetric) {
            EnumTypeMetric.STEPS -> CompetitionKeyIndicator.STEPS
            EnumTypeMetric.DISTANCE -> CompetitionKeyIndicator.DISTANCE
        }
        // The four format arguments are positional (title, indicator hint, start date, end date)
        // and must match the order of placeholders in the string resource.
        view.findViewById<TextView>(R.id.competitions_rule_text).text = getString(R.string.competitions_rule_text,
                competition.title, indicator.hint, formatdMMMyyyy(competition.startDate), formatdMMMyyyy(competition.endDate))
    }

    override fun onResume() {
        // Same cast as in the help fragment, so a host other than CompetitionsActivity throws
        // ClassCastException here.
        super.onResume()
        (activity as CompetitionsActivity).setTitle(getString(R.string.competitions_rule_title))
    }
}
