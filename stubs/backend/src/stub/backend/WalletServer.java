/*
 * Stand-in for the wallet server and the ID-check journey API, which can't be had here.
 * A plain HTTP server on the JDK's com.sun.net.httpserver, on localhost at the port that res/values/config.xml's
 * base_url and base_belnolia_check_api name. State lives in memory, seeded from stubs/backend/data.json; every
 * answer is computed from the request and that state. The tests and the start run it in-process; the README
 * names a command that runs it alone.
 */
package stub.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public final class WalletServer {
    /** The port of res/values/config.xml's base_url. */
    public static final int PORT = Integer.getInteger("backend.port", 18089);
    /** Path prefix of base_belnolia_check_api: the ID-check journey API shares this server. */
    public static final String CHECK_PREFIX = "check/";

    private static WalletServer running;

    private final HttpServer http;
    private final Map<String, Route> routes = new HashMap<>();
    private volatile Store store;

    /** An endpoint: computes the reply body from the call and the state. */
    public interface Route {
        Object handle(Call call, Store store);
    }

    /** One area's endpoints; each registers its routes on the server. */
    interface Module {
        void register(WalletServer server);
    }

    private WalletServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        http.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "wallet-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::serve);
        for (Module module : new Module[]{new AccountRoutes(), new HomeRoutes(), new MoneyRoutes(), new IbanRoutes(),
                new BillRoutes(), new VoucherRoutes(), new HistoryRoutes(), new ProfileRoutes(), new RemittanceRoutes(),
                new ExternalTransferRoutes(), new KycRoutes()}) {
            module.register(this);
        }
    }

    /**
     * Starts the server once per process (later calls only return it) with a fresh state. When another run holds
     * the port, an in-process server takes a free one: the tests' host part routes the app's calls to it.
     */
    public static synchronized WalletServer start() {
        if (running == null) {
            try {
                try {
                    running = new WalletServer(PORT);
                } catch (java.net.BindException busy) {
                    running = new WalletServer(0);
                }
            } catch (IOException e) {
                throw new IllegalStateException("can't listen on localhost:" + PORT, e);
            }
            running.http.start();
        }
        running.reset();
        return running;
    }

    /** The port the server listens on. */
    public int port() {
        return http.getAddress().getPort();
    }

    /** The server this process started, with its state as the run left it. */
    public static synchronized WalletServer current() {
        return running;
    }

    /** Puts the state back to the data file's seed. */
    public void reset() {
        store = Store.load();
    }

    public Store store() {
        return store;
    }

    /** Registers an endpoint by its path under base_url, e.g. "api/Account/LoginCliQ". */
    void on(String path, Route route) {
        if (routes.put(path.toLowerCase(), route) != null) {
            throw new IllegalStateException("two routes for " + path);
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/", "").toLowerCase();
        Route route = routes.get(path);
        int status = 200;
        String body;
        try {
            if (route == null) {
                status = 404;
                body = Reply.error(404, "No such endpoint: " + path).toString();
            } else {
                Call call = Call.read(exchange);
                Object reply;
                synchronized (this) {
                    try {
                        reply = route.handle(call, store);
                    } catch (Reply.Failure failure) {
                        reply = failure.body();
                    }
                }
                body = String.valueOf(reply);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = Reply.error(500, String.valueOf(e)).toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Wallet server stand-in on http://localhost:" + PORT + "/ (Ctrl-C stops it)");
        Thread.currentThread().join();
    }
}
