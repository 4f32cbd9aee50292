/*
 * The object store of the stub server, standing in for Aliyun OSS (avatars, medical and feedback
 * photos): the real OSS SDK puts, gets, deletes and looks for objects with PUT, GET, DELETE and
 * HEAD on their path at the endpoint setting, which points here. An image asked for with
 * x-oss-process=image/resize,...,h_<h>,w_<w> is scaled to fit within w x h.
 */
package com.alrirel.zhikang.server;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

class Objects {

    /**
     * Matches only h_ directly followed by w_; OSS accepts the resize parameters in any order.
     */
    private static final Pattern RESIZE = Pattern.compile("x-oss-process=image/resize[^&]*h_(\\d+),w_(\\d+)");

    private final Store store;

    Objects(Store store) {
        this.store = store;
    }

    void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] reply = new byte[0];
        int status = 200;
        synchronized (store) {
            switch (exchange.getRequestMethod()) {
                case "PUT":
                    try (InputStream in = exchange.getRequestBody()) {
                        store.objects.put(path, in.readAllBytes());
                    }
                    break;
                case "DELETE":
                    store.objects.remove(path);
                    status = 204;
                    break;
                default:
                    byte[] object = store.objects.get(path);
                    if (object == null) {
                        status = 404;
                    } else if (!exchange.getRequestMethod().equals("HEAD")) {
                        Matcher resize = RESIZE.matcher(String.valueOf(exchange.getRequestURI().getQuery()));
                        reply = resize.find() ? fit(object, Integer.parseInt(resize.group(2)), Integer.parseInt(resize.group(1))) : object;
                    }
            }
        }
        exchange.sendResponseHeaders(status, reply.length > 0 ? reply.length : -1);
        exchange.getResponseBody().write(reply);
        exchange.close();
    }

    /** The image scaled down to fit within width x height, as PNG; other bytes are kept as they are. */
    private static byte[] fit(byte[] object, int width, int height) throws IOException {
        BufferedImage image = ImageIO.read(new ByteArrayInputStream(object));
        if (image == null) {
            return object;
        }
        double scale = Math.min(1, Math.min((double) width / image.getWidth(), (double) height / image.getHeight()));
        int w = Math.max(1, (int) (image.getWidth() * scale));
        int h = Math.max(1, (int) (image.getHeight() * scale));
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        scaled.getGraphics().drawImage(image.getScaledInstance(w, h, Image.SCALE_SMOOTH), 0, 0, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Always PNG here, whereas OSS keeps the source format unless a format step is given.
        ImageIO.write(scaled, "png", out);
        return out.toByteArray();
    }
}
