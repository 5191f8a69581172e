package com.zenlavio.tool;

import android.content.Context;
import android.media.MediaPlayer;

import com.zenlavio.game.R;

/** The background music, raw/level_bg in a loop; the player is made on the first play. */
public class SoundControl {
	private Context mContext;
	private MediaPlayer mPlayer;

	public SoundControl(Context context) {
		mContext = context;
	}

	public void play() {
		if (mPlayer == null) {
			// Made lazily, so pause and stop before the first play do nothing.
			mPlayer = MediaPlayer.create(mContext, R.raw.level_bg);
			mPlayer.setLooping(true);
		}
		mPlayer.start();
	}

	public void pause() {
		if (mPlayer != null) {
			mPlayer.pause();
		}
	}

	public void stop() {
		if (mPlayer != null) {
			// After stop the player is released and dropped, so the next play builds a new one and
			// starts from the beginning.
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
	}
}
