/*
 * Builds a search field whose suggestion list drops down below it, from a layout with an EditText,
 * back, search and clear icons, and a RecyclerView backed by AdapterSearchBox. The set and add
 * methods fill the box's own list, capping each add at MAX_VARIANTS, and then call notifyList.
 * notifyList either hides the dropdown when the list is empty or shows it and pushes a copy of the
 * list into the adapter. Back and search taps, editor actions with non-blank text, and taps on the
 * root view go to the SearchBoxEvents listener. Focus changes hide or show the dropdown again
 * without touching the stored list.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaza.food.models.CountryDataModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class BaseSearchBox extends RelativeLayout {
    /**
     * Log lines from this class appear under the same tag as the adapter's.
     */
    private static final String TAG = "AdapterSearchBox";
    /**
     * The cap applies to each add call, not to the whole list: two addVariantList calls with 10
     * items each leave 20 variants.
     */
    public static final int MAX_VARIANTS = 10;
    protected ImageButton clearTextButton = null;
    protected ImageButton searchButton = null;
    protected ImageButton backButton = null;
    protected EditText editText = null;
    protected RecyclerView recyclerView = null;
    protected LinearLayout listViewContainer = null;
    protected LinearLayout linearLayout = null;
    protected SearchBoxEvents searchBoxEvents = null;
    protected ArrayList<CountryDataModel> list = null;
    protected AdapterSearchBox adapter = null;

    public interface SearchBoxEvents {
        void onBackButtonClicked();

        void onSearchButtonClicked();

        void onVariantItemClicked(CountryDataModel item, int position);

        void onEditorAction(String text);

        void onTryDissmis();
    }

    public void addTextChangedListener(TextWatcher textWatcher) {
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * Appends only the first MAX_VARIANTS items (15 given gives 10 added); a null or empty
     * argument adds nothing, but notifyList still runs and shows or hides whatever is already
     * stored.
     */
    public void addVariantList(ArrayList<CountryDataModel> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < MAX_VARIANTS) {
                    this.list.add(list.get(i));
                }
            }
        }
        notifyList();
    }

    /**
     * An ArrayList argument picks the ArrayList overload, since that is the more specific type;
     * other List types land here with the same capping.
     */
    public void addVariantList(List<CountryDataModel> list) {
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (i < MAX_VARIANTS) {
                    this.list.add(list.get(i));
                }
            }
        }
        notifyList();
    }

    public void addVariantList(CountryDataModel[] ar) {
        if (ar != null && ar.length > 0) {
            for (int i = 0; i < ar.length; i++) {
                if (i < MAX_VARIANTS) {
                    this.list.add(ar[i]);
                }
            }
        }
        notifyList();
    }

    private boolean blockInsertToDb = false;
    private boolean useEditorActionListener = true;


    /**
     * Every constructor ends in initView, so the child views, the list and the adapter all exist
     * before any public method can be called.
     */
    public BaseSearchBox(Context context) {
        super(context);
        initView();
    }

    public BaseSearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public BaseSearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BaseSearchBox(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Runs from the constructors, so a subclass override runs before that subclass's own fields
     * are initialised.
     */
    protected void initView() {

        // Inflating with this as root attaches the layout to the box, so the returned view is the
        // box itself and the lookups below search its new children.
        final View view = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.search_view_layout_coyntry, this);
        view.findViewById(R.id.searchBoxRootView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (searchBoxEvents != null) {
                    searchBoxEvents.onTryDissmis();
                }
            }
        });
        recyclerView = (RecyclerView) view.findViewById(R.id.autocompleteRV);
        editText = (EditText) view.findViewById(R.id.search_editText);
        listViewContainer = (LinearLayout) view.findViewById(R.id.listViewLayout);
        linearLayout = (LinearLayout) view.findViewById(com.example.onboarding.R.id.linearLayout);

        clearTextButton = (ImageButton) view.findViewById(R.id.cancel_icon);
        searchButton = (ImageButton) view.findViewById(R.id.search_icon);
        backButton = (ImageButton) view.findViewById(R.id.arrow_icon);

        // The list is created before it is handed to the adapter, so the adapter starts with an
        // empty copy.
        list = new ArrayList<>();

        Log.d(TAG, "initView: ");
        adapter = new AdapterSearchBox();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(),
                LinearLayoutManager.VERTICAL, false));
        adapter.setmDataset(list);
        recyclerView.setAdapter(adapter);

        // Touching the suggestions hides the keyboard; returning false leaves the touch unconsumed
        // so the RecyclerView can still scroll.
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard(editText);
                return false;
            }
        });

        // The dropdown and all three icons start hidden; owners turn the icons on with
        // showBackButton, showSearchButton and showClearTextButton.
        listViewContainer.setVisibility(View.INVISIBLE);
        clearTextButton.setVisibility(View.INVISIBLE);
        searchButton.setVisibility(View.INVISIBLE);
        backButton.setVisibility(View.INVISIBLE);

        clearTextButton.setOnClickListener(onClickListener);
        searchButton.setOnClickListener(onClickListener);
        backButton.setOnClickListener(onClickListener);


        // Here useEditorActionListener still holds its initial true, so to change the editor
        // behaviour after construction, call setUseEditorActionListener, which replaces this
        // listener.
        if (useEditorActionListener) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    if (actionId == EditorInfo.IME_ACTION_DONE
                            || actionId == EditorInfo.IME_ACTION_NEXT
                            || actionId == EditorInfo.IME_ACTION_SEARCH
                            || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                        // Only spaces are stripped before the length test, so "   " sends no event
                        // while "a b" sends "a b" unchanged.
                        if (editText != null && editText.getText() != null && editText.getText().toString().replace(" ", "").length() > 0) {
                            if (searchBoxEvents != null) {
                                searchBoxEvents.onEditorAction(editText.getText().toString());
                            }
                        }
                    }
                    // Returning false lets the default editor-action handling still run after the
                    // event is reported.
                    return false;
                }
            });
        } else {
            // Consumes every editor action and shows an error for 1500 ms; the getError check
            // keeps a second press within that time from starting another timer.
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                    //      Если значения не принято отобразит ошибку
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

        editText.setFocusable(true);
        editText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Regaining focus shows the stored variants again; losing focus hides the
                    // dropdown but keeps the list contents.
                    notifyList();
                } else {
                    listViewContainer.setVisibility(View.INVISIBLE);
                    linearLayout.setBackground(null);
                }
            }
        });
    }


    /**
     * One listener for all three icons, chosen by view id; the clear branch empties the text,
     * which also fires any TextWatcher added through addTextChangedListener. A field initializer
     * is assigned before the constructor body calls initView, so the listener is set by the time
     * initView attaches it.
     */
    public OnClickListener onClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // back only reports back; search falls through to clearing the text
            switch (v.getId()) {
                case R.id.arrow_icon:
                    if (searchBoxEvents != null) {
                        searchBoxEvents.onBackButtonClicked();
                    }
                    break;
                case R.id.search_icon:
                    if (searchBoxEvents != null) {
                        searchBoxEvents.onSearchButtonClicked();
                    }
                case R.id.cancel_icon:
                    if (editText != null) {
                        editText.setText("");
                        showKeyBoard(editText);
                    }
                    break;
            }
        }
    };

    protected void hideKeyBoard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Uses the edit text's window token, so a null editText is a no-op.
            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    protected void showKeyBoard(EditText editText) {
        if (editText != null) {
            InputMethodManager imm = (InputMethodManager) this.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT marks the request as not coming straight from the user.
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public SearchBoxEvents getSearchBoxEvents() {
        return searchBoxEvents;
    }

    public void setSearchBoxEvents(SearchBoxEvents searchBoxEvents) {
        this.searchBoxEvents = searchBoxEvents;
    }

    /**
     * Sends the list to the adapter only when it is non-empty; emptying it just hides the
     * dropdown, so the adapter keeps its old rows until the next non-empty push.
     */
    public void notifyList() {
        if (list == null || list.size() == 0) {
            listViewContainer.setVisibility(View.INVISIBLE);
            linearLayout.setBackground(null);
        } else {
            linearLayout.setBackground(getResources().getDrawable(R.drawable.shape_food_header_for_empty));
            listViewContainer.setVisibility(View.VISIBLE);
            if (adapter != null) {
                adapter.setmDataset(list);
            }
        }
    }

    /**
     * Back and search are shown one at a time: showing either hides the other, but hiding one does
     * not show the other.
     */
    public void showBackButton(boolean is) {
        if (is) {
            backButton.setVisibility(View.VISIBLE);
            searchButton.setVisibility(View.INVISIBLE);
        } else {
            backButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showClearTextButton(boolean is) {
        if (is) {
            clearTextButton.setVisibility(View.VISIBLE);
        } else {
            clearTextButton.setVisibility(View.INVISIBLE);
        }
    }

    public void showSearchButton(boolean is) {
        if (is) {
            searchButton.setVisibility(View.VISIBLE);
            backButton.setVisibility(View.INVISIBLE);
        } else {
            searchButton.setVisibility(View.INVISIBLE);
        }
    }

    public String getText() {
        if (editText != null) {
            return editText.getText().toString();
        }
        return "";
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
            // Moves the cursor to the end of the new text.
            editText.setSelection(editText.getText().length());
        }

    }

    /**
     * Passes the flag only to the edit text; the box's own focusable state is not changed, since
     * super is not called.
     */
    @Override
    public void setFocusable(boolean focusable) {
        if (editText != null) {
            editText.setFocusable(focusable);
        }
    }

    public boolean isBlockInsertToDb() {
        return blockInsertToDb;
    }

    public void setBlockInsertToDb(boolean blockInsertToDb) {
        this.blockInsertToDb = blockInsertToDb;
    }

    public void setOnEditTextClickListener(OnClickListener onEditTextClickListener) {
        if (editText != null) {
            editText.setOnClickListener(onEditTextClickListener);
        }
    }

    public void setHint(String hint){
        if (editText != null){
            editText.setHint(hint);
        }
    }

    public boolean isUseEditorActionListener() {
        return useEditorActionListener;
    }

    /**
     * Installs one of the same two editor listeners that initView picks from, replacing the
     * current one, so it can be called at any time after construction.
     */
    public void setUseEditorActionListener(boolean useEditorActionListener) {
        this.useEditorActionListener = useEditorActionListener;
        if (!useEditorActionListener) {
            if (editText != null) {
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                        //      Если значения не принято отобразит ошибку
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
        } else {
            if (editText != null) {
                editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        if (actionId == EditorInfo.IME_ACTION_DONE
                                || actionId == EditorInfo.IME_ACTION_NEXT
                                || actionId == EditorInfo.IME_ACTION_SEARCH
                                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                            if (editText != null && editText.getText() != null && editText.getText().toString().replace(" ", "").length() > 0) {
                                if (searchBoxEvents != null) {
                                    searchBoxEvents.onEditorAction(editText.getText().toString());
                                }
                            }
                        }
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Clears and then refills with the MAX_VARIANTS cap; null clears the list and hides the
     * dropdown.
     */
    public void setVariantList(CountryDataModel[] ar) {
        list.clear();
        addVariantList(ar);
    }

    public void setVariantList(List<CountryDataModel> ar) {
        list.clear();
        addVariantList(ar);
    }

    public void setVariantList(ArrayList<CountryDataModel> ar) {
        list.clear();
        addVariantList(ar);
    }

    /**
     * Copies every item without the cap, so 25 items give 25 rows.
     */
    public void setVariantListWithOutLimits(ArrayList<CountryDataModel> list) {
        this.list.clear();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                this.list.add(list.get(i));
            }
        }
        notifyList();
    }
}
