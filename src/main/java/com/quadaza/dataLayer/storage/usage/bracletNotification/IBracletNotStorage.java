/*
 * Storage contract for per-app bracelet notification settings: single, map and list reads by app
 * type, and saves for single models, maps and lists.
 */
package com.quadaza.dataLayer.storage.usage.bracletNotification;

import com.quadaza.domainLayer.bracletNotification.BracletNotModel;

import java.util.List;
import java.util.Map;

public interface IBracletNotStorage {
    BracletNotModel getBracletNotType(BracletNotModel.AppType appType);
    Map<BracletNotModel.AppType, BracletNotModel> getBracletNotsByTypes(List<BracletNotModel.AppType> types);
    List<BracletNotModel> getBracletNotsListByTypes(List<BracletNotModel.AppType> types);

    boolean saveBracletNot(BracletNotModel bracletNotModel);
    boolean saveBracletNots(Map<BracletNotModel.AppType, BracletNotModel> bracletNotModels);
    boolean saveBracletNotsFromList(List<BracletNotModel> bracletNotModels);
    /**
     * In BracletNotSqlDbImpl this variant keeps each model's CHANGED value rather than stamping
     * the current time.
     */
    boolean saveBracletNotsFromListServer(List<BracletNotModel> bracletNotModels);
}
