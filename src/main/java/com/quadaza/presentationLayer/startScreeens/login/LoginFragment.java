/*
 * Runs the sign-in screen. It checks the email and password input, then sends either a credentials
 * request or a VK or Facebook token through the shared TCP manager, and reacts to each server
 * reply on the UI thread. Starting a login locks the action buttons, and each reply path either
 * unlocks them or opens the start activity. Replies can arrive while the fragment is paused, so
 * activeFragmentStateFlag gates UI work, and the needLock, needUnlock and
 * needShowPrivacyPolicyDialog flags record deferred work that onResume replays. A social account
 * that needs more steps goes from the privacy policy dialog to the invalid-email dialog, then to
 * the confirm-email dialog.
 */
package com.quadaza.presentationLayer.startScreeens.login;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.quadaza.application.utils.StoredData;
import com.quadaza.archClean.utils.WebViewHelper;
import com.quadaza.archClean.utils.debugDrawer.DebugDrawerUtils;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialModel;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AuthorizationSocialV2;
import com.quadaza.models.User;
import com.quadaza.models.UserAccountModelV2;
import com.quadaza.presentationLayer.startScreeens.VKUtils;
import com.quadaza.presentationLayer.startScreeens.registration.InvalidateEmailDialog;
import com.quadaza.presentationLayer.startScreeens.start_screen.PrivacyPolicyDialog;
import com.quadaza.ui.activity.StartActivity;
import com.quadaza.ui.dialog.MessageDlgV2;
import com.quadaza.ui.fragment.utils.LogWriter;
import com.quadaza.ui.fragment.utils.Logs;
import com.quadaza.ui.view.CustomButton;
import com.quadaza.ui.view.TextView.CustomEditText;
import com.obletix.dialog.BaseDialogFragment;
import com.obletix.dialog.IDialogFragment;
import com.talsanor.onetracklife.R;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;
import com.test.i_larin.onetrakutils.valsarex_analytics.EventAnalytics;
import com.test.i_larin.onetrakutils.valsarex_analytics.ValsarexAnalytics;
import com.vk.api.sdk.VK;
import com.vk.api.sdk.VKApiCallback;
import com.vk.api.sdk.auth.VKAccessToken;
import com.vk.api.sdk.auth.VKScope;
import com.vk.api.sdk.exceptions.VKApiExecutionException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public class LoginFragment extends android.support.v4.app.Fragment {

	/**
	 * True only between onResume and onPause. Most callbacks check it before showing toasts,
	 * dialogs or starting activities, because replies can land while the fragment is in the
	 * background.
	 */
	boolean activeFragmentStateFlag = false;
	/**
	 * Each of these flags records a UI change requested while paused, and onResume applies it.
	 * lockAllButtons and unLockAllButtons each clear the other's flag, so at most one of the two
	 * is pending.
	 */
	boolean needLockButtons = false;
	/**
	 * Set by every call to showPrivacyPolicyDialog. It is cleared only once the dialog has really
	 * been shown, so a request made while paused is shown on resume.
	 */
	boolean needShowPrivacyPolicyDialog = false;
	boolean needUnlockButtons = false;
	/**
	 * Created with no looper argument, so it binds to the looper of the thread that builds the
	 * fragment. The credentials success path posts through it.
	 */
	Handler handler = new Handler();

	/**
	 * Assigned in onCreateView. Callbacks test it for null because a reply may arrive before or
	 * without a created view.
	 */
	AppCompatActivity activity;
	public static final String FRAGMENT_TAG = "LoginFragment";
	/**
	 * Permission scopes requested from VK when the VK button starts a login.
	 */
	private static final List<VKScope> sMyScope = new ArrayList<>(Arrays.asList(VKScope.FRIENDS, VKScope.WALL, VKScope.EMAIL, VKScope.NOTES, VKScope.OFFLINE, VKScope.STATS));
	private static final String TAG = FRAGMENT_TAG;
	/**
	 * Non-null while the confirm-email dialog is open, which lets showConfirmEmailDlg refuse to
	 * open a second one.
	 */
	private MessageDlgV2 messageDlgV2 = null;
	private CustomEditText emailField, passwordField;
	private CustomButton imgButtonVK, imgButtonFB, enterButton;
	private TextInputLayout emailTIL, passwordTIL;
	private LinearLayout restoreAccount;
	CallbackManager callbackManager;
	/**
	 * Built by the VK or Facebook path just before the social request is sent. The social reply
	 * may overwrite its email, and the invalid-email dialog receives it.
	 */
	UserAccountModelV2 userAccountModelV2;
	/**
	 * Non-null while the invalid-email dialog is open; every exit path of that dialog resets it to
	 * null.
	 */
	BaseDialogFragment invalidateEmailDialog;
	/**
	 * Handles the reply to the email and password request. It may run off the main thread, so
	 * every branch moves its view work onto the UI thread.
	 */
	ResponseListener responseListener = new ResponseListener() {
		@Override
		public void response(RequestModel requestModel, ResponseObject responseObject) {
			// A null reply, null data or an EmptyPackage payload all fall through to the generic
			// error branch at the bottom.
			if (responseObject != null && responseObject.getData() != null && !(responseObject.getData().getClass().equals(EmptyPackage.class))) {
				// The payload is an enum id: AUTH or OAUTH2 means success, and anything else is
				// treated as an error id below.
				if (responseObject.getData() == Packet.PacketProtocol.EnumID.AUTH || responseObject.getData() == Packet.PacketProtocol.EnumID.OAUTH2) {
					handler.post(() -> {
						unLockAllButtons();
						// The request object is the Authorization built in onClickListener, so the
						// stored email is the one the user typed.
						Authorization authorization = (Authorization) requestModel.getRequestObject();
						User.getInstance().setEmail(authorization.getEmail());
						// When the fragment is paused, the buttons are still unlocked but no
						// navigation happens.
						if (activeFragmentStateFlag) {
							ValsarexAnalytics.Companion.send(EventAnalytics.LOGIN_BTN_SUCCESS);
							startActivity(new Intent(activity, StartActivity.class));
							activity.finish();
						}
					});
				} else {
					// An unactivated email gets its own message; every other error id shows the
					// generic credentials error.
					switch ((com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID) responseObject.getData()) {
						case AUTH_EMAIL_NOT_ACTIVATED:
							if (activity != null) {
								activity.runOnUiThread(() -> {
									if (activeFragmentStateFlag) {
										Toast.makeText(activity, com.example.onboarding.R.string.auth_error_3, Toast.LENGTH_SHORT).show();
									}
									unLockAllButtons();
								});
							}
							break;
						default:
							if (activity != null) {
								activity.runOnUiThread(() -> {
									if (activeFragmentStateFlag) {
										Toast.makeText(activity, com.example.onboarding.R.string.auth_error_1, Toast.LENGTH_SHORT).show();
									}
									unLockAllButtons();
								});
							}
							break;
					}
				}
			} else {
				// No usable reply at all: show the connection-style error and release the buttons.
				if (activity != null) {
					activity.runOnUiThread(() -> {
						if (activeFragmentStateFlag) {
							Toast.makeText(activity, com.example.onboarding.R.string.auth_error_2, Toast.LENGTH_SHORT).show();
						}
						unLockAllButtons();
					});
				}
			}
		}
	};
	/**
	 * Handles the reply to a VK or Facebook social request. The payload is an
	 * AuthorizationSocialModel whose response type chooses the next step.
	 */
	ResponseListener socialResponseListener = new ResponseListener() {
		@Override
		public void response(RequestModel requestModel, ResponseObject responseObject) {
			if (responseObject != null) {
				Log.d("AuthorizationSocialV2", "response: responseObject != null");
				AuthorizationSocialModel authorizationSocialModel = (AuthorizationSocialModel) responseObject.getData();
				// A reply without a model shows an unknown-error toast and calls loginErrorHunter,
				// which either enables release logging or offers a support email.
				if (authorizationSocialModel == null) {
					if (activity != null) {
						activity.runOnUiThread(() -> {
							if (activeFragmentStateFlag) {
								Toast.makeText(activity, R.string.unknown_login_error, Toast.LENGTH_SHORT).show();
								loginErrorHunter(activity);
							}
							unLockAllButtons();
						});
					}
					return;
				}

				switch (authorizationSocialModel.getTypeResponse()) {

					// The server wants the email confirmed before signing in.
					case NEED_CONFIRM_EMAIL:
						if (activity != null) {
							activity.runOnUiThread(() -> {
								if (activeFragmentStateFlag) {
									showConfirmEmailDlg();
								}
								unLockAllButtons();
							});
						}
						break;

					// The account needs more steps. An email sent back by the server replaces the
					// one in userAccountModelV2, then the privacy policy dialog starts the chain
					// of dialogs.
					case O_AUHT_PROTOCOL_V2:
						Log.d("AuthorizationSocialV2", "O_AUHT_PROTOCOL_V2: ");
						if (userAccountModelV2 != null) {
							Log.d("AuthorizationSocialV2", "userAccountModelV2 != null ");
							if (activity != null) {
								activity.runOnUiThread(() -> {
									Log.d("AuthorizationSocialV2", "run: authorizationSocialModel.getEmail()" + authorizationSocialModel.getEmail());
									// An empty email from the server keeps whatever email the
									// model already holds.
									if (!authorizationSocialModel.getEmail().equals("")) {
										userAccountModelV2.setEmail(authorizationSocialModel.getEmail());
									}
									showPrivacyPolicyDialog();
									unLockAllButtons();
									Log.d("AuthorizationSocialV2", "userAccountModelV2 != null ");
								});
							}
							break;
						}
						break;
					// The session is created, so go straight to the start activity. This branch
					// only acts while the fragment is resumed and the activity is set.
					case SESSION_OK:
						Log.d("AuthorizationSocialV2", "SESSION_OK");
						if (activity != null && activeFragmentStateFlag) {
							activity.runOnUiThread(() -> {
								startActivity(new Intent(activity, StartActivity.class));
								activity.finish();
							});
						}
						break;
					// This case and the next two show the same unknown-error message and unlock
					// the buttons.
					case ERROR_UNKNOWN:
						if (activity != null) {
							activity.runOnUiThread(() -> {
								if (activeFragmentStateFlag) {
									Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
								}
								unLockAllButtons();
							});
						}
						break;
					case ENTER_A_VALID_EMAIL_ADDRESS:
						if (activity != null) {
							activity.runOnUiThread(() -> {
								if (activeFragmentStateFlag) {
									Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
								}
								unLockAllButtons();
							});
						}
						break;
					case WRONG_TOKEN:
						if (activity != null) {
							activity.runOnUiThread(() -> {
								if (activeFragmentStateFlag) {
									Toast.makeText(activity, com.example.onboarding.R.string.auth_error_unknown, Toast.LENGTH_SHORT).show();
								}
								unLockAllButtons();
							});
						}
						break;
					// The email is already tied to another account.
					case AUTH_DUPLICATE_EMAIL:
						if (activity != null) {
							activity.runOnUiThread(() -> {
								if (activeFragmentStateFlag) {
									Toast.makeText(activity, com.example.onboarding.R.string.auth_error_4, Toast.LENGTH_SHORT).show();
								}
								unLockAllButtons();
							});
						}
						break;
				}
			}
		}
	};
	/**
	 * One click handler for all four controls, dispatched by view id. Each login path locks every
	 * button first, so no second request can be started from them until a reply handler unlocks
	 * them.
	 */
	View.OnClickListener onClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.buttonLogIn:
					ValsarexAnalytics.Companion.send(EventAnalytics.LOGIN_BTN);
					lockAllButtons();
					String email = emailField.getText().toString();
					String pass = passwordField.getText().toString();
					RequestModel requestModelAuth = new RequestModel(new Authorization(email, pass, false));
					// The reply comes back through responseListener, possibly on a background
					// thread.
					TCPAsyncManager.INSTANCE.sendRequest(requestModelAuth, responseListener);
					break;
				case R.id.restoreAccount:
					ValsarexAnalytics.Companion.send(EventAnalytics.TAP_PASS_FORGET_LOGIN);
					String url = getString(R.string.url_forgot_pass);
					// Opens the password recovery page and does not lock the buttons.
					WebViewHelper.openUrl(getContext(), url);
					break;
				case R.id.imgButtonVK:
					ValsarexAnalytics.Companion.send(EventAnalytics.VK_BTN);
					lockAllButtons();
					// The VK login result is delivered outside this handler; loadVkAccountInfoV2
					// takes the resulting token and continues the VK path.
					VK.login(getActivity(), sMyScope);
					break;

				case R.id.imgButtonFB:
					ValsarexAnalytics.Companion.send(EventAnalytics.FB_BTN);
					lockAllButtons();
					facebookAutorize();
					break;
			}
		}
	};

	/**
	 * The first call turns on release logging and asks the user to restart. Once logging is on,
	 * later calls go to sendEmailToSupport instead.
	 */
	public static void loginErrorHunter(Context context) {
		if (!Logs.isIsEnabledForRelease()) {
			Logs.enableLoggingForRelease();
			Toast.makeText(context, "Перезапустите приложение", Toast.LENGTH_SHORT).show();
		} else {
			sendEmailToSupport(context);
		}
	}

	/**
	 * Tries LogWriter's email first. Only when that returns false does it build a mailto intent
	 * whose subject carries the phone model, OS, app and firmware versions.
	 */
	public static void sendEmailToSupport(Context context) {
		Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
		emailIntent.setType("text/plain");

		if (!LogWriter.getInstance().sendEmail(context, "Вопросы Пользователя.")) {
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Вопросы Пользователя." +
					" PhoneModel: " + StoredData.getInstance().PHONE_MODEL +
					" OS: Android v" + StoredData.getInstance().ANDROID_VERSION +
					" AppRouter r" + StoredData.getInstance().APP_VERSION +
					" Firmware v" + Prefs.BLE_DEVICE_FW_VERSION.getStr());
			emailIntent.setData(Uri.parse("mailto:" + context.getResources().getString(com.example.onboarding.R.string.support_email)));
			try {
				context.startActivity(emailIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
				Toast.makeText(context, "не найдено приложение для чтения E-mail", Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Binds the views, sets up the toolbar with an up arrow, attaches the input watchers,
		// debug drawer and click listeners, and registers the Facebook callback.
		View rootView = inflater.inflate(R.layout.new_login_page, container, false);
		Toolbar toolbar = (Toolbar) rootView.findViewById(com.example.onboarding.R.id.toolbar);
		// The only place activity is assigned, so every callback's null check depends on this view
		// having been created.
		activity = ((AppCompatActivity) getActivity());
		activity.setSupportActionBar(toolbar);
		activity.getSupportActionBar().setHomeButtonEnabled(true);
		activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		activity.getSupportActionBar().setDefaultDisplayHomeAsUpEnabled(true);
		activity.setTitle("Вход");
		passwordField = (CustomEditText) rootView.findViewById(R.id.password_ET);
		emailField = (CustomEditText) rootView.findViewById(R.id.email_ET);
		emailTIL = (TextInputLayout) rootView.findViewById(R.id.email_TIL);
		passwordTIL = (TextInputLayout) rootView.findViewById(R.id.password_TIL);
		enterButton = (CustomButton) rootView.findViewById(R.id.buttonLogIn);
		imgButtonVK = (CustomButton) rootView.findViewById(R.id.imgButtonVK);
		imgButtonFB = (CustomButton) rootView.findViewById(R.id.imgButtonFB);
		emailField.addTextChangedListener(new TextWatcher() {
			// Last text that had no space. For example, after "ab" a typed space gives "ab " and
			// the text is reset to "ab".
			String previous = "";

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// spaces are rejected by restoring the last accepted text
				if (s.toString().contains(" ")) {
					// Replacing the Editable fires this watcher again with the restored text,
					// which then passes the space check and updates previous.
					s.replace(0, s.length(), previous);

				} else {
					previous = s.toString();
				}
				// An invalid email disables Log In at once. A valid one still needs validateFields
				// to check the password too.
				if (!isMailCorrect(s.toString())) {
					emailTIL.setError(activity.getResources().getString(R.string.login_page_email_error));
					setEnterButtonEnabled(false);
				} else {
					emailTIL.setError(null);
					emailTIL.setErrorEnabled(false);
					validateFields();
				}
			}
		});

		passwordField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Same pattern as the email watcher, using the length rule of isPasswordCorrect.
				if (!isPasswordCorrect(s.toString())) {
					passwordTIL.setError(activity.getResources().getString(R.string.login_page_password_error));
					setEnterButtonEnabled(false);
				} else {
					passwordTIL.setError(null);
					passwordTIL.setErrorEnabled(false);
					validateFields();
				}
			}
		});

		// The debug drawer gets weak references to the two fields, so it holds no strong link to
		// these views.
		DebugDrawerUtils.initDebugDrawer(getActivity(), DebugDrawerUtils.getLoginTemplateActionModule(
				new WeakReference<CustomEditText>(emailField),
				new WeakReference<CustomEditText>(passwordField)));

		restoreAccount = (LinearLayout) rootView.findViewById(R.id.restoreAccount);
		restoreAccount.setOnClickListener(onClickListener);
		enterButton.setOnClickListener(onClickListener);
		imgButtonVK.setOnClickListener(onClickListener);
		imgButtonFB.setOnClickListener(onClickListener);

		setHasOptionsMenu(true);
		// Must run before facebookAutorize or onActivityResult, since both depend on
		// callbackManager being set here.
		initFacebook();

		return rootView;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes the Facebook login activity result to callbackManager, which triggers the
		// callback registered in initFacebook.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Replays the UI work deferred while paused: a pending lock or unlock, and a pending
		// privacy policy dialog.
		activeFragmentStateFlag = true;
		if (needLockButtons)
			lockAllButtons();
		if (needUnlockButtons)
			unLockAllButtons();
		if (needShowPrivacyPolicyDialog)
			showPrivacyPolicyDialog();
	}

	@Override
	public void onPause() {
		super.onPause();
		// From here until the next resume, callbacks only record state in the need flags.
		activeFragmentStateFlag = false;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public boolean isMailCorrect(CharSequence target) {
		// The local part is letters, digits, underscore, dash or plus, with optional dot-separated
		// groups. After the at sign come domain labels and a final dot with two or more letters,
		// so a domain with no dot fails.
		String pattern = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";
		return target.toString().matches(pattern);
	}

	public boolean isPasswordCorrect(CharSequence target) {
		// More than four characters passes: five characters is accepted, four is rejected.
		if (target.length() > 4)
			return true;
		else
			return false;
	}

	/**
	 * Fetches the VK profile. On success, VKUtils builds the account model and sends the social
	 * request with socialResponseListener, and the returned model is kept for the later dialogs.
	 */
	public void loadVkAccountInfoV2(VKAccessToken token) {

		VKUtils.loadVkAccountInfo(new VKApiCallback<JSONObject>() {
			@Override
			public void success(JSONObject jsonObject) {
				userAccountModelV2 = VKUtils.sendAccountModelV2ToServer(jsonObject, token, false,
						socialResponseListener);
				Log.i("avd", "VK access token received");
			}

			@Override
			public void fail(@NotNull VKApiExecutionException e) {
				// Shows the toast and unlocks without checking activeFragmentStateFlag.
				Toast.makeText(getContext(), "ошибка связи с vk", Toast.LENGTH_SHORT).show();
				unLockAllButtons();
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The toolbar's up arrow behaves like the back button.
		if (item != null && item.getItemId() == android.R.id.home) {
			getActivity().onBackPressed();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Enables all four controls when resumed. Otherwise it records needUnlockButtons for onResume
	 * and cancels any pending lock.
	 */
	public void unLockAllButtons() {
		needUnlockButtons = true;
		needLockButtons = false;
		if (activeFragmentStateFlag) {
			enterButton.setEnabled(true);
			restoreAccount.setEnabled(true);
			imgButtonVK.setEnabled(true);
			imgButtonFB.setEnabled(true);
			needUnlockButtons = false;
		}
	}

	/**
	 * Log In is enabled only when both fields are non-empty and pass isPasswordCorrect and
	 * isMailCorrect.
	 */
	public void validateFields() {
		if (!emailField.getText().toString().isEmpty() && !passwordField.getText().toString().isEmpty()) {
			if (isPasswordCorrect(passwordField.getText()) && isMailCorrect(emailField.getText())) {
				setEnterButtonEnabled(true);
			} else
				setEnterButtonEnabled(false);
		} else {
			setEnterButtonEnabled(false);
		}
	}

	/**
	 * Keeps the enabled state and the text color in step: gold when enabled, gray when disabled.
	 */
	protected void setEnterButtonEnabled(boolean isEnabled) {
		enterButton.setEnabled(isEnabled);
		if (isEnabled) {
			enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gold3));
		} else {
			enterButton.setTextColor(ContextCompat.getColor(enterButton.getContext(), com.example.onboarding.R.color.gray2));
		}
	}

	private void facebookAutorize() {
		// With no current Facebook token, the SDK login screen opens and its result returns via
		// onActivityResult. With a token, the profile is fetched directly.
		if (AccessToken.getCurrentAccessToken() == null) {
			LoginManager.getInstance().logInWithReadPermissions(LoginFragment.this,
					Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));
		} else {
			loadFbAccountInfoV2();
		}
	}

	private void initFacebook() {
		// Runs on each view creation, and creates a fresh callbackManager for this fragment
		// instance.
		FacebookSdk.sdkInitialize(FacebookSdk.getApplicationContext());
		callbackManager = CallbackManager.Factory.create();

		LoginManager.getInstance().registerCallback(callbackManager,
				new FacebookCallback<LoginResult>() {
					@Override
					public void onSuccess(LoginResult loginResult) {
						// The SDK has set the current token by now, so loadFbAccountInfoV2 passes
						// its token check.
						loadFbAccountInfoV2();
					}

					@Override
					public void onCancel() {
						// A cancelled Facebook login only releases the buttons, with no message.
						if (activity != null) {
							activity.runOnUiThread(() -> {
								unLockAllButtons();
							});
						}
					}

					@Override
					public void onError(FacebookException exception) {
						if (activity != null) {
							activity.runOnUiThread(() -> {
								if (activeFragmentStateFlag) {
									Toast.makeText(getActivity(), "ошибка связи с facebook", Toast.LENGTH_SHORT).show();
								}
								unLockAllButtons();
							});
						}
					}
				});
	}

	final void loadFbAccountInfoV2() {
		// Requests profile fields from the Graph API. The callback builds a Facebook account model
		// holding the raw profile JSON and the token, and sends it with socialResponseListener.
		if (AccessToken.getCurrentAccessToken() != null) {
			GraphRequest request = GraphRequest.newMeRequest(
					AccessToken.getCurrentAccessToken(),
					(object, response) -> {
					userAccountModelV2 = new UserAccountModelV2(Auth.OAuth2Protocol_v2.EnumProvider.FB);
					// Without a profile object, the token is still sent, just with no extra data.
					if (object != null)
						userAccountModelV2.setExtraData(object.toString());
					userAccountModelV2.setToken(AccessToken.getCurrentAccessToken().getToken());
					TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new AuthorizationSocialV2(userAccountModelV2, false)), socialResponseListener);
			});
			Bundle parameters = new Bundle();
			// Profile fields passed to the Graph request.
			parameters.putString("fields", "id,name,link,birthday, email,timezone");
			request.setParameters(parameters);
			request.executeAsync();
		}
	}

	/**
	 * Mirror of unLockAllButtons: disables the controls when resumed, otherwise records
	 * needLockButtons and cancels a pending unlock.
	 */
	private void lockAllButtons() {
		needLockButtons = true;
		needUnlockButtons = false;
		if (activeFragmentStateFlag) {
			enterButton.setEnabled(false);
			restoreAccount.setEnabled(false);
			imgButtonVK.setEnabled(false);
			imgButtonFB.setEnabled(false);
			needLockButtons = false;
		}
	}

	/**
	 * Shows at most one confirm-email dialog. Its OK button opens the device's email app through a
	 * main selector, and every exit path clears messageDlgV2 so a later call can open it again.
	 */
	final void showConfirmEmailDlg() {
		if (messageDlgV2 == null) {
			messageDlgV2 = new MessageDlgV2();
			messageDlgV2.setCustomText(getString(R.string.text_confirm_email));
			messageDlgV2.setOkButtonText("ПЕРЕЙТИ");
			messageDlgV2.setCallback(new IDialogFragment() {
				@Override
				public void doButtonClick1(Object value) {
					messageDlgV2.dismiss();
					messageDlgV2 = null;
					Intent mailer = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
					mailer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					try {
						startActivity(mailer);
					} catch (Exception e) {
						Toast.makeText(getContext(), "не найдено приложение для чтения E-mail", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void doButtonClick2() {
					messageDlgV2.dismiss();
					messageDlgV2 = null;

				}

				@Override
				public void doByDismissed() {
					messageDlgV2 = null;
				}
			});
			messageDlgV2.showOk();
			messageDlgV2.show(getChildFragmentManager(), "complete upgrade");
		}
	}

	/**
	 * Returns early while a dialog is already open. The dialog gets userAccountModelV2 and reports
	 * a Boolean: true moves on to the confirm-email dialog, false only unlocks the buttons.
	 */
	private void showDialogInvalidateEmail() {
		if (invalidateEmailDialog != null) {
			return;
		}
		FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
		invalidateEmailDialog = InvalidateEmailDialog.newInstance(userAccountModelV2);

		invalidateEmailDialog.setCallback(new IDialogFragment() {

			@Override
			public void doButtonClick1(Object value) {
				Log.d("AuthorizationSocialV2", "doButtonClick1: " + value);
				// The value is unboxed from the Boolean the dialog reports.
				if ((boolean) value) {
					if (activity != null) {
						activity.runOnUiThread(() -> {
							if (activeFragmentStateFlag) {
								showConfirmEmailDlg();
							}
							unLockAllButtons();
						});
					}
				} else {
					if (activity != null) {
						activity.runOnUiThread(() -> {
							unLockAllButtons();
						});
					}
				}
				invalidateEmailDialog = null;
			}

			@Override
			public void doButtonClick2() {
				invalidateEmailDialog = null;
			}

			@Override
			public void doByDismissed() {
				invalidateEmailDialog = null;
			}
		});
		invalidateEmailDialog.show(fragmentTransaction, "dialog");
	}

	/**
	 * Creates a new dialog on every call. Accept moves on to the invalid-email dialog, and Learn
	 * more opens the user agreement page. When paused, the dialog is not shown, and onResume calls
	 * this method again.
	 */
	final void showPrivacyPolicyDialog(){
		needShowPrivacyPolicyDialog = true;
		PrivacyPolicyDialog dialog = new PrivacyPolicyDialog();
		dialog.setClickListener(new PrivacyPolicyDialog.PrivacyPolicyDialogClick() {

			@Override
			public void onClickAccept() {
				showDialogInvalidateEmail();
				dialog.dismiss();
			}

			@Override
			public void onClickLearnMore() {
				String url = getString(R.string.url_user_agreement);
				WebViewHelper.openUrl(getContext(), url);
				dialog.dismiss();
			}
		});
		if (activeFragmentStateFlag) {
			dialog.show(getActivity().getSupportFragmentManager(), "dialog_tag");
			needShowPrivacyPolicyDialog = false;
		}
	}
}
