/*
 * A full-width, untitled dialog fragment for food search, with a text field, a search button and a
 * list of suggestions. Every text change asks the registered onGenerateList for suggestions and
 * refills the list. The keyboard search action, Enter, the button and a tap on a suggestion all
 * lead into search. search trims the text and stores its lower-cased form as a recent request,
 * both in the application's in-memory map and through a content provider insert. It then starts
 * FoodCatalogListOfItemsActivity with the text and the caller's bundle, and dismisses the dialog.
 * The generator and the views can arrive in either order, so updateSuggestions runs after each of
 * them and does nothing until both exist.
 */
package com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogSearch;

import android.app.DialogFragment;
import android.content.ContentProviderOperation;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.FoodCatalogListOfItemsActivity;
import com.quadaza.archClean.presentation.food.foodCatalog.foodCatalogListOfItems.models.FoodCatalogListOfItemsViewModel;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.LastSearchRequestContract;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Food search: a text field with suggestions made by the registered onGenerateList from the typed
 * text. Searching (keyboard action, the button or a suggestion) remembers the text and opens the
 * list of found foods with the caller's "bundle".
 */
public class SearchDialog extends DialogFragment {
    /**
     * Key used both in the fragment arguments and in the outgoing Intent, so the caller's bundle
     * arrives at the list screen under the same name.
     */
    private static final String BUNDLE_KEY = "bundle";

    /**
     * Supplies suggestions for the current text; it is called with the live Editable on every
     * change, so it should return quickly.
     */
    public interface onGenerateList {
        List<SearchDataModel> generateList(CharSequence charSequence);
    }

    /**
     * Stays null until registerCallBack runs; it is not kept in the arguments, so a fragment
     * recreated by the system has no generator and shows no suggestions.
     */
    private onGenerateList generator;
    private EditText searchInput;
    private ArrayAdapter<String> suggestionsAdapter;

    /**
     * Wraps the caller's bundle in the arguments so that it survives recreation and can be
     * forwarded by search; a null bundle is stored as is and later skipped.
     */
    public static SearchDialog newInstance(Bundle bundle) {
        SearchDialog dialog = new SearchDialog();
        Bundle args = new Bundle();
        args.putBundle(BUNDLE_KEY, bundle);
        dialog.setArguments(args);
        return dialog;
    }

    public void registerCallBack(onGenerateList generator) {
        this.generator = generator;
        // Fills the list at once if the view already exists; if it is called before onCreateView,
        // the guard in updateSuggestions returns and onCreateView fills the list instead.
        updateSuggestions();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.food_catalog_search_dialog, container, false);
        searchInput = view.findViewById(R.id.food_catalog_search_input);
        ListView suggestions = view.findViewById(R.id.food_catalog_search_suggestions);
        // The adapter starts empty and owns its own list; updateSuggestions clears it and adds to
        // it in place.
        suggestionsAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<>());
        suggestions.setAdapter(suggestionsAdapter);
        // A tapped suggestion is searched directly, with the same trimming and remembering as
        // typed text.
        suggestions.setOnItemClickListener((parent, v, position, id) -> search(suggestionsAdapter.getItem(position)));
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // afterTextChanged is used because the full new text is needed, not just the
                // changed range.
                updateSuggestions();
            }
        });
        searchInput.setOnEditorActionListener((v, actionId, event) -> {
            // Soft keyboards report IME_ACTION_SEARCH with a null event, while hardware Enter
            // comes with a KeyEvent, so the null check must come before getKeyCode; returning true
            // marks the action as handled.
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                search(searchInput.getText().toString());
                return true;
            }
            return false;
        });
        view.findViewById(R.id.food_catalog_search_button).setOnClickListener(v -> search(searchInput.getText().toString()));
        // Covers the case where registerCallBack ran before the views existed.
        updateSuggestions();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is widened here because a dialog fragment's window is otherwise sized to its
        // content.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    private void updateSuggestions() {
        // Both the adapter and searchInput are set in onCreateView, so a non-null adapter also
        // means searchInput can be read.
        if (suggestionsAdapter == null || generator == null) return;
        suggestionsAdapter.clear();
        // Each call replaces the whole list; an empty result leaves it empty.
        for (SearchDataModel model : generator.generateList(searchInput.getText())) {
            suggestionsAdapter.add(model.getSearchText());
        }
    }

    private void search(String text) {
        // Leading and trailing spaces are dropped, and blank text leaves the dialog open without
        // searching; for example "  Rice " searches "Rice" and stores "rice".
        text = text.trim();
        if (text.isEmpty()) return;
        // Only the stored request is lower-cased; the list screen receives the text with its
        // original case.
        rememberRequest(text.toLowerCase());
        Intent intent = new Intent(getActivity(), FoodCatalogListOfItemsActivity.class);
        intent.putExtra(FoodCatalogListOfItemsActivity.SEARCH_TEXT_KEY, text);
        intent.putExtra(FoodCatalogListOfItemsActivity.SEARCH_FOOD_TYPE_KEY, FoodCatalogListOfItemsViewModel.SearchType.SEARCH);
        // The bundle is forwarded only when the caller gave one.
        if (getArguments() != null && getArguments().getBundle(BUNDLE_KEY) != null) {
            intent.putExtra(BUNDLE_KEY, getArguments().getBundle(BUNDLE_KEY));
        }
        startActivity(intent);
        // Dismissed after startActivity, so the dialog does not stay above the list when the user
        // comes back.
        dismiss();
    }

    /**
     * Stored as the food search box stores its requests, so it comes back as a suggestion.
     */
    private void rememberRequest(String request) {
        // The in-memory map is keyed by the request text, so repeating a search only refreshes its
        // time.
        if (ValsaRexLifeApplication.searchRequestMap != null) {
            ValsaRexLifeApplication.searchRequestMap.put(request, System.currentTimeMillis());
        }
        // Each search inserts a row with the request and its time, so a repeated request is
        // written again rather than updated here.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(ContentProviderOperation.newInsert(LastSearchRequestContract.getContentURI())
                .withValue(LastSearchRequestContract.Contract.CHANGED.name(), System.currentTimeMillis())
                .withValue(LastSearchRequestContract.Contract.REQUEST.name(), request)
                .build());
        try {
            // The insert runs on the calling thread; a failed insert is only printed, and the
            // search still goes ahead.
            getActivity().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
        } catch (RemoteException | OperationApplicationException e) {
            e.printStackTrace();
        }
    }
}
