/*
 * Value object pairing an integer frame type with its byte payload and a long size, all fixed at
 * construction.
 */
package app.compress;

import okio.ByteString;

public final class Frame2 {
    public final int type;
    public final ByteString data;
    public final long size;

    public Frame2(int type, ByteString data, long size) {
        this.type = type;
        this.data = data;
        this.size = size;
    }
}
