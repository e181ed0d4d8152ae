/*
 * Shows the built-in exercise tab of the catalog. onCreate injects the presenter and attaches this
 * fragment to it. onCreateView builds the list and asks the presenter for rows of the host
 * activity's exercise type, and show then swaps those rows into the adapter. The adapter draws
 * header and exercise rows with two layouts. Tapping an exercise hands its model to the
 * ExerciseCatalogActivity host. The presenter stays attached from onCreate to onDestroy, across
 * view re-creation.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.default_ex_catalog;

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
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Tab of the exercise catalog with the built-in exercises of the catalog's type, under
 * first-letter headers; choosing one starts a new workout.
 */
public class DefaultExerciseFragment extends Fragment implements IView {
    /**
     * View type codes: getItemViewType returns them and onCreateViewHolder reads them to pick the
     * row layout.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_EXERCISE = 1;

    @Inject
    DefaultExPresenter mDefaultExPresenter;

    private final Adapter adapter = new Adapter();
    private TextView emptyView;

    public static DefaultExerciseFragment newInstance() {
        return new DefaultExerciseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView, because mDefaultExPresenter is null until the
        // component fills it.
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectDefaultExPresenter(this);
        mDefaultExPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ex_catalog_list_fragment, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.ex_catalog_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        emptyView = view.findViewById(R.id.ex_catalog_empty);
        // Runs on every view creation, so rows reload whenever the view is rebuilt. The cast
        // requires the host activity to be an ExerciseCatalogActivity.
        mDefaultExPresenter.loadData(((ExerciseCatalogActivity) getActivity()).getExerciseType());
        return view;
    }

    @Override
    public void onDestroy() {
        mDefaultExPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void show(ArrayList<DefaultCatalogModel> catalogModels) {
        // A null list becomes an empty one, so getItemCount and isEmpty never see null. The list
        // is replaced as a whole and every row is redrawn.
        adapter.list = catalogModels != null ? catalogModels : new ArrayList<>();
        adapter.notifyDataSetChanged();
        // emptyView is set only in onCreateView, so this guard covers a call that comes while it
        // is still null.
        if (emptyView != null) {
            emptyView.setVisibility(adapter.list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        ArrayList<DefaultCatalogModel> list = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return list.get(position).isHeader() ? TYPE_HEADER : TYPE_EXERCISE;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_HEADER ? R.layout.ex_catalog_header_item : R.layout.ex_rv_adapter_search_item;
            // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. The row
            // views are looked up again on each bind.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            DefaultCatalogModel model = list.get(position);
            if (model.isHeader()) {
                ((TextView) holder.itemView.findViewById(R.id.ex_catalog_header)).setText(model.getHeader());
                // Headers are not clickable.
                holder.itemView.setOnClickListener(null);
            } else {
                ((TextView) holder.itemView.findViewById(R.id.rv_item)).setText(model.getExercise().getTitle());
                // The model is captured at bind time, and the listener is set again on every bind,
                // so a recycled row opens its current exercise.
                holder.itemView.setOnClickListener(v ->
                        ((ExerciseCatalogActivity) getActivity()).onExerciseChosen(model.getExercise()));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
