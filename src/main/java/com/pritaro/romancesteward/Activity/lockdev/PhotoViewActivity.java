/*
 * Shows one image in a PhotoView. The image source comes as the string extra "imagestr", Glide
 * loads it with a cross-fade, and the launcher icon stands in while it loads.
 */
package com.pritaro.romancesteward.Activity.lockdev;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.pritaro.romancesteward.R;

public class PhotoViewActivity extends Activity {

    String imagestr;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photoview);
        PhotoView photoView = findViewById(R.id.img);
        // enable() turns on the PhotoView's gesture handling.
        photoView.enable();
        imagestr=getIntent().getStringExtra("imagestr");
        Glide.with(this)
                .load(imagestr)
                .crossFade()
                .placeholder(R.mipmap.ic_launcher)
                .into(photoView);


    }
}
