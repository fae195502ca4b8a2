// Stand-in for the game's server, on this machine: config, home config, A/B test config, server time,
// gift codes (from data.json) and purchase checks (a token seen before is reported as consumed).
package gameserver;

import android.net.Uri;

import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class GameServer {
    public static final List<String> sRequests = Collections.synchronizedList(new ArrayList<>());
    static final Set<String> sTokens = Collections.synchronizedSet(new HashSet<>());
    static HttpServer sServer;

    public static synchronized void start() throws Exception {
        if (sServer != null) {
            return;
        }
        JSONObject data = new JSONObject(Files.readString(Paths.get("stubs/server/data.json")));
        sServer = HttpServer.create(new InetSocketAddress("localhost", 8765), 0);
        sServer.createContext("/", exchange -> {
            Uri uri = Uri.parse(exchange.getRequestURI().toString());
            sRequests.add(uri.toString());
            long now = System.currentTimeMillis();
            boolean seen = uri.getPath().equals("/verify") && !sTokens.add("" + uri.getQueryParameter("token"));
            Object reward = data.optJSONObject("gift_codes").opt("" + uri.getQueryParameter("code"));
            String body = Map.of(
                    "/config", "{\"result\":1,\"expired\":" + (now + 86400000L) + ",\"config\":" + data.opt("config") + "}",
                    "/home_config", "{\"data\":" + data.opt("home") + "}",
                    "/test_config", "" + data.opt("test"),
                    "/time", "{\"ts\":" + now + "}",
                    "/gift_code", reward == null ? "{\"result\":0,\"msg\":\"invalid code\"}" : "{\"result\":1,\"reward\":" + reward + "}",
                    "/verify", "{\"data\":{\"consumptionState\":" + (seen ? 1 : 0) + ",\"paymentState\":" + (seen ? -1 : 1) + "}}")
                    .getOrDefault(uri.getPath(), "{}");
            byte[] bytes = body.getBytes();
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        sServer.start();
    }

    public static synchronized void stop() {
        sServer.stop(0);
        sServer = null;
    }
}
