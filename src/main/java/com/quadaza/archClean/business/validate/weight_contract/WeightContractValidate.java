/*
 * Supplies weight readings from the repository so that a caller never gets a missing value: a
 * failed single read and an empty interval both become models carrying the default weight from
 * IDefaultData. Saving goes straight to the repository.
 */
package com.quadaza.archClean.business.validate.weight_contract;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.weight_contract.IWeightContractRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;
import com.test.i_larin.onetrakcore.weight_contract.WeightContractModel;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class WeightContractValidate implements IWeightContractValidate {
    private IWeightContractRepository mIWeightContractRepository;

    private IDefaultData mIDefaultData;

    public WeightContractValidate(IWeightContractRepository mIWeightContractRepository, IDefaultData mIDefaultData) {
        this.mIWeightContractRepository = mIWeightContractRepository;
        this.mIDefaultData = mIDefaultData;
    }

    @Override
    public Observable<WeightContractModel> getActualWeightForTime(long timeTumpMs) {
        // Only a SUCCES response returns the repository data; any other type yields a new model
        // with the default weight, the requested timestamp and the current time.
        return mIWeightContractRepository.getActualWeightForTime(timeTumpMs).map(weightContractRepResponse -> {
            if (weightContractRepResponse.getType() == TypeResponseRep.SUCCES) {
                return weightContractRepResponse.getData();
            } else {

                float valDefaultWeight = mIDefaultData.getDefaultWeight();
                return new WeightContractModel(valDefaultWeight, timeTumpMs, System.currentTimeMillis());
            }

        });
    }

    @Override
    public Observable<List<WeightContractModel>> getLastWeightsByInterval(long timeTumpMsStart, long timeTumpMsEnd) {
        return mIWeightContractRepository.getLastWeightsByInterval(timeTumpMsStart, timeTumpMsEnd)
                .map(weightContractModels -> {
                    // A null or empty result becomes a one-element list, so callers always get at
                    // least one entry.
                    if (weightContractModels == null || weightContractModels.isEmpty()) {
                        List<WeightContractModel> weightModelList = new ArrayList<>();
                        WeightContractModel weightModel = new WeightContractModel();
                        // The entry is stamped 1 ms before the interval start (start 1000 gives
                        // 999), so the default reads as the weight in force before the range.
                        // Other fields keep whatever the no-argument constructor gives them.
                        weightModel.setTimestumpStart(timeTumpMsStart - 1);
                        weightModel.setValue(mIDefaultData.getDefaultWeight());
                        weightModelList.add(weightModel);
                        return weightModelList;
                    }
                    return weightContractModels;
                });
    }

    @Override
    public Boolean saveWeight(WeightContractModel weightContractModel) {
        return mIWeightContractRepository.saveWeight(weightContractModel);
    }
}
