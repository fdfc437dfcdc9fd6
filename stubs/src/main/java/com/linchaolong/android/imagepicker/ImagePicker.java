/*
 * Stand-in for ImagePicker (com.linchaolong.android.imagepicker), not served by any registry. It
 * asks the system camera or gallery for an image and hands back the one the user picked; with
 * cropping on, it crops the picked image itself to the settings of cropConfig and hands back the
 * cropped file instead of opening a crop screen.
 */
package com.linchaolong.android.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.linchaolong.android.imagepicker.cropper.CropImage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class ImagePicker {
    private static final int REQUEST_CAMERA = 0x3a01;
    private static final int REQUEST_GALLERY = 0x3a02;
    private boolean cropImage;
    private Callback callback;
    private Uri cameraUri;

    public void setCropImage(boolean cropImage) {
        this.cropImage = cropImage;
    }

    public void startCamera(Activity activity, Callback callback) {
        this.callback = callback;
        cameraUri = Uri.fromFile(new File(activity.getExternalCacheDir(), "camera" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public void startGallery(Activity activity, Callback callback) {
        this.callback = callback;
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || callback == null) {
            return;
        }
        Uri uri;
        if (requestCode == REQUEST_CAMERA) {
            uri = cameraUri;
        } else if (requestCode == REQUEST_GALLERY && data != null) {
            uri = data.getData();
        } else {
            return;
        }
        if (!cropImage) {
            callback.onPickImage(uri);
            return;
        }
        CropImage.ActivityBuilder builder = new CropImage.ActivityBuilder();
        callback.cropConfig(builder);
        // The image is cut at once to the centred region from CropImage.cropOf, where the library
        // lets the user place the crop on its own screen; the shape, guidelines and multi-touch
        // choices made in cropConfig change nothing here.
        try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
            Bitmap source = BitmapFactory.decodeStream(in);
            int[] crop = builder.cropOf(source.getWidth(), source.getHeight());
            Bitmap cropped = Bitmap.createScaledBitmap(
                    Bitmap.createBitmap(source, crop[0], crop[1], crop[2], crop[3]), crop[4], crop[5], true);
            File file = new File(activity.getExternalCacheDir(), "crop" + System.currentTimeMillis() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            callback.onCropImage(Uri.fromFile(file));
        } catch (Exception e) {
            callback.onPickImage(uri);
        }
    }

    public abstract static class Callback {
        public abstract void onPickImage(Uri imageUri);

        public void onCropImage(Uri imageUri) {
        }

        public void cropConfig(CropImage.ActivityBuilder builder) {
        }
    }
}
