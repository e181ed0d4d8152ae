/*
 * Builds the 16-byte packets that push a call or app notification text to the bracelet.
 * validateText first trims the text per app and length. getNameValue then encodes it to UTF-8 and
 * cuts it at whole characters to at most 60 bytes. NotifyDataQueue splits the result into packets
 * holding a 0x4D header, the packet index and type, the total length, up to 12 payload bytes and
 * an additive checksum. createCMD24 wraps each packet in a command object.
 */
package com.quadaza.dataLayer.bleDevice.valsarex1638Bracelet;

import android.text.TextUtils;
import android.util.Log;

import com.quadaza.rxble.connection.cmd.BleCommandBaseObject;
import com.quadaza.rxble.connection.cmd.braclet.CmdBraceletBaseObject;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

public class ControlPhoneCallNotifications25 extends CmdBraceletBaseObject {
    private static final String TAG = "ControlPhoneCall";
    /**
     * Cap on the text's total UTF-8 bytes; it is also the largest value written into a packet's
     * length byte.
     */
    static final int maxLength = 60;
    /**
     * Number of payload bytes per packet, at indexes 3 to 14; index 15 holds the checksum.
     */
    private static final int maxByteLength = 12;


    public ControlPhoneCallNotifications25(Type ntfType, String message) {
        Log.d(TAG, "ControlPhoneCallNotifications25: ");
        byte[] messageBytes = message.getBytes();
        writeValue[1] = (ntfType.cmdNumber != -1 ? ntfType.cmdNumber : (byte) -1);
        writeValue[2] = messageBytes.length > maxByteLength ? maxByteLength : (byte) messageBytes.length;
        Log.d(TAG, "ControlPhoneCallNotifications25: message.length() = " + writeValue[2]);
        for (int i = 0; (i < maxByteLength) && (i < messageBytes.length); i++) {
            writeValue[i + 3] = messageBytes[i];
        }
        Log.d(TAG, "ControlPhoneCallNotifications25: " + Arrays.toString(writeValue));
    }
    public ControlPhoneCallNotifications25(byte[] command) {
        writeValue[1] = (byte) 0;
        this.writeValue=command;
    }

    /**
     * Byte 1 takes the part index in its high nibble and the type in its low nibble, so part 1 of
     * type 0x02 gives 0x12. A type of -1 writes 0xFF instead. The length byte is capped at 24.
     */
    public ControlPhoneCallNotifications25(int ntfNumber, int wholeMessageLength, final int iMessage, byte[] messagePart) {
        Log.d(TAG, "ControlPhoneCallNotifications25: = " + Integer.toHexString(wholeMessageLength));
        writeValue[1] = (byte) (ntfNumber != -1 ? iMessage * 0x10 + ntfNumber : -1);
        writeValue[2] = wholeMessageLength <= 24 ? (byte) wholeMessageLength : 24;
        Log.d(TAG, "ControlPhoneCallNotifications25: message.length() = " + writeValue[2]);
        for (int i = 0; i < messagePart.length; i++) {
            writeValue[i + 3] = messagePart[i];
        }
        Log.d(TAG, "ControlPhoneCallNotifications25: " + Arrays.toString(writeValue));
    }

    public static List<BleCommandBaseObject> createCMD24(int ntfType,String messageText) {
        List<BleCommandBaseObject> out=new ArrayList<>();
        Queue<byte[]> commandArray=phoneAlarm(ntfType,messageText);

        for (byte[] command: commandArray) {
            out.add(new ControlPhoneCallNotifications25(command));
        }
        return out;
    }

    public static List<BleCommandBaseObject> createCMD24(Type ntfType, String message) {
        message = validateText(message, ntfType, 24);
        return createCMD24(ntfType.getCmdNumber(),message);
    }

    /**
     * Limits the text to a 12-character budget but builds packets through the same path as
     * createCMD24.
     */
    public static List<BleCommandBaseObject> createCMD12(Type ntfType, String message) {
        message = validateText(message, ntfType, 12);
        return createCMD24(ntfType.getCmdNumber(),message);
    }

    /**
     * Strips app-specific prefixes and falls back to the type's default text when nothing remains.
     * Longer text keeps maxLength-1 characters: for example, 30 characters with a limit of 24
     * leave 23.
     */
    public static String validateText(String text, Type type, int maxLength) {
        if (type == Type.SKYPE && text!=null)
            text = text.replace("Skype,", "");
        if (type == Type.WHATSAPP && text!=null)
            text = text.replace("Сообщение от", "")
                    .replace("Message from", "");
        if(text==null || text.isEmpty())
            return type.defaultText;

        return
                (text.length()>maxLength)
                        ?text.substring(0, maxLength-1)
                        :text;
    }
    public static byte[] getNameValue(String name){
        byte[] nameByte=null;
        try {
            nameByte = name.getBytes("UTF-8");
            // At 60 or more bytes, the loop adds up each character's encoded size. A character
            // that makes the total exactly 60 keeps all 60 bytes, and one that would pass 60 keeps
            // only the bytes before it. For example, two-byte characters reach 58 after 29
            // characters, and the 30th makes exactly 60.
            if(nameByte.length>=maxLength){
                byte[] out=new byte[maxLength];
                char[] symvols = name.toCharArray();
                int butesLength=0;
                for(int iSymvol=0;iSymvol<symvols.length;iSymvol++){
                    byte[] symvolBytes = getNameValue(String.valueOf(symvols[iSymvol]));
                    if (symvolBytes.length + butesLength == maxLength) {
                        System.arraycopy(nameByte, 0, out, 0, out.length);
                        return out;
                    }else if (symvolBytes.length + butesLength > maxLength) {
                        System.arraycopy(nameByte, 0, out, 0, butesLength);
                        return out;
                    } else {
                        butesLength += symvolBytes.length;
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return nameByte;
    }

    public static Queue<byte[]> phoneAlarm(int ntfType, String message){
        Queue<byte[]> commandQueue=new LinkedList<byte[]>();
        // Null or empty text still produces one packet holding the header, the type, a zero length
        // and the checksum.
        if (TextUtils.isEmpty(message)) {
            byte[] messageEndPack=new byte[16] ;
            messageEndPack[0]=0x4d;
            messageEndPack[1]=(byte) ntfType;
            messageEndPack[15]=getCrcValue(messageEndPack);
            commandQueue.offer(messageEndPack);
            return commandQueue;
        } else {
            commandQueue=NotifyDataQueue(ntfType, message);
        }
        return commandQueue;
    }
    // Splits the UTF-8 text into at most 5 packets of 12 bytes each
    public static Queue<byte[]> NotifyDataQueue(int ntfType, String name){
        Queue<byte[]> nameQueue = new LinkedList<byte[]>();
        byte[] nameuft8=getNameValue(name);
        // The packet count is the byte length divided by 12, rounded up: 30 bytes give 3 packets
        // carrying 12, 12 and 6 bytes.
        int queueLength=(nameuft8.length%maxByteLength==0)?nameuft8.length/maxByteLength:nameuft8.length/maxByteLength+1;
        if(queueLength>=5)
            queueLength=5;
        for(int iMessage=0; iMessage < queueLength ; iMessage++){
            byte[] messagePack=new byte[16] ;
            messagePack[0]=0x4d;
            // The third WhatsApp packet, for example, carries 0x22 here.
            messagePack[1]=(byte) (iMessage*0x10 + ntfType);
            // Every packet repeats the total length, not its own share of it.
            messagePack[2]=(byte) (nameuft8.length<=maxLength?nameuft8.length:maxLength);
            System.arraycopy(
                    nameuft8, iMessage * maxByteLength, messagePack, 3,
                    nameuft8.length> (iMessage+1)*maxByteLength?maxByteLength:nameuft8.length-iMessage * maxByteLength);
            messagePack[15]=getCrcValue(messagePack);
            nameQueue.offer(messagePack);
        }
        return nameQueue;
    }
    /**
     * Sums bytes 0 to 14 with 8-bit wraparound. For example, header 0x4D plus type 0x01 with the
     * rest zero gives 0x4E.
     */
    public static byte getCrcValue(byte[] paramArrayOfByte)
    {
        byte b = 0;
        for(int i = 0; i < 15; i++){
            b+=paramArrayOfByte[i];
        }
        return (byte) (b&0xff);
    }

    @Override
    public byte[] getOkAnswerCommand() {
        return new byte[]{(byte) 0x4D};
    }

    /**
     * The byte is the type code placed in the low nibble of byte 1. defaultText replaces text that
     * is missing or empty.
     */
    public enum Type {
        CALL((byte) 0x0, "Звонок"),MESSAGE((byte) 0x01, "СМС"),WHATSAPP((byte) 0x02, "Whatsapp"),
        WECHAT((byte) 0x03, ""),TWITTER((byte) 0x04, ""),FACEBOOK((byte) 0x05, "Facebook"),
        EMAIL((byte) 0x06, "E-mail"),VK((byte) 0x07, "Вконтакте"),
        SKYPE((byte) 0x09, "Skype"),TELEGRAM((byte) 0x0A, "Telegram");

        byte cmdNumber;
        String defaultText = "";

        Type(byte cmdNumber) {
            this.cmdNumber = cmdNumber;
        }

        Type(byte cmdNumber, String defaultText) {
            this.cmdNumber = cmdNumber;
            this.defaultText = defaultText;
        }

        public int getCmdNumber() {
            return cmdNumber;
        }
    }
}
