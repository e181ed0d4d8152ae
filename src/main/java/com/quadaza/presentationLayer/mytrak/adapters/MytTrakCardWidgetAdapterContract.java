/*
 * Declares what callers can do with the card adapter: find a card model by type, read all card
 * models, set a step offset, and push new data and goals into the cards.
 */
package com.quadaza.presentationLayer.mytrak.adapters;

import com.quadaza.dataLayer.storage.usage.mytrak.DataAndGoalWidgetModel;
import com.quadaza.presentationLayer.mytrak.models.MyTrakCardWidgetModel;

import java.util.List;

public interface MytTrakCardWidgetAdapterContract {

    MyTrakCardWidgetModel getMyTrakCardWidgetByType(MyTrakCardWidgetModel.Type type);

    List<MyTrakCardWidgetModel> getMyTrakCardWidgetModels();

    void setOtaFixSteps(Integer otaFixSteps);

    void updateDataInWidget(List<DataAndGoalWidgetModel> values, boolean isAnimaton);
}
