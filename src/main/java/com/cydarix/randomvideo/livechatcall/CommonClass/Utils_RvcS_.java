/*
 * Static helpers for Activities: a one-button alert, hiding the soft keyboard, formatting epoch
 * milliseconds as date text, checking mobile and Wi-Fi connectivity, showing and dismissing a
 * shared progress dialog, and reading a picked image's file path. The progress dialog lives in the
 * static field di_RvcS_alog, so pdialog and pdialog_dismiss work on the same instance: pdialog
 * closes any dialog still showing before it builds a new one, and pdialog_dismiss closes whichever
 * was shown last. isInterNetAvailable reuses AlertDialog to report a missing connection.
 */
package com.cydarix.randomvideo.livechatcall.CommonClass;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cydarix.randomvideo.livechatcall.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class Utils_RvcS_ {
    public final static String FIREBASE_FOLDER_NAME = "RendomVideoCall_Radha";
    public final static String Purchase_FOLDER_NAME = "RendomVideoCall_Radha_Purchase";
    public static String strShowPopupDialogGPS = "show";
    public static String strShow_RvcS_PopupDialog = "show";
    /**
     * Holds the progress dialog most recently built by pdialog. The reference is kept after
     * dismissal and is replaced on the next pdialog call.
     */
    public static Dialog di_RvcS_alog;

    public static void AlertDialog(final Activity c, String showTitle, String showMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        // The dialog cannot be cancelled with back or an outside tap, so the "ok" button is the
        // only way to close it; the empty listener relies on the button's own dismissal.
        builder.setMessage(showMsg).setCancelable(false).setTitle(showTitle).setPositiveButton("ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();

    }

    public static void KeyBoardHide(View view, Activity c) {
        InputMethodManager inputManager = (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    // *************convert milliseconds into a formatted date*****************************

    public static String convertMilliSecondsToDate(String milliSeconds, String dateFormat) {
        SimpleDateFormat formatter = null;
        Calendar calendar = null;
        try {
            // Create a DateFormatter object for displaying date in specified
            // format.
            formatter = new SimpleDateFormat(dateFormat);

            // Create a calendar object that will convert the date and time
            // value in milliseconds to date.
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(milliSeconds));

        } catch (Exception e) {
            e.printStackTrace();
            formatter = new SimpleDateFormat("yyyy-MM-dd");
            calendar = Calendar.getInstance();
            calendar.setTimeInMillis(Long.parseLong(milliSeconds));
        }

        return formatter.format(calendar.getTime());

    }

    /**
     * Returns false when act is null or has no ConnectivityManager; the message is only shown when
     * isShowMessage is true and no connection was found.
     */
    public static boolean isInterNetAvailable(Activity act, boolean isShowMessage) {
        boolean bln_Status = false;
        if (act != null) {
            ConnectivityManager cm = (ConnectivityManager) act.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null) {
                NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                boolean isMobileAvailable = false;
                if (mobileInfo != null) {
                    isMobileAvailable = mobileInfo.isAvailable();
                }
                boolean isMobileConnect = false;
                boolean isWifiConnect = false;
                // When Wi-Fi is missing or unavailable and mobile is unavailable, both flags stay
                // false. Otherwise isConnectedOrConnecting is used, so a connection still being
                // set up already counts as online.
                if ((wifiInfo != null ? !wifiInfo.isAvailable() : true) && !isMobileAvailable) {
                    isMobileConnect = false;
                    isWifiConnect = false;
                } else {
                    if (mobileInfo != null) {
                        isMobileConnect = mobileInfo.isConnectedOrConnecting();
                    }
                    if (wifiInfo != null) {
                        isWifiConnect = wifiInfo.isConnectedOrConnecting();
                    }
                }
                if (isMobileConnect || isWifiConnect) {
                    bln_Status = true;
                }
            }
            if (bln_Status == false && isShowMessage) {
                if (act instanceof Activity) {
                    AlertDialog(act, act.getString(R.string.app_name), "No internet connection");
                }
            }
        }
        return bln_Status;
    }

    /**
     * Shows a non-cancelable, untitled "Loading" dialog over act and stores it in di_RvcS_alog for
     * pdialog_dismiss to close.
     */
    public static void pdialog(Activity act) {
        try {

            // No dialog is shown on an Activity that is finishing, since its window may already be
            // gone.
            if (!act.isFinishing()) {
                // Dismissing the previous dialog first keeps at most one of these on screen; its
                // reference is then overwritten.
                if (di_RvcS_alog != null && di_RvcS_alog.isShowing())
                    di_RvcS_alog.dismiss();

                di_RvcS_alog = new Dialog(act);
                di_RvcS_alog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // A transparent window background leaves only the custom progress layout visible.
                di_RvcS_alog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                di_RvcS_alog.setContentView(R.layout.custom__xrvl_progressbar);
                di_RvcS_alog.setCancelable(false);
                TextView txMsg = di_RvcS_alog.findViewById(R.id.txtMsg);
                txMsg.setText("Loading");
                di_RvcS_alog.show();
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The DATA column's file system path of a picked picture, or null when the provider gives no
     * cursor, row or path column.
     */
    public static String pickedFilePath(Activity act, Uri uri) {
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = act.getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) return null;
        try {
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            // Only the first row is read; an empty result makes moveToFirst false, and an absent
            // column gives index -1, both returning null.
            return cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
        } finally {
            // The finally block closes the cursor on every path, including when getString throws.
            cursor.close();
        }
    }

    /**
     * Does nothing when pdialog has not run or its dialog is already hidden; failures are
     * swallowed, and Error is caught silently.
     */
    public static void pdialog_dismiss() {
        try {
            if (di_RvcS_alog != null && di_RvcS_alog.isShowing())
                di_RvcS_alog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Error e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
