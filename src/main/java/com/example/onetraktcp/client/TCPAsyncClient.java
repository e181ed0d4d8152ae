/*
 * Runs a blocking request/response exchange over one TCP socket on whichever thread executes
 * run(). After resolving and connecting with the configured or default timeouts, it repeatedly
 * asks the registered TCPClientEvents for an I_TCP_Request. It writes that request's byte slice,
 * then reads chunks into a shared buffer and hands each chunk to the request to build and process
 * a response. The result goes to onResponse. The loop ends when the listener supplies no request,
 * stopClient() clears the flag, the stream ends, or an exception is thrown; failures are reported
 * to onError as TCPClientErrors values. Timeouts and the listener must be set before run() starts,
 * because run() reads them only at its beginning.
 */
package com.example.onetraktcp.client;

import android.util.Log;

import com.example.onetraktcp.models.EmptyPackage;
import com.example.onetraktcp.models.ResponseObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

/**
 * Each run() call opens its own socket, but it stores the streams in the in/out fields of this
 * instance and reuses the same reading buffer.
 */
public class TCPAsyncClient implements Runnable {
    public final static String TAG = "TCPAsyncClient";

    /**
     * Each in.read returns at most this many bytes, so a server reply longer than 32000 bytes
     * reaches createServerResponseObject as several separate chunks.
     */
    public static final int DEFAULT_BUFFER_SIZE = 32000;
    /**
     * 180000 ms = 3 minutes, applied with setSoTimeout; a single read blocking longer throws
     * SocketTimeoutException, reported as TIME_OUT_EXCEPTION_WHEN_READING.
     */
    public static final int DEFAULT_SOCKET_READING_TIME_OUT = 180000; // 3 мин
    /**
     * 10000 ms = 10 seconds, passed to connect; if it expires, the outer handler reports
     * TIME_OUT_EXCEPTION_WHEN_CONNECTING.
     */
    public static final int DEFAULT_SOCKET_CONNECTION_TIME_OUT = 10000; // 10 сек

    private String serverAddress = null;
    private int serverPort = -1;

    /**
     * Assigned only in run() after connecting; the byte-level sendData writes only while out is
     * non-null.
     */
    private InputStream in = null; // from server
    private OutputStream out = null; // to server
    /**
     * Every read overwrites this array from index 0, so a response object built from it must copy
     * any bytes it keeps past the next read.
     */
    private byte[] readingBuffer = null; // буфер для принятия данных



    /**
     * Values below 1 make getBufferSize() fall back to DEFAULT_BUFFER_SIZE.
     */
    private int currentBufferSize = 0;
    /**
     * Zero or negative values mean the defaults are used, as resolved by the two getters below.
     */
    private int currentSocketConnectionTimeOut = 0;
    private int currentSocketReadTimeOut = 0;

    /**
     * Every callback is null-guarded, but without a listener getRequest is never called, so
     * request stays null and the exchange loop stops on its first pass.
     */
    private TCPClientEvents tcp_ClientEvents = null;

    // флаг работы цикла обмена, сбрасывается в stopClient()
    private volatile boolean mRun = false;

    /**
     * The code chosen depends on which try block catches: the inner one covers the exchange, the
     * outer one covers resolving and connecting.
     */
    public enum TCPClientErrors {
        UNKNOWN_HOST("неудалось распознать адрес сервера"),
        CREATING_SOCKET_FAILED("ошибка при попытке создания сокета"),
        WRITE_DATA_IO_EXCEPTION("IOException после попытки отпрвить запрос на сервак"),
        READ_DATA_IO_EXCEPTION("IOException после попытки отпрвить запрос на сервак"),
        UNKNOWN_IO_EXCEPTION("неизвестная ошибка во время обмена данными"),
        UNKNOWN_EXCEPTION("неизвестная ошибка"),
        TIME_OUT_EXCEPTION_WHEN_CONNECTING("вышло время выделенное на подключение"),
        TIME_OUT_EXCEPTION_WHEN_READING("вышло время выделенное операция чтения");

        String specification = null;

        TCPClientErrors(String specification) {
            this.specification = specification;
        }

        public String getSpecification() {
            return specification;
        }
    }

    /**
     * All callbacks run on the thread executing run(), in the order onConnected, onIOCreated, then
     * getRequest and onResponse per request, and onCloseConnection at the end.
     */
    public interface TCPClientEvents {
        void onConnected(String serverAddress, int serverPort);

        void onIOCreated();

        void onCloseConnection();

        void onError(TCPClientErrors tcpClientErrors);

        void onResponse(Object obj);

        /**
         * Polled once per pass of the exchange loop; returning null ends the loop and closes the
         * connection.
         */
        I_TCP_Request getRequest();
    }

    //структура abstract данных, включащая данные для обмена данными с сервером,
    // и описание реакции на ответ от сервера
    public interface I_TCP_Request {
        Request getDataForSending();
        /**
         * run() always passes readingBuffer with offset 0 and count equal to the bytes just read.
         */
        Object createServerResponseObject(byte[] serverResponse, int offset, int count);
        /**
         * A Boolean false result makes run() read another chunk; any other result, including null,
         * is passed to onResponse.
         */
        Object processingServerResponse(Object serverResponseObject);
    }

    // структура данных, включающая в себя информация о данных для отпарвки:
    // содержимое, с какого элемента и сколько элементов отправлять
    public static class Request {
        /**
         * run() sends buffer[offset] through buffer[offset + count - 1] in one write.
         */
        byte[] buffer;
        int offset;
        int count;

        public Request(byte[] buffer, int offset, int count) {
            this.buffer = buffer;
            this.offset = offset;
            this.count = count;
        }

        public byte[] getBuffer() {
            return buffer;
        }

        public int getCount() {
            return count;
        }

        public int getOffset() {
            return offset;
        }

        public static Request getTCPClientRequestObject(byte[] buffer, int offset, int count) {
            return new Request(buffer, offset, count);
        }
    }



    /**
     * currentBufferSize is still 0 here, so the buffer is always DEFAULT_BUFFER_SIZE (32000)
     * bytes.
     */
    public TCPAsyncClient(String serverAddress, int serverPort) {
        this.serverAddress = serverAddress;
        this.serverPort = serverPort;
        this.readingBuffer = new byte[getBufferSize()];
    }


    public void setTcp_ClientEvents(TCPClientEvents tcp_ClientEvents) {
        this.tcp_ClientEvents = tcp_ClientEvents;
    }

    // установка время для подключения к серверу
    public void setCurrentSocketConnectionTimeOut(int currentSocketConnectionTimeOut) {
        this.currentSocketConnectionTimeOut = currentSocketConnectionTimeOut;
    }

    // установка время для операции чтения
    public void setCurrentSocketReadTimeOut(int currentSocketReadTimeOut) {
        this.currentSocketReadTimeOut = currentSocketReadTimeOut;
    }

    // время для подключения гарантируется: установленное или из DEFAULT
    public int getSocketConnectionTimeOut() {
        // For example, 0 or -5 yields 10000, and 2500 yields 2500.
        if (this.currentSocketConnectionTimeOut > 0) {
            return currentSocketConnectionTimeOut;
        } else {
            return DEFAULT_SOCKET_CONNECTION_TIME_OUT;
        }
    }

    // время для операции чтения гарантируется: установленное или из DEFAULT
    public int getSocketReadTimeOut() {
        if (this.currentSocketReadTimeOut > 0) {
            return currentSocketReadTimeOut;
        } else {
            return DEFAULT_SOCKET_READING_TIME_OUT;
        }
    }

    //  гарантируется: установленное или из DEFAULT
    private int getBufferSize() {
        // For example, 0 yields 32000.
        if (this.currentBufferSize < 1) {
            return DEFAULT_BUFFER_SIZE;
        } else {
            return this.currentBufferSize;
        }
    }

    /**
     * Only clears the flag, which run() checks at the top of its loop; a thread blocked in in.read
     * keeps waiting until data arrives, the stream ends, or the read timeout fires.
     */
    public void stopClient() {
        Log.d(TAG, "Client stopped!");
        mRun = false;
    }

    @Override
    public void run() {
        // Setting the flag here overrides any stopClient() call made before run() started.
        mRun = true;
        Socket socket = null;
        try {
            InetAddress serverAddr = InetAddress.getByName(serverAddress); //установка адреса сервака
            Log.d(TAG, "Connecting...");

            socket = new Socket();
            // The read timeout is set before connecting, so it applies to every read on this
            // socket.
            socket.setSoTimeout(getSocketReadTimeOut());

            //create a socket to make the connection with the server
            SocketAddress sockaddr = new InetSocketAddress(serverAddr, this.serverPort);
            socket.connect(sockaddr, getSocketConnectionTimeOut()); //если за время getSocketConnectionTimeOut() неудалось соедениться вылетет  SocketTimeoutException


            if (tcp_ClientEvents != null) {
                tcp_ClientEvents.onConnected(serverAddress, serverPort);
            }
            // This inner try separates exchange failures from connection failures, and its finally
            // block closes the connection.
            try {
                out = socket.getOutputStream();
                in = socket.getInputStream();
                Log.d(TAG, "In/Out created");

                if (tcp_ClientEvents != null) {
                    tcp_ClientEvents.onIOCreated();
                }

                // Declared outside the loop, so it stays null when there is no listener, which
                // stops the loop.
                I_TCP_Request request = null;
                // цикл выпонирует запрос к серверу (проверяет, когда завершить цикл)
                while (mRun) {

                    if (tcp_ClientEvents != null) {
                        request = tcp_ClientEvents.getRequest();
                    }

                    //проверяем, есть ли новый запрос для серверва, либо останавливаем все
                    if (request == null) {
                        stopClient();
                        break;
                    }

                    // берем данные для отправки
                    TCPAsyncClient.Request requestToServer = request.getDataForSending();
                    // отправка содержимого запроса на сервер
                    if(requestToServer != null) {
                        sendData(requestToServer);
                    } else {
                        // данных для отправки нет - отдаем пустой ответ
                        if (tcp_ClientEvents != null) {
                            tcp_ClientEvents.onResponse(new ResponseObject(new EmptyPackage()));
                        }
                        continue;
                    }

                    Log.i(TAG, request.toString());

                    if (request != null) {

                        Object resultClientResponseObject = null;
                        //цикл проверки на наличие полученные данные
                        while(true) {
                            // Blocks up to the read timeout and returns the byte count, or -1 once
                            // the server closes its side.
                            int byteCurrentlyRead = in.read(readingBuffer);
                            //если прочлось с потока большее кол-во байт нежеле нуля
                            if (byteCurrentlyRead > 0) {
                                //формирование объекта-пакета
                                Object requestPackage = request.createServerResponseObject(readingBuffer, 0, byteCurrentlyRead);
                                //обработка пакета запросом
                                resultClientResponseObject = request.processingServerResponse(requestPackage);

                                // если пришло сообщение о том, что пакет не полностью обработан
                                if (resultClientResponseObject != null && (resultClientResponseObject == null || !resultClientResponseObject.getClass().equals(ResponseObject.class))) {
                                    //цикл проверки на наличие полученных данных
                                    if (!(boolean)resultClientResponseObject)
                                        continue;
                                }


                            } else {
                                // The stream has ended; onResponse still receives the last
                                // processing result for this request, or null if no chunk was
                                // processed.
                                stopClient();
                            }

                            if (tcp_ClientEvents != null) {
                                tcp_ClientEvents.onResponse(resultClientResponseObject);
                            }
                            break;
                        }
                        // Returns to the mRun check, which exits after end of stream because the
                        // flag was just cleared.
                        continue;
                    }
                    stopClient();
                    break;
                }

            } catch (SocketTimeoutException e1) {

                if (tcp_ClientEvents != null) {
                    tcp_ClientEvents.onError(TCPClientErrors.TIME_OUT_EXCEPTION_WHEN_READING);
                }
                Log.d(TAG, "Error SocketTimeoutException", e1);
                e1.printStackTrace();

            } catch (IOException e1) {

                if (tcp_ClientEvents != null) {
                    tcp_ClientEvents.onError(TCPClientErrors.UNKNOWN_IO_EXCEPTION);
                }
                Log.d(TAG, "Error IOException", e1);
                e1.printStackTrace();

            } catch (Exception e1) {

                if (tcp_ClientEvents != null) {
                    tcp_ClientEvents.onError(TCPClientErrors.UNKNOWN_EXCEPTION);
                }
                Log.d(TAG, "Error Exception", e1);
                e1.printStackTrace();

            } finally {

                // Runs after the loop exits or after any inner error. An IOException thrown while
                // closing goes to the outer catch and is reported as CREATING_SOCKET_FAILED.
                out.flush();
                out.close();
                in.close();
                socket.close();
                Log.d(TAG, "Socket Closed");
                if (tcp_ClientEvents != null) {
                    tcp_ClientEvents.onCloseConnection();
                }

            }

        } catch (UnknownHostException  e1) {

            // Raised by InetAddress.getByName when the server name cannot be resolved.
            if (tcp_ClientEvents != null) {
                tcp_ClientEvents.onError(TCPClientErrors.UNKNOWN_HOST);
            }
            Log.d(TAG, "Error UnknownHostException", e1);
            e1.printStackTrace();

        } catch (SocketTimeoutException e1) {

            // The inner try handles its own read timeouts, so a timeout caught here comes from a
            // step outside it, such as connect.
            if (tcp_ClientEvents != null) {
                tcp_ClientEvents.onError(TCPClientErrors.TIME_OUT_EXCEPTION_WHEN_CONNECTING);
            }
            Log.d(TAG, "Error SocketTimeoutException", e1);
            e1.printStackTrace();

        } catch (IOException e1) {

            if (tcp_ClientEvents != null) {
                tcp_ClientEvents.onError(TCPClientErrors.CREATING_SOCKET_FAILED);
            }
            Log.d(TAG, "Error IOException", e1);
            e1.printStackTrace();

        } catch (Exception e1) {

            if (tcp_ClientEvents != null) {
                tcp_ClientEvents.onError(TCPClientErrors.CREATING_SOCKET_FAILED);
            }
            Log.d(TAG, "Error Exception", e1);
            e1.printStackTrace();

        }

    }

    protected void sendData(String message) throws IOException {
        // getBytes uses the platform default charset, so the bytes sent depend on the device's
        // encoding.
        byte[] data = message.getBytes();
        sendData(data, 0, data.length);
    }

    /**
     * Does nothing while out is null, that is, before run() has created the stream.
     */
    protected void sendData(byte[] buffer, int offset, int count) throws IOException {
        if (out != null) {
            out.write(buffer, offset, count);
            out.flush();
            Log.d(TAG, "Sent Message: " + buffer);
        }
    }

    /**
     * Used by run() for each request; request must be non-null.
     */
    public void sendData(Request request) throws IOException {
        sendData(request.getBuffer(), request.getOffset(), request.getCount());
    }

}
