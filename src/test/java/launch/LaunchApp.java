package launch;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.zalrorel.AppHarness;
import com.zalrorel.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Launches the app in Robolectric (its host here) against the backend at -Dbackend.url, lets the
 * main looper run, then prints the visible texts of the screen (also to target/screen.txt) and
 * writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        MainActivity main = AppHarness.launch();
        for (int i = 0; i < 100; i++) {
            AppHarness.idle();
            Thread.sleep(10);
        }
        View root = main.getWindow().getDecorView();
        StringBuilder screen = new StringBuilder("Screen: " + AppHarness.screen(main).getClass().getSimpleName() + "\n");
        for (String text : AppHarness.visibleTexts(root)) {
            screen.append("  ").append(text).append("\n");
        }
        System.out.print(screen);
        Files.write(Paths.get("target/screen.txt"), screen.toString().getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
