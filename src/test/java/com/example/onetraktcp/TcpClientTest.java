/*
 * Exercises the client's packet framing and one full request on a real socket. addPacketHeader
 * prefixes a packet with a 9-byte header that holds its length.
 * RequestModel.processingServerResponse collects DataFrames until a whole packet has arrived, then
 * parses it through the request's IRequestObject. Two tests split the bytes mid-body and
 * mid-header. The third runs a ServerSocket on a thread that decodes the request, answers and
 * waits, while TCPAsyncManager sends to it.
 */
package com.example.onetraktcp;

import android.app.Application;

import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;
import com.example.onetraktcp.client.ResponseListener;
import com.example.onetraktcp.manager.TCPAsyncManager;
import com.example.onetraktcp.models.DataFrame;
import com.example.onetraktcp.models.RequestModel;
import com.example.onetraktcp.models.ResponseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.DataInputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Framing of Packet messages and one request/response over a loopback socket. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TcpClientTest {

    /** Asks for the profile (PROFILE_GET_v10) and parses the answer as Profile.ProfileProtocol_v10. */
    static class GetProfileRequest implements IRequestObject, Serializable {
        @Override
        public Packet.PacketProtocol getRequest() {
            // Session s1 is what the loopback test later expects the server to have decoded.
            return Packet.PacketProtocol.newBuilder().setId(Packet.PacketProtocol.EnumID.PROFILE_GET_v10).setSession("s1").build();
        }

        @Override
        public Object parse(Packet.PacketProtocol packet) throws Exception {
            // The body is parsed as a profile and wrapped; a malformed body makes parseFrom throw
            // InvalidProtocolBufferException.
            return new ResponseObject(Profile.ProfileProtocol_v10.parseFrom(packet.getBody()));
        }
    }

    /**
     * One answer for all three tests: a first name and one device with a MAC and the MOVED state,
     * so each of these fields can be checked after the round trip.
     */
    static Packet.PacketProtocol profileAnswer() {
        Profile.ProfileProtocol_v10 profile = Profile.ProfileProtocol_v10.newBuilder()
                .setFirstName("Ann")
                .addDevices(Profile.UserDeviceStruct_v2.newBuilder().setMacAddress("AABBCCDDEEFF")
                        .setState(Profile.UserDeviceStruct_v2.EnumState.MOVED))
                .build();
        return Packet.PacketProtocol.newBuilder().setId(Packet.PacketProtocol.EnumID.PROFILE_GET_v10)
                .setBody(profile.toByteString()).build();
    }

    @Test
    public void packetSplitAcrossTwoFramesIsReassembled() {
        byte[] wire = RequestModel.addPacketHeader(profileAnswer());
        // 9-byte header (fixed64 length), then the packet itself
        assertEquals(profileAnswer().getSerializedSize() + 9, wire.length);

        RequestModel model = new RequestModel(new GetProfileRequest());
        // The cut falls five bytes past the header: the first frame holds the whole header and
        // part of the body, and the second holds the rest.
        int cut = 9 + 5;
        // processingServerResponse returns Boolean false while the packet is incomplete and keeps
        // the bytes it got; the call that completes the packet returns the parsed ResponseObject.
        assertEquals(false, model.processingServerResponse(new DataFrame(Arrays.copyOfRange(wire, 0, cut))));
        Object result = model.processingServerResponse(new DataFrame(Arrays.copyOfRange(wire, cut, wire.length)));

        Profile.ProfileProtocol_v10 profile = (Profile.ProfileProtocol_v10) ((ResponseObject) result).getData();
        assertEquals("Ann", profile.getFirstName());
        assertEquals(Profile.UserDeviceStruct_v2.EnumState.MOVED, profile.getDevices(0).getState());
    }

    @Test
    public void headerSplitAcrossTwoFramesIsReassembled() {
        byte[] wire = RequestModel.addPacketHeader(profileAnswer());
        RequestModel model = new RequestModel(new GetProfileRequest());
        // Four bytes is short of the 9-byte header, so even the length is not known yet; the model
        // must still wait and join the frames.
        assertEquals(false, model.processingServerResponse(new DataFrame(Arrays.copyOfRange(wire, 0, 4))));
        Object result = model.processingServerResponse(new DataFrame(Arrays.copyOfRange(wire, 4, wire.length)));

        assertEquals("Ann", ((Profile.ProfileProtocol_v10) ((ResponseObject) result).getData()).getFirstName());
    }

    @Test(timeout = 30000)
    public void requestAndResponseOverLoopback() throws Exception {
        final ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        final AtomicReference<Packet.PacketProtocol> received = new AtomicReference<>();
        Thread serverThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try (Socket s = server.accept()) {
                    DataInputStream in = new DataInputStream(s.getInputStream());
                    // Reads exactly the 9-byte header, then exactly as many bytes as the length it
                    // decodes, so the packet parses from a whole body.
                    byte[] header = new byte[9];
                    in.readFully(header);
                    byte[] body = new byte[(int) Packet.HeaderProtocol.parseFrom(header).getLength()];
                    in.readFully(body);
                    received.set(Packet.PacketProtocol.parseFrom(body));
                    s.getOutputStream().write(RequestModel.addPacketHeader(profileAnswer()));
                    s.getOutputStream().flush();
                    while (in.read() != -1) { } // until the client closes
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        serverThread.start();

        // Points ConfigTCP at this server, with a null third argument, before the request is sent.
        ConfigTCP.init("127.0.0.1", server.getLocalPort(), null);
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicReference<ResponseObject> response = new AtomicReference<>();
        // The listener may be called off the test thread, so the answer crosses over through the
        // latch and the AtomicReference.
        TCPAsyncManager.INSTANCE.sendRequest(new RequestModel(new GetProfileRequest()), new ResponseListener() {
            @Override
            public void response(RequestModel request, ResponseObject responseObject) {
                response.set(responseObject);
                answered.countDown();
            }
        });

        assertTrue(answered.await(20, TimeUnit.SECONDS));
        // Waits for the server thread to end after the client closes; join returns after 10 s
        // either way.
        serverThread.join(10000);
        server.close();

        // Checks the request as the server decoded it: the id and session that GetProfileRequest
        // set.
        assertEquals(Packet.PacketProtocol.EnumID.PROFILE_GET_v10, received.get().getId());
        assertEquals("s1", received.get().getSession());
        assertEquals(false, response.get().isError());
        Profile.ProfileProtocol_v10 profile = (Profile.ProfileProtocol_v10) response.get().getData();
        assertEquals("AABBCCDDEEFF", profile.getDevices(0).getMacAddress());
    }
}
