/*
 * Shows the recipe tab. It inflates its layout once, wires the add button to the presenter, and
 * switches between an empty-state panel and the recipe list. A button click goes from the fragment
 * to presenter.createDialogNewRecipe and back to this fragment's showDialogNewRecipe, which opens
 * the new-recipe dialog. The presenter is created after initView sets the click listener, but the
 * lambda reads it only at click time, when onCreateView has already finished.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalog.food_catalog_recipes;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quadaza.archClean.presentation.food.food_new_recipe.DialogNewRecipe;
import com.talsanor.onetracklife.R;

import java.util.List;

public class FoodCatalogRecipesFrg extends Fragment implements IFoodRecipe {

    public final static String FRAGMENT_TAG = "FoodCatalogRecipesFrg";
    private FoodCatalogRecipePresenter recipePresenter;
    /**
     * Kept across view recreation, so the layout is inflated only once per fragment instance and
     * later onCreateView calls reuse the same view tree.
     */
    View rootView = null;
    private LinearLayout llNoRecipe;
    private RecyclerView rvRecipe;
    private Button btnRecipe;
    private List<String> list;

    private DialogNewRecipe dialogRecipe;

    public FoodCatalogRecipesFrg() {
    }

    public static FoodCatalogRecipesFrg newInstance() {
        return new FoodCatalogRecipesFrg();
    }

    /**
     * The caller's bundle is nested under the key "bundle" instead of becoming the arguments
     * itself.
     */
    public static FoodCatalogRecipesFrg newInstance(Bundle bundle) {
        Bundle args = new Bundle();
        args.putBundle("bundle", bundle);

        FoodCatalogRecipesFrg foodCatalogRecipesFrg = new FoodCatalogRecipesFrg();
        foodCatalogRecipesFrg.setArguments(args);
        return foodCatalogRecipesFrg;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.food_catalog_recipes_fragment, container, false);
        }

        initView();

        if (recipePresenter == null) {
            recipePresenter = new FoodCatalogRecipePresenter();
        }
        // Attached on every onCreateView, so the presenter always points at this fragment even
        // when the presenter object is reused.
        recipePresenter.attachView(this);
        if(list == null) {
            llNoRecipe.setVisibility(View.VISIBLE);
            rvRecipe.setVisibility(View.GONE);
        } else {
            llNoRecipe.setVisibility(View.GONE);
            rvRecipe.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    public void showDialogNewRecipe() {
        // The null check stops a second tap from stacking another dialog. The dismiss listener
        // clears the field, so the next tap can open a new one.
        if (dialogRecipe == null) {
            dialogRecipe = new DialogNewRecipe();
            dialogRecipe.setDismissListener(new DialogNewRecipe.OnDismissListener() {
                @Override
                public void doByDismissed() {
                    dialogRecipe = null;
                }

                @Override
                public void modelComplete() {

                }
            });
            dialogRecipe.show(getActivity().getSupportFragmentManager(), "newRecipe");
        }
    }

    private void initView(){
        llNoRecipe = (LinearLayout) rootView.findViewById(R.id.food_catalog_recipe_fragment_no_recipe);
        rvRecipe = (RecyclerView) rootView.findViewById(R.id.food_catalog_recipe_fragment_recycler_view);
        btnRecipe = (Button) rootView.findViewById(R.id.food_catalog_favorite_fragment_recipe_button);

        btnRecipe.setOnClickListener(view -> {
            recipePresenter.createDialogNewRecipe();
        });
    }
}
