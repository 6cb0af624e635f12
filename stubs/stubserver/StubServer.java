/*
 * Starts an HttpServer on a loopback port the OS picks, then answers every request in handle by
 * its path: two JSON lists of image URLs, a device listing of three ad arrays, a click reply, PNGs
 * drawn on demand under /img/, and 404 for anything else. Each request is logged before routing,
 * as method, path, query and body, in the synchronized requests list. The JSON embeds base, so the
 * images it names are fetched from this same server, and stop releases the port.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

// Stand-in for the frames/stickers server (AppUtils.portraitFramesUrl, stickerFramesUrl) and the house-ads
// server (AdCache.deviceUrl, adUrl): one small HTTP server on a loopback port serving a few JSON lists and
// the PNG images they name, all made here. It keeps the requests it answered, so a test can see them.
public class StubServer {

    public final HttpServer server;
    public final String base;
    public final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public StubServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", this::handle);
        server.start();
    }

    public String framesUrl() {
        return base + "/frames/couple/traditional";
    }

    public String stickersUrl() {
        return base + "/frames/Sticker";
    }

    public String deviceUrl() {
        return base + "/ads/device";
    }

    public String clickUrl() {
        return base + "/ads/click";
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        requests.add(exchange.getRequestMethod() + " " + path + (query == null ? "" : "?" + query) + (body.isEmpty() ? "" : " " + body));
        if (path.equals("/frames/couple/traditional")) {
            send(exchange, "application/json", list("cpl_traditional", "frame", 3).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/frames/Sticker")) {
            send(exchange, "application/json", list("sticker", "sticker", 4).getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ads/device")) {
            String ads = "{\"splash\":" + ads("splash", 3) + ",\"exit\":" + ads("exit", 4) + ",\"interstital\":" + ads("full", 2) + "}";
            send(exchange, "application/json", ads.getBytes(StandardCharsets.UTF_8));
        } else if (path.equals("/ads/click")) {
            send(exchange, "application/json", "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8));
        } else if (path.startsWith("/img/") && path.endsWith(".png")) {
            // sent as plain bytes: on the JVM host URL.getContent() would turn "image/png" into an AWT image
            // producer, where Android's gives the InputStream the app reads
            send(exchange, "application/octet-stream", image(path.substring(5, path.length() - 4)));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private String list(String key, String kind, int count) {
        StringBuilder json = new StringBuilder("{\"" + key + "\":[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append('"').append(base).append("/img/").append(kind).append(i).append(".png\"");
        }
        return json.append("]}").toString();
    }

    private String ads(String kind, int count) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 1; i <= count; i++) {
            json.append(i > 1 ? "," : "").append("{\"id\":\"").append(kind).append(i)
                    .append("\",\"name\":\"App ").append(kind).append(' ').append(i)
                    .append("\",\"icon\":\"").append(base).append("/img/icon").append(i).append(".png")
                    .append("\",\"packageName\":\"com.example.").append(kind).append(i)
                    .append("\",\"appLink\":\"https://play.google.com/store/apps/details?id=com.example.").append(kind).append(i)
                    .append("\",\"banner\":\"").append(base).append("/img/banner").append(i).append(".png")
                    .append("\",\"shortDescription\":\"A ").append(kind).append(" app\",\"animated\":").append(i % 2)
                    .append(",\"status\":1}");
        }
        return json.append("]").toString();
    }

    // frames: a coloured border with two transparent holes for the faces; stickers, icons and banners: coloured shapes
    private byte[] image(String name) throws IOException {
        int number = name.replaceAll("\\D", "").isEmpty() ? 1 : Integer.parseInt(name.replaceAll("\\D", ""));
        Color color = Color.getHSBColor(number / 7f, 0.7f, 0.9f);
        boolean frame = name.startsWith("frame");
        BufferedImage image = new BufferedImage(frame ? 300 : 120, frame ? 400 : 120, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        if (frame) {
            g.fillRect(0, 0, 300, 400);
            g.setComposite(java.awt.AlphaComposite.Clear);
            g.fillOval(20, 100, 120, 160);
            g.fillOval(160, 100, 120, 160);
        } else {
            g.fillOval(10, 10, 100, 100);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private void send(HttpExchange exchange, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }
}
