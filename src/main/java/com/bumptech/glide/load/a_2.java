package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
  public final ArrayPool b;
  public final ParcelFileDescriptorRewinder a;

  public a_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
    this.a = rewinder;
    this.b = arrayPool;
  }

  public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
    RecyclableBufferedInputStream stream = null;
    ImageHeaderParser.ImageType type;
    try {
      // Each call opens a fresh stream on the rewinder's descriptor, so every parser tried gets
      // its own reader.
      stream = new RecyclableBufferedInputStream(
          new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
      type = imageHeaderParser.getType(stream);
    } catch (Throwable e) {
      if (stream != null) {
        try {
          // A close failure is ignored here so it cannot replace the exception rethrown below.
          stream.close();
        } catch (IOException ignored) {
        }
      }
      // The rewinder's rewindAndGet() also runs on the failure path, matching the normal path.
      this.a.rewindAndGet();
      throw e;
    }
    try {
      stream.close();
    } catch (IOException ignored) {
    }
    this.a.rewindAndGet();
    return type;
  }
}
