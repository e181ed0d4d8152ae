/*
 * Shows a two-column grid with one placeholder cell per module tag, in the fixed order built by
 * createDataList. A Groupie GroupAdapter holds the items. Each RVItem keeps its tag but binds
 * nothing, so every cell is just the inflated item layout.
 */
package com.quadaza.archClean.presentation.test

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import com.example.bletest.R
import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import kotlinx.android.synthetic.main.activity_test.*

class TestActivity : AppCompatActivity() {
    // This is assigned in onCreate before any use.
    private lateinit var adapter: GroupAdapter<com.xwray.groupie.ViewHolder>

    override fun onCreate(savedInstanceState: Bundle?) {

        // The content must be set before recyclerView is read below, because the synthetic
        // property looks the view up in this layout.
        setContentView(R.layout.activity_test)
        super.onCreate(savedInstanceState)

        adapter = GroupAdapter()
        // With span count 2, the twenty items fill ten rows.
        recyclerView.layoutManager = GridLayoutManager(this, 2)
        recyclerView.adapter = adapter

        adapter.addAll(createDataList())
    }

    // List order is display order, so MY_TRAK and STEPS share the first row.
    private fun createDataList(): Collection<Group> {
        val list = mutableListOf<Group>()

        list.add(RVItem(ModuleTag.MY_TRAK))
        list.add(RVItem(ModuleTag.STEPS))
        list.add(RVItem(ModuleTag.CALORIES_BALANCE))
        list.add(RVItem(ModuleTag.CALORIES_DAYLY_BURN))
        list.add(RVItem(ModuleTag.FOOD_CONSUMED_CALORIES))
        list.add(RVItem(ModuleTag.SLEEP))
        list.add(RVItem(ModuleTag.WATER))
        list.add(RVItem(ModuleTag.BLOOD_PRESSURE))
        list.add(RVItem(ModuleTag.DISTANCE))
        list.add(RVItem(ModuleTag.SMART_ALARM))
        list.add(RVItem(ModuleTag.WEIGHT))
        list.add(RVItem(ModuleTag.PULSE))
        list.add(RVItem(ModuleTag.GOALS))
        list.add(RVItem(ModuleTag.DAILY_STAT))
        list.add(RVItem(ModuleTag.DETAIL_STAT))
        list.add(RVItem(ModuleTag.GLOBAL_STAT))
        list.add(RVItem(ModuleTag.ALARMS))
        list.add(RVItem(ModuleTag.SETTINGS))
        list.add(RVItem(ModuleTag.PROFILE))
        list.add(RVItem(ModuleTag.MESSAGES))

        return list
    }

    // partitionID is stored, but neither bind nor getLayout reads it.
    class RVItem(val partitionID: ModuleTag) : Item<com.xwray.groupie.ViewHolder>() {
        override fun bind(viewHolder: com.xwray.groupie.ViewHolder, position: Int) {

        }

        /**
         * This layout comes from com.talsanor.onetracklife.R, not the com.example.bletest.R used
         * for the activity layout.
         */
        override fun getLayout(): Int = com.talsanor.onetracklife.R.layout.activity_test_rv_item
    }
}
