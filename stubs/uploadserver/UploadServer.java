// STAND-IN (stubs/) for the broker's server that receives the SDK's uploads.
package uploadserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A small HTTP server on this machine's loopback address: it stores the body and content type of
 * each POST it receives and answers success. A run or test starts it and points the page's
 * upload URL ("uploadPicUrl") at url().
 */
public class UploadServer {
    private final HttpServer server;
    private final List<String> uploads = new ArrayList<>();

    public UploadServer() throws java.io.IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            synchronized (uploads) {
                uploads.add(exchange.getRequestHeaders().getFirst("Content-Type") + "\n" + body.toString("UTF-8"));
                uploads.notifyAll();
            }
            byte[] answer = "{\"error_no\":\"0\",\"error_info\":\"success\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/upload";
    }

    /**
     * The first upload received, waiting up to timeoutMs for it; null when none came.
     */
    public String awaitUpload(long timeoutMs) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(timeoutMs);
        synchronized (uploads) {
            while (uploads.isEmpty() && System.nanoTime() < end) {
                uploads.wait(Math.max(1, TimeUnit.NANOSECONDS.toMillis(end - System.nanoTime())));
            }
            return uploads.isEmpty() ? null : uploads.get(0);
        }
    }

    public void stop() {
        server.stop(0);
    }
}
