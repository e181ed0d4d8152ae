package com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.ResponseRep;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Subscriber;
import timber.log.Timber;

/**
 * Loads every active exercise (built-in and custom) of one type for the search screen.
 */
public class SearchDialogPresenter extends AbstractPresenter<IView> {
    private static final String TAG = "SearchDialogPresenter";
    private IExercisesInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    public SearchDialogPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    /**
     * A null type keeps every exercise.
     */
    public void loadData(ExerciseModel.ExerciseType type) {
        mIExercisesInteractor.getAllExercises()
                .map(resp -> activeOfType(resp, type))
                .compose(mRxSchedulersAbs.<ArrayList<ExerciseModel>>getIOToMainTransformer())
                .subscribe(new Subscriber<ArrayList<ExerciseModel>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Timber.tag(TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(ArrayList<ExerciseModel> list) {
                        if (isViewAttached()) {
                            getView().setAllExercises(list);
                        }
                    }
                });
    }

    /**
     * The active exercises of a successful answer, of one type (a null type keeps every one),
     * sorted; none for any other answer.
     */
    public static ArrayList<ExerciseModel> activeOfType(ResponseRep<List<ExerciseModel>> resp, ExerciseModel.ExerciseType type) {
        ArrayList<ExerciseModel> list = new ArrayList<>();
        if (resp.getType() == TypeResponseRep.SUCCES && resp.getData() != null) {
            for (ExerciseModel model : resp.getData()) {
                if (model.isActive() && (type == null || model.getType() == type)) {
                    list.add(model);
                }
            }
            Collections.sort(list);
        }
        return list;
    }
}
