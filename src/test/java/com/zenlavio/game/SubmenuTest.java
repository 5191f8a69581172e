/*
 * Checks the stage screen's grid: how many cells it has, how won and locked cells look, where each
 * cell records its place, which cells open a puzzle, and how a returned win opens the next cell.
 */
package com.zenlavio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.zenlavio.data.Cache;
import com.zenlavio.pingtu.PingtuMain;
import com.zenlavio.tool.SaveData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SubmenuTest {
	@Test
	public void stageShowsItsCellsAndOpensOnlyClearedOnes() {
		Application app = Host.boot();
		// Stage 1 has its first picture won.
		new SaveData(app).saveGameData(3, 3, 200, 1, 1, 0);
		// The cache is rebuilt so the screen sees the win just stored.
		new InitGameData().initData(app);
		GameSubmenuActivity submenu = Host.start(GameSubmenuActivity.class,
				Host.level(GameSubmenuActivity.class, 1, 0, 0));
		GridView grid = submenu.findViewById(R.id.main_gridview);
		ListAdapter cells = grid.getAdapter();
		assertEquals(21, cells.getCount());
		View won = cells.getView(0, null, grid);
		assertEquals("1", ((TextView) won.findViewById(R.id.sub_item_item_tx)).getText().toString());
		// A won cell shows its number instead of the lock bitmap; a locked cell shows no number
		// and the lock.
		assertNotSame(Cache.MenuItemLock, lockOf(won));
		View locked = cells.getView(1, null, grid);
		assertEquals("", ((TextView) locked.findViewById(R.id.sub_item_item_tx)).getText().toString());
		assertSame(Cache.MenuItemLock, lockOf(locked));
		// Each drawn cell records its place on a 7 x 3 grid over the screen.
		android.util.DisplayMetrics screen = submenu.getResources().getDisplayMetrics();
		// Cell 8 on seven columns is column 1, row 1, so its x is one seventh of the width and its
		// y one third of the height.
		cells.getView(8, null, grid);
		assertEquals(screen.widthPixels / 7, Cache.pintuBlockData[8].getCoordX());
		assertEquals(screen.heightPixels / 3, Cache.pintuBlockData[8].getCoordY());

		// With one picture cleared, cell 2 starts nothing and cell 1, the next to play, opens the
		// puzzle.
		grid.performItemClick(null, 2, 2);
		assertNull(shadowOf(submenu).getNextStartedActivity());
		grid.performItemClick(null, 1, 1);
		Intent puzzle = shadowOf(submenu).getNextStartedActivity();
		assertEquals(PingtuMain.class.getName(), puzzle.getComponent().getClassName());
		assertEquals(1, puzzle.getIntExtra("level", -1));
		assertEquals(1, puzzle.getIntExtra("itemIndex", -1));

		// Back from a win, the next cell opens too.
		shadowOf(submenu).receiveResult(puzzle, Activity.RESULT_OK,
				new Intent().putExtra("itemNum", 2));
		// After the result reports itemNum 2, cell 2 opens as well.
		grid.performItemClick(null, 2, 2);
		assertEquals(2, shadowOf(submenu).getNextStartedActivity().getIntExtra("itemIndex", -1));
	}

	private static Object lockOf(View cell) {
		return ((BitmapDrawable) cell.findViewById(R.id.sub_item_item_star).getBackground())
				.getBitmap();
	}
}
