/*
 * Declares pulse data access: a time value and a contract model for a given date.
 */
package com.quadaza.domainLayer.pulse;

import com.quadaza.archClean.data.storage.pulse_contract.model.PulseContractModel;

public interface IPulseData{

    long getTime();

    PulseContractModel getBaseModel(long date);

}
