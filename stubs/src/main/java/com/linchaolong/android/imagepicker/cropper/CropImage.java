/*
 * Stand-in for ImagePicker's bundled cropper (com.linchaolong.android.imagepicker): collects the
 * crop settings; ImagePicker applies the aspect ratio and the requested size.
 */
package com.linchaolong.android.imagepicker.cropper;

public class CropImage {

    public static class ActivityBuilder {
        int aspectX = 1;
        int aspectY = 1;
        int requestedWidth;
        int requestedHeight;

        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        public ActivityBuilder setCropShape(CropImageView.CropShape cropShape) {
            return this;
        }

        public ActivityBuilder setRequestedSize(int width, int height) {
            requestedWidth = width;
            requestedHeight = height;
            return this;
        }

        public ActivityBuilder setAspectRatio(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        /**
         * The centred crop of a width x height image with the chosen aspect ratio:
         * {left, top, cropWidth, cropHeight, outWidth, outHeight}.
         */
        public int[] cropOf(int width, int height) {
            int cropWidth = Math.min(width, height * aspectX / aspectY);
            int cropHeight = cropWidth * aspectY / aspectX;
            int outWidth = requestedWidth > 0 ? requestedWidth : cropWidth;
            int outHeight = requestedHeight > 0 ? requestedHeight : cropHeight;
            return new int[]{(width - cropWidth) / 2, (height - cropHeight) / 2, cropWidth, cropHeight, outWidth, outHeight};
        }
    }
}
