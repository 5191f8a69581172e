/*
 * A base view that draws each tile at the slot its index names and maps touch points to slots. Its
 * protected fields are set and changed by the subclass, and the methods here only read them. It
 * measures itself as a square rowNum * tileSize wide, which is 0 x 0 until a board is built.
 */
package com.zenlavio.pingtu;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import com.zenlavio.data.PintuBlockData;

/**
 * Draws the board's tiles where they stand now: a tile's id is its home slot, its index the slot
 * it is in. The tile being dragged follows the finger.
 */
public class TileView extends View {
    public interface PuzzleCallBack {
        void gameOverCallBack();
    }

    protected PintuBlockData[] mTiles = new PintuBlockData[0];
    protected int mRowNum = 1;
    protected int mTileSize = 0;
    protected PintuBlockData mDragTile = null;
    protected float mDragX, mDragY;

    public TileView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(mRowNum * mTileSize, mRowNum * mTileSize);
    }

    // 触点所在的格子, 在棋盘外为-1
    protected int slotAt(float x, float y) {
        // With 3 rows of 160, the point (330, 170) gives col 2 and row 1, which is slot 5.
        int col = (int) (x / mTileSize);
        int row = (int) (y / mTileSize);
        // Negative coordinates are tested on their own because the int cast truncates toward zero:
        // x = -10 would give col 0.
        if (x < 0 || y < 0 || col >= mRowNum || row >= mRowNum) {
            return -1;
        }
        return row * mRowNum + col;
    }

    /**
     * A linear search through the tiles; it returns null when no tile stands in the slot, as for
     * -1.
     */
    protected PintuBlockData tileAt(int slot) {
        for (PintuBlockData tile : mTiles) {
            if (tile.getIndex() == slot) {
                return tile;
            }
        }
        return null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (PintuBlockData tile : mTiles) {
            if (tile != mDragTile) {
                canvas.drawBitmap(tile.getBitmap(), (tile.getIndex() % mRowNum) * mTileSize,
                        (tile.getIndex() / mRowNum) * mTileSize, null);
            }
        }
        // The dragged tile is drawn last so it sits on top, centred under the finger.
        if (mDragTile != null) {
            canvas.drawBitmap(mDragTile.getBitmap(), mDragX - mTileSize / 2,
                    mDragY - mTileSize / 2, null);
        }
    }
}
