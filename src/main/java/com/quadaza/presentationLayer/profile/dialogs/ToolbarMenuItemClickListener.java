/*
 * Sends the e-mail typed in ProfileEditEditEmailDialog to the server when a toolbar item is
 * clicked, and reports the reply as a toast. onMenuItemClick wraps the field text in a
 * SetProfileObject request for TCPAsyncManager. The response callback maps the reply to a message
 * that is posted through the dialog's handler.
 */
package com.quadaza.presentationLayer.profile.dialogs;

import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfileObject;

class ToolbarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    private static final String TAG = "EditEditEmailDlg";

    /**
     * Holds the dialog for its editText, handler and context; the text is read at click time, not
     * at construction.
     */
    final ProfileEditEditEmailDialog dialog;

    ToolbarMenuItemClickListener(ProfileEditEditEmailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Every item click sends a request, since the item id is not checked; the dialog is not
        // dismissed here.
        TCPAsyncManager.INSTANCE.sendRequest(
                new RequestModel(
                        new SetProfileObject(
                                dialog.editText.getText().toString()
                        )
                ),
                (id, responseObject) -> {
                    Log.d(TAG, "onClick: requestModel");

                    // A reply counts as received only if it and its data are non-null and it is
                    // not an EmptyPackage; its data is then treated as a String status.
                    if (responseObject != null && responseObject.getData() != null && !responseObject.getClass().equals(EmptyPackage.class)) {
                        String s = (String) responseObject.getData();
                        // Only "OK" and "AUTH_DUPLICATE_EMAIL" produce a toast; any other status
                        // is dropped without a message.
                        switch (s) {
                            case "OK":
                                Log.d(TAG, "onClick: OK");
                                // Each toast is posted to the dialog's handler and skipped if the
                                // fragment has no context by then, as happens once it is detached.
                                dialog.handler.post(() ->
                                {
                                    if (dialog.getContext() != null) {
                                        Toast.makeText(dialog.getContext(), "Заявка принята", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                            case "AUTH_DUPLICATE_EMAIL":
                                Log.d(TAG, "onClick: ");
                                dialog.handler.post(() ->
                                {
                                    if (dialog.getContext() != null) {
                                        Toast.makeText(dialog.getContext(), "Извините E-mail уже используется системой", Toast.LENGTH_SHORT).show();
                                    }
                                });
                                break;
                        }


                    } else {
                        // Null, data-less and EmptyPackage replies all show the same connection
                        // error message.
                        dialog.handler.post(() ->
                        {
                            if (dialog.getContext() != null) {
                                Toast.makeText(dialog.getContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
                            }
                        });

                        Log.d(TAG, "onClick: Ошибка соединения");

                    }
                });

        // Returning true marks the click as handled.
        return true;
    }
}
