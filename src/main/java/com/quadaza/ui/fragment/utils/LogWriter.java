/*
 * Captures logcat output into a daily text file in the app's external files directory, archives
 * and trims that directory, and sends the files by email. startLoging runs start on a new thread,
 * which reads `logcat -v threadtime`, keeps lines stamped after this object's creation time, and
 * appends them in batches through writeLog. finishLogging stops that process and reader, and
 * restartlogger pairs finishLogging with startLoging. startClearing zips each text log, deletes
 * the older text files, and removes the oldest files while the directory is over 5 MB. These
 * methods share the process, reader, thread and the last context passed in.
 */
package com.quadaza.ui.fragment.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.widget.Toast;

import com.example.onboarding.R;
import com.quadaza.application.ValsaRexLifeApplication;
import com.quadaza.application.utils.StoredData;
import com.quadaza.presentationLayer.newpreferences.view.NewPreferencesFrg;
import com.test.i_larin.onetrakcore.data.prefs.Prefs;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class LogWriter {
    /**
     * Set true by startLoging and false by finishLogging; nothing else in this class reads it.
     */
    public boolean isRunning = false;
    /**
     * Single shared instance, created lazily on the first getInstance call.
     */
    private static LogWriter instance;
    /**
     * Fixed at construction; every date string and the cutoff in isLogNew come from this moment,
     * not from the current time.
     */
    private final Calendar cal = Calendar.getInstance();
    /**
     * Declared after cal so that getDate sees an initialised calendar. The name has the form
     * log_YYYY_MM_DD.txt for the day the instance was created.
     */
    private final String FILE_NAME = "log_" + getDate(false) + ".txt";
    private Process process;
    private BufferedReader bufferedReader;
    private Context context;
    private Thread myThread;

    public static LogWriter getInstance() {
        if (instance == null) {
            instance = new LogWriter();
        }
        return instance;
    }

    /**
     * Nothing happens unless external storage is mounted; the context is stored first because
     * startClearing reads the field.
     */
    public void clearLoggerPath(final Context context) {
        if (isExternalStorageWritable()) {
            this.context = context;
            new Thread(new Runnable() {
                public void run() {
                    startClearing();
                }
            }).start();
        }

    }

    /**
     * Does nothing when no context has been stored. Otherwise it appends a marker line with the
     * reason and the epoch milliseconds to the current log, then destroys the logcat process and
     * closes the reader that start is looping on.
     */
    public void finishLogging(String Reason) {
        isRunning = false;
        if (this.context != null) {
            if (myThread.isAlive()) {
                myThread.interrupt();
            }
            try {
                writeLog("****************" + Reason + "*******************" + System.currentTimeMillis() +
                        "*****************" + Reason + "******************" + "\r\n", this.context);
                if (process != null) {
                    process.destroy();
                }
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only restarts when the WRITING_LOGS preference is on, and it reuses the last stored context.
     */
    public void restartlogger() {
        if (Prefs.WRITING_LOGS.getBool()) {
            finishLogging("Restarting Logger");
            startLoging(this.context);
        }
    }

    /**
     * Runs on the caller's thread: it archives and trims the directory, restarts the logger, then
     * attaches every file except the active log. It returns true whenever the directory is
     * non-empty, even if no mail app could be started.
     */
    public boolean sendEmail(Context context, String Message) {
        boolean flag = false;
        if (isExternalStorageWritable()) {
            this.context = context;
            startClearing();
            restartlogger();
            String path = getExternalFilesPath(context);
            if (path != null && !isEmpty(path)) {
                flag = true;
                String textMessage = NewPreferencesFrg.getDevicesModel();

                final Intent emailIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                emailIntent.setType("text/plain");
                // The subject is built from OS, phone and app versions in StoredData, the stored
                // firmware version, and the device model text.
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, " ОС: Android " + StoredData.getInstance().ANDROID_VERSION +
                        " Устройство: " + StoredData.getInstance().PHONE_MODEL + " Приложение: " + StoredData
                        .getInstance().APP_VERSION + " Прошивка: " + String.valueOf(Prefs.BLE_DEVICE_FW_VERSION
                        .getStr()) + textMessage);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getResources().getString(R.string
                        .support_email)});
                ArrayList<String> fileNames = findFileNames(path);
                ArrayList<Uri> uris = findUris(path, fileNames);
                // EXTRA_STREAM is only set when at least one file besides the active log exists.
                if (uris.size() > 0) emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                try {
                    context.startActivity(Intent.createChooser(emailIntent, "Отправка почты..."));
                } catch (Throwable e) {
                    Toast.makeText(context, "неудалось отправить отчет, попробуйте связаться по телефону", Toast
                            .LENGTH_LONG).show();
                }
            }
        }
        return flag;
    }

    /**
     * Creates a new reading thread on every call; the context is stored for writeLog.
     */
    public void startLoging(Context context) {
        System.out.println("Starting write logs LogWriter: " + getDate(true));
        this.context = context;
        isRunning = true;
        myThread = new Thread(new Runnable() {
            public void run() {
                start();
            }
        });
        myThread.start();
    }

    /**
     * Each .txt file becomes a separate `<name>_to.zip`. For example, log_A.txt gives
     * log_A_to.zip, and a later run replaces that zip. Afterwards every text file except the
     * active or newest one is deleted.
     */
    private void compressToDifferentZips(String folder, Context context) {
        File curFile = findNewestFile(new File(folder));
        String[] names = findTxtFileNamesInPath(folder);
        for (String name : names) {
            // Drops the four characters of the ".txt" suffix.
            String shortName = name.substring(0, name.length() - 4);
            String zipName = shortName + "_to" + ".zip";
            String[] myFiles = {folder + "/" + name};
            zip(myFiles, zipName, context);
        }
        for (String name : names) {
            File file = new File(folder, name);
            // The active log is zipped but kept, so logging can go on appending to it.
            if (curFile != null && file.getAbsolutePath().equals(curFile.getAbsolutePath())) {
                continue;
            } else {
                file.delete();
            }
        }
    }

    /**
     * Picks the entry with the smallest lastModified value; on a tie the first one listed wins.
     */
    private void deleteOldestFile(File folder) {
        File[] files = folder.listFiles();
        long lastModified = Long.MAX_VALUE;
        File choice = null;
        for (File file : files) {
            if (file.lastModified() < lastModified) {
                choice = file;
                lastModified = file.lastModified();
            }
        }
        if (choice != null) {
            choice.delete();
        }
    }

    private long dirSize(File dir) {
        long result = 0;
        if (dir.exists()) {
            File[] fileList = dir.listFiles();
            for (int i = 0; i < fileList.length; i++) {
                // Recursive call if it's a directory
                if (fileList[i].isDirectory()) {
                    result += dirSize(fileList[i]);
                }
                else {
                    // The newest file is left out of the total, so the active log never counts
                    // toward the size limit.
                    File newFile = findNewestFile(dir);
                    if (!fileList[i].equals(newFile)) {
                        // Sum the file size in bytes
                        result += fileList[i].length();
                    }
                    else {
                        continue;
                    }
                }
            }
            // Integer division truncates. For example, 5.9 MB of files returns 5, so
            // startClearing's check of more than 5 only fires at 6 MB or more.
            return result / (1024 * 1024); // return size in megabytes
        }
        else {
            return 0;
        }
    }

    private ArrayList<String> findFileNames(String path) {
        ArrayList<String> fileNames = new ArrayList<String>();
        File folder = new File(path);
        File[] listOfFiles = folder.listFiles();
        for (int i = 0; i < listOfFiles.length; i++) {
            fileNames.add(listOfFiles[i].getName());
        }
        return fileNames;
    }

    /**
     * The file named FILE_NAME is returned as soon as it is met; otherwise the latest modified
     * entry is returned, or null for an empty or unreadable folder.
     */
    private File findNewestFile(File folder) {
        File choice = null;
        long lastModified = Long.MIN_VALUE;
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.lastModified() > lastModified) {
                    choice = file;
                    lastModified = file.lastModified();
                }
                if (file.getName().equals(FILE_NAME)) {
                    return file;
                }
            }
        }
        return choice;
    }

    private String[] findTxtFileNamesInPath(String path) {
        ArrayList<String> fileNames = new ArrayList<String>();
        File f = new File(path);
        FilenameFilter filter = new FilenameFilter() {
            public boolean accept(File dir, String name) {
                // The suffix test is case-insensitive, so LOG.TXT also matches.
                return name.toLowerCase().endsWith(".txt");
            }
        };
        File[] listOfFiles = f.listFiles(filter);
        String[] filesNames = new String[listOfFiles.length];
        for (int i = 0; i < listOfFiles.length; i++) {
            filesNames[i] = listOfFiles[i].getName();
        }
        return filesNames;
    }

    /**
     * Builds content URIs through FileProvider so the receiving mail app can read the files. The
     * authority must match a provider declared for this package.
     */
    private ArrayList<Uri> findUris(String path, ArrayList<String> files) {
        ArrayList<Uri> fileNames = new ArrayList<Uri>();
        for (String file : files) {
            if (!file.equals(FILE_NAME)) {
                File file1 = new File(path + "/" + file);
                Uri myUri = FileProvider.getUriForFile(ValsaRexLifeApplication.getContext(), ValsaRexLifeApplication
                        .getContext().getApplicationContext().getPackageName() + ".com.quadaza.archClean.utils",
                        file1);
                fileNames.add(myUri);
            }
        }
        return fileNames;
    }

    /**
     * With time false it gives YYYY_MM_DD for file names; with time true it gives YYYY-MM-DD
     * HH:MM:SS. The month gets 1 added because Calendar months start at 0, and "00" pads to two
     * digits, so month index 2 becomes "03".
     */
    private String getDate(boolean time) {
        DecimalFormat decimalFormat = new DecimalFormat("00");
        String date;
        if (!time) {
            date = cal.get(Calendar.YEAR) + "_" + decimalFormat.format(cal.get(Calendar.MONTH) + 1) +
                    "_" + decimalFormat.format(cal.get(Calendar.DAY_OF_MONTH));
        }
        else {
            date = cal.get(Calendar.YEAR) + "-" + decimalFormat.format(cal.get(Calendar.MONTH) + 1) +
                    "-" + decimalFormat.format(cal.get(Calendar.DAY_OF_MONTH)) + " " + decimalFormat.format(cal.get(Calendar.HOUR_OF_DAY)) + ":" + decimalFormat.format(cal.get(Calendar.MINUTE))
                    + ":" + decimalFormat.format(cal.get(Calendar.SECOND));
        }

        return date;
    }

    private boolean isEmpty(String path) {
        File f = new File(path);
        File[] files = f.listFiles();
        // A missing or unreadable directory counts as empty.
        if (files == null || files.length == 0) {
            return true;
        }
        else {
            return false;
        }
    }

    private boolean isExternalStorageWritable() {
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        }
        return false;
    }

    /**
     * Reads the threadtime prefix MM-DD HH:MM:SS from the first 14 characters: month at 0–2, day
     * at 3–5, hour at 6–8, minute at 9–11 and second at 12–14. The year is taken from cal. A line
     * is kept only if that moment is later than creation time. Lines of 14 characters or fewer,
     * and lines that fail to parse (maxDate stays 0), are rejected.
     */
    private boolean isLogNew(String log) {
        boolean flag = false;
        if (log.length() > 14) {
            log = log.substring(0, 14);
            long maxDate = 0;
            Calendar ca = Calendar.getInstance();
            try {
                ca.set(cal.get(Calendar.YEAR), Integer.parseInt(log.substring(0, 2)) - 1,
                        Integer.parseInt(log.substring(3, 5)), Integer.parseInt(log.substring(6, 8)),
                        Integer.parseInt(log.substring(9, 11)), Integer.parseInt(log.substring(12, 14)));
                maxDate = ca.getTimeInMillis();
            } catch (Exception e) {
            }
            if (maxDate > cal.getTimeInMillis()) {
                flag = true;
            }
        }
        return flag;
    }

    private void start() {
        StringBuilder log = new StringBuilder();
        try {
            // The process and reader are stored in fields so that finishLogging can end this loop
            // from another thread.
            process = Runtime.getRuntime().exec("logcat -v threadtime");
            bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // Lines under 2000 characters go through whole; longer ones are cut into
                // 2000-character chunks. For example, a 4500-character line is cut at 0 and 2000,
                // then the last branch takes the rest from 4000 and sets k to 4500, which ends the
                // loop.
                if (line.length() < 2000) {
                    tryToWrite(log, line);
                }
                else {
                    int i = 0;
                    int k = 2000;
                    while (i != line.length()) {
                        String sb;
                        if (line.length() > k) {
                            sb = line.substring(i, k);
                        }
                        else {
                            sb = line.substring(i, line.length() - 1);
                            k = line.length();
                        }
                        i = k;
                        k = k + 2000;
                        tryToWrite(log, sb);
                    }
                }

                // Output is written in batches of at least 10000 characters, which keeps file
                // opens down.
                if (log.length() >= 10000) {
                    writeLog(log.toString(), context);
                    log.setLength(0);
                }
            }
            if (log.length() > 0) {
                writeLog(log.toString(), context);
            }
        } catch (IOException ignored) {
            if (log.length() > 0) {
                writeLog(log.toString(), context);
            }
        }
    }

    private void startClearing() {
        String path = getExternalFilesPath(context);
        if (path != null) {
            compressToDifferentZips(path, context);
            File folder = new File(path);
            // Trimming removes the oldest file one at a time, measuring again after each deletion,
            // until the counted size is 5 MB or less.
            if (dirSize(folder) > 5) {
                try {
                    while (dirSize(folder) > 5) {
                        deleteOldestFile(folder);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void tryToWrite(StringBuilder log, String line) {
        try {
            if (isLogNew(line)) {
                log.append(line).append("\r\n");
            }
        } catch (OutOfMemoryError err) {
        }
    }

    private void writeLog(String text, Context context) {
        this.context = context;
        // Appends to the current FILE_NAME, creating the file if it is missing; each batch ends
        // with a line separator.
        File file = new File(context.getExternalFilesDir(null), FILE_NAME);
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        try {
            BufferedWriter writer = new BufferedWriter(new FileWriter(file, true));
            writer.append(text);
            writer.newLine();
            writer.flush();
            writer.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the archive into the external files directory, replacing any existing file. Each
     * entry is named by the full source path it is given, and contents are copied through a 1 KB
     * buffer.
     */
    private void zip(String[] _files, String zipFileName, Context context) {
        File exportDir = new File(context.getExternalFilesDir(null), zipFileName);
        try {
            if (!exportDir.exists()) {
                exportDir.createNewFile();
            }
            else {
                exportDir.delete();
                exportDir.createNewFile();
            }

            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(exportDir.getPath()));

            byte[] buffer = new byte[1024];
            for (int i = 0; i < _files.length; i++) {
                FileInputStream in = new FileInputStream(_files[i]);
                out.putNextEntry(new ZipEntry(_files[i]));
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
                out.closeEntry();
                in.close();
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the context is null or external storage is unavailable.
     */
    private static String getExternalFilesPath(Context context) {
        if (context != null) {
            File file = context.getExternalFilesDir(null);
            return file != null ? file.getPath() : null;
        }
        return null;
    }
}
