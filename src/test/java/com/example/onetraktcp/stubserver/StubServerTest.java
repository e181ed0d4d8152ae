/*
 * Runs the app's TCP client against a StubServer started fresh for each test on a local port. send
 * wraps one packet in a RequestModel and hands it to TCPAsyncManager. It then blocks on a latch
 * until the ResponseListener fires and returns the server's packet. The tests cover registration
 * and login errors, and an ALL_SYNC whose bundled read takes the sync's date range. The helpers
 * registerAndLogIn, auth and at build the inputs, and errorOf checks that an answer is an ERROR
 * packet before decoding its id.
 */
package com.example.onetraktcp.stubserver;

import android.app.Application;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.api.AllSync;
import com.example.onetraktcp.api.Auth;
import com.example.onetraktcp.api.Datetime;
import com.example.onetraktcp.api.Error;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Metrics;
import com.example.onetraktcp.api.Packet.PacketProtocol;
import com.example.onetraktcp.api.Packet.PacketProtocol.EnumID;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.google.protobuf.ByteString;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The sync jobs' calls through the app's TCP client (TCPAsyncManager/TCPAsyncClient) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest {

    /** Sends one packet and hands back the server's packet as the response data. */
    static class Send implements IRequestObject {
        /**
         * The packet the client sends unchanged as this request.
         */
        final PacketProtocol packet;

        Send(PacketProtocol packet) {
            this.packet = packet;
        }

        @Override
        public PacketProtocol getRequest() {
            return packet;
        }

        @Override
        public Object parse(PacketProtocol answer) {
            return new ResponseObject(answer);
        }
    }

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        // A new server for each test, so users and metrics from one test are not seen by another.
        server = new StubServer();
        // start(0) returns the port the server listens on, and the app's client is pointed at that
        // port on the local host before any request.
        ConfigTCP.init("127.0.0.1", server.start(0), null);
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /**
     * Blocking round trip for one packet. Session and body are set only when given, so a null
     * leaves the field unset rather than empty.
     */
    static PacketProtocol send(EnumID id, String session, ByteString body) throws Exception {
        PacketProtocol.Builder p = PacketProtocol.newBuilder().setId(id);
        if (session != null) p.setSession(session);
        if (body != null) p.setBody(body);
        // The listener runs on the client's thread. The response is stored before countDown, so it
        // is visible once await returns.
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<ResponseObject> response = new AtomicReference<>();
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new Send(p.build())), new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject responseObject) {
                response.set(responseObject);
                answered.countDown();
            }
        });
        // Fails the test when no answer arrives within 20 seconds, instead of reading a null
        // response.
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        return (PacketProtocol) response.get().getData();
    }

    static Error.ErrorProtocol_v1.EnumErrorID errorOf(PacketProtocol answer) throws Exception {
        // An error answer must carry the ERROR id; its body is decoded as the error protocol.
        assertEquals(EnumID.ERROR, answer.getId());
        return Error.ErrorProtocol_v1.parseFrom(answer.getBody()).getId();
    }

    static ByteString auth(String email, String password) {
        return Auth.AuthProtocol_v1.newBuilder().setEmail(email).setPassword(password).build().toByteString();
    }

    /**
     * Registers a fixed account and logs in with the same password. Both answers must echo the
     * request id, and the login must carry a non-empty session, which is returned for later calls.
     */
    static String registerAndLogIn() throws Exception {
        assertEquals(EnumID.REG_v2, send(EnumID.REG_v2, null, auth("ann@example.org", "secret")).getId());
        PacketProtocol login = send(EnumID.AUTH, null, auth("ann@example.org", "secret"));
        assertEquals(EnumID.AUTH, login.getId());
        assertFalse(login.getSession().isEmpty());
        return login.getSession();
    }

    /**
     * A timestamp in a fixed year and month that varies only by day and hour; minutes and seconds
     * stay unset.
     */
    static Datetime.DateTimeStruct_v1 at(int day, int hour) {
        return Datetime.DateTimeStruct_v1.newBuilder().setYear(2024).setMonth(3).setDay(day).setHour(hour).build();
    }

    @Test(timeout = 60000)
    public void registerLogInAndAuthErrors() throws Exception {
        registerAndLogIn();
        assertEquals(Error.ErrorProtocol_v1.EnumErrorID.AUTH_DUPLICATE_EMAIL,
                errorOf(send(EnumID.REG_v2, null, auth("ann@example.org", "other"))));
        assertEquals(Error.ErrorProtocol_v1.EnumErrorID.AUTH_WRONG_PASSWORD,
                errorOf(send(EnumID.AUTH, null, auth("ann@example.org", "wrong"))));
        assertEquals(Error.ErrorProtocol_v1.EnumErrorID.AUTH_ERROR,
                errorOf(send(EnumID.AUTH, null, auth("bob@example.org", "secret"))));
        assertEquals(Error.ErrorProtocol_v1.EnumErrorID.SESSION_NOT_FOUND_OR_EXPIRED,
                errorOf(send(EnumID.ALL_METRICS_v2_GET_v2, "no-such-session", null)));
    }

    @Test(timeout = 60000)
    public void metricsSentInAllSyncAreReadBackByRange() throws Exception {
        // Two metrics are stored: steps on day 1 at 10:00, and sleep on day 5 at 23:00. The sync's
        // range runs from day 1 at 0:00 to day 2 at 0:00 and covers only the first.
        String session = registerAndLogIn();
        Metrics.AllMetrics_v2Protocol_v1 metrics = Metrics.AllMetrics_v2Protocol_v1.newBuilder()
                .addMetrics(Metrics.Metrics_v2Protocol_v1.newBuilder().setMetricDatetime(at(1, 10)).setWalkingSteps(120).setDistance(90))
                .addMetrics(Metrics.Metrics_v2Protocol_v1.newBuilder().setMetricDatetime(at(5, 23)).setIsSleep(true).setSleep(7))
                .build();
        PacketProtocol add = PacketProtocol.newBuilder().setId(EnumID.ALL_METRICS_v2_ADD_v1).setSession(session)
                .setBody(metrics.toByteString()).build();
        // The read packet carries no range of its own; inside the sync it is expected to take the
        // sync's.
        PacketProtocol get = PacketProtocol.newBuilder().setId(EnumID.ALL_METRICS_v2_GET_v2).setSession(session).build();
        AllSync.AllSyncProtocol_v1 sync = AllSync.AllSyncProtocol_v1.newBuilder()
                .setRange(Datetime.DateTimeRangeStruct_v1.newBuilder().setFromDatetime(at(1, 0)).setToDatetime(at(2, 0)).setByChanged(false))
                .addPackets(add).addPackets(get).build();

        // The add and the get travel in one ALL_SYNC body, and the answers come back in the same
        // order.
        PacketProtocol answer = send(EnumID.ALL_SYNC_v14, session, sync.toByteString());
        AllSync.AllSyncProtocol_v1 replies = AllSync.AllSyncProtocol_v1.parseFrom(answer.getBody());
        assertEquals(EnumID.ALL_METRICS_v2_ADD_v1, replies.getPackets(0).getId());
        // the read inside the sync takes the sync's range: only the first day's steps
        Metrics.AllMetrics_v2Protocol_v1 inRange = Metrics.AllMetrics_v2Protocol_v1.parseFrom(replies.getPackets(1).getBody());
        assertEquals(1, inRange.getMetricsCount());
        assertEquals(120, inRange.getMetrics(0).getWalkingSteps());

        // a read of its own with no range: everything kept for this user
        Metrics.AllMetrics_v2Protocol_v1 all = Metrics.AllMetrics_v2Protocol_v1.parseFrom(
                send(EnumID.ALL_METRICS_v2_GET_v2, session, null).getBody());
        // Compared field for field, so the server must keep every field as sent, in order.
        assertEquals(metrics.getMetricsList(), all.getMetricsList());
    }
}
