/*
 * Drives the puzzle screen and the bare board through touch events. The tests cover the shuffle,
 * the clock pausing and resuming, scoring and saving a win, the next-picture dialog, the back
 * button and its result, the one-time rating prompt, and the swap rules. The helpers turn slot
 * numbers into touches at tile centres, and solve brings tiles home one slot at a time.
 */
package com.zenlavio.pingtu;

import static com.zenlavio.game.Host.click;
import static com.zenlavio.game.Host.dialog;
import static com.zenlavio.game.Host.idle;
import static com.zenlavio.game.Host.message;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlavio.data.Cache;
import com.zenlavio.data.PintuBlockData;
import com.zenlavio.data.PointSmallData;
import com.zenlavio.game.GameMainMenuActivity;
import com.zenlavio.game.GameSubmenuActivity;
import com.zenlavio.game.Host;
import com.zenlavio.game.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {
	@Test
	public void puzzleTimesShuffledTilesAndSavesTheWin() throws Exception {
		Host.boot();
		ActivityController<PingtuMain> controller = Robolectric.buildActivity(PingtuMain.class,
				Host.level(PingtuMain.class, 0, 0, 0)).setup();
		PingtuMain game = controller.get();
		// The shuffle never leaves the board already solved.
		assertEquals("级别:简单之第 1 关", text(game, R.id.textView_level));
		assertFalse(solved(board(game)));
		// Hidden, the clock stands still; back in view, it runs.
		controller.pause();
		idle();
		String paused = text(game, R.id.txt_view_timer);
		Thread.sleep(1300);
		idle();
		assertEquals(paused, text(game, R.id.txt_view_timer));
		controller.resume();
		// After resume the test waits up to three seconds for the first tick to show.
		for (int wait = 0; wait < 30 && text(game, R.id.txt_view_timer).equals(paused); wait++) {
			Thread.sleep(100);
			idle();
		}
		// After one or a few ticks the count is a single digit.
		assertTrue(text(game, R.id.txt_view_timer).matches("用时: \\d 秒"));

		solve(game);
		assertEquals("恭喜过关!", ShadowToast.getTextOfLatestToast());
		// An easy win with the clock still near zero gives 100 points, three stars, one picture
		// cleared, and the picture unlocked with three stars.
		assertEquals(100, Cache.pointBigData[0].getScore());
		assertEquals(3, Cache.pointBigData[0].getStarCount());
		assertEquals(1, Cache.pointBigData[0].getItemNum());
		PointSmallData picture = Cache.pointBigData[0].getPointSmallData()[0];
		assertEquals(0, picture.getIsLock());
		assertEquals(3, picture.getPointNum());
		AlertDialog next = dialog();
		assertEquals("要进入下一关吗?", message(next));
		// Accepting the dialog builds the next picture in place, again shuffled.
		click(next, AlertDialog.BUTTON_POSITIVE);
		assertEquals("级别:简单之第 2 关", text(game, R.id.textView_level));
		assertFalse(solved(board(game)));
	}

	@Test
	public void starsByTimeAndScoreByDifficulty() throws Exception {
		Host.boot();
		// Level 0 is set to 15 seconds, level 1 to 16 and level 2 to 31; the asserts expect 3, 2
		// and 1 stars and scores of 100, 200 and 300.
		String[] times = { "15", "16", "31" };
		int[] stars = { 3, 2, 1 };
		int[] scores = { 100, 200, 300 };
		for (int level = 0; level < 3; level++) {
			ActivityController<PingtuMain> controller = Robolectric.buildActivity(
					PingtuMain.class, Host.level(PingtuMain.class, level, 0, 4)).setup();
			// Pausing stops the real clock so the time injected through timerCallback stands when
			// the board is solved.
			controller.pause();
			idle();
			((PlayTimer.TimerCallBack) Host.field(controller.get(), "timerCallback"))
					.updateTime(times[level]);
			idle();
			solve(controller.get());
			// The stars are read from picture 4, the one played, in each stage.
			assertEquals(stars[level],
					Cache.pointBigData[level].getPointSmallData()[4].getPointNum());
			assertEquals(scores[level], Cache.pointBigData[level].getScore());
		}
	}

	@Test
	public void backAsksAndHandsOnTheWin() throws Exception {
		Host.boot();
		PingtuMain game = Host.start(PingtuMain.class, Host.level(PingtuMain.class, 0, 0, 0));
		back(game);
		AlertDialog ask = dialog();
		assertEquals(game.getString(R.string.str_game_exit_check), message(ask));
		click(ask, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(game.isFinishing());
		back(game);
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(game.isFinishing());
		// Leaving without a win gives RESULT_CANCELED.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(game).getResultCode());

		game = Host.start(PingtuMain.class, Host.level(PingtuMain.class, 0, 0, 0));
		solve(game);
		click(dialog(), AlertDialog.BUTTON_NEGATIVE);
		back(game);
		click(dialog(), AlertDialog.BUTTON_POSITIVE);
		// After a win, declining the next picture and then backing out returns RESULT_OK. itemNum
		// is 1, the cleared count, and itemIndex is 1, the next picture.
		assertEquals(Activity.RESULT_OK, shadowOf(game).getResultCode());
		Intent result = shadowOf(game).getResultIntent();
		assertEquals(1, result.getIntExtra("itemNum", -1));
		assertEquals(1, result.getIntExtra("itemIndex", -1));
	}

	@Test
	public void ratingPromptShowsOnceOnTheThirdPicture() throws Exception {
		Host.boot();
		// Opening the third picture, index 2 with two already cleared, shows the rating prompt at
		// once.
		PingtuMain game = Host.start(PingtuMain.class, Host.level(PingtuMain.class, 0, 2, 2));
		AlertDialog prompt = dialog();
		assertEquals("本提示只出现一次", shadowOf(prompt).getTitle().toString());
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prompt.isShowing());
		assertFalse(game.isFinishing());
		// The prompt is shown again only to test its positive button, which opens the store page.
		prompt.show();
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		assertEquals("market://details?id=com.zenlavio.game",
				shadowOf(game).getNextStartedActivity().getDataString());

		Host.start(PingtuMain.class, Host.level(PingtuMain.class, 0, 2, 2));
		// The latest dialog is still the old prompt, so the second visit shows no new one.
		assertSame(prompt, dialog());
	}

	@Test
	public void winJustBeforeTheRatingPromptStillOffersTheNextPicture() {
		Host.boot();
		// Winning the second picture still offers the third.
		PingtuMain game = Host.start(PingtuMain.class, Host.level(PingtuMain.class, 0, 1, 1));
		solve(game);
		AlertDialog next = dialog();
		assertEquals("要进入下一关吗?", message(next));
		click(next, AlertDialog.BUTTON_POSITIVE);
		assertEquals("级别:简单之第 3 关", text(game, R.id.textView_level));
	}

	@Test
	public void clockRunsWhenThePictureCannotBeCut() throws Exception {
		Host.boot();
		ActivityController<PingtuMain> controller = Robolectric.buildActivity(PingtuMain.class,
				Host.level(PingtuMain.class, 0, 0, 21)).setup();
		controller.pause();
		((PlayTimer.TimerCallBack) Host.field(controller.get(), "timerCallback")).updateTime("7");
		idle();
		assertEquals("用时: 7 秒", text(controller.get(), R.id.txt_view_timer));
	}

	@Test
	public void winIsKeptAfterRestart() throws Exception {
		Host.boot();
		solve(Host.start(PingtuMain.class, Host.level(PingtuMain.class, 2, 0, 0)));
		// Dropping the cache forces the splash to reload progress from storage.
		Cache.pointBigData = null;

		GameMainMenuActivity menu = Host.launch();
		Gallery gallery = menu.findViewById(R.id.gallery);
		TextView stars = gallery.getAdapter().getView(2, null, gallery).findViewById(R.id.main_star_tx);
		// The three stars won on stage 2 survive the reload.
		assertEquals("3/63", stars.getText().toString());
		GameSubmenuActivity submenu = Host.start(GameSubmenuActivity.class,
				Host.level(GameSubmenuActivity.class, 2, 0, 0));
		android.widget.GridView grid = submenu.findViewById(R.id.main_gridview);
		TextView cell = grid.getAdapter().getView(0, null, grid).findViewById(R.id.sub_item_item_tx);
		assertEquals("1", cell.getText().toString());
	}

	@Test
	public void swapsSolveTheBoardOnlyWhenEveryTileIsHome() {
		Host.boot();
		PuzzleView board = new PuzzleView(com.zenlavio.tool.Config.mContext);
		int[] wins = { 0 };
		board.setPuzzleCallBack(() -> wins[0]++);
		// A null picture and a 2 x 2 picture, smaller than 3 rows, are both refused.
		assertFalse(board.init(0, 480, 720, null));
		assertFalse(board.init(0, 480, 720, Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)));
		// 480 x 480 at 3 rows gives tiles of 160.
		assertTrue(board.init(0, 480, 720, Bitmap.createBitmap(480, 480, Bitmap.Config.ARGB_8888)));
		// Tiles 0 and 1 swap slots, and so do tiles 2 and 3; every other tile stays home.
		board.mTiles[0].setIndex(1);
		board.mTiles[1].setIndex(0);
		board.mTiles[2].setIndex(3);
		board.mTiles[3].setIndex(2);

		// Dragging from slot 1 to slot 0 sends both tiles home, but tiles 2 and 3 are still
		// swapped, so there is no win yet.
		swap(board, 1, 0);
		assertEquals(0, board.mTiles[0].getIndex());
		assertEquals(0, wins[0]);
		touch(board, MotionEvent.ACTION_DOWN, 2);
		// A release at (-10, -10) maps to slot -1 and matches no tile, so the drag is dropped and
		// nothing moves.
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, -10, -10, 0));
		assertEquals(3, board.mTiles[2].getIndex());
		// This swap brings every tile home and the callback fires once.
		swap(board, 3, 2);
		assertEquals(1, wins[0]);
		// After the win a press picks up no tile, so the count stays at 1.
		swap(board, 0, 1);
		assertEquals(1, wins[0]);
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static void back(PingtuMain game) {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	private static PuzzleView board(PingtuMain game) {
		return (PuzzleView) ((LinearLayout) game.findViewById(R.id.puzzle_view)).getChildAt(1);
	}

	private static boolean solved(PuzzleView board) {
		for (PintuBlockData tile : board.mTiles) {
			if (tile.getId() != tile.getIndex()) {
				return false;
			}
		}
		return true;
	}

	/** Drags each tile home, one swap at a time. */
	private static void solve(PingtuMain game) {
		PuzzleView board = board(game);
		// For each slot in turn, the tile whose home is that slot is dragged there. The tile it
		// displaces moves to the vacated slot, which is always a later one, so slots already
		// filled are never disturbed.
		for (int slot = 0; slot < board.mTiles.length; slot++) {
			for (PintuBlockData tile : board.mTiles) {
				if (tile.getId() == slot && tile.getIndex() != slot) {
					swap(board, tile.getIndex(), slot);
				}
			}
		}
		idle();
	}

	private static void swap(PuzzleView board, int from, int to) {
		touch(board, MotionEvent.ACTION_DOWN, from);
		touch(board, MotionEvent.ACTION_UP, to);
	}

	private static void touch(PuzzleView board, int action, int slot) {
		// The centre of the slot; for slot 5 with 3 rows of 160 this is (400, 240).
		float x = (slot % board.mRowNum + 0.5f) * board.mTileSize;
		float y = (slot / board.mRowNum + 0.5f) * board.mTileSize;
		board.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}
}
