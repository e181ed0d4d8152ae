/*
 * Base of the catalog presenters, holding the exercises interactor and the scheduler provider.
 * Subclasses build an interactor request, usually map it through activeOfType so filtering and
 * sorting run before the switch to the main thread, and pass it to load with a callback. load
 * keeps no handle on the subscription, so each callback checks isViewAttached itself, since an
 * answer can arrive after the view is gone.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import timber.log.Timber;

/**
 * A presenter of an exercise catalog: asks the exercises interactor off the main thread and hands
 * the answer to the screen on it.
 */
public abstract class ExerciseListPresenter<V> extends AbstractPresenter<V> {
    protected final IExercisesInteractor mIExercisesInteractor;
    private final RxSchedulersAbs mRxSchedulersAbs;

    protected ExerciseListPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    /**
     * Subscribes to the request on the io scheduler and calls onNext on the main thread; an error
     * is only logged.
     */
    protected <T> void load(Observable<T> request, Action1<T> onNext) {
        // The per-call type argument lets the transformer pass the Observable's element type
        // through unchanged.
        request.compose(mRxSchedulersAbs.<T>getIOToMainTransformer())
                .subscribe(onNext, e -> Timber.tag(getClass().getSimpleName()).e(e, "onError: "));
    }

    /**
     * The active exercises of a successful answer, of one type (a null type keeps every one),
     * sorted; none for any other answer.
     */
    protected static ArrayList<ExerciseModel> activeOfType(ResponseRep<List<ExerciseModel>> resp, ExerciseModel.ExerciseType type) {
        ArrayList<ExerciseModel> list = new ArrayList<>();
        // Any other response type, or a success with null data, gives an empty list, never null.
        if (resp.getType() == TypeResponseRep.SUCCES && resp.getData() != null) {
            for (ExerciseModel model : resp.getData()) {
                if (model.isActive() && (type == null || model.getType() == type)) {
                    list.add(model);
                }
            }
            // Sorts by ExerciseModel's natural order, which requires ExerciseModel to be
            // Comparable.
            Collections.sort(list);
        }
        return list;
    }
}
