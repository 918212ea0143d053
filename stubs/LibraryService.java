/*
 * Stand-in for the library's web service (http://library.example/service/), which can't be had here: it answers the
 * app's get_*.json requests, reached as its HTTP proxy, from stubs/library.json. Result is false when nothing matches.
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

    public static HttpServer start() throws IOException {
        JsonObject data = new Gson().fromJson(new FileReader("stubs/library.json", UTF_8), JsonObject.class);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            URI uri = exchange.getRequestURI();
            String query = "&" + uri.getQuery() + "&";
            Matcher nid = Pattern.compile("&nid=([^&]*)&").matcher(query);
            boolean oneItem = nid.find();
            String sortKey = query.contains("&orderby=ib.field_bestsellers_value&") ? "bestsellers" : "created";
            List<JsonObject> items = new ArrayList<>();
            for (JsonElement item : data.getAsJsonArray(uri.getPath().replaceAll(".*/get_(\\w+)\\.json", "$1"))) {
                JsonObject object = item.getAsJsonObject();
                if ((!oneItem || nid.group(1).equals(object.get("nid").getAsString()))
                        && (!query.contains("&orderby=recommend&") || object.has("recommend") && object.get("recommend").getAsBoolean())) {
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
}
