/*
 * Full-screen dialog that shows a scrolling list of steps help pages, each with a title, a
 * description and an image, and closes from the toolbar's back arrow. onCreateDialog builds the
 * untitled dialog first. onCreateView inflates the layout, sets up the list, fills it and
 * configures the toolbar. onStart then stretches the window to fill the screen. The help content
 * is fixed in code, so adding or reordering a page means editing initHelp.
 */
package com.quadaza.archClean.presentation.steps.steps_help;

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
import android.view.WindowManager;

import com.quadaza.archClean.presentation.steps.steps_help.adapters.StepHelpDialogAdapter;
import com.quadaza.archClean.presentation.steps.steps_help.models.StepHelpModel;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.List;

public class StepHelpDialog extends DialogFragment
{
    public final static String STEP_HELP_DIALOG_TAG = "StepHelpDialog";

    private RecyclerView recyclerViewHelp;

    /**
     * Builds the dialog with no arguments bundle, since the dialog needs no input.
     */
    public static StepHelpDialog newInstance()
    {
        return new StepHelpDialog();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.step_help_dialog, container, false);
        // The list must be set up before initHelp, which sets the adapter on recyclerViewHelp and
        // would fail on a null field if the order were reversed.
        initRecyclerView(view);
        initToolbar(view);
        initHelp();
        return view;
    }

    @Override
    public void onStart()
    {
        // Sizing is done here because the dialog window exists by onStart; a null window leaves
        // the default size.
        if (getDialog().getWindow() != null)
        {
            getDialog().getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        super.onStart();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // The dialog theme comes from the onboarding module's resources, not from this app's R.
        Dialog dialog = new Dialog(getContext(), com.example.onboarding.R.style.MatchActivityDialog);
        if (dialog.getWindow() != null)
        {
            // requestFeature has to run before any content is set on the window, which is why it
            // is done while the dialog is being created.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return dialog;
    }

    private void initHelp()
    {
        // Builds seven pages in display order. Titles and descriptions come from this app's
        // strings, and images come from the onboarding module's drawables.
        List<StepHelpModel> stepHelpModels = new ArrayList<>();
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_1),
                getString(R.string.step_help_description_1),
                com.example.onboarding.R.drawable.ic_steps_1));
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_2),
                getString(R.string.step_help_description_2),
                com.example.onboarding.R.drawable.ic_steps_2));
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_3),
                getString(R.string.step_help_description_3),
                com.example.onboarding.R.drawable.ic_steps_3));
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_4),
                getString(R.string.step_help_description_4),
                com.example.onboarding.R.drawable.ic_steps_4));
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_5),
                getString(R.string.step_help_description_5),
                com.example.onboarding.R.drawable.ic_steps_5));
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_6),
                getString(R.string.step_help_description_6),
                com.example.onboarding.R.drawable.ic_steps_6));
        stepHelpModels.add(new StepHelpModel(getString(R.string.step_help_title_7),
                getString(R.string.step_help_description_7),
                com.example.onboarding.R.drawable.ic_steps_7));
        StepHelpDialogAdapter stepHelpAdapter = new StepHelpDialogAdapter(stepHelpModels);
        recyclerViewHelp.setAdapter(stepHelpAdapter);
    }

    private void initRecyclerView(View view)
    {
        recyclerViewHelp = (RecyclerView) view.findViewById(R.id.step_help_recycler_view);
        recyclerViewHelp.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    private void initToolbar(View view)
    {
        Toolbar toolbar = (Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar);
        toolbar.setNavigationIcon(com.example.onboarding.R.drawable.ic_arrow_back_black);
        // The back arrow only dismisses the dialog; no result is sent back.
        toolbar.setNavigationOnClickListener(v -> StepHelpDialog.this.dismiss());
        toolbar.setTitle(R.string.sleep_help_toolbar_title);
    }
}
