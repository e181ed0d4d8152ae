/*
 * Turns an IModel into the two things a share flow needs: a BaseView built for that model's
 * modelType with the model already handed to it, and a fixed caption string for the same type.
 * Both Context extension functions switch on model.modelType in a when expression with no else
 * branch. For the code to compile, each ModelType value therefore needs a branch in each function,
 * so a new type means editing both. Neither function keeps state: the view function builds a new
 * view on every call, and the caption function only picks a literal.
 */
package com.quadaza.valsarex.onetrakshare

import android.content.Context
import com.quadaza.valsarex.onetrakshare.core.BaseView
import com.quadaza.valsarex.onetrakshare.core.IModel
import com.quadaza.valsarex.onetrakshare.core.ModelType
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureCV
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureCVModel
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureDetailedCV
import com.quadaza.valsarex.onetrakshare.customViews.blood_pressure.BloodPressureDetailedCVModel
import com.quadaza.valsarex.onetrakshare.customViews.calories.CaloriesBalanceCV
import com.quadaza.valsarex.onetrakshare.customViews.calories.CaloriesBalanceCVModel
import com.quadaza.valsarex.onetrakshare.customViews.calories.CaloriesCV
import com.quadaza.valsarex.onetrakshare.customViews.calories.CaloriesCVModel
import com.quadaza.valsarex.onetrakshare.customViews.competitions.CompetitionWinnerCV
import com.quadaza.valsarex.onetrakshare.customViews.competitions.CompetitionWinnerCVModel
import com.quadaza.valsarex.onetrakshare.customViews.competitions.RatingMemberCV
import com.quadaza.valsarex.onetrakshare.customViews.competitions.RatingMemberCVModel
import com.quadaza.valsarex.onetrakshare.customViews.exercises.CardioExerciseCV
import com.quadaza.valsarex.onetrakshare.customViews.exercises.CardioExerciseCVModel
import com.quadaza.valsarex.onetrakshare.customViews.exercises.PowerExerciseCV
import com.quadaza.valsarex.onetrakshare.customViews.exercises.PowerExerciseCVModel
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodCaloriesCV
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodCaloriesCVModel
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodConsumedCaloriesCV
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodConsumedCaloriesCVModel
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodMealCV
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodMealCVModel
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodNutrientsCV
import com.quadaza.valsarex.onetrakshare.customViews.food.FoodNutrientsCVModel
import com.quadaza.valsarex.onetrakshare.customViews.glucose.GlucoseCV
import com.quadaza.valsarex.onetrakshare.customViews.glucose.GlucoseCVModel
import com.quadaza.valsarex.onetrakshare.customViews.glucose.GlucoseDetailedCV
import com.quadaza.valsarex.onetrakshare.customViews.glucose.GlucoseDetailedCVModel
import com.quadaza.valsarex.onetrakshare.customViews.my_trak.MyTrakCV
import com.quadaza.valsarex.onetrakshare.customViews.my_trak.MyTrakCVModel
import com.quadaza.valsarex.onetrakshare.customViews.my_trak.MyTrakWeightCV
import com.quadaza.valsarex.onetrakshare.customViews.my_trak.MyTrakWeightCVModel
import com.quadaza.valsarex.onetrakshare.customViews.pulse.PulseCV
import com.quadaza.valsarex.onetrakshare.customViews.pulse.PulseCVModel
import com.quadaza.valsarex.onetrakshare.customViews.pulse.PulseTrainingCV
import com.quadaza.valsarex.onetrakshare.customViews.pulse.PulseTrainingCVModel
import com.quadaza.valsarex.onetrakshare.customViews.sleep.SleepCV
import com.quadaza.valsarex.onetrakshare.customViews.sleep.SleepCVModel
import com.quadaza.valsarex.onetrakshare.customViews.steps.StepsCV
import com.quadaza.valsarex.onetrakshare.customViews.steps.StepsCVModel
import com.quadaza.valsarex.onetrakshare.customViews.water.WaterCV
import com.quadaza.valsarex.onetrakshare.customViews.water.WaterCVModel
import com.quadaza.valsarex.onetrakshare.customViews.weight.WeightCV
import com.quadaza.valsarex.onetrakshare.customViews.weight.WeightCVModel

/**
 * Declared var at top level, so any code can reassign it and every later reader sees the new
 * value. Code that writes under this key and code that reads under it must agree on its value at
 * that moment.
 */
var ARG_I_MODEL = "iModel"

/**
 * Each branch follows one pattern: build the matching view with this Context, cast the model to
 * that view's model class, and return the view. The cast trusts modelType. If an IModel reports,
 * say, ModelType.SLEEP but is not a SleepCVModel, `as` throws ClassCastException rather than
 * yielding null. The static return type is BaseView<*>, so a caller that needs the concrete view
 * class must cast again.
 */
fun Context.getViewByModelType(model: IModel): BaseView<*> = when (model.modelType) {
    ModelType.BLOOD_PRESSURE -> {
        val cv = BloodPressureCV(this)
        // setModel runs before the view is returned, so callers get a view that has already
        // received its model. The same order holds in every branch below.
        cv.setModel(model as BloodPressureCVModel)
        cv
    }
    // The detailed blood-pressure type has its own view and model classes, separate from
    // BLOOD_PRESSURE above. A BloodPressureCVModel tagged BLOOD_PRESSURE_DETAILED would fail the
    // cast here, even though both types share a caption below.
    ModelType.BLOOD_PRESSURE_DETAILED -> {
        val cv = BloodPressureDetailedCV(this)
        cv.setModel(model as BloodPressureDetailedCVModel)
        cv
    }
    ModelType.CALORIES_BALANCE -> {
        val cv = CaloriesBalanceCV(this)
        cv.setModel(model as CaloriesBalanceCVModel)
        cv
    }
    ModelType.CALORIES -> {
        val cv = CaloriesCV(this)
        cv.setModel(model as CaloriesCVModel)
        cv
    }
    ModelType.EXERCISE_CARDIO -> {
        val cv = CardioExerciseCV(this)
        cv.setModel(model as CardioExerciseCVModel)
        cv
    }
    ModelType.EXERCISE_POWER -> {
        val cv = PowerExerciseCV(this)
        cv.setModel(model as PowerExerciseCVModel)
        cv
    }
    ModelType.FOOD_CALORIES -> {
        val cv = FoodCaloriesCV(this)
        cv.setModel(model as FoodCaloriesCVModel)
        cv
    }
    ModelType.FOOD_CONSUMED_CALORIES -> {
        val cv = FoodConsumedCaloriesCV(this)
        cv.setModel(model as FoodConsumedCaloriesCVModel)
        cv
    }
    ModelType.FOOD_MEAL -> {
        val cv = FoodMealCV(this)
        cv.setModel(model as FoodMealCVModel)
        cv
    }
    ModelType.FOOD_NUTRIENTS -> {
        val cv = FoodNutrientsCV(this)
        cv.setModel(model as FoodNutrientsCVModel)
        cv
    }
    // MY_TRAK and MY_TRAK_WEIGHT further down come from the same package but map to different view
    // and model classes. Each model must carry the exact type that matches its class.
    ModelType.MY_TRAK -> {
        val cv = MyTrakCV(this)
        cv.setModel(model as MyTrakCVModel)
        cv
    }
    ModelType.PULSE -> {
        val cv = PulseCV(this)
        cv.setModel(model as PulseCVModel)
        cv
    }
    ModelType.PULSE_TRAINING -> {
        val cv = PulseTrainingCV(this)
        cv.setModel(model as PulseTrainingCVModel)
        cv
    }
    ModelType.SLEEP -> {
        val cv = SleepCV(this)
        cv.setModel(model as SleepCVModel)
        cv
    }
    ModelType.STEPS -> {
        val cv = StepsCV(this)
        cv.setModel(model as StepsCVModel)
        cv
    }
    ModelType.WATER -> {
        val cv = WaterCV(this)
        cv.setModel(model as WaterCVModel)
        cv
    }
    ModelType.WEIGHT -> {
        val cv = WeightCV(this)
        cv.setModel(model as WeightCVModel)
        cv
    }
    ModelType.MY_TRAK_WEIGHT -> {
        val cv = MyTrakWeightCV(this)
        cv.setModel(model as MyTrakWeightCVModel)
        cv
    }
    // GLUCOSE_DETAILED is listed before GLUCOSE, and the weight and competition types come late.
    // Order among branches has no effect, since each branch matches exactly one enum value.
    ModelType.GLUCOSE_DETAILED -> {
        val cv = GlucoseDetailedCV(this)
        cv.setModel(model as GlucoseDetailedCVModel)
        cv
    }
    ModelType.GLUCOSE -> {
        val cv = GlucoseCV(this)
        cv.setModel(model as GlucoseCVModel)
        cv
    }
    ModelType.RATING_MEMBER -> {
        val cv = RatingMemberCV(this)
        cv.setModel(model as RatingMemberCVModel)
        cv
    }
    ModelType.COMPETITION_WINNER -> {
        val cv = CompetitionWinnerCV(this)
        cv.setModel(model as CompetitionWinnerCVModel)
        cv
    }
}

/**
 * The return type is inferred as String because every branch is a string literal. Only modelType
 * is read: the model's data and the Context receiver play no part. The text is hard-coded rather
 * than loaded from resources, so the device locale does not change it.
 */
fun Context.getSharedMessageByModelType(model: IModel) = when (model.modelType) {
    // Every caption ends with the same two @ handles and #valsarex tag. A change to that suffix has
    // to be repeated on each line, since it is not built from a shared constant.
    ModelType.BLOOD_PRESSURE -> "Мой дневник давления @valsarex @valsarex_official_ru #valsarex"
    // Several types share one caption: the two blood-pressure types, the two exercise types, the
    // four food types, the two pulse types, the two weight types and the two glucose types.
    // Editing one line of such a group leaves its partners unchanged, so they drift apart unless
    // all are edited.
    ModelType.BLOOD_PRESSURE_DETAILED -> "Мой дневник давления @valsarex @valsarex_official_ru #valsarex"
    ModelType.CALORIES_BALANCE -> "Мой баланс калорий с @valsarex @valsarex_official_ru #valsarex"
    ModelType.CALORIES -> "Калории, потраченные с @valsarex @valsarex_official_ru #valsarex"
    ModelType.EXERCISE_CARDIO -> "Моя тренировка с @valsarex @valsarex_official_ru #valsarex"
    ModelType.EXERCISE_POWER -> "Моя тренировка с @valsarex @valsarex_official_ru #valsarex"
    ModelType.FOOD_CALORIES -> "Мой рацион с @valsarex @valsarex_official_ru #valsarex"
    ModelType.FOOD_CONSUMED_CALORIES -> "Мой рацион с @valsarex @valsarex_official_ru #valsarex"
    ModelType.FOOD_MEAL -> "Мой рацион с @valsarex @valsarex_official_ru #valsarex"
    ModelType.FOOD_NUTRIENTS -> "Мой рацион с @valsarex @valsarex_official_ru #valsarex"
    // MY_TRAK gets its own caption, while MY_TRAK_WEIGHT below reuses the caption of WEIGHT. The
    // caption grouping therefore does not follow the view packages.
    ModelType.MY_TRAK -> "Мои достижения с @valsarex @valsarex_official_ru #valsarex"
    ModelType.PULSE -> "Мой пульс с @valsarex @valsarex_official_ru #valsarex"
    ModelType.PULSE_TRAINING -> "Мой пульс с @valsarex @valsarex_official_ru #valsarex"
    ModelType.SLEEP -> "Мой сон с @valsarex @valsarex_official_ru #valsarex"
    ModelType.STEPS -> "Моя активность с @valsarex @valsarex_official_ru #valsarex"
    ModelType.WATER -> "Дневная норма воды с @valsarex @valsarex_official_ru #valsarex"
    ModelType.WEIGHT -> "Мой вес с @valsarex @valsarex_official_ru #valsarex"
    ModelType.MY_TRAK_WEIGHT -> "Мой вес с @valsarex @valsarex_official_ru #valsarex"
    ModelType.GLUCOSE_DETAILED -> "Контролирую сахар в крови с @valsarex @valsarex_official_ru #valsarex"
    ModelType.GLUCOSE -> "Контролирую сахар в крови с @valsarex @valsarex_official_ru #valsarex"
    // This line and the two blood-pressure lines put the handles straight after the phrase,
    // without the short connecting word used in the others. Code that splits or rebuilds captions
    // should not assume one uniform shape.
    ModelType.RATING_MEMBER -> "Я в рейтинге недели @valsarex @valsarex_official_ru #valsarex"
    // The first-place wording is fixed text. Since nothing from the model is read, this caption is
    // the same whatever ranking or result the model holds.
    ModelType.COMPETITION_WINNER -> "Ура! 1-е место в соревновании @valsarex @valsarex_official_ru #valsarex"
}
