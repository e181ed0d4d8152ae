/*
 * Exposes the stored device list as a deferred Observable, so getAllDevices() runs anew on each
 * subscription rather than when the Observable is built.
 */
package com.quadaza.presentationLayer.newpreferences;

import com.quadaza.dataLayer.Data;
import com.quadaza.presentationLayer.newpreferences.models.DeviceModel;

import java.util.List;

import rx.Observable;

public class PreferencesRX {


	public static Observable<List<DeviceModel>> getDeviceObserver () {
		return Observable.defer(
				() -> Observable.just(Data.device().getAllDevices()));
	}
}
