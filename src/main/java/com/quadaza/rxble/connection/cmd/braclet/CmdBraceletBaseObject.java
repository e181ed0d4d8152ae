/*
 * Base for bracelet commands built on a byte buffer. The constructor puts the command's OK answer
 * code in byte 0, and subclasses fill the payload. getWriteValue fills byte 15 with a byte-wise
 * sum of the other bytes before handing the buffer to the parent class. An answer counts as an
 * error when its first byte equals the OK code plus 0x80.
 */
package com.quadaza.rxble.connection.cmd.braclet;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;

public abstract class CmdBraceletBaseObject extends BleCommandBaseObject {

    /**
     * Размер массива команды
     */
    private static final int BYTES_IN_COMMAND = 16;

    public int AA = 0x01;
    public int BB = 0x02;
    public int CC = 0x03;
    public int DD = 0x04;
    public int EE = 0x05;
    public int FF = 0x06;
    public int GG = 0x07;
    public int HH = 0x08;
    public int II = 0x09;
    public int JJ = 0x0a;
    public int KK = 0x0b;
    public int LL = 0x0c;


    public CmdBraceletBaseObject(int commandId) {
        super(commandId, BYTES_IN_COMMAND);
        // getOkAnswerCommand is a subclass override called here, before the subclass constructor
        // body runs, so it must return a constant that does not depend on subclass fields.
        writeValue[0] = getOkAnswerCommand()[0];
    }

    public CmdBraceletBaseObject(int commandId, int bytesInCommand) {
        super(commandId, bytesInCommand);
        writeValue[0] = getOkAnswerCommand()[0];
    }

    public CmdBraceletBaseObject() {
        this(1);
    }

    @Override
    public byte[] getErrorAnswerCommand() {
        // For OK code 0x3c this gives 0xbc. For 0xa5, the signed byte -91 plus 128 gives 0x25.
        return new byte[]{(byte) (0x80 + getOkAnswerCommand()[0])};
    }

    @Override
    public byte[] getWriteValue() {
        // The checksum is added only while byte 15 is still zero, so calling getWriteValue again
        // does not add it a second time.
        if (writeValue[BYTES_IN_COMMAND - 1] == 0) {
            createLastByte();
        }
        return super.getWriteValue();
    }

    @Override
    public boolean isCommandComplete() {
        return super.isCommandComplete();
    }

    @Override
    public boolean isErrorAnswer() {
        // Only the first byte of the first answer is compared. With no answers yet, the result is
        // false.
        return !getAnswersList().isEmpty() && getAnswersList().get(0)[0] == getErrorAnswerCommand()[0];
    }

    private void createLastByte() {
        for (int i = 0; i < writeValue.length - 1; i++) {
            // Because += on a byte keeps only the low 8 bits, bytes that sum to 0x13c leave 0x3c
            // here.
            writeValue[BYTES_IN_COMMAND - 1] += writeValue[i];
        }
    }

    @Override
    public boolean isCommandIsDaemon() {
        return false;
    }
}
