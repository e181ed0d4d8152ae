package com.quadaza.ui.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;

import com.quadaza.ui.view.TextView.CustomTextView;
import com.talsanor.onetracklife.R;

public class AbstractFragment extends Fragment {

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		if (getActivity() instanceof BaseFragmentActivity) {
		}
	}
	
	/**
	 * Throws ClassCastException if the host is not a BaseFragmentActivity, and returns null while
	 * the fragment is detached.
	 */
	public BaseFragmentActivity getMyActivity(){
		return (BaseFragmentActivity) getActivity();
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Lets this fragment add items to the options menu.
		setHasOptionsMenu(true);
		
		String title="";
			try{
				// A header title in the layout is hidden and its text moved into the action bar
				// instead.
				CustomTextView title_tv = (CustomTextView) (getView().findViewById(R.id.header_title_customTextView));
				if (null!= title_tv){		
					title=title_tv.getText().toString();
					title_tv.setVisibility(View.GONE);
					ViewGroup titleTab = ((ViewGroup) getView().findViewById(com.example.onboarding.R.id.header));
					if (null!=titleTab)
						titleTab.setVisibility(View.GONE);
				}
				else
				{
				ViewGroup titleTab;
				titleTab = ((ViewGroup) getView().findViewById(com.example.onboarding.R.id.header));
				if (null!=titleTab)
				{	
					titleTab.setVisibility(View.GONE);
					
					//try and get text in this view
					int count = titleTab.getChildCount();
					// If several children match, the last one's text wins.
					for (int i=0; i<count;i++)
					{
						View v = titleTab.getChildAt(i);
						// Exact class match, so subclasses of CustomTextView are skipped.
						if (v.getClass().equals(CustomTextView.class))
							title = ((CustomTextView)v).getText().toString();			
						
					}
				}else//no titleTab
				{
					//fall back to the title supplied by the fragment
					title=getFragmentTitle();
				}
				}
				
				
				// With no support action bar, getSupportActionBar returns null and the title is
				// simply not set. A host that is not an AppCompatActivity ends in the outer catch.
				try{
					ActionBar act =  ((AppCompatActivity) getActivity()).getSupportActionBar();
					act.setTitle(title);
				}catch(NullPointerException e){}
				
			}catch (Exception e){
				e.printStackTrace();
			}		
		}
	protected String getFragmentTitle()
	{
		//to be overridden by the fragments if needed
		return "";
	}
	
	public int getTutorialPosition()
	{
		// -1 means this fragment has no tutorial step.
		return -1;// override: default = no tutorial
	}

	//auxiliary methods for Alert Dialogs
	protected void showAlertDialog(CharSequence text){
	    AlertDialog.Builder builder1 = new AlertDialog.Builder(getActivity(), R.style.AlertDialog);
	    builder1.setMessage(text);
		    		    
	    builder1.setPositiveButton(com.example.onboarding.R.string.ok, new DialogInterface.OnClickListener() {
	        @Override
			public void onClick(DialogInterface dialog, int id) {
	            dialog.dismiss();
	        }
	    });
	    
	    AlertDialog alert11 = builder1.create();
	    alert11.show();
	}
	
	protected void showWrongBraceletDialog(){
		this.showAlertDialog(getString(com.example.onboarding.R.string.dialog_message_wrong_bracer));
	}

	//override this to handle menu selections in the fragment itself
	public boolean isFragmentProcessMenuSelectByHimself(int item_id)
	{
		return false;
	}

	// callback method to call activity on fragment
	//override this to get the callback
	public void onActivityResultCallback(int requestCode, int resultCode, Intent data) {
	}
	
	//callback for backpress for fragment
	//override this to get the call
	public boolean onBackPressed() {
		// Returning false leaves the back press to the activity.
		return false;
	}
	
}
