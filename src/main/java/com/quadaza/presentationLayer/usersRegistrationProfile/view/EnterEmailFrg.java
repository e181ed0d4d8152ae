/*
 * Screen where the user confirms an email address during registration. The field is prefilled from
 * the fragment's "email" argument and checked against a pattern on every edit, which shows or
 * clears the error and enables or disables the button. Pressing the button writes the address into
 * the shared User instance, saves it with ProfileSaver and sends a SetProfile request through
 * TCPAsyncManager. The reply is handed to the fragment's Handler: a missing or empty reply shows a
 * toast, and any other reply opens the Main activity and finishes the current one.
 */
package com.quadaza.presentationLayer.usersRegistrationProfile.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfile;
import com.quadaza.models.User;
import com.quadaza.ui.activity.Main;
import com.quadaza.ui.fragment.utils.ProfileSaver;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.talsanor.onetracklife.R;

import timber.log.Timber;

public class EnterEmailFrg extends Fragment{

    /**
     * Used here as the prefix of the Timber log tag.
     */
    public static final String FRAGMENT_TAG = "EnterEmailFrg";
    /**
     * Read from the arguments in onCreateView; it is an empty string when the key is absent.
     */
    String email;

    private TextInputLayout emailTIL;
    private CustomEditText emailField;
    private CustomButton enterButton;

    /**
     * Created when the fragment is constructed, so it is bound to that thread's looper. The
     * response callback posts through it, so toasts and activity changes run there whatever thread
     * the callback comes on.
     */
    Handler handler = new Handler();

    /**
     * The address is stored under the key "email", which onCreateView reads back. Arguments are
     * kept when the fragment is recreated.
     */
    public static EnterEmailFrg newInstance(String email){
        EnterEmailFrg frg = new EnterEmailFrg();

        Bundle args = new Bundle();
        args.putString("email", email);
        frg.setArguments(args);
        return frg;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enter_email_for_registeration, container,false);
        emailField = (CustomEditText)view.findViewById(R.id.email_ET);
        emailTIL = (TextInputLayout)view.findViewById(R.id.email_TIL);
        enterButton = (CustomButton)view.findViewById(R.id.buttonLogIn);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        email = getArguments().getString("email", "");

        emailField.addTextChangedListener(new TextWatcher() {
            // Last text that had no space, used to undo any edit that brings one in.
            String previous = "";
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // An edit that adds a space, typed or pasted, puts back the whole previous text,
                // so "ab" followed by a space stays "ab". Changing the Editable here calls
                // afterTextChanged again, and that call sees no space and stores and validates the
                // restored text.
                if (s.toString().contains(" ")){
                    s.replace(0,s.length(),previous);
                }else {
                    previous = s.toString();
                }

                // An empty field fails the pattern too, so clearing the field disables the button.
                if (!isMailCorrect(s.toString())){
                    emailTIL.setError(EnterEmailFrg.this.getString(R.string.login_page_email_error));
                    setEnterButtonEnabled(false);
                }else {
                    // Turning the error off as well as clearing it removes the space the error
                    // text took under the field.
                    emailTIL.setError(null);
                    emailTIL.setErrorEnabled(false);
                    setEnterButtonEnabled(true);
                }
            }
        });

        if(email.length() > 0){
            emailField.setText(email);
        }

        enterButton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The typed address is put on the shared User and saved locally before the request
                // is sent.
                final  User userModel = User.getInstance();
                userModel.setEmail(emailField.getText().toString());
                new ProfileSaver(getActivity(),true,true,true).saveUser(userModel);

                TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetProfile()), new ResponseListener() {
                    @Override
                    public void response(RequestModel sendedRequest, ResponseObject responseObject) {
                        // A null reply, a reply without data, or a reply whose class is exactly
                        // EmptyPackage counts as a connection failure. A subclass of EmptyPackage
                        // does not match this check.
                        if(responseObject == null || responseObject.getData() == null || responseObject.getClass().equals(EmptyPackage.class)){
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // A fragment left or rebuilt while the request ran is no
                                    // longer attached and has no screen to show this on.
                                    if (getActivity() == null) return;
                                    Toast.makeText(getContext(),"Ошибка связи с сервером", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }else {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() == null) return;
                                    Timber.tag(FRAGMENT_TAG + " ").i(" startActivity(  MainPageActivityController.class) ; ");
                                    // The hosting activity is finished after Main starts, so Back
                                    // does not return to this screen.
                                    startActivity(new Intent(getActivity(), Main.class));
                                    getActivity().finish();
                                }
                            });
                        }
                    }
                });

            }
        });

        setActionBarTitle("Подтвердить E-mail");
        return  view;
    }

    //проверяет правельность введения мейла
    public boolean isMailCorrect(CharSequence target) {
        String emailPattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
        return (target.toString().matches(emailPattern));
    }

    /* для установки заголовка*/
    protected void setActionBarTitle(int titleId) {
        // Looks up the string resource and passes it to the String overload.
        setActionBarTitle(getString(titleId));
    }

    protected void setActionBarTitle(String title) {
        // A detached fragment has no activity, and the title is then left unchanged.
        FragmentActivity fActivity = getActivity();
        if (fActivity == null) {
            return;
        }

        try {
            ActionBar actionBar = ((AppCompatActivity) fActivity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    //включает или выключает кнопку
    protected void setEnterButtonEnabled(boolean enable) {
        enterButton.setEnabled(enable);
        if (enable) {
            // Colors come from the onboarding module's resources: gold when enabled, gray when
            // disabled.
            enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gold3));
        } else {
            enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gray2));
        }
    }
}
