/*
 * Returns a category's title from a fixed 14-entry array indexed by category id, in the same order
 * as the icon and color tables.
 */
package com.quadaza.dataLayer.storage.usage.statistics;

public class StatisticsIconTitlesStorage {
    private static String[] iconTitles = {"ШАГИ", "ХОДЬБА","АЭРОБНАЯ","БЕГ","ДИСТАНЦИЯ","СОН","БАЛАНС","ПОТРЕБЛЕННЫЕ","СОЖЖЕННЫЕ",
            "ВЕС","ВОДА","ДАВЛЕНИЕ","ПУЛЬС","ГЛЮКОЗА"};
    public static String getIconTitleById(int id) {
        return iconTitles[id];
    }

}
