/*
 * StandInServer: the stand-in for the app's PHP backend (the server behind myapplication.URL2).
 *
 * It keeps everything in memory. Each instance loads its own fresh state from seed.json and the
 * photos in testimg/, both read from the folder named by the system property "standin.dir"
 * (default "stubs/server", relative to the working directory). Nothing is ever written back.
 *
 * Conventions (the same for every endpoint):
 *  - paths are relative to the root; "//" is collapsed to "/"; an unknown path gives 404;
 *  - parameters come from the query string and from the body read as a urlencoded form,
 *    whatever the Content-Type says; GET and POST are both accepted;
 *  - every reply is JSON on one line, status 200; status replies are {"status_message":"..."};
 *  - all values are strings and record sections are objects, never null or missing.
 *
 * Use: StandInServer s = StandInServer.start(0); myapplication.URL2 = s.url(); ... s.stop();
 * or from the command line: java -cp <android-all.jar or org.json>:<classes> standin.StandInServer [port]
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StandInServer {

    // ---- the keys of the sections, in the order they are sent ----
    static final String[] FAMILY = {"father_name", "family_income", "mother_name", "father_occupation",
            "brother_name", "sister_name", "ancestral_origin", "family_value", "family_type", "family_status",
            "brother", "sister", "house"};
    static final String[] RECORD_FAMILY = {"family_income", "family_value", "family_status", "family_type",
            "ancestral_origin", "mother_name", "father_name", "father_occupation", "sister_name", "brother_name"};
    static final String[] PATERNAL = {"grandfather", "grandmother", "uncle", "patti"};
    static final String[] MATERNAL = {"grandfather", "grandmother", "mamaji", "gotra1", "gotra2", "gotra3", "gotra4"};
    static final String[] PROFESSIONAL = {"education", "occupation", "employed_in", "annual_income", "designation",
            "office_address"};
    static final String[] MYDETAIL = {"name", "sur_name", "date_of_birth", "birth_time", "birth_place",
            "mother_language", "mobile_no", "email"};
    static final String[] BASIC = {"body_type", "complexion", "physical_status", "marital_status", "height", "weight"};
    static final String[] RELIGION = {"star", "caste", "dosh"};
    static final String[] LOCATION = {"city", "state", "country", "resident_status"};
    static final String[] PREFERENCE = {"residing_state", "country", "from_age", "to_age", "min_height",
            "max_height", "marital_status", "physical_status", "mother_tongue", "caste", "occupation", "dosha",
            "annual_income", "education"};

    /** Values that filter nothing: prompts and no-preference items (compared in lower case). */
    static final Set<String> NO_PREFERENCE = new LinkedHashSet<String>(Arrays.asList(
            "country living in", "marital status", "doesn't matter", "doesn''t matter", "any", "na"));

    static final String PENDING = "pending", ACCEPTED = "accepted", DECLINED = "declined", BLOCKED = "blocked";

    /** One interest request between two accounts. */
    static final class Request {
        final String from, to;
        String status;

        Request(String from, String to, String status) {
            this.from = from;
            this.to = to;
            this.status = status;
        }
    }

    private final HttpServer http;
    private final Map<String, JSONObject> accounts = new LinkedHashMap<String, JSONObject>();
    private final List<String> educations = new ArrayList<String>();
    private final List<JSONObject> packages = new ArrayList<JSONObject>();
    private final List<Request> requests = new ArrayList<Request>();
    private final List<String[]> messages = new ArrayList<String[]>();        // {from, to, text}
    private final Map<String, int[]> activePackage = new HashMap<String, int[]>(); // id -> {allowance, sent}
    private final Map<String, byte[]> photos = new HashMap<String, byte[]>();

    // ------------------------------------------------------------------ life cycle

    private StandInServer(int port) throws IOException, JSONException {
        File dir = new File(System.getProperty("standin.dir", "stubs/server"));
        load(dir);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) with fresh state from the seed. */
    public static StandInServer start(int port) {
        try {
            return new StandInServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (JSONException e) {
            throw new IllegalStateException("bad seed.json: " + e.getMessage(), e);
        }
    }

    /** "http://127.0.0.1:port/": the value for myapplication.URL2. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.url());
        Thread.currentThread().join();
    }

    private void load(File dir) throws IOException, JSONException {
        File seedFile = new File(dir, "seed.json");
        JSONObject seed = new JSONObject(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8));
        JSONArray list = seed.getJSONArray("accounts");
        for (int i = 0; i < list.length(); i++) {
            JSONObject a = list.getJSONObject(i);
            accounts.put(a.getString("matrimony_id"), a);
        }
        list = seed.getJSONArray("educations");
        for (int i = 0; i < list.length(); i++) educations.add(list.getString(i));
        list = seed.getJSONArray("packages");
        for (int i = 0; i < list.length(); i++) packages.add(list.getJSONObject(i));
        list = seed.getJSONArray("requests");
        for (int i = 0; i < list.length(); i++) {
            JSONObject r = list.getJSONObject(i);
            requests.add(new Request(r.getString("from"), r.getString("to"), r.getString("status")));
        }
        list = seed.getJSONArray("messages");
        for (int i = 0; i < list.length(); i++) {
            JSONObject m = list.getJSONObject(i);
            messages.add(new String[]{m.getString("from"), m.getString("to"), m.getString("message")});
        }
        File[] files = new File(dir, "testimg").listFiles();
        if (files != null) {
            for (File f : files) if (f.isFile()) photos.put(f.getName(), Files.readAllBytes(f.toPath()));
        }
    }

    // ------------------------------------------------------------------ HTTP plumbing

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            // A request line "//testimg/a.png" parses as authority "testimg" + path "/a.png": glue them back.
            // ("//login.php", authority and no path, is refused with 404 by the JDK server before it gets here.)
            URI uri = ex.getRequestURI();
            String raw = (uri.getRawAuthority() == null ? "" : "/" + uri.getRawAuthority())
                    + (uri.getRawPath() == null ? "" : uri.getRawPath());
            String path = decode(raw.replace("+", "%2B")).replaceAll("/+", "/");
            if (path.startsWith("/")) path = path.substring(1);
            Map<String, String> params = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), params);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), params);
            if (path.startsWith("testimg/")) {
                byte[] bytes = photos.get(path.substring("testimg/".length()));
                if (bytes == null) send(ex, 404, "application/json; charset=utf-8", status("not found").toString());
                else send(ex, 200, "image/png", bytes);
                return;
            }
            Object reply = dispatch(path, new Params(params));
            if (reply == null) send(ex, 404, "application/json; charset=utf-8", status("not found").toString());
            else send(ex, 200, "application/json; charset=utf-8", unescapeSlashes(reply.toString()));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", status("server error: " + e).toString());
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Android's org.json writes "/" as "\/"; write it plain (every backslash in JSON text starts a pair). */
    static String unescapeSlashes(String json) {
        StringBuilder sb = new StringBuilder(json.length());
        for (int i = 0; i < json.length(); i++) {
            char c = json.charAt(i);
            if (c == '\\' && i + 1 < json.length()) {
                char next = json.charAt(++i);
                if (next != '/') sb.append(c);
                sb.append(next);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = decode(eq < 0 ? pair : pair.substring(0, eq));
            into.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** The request parameters; get() gives "" for a missing one, trimmed. */
    static final class Params {
        final Map<String, String> map;

        Params(Map<String, String> map) {
            this.map = map;
        }

        boolean has(String k) {
            return map.containsKey(k);
        }

        String get(String k) {
            String v = map.get(k);
            return v == null ? "" : v.trim();
        }
    }

    // ------------------------------------------------------------------ endpoints

    private Object dispatch(String path, Params p) throws JSONException {
        switch (path) {
            case "login.php": return login(p);
            case "myinfo.php": return myinfo(p);
            case "image.php": return image(p);
            case "edulist.php": return edulist();
            case "quick-search.php":
            case "searchbyoccu.php":
            case "searchbyedu.php":
            case "searchbyid.php":
            case "searchbykeyword.php":
            case "searchbypatti.php": return search(path, p);
            case "advance_search.php": return advanceSearch(p);
            case "match.php": return match(p);
            case "myinterest.php": return sendInterest(p);
            case "reciverequest.php": return requestList(p.get("send_from"), PENDING, false);
            case "sentrequest.php": return requestList(p.get("send_from"), PENDING, true);
            case "decline/decline_list.php": return requestList(p.get("matrimony_id"), DECLINED, false);
            case "block/block_list.php": return requestList(p.get("matrimony_id"), BLOCKED, false);
            case "accept.php":
                return changeRequest(p.get("send_from_mid"), p.get("send_to_mid"), null, ACCEPTED, "Request accepted");
            case "block/block.php":
                return changeRequest(p.get("send_from_mid"), p.get("send_to_mid"), null, BLOCKED, "Profile blocked");
            case "decline/decline.php": // reversed: send_to_mid is the other one, send_from_mid is self
                return changeRequest(p.get("send_to_mid"), p.get("send_from_mid"), null, DECLINED, "Request declined");
            case "block/unblock.php":
                return changeRequest(p.get("send_from_mid"), p.get("send_to_mid"), BLOCKED, PENDING, "Profile unblocked");
            case "chatlist.php": return chatlist(p);
            case "chat.php": return chat(p);
            case "setting/update_password.php": return updatePassword(p);
            case "setting/delete.php": return delete(p);
            case "membershiplist.php": return membershipList();
            case "payment.php": return payment(p);
            case "mypreference_info.php": return preferenceInfo(p);
            case "myprefernces.php": return savePreferences(p);
            case "moreinfo.php": return moreinfo(p);
            case "updateextraprofile.php": return updateExtraProfile(p);
            case "updateprofile.php": return updateProfile(p);
            case "album.php": return album(p);
            default: return null;
        }
    }

    private JSONObject login(Params p) throws JSONException {
        for (JSONObject a : accounts.values()) {
            if (s(sec(a, "mydetail"), "email").equalsIgnoreCase(p.get("email")) && !p.get("email").isEmpty()
                    && s(a, "password").equals(p.get("password"))) {
                JSONObject d = sec(a, "mydetail"), b = sec(a, "mybasicdetail"), pr = sec(a, "professional_information");
                JSONObject loc = sec(a, "mylocation"), rel = sec(a, "myreligion"), fam = sec(a, "family_detail");
                return obj("status_message", "success",
                        "profile_matrimony_id", id(a), "profile_name", s(d, "name"), "profile_age", s(a, "age"),
                        "profile_religion", s(d, "religion"), "profile_about_us_detail", s(a, "about_us_detail"),
                        "profile_star", s(rel, "star"), "profile_date_of_birth", s(d, "date_of_birth"),
                        "profile_occupation", s(pr, "occupation"), "profile_annual_income", s(pr, "annual_income"),
                        "profile_education", s(pr, "education"), "marital_status", s(b, "marital_status"),
                        "resident_status", s(loc, "resident_status"), "height", s(b, "height"),
                        "weight", s(b, "weight"), "bodytype", s(b, "body_type"), "complexion", s(b, "complexion"),
                        "physical_status", s(b, "physical_status"), "occupation", s(pr, "employed_in"),
                        "office_address", s(pr, "office_address"), "residence_address", s(loc, "residence_address"),
                        "dosham_status", s(rel, "dosh"), "family_status", s(fam, "family_status"),
                        "family_type", s(fam, "family_type"), "family_values", s(fam, "family_value"),
                        "ancestral_origin", s(fam, "ancestral_origin"), "brother_count", s(fam, "brother"),
                        "sister_count", s(fam, "sister"), "house_type", s(fam, "house"),
                        "designation", s(pr, "designation"), "city", s(loc, "city"), "gender", s(d, "gender"));
            }
        }
        return status("Invalid email or password");
    }

    private JSONArray myinfo(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null) return new JSONArray();
        int count = 0;
        for (Request r : requests) if (r.to.equals(id(a)) && PENDING.equals(r.status)) count++;
        JSONObject o = obj("about_us_detail", s(a, "about_us_detail"), "count", String.valueOf(count), "age", s(a, "age"));
        o.put("family_detail", pick(sec(a, "family_detail"), FAMILY));
        o.put("professional_information", pick(sec(a, "professional_information"), PROFESSIONAL));
        o.put("mydetail", pick(sec(a, "mydetail"), MYDETAIL));
        o.put("mybasicdetail", pick(sec(a, "mybasicdetail"), BASIC));
        o.put("myreligion", pick(sec(a, "myreligion"), RELIGION));
        o.put("mylocation", pick(sec(a, "mylocation"), LOCATION));
        o.put("paternal_detail", pick(sec(a, "paternal_detail"), PATERNAL));
        o.put("maternal_detail", pick(sec(a, "maternal_detail"), MATERNAL));
        return new JSONArray().put(o);
    }

    private JSONArray image(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        return a == null ? new JSONArray() : new JSONArray().put(obj("image", s(a, "image")));
    }

    private JSONArray edulist() throws JSONException {
        Set<String> all = new LinkedHashSet<String>(educations);
        for (JSONObject a : accounts.values()) {
            String e = s(sec(a, "professional_information"), "education");
            if (!e.isEmpty()) all.add(e);
        }
        JSONArray out = new JSONArray();
        for (String e : all) out.put(new JSONObject().put("data", obj("education", e)));
        return out;
    }

    private JSONArray search(String path, Params p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : candidates(p.get("matrimony_id"), p.get("gender"))) {
            JSONObject pr = sec(a, "professional_information");
            boolean ok;
            if (path.equals("quick-search.php")) {
                ok = lower(s(sec(a, "mydetail"), "name")).contains(lower(p.get("name")));
            } else if (path.equals("searchbyoccu.php")) {
                ok = s(pr, "occupation").equalsIgnoreCase(p.get("occupation"));
            } else if (path.equals("searchbyedu.php")) {
                ok = inList(s(pr, "education"), p.get("education"));
            } else if (path.equals("searchbyid.php")) {
                ok = id(a).equalsIgnoreCase(p.get("matrimony_id1"));
            } else if (path.equals("searchbypatti.php")) {
                ok = s(sec(a, "paternal_detail"), "patti").equalsIgnoreCase(p.get("patti"));
            } else { // searchbykeyword.php: the keyword in any text of the record (the photo name aside)
                JSONObject rec = record(a);
                rec.remove("images");
                ok = lower(allText(rec, new StringBuilder()).toString()).contains(lower(p.get("name")));
            }
            if (ok) out.put(record(a));
        }
        return out;
    }

    private JSONArray advanceSearch(Params p) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : candidates(p.get("matrimony_id"), p.get("gender"))) {
            JSONObject d = sec(a, "mydetail"), b = sec(a, "mybasicdetail"), loc = sec(a, "mylocation");
            boolean ok = inRange(num(s(a, "age")), num(p.get("age_min")), num(p.get("age_max")))
                    && inRange(inches(s(b, "height")), inches(p.get("height_min")), inches(p.get("height_max")))
                    && inRange(digits(s(sec(a, "professional_information"), "annual_income")),
                    digits(p.get("fromincome")), digits(p.get("toincome")))
                    && same(s(loc, "country"), p.get("country"))
                    && same(s(sec(a, "myreligion"), "caste"), p.get("caste"))
                    && same(s(loc, "city"), p.get("city"))
                    && same(s(d, "mother_language"), p.get("mother_tongue"))
                    && same(s(sec(a, "family_detail"), "family_type"), p.get("family_type"))
                    && same(s(b, "marital_status"), p.get("marital_status"))
                    && eduOk(s(sec(a, "professional_information"), "education"), p.get("education"));
            if (ok) out.put(record(a));
        }
        return out;
    }

    private JSONArray match(Params p) throws JSONException {
        JSONObject me = account(p.get("matrimony_id"));
        String gender = p.get("gender");
        if (gender.isEmpty() && me != null) gender = s(sec(me, "mydetail"), "gender");
        JSONObject pref = me == null ? null : me.optJSONObject("preferences");
        JSONArray out = new JSONArray();
        for (JSONObject a : candidates(p.get("matrimony_id"), gender)) {
            if (pref == null || matchesPreferences(a, pref)) out.put(record(a));
        }
        return out;
    }

    private boolean matchesPreferences(JSONObject a, JSONObject pref) {
        JSONObject d = sec(a, "mydetail"), b = sec(a, "mybasicdetail"), pr = sec(a, "professional_information");
        JSONObject loc = sec(a, "mylocation"), rel = sec(a, "myreligion");
        long[] income = incomeRange(s(pref, "annual_income"));
        return inRange(num(s(a, "age")), num(s(pref, "from_age")), num(s(pref, "to_age")))
                && inRange(inches(s(b, "height")), inches(s(pref, "min_height")), inches(s(pref, "max_height")))
                && inRange(digits(s(pr, "annual_income")), income[0], income[1])
                && same(s(b, "marital_status"), s(pref, "marital_status"))
                && same(s(b, "physical_status"), s(pref, "physical_status"))
                && same(s(d, "mother_language"), s(pref, "mother_tongue"))
                && same(s(rel, "caste"), s(pref, "caste"))
                && same(s(pr, "occupation"), s(pref, "occupation"))
                && same(s(rel, "dosh"), s(pref, "dosha"))
                && same(s(loc, "country"), s(pref, "country"))
                && same(s(loc, "state"), s(pref, "residing_state"))
                && eduOk(s(pr, "education"), s(pref, "education"));
    }

    private JSONObject sendInterest(Params p) throws JSONException {
        JSONObject fromAcc = account(p.get("send_from_mid")), toAcc = account(p.get("send_to_mid"));
        int[] pack = fromAcc == null ? null : activePackage.get(id(fromAcc));
        if (pack == null) return status("no package");
        if (pack[1] >= pack[0]) return status("you exceeded your limit,please update your packge");
        if (toAcc == null) return status("Profile not found");
        if (find(id(fromAcc), id(toAcc), null) != null) return status("Interest already sent");
        requests.add(new Request(id(fromAcc), id(toAcc), PENDING));
        pack[1]++;
        return status("Interest sent");
    }

    /** Records of the other side of this user's requests in the given state (sent: user is the sender). */
    private JSONArray requestList(String userId, String state, boolean sent) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject me = account(userId);
        if (me == null) return out;
        for (Request r : requests) {
            if (!state.equals(r.status) || !(sent ? r.from : r.to).equals(id(me))) continue;
            JSONObject other = accounts.get(sent ? r.to : r.from);
            if (other != null) out.put(record(other));
        }
        return out;
    }

    /** The request from -> to (in state `required`, when given) moves to `state`. */
    private JSONObject changeRequest(String from, String to, String required, String state, String done)
            throws JSONException {
        JSONObject f = account(from), t = account(to);
        Request r = f == null || t == null ? null : find(id(f), id(t), required);
        if (r == null) return status(required == null ? "No such request" : "No such " + required + " request");
        r.status = state;
        return status(done);
    }

    private JSONArray chatlist(Params p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject me = account(p.get("send_from"));
        if (me == null) return out;
        Set<String> contacts = new LinkedHashSet<String>();
        for (Request r : requests) {
            if (!ACCEPTED.equals(r.status)) continue;
            if (r.from.equals(id(me))) contacts.add(r.to);
            else if (r.to.equals(id(me))) contacts.add(r.from);
        }
        for (String c : contacts) {
            JSONObject a = accounts.get(c);
            if (a == null) continue;
            byte[] photo = photos.get(s(a, "image"));
            String img = photo == null ? "" : Base64.getEncoder().encodeToString(photo);
            JSONObject data = obj("device_token", s(a, "device_token"), "img", img,
                    "name", s(sec(a, "mydetail"), "name"), "dob", s(sec(a, "mydetail"), "date_of_birth"));
            out.put(obj("matrimony_id", c).put("data", data));
        }
        return out;
    }

    private JSONArray chat(Params p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject me = account(p.get("send_from")), other = null;
        for (JSONObject a : accounts.values()) {
            if (!p.get("clienttoken").isEmpty() && s(a, "device_token").equals(p.get("clienttoken"))) other = a;
        }
        if (me == null || other == null) return out;
        if (!p.get("message").isEmpty()) messages.add(new String[]{id(me), id(other), p.get("message")});
        for (String[] m : messages) {
            if ((m[0].equals(id(me)) && m[1].equals(id(other))) || (m[0].equals(id(other)) && m[1].equals(id(me)))) {
                out.put(obj("send_from", m[0], "message", m[2]));
            }
        }
        return out;
    }

    private JSONObject updatePassword(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null || !s(a, "password").equals(p.get("old_password_new"))) {
            return status("Please enter correct password");
        }
        a.put("password", p.get("password_new"));
        return status("Password sucessfully changed");
    }

    private JSONObject delete(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null) return status("Account not found");
        String id = id(a);
        accounts.remove(id);
        activePackage.remove(id);
        for (Iterator<Request> it = requests.iterator(); it.hasNext(); ) {
            Request r = it.next();
            if (r.from.equals(id) || r.to.equals(id)) it.remove();
        }
        for (Iterator<String[]> it = messages.iterator(); it.hasNext(); ) {
            String[] m = it.next();
            if (m[0].equals(id) || m[1].equals(id)) it.remove();
        }
        return status("Account deleted");
    }

    private JSONObject membershipList() throws JSONException {
        JSONArray list = new JSONArray();
        for (JSONObject k : packages) list.put(pick(k, "id", "package_name", "month", "amount"));
        return new JSONObject().put("list", list);
    }

    private JSONObject payment(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null) return status("Payment failed: unknown account");
        JSONObject pack = null;
        for (JSONObject k : packages) if (s(k, "id").equals(p.get("id"))) pack = k;
        if (pack == null) return status("Payment failed: unknown package");
        if (!sameAmount(s(pack, "amount"), p.get("amount"))) return status("Payment failed: wrong amount");
        activePackage.put(id(a), new int[]{(int) num(s(pack, "interests")), 0});
        return status("Package activated");
    }

    private JSONArray preferenceInfo(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        JSONObject pref = a == null ? null : a.optJSONObject("preferences");
        return new JSONArray().put(new JSONObject().put("mypreference", pref == null ? "na" : pick(pref, PREFERENCE)));
    }

    private JSONObject savePreferences(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null) return status("Account not found");
        String[] params = {"reqstate", "reqcountry", "reqfage", "reqtage", "reqfheight", "reqtheight",
                "reqmarital_status", "reqphysicalstatus", "reqmothertongue", "reqcaste", "reqoccupation", "reqdosh",
                "reqincome", "reqeducation"}; // in the order of PREFERENCE
        JSONObject pref = new JSONObject();
        for (int i = 0; i < params.length; i++) pref.put(PREFERENCE[i], p.get(params[i]).replace("''", "'"));
        a.put("preferences", pref);
        return status("Preferences saved");
    }

    private JSONArray moreinfo(Params p) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null) return new JSONArray();
        JSONObject o = new JSONObject();
        o.put("family_detail", pick(sec(a, "family_detail"), FAMILY));
        o.put("paternal_detail", pick(sec(a, "paternal_detail"), PATERNAL));
        o.put("maternal_detail", pick(sec(a, "maternal_detail"), MATERNAL));
        o.put("religious_info", obj("dosh", s(sec(a, "myreligion"), "dosh")));
        return new JSONArray().put(o);
    }

    private JSONObject updateExtraProfile(Params p) throws JSONException {
        return store(p, new String[][]{
                {"father_name", "family_detail", "father_name"}, {"mother_name", "family_detail", "mother_name"},
                {"father_occupation", "family_detail", "father_occupation"},
                {"family_income", "family_detail", "family_income"},
                {"brother_name", "family_detail", "brother_name"}, {"sister_name", "family_detail", "sister_name"},
                {"pgrandfather", "paternal_detail", "grandfather"}, {"pgrandmother", "paternal_detail", "grandmother"},
                {"uncle", "paternal_detail", "uncle"}, {"patti", "paternal_detail", "patti"},
                {"grandfather", "maternal_detail", "grandfather"}, {"grandmother", "maternal_detail", "grandmother"},
                {"mamaji", "maternal_detail", "mamaji"}, {"gotra1", "maternal_detail", "gotra1"},
                {"gotra2", "maternal_detail", "gotra2"}, {"gotra3", "maternal_detail", "gotra3"},
                {"gotra4", "maternal_detail", "gotra4"}, {"dosh", "myreligion", "dosh"}});
    }

    private JSONObject updateProfile(Params p) throws JSONException {
        return store(p, new String[][]{
                {"ancestral_origin", "family_detail", "ancestral_origin"}, {"bodytype", "mybasicdetail", "body_type"},
                {"brother_count", "family_detail", "brother"}, {"complexion", "mybasicdetail", "complexion"},
                {"dosham_status", "myreligion", "dosh"}, {"occupation", "professional_information", "employed_in"},
                {"family_type", "family_detail", "family_type"}, {"family_values", "family_detail", "family_value"},
                {"height", "mybasicdetail", "height"}, {"house_type", "family_detail", "house"},
                {"marital_status", "mybasicdetail", "marital_status"},
                {"office_address", "professional_information", "office_address"},
                {"physical_status", "mybasicdetail", "physical_status"},
                {"profile_about_us_detail", "", "about_us_detail"},
                {"profile_annual_income", "professional_information", "annual_income"},
                {"profile_education", "professional_information", "education"},
                {"profile_occupation1", "professional_information", "occupation"},
                {"profile_star", "myreligion", "star"}, {"residence_address", "mylocation", "residence_address"},
                {"resident_status", "mylocation", "resident_status"}, {"sister_count", "family_detail", "sister"},
                {"weight", "mybasicdetail", "weight"}, {"designation", "professional_information", "designation"},
                {"city1", "mylocation", "city"}});
    }

    /** Copies each present parameter {param, section ("" = top level), key} into the account. */
    private JSONObject store(Params p, String[][] mapping) throws JSONException {
        JSONObject a = account(p.get("matrimony_id"));
        if (a == null) return status("failure");
        for (String[] m : mapping) {
            if (p.has(m[0])) (m[1].isEmpty() ? a : sec(a, m[1])).put(m[2], p.get(m[0]));
        }
        return status("success");
    }

    private JSONArray album(Params p) throws JSONException {
        JSONArray out = new JSONArray();
        JSONObject a = account(p.get("matrimony_id"));
        JSONArray files = a == null ? null : a.optJSONArray("album");
        for (int i = 0; files != null && i < files.length(); i++) {
            out.put(obj("id", String.valueOf(i + 1), "gallery", files.optString(i)));
        }
        return out;
    }

    // ------------------------------------------------------------------ records and lookups

    /** The profile record used by searches, matches and request lists. */
    private JSONObject record(JSONObject a) throws JSONException {
        JSONObject d = sec(a, "mydetail"), b = sec(a, "mybasicdetail"), pr = sec(a, "professional_information");
        JSONObject loc = sec(a, "mylocation"), rel = sec(a, "myreligion");
        JSONObject r = new JSONObject();
        r.put("data", obj("matrimony_id", id(a), "name", s(d, "name"), "sur_name", s(d, "sur_name"),
                "gender", s(d, "gender"), "date_of_birth", s(d, "date_of_birth"), "religion", s(d, "religion"),
                "birth_place", s(d, "birth_place"), "birth_time", s(d, "birth_time")));
        r.put("age", s(a, "age"));
        r.put("basic_detail", obj("height", s(b, "height"), "age", s(a, "age"),
                "marital_status", s(b, "marital_status"), "physical_status", s(b, "physical_status"),
                "complexion", s(b, "complexion")));
        r.put("professional", pick(pr, "occupation", "education", "annual_income", "designation"));
        r.put("personal", pick(loc, LOCATION));
        r.put("religious_information", pick(rel, "star", "caste"));
        r.put("family_detail", pick(sec(a, "family_detail"), RECORD_FAMILY));
        r.put("paternal_detail", pick(sec(a, "paternal_detail"), PATERNAL));
        r.put("maternal_detail", pick(sec(a, "maternal_detail"), MATERNAL));
        r.put("about_us_detail", s(a, "about_us_detail"));
        r.put("images", s(a, "image"));
        return r;
    }

    /** Accounts other than the asker, of the other gender than `gender` (every gender when it is empty). */
    private List<JSONObject> candidates(String askerId, String gender) {
        List<JSONObject> out = new ArrayList<JSONObject>();
        for (JSONObject a : accounts.values()) {
            if (id(a).equalsIgnoreCase(askerId)) continue;
            if (!gender.isEmpty() && s(sec(a, "mydetail"), "gender").equalsIgnoreCase(gender)) continue;
            out.add(a);
        }
        return out;
    }

    /** The account with this id (exact, else ignoring case), or null. */
    private JSONObject account(String id) {
        JSONObject a = accounts.get(id);
        if (a != null) return a;
        for (JSONObject b : accounts.values()) if (id(b).equalsIgnoreCase(id)) return b;
        return null;
    }

    private Request find(String from, String to, String state) {
        for (Request r : requests) {
            if (r.from.equals(from) && r.to.equals(to) && (state == null || state.equals(r.status))) return r;
        }
        return null;
    }

    private static String id(JSONObject a) {
        return s(a, "matrimony_id");
    }

    // ------------------------------------------------------------------ matching helpers

    static boolean noFilter(String v) {
        return v == null || v.trim().isEmpty() || NO_PREFERENCE.contains(lower(v.trim()));
    }

    /** Equal ignoring case, or the filter is empty / a prompt / no preference. */
    static boolean same(String value, String filter) {
        return noFilter(filter) || value.trim().equalsIgnoreCase(filter.trim());
    }

    /** The value is in the comma list, or the list holds no real filter. */
    static boolean eduOk(String value, String list) {
        if (noFilter(list)) return true;
        for (String item : list.split(",")) if (noFilter(item) && !item.trim().isEmpty()) return true;
        return inList(value, list);
    }

    static boolean inList(String value, String list) {
        for (String item : list.split(",")) {
            if (!item.trim().isEmpty() && item.trim().equalsIgnoreCase(value.trim())) return true;
        }
        return false;
    }

    /** value within [lo, hi]; a bound of -1 is no bound; an unknown value (-1) fails any real bound. */
    static boolean inRange(long value, long lo, long hi) {
        if (lo < 0 && hi < 0) return true;
        return value >= 0 && (lo < 0 || value >= lo) && (hi < 0 || value <= hi);
    }

    private static final Pattern HEIGHT = Pattern.compile("^\\s*(\\d+)(?:\\.(\\d{1,2}))?");

    /** "5.04" -> 64, "5.10" -> 70, "6" -> 72; -1 when not a height. */
    static long inches(String v) {
        Matcher m = HEIGHT.matcher(v == null ? "" : v);
        if (!m.find()) return -1;
        return Long.parseLong(m.group(1)) * 12 + (m.group(2) == null ? 0 : Long.parseLong(m.group(2)));
    }

    /** The plain number, or -1. */
    static long num(String v) {
        try {
            return Long.parseLong(v.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** The digits of the text as a number ("12,00,000" -> 1200000), or -1 when there are none. */
    static long digits(String v) {
        String d = v == null ? "" : v.replaceAll("[^0-9]", "");
        if (d.isEmpty()) return -1;
        try {
            return Long.parseLong(d);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** Preference income: "1100000-1500000", "greater than 10000000", "less than N"; {-1,-1} = no filter. */
    static long[] incomeRange(String v) {
        if (noFilter(v) || digits(v) < 0) return new long[]{-1, -1};
        String t = lower(v);
        if (t.contains("-")) {
            String[] parts = t.split("-", 2);
            return new long[]{digits(parts[0]), digits(parts[1])};
        }
        if (t.contains("less") || t.contains("below") || t.contains("up")) return new long[]{-1, digits(t)};
        return new long[]{digits(t), -1}; // "greater than N", "above N", or a bare number: at least N
    }

    static boolean sameAmount(String a, String b) {
        try {
            return new BigDecimal(a.replace(",", "").trim()).compareTo(new BigDecimal(b.replace(",", "").trim())) == 0;
        } catch (Exception e) {
            return a.trim().equals(b.trim());
        }
    }

    static StringBuilder allText(Object o, StringBuilder sb) throws JSONException {
        if (o instanceof JSONObject) {
            JSONObject j = (JSONObject) o;
            for (Iterator<String> it = j.keys(); it.hasNext(); ) allText(j.get(it.next()), sb);
        } else if (o instanceof JSONArray) {
            for (int i = 0; i < ((JSONArray) o).length(); i++) allText(((JSONArray) o).get(i), sb);
        } else if (o != null && o != JSONObject.NULL) {
            sb.append(o).append('\n');
        }
        return sb;
    }

    // ------------------------------------------------------------------ JSON helpers

    static String lower(String s) {
        return s.toLowerCase(Locale.ROOT);
    }

    /** The value as a string; "" when missing or null. */
    static String s(JSONObject o, String key) {
        Object v = o == null ? null : o.opt(key);
        return v == null || v == JSONObject.NULL ? "" : String.valueOf(v);
    }

    /** The section object of the account (created empty when missing or null). */
    static JSONObject sec(JSONObject a, String name) {
        JSONObject o = a.optJSONObject(name);
        if (o == null) {
            o = new JSONObject();
            try {
                a.put(name, o);
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return o;
    }

    /** A new object with these keys of src, as strings ("" when missing). */
    static JSONObject pick(JSONObject src, String... keys) throws JSONException {
        JSONObject o = new JSONObject();
        for (String k : keys) o.put(k, s(src, k));
        return o;
    }

    /** A new object from key, value pairs (null values become ""). */
    static JSONObject obj(String... kv) throws JSONException {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.put(kv[i], kv[i + 1] == null ? "" : kv[i + 1]);
        return o;
    }

    static JSONObject status(String message) {
        try {
            return new JSONObject().put("status_message", message);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
