/*
 * Static helpers for file handling, number and currency text, Calendar-based day, week, month and
 * year boundaries, network and phone actions, database backup, restore and sharing, AES string
 * encryption and file-size text. getPeriodMillis picks among the boundary helpers using the week
 * start day from Preferences. backupDatabase copies the database file named tls to external
 * storage and records the copy's path in the static backupPath, which shareDatabase reads after
 * calling it. Several helpers report failure through a toast, a dialog or a returned false, 0,
 * empty string or null rather than an exception.
 */
package com.garletra.tlm.settings;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@SuppressLint("SimpleDateFormat")
public class AppUtils {

    /**
     * Source of the AES key: encrypt and decrypt take its UTF-8 bytes cut or zero-padded to 16, so
     * changing it stops decrypt from recovering text encrypted under the old value.
     */
    private static String aesKey = "YOUR_AES_KEY";
    /**
     * Path string of the latest backup, set by backupDatabase when it reaches its copy step and
     * read by shareDatabase; empty before that.
     */
    public static String backupPath="";

    //region -- file/folder management --
    public static boolean deleteFile(Context context, String filePath) {
        // Returns File.delete's own result, so a missing path gives false without a toast; the
        // toast and false come only from an exception.
        boolean result;
        try {
            File f = new File(filePath);
            result = f.delete();
        } catch (Exception e) {
            Toast.makeText(context, "" + e.getMessage(), Toast.LENGTH_LONG).show();
            result = false;
        }
        return result;
    }

    /**
     * Returns true when anything already exists at the path, even a plain file, and otherwise
     * mkdirs's result, which also creates missing parents.
     */
    public static boolean ensureDirectory(String path) {
        boolean result = true;
        File f = new File(path);
        if (!f.exists()) {
            result = f.mkdirs();
        }
        return result;
    }
    //endregion

    //region -- number/currency formatting --
    public static String formatNumber(int value) {
        return NumberFormat.getNumberInstance().format(value);
    }

    public static String formatCurrencyText(String value) {
        // An empty string and any text Double.parseDouble rejects both give $0.00; otherwise US
        // formatting rounds to cents, e.g. 12.5 gives $12.50.
        if (value.isEmpty()) {
            return "$0.00";
        } else {
            try {
                double val = Double.parseDouble(value);
                NumberFormat formatter = NumberFormat.getCurrencyInstance(Locale.US);
                return formatter.format(val);
            } catch (Exception e) {
                e.printStackTrace();
                return "$0.00";
            }
        }
    }

    public static String formatCurrency(Double value) {
        // The currency is always US dollars, but the pattern, separators and symbol text come from
        // the default locale, so output can differ from formatCurrencyText.
        NumberFormat formatter = NumberFormat.getCurrencyInstance();
        formatter.setCurrency(Currency.getInstance(Locale.US));
        return formatter.format((double) value);
    }

    public static String formatWithoutSign(int value) {
        // Formats with grouping and then strips every minus sign, e.g. -1234 gives 1,234 under US
        // rules.
        return String.valueOf(NumberFormat.getNumberInstance().format(value)).replace("-", "");
    }

    public static String padTwoDigits(int value) {
        // Adds a leading zero below 10, e.g. 7 gives 07 while 12 and 100 are unchanged.
        return ((value < 10)) ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    public static int parseIntOrZero(String value) {
        // Empty text gives 0; any other non-numeric text, including spaces, makes Integer.parseInt
        // throw NumberFormatException.
        return (!value.isEmpty()) ? Integer.parseInt(value) : 0;
    }

    public static int clampToZero(int value) {
        // Every value below 1, e.g. -5 or 0, becomes 0; positive values pass through.
        return (value < 1) ? 0 : value;
    }

    public static int booleanToInt(boolean val) {
        return (val) ? 1 : 0;
    }

    /**
     * Only exactly 1 counts as true, so 2 or -1 read as false; pairs with booleanToInt's 1 and 0.
     */
    public static boolean isTrue(int val) {
        return val == 1;
    }
    //endregion

    //region -- date and time --
    public static long now() {
        return System.currentTimeMillis();
    }

    /**
     * Returns the start instant of a period chosen by index: 0 today, 1 and 6 the current week, 2
     * the week before, 3 this month, 4 last month, 5 this year; any other index gives 23:59:59
     * today instead.
     */
    public static long getPeriodMillis(Context context, int periodIndex) {
        long startMillis;
        int startDay = Preferences.getWeekStartDay(context);
        // currentDay uses Calendar numbering, Sunday 1 to Saturday 7, the same numbering
        // startOfWeek's switch expects for startDay.
        int currentDay = getDayOfWeek();

        switch (periodIndex) {
            case 0:
                startMillis = startOfToday();
                break;
            case 1:
                // If the start day falls later in the Sunday-first US week than today, that
                // weekday in this week is still ahead, so the previous week's one is used.
                // Example: start Monday (2) on a Sunday (1) gives 2 > 1 and last Monday, six days
                // ago; start Sunday (1) on a Wednesday (4) gives this past Sunday.
                startMillis = (startDay > currentDay) ? startOfWeekBefore(Preferences.getWeekStartDay(context)) : startOfWeek(Preferences.getWeekStartDay(context));
                break;
            case 2:
                // Same test shifted one week back: with start Sunday on a Wednesday this returns
                // the Sunday ten days earlier.
                startMillis = (startDay > currentDay) ? startOfTwoWeeksBefore(Preferences.getWeekStartDay(context)) : startOfWeekBefore(Preferences.getWeekStartDay(context));
                break;
            case 3:
                startMillis = startOfMonth();
                break;
            case 4:
                startMillis = startOfPreviousMonth();
                break;
            case 5:
                startMillis = startOfYear();
                break;
            case 6:
                startMillis = (startDay > currentDay) ? startOfWeekBefore(Preferences.getWeekStartDay(context)) : startOfWeek(Preferences.getWeekStartDay(context));
                break;
            default:
                startMillis = endOfToday();
                break;
        }
        return startMillis;
    }

    public static long parseDate(String dateString, String format) {
        // Empty text, the literal Not Set and unparseable text all give 0, the same no-date value
        // formatDate turns back into an empty string.
        if (!dateString.isEmpty() && !dateString.equals("") && !dateString.equals("Not Set")) {
            SimpleDateFormat formatter = new SimpleDateFormat(format);
            try {
                return formatter.parse(dateString).getTime();
            } catch (ParseException e) {
                e.printStackTrace();
                return 0;
            }
        } else {
            return 0;
        }
    }

    public static String formatDate(long date, String format) {
        // A date of 0 gives an empty string rather than the epoch; a malformed pattern is caught
        // and also gives empty text.
        if (date == 0) {
            return "";
        } else {
            String dateStr;
            try {
                Date dt = new Date(date);
                SimpleDateFormat sdf = new SimpleDateFormat(format);
                dateStr = sdf.format(dt);
            } catch (Exception e) {
                e.printStackTrace();
                dateStr = "";
            }
            return dateStr;
        }
    }

    public static int getDayOfWeek() {
        Calendar today = Calendar.getInstance(Locale.US);
        return today.get(Calendar.DAY_OF_WEEK);
    }

    public static long startOfToday() {
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    public static long endOfYear() {
        Calendar today = Calendar.getInstance(Locale.US);
        // The year comes from a second Calendar in the default locale; set(year, DECEMBER, 31)
        // then moves only the date, keeping the 23:59:59 time set above.
        Calendar year = Calendar.getInstance();
        int the_year = year.get(Calendar.YEAR);
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        today.clear(Calendar.AM_PM);
        today.set(the_year, Calendar.DECEMBER, 31);
        return today.getTimeInMillis();
    }

    public static long startOfYear() {
        Calendar today = Calendar.getInstance(Locale.US);
        // As in endOfYear, only the date moves, to January 1 of the current year, keeping the
        // midnight time set above.
        Calendar year = Calendar.getInstance();
        int the_year = year.get(Calendar.YEAR);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.clear(Calendar.AM_PM);
        today.set(the_year, Calendar.JANUARY, 1);
        return today.getTimeInMillis();
    }

    public static long endOfToday() {
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        return today.getTimeInMillis();
    }

    public static long startOfMonth() {
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.clear(Calendar.AM_PM);
        today.set(Calendar.DATE, today.getActualMinimum(Calendar.DATE));
        return today.getTimeInMillis();
    }

    public static long endOfMonth() {
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        today.clear(Calendar.AM_PM);
        // getActualMaximum follows the month's length, e.g. 30 in April and 28 or 29 in February.
        today.set(Calendar.DATE, today.getActualMaximum(Calendar.DATE));
        return today.getTimeInMillis();
    }

    public static long startOfPreviousMonth() {
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        today.clear(Calendar.AM_PM);
        today.set(Calendar.DATE, today.getActualMinimum(Calendar.DATE));
        // The day is moved to the 1st before subtracting a month, so the result is midnight on the
        // 1st of last month, and January rolls back to December of the previous year.
        today.add(Calendar.MONTH, -1);
        return today.getTimeInMillis();
    }

    public static long endOfPreviousMonth() {
        Calendar today = Calendar.getInstance(Locale.US);
        today.set(Calendar.HOUR_OF_DAY, 23);
        today.set(Calendar.MINUTE, 59);
        today.set(Calendar.SECOND, 59);
        today.set(Calendar.MILLISECOND, 0);
        today.clear(Calendar.AM_PM);
        today.set(Calendar.DATE, today.getActualMinimum(Calendar.DATE));
        // Stepping from the 1st back one day lands on the previous month's last day whatever its
        // length, e.g. any day in March gives February 28 or 29 at 23:59:59.
        today.add(Calendar.DATE, -1);
        return today.getTimeInMillis();
    }

    public static long startOfWeek(int dayOfWeek) {
        Calendar weekStart = Calendar.getInstance(Locale.US);
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        weekStart.clear(Calendar.AM_PM);
        // Setting DAY_OF_WEEK moves within the current Sunday-first US week, so the result may lie
        // after today; values outside 1 to 7 match no case and leave today's midnight.
        switch (dayOfWeek) {
            case 1:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
        }
        return weekStart.getTimeInMillis();
    }

    public static long endOfWeek(int dayOfWeek) {
        Calendar weekEnd = Calendar.getInstance(Locale.US);
        weekEnd.set(Calendar.HOUR_OF_DAY, 23);
        weekEnd.set(Calendar.MINUTE, 59);
        weekEnd.set(Calendar.SECOND, 59);
        weekEnd.set(Calendar.MILLISECOND, 0);
        weekEnd.clear(Calendar.AM_PM);
        switch (dayOfWeek) {
            case 1:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
        }
        // Six days after the chosen weekday in this week, at 23:59:59, e.g. start Sunday gives
        // this Saturday night.
        weekEnd.add(Calendar.DAY_OF_MONTH, 6);
        return weekEnd.getTimeInMillis();
    }

    public static long startOfWeekBefore(int dayOfWeek) {
        Calendar weekStart = Calendar.getInstance(Locale.US);
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        weekStart.clear(Calendar.AM_PM);
        switch (dayOfWeek) {
            case 1:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
        }
        // Seven days back from the chosen weekday in this week gives the same weekday one week
        // earlier, at midnight.
        weekStart.add(Calendar.DAY_OF_MONTH, -7);
        return weekStart.getTimeInMillis();
    }

    public static long endOfWeekBefore(int dayOfWeek) {
        Calendar weekEnd = Calendar.getInstance(Locale.US);
        weekEnd.set(Calendar.HOUR_OF_DAY, 23);
        weekEnd.set(Calendar.MINUTE, 59);
        weekEnd.set(Calendar.SECOND, 59);
        weekEnd.set(Calendar.MILLISECOND, 0);
        weekEnd.clear(Calendar.AM_PM);
        switch (dayOfWeek) {
            case 1:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
        }
        // Eight days back from the chosen weekday in this week, at 23:59:59; for Monday this is
        // the Sunday just before last week's Monday.
        weekEnd.add(Calendar.DAY_OF_MONTH, -8);
        return weekEnd.getTimeInMillis();
    }

    public static long startOfTwoWeeksBefore(int dayOfWeek) {
        Calendar weekStart = Calendar.getInstance(Locale.US);
        weekStart.set(Calendar.HOUR_OF_DAY, 0);
        weekStart.set(Calendar.MINUTE, 0);
        weekStart.set(Calendar.SECOND, 0);
        weekStart.set(Calendar.MILLISECOND, 0);
        weekStart.clear(Calendar.AM_PM);
        switch (dayOfWeek) {
            case 1:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7:
                weekStart.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
        }
        // Fourteen days back from the chosen weekday in this week, at midnight; getPeriodMillis
        // uses it when that weekday is still ahead this week.
        weekStart.add(Calendar.DAY_OF_MONTH, -14);
        return weekStart.getTimeInMillis();
    }

    public static long endOfPreviousDayOfWeek(int dayOfWeek) {
        Calendar weekEnd = Calendar.getInstance(Locale.US);
        weekEnd.set(Calendar.HOUR_OF_DAY, 23);
        weekEnd.set(Calendar.MINUTE, 59);
        weekEnd.set(Calendar.SECOND, 59);
        weekEnd.set(Calendar.MILLISECOND, 0);
        weekEnd.clear(Calendar.AM_PM);
        switch (dayOfWeek) {
            case 1:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                break;
            case 2:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
                break;
            case 3:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
                break;
            case 4:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
                break;
            case 5:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
                break;
            case 6:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
                break;
            case 7:
                weekEnd.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                break;
        }
        // One day before the chosen weekday in this week at 23:59:59, the last second before that
        // weekday starts, e.g. Saturday night for a Sunday start.
        weekEnd.add(Calendar.DAY_OF_MONTH, -1);
        return weekEnd.getTimeInMillis();
    }
    //endregion

    //region -- network / phone --
    public static boolean isNetworkAvailable(Context context) {
        // The null check short-circuits, so isConnected and isRoaming are only called on an
        // existing active network.
        NetworkInfo activeNetwork = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // connected and not roaming
        return activeNetwork != null && activeNetwork.isConnected() ? !activeNetwork.isRoaming() : false;
    }

    public static void callNumber(Context context, String phoneNumber) {
        String telString = "tel:" + phoneNumber.trim();
        // ACTION_CALL places the call without a dialer step and needs the CALL_PHONE permission,
        // otherwise startActivity throws a SecurityException.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        callIntent.setData(Uri.parse(telString));
        context.startActivity(callIntent);
    }
    //endregion

    //region -- database backup/restore --
    public static void shareDatabase(Context context){
        // The backup also sets backupPath, which the zip step reads, so it must run first; a
        // failed backup stops here with its own toast already shown.
        if (!backupDatabase(context, false)) {
            return;
        }
        String dropPath = Environment.getExternalStorageDirectory().getPath() + "/TruckerDB.zip";
        String[] paths = new String[]{backupPath};
        ZipCompressor compressor = new ZipCompressor();
        // A false result from zipFiles ends with a toast, sending nothing.
        if (!compressor.zipFiles(paths, dropPath)) {
            Toast.makeText(context, "Sorry! The app was unable to zip your database backup!", Toast.LENGTH_LONG).show();
            return;
        }

        String emailAddr = Preferences.getEmailAddress(context);
        // Uri.fromFile yields a file URI to the zip, attached as EXTRA_STREAM; the recipient is
        // pre-filled from the email address read from Preferences.
        Uri uri = Uri.fromFile(new File(dropPath));

        Intent sendIntent = new Intent(Intent.ACTION_SEND);

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {emailAddr});
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Trucker Load Sheet - Database Backup");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Attached is a copy of your 'Trucker Load Sheet' database");
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Send Database"));
    }

    public static void openMap(Context context, String address, String city, String state, String zip) {
        // Spaces become plus signs and the parts are joined by plus, e.g. 1 Oak Rd, Dover, DE,
        // 19901 gives geo:0,0?q=1+Oak+Rd+Dover+DE+19901.
        String geoString = "geo:0,0?q=" + address.trim().replace(" ", "+") + "+" +
                           city.trim().replace(" ", "+") + "+" +
                           state.trim().replace(" ", "+") + "+" +
                           zip.trim().replace(" ", "+");
        Intent mapIntent =  new Intent(Intent.ACTION_VIEW, Uri.parse(geoString));
        // setClassName targets the Google Maps activity directly, so startActivity throws
        // ActivityNotFoundException when that app is absent rather than offering another map app.
        mapIntent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
        context.startActivity(mapIntent);
    }

    public static boolean restoreDatabase(Context context, String backupDBLocation){
        String dataBaseName = "tls";
        FileChannel src = null;
        FileChannel dst = null;

        try {
            // The location is read relative to the external storage root, with a leading slash
            // added when missing.
            String sdBackupLoc = ((backupDBLocation.startsWith("/")) ? backupDBLocation : "/" + backupDBLocation).replace("/", "//");

            File sd = Environment.getExternalStorageDirectory();
            File backupDB = new File(sd, sdBackupLoc);
            File currentDB = context.getDatabasePath(dataBaseName);
            // The backup is opened before the live database, so a missing or unreadable backup
            // throws before FileOutputStream truncates the current file.
            src = new FileInputStream(backupDB).getChannel();
            dst = new FileOutputStream(currentDB).getChannel();
            // transferFrom writes src.size() bytes from position 0, replacing the database's
            // content with the backup's.
            dst.transferFrom(src, 0, src.size());
            src.close();
            dst.close();
            System.out.println("Overwrite Successful!");
            Toast.makeText(context, "Database Overwrite Successful!", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            AlertHelper alert = new AlertHelper(context);
            alert.showAlert("Error!", e.toString());
            return false;
        } finally {
            closeChannels(src, dst);
        }

        return true;
    }

    /**
     * Copies the database file named tls into a folder under external storage and stores the
     * copy's path in backupPath; returns false on any exception or when the folder cannot be
     * created, and only a true fromPreferences shows the success toast.
     */
    public static boolean backupDatabase(Context context, boolean fromPreferences){

        String dataBaseName = "tls";
        FileChannel src = null;
        FileChannel dst = null;
        try
        {
            // The copy's name is tls_ plus the two-digit year, month, day, hour and minute, so two
            // backups in the same minute write the same file.
            String formattedDate = formatDate(now(), "yyMMdd-HHmm");
            String defBackupLoc = Preferences.getBackupLocation(context);

            // An empty setting is replaced by /TruckerDB and that default is saved under the key
            // defBackupLocation.
            if (defBackupLoc.isEmpty()){
                defBackupLoc ="/TruckerDB";
                Preferences.saveSetting(context, "defBackupLocation","/TruckerDB");
            }
            // Normalizes to one leading slash and no trailing slash, e.g. Backups/ becomes
            // /Backups; a lone / is kept because of the length check.
            if (!defBackupLoc.startsWith("/")) {
                defBackupLoc = "/" + defBackupLoc;
            }
            if (defBackupLoc.endsWith("/") && defBackupLoc.length() > 1){
                defBackupLoc = defBackupLoc.substring(0, defBackupLoc.length()-1);
            }

            File dir = new File(Environment.getExternalStorageDirectory() + defBackupLoc);
            boolean success = true;

            if (!dir.exists()) {
                success = dir.mkdirs();
            }
            if (success) {
                // The doubled slashes collapse because java.io.File normalizes the path, so
                // backupDB and backupPath name the same file.
                String defBackup = "/" + defBackupLoc + "//" + dataBaseName + "_" + formattedDate + ".db";

                File sd = Environment.getExternalStorageDirectory();

                backupPath = sd.getPath() + "/" + defBackupLoc + "/" + dataBaseName + "_" + formattedDate + ".db";

                File currentDB = context.getDatabasePath(dataBaseName);
                File backupDB = new File(sd, defBackup);

                // Opening the live database first means a missing database throws before any
                // backup file is created.
                src = new FileInputStream(currentDB).getChannel();
                dst = new FileOutputStream(backupDB).getChannel();

                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

                System.out.println("Backup Successful!");
                if (fromPreferences) {
                    Toast.makeText(context, "Backup Successful!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "Sorry! The app was unable to backup your database to:\n\n " + defBackupLoc, Toast.LENGTH_LONG).show();
            }
            // success only reports whether the folder existed or was made; copy errors leave
            // through the catch as false.
            return success;
        }
        catch (Exception e)
        {
            Toast.makeText(context, e.toString(), Toast.LENGTH_LONG).show();
            return false;
        }
        finally
        {
            closeChannels(src, dst);
        }
    }

    /**
     * Closes each non-null channel and prints, rather than rethrows, an IOException, so cleanup
     * does not change the caller's return value.
     */
    private static void closeChannels(FileChannel src, FileChannel dst) {
        try {
            if (src != null) src.close();
            if (dst != null) dst.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    //endregion

    //region -- aes encryption --
    public static String encrypt(String value) {
        String result = null;
        try {
            Cipher cipher = null;
            // AES in CBC mode with PKCS5 padding; any exception in key setup or encryption is
            // swallowed and the method returns null.
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] keyStr = new byte[16];
            byte[] b = aesKey.getBytes("UTF-8");
            int len = b.length;
            // Copies at most 16 key bytes; a shorter key leaves the rest of the array as zero
            // bytes, giving a 128-bit AES key.
            System.arraycopy(b, 0, keyStr, 0, len > keyStr.length ? keyStr.length : len);
            SecretKeySpec key = new SecretKeySpec(keyStr, "AES");
            // The same 16 bytes serve as both key and IV, so decrypt must build them identically
            // to reverse this.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(keyStr));
            byte[] results = cipher.doFinal(value.getBytes("UTF-8"));
            result = Base64.encodeToString(results, Base64.DEFAULT);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    /**
     * Reverses encrypt with the same key bytes and IV; input that is not valid Base64 or fails the
     * padding check gives null.
     */
    public static String decrypt(String encrypted) {
        String result = null;
        try {
            Cipher cipher = null;
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] keyStr = new byte[16];
            byte[] b = aesKey.getBytes("UTF-8");
            int len = b.length;
            System.arraycopy(b, 0, keyStr, 0, len > keyStr.length ? keyStr.length : len);
            SecretKeySpec key = new SecretKeySpec(keyStr, "AES");
            cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(keyStr));
            byte[] results = Base64.decode(encrypted, Base64.DEFAULT);
            byte[] dec = cipher.doFinal(results);
            result = new String(dec, "UTF-8");
        } catch (Exception e) {
            result = null;
        }
        return result;
    }
    //endregion

    //region -- file size --
    @SuppressLint("DefaultLocale")
    public static String formatFileSize(long bytes, boolean si) {
        // Unit is 1000 for SI and 1024 otherwise; below one unit the raw count is returned, e.g.
        // 999 gives 999 B.
        int unit = si ? 1000 : 1024;
        if (bytes < unit) return bytes + " B";
        // exp is the whole number of unit steps, e.g. 1536 bytes gives 1 and 1.5 KiB with 1024, or
        // 1.5 KB with 1000; a long never exceeds exp 6, so the KMGTPE index stays in range, and
        // the default locale may print a comma decimal.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = "KMGTPE".charAt(exp - 1) + (si ? "" : "i");
        return String.format("%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
    //endregion
}
