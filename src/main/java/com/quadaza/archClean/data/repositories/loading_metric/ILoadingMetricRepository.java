package com.quadaza.archClean.data.repositories.loading_metric;

import com.quadaza.archClean.data.storage.range_time_metrics.RangeTimeMetricsType;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.RXResponse;

import java.util.List;

import rx.Observable;

/**
 * Callers treat any result but RXResponse.ERROR as leave to read local storage. Both bounds are
 * unix time in milliseconds, with start before end.
 */
public interface ILoadingMetricRepository {

    /**
     * Синхронизировать с сервером, диапазоны дат которые переданны и тип метрик
     * @param metrics          типы метрик
     * @param unixTimeStart    минимальное время, в зависимости от него формируется запрос в зависимости от последней синхронизации
     * @param unixTimeEnd      максимальное время, в зависимости от него формируется запрос в зависимости от последней синхронизации
     * @return Observable<RXResponse>
     */
    Observable<RXResponse> readyMetricsToLoad(List<RangeTimeMetricsType> metrics, Long unixTimeStart, Long unixTimeEnd);
}
