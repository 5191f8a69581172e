package com.zenlavio.game;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.FileOutputStream;

/**
 * The start: runs the app in Robolectric, its host, as the launcher does, and writes a picture of
 * each screen it reaches under target/. Run with: mvn -Pstart test
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	/**
	 * Native graphics mode makes the drawn pictures hold real pixels.
	 */
	@Test
	public void start() throws Exception {
		// The host's part: make the music known to the media player.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Activity activity = Robolectric.buildActivity(LaunchView.class).setup().get();
		snap(activity, "1-launch");
		// Follows each started intent to the next screen, and stops when none starts within about
		// ten seconds.
		for (int screen = 2; activity != null; screen++) {
			Intent next = null;
			// Up to 100 waits of 100 ms each, with the main looper run between them.
			for (int wait = 0; next == null && wait < 100; wait++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idle();
				next = shadowOf(activity).getNextStartedActivity();
			}
			if (next == null) {
				break;
			}
			activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class), next).setup().get();
			snap(activity, screen + "-" + activity.getClass().getSimpleName());
		}
	}

	private static void snap(Activity activity, String name) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		View view = activity.getWindow().getDecorView();
		// The decor view has a size only after setup and the idle above; createBitmap rejects a
		// zero width or height.
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
				Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target directory must already exist. PNG is lossless, so the quality of 100 is
		// ignored.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start: wrote target/" + name + ".png");
	}
}
