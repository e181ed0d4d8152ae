/*
 * Full-screen search over the exercises of the host's type. The presenter loads the full set once
 * into allExercises. filter narrows that set by the text in searchInput, after every edit and
 * after every new load. Results go to RVAdapter. Click listeners are put on rows as they attach to
 * the window and resolve the exercise through the adapter position at click time. The dialog then
 * closes and passes the exercise to the host activity.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.exercise_search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseCatalogActivity;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Search over all exercises of the catalog's type by a part of the title; choosing a result
 * starts a new workout with it.
 */
public class SearchDialog extends DialogFragment implements IView {
    @Inject
    SearchDialogPresenter searchDialogPresenter;

    private final RVAdapter adapter = new RVAdapter();
    /**
     * Holds the unfiltered set. filter reads it on every keystroke, so typing never goes back to
     * the presenter.
     */
    private ArrayList<ExerciseModel> allExercises = new ArrayList<>();
    private EditText searchInput;

    public static SearchDialog newInstance() {
        return new SearchDialog();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE removes the dialog title; the 0 theme keeps the default.
        setStyle(STYLE_NO_TITLE, 0);
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectSearchDialogPresenter(this);
        searchDialogPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ex_search_dialog, container, false);
        searchInput = view.findViewById(R.id.ex_search_input);
        RecyclerView recyclerView = view.findViewById(R.id.ex_search_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Only afterTextChanged acts, so filtering runs once per edit, after the text is final.
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter();
            }
        });
        // Clicks are wired per attached row instead of in the adapter. The position is read at
        // click time, so it always refers to the current filtered list.
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View child) {
                child.setOnClickListener(v -> {
                    int position = recyclerView.getChildAdapterPosition(v);
                    // NO_POSITION is returned for a row whose adapter position is not known, for
                    // example while the list is being replaced. Such a click is ignored.
                    if (position != RecyclerView.NO_POSITION) {
                        ExerciseModel model = adapter.getItem(position);
                        dismiss();
                        ((ExerciseCatalogActivity) getActivity()).onExerciseChosen(model);
                    }
                });
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View child) {
                child.setOnClickListener(null);
            }
        });
        // The cast requires the host activity to be an ExerciseCatalogActivity. The load starts
        // each time the view is created.
        searchDialogPresenter.loadData(((ExerciseCatalogActivity) getActivity()).getExerciseType());
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window only exists once the dialog is being shown, so the size is set in
        // onStart. MATCH_PARENT in both directions makes the dialog full-screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onDestroy() {
        searchDialogPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void setAllExercises(ArrayList<ExerciseModel> list) {
        // A null list becomes empty. Filtering right away applies any text typed before the data
        // arrived.
        allExercises = list != null ? list : new ArrayList<>();
        filter();
    }

    private void filter() {
        // searchInput is null before onCreateView, and an empty query keeps every exercise.
        // Matching is a case-insensitive substring test, so "press" matches "Bench Press".
        // Exercises with a null title are kept only when the query is empty.
        String query = searchInput != null ? searchInput.getText().toString().trim().toLowerCase() : "";
        List<ExerciseModel> found = new ArrayList<>();
        for (ExerciseModel model : allExercises) {
            if (query.isEmpty() || (model.getTitle() != null && model.getTitle().toLowerCase().contains(query))) {
                found.add(model);
            }
        }
        adapter.setList(found);
    }
}
