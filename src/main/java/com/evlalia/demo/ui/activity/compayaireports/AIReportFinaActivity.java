/*
 * Lets the user pick a report type and a report photo, then starts LoadingPicActivity with both.
 * The type comes back from ReportTypesActivity under request code 101. The photo comes back
 * through TakePhotoUtils under request code 1 (camera) or 2 (gallery), after RxPermissions grants
 * the needed permissions. onActivityResult stores the results in reportTypeId and imagePaths and
 * shows the photo, turned 90 degrees, in clickReportCong. The start button checks those two fields
 * before it hands everything on. phoneUtils is assigned in init, and the dialog and the photo
 * results both use it.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.evlalia.demo.R;
import com.evlalia.demo.ui.utils.TakePhotoUtils;
import com.evlalia.library.base.bean.SerializableMap;
import com.evlalia.library.base.contract.IBasePresenter;
import com.evlalia.library.base.ui.BaseViewActivity;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Date;
import java.util.Map;

import rx.functions.Action1;

public class AIReportFinaActivity extends BaseViewActivity{

    /**
     * Assigned by AIReportFinaActivity_ViewBinding from these layout ids and set back to null by
     * its unbind.
     */
    @BindView(R.id.ai_report_back)LinearLayout aiRepBack;
    @BindView(R.id.click_report_cong)ImageView clickReportCong;
    @BindView(R.id.chose_center_title)TextView choseCenterTitle;
    @BindView(R.id.start_shibie_report_btn)Button startShibieReportBtn;


    /**
     * Starts the camera or gallery and turns the returned result into a file path; assigned in
     * init.
     */
    private TakePhotoUtils phoneUtils;
    private String reportTypeName = "";
    /**
     * Empty until a type is picked under request code 101; the start button refuses to go on while
     * it is empty.
     */
    private String reportTypeId = "";
    /**
     * Read from the launching intent in init and passed on unchanged; getStringExtra gives null
     * when the extra is absent.
     */
    private String report_type = "";
    /**
     * Rebuilt on each camera or gallery choice and sent both to TakePhotoUtils and to
     * LoadingPicActivity.
     */
    private String imageName = "";
    /**
     * Path of the chosen photo; an empty value means no photo has come back yet.
     */
    private String imagePaths="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aireport_fina);
        aiRepBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initViewsAndEvents() {
        // Tapping the preview image opens the camera/gallery chooser.
        clickReportCong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNormalMoreButtonDialog();
            }
        });
        choseCenterTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 101 matches the report-type case in onActivityResult, which reads
                // the picked type back.
                Intent intent = new Intent(AIReportFinaActivity.this,ReportTypesActivity.class);
                intent.putExtra("level","2");
                startActivityForResult(intent,101);
            }
        });
        startShibieReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // Checks the type first and the image second, so each tap shows at most one toast,
               // and only a tap with both set leaves this screen.
               if(reportTypeId.isEmpty()){
                   Toast.makeText(AIReportFinaActivity.this, "请选择报表类型", Toast.LENGTH_SHORT).show();
               } else if(imagePaths.length()==0) {
                   Toast.makeText(AIReportFinaActivity.this, "请选择报表图片", Toast.LENGTH_SHORT).show();
               }else {
                   Intent intent = new Intent(AIReportFinaActivity.this, LoadingPicActivity.class);
                   intent.putExtra("imagePaths", imagePaths);
                   intent.putExtra("imageName", imageName);
                   intent.putExtra("report_type", report_type);
                   // The picked type id travels under "finacial_type", while "report_type" carries
                   // the value this screen received.
                   intent.putExtra("finacial_type", reportTypeId);
                   startActivity(intent);
               }
            }
        });
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    public IBasePresenter presenter() {
        return null;
    }

    @Override
    public void init() {
        phoneUtils =  TakePhotoUtils.getInstance(this);
        Intent intent = getIntent();
        report_type = intent.getStringExtra("report_type");
    }

    @Override
    public void onDestoryActivity() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1 and 2 come from the photo flows started by phoneUtils, and 101 comes
        // from the type picker.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // phoneUtils turns the result into a file path; the preview is then decoded
                    // from that path.
                    imagePaths = phoneUtils.onActivityResult(requestCode, resultCode, data, false);
                    Log.i("PHOTO_REQUEST_CAREMA:",imagePaths);
                    // An unreadable file decodes to null, rotateImage passes the null through, and
                    // setImageBitmap(null) leaves the preview empty.
                    Bitmap bitmap = getLoacalBitmap(imagePaths);
                    bitmap = rotateImage(bitmap,90);
                    clickReportCong.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "从相机获取照片失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    // The gallery result goes through the same path, decode and rotate steps as
                    // the camera result.
                    imagePaths = phoneUtils.onActivityResult(requestCode, resultCode, data, false);
                    Log.i("PHOTO_REQUEST_GALLERY:",imagePaths);
                    Bitmap bitmap = getLoacalBitmap(imagePaths);
                    bitmap = rotateImage(bitmap,90);
                    clickReportCong.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(this, "从相册获取照片失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case 101:
                if(resultCode == RESULT_OK){
                    // The extra is read under the key "resluts", the same key
                    // CompanySearchActivity uses when it returns its own pick.
                    SerializableMap serializableMap = (SerializableMap)data.getSerializableExtra("resluts");
                    Map<String,String> parameters = serializableMap.getMap();
                    reportTypeName = parameters.get("typeName");
                    choseCenterTitle.setText(reportTypeName);
                    // Once typeId is stored, the start button's first check passes.
                    reportTypeId = parameters.get("typeId");
                }
                break;
            default:
                break;
        }
    }

    /**
     * The positive button starts the camera, the negative button starts the gallery, and the
     * neutral button only closes the dialog.
     */
    private void showNormalMoreButtonDialog() {
        AlertDialog.Builder normalMoreButtonDialog = new AlertDialog.Builder(this);
        normalMoreButtonDialog.setTitle("提示");
        normalMoreButtonDialog.setMessage("请选择相机/相册获取报表照片");
        normalMoreButtonDialog.setPositiveButton("相机", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Named from the current time in whole seconds; for example, 1,700,000,000,123 ms
                // gives "aireport1700000000.png", so two picks in the same second share a name.
                imageName = "aireport"+getSecondTimestampTwo(new Date())+".png";
                RxPermissions rxPermissions = new RxPermissions(AIReportFinaActivity.this);
                // RxPermissions emits true here only when all three permissions are granted, so
                // the camera starts only then.
                rxPermissions.request(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {  //申请读写sd卡权限
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    phoneUtils.takePoto(imageName);
                                } else {
                                    Toast.makeText(AIReportFinaActivity.this, "没有打开相机的权限!",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });
        normalMoreButtonDialog.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                imageName = "aireport"+ getSecondTimestampTwo(new Date())+".png";
                RxPermissions rxPermissions = new RxPermissions(AIReportFinaActivity.this);
                // The gallery path asks only for storage permissions, not the camera.
                rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(new Action1<Boolean>() {  //申请读写sd卡权限
                            @Override
                            public void call(Boolean aBoolean) {
                                if (aBoolean) {
                                    phoneUtils.choosePhoto(imageName);
                                } else {
                                    Toast.makeText(AIReportFinaActivity.this, "没有打开相册的权限!",
                                            Toast.LENGTH_LONG).show();
                                }
                            }
                        });
            }
        });
        normalMoreButtonDialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        normalMoreButtonDialog.create().show();
    }

    /**
     * Treats the argument as a file path, not a URL. It returns null when the file cannot be
     * opened or cannot be decoded, and try-with-resources closes the stream either way.
     */
    public static Bitmap getLoacalBitmap(String url) {
        Bitmap bitmap = null;
        try (FileInputStream fis = new FileInputStream(url)) {
            bitmap = BitmapFactory.decodeStream(fis);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * A null bitmap (a picture that could not be read) gives null. Otherwise the result is a new
     * bitmap sized to the rotated bounds, with filtering on.
     */
    public Bitmap rotateImage(Bitmap bitmap, float degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        // With a 90 degree turn, for example, a 4000x3000 input gives a 3000x4000 result.
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
    /**
     * A null date gives 0. Otherwise epoch milliseconds are divided by 1000 and parsed back as an
     * int, so 1,700,000,000,999 ms gives 1700000000.
     */
    public static int getSecondTimestampTwo(Date date){
        if (null == date) {
            return 0;
        }
        String timestamp = String.valueOf(date.getTime() / 1000);
        return Integer.valueOf(timestamp);
    }
}
