/*
 * Runs one write pass over a connection's queued output, returning 0 when writeQueued reports true
 * and -1 when it reports false or fails.
 */
package app.compress;

import java.io.IOException;

public final class WriterTask extends S5.a_2 {
    public final Connection connection;

    public WriterTask(Connection connection) {
        super(connection.name + " writer", false, 2, null);
        this.connection = connection;
    }

    @Override
    public final long a() {
        try {
            return connection.writeQueued() ? 0L : -1L;
        } catch (IOException e) {
            // An IOException fails the whole connection instead of propagating out of the task.
            this.connection.failConnection(e, null);
            return -1L;
        }
    }
}
