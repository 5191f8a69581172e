/*
 * Supplies the cells of one big level's sub-menu grid, 3 rows by 7 columns. Each cell shows either
 * a lock image or its 1-based number, read from the small-level data of big level mLevel in
 * Cache.pointBigData. As a side effect, getView writes each cell's row, column, size and screen
 * offset into the shared Cache.pintuBlockData array, which the constructor reallocates. Block size
 * is the screen width and height divided by the column and row counts, and the context must be an
 * Activity because the constructor asks it for the window manager.
 */
package com.zenlavio.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlavio.data.Cache;
import com.zenlavio.data.PintuBlockData;
import com.zenlavio.data.PointBigData;
import com.zenlavio.data.PointSmallData;
import com.zenlavio.game.R;
import com.zenlavio.tool.FontsSetup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubmenuAdapter extends BaseAdapter {
	private int mLevel = 0;
	private Integer[] id;
	private Integer[] score;
	private Integer[] grade;
	private Boolean[] state;
	private Context mContext;
	private LayoutInflater listContainer;
	private List<Map<String, Object>> listItems;
	private FontsSetup fontsSetup;
	private int pointBigNum;

	public SubmenuAdapter(Context context, int level, FontsSetup fontsSetup) {
		mLevel = level;
		this.fontsSetup = fontsSetup;

		id = new Integer[] { 1, 2, 3, 4};
		score = new Integer[] { 100, 100, 100, 100 };
		grade = new Integer[] { 1, 1, 1, 1 };
		state = new Boolean[] { true, true, false, false };

		mContext = context;

		// rowNum and colNum are already 3 and 7 here because field initializers run before the
		// constructor body, even though they are declared further down; this gives 21 slots, one
		// per position getView can fill.
		Cache.pintuBlockData = new PintuBlockData[rowNum * colNum];

		this.pointBigNum = 3;

		listItems = getListItems();
		listContainer = LayoutInflater.from(mContext); // 创建视图容器并设置上下文
		// getCount is fixed at rowCount * rowNum = 21 and does not depend on listItems, which may be
		// null.
		hasChecked = new boolean[getCount()];

		// 获取分辨率
		dm = new DisplayMetrics();
		// The cast throws ClassCastException if the adapter is built with a context that is not an
		// Activity.
		WindowManager manager = ((Activity) mContext).getWindowManager(); // 获取窗口管理
		Display display = manager.getDefaultDisplay(); // 获取当前屏幕
		display.getMetrics(dm);
		// Integer division: on a 1080x1920 screen each block is 1080/7 = 154 pixels wide and
		// 1920/3 = 640 high, and remainder pixels are dropped.
		blockWidth = dm.widthPixels / colNum;
		blockHeight = dm.heightPixels / rowNum;
	}

	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = null;
		try {
			listItems = new ArrayList<Map<String, Object>>();
			PointBigData[] pointBigData = Cache.pointBigData;
			PointSmallData[] pointSmallData = null;

			for (int i = 0; i < pointBigNum; i++) {
				// Row i takes the i-th small level of the i-th big level. Any failure, such as a
				// null cache or a short array, makes the method return null instead of a partial
				// list.
				pointSmallData = pointBigData[i].getPointSmallData();
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("id", pointSmallData[i].getPointNum());
				listItem.put("start", pointSmallData[i].getPointGrade());
				listItem.put("lock", pointSmallData[i].getIsLock());

				listItems.add(listItem);
			}
		} catch (Exception e) {
			e.printStackTrace();
			listItems = null;
		}
		return listItems;
	}

	@Override
	public int getCount() {
		return rowCount * rowNum;
	}

	@Override
	public void notifyDataSetChanged() {
		super.notifyDataSetChanged();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int rowNum = 3;
	private int colNum = 7;
	private int rowCount = 7;
	private int blockWidth, blockHeight;
	private DisplayMetrics dm;
	private int RES_ID_BASE = 1000;
	private boolean[] hasChecked;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view;

		if (convertView == null) {
			view = listContainer.inflate(R.layout.submenu_item_item, null);
		} else {
			view = convertView;
		}

		RelativeLayout bg = (RelativeLayout) view
				.findViewById(R.id.sub_item_item_bg);

		TextView text = (TextView) bg.findViewById(R.id.sub_item_item_tx);
		ImageView star = (ImageView) bg.findViewById(R.id.sub_item_item_star);

		PintuBlockData pintuBlockData;

		// Cell state comes straight from the cache rather than from listItems, so the chosen big
		// level must hold at least getCount small levels.
		PointSmallData pointSmallData = Cache.pointBigData[mLevel]
				.getPointSmallData()[position];

		// A lock flag of 1 shows the lock bitmap with no label; any other value shows the cell
		// number in the font that fontsSetup.enFonts applies.
		if (pointSmallData.getIsLock() == 1) {
			Drawable dw = new BitmapDrawable(Cache.MenuItemLock);
			star.setBackgroundDrawable(dw);
			text.setText("");
		} else {
			star.setBackgroundResource(R.drawable.aaa);
			text.setText((position + 1) + "");
			fontsSetup.enFonts(text);
		}

		pintuBlockData = new PintuBlockData();
		pintuBlockData.setId(position);
		pintuBlockData.setIndex(position);
		// These locals shadow the fields, hence the this. prefix. Position 9 gives column 9 % 7 =
		// 2 and row 9 / 7 = 1, so its offset is (2 * blockWidth, 1 * blockHeight).
		int colNum = position % this.colNum;
		int rowNum = position / this.colNum;
		pintuBlockData.setRowNum(rowNum);
		pintuBlockData.setColNum(colNum);
		// 设置每个小方格的宽高
		pintuBlockData.setWidth(blockWidth);
		pintuBlockData.setHeight(blockHeight);
		// 设置每个小方格的坐标
		pintuBlockData.setCoordX(colNum * blockWidth);
		pintuBlockData.setCoordY(rowNum * blockHeight);

		// Each call stores a fresh object in the slot, so the cache holds whatever was last built
		// for that position.
		Cache.pintuBlockData[position] = pintuBlockData;

		return view;
	}
}
