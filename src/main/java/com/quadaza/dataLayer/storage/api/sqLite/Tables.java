/*
 * Fills the path-to-contract map held by QuadaZaTables with the app's table contracts inside one
 * static block, so a table path can be resolved to its contract class. The block runs once, when
 * the JVM initializes Tables; reading the map only through QuadaZaTables does not run it, so
 * Tables must be loaded before the map is queried. Catalog, food, user, activity, pulse, workout,
 * announcement and glucose contracts are all added the same way, one put per contract.
 */
package com.quadaza.dataLayer.storage.api.sqLite;

import com.quadaza.archClean.data.storage.otaServerVersion.OtaServerVersionContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractBV2;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ActivityContractSleepByDays;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AlarmsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.AnnouncementsReadContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BloodPressureValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.BracletNotificationContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.ConstantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.DevicesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.Hashes_v1_Contract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RangeTimeMetricsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.RestrictionsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.SpeedStepsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.StatisticsCategoriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.TargetContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterContainersContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.WaterIdsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogCountriesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodCoefficientsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodTypeContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogFoodUnitsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogGendersContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogMealContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.catalogs.CatalogRestarauntContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.ExerciseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutApproachContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.exercises.WorkoutsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.BrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FatsecretFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodFavoriteContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.FoodLastUsedContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.HotelsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.LastSearchRequestContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MarketsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.MyFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductCategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ProductSubcategoryContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.RestaurantsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.SchoolFoodBrandsContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.ServingFoodContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.glucose.GlucoseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.AutoPulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.pulse.PulseTrainContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.HeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserAccounts;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.WeightValuesContract;
import com.quadaza.dataLayer.storage.api.sqLite.providerFramework.QuadaZaTables;

/**
 * Registers every table contract in the map inherited from QuadaZaTables, keyed by its PATH. A
 * contract not listed here is absent from that map. Each PATH has to be distinct, because with a
 * map, a repeated key keeps only the class put last.
 */
public class Tables extends QuadaZaTables {

    static {
        // Each key is read from the contract's own PATH constant, so a path changed inside a
        // contract changes its key here without editing this block.
        map.put(UserContract.PATH, UserContract.class);
        map.put(ActivityContract.PATH, ActivityContract.class);
        map.put(TargetContract.PATH, TargetContract.class);
        map.put(MyFoodContract.PATH, MyFoodContract.class);
        //catalogs
        map.put(CatalogGendersContract.PATH, CatalogGendersContract.class);
        map.put(CatalogCountriesContract.PATH, CatalogCountriesContract.class);
        map.put(CatalogFoodUnitsContract.PATH, CatalogFoodUnitsContract.class);
        map.put(CatalogMealContract.PATH, CatalogMealContract.class);
        map.put(CatalogFoodTypeContract.PATH, CatalogFoodTypeContract.class);
        map.put(CatalogFoodCategoryContract.PATH, CatalogFoodCategoryContract.class);
        map.put(CatalogRestarauntContract.PATH, CatalogRestarauntContract.class);
        map.put(CatalogFoodContract.PATH, CatalogFoodContract.class);
        map.put(CatalogFoodCoefficientsContract.PATH, CatalogFoodCoefficientsContract.class);

        // From here on the order does not follow packages: alarm, user, food and other contracts
        // are interleaved, and only the keys matter for lookups.
        map.put(AlarmsContract.PATH, AlarmsContract.class);
        map.put(HeightValuesContract.PATH, HeightValuesContract.class);
        map.put(WeightValuesContract.PATH, WeightValuesContract.class);
        map.put(FatsecretFoodContract.PATH, FatsecretFoodContract.class);
        map.put(ServingFoodContract.PATH, ServingFoodContract.class);
        map.put(FoodFavoriteContract.PATH,FoodFavoriteContract.class);
        map.put(FoodLastUsedContract.PATH, FoodLastUsedContract.class);
        map.put(ProductCategoryContract.PATH,ProductCategoryContract.class);
        map.put(ProductSubcategoryContract.PATH,ProductSubcategoryContract.class);
        map.put(LastSearchRequestContract.PATH,LastSearchRequestContract.class);
        map.put(BrandsContract.PATH,BrandsContract.class);
        map.put(RestaurantsContract.PATH,RestaurantsContract.class);
        map.put(MarketsContract.PATH,MarketsContract.class);

        map.put(Hashes_v1_Contract.PATH,Hashes_v1_Contract.class);
        map.put(HotelsContract.PATH,HotelsContract.class);
        // UserAccounts has no Contract suffix but registers exactly like the others, through its
        // PATH.
        map.put(UserAccounts.PATH, UserAccounts.class);
        map.put(WaterIdsContract.PATH,WaterIdsContract.class);
        map.put(WaterContainersContract.PATH,WaterContainersContract.class);

        map.put(BloodPressureValuesContract.PATH, BloodPressureValuesContract.class );
        map.put(DevicesContract.PATH, DevicesContract.class);
        map.put(RestrictionsContract.PATH,RestrictionsContract.class );
        map.put(ConstantsContract.PATH,ConstantsContract.class);
        map.put(StatisticsCategoriesContract.PATH, StatisticsCategoriesContract.class);
        // The by-days and sleep-by-days activity tables sit beside the plain activity table added
        // at the top, so all three PATH values must differ for all three to stay in the map.
        map.put(ActivityContractByDays.PATH, ActivityContractByDays.class);
        map.put(ActivityContractSleepByDays.PATH, ActivityContractSleepByDays.class);
        map.put(SchoolFoodBrandsContract.PATH, SchoolFoodBrandsContract.class);
        map.put(BracletNotificationContract.PATH, BracletNotificationContract.class );
        map.put(SpeedStepsContract.PATH, SpeedStepsContract.class);

        // Another activity contract; like the by-days variants, it needs a PATH different from
        // ActivityContract to avoid replacing it.
        map.put(ActivityContractBV2.PATH, ActivityContractBV2.class);
        map.put(PulseTrainContract.PATH, PulseTrainContract.class);
        // Pulse data spans three contracts, this one, the training one just above and the
        // automatic one below, each under its own key.
        map.put(PulseContract.PATH, PulseContract.class);
        // - для записи периодов времени
        map.put(RangeTimeMetricsContract.PATH, RangeTimeMetricsContract.class);
        // - для каталог упражнений
        map.put(ExerciseContract.PATH, ExerciseContract.class);

        // тренировки
        map.put(WorkoutsContract.PATH, WorkoutsContract.class);
        map.put(WorkoutApproachContract.PATH, WorkoutApproachContract.class);

        // автоматические измерения пульса
        map.put(AutoPulseContract.PATH, AutoPulseContract.class);

        // - для версии данных ОТА
        map.put(OtaServerVersionContract.PATH, OtaServerVersionContract.class);

        // Announcements and their read state are two separate contracts with two separate keys.
        map.put(AnnouncementsContract.PATH, AnnouncementsContract.class);

        // - для информации о том, какие новости были прочитаны
        map.put(AnnouncementsReadContract.PATH, AnnouncementsReadContract.class);

        // Last registration; a new table contract joins the map only by adding another put to this
        // block.
        map.put(GlucoseContract.PATH,GlucoseContract.class);

    }
}
