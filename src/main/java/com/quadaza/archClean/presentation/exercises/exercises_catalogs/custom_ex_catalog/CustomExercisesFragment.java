/*
 * Own-exercises tab, which has to sit inside ExerciseCatalogActivity because type lookups and
 * clicks cast getActivity to it. The presenter is injected and attached from onCreate to
 * onDestroy. onResume asks it for the list of the catalog's type, and it answers through show and
 * showErrorDlg. Row taps and the long-press dialog become calls on the activity or on the
 * presenter, by adapter position. errorDialog keeps at most one duplication dialog open at a time.
 */
package com.quadaza.archClean.presentation.exercises.exercises_catalogs.custom_ex_catalog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quadaza.archClean.di.DI;
import com.quadaza.archClean.di.exercises.ExerciseModule;
import com.quadaza.archClean.presentation.exercises.exercises_catalogs.ExerciseCatalogActivity;
import com.quadaza.archClean.presentation.exercises.exercises_models.ExerciseModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Tab of the exercise catalog with the user's own exercises of the catalog's type. A tap starts a
 * new workout; a long press offers edit and delete.
 */
public class CustomExercisesFragment extends Fragment implements IView, OnClickDialogItemListener {
    @Inject
    CustomExPresenter mCustomExPresenter;

    /**
     * Created with the fragment, so show can fill it whether or not the view exists yet.
     */
    private final Adapter adapter = new Adapter();
    private TextView emptyView;
    private DuplicationErrorDialog errorDialog;

    public static CustomExercisesFragment newInstance() {
        return new CustomExercisesFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DI.getInstance().componentManager().appComponent().plus(new ExerciseModule())
                .injectCustomExPresenter(this);
        // Attached before onCreateView runs, so an early answer meets a null emptyView, which show
        // checks.
        mCustomExPresenter.attachView(this);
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
        // Also reloads after the editor screen has saved an exercise.
        mCustomExPresenter.loadData(getExerciseType());
    }

    @Override
    public void onDestroy() {
        mCustomExPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void show(List<ExerciseModel> exerciseList) {
        // A null list is shown as empty.
        adapter.list = exerciseList != null ? exerciseList : new ArrayList<>();
        adapter.notifyDataSetChanged();
        if (emptyView != null) {
            emptyView.setVisibility(adapter.list.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showErrorDlg(ExerciseModel exerciseModel) {
        // Does nothing while a dialog from this fragment is still tracked, or while the fragment
        // has no fragment manager.
        if (errorDialog != null || getFragmentManager() == null) return;
        errorDialog = DuplicationErrorDialog.newInstance(exerciseModel);
        errorDialog.setListener(new DuplicationErrorDialog.IErrDlgListener() {
            @Override
            public void pressOkBtn(ExerciseModel exerciseModel) {
                // Clearing the field lets the reload that follows the replacement open a dialog
                // for the next duplicate.
                errorDialog = null;
                mCustomExPresenter.replaceDuplicatedExercise(exerciseModel, getExerciseType());
            }

            @Override
            public void pressEditBtn(ExerciseModel exerciseModel) {
                // After the editor closes, onResume reloads the list with the edited exercise.
                errorDialog = null;
                ((ExerciseCatalogActivity) getActivity()).openEditor(exerciseModel);
            }
        });
        errorDialog.show(getFragmentManager(), "DuplicationErrorDialog");
    }

    @Override
    public void pressDel(int position) {
        // The position indexes the list shown at that moment.
        mCustomExPresenter.deleteExercise(adapter.list.get(position), getExerciseType());
    }

    @Override
    public void pressEdit(int position) {
        ((ExerciseCatalogActivity) getActivity()).openEditor(adapter.list.get(position));
    }

    private ExerciseModel.ExerciseType getExerciseType() {
        return ((ExerciseCatalogActivity) getActivity()).getExerciseType();
    }

    /**
     * Item 0 edits and item 1 deletes, in the same order as the two labels.
     */
    private void showItemDialog(int position) {
        new AlertDialog.Builder(getActivity())
                .setTitle(adapter.list.get(position).getTitle())
                .setItems(new String[]{"Редактировать", "Удалить"}, (dialog, which) -> {
                    if (which == 0) {
                        pressEdit(position);
                    } else {
                        pressDel(position);
                    }
                })
                .show();
    }

    private class Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        List<ExerciseModel> list = new ArrayList<>();

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the row's text
            // view is looked up by id at bind time.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ex_rv_adapter_search_item, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            ExerciseModel model = list.get(position);
            ((TextView) holder.itemView.findViewById(R.id.rv_item)).setText(model.getTitle());
            // The tap captures this bound model, while the long press reads the holder's position
            // at press time.
            holder.itemView.setOnClickListener(v ->
                    ((ExerciseCatalogActivity) getActivity()).onExerciseChosen(model));
            holder.itemView.setOnLongClickListener(v -> {
                showItemDialog(holder.getAdapterPosition());
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }
}
