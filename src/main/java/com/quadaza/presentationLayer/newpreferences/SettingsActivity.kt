/*
 * Hosts the settings screen. After adjusting the font scale and enabling the up button, it places
 * a NewPreferencesFrg in the fragment container under its FRAGMENT_TAG.
 */
package com.quadaza.presentationLayer.newpreferences

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.presentationLayer.newpreferences.view.NewPreferencesFrg
import com.talsanor.onetracklife.R

class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ValsaRexLifeUtils.adjustFontScale(this)
        setContentView(R.layout.activity_settings)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)

        startSettingsFragment()
    }

    private fun startSettingsFragment() {
        // On recreation the fragment manager restores the existing fragment, so a new one is
        // placed only while the container is empty.
        if (supportFragmentManager.findFragmentById(R.id.fragment_container) == null) {
            val fragment = NewPreferencesFrg()

            supportFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, fragment, NewPreferencesFrg.FRAGMENT_TAG).commit()
        }
    }

}
