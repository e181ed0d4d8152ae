/*
 * Shows a titled single-choice list dialog whose mode depends on which factory built it. With a
 * portion list, rows come from RecyclerViewPortionAdapter, the cancel button is hidden, and a tap
 * passes the tapped FoodPortionTypeModel to the callback's doButtonClick1. With a list of meal
 * type strings, rows come from RecyclerViewMealTypeAdapter, a tap passes the row position to
 * doButtonClick1, and the cancel button calls doButtonClick2. Each factory stores only its own
 * list plus the title, and onCreateDialog checks which list key is present to pick the mode.
 */
package com.quadaza.archClean.presentation.food.universalClasses.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.example.onboarding.R;
import com.quadaza.archClean.presentation.food.food_info_product.model.FoodPortionTypeModel;
import com.quadaza.archClean.presentation.food.universalClasses.adapters.RecyclerViewMealTypeAdapter;
import com.quadaza.archClean.presentation.food.universalClasses.adapters.RecyclerViewPortionAdapter;
import com.quadaza.archClean.presentation.food.universalClasses.listeners.RecyclerItemClickListener;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;

import java.util.ArrayList;

public class ChoseItemFragmentDialog extends BaseDialogFragment {
    /**
     * Bundle keys shared by the factories and onCreateDialog; each factory writes exactly one of
     * the two data keys.
     */
    public static final String DATA_PORTION_KEY = "dataPortion";
    public static final String DATA_MEAL_TYPE_KEY = "dataMeal";
    public static final String TITLE_KEY = "title";

    /**
     * Portion mode: the models travel as a parcelable list under DATA_PORTION_KEY, which switches
     * the dialog into portion mode.
     */
    public static ChoseItemFragmentDialog newInstance(ArrayList<FoodPortionTypeModel> foodPortionTypeModels, String title) {
        Bundle args = new Bundle();
        args.putParcelableArrayList(DATA_PORTION_KEY, foodPortionTypeModels);
        args.putString(TITLE_KEY, title);
        ChoseItemFragmentDialog fragment = new ChoseItemFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both overloads erase to (ArrayList, String) parameter types, so the swapped argument order
     * is what lets this meal type overload exist beside the portion one.
     */
    public static ChoseItemFragmentDialog newInstance(String title, ArrayList<String> mealsTypes) {
        Bundle args = new Bundle();
        args.putStringArrayList(DATA_MEAL_TYPE_KEY, mealsTypes);
        args.putString(TITLE_KEY, title);
        ChoseItemFragmentDialog fragment = new ChoseItemFragmentDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Public no-argument constructor the framework uses when recreating the fragment, so all input
     * has to travel through the arguments Bundle.
     */
    public ChoseItemFragmentDialog() {
    }

    @Override
    public void onStart() {
        // Widens the dialog window to full width while its height follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        Dialog dialog = new Dialog(getContext(), R.style.NiceDialogStyle);
        dialog.setContentView(com.talsanor.onetracklife.R.layout.food_chose_item_dialog);
        // Both lists start null; a list still null after these reads means its mode is off.
        ArrayList<FoodPortionTypeModel> foodPortionTypeModels = null;
        if (getArguments().getParcelableArrayList(DATA_PORTION_KEY) != null) {
            foodPortionTypeModels = getArguments().getParcelableArrayList(DATA_PORTION_KEY);
        }
        ArrayList<String> mealTypesArray = null;
        if (getArguments().getParcelableArrayList(DATA_MEAL_TYPE_KEY) != null) {
            mealTypesArray = getArguments().getStringArrayList(DATA_MEAL_TYPE_KEY);
        }

        Button cancelButton = dialog.findViewById(com.talsanor.onetracklife.R.id.chose_item_dialog_cancel_button);
        String title = getArguments().getString(TITLE_KEY);

        RecyclerView recyclerView = dialog.findViewById(com.talsanor.onetracklife.R.id.chose_item_dialog_recycler);
        CustomTextView customTextViewTitle = dialog.findViewById(com.talsanor.onetracklife.R.id.chose_item_dialog_title);
        customTextViewTitle.setText(title);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        if (foodPortionTypeModels != null) {
            cancelButton.setVisibility(Button.GONE);
            RecyclerView.Adapter adapter = new RecyclerViewPortionAdapter(foodPortionTypeModels);
            recyclerView.setAdapter(adapter);
            // Needed because the anonymous listener can only capture effectively final locals, and
            // foodPortionTypeModels is reassigned above.
            ArrayList<FoodPortionTypeModel> finalFoodPortionTypeModels = foodPortionTypeModels;
            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // position is the adapter index of the tapped row, so it indexes the
                            // same list the adapter displays.
                            getCallback().doButtonClick1(finalFoodPortionTypeModels.get(position));
                        }
                    })
            );
        }
        if (mealTypesArray != null) {
            cancelButton.setVisibility(Button.VISIBLE);
            RecyclerView.Adapter adapter = new RecyclerViewMealTypeAdapter(mealTypesArray);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(
                    new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Only the index is sent, not the string at that index.
                            getCallback().doButtonClick1(position);
                        }
                    })
            );
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getCallback().doButtonClick2();
                }
            });
        }
        return dialog;
    }

    /**
     * Left empty; the clicks in this dialog go to the listeners set in onCreateDialog.
     */
    @Override
    public void onClick(View v) {

    }
}
