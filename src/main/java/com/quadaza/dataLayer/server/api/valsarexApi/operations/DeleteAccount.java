/*
 * Removes a linked account by sending the same message AddAccount builds, with the option flag
 * cleared.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.models.UserAccountModel;

public class DeleteAccount extends AddAccount{

	public DeleteAccount(UserAccountModel newAcc) {
		super(newAcc);		
		setOption(false);
	}
	
	public DeleteAccount(UserAccountModel newAcc, boolean force) {
		super(newAcc, force);		
		setOption(false);
	}

	@Override
	public Object parse(Packet.PacketProtocol packetProtocol) throws Exception {
		// Only DELETE_ACCOUNT_v2 counts as success; an error reply gives null data rather than
		// BAD_RESPONSE.
		switch (packetProtocol.getId()) {
		case DELETE_ACCOUNT_v2: return new ResponseObject(AddAccount.GOOD_RESPONSE);
		}		
		return new ResponseObject(null);
	}
}
