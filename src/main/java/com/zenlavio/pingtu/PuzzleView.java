/*
 * Builds a square board from a picture and swaps tiles by touch, reporting the solved board to the
 * callback once. init scales the picture and cuts rows x rows tiles whose id and index both begin
 * at their home slot. randomDisrupt then permutes only the index values. onTouchEvent swaps two
 * indices on release and then checks isSolved. Drawing, slot lookup and the drag fields come from
 * TileView, which reads the same state this class writes.
 */
package com.zenlavio.pingtu;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.zenlavio.data.Cache;
import com.zenlavio.data.PintuBlockData;

import java.util.Random;

/**
 * The playing board: the picture cut into n x n tiles. A tile pressed and released over another
 * swaps places with it; once every tile is home the callback hears it, once.
 */
public class PuzzleView extends TileView {
    private PuzzleCallBack mCallBack;
    private boolean mGameOver = false;

    public PuzzleView(Context context) {
        super(context);
    }

    public void setPuzzleCallBack(PuzzleCallBack callBack) {
        mCallBack = callBack;
    }

    // 把图片缩放为与屏幕同宽的正方形, 切成n x n块
    public boolean init(int level, int width, int height, Bitmap picture) {
        // Level 1 gives the hard row count and level 2 the hardest; any other value falls back to
        // easy.
        int rows = Cache.easyRowNum;
        if (level == 1) {
            rows = Cache.hardRowNum;
        } else if (level == 2) {
            rows = Cache.hardestRowNum;
        }
        // A null picture, or one narrower or shorter than the row count in pixels, is refused and
        // the board is left as it was.
        if (picture == null || picture.getWidth() < rows || picture.getHeight() < rows) {
            return false;
        }
        mRowNum = rows;
        // The shorter side sets the tile size; for 480 x 720 with 3 rows each tile is 160, and the
        // board is 480 x 480. Any remainder is dropped, so 500 / 3 gives 166 and a 498-pixel
        // board.
        mTileSize = Math.min(width, height) / rows;
        Bitmap board = Bitmap.createScaledBitmap(picture, mTileSize * rows, mTileSize * rows, true);
        mTiles = new PintuBlockData[rows * rows];
        for (int i = 0; i < mTiles.length; i++) {
            PintuBlockData tile = new PintuBlockData();
            tile.setId(i);
            tile.setIndex(i);
            tile.setRowNum(i / rows);
            tile.setColNum(i % rows);
            tile.setWidth(mTileSize);
            tile.setHeight(mTileSize);
            tile.setCoordX(tile.getColNum() * mTileSize);
            tile.setCoordY(tile.getRowNum() * mTileSize);
            tile.setBitmap(Bitmap.createBitmap(board, tile.getCoordX(), tile.getCoordY(),
                    mTileSize, mTileSize));
            mTiles[i] = tile;
        }
        // Reset so that a freshly built board can report its own win.
        mGameOver = false;
        return true;
    }

    // 打乱图块, 保证开局不是已完成的状态
    public void randomDisrupt() {
        Random random = new Random();
        do {
            // Fisher-Yates over the index values: the tiles keep their array order and only the
            // slots they stand in are permuted.
            for (int i = mTiles.length - 1; i > 0; i--) {
                int j = random.nextInt(i + 1);
                int index = mTiles[i].getIndex();
                mTiles[i].setIndex(mTiles[j].getIndex());
                mTiles[j].setIndex(index);
            }
        } while (mTiles.length > 0 && isSolved());
        invalidate();
    }

    private boolean isSolved() {
        for (PintuBlockData tile : mTiles) {
            if (tile.getId() != tile.getIndex()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragX = event.getX();
        mDragY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Slot -1, outside the board, matches no tile, so nothing is picked up there or
                // after the game ends.
                mDragTile = mGameOver ? null : tileAt(slotAt(mDragX, mDragY));
                break;
            case MotionEvent.ACTION_UP:
                PintuBlockData target = tileAt(slotAt(mDragX, mDragY));
                if (mDragTile != null && target != null) {
                    // The tile under the finger moves to the dragged tile's slot, and the dragged
                    // tile moves to the release slot. If the tile is released on its own slot,
                    // target and mDragTile are the same tile and nothing changes.
                    target.setIndex(mDragTile.getIndex());
                    mDragTile.setIndex(slotAt(mDragX, mDragY));
                }
                mDragTile = null;
                // Checked on every release, even one without a swap; mGameOver keeps the callback
                // to a single call per board.
                if (!mGameOver && isSolved()) {
                    mGameOver = true;
                    mCallBack.gameOverCallBack();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                mDragTile = null;
                break;
        }
        invalidate();
        return true;
    }
}
