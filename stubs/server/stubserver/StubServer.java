// Stand-in for the app's backend (not served here): HTTPS on localhost:8443, state in memory, seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.*;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.stream.*;
import javax.imageio.ImageIO;
import javax.net.ssl.*;
import static java.nio.charset.StandardCharsets.*;

/**
 * API for tests: start() (idempotent), reset() (back to the seed), mails() (outbox: to, subject, body, link),
 * tickets() (support tickets), user(email) (snapshot of a user or null), openLink(url) (opens a mailed link, returns the page).
 * The JDK HttpServer rejects the raw JSON the app puts in the nearby query, so this is a small HTTP/1.1 loop on SSLServerSocket.
 */
public final class StubServer {
    public static final String BASE = "https://localhost:8443";
    static final String SEP = "&@%:PFM:%@", DIR = "stubs/server/";
    static final long MIN = 60_000L, H = 60 * MIN, D = 24 * H;
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static SSLServerSocket srv;
    static State st;
    static byte[] texts;

    public static void start() { call("start", null); }
    public static void reset() { call("reset", null); }
    @SuppressWarnings("unchecked") public static List<Map<String, String>> mails() { return (List<Map<String, String>>) call("mails", null); }
    @SuppressWarnings("unchecked") public static List<Map<String, String>> tickets() { return (List<Map<String, String>>) call("tickets", null); }
    @SuppressWarnings("unchecked") public static Map<String, Object> user(String email) { return (Map<String, Object>) call("user", email); }
    public static String openLink(String url) { return (String) call("open", url); }
    /** Ends the user's session, as when it expires: its token is no longer accepted. */
    public static void expire(String email) { call("expire", email); }
    /** Counts of GET /options/on-install and of first-install option requests. */
    @SuppressWarnings("unchecked") public static Map<String, Object> installs() { return (Map<String, Object>) call("installs", null); }
    /** Sets one of the options the server hands out, e.g. option("updatePriority", "5"). */
    public static void option(String name, String json) { call("option", name + "=" + json); }
    /** Sets one of the seed's limits for this test's state, e.g. limit("maxPerfectMatchRates", 1). */
    public static void limit(String name, int value) { call("limit", name + "=" + value); }
    /** Adds n members like the member with the given id (another name, e-mail and id), e.g. crowd(102, 130) for nearby pages. */
    public static void crowd(int like, int n) { call("crowd", like + "," + n); }
    /** Texts of the chat messages the user has sent. */
    @SuppressWarnings("unchecked") public static List<String> sent(String email) { return (List<String>) call("sent", email); }
    /** Sets a member's state: "vipOnly" (accepts messages from VIP members only), "blocks <id>" (has blocked that member) or "lapsed" (VIP membership ended: FREE_EXPIRED). */
    public static void member(String email, String state) { call("member", email + "," + state); }

    /** One server per JVM: a copy of this class in another class loader (e.g. a Robolectric sandbox) forwards to the system loader's copy. */
    private static Object call(String op, String arg) {
        Class<?> home;
        try { home = Class.forName(StubServer.class.getName(), true, ClassLoader.getSystemClassLoader()); } catch (ClassNotFoundException e) { home = StubServer.class; }
        if (home == StubServer.class) return local(op, arg);
        try { return home.getMethod("local", String.class, String.class).invoke(null, op, arg); }
        catch (java.lang.reflect.InvocationTargetException e) { throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new IllegalStateException(e.getCause()); }
        catch (ReflectiveOperationException e) { throw new IllegalStateException(e); }
    }

    public static synchronized Object local(String op, String arg) {
        if (srv == null) boot();
        switch (op) {
            case "reset": st = new State(); return null;
            case "mails": return new ArrayList<>(st.mails);
            case "tickets": return new ArrayList<>(st.tickets);
            case "user": { User u = st.byEmail(arg); return u == null ? null : u.snapshot(); }
            case "expire": { User u = st.byEmail(arg); if (u != null) u.token = null; return null; }
            case "installs": return new LinkedHashMap<>(Map.of("installs", st.installs, "firstInstalls", st.firstInstalls));
            case "limit": { String[] kv = arg.split("=", 2); st.seed.getAsJsonObject("limits").addProperty(kv[0], Integer.parseInt(kv[1])); return null; }
            case "sent": { User u = st.byEmail(arg); return st.msgs.stream().filter(x -> x.from == u.id).map(x -> x.text).collect(Collectors.toList()); }
            case "member": { String[] a = arg.split(","); User u = st.byEmail(a[0]); if (a[1].equals("vipOnly")) u.vipOnly = true; else if (a[1].startsWith("blocks ")) u.blocks.add(Integer.valueOf(a[1].substring(7))); else u.vipUntil = 1; return null; }
            case "option": { String[] kv = arg.split("=", 2); st.options.add(kv[0], JsonParser.parseString(kv[1])); return null; }
            case "crowd": {
                String[] a = arg.split(","); User t = st.users.get(Integer.valueOf(a[0]));
                for (int i = 1; i <= Integer.parseInt(a[1]); i++) {
                    User u = new User(); u.id = st.nextId++; u.name = t.name + " " + i; u.email = "m" + u.id + "@example.com"; u.password = t.password; u.role = "registered_user";
                    u.gender = t.gender; u.search = t.search; u.birthday = t.birthday; u.country = t.country; u.area = t.area; u.city = t.city; u.created = t.created - i; u.seen = t.seen - i;
                    u.props.putAll(t.props); st.users.put(u.id, u);
                }
                return null;
            }
            case "open": { URI u = URI.create(arg); return new String(route(new Req("GET", u.getRawPath(), u.getRawQuery(), new byte[0], new TreeMap<>())).body, UTF_8); }
            default: return null;
        }
    }

    private static void boot() {
        try {
            System.setProperty("java.awt.headless", "true");
            char[] pw = "changeit".toCharArray();
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(System.getProperty("stub.keystore", "target/stub.p12"))) { ks.load(in, pw); }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, pw);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            texts = Files.readAllBytes(Paths.get(DIR + "texts_en.json"));
            st = new State();
            SSLServerSocket s = (SSLServerSocket) ssl.getServerSocketFactory().createServerSocket();
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 8443), 50);
            ExecutorService pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stub-server"); t.setDaemon(true); return t; });
            pool.execute(() -> { while (true) try { Socket c = s.accept(); pool.execute(() -> serve(c)); } catch (IOException e) { if (s.isClosed()) return; } });
            srv = s;
        } catch (Exception e) { throw new IllegalStateException("stub server could not start", e); }
    }

    // ---------------------------------------------------------------- HTTP/1.1
    private static void serve(Socket c) {
        try (Socket sock = c; InputStream in = new BufferedInputStream(c.getInputStream()); OutputStream out = new BufferedOutputStream(c.getOutputStream())) {
            sock.setSoTimeout(120_000);
            while (true) {
                String line = readLine(in);
                if (line == null) return;
                if (line.isEmpty()) continue;
                String[] rl = line.split(" ");
                // A header sent twice keeps only its last value in this map, while HTTP/1.1 reads
                // repeated fields as one comma-separated list of all their values.
                Map<String, String> hd = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) { int i = h.indexOf(':'); if (i > 0) hd.put(h.substring(0, i).trim(), h.substring(i + 1).trim()); }
                byte[] body;
                if ("chunked".equalsIgnoreCase(hd.get("Transfer-Encoding"))) {
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    for (int n; (n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) > 0; readLine(in)) b.write(in.readNBytes(n));
                    // Only the blank line after the zero-size chunk is read here; trailer fields,
                    // which HTTP/1.1 allows in that place, would instead be parsed as the next
                    // request line.
                    readLine(in);
                    body = b.toByteArray();
                } else body = in.readNBytes(Integer.parseInt(hd.getOrDefault("Content-Length", "0")));
                String target = rl.length > 1 ? rl[1] : "/";
                int q = target.indexOf('?');
                Res r;
                try {
                    Req req = new Req(rl[0], q < 0 ? target : target.substring(0, q), q < 0 ? null : target.substring(q + 1), body, hd);
                    synchronized (StubServer.class) { r = route(req); }
                } catch (Exception e) { r = err(500, 500, "Server error: " + e); }
                // The reason phrase is picked by range, so a 404 goes out as "Error" and not "Not
                // Found", and no Date header is written, unlike a standard HTTP/1.1 server; a body
                // goes out for every method, HEAD included, though HTTP gives a response to HEAD
                // no content.
                out.write(("HTTP/1.1 " + r.code + " " + (r.code < 300 ? "OK" : r.code < 400 ? "Found" : "Error") + "\r\nContent-Type: " + r.type
                        + "\r\nContent-Length: " + r.body.length + (r.location == null ? "" : "\r\nLocation: " + r.location) + "\r\n\r\n").getBytes(ISO_8859_1));
                out.write(r.body);
                out.flush();
                // The HTTP version in the request line is not read, so an HTTP/1.0 request, whose
                // connection closes after one response by default, keeps it open here until
                // Connection: close, end of input or the socket timeout.
                if ("close".equalsIgnoreCase(hd.get("Connection"))) return;
            }
        } catch (IOException | RuntimeException e) { /* connection ends */ }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int ch; (ch = in.read()) != '\n'; ) { if (ch < 0) return b.size() == 0 ? null : b.toString(ISO_8859_1); if (ch != '\r') b.write(ch); }
        return b.toString(ISO_8859_1);
    }

    static final class Req {
        final String method, path; final Map<String, String> q, f = new HashMap<>(), h; JsonObject j = new JsonObject(); String lang = "";
        Req(String m, String path, String rawQuery, byte[] body, Map<String, String> h) {
            method = m; this.path = path; this.h = h; q = form(rawQuery);
            if (System.getProperty("stub.log") != null) System.out.println("stub: " + m + " " + path + (rawQuery == null ? "" : "?" + rawQuery));
            String b = new String(body, UTF_8).trim();
            if (b.startsWith("{")) { try { j = JsonParser.parseString(b).getAsJsonObject(); } catch (RuntimeException e) { /* not JSON */ } }
            else f.putAll(form(b));
        }
        String p(String... names) {
            for (String n : names) {
                if (q.containsKey(n)) return q.get(n);
                if (f.containsKey(n)) return f.get(n);
                JsonElement e = j.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }
        Integer i(String... names) { return num(p(names)); }
    }

    static final class Res {
        final int code; final String type; final byte[] body; String location;
        Res(int code, String type, byte[] body) { this.code = code; this.type = type; this.body = body; }
    }

    static final class Fail extends RuntimeException { final Res res; Fail(int http, int code, String msg) { super(msg, null, false, false); res = err(http, code, msg); } }

    static Map<String, String> form(String s) {
        Map<String, String> m = new LinkedHashMap<>();
        if (s != null) for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int i = kv.indexOf('=');
            m.put(dec(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : dec(kv.substring(i + 1)));
        }
        return m;
    }
    static String dec(String s) { try { return URLDecoder.decode(s, "UTF-8"); } catch (RuntimeException | UnsupportedEncodingException e) { return s; } }
    static Integer num(String s) { try { return s == null ? null : (int) Math.round(Double.parseDouble(s.trim())); } catch (NumberFormatException e) { return null; } }
    static Integer num(JsonElement e) { return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? null : num(e.getAsString()); }
    static List<Integer> nums(JsonElement e) {
        List<Integer> l = new ArrayList<>();
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) { Integer n = num(x); if (n != null) l.add(n); }
        else if (num(e) != null) l.add(num(e));
        return l;
    }
    static Map<String, Object> m(Object... kv) { Map<String, Object> m = new LinkedHashMap<>(); for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) m.put((String) kv[i], kv[i + 1]); return m; }
    static Res json(int code, Object o) { return new Res(code, "application/json; charset=utf-8", G.toJson(o).getBytes(UTF_8)); }
    static Res ok(Object data) { return json(200, m("code", 200, "status", "ok", "data", data)); }
    static Res done() { return ok(m("result", "OK")); }
    static Res err(int http, int code, String msg) { return json(http, m("code", http, "status", "error", "errors", List.of(m("code", code, "message", msg)))); }
    static Res html(int code, String title, String body) {
        return new Res(code, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>" + title
                + "</title></head><body><h1>" + title + "</h1>" + body + "</body></html>").getBytes(UTF_8));
    }
    static Fail fail(int code, String msg) { return new Fail(400, code, msg); }
    static String iso(long t) { return Instant.ofEpochMilli(t).toString().replaceFirst("\\.\\d+Z$", "Z"); }
    static String ago(long t) {
        long d = System.currentTimeMillis() - t;
        return d < MIN ? "just now" : d < H ? d / MIN + " min ago" : d < D ? d / H + " h ago" : d / D == 1 ? "yesterday" : d / D + " days ago";
    }
    static long pair(int a, int b) { return ((long) a << 32) | (b & 0xffffffffL); }
    static <T> List<T> page(List<T> l, Req r, int size) {
        int off = Math.max(0, Optional.ofNullable(r.i("offset")).orElse(0)), lim = Optional.ofNullable(r.i("limit")).orElse(size);
        return off >= l.size() ? new ArrayList<>() : new ArrayList<>(l.subList(off, Math.min(l.size(), off + lim)));
    }

    // ---------------------------------------------------------------- state
    static final class User {
        int id, gender, search, country, area, coins, flirtsUsed, ratesUsed, referrer;
        String email, password, temp, token, role, prevRole, name, city = "", desc = "", birthday, lang = "en_GB", socId, socUser, code, push, affiliate = "", day = "";
        boolean visible = true, vipOnly, notify = true, banned;
        long created, seen, vipUntil, seenVisits, seenHotMe, seenLikes, seenMatches;
        final Map<Integer, Object> props = new LinkedHashMap<>();
        final List<Integer> photos = new ArrayList<>();
        final Map<String, Long> powers = new HashMap<>();
        final Set<Integer> blocks = new LinkedHashSet<>(), unlocked = new HashSet<>();

        boolean vip() { return vipUntil > System.currentTimeMillis(); }
        boolean active() { return !banned && ("registered_user".equals(role) || "registered_user_membership".equals(role)); }
        String role() { return active() ? (vip() ? "registered_user_membership" : "registered_user") : role; }
        boolean power(String t) { return powers.getOrDefault(t, 0L) > System.currentTimeMillis(); }
        int age() { return birthday == null ? 0 : Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears(); }
        boolean complete() { return name != null && birthday != null && gender > 0 && country > 0 && area > 0 && !city.isEmpty(); }
        void today() { String t = LocalDate.now().toString(); if (!t.equals(day)) { day = t; flirtsUsed = 0; ratesUsed = 0; } }

        Map<String, Object> snapshot() {
            return m("id", id, "email", email, "password", password, "role", role(), "status", st.statusOf(this), "vip", vip(), "coins", coins, "token", token,
                    "name", name, "city", city, "country", country, "area", area, "gender", gender, "genderSearch", search, "birthday", birthday,
                    "description", desc, "photos", photos.size(), "language", lang, "visible", visible, "contactVipOnly", vipOnly,
                    "emailNotification", notify, "push", push, "blocks", new ArrayList<>(blocks), "socId", socId, "socUser", socUser,
                    "photoIds", new ArrayList<>(photos), "props", new LinkedHashMap<>(props),
                    "hotlist", st.hot.keySet().stream().filter(k -> (int) (k >> 32) == id).map(k -> (int) (long) k).collect(Collectors.toList()),
                    "rated", st.rate.entrySet().stream().filter(e -> (int) (e.getKey() >> 32) == id).collect(Collectors.toMap(e -> (int) (long) e.getKey(), Map.Entry::getValue)));
        }
    }

    static final class Msg { int from, to; String text; long t; boolean read, pre; }
    static final class Sys { int to; String text; long t; boolean read; }

    static final class State {
        final JsonObject seed, options;
        final Map<Integer, User> users = new LinkedHashMap<>();
        final Map<Integer, byte[]> images = new HashMap<>();
        final Map<Integer, Integer> photoOwner = new HashMap<>();
        final Map<Long, Long> hot = new LinkedHashMap<>(), visits = new LinkedHashMap<>(), rateAt = new HashMap<>(), cleared = new HashMap<>();
        final Map<Long, Boolean> rate = new LinkedHashMap<>();
        final List<Msg> msgs = new ArrayList<>();
        final List<Sys> sys = new ArrayList<>();
        final List<Map<String, String>> mails = new ArrayList<>(), tickets = new ArrayList<>(), reports = new ArrayList<>();
        final List<String> links = new ArrayList<>();
        final Map<String, String[]> tx = new HashMap<>();
        final Map<String, String> socialEmails = new HashMap<>();
        final Set<String> purchases = new HashSet<>();
        final Set<Long> descAsked = new HashSet<>();
        int nextId = 1000, nextPhoto = 5000, installs, firstInstalls;
        final String hash;

        State() {
            try { seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(DIR + "seed.json")), UTF_8)).getAsJsonObject(); }
            catch (IOException e) { throw new UncheckedIOException(e); }
            options = seed.getAsJsonObject("options").deepCopy();
            JsonArray subs = new JsonArray(), single = new JsonArray();
            for (Map.Entry<String, JsonElement> p : seed.getAsJsonObject("products").entrySet()) (p.getValue().getAsJsonObject().has("days") ? subs : single).add(p.getKey());
            options.add("subscriptionTypes", subs);
            options.add("singlePaymentTypes", single);
            options.addProperty("logo", BASE + "/img/logo.png");
            options.addProperty("url", BASE);
            hash = Integer.toHexString(options.toString().hashCode());
            options.addProperty("hash", hash);
            long now = System.currentTimeMillis(), day0 = startOfToday();
            for (JsonElement e : seed.getAsJsonArray("members")) {
                JsonObject o = e.getAsJsonObject();
                User u = new User();
                u.id = o.get("id").getAsInt();
                u.name = o.get("name").getAsString();
                u.email = o.has("email") ? o.get("email").getAsString() : u.name.toLowerCase() + "@example.com";
                u.password = o.has("password") ? o.get("password").getAsString() : "password1";
                u.role = o.has("role") ? o.get("role").getAsString() : "registered_user";
                u.gender = o.get("g").getAsInt();
                u.search = o.get("s").getAsInt();
                u.birthday = o.get("born").getAsString();
                u.country = o.get("c").getAsInt();
                u.area = o.get("a").getAsInt();
                u.city = o.get("city").getAsString();
                u.desc = o.has("desc") ? o.get("desc").getAsString() : "";
                u.coins = o.has("coins") ? o.get("coins").getAsInt() : 0;
                // "days" counts calendar days back; its fraction sets how far into that day's elapsed part, so that 0.2
                // stays today and 1.2 yesterday at any hour, as the new-members tabs count them.
                double days = o.has("days") ? o.get("days").getAsDouble() : 90;
                u.created = day0 - (long) days * D + (long) ((now - day0) * (1 - (days - (long) days)));
                u.seen = now - (u.id % 7) * H;
                if (o.has("vip")) u.vipUntil = now + o.get("vip").getAsLong() * D;
                if (o.has("soc")) { u.socId = o.getAsJsonArray("soc").get(0).getAsString(); u.socUser = o.getAsJsonArray("soc").get(1).getAsString(); }
                if (o.has("props")) for (Map.Entry<String, JsonElement> p : o.getAsJsonObject("props").entrySet())
                    u.props.put(Integer.valueOf(p.getKey()), p.getValue().isJsonArray() ? nums(p.getValue()) : num(p.getValue()));
                for (int i = 0, n = o.has("photos") ? o.get("photos").getAsInt() : 0; i < n; i++) { int pid = u.id * 10 + i; u.photos.add(pid); photoOwner.put(pid, u.id); }
                users.put(u.id, u);
            }
            for (JsonElement e : seed.getAsJsonArray("hotlist")) { JsonArray a = e.getAsJsonArray(); hot.put(pair(a.get(0).getAsInt(), a.get(1).getAsInt()), now - (long) (a.get(2).getAsDouble() * H)); }
            for (JsonElement e : seed.getAsJsonArray("visits")) { JsonArray a = e.getAsJsonArray(); visits.put(pair(a.get(0).getAsInt(), a.get(1).getAsInt()), now - (long) (a.get(2).getAsDouble() * H)); }
            for (JsonElement e : seed.getAsJsonArray("likes")) {
                JsonArray a = e.getAsJsonArray(); long k = pair(a.get(0).getAsInt(), a.get(1).getAsInt());
                rate.put(k, a.get(2).getAsBoolean()); rateAt.put(k, now - (long) (a.get(3).getAsDouble() * H));
            }
            for (JsonElement e : seed.getAsJsonArray("messages")) {
                JsonArray a = e.getAsJsonArray(); Msg x = new Msg();
                x.from = a.get(0).getAsInt(); x.to = a.get(1).getAsInt(); x.text = a.get(2).getAsString(); x.t = now - (long) (a.get(3).getAsDouble() * MIN); x.read = a.size() > 4 && a.get(4).getAsBoolean();
                msgs.add(x);
            }
            for (JsonElement e : seed.getAsJsonArray("system")) { JsonArray a = e.getAsJsonArray(); system(a.get(0).getAsInt(), a.get(1).getAsString(), now - (long) (a.get(2).getAsDouble() * H)); }
        }

        int lim(String k) { return seed.getAsJsonObject("limits").get(k).getAsInt(); }
        User byEmail(String e) { return e == null ? null : users.values().stream().filter(u -> e.trim().equalsIgnoreCase(u.email)).findFirst().orElse(null); }
        User byToken(String t) { return t == null || t.isEmpty() ? null : users.values().stream().filter(u -> t.equals(u.token)).findFirst().orElse(null); }
        boolean blocked(int a, int b) { User x = users.get(a), y = users.get(b); return x != null && x.blocks.contains(b) || y != null && y.blocks.contains(a); }
        boolean yes(int a, int b) { return Boolean.TRUE.equals(rate.get(pair(a, b))); }
        boolean mutual(int a, int b) { return yes(a, b) && yes(b, a); }
        void system(int to, String text, long t) { Sys s = new Sys(); s.to = to; s.text = text; s.t = t; sys.add(s); }
        void mail(User u, String subject, String body, String link) { mails.add(new LinkedHashMap<>(Map.of("to", u.email, "subject", subject, "body", body, "link", link == null ? "" : link))); }
        String token(User u) { if (u.token == null) u.token = UUID.randomUUID().toString().replace("-", ""); return u.token; }
        JsonObject opt(String array, int id) {
            for (JsonElement e : options.getAsJsonArray(array)) if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
            return null;
        }
        JsonObject prop(int id) { return opt("profileProperties", id); }

        Map<String, Object> statusOf(User u) {
            u.today();
            int maxF = lim(u.vip() ? "vipFlirtCount" : "maxFlirtCount"), maxR = lim(u.vip() ? "vipPerfectMatchRates" : "maxPerfectMatchRates");
            return m("status", u.vip() ? "VIP" : u.vipUntil > 0 ? "FREE_EXPIRED" : "FREE", "role", u.role(), "coinCount", u.coins,
                    "freeFlirts", Math.max(0, maxF - u.flirtsUsed), "maxFlirtCount", maxF, "nearbyFreeMaxPageAllowed", lim("nearbyFreeMaxPageAllowed"),
                    "ratesCount", Math.max(0, maxR - u.ratesUsed), "maxPerfectMatchRates", maxR);
        }

        Map<String, Object> photo(int pid) { return m("id", pid, "url", BASE + "/img/p/" + pid + ".jpg"); }

        Map<String, Object> profile(User u, boolean hidden) {
            return m("id", u.id, "name", u.name, "city", u.city, "isBanned", u.banned, "isHidden", hidden, "country", u.country, "area", u.area,
                    "gender", u.gender == 0 ? null : u.gender, "genderSearch", u.search == 0 ? null : u.search, "birthday", u.birthday == null ? null : u.birthday + "T00:00:00Z",
                    "age", u.age(), "flagTopProfile", u.power("nearby_promo"), "covidBadge", false, "photosCounter", u.photos.size(),
                    "avatar", u.photos.isEmpty() ? null : photo(u.photos.get(0)));
        }

        Map<String, Object> full(User u, User me) {
            Map<String, Object> p = profile(u, false);
            List<Object> props = new ArrayList<>();
            Map<String, Object> inter = new LinkedHashMap<>();
            u.props.forEach((k, v) -> {
                if (v instanceof List) {
                    props.add(m("categoryId", k, "value", 0, "values", v));
                    if (me != null && me != u) inter.put(String.valueOf(k), ((List<?>) v).stream().filter(x -> me.props.get(k) instanceof List && ((List<?>) me.props.get(k)).contains(x)).collect(Collectors.toList()));
                } else props.add(m("categoryId", k, "value", v, "values", List.of()));
            });
            p.put("details", m("description", u.desc.isEmpty() ? null : u.desc, "photos", u.photos.stream().skip(1).map(this::photo).collect(Collectors.toList()),
                    "properties", props, "prop_intersects", inter, "perfectmatch", me == null ? null : rate.get(pair(me.id, u.id)),
                    "hotlist", me != null && hot.containsKey(pair(me.id, u.id)),
                    "messagePermissions", m("contact", me != null && me != u && !blocked(me.id, u.id) && (!u.vipOnly || me.vip()),
                            "contactMatch", me != null && (u.search == 0 || u.search == me.gender))));
            return p;
        }

        Map<String, Object> userBody(User u) {
            List<Map<String, Object>> fp = new ArrayList<>();
            List<Integer> interests = new ArrayList<>();
            return m("user", m("authToken", token(u), "email", u.email, "language", u.lang, "blacklist", u.blocks.stream().map(String::valueOf).collect(Collectors.toList()),
                    "profile", profile(u, false), "status", statusOf(u),
                    "filter", m("gender", u.search, "age", 0, "photo", 0, "region", -1, "city", "", "properties", fp, "interests", interests)));
        }

        /** Active, visible members other than me, not blocked either way, of the gender I search. */
        Stream<User> pool(User me) {
            return users.values().stream().filter(u -> u != me && u.active() && u.visible && !blocked(me.id, u.id) && (me.search == 0 || u.gender == me.search));
        }
    }

    // ---------------------------------------------------------------- routing
    static Res route(Req r) {
        try {
            String p = r.path;
            if (p.startsWith("/api/mobile/v1/")) {
                String rest = p.substring(15);
                int i = rest.indexOf('/');
                r.lang = i < 0 ? rest : rest.substring(0, i);
                return api(r, i < 0 ? "" : rest.substring(i));
            }
            if (p.startsWith("/firebase/") && p.endsWith(".json")) {
                String code = p.substring(10, p.length() - 5);
                for (JsonElement e : st.options.getAsJsonArray("langList")) if (e.getAsJsonObject().get("code").getAsString().equals(code)) return new Res(200, "application/json; charset=utf-8", texts);
                return new Res(200, "application/json", "null".getBytes(UTF_8));
            }
            if (p.equals("/img/logo.png")) return image(0xE91E63, "png");
            if (p.startsWith("/img/p/")) {
                Integer id = num(p.substring(7).replace(".jpg", ""));
                if (id == null || !st.photoOwner.containsKey(id)) return html(404, "Not found", "");
                byte[] b = st.images.get(id);
                return b != null ? new Res(200, "image/jpeg", b) : image(Color.HSBtoRGB((id * 0.137f) % 1f, 0.45f, 0.85f), "jpg");
            }
            if (p.matches("/(terms|privacy)(/index\\.\\w+\\.html)?")) return legal(p.contains("terms"));
            switch (p) {
                case "/activate": return activate(r);
                case "/password-reset": return passwordPage(r);
                case "/app-password-changed": return html(200, "Password changed", "<p>Your password has been changed. You can sign in with it now.</p>");
                case "/pay": return html(200, "VIP membership", "<p>VIP membership is bought in the app.</p>");
                case "/payment/googlepay/init.php": return purchase(r);
                default: return html(404, "Not found", "<p>" + p + "</p>");
            }
        } catch (Fail f) { return f.res; }
    }

    static Res api(Req r, String path) {
        if (path.matches("/profile/\\d+")) { r.q.put("id", path.substring(9)); path = "/profile"; }
        switch (r.method + " " + path) {
            case "GET /options": if ("1".equals(r.h.get("X-APP-FIRST-INSTALL"))) st.firstInstalls++; return ok(m("hash", st.hash, "options", st.options));
            case "GET /options/on-install": return install(r);
            case "GET /options/reportreasons": {
                String h = Integer.toHexString(st.options.get("reportReasons").toString().hashCode());
                return h.equals(r.h.get("hash")) ? done() : ok(m("list", st.options.get("reportReasons"), "hash", h));
            }
            case "GET /options/lang": return ok(m("list", st.options.get("langList"), "hash", st.hash));
            case "GET /options/properties": {
                Integer c = r.i("country");
                JsonArray props = new JsonArray();
                for (JsonElement e : st.options.getAsJsonArray("profileProperties")) { JsonObject o = e.getAsJsonObject(); if (c == null || !o.has("countries") || o.getAsJsonArray("countries").contains(new JsonPrimitive(c))) props.add(o); }
                return ok(m("profileProperties", props));
            }
            case "GET /options/invite-profile": {
                User u = st.users.get(Optional.ofNullable(r.i("profileId", "id", "referralUserId")).orElse(-1));
                if (u == null || !u.active()) throw new Fail(404, 16, "This member does not exist any more.");
                return ok(st.full(u, null));
            }
            case "GET /options/geo-code": return geo(r);
            case "POST /registration": return register(r);
            case "POST /registration/by-sn": return registerSocial(r);
            case "POST /login": return login(r);
            case "GET /login": case "GET /profile/status": { User u = auth(r); if (r.q.containsKey("initial")) u.seen = System.currentTimeMillis(); return ok(st.userBody(u)); }
            case "POST /login/social": return social(r);
            case "POST /login/remind": return remind(r);
            case "POST /login/activate": return resend(r);
            case "PUT /login/password": return password(r);
            case "POST /link": { User u = auth(r); String url = r.p("url"); if (url == null || url.isEmpty()) throw fail(11, "The link is missing."); st.links.add(u.id + " " + url); return done(); }
            case "POST /photo": { User u = auth(r); return ok(addPhoto(u, r.p("picture"), "1".equals(r.p("setAsAvatar")))); }
            case "POST /photo/multi": {
                User u = auth(r); String all = Optional.ofNullable(r.p("pictures")).orElse("");
                List<Object> out = new ArrayList<>();
                for (String b : all.split(",")) if (!b.trim().isEmpty()) out.add(addPhoto(u, b, false));
                return ok(m("photos", out));
            }
            case "POST /photo/set-avatar": { User u = auth(r); Integer id = r.i("id"); ownPhoto(u, id); u.photos.remove(id); u.photos.add(0, id); return ok(m("photo", st.photo(id))); }
            case "DELETE /photo": { User u = auth(r); Integer id = r.i("id"); ownPhoto(u, id); u.photos.remove(id); st.photoOwner.remove(id); st.images.remove(id); return done(); }
            case "GET /powers/get-powers": return ok(m("powersList", st.seed.get("powers"), "hash", st.hash));
            case "POST /powers": return power(r);
            case "POST /powers/unlock": return unlock(r);
            case "GET /profile": return viewProfile(r);
            case "PUT /profile": { User u = auth(r); applyProfile(u, r.j); return ok(st.userBody(u)); }
            case "GET /profile/counters": return counters(auth(r));
            case "PUT /profile/update-property": return updateProperty(r);
            case "POST /profile/report": return report(r);
            case "POST /profile/block": { User u = auth(r); User t = other(u, r); u.blocks.add(t.id); st.hot.remove(pair(u.id, t.id)); return done(); }
            case "PUT /profile/language": {
                User u = auth(r); String l = r.p("language");
                for (JsonElement e : st.options.getAsJsonArray("langList")) if (e.getAsJsonObject().get("code").getAsString().equals(l)) { u.lang = l; return ok(st.userBody(u)); }
                throw fail(93, "This language is not available.");
            }
            case "POST /profile/request-description": {
                User u = auth(r); User t = other(u, r);
                if (st.descAsked.add(pair(u.id, t.id))) st.system(t.id, u.name + " would like to know more about you. Add a description to your profile.", System.currentTimeMillis());
                return done();
            }
            case "POST /profile/check-name": { User u = st.byToken(r.h.get("X-HTTP-AUTH-TOKEN")); checkName(r.p("name"), u); return done(); }
            case "GET /profile-settings": return settings(auth(r));
            case "PUT /profile-settings": {
                User u = auth(r);
                Boolean vis = bool(r.p("visible")), only = bool(r.p("contactVipOnly")), mail = bool(r.p("emailNotification"));
                if (Boolean.TRUE.equals(only) && !u.vip()) throw new Fail(403, 92, "Only VIP members can limit who contacts them.");
                if (vis != null) u.visible = vis;
                if (only != null) u.vipOnly = only;
                if (mail != null) u.notify = mail;
                return settings(u);
            }
            case "PUT /profile-settings/push": { User u = auth(r); u.push = r.p("token"); return done(); }
            case "DELETE /profile-settings/push": { User u = auth(r); if (Objects.equals(u.push, r.p("token"))) u.push = null; return done(); }
            case "GET /nearby": return nearby(r);
            case "GET /hotlist": { User u = auth(r); return list(r, st.hot, u, true, false); }
            case "POST /hotlist": case "PUT /hotlist": { User u = auth(r); User t = other(u, r); if (st.blocked(u.id, t.id)) throw fail(87, "You can't add this member."); st.hot.putIfAbsent(pair(u.id, t.id), System.currentTimeMillis()); return ok(m("result", "OK", "hotlist", true)); }
            case "DELETE /hotlist": { User u = auth(r); User t = other(u, r); st.hot.remove(pair(u.id, t.id)); return ok(m("result", "OK", "hotlist", false)); }
            case "GET /hotlist/who-add-me": { User u = auth(r); Res x = list(r, st.hot, u, false, !u.vip()); u.seenHotMe = System.currentTimeMillis(); return x; }
            case "GET /visitor": { User u = auth(r); Res x = list(r, st.visits, u, false, !u.vip()); u.seenVisits = System.currentTimeMillis(); return x; }
            case "GET /new-members": return newMembers(r);
            case "GET /perfectmatch/match": {
                User u = auth(r); u.seenMatches = System.currentTimeMillis();
                return profiles(r, st.users.values().stream().filter(x -> x.active() && st.mutual(u.id, x.id) && !st.blocked(u.id, x.id))
                        .sorted(Comparator.comparingLong((User x) -> Math.max(st.rateAt.get(pair(u.id, x.id)), st.rateAt.get(pair(x.id, u.id)))).reversed()), x -> false);
            }
            case "GET /perfectmatch/who-like-me": {
                User u = auth(r); u.seenLikes = System.currentTimeMillis();
                return profiles(r, st.users.values().stream().filter(x -> x.active() && st.yes(x.id, u.id) && !st.mutual(u.id, x.id) && !st.blocked(u.id, x.id))
                        .sorted(Comparator.comparingLong((User x) -> st.rateAt.get(pair(x.id, u.id))).reversed()), x -> !u.vip() && !u.unlocked.contains(x.id));
            }
            case "GET /perfectmatch/get-stack": { User u = auth(r); return ok(m("profiles", stack(u).limit(10).map(x -> st.profile(x, false)).collect(Collectors.toList()))); }
            case "GET /perfectmatch": { User u = auth(r); ratesLeft(u); User x = stack(u).findFirst().orElseThrow(() -> fail(36, "There is nobody new to rate right now.")); return ok(m("profile", st.profile(x, false))); }
            case "POST /perfectmatch": return rate(r);
            case "GET /message/conversation": return conversations(r);
            case "DELETE /message/conversation": { User u = auth(r); User t = other(u, r); st.cleared.put(pair(u.id, t.id), System.currentTimeMillis()); return done(); }
            case "GET /message/system": {
                User u = auth(r);
                List<Object> l = new ArrayList<>();
                st.sys.stream().filter(s -> s.to == u.id).sorted(Comparator.comparingLong((Sys s) -> s.t).reversed()).forEach(s -> { l.add(m("message", s.text, "isBlurred", false, "profileId", 0, "created", iso(s.t), "isPredefined", false)); s.read = true; });
                return ok(m("systemMessages", page(l, r, 150)));
            }
            case "GET /message": return messages(r);
            case "POST /message": return send(r);
            case "POST /payment/central-payment-id": {
                User u = auth(r); String product = r.p("product");
                if (product == null || !st.seed.getAsJsonObject("products").has(product)) throw fail(94, "This product is not available.");
                String id = "tx" + (st.tx.size() + 1) + Long.toString(System.nanoTime() % 100000, 36);
                st.tx.put(id, new String[]{String.valueOf(u.id), product, r.p("method")});
                return ok(m("transactionId", id));
            }
            case "POST /payment/purchase": case "POST /huawei-payment/purchase": return purchase(r);
            case "GET /payment/link": { auth(r); return ok(m("link", BASE + "/pay")); }
            case "POST /support": {
                User u = auth(r); String body = r.p("body");
                if (body == null || body.trim().isEmpty()) throw fail(11, "Please write your message.");
                Map<String, String> t = new LinkedHashMap<>(Map.of("id", String.valueOf(st.tickets.size() + 1), "from", u.email, "subject", Optional.ofNullable(r.p("subject")).orElse(""), "body", body));
                if (r.p("img") != null) { t.put("attachmentType", Optional.ofNullable(r.p("imgType")).orElse("")); t.put("attachmentSize", String.valueOf(r.p("img").length())); }
                st.tickets.add(t);
                return ok(m("ticketId", st.tickets.size()));
            }
            default: return err(404, 404, "Unknown endpoint " + r.method + " " + path);
        }
    }

    static User auth(Req r) {
        User u = st.byToken(r.h.get("X-HTTP-AUTH-TOKEN"));
        if (u == null) throw new Fail(401, 401, "Your session has expired. Please sign in again.");
        u.seen = System.currentTimeMillis();
        return u;
    }
    static User other(User me, Req r) {
        Integer id = r.i("id", "profileId");
        User t = id == null ? null : st.users.get(id);
        if (t == null || t == me) throw new Fail(404, 16, "This member does not exist any more.");
        return t;
    }
    static Boolean bool(String s) { return s == null ? null : s.equals("true") || s.equals("1"); }

    // ---------------------------------------------------------------- account
    static Res install(Req r) {
        st.installs++;
        Map<String, Object> d = new LinkedHashMap<>();
        r.q.forEach((k, v) -> { if (!k.isEmpty() && !v.isEmpty() && !k.equals("trid")) d.put(k, v); });
        d.put("trid", "inst" + st.installs);
        return ok(d);
    }

    static void checkEmail(String email) {
        if (email == null || !email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw fail(1, "Please enter a valid e-mail address.");
        if (st.byEmail(email) != null) throw fail(3, "This e-mail address is already registered.");
    }
    static void checkPassword(String pw) { if (pw == null || pw.length() < st.lim("minPassword")) throw fail(4, "The password must have at least %d characters."); }
    static void checkName(String name, User self) {
        if (name == null || name.trim().length() < 2 || name.trim().length() > 30) throw fail(7, "The name must have 2 to 30 characters.");
        if (st.users.values().stream().anyMatch(u -> u != self && name.trim().equalsIgnoreCase(u.name))) throw fail(6, "This name is already taken.");
    }

    static User newUser(String email, String affiliate, String lang) {
        User u = new User();
        u.id = ++st.nextId;
        u.email = email.trim().isEmpty() ? null : email.trim();
        u.created = u.seen = System.currentTimeMillis();
        u.affiliate = affiliate == null ? "" : affiliate;
        Integer ref = num(form(u.affiliate).get("profileId"));
        if (ref != null && st.users.containsKey(ref)) u.referrer = ref;
        if (lang != null) for (JsonElement e : st.options.getAsJsonArray("langList")) if (e.getAsJsonObject().get("code").getAsString().equals(lang)) u.lang = lang;
        st.users.put(u.id, u);
        return u;
    }

    static Res register(Req r) {
        String email = r.p("email"), pw = r.p("password");
        checkEmail(email);
        if (pw != null) checkPassword(pw);
        User u = newUser(email, r.p("affiliateQuery"), r.p("lang_ui"));
        u.password = pw;
        Integer g = r.i("gender"), s = r.i("search");
        if (g != null) u.gender = g;
        if (s != null) u.search = s;
        if ("Y".equals(r.p("email_activated"))) u.role = "registration_not_finished";
        else { u.role = "not_activated"; activationMail(u); }
        return ok(st.userBody(u));
    }

    static void activationMail(User u) {
        if (u.code == null) u.code = UUID.randomUUID().toString().replace("-", "");
        String link = BASE + "/activate?code=" + u.code;
        st.mail(u, "Confirm your e-mail address", "Welcome! Please confirm your e-mail address by opening this link: " + link, link);
    }

    static Res activate(Req r) {
        String code = r.q.get("code");
        User u = code == null ? null : st.users.values().stream().filter(x -> code.equals(x.code)).findFirst().orElse(null);
        if (u == null) return html(404, "Link not valid", "<p>This link is not valid any more.</p>");
        u.code = null;
        if ("not_activated".equals(u.role)) u.role = u.complete() ? "registered_user" : "registration_not_finished";
        return html(200, "E-mail confirmed", "<p>Your e-mail address is confirmed. Go back to the app to continue.</p>");
    }

    static Res resend(Req r) {
        User u = st.byEmail(r.p("email"));
        if (u == null) throw fail(5, "There is no account with this e-mail address.");
        if (!"not_activated".equals(u.role)) throw fail(12, "This account is already activated.");
        activationMail(u);
        return done();
    }

    static Res login(Req r) {
        User u = st.byEmail(r.p("email"));
        String pw = r.p("password");
        if (u == null || pw == null || !(pw.equals(u.password) || pw.equals(u.temp))) throw fail(2, "Wrong e-mail or password.");
        if (u.banned) throw new Fail(403, 2, "This account is blocked.");
        if (pw.equals(u.temp) && !pw.equals(u.password)) { if (!"forgotten_password".equals(u.role)) { u.prevRole = u.role; u.role = "forgotten_password"; } }
        else u.temp = null;
        u.seen = System.currentTimeMillis();
        return ok(st.userBody(u));
    }

    static Res social(Req r) {
        String soc = r.p("soc_id"), id = Optional.ofNullable(r.p("user_id")).orElse(""), token = r.p("token");
        if (soc == null) throw fail(11, "The social network is missing.");
        User u = st.users.values().stream().filter(x -> soc.equals(x.socId) && id.equals(x.socUser)).findFirst().orElse(null);
        if (u != null) { u.seen = System.currentTimeMillis(); return ok(st.userBody(u)); }
        if (!"99".equals(soc) && (id.isEmpty() || token == null || token.isEmpty())) throw new Fail(401, 21, "The sign-in with this social network failed.");
        st.socialEmails.put(soc + ":" + id, Optional.ofNullable(r.p("email")).orElse(""));
        return ok(m());
    }

    static Res registerSocial(Req r) {
        String soc = r.p("soc_id"), id = Optional.ofNullable(r.p("user_id")).orElse("");
        if (soc == null) throw fail(11, "The social network is missing.");
        if (st.users.values().stream().anyMatch(x -> soc.equals(x.socId) && id.equals(x.socUser))) throw fail(3, "This social profile is already registered.");
        String email = Optional.ofNullable(r.p("email")).orElse(st.socialEmails.getOrDefault(soc + ":" + id, "")).trim();
        if (!email.isEmpty()) checkEmail(email);
        User u = newUser(email, r.p("affiliateQuery"), r.lang);
        try {
            u.socId = soc; u.socUser = id; u.role = "registration_not_finished";
            applyProfile(u, r.j);
        } catch (Fail f) { st.users.remove(u.id); throw f; }
        return ok(st.userBody(u));
    }

    static Res remind(Req r) {
        User u = st.byEmail(r.p("email"));
        if (u == null) throw fail(5, "There is no account with this e-mail address.");
        u.temp = Long.toString(Math.abs(new Random().nextLong()), 36).substring(0, 8);
        u.code = UUID.randomUUID().toString().replace("-", "");
        String link = BASE + "/password-reset?code=" + u.code;
        st.mail(u, "Your new password", "Sign in with the temporary password " + u.temp + " and choose a new password, or set one here: " + link, link);
        return done();
    }

    static Res passwordPage(Req r) {
        String code = r.p("code");
        User u = code == null ? null : st.users.values().stream().filter(x -> code.equals(x.code)).findFirst().orElse(null);
        if (u == null) return html(404, "Link not valid", "<p>This link is not valid any more.</p>");
        String pw = r.p("password");
        if ("POST".equals(r.method) && pw != null && pw.length() >= st.lim("minPassword")) {
            u.password = pw; u.temp = null; u.code = null; u.token = null;
            if ("forgotten_password".equals(u.role)) u.role = u.prevRole;
            Res x = html(302, "Password changed", "");
            x.location = BASE + "/app-password-changed";
            return x;
        }
        return html(200, "Choose a new password", ("POST".equals(r.method) ? "<p>The password must have at least " + st.lim("minPassword") + " characters.</p>" : "")
                + "<form method=\"post\"><input type=\"hidden\" name=\"code\" value=\"" + code + "\"><input type=\"password\" name=\"password\"><button type=\"submit\">Save</button></form>");
    }

    static Res password(Req r) {
        User u = auth(r);
        String old = r.p("password"), pw = r.p("passwordNew");
        boolean forced = "forgotten_password".equals(u.role) || u.password == null;
        if (!forced && (old == null || !old.equals(u.password))) throw fail(17, "The current password is not correct.");
        checkPassword(pw);
        u.password = pw; u.temp = null;
        if ("forgotten_password".equals(u.role)) u.role = u.prevRole;
        return ok(st.userBody(u));
    }

    static void applyProfile(User u, JsonObject o) {
        if (o.has("name")) { checkName(o.get("name").getAsString(), u); u.name = o.get("name").getAsString().trim(); }
        if (o.has("birthday")) {
            String b = o.get("birthday").getAsString();
            LocalDate d;
            try { d = b.matches("\\d{2}\\.\\d{2}\\.\\d{4}") ? LocalDate.parse(b, java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) : LocalDate.parse(b.length() >= 10 ? b.substring(0, 10) : b); } catch (RuntimeException e) { throw fail(8, "Please enter a valid birthday."); }
            if (Period.between(d, LocalDate.now()).getYears() < st.options.get("minAge").getAsInt()) throw fail(8, "You must be at least " + st.options.get("minAge").getAsInt() + " years old.");
            u.birthday = d.toString();
        }
        for (String k : new String[]{"gender", "genderSearch"}) if (o.has(k)) {
            Integer g = num(o.get(k));
            if (g == null || st.opt("genders", g) == null) throw fail(10, "Please choose a gender.");
            if (k.equals("gender")) u.gender = g; else u.search = g;
        }
        if (o.has("country") || o.has("area")) {
            Integer c = o.has("country") ? num(o.get("country")) : Integer.valueOf(u.country), a = o.has("area") ? num(o.get("area")) : Integer.valueOf(u.area);
            JsonObject country = c == null ? null : st.opt("countries", c);
            if (country == null || a == null || StreamSupport.stream(country.getAsJsonArray("areas").spliterator(), false).noneMatch(x -> x.getAsJsonObject().get("id").getAsInt() == a))
                throw fail(9, "Please choose your country and region.");
            u.country = c; u.area = a;
        }
        if (o.has("city")) u.city = o.get("city").getAsString().trim();
        if (o.has("email") && !o.get("email").getAsString().trim().isEmpty() && !o.get("email").getAsString().trim().equalsIgnoreCase(u.email)) { checkEmail(o.get("email").getAsString()); u.email = o.get("email").getAsString().trim(); }
        JsonObject det = o.has("details") && o.get("details").isJsonObject() ? o.getAsJsonObject("details") : null;
        if (det != null) {
            if (det.has("description")) u.desc = det.get("description").getAsString().trim();
            if (det.has("properties")) for (JsonElement e : det.getAsJsonArray("properties")) setProperty(u, num(e.getAsJsonObject().get("categoryId")), e.getAsJsonObject().get("value"));
        }
        if (("registration_not_finished".equals(u.role) || "validation_rejected".equals(u.role)) && u.complete()) {
            u.role = "registered_user";
            st.system(u.id, "Welcome, " + u.name + "! Your profile is ready. Add photos to get noticed.", System.currentTimeMillis());
        }
    }

    static void setProperty(User u, Integer cat, JsonElement value) {
        if (Integer.valueOf(-1).equals(cat)) return; // the app's stand-in id when the country has no such property
        JsonObject prop = cat == null ? null : st.prop(cat);
        if (prop == null) throw fail(11, "Unknown profile property.");
        Set<Integer> allowed = StreamSupport.stream(prop.getAsJsonArray("options").spliterator(), false).map(x -> x.getAsJsonObject().get("id").getAsInt()).collect(Collectors.toSet());
        List<Integer> v = nums(value);
        v.removeIf(x -> x == -11);
        if (!allowed.containsAll(v)) throw fail(11, "Unknown value for " + prop.get("name").getAsString() + ".");
        if (v.isEmpty()) u.props.remove(cat);
        else u.props.put(cat, "MULTISELECT".equals(prop.get("type").getAsString()) ? v : v.get(0));
    }

    static Res updateProperty(Req r) {
        User u = auth(r);
        Integer cat = r.i("categoryId");
        if (cat != null && cat == -999) { u.desc = Optional.ofNullable(r.p("value")).orElse("").trim(); return done(); }
        setProperty(u, cat, r.j.has("value") ? r.j.get("value") : new JsonPrimitive(Optional.ofNullable(r.p("value")).orElse("")));
        return done();
    }

    static Map<String, Object> addPhoto(User u, String b64, boolean avatar) {
        byte[] data;
        try {
            data = Base64.getMimeDecoder().decode(Optional.ofNullable(b64).orElse("").trim());
            if (ImageIO.read(new ByteArrayInputStream(data)) == null) throw new IOException();
        } catch (IOException | IllegalArgumentException e) { throw fail(13, "This file is not a picture."); }
        if (u.photos.size() >= st.options.get("maxPhotosCount").getAsInt()) throw fail(14, "You have reached the maximum number of photos.");
        int id = ++st.nextPhoto;
        st.images.put(id, data);
        st.photoOwner.put(id, u.id);
        if (avatar) u.photos.add(0, id); else u.photos.add(id);
        return st.photo(id);
    }
    static void ownPhoto(User u, Integer id) { if (id == null || !u.photos.contains(id)) throw new Fail(404, 15, "This photo does not exist."); }

    static Res settings(User u) { return ok(m("visible", u.visible, "contactVipOnly", u.vipOnly, "emailNotification", u.notify)); }

    static Res counters(User u) {
        long unreadConv = st.msgs.stream().filter(x -> x.to == u.id && !x.read && x.t > st.cleared.getOrDefault(pair(u.id, x.from), 0L)).map(x -> x.from).distinct().count();
        Map<String, Object> s = st.statusOf(u);
        return ok(m("visitors", st.visits.entrySet().stream().filter(e -> (int) (long) e.getKey() == u.id && e.getValue() > u.seenVisits).count(),
                "matches", st.users.values().stream().filter(x -> st.mutual(u.id, x.id) && Math.max(st.rateAt.get(pair(u.id, x.id)), st.rateAt.get(pair(x.id, u.id))) > u.seenMatches).count(),
                "chat", unreadConv, "hotlist", st.hot.entrySet().stream().filter(e -> (int) (long) e.getKey() == u.id && e.getValue() > u.seenHotMe).count(),
                "ratesCount", s.get("ratesCount"),
                "who_wants_me", st.rate.keySet().stream().filter(k -> (int) (long) k == u.id && st.yes((int) (k >> 32), u.id) && !st.mutual(u.id, (int) (k >> 32)) && st.rateAt.get(k) > u.seenLikes).count(),
                "unread_conversations", unreadConv, "unread_system_messages", st.sys.stream().filter(x -> x.to == u.id && !x.read).count(), "freeFlirts", s.get("freeFlirts")));
    }

    static Res report(Req r) {
        User u = auth(r); User t = other(u, r);
        Integer reason = r.i("reasonId", "reason", "reason_id");
        JsonObject rr = reason == null ? null : st.opt("reportReasons", reason);
        if (rr == null) throw fail(42, "Please choose a reason.");
        String text = Optional.ofNullable(r.p("description", "text", "message")).orElse("").trim();
        if (rr.get("required_description").getAsBoolean() && text.isEmpty()) throw fail(41, "Please describe the problem.");
        st.reports.add(Map.of("from", String.valueOf(u.id), "profile", String.valueOf(t.id), "reason", rr.get("name").getAsString(), "description", text));
        u.blocks.add(t.id);
        st.hot.remove(pair(u.id, t.id));
        return done();
    }

    static Res geo(Req r) {
        Double lat = dbl(r.p("lat")), lon = dbl(r.p("long", "lng"));
        if (lat == null || lon == null) throw fail(11, "The position is missing.");
        JsonArray best = null;
        double bd = Double.MAX_VALUE;
        for (JsonElement e : st.seed.getAsJsonArray("places")) {
            JsonArray a = e.getAsJsonArray();
            double dy = a.get(1).getAsDouble() - lat, dx = (a.get(2).getAsDouble() - lon) * Math.cos(Math.toRadians(lat)), dd = dx * dx + dy * dy;
            if (dd < bd) { bd = dd; best = a; }
        }
        JsonObject c = st.opt("countries", best.get(3).getAsInt());
        JsonObject area = null;
        for (JsonElement e : c.getAsJsonArray("areas")) if (e.getAsJsonObject().get("id").getAsInt() == best.get(4).getAsInt()) area = e.getAsJsonObject();
        return ok(m("country", m("id", c.get("id"), "name", c.get("name")), "principalSubdivision", area, "city", best.get(0).getAsString()));
    }
    static Double dbl(String s) { try { return s == null ? null : Double.valueOf(s.replace(',', '.')); } catch (NumberFormatException e) { return null; } }

    // ---------------------------------------------------------------- members
    static Res viewProfile(Req r) {
        User me = auth(r);
        Integer id = r.i("id", "profileId");
        User u = id == null ? null : st.users.get(id);
        if (u == me) return ok(m("profile", st.full(me, me)));
        if (u == null || !u.active() || st.blocked(me.id, u.id)) throw new Fail(404, 16, "This member does not exist any more.");
        st.visits.remove(pair(me.id, u.id));
        st.visits.put(pair(me.id, u.id), System.currentTimeMillis());
        return ok(m("profile", st.full(u, me)));
    }

    static Res profiles(Req r, Stream<User> s, java.util.function.Predicate<User> hidden) {
        return ok(m("profiles", page(s.map(u -> st.profile(u, hidden.test(u))).collect(Collectors.toList()), r, 40)));
    }

    /** A relation list keyed (owner, target): mine lists my targets, otherwise the owners that targeted me; newest first. */
    static Res list(Req r, Map<Long, Long> rel, User me, boolean mine, boolean hide) {
        List<Map.Entry<Long, Long>> es = rel.entrySet().stream().filter(e -> (int) (mine ? e.getKey() >> 32 : (long) e.getKey()) == me.id)
                .sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).collect(Collectors.toList());
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : es) {
            User u = st.users.get(mine ? (int) (long) e.getKey() : (int) (e.getKey() >> 32));
            if (u == null || !u.active() || st.blocked(me.id, u.id)) continue;
            Map<String, Object> p = st.profile(u, hide);
            if (rel == st.visits) { p.put("lastTime", iso(e.getValue())); p.put("daysAgo", ago(e.getValue())); }
            out.add(p);
        }
        return ok(m("profiles", page(out, r, 40)));
    }

    static Res nearby(Req r) {
        User me = auth(r);
        Integer g = r.i("gender"), age = r.i("age"), photo = r.i("photo"), area = r.i("area");
        String city = r.p("city");
        JsonObject ageOpt = age == null ? null : st.opt("filterAgeOptions", age);
        JsonArray props = new JsonArray();
        try { props = JsonParser.parseString(Optional.ofNullable(r.p("properties")).orElse("[]")).getAsJsonArray(); } catch (RuntimeException e) { /* ignored filter */ }
        final JsonArray fp = props;
        int page = Math.max(0, Optional.ofNullable(r.i("offset")).orElse(0)) / 40;
        if (!me.vip() && page > st.lim("nearbyFreeMaxPageAllowed") + 1) return ok(m("profiles", List.of()));
        Comparator<User> sort = "created".equals(r.p("sortOrder")) ? Comparator.comparingLong((User u) -> -u.created)
                : Comparator.comparingInt((User u) -> u.photos.isEmpty() ? 1 : 0).thenComparingLong(u -> -u.seen);
        Stream<User> s = st.users.values().stream().filter(u -> u != me && u.active() && u.visible && !st.blocked(me.id, u.id) && u.country == me.country
                && (g == null || g <= 0 || u.gender == g) && (area == null || area <= 0 || u.area == area)
                && (city == null || city.isEmpty() || city.equalsIgnoreCase(u.city)) && (photo == null || photo <= 0 || !u.photos.isEmpty())
                && (ageOpt == null || u.age() >= ageOpt.get("min").getAsInt() && u.age() <= ageOpt.get("max").getAsInt()) && matches(u, fp))
                .sorted(Comparator.comparingInt((User u) -> u.power("nearby_promo") ? 0 : 1).thenComparing(sort));
        return profiles(r, s, u -> false);
    }

    static boolean matches(User u, JsonArray filters) {
        for (JsonElement e : filters) {
            if (!e.isJsonObject()) continue;
            Integer cat = num(e.getAsJsonObject().get("categoryId"));
            List<Integer> want = nums(e.getAsJsonObject().get("value"));
            want.removeIf(x -> x <= 0);
            if (cat == null || want.isEmpty()) continue;
            Object have = u.props.get(cat);
            List<?> h = have instanceof List ? (List<?>) have : have == null ? List.of() : List.of(have);
            if (want.stream().noneMatch(h::contains)) return false;
        }
        return true;
    }

    static long startOfToday() { return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli(); }

    static Res newMembers(Req r) {
        User me = auth(r);
        long day0 = startOfToday(), now = System.currentTimeMillis();
        String c = Optional.ofNullable(r.p("category")).orElse("today");
        long from = c.equals("yesterday") ? day0 - D : c.equals("thisWeek") ? now - 7 * D : day0, to = c.equals("yesterday") ? day0 : Long.MAX_VALUE;
        return profiles(r, st.pool(me).filter(u -> u.country == me.country && u.created >= from && u.created < to).sorted(Comparator.comparingLong((User u) -> -u.created)), u -> false);
    }

    static Stream<User> stack(User me) { return st.pool(me).filter(u -> u.country == me.country && !st.rate.containsKey(pair(me.id, u.id))).sorted(Comparator.comparingLong((User u) -> -u.seen)); }
    static void ratesLeft(User u) { if ((int) st.statusOf(u).get("ratesCount") <= 0 && !u.power("pfm_promo")) throw fail(36, "You have used all your ratings for today."); }

    static Res rate(Req r) {
        User me = auth(r); User t = other(me, r);
        String v = Optional.ofNullable(r.p("rating", "rate", "value")).orElse("").toUpperCase();
        if (!v.equals("YES") && !v.equals("NO")) throw fail(11, "The rating must be YES or NO.");
        long k = pair(me.id, t.id);
        if (!st.rate.containsKey(k)) { ratesLeft(me); if (!me.power("pfm_promo")) me.ratesUsed++; }
        boolean was = st.mutual(me.id, t.id);
        st.rate.put(k, v.equals("YES"));
        st.rateAt.put(k, System.currentTimeMillis());
        boolean mutual = st.mutual(me.id, t.id);
        if (mutual && !was) for (User[] p : new User[][]{{me, t}, {t, me}}) st.system(p[0].id, "It's a match! You and " + p[1].name + " like each other.", System.currentTimeMillis());
        return ok(m("mutual", mutual));
    }

    // ---------------------------------------------------------------- messages
    static Res conversations(Req r) {
        User me = auth(r);
        String section = Optional.ofNullable(r.p("section")).orElse("all");
        Map<Integer, Msg> last = new HashMap<>();
        for (Msg x : st.msgs) {
            int other = x.from == me.id ? x.to : x.to == me.id ? x.from : -1;
            if (other < 0 || x.t <= st.cleared.getOrDefault(pair(me.id, other), 0L)) continue;
            if (!last.containsKey(other) || last.get(other).t <= x.t) last.put(other, x);
        }
        List<Object> out = new ArrayList<>();
        last.entrySet().stream().sorted(Comparator.comparingLong((Map.Entry<Integer, Msg> e) -> -e.getValue().t)).forEach(e -> {
            User u = st.users.get(e.getKey());
            if (u == null || st.blocked(me.id, u.id)) return;
            if (section.equals("unanswered") && e.getValue().from == me.id || section.equals("hotlist") && !st.hot.containsKey(pair(me.id, u.id))) return;
            Map<String, Object> p = st.profile(u, false);
            p.put("isViewed", st.msgs.stream().noneMatch(x -> x.from == u.id && x.to == me.id && !x.read));
            p.put("lastTime", iso(e.getValue().t));
            p.put("daysAgo", ago(e.getValue().t));
            out.add(p);
        });
        return ok(m("conversations", page(out, r, 150)));
    }

    static Res messages(Req r) {
        User me = auth(r); User t = other(me, r);
        long since = st.cleared.getOrDefault(pair(me.id, t.id), 0L);
        boolean blur = !me.vip() && me.vipUntil > 0;
        List<Object> out = new ArrayList<>();
        st.msgs.stream().filter(x -> (x.from == me.id && x.to == t.id || x.from == t.id && x.to == me.id) && x.t > since).sorted(Comparator.comparingLong((Msg x) -> -x.t)).forEach(x -> {
            boolean hid = blur && x.to == me.id;
            out.add(m("message", hid ? x.text.replaceAll("\\S", "*") : x.text, "isBlurred", hid, "profileId", x.from, "created", iso(x.t), "isPredefined", x.pre));
            if (x.to == me.id && !hid) x.read = true;
        });
        List<String> pre = new ArrayList<>();
        if (out.isEmpty()) { int i = 0; for (JsonElement e : st.seed.getAsJsonArray("predefined")) pre.add(e.getAsString() + SEP + ++i); }
        return ok(m("messages", page(out, r, 150), "predefinedMessages", pre));
    }

    static Res send(Req r) {
        User me = auth(r);
        Integer id = r.i("id", "profileId");
        User t = id == null ? null : st.users.get(id);
        String text = Optional.ofNullable(r.p("message")).orElse("").trim();
        if (t == null || t == me || !t.active() || !t.visible) throw fail(90, "This member can't receive messages.");
        if (st.blocked(me.id, t.id)) throw fail(87, t.name + " can't receive your messages.");
        if (t.vipOnly && !me.vip()) throw fail(89, t.name + " accepts messages from VIP members only.");
        if (text.isEmpty()) throw fail(91, "Please write a message.");
        boolean reply = st.msgs.stream().anyMatch(x -> x.from == t.id && x.to == me.id);
        me.today();
        if (!reply && !me.power("chat_promo")) {
            if (me.flirtsUsed >= st.lim(me.vip() ? "vipFlirtCount" : "maxFlirtCount")) throw fail(88, "You have used all your free flirts for today.");
            me.flirtsUsed++;
        }
        Msg x = new Msg();
        x.from = me.id; x.to = t.id; x.t = System.currentTimeMillis();
        int cut = text.indexOf(SEP);
        x.pre = cut >= 0;
        x.text = cut >= 0 ? text.substring(0, cut) : text;
        st.msgs.add(x);
        return ok(m("message", m("message", x.text, "isBlurred", false, "profileId", me.id, "created", iso(x.t), "isPredefined", x.pre)));
    }

    // ---------------------------------------------------------------- coins, powers, payments
    static Res power(Req r) {
        User u = auth(r);
        String type = r.p("power");
        JsonObject pw = null;
        for (JsonElement e : st.seed.getAsJsonArray("powers")) if (e.getAsJsonObject().get("type").getAsString().equals(type)) pw = e.getAsJsonObject();
        if (pw == null) throw fail(96, "This superpower does not exist.");
        pay(u, pw.get("cost").getAsInt());
        long until = Math.max(System.currentTimeMillis(), u.powers.getOrDefault(type, 0L)) + pw.get("length").getAsLong() * H;
        u.powers.put(type, until);
        return ok(m("power", type, "activeUntil", iso(until), "coinCount", u.coins));
    }

    static Res unlock(Req r) {
        User u = auth(r); User t = other(u, r);
        if (!st.yes(t.id, u.id)) throw fail(16, "This member has not liked you.");
        if (u.unlocked.add(t.id)) try { pay(u, st.lim("unlockCost")); } catch (Fail f) { u.unlocked.remove(t.id); throw f; }
        return ok(m("profileId", t.id, "coinCount", u.coins));
    }

    static void pay(User u, int cost) { if (u.coins < cost) throw fail(121, "You don't have enough coins."); u.coins -= cost; }

    /** Purchase notice: a oneTimeProductNotification (sku) or subscriptionNotification (subscriptionId), for the token's user or the transaction's. */
    static Res purchase(Req r) {
        JsonObject n = r.j.has("oneTimeProductNotification") ? r.j.getAsJsonObject("oneTimeProductNotification") : r.j.has("subscriptionNotification") ? r.j.getAsJsonObject("subscriptionNotification") : r.j;
        String txId = r.p("obfuscatedAccountId", "transactionId");
        String[] tx = txId == null ? null : st.tx.get(txId);
        User u = st.byToken(r.h.get("X-HTTP-AUTH-TOKEN"));
        if (u == null && tx != null) u = st.users.get(Integer.valueOf(tx[0]));
        if (u == null) throw txId == null ? new Fail(401, 401, "Your session has expired. Please sign in again.") : fail(95, "Unknown transaction.");
        String product = n.has("sku") ? n.get("sku").getAsString() : n.has("subscriptionId") ? n.get("subscriptionId").getAsString() : tx != null ? tx[1] : r.p("product");
        JsonObject p = product == null ? null : st.seed.getAsJsonObject("products").getAsJsonObject(product);
        if (p == null) throw fail(94, "This product is not available.");
        String token = n.has("purchaseToken") ? n.get("purchaseToken").getAsString() : txId;
        if (token == null || st.purchases.add(token)) {
            long now = System.currentTimeMillis();
            if (p.has("days")) {
                u.vipUntil = Math.max(now, u.vipUntil) + p.get("days").getAsLong() * D;
                st.system(u.id, "Thank you! Your VIP membership is active until " + LocalDate.ofInstant(Instant.ofEpochMilli(u.vipUntil), ZoneId.systemDefault()) + ".", now);
            } else {
                u.coins += p.get("coins").getAsInt();
                st.system(u.id, "Thank you! " + p.get("coins").getAsInt() + " coins have been added to your account.", now);
            }
        }
        return ok(m("result", "OK", "status", st.statusOf(u)));
    }

    // ---------------------------------------------------------------- pages and images
    static Res legal(boolean terms) {
        String name = st.options.get("name").getAsString();
        return terms ? html(200, "Terms of use", "<p>By using " + name + " you agree to treat other members with respect, to give true information about yourself and to be at least 18 years old. VIP memberships renew until cancelled in the store.</p>")
                : html(200, "Privacy policy", "<p>" + name + " stores the data of your profile, your photos and your messages to run the service. Other members see your profile, never your e-mail address. You can delete your account at any time through support.</p>");
    }

    static Res image(int rgb, String format) {
        BufferedImage img = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 300, 300);
        g.setColor(Color.WHITE);
        g.fillOval(100, 60, 100, 100);
        g.fillOval(60, 180, 180, 160);
        g.dispose();
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try { ImageIO.write(img, format, b); } catch (IOException e) { throw new UncheckedIOException(e); }
        return new Res(200, "image/" + (format.equals("jpg") ? "jpeg" : format), b.toByteArray());
    }
}
