/*
 * Takes a photo with the camera, or picks one from the gallery, into a named file in the image
 * directory and returns that file's path. The instance is a shared singleton, and photoName
 * carries the name from the request to the result. A second request before the result arrives
 * replaces the name. getInstance must be called with the current Activity before onActivityResult,
 * because the file and the content resolver come from it. The camera writes straight into the file
 * through EXTRA_OUTPUT. A gallery pick is copied in afterwards from its content URI.
 */
package com.evlalia.demo.ui.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.evlalia.library.base.bean.Constants;
import com.evlalia.library.utils.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 拍照/从相册选图: 照片都存到图片目录(Constants.Path.APP_IMAGE_CACHE_PATH, 没有 SD 卡时为应用目录下的
 * images)下, 文件名由调用者给出.
 * 相机的 requestCode 为 1, 相册的为 2, 调用者在 onActivityResult 里交回本类取得照片路径.
 */
public class TakePhotoUtils {

    private static final int PHOTO_REQUEST_CAREMA = 1;
    private static final int PHOTO_REQUEST_GALLERY = 2;

    /**
     * Holds the Activity from the last getInstance call until the next one.
     */
    private static TakePhotoUtils instance;
    private Activity activity;
    /** 拍照/选图时给的文件名, 等结果回来时使用; 单例里保存, 页面重建后仍在 */
    private String photoName = "";

    private TakePhotoUtils() {
    }

    public static TakePhotoUtils getInstance(Activity activity) {
        if (instance == null) {
            instance = new TakePhotoUtils();
        }
        // The activity is replaced on every call, so getPhotoFile and copyToFile use the page that
        // asked last.
        instance.activity = activity;
        return instance;
    }

    /**
     * 打开相机, 照片写到图片目录下的 name
     */
    public void takePoto(String name) {
        photoName = name;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The target file, and its directory, exist as a path before the camera starts. The camera
        // then writes into it.
        File file = getPhotoFile();
        // 7.0 起不能把 file:// 交给别的应用
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file)
                : Uri.fromFile(file);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // These grants let the camera app read and write the FileProvider content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    /**
     * 打开相册, 选中的图片之后复制到图片目录下的 name
     */
    public void choosePhoto(String name) {
        photoName = name;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }

    /**
     * 取得拍下或选中的照片的路径, 没有照片时为 ""
     *
     * @param halfSize true 时照片缩成一半宽高再存
     */
    public String onActivityResult(int requestCode, int resultCode, Intent data, boolean halfSize) {
        // A cancelled or failed request returns "" whichever source it came from.
        if (resultCode != Activity.RESULT_OK) {
            return "";
        }
        File file = getPhotoFile();
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            // For a gallery result, a missing Intent, a missing URI or a failed copy all give "".
            if (data == null || data.getData() == null || !copyToFile(data.getData(), file)) {
                return "";
            }
        } else if (requestCode != PHOTO_REQUEST_CAREMA || !file.exists()) {
            return "";
        }
        if (halfSize) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 decodes at half width and half height. For example, 4000×3000
            // becomes 2000×1500, a quarter of the pixels.
            options.inSampleSize = 2;
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            // If decoding fails, the file is left unchanged and its path is still returned.
            if (bitmap != null) {
                // The smaller bitmap overwrites the same file as PNG, so the returned path stays
                // the same.
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                } catch (IOException e) {
                    e.printStackTrace();
                    return "";
                }
            }
        }
        return file.getAbsolutePath();
    }

    private File getPhotoFile() {
        // 没有 SD 卡时(getSDPath 为 "")存到应用自己的目录
        File dir = AppUtils.getSDPath().isEmpty() ? new File(activity.getFilesDir(), "images")
                : new File(Constants.Path.APP_IMAGE_CACHE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, photoName);
    }

    private boolean copyToFile(Uri uri, File file) {
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return false;
            }
            // Copies in 8 KB chunks until read returns -1 at end of stream.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
