/*
 * A singleton that keeps at most one MediaPlayer, releasing the previous one before loading the
 * next asset as a looping track. Both methods lock the instance, so play's call to prepare
 * re-enters the lock. GameEngine.context must be set first.
 */
package yy.engine.core.game.util;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import yy.engine.core.game.GameEngine;

/**
 * Plays one looping music track from the assets at a time.
 */
public final class SoundPlayer
{
	private static final SoundPlayer instance = new SoundPlayer();
	/** The track prepared last, or null. */
	public MediaPlayer player;

	public static SoundPlayer getInstance()
	{
		return instance;
	}

	/** Stops the current track and readies asset in its place, without starting it. */
	public synchronized void prepare(final String asset) throws IOException
	{
		if (player != null) {
			player.release();
			// Cleared before loading, so if the new asset throws, player stays null and play never
			// reaches start.
			player = null;
		}
		final MediaPlayer mp = new MediaPlayer();
		try (AssetFileDescriptor fd = GameEngine.context.getAssets().openFd(asset)) {
			mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			mp.setLooping(true);
			mp.prepare();
		}
		player = mp;
	}

	public synchronized void play(final String asset) throws IOException
	{
		prepare(asset);
		player.start();
	}
}
