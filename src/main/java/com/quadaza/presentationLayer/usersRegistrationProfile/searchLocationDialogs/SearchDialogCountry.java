/*
 * Hosts the country search box in a full-screen, transparent dialog and narrows a supplied list of
 * countries as the user types. onCreateDialog builds the window, finds the SearchBoxCountry in the
 * layout and passes it to searchBoxIsInit, which installs the events used for picks and dismissal
 * and adds a text watcher. Each text change reruns sortList over variantList, the full list given
 * to setList, and pushes the result into the box; a picked country goes to
 * getCallback().doButtonClick1. Each dismiss path in this class empties the box's variants first
 * and closes 200 ms later.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.quadaza.food.models.CountryDataModel;
import com.quadaza.food.ui.fragments.AutoComleteSearchDialog;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class SearchDialogCountry extends BaseSearchDialog {
    private static final String TAG = "SearchDialogCountry";
    /**
     * When true, sortList keeps only the best prefix matches, ordered by title; when false it
     * keeps every country in its original order.
     */
    protected boolean enableSort = true;
    protected SearchBoxCountry searchBox = null;
    /**
     * Full, unfiltered country list from setList. sortList iterates it, so it must be set before
     * any filtering runs.
     */
    protected ArrayList<CountryDataModel> variantList = null;

    public interface AutoComleteSearchDialogEvents {
        void onTextChanged(String newText);
    }
    AutoComleteSearchDialog.AutoComleteSearchDialogEvents autoComleteSearchDialogEvents = null;

    public AutoComleteSearchDialog.AutoComleteSearchDialogEvents getAutoComleteSearchDialogEvents() {
        return autoComleteSearchDialogEvents;
    }

    public void setAutoComleteSearchDialogEvents(AutoComleteSearchDialog.AutoComleteSearchDialogEvents autoComleteSearchDialogEvents) {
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
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.search_location_box);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The dialog reads getArguments() directly, so it must be created with an arguments
        // Bundle; missing keys fall back to false and "".
        boolean is_anim = this.getArguments().getBoolean(IS_ANIMATION_NEED, false);
        String enteredText = this.getArguments().getString(ENTERED_TEXT, "");
        if (is_anim) {
            dialog.getWindow().getAttributes().windowAnimations = R.style.FoodSearchDialogAnimation;
        } else {
            dialog.getWindow().getAttributes().windowAnimations = R.style.FoodSearchDialogAnimationAlpha;
        }
        // The keyboard starts hidden, and the window resizes when it appears so the suggestion
        // list is not covered.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        searchBox = (SearchBoxCountry) dialog.findViewById(R.id.search_box1);
        searchBox.showBackButton(false);
        searchBox.showClearTextButton(false);
        searchBox.showSearchButton(false);
        searchBox.setText(enteredText);
        // These handlers are followed at once by searchBoxIsInit, which calls setSearchBoxEvents
        // again with its own set.
        searchBox.setSearchBoxEvents(new BaseSearchBox.SearchBoxEvents() {
            @Override
            public void onBackButtonClicked() {
                // The box's variants are cleared before the 200 ms delayed dismiss, so the list is
                // already empty while the dialog closes.
                searchBox.setVariantList((CountryDataModel[]) null);
                searchBox.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 200);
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

            @Override
            public void onVariantItemClicked(CountryDataModel item, int position) {
                searchBox.setText(item.getTitle());
                Log.d(TAG, "onVariantItemClicked: ");
                getCallback().doButtonClick1(item);
            }

            @Override
            public void onEditorAction(String text) {
                getCallback().doButtonClick1(text);
            }

            @Override
            public void onSearchButtonClicked() {

            }
        });
        searchBoxIsInit(searchBox);
        // 300 ms after creation the suggestions are filled from variantList and the keyboard is
        // raised; this step needs variantList to be set by then.
        searchBox.postDelayed(new Runnable() {
            @Override
            public void run() {
                setVariantList();
                searchBox.showKeyboard();
            }
        }, 300);

        // A tap on the reveal view closes the dialog the same way as the back button.
        View reveal_view = dialog.findViewById(R.id.reveal_view1);
        reveal_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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

    @Override
    public void searchBoxIsInit(BaseSearchBox box) {
        searchBox = (SearchBoxCountry) box;
        // Clears the flag that SearchBoxCountry.initView reads to choose between forwarding typed
        // text and showing the pick-from-list error.
        searchBox.setUseEditorActionListener(false);
        if (searchBox != null) {
            searchBox.setBlockInsertToDb(true);
            searchBox.setSearchBoxEvents(new BaseSearchBox.SearchBoxEvents() {
                @Override
                public void onBackButtonClicked() {
                    searchBox.setVariantList((CountryDataModel[]) null);
                    searchBox.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // These handlers call the fragment's own dismiss() rather than the
                            // Dialog built in onCreateDialog.
                            dismiss();
                        }
                    }, 200);
                }

                @Override
                public void onTryDissmis() {
                    searchBox.setVariantList((CountryDataModel[]) null);
                    searchBox.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dismiss();
                        }
                    }, 200);
                }

                @Override
                public void onVariantItemClicked(CountryDataModel item, int position) {
                    // The chosen title is written into the box, then the whole CountryDataModel is
                    // reported to the callback.
                    searchBox.setText(item.getTitle());
                    getCallback().doButtonClick1(item);
                }

                @Override
                public void onEditorAction(String text) {

                }

                @Override
                public void onSearchButtonClicked() {

                }
            });
            searchBox.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    if (searchBox != null) {
                        // Each keystroke refilters from the full variantList rather than from the
                        // last result, so deleting characters widens the matches again.
                        searchBox.setVariantListWithOutLimits(sortList());
                        searchBox.notifyList();
                        if (autoComleteSearchDialogEvents != null) {
                            // External listeners receive the box's current text after the list has
                            // been refreshed.
                            autoComleteSearchDialogEvents.onTextChanged(searchBox.getText());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
        }
    }

    /**
     * Stores the full list and, if the box already exists, refilters it against the current text
     * and redraws it.
     */
    public void setList(ArrayList<CountryDataModel> countries) {
        variantList = countries;
        if (searchBox != null) {
            searchBox.setVariantListWithOutLimits(sortList());
            searchBox.notifyList();
        }
    }

    @Override
    protected void setVariantList() {
        if (searchBox != null) {
            searchBox.setVariantListWithOutLimits(sortList());
        }
    }

    // Оставляет варианты с самым длинным совпадающим префиксом (если сортировка включена)
    protected ArrayList<CountryDataModel> sortList() {
        ArrayList<CountryDataModel> list = new ArrayList<>();
        String searchText = "";
        if (searchBox != null) {
            searchText = searchBox.getText();
        }
        int bestScore = Integer.MIN_VALUE;
        for (int i = 0; i < variantList.size(); i++) {
            int score = scoreForStrings(variantList.get(i).getTitle().toLowerCase(), searchText.toLowerCase());
            // The first higher score starts a new best group. Example: with text "chi", "chad"
            // scores 2, then "chile" scores 3 and clears the group, and "china" ties at 3, giving
            // [Chile, China].
            if (score != bestScore && score > bestScore) {
                if (isEnableSort()) {
                    list.clear();
                }
                bestScore = score;
            }
            // With sorting disabled the list is never cleared, so every country is added in its
            // original order.
            if (score == bestScore || !isEnableSort()) {
                list.add(variantList.get(i));
            }
        }
        if (isEnableSort()) {
            // String.compareTo is case-sensitive, so titles are ordered by character code rather
            // than alphabetically ignoring case.
            Collections.sort(list, new Comparator<CountryDataModel>() {
                @Override
                public int compare(CountryDataModel country, CountryDataModel country2) {
                    return country.getTitle().compareTo(country2.getTitle());
                }
            });
        }
        Log.d(TAG, "sortList: " + list.size());
        return list;
    }

    // Длина общего префикса двух строк
    private int scoreForStrings(String title, String textLine) {
        // Only the first min(length) characters are compared, so "chile" against "chi" scores 3,
        // and an empty search text scores 0 for every title, which keeps all of them.
        int length = Math.min(title.length(), textLine.length());
        int score = 0;
        for (int i = 0; i < length; i++) {
            if (title.charAt(i) != textLine.charAt(i)) {
                break;
            } else {
                score += 1;
            }
        }
        return score;
    }

}
