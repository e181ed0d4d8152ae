/*
 * Tests bracelet commands and RXBLECommandProcessing at the byte level, without a device. Two
 * tests check the layout of start frames and how an error answer is recognised. The third wires
 * RXBLECommandProcessing to an in-memory IRXBLEConnectionWorker whose read stream is a
 * PublishSubject, so the test feeds answer bytes by hand and sees which one reaches the command.
 */
package com.quadaza.rxble.connection.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.polidea.rxandroidble.RxBleDeviceServices;
import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.cmd.TypeDevice;
import com.quadaza.rxble.connection.cmd.braclet.CmdCommunicationStart;
import com.quadaza.rxble.connection.cmd.newBraclet.CmdPW;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import rx.Observable;
import rx.observers.TestSubscriber;
import rx.subjects.PublishSubject;

/**
 * Runs under a plain Application in place of the app's own Application class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BraceletCommandTest {

    @Test
    public void startFramesCarryCodeAndByteSumOnce() {
        for (BleCommandBaseObject cmd : new BleCommandBaseObject[]{new CmdCommunicationStart(), new CmdPW()}) {
            // Works on a copy; the last assertion then compares it with a second call, so a
            // checksum added again on a repeated call would fail.
            byte[] value = cmd.getWriteValue().clone();
            byte sum = 0;
            // Sums bytes 0 to 14 with byte wraparound. For example, 0x3c followed by 0x10 and
            // zeros gives 0x4c, and 0x3c plus 0xd0 wraps to 0x0c.
            for (int i = 0; i < 15; i++) {
                sum += value[i];
            }
            assertEquals(16, value.length);
            assertEquals(0x3c, value[0]);
            assertEquals(sum, value[15]);
            assertArrayEquals(value, cmd.getWriteValue());
        }
    }

    @Test
    public void answerWithTheErrorCodeIsAnErrorAnswer() {
        CmdCommunicationStart cmd = new CmdCommunicationStart();
        // 0xbc is the start code 0x3c with its high bit set.
        cmd.preParseAnswer(new byte[]{(byte) 0xbc, 0});
        assertTrue(cmd.isErrorAnswer());
    }

    @Test
    public void answerReachesTheCommandWithTheSameFirstByte() {
        // incoming plays the bracelet's notifications and written records every command the
        // processor writes.
        final PublishSubject<byte[]> incoming = PublishSubject.create();
        final List<BleCommandBaseObject> written = new ArrayList<>();
        IRXBLEConnectionWorker link = new IRXBLEConnectionWorker() {
            public void connect() { }
            public void disconnect() { }
            // never() keeps the connection-state streams silent, so no state change interferes
            // with the exchange.
            public Observable<Boolean> isConnectedState() { return Observable.never(); }
            public Observable<Boolean> isConnectedStateALLCall() { return Observable.never(); }
            public Observable<RxBleDeviceServices> getService() { return null; }
            public void onWrite(BleCommandBaseObject cmd) { written.add(cmd); }
            public void onWrite(byte[] cmd) { }
            public Observable<byte[]> onRead() { return incoming; }
            public Observable<TypeBLEConnect> isConnectedType() { return Observable.never(); }
            public boolean isConnected() { return true; }
            public void setCleanCache(boolean clean) { }
        };
        RXBLECommandProcessing processing = new RXBLECommandProcessing("test", link, TypeDevice.Braclet);
        TestSubscriber<List<byte[]>> answers = new TestSubscriber<>();

        processing.sendCmd(new CmdCommunicationStart()).subscribe(answers);
        // Subscribing to sendCmd writes the command exactly once.
        assertEquals(1, written.size());
        // The first notification's leading byte 0x11 differs from the command's 0x3c and must not
        // complete the command; the second one matches.
        incoming.onNext(new byte[]{0x11, 1});
        incoming.onNext(new byte[]{0x3c, 2});

        answers.awaitTerminalEvent(5, TimeUnit.SECONDS);
        answers.assertNoErrors();
        // Exactly one answer list arrives, and its first element is the 0x3c notification.
        answers.assertValueCount(1);
        assertArrayEquals(new byte[]{0x3c, 2}, answers.getOnNextEvents().get(0).get(0));
    }
}
