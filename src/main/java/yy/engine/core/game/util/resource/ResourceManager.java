/*
 * Keeps one map keyed by asset name for both bitmaps and sprites, so later frames get the same
 * object. A sprite file's image is fetched through getBitmap and so is cached under its own name
 * as well. GameEngine.context must be set before the first load.
 */
package yy.engine.core.game.util.resource;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;

import yy.engine.core.game.GameEngine;
import yy.engine.core.game.util.sprite.data.Sprite;

/**
 * Loads images and sprites from the assets once and keeps them until unloaded. Both the loading
 * thread and the frame loop ask for them, so every call is synchronized. A file that fails to load
 * gives null.
 */
public final class ResourceManager
{
	private static final ResourceManager instance = new ResourceManager();
	private final HashMap<String, Object> cache = new HashMap<String, Object>();

	public static ResourceManager getInstance()
	{
		return instance;
	}

	public synchronized Bitmap getBitmap(final String name, final long time)
	{
		Bitmap b = (Bitmap) cache.get(name);
		if (b == null) {
			// A file that cannot be opened throws here and gives null without caching, so the next
			// call tries again.
			try (InputStream in = GameEngine.context.getAssets().open(name)) {
				b = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				return null;
			}
			cache.put(name, b);
		}
		return b;
	}

	public synchronized Sprite getSprite(final String name, final long time)
	{
		Sprite s = (Sprite) cache.get(name);
		if (s == null) {
			try (BufferedReader in = new BufferedReader(new InputStreamReader(GameEngine.context.getAssets().open(name)))) {
				final Bitmap image = getBitmap(in.readLine().trim(), time);
				if (image == null) {
					return null;
				}
				s = new Sprite(image);
				for (String line = in.readLine(); line != null; line = in.readLine()) {
					if (line.trim().length() > 0) {
						s.addFrame(line);
					}
				}
			} catch (Exception e) {
				// Reached on a sprite file that cannot be opened, a frame line that fails to parse
				// or any other exception; nothing is cached.
				return null;
			}
			cache.put(name, s);
		}
		return s;
	}

	public synchronized void unload(final String name)
	{
		cache.remove(name);
	}
}
