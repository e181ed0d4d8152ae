/*
 * Edits the current user's profile: the fragment shows name, surname, nickname, patronymic, phone,
 * country, city and avatar, and forwards each change to a ProfileEditProfilePresenter, which
 * writes it into a ProfileEditProfileModel built from the User singleton. Text edits reach the
 * presenter through CustomTextWatcher callbacks into afterTextChanged. Country and city are picked
 * in search dialogs whose lists are filled by VKUtils loaders, and the avatar opens a
 * camera-or-gallery chooser that starts AvatarSetup. The presenter is attached in onResume, which
 * also pushes the model back into the fields through showData, and detached in onPause. Input
 * filters limit phone text to digits with an optional plus and names to Latin or Cyrillic letters.
 */
package com.quadaza.presentationLayer.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.quadaza.food.models.CountryDataModel;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.fragments.AutoComleteSearchDialog;
import com.quadaza.food.ui.fragments.ChooseItemDialog;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.profile.listeners.CustomTextWatcher;
import com.quadaza.presentationLayer.profile.listeners.CustomTextWatcherInterface;
import com.quadaza.presentationLayer.profile.viewModels.ProfileEditProfileModel;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.presentationLayer.usersRegistrationProfile.searchLocationDialogs.SearchDialogCountry;
import com.quadaza.ui.activity.AvatarSetup;
import com.quadaza.ui.view.ImageView.AvatarCircle;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class ProfileEditProfileFrg extends Fragment implements ProfileEditProfileView, CustomTextWatcherInterface, View.OnClickListener {
    /**
     * Passed with getActivity() to AvatarSetup.activityStartForResult so the returned result can
     * be matched to the avatar change.
     */
    public static final int AVATAR_SETUP_REQUEST_CODE = 1234;
    private static final String TAG = "ProfileEditProfileFrg";
    public static final String FRAGMENT_TAG = "ProfileEditProfileFrg";
    private final String CHANGE_AVATAR_DIALOG_TAG = "searchCountryDialog";
    private final String CITY_EDIT_DIALOG_TAG = "searchCityDialog";
    private final String COUNTRY_EDIT_DIALOG_TAG = "";

    private CustomEditText customEditTextName;
    private CustomEditText customEditTextSurname;
    private CustomEditText customEditTextNickName;
    private CustomEditText customEditTextPatronymic;
    private CustomEditText customEditTextPhoneNumber;
    private CustomTextView customTextViewSpinnerModeCountry;
    private CustomTextView customTextViewSpinnerCity;
    /**
     * Created once in onCreate and kept for the life of this fragment instance, so edits held in
     * its model outlive a rebuilt view; it is only attached to this view between onResume and
     * onPause.
     */
    private ProfileEditProfilePresenter profileEditProfilePresenter;
    /**
     * Chooser that is currently showing; while non-null it blocks a second chooser, and every
     * chooser callback clears it.
     */
    private BaseDialogFragment dialog = null;
    private AvatarCircle avatarCircle;
    /**
     * Non-null only while the city search dialog is open; the loaders use this to decide whether
     * to push fresh results into it.
     */
    private SearchDialogCountry searchCityDialog;
    private SearchDialogCountry searchCountriesDialog;

    /**
     * Shared with the city loader and the city dialog, which is handed this same list when it
     * opens.
     */
    private ArrayList<CountryDataModel> cityAutoCompleteList = new ArrayList<>();
    /**
     * Filled by the country preload in onCreateView and given as-is to the country dialog.
     */
    private ArrayList<CountryDataModel> countryAutoCompleteList = new ArrayList<>();

    public static ProfileEditProfileFrg newInstance() {

        return new ProfileEditProfileFrg();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (profileEditProfilePresenter == null) {
            // Built before the view exists, so afterTextChanged, which calls the presenter without
            // a null check, can rely on it once any watcher fires.
            profileEditProfilePresenter = new ProfileEditProfilePresenter();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView: ");
        View view = inflater.inflate(R.layout.fragment_profile_edit_profile, container, false);

        avatarCircle = view.findViewById(R.id.edit_profile_circleAvatar);
        User.getInstance().addAvatarView(avatarCircle, null);
        avatarCircle.setOnClickListener(this);

        customEditTextName = view.findViewById(R.id.edit_profile_name);
        customEditTextSurname = view.findViewById(R.id.edit_profile_surname);
        customEditTextNickName = view.findViewById(R.id.edit_profile_nick_name);
        customEditTextPatronymic = view.findViewById(R.id.edit_profile_patronymic);
        customEditTextPhoneNumber = view.findViewById(R.id.edit_profile_phone_number);
        // Phone field: numberInputFilter drops any inserted chunk that is not an optional plus
        // followed by digits, and LengthFilter caps the whole text at 14 characters; unlike the
        // name filters, showData never removes these.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = numberInputFilter;
        filters[1] = new InputFilter.LengthFilter(14);
        customEditTextPhoneNumber.setFilters(filters);

        customTextViewSpinnerModeCountry = view.findViewById(R.id.edit_profile_country_spinner);
        customTextViewSpinnerModeCountry.setOnClickListener(this);

        customTextViewSpinnerCity = view.findViewById(R.id.edit_profile_city_spinner);
        customTextViewSpinnerCity.setOnClickListener(this);

        // Each watcher carries its own EditText, so afterTextChanged can tell the fields apart by
        // view id.
        customEditTextName.addTextChangedListener(new CustomTextWatcher(customEditTextName, this));
        customEditTextSurname.addTextChangedListener(new CustomTextWatcher(customEditTextSurname, this));
        customEditTextNickName.addTextChangedListener(new CustomTextWatcher(customEditTextNickName, this));
        customEditTextPatronymic.addTextChangedListener(new CustomTextWatcher(customEditTextPatronymic, this));
        customEditTextPhoneNumber.addTextChangedListener(new CustomTextWatcher(customEditTextPhoneNumber, this));

        // Preloads up to 250 countries (first page, id 0) into countryAutoCompleteList while the
        // view is built; if the load finishes while the country dialog is open, its callback also
        // refreshes that dialog.
        loadCountries(true, 250, 0, countryAutoCompleteList);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolbar();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the avatar when the fragment comes back, for example after AvatarSetup; any
        // exception is only printed, so the presenter below is still attached.
        try {
            avatarCircle.setImageBitmap(User.getInstance().getAvatarImage());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (profileEditProfilePresenter != null) {
            // Attach must come before loadData, because loadData calls showData only when a view
            // is attached.
            profileEditProfilePresenter.attachView(this);
            profileEditProfilePresenter.loadData();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (profileEditProfilePresenter != null) {
            // Once detached, loadData does nothing, so the fields of a paused fragment are not
            // written to.
            profileEditProfilePresenter.detachView();
        }

    }

    @Override
    public void beforeTextChanged(EditText view, CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(EditText view, CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(EditText view, Editable result) {
        // Routes each field's final text to the matching presenter setter, and ids not listed are
        // ignored; the setText calls in showData also pass through here and write the same values
        // back into the model.
        int id = view.getId();
        switch (id) {
            case R.id.edit_profile_name:
                profileEditProfilePresenter.saveChangedNameInModel(result.toString());
                break;
            case R.id.edit_profile_surname:
                profileEditProfilePresenter.saveChangedSurnameInModel(result.toString());
                break;
            case R.id.edit_profile_nick_name:
                profileEditProfilePresenter.saveChangedNickNameInModel(result.toString());
                break;
            case R.id.edit_profile_patronymic:
                profileEditProfilePresenter.saveChangedPatronymicInModel(result.toString());
                break;
            case R.id.edit_profile_phone_number:
                profileEditProfilePresenter.saveChangedPhoneNumberInModel(result.toString());
                break;
        }
    }

    public ProfileEditProfileModel getDataModel() {
        // Lets a host read the edited values; null only if no presenter exists.
        return profileEditProfilePresenter != null ? profileEditProfilePresenter.getDataModel() : null;
    }

    @Override
    public void onClick(View view) {
        // Besides the fragment-manager check by tag, each open method returns early while its own
        // dialog field is non-null.
        switch (view.getId()) {
            case R.id.edit_profile_circleAvatar:
                if (getActivity().getSupportFragmentManager().findFragmentByTag(CHANGE_AVATAR_DIALOG_TAG) == null) {
                    String title = getActivity().getResources().getString(com.example.onboarding.R.string.ava_choose);
                    showAvatarChangeDialog(title);
                }
                break;
            case R.id.edit_profile_city_spinner:
                if (getActivity().getSupportFragmentManager().findFragmentByTag(CITY_EDIT_DIALOG_TAG) == null)
                    openSearchCityDialog();
                break;
            case R.id.edit_profile_country_spinner:
                if (getActivity().getSupportFragmentManager().findFragmentByTag(COUNTRY_EDIT_DIALOG_TAG) == null)
                    openSearchCountryDialog();
                break;


        }
    }

    public void openSearchCityDialog() {
        // Only one city dialog at a time; the field is reset to null both on selection and on
        // dismissal.
        if (searchCityDialog == null) {
            searchCityDialog = new SearchDialogCountry();
            searchCityDialog.setEnableSort(false);
            AutoComleteSearchDialog.AutoComleteSearchDialogEvents events = new AutoComleteSearchDialog.AutoComleteSearchDialogEvents() {
                @Override
                public void onTextChanged(String resultSearhStr) {
                    // Each change of the search text re-queries up to 100 cities of the country
                    // currently in the model, filtered by the typed string.
                    loadCity(false, 100, profileEditProfilePresenter.getCountryId(), resultSearhStr, cityAutoCompleteList);
                }
            };
            searchCityDialog.setAutoComleteSearchDialogEvents(events);
            searchCityDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object object) {
                    // The dialog is closed and forgotten first, then the chosen title is shown and
                    // title and id are stored in the model.
                    searchCityDialog.dismiss();
                    searchCityDialog = null;
                    CountryDataModel model = (CountryDataModel) object;
                    Log.d(TAG, "model.getId()" + model.getId() + "  model.getTitle()" + model.getTitle());
                    customTextViewSpinnerCity.setText(model.getTitle());
                    profileEditProfilePresenter.saveChangedCityInModel(model.getTitle(), model.getId());
                }

                @Override
                public void doButtonClick2() {

                }

                @Override
                public void doByDismissed() {
                    searchCityDialog = null;
                }
            });
            Bundle mArgs = new Bundle();
            mArgs.putBoolean(SearchDialogCountry.IS_ANIMATION_NEED, true);
            searchCityDialog.setArguments(mArgs);
            // The dialog gets the shared list at once, and the empty-query load below replaces it
            // if the result arrives while the dialog is still open.
            searchCityDialog.setList(cityAutoCompleteList);
            loadCity(false, 100, profileEditProfilePresenter.getCountryId(), "", cityAutoCompleteList);
            searchCityDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    public void openSearchCountryDialog() {
        if (searchCountriesDialog == null) {
            searchCountriesDialog = new SearchDialogCountry();
            searchCountriesDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object object) {
                    // A new country makes the old city invalid, so the city label is reset to a
                    // fixed placeholder and the model's city is set to null before the country is
                    // stored; later city searches use the new country id.
                    customTextViewSpinnerCity.setText("Не выбрано");
                    profileEditProfilePresenter.saveChangedCityInModel(null);
                    searchCountriesDialog.dismiss();
                    searchCountriesDialog = null;
                    CountryDataModel model = (CountryDataModel) object;
                    Log.d(TAG, "model.getId()" + model.getId() + "  model.getTitle()" + model.getTitle());
                    customTextViewSpinnerModeCountry.setText(model.getTitle());
                    profileEditProfilePresenter.saveChangedCountryInModel(model.getTitle(), model.getId());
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

            Bundle mArgs = new Bundle();
            mArgs.putBoolean(SearchDialogCountry.IS_ANIMATION_NEED, true);
            searchCountriesDialog.setArguments(mArgs);
            // Uses the list preloaded in onCreateView; no country load is started here.
            searchCountriesDialog.setList(countryAutoCompleteList);
            searchCountriesDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }

    }

    /**
     * Filters are removed before the stored values are set, so saved name, surname, nickname and
     * patronymic text appears in full even if it would fail the letters-only or 24-character rule. The
     * filters are put back afterwards and only constrain later typing.
     */
    @Override
    public void showData(ProfileEditProfileModel profileEditProfileModel) {
        customEditTextPatronymic.setFilters(new InputFilter[0]);
        customEditTextSurname.setFilters(new InputFilter[0]);
        customEditTextName.setFilters(new InputFilter[0]);
        customEditTextNickName.setFilters(new InputFilter[0]);
        // Each setText fires that field's watcher, so afterTextChanged stores the value straight
        // back into the model.
        customEditTextName.setText(profileEditProfileModel.getName());
        customEditTextSurname.setText(profileEditProfileModel.getSurname());
        customEditTextNickName.setText(profileEditProfileModel.getNickName());
        customEditTextPatronymic.setText(profileEditProfileModel.getPatronymic());
        // The phone field keeps its filters, so the stored number also passes through the digit
        // pattern and the 14-character cap on the way in.
        customEditTextPhoneNumber.setText(profileEditProfileModel.getPhoneNumber());
        String country = profileEditProfileModel.getCountry();
        String city = profileEditProfileModel.getCity();
        customTextViewSpinnerModeCountry.setText(country);
        customTextViewSpinnerCity.setText(city);
        // One array is shared by all four fields; LengthFilter(24) caps each field at 24
        // characters.
        InputFilter[] filters = new InputFilter[2];
        filters[0] = textInputFilter;
        filters[1] = new InputFilter.LengthFilter(24);
        customEditTextPatronymic.setFilters(filters);
        customEditTextSurname.setFilters(filters);
        customEditTextName.setFilters(filters);
        customEditTextNickName.setFilters(filters);
    }

    private void loadCity(final boolean isFirstPage, final int pageSize, final int countryId, String query, final ArrayList<CountryDataModel> countryAutoCompleteList) {
        // The query and country id go straight to VKUtils.loadCities with the target list; the
        // result is shown only while searchCityDialog is non-null, so results that arrive after
        // selection or dismissal do not reach the screen.
        VKUtils.loadCities(isFirstPage, pageSize, countryId, query, countryAutoCompleteList, cityAutoCompleteList -> {
            if (searchCityDialog != null) {
                searchCityDialog.setList(cityAutoCompleteList);
            }
        });
    }

    private void loadCountries(final boolean isFirstPage, final int pageSize, final int countryId, final ArrayList<CountryDataModel> countryAutoCompleteList) {
        // Same pattern as loadCity but without a query; the result goes to the country dialog only
        // while it is open.
        VKUtils.loadCountries(isFirstPage, pageSize, countryId, countryAutoCompleteList, clonedList -> {
            if (searchCountriesDialog != null) {
                searchCountriesDialog.setList(clonedList);
            }
        });
    }

    private void setupToolbar() {
        // Sets the toolbar title; a missing activity or a missing support action bar leaves the
        // title unchanged.
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(com.example.onboarding.R.string.edit_profile_activity);
            }
        }
    }

    private void showAvatarChangeDialog(String title) {
        // A chooser that is already showing makes this call do nothing.
        if (dialog == null) {
            dialog = new ChooseItemDialog();
        } else
            return;

        Bundle mArgs = new Bundle();
        // Two rows, camera first and then gallery, wrapped with the title into the DialogModel
        // sent as the "data" argument.
        ArrayList<DialogRowModel> adapter = new ArrayList<>();
        adapter.clear();
        DialogRowModel item1 = new DialogRowModel(getActivity().getResources().getString(com.example.onboarding.R.string.camera));
        DialogRowModel item2 = new DialogRowModel(getActivity().getResources().getString(com.example.onboarding.R.string.gallery));
        adapter.add(item1);
        adapter.add(item2);
        mArgs.putParcelable("data", new DialogModel(title, adapter, 1));

        dialog.setArguments(mArgs);
        dialog.setCallback(new IDialogFragment() {
            @Override
            public void doButtonClick1(Object model) {
                DialogRowModel rowModel = (DialogRowModel) model;
                // The choice is found by comparing the row text with the camera string, so any
                // other row, here gallery, counts as not camera.
                boolean isCamera = rowModel.getFirstName().equals(getActivity().getResources().getString(com.example.onboarding.R.string.camera));
                // Cleared before AvatarSetup starts, so the avatar can be tapped again later.
                dialog = null;
                AvatarSetup.activityStartForResult(getActivity(), isCamera, AVATAR_SETUP_REQUEST_CODE);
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

    /**
     * The pattern is checked against each inserted chunk, not the whole text: typing "5" or "+"
     * passes, while pasting "12 34" is dropped whole because of the space. Returning null keeps
     * the input and returning "" discards it.
     */
    private InputFilter numberInputFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("\\+?\\d*");
            if (source != null && !pattern.matcher(source).matches()) {
                return "";
            }
            return null;
        }
    };

    /**
     * Only Latin and Cyrillic letters pass, so a pasted "Ann-Marie" is dropped entirely; an empty
     * chunk, as in a deletion, fails the pattern but is replaced by "", so deleting still works.
     */
    private InputFilter textInputFilter = new InputFilter() {
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Pattern pattern = Pattern.compile("^[a-zA-Zа-яА-Я]+$");
            if (!pattern.matcher(source).matches()) {
                return "";
            }
            return null;
        }


    };
}
