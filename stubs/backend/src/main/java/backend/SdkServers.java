// Stand-in for the analytics SDK's servers (events, attribution, tracker, crash reports), for local
// runs and tests: it records each request it is sent and answers with an empty JSON object. Not the
// real service.
package backend;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.RecordedRequest;

public final class SdkServers {

    /**
     * One request as it came: method, path (under /sdk), the app id header, the authorization header
     * (Sentry's on crash reports) and the body.
     */
    public record Received(String method, String path, String appId, String auth, String body) {}

    /** Everything the SDK sent, in order. */
    public final List<Received> received = new CopyOnWriteArrayList<>();

    Object handle(RecordedRequest req, String method, String path) {
        String auth = req.getHeader("X-Sentry-Auth") != null ? req.getHeader("X-Sentry-Auth") : req.getHeader("Authorization");
        received.add(new Received(method, path.substring("/sdk".length()), req.getHeader("X-Application-Id"), auth,
                req.getBody().readUtf8()));
        return Map.of();
    }

    /** The bodies posted to the events server. */
    public List<String> events() {
        return received.stream().filter(r -> r.path().equals("/v3/events")).map(Received::body).toList();
    }
}
