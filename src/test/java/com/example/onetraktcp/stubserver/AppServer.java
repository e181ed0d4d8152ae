/*
 * Test helper that gives test classes one shared stub server and runs a few steps through the
 * app's own networking. send pushes an IRequestObject through TCPAsyncManager and waits for its
 * answer, and allSync and logIn build on send. pointApp redirects ConfigTCP when the app read its
 * address too early.
 */
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet.PacketProtocol.EnumID;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;
import com.quadaza.application.ValsaRexLifePreferences;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.AllSyncProcess;
import com.quadaza.dataLayer.server.api.valsarexApi.operations.Authorization;

import java.io.IOException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The stand-in server for tests that start the real Application: one per test JVM on a free port of
 * 127.0.0.1 with the default data files (StubServer.DATA), named to the app by the system properties
 * ValsaRexLifeConsts reads. Touch PORT in the test class's static initializer, so the properties are set
 * before the app starts.
 */
public final class AppServer {

    /**
     * Holds the same value in every sandbox of one JVM once a server has started.
     */
    public static final int PORT;

    static {
        // Robolectric loads this class once per sandbox; a server an earlier sandbox started keeps listening
        String started = System.getProperty("onetrack.stubserver.port");
        try {
            // Reuses the port of a server an earlier sandbox started, rather than binding a second
            // server.
            if (started != null) {
                PORT = Integer.parseInt(started);
            } else {
                StubServer server = new StubServer();
                server.loadDefaults();
                PORT = server.start(0);
            }
        } catch (IOException e) {
            // A failed start leaves the class unusable: later uses of AppServer in this class
            // loader throw NoClassDefFoundError.
            throw new ExceptionInInitializerError(e);
        }
        // Set first so that later loads take the reuse branch; the other two properties name this
        // server to the app.
        System.setProperty("onetrack.stubserver.port", String.valueOf(PORT));
        System.setProperty("onetrack.server.address", "127.0.0.1");
        System.setProperty("onetrack.server.port", String.valueOf(PORT));
    }

    private AppServer() {
    }

    /**
     * ValsaRexLifeConsts keeps the values it first read in this sandbox: where an earlier test class
     * started the app before the properties were set, point the TCP layer here as onCreate does.
     */
    public static void pointApp() {
        // Re-inits only when the port differs, passing on the current iServerToDataBaseUpdate.
        if (ConfigTCP.SERVER_PORT != PORT) ConfigTCP.init("127.0.0.1", PORT, ConfigTCP.iServerToDataBaseUpdate);
    }

    /** One operation through the app's TCP queue; the parsed answer. */
    public static ResponseObject send(IRequestObject operation) throws InterruptedException {
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<ResponseObject> answer = new AtomicReference<>();
        // The listener may run off the calling thread; the latch and the AtomicReference carry the
        // answer back.
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(operation), (request, response) -> {
            answer.set(response);
            answered.countDown();
        });
        // A missing answer fails here after 20 s rather than returning null.
        assertTrue(answered.await(20, TimeUnit.SECONDS));
        return answer.get();
    }

    /**
     * One all-sync as the app runs it: sent, its answer processed, and waited for until the app ends the sync (the
     * food catalogs and products the answer asks for come after the answer).
     */
    public static void allSync() throws Exception {
        final CountDownLatch ended = new CountDownLatch(1);
        // Only a callback with no error and a non-null result releases the latch; error callbacks
        // leave it to time out after 30 s and fail the test.
        AllSyncProcess.processResponse(send(new AllSyncProcess()), (message, result, error) -> {
            if (!error && result != null) ended.countDown();
        });
        assertTrue(ended.await(30, TimeUnit.SECONDS));
    }

    /** Registers the email and logs in through the app's Authorization; the session is then stored. */
    public static void logIn(String email) throws InterruptedException {
        // The same email and password are used both times: true registers and answers REG_v2, and
        // false logs in and answers AUTH.
        assertEquals(EnumID.REG_v2, send(new Authorization(email, "secret", true)).getData());
        assertEquals(EnumID.AUTH, send(new Authorization(email, "secret", false)).getData());
        assertTrue(!ValsaRexLifePreferences.getSession().isEmpty());
    }
}
