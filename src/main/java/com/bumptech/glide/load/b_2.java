package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import j2.w_2;

import java.io.FileInputStream;
import java.io.IOException;

public final class b_2 implements c_2.a_2 {
  public final d2.b_2 b;
  public final ParcelFileDescriptorRewinder a;

  public b_2(ParcelFileDescriptorRewinder rewinder, d2.b_2 arrayPool) {
    this.a = rewinder;
    this.b = arrayPool;
  }

  public final int a(ImageHeaderParser imageHeaderParser) throws IOException {
    w_2 stream = null;
    int orientation;
    try {
      // A fresh stream per call; the same array pool backs both the wrapper and the parser.
      stream = new w_2(new FileInputStream(this.a.a().getFileDescriptor()), this.b);
      orientation = imageHeaderParser.b(stream, this.b);
    } catch (Throwable e) {
      if (stream != null) {
        try {
          // Ignored so a close failure never masks the parser's exception.
          stream.close();
        } catch (IOException ignored) {
        }
      }
      this.a.a();
      throw e;
    }
    try {
      stream.close();
    } catch (IOException ignored) {
    }
    this.a.a();
    return orientation;
  }
}
