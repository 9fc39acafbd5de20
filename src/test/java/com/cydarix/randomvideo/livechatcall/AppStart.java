package com.cydarix.randomvideo.livechatcall;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README: mvn -B test -Pstart): runs the app in Robolectric from its manifest's
 * launcher activity with its Application class, against the stub servers; prints each activity
 * that comes to the front and writes a screenshot of the last one to target/screenshot.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    @Test
    public void start() throws Exception {
        AppHost.prepare();
        Activity front = AppHost.launch();
        System.out.println("front: " + front.getClass().getSimpleName());
        for (Intent next; (next = AppHost.nextStarted(Long.getLong("start.wait", 8000))) != null; ) {
            front = AppHost.start(next);
            System.out.println("front: " + front.getClass().getSimpleName());
        }
        AppHost.run(500);
        View root = front.getWindow().getDecorView();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screenshot.png");
        try (FileOutputStream fo = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fo);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }
}
