/*
 * Builds its data once from platform-data.json, turning day and minute offsets into times relative
 * to startup. It answers each call by reading or changing these in-memory maps and lists, and
 * nothing is persisted. Each method that the routes call on the object is synchronized, and
 * AppTestBase locks this same object to hold answers back. Failures are thrown as Refusal, mostly
 * 400 through bad, which PlatformStub turns into the status and an error body.
 */
package platformstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.quatelin.amble.model.Address;
import com.quatelin.amble.model.AttendantCountResponse;
import com.quatelin.amble.model.Journey;
import com.quatelin.amble.model.JourneyAddress;
import com.quatelin.amble.model.JourneyBooking;
import com.quatelin.amble.model.JourneyLocation;
import com.quatelin.amble.model.JourneyOverview;
import com.quatelin.amble.model.JourneyStep;
import com.quatelin.amble.model.MobilityType;
import com.quatelin.amble.model.RiderAuthResponse;
import com.quatelin.amble.model.RiderCreateResponse;
import com.quatelin.amble.model.RiderDetails;
import com.quatelin.amble.model.RiderMobilityTypeResponse;
import com.quatelin.amble.model.RiderPasswordResponse;
import com.quatelin.amble.model.ServiceIdResponse;
import com.quatelin.amble.model.SuspendedDateRange;
import com.quatelin.amble.model.Vehicle;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The platform's data, seeded from platform-data.json, and the work each call does on it. A
 * refused call throws Refusal with its HTTP status. Tests may read the public fields and call the
 * public methods; all access goes through this object's lock.
 */
public class State {

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final ZoneId ZONE = ZoneId.systemDefault();
    /** Trip times as the app reads them: getDateFromTimestampUtcStr / getDateFromStrTimeZone. */
    static final DateTimeFormatter UTC = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC);
    static final DateTimeFormatter OFFSET = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX").withZone(ZONE);
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd").withZone(ZONE);
    static final String SCHEDULED = "Scheduled", UNSCHEDULED = "Unscheduled", COMPLETED = "Completed", CANCELLED = "Cancelled";
    static final long TOKEN_TTL_SECONDS = 8 * 3600;
    private static final int BOOKING_CATEGORY = 1;
    private static final double RIDE_METRES_PER_SECOND = 11.0, WALK_METRES_PER_SECOND = 1.25;
    private static final int CURB_WALK_METRES = 30;
    private static final Pattern BEARER = Pattern.compile("(?i)bearer\\s+(\\S+)");

    /** A refused call: its HTTP status and the message of the error body. */
    public static class Refusal extends RuntimeException {
        public final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    public static class AgencyData {
        public int id;
        public String abbreviation, name;
        public boolean enabled;
        public List<String> tenants = new ArrayList<>();
        public JsonObject dataCentreURL;
        public Map<String, JsonObject> rules = new LinkedHashMap<>();
        public Map<String, List<JsonObject>> resources = new HashMap<>();
        public List<MobilityType> mobilityTypes = new ArrayList<>();
    }

    public static class Customer {
        public String agency, forename, surname, address, city, state, zip, email, homephone, cellphone, mobilityType;
        public int internalCustomerId, rmid;
        public Integer birthYear, serviceId, attendantCount;
        public List<Address> favouriteAddresses = new ArrayList<>();
        /** Day offsets from the data file; suspendedRanges holds the instants. */
        List<Map<String, Integer>> suspended = new ArrayList<>();
        public transient List<Instant[]> suspendedRanges = new ArrayList<>();
    }

    public static class Rider {
        public int userId, customerId, rmid;
        public String agency, email, password, created, updated;
        public boolean emailValidated;
        public int passwordResets, validationMails;
    }

    public static class Booking {
        public int id, rmid, userId;
        public String agency, status, created, updated;
        public Journey journey;
    }

    private static class Place {
        final Integer id;
        final String name;
        final double lat, lon;

        Place(Integer id, String name, double lat, double lon) {
            this.id = id;
            this.name = name;
            this.lat = lat;
            this.lon = lon;
        }
    }

    public final Map<String, AgencyData> agencies = new LinkedHashMap<>();
    public List<Customer> customers;
    public List<Rider> riders;
    public final Map<Integer, Booking> bookings = new LinkedHashMap<>();
    /** Vehicle id to its agency. */
    public final Map<Integer, String> vehicles = new HashMap<>();
    private final String loaded = UTC.format(Instant.now());
    private int nextUserId = 1000, nextBookingId = 6000;

    /**
     * @param selfUrl the stand-in's own address without a trailing slash; it replaces "{self}".
     */
    State(String selfUrl) {
        JsonObject data = JsonParser.parseString(readData()).getAsJsonObject();
        List<MobilityType> types = GSON.fromJson(data.get("mobilityTypes"), new TypeToken<List<MobilityType>>() { }.getType());
        for (JsonElement e : data.getAsJsonArray("agencies")) {
            JsonObject o = e.getAsJsonObject();
            AgencyData a = new AgencyData();
            a.id = o.get("id").getAsInt();
            a.abbreviation = o.get("abbreviation").getAsString();
            a.name = o.get("name").getAsString();
            a.enabled = o.get("enabled").getAsBoolean();
            o.getAsJsonArray("tenants").forEach(t -> a.tenants.add(t.getAsString()));
            // Each "{self}" in the data-centre URLs becomes this server's address, so those
            // configurations point back here.
            a.dataCentreURL = JsonParser.parseString(o.get("dataCentreURL").toString().replace("{self}", selfUrl)).getAsJsonObject();
            // Default rules go in first, and an agency's own rule of the same identity replaces
            // one, keeping insertion order for the rules listing.
            data.getAsJsonObject("defaultRules").entrySet().forEach(r -> a.rules.put(r.getKey(), r.getValue().getAsJsonObject()));
            if (o.has("rules")) {
                o.getAsJsonObject("rules").entrySet().forEach(r -> a.rules.put(r.getKey(), r.getValue().getAsJsonObject()));
            }
            if (o.has("resources")) {
                for (Map.Entry<String, JsonElement> kind : o.getAsJsonObject("resources").entrySet()) {
                    List<JsonObject> list = new ArrayList<>();
                    kind.getValue().getAsJsonArray().forEach(r -> list.add(resource(r.getAsJsonObject())));
                    a.resources.put(kind.getKey(), list);
                }
            }
            for (MobilityType t : types) {
                a.mobilityTypes.add(new MobilityType(t.getId(), t.getType(), t.isDeleted(), a.id, t.getKind(), t.getLoadTime(), t.getUnloadTime(),
                        t.getOptions(), t.getLoadTimeOverhead(), t.getUnloadTimeOverhead()));
            }
            agencies.put(a.abbreviation, a);
        }
        customers = GSON.fromJson(data.get("customers"), new TypeToken<List<Customer>>() { }.getType());
        for (Customer c : customers) {
            for (Map<String, Integer> s : c.suspended) {
                LocalDate today = LocalDate.now(ZONE);
                // Offsets are days from today, and the end is the last second of the end day; for
                // example, start 2 and end 3 cover two days from today at 00:00 through three days
                // from today at 23:59:59.
                c.suspendedRanges.add(new Instant[]{today.plusDays(s.get("start")).atStartOfDay(ZONE).toInstant(),
                        today.plusDays(s.get("end") + 1).atStartOfDay(ZONE).toInstant().minusSeconds(1)});
            }
        }
        riders = GSON.fromJson(data.get("riders"), new TypeToken<List<Rider>>() { }.getType());
        for (Rider r : riders) {
            r.rmid = customer(r.agency, r.customerId).rmid;
            r.created = r.updated = loaded;
        }
        data.getAsJsonArray("vehicles").forEach(v -> vehicles.put(v.getAsJsonObject().get("id").getAsInt(), v.getAsJsonObject().get("agency").getAsString()));
        for (JsonElement e : data.getAsJsonArray("journeys")) {
            seedJourney(e.getAsJsonObject());
        }
    }

    private static String readData() {
        try (InputStream in = State.class.getClassLoader().getResourceAsStream("platform-data.json")) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get("stubs/platform/platform-data.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("platform-data.json not found", e);
        }
    }

    private static JsonObject resource(JsonObject o) {
        LocalDate today = LocalDate.now(ZONE);
        JsonObject r = new JsonObject();
        r.add("id", o.get("id"));
        r.add("client_type", o.get("clientType"));
        r.add("language", o.get("language"));
        r.add("text", o.get("text"));
        r.addProperty("effective_date", UTC.format(today.plusDays(o.get("effective").getAsLong()).atStartOfDay(ZONE)));
        r.addProperty("lapse_date", UTC.format(today.plusDays(o.get("lapse").getAsLong()).atStartOfDay(ZONE)));
        return r;
    }

    private void seedJourney(JsonObject o) {
        Customer c = customerByRmid(o.get("rmid").getAsInt());
        AgencyData a = agencies.get(c.agency);
        Instant time = o.has("minuteOffset")
                ? Instant.now().truncatedTo(ChronoUnit.MINUTES).plus(o.get("minuteOffset").getAsLong(), ChronoUnit.MINUTES)
                : LocalDate.now(ZONE).plusDays(o.get("dayOffset").getAsLong()).atTime(LocalTime.parse(o.get("time").getAsString())).atZone(ZONE).toInstant();
        int attendants = o.get("attendants").getAsInt(), guests = o.get("guests").getAsInt();
        Booking b = new Booking();
        b.id = o.get("id").getAsInt();
        b.rmid = c.rmid;
        b.agency = c.agency;
        b.status = o.get("status").getAsString();
        b.created = b.updated = loaded;
        for (Rider r : riders) {
            // If several riders share the customer's rmid, the last one wins; with none, userId
            // stays 0.
            b.userId = r.rmid == c.rmid ? r.userId : b.userId;
        }
        b.journey = plan(a, c, typeId(a, c.mobilityType), favourite(c, o.get("from").getAsInt()), favourite(c, o.get("to").getAsInt()), time,
                "P".equals(o.get("timing").getAsString()), attendants, attendants > 0 ? defaultType(a, "ATTENDANT") : null,
                guests, guests > 0 ? defaultType(a, "GUEST") : null);
        Integer vehicle = o.has("vehicleId") ? o.get("vehicleId").getAsInt() : null;
        for (JourneyStep s : b.journey.steps) {
            s.status = stepStatus(b.status);
            if ("PARA".equals(s.travelMode) && vehicle != null) {
                s.vehicleId = vehicle;
                s.reservation = b.id;
            }
        }
        bookings.put(b.id, b);
        // Keeps ids for new bookings above every seeded id.
        nextBookingId = Math.max(nextBookingId, b.id + 1);
    }

    private static int stepStatus(String status) {
        // A step's status is its position in this list: Scheduled 0, Unscheduled 1, Completed 2,
        // Cancelled 3. An unknown status gives -1.
        return Arrays.asList(SCHEDULED, UNSCHEDULED, COMPLETED, CANCELLED).indexOf(status);
    }

    /* Queries for tests ***************************************************************************/

    public synchronized Rider findRider(String email) {
        for (Rider r : riders) {
            if (r.email.equalsIgnoreCase(email.trim())) {
                return r;
            }
        }
        return null;
    }

    public synchronized List<Booking> journeysOf(int rmid) {
        List<Booking> out = new ArrayList<>();
        for (Booking b : bookings.values()) {
            if (b.rmid == rmid) {
                out.add(b);
            }
        }
        return out;
    }

    /** Does what the link of the validation mail would do. */
    public synchronized void validateEmail(String email) {
        findRider(email).emailValidated = true;
    }

    /** A token for the rider, valid for ttlSeconds (negative gives an expired one). */
    public synchronized String tokenFor(String email, long ttlSeconds) {
        return token(findRider(email), ttlSeconds);
    }

    /* Agency info, agencies, rules, resources *****************************************************/

    synchronized JsonArray agencyInfo() {
        JsonArray out = new JsonArray();
        for (AgencyData a : agencies.values()) {
            JsonObject agency = new JsonObject();
            agency.addProperty("agencyName", a.name);
            agency.addProperty("agencyAbbreviation", a.abbreviation);
            agency.add("dataCentreURL", a.dataCentreURL);
            JsonObject entry = new JsonObject();
            entry.add("agency", agency);
            entry.add("tenants", GSON.toJsonTree(a.tenants));
            out.add(entry);
        }
        return out;
    }

    synchronized JsonArray agencyList(String name, String enabledOnly, String limit) {
        int max = limit == null ? Integer.MAX_VALUE : number(limit);
        if (max < 1) {
            throw bad("limit must be at least 1");
        }
        JsonArray out = new JsonArray();
        for (AgencyData a : agencies.values()) {
            if ((name == null || a.name.toLowerCase().contains(name.toLowerCase())) && (a.enabled || !"true".equalsIgnoreCase(enabledOnly)) && out.size() < max) {
                JsonObject o = new JsonObject();
                o.addProperty("id", a.id);
                o.addProperty("name", a.name);
                out.add(o);
            }
        }
        return out;
    }

    synchronized JsonArray rules(String categories, String agency, String limit) {
        AgencyData a = agency(agency);
        int max = limit == null ? Integer.MAX_VALUE : number(limit);
        boolean booking = categories == null || Arrays.stream(categories.split(",")).anyMatch(c -> c.trim().equals("booking"));
        JsonArray list = new JsonArray();
        // Rule ids are the agency id times 100 plus the rule's position, counted even when the
        // rule is not listed; for example, agency 3's second rule is 302.
        int id = a.id * 100;
        for (Map.Entry<String, JsonObject> r : a.rules.entrySet()) {
            id++;
            if (booking && list.size() < max) {
                JsonObject meta = new JsonObject();
                meta.addProperty("identity", r.getKey());
                JsonObject content = new JsonObject();
                content.add("meta", meta);
                content.add("rule", r.getValue());
                JsonObject rule = new JsonObject();
                rule.addProperty("category", BOOKING_CATEGORY);
                rule.addProperty("id", id);
                rule.add("rule", content);
                rule.addProperty("created", loaded);
                rule.addProperty("updated", loaded);
                rule.addProperty("json_validation", 1);
                list.add(rule);
            }
        }
        JsonObject set = new JsonObject();
        set.add("rules", list);
        JsonArray out = new JsonArray();
        out.add(set);
        return out;
    }

    synchronized List<JsonObject> resources(String kind, String agency, String clientType, String language) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : agency(agency).resources.getOrDefault(kind, new ArrayList<>())) {
            if ((clientType == null || clientType.equals(r.get("client_type").getAsString())) && (language == null || language.equals(r.get("language").getAsString()))) {
                out.add(r);
            }
        }
        return out;
    }

    /* Auth and validation ***********************************************************************/

    synchronized RiderAuthResponse authenticate(JsonObject body) {
        Rider r = riderByEmail(text(body, "agency"), text(body, "email"));
        // The password is compared with the stored text as it is.
        if (r == null || !r.password.equals(text(body, "password"))) {
            throw bad("Wrong email or password");
        }
        return new RiderAuthResponse(true, token(r, TOKEN_TTL_SECONDS));
    }

    synchronized RiderCreateResponse createRider(JsonObject body) {
        AgencyData a = agencies.get(text(body, "agency"));
        String email = text(body, "email"), password = text(body, "password"), phone = text(body, "telephoneNumber");
        Integer year = body.has("birthYear") && !body.get("birthYear").isJsonNull() ? body.get("birthYear").getAsInt() : null;
        Customer c = a == null || !body.has("customerInternalId") || body.get("customerInternalId").isJsonNull()
                ? null : customer(a.abbreviation, body.get("customerInternalId").getAsInt());
        if (a == null) {
            throw bad("Unknown agency");
        } else if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw bad("A valid email is required");
        } else if (password == null || password.length() < 8) {
            throw bad("The password needs at least 8 characters");
        } else if (riderByEmail(a.abbreviation, email) != null) {
            throw bad("The email is already registered");
        }
        List<String> fields = Arrays.asList(GSON.fromJson(rule(a, "REGISTRATION-FIELDS", "registrationFields"), String[].class));
        // Birth year and phone must match when given; when absent, they are refused only if the
        // agency's registration fields list BY or TP.
        if (c == null || (year == null ? fields.contains("BY") : !year.equals(c.birthYear))
                || (phone == null ? fields.contains("TP") : !(samePhone(phone, c.homephone) || samePhone(phone, c.cellphone)))) {
            throw bad("The customer id and details match no customer of the agency");
        }
        for (Rider other : riders) {
            if (other.rmid == c.rmid) {
                throw bad("The customer already has an account");
            }
        }
        Rider r = new Rider();
        r.userId = nextUserId++;
        r.agency = a.abbreviation;
        r.customerId = c.internalCustomerId;
        r.rmid = c.rmid;
        r.email = email.trim();
        r.password = password;
        // No mail is sent; the first validation mail is only counted.
        r.validationMails = 1;
        r.created = r.updated = UTC.format(Instant.now());
        riders.add(r);
        return new RiderCreateResponse((long) r.userId, (long) r.rmid, String.valueOf(c.internalCustomerId), phone, null, r.created, r.updated, r.email);
    }

    synchronized void requestPasswordReset(JsonObject body) {
        Rider r = riderByEmail(text(body, "agency"), text(body, "email"));
        if (r == null) {
            throw bad("No rider with this email");
        }
        r.passwordResets++;
    }

    synchronized RiderPasswordResponse updatePassword(Rider me, int userId, JsonObject body) {
        String old = text(body, "passwordOld"), fresh = text(body, "passwordNew");
        if (userId != me.userId) {
            throw new Refusal(403, "The token is for another user");
        } else if (!me.password.equals(old)) {
            throw new Refusal(401, "The old password is wrong");
        } else if (fresh == null || fresh.length() < 8 || !fresh.equals(text(body, "passwordConfirm"))) {
            throw bad("The new password is too short or its confirmation differs");
        }
        me.password = fresh;
        me.updated = UTC.format(Instant.now());
        return new RiderPasswordResponse(1);
    }

    synchronized void reissueValidation(Rider me, String type) {
        if (!"SIGNUP".equals(type)) {
            throw bad("Unknown token type " + type);
        } else if (me.emailValidated) {
            throw bad("The email is already validated");
        }
        // Reissuing only counts another mail.
        me.validationMails++;
    }

    /** The rider the Authorization value's token names; 403 without a valid token. */
    synchronized Rider rider(String authorization) {
        Matcher m = BEARER.matcher(authorization == null ? "" : authorization.trim());
        // The bearer value goes to Tokens.verify; claims that name no current rider by user id,
        // rmid and agency lead to 403.
        JsonObject claims = m.matches() ? Tokens.verify(m.group(1)) : null;
        try {
            for (Rider r : riders) {
                if (claims != null && r.userId == claims.get("user_id").getAsInt() && r.rmid == claims.get("rmid").getAsInt()
                        && r.agency.equals(claims.get("database").getAsString())) {
                    return r;
                }
            }
        } catch (RuntimeException e) {
            // a claim is missing or of the wrong type
        }
        throw new Refusal(403, "A valid token is required");
    }

    private String token(Rider r, long ttlSeconds) {
        long now = Instant.now().getEpochSecond();
        JsonObject c = new JsonObject();
        c.addProperty("exp", now + ttlSeconds);
        c.addProperty("iat", now);
        c.addProperty("rmid", r.rmid);
        c.addProperty("user_id", r.userId);
        c.addProperty("database", r.agency);
        c.addProperty("email", r.email);
        c.addProperty("email_validated", r.emailValidated);
        return Tokens.sign(c);
    }

    /* Rider data (rmxs) ***************************************************************************/

    synchronized List<MobilityType> mobilityTypes(Rider me) {
        return mobilityTypesOf(agencies.get(me.agency));
    }

    synchronized Object riderData(Rider me, int rmid, String what, String startDate, String endDate) {
        if (rmid != me.rmid) {
            throw new Refusal(403, "The token is for another rider");
        }
        Customer c = customerByRmid(rmid);
        switch (what) {
            case "attendantCount":
                return new AttendantCountResponse(c.attendantCount);
            case "favouriteAddresses":
                return c.favouriteAddresses;
            case "mobilityType":
                return new RiderMobilityTypeResponse(c.mobilityType);
            case "serviceId":
                return new ServiceIdResponse(c.serviceId);
            case "details":
                RiderDetails d = new RiderDetails(c.forename, c.surname, c.address, c.city, c.state, c.zip,
                        c.email == null ? me.email : c.email, c.homephone, c.cellphone, c.rmid);
                d.setInternalCustomerId(c.internalCustomerId);
                return d;
            default:
                Instant from = startDate == null ? Instant.MIN : time(startDate, false), to = endDate == null ? Instant.MAX : time(endDate, true);
                List<SuspendedDateRange> out = new ArrayList<>();
                for (Instant[] r : c.suspendedRanges) {
                    if (!r[1].isBefore(from) && !r[0].isAfter(to)) {
                        out.add(new SuspendedDateRange(OFFSET.format(r[0]), OFFSET.format(r[1])));
                    }
                }
                return out;
        }
    }

    /* Trip planning and booking *******************************************************************/

    synchronized Journey itinerary(Rider me, Map<String, String> q) {
        AgencyData a = agencies.get(me.agency);
        Customer c = customerByRmid(me.rmid);
        Integer custId = integer(q, "custid"), custMob = integer(q, "custmobid"), serviceId = integer(q, "serviceid");
        int attendants = orZero(integer(q, "attendcount")), guests = orZero(integer(q, "guestcount"));
        if (custId != null && custId != me.rmid) {
            throw new Refusal(403, "The token is for another rider");
        } else if (serviceId != null && !serviceId.equals(c.serviceId)) {
            throw bad("The rider has no service " + serviceId);
        }
        checkBooking(a, attendants, guests);
        Integer attendMob = attendants > 0 ? knownType(a, integer(q, "attendmobid"), "ATTENDANT") : null;
        Integer guestMob = guests > 0 ? knownType(a, integer(q, "guestmobid"), "GUEST") : null;
        String pickUp = q.getOrDefault("putime", ""), dropOff = q.getOrDefault("dotime", "");
        // Exactly one of putime and dotime must be non-empty, and which one is given decides
        // whether the time is a pick-up or a drop-off.
        if (pickUp.isEmpty() == dropOff.isEmpty()) {
            throw bad("Give either putime or dotime");
        }
        Journey j = plan(a, c, custMob == null ? typeId(a, c.mobilityType) : knownType(a, custMob, null), place(c, q, "orig"), place(c, q, "dest"),
                time(pickUp.isEmpty() ? dropOff : pickUp, false), !pickUp.isEmpty(), attendants, attendMob, guests, guestMob);
        checkTime(c, j);
        return j;
    }

    synchronized Booking book(Rider me, int userId, Journey j) {
        if (userId != me.userId || (j != null && j.custId != null && j.custId != me.rmid)) {
            throw new Refusal(403, "The token is for another rider");
        } else if (j == null || j.steps == null || j.steps.isEmpty()) {
            throw bad("The journey has no steps");
        }
        for (JourneyStep s : j.steps) {
            if (s == null || s.pickup == null || s.dropoff == null || s.departTime == null || s.arrivalTime == null) {
                throw bad("Each step needs its pick-up, drop-off and times");
            }
            // Times are parsed only to refuse malformed ones, and any status or vehicle sent by
            // the client is reset, so every new booking starts Unscheduled.
            time(s.departTime, false);
            time(s.arrivalTime, false);
            s.status = stepStatus(UNSCHEDULED);
            s.vehicleId = null;
        }
        checkBooking(agencies.get(me.agency), orZero(j.attendantCount), orZero(j.guestCount));
        checkTime(customerByRmid(me.rmid), j);
        j.custId = me.rmid;
        Booking b = new Booking();
        b.id = nextBookingId++;
        b.rmid = me.rmid;
        b.userId = me.userId;
        b.agency = me.agency;
        b.status = UNSCHEDULED;
        b.created = b.updated = UTC.format(Instant.now());
        b.journey = j;
        bookings.put(b.id, b);
        return b;
    }

    synchronized List<Integer> cancel(Rider me, List<Integer> ids) {
        AgencyData a = agencies.get(me.agency);
        if (ids == null || ids.isEmpty()) {
            throw bad("No journey ids");
        } else if (Boolean.TRUE.equals(bool(rule(a, "CANCEL-TRIP-DISABLE", "cancelTripDisable")))) {
            throw bad("The agency does not allow cancelling");
        }
        // Journeys that start before now plus the rule's minutes cannot be cancelled; for example,
        // with 60 minutes a journey starting in 45 is refused.
        Instant limit = Instant.now().plus(orZero(integer(rule(a, "MINUTES-RESTRICT-CANCEL", "minutesRestrictCancel"))), ChronoUnit.MINUTES);
        // Every id is checked before any is changed, so a refused list cancels none.
        for (Integer id : ids) {
            Booking b = bookings.get(id);
            if (b == null || b.rmid != me.rmid) {
                throw bad("The rider has no journey " + id);
            } else if (CANCELLED.equals(b.status) || COMPLETED.equals(b.status) || start(b).isBefore(limit)) {
                throw bad("Journey " + id + " can no longer be cancelled");
            }
        }
        for (Integer id : ids) {
            Booking b = bookings.get(id);
            b.status = CANCELLED;
            b.updated = UTC.format(Instant.now());
            b.journey.steps.forEach(s -> s.status = stepStatus(CANCELLED));
        }
        return ids;
    }

    /** Refuses companions beyond the agency's rules, or any booking where booking is off. */
    private void checkBooking(AgencyData a, int attendants, int guests) {
        // When guests are not allowed, the guest maximum is 0. Missing rules count as 0, so an
        // agency without the people maximum or the booking switch refuses every booking.
        int maxGuests = Boolean.TRUE.equals(bool(rule(a, "GUESTS-ALLOWED", "guestsAllowed"))) ? orZero(integer(rule(a, "MAX-NUMBER-GUESTS", "maxGuests"))) : 0;
        if (!Boolean.TRUE.equals(bool(rule(a, "ALLOW-TRIP-BOOKING", "allowTripBooking")))) {
            throw bad("The agency takes no bookings from the app");
        } else if (attendants < 0 || guests < 0 || attendants > orZero(integer(rule(a, "MAX-NUMBER-ATTENDANTS", "maxAttendants"))) || guests > maxGuests
                || 1 + attendants + guests > orZero(integer(rule(a, "MAX-NUMBER-PEOPLE", "maxPeopleBooking")))) {
            throw bad("Too many attendants or guests");
        }
    }

    /** Refuses a journey that starts in the past or in one of the rider's suspended ranges. */
    private static void checkTime(Customer c, Journey j) {
        Instant start = time(j.steps.get(0).departTime, false);
        if (start.isBefore(Instant.now())) {
            throw bad("The journey would start in the past");
        }
        for (Instant[] r : c.suspendedRanges) {
            if (!start.isBefore(r[0]) && !start.isAfter(r[1])) {
                throw bad("The rider's service is suspended on that date");
            }
        }
    }

    /**
     * A paratransit ride from origin to destination, then the walk from the curb to the door. The
     * ride takes the straight-line distance at a fixed speed plus the boarding and alighting times
     * of the rider's, attendants' and guests' mobility types.
     */
    private Journey plan(AgencyData a, Customer c, Integer riderType, Place from, Place to, Instant time, boolean pickUp,
                         int attendants, Integer attendType, int guests, Integer guestType) {
        double metres = distance(from, to);
        int board = handling(a, riderType, true) + attendants * handling(a, attendType, true) + guests * handling(a, guestType, true);
        int alight = handling(a, riderType, false) + attendants * handling(a, attendType, false) + guests * handling(a, guestType, false);
        // For example, 2200 m with 60 s boarding and 30 s alighting gives a ride of 60 + 200 + 30
        // = 290 s; the curb walk is 30 / 1.25 = 24 s.
        int ride = board + (int) Math.round(metres / RIDE_METRES_PER_SECOND) + alight;
        int walk = (int) Math.round(CURB_WALK_METRES / WALK_METRES_PER_SECOND);
        // For a drop-off time, the ride and the walk are counted back from it, so the walk ends at
        // the given time.
        Instant depart = pickUp ? time : time.minusSeconds(ride + walk), arrive = depart.plusSeconds(ride);
        JourneyAddress origin = address(from), destination = address(to);
        List<JourneyStep> steps = new ArrayList<>();
        steps.add(new JourneyStep(DAY.format(depart), null, Integer.valueOf(DAY.format(depart).replace("-", "")), stepStatus(UNSCHEDULED), null,
                "Board the paratransit vehicle at " + from.name + " and ride to " + to.name + ".", (int) Math.round(metres), origin, destination,
                UTC.format(arrive), UTC.format(depart), "PARA", ride, UTC.format(depart), null, null, pickUp ? "P" : "D"));
        steps.add(new JourneyStep(DAY.format(arrive), null, Integer.valueOf(DAY.format(arrive).replace("-", "")), stepStatus(UNSCHEDULED), null,
                "Walk from the drop-off point to " + to.name + ".", CURB_WALK_METRES, destination, destination,
                UTC.format(arrive.plusSeconds(walk)), UTC.format(arrive), "WALKING", walk, null, null, null, null));
        return new Journey(c.rmid, riderType, c.serviceId, attendants, attendType, guests, guestType, steps);
    }

    private static JourneyAddress address(Place p) {
        JourneyLocation l = new JourneyLocation();
        l.latitude = BigDecimal.valueOf(p.lat);
        l.longitude = BigDecimal.valueOf(p.lon);
        return new JourneyAddress(p.id, l, p.name);
    }

    private static double distance(Place a, Place b) {
        double dLat = Math.toRadians(b.lat - a.lat), dLon = Math.toRadians(b.lon - a.lon);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(b.lat)) * Math.pow(Math.sin(dLon / 2), 2);
        // Haversine distance in metres on a sphere of radius 6371 km.
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }

    private int handling(AgencyData a, Integer typeId, boolean boarding) {
        for (MobilityType t : a.mobilityTypes) {
            if (t.getId().equals(typeId)) {
                return boarding ? orZero(t.getLoadTime()) + orZero(t.getLoadTimeOverhead()) : orZero(t.getUnloadTime()) + orZero(t.getUnloadTimeOverhead());
            }
        }
        return 0;
    }

    /** A stored address by its id, or a raw one by name and coordinates (query prefix orig/dest). */
    private static Place place(Customer c, Map<String, String> q, String prefix) {
        Integer id = integer(q, prefix + "id");
        if (id != null) {
            return favourite(c, id);
        }
        String name = q.get(prefix + "address"), lat = q.get(prefix + "lat"), lon = q.get(prefix + "long");
        if (name == null || lat == null || lon == null) {
            throw bad("The " + prefix + " address or its coordinates are missing");
        }
        try {
            return new Place(null, name, Double.parseDouble(lat), Double.parseDouble(lon));
        } catch (NumberFormatException e) {
            throw bad("Bad coordinates");
        }
    }

    private static Place favourite(Customer c, int id) {
        for (Address f : c.favouriteAddresses) {
            if (Integer.valueOf(id).equals(f.getId())) {
                return new Place(id, f.getPrintableAddress(), f.getLatitude().doubleValue(), f.getLongitude().doubleValue());
            }
        }
        throw bad("The rider has no address " + id);
    }

    /** The id if it is an agency's mobility type; the rule's default (ATTENDANT/GUEST) when null. */
    private Integer knownType(AgencyData a, Integer id, String defaultFor) {
        if (id == null && defaultFor != null) {
            return defaultType(a, defaultFor);
        }
        for (MobilityType t : mobilityTypesOf(a)) {
            if (t.getId().equals(id)) {
                return id;
            }
        }
        throw bad("Unknown mobility type " + id);
    }

    private Integer defaultType(AgencyData a, String who) {
        return typeId(a, rule(a, "DEFAULT-" + who + "-MOBILITY-TYPE", "default" + who.charAt(0) + who.substring(1).toLowerCase() + "MobilityType").getAsString());
    }

    private Integer typeId(AgencyData a, String name) {
        for (MobilityType t : mobilityTypesOf(a)) {
            // Names match ignoring case and underscores, so "WHEEL_CHAIR" matches "Wheelchair".
            if (t.getType().replace("_", "").equalsIgnoreCase(name.replace("_", ""))) {
                return t.getId();
            }
        }
        throw bad("Unknown mobility type " + name);
    }

    private static List<MobilityType> mobilityTypesOf(AgencyData a) {
        List<MobilityType> out = new ArrayList<>();
        for (MobilityType t : a.mobilityTypes) {
            if (!Boolean.TRUE.equals(t.isDeleted())) {
                out.add(t);
            }
        }
        return out;
    }

    /* Trip view and vehicle view ******************************************************************/

    synchronized List<Booking> bookingsOf(Rider me, int userId, Map<String, String> q) {
        Integer rmid = integer(q, "rmid");
        if (userId != me.userId || (rmid != null && rmid != me.rmid)) {
            throw new Refusal(403, "The token is for another rider");
        }
        Instant from = q.get("startDate") == null ? Instant.MIN : time(q.get("startDate"), false);
        Instant to = q.get("endDate") == null ? Instant.MAX : time(q.get("endDate"), true);
        List<Booking> out = new ArrayList<>();
        for (Booking b : journeysOf(me.rmid)) {
            if (!start(b).isBefore(from) && !start(b).isAfter(to)) {
                out.add(b);
            }
        }
        out.sort(Comparator.comparing(State::start));
        return out;
    }

    synchronized Booking booking(Rider me, int id) {
        Booking b = bookings.get(id);
        if (b == null) {
            throw new Refusal(404, "No journey " + id);
        } else if (b.rmid != me.rmid) {
            throw new Refusal(403, "The journey is another rider's");
        }
        return b;
    }

    static JourneyBooking view(Booking b) {
        return new JourneyBooking(b.id, b.status, false, b.journey, b.created, b.created, b.updated, b.id);
    }

    static JourneyOverview overview(Booking b) {
        List<JourneyStep> steps = b.journey.steps;
        JourneyOverview o = new JourneyOverview();
        o.id = b.id;
        o.from = steps.get(0).pickup.display;
        o.to = steps.get(steps.size() - 1).dropoff.display;
        o.date = SCHEDULED.equals(b.status) ? DAY.format(start(b)) : null;
        o.tripTime = steps.get(0).departTime;
        o.status = b.status;
        return o;
    }

    private static Instant start(Booking b) {
        return Instant.parse(b.journey.steps.get(0).departTime);
    }

    /**
     * Where the vehicle is at the asked time (a date alone means now for today, else noon): along
     * the ride under way then, else the next or last one, by linear interpolation over the ride's
     * time window. Empty when the vehicle serves none of the rider's journeys.
     */
    synchronized List<Vehicle> vehicle(Rider me, int vehicleId, String when) {
        if (!me.agency.equals(vehicles.get(vehicleId))) {
            throw new Refusal(404, "No vehicle " + vehicleId);
        }
        Instant t = !when.matches("\\d{4}-\\d{2}-\\d{2}") ? time(when, false)
                : LocalDate.parse(when).equals(LocalDate.now(ZONE)) ? Instant.now() : LocalDate.parse(when).atTime(12, 0).atZone(ZONE).toInstant();
        List<JourneyStep> rides = new ArrayList<>();
        boolean serves = false;
        for (Booking b : bookings.values()) {
            for (JourneyStep s : b.journey.steps) {
                if (!CANCELLED.equals(b.status) && Integer.valueOf(vehicleId).equals(s.vehicleId)) {
                    rides.add(s);
                    serves |= b.rmid == me.rmid;
                }
            }
        }
        List<Vehicle> out = new ArrayList<>();
        if (!serves) {
            return out;
        }
        rides.sort(Comparator.comparing(s -> Instant.parse(s.departTime)));
        // Takes the first ride not yet ended at t, or the last ride when all have ended. f is
        // clamped to 0 before the ride and to 1 after it.
        JourneyStep ride = rides.get(rides.size() - 1);
        for (JourneyStep s : rides) {
            if (!Instant.parse(s.arrivalTime).isBefore(t)) {
                ride = s;
                break;
            }
        }
        long begin = Instant.parse(ride.departTime).getEpochSecond(), end = Instant.parse(ride.arrivalTime).getEpochSecond();
        double f = Math.max(0, Math.min(1, (t.getEpochSecond() - begin) / (double) Math.max(1, end - begin)));
        double lat0 = ride.pickup.location.latitude.doubleValue(), lon0 = ride.pickup.location.longitude.doubleValue();
        double lat1 = ride.dropoff.location.latitude.doubleValue(), lon1 = ride.dropoff.location.longitude.doubleValue();
        // The heading is the initial great-circle bearing from pick-up to drop-off, rounded to
        // whole degrees.
        double y = Math.sin(Math.toRadians(lon1 - lon0)) * Math.cos(Math.toRadians(lat1));
        double x = Math.cos(Math.toRadians(lat0)) * Math.sin(Math.toRadians(lat1)) - Math.sin(Math.toRadians(lat0)) * Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lon1 - lon0));
        out.add(new Vehicle(BigDecimal.valueOf(lat0 + f * (lat1 - lat0)).setScale(6, RoundingMode.HALF_UP),
                BigDecimal.valueOf(lon0 + f * (lon1 - lon0)).setScale(6, RoundingMode.HALF_UP),
                BigDecimal.valueOf(Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360))));
        return out;
    }

    /* Helpers *************************************************************************************/

    private AgencyData agency(String abbreviation) {
        if (abbreviation == null) {
            throw bad("agency is required");
        } else if (!agencies.containsKey(abbreviation)) {
            throw new Refusal(404, "No agency " + abbreviation);
        }
        return agencies.get(abbreviation);
    }

    private Customer customer(String agency, int internalId) {
        for (Customer c : customers) {
            if (c.agency.equals(agency) && c.internalCustomerId == internalId) {
                return c;
            }
        }
        return null;
    }

    private Customer customerByRmid(int rmid) {
        for (Customer c : customers) {
            if (c.rmid == rmid) {
                return c;
            }
        }
        throw new Refusal(404, "No customer " + rmid);
    }

    private Rider riderByEmail(String agency, String email) {
        for (Rider r : riders) {
            if (r.agency.equals(agency) && email != null && r.email.equalsIgnoreCase(email.trim())) {
                return r;
            }
        }
        return null;
    }

    private static JsonElement rule(AgencyData a, String identity, String field) {
        JsonObject r = a.rules.get(identity);
        return r == null ? null : r.get(field);
    }

    private static Boolean bool(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsBoolean();
    }

    private static Integer integer(JsonElement e) {
        return e == null || e.isJsonNull() ? null : e.getAsInt();
    }

    private static Integer integer(Map<String, String> q, String name) {
        String v = q.get(name);
        return v == null || v.isEmpty() ? null : number(v);
    }

    private static int number(String v) {
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw bad("Not a number: " + v);
        }
    }

    private static int orZero(Integer i) {
        return i == null ? 0 : i;
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }

    private static boolean samePhone(String given, String known) {
        String a = given.replaceAll("\\D", "").replaceFirst("^1(\\d{10})$", "$1");
        // A leading 1 before ten digits is dropped and at least ten digits are needed, so "+1
        // (555) 010-0199" matches "5550100199".
        return known != null && a.length() >= 10 && a.equals(known.replaceAll("\\D", "").replaceFirst("^1(\\d{10})$", "$1"));
    }

    /**
     * A date (yyyy-MM-dd, local; its end when endOfDay) or a timestamp with an offset or Z. A '+'
     * of the offset that a query decoded to a space is put back.
     */
    static Instant time(String s, boolean endOfDay) {
        try {
            if (s.trim().matches("\\d{4}-\\d{2}-\\d{2}")) {
                LocalDate d = LocalDate.parse(s.trim());
                return endOfDay ? d.plusDays(1).atStartOfDay(ZONE).toInstant().minusSeconds(1) : d.atStartOfDay(ZONE).toInstant();
            }
            return OffsetDateTime.parse(s.trim().replace(' ', '+')).toInstant();
        } catch (RuntimeException e) {
            throw bad("Bad date or time: " + s);
        }
    }

    static Refusal bad(String message) {
        return new Refusal(400, message);
    }
}
