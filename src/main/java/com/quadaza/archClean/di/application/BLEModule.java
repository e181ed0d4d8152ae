/*
 * Supplies Bluetooth device access objects to the application graph. The bracelet, HRM-bracelet,
 * scale and HRM sync providers are @Singleton, so each yields one instance for the component's
 * lifetime. The blood-pressure and HRM device providers are unscoped and build a fresh object per
 * request. Every HRM device gets the single IHRMAllSync, which in turn needs the date-time mapper
 * and pulse business logic from other modules.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.pulse.IPulseCleanBusiness;
import com.quadaza.archClean.data.ble.blood_pressure_device.BloodPressureDeviceBLE;
import com.quadaza.archClean.data.ble.blood_pressure_device.IBloodPressureDeviceBLE;
import com.quadaza.archClean.data.ble.bracelet_device.BraceletDeviceBLE;
import com.quadaza.archClean.data.ble.bracelet_device.IBraceletDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device.HRMDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device.IHRMDeviceBLE;
import com.quadaza.archClean.data.ble.hrm_device_braslet.HRMDeviceBrasletBLE;
import com.quadaza.archClean.data.ble.hrm_device_braslet.IHRMDeviceBrasletBLE;
import com.quadaza.archClean.data.ble.scaledevice.IScaleDeviceBLE;
import com.quadaza.archClean.data.ble.scaledevice.ScaleDeviceBLE;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync.HRMAllSync;
import com.quadaza.dataLayer.bleDevice.valsarexBraceletImpl.hrmAllSync.IHRMAllSync;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class BLEModule {
    @Provides
    @Singleton
    IBraceletDeviceBLE provideBraceletDeviceBLE(){
        return new BraceletDeviceBLE();
    }

    @Provides
    @Singleton
    IHRMDeviceBrasletBLE provideIHRMDeviceBrasletBLE() {
        return new HRMDeviceBrasletBLE();
    }

    /**
     * Binds IBloodPressureDeviceBLE despite the method name; being unscoped, each injection
     * receives its own BloodPressureDeviceBLE.
     */
    @Provides
    IBloodPressureDeviceBLE provideIDemoRepository(){
        return new BloodPressureDeviceBLE();
    }

    /**
     * Several HRMDeviceBLE objects may exist because this binding is unscoped, yet all of them
     * wrap the one IHRMAllSync singleton provided below.
     */
    @Provides
    IHRMDeviceBLE provideIHRMDeviceBLE(IHRMAllSync ihrmAllSync) {
        return new HRMDeviceBLE(ihrmAllSync);
    }

    @Provides
    @Singleton
    IHRMAllSync provideIHRMAllSync(IDateTimeMapper dateTimeMapper,
                                   IPulseCleanBusiness pulseCleanBusiness) {
        return new HRMAllSync(dateTimeMapper, pulseCleanBusiness);
    }

    @Provides
    @Singleton
    IScaleDeviceBLE provideScaleDeviceBLE() {
        return new ScaleDeviceBLE();
    }
}
