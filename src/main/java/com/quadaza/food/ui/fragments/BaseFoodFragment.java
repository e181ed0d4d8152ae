/*
 * Base for food fragments: static helpers build argument bundles, and onCreate reads an optional
 * title from the arguments, which getFragmentTitle prefers over the superclass title.
 * getArguments() must be non-null by the time onCreate runs.
 */
package com.quadaza.food.ui.fragments;

import android.os.Bundle;

import com.quadaza.ui.base.AbstractFragment;

public abstract class BaseFoodFragment extends AbstractFragment {

    public static final String ARGUMENTS_EXTRA_REOPEN_DATA = "ARGUMENTS_EXTRA_REOPEN_DATA";
    public static final String ARGUMENTS_EXTRA_FRAGMENT_TITLE = "ARGUMENTS_EXTRA_FRAGMENT_TITLE";

    //TITLE
    private String fragTitle;

    public static Bundle addMeatTypeIdToBundle(Bundle bundle, int mealIndex){
        Bundle setupBundle = bundle;

        // A null bundle gets a fresh one; otherwise the given bundle itself is changed and
        // returned.
        if(bundle == null) setupBundle = new Bundle();

        setupBundle.putInt("MEAL_TYPE_ID_KEY", mealIndex);

        return setupBundle;
    }


    //Метод, для сборки данного бандла
    public static Bundle buildArgumentsBundle(String title){
        Bundle setupBundle = new Bundle();

        //setup TITLE
        if (title != null) {
            setupBundle.putString(BaseFoodFragment.ARGUMENTS_EXTRA_FRAGMENT_TITLE, title);
        }

        return setupBundle;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //update title
        fragTitle = getArguments().getString(ARGUMENTS_EXTRA_FRAGMENT_TITLE, null);//null по умолчанию
    }

    //Получить нужные данные
    public Bundle getSavedData(){
        return getArguments();
    }

    @Override protected String getFragmentTitle() {
        // Falls back to the superclass title when no title argument was given.
        return (fragTitle != null) ? fragTitle : super.getFragmentTitle();
    }
}
