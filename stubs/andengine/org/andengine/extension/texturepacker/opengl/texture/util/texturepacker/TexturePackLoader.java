/* Stand-in for AndEngine's TexturePackLoader: reads a texture-pack sheet XML from the assets. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Sheet format: a root {@code <texture file="..." width="..." height="...">} (file relative to the
 * base path) holding {@code <textureregion id="..." x="..." y="..." width="..." height="..."/>}
 * elements.
 */
public class TexturePackLoader {

	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	/**
	 * Reads base path + pSheetXml. The image is not read until {@link TexturePack#loadTexture()}.
	 *
	 * @throws TexturePackParseException when the sheet is missing or malformed
	 */
	public TexturePack loadFromAsset(AssetManager pAssetManager, String pSheetXml)
			throws TexturePackParseException {
		final String path = mAssetBasePath + pSheetXml;
		try {
			final InputStream in = pAssetManager.open(path);
			try {
				return parse(pAssetManager, path, in);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new TexturePackParseException("Cannot read texture pack " + path, e);
		} catch (XmlPullParserException e) {
			throw new TexturePackParseException("Malformed texture pack " + path, e);
		}
	}

	private TexturePack parse(AssetManager pAssetManager, String pPath, InputStream pIn)
			throws IOException, XmlPullParserException, TexturePackParseException {
		final XmlPullParser parser = Xml.newPullParser();
		parser.setInput(pIn, null);
		parser.nextTag();
		if (!"texture".equals(parser.getName())) {
			throw new TexturePackParseException("Root element is not <texture> in " + pPath);
		}
		final String file = attribute(parser, "file", pPath);
		// This stub always makes the atlas with bilinear filtering and premultiplied alpha and
		// reads no filter or wrap attributes from the sheet, whereas AndEngine's texture-pack
		// parser builds the texture options from attributes on the <texture> element.
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(mTextureManager,
				intAttribute(parser, "width", pPath), intAttribute(parser, "height", pPath),
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (!"textureregion".equals(parser.getName())) {
				throw new TexturePackParseException("Unexpected <" + parser.getName() + "> in " + pPath);
			}
			library.put(new TexturePackerTextureRegion(texture, intAttribute(parser, "id", pPath),
					intAttribute(parser, "x", pPath), intAttribute(parser, "y", pPath),
					intAttribute(parser, "width", pPath), intAttribute(parser, "height", pPath)));
			if (parser.nextTag() != XmlPullParser.END_TAG) {
				throw new TexturePackParseException("<textureregion> must be empty in " + pPath);
			}
		}
		return new TexturePack(pAssetManager, mAssetBasePath + file, texture, library);
	}

	private static String attribute(XmlPullParser pParser, String pName, String pPath)
			throws TexturePackParseException {
		final String value = pParser.getAttributeValue(null, pName);
		if (value == null) {
			throw new TexturePackParseException("<" + pParser.getName() + "> lacks " + pName + " in " + pPath);
		}
		return value;
	}

	private static int intAttribute(XmlPullParser pParser, String pName, String pPath)
			throws TexturePackParseException {
		final String value = attribute(pParser, pName, pPath);
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			throw new TexturePackParseException(pName + "=\"" + value + "\" is not a number in " + pPath, e);
		}
	}
}
