/*
 * Shows a full-screen dialog with a scrolling list of seven sleep tips, each a title, description
 * and image taken from resources. onCreateView inflates the layout, then sets up the list, the
 * toolbar and the tips, in that order. The tips step needs the list already found, because it
 * attaches a SleepHelpDialogAdapter to it. The toolbar's back arrow closes the dialog.
 */
package com.quadaza.archClean.presentation.sleep.sleep_help;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.quadaza.archClean.presentation.sleep.sleep_help.adapters.SleepHelpDialogAdapter;
import com.quadaza.archClean.presentation.sleep.sleep_help.models.SleepHelpModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class SleepHelpDialog extends DialogFragment {
    /**
     * Fixed tag string for fragment transactions; the dialog itself never reads it.
     */
    public static final String SLEEP_HELP_DIALOG_TAG = "SleepHelpDialog";
    private RecyclerView recyclerViewHelp;

    public static SleepHelpDialog newInstance() {
        return new SleepHelpDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sleep_help_dialog, container, false);

        // Must run before initHelp, which reads recyclerViewHelp; in the other order setAdapter
        // would be called on null.
        initRecyclerView(view);
        initToolbar(view);
        initHelp();

        return view;
    }

    @Override
    public void onStart() {
        // Sizes the window to fill the screen before super.onStart, which is where DialogFragment
        // shows the dialog; getWindow can be null, so it is checked first.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Builds a plain Dialog with the MatchActivityDialog style and no title bar;
        // requestFeature has to be called before any content is added to the window, so it happens
        // here, ahead of the view DialogFragment attaches later.
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    private void initHelp() {
        // The list is fixed: seven entries built in display order, each title and description read
        // with getString so they follow the current locale.
        List<SleepHelpModel> sleepHelpModels = new ArrayList<>();

        sleepHelpModels.add(
                new SleepHelpModel(getString(R.string.sleep_help_title_1), getString(R.string.sleep_help_description_1), com.example.onboarding.R.drawable.ic_sleep_1));
                sleepHelpModels.add(new SleepHelpModel(getString(R.string.sleep_help_title_2), getString(R.string.sleep_help_description_2), com.example.onboarding.R.drawable.ic_sleep_2));
                sleepHelpModels.add(new SleepHelpModel(getString(R.string.sleep_help_title_3), getString(R.string.sleep_help_description_3), com.example.onboarding.R.drawable.rectangle_8));
                sleepHelpModels.add(new SleepHelpModel(getString(R.string.sleep_help_title_4), getString(R.string.sleep_help_description_4), com.example.onboarding.R.drawable.ic_sleep_4));
                sleepHelpModels.add(new SleepHelpModel(getString(R.string.sleep_help_title_5), getString(R.string.sleep_help_description_5), com.example.onboarding.R.drawable.ic_sleep_5));
                sleepHelpModels.add(new SleepHelpModel(getString(R.string.sleep_help_title_6), getString(R.string.sleep_description_6), com.example.onboarding.R.drawable.ic_sleep_6));
                sleepHelpModels.add(new SleepHelpModel(getString(R.string.sleep_help_title_7), getString(R.string.sleep_help_description_7), com.example.onboarding.R.drawable.ic_sleep_7));

        SleepHelpDialogAdapter sleepHelpDialogAdapter = new SleepHelpDialogAdapter(sleepHelpModels);
        recyclerViewHelp.setAdapter(sleepHelpDialogAdapter);
    }

    private void initRecyclerView(View view) {
        recyclerViewHelp = view.findViewById(R.id.sleep_help_recycler_view);
        // A vertical LinearLayoutManager lists the tips top to bottom, one per row.
        recyclerViewHelp.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initToolbar(View view) {
        Toolbar toolbar = view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_arrow_back_black);
        // The back arrow dismisses the dialog directly, with no confirmation step.
        toolbar.setNavigationOnClickListener((v) -> {
            dismiss();
        });
        toolbar.setTitle(R.string.sleep_help_toolbar_title);
    }
}
