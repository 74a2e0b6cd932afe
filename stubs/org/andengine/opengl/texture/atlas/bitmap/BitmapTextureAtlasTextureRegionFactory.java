/*
 * Stand-in for the game engine's texture region factory for atlases (org.andengine), not rebuilt
 * here. A region made from an asset takes its size from the PNG's header under the asset base path.
 */
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.region.TextureRegion;

public final class BitmapTextureAtlasTextureRegionFactory {

	private static String basePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	/** Sets the asset base path, e.g. "gfx/". */
	public static void setAssetBasePath(String path) {
		basePath = path;
	}

	/** A region of the whole image. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas atlas, Context context, String asset) {
		int[] size = pngSize(context, asset);
		return new TextureRegion(atlas, 0, 0, size[0], size[1]);
	}

	/** A region of one tile of the image, cut in columns and rows. */
	public static TextureRegion createTiledFromAsset(BitmapTextureAtlas atlas, Context context, String asset, int columns, int rows) {
		int[] size = pngSize(context, asset);
		return new TextureRegion(atlas, 0, 0, size[0] / columns, size[1] / rows);
	}

	// A PNG holds its width and height as big-endian ints at bytes 16 and 20.
	private static int[] pngSize(Context context, String asset) {
		try {
			DataInputStream in = new DataInputStream(context.getAssets().open(basePath + asset));
			try {
				in.skipBytes(16);
				return new int[] { in.readInt(), in.readInt() };
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalArgumentException("cannot read " + basePath + asset, e);
		}
	}
}
