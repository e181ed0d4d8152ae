/*
 * Pulls hex-dump text out of a stream and turns it into byte arrays. readFromFile collects the
 * matches, and parseResponses converts them.
 */
package com.quadaza.dataLayer.storage.api.sqLite.contract.braslet_v2.day_total_activity;

import android.util.Log;

import java.io.DataInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Pattern;

public class MyUtilsForTest {

  public static final String TAG = "MyUtilsForTest";

  public static List readFromFile(InputStream file) {

    // Matches the literal "(0x)", optional whitespace and "43", then exactly 45 more characters of
    // any kind.
    String regex = "\\(0x\\)\\s*43.{45}";
    Pattern pattern = Pattern.compile(regex);

    List<String> data = new ArrayList<>();
    Scanner scan = new Scanner(new DataInputStream(file));

    while (scan.hasNextLine()) {
      // findInLine searches only the current line, and nextLine then skips whatever remains of it.
      String s = scan.findInLine(pattern);
      if (s != null && !data.contains(s))
        data.add(s);
      scan.nextLine();
    }
    if (!data.isEmpty())
      Log.d(TAG, "readFromFile: " + data.get(0));

    return data;
  }

  public static List parseResponses(List<String> dataCollect) {
    List<byte[]> resp = new ArrayList<>();

    for (String oneLine : dataCollect) {
      // The first piece still holds the "(0x) 43" prefix, so slot 0 is set directly to 0x43 and
      // not parsed.
      String[] line = oneLine.split("-");
      byte[] l = new byte[line.length];
      l[0] = Integer.decode("0x43").byteValue();
      for (int i = 1; i < line.length; i++)
        try {
          // byteValue keeps the low 8 bits, so "FF" becomes -1. A piece that fails to decode
          // leaves 0 in its slot.
          l[i] = Integer.decode("0x" + line[i]).byteValue();
        } catch(NumberFormatException e) {
          Log.d(TAG, "NumberFormatException: " + e.getMessage());
        }

      resp.add(l);
    }

    return resp;
  }
}
