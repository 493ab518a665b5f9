package stubs;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.SSLServerSocketFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the partner API server that the app reaches at https://partner.example and
 * https://my.booking-server.example (stubs/hosts points both here; the JVM's key store, made at build
 * time, holds its TLS key). It serves the partners, trips and bookings of stubs/partner-data.json and
 * keeps changes in memory. Paths are taken as the app writes them, with "//" or "///" before them.
 */
public class PartnerServer {
    static final String NEW_PARTNER_CLASS = "1";
    static JSONArray partners, trips, bookings;
    /** The request lines' targets, path and query, in the order served. */
    public static final List<String> targets = Collections.synchronizedList(new ArrayList<>());

    /** Starts the server on port 443 once per JVM; a second start finds the port taken and leaves it. */
    public static synchronized void start() throws Exception {
        if (partners != null) return;
        JSONObject data = new JSONObject(new String(Files.readAllBytes(Paths.get(System.getProperty("stub.data"))), StandardCharsets.UTF_8));
        partners = data.getJSONArray("partners");
        trips = data.getJSONArray("trips");
        bookings = data.getJSONArray("bookings");
        final ServerSocket server;
        try {
            server = SSLServerSocketFactory.getDefault().createServerSocket(443);
        } catch (BindException e) {
            return;
        }
        Thread thread = new Thread(() -> {
            while (true) {
                try {
                    Socket socket = server.accept();
                    new Thread(() -> serve(socket)).start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    static void serve(Socket socket) {
        try (Socket s = socket) {
            BufferedReader in = new BufferedReader(new InputStreamReader(s.getInputStream(), StandardCharsets.UTF_8));
            String[] request = in.readLine().split(" ");
            int length = 0;
            for (String line; (line = in.readLine()) != null && !line.isEmpty(); ) {
                if (line.toLowerCase().startsWith("content-length:")) length = Integer.parseInt(line.substring(15).trim());
            }
            char[] body = new char[length];
            for (int read = 0; read < length; ) read += in.read(body, read, length - read);
            String target = request[1];
            targets.add(target);
            int q = target.indexOf('?');
            Map<String, String> params = parse(q < 0 ? "" : target.substring(q + 1));
            params.putAll(parse(new String(body)));
            String path = (q < 0 ? target : target.substring(0, q)).replaceFirst("^/+", "");
            byte[] answer;
            synchronized (PartnerServer.class) {
                answer = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
            }
            OutputStream out = s.getOutputStream();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/json; charset=utf-8\r\nContent-Length: " + answer.length
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(answer);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    static Map<String, String> parse(String query) throws Exception {
        Map<String, String> params = new HashMap<>();
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8").trim());
        }
        return params;
    }

    static JSONObject answer(String path, Map<String, String> p) throws JSONException {
        JSONObject partner = find(partners, "partner_id", p.get("partner_id"));
        JSONObject booking = find(bookings, "order_id", p.get("order_id"));
        switch (path) {
            case "api_partner/partner_login":
                if (partner == null || !partner.getString("password").equals(p.get("password"))) return code("401");
                return code("200").put("class", partner.getString("class"));
            case "api_partner/partner_join":
                String id = p.getOrDefault("partner_id", ""), password = p.getOrDefault("password", "");
                if (partner != null || id.isEmpty() || password.isEmpty()) return code("409");
                partners.put(new JSONObject().put("partner_id", id).put("password", password).put("class", NEW_PARTNER_CLASS));
                return code("200");
            case "api_partner/trips":
                JSONArray month = new JSONArray();
                double total = 0;
                for (int i = 0; i < trips.length(); i++) {
                    JSONObject trip = trips.getJSONObject(i);
                    if (trip.getString("partner_id").equals(p.get("partner_id")) && trip.getString("create_datetime").startsWith(p.get("ym") + "/")) {
                        month.put(trip);
                        total += trip.getDouble("cost");
                    }
                }
                return code("200").put("trips", month).put("total_cost", String.format(Locale.ROOT, "%.2f", total));
            case "api_booking/wait_response":
                return code("200").put("datalist", select(p.get("class"), ""));
            case "api_booking/not_start":
                return code("200").put("datalist", select(null, p.get("partner_id")));
            case "api_booking/partner_answer_order":
                if (booking == null || partner == null || !booking.getString("partner_id").isEmpty()) return code("409");
                booking.put("partner_id", partner.getString("partner_id"));
                return code("200");
            case "api_booking/get_once":
                if (booking == null) return code("404");
                JSONObject info = new JSONObject(booking.toString());
                info.put("start_location", booking.getString("start_lat") + "," + booking.getString("start_lng"));
                return code("200").put("order_info", info);
            default:
                return code("404");
        }
    }

    /** The bookings of that class (any class when null) whose partner_id is the one given ("" while waiting). */
    static JSONArray select(String bookingClass, String partnerId) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < bookings.length(); i++) {
            JSONObject booking = bookings.getJSONObject(i);
            if ((bookingClass == null || booking.getString("class").equals(bookingClass)) && booking.getString("partner_id").equals(partnerId)) list.put(booking);
        }
        return list;
    }

    static JSONObject find(JSONArray array, String key, String value) throws JSONException {
        for (int i = 0; value != null && i < array.length(); i++) {
            if (array.getJSONObject(i).getString(key).equals(value)) return array.getJSONObject(i);
        }
        return null;
    }

    static JSONObject code(String sysCode) throws JSONException {
        return new JSONObject().put("sys_code", sysCode);
    }
}
