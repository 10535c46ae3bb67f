/*
 * Reads UTF-8 text lines from an InputStream through a reusable 8192-byte buffer, where pos and
 * end bound the bytes not yet consumed. readLine scans the buffer for LF and drops one CR just
 * before it. When a line runs past the buffer, the bytes are gathered in a ByteArrayOutputStream
 * across refills until an LF appears. fillBuffer throws EOFException at end of stream, and that
 * exception leaves readLine even while a partial line is being gathered. readLine and close both
 * lock on the stream, and close nulls the buffer, which readLine checks to report a closed reader.
 */
package app.reader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

import com.google.common.base.Charsets;

public final class LineReader implements Closeable
{
    public final Charset charset;
    public byte[] buffer;
    public int pos;
    public int end;
    public final InputStream in;

    public LineReader(InputStream in, Charset charset)
    {
        if (charset == null)
            throw new NullPointerException();
        // Any charset other than UTF-8 is rejected, so charset.name() used with new String later
        // always names a supported encoding.
        if (!charset.equals(Charsets.UTF_8)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }
        this.in = in;
        this.charset = charset;
        this.buffer = new byte[8192];
    }

    public void fillBuffer() throws IOException
    {
        // read may return fewer bytes than the buffer holds, so end records how many are valid.
        // Each refill overwrites the buffer from index 0.
        int result = in.read(buffer, 0, buffer.length);
        if (result == -1)
            throw new EOFException();
        pos = 0;
        end = result;
    }

    public String readLine() throws IOException
    {
        synchronized (in)
        {
            if (buffer == null)
            {
                throw new IOException("LineReader is closed");
            }
            // A refill happens only after every buffered byte has been consumed.
            if (pos >= end)
            {
                fillBuffer();
            }
            for (int i = pos; i != end; ++i)
            {
                if (buffer[i] == '\n')
                {
                    // Example: unread bytes "ab\r\n" at pos 0 put LF at i=3, and buffer[2] is CR,
                    // so lineEnd=2, the line is "ab" and pos becomes 4. The i != pos test keeps
                    // the CR check from looking before pos when LF is the first unread byte.
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // No terminating newline in buffer.
            ByteArrayOutputStream out = new ByteArrayOutputStream(end - pos + 80)
            {
                @Override public String toString()
                {
                    // The CR is stripped here because it may arrive in an earlier buffer than its
                    // LF, as with "ab\r" followed by "\n".
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try
                    {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e)
                    {
                        throw new AssertionError(e); // The constructor only accepts a supported charset.
                    }
                }
            };
            while (true)
            {
                // The whole unread tail is copied out before refilling, because fillBuffer
                // overwrites the buffer from index 0.
                out.write(buffer, pos, end - pos);
                // Mark unterminated line in case fillBuffer throws EOFException or IOException.
                end = -1;
                fillBuffer();
                // Try to find LF in the buffered data and return the line if successful.
                for (int i = pos; i != end; ++i)
                {
                    if (buffer[i] == '\n')
                    {
                        // When LF is the first byte of the new buffer, there is nothing more to
                        // copy.
                        if (i != pos)
                        {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    @Override
    public void close() throws IOException
    {
        synchronized (in)
        {
            if (buffer != null)
            {
                // Nulling the buffer makes a second close do nothing, and makes later readLine
                // calls throw IOException.
                buffer = null;
                in.close();
            }
        }
    }
}
