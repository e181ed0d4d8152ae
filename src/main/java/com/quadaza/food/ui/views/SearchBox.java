/*
 * Builds a search field with a drop-down list of suggested strings and forwards user actions to a
 * SearchBoxEvents callback. initView inflates the layout, binds the child views and wires every
 * listener, so it must run before any other method touches those views. Suggestions live in one
 * list that the adapter reads directly; the set/add methods change it and notifyList shows or
 * hides the drop-down to match. When a query is submitted from the keyboard or a suggestion is
 * picked, insertNewSearchRequest records it in the application's shared searchRequestMap and in
 * the content provider before the callback fires, unless blockInsertToDb is set.
 */
package com.quadaza.food.ui.views;

import android.annotation.TargetApi;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.storage.api.sqLite.contract.food.LastSearchRequestContract;
import com.quadaza.food.models.LastSearchRequestModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SearchBox extends RelativeLayout {

    /**
     * Cap on how many entries each addVariantList call copies; it does not cap the list as a
     * whole.
     */
    public static final int MAX_VARIANTS = 10;

    protected ArrayAdapter<String> adapter = null;
    protected ImageButton backButton = null;
    protected ImageButton clearTextButton = null;
    protected EditText editText = null;
    protected LinearLayout linearLayout = null;
    /**
     * The same instance is handed to the adapter in initView, so it must be mutated in place and
     * never reassigned, or the ListView would stop seeing changes.
     */
    protected ArrayList<String> list = null;
    protected ListView listView = null;
    protected LinearLayout listViewContainer = null;
    protected SearchBoxEvents searchBoxEvents = null;
    /**
     * Field initializers run after super() and before the constructor body, so this listener
     * already exists when initView attaches it to the three icon buttons.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.arrow_icon:
                    if (SearchBox.this.searchBoxEvents != null) {
                        SearchBox.this.searchBoxEvents.onBackButtonClicked();
                    }
                    // The back arrow only notifies the callback and leaves the typed text alone.
                    return;
                case R.id.search_icon:
                    if (SearchBox.this.searchBoxEvents != null) {
                        SearchBox.this.searchBoxEvents.onSearchButtonClicked();
                    }
                    // fall through: search also clears the text
                case R.id.cancel_icon:
                    // Both the search and cancel icons end here: the text is emptied and the
                    // keyboard is requested again so the user can keep typing.
                    if (SearchBox.this.editText != null) {
                        SearchBox.this.editText.setText("");
                        SearchBox.this.showKeyBoard(SearchBox.this.editText);
                    }
                    return;
                default:
                    return;
            }
        }
    };
    protected ImageButton searchButton = null;
    /**
     * When true, submitted or picked queries are neither stored in the shared map nor inserted
     * through the content provider.
     */
    private boolean blockInsertToDb = false;
    /**
     * Still true when initView runs from a constructor, so the constructor always installs the
     * submitting editor listener; setUseEditorActionListener swaps it afterwards.
     */
    private boolean useEditorActionListener = true;

    public SearchBox(Context context) {
        super(context);
        initView();
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Only for API 21 and up, where the four-argument RelativeLayout constructor exists.
     */
    @TargetApi(21)
    public SearchBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        this.editText.addTextChangedListener(watcher);
    }

    /**
     * Appends at most MAX_VARIANTS items from the argument to whatever the list already holds,
     * then refreshes the drop-down even when nothing was added. For example, with 3 items present
     * and 15 passed in, the first 10 are added and the list holds 13.
     */
    public void addVariantList(ArrayList<String> variants) {
        if (variants != null && variants.size() > 0) {
            for (int i = 0; i < variants.size() && i < MAX_VARIANTS; i++) {
                list.add(variants.get(i));
            }
        }
        notifyList();
    }

    public void addVariantList(List<String> variants) {
        if (variants != null && variants.size() > 0) {
            for (int i = 0; i < variants.size() && i < MAX_VARIANTS; i++) {
                list.add(variants.get(i));
            }
        }
        notifyList();
    }

    /**
     * Same capped append as the list overloads, for an array; null or empty input only triggers a
     * refresh.
     */
    public void addVariantList(String[] variants) {
        if (variants != null && variants.length > 0) {
            for (int i = 0; i < variants.length && i < MAX_VARIANTS; i++) {
                list.add(variants[i]);
            }
        }
        notifyList();
    }

    public SearchBoxEvents getSearchBoxEvents() {
        return searchBoxEvents;
    }

    public void setSearchBoxEvents(SearchBoxEvents searchBoxEvents) {
        this.searchBoxEvents = searchBoxEvents;
    }

    /**
     * Falls back to an empty string if the field was never bound, so callers never get null.
     */
    public String getText() {
        if (editText != null) {
            return editText.getText().toString();
        }
        return "";
    }

    /**
     * Moves the cursor after the new text, e.g. "apple" leaves the selection at 5, so further
     * typing appends.
     */
    public void setText(String text){
        if (editText != null) {
            editText.setText(text);
            editText.setSelection(editText.getText().length());
        }
    }

    public boolean isBlockInsertToDb() {
        return blockInsertToDb;
    }

    public void setBlockInsertToDb(boolean blockInsertToDb) {
        this.blockInsertToDb = blockInsertToDb;
    }

    public boolean isUseEditorActionListener() {
        return useEditorActionListener;
    }

    /**
     * Replaces the editor listener right away, so the flag can be flipped at any time after
     * construction.
     */
    public void setUseEditorActionListener(boolean useEditorActionListener) {
        this.useEditorActionListener = useEditorActionListener;
        if (!useEditorActionListener) {
            if (editText != null) {
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        // Checking for an existing error keeps repeated key presses from queueing
                        // extra clearing tasks while the message is shown.
                        if (editText.getError() == null) {
                            editText.setError("выбирите название из списка");
                            editText.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    editText.setError(null);
                                }
                            }, 1500);
                        }
                        // Returning true consumes the action, so the keyboard's Enter or Done does
                        // nothing beyond showing the message for 1500 ms.
                        return true;
                    }
                });
            }

        } else {
            if (editText != null) {
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            // Only spaces are stripped for the emptiness test, so "   " is ignored
                            // while text containing other characters is submitted; nothing is
                            // recorded when no callback is set.
                            if (editText != null && (editText.getText() != null && editText.getText().toString().replace(" ", "").length() > 0) && searchBoxEvents != null) {
                                insertNewSearchRequest(editText.getText().toString());
                                searchBoxEvents.onEditorAction(editText.getText().toString());
                            }

                        }
                        // Returning false lets the default IME handling still run after the query
                        // is passed on.
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Shows the drop-down and its header background when the list has items and refreshes the
     * adapter; otherwise hides the container and clears the background.
     */
    public void notifyList() {
        if (list != null && (list == null || list.size() != 0)) {
            linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_food_header_for_empty));
            listViewContainer.setVisibility(View.VISIBLE);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            listViewContainer.setVisibility(View.INVISIBLE);
            linearLayout.setBackground(null);
        }
    }

    public void setFocusable(boolean focusable) {
        if (editText != null) {
            editText.setFocusable(focusable);
        }
    }

    public void setHint(String hint) {
        if (editText != null) {
            editText.setHint(hint);
        }
    }

    public void setOnEditTextClickListener(OnClickListener onClickListener) {
        if (editText != null) {
            editText.setOnClickListener(onClickListener);
        }
    }

    public void setVariantList(ArrayList<String> variants) {
        this.list.clear();
        addVariantList(variants);
    }

    /**
     * Builds a LastSearchRequestModel for each request and its timestamp, sorts them by the
     * model's natural order and reverses it, then passes the request strings to addVariantList,
     * which keeps the first MAX_VARIANTS of them.
     */
    public void setVariantList(Map<String, Long> variants) {
        this.list.clear();
        ArrayList<LastSearchRequestModel> last10VariantList = new ArrayList<>();
        for (Map.Entry<String, Long> item : variants.entrySet()) {
            last10VariantList.add(new LastSearchRequestModel(item.getKey(), item.getValue()));
        }
        Collections.sort(last10VariantList);
        Collections.reverse(last10VariantList);
        ArrayList<String> variantListString = new ArrayList<>();
        for (int i = 0; i < last10VariantList.size(); i++) {
            variantListString.add(last10VariantList.get(i).getRequest());
        }
        addVariantList(variantListString);
    }

    public void setVariantList(List<String> variantStrings) {
        this.list.clear();
        addVariantList(variantStrings);
    }

    public void setVariantList(String[] variantStringss) {
        list.clear();
        addVariantList(variantStringss);
    }

    /**
     * Unlike setVariantList, copies every item with no MAX_VARIANTS cap.
     */
    public void setVariantListWithOutLimits(ArrayList<String> variants) {
        list.clear();
        if (variants != null && variants.size() > 0) {
            for (int i = 0; i < variants.size(); i++) {
                list.add(variants.get(i));
            }
        }
        notifyList();
    }

    /**
     * The back and search icons share a spot: showing one hides the other, while hiding one leaves
     * the other as it was.
     */
    public void showBackButton(boolean show) {
        if (show) {
            backButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.INVISIBLE);
            return;
        }
        backButton.setVisibility(View.INVISIBLE);
    }

    public void showClearTextButton(boolean show) {
        if (show) {
            clearTextButton.setVisibility(View.VISIBLE);
            return;
        }
        clearTextButton.setVisibility(View.INVISIBLE);
    }

    /**
     * Mirror of showBackButton for the search icon.
     */
    public void showSearchButton(boolean show) {
        if (show) {
            searchButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.INVISIBLE);
            return;
        }
        searchButton.setVisibility(View.INVISIBLE);
    }

    protected void hideKeyBoard(EditText v) {
        if (v != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    protected void initView() {
        // Inflating with this as root attaches the layout to this view, so the lookups below find
        // the children inside it.
        View v = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.food_search_view_layout, this);
        View searchBoxRootView = v.findViewById(R.id.searchBoxRootView);
        // A tap on the root, outside the field and list, is reported as a request to dismiss.
        searchBoxRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (SearchBox.this.searchBoxEvents != null) {
                    SearchBox.this.searchBoxEvents.onTryDissmis();
                }
            }
        });
        this.listView = (ListView) v.findViewById(R.id.autocompleteListView);
        this.editText = (EditText) v.findViewById(R.id.search_editText);
        this.listViewContainer = (LinearLayout) v.findViewById(R.id.listViewLayout);
        this.linearLayout = (LinearLayout) v.findViewById(R.id.linearLayout);
        this.clearTextButton = (ImageButton) v.findViewById(R.id.cancel_icon);
        this.searchButton = (ImageButton) v.findViewById(R.id.search_icon);
        this.backButton = (ImageButton) v.findViewById(R.id.arrow_icon);

        this.list = new ArrayList<>();
        // Each row uses food_search_list_item and writes the string into its R.id.text view.
        this.adapter = new ArrayAdapter<>(getContext(), R.layout.food_search_list_item, R.id.text, list);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Nothing is recorded or reported when no callback is set, so a pick without a
                // listener is silently ignored.
                if (SearchBox.this.searchBoxEvents != null) {
                    // The picked suggestion is recorded as a new search before the callback is
                    // told which item, and at which position, was chosen.
                    insertNewSearchRequest(list.get(position));
                    hideKeyBoard(editText);
                    SearchBox.this.searchBoxEvents.onVariantItemClicked(list.get(position), position);
                }
            }
        });
        this.listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the list hides the keyboard; returning false lets scrolling and
                // item clicks proceed.
                hideKeyBoard(editText);
                return false;
            }
        });


        // Everything starts hidden; callers reveal buttons through the show methods and the list
        // appears once the field is focused with items present.
        this.listViewContainer.setVisibility(View.INVISIBLE);
        this.clearTextButton.setVisibility(View.INVISIBLE);
        this.searchButton.setVisibility(View.INVISIBLE);
        this.backButton.setVisibility(View.INVISIBLE);

        this.clearTextButton.setOnClickListener(this.onClickListener);
        this.searchButton.setOnClickListener(this.onClickListener);
        this.backButton.setOnClickListener(this.onClickListener);

        if (useEditorActionListener) {
            this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Same submit rule as in setUseEditorActionListener: Next, Done, Search or a
                    // hardware Enter submits non-blank text.
                    if (actionId == EditorInfo.IME_ACTION_NEXT || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        if (editText != null && (editText.getText() != null && editText.getText().toString().replace(" ", "").length() > 0) && searchBoxEvents != null) {
                            insertNewSearchRequest(editText.getText().toString());
                            searchBoxEvents.onEditorAction(SearchBox.this.editText.getText().toString());
                        }

                    }
                    return false;
                }
            });
        } else {
            // Only reachable if a subclass sets the flag false before initView runs; behaves like
            // the blocking listener in setUseEditorActionListener.
            this.editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (editText.getError() == null) {
                        editText.setError("выбирите название из списка");
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editText.setError(null);
                            }
                        }, 1500);
                    }
                    return true;
                }
            });
        }

        this.editText.setFocusable(true);

        this.editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus re-shows the suggestions if any exist; losing focus hides them
                // without clearing the list, so they come back on the next focus.
                if (hasFocus) {
                    notifyList();
                } else {
                    SearchBox.this.listViewContainer.setVisibility(View.INVISIBLE);
                    SearchBox.this.linearLayout.setBackground(null);
                }
            }
        });
    }

    /**
     * Precondition: request is not null, since it is lower-cased before anything else.
     */
    protected void insertNewSearchRequest(String request) {

        if (!blockInsertToDb) {

            // Lower-casing with the default locale means "Apple" and "apple" share one key in the
            // shared map.
            request = request.toLowerCase();

            // Stores the current time under the request in the application's shared map; an
            // existing key is overwritten with the newer time.
            ValsaRexLifeApplication.searchRequestMap.put(request, System.currentTimeMillis());
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            // One insert with the CHANGED time and the lower-cased REQUEST, applied as a
            // single-item batch.
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(LastSearchRequestContract.getContentURI());
            builder.withValue(LastSearchRequestContract.Contract.CHANGED.name(), System.currentTimeMillis());
            builder.withValue(LastSearchRequestContract.Contract.REQUEST.name(), request);
            operations.add(builder.build());
            try {
                // Failures are only printed, so the in-memory map keeps the entry even when the
                // provider insert fails, and the caller carries on.
                getContext().getContentResolver().applyBatch("com.talsanor.onetracklife", operations);
            } catch (RemoteException e) {
                e.printStackTrace();
            } catch (OperationApplicationException e) {
                e.printStackTrace();
            }
        }
    }

    protected void showKeyBoard(EditText v) {
        if (v != null) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(v, 1);
        }
    }

    /**
     * Callbacks that every user action in this view is reported through; all calls are skipped
     * while no listener is set.
     */
    public interface SearchBoxEvents {
        void onBackButtonClicked();

        void onEditorAction(String str);

        void onSearchButtonClicked();

        void onTryDissmis();

        /**
         * Receives the chosen string and its position in the current list.
         */
        void onVariantItemClicked(String str, int i);
    }
}
