package com.valmerio.zombiecat.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;

/**
 * @brief ファイル操作のユーティリティ.
 */
public class FileUtil {

	private static final Charset UTF_8 = Charset.forName( "UTF-8" );

	/**
	 * @brief ファイルの内容を UTF-8 の文字列として読み込みます.
	 *
	 * @throws IOException when the file is missing or cannot be read
	 */
	public static String loadString( File file ) throws IOException
	{
		// Opened outside the try: if opening fails, there is nothing to close and the IOException
		// reaches the caller.
		InputStream is = new FileInputStream( file );
		try
		{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			int len;
			// read returns -1 only at end of file; a short read appends just len bytes.
			while ( ( len = is.read( buf ) ) != -1 )
			{
				out.write( buf, 0, len );
			}
			// Decoded in one piece, so a multi-byte UTF-8 character split across two buffers stays
			// whole.
			return new String( out.toByteArray(), UTF_8 );
		}
		finally
		{
			closeInputStream( is );
		}
	}

	/**
	 * @brief 文字列を UTF-8 でファイルに書き込みます (replacing its contents).
	 */
	public static void saveString( File file, String text ) throws IOException
	{
		// FileOutputStream truncates an existing file before writing.
		OutputStream os = new FileOutputStream( file );
		try
		{
			os.write( text.getBytes( UTF_8 ) );
			os.flush();
		}
		finally
		{
			closeOutputStream( os );
		}
	}

	/**
	 * @brief 入力ストリームを閉じます. Null is ignored, and so is an IOException.
	 */
	public static void closeInputStream( InputStream is )
	{
		if ( is == null )
		{
			return;
		}
		try
		{
			is.close();
		}
		catch ( IOException e )
		{
			// nothing more can be done
		}
	}

	/**
	 * @brief 出力ストリームを閉じます. Null is ignored, and so is an IOException.
	 */
	public static void closeOutputStream( OutputStream os )
	{
		if ( os == null )
		{
			return;
		}
		try
		{
			os.close();
		}
		catch ( IOException e )
		{
			// nothing more can be done
		}
	}
}
