// Stand-in for the app's unknown backend: the endpoints, answered from the data folder's JSON files
// and from what earlier requests changed (kept in memory by this instance only).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Data: apps.json (app configs by appId), accounts.json (accounts with their profiles),
 * surveys.json (surveys by id) and one folder per event id holding config.json (the
 * EventAppConfig) and event.json (listing, home feed, tickets, participants, tracks, sessions,
 * media, gamification codes).
 */
class StandInApi {

    private static final String[] PROFILE_KEYS = {"id", "name", "image", "emailId", "showContactNo",
            "isMobileActive", "summary", "website", "linkedInProfileUrl", "company", "tags", "workExperience"};
    private static final String[] EDIT_KEYS = {"name", "mobileNumber", "summary", "website",
            "linkedInProfileUrl", "showContactNo", "tags", "image"};
    private static final String[] SESSION_KEYS = {"id", "sessionName", "description", "location",
            "startTime", "endTime", "startDate"};

    private final JsonObject mApps;
    private final JsonObject mSurveys;
    private final JsonArray mAccounts;
    private final Map<String, JsonObject> mConfigs = new TreeMap<>();
    private final Map<String, JsonObject> mEvents = new TreeMap<>();
    private final Map<String, String> mTokens = new HashMap<>();
    private final Map<String, String> mCodes = new HashMap<>();
    private final Map<String, List<JsonObject>> mStored = new HashMap<>();
    private final Random mRandom = new Random();

    /** HTTP status of the last answer. */
    int mCode;

    StandInApi(Path dir) throws IOException {
        mApps = read(dir.resolve("apps.json"));
        mSurveys = read(dir.resolve("surveys.json"));
        mAccounts = JsonParser.parseString(Files.readString(dir.resolve("accounts.json"))).getAsJsonArray();
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir)) {
            for (Path p : ds) {
                if (Files.isRegularFile(p.resolve("config.json"))) {
                    String id = p.getFileName().toString();
                    mConfigs.put(id, read(p.resolve("config.json")));
                    mEvents.put(id, read(p.resolve("event.json")));
                }
            }
        }
    }

    String code(String kind, String email) {
        return email == null ? null : mCodes.get(kind + ":" + email.toLowerCase(Locale.ROOT));
    }

    List<JsonObject> stored(String kind) {
        return new ArrayList<>(mStored.getOrDefault(kind, new ArrayList<JsonObject>()));
    }

    /**
     * Answers one endpoint; sets mCode.
     */
    JsonObject call(String name, JsonObject q) {
        mCode = 200;
        switch (name) {
            case "get_app_event_config": {
                JsonObject c = mConfigs.get(s(q, "eventId"));
                return c != null ? c : notFound("No event " + s(q, "eventId"));
            }
            case "get_app_config": {
                JsonElement c = mApps.get(s(q, "appId"));
                return c != null ? c.getAsJsonObject() : notFound("No app " + s(q, "appId"));
            }
            case "signup": return signup(q);
            case "send_otp":
            case "resend_otp": return sendOtp(q);
            case "activate_account": return activate(q);
            case "manage_mobile": return manageMobile(q);
            case "create_pin": return createPin(q);
            case "login": return login(q);
            case "forgot_password": return forgot(q);
            case "reset_password": return reset(q);
            case "profile": return profile(byToken(q), q);
            case "participant_profile": return profile(account(s(q, "accountId")), q);
            case "update_profile": return updateProfile(q);
            case "send_clevertap_id": return clevertap(q);
            case "get_sessions": return sessions(q);
            case "get_session_detail": return sessionDetail(q);
            case "join_session": return join(q);
            case "get_tracks": return tracks(q);
            case "get_event_updates": {
                JsonObject r = status("success");
                r.add("updates", arr(event(q), "updates"));
                return r;
            }
            case "get_participants": return participants(q);
            case "get_home_feed": return homeFeed(q);
            case "get_events": return events(q);
            case "get_media": {
                JsonArray groups = arr(obj(event(q), "media"), s(q, "categoryId"));
                JsonObject r = msg("success", groups.size() + " groups");
                r.add("mediaMap", groups);
                return r;
            }
            case "polls_url": {
                JsonObject sv = obj(mSurveys, s(q, "surveyId"));
                if (!sv.has("fields")) {
                    return notFound("No survey " + s(q, "surveyId"));
                }
                JsonObject r = status("success");
                r.add("fields", sv.get("fields"));
                return r;
            }
            case "get_multiple_surveys": return surveys(q);
            case "save_survey":
                if (!obj(mSurveys, s(q, "surveyId")).has("fields")) {
                    return notFound("No survey " + s(q, "surveyId"));
                }
                store("survey", q);
                return msg("success", "Survey saved");
            case "save_enquiry":
                if (empty(s(q, "name")) || empty(s(q, "emailId"))) {
                    return msg("failure", "Name and email id are required");
                }
                store("enquiry", q);
                return msg("success", "Thank you for your enquiry");
            case "save_gamification_response": return scan(q);
            default: return notFound("No endpoint " + name);
        }
    }

    // Account

    private JsonObject signup(JsonObject q) {
        JsonObject a = byEmail(q);
        String email = s(q, "emailId");
        if (a != null && a.has("pin")) {
            return msg("003", "Account is already created. Please login");
        }
        if (!contains(arr(event(q), "tickets"), email)) {
            return msg("001", "Ticket not found. Please check email id");
        }
        if (a == null) {
            int max = 0;
            for (JsonElement e : mAccounts) {
                max = Math.max(max, Integer.parseInt(s(e.getAsJsonObject(), "id")));
            }
            a = new JsonObject();
            a.addProperty("id", String.valueOf(max + 1));
            a.addProperty("emailId", email);
            a.addProperty("active", false);
            mAccounts.add(a);
        }
        if (!empty(s(q, "mobileNumber"))) {
            a.addProperty("mobileNumber", s(q, "mobileNumber"));
        }
        return msg("002", "Account is created. Please activate account");
    }

    private JsonObject sendOtp(JsonObject q) {
        JsonObject a = byEmail(q);
        if (a == null) {
            return msg("failure", "No account for this email id");
        }
        String otp = newCode("otp", a);
        System.out.println("OTP for " + s(a, "emailId") + ": " + otp);
        String mobile = s(q, "mobileNumber");
        return msg("success", "OTP sent to " + (empty(mobile) ? s(a, "mobileNumber") : mobile));
    }

    private JsonObject activate(JsonObject q) {
        JsonObject a = byEmail(q);
        if (a == null || s(q, "otp") == null || !s(q, "otp").equals(code("otp", s(a, "emailId")))) {
            return msg("failure", "Invalid OTP");
        }
        a.addProperty("active", true);
        return msg("success", "Account activated");
    }

    private JsonObject manageMobile(JsonObject q) {
        JsonObject a = byEmail(q);
        if (a == null) {
            return msg("failure", "No account for this email id");
        }
        a.addProperty("mobileNumber", s(q, "mobileNumber"));
        a.addProperty("isMobileActive", true);
        return msg("success", "Mobile number verified");
    }

    private JsonObject createPin(JsonObject q) {
        JsonObject a = byEmail(q);
        if (a == null || !bool(a, "active")) {
            return msg("failure", "Account is not activated");
        }
        a.addProperty("pin", s(q, "pin"));
        return msg("010", "PIN updated successfully");
    }

    private JsonObject login(JsonObject q) {
        JsonObject a = byEmail(q);
        if (a == null || !bool(a, "active") || !a.has("pin") || !s(a, "pin").equals(s(q, "pin"))) {
            return msg("004", "Invalid email id or pin");
        }
        String token = UUID.randomUUID().toString();
        mTokens.put(token, s(a, "id"));
        JsonObject r = msg("005", "Logged in successfully");
        r.addProperty("accessToken", token);
        for (String k : new String[]{"id", "name", "image", "emailId"}) {
            r.add(k, a.get(k));
        }
        return r;
    }

    private JsonObject forgot(JsonObject q) {
        JsonObject a = byEmail(q);
        if (a == null || !a.has("pin")) {
            return msg("failure", "No account for this email id");
        }
        System.out.println("Reset code for " + s(a, "emailId") + ": " + newCode("reset", a));
        return msg("013", "A reset code has been sent to " + s(a, "emailId"));
    }

    private JsonObject reset(JsonObject q) {
        JsonObject a = byEmail(q);
        String key = a == null ? null : "reset:" + s(a, "emailId").toLowerCase(Locale.ROOT);
        if (a == null || s(q, "resetCode") == null || !s(q, "resetCode").equals(mCodes.get(key))) {
            return msg("failure", "Invalid reset code");
        }
        mCodes.remove(key);
        a.addProperty("pin", s(q, "pin"));
        return msg("014", "PIN reset successfully");
    }

    private JsonObject profile(JsonObject a, JsonObject q) {
        if (a == null) {
            return status("failure");
        }
        JsonObject ev = event(q);
        JsonObject p = new JsonObject();
        for (String k : PROFILE_KEYS) {
            p.add(k, a.get(k));
        }
        if (bool(a, "showContactNo")) {
            p.add("mobileNumber", a.get("mobileNumber"));
        }
        p.add("participantType", obj(ev, "participants").get(s(a, "id")));
        TreeMap<String, JsonArray> days = new TreeMap<>();
        for (JsonElement e : arr(ev, "sessions")) {
            JsonObject s = e.getAsJsonObject();
            if (contains(arr(s, "speakers"), s(a, "id"))) {
                JsonObject o = new JsonObject();
                for (String k : new String[]{"id", "sessionName", "startDate", "location", "description"}) {
                    o.add(k, s.get(k));
                }
                o.addProperty("owner", s(a, "id").equals(s(s, "owner")) ? "yes" : "no");
                JsonObject c = creator(s);
                o.add("createdBy", c.get("name"));
                o.add("ownerImage", c.get("image"));
                days.computeIfAbsent(s(s, "startDate"), k -> new JsonArray()).add(o);
            }
        }
        if (!days.isEmpty()) {
            p.add("speakerSessions", toObject(days));
        }
        JsonObject r = status("success");
        r.add("profile", p);
        return r;
    }

    private JsonObject updateProfile(JsonObject q) {
        JsonObject a = byToken(q);
        if (a == null) {
            return msg("failure", "Invalid access token");
        }
        for (String k : EDIT_KEYS) {
            if (q.has(k) && !q.get(k).isJsonNull()) {
                a.add(k, q.get(k));
            }
        }
        return msg("success", "Profile updated");
    }

    private JsonObject clevertap(JsonObject q) {
        JsonObject a = byToken(q);
        if (a == null) {
            return msg("failure", "Invalid access token");
        }
        a.add("clevertapId", q.get("clevertapId"));
        return msg("success", "CleverTap id saved");
    }

    // Sessions

    private JsonObject sessions(JsonObject q) {
        TreeMap<String, JsonArray> official = new TreeMap<>();
        TreeMap<String, JsonArray> others = new TreeMap<>();
        JsonArray all = arr(event(q), "sessions");
        for (JsonElement e : all) {
            JsonObject s = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            for (String k : SESSION_KEYS) {
                o.add(k, s.get(k));
            }
            JsonObject c = creator(s);
            o.add("createdBy", c.get("name"));
            o.add("ownerImage", c.get("image"));
            JsonArray tags = new JsonArray();
            for (JsonElement t : arr(s, "tags")) {
                JsonObject tag = new JsonObject();
                tag.add("tagName", t);
                tags.add(tag);
            }
            o.add("tags", tags);
            (s.has("owner") ? others : official).computeIfAbsent(s(s, "startDate"), k -> new JsonArray()).add(o);
        }
        JsonObject r = msg("success", all.size() + " sessions");
        r.add("officialSessions", toObject(official));
        r.add("unOfficialSessions", toObject(others));
        return r;
    }

    private JsonObject sessionDetail(JsonObject q) {
        JsonObject ev = event(q);
        JsonObject s = session(ev, s(q, "sessionId"));
        if (s == null) {
            return notFound("No session " + s(q, "sessionId"));
        }
        JsonObject me = byToken(q);
        boolean owner = me != null && s(me, "id").equals(s(s, "owner"));
        List<String> members = members(s);
        JsonObject d = new JsonObject();
        for (String k : new String[]{"sessionName", "startDate", "description", "location", "startTime", "endTime"}) {
            d.add(k, s.get(k));
        }
        d.addProperty("canJoinSession", me != null && !owner && !members.contains(s(me, "id")));
        d.addProperty("owner", owner ? "yes" : "no");
        JsonArray tags = new JsonArray();
        for (JsonElement t : arr(s, "tags")) {
            JsonObject tag = new JsonObject();
            tag.add("tagName", t);
            tag.add("tagColor", obj(ev, "tracks").get(t.getAsString()));
            tags.add(tag);
        }
        d.add("tags", tags);
        JsonArray people = new JsonArray();
        for (String id : members) {
            JsonObject a = account(id);
            JsonObject p = new JsonObject();
            p.addProperty("accountId", id);
            p.add("name", a == null ? null : a.get("name"));
            p.add("image", a == null ? null : a.get("image"));
            people.add(p);
        }
        d.add("participants", people);
        JsonObject r = status("success");
        r.add("sessions", d);
        return r;
    }

    private JsonObject join(JsonObject q) {
        JsonObject me = byToken(q);
        JsonObject s = session(event(q), s(q, "sessionId"));
        if (me == null) {
            return msg("failure", "Invalid access token");
        }
        if (s == null) {
            return msg("failure", "No session " + s(q, "sessionId"));
        }
        if (members(s).contains(s(me, "id"))) {
            return msg("failure", "Already a participant of " + s(s, "sessionName"));
        }
        if (!s.has("joined")) {
            s.add("joined", new JsonArray());
        }
        s.getAsJsonArray("joined").add(s(me, "id"));
        return msg("045", "You have joined " + s(s, "sessionName"));
    }

    private JsonObject tracks(JsonObject q) {
        JsonObject ev = event(q);
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> t : obj(ev, "tracks").entrySet()) {
            String first = null;
            for (JsonElement e : arr(ev, "sessions")) {
                String d = s(e.getAsJsonObject(), "startDate");
                if (contains(arr(e.getAsJsonObject(), "tags"), t.getKey()) && (first == null || d.compareTo(first) < 0)) {
                    first = d;
                }
            }
            JsonObject o = new JsonObject();
            o.addProperty("tagName", t.getKey());
            if (first != null) {
                LocalDate date = LocalDate.parse(first);
                o.addProperty("tracksItemDay", String.valueOf(date.getDayOfMonth()));
                o.addProperty("tracksItemMonthAndYear", date.format(DateTimeFormatter.ofPattern("MMM yyyy", Locale.ENGLISH)));
            }
            o.add("trackerBackgroundColor", t.getValue());
            out.add(o);
        }
        JsonObject r = status("success");
        r.add("tags", out);
        return r;
    }

    // Event content

    private JsonObject participants(JsonObject q) {
        JsonObject ev = event(q);
        String want = s(q, "participantsType");
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonElement> p : obj(ev, "participants").entrySet()) {
            String type = p.getValue().getAsString();
            if (empty(want) || want.equals("participants") || want.equals(type) || want.equals(s(participantType(ev, type), "categoryId"))) {
                JsonObject a = account(p.getKey());
                JsonObject o = new JsonObject();
                o.addProperty("profileId", p.getKey());
                o.add("attendeeName", a.get("name"));
                o.add("image", a.get("image"));
                o.add("summary", a.get("summary"));
                out.add(o);
            }
        }
        JsonObject r = status("success");
        r.add("attendee", out);
        return r;
    }

    private JsonObject homeFeed(JsonObject q) {
        JsonObject ev = event(q);
        JsonObject me = byToken(q);
        boolean enabled = me != null && contains(arr(ev, "tickets"), s(me, "emailId"));
        JsonObject r = msg(enabled ? "031" : "030", enabled ? "Ticket holder" : "No ticket for this event");
        r.add("eventDetails", ev.get("eventDetails"));
        r.add("eventUpdates", arr(ev, "updates"));
        JsonArray types = new JsonArray();
        for (JsonElement e : arr(ev, "participantTypes")) {
            JsonObject t = e.getAsJsonObject();
            int n = 0;
            for (Map.Entry<String, JsonElement> p : obj(ev, "participants").entrySet()) {
                n += p.getValue().getAsString().equals(s(t, "name")) ? 1 : 0;
            }
            JsonObject o = new JsonObject();
            o.add("name", t.get("name"));
            o.addProperty("counter", n);
            o.add("representationName", t.get("representationName"));
            types.add(o);
        }
        r.add("participantTypes", types);
        return r;
    }

    private JsonObject events(JsonObject q) {
        List<String> listed = new ArrayList<>();
        for (JsonElement e : arr(obj(mApps, s(q, "appId")), "multipleEventIdList")) {
            listed.add(s(e.getAsJsonObject(), "eventId"));
        }
        JsonArray out = new JsonArray();
        for (Map.Entry<String, JsonObject> e : mEvents.entrySet()) {
            if (!listed.isEmpty() && !listed.contains(e.getKey())) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", e.getKey());
            for (String k : new String[]{"name", "listingImage", "description"}) {
                o.add(k, e.getValue().get(k));
            }
            out.add(o);
        }
        JsonObject r = msg("success", out.size() + " events");
        r.add("events", out);
        return r;
    }

    private JsonObject surveys(JsonObject q) {
        JsonArray out = new JsonArray();
        for (JsonElement id : arr(q, "surveyIds")) {
            JsonObject sv = obj(mSurveys, id.getAsString());
            if (sv.has("name")) {
                JsonObject o = new JsonObject();
                o.add("id", id);
                o.add("name", sv.get("name"));
                out.add(o);
            }
        }
        JsonObject r = status("success");
        r.add("surveys", out);
        return r;
    }

    private JsonObject scan(JsonObject q) {
        JsonObject me = byToken(q);
        if (me == null) {
            return scanFailure("invalid_token", "Invalid access token");
        }
        JsonElement points = obj(event(q), "codes").get(s(q, "id"));
        if (points == null) {
            return scanFailure("invalid_code", "Invalid code");
        }
        for (JsonObject old : stored("scan")) {
            if (s(old, "accountId").equals(s(me, "id")) && s(old, "id").equals(s(q, "id"))
                    && String.valueOf(s(old, "eventId")).equals(String.valueOf(s(q, "eventId")))) {
                return scanFailure("already_scanned", "Code already scanned");
            }
        }
        JsonObject rec = q.deepCopy();
        rec.remove("accessToken");
        rec.add("accountId", me.get("id"));
        rec.add("points", points);
        store("scan", rec);
        return msg("success", points.getAsInt() + " points added");
    }

    private JsonObject scanFailure(String type, String message) {
        JsonObject r = msg("failure", message);
        r.addProperty("errorType", type);
        return r;
    }

    // Helpers

    private JsonObject event(JsonObject q) {
        JsonObject ev = mEvents.get(s(q, "eventId"));
        return ev != null ? ev : new JsonObject();
    }

    private JsonObject session(JsonObject ev, String id) {
        for (JsonElement e : arr(ev, "sessions")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Speakers first, then those who joined. */
    private static List<String> members(JsonObject s) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : arr(s, "speakers")) {
            ids.add(e.getAsString());
        }
        for (JsonElement e : arr(s, "joined")) {
            ids.add(e.getAsString());
        }
        return ids;
    }

    /** The attendee who created the session, else its first speaker. */
    private JsonObject creator(JsonObject s) {
        List<String> ids = members(s);
        JsonObject a = account(s.has("owner") ? s(s, "owner") : ids.isEmpty() ? null : ids.get(0));
        return a != null ? a : new JsonObject();
    }

    private static JsonObject participantType(JsonObject ev, String name) {
        for (JsonElement e : arr(ev, "participantTypes")) {
            if (name.equals(s(e.getAsJsonObject(), "name"))) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private JsonObject account(String id) {
        for (JsonElement e : mAccounts) {
            if (s(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byEmail(JsonObject q) {
        String email = s(q, "emailId");
        for (JsonElement e : mAccounts) {
            if (email != null && email.equalsIgnoreCase(s(e.getAsJsonObject(), "emailId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private JsonObject byToken(JsonObject q) {
        String id = mTokens.get(s(q, "accessToken"));
        return id == null ? null : account(id);
    }

    private String newCode(String kind, JsonObject a) {
        String code = String.format("%06d", mRandom.nextInt(1000000));
        mCodes.put(kind + ":" + s(a, "emailId").toLowerCase(Locale.ROOT), code);
        return code;
    }

    private void store(String kind, JsonObject o) {
        mStored.computeIfAbsent(kind, k -> new ArrayList<JsonObject>()).add(o);
    }

    private JsonObject notFound(String message) {
        mCode = 404;
        return msg("404", message);
    }

    private static JsonObject status(String status) {
        JsonObject r = new JsonObject();
        r.addProperty("status", status);
        return r;
    }

    private static JsonObject msg(String status, String message) {
        JsonObject r = status(status);
        r.addProperty("message", message);
        return r;
    }

    private static JsonObject toObject(Map<String, JsonArray> map) {
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonArray> e : map.entrySet()) {
            o.add(e.getKey(), e.getValue());
        }
        return o;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (e.getAsString().equalsIgnoreCase(value)) {
                return true;
            }
        }
        return false;
    }

    private static String s(JsonObject o, String key) {
        JsonElement e = key == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static boolean bool(JsonObject o, String key) {
        return o.has(key) && o.get(key).getAsBoolean();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject obj(JsonObject o, String key) {
        JsonElement e = key == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static JsonArray arr(JsonObject o, String key) {
        JsonElement e = key == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
