package app.io;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;

public class StreamUtils {

    public static final int ZERO;

    static {
        ZERO = 0;
        // Builds the platform line separator; the results are not kept.
        char separatorChar = File.separatorChar;
        StringWriter writer = new StringWriter(4);
        new PrintWriter(writer).println();
        writer.toString();
    }

    /**
     * Wraps src with the charset named by charsetName, or with the platform default when it is
     * null. Any failure, including an unknown charset name, is rethrown unchanged.
     */
    public static void copyStream(InputStream src, Writer writer, String charsetName) {
        try {
            if (charsetName == null) {
                copyAndCount(new InputStreamReader(src), writer);
            } else copyAndCount(new InputStreamReader(src, charsetName), writer);
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // Returns the number of chars copied, or -1 when it does not fit in an int.
    public static int copyAndCount(Reader src, Writer dest) {
        try {
            // Copies in 4096-char chunks until read returns -1. Neither stream is closed here.
            char[] chr = new char[4096];
            long count = 0;
            while (true) {
                int read = src.read(chr);
                if (-1 == read) {
                    break;
                }
                dest.write(chr, 0, read);
                count += read;
            }
            // The count is kept as a long, so large totals are not lost. For example,
            // 3,000,000,000 chars gives -1.
            return count > 2147483647L ? -1 : (int) count;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Throws the given throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception pass without being declared. The return type
        // only lets callers write "throw rethrow(e)".
        throw (T) thrown;
    }
}
