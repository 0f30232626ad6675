package app.compress;

import java.io.Closeable;
import java.util.zip.Deflater;

import okio.Buffer;
import okio.DeflaterSink;
import okio.Sink;

/**
 * Wraps a raw deflate stream so that data written to deflaterSink comes out compressed in
 * sourceBuffer.
 */
public final class MessageDeflater implements Closeable {
    public final Deflater deflater;
    public final DeflaterSink deflaterSink;
    public final Buffer sourceBuffer;
    public final boolean noContextTakeover;

    public MessageDeflater(boolean noContextTakeover) {
        this.noContextTakeover = noContextTakeover;
        this.sourceBuffer = new Buffer();
        // Level -1 is the default compression level, and true drops the zlib header and checksum,
        // so the output is raw deflate.
        Deflater deflater2 = new Deflater(-1, true);
        this.deflater = deflater2;
        // Compressed output lands in sourceBuffer, so that buffer holds results rather than input.
        this.deflaterSink = new DeflaterSink((Sink) sourceBuffer, deflater2);
    }

    @Override
    public final void close() {
        deflaterSink.close();
    }
}
