// Engine stand-in (libGDX's Android backend): an Activity that hands the listener create,
// resize, pause, resume and dispose, drives a frame every 16 ms on the main looper (posted
// runnables first, then render), and turns touches and the back key into the input processor's
// calls. It serves Gdx's application, graphics, input, files and GL; GL draws nothing and keeps
// the clear colour, which is what a screen read returns.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;

public class AndroidApplication extends Activity implements Application, Graphics, Input, Files, GL20 {
    private static final long FRAME_MILLIS = 16;
    private ApplicationListener listener;
    private InputProcessor processor;
    private boolean catchBack, firstResume = true;
    private final ArrayList<Runnable> runnables = new ArrayList<Runnable>();
    /**
     * Frames run on the main looper every 16 ms, whereas libGDX's Android backend renders on a
     * separate GL thread driven by its surface view; posted runnables still run just before
     * render, as in libGDX.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long lastFrameTime;
    private float deltaTime;
    private final float[] clearColor = new float[4];
    protected FrameLayout layout;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            deltaTime = (now - lastFrameTime) / 1000f;
            lastFrameTime = now;
            ArrayList<Runnable> pending;
            synchronized (runnables) {
                pending = new ArrayList<Runnable>(runnables);
                runnables.clear();
            }
            for (Runnable runnable : pending) runnable.run();
            listener.b();
            handler.postDelayed(this, FRAME_MILLIS);
        }
    };

    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        Gdx.a = Gdx.app = this;
        Gdx.b = Gdx.graphics = this;
        Gdx.d = Gdx.input = this;
        Gdx.e = Gdx.files = this;
        Gdx.f = Gdx.net = new Net(this);
        Gdx.g = Gdx.gl = this;
        View view = new View(this);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return touch(event);
            }
        });
        layout = new FrameLayout(this);
        layout.addView(view);
        setContentView(layout);
        listener.a();
        listener.resize(b(), c());
        lastFrameTime = SystemClock.uptimeMillis();
        handler.postDelayed(frame, FRAME_MILLIS);
    }

    private boolean touch(MotionEvent event) {
        if (processor == null) return false;
        int index = event.getActionIndex();
        int pointer = event.getPointerId(index);
        int x = (int) event.getX(index), y = (int) event.getY(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                processor.a(x, y, pointer, 0);
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++)
                    processor.a((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                processor.b(x, y, pointer, 0);
                break;
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key reaches the input processor here, and only once catching it is turned
        // on; libGDX forwards every key and uses the catch flag only to keep back away from the
        // system.
        if (keyCode == KeyEvent.KEYCODE_BACK && catchBack && processor != null) {
            processor.a(keyCode);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && catchBack && processor != null) {
            processor.b(keyCode);
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (listener != null) listener.c();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !firstResume) listener.d();
        firstResume = false;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(frame);
        if (listener != null) listener.e();
        super.onDestroy();
    }

    public void postRunnable(Runnable runnable) {
        synchronized (runnables) {
            runnables.add(runnable);
        }
    }

    public void a(Runnable runnable) {
        postRunnable(runnable);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void a(String tag, String message) {
        log(tag, message);
    }

    public SharedPreferences getPreferences(String name) {
        return getSharedPreferences(name, MODE_PRIVATE);
    }

    public void d() {
        finish();
    }

    /**
     * This is the whole display's width in pixels, whereas libGDX's getWidth gives the size of the
     * GL surface.
     */
    public int b() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public int c() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    public float f() {
        return deltaTime;
    }

    public float g() {
        return getResources().getDisplayMetrics().xdpi;
    }

    public float h() {
        return getResources().getDisplayMetrics().ydpi;
    }

    public void a(InputProcessor processor) {
        this.processor = processor;
    }

    public void a(boolean catchBack) {
        this.catchBack = catchBack;
    }

    public FileHandle c(String path) {
        return new FileHandle(this, path, false);
    }

    public FileHandle internal(String path) {
        return new FileHandle(this, path, true);
    }

    public void glClearColor(float red, float green, float blue, float alpha) {
        clearColor[0] = red;
        clearColor[1] = green;
        clearColor[2] = blue;
        clearColor[3] = alpha;
    }

    public void glClear(int mask) {
    }

    public void glEnable(int cap) {
    }

    public void glDisable(int cap) {
    }

    public void glColorMask(boolean red, boolean green, boolean blue, boolean alpha) {
    }

    /**
     * A real glReadPixels returns the drawn framebuffer; here x, y, format and type are ignored,
     * every pixel gets the last clear colour as four bytes, and the buffer must be a ByteBuffer
     * with room for width * height * 4 bytes from its position.
     */
    public void glReadPixels(int x, int y, int width, int height, int format, int type, Buffer pixels) {
        ByteBuffer bytes = (ByteBuffer) pixels;
        for (int i = 0; i < width * height; i++)
            for (float channel : clearColor) bytes.put((byte) Math.round(channel * 255));
    }
}
