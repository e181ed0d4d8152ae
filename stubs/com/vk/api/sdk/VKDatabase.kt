// Stand-in for the VK API's database.getCountries and database.getCities: answers from vk_database.txt beside it.
package com.vk.api.sdk

import org.json.JSONArray
import org.json.JSONObject

internal object VKDatabase {
    /** Lines "country id, city id (0 for the country itself), title", tab-separated. */
    private val rows: List<List<String>> by lazy {
        VKDatabase::class.java.getResourceAsStream("vk_database.txt")!!.bufferedReader(Charsets.UTF_8).readLines()
                .filter { it.isNotBlank() && !it.startsWith("#") }.map { it.split('\t') }
    }

    /** {"response": {"count", "items": [{"id", "title"}]}} for a country or city lookup, null for other methods. */
    fun answer(method: String, params: Map<String, String>): JSONObject? {
        val items = when (method) {
            "database.getCountries" -> rows.filter { it[1] == "0" }.map { it[0].toInt() to it[2] }
            "database.getCities" -> rows.filter { it[0] == params["country_id"] && it[1] != "0" && it[2].contains(params["q"] ?: "", true) }
                    .map { it[1].toInt() to it[2] }
            else -> return null
        }
        val page = items.drop(params["offset"]?.toInt() ?: 0).take(params["count"]?.toInt() ?: 100)
        return JSONObject().put("response", JSONObject().put("count", items.size)
                .put("items", JSONArray(page.map { JSONObject().put("id", it.first).put("title", it.second) })))
    }
}
