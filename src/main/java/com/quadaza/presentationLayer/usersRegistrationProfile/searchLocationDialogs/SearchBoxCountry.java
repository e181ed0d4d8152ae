/*
 * Builds the country search box. initView inflates its layout, binds the inherited view fields,
 * and links a RecyclerView of suggestions, backed by list, to the searchBoxEvents listener.
 * Tapping a suggestion hides the keyboard and reports the item with its position, and tapping the
 * root area asks the listener to dismiss. Keyboard actions are either forwarded as typed text or
 * refused with a brief error, depending on isUseEditorActionListener when initView runs. Gaining
 * focus refreshes the suggestions through notifyList, and losing it hides the panel.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.archClean.presentation.bloodPressure.adapters.BloodPressureAdapter;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;

public class SearchBoxCountry extends BaseSearchBox {
    private static final String TAG = "AdapterSearchBox";

    public SearchBoxCountry(Context context) {
        super(context);
    }

    public SearchBoxCountry(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBoxCountry(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchBoxCountry(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Does nothing until initView has bound editText, so it is only useful after the layout is
     * inflated.
     */
    public void showKeyboard() {
        if (editText != null) {
            showKeyBoard(editText);
        }
    }

    @Override
    protected void initView() {
        View v = ((LayoutInflater) getContext().getSystemService( Context.LAYOUT_INFLATER_SERVICE ))
                .inflate(R.layout.new_searchbox, this);
        Log.d(TAG, "SearchBoxCountry: ");
        v.findViewById(R.id.searchBoxRootView).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check means root taps made before any listener is set are ignored.
                if (searchBoxEvents != null) {
                    searchBoxEvents.onTryDissmis();
                }
            }
        });
        recyclerView = (RecyclerView) v.findViewById(R.id.autocompleteRV);
        editText = (EditText) v.findViewById(R.id.search_editText);
        listViewContainer = (LinearLayout) v.findViewById(R.id.listViewLayout);
        linearLayout = (LinearLayout) v.findViewById(com.example.onboarding.R.id.linearLayout);
        clearTextButton = (ImageButton) v.findViewById(R.id.cancel_icon);
        searchButton = (ImageButton) v.findViewById(R.id.search_icon);
        backButton = (ImageButton) v.findViewById(R.id.arrow_icon);
        list = new ArrayList<>();
        adapter = new AdapterSearchBox();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        adapter.setmDataset(list);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new BloodPressureAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                hideKeyBoard(editText);
                // The item is read from list by adapter position, so list must keep the same order
                // as the rows the adapter draws.
                searchBoxEvents.onVariantItemClicked((list.get(position)), position);
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyBoard(editText);
                // Returning false leaves the touch unconsumed, so the list still scrolls while the
                // keyboard is hidden.
                return false;
            }
        });
        // Every control starts invisible; the suggestion panel and the three buttons are revealed
        // later.
        listViewContainer.setVisibility(INVISIBLE);
        clearTextButton.setVisibility(INVISIBLE);
        searchButton.setVisibility(INVISIBLE);
        backButton.setVisibility(INVISIBLE);
        clearTextButton.setOnClickListener(onClickListener);
        searchButton.setOnClickListener(onClickListener);
        backButton.setOnClickListener(onClickListener);
        // The flag is read only once, here, so the choice of listener is fixed at the moment
        // initView runs.
        if (isUseEditorActionListener()) {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // "Next", "Done", "Search" или нажатие Enter
                    if (actionId == EditorInfo.IME_ACTION_NEXT ||
                            actionId == EditorInfo.IME_ACTION_DONE ||
                            actionId == EditorInfo.IME_ACTION_SEARCH ||
                            ((event != null)
                                    && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                        // Spaces are stripped before the length test, so text such as "   "
                        // becomes "" with length 0 and is not forwarded.
                        if (editText != null && editText.getText() != null && editText.getText().toString().replace(" ", "").length() > 0) {
                            if (searchBoxEvents != null) {
                                searchBoxEvents.onEditorAction(editText.getText().toString());
                            }
                        }
                    }
                    // Returning false lets the editor's default action, such as moving focus or
                    // closing the keyboard, still happen.
                    return false;
                }
            });
        } else {
            editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // The error is set only when none is showing, so repeated presses within the
                    // 1500 ms window do not queue extra clears.
                    if (editText.getError() == null) {
                        editText.setError("выбирите название из списка");
                        editText.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                editText.setError(null);
                            }
                        }, 1500);
                    }
                    // Returning true consumes every editor action, so typed text is never
                    // submitted and only a list pick can choose a country.
                    return true;
                }
            });
        }

        editText.setFocusable(true);
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Focus shows fresh suggestions; losing it hides the panel and drops the
                // container's background.
                if (hasFocus) {
                    notifyList();
                } else {
                    listViewContainer.setVisibility(INVISIBLE);
                    linearLayout.setBackground(null);
                }
            }
        });
    }
}
