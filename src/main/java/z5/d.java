package z5;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an object as text to a writer.
 */
public interface d {
    void a(Object obj, Writer writer) throws IOException;
}
