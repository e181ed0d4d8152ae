package com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync;

/**
 * HRMAllSync ignores repeated start calls while a run is active.
 */
public interface IHRMAllSync {


	/**
	 * Стартует синку HRM
	 */
	void start();
}
