package com.quadaza.dataLayer.bleDevice.valsarexBloodImpl;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;

/**
 * Every reply to these commands is a single byte. isErrorAnswer returns false here, so subclasses
 * that keep it never flag a reply as an error.
 */
public class BPMonitorCommandBaseObject extends BleCommandBaseObject {

    /**
     * Длинна пакета ответа на все запросы ВСЕГДА одинакова
     */
    protected static final int READ_CMD_LENGTH = 1;

    /**
     * Одна любая запись
     */
    protected static final int ONE_REPEAT = 1;

    public BPMonitorCommandBaseObject(int readLength, int writeLength) {
        super(readLength, writeLength);
    }

    @Override
    protected boolean isErrorAnswer() {
        return false;
    }

    /**
     * Ответ об ошибке на запрос - 1 байт - 0X00,
     * поэтому n0 answer
     *
     * @return n0 answer
     */
    @Override
    public byte[] getErrorAnswerCommand() {
        return new byte[]{0};
    }

    @Override
    public boolean isCommandIsDaemon() {
        return false;
    }

    /**
     * The default OK reply is the same byte as the error reply.
     */
    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{0};
    }
}
