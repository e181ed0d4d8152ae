package com.quadaza.presentationLayer.water.waterSettings;

import android.util.Log;

import com.quadaza.domainLayer.goals.GetGoalByTypeUC;
import com.quadaza.domainLayer.goals.SetGoalUC;
import com.quadaza.domainLayer.goals.models.GoalModel;
import com.quadaza.domainLayer.goals.models.GoalTypes;
import com.quadaza.domainLayer.water.DeactivateWaterContainerUC;
import com.quadaza.domainLayer.water.DeleteWaterContainersUC;
import com.quadaza.domainLayer.water.GetWaterContainersUC;
import com.quadaza.domainLayer.water.SetWaterContainersUC;
import com.quadaza.domainLayer.water.UpdateWaterContainersUC;
import com.quadaza.domainLayer.water.WaterHelper;
import com.quadaza.domainLayer.water.models.WaterContainerDataModel;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.AbstractPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the water containers settings screen. It holds the container list and the water
 * goal in memory and writes changes through use cases. View calls are skipped while no view is
 * attached.
 */
public class WaterContainersPresenter extends AbstractPresenter<IWaterContainersView>{

    private static final String TAG = "WaterContainerPresenter";

    /**
     * Replaced wholesale by each successful load. The same list object is handed to the view, so
     * in-place changes here are also seen through the view's stored reference.
     */
    private List<WaterContainerDataModel> containerRecords = new ArrayList<>();
    private int currentWaterGoalMilliliters = 0;
    private static final int MAX_CONTAINER_COUNT = 6;

    public WaterContainersPresenter(){
        Log.d(TAG, "constructor " + toString());
    }

    //region Interactor call

    /**
     * Смена активного контейнера в представлении и в БД
     * @param selectedContainerIndex индекс активного контейнера в списке
     */
    public void changeSelectedContainer(int selectedContainerIndex) {
        // Every flag is cleared before one is set, so exactly one container ends up selected. An
        // index outside the list throws after the flags are already cleared.
        for(int i = 0; i < containerRecords.size(); i++){
            containerRecords.get(i).setSelected(false);
        }
        containerRecords.get(selectedContainerIndex).setSelected(true);

        // The whole list is written back because up to two containers change: the old selection
        // and the new one. The view is refreshed only on success; on failure the in-memory flags
        // keep the new selection.
        new UpdateWaterContainersUC(containerRecords, new UpdateWaterContainersUC.Callback() {
            @Override
            public void onSuccess(Void input) {
                updateUi(containerRecords);
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "onFailure: " + "UpdateWaterContainersUC");
            }
        }).runAndReturnOnUi();
    }

    /**
     * Сброс до стандартных значений для контейнеров и цели
     */
    public void tryReturnToDefault() {
        final DeleteWaterContainersUC deleteWaterContainersUC = new DeleteWaterContainersUC(new DeleteWaterContainersUC.Callback() {
            @Override
            public void onSuccess(Void input) {
                // The default goal is written before the list is cleared and reloaded; loadData
                // then fetches the goal again and shows it.
                setDefaultGoal();
                // Cleared so no stale containers remain if the reload fails; a successful reload
                // replaces the list anyway.
                containerRecords.clear();
                loadData();
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "onFailure: " + "DeleteWaterContainersUC");
            }
        });
        deleteWaterContainersUC.runAndReturnOnUi();
    }

    /**
     * Загрузка данных контейнеров и получение цели
     */
    public void loadData(){
        new GetWaterContainersUC(new GetWaterContainersUC.Callback() {
            @Override
            public void onSuccess(List<WaterContainerDataModel> output) {
                containerRecords = output;
                // The goal is fetched only after containers load, so a failed container load also
                // leaves the goal unrefreshed.
                getTargetWater();
                updateUi(output);
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "onFailure: " + "GetWaterContainersUC");
            }
        }).runAndReturnOnUi();
    }

    /**
     * Попытка добавления нового контейнера в представлении
     */
    public void tryAddNewWaterContainer() {
        if (isViewAttached()) {
            IWaterContainersView waterSettingsView = getView();
            if (waterSettingsView != null) {
                // Uses the in-memory count, which reflects the last load plus local additions.
                if (canAddNewContainer(containerRecords.size())) {
                    waterSettingsView.openAddWaterContainerView();
                } else {
                    waterSettingsView.showToast("У вас слишком много вариантов");
                }
            }
        }
    }

    /**
     * Попытка удаления контейнера
     * @param selectedContainerIndex индекс активного контейнера в списке
     */
    public void tryDeleteContainer(int selectedContainerIndex){
        // This flag means the container may be canDelete. STANDARD containers are refused and the
        // list is left untouched.
        boolean canDelete = canDeleteContainer(containerRecords.get(selectedContainerIndex));
        if(canDelete){
            // The container leaves the in-memory list first and is then deactivated in storage
            // with no callback. The view refresh below does not wait for that call.
            WaterContainerDataModel deletedContainer = containerRecords.remove(selectedContainerIndex);
            DeactivateWaterContainerUC deactivateWaterContainerUC = new DeactivateWaterContainerUC(deletedContainer, null);
            deactivateWaterContainerUC.run();
            if(deletedContainer.isSelected()){
                // When the removed container was the selected one, the first remaining container
                // takes over, so one stays selected. An empty list at this point would throw
                // IndexOutOfBoundsException.
                containerRecords.get(0).setSelected(true);
                UpdateWaterContainersUC updateWaterContainersUC = new UpdateWaterContainersUC(containerRecords.get(0), null);
                updateWaterContainersUC.run();
            }
        }

        if (isViewAttached()) {
            IWaterContainersView waterSettingsView = getView();
            if (waterSettingsView != null) {
                if(canDelete) {
                    waterSettingsView.updateContainerListWithData(containerRecords);
                } else {
                    waterSettingsView.showToast("Невозможно удалить емкость бога");
                }
            }
        }
    }

    /**
     * Попытка сохранения контейнера.
     * В случае, если идёт сохранение нового контейнера, он
     * сохраняется в БД.
     * Если же было отредактирован существующий контейнера, то
     * произойдёт вызов метода для обновления соответствующего
     * контейнера по его id
     * @param newContainer новый или изменённый контейнер
     * @param selectedContainerIndex обновляемый контейнер имеет индекс selectedContainerIndex
     *                               в случае нового контейнера индекс равен -1
     */
    public void trySaveWaterContainer(WaterContainerDataModel newContainer, final int selectedContainerIndex) {
        // A negative index marks a new container; the view passes -1 for that case.
        if(selectedContainerIndex < 0){
            // New containers are always CUSTOM, which keeps them deletable later.
            newContainer.setContainerType(WaterContainerDataModel.WaterContainerTypes.CUSTOM);
            // Added locally at once, then replaced by a full reload after the write succeeds. If
            // the write fails, the local list keeps the entry.
            containerRecords.add(newContainer);
            // Double-brace initialisation builds a one-element list holding just the new
            // container.
            final SetWaterContainersUC setWaterContainersUC = new SetWaterContainersUC(new ArrayList<WaterContainerDataModel>() {{
                add(newContainer);
            }}, new SetWaterContainersUC.Callback() {
                @Override
                public void onSuccess(Void output) {
                    // TODO: ОПТИМИЗАЦИЯ
                    loadData();
                }

                @Override
                public void onFailure() {
                    Log.d(TAG, "onFailure: " + "SetWaterContainersUC");
                }
            });
            setWaterContainersUC.runAndReturnOnUi();

        } else {
            final WaterContainerDataModel updatedContainer = newContainer;
            // The edited container replaces the old one at the same index, keeping list order.
            WaterContainerDataModel oldContainer = containerRecords.remove(selectedContainerIndex);

            // Selection is only carried forward. A false old flag leaves whatever flag the edited
            // object already has.
            if(oldContainer.isSelected()){
                updatedContainer.setSelected(true);
            }
            // Copying the storage id makes the update target the existing row instead of a new
            // one.
            updatedContainer.setContainerBD_id(oldContainer.getContainerBD_id());
            containerRecords.add(selectedContainerIndex, updatedContainer);

            final UpdateWaterContainersUC updateWaterContainerUc = new UpdateWaterContainersUC(updatedContainer, new UpdateWaterContainersUC.Callback() {
                @Override
                public void onSuccess(Void output) {
                    updateUi(containerRecords);
                }

                @Override
                public void onFailure() {
                    Log.d(TAG, "onFailure: " + "UpdateWaterContainersUC");
                }
            });
            updateWaterContainerUc.runAndReturnOnUi();

        }

    }

    /**
     * Попытка открытия диалового окна для выбора новой цели
     */
    public void tryOpenWaterGoalPickerDialog(){
        if(isViewAttached()){
            IWaterContainersView waterSettingsView = getView();
            if (waterSettingsView != null) {
                waterSettingsView.openGoalPickerDialog(currentWaterGoalMilliliters);
            }
        }
    }

    /**
     * Нотификация о том что цель была изменена
     * @param newWaterGoalMilliliters новая цель
     */
    public void newGoalWasChanged(int newWaterGoalMilliliters) {
        // The field is set first so a later picker opens with the new value. The write and the UI
        // update are issued without waiting for each other.
        currentWaterGoalMilliliters = newWaterGoalMilliliters;
        saveNewWaterGoal(currentWaterGoalMilliliters);
        updateUi(currentWaterGoalMilliliters);
    }

    /**
     * Открытие представления для редактирования одного из контейнеров
     * @param index индекс обновляемого контейнера
     */
    public void tryEditWaterContainer(int index) {
        if(isViewAttached()){
            IWaterContainersView waterSettingsView = getView();
            if (waterSettingsView != null) {
                waterSettingsView.openEditWaterContainerView(containerRecords.get(index), index);
            }
        }
    }
    //endregion

    //region Interactor logic

    /**
     * Проверка возможности удаления контейнера
     * @param container контейнер
     * @return возвращает true, если контейнер можно удалить, иначе - false
     */
    private boolean canDeleteContainer(WaterContainerDataModel container){
        return container.getContainerType() != WaterContainerDataModel.WaterContainerTypes.STANDARD;
    }

    /**
     * Установка цели по воде пользователя на основании его веса
     * @return рекомендуемое значение цели по воде
     */
    int setDefaultGoal(){
        // The default goal derives from the user's weight; the cast drops any fraction, e.g.
        // 2187.5 becomes 2187.
        int defaultGoal = (int) WaterHelper.getRecommendedWaterVolume(User.getInstance().getWeight());
        SetGoalUC setGoalUC = new SetGoalUC(new GoalModel(defaultGoal, GoalTypes.WATER, 0L), null);
        setGoalUC.run();
        return defaultGoal;
    }

    /**
     * Получение цели из БД
     */
    private void getTargetWater() {
        GetGoalByTypeUC getGoalByTypeUC = new GetGoalByTypeUC(GoalTypes.WATER, new GetGoalByTypeUC.Callback() {
            @Override
            public void onSuccess(GoalModel goalModel) {
                // Keeps the field in step with storage so the picker dialog opens at the stored
                // goal.
                currentWaterGoalMilliliters = goalModel.getTargetData();
                updateUi(goalModel.getTargetData());
            }

            @Override
            public void onFailure() {
                Log.d(TAG, "onFailure: " + "GetGoalByTypeUC");
            }
        });
        getGoalByTypeUC.runAndReturnOnUi();
    }

    /**
     * Сохранение новой цели
     * @param newGoalData новая цель
     */
    private void saveNewWaterGoal(int newGoalData) {
        final SetGoalUC setGoalUC = new SetGoalUC(new GoalModel(newGoalData, GoalTypes.WATER, 0L), null);
        setGoalUC.run();
    }

    /**
     * Обновление информации о контейнерах
     * @param containerRecords список контейнеров
     */
    private void updateUi(List<WaterContainerDataModel> containerRecords){
        if(isViewAttached()){
            IWaterContainersView waterSettingsView = getView();
            if (waterSettingsView != null) {
                waterSettingsView.updateContainerListWithData(containerRecords);
            }
        }
    }

    /**
     * Обновление цели
     * @param targetValue значение цели
     */
    private void updateUi(int targetValue){
        if(isViewAttached()){
            IWaterContainersView waterSettingsView = getView();
            if (waterSettingsView != null) {
                waterSettingsView.updateGoalWithData(targetValue);
            }
        }
    }

    /** Проверка возможности добавления нового контейнера.
     * @param waterContainerItemsCount текущее количество контейнеров
     * @return возвращает true, в случае если контейнер можно добавить, иначе - false
     * Максимально пользователь может иметь 6 контейнеров
     */
    private boolean canAddNewContainer(int waterContainerItemsCount) {
        // At most MAX_CONTAINER_COUNT (6) containers: with 5 existing, adding is allowed; with 6
        // it is refused.
        return waterContainerItemsCount < MAX_CONTAINER_COUNT;
    }

    //endregion

}
