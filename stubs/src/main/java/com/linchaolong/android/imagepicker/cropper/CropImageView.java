/*
 * Stand-in for ImagePicker's bundled cropper (com.linchaolong.android.imagepicker): the crop
 * options named by the app.
 */
package com.linchaolong.android.imagepicker.cropper;

public class CropImageView {
    public enum Guidelines {OFF, ON_TOUCH, ON}

    public enum CropShape {RECTANGLE, OVAL}
}
