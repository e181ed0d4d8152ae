package com.quadaza.archClean.data.repositories.activiryContractBv2;

import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2Model;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.ActivityContractBV2ModelSumMetrics;
import com.quadaza.archClean.data.storage.activiry_contract_bv_2.models.DivideMetricsBV2ForTypeSteps;
import com.test.i_larin.onetrakcore.state.ResponseRep;

import java.util.List;

import rx.Observable;

/**
 * Интерфейс для работы с ActivityContractV2
 */

public interface IActivityContractBV2Repository {
    /**
     * Получить список активити контракт за 10 минутный интервалы
     * @param t_start - начальное время
     * @param t_end - конечное время
     * @return - список активити контракта
     */
    Observable<ResponseRep<List<ActivityContractBV2Model>>> getActivFor10min(long t_start, long t_end);

    /**
     * Получить список активити контракт за 2 минутный интервалы
     * @param t_start - начальное время
     * @param t_end - конечное время
     * @return - список активити контракта
     */
    Observable<ResponseRep<List<ActivityContractBV2Model>>> getActivFor2min(long t_start, long t_end);

    /**
     * Позволяет сделать запрос всех метрик за интервал за 2 минуты
     * @param t_start - начальное время
     * @param t_end - конечное время
     * @return - лист всех метрик за 2 минуты
     */
    Observable<ResponseRep<List<ActivityContractBV2Model>>> getAllMetricFor2min(long t_start, long t_end);

    /**
     * Метод разделяет метрики по типам шагов
     * @param t_start - начальное время
     * @param t_end - конечное время
     * @return - разделенные по типам шагов метрики
     */
    Observable<ResponseRep<DivideMetricsBV2ForTypeSteps>> getDivideMetricsForTypeSteps(long t_start, long t_end);

    /**
     * Получить список сна за 2 минутный интервалы
     * @param t_start - начальное время
     * @param t_end - конечное время
     * @return - список активити контракта
     */
    Observable<ResponseRep<List<ActivityContractBV2Model>>> getSleepFor2min(long t_start, long t_end);

    /**
     * Получить суммарные метрики за интервал
     * @param t_start - начальное время
     * @param t_end - конечное время
     * @return - сумма полученных данных
     */
    Observable<ResponseRep<ActivityContractBV2ModelSumMetrics>> getSumMetricsForInterval(long t_start, long t_end);
}
