/*
 * Dagger module binding the date-time, percent and days-in-bits mapper interfaces to their
 * concrete classes, each built with a no-argument constructor.
 */
package com.quadaza.archClean.di.application;

import com.quadaza.archClean.business.globalInteractor.dateTime.DateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.dateTime.IDateTimeMapper;
import com.quadaza.archClean.business.globalInteractor.daysInBits.DaysInBitsMapper;
import com.quadaza.archClean.business.globalInteractor.daysInBits.IDaysInBitsMapper;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.IMapperPercent;
import com.quadaza.archClean.business.globalInteractor.mapperPercent.MapperPercent;

import dagger.Provides;

@dagger.Module
public class MapperModule {

    /**
     * No scope annotation appears on these methods, so each request for one of the interfaces
     * calls its method again and receives a new object.
     */
    @Provides
    IDateTimeMapper provideDateTimeMapper() {
        return new DateTimeMapper();
    }

    @Provides
    IMapperPercent provideIMapperPercent() {
        return new MapperPercent();
    }

    @Provides
    IDaysInBitsMapper provideIaysInBitsMapper() {
        return new DaysInBitsMapper();
    }
}
