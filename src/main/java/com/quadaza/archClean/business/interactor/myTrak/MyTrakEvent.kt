/*
 * Closed set of events the MyTrak interactor emits: a built widget list, a module to open, or one
 * of two dialogs.
 */
package com.quadaza.archClean.business.interactor.myTrak

import com.quadaza.archClean.presentation.announcements.router.ModuleTag
import com.test.i_larin.onetrakutils.groupie.GrooupyItemCreater

/**
 * What the MyTrak screen is asked to do.
 */
sealed class MyTrakEvent

class LIST_MY_TRAK_DATA(val list: List<GrooupyItemCreater>) : MyTrakEvent()

class ROUTE_ACTIVITY(val moduleTag: ModuleTag) : MyTrakEvent()

object SHOW_WRONG_BRACELET_DIALOG : MyTrakEvent()

object SHOW_BURN_CALORIES_DIALOG : MyTrakEvent()
