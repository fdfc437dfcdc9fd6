package com.pritaro.romancesteward.Activity.lockdev;

import android.content.Intent;

import com.facebook.fresco.helper.photoview.PictureBrowseActivity;
import com.facebook.fresco.helper.photoview.entity.PhotoInfo;

/**
 * Pages through the peephole pictures; a tap opens the picture alone, where it can be zoomed.
 */
public class PhotoBrowseActivity extends PictureBrowseActivity {

    @Override
    protected void onPictureClick(PhotoInfo photoInfo) {
        startActivity(new Intent(this, PhotoViewActivity.class).putExtra("imagestr", photoInfo.originalUrl));
    }
}
