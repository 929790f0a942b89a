/*
 * Part of the host that stands in for Android here (Robolectric): the display's surfaces.
 * Robolectric's SurfaceView never creates a surface; with this shadow, AppHost plays the
 * compositor: a SurfaceView that is shown and laid out gets a surface (its holder's callbacks are
 * told it was created and its size), and loses it when hidden or gone.
 */
package com.dratelor.host;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Backs each SurfaceView with a holder whose create, resize and destroy set its frame and notify
 * every registered callback in the order they were added.
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {
    private final Holder holder = new Holder();

    @Implementation
    @Override
    protected SurfaceHolder getHolder() {
        return holder;
    }

    Holder holder() {
        return holder;
    }

    static class Holder implements SurfaceHolder {
        private final Set<Callback> callbacks = new LinkedHashSet<>();
        private final Rect frame = new Rect();
        private Surface surface;

        boolean created() {
            return surface != null;
        }

        void create(int width, int height) {
            surface = new Surface(new SurfaceTexture(false));
            frame.set(0, 0, width, height);
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.surfaceCreated(this);
                callback.surfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, width, height);
            }
        }

        void resize(int width, int height) {
            if (frame.width() == width && frame.height() == height) {
                return;
            }
            frame.set(0, 0, width, height);
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.surfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, width, height);
            }
        }

        void destroy() {
            for (Callback callback : new ArrayList<>(callbacks)) {
                callback.surfaceDestroyed(this);
            }
            surface.release();
            surface = null;
        }

        @Override
        public void addCallback(Callback callback) {
            callbacks.add(callback);
        }

        @Override
        public void removeCallback(Callback callback) {
            callbacks.remove(callback);
        }

        @Override
        public boolean isCreating() {
            // Always false here, even inside surfaceCreated; in Android it is true while the
            // callbacks for a new surface run.
            return false;
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }

        @Override
        public Canvas lockCanvas() {
            // Always null in this stub, even when a surface exists; Android returns a canvas for a
            // valid surface.
            return null;
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return null;
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Rect getSurfaceFrame() {
            return frame;
        }

        @Override
        public Surface getSurface() {
            return surface;
        }
    }
}
