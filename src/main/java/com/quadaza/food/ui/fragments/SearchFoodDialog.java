/*
 * Shows a full-screen search dialog built around a SearchBox, with the window animation and
 * pre-filled text taken from the arguments. A search typed from the keyboard or a chosen
 * suggestion is passed to the base class callback's doButtonClick1, and the dialog stays open. The
 * back button, the box's own dismiss request and a tap on reveal_view each clear the suggestions
 * and dismiss the dialog 200 ms later. Suggestions load 300 ms after creation through
 * setVariantList, which, like searchBoxIsInit, a subclass can override.
 */
package com.quadaza.food.ui.fragments;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.food.ui.views.SearchBox;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class SearchFoodDialog extends BaseDialogFragment
{
    /**
     * Argument keys read in onCreateDialog.
     */
    public static final String IS_ANIMATION_NEED = "IS_ANIMATION_NEED";
    public static final String ENTERED_TEXT = "ENTERED_TEXT";

    private SearchBox searchBox = null;
    ListView listView = null;

    public SearchFoodDialog()
    {
        super();
    }

    @Override
    public void onClick( View v )
    {
    }

    @Override
    public Dialog onCreateDialog( Bundle savedInstanceState )
    {
        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_food_dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Set after setContentView so the window fills the screen.
        dialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The fragment must be created with arguments; missing keys default to no slide animation
        // and empty text.
        boolean isNeedAnimation = getArguments().getBoolean( IS_ANIMATION_NEED, false );
        String enteredText = getArguments().getString( ENTERED_TEXT, "" );


        // true selects FoodSearchDialogAnimation; false selects the alpha variant.
        if ( isNeedAnimation == true ) {
        	dialog.getWindow().getAttributes().windowAnimations = R.style.FoodSearchDialogAnimation;
        } else {
        	dialog.getWindow().getAttributes().windowAnimations = R.style.FoodSearchDialogAnimationAlpha;
        }

        // pan the window and show the keyboard when the dialog opens
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        searchBox = (SearchBox) dialog.findViewById(R.id.search_box);


        // With the search button hidden, searches arrive only through the keyboard action or a
        // suggestion.
        searchBox.showBackButton(true);
        searchBox.showClearTextButton(true);
        searchBox.showSearchButton(false);
        searchBox.setText(enteredText);
        searchBox.setSearchBoxEvents(new SearchBox.SearchBoxEvents()
        {

            @Override
            public void onTryDissmis()
            {
                // Empties the suggestions first, then dismisses 200 ms later on the box's message
                // queue.
                searchBox.setVariantList((String[]) null);
                searchBox.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                    }
                }, 200);
            }

            @Override
            public void onVariantItemClicked(  String text, int position )
            {
                searchBox.setText( text );
                // The chosen text is written into the box and passed to the callback.
                getCallback().doButtonClick1( text );
            }

            @Override
            public void onBackButtonClicked()
            {
                searchBox.setVariantList((String[]) null);
                searchBox.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                    }
                }, 200);
            }

            @Override
            public void onSearchButtonClicked()
            {

            }

            @Override
            public void onEditorAction( String searchText )
            {
                // Same callback as a chosen suggestion, with the typed text.
                getCallback().doButtonClick1( searchText );
            }
        });

        // Called after all events are wired, so a subclass sees a fully set-up box.
        searchBoxIsInit(searchBox);

            // Suggestions are filled 300 ms after creation through the overridable setVariantList.
            searchBox.postDelayed(new Runnable()
            {
                @Override
                public void run()
                {
                    setVariantList();
                }

            }, 300);

        // Tapping reveal_view closes the dialog the same way as the back button.
        dialog.findViewById(R.id.reveal_view).setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                searchBox.setVariantList((String[]) null);

                searchBox.postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        dialog.dismiss();
                    }
                }, 200);


            }
        } );




        return dialog;
    }

    /**
     * Hook for subclasses; empty here.
     */
    public void searchBoxIsInit(SearchBox searchBox){

    }

    /**
     * Null until onCreateDialog has run.
     */
    protected SearchBox getSearchBox()
    {
        return searchBox;
    }


    /**
     * Fills the suggestions from the application-wide ValsaRexLifeApplication.searchRequestMap.
     */
    protected void setVariantList() {
        searchBox.setVariantList( ValsaRexLifeApplication.searchRequestMap );
    }



}
