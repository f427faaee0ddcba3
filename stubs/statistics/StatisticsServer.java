// Stand-in for the statistics server, which can't be had here. It takes the app's two calls,
// decrypts each event (DES, ECB, PKCS5, Base64) with the app's key, keeps what it got and answers
// code 200 for an event that decrypts to a JSON object, else code 400 with the reason.
// Start: java -cp <class path> statistics.StatisticsServer [port, 8866] [DES key]
package statistics;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.Closeable;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class StatisticsServer implements Closeable {
    public static final String JOIN_PAGE = "/statistics/joinPage";
    public static final String EVENT_LOG = "/statistics/eventLog";

    /** One event the server took: the call's path and the decrypted event. */
    public static final class Received {
        public final String path;
        public final JsonObject event;

        Received(String path, JsonObject event) {
            this.path = path;
            this.event = event;
        }
    }

    private final HttpServer server;
    private final SecretKey key;
    private final BlockingQueue<Received> received = new LinkedBlockingQueue<>();

    public StatisticsServer(int port, String desKey) throws Exception {
        key = SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(desKey.getBytes(StandardCharsets.UTF_8)));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(JOIN_PAGE, this::handle);
        server.createContext(EVENT_LOG, this::handle);
        server.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        int code = 200;
        String msg = "ok";
        try {
            String keySpec = formField(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "keySpec");
            Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            String json = new String(cipher.doFinal(Base64.getDecoder().decode(keySpec)), StandardCharsets.UTF_8);
            received.add(new Received(exchange.getRequestURI().getPath(), new JsonParser().parse(json).getAsJsonObject()));
        } catch (Exception e) {
            code = 400;
            msg = String.valueOf(e);
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private static String formField(String body, String name) {
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        throw new IllegalArgumentException("no " + name);
    }

    /** The next event taken, or null after the given seconds. */
    public Received take(long seconds) throws InterruptedException {
        return received.poll(seconds, TimeUnit.SECONDS);
    }

    @Override
    public void close() {
        server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8866;
        StatisticsServer server = new StatisticsServer(port, args.length > 1 ? args[1] : "YOUR_DES_KEY_HERE");
        System.out.println("statistics server on port " + port);
        while (true) {
            Received got = server.take(3600);
            if (got != null) System.out.println(got.path + " " + got.event);
        }
    }
}
