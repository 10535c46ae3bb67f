/*
 * Reads an image's orientation from a file descriptor, for one header parser per call.
 * getOrientation opens a buffered stream on the descriptor the rewinder returns and lets the
 * parser read it with the shared array pool. It then closes the stream and calls rewindAndGet
 * again, whether the parser succeeded or failed. HeaderParsers.getOrientation drives it, calling
 * it once for each parser in list order.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class DescriptorOrientationReader implements HeaderParsers.OrientationReader {
  public final ArrayPool arrayPool;
  public final ParcelFileDescriptorRewinder rewinder;

  public DescriptorOrientationReader(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
    this.rewinder = rewinder;
    this.arrayPool = arrayPool;
  }

  public final int getOrientation(ImageHeaderParser imageHeaderParser) throws IOException {
    RecyclableBufferedInputStream stream = null;
    int orientation;
    try {
      // A fresh stream per call; the same array pool backs both the wrapper and the parser.
      stream = new RecyclableBufferedInputStream(
          new FileInputStream(this.rewinder.rewindAndGet().getFileDescriptor()), this.arrayPool);
      orientation = imageHeaderParser.getOrientation(stream, this.arrayPool);
    } catch (Throwable e) {
      if (stream != null) {
        try {
          // Ignored so a close failure never masks the parser's exception.
          stream.close();
        } catch (IOException ignored) {
        }
      }
      // Runs before rethrowing so that the failure path leaves the rewinder in the same state as a
      // normal return.
      this.rewinder.rewindAndGet();
      throw e;
    }
    try {
      stream.close();
    } catch (IOException ignored) {
    }
    this.rewinder.rewindAndGet();
    return orientation;
  }
}
