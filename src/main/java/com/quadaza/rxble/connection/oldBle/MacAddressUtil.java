/*
 * Converts MAC strings between colon-separated and bare forms, returning null unchanged.
 */
package com.quadaza.rxble.connection.oldBle;

public class MacAddressUtil {

    public static String addCommaToMac(String mac){
        if (mac == null){
            return null;
        }
        StringBuilder builder = new StringBuilder(mac);
        // Inserting from the right keeps earlier positions valid. For example, "112233" gets a
        // colon at 4 and then at 2, giving "11:22:33".
        for (int i = mac.length() - 2; i >= 2 ; i -= 2) {
            builder.insert(i, ":");
        }
        return builder.toString();
    }

    public static String getMacWithComma(String macAddress){
        // Any colon marks the string as already formatted, so no further check is made.
        if (macAddress != null && macAddress.contains(":")) {
            return macAddress;
        }else {
            return addCommaToMac(macAddress);
        }
    }


    public static String getMacWithoutComma(String macAddress){
        if (macAddress != null && macAddress.contains(":")) {
            return macAddress.replaceAll(":","");
        }else {
            return macAddress;
        }
    }
    private MacAddressUtil(){}
}
