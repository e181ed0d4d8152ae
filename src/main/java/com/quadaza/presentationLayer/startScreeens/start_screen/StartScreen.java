/*
 * Entry screen shown before login that hides any open soft keyboard, shows the app version, and
 * offers two ways forward: log in directly, or register after accepting a privacy-policy dialog.
 * Each button first sends an analytics event. It then swaps this fragment for the next one in the
 * activity's content container. Each swap goes on the back stack, so Back returns here.
 */
package com.quadaza.presentationLayer.startScreeens.start_screen;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaza.application.utils.StoredData;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.presentationLayer.startScreeens.login.LoginFragment;
import com.quadaza.presentationLayer.startScreeens.registration.RegistrationFragment;
import com.quadaza.ui.view.CustomButton;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;

public class StartScreen extends Fragment {

    public static final String FRAGMENT_TAG = "StartScreen";
    public static final String DIALOG_TAG = "dialog_tag";
    private static final String TAG = "StartScreen";

    /**
     * Hides the soft keyboard for the focused view. When nothing has focus, a new unattached View
     * is used only so that there is a non-null view to read a window token from.
     */
    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = new View(activity);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_start_screen, container, false);

        //close keyboard
        hideKeyboard(this.getActivity());

        ((CustomButton) view.findViewById(R.id.bt_new_user)).setOnClickListener(view1 -> {
            ValsarexAnalytics.Companion.send(EventAnalytics.NEW_USER_BTN);
            showPrivacyPolicyDialog();
        });

        ((LinearLayout) view.findViewById(R.id.ll_already_have_account)).setOnClickListener(view1 -> {
            ValsarexAnalytics.Companion.send(EventAnalytics.ENTER_BTN);
            // The content id comes from another module's R class, so the host activity's layout
            // must contain that container for replace to work.
            replaceFragment(new LoginFragment(), com.quadaza.rxble.R.id.content, "LoginFragment");
        });

        TextView tvVersion = view.findViewById(R.id.ctv_version);
        // Resource label, a space, then the stored version; for example "Version" and "1.2" give
        // "Version 1.2".
        tvVersion.setText(getResources().getString(R.string.appVersion) + " " + StoredData.getInstance().APP_VERSION);

        return view;
    }

    /**
     * Replaces whatever fills idContent with fragment under fragmentTag, and addToBackStack(null)
     * keeps the replaced screen so Back restores it. commit() is asynchronous, so the swap happens
     * after this returns. getActivity() must be non-null, meaning the fragment is attached.
     */
    public void replaceFragment(Fragment fragment, int idContent, String fragmentTag) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(idContent, fragment, fragmentTag);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The callbacks close over this fragment: learn more opens the user-agreement URL and accept
     * moves to registration, and each then dismisses the dialog. The listener is set before show,
     * so even the first tap reaches it.
     */
    private void showPrivacyPolicyDialog() {
        PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
        dialog.setClickListener(new PrivacyPolicyDialog.PrivacyPolicyDialogClick() {
            @Override
            public void onClickLearnMore() {
                WebViewHelper.openUrl(getContext(), getString(R.string.url_user_agreement));
                dialog.dismiss();
            }

            @Override
            public void onClickAccept() {
                replaceFragment(new RegistrationFragment(), com.quadaza.rxble.R.id.content, "RegistrationFragment");
                dialog.dismiss();
            }
        });
        dialog.show(getActivity().getSupportFragmentManager(), DIALOG_TAG);
    }
}
