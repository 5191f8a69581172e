/*
 * Builds the rows of the main level menu. The constructor decodes three bundled images once at
 * reduced size and keeps them in a map keyed by resource id, then builds one row map per big level
 * holding that id plus score and star text from Cache.pointBigData. getView inflates or reuses a
 * row layout, keeps its child views in a MainMenuItemView tag, and fills them from the row map,
 * turning the stored id back into the preloaded drawable. Rows and checked flags are fixed at
 * construction, so later cache changes appear only in a new adapter.
 */
package com.zenlavio.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlavio.data.Cache;
import com.zenlavio.game.R;
import com.zenlavio.tool.view.MainMenuItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainMenuAdapter extends BaseAdapter {
	private Context mContext;
	private List<Map<String, Object>> listItems;
	private LayoutInflater listContainer; // 视图容器
	private boolean[] hasChecked;

	/**
	 * Keys are the same Integer resource ids stored under "image" in each row, so getView can look
	 * up a drawable with the boxed id taken from the row map.
	 */
	private HashMap<Integer, Drawable> mIdBitmap = null;
	private Integer[] imgeIDs;

	public MainMenuAdapter(Context context) {
		mContext = context;
		mIdBitmap = new HashMap<Integer, Drawable>();
		imgeIDs = new Integer[] { R.drawable.beauty1, R.drawable.beauty2,
				R.drawable.beauty3 };

		Bitmap bit = null;
		Drawable drawable = null;
		bit = this.resizeBitmap(imgeIDs[0]);
		drawable = new BitmapDrawable(bit);
		mIdBitmap.put(imgeIDs[0], drawable);

		bit = this.resizeBitmap(imgeIDs[1]);
		drawable = new BitmapDrawable(bit);
		mIdBitmap.put(imgeIDs[1], drawable);

		bit = this.resizeBitmap(imgeIDs[2]);
		drawable = new BitmapDrawable(bit);
		mIdBitmap.put(imgeIDs[2], drawable);

		listItems = getListItems();
		listContainer = LayoutInflater.from(mContext); // 创建视图容器并设置上下文
		// Must come after listItems is built, since getCount reads its size; every flag starts
		// false.
		hasChecked = new boolean[getCount()];
	}

	private Bitmap resizeBitmap(int drawableId) {
		Resources res = this.mContext.getResources();
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// A sample size of 2 keeps every second pixel in each direction, so an 800x600 image
		// decodes to 400x300, a quarter of the memory.
		opts.inSampleSize = 2;

		return BitmapFactory.decodeResource(res, drawableId, opts);
	}

	private List<Map<String, Object>> getListItems() {
		List<Map<String, Object>> listItems = new ArrayList<Map<String, Object>>();
		// Three is the row count used when Cache.pointBigData is null: the NullPointerException
		// from reading its length is swallowed, and the loop then fails on its first access and
		// moves to the placeholder branch.
		int j = 3;
		try {
			j = Cache.pointBigData.length;
		} catch (NullPointerException e) {
		}
		int i = 0;
		try {
			for (; i < j; i++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("image", imgeIDs[i]);
				String score = "" + Cache.pointBigData[i].getScore();
				listItem.put("score", score);
				String starNum = Cache.pointBigData[i].getStarCount() + "/63";
				listItem.put("starNum", starNum);
				listItems.add(listItem);
			}
		} catch (Exception e) {
			// 关卡为空时模拟多关卡显示
			for (int i1 = 0; i1 < 3; i1++) {
				Map<String, Object> listItem = new HashMap<String, Object>();
				listItem.put("image", imgeIDs[i1]);
				// Placeholder rows show zero score and zero stars, and they are added to the same
				// list, after any rows the loop had already finished.
				String score = "0";
				listItem.put("score", score);
				String starNum = "0/63";
				listItem.put("starNum", starNum);
				listItems.add(listItem);
			}
		}

		return listItems;
	}

	@Override
	public int getCount() {
		return listItems.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		MainMenuItemView listItemView = null;
		// A new view has its children looked up once and stored as its tag, so recycled views skip
		// findViewById.
		if (convertView == null) {
			listItemView = new MainMenuItemView();
			// 获取main_menu_item布局文件的视图
			convertView = listContainer.inflate(R.layout.main_menu_item, null);
			listItemView.setTitle((TextView) convertView
					.findViewById(R.id.titleItem));
			listItemView.setImage((ImageView) convertView
					.findViewById(R.id.imageItem));
			listItemView.setScore((TextView) convertView
					.findViewById(R.id.main_score));
			listItemView.setGrade((ImageView) convertView
					.findViewById(R.id.main_grade));
			listItemView.setStarNum((TextView) convertView
					.findViewById(R.id.main_star_tx));
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (MainMenuItemView) convertView.getTag();
		}

		// 设置文字和图片
		TextView title = listItemView.getTitle();
		title.setText((String) listItems.get(position).get("title"));

		ImageView image = listItemView.getImage();
		// The row's "image" value is a resource id, which is the key into the preloaded drawable
		// map.
		image.setBackgroundDrawable(mIdBitmap.get(listItems.get(
				position).get("image")));

		TextView score = listItemView.getScore();
		score.setText((String) listItems.get(position).get("score"));

		ImageView grade = listItemView.getGrade();
		grade.setImageResource(R.drawable.star);

		TextView starNum = listItemView.getStarNum();
		starNum.setText((String) listItems.get(position).get("starNum"));

		return convertView;
	}

	/**
	 * Position must be below the row count fixed at construction, or the array access throws.
	 */
	public boolean hasChecked(int position) {
		return hasChecked[position];
	}
}
