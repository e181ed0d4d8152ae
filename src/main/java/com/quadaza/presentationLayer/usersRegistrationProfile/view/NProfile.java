/*
 * Collects and checks the user's profile during registration. The fragment shows fields and picker
 * dialogs and hands each edit to an IPresenter, which holds the user model and reports whether all
 * required fields are set. onResume binds the presenter, wires the listeners and loads the stored
 * values into the views; onPause releases the presenter. Each picker or search dialog reports its
 * choice through an IDialogFragment callback, which updates the matching view, passes the value to
 * the presenter and re-tints the menu check icon. goNext then opens either the device screen or
 * the main screen and finishes the host activity, while a second, older presenter handles the
 * user-agreement confirmation.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.dataLayer.bleDevice.devices.Utils;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.GetProfile;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.food.models.CountryDataModel;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.fragments.AutoComleteSearchDialog;
import com.quadaza.food.ui.fragments.ChooseItemDialog;
import com.quadaza.food.ui.fragments.ProgressDialogFragment;
import com.quadaza.food.ui.fragments.VersionUpdateDialog;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModel;
import com.quadaza.presentationLayer.profile.dialogs.FloatNumPickerD;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.presentationLayer.usersRegistrationProfile.presenterPack.IPresenter;
import com.quadaza.presentationLayer.usersRegistrationProfile.presenterPack.Presenter;
import com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs.SearchDialogCountry;
import com.quadaza.presentationLayer.you_have_device.YouHaveDeviceActivity;
import com.quadaza.ui.activity.AvatarSetup;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.fragment.MyTrakContarct;
import com.quadaza.ui.fragment.MyTrakPreseterOld;
import com.quadaza.ui.fragment.utils.ProfileSaver;
import com.quadaza.ui.view.ImageView.AvatarCircle;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.obletix.dialog.TimePickerDialogFragment;
import com.talsanor.onetracklife.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for two presenters: the registration IPresenter through IView, and
 * MyTrakPreseterOld through MyTrakContarct.IMyTrakView. The older presenter is attached in
 * onCreateView and detached in onDestroy.
 */
public class NProfile extends Fragment implements IView, MyTrakContarct.IMyTrakView{

    /**
     * Passed to AvatarSetup when the avatar capture is started, so the result can be matched to
     * this request.
     */
    public static final int AVATAR_SETUP_REQUEST_CODE = 1234;
    public static final String FRAGMENT_TAG = "NProfile";
    /**
     * Bounds for the height picker, passed as its max and min extras; the picker opens at 170,
     * which lies inside this range.
     */
    private static int MAX_HEIGHT_LENGTH = 255, MIN_HEIGHT_LENGTH = 105;
    /**
     * Bounds for the weight picker; it opens at 70, which lies inside 5..200.
     */
    private static int MAX_WEIGHT_LENGTH = 200, MIN_WEIGHT_LENGTH = 5;
    private static String TAG = "PROFILE";
    private CustomTextView birthdaySpin, heightSpin, weightSpin, countrySpin, townSpin, lifestyleSpin;
    private CustomEditText email, nickName, nameEt, soNameEt, fatherNameEt, telephone;

    private CheckBox womanCheckBox, manCheckBox, switchDiabet;
    private LinearLayout womanLL, manLL, townLL;
    private CustomTextView womanTextV, manTextV;
    private TextInputLayout emailTIL;
    private CustomTextView sleepTimeUpSpinner, sleepTimeDownSpinner;

    /**
     * Set the first time the country/city dialog is shown and never cleared, so showCountryCityDlg
     * shows that dialog at most once per fragment instance.
     */
    boolean isCountryCityDlgWillShown = false;
    /**
     * Non-null only while the city search dialog is open. It guards against opening a second
     * dialog and is the target for city lists that arrive later.
     */
    private SearchDialogCountry searchCityDialog;
    /**
     * Lists handed to the search dialogs and the loaders; the country list is passed to
     * loadCountries in onCreateView, before any dialog exists.
     */
    private ArrayList<CountryDataModel> cityAutoCompleteList = new ArrayList<>();
    private ArrayList<CountryDataModel> countryAutoCompleteList = new ArrayList<>();
    private SearchDialogCountry searchCountriesDialog;
    /**
     * Non-null while a progress dialog is showing, so repeated startProgress calls show only one.
     */
    private ProgressDialogFragment progressDialog = null;
    private Calendar calendar;
    /**
     * First item of the options menu, the check icon. It stays null until onCreateOptionsMenu
     * runs, and changeCheckImg does nothing before then.
     */
    private MenuItem menuItem;
    /**
     * Titles shown by the lifestyle dialog. getLifeStyleByTitle maps a picked title back through
     * this same array, so the array must be built before any lookup.
     */
    private String[] items;

    private MyTrakPreseterOld mMyTrakPreseterOld;

    private CustomTextView customTextViewNotNessesaryPathronymic, customTextViewNotNessesaryPhone;

    /**
     * Birthday display format in the device locale; getFormatDate strips the periods from its
     * output.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    /**
     * 24-hour clock text for the wake-up and sleep fields.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.getDefault());
    private VersionUpdateDialog countryCityDlg = null;
    /**
     * Avatar source dialog; it is non-null while open, which stops showAvatarChangeDialog from
     * opening another.
     */
    private BaseDialogFragment dialog = null;

    /**
     * Created together with the fragment, but bound to this view only between onResume and
     * onPause.
     */
    private IPresenter presenter = new Presenter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_profile, container, false);
        AvatarCircle avatarCircle = (AvatarCircle) view.findViewById(R.id.edit_profile_circleAvatar);
        User.getInstance().addAvatarView(avatarCircle, null);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAvatarChangeDialog(getActivity().getResources().getString(com.example.onboarding.R.string.ava_choose));
            }
        };
        avatarCircle.setOnClickListener(onClickListener);

        // Must run before anything touches the view fields; initViews and setDataInViews in
        // onResume rely on it.
        findViews(view);
        // Requests up to 250 countries, passing the shared list. When the result arrives, it is
        // pushed into the country dialog only if that dialog is open; openSearchCountryDialog
        // itself hands the dialog countryAutoCompleteList.
        VKUtils.loadCountries(true, 250, 0, countryAutoCompleteList, list -> {
            if (searchCountriesDialog != null) {
                searchCountriesDialog.setList(list);
            }
        });
        calendar = Calendar.getInstance();
        setHasOptionsMenu(true);

        setActionBarTitle("Заполнить профиль");

        // Attached before the agreement query, so that query has a view to report to.
        mMyTrakPreseterOld = new MyTrakPreseterOld();
        mMyTrakPreseterOld.attachView(this);

        mMyTrakPreseterOld.getUsersAgreementConfirmation();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with presenter.onDestroy in onPause, so each resume starts a new binding.
        presenter.onCreate(this);
        changeCheckImg(presenter.isAllRequiredFieldsSet());
        // initViews runs before setDataInViews. The text set from the stored model therefore
        // passes through the watchers just installed, and the email error appears for a stored
        // address that isMailCorrect rejects.
        initViews();
        setDataInViews();
    }

    @Override
    public void onPause() {
        presenter.onDestroy();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mMyTrakPreseterOld.detachView();
        super.onDestroy();
    }

    @Override
    public void changeCheckImg(boolean allRequiredFieldsSet) {
        // Does nothing before the menu exists; onCreateOptionsMenu calls this method again once
        // menuItem is set.
        if (menuItem != null) {
            // The icon is set again on every call, and then its alpha is applied.
            menuItem.setIcon(getResources().getDrawable(com.example.onboarding.R.drawable.ic_check));
            // Fully opaque (255) only when the presenter reports all required fields set and both
            // the wake-up and sleep texts are non-empty; otherwise it is dimmed to 90. A tap on
            // the item calls verifyRegistration in either case.
            if (allRequiredFieldsSet && !sleepTimeUpSpinner.getText().toString().equals("") && !sleepTimeDownSpinner.getText().toString().equals("")) {
                menuItem.getIcon().setAlpha(255);
            } else {
                menuItem.getIcon().setAlpha(90);
            }
        }
    }

    @Override
    public String getFatherName() {
        return fatherNameEt.getText().toString();
    }

    @Override
    public String getName() {
        return nameEt.getText().toString();
    }

    @Override
    public String getSecondName() {
        return soNameEt.getText().toString();
    }

    @Override
    public void goNext() {
        // needOpenSearchDevicePage is true when no BLE device is known, and then the device screen
        // opens instead of the main screen. Both branches finish the host activity.
        if (needOpenSearchDevicePage()) {
            showHaveDialogDeviceActivity();
        } else {
            openMainPageController();
        }
    }

    /**
     * Installs the listeners that forward each edit to the presenter. It runs on every onResume,
     * after presenter.onCreate, so the presenter is bound when watchText and telephoneWatcher
     * build their watchers.
     */
    public void initViews() {
        // A tap anywhere on a gender row checks that row's box and clears the other one. The man
        // box state is then sent to the presenter, so true means male.
        womanLL.setOnClickListener(view -> {
            genderChangeListener(womanCheckBox, manCheckBox);
            presenter.setUsersGender(manCheckBox.isChecked());
        });
        manLL.setOnClickListener(view -> {
            genderChangeListener(manCheckBox, womanCheckBox);
            presenter.setUsersGender(manCheckBox.isChecked());
        });
        // Each name field gets a watcher built by the presenter and keyed by the field's view id.
        nameEt.addTextChangedListener(presenter.watchText(nameEt.getId()));
        soNameEt.addTextChangedListener(presenter.watchText(soNameEt.getId()));
        nickName.addTextChangedListener(presenter.watchText(nickName.getId()));
        fatherNameEt.addTextChangedListener(presenter.watchText(fatherNameEt.getId()));
        birthdaySpin.setOnClickListener(view -> {
            showDatePickerDialog();
        });
        heightSpin.setOnClickListener(view -> {
            showHeightPicker();
        });
        weightSpin.setOnClickListener(view -> {
            showWeightPickerDialog();
        });
        lifestyleSpin.setOnClickListener(view -> {
            showLifeStyleDialog();
        });
        sleepTimeDownSpinner.setOnClickListener(view -> {
            showTimePickerDownDialog();
        });
        sleepTimeUpSpinner.setOnClickListener(view -> {
            showTimePickerUpDialog();
        });
        countrySpin.setOnClickListener(view -> {
            openSearchCountryDialog();
        });
        townSpin.setOnClickListener(view -> {
            openSearchCityDialog();
        });
        telephone.addTextChangedListener(presenter.telephoneWatcher());
        email.addTextChangedListener(new TextWatcher() {
            // Holds the last text that had no spaces; this is what a space-containing edit is put
            // back to.
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                // spaces are not allowed in the e-mail, restore the last valid text
                if (editable.toString().contains(" ")) {
                    // Replacing the text fires this watcher again with the restored text, which
                    // passes the space check. Example: with previous "a@b", typing a space gives
                    // "a@b ", which is put back to "a@b".
                    editable.replace(0, editable.length(), previous);
                } else {
                    previous = editable.toString();
                }
                // The error shows for any text that isMailCorrect rejects. Every value, valid or
                // not, is still passed to the presenter.
                if (!Presenter.isMailCorrect(editable.toString())) {
                    emailTIL.setError(getContext().getResources().getString(R.string.login_page_email_error));
                } else {
                    emailTIL.setError(null);
                    emailTIL.setErrorEnabled(false);
                }
                presenter.setEmail(editable.toString());
            }
        });
        // The check boxes ignore direct taps, so only the row listeners change them. Each row tap
        // checks its own box and unchecks the other. setDataInViews sets the starting state.
        womanCheckBox.setClickable(false);
        manCheckBox.setClickable(false);
        // Each change of the diabetes box goes straight to the presenter.
        switchDiabet.setOnCheckedChangeListener((compoundButton, isCheked) -> {
            presenter.setDiabetic(isCheked);
        });
    }

    @Override
    public boolean isMale() {
        return manCheckBox.isChecked();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(com.example.onboarding.R.menu.bp_note_dlg_menu, menu);

        // Only the first menu item is used. Tapping it sends the two sleep texts to
        // verifyRegistration and consumes the click.
        menuItem = menu.getItem(0);
        menuItem.setOnMenuItemClickListener(item -> {
            presenter.verifyRegistration(sleepTimeUpSpinner.getText().toString(), sleepTimeDownSpinner.getText().toString());
            return true;
        });

        super.onCreateOptionsMenu(menu, inflater);
        // Applies the icon state again, now that menuItem exists.
        changeCheckImg(presenter.isAllRequiredFieldsSet());
    }

    /**
     * Starts the main screen and finishes the host activity, so the back button does not return to
     * registration.
     */
    public void openMainPageController() {
        Log.d(TAG, "openMainPageController: ");
        Intent intent = new Intent(getContext(), Main.class);
        startActivity(intent);
        getActivity().finish();
    }

    public void openSearchCityDialog() {
        // The null check prevents a second city dialog; the field is cleared when a city is picked
        // and when the dialog is dismissed.
        if (searchCityDialog == null) {
            searchCityDialog = new SearchDialogCountry();
            searchCityDialog.setEnableSort(false);
            // Each typed change reloads up to 100 cities for the presenter's current country,
            // filtered by the typed text. loadCity puts the results into the dialog while it is
            // open.
            searchCityDialog.setAutoComleteSearchDialogEvents(new AutoComleteSearchDialog.AutoComleteSearchDialogEvents() {
                @Override
                public void onTextChanged(String text) {
                    loadCity(false, 100, presenter.getCountryId(), text, cityAutoCompleteList);
                }
            });

            searchCityDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object picked) {
                    // The field is nulled before the choice is applied, so city results that
                    // arrive later are no longer pushed to the closed dialog.
                    searchCityDialog.dismiss();
                    searchCityDialog = null;
                    CountryDataModel dataModel = (CountryDataModel)picked;
                    showCityResult(dataModel.getTitle());
                    // Both the title and the id go to the presenter. The icon is re-tinted because
                    // the required-field state may have changed.
                    presenter.setCity(dataModel.getTitle(), dataModel.getId());
                    tryChangeCheckImg();
                }

                @Override
                public void doButtonClick2() { }

                @Override
                public void doByDismissed() {
                    searchCityDialog = null;
                }
            });

            Bundle bundle = new Bundle();
            bundle.putBoolean(SearchDialogCountry.IS_ANIMATION_NEED, true);
            searchCityDialog.setArguments(bundle);
            // The dialog starts with the shared list. An unfiltered load for the current country
            // then refreshes it when the results arrive.
            searchCityDialog.setList(cityAutoCompleteList);
            loadCity(false, 100, presenter.getCountryId(), "", cityAutoCompleteList);
            searchCityDialog.show(getActivity().getSupportFragmentManager(), "dialog");

            // Focus is cleared from the text fields while the dialog is up.
            nameEt.clearFocus();
            soNameEt.clearFocus();
            nickName.clearFocus();
            fatherNameEt.clearFocus();
        }
    }

    public void openSearchCountryDialog() {
        // Same single-instance guard as the city dialog.
        if (searchCountriesDialog == null) {
            searchCountriesDialog = new SearchDialogCountry();

            searchCountriesDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object picked) {
                    // Picking a country clears both the town text and the presenter's city, so no
                    // city from the previous country remains.
                    townSpin.setText("");
                    Log.d(TAG, "on click 1");
                    searchCountriesDialog.dismiss();
                    searchCountriesDialog = null;
                    CountryDataModel dataModel = (CountryDataModel)picked;
                    // For a non-blank title, showCountryResult also makes the town row visible.
                    showCountryResult(dataModel.getTitle());
                    presenter.setCountry(dataModel.getTitle(), dataModel.getId());
                    presenter.setCity(null);
                    tryChangeCheckImg();
                }

                @Override
                public void doButtonClick2() {
                    Log.d(TAG, "on click 2");
                }

                @Override
                public void doByDismissed() {
                    searchCountriesDialog = null;
                    Log.d(TAG, "on click 2");
                }
            });
            Bundle bundle = new Bundle();
            bundle.putBoolean(SearchDialogCountry.IS_ANIMATION_NEED, true);
            searchCountriesDialog.setArguments(bundle);
            searchCountriesDialog.setList(countryAutoCompleteList);
            searchCountriesDialog.show(getActivity().getSupportFragmentManager(), "dialog");

            nameEt.clearFocus();
            nickName.clearFocus();
            soNameEt.clearFocus();
            fatherNameEt.clearFocus();
        }
    }

    @Override
    public void saveProfileToDB() {
        // Saves the current singleton User.
        ProfileSaver profileSaver = new ProfileSaver(getActivity(),true,true,true);
        profileSaver.saveUser(User.getInstance());
    }

    @Override
    public void showCityResult(String selectedCity) {
        // Blank means null or only spaces, such as "  "; in that case the field is cleared and
        // shows the not-chosen hint.
        if (selectedCity == null || selectedCity.replace(" ", "").equals("")) {
            townSpin.setHint(com.example.onboarding.R.string.not_choosen);
            townSpin.setText("");
        } else {
            townSpin.setText(selectedCity);
        }
    }

    @Override
    public void showCountryCityDlg() {
        // Opens only if no instance is open and the dialog was never opened before. The callbacks
        // clear countryCityDlg but not the flag.
        if (null == countryCityDlg && !isCountryCityDlgWillShown) {
            isCountryCityDlgWillShown = true;
            countryCityDlg = new VersionUpdateDialog();

            countryCityDlg.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object picked) {
                    countryCityDlg = null;
                }
                @Override
                public void doButtonClick2() {
                    countryCityDlg = null;
                }
                @Override
                public void doByDismissed() {
                    countryCityDlg = null;
                }
            });
            countryCityDlg.show(getActivity().getSupportFragmentManager(), "countryCityDlg");
        }
    }

    @Override
    public void showCountryResult(String selectedCountry) {
        // A blank country also hides the town row, so a city can only be picked after a country.
        if (selectedCountry == null || selectedCountry.replace(" ", "").equals("")) {
            countrySpin.setHint(com.example.onboarding.R.string.not_choosen);
            countrySpin.setText("");
            townLL.setVisibility(View.GONE);
        } else {
            countrySpin.setText(selectedCountry);
            townLL.setVisibility(View.VISIBLE);
        }
    }

    public void showDatePickerDialog() {
        Log.d(TAG, " on click");
        // formater is used only by the two log lines.
        SimpleDateFormat formater = new SimpleDateFormat("yyyy.MM.dd");
        Calendar calendarYoungestPerson = Calendar.getInstance();
        // The youngest allowed birth date is five years ago, and the oldest is a hundred years
        // ago.
        calendarYoungestPerson.add(Calendar.YEAR, -5);
        Log.d(TAG, "year youngest " + formater.format(calendarYoungestPerson.getTime()));
        Calendar calendarOldestPerson = Calendar.getInstance();
        calendarOldestPerson.add(Calendar.YEAR, -100);
        Log.d(TAG, "year oldest " + formater.format(calendarOldestPerson.getTime()));
        Calendar calendarNow = Calendar.getInstance();
        // The last two arguments are spans from now, in milliseconds: the first is about 100 years
        // and positive, the second is about 5 years and negated. Both are computed when the picker
        // opens.
        DatePickerFragment datePickerFragment = DatePickerFragment
                .newInstance(1, 0, 1985, calendarNow.getTimeInMillis() - calendarOldestPerson.getTimeInMillis(),
                        -(calendarNow.getTimeInMillis() - calendarYoungestPerson.getTimeInMillis()));
        datePickerFragment.setStyle(0, R.style.dialog_profile);
        datePickerFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object picked) {
                // calendarNow is reused for the result. It is reset to the epoch, and then only
                // the day, month and year are copied from the pick, so the time of day stays the
                // epoch's time in the local zone. Example: picking 5 March 1990 stores 5 March
                // 1990 at that local epoch hour and minute.
                calendarNow.setTimeInMillis(0);
                Calendar allCalendar = (Calendar) picked;
                int day = allCalendar.get(Calendar.DAY_OF_MONTH);
                int month = allCalendar.get(Calendar.MONTH);
                int year = allCalendar.get(Calendar.YEAR);
                calendarNow.set(Calendar.DAY_OF_MONTH, day);
                calendarNow.set(Calendar.MONTH, month);
                calendarNow.set(Calendar.YEAR, year);
                // The display uses the picked calendar itself, while the stored millis come from
                // the rebuilt calendar.
                showDateResult(getFormatDate(allCalendar.getTime()));
                presenter.setUsersBirthDate(calendarNow.getTimeInMillis());
            }

            @Override
            public void doButtonClick2() {
                Log.d(TAG, "doButtonClick2");
            }

            @Override
            public void doByDismissed() {
                Log.d(TAG, "doByDismissed");
                // Every close re-tints the check icon, whether or not a date was picked.
                tryChangeCheckImg();
            }
        });
        datePickerFragment.show(getActivity().getSupportFragmentManager(), "f");
    }

    @Override
    public void showDateResult(String date) {
        birthdaySpin.setText(date);
    }

    @Override
    public void showErrorDialog(String mesage) {
        // The dialog is not cancelable, so only OK closes it.
        AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
        adb
                .setTitle("Внимание")
                .setMessage(mesage)
                .setCancelable(false)
                .setNegativeButton("OK",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });

        AlertDialog alert = adb.create();
        alert.show();
    }

    public void showHeightPicker() {
        Bundle bundle = new Bundle();
        // Opens at 170, inside the 105..255 bounds.
        bundle.putDouble("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", 170);
        bundle.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", MAX_HEIGHT_LENGTH);
        bundle.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", MIN_HEIGHT_LENGTH);

        FloatNumPickerD floatNumPickerD = new FloatNumPickerD();
        floatNumPickerD.setArguments(bundle);
        floatNumPickerD.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object picked) {
                // The picker returns text. Float.valueOf throws NumberFormatException if that text
                // is not a number, and the display adds the unit to the same text.
                String result = (String)picked;
                showHeightResult(result);
                presenter.setUsersHeight(Float.valueOf(result));
                Log.d(TAG, "FloatNumDistancePickerFragment on click 1 ");
            }

            @Override
            public void doButtonClick2() { }

            @Override
            public void doByDismissed() {
                tryChangeCheckImg();
            }
        });
        floatNumPickerD.show(getActivity().getSupportFragmentManager(), "numPP");
    }

    @Override
    public void showHeightResult(String height) {
        heightSpin.setText(height + " см");
    }

    @Override
    public void showLifeStyle(String lifeStyle) {
        lifestyleSpin.setText(lifeStyle);
    }

    public void showLifeStyleDialog() {
        // Index 0 is the not-chosen entry, and 1..5 map to the first five ActivityType values, so
        // that enum needs at least five entries.
        items = new String[]{"не выбрано", getContext().getString(UserContract.ActivityType.values()[0].getResName())
                , getContext().getString(UserContract.ActivityType.values()[1].getResName())
                , getContext().getString(UserContract.ActivityType.values()[2].getResName())
                , getContext().getString(UserContract.ActivityType.values()[3].getResName())
                , getContext().getString(UserContract.ActivityType.values()[4].getResName())};

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Образ жизни")
                .setItems(items, (dialog, item) -> {
                    // Position 0 clears the lifestyle. Any other position maps its title back
                    // through getLifeStyleByTitle; for example, position 2 gives ActivityType
                    // index 1.
                    if (item != 0) {
                        presenter.setLifeStyle(getLifeStyleByTitle(((AlertDialog)dialog).getListView().getItemAtPosition(item).toString()));
                        showLifeStyle(((AlertDialog)dialog).getListView().getItemAtPosition(item).toString());
                    } else {
                        presenter.setLifeStyle(null);
                        showLifeStyle("");
                    }


                    tryChangeCheckImg();
                });
        builder.create().show();
    }

    @Override
    public void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        // Not cancelable: only Accept closes the dialog, while Learn more opens the agreement page
        // and leaves the dialog open.
        dialog.setCancelable(false);
        dialog.setClickListener(new PrivacyPolicyDialog.PrivacyPolicyDialogClick() {
            @Override
            public void onClickAccept() {
                // Accept records the agreement through the older presenter, if that presenter is
                // still set.
                if (mMyTrakPreseterOld != null) {
                    Log.d(TAG, "onClickAccept: ");
                    mMyTrakPreseterOld.changeUsersAgreementConfirmation(true);
                }
                dialog.dismiss();
            }

            @Override
            public void onClickLearnMore() {
                WebViewHelper.openUrl(getContext(),getString(R.string.url_user_agreement));
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(),"dialog_tag");
    }

    @Override
    public void showTimeGetUp(String time) {
        sleepTimeUpSpinner.setText(time);
    }

    public void showTimePickerDownDialog() {
        Calendar calendar = Calendar.getInstance();
        // Starting from the epoch leaves only the hour and minute meaningful for the formatted
        // text.
        calendar.setTimeInMillis(0);
        // The sleep picker opens at 22:00.
        TimePickerDialogFragment timePickerDialogFragment = TimePickerDialogFragment.newInstance(22, 0);
        timePickerDialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object picked) {
                Calendar calendarTime = (Calendar) picked;
                int hour = calendarTime.get(Calendar.HOUR_OF_DAY);
                int minute = calendarTime.get(Calendar.MINUTE);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                String time = timeFormat.format(calendar.getTime());
                showTimeSleep(time);
                // Stored as minutes since midnight; for example, 22:30 gives 22*60+30 = 1350.
                presenter.setUsersTimeDown(hour * 60 + minute);
            }

            @Override
            public void doButtonClick2() {
                Log.d(TAG, "doButtonClick2");
            }

            @Override
            public void doByDismissed() {
                Log.d(TAG, "doByDismissed");
                tryChangeCheckImg();
            }
        });
        timePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "time");
    }

    public void showTimePickerUpDialog() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(0);
        // The wake-up picker opens at 07:00.
        TimePickerDialogFragment timePickerDialogFragment = TimePickerDialogFragment.newInstance(7, 0);
        timePickerDialogFragment.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object picked) {
                Calendar calendarTime = (Calendar) picked;
                int hour = calendarTime.get(Calendar.HOUR_OF_DAY);
                int minute = calendarTime.get(Calendar.MINUTE);
                calendar.set(Calendar.HOUR_OF_DAY, hour);
                calendar.set(Calendar.MINUTE, minute);
                String time = timeFormat.format(calendar.getTime());
                showTimeGetUp(time);
                // Minutes since midnight; for example, 07:15 gives 7*60+15 = 435.
                presenter.setUsersTimeUp(hour * 60 + minute);
            }
            @Override
            public void doButtonClick2() {
                Log.d(TAG, "doButtonClick2");
            }
            @Override
            public void doByDismissed() {
                Log.d(TAG, "doByDismissed");
                tryChangeCheckImg();
            }
        });
        timePickerDialogFragment.show(getActivity().getSupportFragmentManager(), "time");
    }

    @Override
    public void showTimeSleep(String time) {
        sleepTimeDownSpinner.setText(time );
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
    }

    public void showWeightPickerDialog() {
        Bundle bundle = new Bundle();
        // Opens at 70, inside the 5..200 bounds; the result is parsed and shown the same way as
        // height.
        bundle.putDouble("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", 70);
        bundle.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", MAX_WEIGHT_LENGTH);
        bundle.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", MIN_WEIGHT_LENGTH);
        FloatNumPickerD floatNumPickerD = new FloatNumPickerD();
        floatNumPickerD.setArguments(bundle);
        floatNumPickerD.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object picked) {
                String result = (String)picked;
                showWeightResult(result);
                presenter.setUsersWeight(Float.valueOf(result));
            }

            @Override
            public void doButtonClick2() { }

            @Override
            public void doByDismissed() {
                tryChangeCheckImg();
            }
        });
        floatNumPickerD.show(getActivity().getSupportFragmentManager(), "numP");
    }

    @Override
    public void showWeightResult(String weight) {
        weightSpin.setText(weight + " кг");
    }

    @Override
    public void startProgress() {
        try {
            // Shown in the child fragment manager. Any exception while creating or showing it is
            // only logged.
            if (progressDialog == null) {
                progressDialog = ProgressDialogFragment.newInstance("", true, false);
                progressDialog.show(getChildFragmentManager(), "progressDialog");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void stopProgress() {
        // Dismissing clears the field, so a later startProgress can show a new dialog. If dismiss
        // throws, the exception is logged and the field stays set.
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
                progressDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Re-tints the icon from the presenter's current required-field check.
     */
    public void tryChangeCheckImg() {
        changeCheckImg(presenter.isAllRequiredFieldsSet());
    }

    /**
     * Binds every view field from the inflated layout; it must run before initViews and
     * setDataInViews.
     */
    protected void findViews(View v) {
        womanCheckBox = (CheckBox) v.findViewById(R.id.womancheck);
        manCheckBox = (CheckBox) v.findViewById(R.id.mancheck);
        birthdaySpin = (CustomTextView) v.findViewById(R.id.birthday_spinner);
        heightSpin = (CustomTextView) v.findViewById(R.id.height_spinner);
        weightSpin = (CustomTextView) v.findViewById(R.id.weight_spinner);
        lifestyleSpin = (CustomTextView) v.findViewById(R.id.lifestyle);
        sleepTimeUpSpinner = (CustomTextView) v.findViewById(R.id.sleepTimeUpSpinner);
        sleepTimeDownSpinner = (CustomTextView) v.findViewById(R.id.sleepTimeDownSpinner);
        countrySpin = (CustomTextView) v.findViewById(R.id.countrySpinner);
        townSpin = (CustomTextView) v.findViewById(R.id.townSpinner);
        townLL = (LinearLayout) v.findViewById(R.id.town_Spin);
        nameEt = (CustomEditText) v.findViewById(R.id.userName);
        soNameEt = (CustomEditText) v.findViewById(R.id.secname);
        nickName = (CustomEditText) v.findViewById(R.id.nickName);
        fatherNameEt = (CustomEditText) v.findViewById(R.id.fathername);
        // The father-name and phone watchers hide the optional-field labels while their field has
        // text. The labels are looked up only at the end of this method, which works because the
        // watchers read them only on later text changes.
        fatherNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() >  0) {
                    customTextViewNotNessesaryPathronymic.setVisibility(View.GONE);
                } else {
                    customTextViewNotNessesaryPathronymic.setVisibility(View.VISIBLE);
                }
            }
        });
        telephone = (CustomEditText) v.findViewById(R.id.telephone);
        telephone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().length() >  0) {
                    customTextViewNotNessesaryPhone.setVisibility(View.GONE);
                } else {
                    customTextViewNotNessesaryPhone.setVisibility(View.VISIBLE);
                }
            }
        });
        email = (CustomEditText) v.findViewById(R.id.email_ET);
        emailTIL = (TextInputLayout) v.findViewById(R.id.email_TIL);
        manTextV = (CustomTextView) v.findViewById(R.id.manText);
        womanTextV = (CustomTextView) v.findViewById(R.id.womanText);
        switchDiabet = (CheckBox)v.findViewById(R.id.switch_diabet);
        womanLL = (LinearLayout) v.findViewById(R.id.womanLinL);
        manLL = (LinearLayout) v.findViewById(R.id.manLinL);
        // The town row starts hidden until a country is shown.
        townLL.setVisibility(View.GONE);
        customTextViewNotNessesaryPathronymic = (CustomTextView) v.findViewById(R.id.not_necessary_patronymic);
        customTextViewNotNessesaryPhone = (CustomTextView) v.findViewById(R.id.not_necessary_phone);
    }

    /**
     * Checks the first box and clears the second; the boxes ignore taps themselves, so this is
     * their only toggle.
     */
    protected void genderChangeListener(CheckBox checkYes, CheckBox checkNo) {
        checkYes.setChecked(true);
        checkNo.setChecked(false);
    }

    protected boolean needOpenSearchDevicePage() {
        // Because the two literals differ, the result comes down to !Utils.hasBleDevice().
        return !Utils.hasBleDevice() && !"onetrack".equals("tonometer");
    }

    protected void setActionBarTitle(String title) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // A host that is not an AppCompatActivity throws ClassCastException here; it is logged
            // and the title stays unchanged.
            try {
                ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setTitle(title);
                }
            } catch (ClassCastException ex) {
                ex.printStackTrace();
            }
        }
    }

    private String getFormatDate(Date date) {
        // Drops every period. For example, a locale whose short month is "Jan." gives "5 Jan 1990"
        // for 5 January 1990.
        return dateFormat.format(date).replace(".", "");
    }
    private UserContract.ActivityType getLifeStyleByTitle(String title) {
        int index = -1;
        // The first equal title wins. A title not found in items leaves index at -1, which the
        // shift makes -2, and the range check then returns null.
        for (int i = 0; i < items.length; i++) {
            if (items[i].equals(title)) {
                index = i;
                break;
            }
        }
        // the first item is "not chosen", so shift to the activity type index
        index -= 1;
        if ((index > -1) && (index < UserContract.ActivityType.values().length)) {
            return UserContract.ActivityType.values()[index];
        } else {
            return null;
        }
    }

    private void loadCity(boolean isFilter, int count, int id, String filter, final ArrayList<CountryDataModel> list) {
        // The callback fills the city dialog only if it is still open.
        VKUtils.loadCities(isFilter, count, id, filter, list, result -> {
            if (searchCityDialog != null) {
                searchCityDialog.setList(result);
            }
        });
    }

    private void setDataInViews() {
        // Copies the presenter's model into the views. Optional values that are zero or null leave
        // their view as it is.
        User usersModel = presenter.getUsersModel();
        nameEt.setText(usersModel.getName());
        soNameEt.setText(usersModel.getSecondName());
        fatherNameEt.setText(usersModel.getFatherName());
        nickName.setText(usersModel.getNickName());
        telephone.setText(usersModel.getTelephoneNumber());
        // Exactly one gender box ends up checked.
        if (usersModel.isMale()) {
            manCheckBox.setChecked(true);
            womanCheckBox.setChecked(false);
        } else {
            manCheckBox.setChecked(false);
            womanCheckBox.setChecked(true);
        }
        switchDiabet.setChecked(usersModel.isDiabet());
        Calendar localCalendar = Calendar.getInstance();
        // A value of 0 is treated as no birthday; any other value, including dates before 1970,
        // is displayed.
        if (usersModel.getBirthday() != 0) {
            localCalendar.setTimeInMillis(usersModel.getBirthday());
            showDateResult(getFormatDate(localCalendar.getTime()));
        }
        // Only positive height and weight are shown, so 0 means not set.
        if (usersModel.getGrowth() > 0) {
            showHeightResult(Float.toString(usersModel.growth));
        }
        if (usersModel.getWeight() > 0) {
            showWeightResult(Float.toString(usersModel.weight));
        }
        telephone.setText(usersModel.getTelephoneNumber());
        email.setText(usersModel.getEmail());
        if (usersModel.getCountryDataModel() != null) {
            showCountryResult(usersModel.getCountryDataModel().getTitle());
        }
        if (usersModel.getCityDataModel() != null) {
            showCityResult(usersModel.getCityDataModel().getTitle());
        }
        if (usersModel.getActivityType() != null) {
            showLifeStyle(getString(usersModel.getActivityType().getResName()));
        }

        // The times are shown if either value is non-zero. Each value is minutes since midnight,
        // split into hour and minute; for example, 1350 gives 22:30. For -1, Java integer division
        // gives hour 0 and the remainder gives minute -1, which the lenient Calendar rolls back to
        // 23:59.
        if (usersModel.getEndDay() != 0 || usersModel.getStatDay() != 0
                || usersModel.getEndDay() == -1 || usersModel.getStatDay() == -1) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, usersModel.getEndDay() / 60);
            calendar.set(Calendar.MINUTE, usersModel.getEndDay() % 60);
            showTimeSleep(timeFormat.format(calendar.getTime()));

            Calendar calendarStart = Calendar.getInstance();
            calendarStart.set(Calendar.HOUR_OF_DAY, usersModel.getStatDay() / 60);
            calendarStart.set(Calendar.MINUTE, usersModel.getStatDay() % 60);
            showTimeGetUp(timeFormat.format(calendarStart.getTime()));
        }
    }
    private void showAvatarChangeDialog(String title) {
        // Single-instance guard; every callback path clears the field.
        if (dialog == null) {
            dialog = new ChooseItemDialog();
            Bundle bundle = new Bundle();
            ArrayList<DialogRowModel> list = new ArrayList<>();
            list.clear();
            DialogRowModel dialogRowModelCam = new DialogRowModel(getActivity().getResources().getString(com.example.onboarding.R.string.camera));
            DialogRowModel dialogRowModelGal = new DialogRowModel(getActivity().getResources().getString(com.example.onboarding.R.string.gallery));
            list.add(dialogRowModelCam);
            list.add(dialogRowModelGal);
            DialogModel dialogModel = new DialogModel(title, list, 1);

            // The dialog receives its title and the camera and gallery rows through the "data"
            // argument.
            bundle.putParcelable("data", dialogModel);
            dialog.setArguments(bundle);

            dialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object picked) {
                    DialogRowModel model = (DialogRowModel)picked;
                    // Camera is chosen by matching the row's text against the camera string, so
                    // any other row counts as gallery. The capture is started with
                    // AVATAR_SETUP_REQUEST_CODE.
                    boolean isCameraCase = model.getFirstName().equals(getActivity().getResources().getString(com.example.onboarding.R.string.camera));
                    dialog = null;
                    AvatarSetup.activityStartForResult(getActivity(), isCameraCase, AVATAR_SETUP_REQUEST_CODE);
                }
                @Override
                public void doButtonClick2() {
                    dialog = null;
                }
                @Override
                public void doByDismissed() {
                    dialog = null;
                }
            });

            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private void showHaveDialogDeviceActivity() {
        // Works like openMainPageController, but opens the device screen, and it also finishes the
        // host activity.
        Intent intent = new Intent(getContext(), YouHaveDeviceActivity.class);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Scans every linked account and returns the email from the extra data of an account whose id
     * equals GetProfile.getFbAccountId(); with several matches, the last one wins. An account
     * whose extra data is not valid JSON is logged and skipped, and no match gives an empty
     * string.
     */
    private String tryGetEmailFormSoc() {
        String result = "";
        User user = User.getInstance();
        if ((null != user.getAccounts()) && (0 < user.getAccounts().size())) {
            for (UserAccountModel userAccountModel : user.getAccounts()) {
                try {
                    JSONObject jsonData = new JSONObject(userAccountModel.getExtraData());
                    if ((userAccountModel.getAccount_id() == GetProfile.getFbAccountId())
                            && (jsonData.has("email"))) {
                        result = jsonData.getString("email");
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return result == null ? "" : result;
    }
}
