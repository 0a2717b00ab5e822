// Stand-in for the game engine's texture region factory: each region takes its asset image's size.
// Nothing is drawn, so no texture is made.
package org.anddev.andengine.opengl.texture.region;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class TextureRegionFactory {
	public static TextureRegion createFromAsset(Context pContext, String pAssetPath) {
		BitmapFactory.Options size = size(pContext, pAssetPath);
		return new TextureRegion(size.outWidth, size.outHeight);
	}

	public static TiledTextureRegion createTiledFromAsset(Context pContext, String pAssetPath) {
		BitmapFactory.Options size = size(pContext, pAssetPath);
		return new TiledTextureRegion(size.outWidth, size.outHeight);
	}

	private static BitmapFactory.Options size(Context pContext, String pAssetPath) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException(pAssetPath, e);
		}
		return options;
	}
}
