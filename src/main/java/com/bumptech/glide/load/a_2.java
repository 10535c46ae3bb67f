package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import j2.w_2;

import java.io.FileInputStream;
import java.io.IOException;

public final class a_2 implements c_2.b_2 {
  public final d2.b_2 b;
  public final ParcelFileDescriptorRewinder a;

  public a_2(ParcelFileDescriptorRewinder rewinder, d2.b_2 arrayPool) {
    this.a = rewinder;
    this.b = arrayPool;
  }

  public final ImageHeaderParser.ImageType a(ImageHeaderParser imageHeaderParser) throws IOException {
    w_2 stream = null;
    ImageHeaderParser.ImageType type;
    try {
      // Each call opens a fresh stream on the rewinder's descriptor, so every parser tried gets
      // its own reader.
      stream = new w_2(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
      type = imageHeaderParser.c(stream);
    } catch (Throwable e) {
      if (stream != null) {
        try {
          // A close failure is ignored here so it cannot replace the exception rethrown below.
          stream.close();
        } catch (IOException ignored) {
        }
      }
      // The rewinder's a() also runs on the failure path, matching the normal path.
      this.a.a();
      throw e;
    }
    try {
      stream.close();
    } catch (IOException ignored) {
    }
    this.a.a();
    return type;
  }
}
