/*
 * Shows and edits the current user's profile inside a host activity: name, avatar, sex, birthday,
 * height, weight, activity type, email, country, city and phone, plus a BMI readout. onCreateView
 * binds views and click listeners and makes the action bar transparent. onResume fills the fields
 * from the User singleton, and onClick opens one dialog or screen per row. Choice dialogs report
 * back through doButtonClick1, which dispatches on the class of the dialog held in dialog and on
 * the static currentchangeOption set just before the dialog opened; the email, phone, country and
 * city dialogs use their own anonymous callbacks. Most edits are written at once through a new
 * ProfileSaver, and the scroll listener fades the avatar and turns the action bar opaque once the
 * header scrolls away.
 */
package com.quadaza.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaza.ControlAccessHelper;
import com.quadaza.application.utils.observers.BracerToDataBaseUpdate;
import com.quadaza.archClean.presentation.searchDevice.SearchDeviceFrg;
import com.quadaza.dataLayer.bleDevice.devices.Utils;
import com.quadaza.dataLayer.storage.api.sqLite.contract.user.UserContract;
import com.quadaza.food.models.CountryDataModel;
import com.quadaza.food.models.DialogModel;
import com.quadaza.food.models.DialogRowModel;
import com.quadaza.food.ui.FoodActivity;
import com.quadaza.food.ui.fragments.AutoComleteSearchDialog;
import com.quadaza.food.ui.fragments.ChooseItemDialog;
import com.quadaza.food.ui.views.ParallaxScrollView;
import com.quadaza.models.User;
import com.quadaza.presentationLayer.bloodPressure.BloodPressureActivity;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.ui.activity.AccountsActivity;
import com.quadaza.ui.activity.AvatarSetup;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.base.BaseFragment;
import com.quadaza.ui.base.BaseFragmentActivity;
import com.quadaza.ui.base.FragmentEnum;
import com.quadaza.ui.base.FragmentTransactionAnimationEnum;
import com.quadaza.ui.dialog.DatePickerFrgWithOutLimits;
import com.quadaza.ui.dialog.EnterEmailDialog;
import com.quadaza.ui.dialog.EnterPhoneNumberDialog;
import com.quadaza.ui.dialog.FloatNumPickerFragment;
import com.quadaza.ui.fragment.utils.ProfileSaver;
import com.quadaza.ui.view.AvatarProfile;
import com.quadaza.ui.view.BmiLineView;
import com.quadaza.ui.view.ImageView.AvatarCircle;
import com.quadaza.ui.view.ParallaxScrollViewRevert;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dateChanger.DatePickerFragment;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * Implements IDialogFragment so the date, number and choice dialogs it opens can call back into
 * it; only one of those dialogs is tracked at a time, in the dialog field.
 */
public class Profile extends BaseFragment implements IDialogFragment {

    /**
     * Request code passed when starting AvatarSetup and checked in onActivityResultCallback; the
     * two must stay equal for the avatar refresh to run.
     */
    public static final int AVATAR_SETUP_REQUEST_CODE = 1234;
    /**
     * Bundle key under which the current weight is handed to the WEIGHT fragment in onClick.
     */
    public final static String CURRENT_USER_WEIGHT_KEY = "weight_of_current_user";

    private static final String TAG = "Profile";

    protected AvatarProfile avatar = null;
    protected ImageView avatarImg = null;
    protected BmiLineView bmiLineView = null;
    protected CustomTextView bmiTV = null;
    protected View layoutbmi =null;
    protected CustomTextView txtEmail = null,
            txtViewBirthday = null, txtViewBmi = null, txtViewBmiLevelDesc = null, txtViewBmiLevelString = null, txtViewBmiNum = null, txtViewGrowth = null;
    protected TextView txtViewName = null;
    protected CustomTextView txtViewSex = null, txtViewWeight = null;
    /**
     * Measured sizes cached by the scroll listener; zero means not yet measured, so each is read
     * again on every scroll until the view reports a non-zero size.
     */
    float actionBarHeight = 0.f;
    int avatar_circle_left = 0;
    int avatar_circle_size = 0;
    /**
     * Static, so one drawable and its alpha are shared by every Profile instance; the scroll
     * listener switches its alpha between 0 and 255 and reassigns it to the action bar.
     */
    public static final ColorDrawable colorDrawableForBackground = new ColorDrawable(FoodActivity.actionBarBackground);
    /**
     * Country id handed to loadCountries; nothing in this class changes it from 0.
     */
    int countryId = 0;
    float imageViewContainerHeight = 0;
    /**
     * Static selector for what the open dialog edits, set before each dialog is shown and read in
     * doButtonClick1; because it is static, its last value carries over across fragment instances.
     */
    private static int currentchangeOption = -1;
    /**
     * The option and picker constants share currentchangeOption, so their values 0 to 5 must stay
     * distinct.
     */
    private static final int OPTION_SEX_CHANGE = 2;
    private static final int OPTION_BMI_TYPE_CHANGE = 3;
    private static final int OPTION_NAME_CHANGE = 4;
    private static final int OPTION_AVATAR_CHANGE = 5;
    private static final int PICKER_OPTION_WEIGHT = 0;
    private static final int PICKER_OPTION_GROWTH = 1;
    private View accountSeparator = null;
    private RelativeLayout accounts = null;
    private ActionBar actionBar = null;
    private View actionBarShadow = null;
    /**
     * Deferred action run by continueRunningAction when the tracked dialog is dismissed, then
     * reset to IDLE.
     */
    private ActionBeforeExit actionBeforeExit = ActionBeforeExit.IDLE;
    private AvatarCircle avatar_circle = null;
    private Button acceptButton;
    /**
     * Birthday being edited; null until onResume finds a stored birthday or the date row is tapped
     * with no birthday stored.
     */
    private Calendar birthdayDate = null;
    private LinearLayout bmiInfo = null, bmiLayout = null;
    private ArrayList<View> bmiStrUnder = null;
    private ArrayList<CountryDataModel> cityAutoCompleteList = new ArrayList<CountryDataModel>();
    private TextView cityTextView = null;
    private ArrayList<CountryDataModel> countryAutoCompleteList = new ArrayList<CountryDataModel>();
    private TextView countryTextView = null;
    private User currentUser = null;
    /**
     * The one open dialog whose result goes to doButtonClick1; while it is non-null, the guarded
     * openers will not open another.
     */
    private BaseDialogFragment dialog = null;
    private EnterEmailDialog enterEmailDialog = null;
    private EnterPhoneNumberDialog enterPhoneNumberDialog = null;
    private ImageView footerArrow = null;
    /**
     * Gates onBackPressed; onResume resets it to false.
     */
    private boolean isEdit = false;
    /**
     * The three change flags are passed to ProfileSaver and are cleared together after the save
     * action writes the user.
     */
    private boolean isGrowthChanged = false;
    private boolean isProfileChange = false;
    /**
     * Set in onResume when required data is missing and never cleared in this class; while it is
     * true, the save action stays visible and its opacity tracks whether the required data is
     * complete.
     */
    private boolean isUserNew = false;
    private boolean isWeightChanged = false;
    private RelativeLayout layoutBmiLevel = null;
    /**
     * Menu row to open after a dialog closes; continueRunningAction consumes it and resets it to
     * -1 when it is greater than -1.
     */
    private int menuPosition = -1;
    private ProfileSaver profileSaver;
    /**
     * Default parallax factor, replaced in onCreateView by the scroll view's own factor.
     */
    float parallax = 1.9f;

    /**
     * Fades the header avatar as it scrolls out and switches the action bar to an opaque, titled
     * bar once the header is gone.
     */
    private ParallaxScrollView.ParallaxScrollViewEvent parallaxScrollViewEvent = new ParallaxScrollView.ParallaxScrollViewEvent() {

        @Override
        public void onScrollChanged(int x, int y, int oldX, int oldY) {
            float nY = y;
            float p = parallax;
            // Sizes are read lazily because views report zero until they are laid out; the first
            // scroll after layout fixes them.
            if (imageViewContainerHeight == 0) imageViewContainerHeight = avatarbg.getHeight();
            if (actionBarHeight == 0) actionBarHeight = actionBar.getHeight();
            if (avatar_circle_left == 0) avatar_circle_left = avatar_circle.getLeft();
            if (avatar_circle_size == 0) avatar_circle_size = avatar_circle.getWidth();
            // The threshold is header height minus action bar height; for example, a 300 px header
            // under a 56 px bar switches to opaque at y >= 244.
            if (nY >= imageViewContainerHeight - actionBarHeight) {
                // The alpha check makes the opaque switch happen once per crossing rather than on
                // every scroll event.
                if (colorDrawableForBackground.getAlpha() != 255) {
                    colorDrawableForBackground.setAlpha(255);
                    actionBar.setBackgroundDrawable(colorDrawableForBackground);
                    // The title is shown only in the opaque state and is cleared again in the
                    // fading branch.
                    actionBar.setTitle("Профиль");
                    setActionBarShadowVisibility(View.VISIBLE);
                }
            } else if (nY <= imageViewContainerHeight - actionBarHeight) {
                // Linear fade: with the 244 px span above, y = 122 gives 1 - 122/244 = 0.5, and y
                // = 0 gives full opacity and full scale.
                final float iAlpha = 1 - (nY / (imageViewContainerHeight - actionBarHeight));
                avatar.setAlpha(iAlpha);
                actionBar.setSubtitle("");
                actionBar.setTitle("");
                setActionBarShadowVisibility(View.INVISIBLE);
                colorDrawableForBackground.setAlpha(0);
                actionBar.setBackgroundDrawable(colorDrawableForBackground);
                // The circle shrinks by the same factor the avatar fades by.
                avatar_circle.setScaleX(iAlpha);
                avatar_circle.setScaleY(iAlpha);
                // getWidth returns the layout width, which setScaleX does not change, so the shift
                // is the difference between the current layout width and the width cached on the
                // first scroll.
                float tt = avatar_circle.getWidth() - avatar_circle_size;
                avatar_circle.setTranslationX(tt);
            }
        }
    };
    private ParallaxScrollViewRevert scrollView = null;
    View avatarbg;
    private AutoComleteSearchDialog searchCityDialog = null;
    private AutoComleteSearchDialog searchCountriesDialog = null;
    private TextView telnumTextView = null;

    /**
     * States for continueRunningAction; IDLE is handled by its default branch.
     */
    private enum ActionBeforeExit {BACK_BUTTON_PRESS, SET_AVATAR, IDLE}

    /**
     * Binds views and listeners, copies height and weight from the User singleton into its public
     * fields, makes the action bar transparent and starts the country load. The save button is
     * looked up in the host activity, not in this fragment's layout.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false/* attachToRoot */);
        txtViewBirthday = (CustomTextView) view.findViewById(R.id.data);
        txtViewGrowth = (CustomTextView) view.findViewById(R.id.growth_num);
        txtViewWeight = (CustomTextView) view.findViewById(R.id.weight_num);
        // txtViewBmiNum and bmiTV refer to the same bmi_value view; changeBmi writes through
        // bmiTV.
        txtViewBmiNum = (CustomTextView) view.findViewById(R.id.bmi_value);
        bmiTV = (CustomTextView) view.findViewById(R.id.bmi_value);
        txtViewSex = (CustomTextView) view.findViewById(R.id.sex);
        txtViewBmiLevelDesc = (CustomTextView) view.findViewById(R.id.bmi_level);
        txtViewBmiLevelString = (CustomTextView) view.findViewById(R.id.bmi_level_string);
        txtEmail = (CustomTextView) view.findViewById(R.id.email);
        // Looked up in the activity, so the host layout must contain saveAction, or the
        // setOnClickListener call below throws a NullPointerException.
        acceptButton = (Button) getMyActivity().findViewById(R.id.saveAction);
        if (currentUser == null) currentUser = User.getInstance();
        // The growth and weight fields act as working copies: pickers edit them, changeBmi reads
        // them, and ProfileSaver writes the user that holds them.
        currentUser.growth = currentUser.getGrowth();
        currentUser.weight = currentUser.getWeight();
        avatar = (AvatarProfile) view.findViewById(R.id.avatar_content_view);
        avatarImg = (ImageView) view.findViewById(android.R.id.icon);
        txtViewName = (TextView) view.findViewById(android.R.id.text1);
        bmiLayout = (LinearLayout) view.findViewById(R.id.layout_with_bmi);
        con:
        {
            footerArrow = (ImageView) view.findViewById(R.id.layout_bmi_footer).findViewById(R.id.food_list_footer_img);
            footerArrow.setImageDrawable(getMyActivity().getResources().getDrawable(R.drawable.ic_field_expand));
            bmiInfo = (LinearLayout) view.findViewById(R.id.layout_bmi_info);
            layoutBmiLevel = (RelativeLayout) view.findViewById(R.id.layout_bmi_level);
        }
        start:
        {
            accounts = (RelativeLayout) view.findViewById(R.id.relative1);
            accountSeparator = view.findViewById(R.id.account_separator);
        }
        layoutbmi=view.findViewById(R.id.layout_bmi);
        bmiLineView = (BmiLineView) view.findViewById(R.id.layout_bmi).findViewById(R.id.bmi_line);
        // Every clickable row uses this fragment as its listener, and onClick dispatches on the
        // view id.
        acceptButton.setOnClickListener(this);
        accounts.setOnClickListener(this);
        txtViewName.setOnClickListener(this);
        avatarImg.setOnClickListener(this);
        avatar_circle = (AvatarCircle) avatar.findViewById(android.R.id.icon);
        avatarbg = view.findViewById(R.id.gray_screen);
        // Only Main and BloodPressureActivity expose a shadow view; for other hosts,
        // actionBarShadow stays null.
        if (getActivity() instanceof Main) {
            actionBarShadow = ((Main) getActivity()).getActionBaShadowView();
        } else if (getActivity() instanceof BloodPressureActivity) {
            actionBarShadow = ((BloodPressureActivity) getActivity()).getActionBaShadowView();
        }
        view.findViewById(R.id.relative2).setOnClickListener(this);
        view.findViewById(R.id.relative3).setOnClickListener(this);
        view.findViewById(R.id.relative4).setOnClickListener(this);
        view.findViewById(R.id.relative5).setOnClickListener(this);
        bmiLayout.setOnClickListener(this);
        layoutBmiLevel.setOnClickListener(this);
        txtEmail.setOnClickListener(this);
        if (currentUser == null) currentUser = User.getInstance();
        currentUser.growth = currentUser.getGrowth();
        currentUser.weight = currentUser.getWeight();

        actionBar = ((BaseFragmentActivity) getActivity()).getSupportActionBar();
        // Alpha 0 makes the action bar and toolbar fully transparent over the header; the scroll
        // listener later restores an opaque background.
        ColorDrawable colorDrawable = new ColorDrawable(Main.actionBarBackground);
        colorDrawable.setAlpha(0);

        BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) this.getActivity();
        if (baseFragmentActivity.getSupportActionBar() != null) {
            baseFragmentActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable);
        }

        // Main and its subclasses pass the instanceof test, but BloodPressureActivity and
        // FoodActivity match only their exact class.
        if (baseFragmentActivity instanceof Main || baseFragmentActivity.getClass().equals(BloodPressureActivity.class)) {
            baseFragmentActivity.setBackGroundColorForChild(baseFragmentActivity.getToolBar(), colorDrawable);
            setActionBarShadowVisibility(View.INVISIBLE);
        }
        if (baseFragmentActivity.getClass().equals(FoodActivity.class)) {
            baseFragmentActivity.setBackGroundColorForChild(((FoodActivity) baseFragmentActivity).getToolbar(), colorDrawable);
        }

        // The scroll view id comes from the com.quadaza.rxble R class, unlike the other ids.
        scrollView = (ParallaxScrollViewRevert) view.findViewById(com.quadaza.rxble.R.id.scrollView);
        scrollView.setParallaxScrollViewEvent(parallaxScrollViewEvent);
        // Overwrites the default 1.9 with the factor configured on the scroll view.
        parallax = scrollView.getParallaxFactor();
        countryTextView = (TextView) view.findViewById(R.id.country);
        countryTextView.setOnClickListener(this);
        cityTextView = (TextView) view.findViewById(R.id.city);
        cityTextView.setOnClickListener(this);
        telnumTextView = (TextView) view.findViewById(R.id.telnum);
        telnumTextView.setOnClickListener(this);

        // Fetches up to 250 countries into countryAutoCompleteList; the callback ignores its
        // argument, and this same list object is what the country dialog later shows.
        loadCountries(true, 250, countryId, countryAutoCompleteList);
        // The three rows are filled from the User singleton, and each shows a hint when its value
        // is blank.
        updateCountryView();
        updateCityView();
        updatePhoneView();

        // Recomputes BMI half a second after the view is created, in addition to the call in
        // onResume.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                changeBmi();
            }
        }, 500);
        return view;
    }

    /**
     * Refreshes the displayed fields from currentUser each time the fragment resumes, resets
     * isEdit, and decides whether the accounts row and the save action are shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        isEdit = false;
        // The accounts row shows only when a bracelet address is stored and all required data is
        // provided.
        if ((Prefs.MAC_ADDRESS_BRACELET.getStr().equals("") )||( User.getInstance().isAllMustHaveDataProvided()==false)) {
            changeAccountVisibility(View.GONE);
        } else {
            changeAccountVisibility(View.VISIBLE);
        }

        // Zero means no birthday is stored; the row then keeps its layout text.
        if (currentUser.getBirthday() != 0) {
            birthdayDate = Calendar.getInstance();
            birthdayDate.setTimeInMillis(currentUser.getBirthday());
            setBirtdayView();
        }
        // A blank name shows the prompt and the edit icon; a null name leaves the view untouched.
        if (currentUser.getName() != null) {
            if (!currentUser.getName().trim().equals("")) {
                txtViewName.setText(currentUser.getName());
                avatar.setEditNameIconVisible(false);
            } else {
                txtViewName.setText(getActivity().getResources().getString(R.string.registration_name_ask));
                avatar.setEditNameIconVisible(true);
            }
        }
        if (!currentUser.getEmail().equals("")) {
            txtEmail.setText(currentUser.getEmail());
            txtEmail.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
        }

        txtViewBmiLevelDesc.setText(currentUser.getActivityType().getResName());
        if (currentUser.growth != 0) {
            // Whole numbers print without decimals: 175.0 shows as "175" plus the unit, and 175.5
            // as "175.5".
            if (((currentUser.growth % 1) == 0))
                txtViewGrowth.setText((int) currentUser.growth + " " + getActivity().getString(R.string.registration_growth_hint_2));
            else
                txtViewGrowth.setText(currentUser.growth + " " + getActivity().getString(R.string.registration_growth_hint_2));
            txtViewGrowth.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
        }

        if (currentUser.weight != 0) {

            // Same whole-number rule as height; for example, 80.0 becomes "80".
            if (((currentUser.weight % 1) == 0)) {
                txtViewWeight.setText((int) currentUser.weight + " " + getActivity().getString(R.string.registration_weight_hint_2));
            } else {
                txtViewWeight.setText((currentUser.weight + " " + getMyActivity().getResources().getString(R.string.registration_weight_hint_2)));
            }
            txtViewWeight.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
        }

        // isMale is nullable; null means sex is unset, and the row keeps its layout text.
        if ((currentUser.isMale != null)) {
            txtViewSex.setText(currentUser.isMale() ? getActivity().getString(R.string.male) : getActivity().getString(R.string.female));
            txtViewSex.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
        }
        changeBmi();
        // Once required data is found missing here, isUserNew stays true for this instance, which
        // keeps the save action visible.
        if (!currentUser.isAllMustHaveDataProvided()) {
            isUserNew = true;
        }
        if (isUserNew) {
            acceptButton.setVisibility(View.VISIBLE);
            // Half opacity marks saving as not yet possible; doButtonClick1 and the email callback
            // raise it to full once the data is complete.
            if (!User.getInstance().isAllMustHaveDataProvided() ) {
                acceptButton.setAlpha(0.5f);
            }
        }

    }

    /**
     * Hides or shows the accounts row together with its separator.
     */
    private void changeAccountVisibility(int _acounts_visibility) {
        accounts.setVisibility(_acounts_visibility);
        accountSeparator.setVisibility(_acounts_visibility);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void connectionChangedHandler() {

    }

    @Override
    public void globalUpdateRequested(BracerToDataBaseUpdate.GlobalUpdateState state) {

    }

    @Override
    public void onDestroyView() {
        // Restores the shadow that the transparent header state hid, so the host starts its next
        // screen with the shadow visible.
        setActionBarShadowVisibility(View.VISIBLE);
        super.onDestroyView();
    }

    /**
     * Receives the result of the tracked dialog, dispatching first on its class and then on
     * currentchangeOption, and clears dialog on every exit path.
     */
    @Override
    public void doButtonClick1(Object objRet) {
        if (dialog instanceof DatePickerFragment) {
            Calendar birthdayDateNow = (Calendar) objRet;
            // Saves only when the calendar day or year differs; picking the same date at a
            // different time of day is ignored.
            if (birthdayDate.get(Calendar.DAY_OF_YEAR) != birthdayDateNow.get(Calendar.DAY_OF_YEAR) || birthdayDate.get(Calendar.YEAR) != birthdayDateNow.get(Calendar.YEAR)) {
                birthdayDate = (Calendar) objRet;
                currentUser.setBirthday(birthdayDate.getTimeInMillis());
                setBirtdayView();
                saveProfileExWH();
            }
            // The date picker is dismissed here whether or not the date changed.
            dialog.dismiss();
        } else if (dialog instanceof FloatNumPickerFragment) {
            // The picker returns its value as a String; Float.parseFloat throws
            // NumberFormatException if the value is not numeric.
            float growthcurrent = Float.parseFloat((String) (objRet));
            // Only the height option is handled in this branch, and the picker is not dismissed
            // here.
            if (currentchangeOption == PICKER_OPTION_GROWTH) {
                if (currentUser.growth != growthcurrent) {
                    currentUser.growth = growthcurrent;
                    if (((currentUser.growth % 1) == 0)) {
                        txtViewGrowth.setText((int) currentUser.growth + " " + getActivity().getString(R.string.registration_growth_hint_2));
                    } else {
                        txtViewGrowth.setText(currentUser.growth + " " + getActivity().getString(R.string.registration_growth_hint_2));
                    }
                    txtViewGrowth.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
                    changeBmi();
                    // Passes true for growth so the saver writes the new height, with
                    // isProfileChange and isWeightChanged passed as they stand.
                    profileSaver = new ProfileSaver(getMyActivity(), isProfileChange, true, isWeightChanged);
                    profileSaver.saveUser(currentUser);
                }
            }
        } else if (dialog instanceof ChooseItemDialog) {
            DialogModel dialogModel;
            if (currentchangeOption == OPTION_NAME_CHANGE) {
                dialogModel = (DialogModel) objRet;
                avatar.setEditNameIconVisible(false);
                // Row 0 holds the first name and row 1 the second name; a value is kept only when
                // its trimmed length exceeds 1, so "A" is dropped and "Al" is saved.
                if (dialogModel.getRowsData().get(0).getFirstName().trim().length() > 1) {
                    txtViewName.setText(dialogModel.getRowsData().get(0).getFirstName());
                    currentUser.setName(dialogModel.getRowsData().get(0).getFirstName());
                }
                if (dialogModel.getRowsData().get(1).getFirstName().trim().length() > 1) {
                    currentUser.setSecondName(dialogModel.getRowsData().get(1).getFirstName());
                }
                // Runs even when both names were rejected, writing the unchanged user.
                saveProfileExWH();
                if (dialogModel.getRowsData().get(0).getFirstName().trim().length() > 1) {
                    // The activity's own name display is updated after the save, under the same
                    // length rule.
                    getMyActivity().setUserName(dialogModel.getRowsData().get(0).getFirstName());
                }
            } else if (currentchangeOption == OPTION_BMI_TYPE_CHANGE) {
                dialogModel = (DialogModel) objRet;
                int checkedRow = -1;
                // The last checked row wins; with none checked, checkedRow stays -1 and nothing
                // changes.
                for (int i = 0; i < dialogModel.getRowsData().size(); i++) {
                    if (dialogModel.getRowsData().get(i).isCheckBoxChecked()) {
                        checkedRow = i;
                    }
                }
                if (checkedRow != -1) {
                    // The row index maps straight into ActivityType.values(), so the five rows
                    // built in showBmiSexPickerDialog must follow the enum's declaration order.
                    if (currentUser.getActivityType() != UserContract.ActivityType.values()[checkedRow]) {
                        currentUser.setActivityTypeValue(UserContract.ActivityType.values()[checkedRow]);
                        txtViewBmiLevelDesc.setText(dialogModel.getRowsData().get(checkedRow).getFirstName());
                        saveProfileExWH();
                    }
                }
            }  else if(currentchangeOption == OPTION_AVATAR_CHANGE) {
                // This dialog returns the chosen DialogRowModel itself, not a DialogModel; a row
                // whose label equals the camera string picks the camera, and any other row picks
                // the gallery.
                boolean isCamera = ((DialogRowModel)objRet).getFirstName().equals(getMyActivity().getResources().getString(R.string.camera));
                dialog.dismiss();
                dialog = null;
                // The result comes back through onActivityResultCallback with
                // AVATAR_SETUP_REQUEST_CODE.
                AvatarSetup.activityStartForResult(getActivity(), isCamera, AVATAR_SETUP_REQUEST_CODE);
            } else {
                dialogModel = (DialogModel) objRet;
                // Any remaining option is treated as the sex chooser; option values other than
                // OPTION_SEX_CHANGE only cast objRet and change nothing.
                if (currentchangeOption == OPTION_SEX_CHANGE) {
                    int checkedRow = -1;
                    for (int i = 0; i < dialogModel.getRowsData().size(); i++) {
                        if (dialogModel.getRowsData().get(i).isCheckBoxChecked()) {
                            checkedRow = i;
                        }
                    }
                    if (checkedRow != -1) {
                        // Row 0 is male and row 1 is female, matching the order built in
                        // showBmiSexPickerDialog.
                        boolean isMaleNow = checkedRow == 0 ? true : false;
                        txtViewSex.setText(isMaleNow ? getActivity().getString(R.string.male) : getActivity().getString(R.string.female));
                        txtViewSex.setTextColor(getResources().getColor(R.color.gray5));
                        if (isMaleNow) {
                            currentUser.setIsMale(true);
                        } else {
                            currentUser.setIsMale(false);
                        }
                        saveProfileExWH();
                    }
                }
            }
            // For a new user, each choice result re-checks the required data: full opacity when it
            // is complete, half when it is not.
            if (isUserNew) {
                if (currentUser.isAllMustHaveDataProvided()) {
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setAlpha(1);
                } else {
                    acceptButton.setVisibility(View.VISIBLE);
                    acceptButton.setAlpha(0.5f);
                }
            }
            // the avatar branch has already released the dialog
            if (dialog != null) {
                dialog.dismiss();
            }
            dialog = null;
            // Marks the profile as changed so the save action writes it again.
            isProfileChange = true;
        }
        // Also clears the tracked dialog for the date and number branches, which do not reach the
        // clearing step above.
        dialog = null;
    }

    @Override
    public void doButtonClick2() {
    }

    /**
     * Called when the tracked dialog is dismissed; clears it and runs any deferred action recorded
     * in actionBeforeExit.
     */
    @Override
    public void doByDismissed() {
        dialog = null;
        continueRunningAction();
    }

    @Override
    public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
        // Refreshes the header and avatar backgrounds only when AvatarSetup returns RESULT_OK for
        // this fragment's request code.
        if(requestCode == AVATAR_SETUP_REQUEST_CODE) {
            if(resultCode == Activity.RESULT_OK) {
               getMyActivity().getHeader().invalidateBG();
                avatar.invalidateBG();
            }
        }
    }

    /**
     * Returns true, consuming the press, only while isEdit is set; when the save action is also
     * visible, it records BACK_BUTTON_PRESS for continueRunningAction.
     */
    @Override
    public boolean onBackPressed() {
        boolean wasEdit = false;
        if (isEdit) {
            wasEdit = true;
            if (acceptButton.getVisibility() == View.VISIBLE) {
                actionBeforeExit = ActionBeforeExit.BACK_BUTTON_PRESS;
            }
        }
        return wasEdit;
    }

    /**
     * Dispatches each tap by view id; the shared bundle is used only by the birthday and weight
     * cases.
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();

        switch (v.getId()) {
            case R.id.relative2:
                // The option must be set before the dialog opens, because showBmiSexPickerDialog
                // builds its rows from it.
                currentchangeOption = OPTION_SEX_CHANGE;
                showBmiSexPickerDialog(getActivity().getString(R.string.registration_sex));
                break;
            case R.id.relative3:
                // The guard keeps a second dialog from replacing the tracked one.
                if (dialog == null) {
                    dialog = new DatePickerFrgWithOutLimits();
                    if (currentUser.getBirthday() == 0) {
                        Calendar c = Calendar.getInstance();
                        // With no stored birthday, the picker starts at 1 February 1980, because
                        // Calendar months are zero-based and 1 is February; the time of day stays
                        // the current one.
                        c.set(1980, 1, 1);
                        birthdayDate = c;
                    }
                    // Passes the day, the zero-based month and the year of the starting date to
                    // the picker.
                    bundle.putInt(".EXTRA_DAY", birthdayDate.get(Calendar.DAY_OF_MONTH));
                    bundle.putInt(".EXTRA_MONTH", birthdayDate.get(Calendar.MONTH));
                    bundle.putInt(".EXTRA_YEAR", birthdayDate.get(Calendar.YEAR));
                    dialog.setArguments(bundle);
                    dialog.setCallback(this);
                    dialog.show(getActivity().getSupportFragmentManager(), "dialog");
                }
                break;
            case R.id.relative4:
                currentchangeOption = PICKER_OPTION_GROWTH;
                showPikerDialog(PICKER_OPTION_GROWTH);
                break;
            case R.id.relative5:
                // Weight is edited on a separate fragment that receives the current value under
                // CURRENT_USER_WEIGHT_KEY; the flag is set on navigation, before any weight is
                // entered.
                bundle.putFloat(CURRENT_USER_WEIGHT_KEY, currentUser.weight);
                getMyActivity().changeFragment(FragmentEnum.WEIGHT, FragmentTransactionAnimationEnum.TO_LEFT, bundle);
                isWeightChanged = true;
                break;
            case R.id.layout_bmi_level:
                // BMI-related rows react only when ControlAccessHelper enables PROFILE_BMI.
                if (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.PROFILE_BMI)) {
                    currentchangeOption = OPTION_BMI_TYPE_CHANGE;
                    showBmiSexPickerDialog(getActivity().getString(R.string.registration_activity));
                }
                break;
            case android.R.id.icon:
                currentchangeOption = OPTION_AVATAR_CHANGE;
                showAatarChangeDialog(getActivity().getResources().getString(R.string.ava_choose));
                break;
            case android.R.id.text1:
            case R.id.edit_icon:
                showNameChooser(getActivity().getResources().getString(R.string.fields_should_be_full));
                break;
            case R.id.layout_with_bmi:
                if (ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.PROFILE_BMI)) {
                    // Toggles only between VISIBLE and GONE, then sets the footer arrow to
                    // collapse or expand to match.
                    if (bmiInfo.getVisibility() == View.VISIBLE) {
                        bmiInfo.setVisibility(View.GONE);
                    } else if (bmiInfo.getVisibility() == View.GONE) {
                        bmiInfo.setVisibility(View.VISIBLE);
                    }
                    if (bmiInfo.getVisibility() == View.VISIBLE) {
                        footerArrow.setImageDrawable(getMyActivity().getResources().getDrawable(R.drawable.ic_field_collapce));
                    } else {
                        footerArrow.setImageDrawable(getMyActivity().getResources().getDrawable(R.drawable.ic_field_expand));
                    }
                }
                break;
            case R.id.relative1:
                Intent intent = new Intent(getActivity(), AccountsActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.email:
                showEmailDialog();
                break;
            case R.id.country:
                openSearchCountryDialog();
                break;
            case R.id.city:
                openSearchCityDialog();
                break;
            case R.id.telnum:
                openPhoneNumberDialog();
                break;
            case R.id.saveAction:
                // Writes only when some flag is set, then clears all three so a second press does
                // not save again.
                if (isProfileChange || isWeightChanged || isGrowthChanged) {
                    profileSaver = new ProfileSaver(getMyActivity(), isProfileChange, isGrowthChanged, isWeightChanged);
                    profileSaver.saveUser(currentUser);
                    currentUser.removeAvatarView(avatarImg);
                    isProfileChange = false;
                    isGrowthChanged = false;
                    isWeightChanged = false;
                }
                // For a new user with complete data, the host is asked to move on and the save
                // action is hidden.
                if (isUserNew && currentUser.isAllMustHaveDataProvided()) {
                    getMyActivity().checkFragmentForChange();
                    acceptButton.setVisibility(View.INVISIBLE);
                }

                break;
        }
    }

    /**
     * Computes BMI from the working weight and height and updates the number and the BMI line; a
     * zero result leaves both as they were.
     */
    private void changeBmi() {
        double bmi = currentUser.getBMI(currentUser.weight, currentUser.growth);
        // With PROFILE_BMI disabled, the section is dimmed, the number is hidden and the line is
        // set to 12.
        if (!ControlAccessHelper.checkIfComponentEnabled(ControlAccessHelper.PROFILE_BMI)) {
            bmiLayout.findViewById(R.id.relative9).setAlpha(0.3f);
            bmiLayout.findViewById(R.id.layout_bmi_footer).setAlpha(0.3f);
            bmiTV.setVisibility(View.INVISIBLE);
            scrollView.findViewById(R.id.layout_bmi_level).setAlpha(0.3f);
            bmiLineView.setProgressByBmi(12);
            bmiLineView.invalidate();
        }
        if (bmi != 0) {
            try {
                // NumberFormat uses the default locale, so the decimal separator and the number of
                // digits follow the device settings.
                NumberFormat nf = NumberFormat.getInstance();
                String bmiStr = nf.format(bmi);
                // Values below 10 or above 45 hide the circle marker; for example, 47.3 still
                // moves the line and sets the text, while 22.5 also shows the circle and makes the
                // number visible.
                if (bmi < 10 || bmi > 45) {
                    bmiLineView.setBmiCircleVisible(false);
                    bmiLineView.setProgressByBmi((float) bmi);
                    bmiLineView.invalidate();
                    if (bmi > 0) bmiTV.setText(bmiStr);
                } else {
                    bmiTV.setVisibility(View.VISIBLE);
                    bmiTV.setText(bmiStr);
                    bmiTV.setText(bmiStr);
                    bmiLineView.setBmiCircleVisible(true);
                    bmiLineView.setProgressByBmi((float) bmi);
                    bmiLineView.invalidate();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The literal comparison is false, so the profile menu is inflated unless a BLE device is
     * present and all required data is provided.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (("onetrack".equals("tonometer")||Utils.hasBleDevice()) && User.getInstance().isAllMustHaveDataProvided()) {
        } else {
            inflater.inflate(R.menu.profile_menu, menu);
        }
        // In that same state, the home_icon item is hidden, guarded against a null menu or a menu
        // without the item.
        if (User.getInstance().isAllMustHaveDataProvided()&&Utils.hasBleDevice()&&menu!=null ){
            MenuItem forHide = menu.findItem(R.id.home_icon);
            if(forHide!=null) forHide.setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);

        // A fully transparent drawable; its red colour has no visible effect at alpha 0.
        ColorDrawable colorDrawable = new ColorDrawable(Color.RED);
        colorDrawable.setAlpha(0);
        BaseFragmentActivity baseFragmentActivity = (BaseFragmentActivity) this.getActivity();
        if (baseFragmentActivity.getSupportActionBar() != null) {
            baseFragmentActivity.getSupportActionBar().setBackgroundDrawable(colorDrawable);
        }
    }

    /**
     * The home_icon item logs out through Settings.logOut and calls onStop on the SearchDeviceFrg
     * if it is on top of the activity's stack; every item, handled or not, returns true.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
       if (item.getItemId() == R.id.home_icon) {
            Settings.logOut(getMyActivity());
            if (!getMyActivity().stack.isEmpty()
                    && getMyActivity().stack.peek().getClass().equals(SearchDeviceFrg.class)) {
                getMyActivity().stack.peek().onStop();
            }
            return true;
        }
        return true;
    }

    private void continueRunningAction() {
        // Runs the action deferred until the tracked dialog closed: SET_AVATAR starts AvatarSetup
        // for a result, BACK_BUTTON_PRESS does nothing, and IDLE opens the pending menu row if one
        // is set.
        switch (actionBeforeExit) {
            case BACK_BUTTON_PRESS:
                break;
            case SET_AVATAR:
                getMyActivity().startActivityForResult(new Intent(getActivity(), AvatarSetup.class), AVATAR_SETUP_REQUEST_CODE);
                break;
            default:

                if (menuPosition > -1) {
                    getMyActivity().onItemClick(null, null, menuPosition, 0);
                    menuPosition = -1;
                }
                break;
        }
        // Reset after every branch so the same action never runs twice.
        actionBeforeExit = ActionBeforeExit.IDLE;
    }

    private void loadCity(boolean reload, int limit, int id, String term, ArrayList<CountryDataModel> list) {
        // Results are pushed into the city dialog only while it exists; otherwise the callback
        // does nothing.
        VKUtils.loadCities(reload, limit, id, term, list, loadedList -> {
            if (searchCityDialog != null) searchCityDialog.setList(loadedList);
        });
    }

    private void loadCountries(boolean reload, int limit, int id, ArrayList<CountryDataModel> list) {
        VKUtils.loadCountries(reload, limit, id, list, loadedList -> {
        });
    }

    public void openPhoneNumberDialog() {
        // Only one phone dialog at a time; the field is cleared on confirm and on dismiss, so the
        // next tap opens a fresh dialog.
        if (enterPhoneNumberDialog == null) {
            enterPhoneNumberDialog = new EnterPhoneNumberDialog();
            enterPhoneNumberDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {
                    enterPhoneNumberDialog.dismiss();
                    enterPhoneNumberDialog = null;
                    String phoneNumber = (String) obj;
                    if (phoneNumber != null) {
                        // Keeps digits only, so "+1 (555) 010-20" becomes "155501020"; a null
                        // result is saved as null.
                        String digits = "";
                        for (int i = 0; i < phoneNumber.length(); i++) {
                            if ((phoneNumber.charAt(i) >= '0') && (phoneNumber.charAt(i) <= '9')) {
                                digits += phoneNumber.charAt(i);
                            }
                        }
                        phoneNumber = digits;
                    }
                    savePhoneToDb(phoneNumber);
                    updatePhoneView();
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    enterPhoneNumberDialog = null;
                }
            });
            Bundle args = new Bundle();
            // The stored number is prefilled in the dialog.
            args.putString("PHONE_NUMBER", currentUser.getTelephoneNumber());
            enterPhoneNumberDialog.setArguments(args);
            enterPhoneNumberDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    public void openSearchCityDialog() {
        // Opens only when no city dialog exists; the list is shown unsorted.
        if (searchCityDialog == null) {
            searchCityDialog = new AutoComleteSearchDialog();
            searchCityDialog.setEnableSort(false);
            searchCityDialog.setAutoComleteSearchDialogEvents(new AutoComleteSearchDialog.AutoComleteSearchDialogEvents() {
                @Override
                public void onTextChanged(String term) {
                    // Each edit reloads up to 100 cities for the user's current country, filtered
                    // by the typed term.
                    loadCity(false, 100, User.getInstance().getCountryDataModel().getId(), term, cityAutoCompleteList);
                }
            });
            searchCityDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {
                    searchCityDialog.dismiss();
                    searchCityDialog = null;
                    String cityTitle = (String) obj;
                    CountryDataModel newCityDataModel = new CountryDataModel();
                    newCityDataModel.setTitle(cityTitle);
                    // Looks up the chosen title in the loaded list through
                    // CountryDataModel.equals; on a match, the loaded model is saved with its
                    // other fields, and otherwise a model holding only the title is saved.
                    int lastIndex = cityAutoCompleteList.indexOf(newCityDataModel);
                    if (lastIndex > -1) {
                        newCityDataModel = cityAutoCompleteList.get(lastIndex);
                    }
                    saveCityToDb(newCityDataModel);
                    updateCityView();
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    searchCityDialog = null;
                }
            });
            Bundle args = new Bundle();
            args.putBoolean("IS_ANIMATION_NEED", true);
            searchCityDialog.setArguments(args);
            searchCityDialog.setList(cityAutoCompleteList);
            // Starts a load with an empty term so the list has entries when the dialog opens.
            loadCity(false, 100, User.getInstance().getCountryDataModel().getId(), "", cityAutoCompleteList);
            searchCityDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    public void openSearchCountryDialog() {
        // Works like the city dialog but has no text listener, so it searches only
        // countryAutoCompleteList.
        if (searchCountriesDialog == null) {
            searchCountriesDialog = new AutoComleteSearchDialog();
            searchCountriesDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {
                    searchCountriesDialog.dismiss();
                    searchCountriesDialog = null;
                    String countryTitle = (String) obj;
                    CountryDataModel newCountryDataModel = new CountryDataModel();
                    newCountryDataModel.setTitle(countryTitle);
                    // Same title lookup as for cities, against the country list.
                    int lastIndex = countryAutoCompleteList.indexOf(newCountryDataModel);
                    if (lastIndex > -1) {
                        newCountryDataModel = countryAutoCompleteList.get(lastIndex);
                    }
                    saveCountryToDb(newCountryDataModel);
                    updateCountryView();
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    searchCountriesDialog = null;
                }
            });
            Bundle args = new Bundle();
            args.putBoolean("IS_ANIMATION_NEED", true);
            searchCountriesDialog.setArguments(args);
            searchCountriesDialog.setList(countryAutoCompleteList);
            searchCountriesDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Stores the chosen city on the user and saves at once.
     */
    private void saveCityToDb(CountryDataModel countryDataModel) {
        currentUser.setCityDataModel(countryDataModel);
        saveProfileExWH();
    }

    private void saveCountryToDb(CountryDataModel countryDataModel) {
        currentUser.setCountryDataModel(countryDataModel);
        CountryDataModel defVal = new CountryDataModel();
        // the city is reset whenever the country changes
        currentUser.setCityDataModel(defVal);
        // Saving after both setters writes the new country and the reset city together; the city
        // row is then refreshed from the reset value.
        saveProfileExWH();
        updateCityView();
    }

    /**
     * Receives the digits-only number from the phone dialog, or null.
     */
    private void savePhoneToDb(String phoneNumber) {
        currentUser.setTelephoneNumber(phoneNumber);
        saveProfileExWH();
    }

    /**
     * Saves with the profile flag forced to true and the current growth and weight flags, so each
     * field edit writes the user immediately.
     */
    private void saveProfileExWH() {
        profileSaver = new ProfileSaver(getMyActivity(), true, isGrowthChanged, isWeightChanged);
        profileSaver.saveUser(currentUser);
    }

    /**
     * Only Main and BloodPressureActivity hosts have a shadow view; for other hosts, or after
     * detach when getActivity returns null, nothing happens.
     */
    private void setActionBarShadowVisibility(int visibility) {

        BaseFragmentActivity b = (BaseFragmentActivity) getActivity();
        if (b != null && b instanceof Main) {
            View actionbarShadowView = ((Main) b).getActionBaShadowView();
            if (actionbarShadowView != null) {
                actionbarShadowView.setVisibility(visibility);
            }
        } else if (b != null && b.getClass().equals(BloodPressureActivity.class)) {
            View actionbarShadowView = ((BloodPressureActivity) getActivity()).getActionBaShadowView();
            if (actionbarShadowView != null) {
                actionbarShadowView.setVisibility(visibility);
            }
        }
    }
    private void setBirtdayView() {
        // The formatter uses the calendar's own time zone so the stored date prints as the same
        // calendar day; periods are stripped from the result, such as one in an abbreviated month
        // name.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        sdf.setTimeZone(birthdayDate.getTimeZone());
        String birth = sdf.format(birthdayDate.getTime());
        txtViewBirthday.setText(birth.replace(".", ""));
        txtViewBirthday.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
    }

    private void showAatarChangeDialog(String title) {
        // Shows a camera or gallery choice; the selected row goes to doButtonClick1 under
        // OPTION_AVATAR_CHANGE.
        if(dialog==null) {
            dialog = new ChooseItemDialog();
            Bundle b = new Bundle();
            ArrayList<DialogRowModel> dialogList = new ArrayList<>();
           if (currentchangeOption == OPTION_AVATAR_CHANGE) {
                dialogList.clear();
                DialogRowModel radioRowModel = new DialogRowModel(getActivity().getResources().getString(R.string.camera));
                DialogRowModel radioRowModel2 = new DialogRowModel(getActivity().getResources().getString(R.string.gallery));
                dialogList.add(radioRowModel);
                dialogList.add(radioRowModel2);
                // Arguments are filled only when currentchangeOption is the avatar option, which
                // onClick sets just before calling.
                b.putParcelable("data", new DialogModel(title, dialogList, 1));
            }
            dialog.setArguments(b);
            dialog.setCallback(this);
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Builds the activity-type or sex choice list based on currentchangeOption, and does nothing
     * if a dialog is already tracked.
     */
    private void showBmiSexPickerDialog(String title) {
        if (dialog == null) {
            dialog = new ChooseItemDialog();
            Bundle b = new Bundle();
            ArrayList<DialogRowModel> dialogList = new ArrayList<>();
            if (currentchangeOption == OPTION_BMI_TYPE_CHANGE) {
                dialogList.clear();
                // The five rows, each with a description line, must stay in ActivityType order,
                // because doButtonClick1 maps the row index to the enum value.
                DialogRowModel radioRowModel = new DialogRowModel(getActivity().getString(R.string.registration_activity_type_1));
                radioRowModel.setSecondName(getActivity().getString(R.string.registration_activity_type_1_1));
                DialogRowModel radioRowModel2 = new DialogRowModel(getActivity().getString(R.string.registration_activity_type_2));
                radioRowModel2.setSecondName(getActivity().getString(R.string.registration_activity_type_2_1));
                DialogRowModel radioRowModel3 = new DialogRowModel(getActivity().getString(R.string.registration_activity_type_3));
                radioRowModel3.setSecondName(getActivity().getString(R.string.registration_activity_type_3_1));
                DialogRowModel radioRowModel4 = new DialogRowModel(getActivity().getString(R.string.registration_activity_type_4));
                radioRowModel4.setSecondName(getActivity().getString(R.string.registration_activity_type_4_1));
                DialogRowModel radioRowModel5 = new DialogRowModel(getActivity().getString(R.string.registration_activity_type_5));
                radioRowModel5.setSecondName(getActivity().getString(R.string.registration_activity_type_5_1));
                dialogList.add(radioRowModel);
                dialogList.add(radioRowModel2);
                dialogList.add(radioRowModel3);
                dialogList.add(radioRowModel4);
                dialogList.add(radioRowModel5);
                b.putParcelable("data", new DialogModel(title, dialogList, 3));
            } else if (currentchangeOption == OPTION_SEX_CHANGE) {
                dialogList.clear();
                // doButtonClick1 reads this male-then-female row order back by index.
                DialogRowModel radioRowModel = new DialogRowModel(getActivity().getString(R.string.male));
                DialogRowModel radioRowModel2 = new DialogRowModel(getActivity().getString(R.string.female));
                dialogList.add(radioRowModel);
                dialogList.add(radioRowModel2);
                b.putParcelable("data", new DialogModel(title, dialogList, 3));
            }
            dialog.setArguments(b);
            dialog.setCallback(this);
            dialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private void showEmailDialog() {
        // The email dialog has its own callback, so it never touches the shared dialog field.
        if (enterEmailDialog == null) {
            enterEmailDialog = new EnterEmailDialog();
            enterEmailDialog.setCallback(new IDialogFragment() {
                @Override
                public void doButtonClick1(Object obj) {
                    enterEmailDialog.dismiss();
                    enterEmailDialog = null;
                    String email = (String) obj;
                    // Emails of three characters or fewer are not stored, but the profile is saved
                    // either way.
                    if(email.length()>3) {
                        currentUser.setEmail(email);
                        txtEmail.setText(email);
                        txtEmail.setTextColor(getMyActivity().getResources().getColor(R.color.gray5));
                    }
                    saveProfileExWH();
                    if (isUserNew) {
                        if (currentUser.isAllMustHaveDataProvided()) {
                            acceptButton.setVisibility(View.VISIBLE);
                            acceptButton.setAlpha(1);
                        }
                    }
                }

                @Override
                public void doButtonClick2() {
                }

                @Override
                public void doByDismissed() {
                    Log.d(TAG, "doByDismissed: ");
                    // Detaches the callback before dropping the reference.
                    enterEmailDialog.setCallback(null);
                    enterEmailDialog = null;
                }
            });
            Bundle args = new Bundle();
            args.putString("EMAIL", currentUser.getEmail());
            // Prefills the current address and the news subscription state.
            args.putBoolean("NEWS_SUBSCRIPTION", currentUser.subscribedOnNews());
            enterEmailDialog.setArguments(args);
            enterEmailDialog.show(getActivity().getSupportFragmentManager(), "dialog");
        }
    }

    private void showNameChooser(String title) {
        // Unlike the other openers, this one has no guard, so it replaces any dialog already held
        // in dialog.
        dialog = new ChooseItemDialog();
        currentchangeOption = OPTION_NAME_CHANGE;
        Bundle b = new Bundle();
        String regName = currentUser.getName();
        String regSecName = currentUser.getSecondName();
        ArrayList<DialogRowModel> dialogList = new ArrayList<>();
        // The rows carry the current first and second names, with an input hint and an
        // invalid-data message for each row.
        DialogRowModel radioRowModel = new DialogRowModel(regName);
        radioRowModel.setFirstNameHint(getMyActivity().getResources().getString(R.string.registration_name_hint));
        DialogRowModel radioRowModel2 = new DialogRowModel(regSecName);
        radioRowModel2.setFirstNameHint(getMyActivity().getResources().getString(R.string.registration_last_name_hint));
        radioRowModel.setSecondName(getActivity().getResources().getString(R.string.error_invalid_data));
        radioRowModel2.setSecondName(getActivity().getResources().getString(R.string.error_invalid_data));
        dialogList.add(radioRowModel);
        dialogList.add(radioRowModel2);
        // Uses DialogModel type 6 here, versus 3 for the choice lists and 1 for the avatar menu.
        b.putParcelable("data", new DialogModel(title, dialogList, 6));
        dialog.setArguments(b);
        dialog.setCallback(this);
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    /**
     * Opens a float picker for height or weight based on currentchangeOption, which the caller
     * sets first.
     */
    private void showPikerDialog(int tagForClickOption) {
        Bundle b = new Bundle();
        dialog = new FloatNumPickerFragment();
        if (currentchangeOption == PICKER_OPTION_GROWTH) {
            // An unset height starts at 170, and the range is 25 to 250 for both height and
            // weight.
            if (currentUser.growth != 0) {
                b.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", currentUser.growth);
            } else {
                b.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", 170f);
            }
            b.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 25);
            b.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 250);
        }
        if (currentchangeOption == PICKER_OPTION_WEIGHT) {
            // An unset weight starts at 80.
            if (currentUser.weight != 0) {
                b.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", currentUser.weight);
            } else {
                b.putFloat("com.talsanor.onetracklife.EXTRA_CURRENT_VALUE", 80f);
            }
            b.putInt("com.talsanor.onetracklife.EXTRA_MIN_VALUE", 25);
            b.putInt("com.talsanor.onetracklife.EXTRA_MAX_VALUE", 250);
        }
        dialog.setArguments(b);
        dialog.setCallback(this);
        dialog.show(getActivity().getSupportFragmentManager(), "dialog");
    }

    private void updateCityView() {
        // The city, country and phone rows all read from the User singleton rather than from
        // currentUser.
        String City = User.getInstance().getCityDataModel().getTitle();
        updateCountryCityTextView(City, cityTextView);
    }

    private void updateCountryCityTextView(String txt, TextView textView) {
        // Null, empty or spaces-only text such as "  " clears the text and shows the not-chosen
        // hint; any other text clears the hint.
        if (txt == null || txt.replace(" ", "").equals("")) {
            textView.setHint(R.string.not_choosen);
            textView.setText("");
        } else {
            textView.setHint("");
            textView.setText(txt);
        }
    }

    private void updateCountryView() {
        String country = User.getInstance().getCountryDataModel().getTitle();
        updateCountryCityTextView(country, countryTextView);
    }

    private void updatePhoneView() {
        String telephoneNumber = User.getInstance().getTelephoneNumber();
        if (telephoneNumber != null) {
            // Formatted for display by the phone dialog's formatter; a null number skips
            // formatting and shows the hint.
            telephoneNumber = EnterPhoneNumberDialog.formatNumber(telephoneNumber);
        }
        updateCountryCityTextView(telephoneNumber, telnumTextView);
    }

}
