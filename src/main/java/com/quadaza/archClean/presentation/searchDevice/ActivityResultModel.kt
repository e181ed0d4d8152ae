package com.quadaza.archClean.presentation.searchDevice

import android.content.Intent

/**
 * One onActivityResult call of SearchDeviceActivity, as its fragments receive it.
 */
data class ActivityResultModel(val requestCode: Int, val resultCode: Int, val data: Intent?)
