/*
 * Composite header view that inflates a menu-header layout into itself, shows the current user's
 * name from the User singleton and hands that singleton its avatar and background image views
 * through addAvatarView. Every constructor runs init before returning, so the cached child views
 * are set before any public method can be called. invalidateBG pulls the blurred avatar bitmap
 * from the singleton on demand, and the two setters change the name text and the edit icon.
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

public class Avatar extends RelativeLayout{
	
	RelativeLayout		header;
	Context 			context;
	private ImageView	background = null;
	private ImageView	editIcon	= null;
	private TextView 	nameUser = null;

	public Avatar(Context context) {
		super(context);
		init(context, null);

	}
	
	public Avatar (Context context, AttributeSet attrs) { 
	    super(context, attrs); 
	    init(context, attrs);
	} 

	public Avatar(Context context, AttributeSet attrs, int defStyle) { 
	    super(context, attrs, defStyle);
	    init(context, attrs);
	} 
	
	/**
	 * Looks the background image up again by id inside the inflated header and sets the user's
	 * blurred avatar bitmap on it; any exception is printed and swallowed, so the view keeps
	 * whatever image it had.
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
		// INVISIBLE rather than GONE keeps the icon's space in the RelativeLayout, so siblings
		// positioned against it do not move when it is toggled.
		editIcon.setVisibility(visible? View.VISIBLE: View.INVISIBLE);
	}
	
	public void setNameUser(String name)
	{
		nameUser.setText(name);
	}
	
	private void init (Context context, AttributeSet attrs) {
		
		this.context = context;
	    // With this view passed as root, inflate attaches the layout's children here and returns
	    // the root, which is this Avatar itself, so the RelativeLayout cast holds.
	    header = (RelativeLayout)inflate(context, R.layout.list_item_menu_header, this);
	    background = (ImageView) findViewById(R.id.backround_image_avatar);
	    editIcon = (ImageView)findViewById(R.id.edit_icon);
	    
	    // The name field uses the platform id android.R.id.text1, so the layout must declare it
	    // under that id or findViewById returns null.
	    nameUser = (TextView)header.findViewById(android.R.id.text1);
	    nameUser.setText(User.getInstance().getName());
	    
	    // Each Avatar instance constructed registers another avatar and background pair with the
	    // singleton.
	    User.getInstance().addAvatarView(
	    		(ImageView) header.findViewById(R.id.avatar),
	    		(ImageView) header.findViewById(R.id.backround_image_avatar));
	}
}
