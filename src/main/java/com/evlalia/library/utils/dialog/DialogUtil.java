/*
 * Builds and shows dialogs on the activity given to the constructor: an image-source picker, a
 * spinner progress dialog, a two-button confirmation, a one-button alert and a plain list. The
 * picker reports its choice only through startActivityForResult, so the activity's result handling
 * must tell camera request 1 from album request 2. The confirmation and the alert cannot be
 * dismissed by back or outside taps, so a button must close them.
 */
package com.evlalia.library.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;

import com.evlalia.library.R;

@SuppressLint("NewApi")
public class DialogUtil {

    protected Activity activity;

    public DialogUtil(Activity activity) {
        this.activity = activity;
    }




    /**
     * pic choose dialog from camera or album
     */
    public void getPicChooseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle("选择上传图片");
        String[] strs = new String[]{"拍照", "从相册选择"};
        // The item index follows the strs order: 0 opens camera capture and 1 the gallery picker.
        builder.setItems(strs, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // No output location is passed, so whatever the camera app returns arrives
                        // in the activity's result for request code 1.
                        activity.startActivityForResult(intent, 1);
                        break;
                    case 1:
                        // 从相册中选择照片
                        Intent albumIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        activity.startActivityForResult(albumIntent,
                                2);
                        break;
                }
            }

        });
        // A null listener just lets the button close the dialog.
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * The dialog is returned unshown so the caller decides when to show and dismiss it; a null msg
     * falls back to a default wait text.
     */
    public ProgressDialog getLoddingDialog(String msg) {
        ProgressDialog pd = new ProgressDialog(activity, ProgressDialog.THEME_HOLO_LIGHT);
        pd.setMessage(msg == null ? "请稍后..." : msg);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        return pd;
    }

    public void showConfirmDialog(String title, String msg,
                                  final DialogInterface.OnClickListener okClick,
                                  final DialogInterface.OnClickListener cancelClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        builder.setTitle(title);
        // The message is wrapped in line breaks to add space above and below it.
        builder.setMessage("\n\r" + msg + "\n\r\n\r");
        builder.setPositiveButton("确认", okClick);
        builder.setNegativeButton("取消", cancelClick);
        AlertDialog dialog = builder.create();
        // This is set on the created dialog, so back presses and outside taps are ignored.
        dialog.setCancelable(false);
        dialog.show();
    }

    public void alert(String title, String msg, final DialogInterface.OnClickListener okClick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确认", okClick);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }


    public void showListDialog(String title, String[] strs, DialogInterface.OnClickListener onclick) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.app.AlertDialog.THEME_HOLO_LIGHT);
        // The title is optional; tapping an item goes to the caller's listener, while the cancel
        // button only closes the dialog.
        if (title != null) builder.setTitle(title);
        builder.setItems(strs, onclick);
        builder.setNegativeButton("取消", null);
        builder.show();
    }

}
