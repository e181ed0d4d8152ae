/*
 * Holds the server address, port and database-update callback in static fields that init sets
 * together for shared access.
 */
package com.example.onetraktcp;

public class ConfigTCP {
    public static String SERVER_ADDRESS;
    public static int SERVER_PORT;
    public static IServerToDataBaseUpdate iServerToDataBaseUpdate;

    public static void init(String ip, int port, IServerToDataBaseUpdate serverToDataBaseUpdate) {
        SERVER_ADDRESS = ip;
        SERVER_PORT = port;
        iServerToDataBaseUpdate = serverToDataBaseUpdate;
    }
}
