/*
 * Answers whether a metric type's data for a time span is already stored, and records newly stored
 * spans, through the app's content provider. isHaveDBMetrics loads the saved ranges for a type and
 * caps the requested span at the last server sync time. It then merges overlapping ranges and
 * checks whether the single merged range covers the capped span. getMetricsDontHaveDB runs that
 * check for each type and returns the types that fail, and the two save methods insert rows of
 * type name, start and end in one batch.
 */
package com.quadaza.archClean.data.storage.range_time_metrics;

import android.content.ContentProviderOperation;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.support.v4.util.Pair;
import android.util.Log;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.bleDevice.oldValsarexBraceletImpl.ManagerLoader;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RangeTimeMetricsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RangeTimeMetricsContract.Contract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.loader.Loader;

import java.util.ArrayList;
import java.util.List;

public class RangeTimeMetricsSqlDbImpl implements IRangeTimeMetrics {
    /**
     * Log tag shared by all methods here.
     */
    private static final  String TAG = "AllSyncForRange";
    /**
     * The mapper keeps no state, so one instance serves every query.
     */
    private RangeTimeMetricsMapper rangeTimeMetricsMapper = new RangeTimeMetricsMapper();

    @Override
    public List<RangeTimeMetricsType> getMetricsDontHaveDB(List<RangeTimeMetricsType> rangeTimeMetricsToCheck, Long StartDate, Long EndDate) {
        // Both ends are capped at the last server sync time. With lastSync 500, start 100 and end
        // 900 the checked span is 100..500; with lastSync 50 both ends become 50. isHaveDBMetrics
        // applies the same cap again, which leaves these values unchanged. A null StartDate or
        // EndDate throws NullPointerException when unboxed for the comparison.
        Long MaxDateTime;
        Long MinDateTime;
        MaxDateTime = ValsaRexLifePreferences.getLastSyncServer() < EndDate? ValsaRexLifePreferences.getLastSyncServer() : EndDate;
        MinDateTime = ValsaRexLifePreferences.getLastSyncServer() < StartDate? ValsaRexLifePreferences.getLastSyncServer() : StartDate;
        List<RangeTimeMetricsType> toSync = new ArrayList<>();

         // Types are checked one by one, each with its own provider query, and the result keeps
         // the input order; an uncovered type listed twice in the input appears twice.
         for (RangeTimeMetricsType type  : rangeTimeMetricsToCheck) {
            if (!isHaveDBMetrics(type, MinDateTime, MaxDateTime)){
                toSync.add(type);
            }
        }
         return toSync;
    }



    @Override
    public boolean isHaveDBMetrics(RangeTimeMetricsType type, Long StartDate, Long EndDate) {

        // The query receives the span as passed in, while the coverage check below uses the span
        // capped at the last sync time.
        Loader loader = new Loader(ValsaRexLifeApplication.getContext(), RangeTimeMetricsContract.getRangeTimeMetrics(StartDate,EndDate,type));
        Cursor cursor = ManagerLoader.submitProviderRequest(loader);

        // The mapper returns a new list, so isHaveInPairs may remove items from it.
        List<Pair<Long, Long>> timeRangeList  =  rangeTimeMetricsMapper.mapCursorToTimeRange(cursor);


        Long MaxDateTime;
        Long MinDateTime;
        MaxDateTime =  ValsaRexLifePreferences.getLastSyncServer() < EndDate? ValsaRexLifePreferences.getLastSyncServer() : EndDate;
        MinDateTime = ValsaRexLifePreferences.getLastSyncServer() < StartDate? ValsaRexLifePreferences.getLastSyncServer() : StartDate;

        return isHaveInPairs(MinDateTime, MaxDateTime, timeRangeList);
    }
    /**
     * Joins every range that overlaps the first one into mergedPair and removes each joined range
     * from pairList, so the caller's list is changed. Returns true only when no range is left over
     * and the joined span covers min..max. An empty list gives false.
     */
    public boolean isHaveInPairs(Long min, Long max, List<Pair<Long, Long>> pairList){
    boolean anyChange = true;
    // проверяю есть ли уже делимые диапазоны и объеденяю их при нахождении
    if (pairList.size() < 1) {
        return false;
    }
    // The first range is still in the list, so the first pass matches it with itself and removes
    // it. A range whose start is after its end never matches even itself, so the list never
    // empties and the result is false.
    Pair <Long,Long> mergedPair = pairList.get(0);
     // Each pass restarts after one merge, because removing an item shifts the indexes. Example:
     // [(0,10),(20,30),(5,22)] first removes (0,10), then merges (5,22) into (0,22), then (20,30)
     // into (0,30). The list is then empty, and min 0 and max 30 are covered.
     while (anyChange){
            anyChange = false;
            for (int index = 0; index < pairList.size(); index++) {
                if (pairCrossesPair(mergedPair, pairList.get(index))){
                    mergedPair = pairMergePair(mergedPair, pairList.get(index));
                    pairList.remove(index);
                    anyChange = true;
                    break;
                }
            }

        }
    // Any range left over never touched the merged block, so the stored ranges have a gap; for
    // example, (0,10) and (11,20) never merge, which gives false.
    if (pairList.size() == 0){
         return pairOneIncludePairTwo(mergedPair, min, max);
    }
    return false;
}

    /**
     * влучай если something в рамках another вернем true
     */
    public boolean pairCrossesPair(Pair<Long, Long> pairOne,  Pair<Long, Long>pairTwo){
        // Ranges are treated as closed: the result is true when an end of either range lies inside
        // the other, bounds included. So (0,10) and (10,20) overlap, but (0,10) and (11,20) do
        // not.
        return (
                (pairOne.first <= pairTwo.first  &&  pairTwo.first <= pairOne.second) ||
                        (pairOne.first <= pairTwo.second  &&  pairTwo.second <= pairOne.second) ||
                        (pairTwo.first <= pairOne.first  &&  pairOne.first <= pairTwo.second) ||
                        (pairTwo.first <= pairOne.second  &&  pairOne.second <= pairTwo.second)
        );
    }

    /**
     * Returns the smaller start and larger end of two overlapping ranges; (0,10) and (5,22) give
     * (0,22).
     */
    public Pair<Long, Long>  pairMergePair(Pair<Long, Long> pairOne,  Pair<Long, Long>pairTwo){
        if (pairCrossesPair(pairOne,pairTwo)) {
            Long StartDate;
            Long EndDate;
            if (pairOne.first < pairTwo.first) {
                StartDate = pairOne.first;
            } else {
                StartDate = pairTwo.first;
            }
            if (pairOne.second > pairTwo.second) {
                EndDate = pairOne.second;
            } else {
                EndDate = pairTwo.second;
            }
             return new Pair<>(StartDate, EndDate);
        }else {
            Log.e(TAG,"РЕАЛЬНО ВАЖНОЕ СООБЩЕНИЕ МЕТРИКИ НЕ СЛИЛИСЬ  ");
            return pairOne;
        }
    }

    /**
     * Inclusive check that min..max lies inside pairOne: (0,30) covers 0..30 but not 0..31.
     */
    public boolean pairOneIncludePairTwo(Pair<Long, Long>pairOne,  Long min, Long max){
        return (pairOne.first <= min) && (max <= pairOne.second) ;
    }

    @Override
    public boolean saveRangeTimeAllMetrics(Long StartDate, Long EndDate) {
        Log.d(TAG, "saveRangeTimeAllMetrics: ");

        // Builds one insert per constant of RangeTimeMetricsType, in values() order, and sends
        // them all in one applyBatch call.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();


        RangeTimeMetricsType typeToSave[] =  RangeTimeMetricsType.values();
        for (RangeTimeMetricsType type: typeToSave) {
            ContentProviderOperation.Builder bld = ContentProviderOperation.newInsert(RangeTimeMetricsContract.getContentURI());
            bld.withValue(Contract.TYPE_METRICS.name(), type.name());
            bld.withValue(Contract.END_TIME.name(), EndDate);
            bld.withValue(Contract.START_TIME.name(), StartDate);
            operations.add(bld.build());
        }
        // Returns true once applyBatch returns. A RemoteException or OperationApplicationException
        // is printed and turned into false.
        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            return true;
        }catch (RemoteException | OperationApplicationException e){
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean saveRangeTimeMetrics(RangeTimeMetricsType type,  Long StartDate, Long EndDate) {
        Log.d(TAG, "saveRangeTimeMetrics: ");

        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // Same row shape as saveRangeTimeAllMetrics but for a single type, still sent through
            // applyBatch; a null type throws NullPointerException at type.name().
            ContentProviderOperation.Builder bld = ContentProviderOperation.newInsert(RangeTimeMetricsContract.getContentURI());
            bld.withValue(Contract.TYPE_METRICS.name(), type.name());
            bld.withValue(Contract.END_TIME.name(), EndDate);
            bld.withValue(Contract.START_TIME.name(), StartDate);
            operations.add(bld.build());

        try {
            ValsaRexLifeApplication.getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            return true;
        }catch (RemoteException | OperationApplicationException e){
            e.printStackTrace();
            return false;
        }
    }
}
