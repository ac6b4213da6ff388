/*
 * Runs CaptureActivity's scanner under Robolectric with a shadow camera. Once the preview surface
 * reports that it exists, preview frames are handed to the activity as NV21 bytes, with a QR code
 * drawn by ZXing into their brightness plane. In the default mode, a blank frame leaves the
 * activity open, and a frame with a code finishes it with RESULT_OK, the text in the rawResult
 * extra and the camera released. With flagStr set to "1", the text and a JPEG screenshot path are
 * saved to SharedPreferences and SignInActivity is started instead.
 */
package cn.selletia.heartsafetymerchant.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.check.SignInActivity;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @Test
    public void aFrameHoldingAQrCodeIsReturned() throws Exception {
        // Granted on the shadow application before setup, so a camera permission check in the
        // activity finds it granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        // The device makes the preview's surface.
        SurfaceView view = (SurfaceView) activity.findViewById(R.id.preview_view);
        // Robolectric creates no real surface; calling surfaceCreated on every callback the
        // activity registered on the fake holder is what starts the camera preview checked below.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(view.getHolder());
        }
        Camera camera = activity.camera;
        assertTrue(shadowOf(camera).isPreviewing());
        // The frame's size follows the preview size the shadow camera reports; for 640×480 it is
        // 460800 bytes, 307200 of brightness and the rest colour.
        Camera.Size size = camera.getParameters().getPreviewSize();

        // An NV21 frame: brightness first, then the colour plane.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // All 0xFF is a uniformly bright frame with no dark modules to decode.
        Arrays.fill(frame, (byte) 0xFF);
        shadowOf(camera).invokePreviewCallback(frame);
        assertFalse("a blank frame holds no code", activity.isFinishing());

        int side = Math.min(size.width, size.height);
        BitMatrix qr = new QRCodeWriter().encode("YP000004", BarcodeFormat.QR_CODE, side, side);
        // The code is a square as wide as the shorter side, written into the top-left corner. Each
        // brightness row is size.width bytes, so pixel (x, y) sits at y * size.width + x; for
        // example, (3, 2) is at 1283 in a 640-wide preview. Dark modules become 0 and light ones
        // 0xFF.
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                frame[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
            }
        }
        shadowOf(camera).invokePreviewCallback(frame);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("YP000004", shadowOf(activity).getResultIntent().getStringExtra("rawResult"));
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void inTheSignInModeTheScanIsKeptAndSignInOpened() throws Exception {
        // flagStr is static, so it is reset in finally; left at "1", it would switch the first
        // test into this mode.
        CaptureActivity.flagStr = "1";
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
            CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
            SurfaceView view = (SurfaceView) activity.findViewById(R.id.preview_view);
            for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) {
                callback.surfaceCreated(view.getHolder());
            }
            Camera.Size size = activity.camera.getParameters().getPreviewSize();
            byte[] frame = new byte[size.width * size.height * 3 / 2];
            Arrays.fill(frame, (byte) 0xFF);
            int side = Math.min(size.width, size.height);
            BitMatrix qr = new QRCodeWriter().encode("10", BarcodeFormat.QR_CODE, side, side);
            for (int y = 0; y < side; y++) {
                for (int x = 0; x < side; x++) {
                    frame[y * size.width + x] = qr.get(x, y) ? 0 : (byte) 0xFF;
                }
            }
            shadowOf(activity.camera).invokePreviewCallback(frame);

            assertTrue(activity.isFinishing());
            assertEquals("10", SharedPreferencesUtils.getString(activity, "scanResult", ""));
            File screen = new File(SharedPreferencesUtils.getString(activity, "screenImagePath", ""));
            assertEquals(activity.getFilesDir(), screen.getParentFile());
            byte[] jpeg = Files.readAllBytes(screen.toPath());
            // 0xFF 0xD8 is the JPEG start-of-image marker, so the saved screenshot is a JPEG in
            // the app's files directory.
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);
            assertEquals(SignInActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        } finally {
            CaptureActivity.flagStr = null;
        }
    }
}
