/*
 * Shows a search dialog whose suggestion list is narrowed, on every text change, to the country
 * titles that share the longest prefix with the typed text. setList supplies the CountryDataModel
 * list, and searchBoxIsInit wires the SearchBox events and a text watcher. Both then call
 * sortList, which ranks titles with scoreForStrings and pushes the result back into the box.
 * Picking a suggestion fills the box and reports the title through the inherited callback, while
 * back or dismiss attempts clear the suggestions and close the dialog. sortList reads variantList,
 * so setList has to run before the first text change or refresh.
 */
package com.quadaza.food.ui.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;

import com.quadaza.food.models.CountryDataModel;
import com.quadaza.food.ui.views.SearchBox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AutoComleteSearchDialog extends SearchFoodDialog{

    /**
     * When true, sortList keeps only the best-matching titles in alphabetical order; when false it
     * returns every title in list order.
     */
    protected boolean enableSort = true;
    protected SearchBox searchBox = null;
    /**
     * Source of the suggestion titles; set through setList and read again on every refresh.
     */
    protected ArrayList<CountryDataModel>variantList = null;

    /**
     * Optional listener told the current text after each change; when it is null, nobody is told.
     */
    AutoComleteSearchDialogEvents autoComleteSearchDialogEvents = null;

    public AutoComleteSearchDialogEvents getAutoComleteSearchDialogEvents() {
        return autoComleteSearchDialogEvents;
    }

    public void setAutoComleteSearchDialogEvents(AutoComleteSearchDialogEvents autoComleteSearchDialogEvents) {
        this.autoComleteSearchDialogEvents = autoComleteSearchDialogEvents;
    }

    public boolean isEnableSort() {
        return enableSort;
    }

    public void setEnableSort(boolean enableSort) {
        this.enableSort = enableSort;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void searchBoxIsInit(SearchBox searchBox) {
        // Keeps the box so the listeners, setList and sortList can reach it and read its typed
        // text.
        this.searchBox = searchBox;
        this.searchBox.setUseEditorActionListener(false);
        if(this.searchBox != null){
            this.searchBox.setBlockInsertToDb(true);
            this.searchBox.setSearchBoxEvents(new SearchBox.SearchBoxEvents() {
                @Override
                public void onSearchButtonClicked() {
                }

                @Override
                public void onBackButtonClicked() {
                    // Clears the suggestions first, then closes the dialog 200 ms later through
                    // the box's message queue; the cast picks the String[] overload of
                    // setVariantList.
                    AutoComleteSearchDialog.this.searchBox.setVariantList((String[]) null);
                    AutoComleteSearchDialog.this.searchBox.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AutoComleteSearchDialog.this.dismiss();
                        }
                    }, 200);
                }

                @Override
                public void onTryDissmis() {
                    // Same clear-then-close sequence as the back button.
                    AutoComleteSearchDialog.this.searchBox.setVariantList((String[])null);
                    AutoComleteSearchDialog.this.searchBox.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AutoComleteSearchDialog.this.dismiss();
                        }
                    }, 200);
                }

                @Override
                public void onVariantItemClicked(String item, int position) {
                    // Puts the chosen title in the box and hands it to the callback; the dialog is
                    // not dismissed here.
                    AutoComleteSearchDialog.this.searchBox.setText(item);
                    AutoComleteSearchDialog.this.getCallback().doButtonClick1(item);
                }

                @Override
                public void onEditorAction(String text) {
                }
            });

            this.searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                    if(AutoComleteSearchDialog.this.searchBox != null){
                        // Rebuilds the suggestions from the new text on each keystroke and
                        // refreshes the box before the listener hears about it.
                        AutoComleteSearchDialog.this.searchBox.setVariantListWithOutLimits((AutoComleteSearchDialog.this.sortList()));
                        AutoComleteSearchDialog.this.searchBox.notifyList();

                        if(AutoComleteSearchDialog.this.autoComleteSearchDialogEvents != null){
                            AutoComleteSearchDialog.this.autoComleteSearchDialogEvents.onTextChanged(AutoComleteSearchDialog.this.searchBox.getText());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
        }
    }

    public void setList(ArrayList<CountryDataModel>lst){
        // Replaces the source list; if the box already exists the suggestions refresh at once,
        // otherwise they are built on the first text change.
        this.variantList = lst;
        if(this.searchBox != null){
            this.searchBox.setVariantListWithOutLimits(sortList());
            this.searchBox.notifyList();
        }
    }

    @Override
    protected void setVariantList() {
        // Goes through getSearchBox() rather than the field, and does not call notifyList
        // afterwards.
        if(getSearchBox() != null) {
            getSearchBox().setVariantListWithOutLimits(sortList());
        }
    }

    // Keeps only the titles with the longest common prefix with the typed text (all titles when sorting is off)
    protected ArrayList<String> sortList(){
        final ArrayList<String> strings = new ArrayList<>();

        String word = "";
        if(this.searchBox != null){
            word = this.searchBox.getText();
        }
        // Starting at Integer.MIN_VALUE makes the first title's score, even 0, count as a new
        // maximum.
        int maxscore = Integer.MIN_VALUE;

        for(int i = 0; i < this.variantList.size(); i++){
            final int trialscore = scoreForStrings(this.variantList.get(i).getTitle().toLowerCase(), word.toLowerCase());
            if(trialscore != maxscore){
                // With sorting on, a higher score drops everything gathered so far; a lower score
                // only adds the title when sorting is off.
                if(trialscore > maxscore){
                    if(isEnableSort()) strings.clear();
                    maxscore = trialscore;
                }
            }
            if(trialscore == maxscore || !isEnableSort()) strings.add(this.variantList.get(i).getTitle());
        }

        // Example with sorting on, titles Spain, Sweden, Italy and typed "sw": scores are 1, 2, 0,
        // so Spain sets the maximum to 1, Sweden clears the list and raises it to 2, and Italy is
        // skipped, giving [Sweden]. Empty text scores every title 0, so all stay and get sorted;
        // with sorting off the result is Spain, Sweden, Italy, unsorted.
        if(isEnableSort()) Collections.sort(strings, new Comparator<String>() {
            @Override
            public int compare(String s, String t1) {
                // compareTo orders by character code, so the order is case-sensitive, with
                // capitals before lowercase.
                return s.compareTo(t1);
            }
        });

        return strings;
    }

    // Length of the common prefix of both strings
    private int scoreForStrings(final String _maintTxt, final String mask)
    {
        String maintTxt = _maintTxt;
        int counter = 0;
        int mask_length = mask.length();
        int maintTxt_length = maintTxt.length();
        int max_length = Math.min(maintTxt_length, mask_length);

        // Stops at the first mismatch or at the shorter length; an empty mask always scores 0, and
        // the caller lowercases both sides first.
        for (int i = 0; i < max_length; i++) {
            if (maintTxt.charAt(i) == mask.charAt(i)) {
                counter++;
            }else{
                break;
            }
        }
        return counter;
    }

    /**
     * Receives the box text after each edit, once the suggestions have been refreshed.
     */
    public static interface AutoComleteSearchDialogEvents {
        //for text event
        public void onTextChanged(String text);
    }
}
