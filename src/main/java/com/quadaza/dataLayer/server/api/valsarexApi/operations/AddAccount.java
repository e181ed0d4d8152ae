/*
 * Builds and reads the request that links one more sign-in (an email login or a social provider
 * token) to the current profile. getRequest builds a packet only when the model's account id
 * passes GetProfile.isAccountId. It then wraps the message from createPackage with the stored
 * session and the option flag. parse maps the reply id to a ResponseObject holding GOOD_RESPONSE,
 * BAD_RESPONSE for an account that already exists, or null. DeleteAccount reuses this same message
 * with the option flag cleared.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.application.utils.ProtoPackageUtil;
import com.quadaza.models.UserAccountModel;

import java.io.Serializable;

public class AddAccount implements IRequestObject, Serializable{
	
	private static final String TAG = "AddAccount"; 
	/**
	 * Sent as the message's force flag; it stays false unless the two-argument constructor or the
	 * setter changes it.
	 */
	private boolean force =  false;
	private UserAccountModel model = null;

	public static final String BAD_RESPONSE = "error";
	public static final String GOOD_RESPONSE = "ok";
	
	public AddAccount(UserAccountModel newAcc){
		this.model = newAcc;
	}
	
	public AddAccount(UserAccountModel newAcc, boolean force){
		this.model = newAcc;
		this.force = force;
	}
	

	public UserAccountModel getModel() {
		return model;
	}

	public void setModel(UserAccountModel model) {
		this.model = model;
	}

	@Override
	public Packet.PacketProtocol getRequest() { 
		// A null return means no packet is built, both for a null model and for an id that
		// GetProfile rejects.
		if(model != null && GetProfile.isAccountId(model.getAccount_id()))
			return ProtoPackageUtil.buildPackage(createPackage().build(),ValsaRexLifePreferences.getSession(), isOption());			
		return null;
	}

	public boolean isForce() {
		return force;
	}

	public void setForce(boolean force) {
		this.force = force;
	}

	@Override
	public Object parse(Packet.PacketProtocol packetProtocol) throws Exception {			
		switch (packetProtocol.getId()) {
			case APPEND_ACCOUNT_v2: return new ResponseObject(GOOD_RESPONSE);
			// An error other than ACCOUNT_EXISTS leaves the switch and ends with a null-data
			// result, as does any reply id not listed.
			case ERROR:{
			   System.out.println(com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(packetProtocol.getBody()));
			   if(com.example.onetraktcp.api.Error.ErrorProtocol_v1.parseFrom(packetProtocol.getBody()).getId()
			           .equals(com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID.ACCOUNT_EXISTS)){
			       return new ResponseObject(BAD_RESPONSE);
				}
			}
		}		
		return new ResponseObject(null);
	}
	
	protected Profile.ManageAccounts_v2.Builder createPackage(){
		Profile.ManageAccounts_v2.Builder builder = 
				Profile.ManageAccounts_v2.newBuilder();			
		builder.setForce(force);		
		
		// Email accounts send the title as the email and the authorization id as the password;
		// every other id is sent as a social account.
		if(GetProfile.isEmailAccountId(model.getAccount_id())){		
			
			builder.setUserEmail(Auth.AuthProtocol_v1.newBuilder().
					setEmail(model.getTitle()).
					setPassword(model.getAuthorization_id()).
					build()
			);			
		}else{
			
			
			// VK is the fallback, so an id that matches none of the three checks below still goes
			// out as VK.
			Auth.OAuth2Protocol_v2.EnumProvider provider = Auth.OAuth2Protocol_v2.EnumProvider.VK;
			if(model.getAccount_id() == GetProfile.getVkAccountId())
				provider = Auth.OAuth2Protocol_v2.EnumProvider.VK;
			if(model.getAccount_id() == GetProfile.getFbAccountId())
				provider = Auth.OAuth2Protocol_v2.EnumProvider.FB;
			if(model.getAccount_id() == GetProfile.getTwAccountId())
				provider = Auth.OAuth2Protocol_v2.EnumProvider.TWITTER;
			
			
			
			builder.setSocialAccount(Auth.OAuth2Protocol_v2.newBuilder()
						.setToken(model.getAuthorization_id())
						.setExtraData(model.getExtraData())
						.setProvider(provider)
						.build());		
		}		
		return builder;
	}

	protected boolean isOption() {
		return option;
	}

	protected void setOption(boolean option) {
		this.option = option;
	}

	/**
	 * Passed as the third buildPackage argument; it is true here and DeleteAccount sets it to
	 * false.
	 */
	private boolean option = true;
}
