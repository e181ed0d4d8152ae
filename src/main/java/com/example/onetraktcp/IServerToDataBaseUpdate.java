package com.example.onetraktcp;

//interface to update dataBase from server
public interface IServerToDataBaseUpdate {
    /**
     * The argument is typed as Object, so implementations must cast the packet themselves.
     */
    void update( Object packetProtocol);
}
