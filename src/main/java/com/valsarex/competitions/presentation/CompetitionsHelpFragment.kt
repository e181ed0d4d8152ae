/*
 * Shows a fixed help layout and, each time the fragment resumes, sets the host activity's title to
 * the help string.
 */
package com.valsarex.competitions.presentation

import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsarex.competitions.R

/**
 * How competitions work.
 */
class CompetitionsHelpFragment : Fragment() {

    companion object {
        /**
         * Returns a new fragment on every call; no arguments are needed, since the layout has no
         * per-instance data.
         */
        fun getInstance() = CompetitionsHelpFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.competitions_help_fragment, container, false)

    /**
     * Assumes the host is a CompetitionsActivity; any other host makes the cast throw
     * ClassCastException.
     */
    override fun onResume() {
        super.onResume()
        (activity as CompetitionsActivity).setTitle(getString(R.string.competitions_help_title))
    }
}
