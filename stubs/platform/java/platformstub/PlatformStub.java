/*
 * Serves the platform's HTTP calls from a JDK HttpServer bound to 127.0.0.1. handle reads each
 * exchange into a Request, and route tries the path patterns in order and hands the work to the
 * shared State. The result, or a Refusal's error body, is written back as JSON. Routes that need a
 * rider resolve the Authorization header through State.rider first, so a missing or invalid token
 * gives 403 before any other check. Requests run on daemon threads of a cached pool.
 */
package platformstub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyBookingResult;
import com.quatelin.amble.model.ResponseSuccess;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the platform the app talks to (every path in api/service/*.java) and for the
 * agency-info service (GET agencies), on 127.0.0.1. The agencies' "qa" data-centre URL is this
 * server. Calls without a valid token get 403.
 */
public class PlatformStub {

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "platform-stub");
        t.setDaemon(true);
        return t;
    });
    public final State state;

    private PlatformStub(HttpServer server) {
        this.server = server;
        this.state = new State("http://127.0.0.1:" + port());
    }

    /**
     * Starts the stand-in on the port, or on any free port for 0.
     */
    public static PlatformStub start(int port) {
        try {
            PlatformStub stub = new PlatformStub(HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0));
            stub.server.createContext("/", stub::handle);
            stub.server.setExecutor(stub.pool);
            stub.server.start();
            return stub;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public static void main(String[] args) {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
    }

    private void handle(HttpExchange ex) throws IOException {
        Object reply;
        int status;
        try {
            Request r = new Request(ex);
            reply = route(r);
            status = r.status;
        } catch (State.Refusal e) {
            status = e.status;
            reply = error(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = error(e.toString());
        }
        byte[] body = State.GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        // Status 204 is sent with length -1, which HttpServer takes as no body, so the serialized
        // null is never written.
        ex.sendResponseHeaders(status, status == 204 ? -1 : body.length);
        if (status != 204) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    private Object route(Request r) {
        State s = state;
        if (r.at("GET", "agencies")) {
            return s.agencyInfo();
        } else if (r.at("GET", "agency/api/v1/agencies/featuresets")) {
            return s.agencyList(r.query.get("name"), r.query.get("enabled"), r.query.get("limit"));
        } else if (r.at("GET", "businessrules/api/v1/rules")) {
            return s.rules(r.query.get("categories"), r.query.get("agency"), r.query.get("limit"));
        } else if (r.at("GET", "agencyresources/api/v1/(about|faq|privacyPolicy|terms)")) {
            return s.resources(r.group(1), r.query.get("agency"), r.query.get("clientType"), r.query.get("language"));
        } else if (r.at("POST", "auth/api/V2/authenticate")) {
            return s.authenticate(r.json());
        } else if (r.at("POST", "auth/api/V4/riders")) {
            return r.reply(201, s.createRider(r.json()));
        } else if (r.at("POST", "auth/api/v4/forgotPassword")) {
            s.requestPasswordReset(r.json());
            return r.reply(204, null);
        } else if (r.at("PATCH", "auth/api/V2/users/(\\d{1,9})")) {
            return s.updatePassword(me(r), r.id(1), r.json());
        } else if (r.at("PATCH", "validation/api/v2/tokens/([^/]+)/reissue")) {
            s.reissueValidation(me(r), r.group(1));
            return r.reply(204, null);
        } else if (r.at("GET", "rmxs/api/mobilityTypes")) {
            return s.mobilityTypes(me(r));
        } else if (r.at("GET", "rmxs/api/riders/(\\d{1,9})/(attendantCount|favouriteAddresses|mobilityType|serviceId|suspendedDateRange)")) {
            return s.riderData(me(r), r.id(1), r.group(2), r.query.get("startDate"), r.query.get("endDate"));
        } else if (r.at("GET", "rmxs/api/customers/(\\d{1,9})")) {
            return s.riderData(me(r), r.id(1), "details", null, null);
        } else if (r.at("GET", "tripplanning/v1/itinerary")) {
            return s.itinerary(me(r), r.query);
        } else if (r.at("POST", "tripbooking/api/v1/(itineraries|journeys)/(\\d{1,9})")) {
            State.Rider me = me(r);
            State.Booking b = s.book(me, r.id(2), r.body(Journey.class));
            return r.reply(201, r.group(1).equals("journeys") ? new JourneyBookingResult(b.id) : new ResponseSuccess(true));
        } else if (r.at("POST", "tripbooking/api/v1/journeys")) {
            State.Rider me = me(r);
            return s.cancel(me, r.body(new TypeToken<List<Integer>>() { }.getType()));
        } else if (r.at("GET", "tripview/api/v1/(itineraries|journeys)/(\\d{1,9})")) {
            List<Object> out = new ArrayList<>();
            for (State.Booking b : s.bookingsOf(me(r), r.id(2), r.query)) {
                out.add(r.group(1).equals("journeys") ? State.overview(b) : State.view(b));
            }
            return out;
        } else if (r.at("GET", "tripview/api/v2/journey/(\\d{1,9})")) {
            return State.view(s.booking(me(r), r.id(1)));
        } else if (r.at("GET", "vehicleview/api/v1/location/(\\d{1,9})/date/([^/]+)")) {
            return s.vehicle(me(r), r.id(1), r.group(2));
        }
        // A path that matched some pattern under another method gives 405; anything else gives
        // 404.
        throw new State.Refusal(r.wrongMethod ? 405 : 404, "No " + r.method + " " + r.path);
    }

    private State.Rider me(Request r) {
        return state.rider(r.ex.getRequestHeaders().getFirst("Authorization"));
    }

    private static JsonObject error(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    /** One request: its path without the leading slash, decoded query, body and route groups. */
    private static final class Request {
        final HttpExchange ex;
        final String method, path, body;
        final Map<String, String> query = new HashMap<>();
        Matcher match;
        boolean wrongMethod;
        int status = 200;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String raw = ex.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }

        /**
         * Each call replaces match, so group and id read the pattern tested last, which is the one
         * whose route is running.
         */
        boolean at(String method, String regex) {
            Matcher m = Pattern.compile(regex).matcher(path);
            if (m.matches() && !this.method.equals(method)) {
                wrongMethod = true;
            }
            match = m;
            return m.matches() && this.method.equals(method);
        }

        String group(int i) {
            return match.group(i);
        }

        int id(int i) {
            return Integer.parseInt(match.group(i));
        }

        Object reply(int status, Object reply) {
            this.status = status;
            return reply;
        }

        JsonObject json() {
            try {
                return JsonParser.parseString(body).getAsJsonObject();
            } catch (RuntimeException e) {
                throw State.bad("The body is not a JSON object");
            }
        }

        <T> T body(java.lang.reflect.Type type) {
            try {
                return State.GSON.fromJson(body, type);
            } catch (RuntimeException e) {
                throw State.bad("The body does not fit " + type.getTypeName());
            }
        }
    }
}
