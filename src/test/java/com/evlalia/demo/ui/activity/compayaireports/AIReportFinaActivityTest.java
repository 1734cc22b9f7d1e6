/*
 * Walks the financial-report entry flow. The user picks a report type, picks a photo from the
 * gallery or camera once runtime permissions are granted, and hands the photo to
 * LoadingPicActivity; the recognised figures then land in ReportCongActivity's fields. Each test
 * starts from a freshly set-up AIReportFinaActivity with report_type 0. Started activities do not
 * run on their own: the test reads each intent from the shadow and feeds results back with
 * receiveResult. Each getNextStartedActivity call removes one intent, so the order of those calls
 * matters. The await and result helpers come from ReportCongActivityTest.
 */
package com.evlalia.demo.ui.activity.compayaireports;

import static com.evlalia.demo.ui.activity.compayaireports.ReportCongActivityTest.await;
import static com.evlalia.demo.ui.activity.compayaireports.ReportCongActivityTest.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Base64;
import android.widget.EditText;

import com.evlalia.demo.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AIReportFinaActivityTest {

    /** A 2x2 grey PNG. */
    private static final byte[] PNG = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAADklEQVR4nGNoAAMGCAUAKg4GARWeQtcAAAAASUVORK5CYII=", 0);
    /**
     * The action of the intent Android starts to show a permission request; seeing it means the
     * page asked for permissions instead of opening the picker.
     */
    private static final String ASK_PERMISSIONS = "android.content.pm.action.REQUEST_PERMISSIONS";
    private ActivityController<AIReportFinaActivity> controller;
    private AIReportFinaActivity activity;

    @Before
    public void setUp() {
        controller = Robolectric.buildActivity(AIReportFinaActivity.class, new Intent().putExtra("report_type", "0")).setup();
        activity = controller.get();
    }

    /** The PNG with the given text after it, as a photographed statement for the stand-in. */
    private File picture(String text) throws Exception {
        // A fixed name in the cache dir, so each call overwrites the last picture; the text
        // written after the image bytes carries the figures the later asserts expect in the form.
        File file = new File(activity.getCacheDir(), "statement.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(PNG);
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    /** Taps the photo, then 相机 (positive) or 相册 (negative) in the source dialog. */
    private void choosePhotoSource(int button) {
        activity.findViewById(R.id.click_report_cong).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs whatever the click posted, such as the permission request or the picker launch.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checksTypeAndPhotoThenTheUploadFillsTheReport() throws Exception {
        // The type is checked first: with nothing chosen the toast asks for a type, and once a
        // type is set it asks for a picture.
        activity.findViewById(R.id.start_shibie_report_btn).performClick();
        assertEquals("请选择报表类型", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.chose_center_title).performClick();
        Intent types = shadowOf(activity).getNextStartedActivity();
        // The type picker is asked for level 2; its result supplies typeName and typeId, and
        // typeId 1 comes back later as finacial_type.
        assertEquals("2", types.getStringExtra("level"));
        shadowOf(activity).receiveResult(types, Activity.RESULT_OK, result("typeName", "资产负债表", "typeId", "1"));
        activity.findViewById(R.id.start_shibie_report_btn).performClick();
        assertEquals("请选择报表图片", ShadowToast.getTextOfLatestToast());

        // the gallery opens once the storage permissions asked for are granted
        choosePhotoSource(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ASK_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Pausing and resuming plays the return from the permission screen, after which the page
        // opens the gallery.
        controller.pause().resume();
        ShadowActivity.IntentForResult gallery = shadowOf(activity).getNextStartedActivityForResult();
        // The for-result record and the plain started-intent queue are separate, so this takes the
        // same intent off the plain queue and keeps later reads in step.
        assertEquals(gallery.intent, shadowOf(activity).getNextStartedActivity());
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // Request code 2 is the gallery and 1 is the camera, as the two tests show.
        assertEquals(2, gallery.requestCode);
        File picked = picture("资产负债表\n资产总计: 1,234.50\n净资产: 500.00\n负债合计: 734.50\n");
        shadowOf(activity).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // With type and picture set, the button starts LoadingPicActivity with finacial_type from
        // typeId, report_type from the launch extra, and the path and name of a copy of the picked
        // file, never the picked file itself.
        activity.findViewById(R.id.start_shibie_report_btn).performClick();
        Intent loading = shadowOf(activity).getNextStartedActivity();
        assertEquals("1", loading.getStringExtra("finacial_type"));
        assertEquals("0", loading.getStringExtra("report_type"));
        File copy = new File(loading.getStringExtra("imagePaths"));
        assertEquals(loading.getStringExtra("imageName"), copy.getName());
        assertTrue(copy.exists() && !copy.equals(picked));

        // The form is started first so that it is already running when the loader's intent for it
        // arrives.
        ActivityController<ReportCongActivity> form = Robolectric.buildActivity(ReportCongActivity.class).setup();
        LoadingPicActivity loader = Robolectric.buildActivity(LoadingPicActivity.class, loading).setup().get();
        // await polls until the loader has started its next activity, because setup alone does not
        // get that far.
        await(() -> shadowOf(loader).peekNextStartedActivity() != null);
        Intent figures = shadowOf(loader).getNextStartedActivity();
        // CLEAR_TOP together with the form's singleTop launch mode means the running form is
        // reused; Robolectric does not route that, so newIntent delivers the intent by hand.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, figures.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // singleTop: the running form gets the intent in onNewIntent
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, activity.getPackageManager()
                .getActivityInfo(new ComponentName(activity, ReportCongActivity.class), 0).launchMode);
        form.newIntent(figures);
        // Each figure from the picture's text lands in its own field: 资产总计 1,234.50, 净资产 500.00,
        // 负债合计 734.50.
        assertEquals("1,234.50", ((EditText) form.get().findViewById(R.id.value_reportliabilities1)).getText().toString());
        assertEquals("500.00", ((EditText) form.get().findViewById(R.id.value_reliabilitiesTotle)).getText().toString());
        assertEquals("734.50", ((EditText) form.get().findViewById(R.id.value_reliabilitiesNet)).getText().toString());
        // Removes the copy so later runs start without it.
        copy.delete();
    }

    @Test
    public void cameraNeedsPermissionsAndWritesIntoTheImageFolder() throws Exception {
        // Without CAMERA granted, the tap asks for permissions, and coming back without them gives
        // the toast.
        choosePhotoSource(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ASK_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        controller.pause().resume();
        assertEquals("没有打开相机的权限!", ShadowToast.getTextOfLatestToast());

        // Grants all three, so the next tap opens the camera directly.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        choosePhotoSource(DialogInterface.BUTTON_POSITIVE);
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(camera.intent, shadowOf(activity).getNextStartedActivity());
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals(1, camera.requestCode);
        // The camera is told to write through a FileProvider uri under the app's own authority.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.evlalia.demo.fileprovider", output.getAuthority());
        // a camera that gives back no picture leaves none chosen
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        activity.findViewById(R.id.chose_center_title).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, result("typeName", "利润表", "typeId", "2"));
        activity.findViewById(R.id.start_shibie_report_btn).performClick();
        assertEquals("请选择报表图片", ShadowToast.getTextOfLatestToast());
        // the camera writes where the uri points: files-path "images" when no card is mounted
        try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), output.getPath()))) {
            out.write(PNG);
        }
        // The same null result, now with a file at the uri; the page copies it to a file whose
        // name starts with aireport.
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        activity.findViewById(R.id.start_shibie_report_btn).performClick();
        File photo = new File(shadowOf(activity).getNextStartedActivity().getStringExtra("imagePaths"));
        assertTrue(photo.getName().startsWith("aireport") && photo.length() > 0);
        photo.delete();
    }

    @Test
    public void pictureWithoutTheFiguresIsRefused() throws Exception {
        // Only 利润表 and no figures are in the text, so the loader must refuse with a toast and
        // start nothing.
        Intent intent = new Intent().putExtra("imagePaths", picture("利润表\n").getPath())
                .putExtra("report_type", "0").putExtra("finacial_type", "2");
        LoadingPicActivity loader = Robolectric.buildActivity(LoadingPicActivity.class, intent).setup().get();
        await(() -> "未能识别出报表数据".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(loader).getNextStartedActivity());
    }
}
