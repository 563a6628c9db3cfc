/*
 * Starts an HTTP server on a free local port that echoes every request body back. It then checks
 * that a push and a pull each produce the expected ebMS header fragments.
 */
package dk.melledor.eutk.as4client;

import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.Map;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class As4ClientTest {

    @Test
    public void pushAndPull() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Length 0 selects chunked encoding, so the echo can stream a body of unknown size.
            exchange.sendResponseHeaders(200, 0);
            exchange.getRequestBody().transferTo(exchange.getResponseBody());
            exchange.close();
        });
        server.start();
        try {
            As4Client client = As4Clients.create("http://localhost:" + server.getAddress().getPort());
            assertTrue(client.executePush("a", "b", "p", "s", Map.of("k", "v"), "act").message()
                    .contains("<Service>s</Service><Action>act</Action></CollaborationInfo><MessageProperties><Property name=\"k\">v</Property>"));
            assertTrue(client.executePull("m").message().contains("<PullRequest mpc=\"m\"/>"));
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            server.stop(0);
        }
    }

}
