/*
 * Builds a debug drawer module with a spinner of preset accounts. Picking an entry writes its
 * login and password into the two given text views. The views are held only weakly, so a pick made
 * after either view is gone changes nothing for that view.
 */
@file:JvmName("DebugDrawerUtils")
@file:JvmMultifileClass

package com.quadaza.archClean.utils.debugDrawer

import android.widget.TextView

import io.palaima.debugdrawer.actions.ActionsModule
import io.palaima.debugdrawer.actions.SpinnerAction

import java.lang.ref.WeakReference

fun getLoginTemplateActionModule(login: WeakReference<out TextView>, password: WeakReference<out TextView>): ActionsModule {
    // The first element of each pair is the spinner label and the login. The second element is the
    // password filled in alongside it.
    val loginAndPassword = listOf(
            "user1@mail.example" to "PASSWORD_PLACEHOLDER_1",
            "user2@mail.example" to "PASSWORD_PLACEHOLDER_1",
            "user3@mail.example" to "PASSWORD_PLACEHOLDER_1",
            "user4@mail.example" to "PASSWORD_PLACEHOLDER_2"
    )

    return ActionsModule(
            "Выбор пользователя",
            SpinnerAction(
                    loginAndPassword.map { it.first },
                    loginAndPassword,
                    object : SpinnerAction.OnItemSelectedListener<Pair<String, String>> {
                        override fun onItemSelected(item: Pair<String, String>) {
                            // get() returns null once the view has been collected, and the safe
                            // call then skips the assignment.
                            login.get()?.text = item.first
                            password.get()?.text = item.second
                        }
                    },
                    0
            )

    )
}
