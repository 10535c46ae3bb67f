/*
 * Runs HeaderParsers with the single DefaultImageHeaderParser over two small in-memory image
 * headers, first through an InputStream and then through the descriptor readers. The stream path
 * checks type and orientation. There, the PNG header gives orientation -1, and a null stream gives
 * UNKNOWN and -1. The descriptor path writes the JPEG bytes to a temp file and reads them back
 * through a ParcelFileDescriptorRewinder.
 */
package com.bumptech.glide.load;

import static org.junit.Assert.assertEquals;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.engine.bitmap_recycle.LruArrayPool;
import com.bumptech.glide.load.resource.bitmap.DefaultImageHeaderParser;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class HeaderParsersTest {
  private static final byte[] PNG = {(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10};
  /** A JPEG start and an EXIF segment whose one tag sets orientation 6. */
  private static final byte[] JPEG = {
    (byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
    'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0
  };
  /**
   * With one parser in the list, each HeaderParsers result is exactly that parser's answer.
   */
  private final List<ImageHeaderParser> parsers =
      Collections.singletonList(new DefaultImageHeaderParser());
  private final ArrayPool pool = new LruArrayPool();

  @Test
  public void typeAndOrientationFromStream() throws IOException {
    assertEquals(ImageHeaderParser.ImageType.PNG, HeaderParsers.getType(parsers, new ByteArrayInputStream(PNG), pool));
    // -1 is the no-orientation value that the first-hit loop falls back to.
    assertEquals(-1, HeaderParsers.getOrientation(parsers, new ByteArrayInputStream(PNG), pool));
    assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParsers.getType(parsers, new ByteArrayInputStream(JPEG), pool));
    assertEquals(6, HeaderParsers.getOrientation(parsers, new ByteArrayInputStream(JPEG), pool));
    // A null stream returns before the parser list is touched.
    assertEquals(ImageHeaderParser.ImageType.UNKNOWN, HeaderParsers.getType(parsers, null, pool));
    assertEquals(-1, HeaderParsers.getOrientation(parsers, null, pool));
  }

  @Test
  public void typeAndOrientationThroughRewinder() throws IOException {
    // createTempFile gives a fresh file name on each run, ending in .jpg.
    File file = File.createTempFile("header", ".jpg");
    try (FileOutputStream out = new FileOutputStream(file)) {
      out.write(JPEG);
    }
    // Type and orientation each get their own newly opened descriptor from rewinder(file).
    assertEquals(ImageHeaderParser.ImageType.JPEG, HeaderParsers.getType(parsers, new DescriptorTypeReader(rewinder(file), pool)));
    assertEquals(6, HeaderParsers.getOrientation(parsers, new DescriptorOrientationReader(rewinder(file), pool)));
  }

  /** One a call: on the JVM, unlike Android, closing the reader's stream closes the descriptor. */
  private static ParcelFileDescriptorRewinder rewinder(File file) throws IOException {
    return new ParcelFileDescriptorRewinder(
        ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
  }
}
