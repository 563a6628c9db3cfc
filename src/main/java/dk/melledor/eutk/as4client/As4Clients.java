/*
 * Turns calls on an As4Client into SOAP 1.2 envelopes that carry ebMS 3 messages, and posts them
 * to the endpoint given to create. The proxy never looks at method names, only at parameter types
 * and positions. A call with a Map parameter becomes a UserMessage, and any other call becomes a
 * PullRequest signal. The whole reply body comes back as an As4ClientResponseDto.
 */
package dk.melledor.eutk.as4client;

import dk.melledor.eutk.as4client.exceptions.AS4Exception;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Map;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Reads each call of an {@link As4Client} by argument position and posts it to an access point as an ebMS 3 message.
 */
public class As4Clients {

    public static As4Client create(String endpoint) {
        return (As4Client) Proxy.newProxyInstance(As4Client.class.getClassLoader(), new Class[] {As4Client.class}, (proxy, method, args) -> {
            // Only a parameter declared exactly as Map counts. With none, map is -1 and the call
            // stays a pull.
            int map = Arrays.asList(method.getParameterTypes()).indexOf(Map.class);
            String message = "<SignalMessage><PullRequest" + (args == null ? "" : " mpc=\"" + args[0] + "\"") + "/></SignalMessage>";
            // Index 0 is excluded because args[0] and args[1] are the From and To party ids. For
            // executePush("a","b","p","s",props,"act"), map is 4, so Service is s and Action is
            // args[5], act.
            if (map > 0) {
                var properties = new StringBuilder();
                ((Map<?, ?>) args[map]).forEach((name, value) -> properties.append("<Property name=\"" + name + "\">" + value + "</Property>"));
                message = "<UserMessage><PartyInfo><From><PartyId>" + args[0] + "</PartyId></From><To><PartyId>" + args[1]
                        + "</PartyId></To></PartyInfo><CollaborationInfo>" + (map == 4 ? "<Service>" + args[3] + "</Service>" : "")
                        + (map + 1 < args.length ? "<Action>" + args[map + 1] + "</Action>" : "") + "</CollaborationInfo><MessageProperties>"
                        + properties + "</MessageProperties></UserMessage>";
            }
            try {
                var connection = new URL(endpoint).openConnection();
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/soap+xml");
                // args[2] goes into the SOAP body only when the Map comes after it, and a byte
                // array is decoded as UTF-8.
                connection.getOutputStream().write(("<S:Envelope xmlns:S=\"http://www.w3.org/2003/05/soap-envelope\"><S:Header><Messaging xmlns="
                        + "\"http://docs.oasis-open.org/ebxml-msg/ebms/v3.0/ns/core/200704/\">" + message + "</Messaging></S:Header><S:Body>"
                        + (map > 2 ? args[2] instanceof byte[] bytes ? new String(bytes, UTF_8) : args[2] : "") + "</S:Body></S:Envelope>")
                        .getBytes(UTF_8));
                return new As4ClientResponseDto(new String(connection.getInputStream().readAllBytes(), UTF_8));
            } catch (IOException e) {
                // Any I/O failure in connecting, writing or reading is wrapped here.
                throw new AS4Exception(e);
            }
        });
    }

}
