// Stand-in for the app's own server, written for this project: a small TCP server on this machine that
// speaks the app's protocol (a 9-byte Packet.HeaderProtocol carrying the length, then a PacketProtocol),
// keeps what clients send in memory and answers from it.
package com.example.onetraktcp.stubserver;

import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.api.Profile;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Start: {@code mvn -B -ntp -q compile exec:java -Dexec.mainClass=com.example.onetraktcp.stubserver.StubServer}
 * (port: first argument or -Dstub.port, default 4500; HTTP listener: -Dstub.http.port, default 4501; data
 * files: -Dstub.devices, -Dstub.rules, -Dstub.firmware, -Dstub.catalog, default the files of {@link #DATA}).
 */
public class StubServer {

    public static final int DEFAULT_PORT = 4500;
    private static final int HEADER_LENGTH = 9;
    private static final long MAX_PACKET = 64L * 1024 * 1024;
    /** The default data files (README, server stand-in), relative to the project folder. */
    public static final String DATA = "stubs/com/example/onetraktcp/stubserver/data/";

    private final Store store = new Store();
    private final Handlers handlers = new Handlers(store);
    private ServerSocket serverSocket;
    private Thread acceptThread;
    private boolean verbose;
    private int httpPort;

    public void setVerbose(boolean verbose) {
        this.verbose = verbose;
    }

    /** Listens on 127.0.0.1 (port 0: any free port), the HTTP listener too, and returns the TCP port. */
    public int start(int port) throws IOException {
        store.http.start(httpPort);
        serverSocket = new ServerSocket();
        serverSocket.setReuseAddress(true);
        serverSocket.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        acceptThread = new Thread(this::acceptLoop, "stub-server");
        acceptThread.start();
        return serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        store.http.stop();
    }

    /** Loads the default data files: devices, behaviour rules, firmware, catalogs. */
    public void loadDefaults() throws IOException {
        loadDevices(DATA + "devices.txt");
        loadRules(DATA + "rules.txt");
        loadFirmware(DATA + "firmware.txt");
        loadCatalog(DATA + "catalog.txt");
    }

    /** Catalogs: lines "KIND FIELDS... NAME" (see the default catalog.txt); the full file is served over HTTP. */
    public void loadCatalog(String file) throws IOException {
        synchronized (store) {
            store.catalog.load(file);
            store.http.put(Catalog.FILE, () -> {
                synchronized (store) {
                    return store.catalog.catalogs(null).toByteArray();
                }
            });
        }
    }

    /** Behaviour rules: lines "BEHAVIOR_ID RULE_KEY ACTION [KEY=VALUE ...]" or "BEHAVIOR_ID CONSTANT KEY VALUE". */
    public void loadRules(String file) throws IOException {
        synchronized (store) {
            store.behaviors.loadRules(file);
        }
    }

    /** Firmware: lines "BEHAVIOR_ID VERSION FILE" (FILE beside the list; the last line of a behaviour is its latest). */
    public void loadFirmware(String file) throws IOException {
        synchronized (store) {
            store.behaviors.loadFirmware(file, store.http);
        }
    }

    /** Adds devices the server knows by mac, as a maker's device list would. */
    public void loadDevices(String file) throws IOException {
        try (BufferedReader r = new BufferedReader(new FileReader(file))) {
            String line;
            while ((line = r.readLine()) != null) {
                String[] f = line.trim().split("\\s+", 5);
                if (f.length < 3 || f[0].startsWith("#")) continue;
                Profile.BehaviorTypeStruct_v1.Builder behavior = Profile.BehaviorTypeStruct_v1.newBuilder().setId(Integer.parseInt(f[2]));
                if (f.length > 3) behavior.setTitle(f[3]);
                Profile.DeviceTypeStruct_v1.Builder type = Profile.DeviceTypeStruct_v1.newBuilder().setType(f[1]).setBehavior(behavior);
                if (f.length > 4) type.setMarketingTitle(f[4]);
                synchronized (store) {
                    store.deviceTypes.put(Handlers.mac(f[0]), type.build());
                }
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                final Socket s = serverSocket.accept();
                Thread t = new Thread(() -> serve(s), "stub-server-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!serverSocket.isClosed()) e.printStackTrace();
            }
        }
    }

    /** Request/answer pairs until the client closes the connection or sends CLOSE. */
    private void serve(Socket s) {
        try (Socket socket = s) {
            DataInputStream in = new DataInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            while (true) {
                byte[] header = new byte[HEADER_LENGTH];
                try {
                    in.readFully(header);
                } catch (EOFException e) {
                    return;
                }
                long length;
                try {
                    length = Packet.HeaderProtocol.parseFrom(header).getLength();
                } catch (IOException e) {
                    write(out, Handlers.error(com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID.PACKET_BAD, "Bad header"));
                    return;
                }
                if (length < 0 || length > MAX_PACKET) {
                    write(out, Handlers.error(com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID.PACKET_BAD, "Bad length"));
                    return;
                }
                byte[] body = new byte[(int) length];
                in.readFully(body);
                Packet.PacketProtocol request;
                try {
                    request = Packet.PacketProtocol.parseFrom(body);
                } catch (IOException e) {
                    write(out, Handlers.error(com.example.onetraktcp.api.Error.ErrorProtocol_v1.EnumErrorID.PACKET_BAD, e.getMessage()));
                    continue;
                }
                if (request.getId() == Packet.PacketProtocol.EnumID.CLOSE) return;
                Packet.PacketProtocol answer;
                synchronized (store) {
                    answer = handlers.handle(request, null);
                }
                if (verbose) System.out.println(request.getId() + " -> " + answer.getId());
                write(out, answer);
            }
        } catch (IOException e) {
            if (verbose) System.out.println("connection ended: " + e.getMessage());
        }
    }

    private static void write(OutputStream out, Packet.PacketProtocol packet) throws IOException {
        // header and packet in one write, so the client finds the whole 9-byte header in its first read
        out.write(Packet.HeaderProtocol.newBuilder().setLength(packet.getSerializedSize()).build().toByteString()
                .concat(packet.toByteString()).toByteArray());
        out.flush();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", DEFAULT_PORT);
        StubServer server = new StubServer();
        server.setVerbose(true);
        server.httpPort = Integer.getInteger("stub.http.port", DEFAULT_PORT + 1);
        server.loadDevices(System.getProperty("stub.devices", DATA + "devices.txt"));
        server.loadRules(System.getProperty("stub.rules", DATA + "rules.txt"));
        server.loadFirmware(System.getProperty("stub.firmware", DATA + "firmware.txt"));
        server.loadCatalog(System.getProperty("stub.catalog", DATA + "catalog.txt"));
        System.out.println("Stand-in server listening on 127.0.0.1:" + server.start(port));
        server.acceptThread.join();
    }
}
