package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements c_2.a_2 {
  public final ArrayPool b;
  public final ParcelFileDescriptorRewinder a;

  public b_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
    this.a = rewinder;
    this.b = arrayPool;
  }

  public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
    RecyclableBufferedInputStream stream = null;
    int orientation;
    try {
      // A fresh stream per call; the same array pool backs both the wrapper and the parser.
      stream = new RecyclableBufferedInputStream(
          new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
      orientation = imageHeaderParser.getOrientation(stream, this.b);
    } catch (Throwable e) {
      if (stream != null) {
        try {
          // Ignored so a close failure never masks the parser's exception.
          stream.close();
        } catch (IOException ignored) {
        }
      }
      this.a.rewindAndGet();
      throw e;
    }
    try {
      stream.close();
    } catch (IOException ignored) {
    }
    this.a.rewindAndGet();
    return orientation;
  }
}
