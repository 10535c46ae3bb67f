/*
 * Checks a line reader over UTF-8 bytes. Lines split at LF and at CRLF, a very long line comes
 * back whole, and reading past the end throws EOFException. Closing the reader closes its stream
 * and makes later reads fail.
 */
package app.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.common.base.Charsets;
import com.google.common.base.Strings;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

import org.junit.Test;

public class LineReaderTest {
  private static LineReader reader(String text) {
    return new LineReader(new ByteArrayInputStream(text.getBytes(Charsets.UTF_8)), Charsets.UTF_8);
  }

  @Test
  public void splitsAtLfAndCrlfThenEof() throws IOException {
    // A 9000-character line checks that length alone never splits a line.
    String longLine = Strings.repeat("x", 9000);
    LineReader r = reader("é\nb\r\n" + longLine + "\r\nlast");
    assertEquals("é", r.readLine());
    assertEquals("b", r.readLine());
    assertEquals(longLine, r.readLine());
    // An unterminated last line ends in EOF and is marked by end == -1.
    assertThrows(EOFException.class, r::readLine);
    assertEquals(-1, r.end);

    LineReader clean = reader("a\n");
    assertEquals("a", clean.readLine());
    assertThrows(EOFException.class, clean::readLine);
    // When the input ends with a newline, end is not set to -1, unlike the unterminated case
    // above.
    assertTrue(clean.end != -1);
  }

  @Test
  public void closedReaderAndOtherCharsetAreRefused() throws IOException {
    boolean[] closed = {false};
    InputStream in = new ByteArrayInputStream(new byte[] {'a', '\n'}) {
      @Override public void close() {
        closed[0] = true;
      }
    };
    LineReader r = new LineReader(in, Charsets.UTF_8);
    r.close();
    assertTrue(closed[0]);
    assertThrows(IOException.class, r::readLine);
    // Only UTF-8 is accepted: US-ASCII is refused when the reader is built, even on a stream that
    // is already closed.
    assertThrows(IllegalArgumentException.class, () -> new LineReader(in, Charsets.US_ASCII));
  }
}
