/*
 * Checks the profile editor against a user row written straight into the content provider before
 * each test. Edits are made through the screen's views and saved with the save menu item. Each
 * test then checks the toast and the stored column read back through the same URI. Further tests
 * cover the password dialog's save button and its answers arriving after a rebuild or while
 * stopped, the country and city pickers, and the back arrow of the search boxes.
 */
package com.quadaza.presentationLayer.profile;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.example.onetraktcp.stubserver.AppServer;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.food.ui.views.SearchBox;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.profile.dialogs.ProfileEditEditPasswordDialog;
import com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs.BaseSearchBox;
import com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs.SearchBoxCountry;
import com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs.SearchDialogCountry;
import com.talsanor.onetracklife.R;
import com.talsanor.onetracklife.StartApp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 'profile': edit the profile and save it into the stored user. */
@RunWith(StartApp.DeviceRunner.class)
public class ProfileEditActivityTest {

    private ProfileEditActivity activity;

    /**
     * Writes the whole row before the screen is built, so the screen opens with these values;
     * changed() is called on the shared User after the direct write.
     */
    @Before
    public void openStoredProfile() {
        ContentValues user = new ContentValues();
        user.put(UserContract.Contract.NAME.name(), "Ann");
        user.put(UserContract.Contract.LAST_NAME.name(), "Lee");
        user.put(UserContract.Contract.NICK_NAME.name(), "ann");
        user.put(UserContract.Contract.COUNTRY.name(), "Россия");
        user.put(UserContract.Contract.COUNTRY_ID.name(), 1);
        user.put(UserContract.Contract.CITY.name(), "Москва");
        user.put(UserContract.Contract.CITY_ID.name(), 2);
        user.put(UserContract.Contract.BIRTHDAY.name(), 631152000000L);
        user.put(UserContract.Contract.START_DAY.name(), 420);
        user.put(UserContract.Contract.END_DAY.name(), 1380);
        ValsaRexLifeApplication.getContext().getContentResolver().insert(UserContract.getContentURI(), user);
        User.getInstance().changed();
        activity = Robolectric.buildActivity(ProfileEditActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Reads one column from the first user row; if the table is empty, moveToFirst fails and
     * getString throws. try-with-resources closes the cursor.
     */
    static String stored(UserContract.Contract column) {
        try (Cursor c = ValsaRexLifeApplication.getContext().getContentResolver()
                .query(UserContract.getContentURI(), new String[]{column.name()}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /**
     * Toasts are reset first, so the latest toast afterwards comes from this save alone; the drain
     * runs any work the save posted.
     */
    private void save() {
        ShadowToast.reset();
        shadowOf(activity).clickMenuItem(R.id.action_save);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editedNameIsSaved() {
        ((EditText) activity.findViewById(R.id.edit_profile_name)).setText("Anna");
        // One assertion covers each layer: the toast, the stored column, and the shared User
        // object.
        save();
        assertEquals("Данные сохранены", ShadowToast.getTextOfLatestToast());
        assertEquals("Anna", stored(UserContract.Contract.NAME));
        assertEquals("Anna", User.getInstance().getName());
    }

    /**
     * The name is changed first, so an unchanged stored name later proves neither failed save
     * wrote anything.
     */
    @Test
    public void incompleteProfileIsNotSaved() {
        ((EditText) activity.findViewById(R.id.edit_profile_name)).setText("Anna");
        ((EditText) activity.findViewById(R.id.edit_profile_nick_name)).setText("");
        save();
        // An empty nickname is reported before anything else is saved.
        assertEquals("Выберите никнейм", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.edit_profile_nick_name)).setText("ann");
        ((EditText) activity.findViewById(R.id.edit_profile_phone_number)).setText("12345");
        // With the nickname restored, a five-digit phone number is refused next, with the minimum
        // length given in the toast.
        save();
        assertEquals("Номер телефона должен быть не короче 11ти символов", ShadowToast.getTextOfLatestToast());
        // Still "Ann" although "Anna" was typed, so neither refused save reached storage.
        assertEquals("Ann", stored(UserContract.Contract.NAME));
    }

    @Test
    public void countryAndCityArePickedFromTheLookups() {
        // The country is picked first, then the city, each through the lookup dialog.
        pick(R.id.edit_profile_country_spinner, "Казахстан");
        pick(R.id.edit_profile_city_spinner, "Алматы");
        save();
        assertEquals("Данные сохранены", ShadowToast.getTextOfLatestToast());
        assertEquals("Казахстан", stored(UserContract.Contract.COUNTRY));
        assertEquals("Алматы", stored(UserContract.Contract.CITY));
    }

    /** The medical card's "Мужской" is read through its radio group. */
    @Test
    public void genderIsPickedOnTheMedicalCard() {
        // The click is made on the radio button, so the choice reaches the screen the same way a
        // user's tap would.
        activity.findViewById(R.id.edit_profile_radio_man).performClick();
        save();
        assertEquals("Данные сохранены", ShadowToast.getTextOfLatestToast());
        // IS_MALE comes back as text through getString, so true is read as "1".
        assertEquals("1", stored(UserContract.Contract.IS_MALE));
    }

    /** Opening the avatar picker pauses the screen; on return the stored nickname stays. */
    @Test
    public void nickNameOutsideTheTypingRuleSurvivesAPause() {
        // Writes a nickname straight into storage, outside what typing in the field would allow,
        // then opens a new screen on it.
        ContentValues nick = new ContentValues();
        nick.put(UserContract.Contract.NICK_NAME.name(), "ann_1");
        ValsaRexLifeApplication.getContext().getContentResolver().update(UserContract.getContentURI(), nick, null, null);
        User.getInstance().changed();
        // Built after the update, so it starts from the changed nickname; it replaces the screen
        // opened in @Before.
        ActivityController<ProfileEditActivity> screen = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        activity = screen.get();
        ShadowLooper.idleMainLooper();
        // A pause and resume stand for leaving to pick an avatar and coming back.
        screen.pause().resume();
        ShadowLooper.idleMainLooper();
        save();
        assertEquals("Данные сохранены", ShadowToast.getTextOfLatestToast());
        assertEquals("ann_1", stored(UserContract.Contract.NICK_NAME));
    }

    /** Changing the password: a new one under 6 characters keeps Save off, also after the old one is typed; six characters turn it on. */
    @Test
    public void tooShortNewPasswordKeepsSaveOffWhenTheOldOneIsTyped() {
        // No server is needed: only the enabled state of the dialog's save item is checked.
        ProfileEditEditPasswordDialog dialog = new ProfileEditEditPasswordDialog();
        dialog.show(activity.getSupportFragmentManager(), "profileEditEditPasswordDialog");
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_new_pass)).setText("abc");
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_pass_repeat)).setText("abc");
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_old_pass)).setText("secret");
        // The save item lives in the dialog's toolbar, whose ids come from the onboarding module's
        // R.
        MenuItem save = ((Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar)).getMenu().findItem(com.example.onboarding.R.id.try_save_new_note_text);
        // The old password is typed last, so the check runs again after that field changes, and
        // save must still be off for a three-character new one.
        assertFalse(save.isEnabled());

        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_new_pass)).setText("abcdef");
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_pass_repeat)).setText("abcdef");
        // Six characters meet the minimum, so the same item turns on.
        assertTrue(save.isEnabled());
    }

    /** The screen is turned while a new password is being sent; the answer to the old screen's dialog leaves it alone. */
    @Test
    public void passwordChangeAnsweredAfterTheScreenTurned() throws Exception {
        // This class's @Before does not point the app at the server, so this test does it and logs
        // in itself.
        AppServer.pointApp();
        AppServer.logIn("nina@example.org");
        ActivityController<ProfileEditActivity> screen = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditEditPasswordDialog dialog = new ProfileEditEditPasswordDialog();
        dialog.show(screen.get().getSupportFragmentManager(), "profileEditEditPasswordDialog");
        ShadowLooper.idleMainLooper();
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_old_pass)).setText("secret");
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_new_pass)).setText("secret2");
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_pass_repeat)).setText("secret2");
        ((Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar)).getMenu().performIdentifierAction(com.example.onboarding.R.id.try_save_new_note_text, 0);
        // The screen is rebuilt while the password request is still open; the dialog that sent it
        // now belongs to the destroyed activity.
        screen.recreate();
        // Per the inline note, this reply comes after the password answer, so once it returns the
        // answer has arrived and the drain below delivers it.
        assertNotNull(AppServer.send(new GetProfile())); // answered in turn, after the password
        ShadowLooper.idleMainLooper();
    }

    /** The app is left while a new password is sent: a refused one leaves no spinner on return, an accepted one closes the dialog. */
    @Test
    public void passwordChangeAnsweredWhileTheAppIsInTheBackground() throws Exception {
        // Points at the server and logs in, as the rebuild test does.
        AppServer.pointApp();
        AppServer.logIn("nora@example.org");
        ActivityController<ProfileEditActivity> screen = Robolectric.buildActivity(ProfileEditActivity.class).setup();
        ProfileEditEditPasswordDialog dialog = new ProfileEditEditPasswordDialog();
        dialog.show(screen.get().getSupportFragmentManager(), "profileEditEditPasswordDialog");
        // Lets the dialog finish showing, including any delayed work, before the first attempt.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        changePasswordInTheBackground(screen, dialog, "wrong1");
        // After the refused attempt, the progress dialog in the dialog's own child manager must be
        // gone.
        assertNull(dialog.getChildFragmentManager().findFragmentByTag("progressDialog"));
        // The second attempt, with "secret", is expected to succeed and remove the password dialog
        // from the activity.
        changePasswordInTheBackground(screen, dialog, "secret");
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("profileEditEditPasswordDialog"));
    }

    /** Types the old password and a new one, taps save, leaves the app until the answer is in and comes back. */
    private static void changePasswordInTheBackground(ActivityController<ProfileEditActivity> screen, ProfileEditEditPasswordDialog dialog, String old) throws Exception {
        View view = dialog.getView();
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_old_pass)).setText(old);
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_new_pass)).setText("secret2");
        ((EditText) view.findViewById(R.id.edit_profile_edit_email_dialog_custom_edittext_pass_repeat)).setText("secret2");
        ((Toolbar) view.findViewById(com.example.onboarding.R.id.toolbar)).getMenu().performIdentifierAction(com.example.onboarding.R.id.try_save_new_note_text, 0);
        // Saving state before stopping puts the fragment manager where a plain commit throws
        // IllegalStateException; the answer is delivered in that state.
        screen.pause().saveInstanceState(new Bundle()).stop();
        // Returns only after the password answer, so the next drain hands that answer to the
        // stopped screen.
        assertNotNull(AppServer.send(new GetProfile())); // answered in turn, after the password
        ShadowLooper.idleMainLooper();
        // The return to the app, after the answer was handled in the background.
        screen.start().resume();
        ShadowLooper.idleMainLooper();
    }

    /** The search box's back arrow reports only back: no search, and the typed text stays (city box and food box). */
    @Test
    public void searchBoxBackArrowReportsOnlyBack() {
        // Both boxes report into one list, so the order of events and their total count are
        // checked together.
        List<String> told = new ArrayList<>();
        SearchBoxCountry city = new SearchBoxCountry(activity);
        city.setSearchBoxEvents(recorder(BaseSearchBox.SearchBoxEvents.class, told));
        city.setText("Мос");
        city.findViewById(R.id.arrow_icon).performClick();
        SearchBox food = new SearchBox(activity);
        food.setSearchBoxEvents(recorder(SearchBox.SearchBoxEvents.class, told));
        food.setText("Мол");
        food.findViewById(R.id.arrow_icon).performClick();
        // Exactly two entries, both back, means neither arrow click reported a search.
        assertEquals(Arrays.asList("onBackButtonClicked", "onBackButtonClicked"), told);
        assertEquals("Мос", city.getText());
        assertEquals("Мол", food.getText());
    }

    /**
     * A dynamic proxy for the interface that records each called method's name. Every call returns
     * null, which is fine for void methods, but a method returning a primitive would fail on
     * unboxing with a NullPointerException.
     */
    private static <T> T recorder(Class<T> events, List<String> told) {
        return events.cast(Proxy.newProxyInstance(events.getClassLoader(), new Class<?>[]{events}, (p, m, a) -> {
            told.add(m.getName());
            return null;
        }));
    }

    /** Opens a picker and taps the row of the title among the answers of the lookup. */
    private void pick(int picker, String title) {
        // The lookup may answer after a delay, so the looper is advanced one second rather than
        // just drained.
        activity.findViewById(picker).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        SearchDialogCountry dialog = null;
        // Keeps the last SearchDialogCountry found; if none is open, dialog stays null and the
        // next line throws.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof SearchDialogCountry) dialog = (SearchDialogCountry) f;
        }
        // The rows sit in the dialog's own window, so they are looked up through getDialog() and
        // not the activity.
        RecyclerView rows = dialog.getDialog().findViewById(R.id.autocompleteRV);
        // Only rows laid out within 1080x1920 become children, so a title further down the list
        // would count as not offered.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (has(rows.getChildAt(i), title)) {
                rows.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        // Reached when no laid-out row holds the title, naming the missing one.
        throw new AssertionError(title + " is not offered");
    }

    /**
     * Depth-first search for a TextView, EditText included, whose whole text equals the given
     * string; any other view that is not a ViewGroup never matches.
     */
    private static boolean has(View view, String text) {
        if (view instanceof TextView) return text.equals(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (has(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
