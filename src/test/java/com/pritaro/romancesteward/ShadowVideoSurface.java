package com.pritaro.romancesteward;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * A SurfaceView whose surface exists, as on a phone once the view is shown: what the app draws on
 * it lands in a bitmap of the screen's size, and the frames posted are counted. Robolectric's own
 * holder gives no surface and no canvas.
 */
@Implements(SurfaceView.class)
public class ShadowVideoSurface extends ShadowSurfaceView {
    public static volatile int frames;
    public static volatile Bitmap screen;

    private final SurfaceHolder holder = new FakeSurfaceHolder() {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                return true;
            }
        };

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Canvas lockCanvas() {
            DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
            if (screen == null || screen.getWidth() != m.widthPixels || screen.getHeight() != m.heightPixels) {
                screen = Bitmap.createBitmap(m.widthPixels, m.heightPixels, Bitmap.Config.ARGB_8888);
            }
            return new Canvas(screen);
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
            frames++;
        }
    };

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }
}
