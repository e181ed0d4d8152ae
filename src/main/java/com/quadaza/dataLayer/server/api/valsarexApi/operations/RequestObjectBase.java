/*
 * Bounds each request with a timer. getRequest starts a SleepThreadTimer with this object as its
 * callback and returns no packet. parse stops and drops a running timer, then returns a
 * ResponseObject wrapping a new EmptyPackage, and timeout drops the reference and logs.
 */
package com.quadaza.dataLayer.server.api.valsarexApi.operations;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.utils.SleepThreadTimer;
import com.quadaza.application.utils.TimerCallback;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.Serializable;

public abstract class RequestObjectBase implements IRequestObject, TimerCallback, Serializable {

    private SleepThreadTimer sleepThreadTimer;

    @Override
    public Packet.PacketProtocol getRequest() {
        // Таймер на отключение родительского объекта - 2мин. и 10сек.
        sleepThreadTimer = SleepThreadTimer.startSleepThreadTimer(130000, this);
        return null;
    }

    @Override
    public ResponseObject parse(Packet.PacketProtocol packetProtocol) throws Exception {
        // The field is null when the timer already fired or getRequest never ran, so turnOff is
        // skipped in both cases.
        if (sleepThreadTimer != null) {
            sleepThreadTimer.turnOff();
            sleepThreadTimer = null;
        }
        Logs.d("LOADER_SOCKET_TAG", "RequestObjectBase.parse call to TCPClientProcessing.getInstance().requestCloseSession()=" + RequestObjectBase.this.getClass().getName());
        return new ResponseObject(new EmptyPackage());
    }

    @Override
    public void timeout() {
        // Cleared so that a later parse does not turn off a timer that has already fired.
        sleepThreadTimer = null;
        Logs.d("LOADER_SOCKET_TAG", "RequestObjectBase.TIMEOUT call to TCPClientProcessing.getInstance().requestCloseSession()");
    }
}
