/*
 * View and presenter roles for the daily detail dialog: load data by time and category, then show
 * the rows.
 */
package com.quadaza.presentationLayer.life_alert;

import java.util.List;

public interface Life01DialogContract {

    interface ILife01DialogView {
        void showData(List<Life01DialogRecyclerViewModel> data);
    }

    interface ILife01DialogPresenter {
        void loadData(long longData, Life01Dialog.Life01DialogCategory lifeDialogCategory);
    }

}
