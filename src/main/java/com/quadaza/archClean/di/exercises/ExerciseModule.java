/*
 * Wires the exercise feature: two interactors, the mapper they both use, and one presenter per
 * exercise screen. Each presenter except WorkoutPresenter is built on IExercisesInteractor plus
 * the Rx scheduler holder; WorkoutPresenter uses IWorkoutInteractor instead. No binding is scoped,
 * so every injection builds a new chain. For example, two presenters injected together get two
 * separate interactors, and each of those gets its own ExerciseMapper. The weight validator,
 * exercise repository, offset repository and schedulers are not bound here and must come from the
 * enclosing component.
 */
package com.quadaza.archClean.di.exercises;

import com.quadaza.archClean.business.interactor.exercises.ExerciseInteractor;
import com.quadaza.archClean.business.interactor.exercises.ExerciseMapper;
import com.quadaza.archClean.business.interactor.exercises.IExerciseMapper;
import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.business.interactor.exercises.IWorkoutInteractor;
import com.quadaza.archClean.business.interactor.exercises.WorkoutInteractor;
import com.quadaza.archClean.data.repositories.exercise_contract.IExerciseContractRepository;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_cardio_exercise.CardioExerciseEditorPresenter;
import com.quadaza.archClean.presentation.exercises.create_new_exercises.new_power_exercise.PowerExerciseEditorPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog.CustomExPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog.DefaultExPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search.SearchDialogPresenter;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog.RecentExPresenter;
import com.quadaza.archClean.presentation.exercises.workout.WorkoutPresenter;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.evvirel.irepository.offset_date.IOfssetRepository;
import com.evvirel.irepository.weight_contract.IWeightContractValidate;

import dagger.Module;
import dagger.Provides;

@Module
public class ExerciseModule {


    /**
     * Builds the interactor used by the catalog, search and editor presenters from the weight
     * validator, the exercise repository and the mapper from provideExerciseMapper.
     */
    @Provides
    IExercisesInteractor provideExercisesInteractor(IWeightContractValidate weightContractValidate,
                                                    IExerciseContractRepository exerciseContractRepository,
                                                    IExerciseMapper exerciseMapper) {
        return new ExerciseInteractor(weightContractValidate, exerciseContractRepository,exerciseMapper);
    }

    /**
     * The recent, custom and default catalog presenters take identical inputs and differ only in
     * the concrete class created.
     */
    @Provides
    RecentExPresenter provideRecentExPresenter(IExercisesInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new RecentExPresenter(interactor, rxSchedulersAbs);
    }

    @Provides
    CustomExPresenter provideCustomExPresenter(IExercisesInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new CustomExPresenter(interactor, rxSchedulersAbs);
    }

    @Provides
    DefaultExPresenter provideDefaultExPresenter(IExercisesInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new DefaultExPresenter(interactor, rxSchedulersAbs);
    }

    /**
     * Takes no inputs; because it is unscoped, each interactor that depends on it gets its own new
     * ExerciseMapper.
     */
    @Provides
    IExerciseMapper provideExerciseMapper(){
        return new ExerciseMapper();
    }


    @Provides
    SearchDialogPresenter provideSearchDialogPresenter(IExercisesInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new SearchDialogPresenter(interactor, rxSchedulersAbs);
    }

    @Provides
    PowerExerciseEditorPresenter providePowerExerciseEditorPresenter(IExercisesInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new PowerExerciseEditorPresenter(interactor, rxSchedulersAbs);
    }

    /**
     * The method name refers to exercise performance, but it returns WorkoutPresenter; Dagger
     * binds by return type, so the name can differ.
     */
    @Provides
    WorkoutPresenter provideExercisePerformancePresenter(IWorkoutInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new WorkoutPresenter(interactor, rxSchedulersAbs);
    }

    @Provides
    CardioExerciseEditorPresenter provideCardioExerciseEditorPresenter(IExercisesInteractor interactor, RxSchedulersAbs rxSchedulersAbs) {
        return new CardioExerciseEditorPresenter(interactor, rxSchedulersAbs);
    }

    /**
     * Needs the offset repository in addition to the three inputs of provideExercisesInteractor.
     */
    @Provides
    IWorkoutInteractor provideWorkoutInteractor(IWeightContractValidate weightContractValidate,
                                                IExerciseContractRepository exerciseContractRepository,
                                                IOfssetRepository iOfssetRepository,
                                                IExerciseMapper exerciseMapper) {
        // The constructor takes the mapper before the offset repository, the reverse of this
        // method's parameter order, so the arguments are reordered here.
        return new WorkoutInteractor(weightContractValidate, exerciseContractRepository,exerciseMapper, iOfssetRepository);
    }

}
