/*
 * Supplies the MyTrak screen's objects: an interactor built from eight business and validation
 * dependencies, a bracelet-sync interactor with no dependencies, and a presenter that receives
 * both. All three bindings carry MyTrakScope, so within one MyTrakComponent each is built at most
 * once, and the presenter gets the same interactor instances as any other injection in that
 * component.
 */
package com.quadaza.archClean.di.my_trak;

import com.quadaza.archClean.business.globalInteractor.braceletSync.ISyncWithBraceletInteractor;
import com.quadaza.archClean.business.globalInteractor.braceletSync.SyncWithBraceletInteractor;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.exercises.IExercisesCleanBusiness;
import com.quadaza.archClean.business.interactor.myTrak.IMyTrakInteractor;
import com.quadaza.archClean.business.interactor.myTrak.MyTrakInteractor;
import com.quadaza.archClean.presentation.myTrak.MyTrakFrgPresenter;
import com.evvirel.irepository.activity_contract.IMetricCleanBusiness;
import com.evvirel.irepository.calories.ICaloriesAndBalanceCleanBusiness;
import com.evvirel.irepository.food.IFoodCleanBusiness;
import com.evvirel.irepository.target_contract.ITargetContractValidate;
import com.evvirel.irepository.user_contract.IUserContractValidate;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.Module;
import dagger.Provides;

@Module
public class MyTrakModule {



    /**
     * The parameters arrive in this order, but MyTrakInteractor takes metricBusiness third and
     * dateTimeMapper last, so keep the argument list matched to the constructor when either side
     * changes.
     */
    @MyTrakScope @Provides IMyTrakInteractor provideIMyTrakInteractor(IExercisesCleanBusiness exercisesBusiness, ICaloriesAndBalanceCleanBusiness caloriesAndBalanceBusiness, ITargetContractValidate targetContractValidate, IFoodCleanBusiness foodBusiness, IDateTimeMapper dateTimeMapper, IWeightContractValidate weightContractValidate, IUserContractValidate userContractValidate, IMetricCleanBusiness metricBusiness){
        return new MyTrakInteractor(exercisesBusiness, caloriesAndBalanceBusiness,metricBusiness, targetContractValidate, foodBusiness, weightContractValidate, userContractValidate, dateTimeMapper);
    }

    @MyTrakScope @Provides ISyncWithBraceletInteractor provideISyncWithBraceletInteractor(){
        return new SyncWithBraceletInteractor();
    }

    /**
     * Returns the concrete MyTrakFrgPresenter type, so injection sites must ask for that class
     * rather than an interface.
     */
    @MyTrakScope @Provides MyTrakFrgPresenter provideSleepPresenter(
            IMyTrakInteractor interactor,
            ISyncWithBraceletInteractor syncWithBraceletInteractor
            ){
        return new MyTrakFrgPresenter(interactor, syncWithBraceletInteractor);
    }


}
