/*
 * Loads recent workouts from an exercises interactor, keeps those whose exercise has the requested
 * type, and passes them to the attached view. Filtering happens in map, before the scheduler
 * transformer, and the subscriber delivers the result only if a view is still attached. A
 * non-success response yields an empty list and a toast that showToast posts to the fragment's
 * activity UI thread.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog;

import android.widget.Toast;

import com.quadaza.archClean.business.interactor.exercises.IExercisesInteractor;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.quadaza.archClean.utils.rx.RxSchedulersAbs;
import com.quadaza.presentationLayer.AbstractPresenter;
import com.test.i_larin.onetrakcore.state.TypeResponseRep;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

import timber.log.Timber;

public class RecentExPresenter extends AbstractPresenter<IView> {
    private static final String TAG = "RecentExPresenter";
    private IExercisesInteractor mIExercisesInteractor;
    private RxSchedulersAbs mRxSchedulersAbs;

    public RecentExPresenter(IExercisesInteractor iExercisesInteractor, RxSchedulersAbs rxSchedulersAbs) {
        mIExercisesInteractor = iExercisesInteractor;
        mRxSchedulersAbs = rxSchedulersAbs;
    }

    public void loadData(ExerciseModel.ExerciseType type) {

        // Keep only the recent workouts whose exercise matches the requested type
        mIExercisesInteractor.getRecentWorkouts()
                .map(resp -> {
                    // Fills an anonymous ArrayList subclass in its initializer, so a failed
                    // response still emits an empty list.
                    return new ArrayList<WorkoutModel>(){{
                            if(resp.getType() == TypeResponseRep.SUCCES){
                                for(WorkoutModel model : resp.getData()){
                                    if(model.getExercise().getType() == type){
                                        add(model);
                                    }
                                }
                            }else {
                                showToast("Ошибка связи с сервером");
                            }
                        }};
                })
                .compose(mRxSchedulersAbs.getIOToMainTransformer())
                .subscribe(new Subscriber<List<WorkoutModel>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only logged, so the view keeps whatever it showed before.
                        Timber.tag(RecentExPresenter.TAG).e(e, "onError: ");
                    }

                    @Override
                    public void onNext(List<WorkoutModel> list) {
                        if (getView() != null) {
                            getView().show(list);
                        }
                    }
                });
    }

    public void showToast(String msg) {
        if (getView() != null) {
            // The cast works only when the attached view is a RecentExercisesFragment.
            RecentExercisesFragment fragment = (RecentExercisesFragment) getView();
            // Posted to the UI thread because map, which calls this, may run on another thread.
            fragment.getActivity().runOnUiThread(() ->
                    Toast.makeText(fragment.getContext(), msg, Toast.LENGTH_SHORT).show());
        }
    }
}
