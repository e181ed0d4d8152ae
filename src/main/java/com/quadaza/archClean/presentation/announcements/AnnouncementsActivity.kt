/*
 * Activity that shows the announcements list and, when started with an announcement id, also opens
 * that announcement's pager screen on top. activityStart builds the launching intent. onCreate
 * sets the layout, configures the action bar title and up button, places AnnouncementsListFragment
 * in the container, and then reads the id and push flag from the intent. The up button is routed
 * to onBackPressed.
 */
package com.quadaza.archClean.presentation.announcements

import android.content.Context
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.ActionBar
import android.support.v7.app.AppCompatActivity
import android.view.MenuItem

import com.quadaza.archClean.presentation.announcements.announcementsView.pager.AnnouncementPagerActivity
import com.quadaza.archClean.presentation.announcements.pagination.AnnouncementsListFragment
import com.talsanor.onetracklife.R
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics
import com.test.i_larin.onetrakutils.valsarex_analytics.EventKeys
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics

import org.jetbrains.anko.startActivity

class AnnouncementsActivity : AppCompatActivity() {

    companion object {
        val TAG = "AnnouncementsActivity"

        val ARG_ANNOUNCEMENTS_ID = "arg:announcementsId"
        val ARG_FROM_PUSH = "arg:fromPush"

        /**
         * Without an id no extra is written, so onCreate reads the default -1 and only shows the
         * list; with id 42 the extra carries 42 and the pager opens at 42L.
         */
        fun activityStart(context: Context, announcementsId: Int? = null) {
            if (announcementsId == null)
                context.startActivity<AnnouncementsActivity>()
            else
                context.startActivity<AnnouncementsActivity>(ARG_ANNOUNCEMENTS_ID to announcementsId)
        }
    }

    private val mTextTitle = "Уведомления"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.announcements_activity)
        setToolbar()
        replaceFragment(AnnouncementsListFragment())

        // -1 stands for "no id", so an announcement whose id is really -1 cannot be opened through
        // this path.
        val announcementsId = intent.getIntExtra(ARG_ANNOUNCEMENTS_ID, -1)
        // activityStart never sets this flag, so launches through it read false and send no
        // analytics event.
        val isPush = intent.getBooleanExtra(ARG_FROM_PUSH, false)
        // The null check limits the pager launch and analytics to the first creation, so
        // recreating the activity after a configuration change does not open the pager again.
        if (announcementsId != -1 && savedInstanceState == null) {
            // For id 42 the event value is "announcement;42".
            if (isPush) ValsarexAnalytics.send(EventAnalytics.PUSH_TAP, EventKeys.TYPE, "announcement;" + announcementsId)
            AnnouncementPagerActivity.activityStart(this, announcementsId.toLong())
        }

    }

    private fun replaceFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(com.quadaza.rxble.R.id.container, fragment)
                .commit()
    }

    private fun setToolbar() {
        supportActionBar?.title = mTextTitle
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The home (up) button acts like back, and the superclass handler's result is still
        // returned.
        if (item?.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

}
