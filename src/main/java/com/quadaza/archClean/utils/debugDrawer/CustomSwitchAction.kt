/*
 * Debug-drawer action that shows a labelled Switch and forwards each user toggle to the listener
 * lambda. The drawer builds the row through getView, and the lifecycle callbacks Action requires
 * have nothing to do here.
 */
package com.quadaza.archClean.utils.debugDrawer

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CompoundButton
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView

import com.talsanor.onetracklife.R

import io.palaima.debugdrawer.actions.Action

import java.lang.ref.WeakReference

class CustomSwitchAction(
        val name: String,
        private val defaultValue: Boolean = false,
        val listener: (Boolean) -> Unit
) : Action {

    private var switchButton: Switch? = null

    private var contextRef: WeakReference<Context>? = null

    /**
     * One instance is shared, so every inflated switch reports through the same callback.
     */
    private val switchListener =
            CompoundButton.OnCheckedChangeListener { _, isChecked ->
                listener.invoke(isChecked)
            }

    override fun getView(inflater: LayoutInflater, parent: LinearLayout): View {
        val context = parent.context
        if (contextRef == null) {
            contextRef = WeakReference(context)
        }

        // attachToRoot is false, so the caller is responsible for adding the returned row to
        // parent.
        val view = inflater.inflate(R.layout.debug_drawer_custom_switch_action, parent, false)

        val textName = view.findViewById<TextView>(R.id.dd_switch_name)
        textName.text = name
        switchButton = view.findViewById<Switch>(R.id.dd_switch)
        // The initial state is set before the listener is attached, so applying defaultValue does
        // not fire the callback.
        switchButton?.isChecked = defaultValue
        switchButton?.setOnCheckedChangeListener(switchListener)

        return view
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onOpened() {
    }

    override fun onClosed() {
    }

    interface Listener {
        fun onCheckedChanged(value: Boolean)
    }
}
