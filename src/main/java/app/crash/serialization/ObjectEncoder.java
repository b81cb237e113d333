package app.crash.serialization;

import java.io.IOException;
import java.io.Writer;

/**
 * Writes an object as text to a writer.
 */
public interface ObjectEncoder {
    void encode(Object obj, Writer writer) throws IOException;
}
