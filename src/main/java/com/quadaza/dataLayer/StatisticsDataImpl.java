/*
 * Forwards statistics requests to IStatisticsStorage with no logic of its own. These cover
 * category reads and writes, a steps screen model and a dialog check, each keyed by time or type
 * strings as storage expects. Results are returned unchanged.
 */
package com.quadaza.dataLayer;

import com.quadaza.dataLayer.storage.usage.statistics.IStatisticsStorage;
import com.quadaza.domainLayer.statistics.IStatisticsData;
import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.presentationLayer.oldSteps.StepsFrgModel;

import java.util.List;

public class StatisticsDataImpl implements IStatisticsData {

    private IStatisticsStorage statisticsStorage;

    public StatisticsDataImpl(IStatisticsStorage statisticsStorage) {
        this.statisticsStorage = statisticsStorage;
    }

    @Override
    public StepsFrgModel getStepsFrgModel(long time) {
        return statisticsStorage.getStepsFrgModel(time);
    }

    @Override
    public List<CategoryModel> getCategories(List<String> types) {
        // Storage decides which categories match the given type strings.
        return statisticsStorage.getCategories(types);
    }

    @Override
    public boolean setCategories(List<CategoryModel> categories) {
        return statisticsStorage.setCategories(categories);
    }

    @Override
    public List<CategoryModel> getCheckedCategories() {
        return statisticsStorage.getCheckedCategories();
    }

    @Override
    public boolean showDialog(long time) {
        return statisticsStorage.showDialog(time);
    }
}
