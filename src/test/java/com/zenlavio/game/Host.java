package com.zenlavio.game;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.aeon.jjlsense.AppConnect;
import com.zenlavio.tool.Config;
import com.zenlavio.tool.GameSetup;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;

/** Test helpers: the host's part, and the app's own start as LaunchView runs it. */
public class Host {
	/** A fresh app: no points, and the music known to the host's media player. */
	public static Application reset() {
		// Static state is set back so each test starts with no context and no points.
		Config.mContext = null;
		AppConnect.setPoints(0);
		// Every source gets default media info, so the shadow player accepts the music.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		return RuntimeEnvironment.getApplication();
	}

	/** What the splash's delayed step sets up, for screens started by their own intents. */
	public static Application boot() {
		Application app = reset();
		Config.mContext = app;
		// Mirrors the splash's step: context first, then saved data, then row counts and the lock
		// picture.
		new InitGameData().initData(app);
		new GameSetup(app).settingPintuRow();
		return app;
	}

	/** Starts LaunchView and waits for its splash to hand on; answers the intent it started. */
	public static Intent splash() throws InterruptedException {
		reset();
		LaunchView launch = Robolectric.buildActivity(LaunchView.class).setup().get();
		Intent next = null;
		// The splash hands on after a real delay. This polls up to 100 times at 100 ms each, about
		// ten seconds, running the main looper each time.
		for (int wait = 0; next == null && wait < 100; wait++) {
			Thread.sleep(100);
			idle();
			next = shadowOf(launch).getNextStartedActivity();
		}
		assertNotNull("the splash opened nothing", next);
		return next;
	}

	public static GameMainMenuActivity launch() throws InterruptedException {
		return start(GameMainMenuActivity.class, splash());
	}

	public static <T extends Activity> T start(Class<T> screen, Intent intent) {
		// setup drives the screen through create, start and resume; the idle then runs anything
		// they posted.
		T activity = Robolectric.buildActivity(screen, intent).setup().get();
		idle();
		return activity;
	}

	public static Intent level(Class<?> screen, int level, int itemNum, int itemIndex) {
		return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("level", level)
				.putExtra("itemNum", itemNum).putExtra("itemIndex", itemIndex);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static AlertDialog dialog() {
		idle();
		// The idle lets a posted show happen before the latest dialog is read.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	public static String message(AlertDialog dialog) {
		return shadowOf(dialog).getMessage().toString();
	}

	public static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		idle();
	}

	public static Object field(Object owner, String name) throws Exception {
		// Reads a field declared on the object's own class only; inherited fields are not found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return field.get(owner);
	}
}
