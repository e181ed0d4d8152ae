/*
 * Shows a dialog that asks for an e-mail address and a news-subscription choice, and checks the
 * address against Patterns.EMAIL_ADDRESS. A valid address is sent to the server through
 * TCPAsyncManager in a SetProfileObject request, while the progress bar and the flBG overlay are
 * shown. The reply handler posts back through handler to hide them, and on an "OK" status it
 * passes the address to the dialog callback. An invalid address only shows the error layout and
 * sends nothing.
 */
package com.quadaza.ui.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.RequestModel;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.SetProfileObject;
import com.quadaza.models.User;
import com.quadaza.ui.view.TextView.CustomTextView;
import com.obletix.dialog.BaseDialogFragment;
import com.talsanor.onetracklife.R;

public class EnterEmailDialog extends BaseDialogFragment{

	public static final String EMAIL = "EMAIL";
	public static final String NEWS_SUBSCRIPTION = "NEWS_SUBSCRIPTION";

	ProgressBar pbEmailDialog;
	FrameLayout flBG;

	/**
	 * Created together with the fragment, so it is bound to the looper of the thread that
	 * constructs it; each reply branch posts its view changes through it rather than changing
	 * views inside the request callback.
	 */
	Handler handler= new Handler();

	CheckBox subscription = null;
	RelativeLayout error = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		LayoutInflater inflater = getActivity().getLayoutInflater();
		View v = inflater.inflate(R.layout.enter_email_dialog, null);

		error = (RelativeLayout)v.findViewById(R.id.relative_error_layout);
		subscription= (CheckBox)v.findViewById(R.id.news_check_box);
		pbEmailDialog = (ProgressBar)v.findViewById(R.id.pbEmailDialog);

		subscription.setChecked(User.getInstance().subscribedOnNews());
		flBG = (FrameLayout)v.findViewById(R.id.frameBG);
		// The listener is this fragment, whose onClick is empty, so taps on the overlay are taken
		// and do nothing.
		flBG.setOnClickListener(this);

		final EditText email = (EditText)v.findViewById(R.id.telnum);
		CustomTextView okButton =(CustomTextView)v.findViewById(R.id.btnOk);
		CustomTextView cancelButton =(CustomTextView)v.findViewById(R.id.btnCancel);
		email.setCursorVisible(true);

		email.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			// This only hides the error once the text becomes valid; the error is shown only by
			// the OK button, so nothing is flagged while the user types.
			@Override
			public void afterTextChanged(Editable s) {
				if ((Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches() )){
					error.setVisibility(View.GONE);
				}
			}
		});

		okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// This is stored before validation, so the checkbox state is kept in User even
				// when the address is rejected and no request is sent.
				User.getInstance().setNewsSubscription(subscription.isChecked());

				if (!Patterns.EMAIL_ADDRESS.matcher(email.getText()).matches()){
					error.setVisibility(View.VISIBLE);
				}
				else{
					error.setVisibility(View.GONE);
					flBG.setVisibility(View.VISIBLE);
					pbEmailDialog.setVisibility(View.VISIBLE);



					TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new SetProfileObject(email.getText().toString())), (requestModel, responseModel) -> {
						Log.d("EnterEmailDialog", "onClick: requestModel");

						// A null reply, null data or an EmptyPackage reply is handled as a
						// connection failure; any other data is cast to a String status.
						if(responseModel != null && responseModel.getData() != null && !responseModel.getClass().equals(EmptyPackage.class)){
						String data = (String) responseModel.getData();

						switch (data){
							case "OK":
								Log.d("EnterEmailDialog", "onClick: OK");
						// The null checks cover views or a callback that may be gone by the time
						// the post runs.
						handler.post(() -> {


							if (pbEmailDialog != null) {
								pbEmailDialog.setVisibility(View.GONE);
							}
							if (flBG != null) {
								flBG.setVisibility(View.GONE);
							}

							if (getCallback() != null) {
								getCallback().doButtonClick1(email.getText().toString());
							}
						});
							break;
							// The dialog stays open so another address can be entered;
							// getContext() is checked because the fragment may already be
							// detached.
							case "AUTH_DUPLICATE_EMAIL":
								Log.d("EnterEmailDialog", "onClick: ");

								handler.post(()->{
									if (getContext() != null) {
										Toast.makeText(getContext(), "Извините E-mail уже используется системой", Toast.LENGTH_SHORT).show();
									}
									if (pbEmailDialog != null) {
										pbEmailDialog.setVisibility(View.GONE);
									}
									if (flBG != null) {
										flBG.setVisibility(View.GONE);

									}
								});
									break;
							default:
								handler.post(()->{
									if (pbEmailDialog != null) {
										pbEmailDialog.setVisibility(View.GONE);
									}
									if (flBG != null) {
										flBG.setVisibility(View.GONE);
									}
								});
								break;
						}
					}else{
							// This hides the progress indicators and shows a connection-error
							// toast.
							handler.post(()->{
								if (pbEmailDialog != null) {
									pbEmailDialog.setVisibility(View.GONE);
								}
								if (flBG != null) {
									flBG.setVisibility(View.GONE);
								}
								if (getContext() != null) {
									Toast.makeText(getContext(), "Ошибка соединения", Toast.LENGTH_SHORT).show();
								}
							});
							Log.d("EnterEmailDialog", "onClick: Ошибка соединения");

						}
								});
				}
			}
		});
		
		cancelButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		//Если получили аргументы - проинитим email
		if(getArguments()!=null)
			{
			// Fills the field from the EMAIL argument, or an empty string if it is missing;
			// setText fires afterTextChanged, which hides the error if the value is valid.
			email.setText(getArguments().getString(EMAIL, ""));
			}
		
		
		Dialog d= new Dialog(getActivity(),com.example.onboarding.R.style.NewDialog);
		d.setContentView(v);
		d.setCancelable(true);
		d.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		d.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

		
		return d;
	}



	@Override
	public void onClick(View v) {

	}



	private static final String TAG = "EnterEmailDialog";
}
