/*
 * Robolectric tests of the start and the main menu. They cover the splash loading the stage data,
 * the stage gallery and the exit dialog, and the sound toggle being remembered across screens.
 * They also check the gate a stage must pass before it opens, and that each screen reports its
 * session while resumed.
 */
package com.zenlavio.game;

import static com.zenlavio.game.Host.click;
import static com.zenlavio.game.Host.dialog;
import static com.zenlavio.game.Host.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.aeon.jjlsense.AppConnect;
import com.mobclick.android.MobclickAgent;
import com.zenlavio.data.Cache;
import com.zenlavio.pingtu.PingtuMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	@Test
	public void splashLoadsDataAndOpensMainMenu() throws Exception {
		Intent next = Host.splash();
		assertEquals(GameMainMenuActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Three stages, 21 pictures in the last one, and each picture locked (1) until it is won.
		assertEquals(3, Cache.pointBigData.length);
		assertEquals(21, Cache.pointBigData[2].getPointSmallData().length);
		assertEquals(1, Cache.pointBigData[0].getPointSmallData()[0].getIsLock());
		assertTrue(Cache.easyRowNum < Cache.hardRowNum && Cache.hardRowNum < Cache.hardestRowNum);
		assertTrue(Cache.MenuItemLock != null);
	}

	@Test
	public void mainMenuShowsStagesAndBackAsksBeforeExit() throws Exception {
		GameMainMenuActivity menu = Host.launch();
		Gallery gallery = menu.findViewById(R.id.gallery);
		assertEquals(3, gallery.getAdapter().getCount());
		View row = gallery.getAdapter().getView(2, null, gallery);
		assertEquals("0", ((TextView) row.findViewById(R.id.main_score)).getText().toString());
		// Nothing is won yet; 63 matches 21 pictures at up to three stars each.
		assertEquals("0/63", ((TextView) row.findViewById(R.id.main_star_tx)).getText().toString());
		assertTrue(((ImageView) row.findViewById(R.id.imageItem)).getBackground() != null);

		menu.onBackPressed();
		AlertDialog ask = dialog();
		assertEquals("确认要退出游戏吗?", message(ask));
		// Declining keeps the menu open; only the positive button finishes it.
		click(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		menu.onBackPressed();
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void soundButtonPlaysPausesAndIsRemembered() throws Exception {
		GameMainMenuActivity menu = Host.launch();
		ImageView button = menu.findViewById(R.id.sound);
		assertTrue(player(menu).isPlaying());
		assertEquals(R.drawable.music_on, shadowOf(button.getBackground()).getCreatedFromResId());

		button.performClick();
		assertFalse(player(menu).isPlaying());
		assertEquals(R.drawable.music_off, shadowOf(button.getBackground()).getCreatedFromResId());

		// A second menu in the same app reads the saved off setting. Its player is still null,
		// because the player is only made on the first play. One tap makes it and starts it.
		GameMainMenuActivity again = Host.start(GameMainMenuActivity.class,
				new Intent(menu, GameMainMenuActivity.class));
		assertNull(player(again));
		button = again.findViewById(R.id.sound);
		assertEquals(R.drawable.music_off, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertTrue(player(again).isPlaying());
	}

	private static MediaPlayer player(GameMainMenuActivity menu) throws Exception {
		// Reads the mPlayer field of the menu's private sound object by reflection.
		return (MediaPlayer) Host.field(Host.field(menu, "sound"), "mPlayer");
	}

	@Test
	public void stageGateChecksNetworkPointsAndBuild() throws Exception {
		Intent next = Host.splash();
		ActivityController<GameMainMenuActivity> controller =
				Robolectric.buildActivity(GameMainMenuActivity.class, next).setup();
		GameMainMenuActivity menu = controller.get();
		Gallery gallery = menu.findViewById(R.id.gallery);
		ConnectivityManager manager =
				(ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager network = shadowOf(manager);
		NetworkInfo connected = manager.getActiveNetworkInfo();

		// With no active network the gate stops at the network message before anything else is
		// checked.
		network.setActiveNetworkInfo(null);
		gallery.performItemClick(null, 1, 1);
		assertEquals("本游戏为联机游戏,请连接网络", message(dialog()));
		network.setActiveNetworkInfo(connected);

		// A debuggable build is refused with the device-mismatch message; the flag is cleared
		// again afterwards so the later checks can pass.
		menu.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		gallery.performItemClick(null, 1, 1);
		assertEquals("抱歉！机型不匹配", message(dialog()));
		menu.getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;

		// Points equal to the price are too few; the offer wall is the way to more.
		AppConnect.setPoints(50);
		// The screen is cycled through pause and resume so it picks up the new point balance.
		controller.pause().resume();
		gallery.performItemClick(null, 1, 1);
		AlertDialog tooFew = dialog();
		// The title is the active_title string followed by the balance printed as a float.
		assertEquals(menu.getString(R.string.active_title) + "50.0",
				shadowOf(tooFew).getTitle().toString());
		click(tooFew, AlertDialog.BUTTON_POSITIVE);
		assertEquals(MyOfferView.class.getName(),
				shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

		// 51 points, one above the price of 50, passes the gate.
		AppConnect.setPoints(51);
		controller.pause().resume();
		gallery.performItemClick(null, 1, 1);
		Intent submenu = shadowOf(menu).getNextStartedActivity();
		assertEquals(GameSubmenuActivity.class.getName(), submenu.getComponent().getClassName());
		assertEquals(1, submenu.getIntExtra("level", -1));
		// The menu finishes itself once the stage screen is started.
		assertTrue(menu.isFinishing());
	}

	@Test
	public void everyScreenReportsItsSession() throws Exception {
		Host.boot();
		// Each screen is started directly with level, itemNum and itemIndex all 0.
		Intent[] intents = { Host.level(GameMainMenuActivity.class, 0, 0, 0),
				Host.level(GameSubmenuActivity.class, 0, 0, 0), Host.level(PingtuMain.class, 0, 0, 0) };
		for (Intent intent : intents) {
			ActivityController<? extends Activity> screen = Robolectric.buildActivity(
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
					intent).setup();
			// While resumed, MobclickAgent.session holds the screen, and pausing clears it.
			assertSame(screen.get(), MobclickAgent.session);
			screen.pause();
			assertNull(MobclickAgent.session);
		}
	}
}
