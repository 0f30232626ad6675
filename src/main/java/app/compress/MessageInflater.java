/*
 * Pairs a raw (headerless) Inflater with a source that reads compressed bytes from sourceBuffer
 * and yields inflated bytes. Compressed data must be written into sourceBuffer before
 * inflaterSource is read, because the inflater can only consume what the buffer already holds.
 */
package app.compress;

import java.io.Closeable;
import java.io.IOException;
import java.util.zip.Inflater;

import okio.Buffer;
import okio.InflaterSource;
import okio.Source;

public final class MessageInflater implements Closeable {
    public final InflaterSource inflaterSource;
    public final Inflater inflater;
    public final Buffer sourceBuffer;
    public final boolean noContextTakeover;

    public MessageInflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.sourceBuffer = new Buffer();
        Inflater inflater2 = new Inflater(true);
        this.inflater = inflater2;
        this.inflaterSource = new InflaterSource((Source) sourceBuffer, inflater2);
    }

    @Override
    public final void close() throws IOException {
        // Closing the source also releases the inflater it wraps.
        inflaterSource.close();
    }
}
