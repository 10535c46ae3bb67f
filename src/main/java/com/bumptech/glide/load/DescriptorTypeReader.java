/*
 * Reads one parser's image type from a rewindable file descriptor. getType calls rewindAndGet,
 * wraps that descriptor in a buffered stream backed by the shared array pool, and asks the parser.
 * It then closes the stream and calls rewindAndGet again before HeaderParsers.getType moves on to
 * the next parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class DescriptorTypeReader implements HeaderParsers.TypeReader {
  public final ArrayPool arrayPool;
  public final ParcelFileDescriptorRewinder rewinder;

  public DescriptorTypeReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
    this.rewinder = rewinder;
    this.arrayPool = arrayPool;
  }

  public final ImageHeaderParser.ImageType getType(ImageHeaderParser imageHeaderParser) throws IOException {
    RecyclableBufferedInputStream stream = null;
    ImageHeaderParser.ImageType type;
    try {
      stream = new RecyclableBufferedInputStream(
          new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
      type = imageHeaderParser.getType(stream);
    } catch (Throwable e) {
      if (stream != null) {
        try {
          stream.close();
        } catch (IOException ignored) {
        }
      }
      // The rewinder's rewindAndGet() also runs on the failure path, matching the normal path.
      this.rewinder.rewindAndGet();
      throw e;
    }
    try {
      // Close errors are ignored so that a parsed type is still returned. Any failure from opening
      // or parsing is rethrown after the same cleanup.
      stream.close();
    } catch (IOException ignored) {
    }
    this.rewinder.rewindAndGet();
    return type;
  }
}
