package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the shop's backend server, which can't be had here: an HTTP server on loopback,
 * on a port chosen at start, serving the shop's and the signed-in user's data from one JSON data
 * file (stubs/backend/data.json) and answering remote calls by computing from what it is sent.
 * <ul>
 * <li>GET lists/&lt;resource&gt; - all entries of a resource, by key</li>
 * <li>PUT / DELETE lists/&lt;resource&gt;/&lt;key&gt; - a change the app made</li>
 * <li>GET resources/&lt;resource&gt;/&lt;key&gt; - one entry; 404 when there is none; net prices
 * (111) are computed from the gross prices</li>
 * <li>GET files/papercatalog/&lt;id&gt;.pdf - a paper catalog's PDF file, made with the data's
 * "paperCatalogPages" pages; 404 for a catalog it has none for</li>
 * <li>POST remote/&lt;service&gt;/&lt;method&gt; - a remote call with its arguments as a JSON array;
 * answers {"result": ...} or {"error": {"name": ..., "message": ...}}</li>
 * </ul>
 */
public class BackendServer {

    /** The default data file, relative to the project's folder. */
    public static final File DATA_FILE = new File("stubs/backend/data.json");

    /** Computed per request, see {@link NetPrices}. */
    private static final int NET_PRICE = 111;

    private final HttpServer _server;
    private final JsonObject _data;
    private final Map<String, RemoteMethod> _remoteMethods = new HashMap<>();

    /**
     * A remote method: computes its result from the arguments and the data, or throws a
     * {@link BusinessError}.
     */
    public interface RemoteMethod {
        JsonElement call(JsonArray args, BackendServer server) throws BusinessError;
    }

    /**
     * An error the server reports to the caller, named after the app's exception class.
     */
    public static class BusinessError extends Exception {
        final String name;

        public BusinessError(String name, String message) {
            super(message);
            this.name = name;
        }
    }

    private BackendServer(JsonObject data) throws IOException {
        _data = data;
        _server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        _server.createContext("/", this::handle);
        _server.setExecutor(Executors.newFixedThreadPool(2));
        RemoteMethods.register(this);
    }

    public static BackendServer start() throws IOException {
        return start(DATA_FILE);
    }

    public static BackendServer start(File dataFile) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        BackendServer server = new BackendServer(data);
        server._server.start();
        return server;
    }

    public void stop() {
        _server.stop(0);
    }

    /**
     * The server's address, ending in "/".
     */
    public String getUrl() {
        return "http://" + _server.getAddress().getAddress().getHostAddress() + ":" + _server.getAddress().getPort() + "/";
    }

    public void addRemoteMethod(String service, String method, RemoteMethod remoteMethod) {
        _remoteMethods.put(service + "/" + method, remoteMethod);
    }

    /**
     * The entries of a resource by key; created empty when the data has none.
     */
    public synchronized JsonObject entries(int resourceId) {
        JsonObject resources = _data.getAsJsonObject("resources");
        String id = String.valueOf(resourceId);
        if (!resources.has(id)) {
            resources.add(id, new JsonObject());
        }
        return resources.getAsJsonObject(id);
    }

    /**
     * Server-side state that no resource shows, such as running checkouts, by name.
     */
    public synchronized JsonObject state(String name) {
        if (!_data.has(name)) {
            _data.add(name, new JsonObject());
        }
        return _data.getAsJsonObject(name);
    }

    /**
     * A value of the data file's "settings".
     */
    public JsonElement setting(String name) {
        return _data.getAsJsonObject("settings").get(name);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring(1).split("/", 4);
        String query = exchange.getRequestURI().getRawQuery();
        String method = exchange.getRequestMethod();
        if ("files".equals(path[0])) {
            sendFile(exchange, path);
            return;
        }
        try {
            JsonElement body = exchange.getRequestBody().available() > 0 || "POST".equals(method) || "PUT".equals(method)
                    ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)) : null;
            JsonElement answer;
            synchronized (this) {
                answer = answer(method, path, query, body);
            }
            if (answer == null) {
                send(exchange, 404, "{}");
            } else {
                send(exchange, 200, answer.toString());
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "{}");
        }
    }

    private JsonElement answer(String method, String[] path, String query, JsonElement body) {
        switch (path[0]) {
            case "lists": {
                JsonObject entries = entries(Integer.parseInt(path[1]));
                if ("GET".equals(method)) {
                    return entries;
                }
                if ("PUT".equals(method)) {
                    entries.add(path[2], body);
                } else if ("DELETE".equals(method)) {
                    entries.remove(path[2]);
                }
                return new JsonObject();
            }
            case "resources": {
                int resourceId = Integer.parseInt(path[1]);
                if (resourceId == NET_PRICE) {
                    return NetPrices.compute(this, path[2], query, _data.getAsJsonObject("netPricing"));
                }
                JsonElement alias = _data.getAsJsonObject("aliases").get(path[1]);
                JsonObject entries = entries(alias != null ? alias.getAsInt() : resourceId);
                return entries.get(path[2]);
            }
            case "remote": {
                RemoteMethod remoteMethod = _remoteMethods.get(path[1] + "/" + path[2]);
                if (remoteMethod == null) {
                    return null;
                }
                JsonObject result = new JsonObject();
                try {
                    result.add("result", remoteMethod.call(body.getAsJsonArray(), this));
                } catch (BusinessError e) {
                    JsonObject error = new JsonObject();
                    error.addProperty("name", e.name);
                    error.addProperty("message", e.getMessage());
                    result.add("error", error);
                }
                return result;
            }
            default:
                return null;
        }
    }

    private void sendFile(HttpExchange exchange, String[] path) throws IOException {
        JsonElement pages = null;
        if (path.length == 3 && "papercatalog".equals(path[1]) && path[2].endsWith(".pdf")) {
            synchronized (this) {
                pages = _data.getAsJsonObject("paperCatalogPages").get(path[2].substring(0, path[2].length() - 4));
            }
        }
        if (pages == null) {
            send(exchange, 404, "{}");
            return;
        }
        byte[] bytes = CatalogPdf.make(pages.getAsInt());
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void send(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
