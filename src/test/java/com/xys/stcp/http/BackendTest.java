package com.xys.stcp.http;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;

import com.google.gson.Gson;
import com.xys.stcp.backend.BackendServer;
import com.xys.stcp.bean.User;
import com.xys.stcp.util.UrlUtil;
import com.xys.stcp.util.UserUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Starts the backend stand-in on a free port and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BackendTest {
    protected BackendServer server;

    @Before
    public void startBackend() throws Exception {
        server = new BackendServer(0);
        server.start();
        UrlUtil.BASE_URL = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    /** Logs in as a user of the stand-in's data file, as a finished login leaves it. */
    protected User loginAs(String userId) {
        User user = new Gson().fromJson(server.findBy("users", "id", userId), User.class);
        UserUtil.saveUserToLocal(user);
        UserUtil.saveToken(user.getToken());
        return user;
    }

    /** Writes a small square PNG image file. */
    protected static File png(File dir, String name, int size) throws IOException {
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Runs the main looper until no request is in flight and its callbacks have run. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (HttpClient.CLIENT.dispatcher().runningCallsCount() == 0) {
                shadowOf(Looper.getMainLooper()).idle();
                if (HttpClient.CLIENT.dispatcher().runningCallsCount() == 0) {
                    return;
                }
            }
            Thread.sleep(5);
        }
        throw new AssertionError("requests did not finish");
    }
}
