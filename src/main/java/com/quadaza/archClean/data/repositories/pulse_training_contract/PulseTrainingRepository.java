/*
 * Adapts pulse training persistence to the repository contract. The range query is forwarded as
 * is, while save and update wrap the blocking persistence calls in observables so that they run
 * only when subscribed.
 */
package com.quadaza.archClean.data.repositories.pulse_training_contract;

import com.quadaza.archClean.data.storage.pulse_training_contract.IPulseTrainingContractPersistence;
import com.quadaza.archClean.data.storage.pulse_training_contract.model.PulseTrainingContractModel;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

public class PulseTrainingRepository implements IPulseTrainingRepository {
    private IPulseTrainingContractPersistence mIPulseTrainingContractPersistence;

    public PulseTrainingRepository(IPulseTrainingContractPersistence ipulseTrainingContractPersistence) {
        mIPulseTrainingContractPersistence = ipulseTrainingContractPersistence;
    }

    @Override
    public Observable<ResponseRep<List<PulseTrainingContractModel>>> getDataForPulseTraining(long start, long end) {
        return mIPulseTrainingContractPersistence.getDataForPulseTraining(start, end);
    }

    @Override
    public Observable<Boolean> saveTrainingPulseModel(PulseTrainingContractModel trainingPulseModel) {
        // The persistence save runs inside map, so it happens on subscription and again for each
        // new subscriber, not when this method is called.
        return Observable.just(trainingPulseModel)
                .map(model -> mIPulseTrainingContractPersistence.saveTrainingPulseModel(model));
    }

    @Override
    public Observable<Boolean> updateTrainingPulseModel(long timeId, int isActive) {
        // defer postpones the update until subscription; without it Observable.just would run the
        // update immediately, at call time.
        return Observable.defer(()->
                Observable.just(mIPulseTrainingContractPersistence.updateTrainingPulseModel(timeId, isActive))
        );
    }
}
