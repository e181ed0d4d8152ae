/*
 * Shows alarm entries read from the bracelet, one row per name with an on marker, and reloads them
 * when the button is pressed. load sends every alarm-info command, turns each reply into a Pair of
 * name and state and appends it to list. invalidate then rebuilds the adapter from the whole list.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

import android.os.Bundle
import android.support.v4.util.Pair
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.DividerItemDecoration
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import com.quadaza.application.ValsaRexLifeUtils
import com.quadaza.dataLayer.bleDevice.getterCMD.CMDCreater
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.CMDResponseWorker
import com.quadaza.dataLayer.bleDevice.sender.braclet.SendToBraclet
import com.talsanor.onetracklife.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.ViewHolder
import rx.android.schedulers.AndroidSchedulers

class InfoAboutAlarmActivity : AppCompatActivity() {

    var groupAdapter: GroupAdapter<ViewHolder> = GroupAdapter()

    /**
     * Collects parsed replies for the current load, is cleared at the start of each load and is
     * read in full by invalidate.
     */
    var list: ArrayList<Pair<String, Boolean>> = arrayListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ValsaRexLifeUtils.adjustFontScale(this)
        setContentView(R.layout.info_about_alarm_activity)

        findViewById<RecyclerView>(R.id.info_about_alarm_activity_recycler).adapter = groupAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.info_about_alarm_activity_recycler).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.info_about_alarm_activity_recycler).addItemDecoration(DividerItemDecoration(this, linearLayoutManager.orientation))
        load()
        findViewById<Button>(R.id.info_about_alarm_activity_button).setOnClickListener {
            load()
        }
    }

    private fun load() {
        list.clear()
        // Each command is sent separately, so rows appear in the order replies arrive. A reply
        // that parses to null adds no row, and errors hit the empty handler, so that entry is left
        // out.
        CMDCreater.getCMDAlarmsINFO().forEach { command ->
            SendToBraclet.sendCmd(command).observeOn(AndroidSchedulers.mainThread()).subscribe({ response ->
                (command as CMDResponseWorker).parseResponce(response[0])?.let { list.add(it) }
                invalidate()
            }, {}, {})
        }
    }

    fun invalidate() {
        groupAdapter.apply {
            clear()
            addAll(list.map { InfoAboutAlarmItemView(it) })
            notifyDataSetChanged()
        }
    }
}
