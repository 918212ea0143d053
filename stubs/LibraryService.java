/*
 * Stand-in for the library's web service (http://library.example/service/), which can't be had here. It answers
 * get_banners.json, get_news.json, get_ebooks.json and get_videos.json from stubs/library.json: nid=<nid> keeps that
 * item alone, orderby=recommend the recommended ones; orderby=ib.field_bestsellers_value puts the most sold first,
 * else the newest come first. Result is false when nothing matches. The app reaches it as its HTTP proxy.
 */
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LibraryService {

    /** Starts the service on a free loopback port. */
    public static HttpServer start() throws IOException {
        JsonObject data = new Gson().fromJson(new FileReader("stubs/library.json", UTF_8), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String nid = parameter(uri, "nid");
            String orderby = parameter(uri, "orderby");
            String sortKey = "ib.field_bestsellers_value".equals(orderby) ? "bestsellers" : "created";
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray(uri.getPath().replaceAll(".*/get_(\\w+)\\.json", "$1"))) {
                JsonObject object = item.getAsJsonObject();
                if ((nid == null || nid.equals(object.get("nid").getAsString()))
                        && (!"recommend".equals(orderby) || object.has("recommend") && object.get("recommend").getAsBoolean())) {
                    items.add(object);
                }
            }
            items.sort(Comparator.comparingLong(object -> object.has(sortKey) ? -object.get(sortKey).getAsLong() : 0));
            JsonObject answer = new JsonObject();
            answer.addProperty("result", !items.isEmpty());
            answer.add("output", new Gson().toJsonTree(items));
            byte[] body = answer.toString().getBytes(UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    private static String parameter(URI uri, String name) {
        Matcher matcher = Pattern.compile("(^|&)" + name + "=([^&]*)").matcher(String.valueOf(uri.getQuery()));
        return matcher.find() ? matcher.group(2) : null;
    }
}
