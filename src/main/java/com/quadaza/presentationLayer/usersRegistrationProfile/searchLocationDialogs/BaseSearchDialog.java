/*
 * Opens a full-screen, transparent, untitled dialog that holds a BaseSearchBox and starts it with
 * the text from ENTERED_TEXT and the animation picked by IS_ANIMATION_NEED. Choosing an item or
 * sending editor text goes to getCallback().doButtonClick1. The back icon and taps on the box root
 * or on reveal_view clear the suggestions and then dismiss the dialog 200 ms later. Subclasses
 * fill in searchBoxIsInit, which runs right after the events are wired, and setVariantList, which
 * runs 300 ms later from a post on the search box.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.quadaza.food.models.CountryDataModel;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class BaseSearchDialog extends BaseDialogFragment {

    public static final String ENTERED_TEXT = "ENTERED_TEXT";
    public static final String IS_ANIMATION_NEED = "IS_ANIMATION_NEED";
    ListView listView = null;
    private BaseSearchBox searchBox = null;

    @Override
    public void onClick(View v) {

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity());

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_food_dialog);

        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // getArguments() is null when no arguments were set, so both keys are read from a Bundle
        // that must be supplied before the dialog is shown.
        boolean isAnimationNeeded = getArguments().getBoolean(IS_ANIMATION_NEED, false);
        final String text = getArguments().getString(ENTERED_TEXT, "");
        if (isAnimationNeeded) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.FoodSearchDialogAnimation;
        } else {
            dialog.getWindow().getAttributes().windowAnimations = R.style.FoodSearchDialogAnimationAlpha;
        }
        // Asks for the keyboard to be visible on entry and pans the window instead of resizing it.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        searchBox = (BaseSearchBox) dialog.findViewById(R.id.search_box);
        searchBox.showBackButton(true);
        searchBox.showClearTextButton(true);
        searchBox.showSearchButton(false);
        searchBox.setText(text);
        searchBox.setSearchBoxEvents(new BaseSearchBox.SearchBoxEvents() {
            @Override
            public void onBackButtonClicked() {
                // The cast selects the array overload, since a bare null would be ambiguous
                // between the array and ArrayList versions; a null array clears the list and hides
                // the dropdown.
                searchBox.setVariantList((CountryDataModel[]) null);
                // The dialog closes 200 ms after the list has been cleared and hidden.
                searchBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 200);
            }

            @Override
            public void onSearchButtonClicked() {

            }

            @Override
            public void onVariantItemClicked(CountryDataModel item, int position) {
                // The chosen title is written into the field before the model goes to the
                // callback.
                searchBox.setText(item.getTitle());
                getCallback().doButtonClick1(item);
            }

            @Override
            public void onEditorAction(String text) {
                // The same callback gets the raw typed text instead of a model.
                getCallback().doButtonClick1(text);
            }

            @Override
            public void onTryDissmis() {
                searchBox.setVariantList((CountryDataModel[]) null);
                searchBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 200);
            }
        });
        // Called after the events are wired but before the delayed first fill, so subclasses can
        // set up the box here.
        searchBoxIsInit(searchBox);
        // The first fill of the list comes 300 ms after the dialog is built, through the
        // subclass's setVariantList.
        searchBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVariantList();
            }
        }, 300);

        dialog.findViewById(R.id.reveal_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchBox.setVariantList((CountryDataModel[]) null);
                searchBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 200);
            }
        });
        return dialog;
    }

    /**
     * Null until onCreateDialog has run.
     */
    protected BaseSearchBox getSearchBox() {
        return searchBox;
    }

    public void searchBoxIsInit(BaseSearchBox searchBox) {

    }

    protected void setVariantList() {

    }

}
