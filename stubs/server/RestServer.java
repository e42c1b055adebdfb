// Stand-in for the company's REST server that the app calls through
// com.elvonor.android.driver.network.api.ScannerControllerApi (a server that cannot be had), on the
// JDK's built-in HTTP server.
//
//   POST initdevice      needs "Authorization: Bearer <init token>" (the jwt of the QR code), takes
//                        the device map and answers a JwtResource {"jwt": <new token>}
//   every other call     needs "Authorization: Bearer <a token issued by initdevice or issueToken()>",
//                        else 401
//   GET  deviceconfig    the DeviceConfig in <data>/deviceconfig.json
//   GET  gestelltypen    the rack types in <data>/gestelltypen.json
//   GET  customer/{ref}  the KundeResource in <data>/kunden.json whose kundennummer is ref or whose
//                        "referenzen" list holds ref (the list is not sent), else 404
//   POST vorgang         keeps the body as <inbox>/vorgang/NNNN.json
//   POST createGestell   keeps the body as <inbox>/createGestell/NNNN.json
//   POST foto            keeps the multipart part "foto" as <inbox>/foto/NNNN-<uuid part>.jpg
// NNNN counts the requests the server kept, from 0001.
//
// Settings (system properties, or the same names as --name=value arguments of main):
//   server.host (127.0.0.1), server.port (8080, 0 = a free one), server.data (stubs/server),
//   server.inbox (target/server-inbox), server.initToken (init).
// Start: mvn -q compile exec:java -Dexec.mainClass=server.RestServer -Dserver.port=8080
// In a test: new RestServer("127.0.0.1", 0, data, inbox, initToken), start(), url(), qrCode() (the QR
// code that initialises a device with it), issueToken(), stop(); ServerRule in the tests wraps it.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class RestServer {

    private final HttpServer http;
    private final File data;
    private final File inbox;
    private final String initToken;
    private final Set<String> tokens = ConcurrentHashMap.newKeySet();
    private final AtomicInteger kept = new AtomicInteger();

    public RestServer(String host, int port, File data, File inbox, String initToken) throws IOException {
        this.data = data;
        this.inbox = inbox;
        this.initToken = initToken;
        http = HttpServer.create(new InetSocketAddress(host, port), 0);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        for (String arg : args) {
            if (arg.startsWith("--") && arg.contains("=")) {
                System.setProperty(arg.substring(2, arg.indexOf('=')), arg.substring(arg.indexOf('=') + 1));
            }
        }
        RestServer server = new RestServer(System.getProperty("server.host", "127.0.0.1"),
                Integer.parseInt(System.getProperty("server.port", "8080")),
                new File(System.getProperty("server.data", "stubs/server")),
                new File(System.getProperty("server.inbox", "target/server-inbox")),
                System.getProperty("server.initToken", "init"));
        server.start();
        System.out.println("REST server stand-in at " + server.url() + " (QR code: " + server.qrCode() + ")");
    }

    public void start() {
        http.start();
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app is given, ending in a slash as Retrofit needs it. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + port() + "/";
    }

    /** The QR code that initialises a device with this server. */
    public String qrCode() {
        JsonObject qr = new JsonObject();
        qr.addProperty("jwt", initToken);
        qr.addProperty("url", url());
        return qr.toString();
    }

    /** A new token that the other calls accept, as initdevice hands out. */
    public String issueToken() {
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        return token;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
            byte[] body = readAll(exchange.getRequestBody());

            if (method.equals("POST") && path.equals("initdevice")) {
                if (!initToken.equals(token) || !new JsonParser().parse(new String(body, StandardCharsets.UTF_8)).isJsonObject()) {
                    send(exchange, 401, null);
                    return;
                }
                JsonObject jwt = new JsonObject();
                jwt.addProperty("jwt", issueToken());
                send(exchange, 200, jwt.toString());
            } else if (token == null || !tokens.contains(token)) {
                send(exchange, 401, null);
            } else if (method.equals("GET") && path.equals("deviceconfig")) {
                send(exchange, 200, read("deviceconfig.json"));
            } else if (method.equals("GET") && path.equals("gestelltypen")) {
                send(exchange, 200, read("gestelltypen.json"));
            } else if (method.equals("GET") && path.startsWith("customer/")) {
                String kunde = customer(path.substring("customer/".length()));
                send(exchange, kunde == null ? 404 : 200, kunde);
            } else if (method.equals("POST") && (path.equals("vorgang") || path.equals("createGestell"))) {
                keep(path, String.format("%04d.json", kept.incrementAndGet()), body);
                send(exchange, 200, null);
            } else if (method.equals("POST") && path.equals("foto")) {
                foto(exchange.getRequestHeaders().getFirst("Content-Type"), body);
                send(exchange, 200, null);
            } else {
                send(exchange, 404, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, String.valueOf(e));
        }
    }

    private String customer(String reference) throws IOException {
        JsonArray kunden = new JsonParser().parse(read("kunden.json")).getAsJsonArray();
        for (JsonElement element : kunden) {
            JsonObject kunde = element.getAsJsonObject().deepCopy();
            JsonElement referenzen = kunde.remove("referenzen");
            boolean byNumber = kunde.has("kundennummer") && reference.equals(kunde.get("kundennummer").getAsString());
            boolean byReference = referenzen != null && referenzen.getAsJsonArray().contains(new JsonPrimitive(reference));
            if (byNumber || byReference) {
                return kunde.toString();
            }
        }
        return null;
    }

    /** Splits the multipart body at its boundary and keeps the JPEG of part "foto" under the uuid part's value. */
    private void foto(String contentType, byte[] body) throws IOException {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + "boundary=".length());
        String text = new String(body, StandardCharsets.ISO_8859_1);
        byte[] foto = null;
        String uuid = "";
        for (String part : text.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String headers = part.substring(0, split);
            // each part ends with the CRLF before the next boundary
            String content = part.substring(split + 4, part.length() - 2);
            if (headers.contains("name=\"foto\"")) {
                foto = content.getBytes(StandardCharsets.ISO_8859_1);
            } else if (headers.contains("name=\"uuid\"")) {
                JsonElement value = new JsonParser().parse(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                uuid = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        keep("foto", String.format("%04d-%s.jpg", kept.incrementAndGet(), uuid), foto);
    }

    private String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(data, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Writes the file beside the folder and moves it in whole, so a reader of the folder never sees it half written. */
    private void keep(String folder, String name, byte[] content) throws IOException {
        File dir = new File(inbox, folder);
        dir.mkdirs();
        File part = new File(inbox, folder + "-" + name + ".part");
        Files.write(part.toPath(), content);
        Files.move(part.toPath(), new File(dir, name).toPath(), StandardCopyOption.ATOMIC_MOVE);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json == null ? new byte[0] : json.getBytes(StandardCharsets.UTF_8);
        if (json != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
