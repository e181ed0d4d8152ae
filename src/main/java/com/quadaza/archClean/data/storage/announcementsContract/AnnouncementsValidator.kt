/*
 * Gson-mapped pair of preview text and version strings, both defaulting to empty.
 */
package com.quadaza.archClean.data.storage.announcementsContract

import com.google.gson.annotations.SerializedName

data class AnnouncementsValidator(
    @SerializedName("previewText")
    var previewText:String = "",

    @SerializedName("version")
    var version: String = ""
)
