/*
 * Static help page for the glucose module that sets the action bar title whenever it becomes
 * visible.
 */
package com.valsarex.mainfeatures.glucose

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.valsarex.mainfeatures.R

/**
 * Help screen of the glucose module: the day and night norms.
 */
class GlucoseHelpFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.glucose_help_fragment, container, false)

    override fun onResume() {
        // Set on every resume because the activity's single action bar is shared, and the
        // manual-add screen writes its own title there too.
        super.onResume()
        (activity as? AppCompatActivity)?.supportActionBar?.title = getString(R.string.glucose_help_title)
    }
}
