/*
 * Profile variant of the user header: it inflates the profile-header layout into itself, fills the
 * name from the User singleton and registers its avatar and background image views with that
 * singleton. All three constructors funnel into init, which must run before the setters or
 * invalidateBG touch the cached views.
 */
package com.quadaza.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaza.models.User;
import com.talsanor.onetracklife.R;

public class AvatarProfile extends RelativeLayout{
	
	RelativeLayout		header;
	private ImageView	background = null;
	private ImageView	editIcon	= null;
	private TextView 	nameUser = null;

	public AvatarProfile(Context context) {
		super(context);
		init(context, null);

	}
	
	public AvatarProfile (Context context, AttributeSet attrs) { 
	    super(context, attrs); 
	    init(context, attrs);
	} 

	public AvatarProfile(Context context, AttributeSet attrs, int defStyle) { 
	    super(context, attrs, defStyle);
	    init(context, attrs);
	} 
	
	/**
	 * Re-reads the blurred avatar bitmap from the User singleton into the background view found by
	 * id; failures are only printed, leaving the previous image in place.
	 */
	public void invalidateBG() {
		try {
			 ImageView background = (ImageView) header.findViewById(R.id.backround_image_avatar);
			 background.setImageBitmap(User.getInstance().getBlurAvatarImage());
		 }catch(Exception ex) {
			 ex.printStackTrace();
		 }
	}
	
	public void setEditNameIconVisible(boolean visible)
	{
		// INVISIBLE keeps the icon's layout space, so hiding it does not shift neighbouring views.
		editIcon.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
	}
	
	public void setNameUser(String name)
	{
		nameUser.setText(name);
	}
	
	private void init (Context context, AttributeSet attrs) {

	    // inflate with this as root attaches the layout and returns this view, which is why the
	    // result casts to RelativeLayout.
	    header = (RelativeLayout)inflate(context, R.layout.list_item_profile_header, this);
	    background = (ImageView) findViewById(R.id.backround_image_avatar);
	    editIcon = (ImageView) findViewById(R.id.edit_icon);
	    
	    // The name TextView is found under the platform id android.R.id.text1, so the profile
	    // layout must use that id.
	    nameUser = (TextView)header.findViewById(android.R.id.text1);
	    nameUser.setText(User.getInstance().getName());
	    

	    // A fresh pair of image views is added to the singleton for every AvatarProfile built.
	    User.getInstance().addAvatarView(
	    		(ImageView) header.findViewById(R.id.avatar),
	    		(ImageView) header.findViewById(R.id.backround_image_avatar));
	}
	}
