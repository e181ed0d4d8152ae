/*
 * Checks that an e-mail merge sent from the merge dialog still takes effect after the dialog is
 * dismissed. The test points the app at AppServer and signs in, then opens AddEmailActivity and
 * taps restoreAccount. It finds the IntegrateEmailAccFrg that the tap shows, fills in and submits
 * the form, and dismisses the dialog at once. It then waits until the signed-in User's e-mail
 * account carries the typed address as its title.
 */
package com.quadaza.presentationLayer.profile.add_email_account;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.EditText;

import com.example.onetraktcp.stubserver.AppServer;
import com.example.onetraktcp.stubserver.StandInBracelet;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.models.User;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertTrue;

/** Job 'profile': merging an e-mail account into the signed-in profile. */
@RunWith(StartApp.DeviceRunner.class)
public class IntegrateEmailAccFrgTest {

    static final int SERVER_PORT = AppServer.PORT;

    /** The merge dialog is closed while its request waits; the server's later "ok" still adds the account, and nothing is shown. */
    @Test
    public void mergeAnsweredAfterTheDialogWasClosed() throws Exception {
        AppServer.pointApp();
        AppServer.logIn("ann@example.org");
        AddEmailActivity activity = Robolectric.buildActivity(AddEmailActivity.class,
                AddEmailActivity.createIntent(ValsaRexLifeApplication.getContext(), null)).setup().get();
        activity.findViewById(R.id.restoreAccount).performClick();
        FragmentManager fm = activity.getSupportFragmentManager();
        // The tap only schedules the dialog's transaction, so it is run here so that getFragments
        // below lists the new dialog.
        fm.executePendingTransactions();
        IntegrateEmailAccFrg dialog = null;
        // If several matching fragments were present, the last one in the list would be kept.
        for (Fragment f : fm.getFragments()) if (f instanceof IntegrateEmailAccFrg) dialog = (IntegrateEmailAccFrg) f;
        ((EditText) dialog.getDialog().findViewById(R.id.email_ET)).setText("bob@example.org");
        ((EditText) dialog.getDialog().findViewById(R.id.password_ET)).setText("secret1");
        dialog.getDialog().findViewById(R.id.buttonLogIn).performClick();
        // The dialog is dismissed right after the submit, while the request is still outstanding,
        // which is the case under test.
        dialog.dismiss();
        fm.executePendingTransactions();
        // Passes only once the account stored under GetProfile's e-mail account id has the typed
        // address as its title, with 20 as the wait limit.
        assertTrue(StandInBracelet.await(() -> "bob@example.org".equals(User.getInstance().getAccountById(GetProfile.getEmailAccountId()).getTitle()), 20));
    }
}
