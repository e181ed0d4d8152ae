/*
 * IStatisticsInteractor backed by two public constructor properties, the weight and target
 * validate repositories; the class has no body.
 */
package com.valsarex.onetrakstatistics.new_detailed.activity

import com.evvirel.irepository.target_contract.ITargetContractValidate
import com.evvirel.irepository.weight_contract.IWeightContractValidate

class StatisticsInteractor(
    val iWeightContractRepository: IWeightContractValidate,
    val iTargetContractRepository: ITargetContractValidate
) : IStatisticsInteractor
