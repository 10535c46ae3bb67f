/*
 * Tries a list of image header parsers in order and returns the first definite answer: an
 * orientation other than -1, or a type other than UNKNOWN. The stream overloads mark the stream
 * once and reset it after every parser, so each parser reads the same bytes from the mark. The
 * reader overloads pass each parser to a descriptor reader, which handles its own rewinding. An
 * empty list gives -1 or UNKNOWN, and so does a null stream.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public final class HeaderParsers {

  public static int getOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
    int orientation;
    if (inputStream == null) {
      return -1;
    }
    if (!inputStream.markSupported()) {
      // A stream without mark support is wrapped in a RecyclableBufferedInputStream before mark
      // is called.
      inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    }
    // The read limit of 5242880 bytes (5 MiB) bounds how far a parser may read while reset can
    // still return to the mark. A parser that reads past it can make reset throw.
    inputStream.mark(5242880);
    int size = list.size();
    int result = -1;
    for (int i = 0; i < size; i++) {
      ImageHeaderParser imageHeaderParser = list.get(i);
      try {
        orientation = imageHeaderParser.getOrientation(inputStream, byteArrayPool);
      } finally {
        // Reset sits in finally so the stream is rewound even when a parser throws. The exception
        // still propagates, and the remaining parsers are skipped.
        inputStream.reset();
      }
      if (orientation != -1) {
        result = orientation;
        break;
      }
    }
    return result;
  }

  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool byteArrayPool) throws IOException {
    if (inputStream == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    if (!inputStream.markSupported()) {
      inputStream = new RecyclableBufferedInputStream(inputStream, byteArrayPool);
    }
    inputStream.mark(5242880);
    int size = list.size();
    ImageHeaderParser.ImageType type = ImageHeaderParser.ImageType.UNKNOWN;
    for (int i = 0; i < size; i++) {
      ImageHeaderParser imageHeaderParser = list.get(i);
      try {
        type = imageHeaderParser.getType(inputStream);
      } finally {
        inputStream.reset();
      }
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        break;
      }
    }
    return type;
  }

  public static int getOrientation(List<ImageHeaderParser> list, OrientationReader orientationSource) throws IOException {
    int size = list.size();
    for (int i = 0; i < size; i++) {
      // The cast means only a DescriptorOrientationReader is accepted here. Any other
      // OrientationReader fails with ClassCastException, and the same holds for
      // DescriptorTypeReader in getType.
      int orientation = ((DescriptorOrientationReader) orientationSource).getOrientation(list.get(i));
      if (orientation != -1) {
        return orientation;
      }
    }
    return -1;
  }

  /**
   * Same first-hit rule as getOrientation, stopping at the first type other than UNKNOWN.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> list, TypeReader imageTypeSource) throws IOException {
    int size = list.size();
    for (int i = 0; i < size; i++) {
      ImageHeaderParser.ImageType type = ((DescriptorTypeReader) imageTypeSource).getType(list.get(i));
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }
    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  public interface OrientationReader {
  }

  public interface TypeReader {
  }
}
