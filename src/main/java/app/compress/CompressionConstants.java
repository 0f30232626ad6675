/*
 * Holds one shared byte string constant for the compression code.
 */
package app.compress;

import okio.ByteString;

public abstract class CompressionConstants {
    public static final ByteString tailBytes = okio.n_2.b("000000ffff");
}
