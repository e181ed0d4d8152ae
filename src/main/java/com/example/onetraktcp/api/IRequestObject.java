package com.example.onetraktcp.api;

//предок для классов обращений по API, необходим для сотрудничества с сервером
public interface IRequestObject {
    //возвращет запрос на сервер
    Packet.PacketProtocol getRequest();
    //парсит ответ с сервера
    Object parse(Packet.PacketProtocol packetProtocol) throws Exception;
}
