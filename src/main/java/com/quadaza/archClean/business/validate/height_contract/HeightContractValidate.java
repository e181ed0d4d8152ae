/*
 * Resolves the height in effect at a given moment. When the repository reports anything other than
 * success, it falls back to the default height, so subscribers receive a model rather than a
 * non-success response.
 */
package com.quadaza.archClean.business.validate.height_contract;

import com.quadaza.archClean.business.validate.IDefaultData;
import com.quadaza.archClean.data.repositories.height_contract.IHeightContractRepository;
import com.quadaza.archClean.data.storage.height_contract.HeightContractModel;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import rx.Observable;

public class HeightContractValidate implements IHeightContractValidate {
    private IHeightContractRepository mIHeightContractRepository;
    private IDefaultData mIDefaultData;

    public HeightContractValidate(IHeightContractRepository heightContractRepository, IDefaultData defaultData) {
        mIHeightContractRepository = heightContractRepository;
        mIDefaultData = defaultData;
    }

    @Override
    public Observable<HeightContractModel> getActualHeightForTime(long changeTime) {
        return mIHeightContractRepository.getActualHeightForTime(changeTime).map(response -> {
            // Any non-SUCCES type, including not-found, takes the fallback branch.
            if (response.getType() == TypeResponseRep.SUCCES) {
                return response.getData();
            } else {
                float defaultHeight = mIDefaultData.getDefaultHeight();
                HeightContractModel model = new HeightContractModel();
                // The change stamp is the wall-clock time of the lookup, while the start stamp is
                // the requested time; for example, a request at midnight yields start = midnight
                // and a value of 170 from DefaultData.
                model.setChange(System.currentTimeMillis());
                model.setTimestumpStart(changeTime);
                model.setValue(defaultHeight);
                return model;
            }
        });
    }
}
