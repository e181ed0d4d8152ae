/*
 * Callbacks the global statistics screen implements so a presenter can drive it: showing
 * categories or statistics, switching between table and chart views and their icons, and showing
 * progress, empty and server-error states.
 */
package com.quadaza.presentationLayer.statistics.global;

import com.quadaza.domainLayer.statistics.models.CategoryModel;
import com.quadaza.domainLayer.statistics.models.GlobalStatisticsModel;

import java.util.List;

public interface IGlobalStatisticsView {
    void showLoadedCategories(List<CategoryModel> categoryModels);
    void updateViewWithType();
    /**
     * Paired with removeSelectedStatisticModel to set or clear the chosen statistics entry.
     */
    void setSelectedStatisticModel(GlobalStatisticsModel statisticsModel);
    void updateStatistics();
    void removeSelectedStatisticModel();
    void showProgress();
    void hideProgress();
    void showTableView();
    void showChartView();
    void showIconShowAsChart();
    void showIconShowAsTable();
    void showEmptyCategories();
    void showEmptyStatistics();
    void changeStatisticsData(List<GlobalStatisticsModel> items);
    void showErrorServer();
    void adapterSetLoaded();
}
