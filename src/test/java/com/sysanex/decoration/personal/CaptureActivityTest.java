/*
 * Feeds the scan screen a picture as its camera result and reads back the text it shows. scan
 * grants the camera permission and lets the screen start its capture request. It then writes the
 * bitmap as a JPEG to the request's EXTRA_OUTPUT path and delivers RESULT_OK. One test encodes a
 * QR code into the bitmap, the other hands over a blank one.
 */
package com.sysanex.decoration.personal;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sysanex.decoration.R;
import com.sysanex.decoration.personal.ui.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The scan takes a camera picture and shows the QR code's text, or a message. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CaptureActivityTest {

    /** Opens the scan screen and answers its camera request with the given picture. */
    private static String scan(Bitmap picture) throws Exception {
        // The screen starts the camera request during setup, so the permission must be granted
        // before the screen is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera writes its picture to this URI instead of returning it, so the test writes
        // the file there and passes null data with the result.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = new FileOutputStream(output.getPath())) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, null);
        return ((TextView) activity.findViewById(R.id.tv_result)).getText().toString();
    }

    @Test
    public void showsTextOfPhotographedQrCode() throws Exception {
        // The non-ASCII text checks that decoded characters survive; the UTF-8 hint makes the
        // encoder store them that way.
        String text = "http://example.com/order?id=42 装修";
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400,
                Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
        Bitmap picture = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        // Each set module of the 400 × 400 matrix becomes a black pixel and the rest white; real
        // pixels and JPEG output rely on the native graphics mode declared on the class.
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 400; y++) {
                picture.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        assertEquals(text, scan(picture));
    }

    @Test
    public void showsMessageWhenPictureHoldsNoQrCode() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        // An all-white picture holds no code, so the screen shows its no-code message.
        picture.eraseColor(Color.WHITE);
        assertEquals("未识别到二维码", scan(picture));
    }
}
