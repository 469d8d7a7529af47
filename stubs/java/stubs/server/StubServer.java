/*
 * Stand-in for the app's backend server (not available here): a JDK HTTPS server on 127.0.0.1 (key and certificate
 * from the keystore that res.sh makes, target/stub.p12, or the property feminera.keystore) serving every
 * *.aspx endpoint the app calls under /api/. It keeps accounts, profile sections, photos and horoscopes
 * (files served back at /files/NAME), interests, messages, shortlists, photo requests and views, and computes
 * each reply from what it was sent and holds. Only the reference lists come from stubs/data/reference.json.
 * No account gets a package except through setPackage, a test's own call.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {
    private static final int PAGE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd/MM/yyyy");
    // Section keys as the Pojos read them; "a|b" = key a, else the registration's field b.
    private static final String[] BASIC = {"created_by", "name", "dob", "birth_place", "marital_status", "height", "weight",
            "body_type", "complexion", "physical_status|physicalstatus", "religion", "caste", "subcaste", "mother_tongue",
            "language", "star", "gothra", "jadhakam|jathakam", "eating", "smoking", "drinking", "about_me|abt_me", "raasi"};
    private static final String[] EDUCATION = {"employed_in|employed", "qualification_level", "level_of_employement", "college",
            "education", "occupation", "occup_details", "emp_details", "income_type", "income_rate", "income", "company"};
    private static final String[] FAMILY = {"parents_no|parentno", "family_value", "family_type", "family_status", "family_origin",
            "father_name", "father_fname", "father_occupation", "mother_name", "mother_fname", "mother_occupation", "brothers",
            "sisters", "siblings_details", "pradesika_sabha", "about_family|family", "siblings_married|siblings_married_count"};
    private static final String[] LOCATION = {"house_name", "locality", "post_office", "countryname|country", "statename|state",
            "city", "location", "land_mark", "village", "taluk", "mobile", "landline_no", "panchayath", "ward_no", "neighborhood"};
    private static final String[] PARTNER = {"marital_status", "age", "height", "physical_status", "subcaste", "caste", "religion",
            "star", "state", "district", "country", "partner|abt_partner"};

    private static final class Acc {
        final String id;
        final Map<String, String> f = new LinkedHashMap<>(), partner = new LinkedHashMap<>();
        final List<String> photos = new ArrayList<>(), horoscopes = new ArrayList<>();
        String otp, packageId, packageDate, visibility = "0", photoPassword = "", profileStatus = "1", dobFormat = "M/d/yyyy";
        boolean verified;

        Acc(String id) { this.id = id; }

        String v(String spec) {
            for (String k : spec.split("\\|")) if (f.get(k) != null) return f.get(k);
            return "";
        }
    }

    private final HttpsServer http;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Path dir;
    private final Map<String, List<Map<String, Object>>> ref;
    private final Gateway gateway = new Gateway();
    private final Random random = new Random();
    private final Map<String, Acc> accounts = new LinkedHashMap<>();
    private final Map<String, List<Map<String, String>>> records = new HashMap<>();
    private int nextId = 1001, nextFile = 1, nextRequest = 1;
    private volatile boolean down;

    @SuppressWarnings("unchecked")
    private StubServer(int port) throws IOException, GeneralSecurityException {
        try (Reader in = Files.newBufferedReader(Paths.get(System.getProperty("feminera.reference", "stubs/data/reference.json")))) {
            ref = GSON.fromJson(in, Map.class);
        }
        dir = Files.createTempDirectory("stubserver");
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(System.getProperty("feminera.keystore", "target/stub.p12")))) {
            keys.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, "changeit".toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(kmf.getKeyManagers(), null, null);
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls));
        http.createContext("/", this::handle);
        http.setExecutor(pool);
        http.start();
    }

    // ---- API for tests and the start command ----

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        System.out.println("Server stand-in at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8089).baseUrl());
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "https://127.0.0.1:" + port() + "/api/"; }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** While on, every request is dropped unanswered, as a network failure would drop it (a test's own call). */
    public void setDown(boolean on) { down = on; }

    /** The only way an account gets a package (paid); starts today. */
    public synchronized void setPackage(String matrimonyId, String packageId) {
        if (pkg(packageId) == null) throw new IllegalArgumentException("No package " + packageId);
        Acc a = accounts.get(matrimonyId);
        a.packageId = packageId;
        a.packageDate = LocalDate.now().toString();
    }

    /** Deletes an account, as when a member removes their profile (a test's own call). */
    public synchronized void removeAccount(String id) { accounts.remove(id); }

    public synchronized String otpFor(String id) { return accounts.get(id).otp; }

    /** Creates an account from registration fields (email, password, name, gender "0"/"1", dob M/d/yyyy, mobile...). */
    public synchronized String addAccount(Map<String, String> fields) {
        Acc a = new Acc("FM" + nextId++);
        a.f.putAll(fields);
        a.f.remove("id");
        a.otp = String.format("%04d", random.nextInt(10000));
        accounts.put(a.id, a);
        System.out.println("OTP for " + a.id + ": " + a.otp);
        return a.id;
    }

    /** An account's fields, plus "partner" (map), "photos"/"horoscopes" (URLs) and its state. */
    public synchronized Map<String, Object> account(String id) {
        Acc a = accounts.get(id);
        if (a == null) return null;
        Map<String, Object> m = new LinkedHashMap<>(a.f);
        m.put("partner", new LinkedHashMap<>(a.partner));
        m.put("photos", urls(a.photos));
        m.put("horoscopes", urls(a.horoscopes));
        m.put("verified", a.verified);
        m.put("packageid", a.packageId);
        m.put("visibility", a.visibility);
        m.put("photo_password", a.photoPassword);
        m.put("profile_status", a.profileStatus);
        return m;
    }

    /** Records have "from", "to", "date" and: interest, interest_status / heading, description / requestid, request, status. */
    public synchronized List<Map<String, String>> interests() { return copy("interest"); }
    public synchronized List<Map<String, String>> messages() { return copy("message"); }
    public synchronized List<Map<String, String>> shortlists() { return copy("shortlist"); }
    public synchronized List<Map<String, String>> photoRequests() { return copy("request"); }
    public synchronized List<Map<String, String>> views() { return copy("view"); }
    public synchronized List<Map<String, String>> contactViews() { return copy("contact"); }

    // ---- HTTP ----

    private void handle(HttpExchange ex) {
        try (ex) {
            if (down) return;
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                Path p = dir.resolve(Paths.get(path.substring(7)).getFileName().toString());
                if (Files.isRegularFile(p)) send(ex, 200, Objects.requireNonNullElse(
                        URLConnection.guessContentTypeFromName(p.toString()), "application/octet-stream"), Files.readAllBytes(p));
                else send(ex, 404, "text/plain", "Not found".getBytes());
                return;
            }
            Req r = new Req(ex);
            Object out = null;
            if (path.equals("/gateway/initTrans")) out = gateway.initTrans(r.f);
            else if (path.startsWith("/api/")) synchronized (this) { out = api(path.substring(5), r); }
            if (out == null) send(ex, 404, "text/plain", ("Unknown endpoint " + path).getBytes());
            else if (out instanceof String) send(ex, 200, ((String) out).startsWith("<") ? "text/html" : "text/plain", ((String) out).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type.startsWith("text/") || type.endsWith("json") ? type + "; charset=utf-8" : type);
        ex.sendResponseHeaders(code, body.length);
        ex.getResponseBody().write(body);
    }

    // ---- endpoints ----

    private Object api(String ep, Req r) throws Exception {
        switch (ep) {
            case "Login.aspx": return login(r.get("username"), r.get("password"));
            case "mobile_validation.aspx": {
                boolean used = byField("mobile", r.get("username")) != null;
                return result(!used, used ? "Mobile number already registered" : "Mobile number available");
            }
            case "registration_new.aspx": return register(r);
            case "Country.aspx": return Map.of("country", ref.get("country"));
            case "religion.aspx": return Map.of("religion", pick(ref.get("religion"), "id", "name"));
            case "cast.aspx": {
                List<Object> castes = new ArrayList<>();
                for (Map<String, Object> rel : ref.get("religion"))
                    if (!r.f.containsKey("id") || r.get("id").equals(rel.get("id"))) castes.addAll((List<?>) rel.get("caste"));
                return Map.of("caste", castes);
            }
            case "package.aspx": return Map.of("package", pick(ref.get("package"), "id", "name", "price"));
            case "GetRSA.aspx": return gateway.rsaKey(r.get("order_id"));
            case "ccavenue_response.aspx": return Gateway.response(r.f);
            case "request_response.aspx": return requestResponse(r.get("id"), r.get("action"));
        }
        Acc me = accounts.get(r.f.containsKey("userid") ? r.get("userid") : r.get("id")), to = accounts.get(r.get("receid"));
        if (me == null) return result(false, "No such profile");
        switch (ep) {
            case "mobile_verification.aspx":
                if (!me.otp.equals(r.get("otp").trim())) return result(false, "Invalid OTP");
                me.verified = true;
                return result(true, "Mobile number verified successfully");
            case "dashboard.aspx": return home(me);
            case "basic_view.aspx": return section("basic", BASIC, me.f, me);
            case "education_view.aspx": return section("education", EDUCATION, me.f, me);
            case "family_view.aspx": return section("family", FAMILY, me.f, me);
            case "hobby_view.aspx": return section("hobby", new String[]{"hobbies"}, me.f, me);
            case "location_view.aspx": return section("location", LOCATION, me.f, me);
            case "partner_view.aspx": return section("partner", PARTNER, me.partner, me);
            case "basic_add.aspx":
                if (r.f.containsKey("dob") && !r.get("dob").equals(me.v("dob"))) me.dobFormat = "dd/MM/yyyy";
            case "education_add.aspx": case "family_add.aspx": case "hobby_add.aspx": case "location_add.aspx":
                r.f.forEach((k, v) -> { if (!k.equals("id") && !k.equals("password")) me.f.put(k, v); });
                return result(true, "Details updated successfully");
            case "partner_add.aspx":
                r.f.forEach((k, v) -> { if (!k.equals("id")) me.partner.put(k, v); });
                return result(true, "Partner preferences updated successfully");
            case "photo_add.aspx": case "horoscope_add.aspx":
                if (r.files.isEmpty()) return result(false, "Please add images to upload");
                save(ep.startsWith("photo") ? me.photos : me.horoscopes, r.files);
                return result(true, r.files.size() + " file(s) uploaded successfully");
            case "photo_view.aspx": {
                List<Map<String, String>> l = new ArrayList<>();
                for (String u : urls(me.photos)) l.add(Map.of("photo", u, "status", "", "password", me.photoPassword));
                if (l.isEmpty()) l.add(Map.of("photo", "", "status", "No photos added", "password", me.photoPassword));
                return Map.of("photos", l);
            }
            case "horoscope_view.aspx": {
                List<Map<String, String>> l = new ArrayList<>();
                for (String u : urls(me.horoscopes)) l.add(Map.of("horoscope", u));
                if (l.isEmpty()) l.add(Map.of("horoscope", ""));
                return Map.of("status", !me.horoscopes.isEmpty(), "horoscopes", l);
            }
            case "privacy_photo.aspx":
                me.visibility = "1".equals(r.get("visibility")) ? "1" : "0";
                me.photoPassword = me.visibility.equals("1") ? r.get("password") : "";
                return result(true, me.visibility.equals("1") ? "Photos protected with password" : "Photos visible to all");
            case "changepassword.aspx":
                if (!me.v("password").equals(r.get("oldpassword"))) return result(false, "Old password is incorrect");
                me.f.put("password", r.get("newpassword"));
                return result(true, "Password changed successfully");
            case "profile_matches.aspx": return page("matches", people(me, r), r.get("page"));
            case "search.aspx": return page("shortlist", people(me, r), r.get("page"));
            case "viewed_insert.aspx": {
                Acc p = accounts.get(r.get("partner_id"));
                if (p == null) return reg("Failed", "", "No such profile");
                recs("view").remove(find("view", me.id, p.id));
                add("view", me.id, p.id);
                return reg("Success", p.id, "Profile view recorded");
            }
            case "partner_location_view.aspx": {
                Acc viewer = accounts.get(r.get("matrimony_id"));
                if (viewer != null && viewer != me && find("contact", viewer.id, me.id) == null) add("contact", viewer.id, me.id);
                return section("location", LOCATION, me.f, me);
            }
            case "viewedcontact_count.aspx": return Map.of("status", true, "count", "" + count("contact", "from", me.id, null));
            case "profile_interestsent.aspx": return page("interestsent", rows("interest", me, true, null), r.get("page"));
            case "profile_interestrece.aspx": return page("interestreceived", rows("interest", me, false, null), r.get("page"));
            case "profile_msgsent.aspx": return page("message", rows("message", me, true, null), r.get("page"));
            case "profile_msgrece.aspx": return page("message", rows("message", me, false, null), r.get("page"));
            case "profile_shortlist.aspx": return page("shortlist", rows("shortlist", me, true, null), r.get("page"));
            case "profile_reqrece.aspx": return page("request", rows("request", me, false, "0"), r.get("page"));
            case "viewedmembers.aspx": return page("members", rows("view", me, true, null), r.get("page"));
            case "viewedcontact.aspx": return page("contact", rows("contact", me, true, null), r.get("page"));
        }
        if (!Set.of("insterest_sent.aspx", "message_sent.aspx", "shortlist_sent.aspx", "request_sent.aspx", "interest_accept_reject.aspx").contains(ep))
            return null;
        if (to == null || to == me) return result(false, "No such profile");
        switch (ep) {
            case "insterest_sent.aspx":
                if (find("interest", me.id, to.id) != null) return result(false, "You have already sent interest to this profile");
                add("interest", me.id, to.id, "interest", r.get("interest"), "interest_status", "0");
                return result(true, "Interest sent successfully");
            case "message_sent.aspx":
                add("message", me.id, to.id, "heading", r.get("heading"), "description", r.get("des"));
                return result(true, "Message sent successfully");
            case "shortlist_sent.aspx":
                if (find("shortlist", me.id, to.id) != null) return result(false, "This profile is already in your shortlist");
                add("shortlist", me.id, to.id);
                return result(true, "Profile shortlisted successfully");
            case "request_sent.aspx":
                for (Map<String, String> q : recs("request"))
                    if (q.get("from").equals(me.id) && q.get("to").equals(to.id) && !q.get("status").equals("2"))
                        return result(false, "You have already sent a photo request to this profile");
                add("request", me.id, to.id, "requestid", "" + nextRequest++, "request", r.get("request"), "status", "0");
                return result(true, "Photo request sent successfully");
            case "interest_accept_reject.aspx": {
                Map<String, String> in = find("interest", to.id, me.id);
                String action = r.get("action");
                if (in == null) return result(false, "No interest from this profile");
                if (!action.equalsIgnoreCase("Accept") && !action.equalsIgnoreCase("Reject")) return result(false, "Unknown action");
                in.put("interest_status", action.equalsIgnoreCase("Accept") ? "1" : "2");
                return result(true, action.equalsIgnoreCase("Accept") ? "Interest accepted" : "Interest rejected");
            }
        }
        return null;
    }

    private Object login(String user, String password) {
        for (Acc a : accounts.values())
            if (!user.isEmpty() && (user.equalsIgnoreCase(a.v("email")) || user.equals(a.v("mobile")) || user.equalsIgnoreCase(a.id))
                    && password.equals(a.v("password"))) {
                Map<String, Object> m = result(true, "Login successful");
                m.put("userid", a.id);
                for (String k : new String[]{"email", "mobile", "country", "state", "city"}) m.put(k, a.v(k));
                return m;
            }
        return result(false, "Invalid username or password");
    }

    private Object register(Req r) throws IOException {
        String msg = !r.get("mobile").isEmpty() && byField("mobile", r.get("mobile")) != null ? "Mobile number already registered"
                : !r.get("email").isEmpty() && byField("email", r.get("email")) != null ? "Email already registered" : null;
        if (msg != null) return Map.of("register", List.of(reg("Failed", "", msg)));
        Acc a = accounts.get(addAccount(r.f));
        save(a.photos, r.files);
        return Map.of("register", List.of(reg("Success", a.id, "Registered successfully, enter the OTP sent to your mobile")));
    }

    private Object requestResponse(String requestId, String action) {
        for (Map<String, String> q : recs("request"))
            if (q.get("requestid").equals(requestId)) {
                if (action.equalsIgnoreCase("Delete")) recs("request").remove(q);
                else if (action.equalsIgnoreCase("Allow") || action.equalsIgnoreCase("Ignore"))
                    q.put("status", action.equalsIgnoreCase("Allow") ? "1" : "2");
                else return result(false, "Unknown action");
                return result(true, "Photo request " + (action.equalsIgnoreCase("Allow") ? "allowed" : action.equalsIgnoreCase("Ignore") ? "ignored" : "deleted"));
            }
        return result(false, "No such request");
    }

    private Object home(Acc me) {
        Map<String, Object> h = result(true, "");
        for (String k : new String[]{"name", "height", "weight", "gender"}) h.put(k, me.v(k));
        h.put("age", age(me));
        h.put("location", String.join(", ", me.v("city"), me.v("state")).replaceAll("^, |, $", ""));
        h.put("photo", me.photos.isEmpty() ? "" : urls(me.photos).get(0));
        h.put("intsend_count", "" + count("interest", "from", me.id, null));
        h.put("intrec_count", "" + count("interest", "to", me.id, null));
        h.put("msgsent_count", "" + count("message", "from", me.id, null));
        h.put("msgrec_count", "" + count("message", "to", me.id, null));
        h.put("shortlist_count", "" + count("shortlist", "from", me.id, null));
        h.put("request_count", "" + count("request", "to", me.id, "0"));
        h.put("viewed_count", "" + count("contact", "from", me.id, null));
        h.put("profile_status", me.profileStatus);
        Map<String, Object> p = me.packageId == null ? null : pkg(me.packageId);
        h.put("packagenumber", p == null ? "0" : p.get("packagenumber")); // contact quota; none without a package
        if (p != null) {
            h.put("packageid", me.packageId);
            h.put("packagename", p.get("name"));
            h.put("packageprice", p.get("price"));
            h.put("offerprice", p.get("offerprice"));
            h.put("packagedays", p.get("days"));
            h.put("expiry_date", LocalDate.parse(me.packageDate).plusDays(Long.parseLong((String) p.get("days"))).format(DAY));
        }
        return h;
    }

    /** Accounts of the other gender than the one sent (or the user's own), filtered by the search fields sent. */
    private List<Map<String, Object>> people(Acc me, Req r) {
        String gender = r.get("gender").isEmpty() ? me.v("gender") : r.get("gender"), kw = r.get("keyword").trim().toLowerCase();
        String[][] same = {{"education", "education"}, {"employedin", "employed_in|employed"}, {"physicalstat", "physical_status|physicalstatus"},
                {"country", "country"}, {"state", "state"}, {"city", "city"}, {"religion", "religion"}, {"caste", "caste"}};
        List<Map<String, Object>> out = new ArrayList<>();
        next:
        for (Acc a : accounts.values()) {
            if (a == me || a.v("gender").equals(gender)) continue;
            if (!r.get("profileid").isEmpty() && !a.id.equalsIgnoreCase(r.get("profileid").trim())) continue;
            if (!kw.isEmpty() && !(a.id + " " + a.v("name") + " " + a.v("education") + " " + a.v("occupation") + " " + a.v("religion")
                    + " " + a.v("caste") + " " + a.v("city") + " " + a.v("state") + " " + a.v("country")).toLowerCase().contains(kw)) continue;
            for (String[] s : same) if (!r.get(s[0]).isEmpty() && !r.get(s[0]).trim().equalsIgnoreCase(a.v(s[1]))) continue next;
            int age = num(age(a));
            if (!r.get("agefrom").isEmpty() && age < num(r.get("agefrom")) || !r.get("ageto").isEmpty() && (age < 0 || age > num(r.get("ageto")))) continue;
            out.add(card(me.id, a));
        }
        return out;
    }

    /** The records of a kind sent (or received) by me, newest first, as cards of the other side. */
    private List<Map<String, Object>> rows(String kind, Acc me, boolean sent, String status) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, String>> l = recs(kind);
        for (int i = l.size() - 1; i >= 0; i--) {
            Map<String, String> rec = l.get(i);
            if (!rec.get(sent ? "from" : "to").equals(me.id) || status != null && !status.equals(rec.get("status"))) continue;
            Map<String, Object> c = card(me.id, accounts.get(rec.get(sent ? "to" : "from")));
            rec.forEach((k, v) -> { if (!k.equals("from") && !k.equals("to")) c.put(k, v); });
            out.add(c);
        }
        return out;
    }

    private Map<String, Object> card(String viewer, Acc a) {
        boolean hidden = a.visibility.equals("1") && !a.id.equals(viewer) && count("request", "from", viewer, "1", a.id) == 0;
        String photo = hidden || a.photos.isEmpty() ? "" : urls(a.photos).get(0);
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("matrimony_id", a.id);
        for (String k : new String[]{"name", "height", "education", "occupation", "religion", "caste", "subcaste", "country", "state", "city"})
            c.put(k, a.v(k));
        c.put("subcast", a.v("subcaste"));
        c.put("age", age(a));
        c.put("photo", photo);
        c.put("actualphoto", photo);
        c.put("photoprotectstatus", hidden);
        return c;
    }

    private static Map<String, Object> page(String key, List<Map<String, Object>> rows, String page) {
        int from = Math.max(0, num(page)) * PAGE;
        List<Map<String, Object>> slice = from < rows.size() ? new ArrayList<>(rows.subList(from, Math.min(from + PAGE, rows.size()))) : new ArrayList<>();
        Map<String, Object> m = result(!slice.isEmpty(), slice.isEmpty() ? "No data available" : "");
        m.put("count", "" + rows.size());
        m.put(key, slice);
        return m;
    }

    private static Map<String, Object> section(String key, String[] spec, Map<String, String> own, Acc a) {
        Map<String, String> e = new LinkedHashMap<>();
        for (String s : spec) {
            String[] k = s.split("\\|");
            String v = own.get(k[0]);
            for (int i = 1; v == null && i < k.length; i++) v = a.f.get(k[i]);
            e.put(k[0], v == null ? "" : v);
        }
        return Map.of(key, List.of(e));
    }

    // ---- helpers ----

    private static Map<String, Object> result(boolean status, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", message);
        return m;
    }

    private static Map<String, String> reg(String status, String id, String message) {
        return Map.of("status", status, "matrimony_id", id, "message", message);
    }

    private static List<Map<String, Object>> pick(List<Map<String, Object>> list, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> m : list) {
            Map<String, Object> o = new LinkedHashMap<>();
            for (String k : keys) o.put(k, m.get(k));
            out.add(o);
        }
        return out;
    }

    private Map<String, Object> pkg(String id) {
        for (Map<String, Object> p : ref.get("package")) if (p.get("id").equals(id)) return p;
        return null;
    }

    private Acc byField(String key, String value) {
        for (Acc a : accounts.values()) if (a.v(key).equalsIgnoreCase(value)) return a;
        return null;
    }

    private static String age(Acc a) {
        try {
            return "" + Period.between(LocalDate.parse(a.v("dob"), DateTimeFormatter.ofPattern(a.dobFormat)), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return "";
        }
    }

    private static int num(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private void save(List<String> to, List<Req.Upload> files) throws IOException {
        for (Req.Upload u : files) {
            String ext = u.name.contains(".") ? u.name.substring(u.name.lastIndexOf('.')).replaceAll("[^A-Za-z0-9.]", "") : ".jpg";
            String name = "f" + nextFile++ + ext;
            Files.write(dir.resolve(name), u.data);
            to.add(name);
        }
    }

    private List<String> urls(List<String> names) {
        List<String> out = new ArrayList<>();
        for (String n : names) out.add("https://127.0.0.1:" + port() + "/files/" + n);
        return out;
    }

    private List<Map<String, String>> recs(String kind) { return records.computeIfAbsent(kind, k -> new ArrayList<>()); }

    private List<Map<String, String>> copy(String kind) {
        List<Map<String, String>> out = new ArrayList<>();
        for (Map<String, String> m : recs(kind)) out.add(new LinkedHashMap<>(m));
        return out;
    }

    private Map<String, String> find(String kind, String from, String to) {
        for (Map<String, String> m : recs(kind)) if (m.get("from").equals(from) && m.get("to").equals(to)) return m;
        return null;
    }

    private int count(String kind, String side, String id, String status, String... other) {
        int n = 0;
        for (Map<String, String> m : recs(kind))
            if (m.get(side).equals(id) && (status == null || status.equals(m.get("status")))
                    && (other.length == 0 || m.get(side.equals("from") ? "to" : "from").equals(other[0]))) n++;
        return n;
    }

    private void add(String kind, String from, String to, String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("from", from);
        m.put("to", to);
        m.put("date", LocalDate.now().format(DAY));
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        recs(kind).add(m);
    }
}
