/*
 * Frames an IRequestObject's protobuf PacketProtocol with a HeaderProtocol length prefix for
 * sending, and reassembles length-prefixed packets from incoming frames. processingServerResponse
 * runs once per received chunk. headerPart, packetLength and packetBody persist between calls, so
 * a header or body split across chunks resumes where it stopped. A complete body is parsed and
 * passed to the IRequestObject; a null or ResponseObject result is returned, false asks for more
 * bytes, and true is returned on parse failures and any other result.
 */
package com.example.onetraktcp.models;

import android.util.Log;

import com.example.onetraktcp.ConfigTCP;
import com.example.onetraktcp.api.IRequestObject;
import com.example.onetraktcp.api.Packet;
import com.example.onetraktcp.client.TCPAsyncClient;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.Arrays;

public class RequestModel extends RequestBaseModel implements Serializable {

    /**
     * 0 means no header has been parsed for the current packet; packetBody is null between
     * packets.
     */
    private long packetLength = 0L;
    private ByteString packetBody = null;
    /**
     * Header bytes gathered so far, kept across calls until a full header is available.
     */
    private ByteString headerPart = ByteString.EMPTY;
    private final IRequestObject requestObject;

    public RequestModel(IRequestObject requestObject) {
        this.requestObject = requestObject;
    }

    public IRequestObject getRequestObject() {
        return requestObject;
    }

    @Override
    public String toString() {
        return "requestObject = " + getRequestObject() +
                ";isCanceled = " + isCanceled() +
                ";timeOut = " + getTimeOut() +
                ";creatingTime = " + getCreatingTime() +
                ";";
    }

    private TCPAsyncClient.Request getTCPClientObjectForSending(Packet.PacketProtocol request) {
        byte[] data = addPacketHeader(request);
        return TCPAsyncClient.Request.getTCPClientRequestObject(data, 0, data.length);
    }

    /**
     * The header's length field is the serialized body size, and the output is the header bytes
     * followed by the body bytes.
     */
    public static byte[] addPacketHeader(Packet.PacketProtocol request) {
        int contentLength = request.toByteArray().length;
        Packet.HeaderProtocol header = Packet.HeaderProtocol.newBuilder().setLength(contentLength).build();
        ByteString byteString = header.toByteString().concat(request.toByteString());
        return byteString.toByteArray();
    }

    @Override
    public TCPAsyncClient.Request getDataForSending() {
        // Returns null when the IRequestObject has nothing to send.
        Packet.PacketProtocol request = this.getRequestObject().getRequest();
        if (request != null) {
            return getTCPClientObjectForSending(request);
        }
        return null;
    }

    @Override
    public Object createServerResponseObject(byte[] recvBuffer, int startIndex, int endIndex) {
        // The slice is copied, so the caller can reuse recvBuffer for the next read.
        return new DataFrame(recvBuffer, startIndex, endIndex);
    }

    @Override
    public Object processingServerResponse(Object serverResponse) {
        byte[] commandPacketInBytes = null;
            DataFrame dataFrame = (DataFrame) serverResponse;
            // Decoded only for the log line when a new packet header starts.
            String debug_parse = new String(dataFrame.getBytes(), Charset.forName("UTF-8"));
            int offset = 0;
            //parse packets
            while (true) {
                if (packetLength > 0L) {// если 0 то это начало чтения новго сообщения
                    // формируем MAX длину чтения данных, которую выбираем минимум из длины оставшихся данных,
                    // или длины оставшейся части пакета
                    int packetRemainingLength = (int) packetLength - packetBody.size();
                    // Example: packetLength 100, 60 body bytes already held, offset 0, 30-byte
                    // frame gives remaining 40 and endIndex min(40, 30) = 30. The body grows to
                    // 90, and the loop returns false to wait for more.
                    int endIndex = Math.min((offset + packetRemainingLength), dataFrame.getLength());
                    ByteString byteString = ByteString.copyFrom(Arrays.copyOfRange(dataFrame.getBytes(), offset, endIndex));
                    packetBody = packetBody.concat(byteString);
                    offset += byteString.size();

                } else {// начинаем чтение нового пакета с заголовка
                    Log.e("TCP SOCKET", "Incoming from server: " + debug_parse);
                    try {
                        // The header is exactly 9 bytes; header bytes that end a frame are kept
                        // until the next frame completes the header.
                        int headerEnd = Math.min(offset + 9 - headerPart.size(), dataFrame.getLength());
                        // Example: 4 header bytes held from the previous frame, offset 0, 20-byte
                        // frame gives headerEnd 0 + 9 − 4 = 5, completing the 9 bytes.
                        headerPart = headerPart.concat(ByteString.copyFrom(Arrays.copyOfRange(dataFrame.getBytes(), offset, headerEnd)));
                        offset = headerEnd;
                        // The frame ended inside the header; false asks for the next frame.
                        if (headerPart.size() < 9) {
                            return false;
                        }
                        ByteString byteString = headerPart;
                        // Cleared before parsing so the next packet starts with an empty header.
                        headerPart = ByteString.EMPTY;
                        packetLength = Packet.HeaderProtocol.parseFrom(byteString).getLength();
                        // формируем MAX длину чтения данных, которую выбираем минимум из длины оставшихся данных, или длины последнего пакета данных
                        int endIndex = Math.min((int) packetLength + offset, dataFrame.getLength());
                        // Example: header ends at offset 9, length 50, 40-byte frame gives
                        // endIndex 40, so 31 body bytes are taken and the rest comes in later
                        // frames.
                        packetBody = ByteString.copyFrom(Arrays.copyOfRange(dataFrame.getBytes(), offset, endIndex));
                        offset += packetBody.size();
                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                        return true;
                    }
                }

                // The body is complete once it reaches the declared length; anything longer is
                // only logged.
                if (packetBody != null && packetBody.size() >= packetLength) {
                    if (packetBody.size() > packetLength) {
                        Log.e("TCP SOCKET", "Длина пакета: " + packetBody.size() + " больше заявленой: " + packetLength);
                    }
                    // у нас пакет считан правильно, можно далее в packet разбирать что с ним делать

                    commandPacketInBytes = packetBody.toByteArray();

                }
                if (commandPacketInBytes != null) {//как получим пакет, зануляем packetBody для получения новых данных
                    try {
                        // State is reset before parsing, so even a failed parse leaves the next
                        // call reading a fresh header.
                        packetBody = null;
                        packetLength = 0;
                        Packet.PacketProtocol request = Packet.PacketProtocol.parseFrom(commandPacketInBytes);
                        if (request != null) {
                            Object response = this.requestObject.parse(request);
                            // A Boolean false from parse becomes true; a Boolean true falls
                            // through to the next check and also becomes true.
                            if (response != null && response.getClass().equals(Boolean.class)) {
                                if (!((Boolean) response)) {
                                    return true;
                                }
                            }
                            // Any non-null result that is not a ResponseObject is reported as
                            // true. Bytes left in the frame after this packet are not examined by
                            // this call.
                            if (response != null && !response.getClass().equals(ResponseObject.class)) {
                                return true;
                            }
                            return response;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        Log.e("", "Ошибка парса протобуфа");
                        e.printStackTrace();
                        return true;
                    } catch (Exception e3) {
                        e3.printStackTrace();
                        // Other failures in parsing notify ConfigTCP.iServerToDataBaseUpdate with
                        // null before returning true.
                        if (ConfigTCP.iServerToDataBaseUpdate != null) {
                            ConfigTCP.iServerToDataBaseUpdate.update(null);
                        }
                        return true;
                    }
                }

                // The whole frame was consumed without completing a packet, so false waits for the
                // next frame.
                if (offset >= dataFrame.getLength()) {// считал
                    return false;
                }
            }
    }


}
