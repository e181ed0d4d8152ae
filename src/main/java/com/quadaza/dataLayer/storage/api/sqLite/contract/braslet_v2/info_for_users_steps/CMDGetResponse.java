/*
 * Wraps a received byte array as a bracelet command, copying it into the inherited writeValue
 * buffer and acknowledging with its first byte. command must be non-empty.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.info_for_users_steps;

import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

public class CMDGetResponse extends CmdBraceletBaseObject {

  private byte ok = (byte) 0x00;

  public CMDGetResponse(byte[] command, int pos) {
    super(pos);
    int i = 0;
    for (byte b : command) {
      writeValue[i++] = b;
    }
    ok = command[0];
  }

  @Override public byte[] getOkAnswerCommand() {
    return new byte[] {ok};
  }
}
