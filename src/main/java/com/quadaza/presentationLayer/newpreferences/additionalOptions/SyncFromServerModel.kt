/*
 * Sync states sent to the view: progress with a percentage, success or error.
 */
package com.quadaza.presentationLayer.newpreferences.additionalOptions

sealed class SyncFromServerModel {
    class Procces(val percent: Int) : SyncFromServerModel()
    class Succes : SyncFromServerModel()
    class Error : SyncFromServerModel()
}
