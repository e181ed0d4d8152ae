/*
 * Confirmation dialog for deleting one water-from-food row. The list's long-click handler creates
 * it and calls setParams before show. On "yes" it passes the stored row position to the presenter.
 */
package com.quadaza.archClean.presentation.water.water_main;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.Toast;

public class NewWaterDeleteAlertDialog extends DialogFragment {
    /**
     * Adapter position of the long-clicked row, passed unchanged to the presenter.
     */
    int pos;

    /**
     * Presenter supplied by setParams. It stays null when the system recreates the dialog, which
     * onCreate checks.
     */
    IWaterMainPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Recreated by the system (e.g. after a turn of the phone) without setParams: the row and
        // presenter are gone, so the dialog closes instead of being shown.
        if (presenter == null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final NewWaterDeleteAlertDialog dialog = this;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage("Желаете удалить воду?")
                .setPositiveButton("Да", (dialogInterface, i) -> {
                    Toast.makeText(dialog.getContext(), "Вода удалена", Toast.LENGTH_SHORT).show();
                    // The toast appears before the presenter call, so it shows even if the
                    // deletion later fails.
                    dialog.presenter.deleteWaterFromFood(pos);
                    dialogInterface.cancel();
                })
                .setNegativeButton("Нет", (dialogInterface, i) -> {
                    dialog.dismiss();
                });
        return builder.create();
    }

    /**
     * Must run before show(), or the dialog dismisses itself in onCreate.
     */
    void setParams(int pos, IWaterMainPresenter presenter){
        this.pos = pos;
        this.presenter = presenter;
    }
}
