/*
 * Static helpers with no shared state: capping an activity's font scale, byte, BCD and hex
 * conversions, reading the battery level, calendar and timestamp arithmetic, MAC and file-name
 * formatting, and saving, loading and resizing bitmaps on device storage. Most methods stand
 * alone, apart from overloads that fill in a default argument. buildDateTimeStruct(long) and
 * parseDateTimeStruct both use GMT, so one undoes the other down to the second. Calendar helpers
 * that take no zone use the device's default zone.
 */
package com.quadaza.application;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.BatteryManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.example.onetraktcp.api.Datetime;
import com.quadaza.application.utils.ValsarexHex;
import com.quadaza.ui.fragment.utils.Logs;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

public class ValsaRexLifeUtils {
    /**
     * Caps the font scale at 1.0, so scaledDensity becomes equal to density and the activity's
     * resources are updated in place; any exception is swallowed.
     */
    public static void adjustFontScale(Activity ac)
    {
        try {
            Configuration configuration = ac.getResources().getConfiguration();
            if (configuration.fontScale > 1.0f) {
                configuration.fontScale = 1.0f;
                DisplayMetrics metrics = ac.getResources().getDisplayMetrics();
                WindowManager wm = (WindowManager) ac.getSystemService(Context.WINDOW_SERVICE);
                wm.getDefaultDisplay().getMetrics(metrics);
                metrics.scaledDensity = configuration.fontScale * metrics.density;
                ac.getResources().updateConfiguration(configuration, metrics);
            }
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Packs a two-digit decimal into BCD by adding 6 per ten: 42 becomes 42 + 4*6 = 66, i.e. 0x42.
     * Only 0..99 give two valid BCD digits.
     */
    public static int int2bcd(int i){
        return i+(i/10%10)*6;
    }
    /**
     * Inverse of int2bcd: 0x42 = 66 gives 66 - 4*6 = 42.
     */
    public static int bcd2int(int i){
        return i-(i/16%16)*6;
    }

    /**
     * Reads bytes little-endian, first byte lowest: {0x01, 0x02} gives 0x0201 = 513. checkByte
     * stops negative bytes from sign-extending over the higher bits.
     */
    public static int convertBytesToInt(final byte[] bytes)
    {
        final byte[] data = bytes;
        int value = 0;
        for (int i = 0; i < data.length; ++i) {
            value |= checkByte(data[i]) << i * 8;
        }
        return value;
    }
    /**
     * Writes the low size bytes of value; BIG_ENDIAN puts the most significant at index 0, so
     * 0x0102 with size 2 gives {0x01, 0x02}, any other order {0x02, 0x01}.
     */
    public static byte[] convertIntToBytes(final int value, final ByteOrder order, final int size) {
        final byte[] bytes = new byte[size];
        for (int i = 0; i < bytes.length; ++i) {
            final int idx = (order == ByteOrder.BIG_ENDIAN) ? (bytes.length - 1 - i) : i;
            bytes[i] = (byte)(value >> idx * 8);
        }
        return bytes;
    }
    /**
     * Returns the byte as unsigned 0..255: (byte)0xF0 = -16 becomes 240.
     */
    public static int checkByte(byte b) {
        if (b < 0) {
            return b & 0xFF;
        }
        return b;
    }
    /**
     * A null receiver registers nothing and returns the last sticky battery intent; level 3 of
     * scale 4 gives 75.0.
     */
    public static double getBatteryLevel(Context contextForBattery) {
        Intent batteryIntent = contextForBattery.getApplicationContext().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int level = batteryIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        double scale = batteryIntent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

        // -1 when the level or scale is unavailable
        if (level < 0 || scale <= 0.0) {
            return -1.0;
        }

        return (level * 100) / scale;
    }

    /**
     * m is 1-based and converted to Calendar's 0-based month; a null tz keeps the default zone.
     * Milliseconds are cleared because getInstance starts from the current time.
     */
    public static Calendar buildCalendar(String tz, int y,int m,int d,int h,int i,int s){
        Calendar calendar = Calendar.getInstance();
        if(tz != null)
            calendar.setTimeZone(TimeZone.getTimeZone(tz));
        calendar.set(y, m-1, d, h, i, s);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
    /**
     * Splits epoch milliseconds into fields in zone tz, month made 1-based, milliseconds dropped.
     */
    public static Datetime.DateTimeStruct_v1 buildDateTimeStruct(long time, String tz)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeZone(TimeZone.getTimeZone(tz));
        calendar.setTimeInMillis(time);

        return Datetime.DateTimeStruct_v1.newBuilder()
                .setYear(calendar.get(Calendar.YEAR))
                .setMonth(calendar.get(Calendar.MONTH)+1)
                .setDay(calendar.get(Calendar.DAY_OF_MONTH))
                .setHour(calendar.get(Calendar.HOUR_OF_DAY))
                .setMin(calendar.get(Calendar.MINUTE))
                .setSecs(calendar.get(Calendar.SECOND))
                .build();
    };
    /**
     * GMT matches parseDateTimeStruct, so the two round-trip.
     */
    public static Datetime.DateTimeStruct_v1 buildDateTimeStruct(long time)
    {
        return buildDateTimeStruct(time, "GMT");
    }

    public static long parseDateTimeStructInMs(Datetime.DateTimeStruct_v1 d){
        return parseDateTimeStruct(d).getTimeInMillis();
    }

    /**
     * Fields are read as GMT wall-clock time with a 1-based month.
     */
    public static Calendar parseDateTimeStruct(Datetime.DateTimeStruct_v1 d){
        return buildCalendar("GMT", d.getYear(), d.getMonth(), d.getDay(), d.getHour(), d.getMin(), d.getSecs());
    }

    /**
     * Epoch milliseconds are zone-independent, so no conversion is needed.
     */
    public static long getCurrentTimeInGmt(){
        return System.currentTimeMillis();
    }
    /**
     * Truncates now to the minute and steps back five minutes: 10:07:42.500 gives 10:02:00.000.
     */
    public static long curTimeRoundToMinAndDecrease5Min(){
        Calendar c = Calendar.getInstance();
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis()-5*60*1000;
    }
    /**
     * Pads values below 10: 7 gives "07", 12 gives "12".
     */
    public static String formatIntToStringIf10(int i){
        return String.valueOf(i<10?("0"+i) : i);
    }
    /**
     * Key is the start of a 15-minute slot: local midnight of y-month-d (month 1-based) plus quite
     * slots, so quite 4 gives 01:00 and quite 95 gives 23:45.
     */
    public static long createKey(int y, int month, int d, int quite) {
        Calendar calendar = ValsaRexLifeUtils.buildCalendar(null,y,month,d,0,0,0);
        // each slot is 15 minutes long
        calendar.add(Calendar.MINUTE, 15 *quite);
        return calendar.getTimeInMillis();
    }
    private final static Calendar calendarStaticInstance = Calendar.getInstance();

    /**
     * Position counted from the calendar's first weekday. With Monday (2) first, Wednesday (4)
     * gives 2. Sunday (1) is below it, so the else branch gives 7 - 1 = 6.
     */
    public static int getDayOfWeekInOrderFromZero(Calendar calendar) {
        int calculatedDayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        if (calculatedDayOfWeek >= calendar.getFirstDayOfWeek()) {
            return calculatedDayOfWeek - calendar.getFirstDayOfWeek();
        } else {
            return calendar.getActualMaximum(Calendar.DAY_OF_WEEK) - calculatedDayOfWeek;
        }
    }

    // Clears the given field and every smaller one (cases fall through)
    public static void roundCalendar(Calendar calendar, int field)
    {
        // HOUR_OF_DAY and HOUR both zero the hour, so either rounds to the start of the day;
        // unlisted fields such as DAY_OF_MONTH change nothing.
        switch (field) {
            case Calendar.HOUR_OF_DAY:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
            case Calendar.HOUR:
                calendar.set(Calendar.HOUR_OF_DAY, 0);
            case Calendar.MINUTE:
                calendar.set(Calendar.MINUTE, 0);
            case Calendar.SECOND:
                calendar.set(Calendar.SECOND, 0);
            case Calendar.MILLISECOND:
                calendar.set(Calendar.MILLISECOND, 0);
                break;
            default:
                break;
        }
    }

    /**
     * toDay is a Calendar field constant: HOUR_OF_DAY gives local midnight of the timestamp's day,
     * MINUTE the start of its hour.
     */
    public static long roundTimeStamp(long timeStamp, int toDay) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(timeStamp);
        roundCalendar(c, toDay);
        return c.getTimeInMillis();
    }

    /**
     * Moves to day 1 of from's month, keeping its time of day, then adds months while not after
     * now: Mar 15 10:00 yields Mar 1 10:00, Apr 1 10:00 and so on. A from in a later month gives
     * an empty list.
     */
    public static List<Date> generateMonthsUntilToday(Date from){
        List<Date> list = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(from);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        Date untilToday = new Date(System.currentTimeMillis());

        while (calendar.getTime().getTime()<=untilToday.getTime())
        {
            list.add(calendar.getTime());
            calendar.add(Calendar.MONTH, 1);
        }
        return list;
    }
    /**
     * One entry per day from from itself, time of day kept, while not after now; a future from
     * gives an empty list.
     */
    public static List<Date> generateDatesUntilToday(Date from){
        List<Date> list = new ArrayList<Date>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(from);
        Date untilToday = new Date(System.currentTimeMillis());

        while (calendar.getTime().getTime()<=untilToday.getTime())
        {
            list.add(calendar.getTime());
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }
    /**
     * Starts at local midnight of date and adds days up to untilDate inclusive: 15:00 on day 0
     * with untilDate at midnight of day 3 gives four entries. Null arguments throw
     * NullPointerException on unboxing.
     */
    public static List<Long> generateDates(Long date, Long untilDate){
        List<Long> list = new ArrayList<Long>();
        Calendar calendar = new GregorianCalendar();
        calendar.setTimeInMillis(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        while (calendar.getTime().getTime()<=untilDate)
        {
            list.add(calendar.getTimeInMillis());
            calendar.add(Calendar.DATE, 1);
        }
        return list;
    }
    /**
     * Maps Calendar's 0-based month to its Russian name; values outside 0..11 return null.
     */
    public static String convertMonth(int month)
    {
        switch (month)
        {
            case 0:
                return "Январь";
            case 1:
                return "Февраль";
            case 2:
                return "Март";
            case 3:
                return "Апрель";
            case 4:
                return "Май";
            case 5:
                return "Июнь";
            case 6:
                return "Июль";
            case 7:
                return "Август";
            case 8:
                return "Сентябрь";
            case 9:
                return "Октябрь";
            case 10:
                return "Ноябрь";
            case 11:
                return "Декабрь";
        }
        return null;
    }

    /**
     * Strips the extension after the last dot and looks the rest up as a drawable: "icon.png"
     * looks up "icon". getIdentifier returns 0 on no match; a name without a dot throws
     * StringIndexOutOfBoundsException.
     */
    public static int getImage(Context context, String imageName) {
        return context.getResources().getIdentifier(imageName.substring(0,imageName.lastIndexOf(".")),
                "drawable",
                context.getPackageName());
    }

    /**
     * Strips colons and puts one after every second character, so "aabbccddeeff" and
     * "aa:bb:cc:dd:ee:ff" both give "aa:bb:cc:dd:ee:ff". Case is kept; null or empty returns null.
     */
    public static String fixMac(String mac) {
        Log.d("fixMac", "fixMac: " + mac);
        if (mac != null && !mac.equals("")){
            mac = mac.replaceAll(":", "");
            StringBuilder cln = new StringBuilder(18);
            for (int i = 0; i < mac.length(); i++) {
                cln.append(mac.charAt(i));
                // The index check keeps a colon off the end; odd-length input ends in a single
                // character.
                if (i % 2 == 1 && i != mac.length() - 1) {
                    cln.append(':');
                }
            }
            return cln.toString();
        }
        return null;
    }

    /**
     * Each byte becomes two uppercase hex digits and a space, trailing one included: {0x0A, -1}
     * gives "0A FF ".
     */
    public static String byteArrToString(byte[] arr)
    {
        StringBuilder str = new StringBuilder();
        for (byte b : arr) {
            str.append(String.format("%02X", b));
            str.append(" ");
        }
        return str.toString();
    }

    /**
     * Upper-cases and removes all whitespace, so "ab c" and "ABC" give one code, then hex-encodes
     * the default-charset bytes via ValsarexHex.encodeHex.
     */
    public static String getImageCodeByName(String name)
    {
        if(name != null)
            return String.copyValueOf(ValsarexHex
                .encodeHex(name.toUpperCase().replaceAll("\\s+", "").getBytes(), false));
        return null;
    }

    public static void addCrashReportSupport()
    {
    }

    /**
     * Same external-storage folder that saveToSdCard and openFile use by default.
     */
    public static String getFullFilePath(String file){
        return  Environment.getExternalStorageDirectory()+"/Android/data/com.talsanor.onetracklife" + File.separator + file;
    }

    /**
     * Writes PNG (quality 40 is ignored for lossless PNG) into the app folder under external
     * storage or the data directory, making only that last folder level with mkdir. Returns the
     * file, or null after printing the IOException.
     */
    public static File saveToSdCard(Bitmap bitmap, String filename, Boolean useExternalStorage){
        File sdcard;
        File folder;
        FileOutputStream out;

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 40, bytes);

        String saveTo = useExternalStorage ? "/Android/data/com.talsanor.onetracklife" : "/data/com.talsanor.onetracklife";

        try {
            if(useExternalStorage)
            {
                sdcard=new File(Environment.getExternalStorageDirectory().getAbsolutePath()+saveTo);
                if(!sdcard.exists()){
                    sdcard.mkdir();
                }
                folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath()+saveTo+java.io.File.separator+filename);
            }else{
                sdcard=new File(Environment.getDataDirectory()+saveTo);
                if(!sdcard.exists()){
                    sdcard.mkdir();
                }
                folder = new File(Environment.getDataDirectory()+saveTo+ java.io.File.separator+filename);
            }
            // If the file exists createNewFile returns false and FileOutputStream overwrites it.
            folder.createNewFile();
            out = new FileOutputStream(folder);
            out.write(bytes.toByteArray());
            out.close();
            return folder;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    public static void saveToSdCard(Bitmap bitmap, String filename){
        saveToSdCard(bitmap, filename, true);
    }
    /**
     * Reads from the folder saveToSdCard uses for the same flag; null if the file is missing or
     * can't be decoded.
     */
    public static Bitmap openFile(String fileName, Boolean useExternalStorage){
        String openFrom;
        File file;
        Bitmap bitmap;

        openFrom = useExternalStorage ? "/Android/data/com.talsanor.onetracklife" : "/data/com.talsanor.onetracklife";

        if(useExternalStorage){
            file = new File(Environment.getExternalStorageDirectory()+openFrom + java.io.File.separator+fileName);
        }else {
            file = new File(Environment.getDataDirectory()+openFrom + java.io.File.separator+fileName);
        }
        bitmap = null;

        if(file.exists()){
            bitmap=BitmapFactory.decodeFile(file.toString());
        }
        return bitmap;
    }
    public static Bitmap openFile(String fileName){
        return openFile(fileName, true);
    }

    /**
     * Makes the shorter side wdt, keeping aspect with integer division: 200x100 at wdt 100 first
     * gives height 50, below wdt, so width becomes 100*100/50 = 200 and height 100.
     */
    public static Bitmap scaleTo(Bitmap bitmap, int wdt) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();

        int newH = wdt*h/w;
        int newW = wdt;

        // keep the shorter side at least wdt
        if(newH < wdt) {
            newW = wdt*wdt/newH;
            newH = wdt;
        }
        Bitmap newBitmap = Bitmap
                .createBitmap(newW, newH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        // The whole source is stretched onto the whole target with antialiasing.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0,0,newW, newH) , new Paint(Paint.ANTI_ALIAS_FLAG));
        return newBitmap;
    }
    /**
     * Copies the app database in 1 KB chunks to the external-storage root and returns the copy's
     * path in a message, or an error message after printing the IOException.
     */
    @SuppressLint("SdCardPath")
    public static String cloneBase() {
        try {
            File sd = new File(Environment.getExternalStorageDirectory()+"/exampledev.valsarex.db");
            File data = new File("/data/data/com.talsanor.onetracklife/databases/exampledev.valsarex.db");

            // deleteOnExit only marks the copy for removal at VM shutdown; the copy still happens.
            sd.deleteOnExit();

            InputStream myInput = new FileInputStream(data);

            OutputStream myOutput = new FileOutputStream(sd);

            byte[] buffer = new byte[1024];
            int length;
            while ((length = myInput.read(buffer)) != -1){
                myOutput.write(buffer, 0, length);
            }

            myInput.close();

            myOutput.flush();

            myOutput.close();

            Logs.e("", "data base was cloned to "+sd.getAbsolutePath());

            return "data base was cloned to "+sd.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "data base was cloned to "+" ERROR";
    }
}
