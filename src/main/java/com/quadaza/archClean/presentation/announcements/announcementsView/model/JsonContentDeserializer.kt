/*
 * Gson deserializer that turns announcement JSON into a Content object. deserialize reads the
 * top-level fields and calls page and action for each array element, and page calls item for each
 * of its items. Every field read goes through string(), which treats a missing key and a JSON null
 * alike. Enum fields are parsed with valueOf, so an unknown name throws and the whole parse fails.
 */
package com.quadaza.archClean.presentation.announcements.announcementsView.model

import com.example.ekonobeeva.anouncementsstructure.structure.Action
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Reads an announcement's stored JSON content:
 * {"version": 1, "previewText": "...",
 *  "pages": [{"pageType": "USUAL", "alignType": "CENTER", "items": [
 *                {"type": "IMAGE", "imageSize": "SIZE_1", "url": "..."},
 *                {"type": "TEXT", "style": "HEADER|SUB_HEADER|LEAD|PLAIN|LIST", "text": "...", "alignType": "TOP"}]},
 *            {"pageType": "YOUTUBE", "idYoutubeVideo": "...", "titleYoutubeVideo": "..."}],
 *  "actions": [{"actionType": "MODULE", "text": "...", "textRef": "..."}]}
 * Enum values are the constant names. A text item without alignType takes its page's.
 */
class JsonContentDeserializer : JsonDeserializer<Content> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Content {
        val root = json.asJsonObject
        // A missing pages or actions array gives an empty list, not an error.
        val pages = root.getAsJsonArray("pages")?.map { page(it.asJsonObject) } ?: emptyList()
        val actions = root.getAsJsonArray("actions")?.map { action(it.asJsonObject) } ?: emptyList()
        // A missing previewText gives "" and a missing version gives 0.
        return Content(pages, actions, string(root, "previewText") ?: "", root.get("version")?.asInt ?: 0)
    }

    private fun page(page: JsonObject): AnnouncePage {
        // A missing pageType or alignType falls back to USUAL or CENTER. A present but unknown
        // name makes valueOf throw IllegalArgumentException.
        val pageType = PageType.valueOf(string(page, "pageType") ?: PageType.USUAL.name)
        val alignType = AlignType.valueOf(string(page, "alignType") ?: AlignType.CENTER.name)
        // The page's alignment is passed down so text items without their own alignment inherit
        // it.
        val items = page.getAsJsonArray("items")?.map { item(it.asJsonObject, alignType) } ?: emptyList()
        return AnnouncePage(pageType, items, alignType,
                string(page, "idYoutubeVideo") ?: "", string(page, "titleYoutubeVideo") ?: "")
    }

    private fun item(item: JsonObject, pageAlign: AlignType): Any {
        // type is required: without it the !! throws NullPointerException. An image item also
        // requires imageSize and url.
        val type = ItemType.valueOf(string(item, "type")!!)
        if (type == ItemType.IMAGE) {
            return ImageItem(type, ImageSize.valueOf(string(item, "imageSize")!!), string(item, "url")!!)
        }
        val text = string(item, "text") ?: ""
        // Example: on a CENTER page, a text item without alignType gets CENTER's bias, while one
        // with "TOP" gets TOP's bias.
        val bias = (string(item, "alignType")?.let { AlignType.valueOf(it) } ?: pageAlign).getAssociatedBias()
        // A missing or unrecognized style becomes plain text.
        return when (string(item, "style")) {
            "HEADER" -> ItemTextHeader(text, bias)
            "SUB_HEADER" -> ItemTextSubHeader(text, bias)
            "LEAD" -> ItemTextLead(text, bias)
            "LIST" -> ItemTextList(text, bias)
            else -> ItemTextPlain(text, bias)
        }
    }

    private fun action(action: JsonObject): Action =
            Action(ActionType.valueOf(string(action, "actionType")!!), string(action, "text") ?: "", string(action, "textRef"))

    private fun string(obj: JsonObject, name: String): String? =
            obj.get(name)?.takeUnless { it.isJsonNull }?.asString
}
