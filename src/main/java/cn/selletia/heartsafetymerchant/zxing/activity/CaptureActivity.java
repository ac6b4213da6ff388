package cn.selletia.heartsafetymerchant.zxing.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import cn.selletia.heartsafetymerchant.R;
import cn.selletia.heartsafetymerchant.activity.check.SignInActivity;
import cn.selletia.heartsafetymerchant.base.MyBaseActivity;
import cn.selletia.heartsafetymerchant.utils.MyToast;
import cn.selletia.heartsafetymerchant.utils.SharedPreferencesUtils;

/**
 * 扫一扫: the camera's preview, each frame read with zxing's QRCodeReader until one holds a QR
 * code; what it says comes back as "rawResult" with RESULT_OK (onDecoded). Started plainly (not for
 * a result) while flagStr is "1", it signs in instead: the frame is kept as a JPEG, the text and
 * that file stored as "scanResult" and "screenImagePath", and SignInActivity opened.
 */
public class CaptureActivity extends MyBaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {
    /**
     * The widest preview frame asked for: larger ones only make each read slower.
     */
    private static final int MAX_WIDTH = 1280;

    /**
     * "1": the patrol inspector's sign-in mode (see above).
     */
    public static String flagStr;

    Camera camera;
    private SurfaceHolder holder;
    private int width;
    private int height;
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * The frame that held the code.
     */
    private byte[] frame;

    @Override
    public int getView() {
        return R.layout.activity_capture;
    }

    @Override
    protected void initView() {
        title(true, "扫一扫");
        ((SurfaceView) findViewById(R.id.preview_view)).getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            open();
        } else {
            MyToast.showShort(this, "请允许使用相机");
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        open();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        this.holder = null;
        close();
    }

    /**
     * Starts the preview once there is a surface and the camera may be used.
     */
    private void open() {
        if (camera != null || holder == null
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();
            if (parameters.getSupportedPreviewSizes() != null) {
                for (Camera.Size s : parameters.getSupportedPreviewSizes()) {
                    if (s.width <= MAX_WIDTH && (size.width > MAX_WIDTH || s.width * s.height > size.width * size.height)) {
                        size = s;
                    }
                }
            }
            width = size.width;
            height = size.height;
            parameters.setPreviewSize(width, height);
            camera.setParameters(parameters);
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            close();
            MyToast.showShort(this, "无法打开相机");
            finish();
        }
    }

    private void close() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Reads the frame's brightness (the Y plane in front of the NV21 data) for a QR code.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        String text;
        try {
            text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            // no code in this frame: the next one is read
            return;
        } finally {
            reader.reset();
        }
        close();
        frame = data;
        onDecoded(text);
    }

    /**
     * What a code read does: hands its text back to the caller.
     */
    protected void onDecoded(String text) {
        if ("1".equals(flagStr) && getCallingActivity() == null) {
            File file = new File(getFilesDir(), "screen.jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                screen().compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (IOException e) {
                e.printStackTrace();
            }
            SharedPreferencesUtils.saveString(this, "scanResult", text);
            SharedPreferencesUtils.saveString(this, "screenImagePath", file.getAbsolutePath());
            startActivity(new Intent(this, SignInActivity.class));
        } else {
            setResult(RESULT_OK, new Intent().putExtra("rawResult", text));
        }
        finish();
    }

    /**
     * The frame's brightness as a grey picture.
     */
    private Bitmap screen() {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = 0xFF000000 | (frame[i] & 0xFF) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    @Override
    protected void onDestroy() {
        close();
        super.onDestroy();
    }
}
