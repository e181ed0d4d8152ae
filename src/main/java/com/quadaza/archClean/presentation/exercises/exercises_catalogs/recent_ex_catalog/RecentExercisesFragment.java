/*
 * Shows the recent-workouts tab of the catalog. The presenter is injected and attached in onCreate
 * and the list is built in onCreateView. loadData runs on every onResume, so returning to the tab
 * shows fresh workouts. show replaces the adapter list and toggles the empty message. Tapping a
 * row hands the whole WorkoutModel to ExerciseCatalogActivity, so the new workout can take over
 * its settings.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.recent_ex_catalog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseCatalogActivity;
import com.quadaza.archClean.presentation.exercises.exercises_models.WorkoutModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Tab of the exercise catalog with the latest workouts of the catalog's type; choosing one starts
 * a new workout with the same settings.
 */
public class RecentExercisesFragment extends Fragment implements IView {
    /**
     * Injected in onCreate; attached to this fragment until onDestroy.
     */
    @Inject
    RecentExPresenter mRecentExPresenter;

    private final Adapter adapter = new Adapter();
    private TextView emptyView;

    public static RecentExercisesFragment newInstance() {
        return new RecentExercisesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectRecentExPresenter(this);
        mRecentExPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ex_catalog_list_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.ex_catalog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.ex_catalog_empty);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, not just once per view. The cast requires the host to be an
        // ExerciseCatalogActivity.
        mRecentExPresenter.loadData(((ExerciseCatalogActivity) getActivity()).getExerciseType());
    }

    @Override
    public void onDestroy() {
        mRecentExPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void show(List<WorkoutModel> list) {
        // A null list becomes empty, so getItemCount and the empty check never see null.
        adapter.list = list != null ? list : new ArrayList<>();
        adapter.notifyDataSetChanged();
        // emptyView is set only in onCreateView, hence the null check.
        if (emptyView != null) {
            emptyView.setVisibility(adapter.list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<WorkoutModel> list = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // One layout for every row, so getItemViewType keeps its default.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ex_rv_adapter_search_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            WorkoutModel workout = list.get(position);
            TextView text = holder.itemView.findViewById(R.id.rv_item);
            // Joins the title, a comma and the duration, then a unit suffix: a title "Squat" with
            // duration 30 gives text starting "Squat, 30".
            text.setText(workout.getExercise().getTitle() + ", " + workout.getDuration() + " мин");
            // Set on every bind, so a recycled row opens the workout it now shows.
            holder.itemView.setOnClickListener(v ->
                    ((ExerciseCatalogActivity) getActivity()).onRecentWorkoutChosen(workout));
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
