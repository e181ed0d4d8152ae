/*
 * Declares saving OTA server version records and reading them back as an Int-to-String map.
 */
package com.quadaza.archClean.data.storage.otaServerVersion

interface IOtaServerVersionPersistence {
    fun saveOtaServerVersionModel(contractModel: List<OtaServerVersionModel>): Boolean
    fun getActualServerVersionOtas() : HashMap<Int, String>
}
