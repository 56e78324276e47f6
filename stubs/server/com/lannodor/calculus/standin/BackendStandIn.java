/*
 * Stand-in for the app's own backend (every *.example host the app calls: accounts, favourites,
 * feedback, password reset, install and tracking reports, settings, fun facts and puzzles) and for
 * the ECB daily euro reference rates feed (www.ecb.europa.eu/stats/eurofxref/eurofxref-daily.xml).
 * Test code only. One logical server on 127.0.0.1:443 (https only, as the app calls) that routes
 * by path; the test JVM's hosts file (stubs/hosts) points every host name here. Start data comes
 * from stubs/data (system property standin.data); what the app sends is kept in memory.
 */
package com.lannodor.calculus.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class BackendStandIn {

    private static final Logger LOG = Logger.getLogger(BackendStandIn.class.getName());
    private static final String[] TRACK_KEYS = {"OfferCode", "OfferTime", "OfferCount", "OfferCreatedDate", "OfferUpdatedDate", "OfferName"};
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Object LOCK = new Object();

    private static boolean started;
    private static File dataDir;

    // The store. Every access holds LOCK.
    private static final Map<String, User> users = new LinkedHashMap<>();
    private static int nextUserId = 1;
    private static final Map<String, Set<String>> favourites = new HashMap<>();
    private static final Map<String, Map<String, Map<String, String>>> trackRows = new HashMap<>();
    private static final List<Map<String, String>> installReports = new ArrayList<>();
    private static final List<Map<String, String>> feedback = new ArrayList<>();
    private static final List<Map<String, String>> outbox = new ArrayList<>();
    private static final Map<String, String> settings = new LinkedHashMap<>();
    private static final List<JsonObject> posts = new ArrayList<>();
    private static final Map<String, String> rates = new LinkedHashMap<>();
    private static String ratesTime = "";

    private static final class User {
        String id, login = "", email, first = "", last = "", name = "", pass = "", facebookId = "", gmailId = "";
    }

    private BackendStandIn() {
    }

    /** Starts the server once; later calls do nothing. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            dataDir = new File(System.getProperty("standin.data", "stubs/data"));
            synchronized (LOCK) {
                load();
            }
            ExecutorService executor = Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "backend-standin");
                thread.setDaemon(true);
                return thread;
            });
            InetAddress local = InetAddress.getByName("127.0.0.1");
            HttpsServer https = HttpsServer.create(new InetSocketAddress(local, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", BackendStandIn::handle);
            https.setExecutor(executor);
            https.start();
            started = true;
            LOG.info("Backend stand-in on 127.0.0.1:443, data from " + dataDir.getAbsolutePath());
        } catch (Exception e) {
            throw new IllegalStateException("Backend stand-in did not start", e);
        }
    }

    // ---- Accessors for tests -------------------------------------------------------------

    /** The calc_ids the user has marked as favourite, in the order they were added. */
    public static List<String> favourites(String userId) {
        synchronized (LOCK) {
            Set<String> set = favourites.get(userId);
            return set == null ? new ArrayList<String>() : new ArrayList<>(set);
        }
    }

    /** Every install-app.php report, each as the form fields it was sent with. */
    public static List<Map<String, String>> installReports() {
        synchronized (LOCK) {
            return copy(installReports);
        }
    }

    /** The user's stored tracking rows (keys OfferCode, OfferTime, OfferCount, OfferCreatedDate, OfferUpdatedDate, OfferName). */
    public static List<Map<String, String>> trackingRows(String userId) {
        synchronized (LOCK) {
            Map<String, Map<String, String>> rows = trackRows.get(userId);
            return rows == null ? new ArrayList<Map<String, String>>() : copy(rows.values());
        }
    }

    /** The texts of every feedback.php post that was accepted, oldest first. */
    public static List<String> feedbackTexts() {
        synchronized (LOCK) {
            List<String> texts = new ArrayList<>();
            for (Map<String, String> row : feedback) {
                texts.add(row.get("feedback"));
            }
            return texts;
        }
    }

    /** The password resets that would have been mailed: keys "email" and "password" (the temporary password). */
    public static List<Map<String, String>> resetOutbox() {
        synchronized (LOCK) {
            return copy(outbox);
        }
    }

    /** Changes one value that setting.php answers. */
    public static void setSetting(String key, String value) {
        synchronized (LOCK) {
            settings.put(key, value);
        }
    }

    // ---- Start data ----------------------------------------------------------------------

    private static void load() throws IOException {
        try (Reader reader = reader("users.json")) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("users")) {
                JsonObject o = element.getAsJsonObject();
                User user = new User();
                user.id = o.get("id").getAsString();
                user.login = o.get("user_login").getAsString();
                user.email = o.get("user_email").getAsString();
                user.first = o.get("user_first").getAsString();
                user.last = o.get("user_last").getAsString();
                user.pass = o.get("user_pass").getAsString();
                users.put(user.id, user);
                nextUserId = Math.max(nextUserId, Integer.parseInt(user.id) + 1);
            }
        }
        try (Reader reader = reader("posts.json")) {
            for (JsonElement element : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("posts")) {
                posts.add(element.getAsJsonObject());
            }
        }
        Properties properties = new Properties();
        try (Reader reader = reader("settings.properties")) {
            properties.load(reader);
        }
        for (String key : properties.stringPropertyNames()) {
            settings.put(key, properties.getProperty(key));
        }
        for (String line : Files.readAllLines(new File(dataDir, "rates.txt").toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.trim().split("\\s+");
            if (parts.length != 2 || line.startsWith("#")) {
                continue;
            }
            if (parts[0].equals("time")) {
                ratesTime = parts[1];
            } else {
                rates.put(parts[0], parts[1]);
            }
        }
    }

    private static Reader reader(String name) throws IOException {
        return new InputStreamReader(new FileInputStream(new File(dataDir, name)), StandardCharsets.UTF_8);
    }

    private static SSLContext sslContext() throws Exception {
        char[] password = System.getProperty("standin.password").toCharArray();
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("standin.keystore"))) {
            keyStore.load(in, password);
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        factory.init(keyStore, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(factory.getKeyManagers(), null, null);
        return context;
    }

    // ---- Dispatch ------------------------------------------------------------------------

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/images/")) {
                File file = new File(new File(dataDir, "images"), new File(path).getName());
                if (file.isFile()) {
                    send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            if (path.equals("/stats/eurofxref/eurofxref-daily.xml")) {
                send(exchange, 200, "text/xml; charset=utf-8", ecbDaily().getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = form(exchange);
            JsonObject answer;
            synchronized (LOCK) {
                answer = answer(path, form);
            }
            if (answer == null) {
                send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            LOG.log(Level.WARNING, "Backend stand-in failed on " + exchange.getRequestURI(), e);
            send(exchange, 500, "text/plain", "Server error".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static JsonObject answer(String path, Map<String, String> form) {
        switch (path) {
            case "/registration.php":
                return registration(form);
            case "/login.php":
                return login(form);
            case "/chk-registration.php":
                return checkRegistration(form);
            case "/google_signup.php":
                return googleSignUp(form);
            case "/changepassword.php":
                return changePassword(form);
            case "/forgot-password.php":
                return forgotPassword(form);
            case "/favourite.php":
                return favourite(form);
            case "/favourite-list.php":
                return favouriteList(form);
            case "/feedback.php":
                return feedback(form);
            case "/exporttrackdata.php":
                return exportTrackData(form);
            case "/install-app.php":
                installReports.add(form);
                return ok();
            case "/post.php":
                return post(form);
            case "/setting.php":
                JsonObject answer = ok();
                for (Map.Entry<String, String> entry : settings.entrySet()) {
                    answer.addProperty(entry.getKey(), entry.getValue());
                }
                return answer;
            default:
                return null;
        }
    }

    // ---- Accounts ------------------------------------------------------------------------

    private static JsonObject registration(Map<String, String> form) {
        String email = arg(form, "user_email").trim();
        String pass = arg(form, "user_pass");
        boolean social = !arg(form, "facebook_id").isEmpty() || !arg(form, "gmail_id").isEmpty();
        if (email.isEmpty()) {
            return fail("Please enter your email");
        }
        if (byEmail(email) != null) {
            return fail("This email is already registered");
        }
        if (pass.isEmpty() && !social) {
            return fail("Please enter a password");
        }
        if (!pass.equals(arg(form, "user_pass_confirm"))) {
            return fail("Passwords do not match");
        }
        User user = newUser(email);
        user.login = arg(form, "user_login");
        user.first = arg(form, "user_first");
        user.last = arg(form, "user_last");
        user.pass = pass;
        user.facebookId = arg(form, "facebook_id");
        user.gmailId = arg(form, "gmail_id");
        return withUser(userJson(user));
    }

    private static JsonObject login(Map<String, String> form) {
        User user = byEmail(arg(form, "user_email").trim());
        if (user == null || user.pass.isEmpty() || !user.pass.equals(arg(form, "user_pass"))) {
            return fail("Invalid email or password");
        }
        return withUser(userJson(user));
    }

    /** Sign-in by Facebook or Google id; an account with the same e-mail gets the id linked. */
    private static JsonObject checkRegistration(Map<String, String> form) {
        String facebookId = arg(form, "facebook_id");
        String gmailId = arg(form, "gmail_id");
        User user = null;
        for (User u : users.values()) {
            if ((!facebookId.isEmpty() && facebookId.equals(u.facebookId)) || (!gmailId.isEmpty() && gmailId.equals(u.gmailId))) {
                user = u;
            }
        }
        if (user == null && (!facebookId.isEmpty() || !gmailId.isEmpty())) {
            user = byEmail(arg(form, "user_email").trim());
            if (user != null) {
                user.facebookId = facebookId.isEmpty() ? user.facebookId : facebookId;
                user.gmailId = gmailId.isEmpty() ? user.gmailId : gmailId;
            }
        }
        if (user == null) {
            return fail("This account is not registered yet");
        }
        return withUser(userJson(user));
    }

    /** Sign-up or sign-in by Google id (then by e-mail); answers the user's stored tracking rows too. */
    private static JsonObject googleSignUp(Map<String, String> form) {
        String gmailId = arg(form, "gmail_id");
        String email = arg(form, "user_email").trim();
        User user = null;
        for (User u : users.values()) {
            if (!gmailId.isEmpty() && gmailId.equals(u.gmailId)) {
                user = u;
            }
        }
        if (user == null && !email.isEmpty()) {
            user = byEmail(email);
        }
        if (user == null) {
            if (email.isEmpty()) {
                return fail("The Google account has no email");
            }
            user = newUser(email);
            user.login = arg(form, "user_login");
            user.first = arg(form, "user_first");
            user.last = arg(form, "user_last");
            user.name = arg(form, "user_name");
        }
        if (user.gmailId.isEmpty()) {
            user.gmailId = gmailId;
        }
        JsonObject json = userJson(user);
        JsonArray rows = new JsonArray();
        Map<String, Map<String, String>> stored = trackRows.get(user.id);
        if (stored != null) {
            for (Map<String, String> row : stored.values()) {
                JsonObject o = new JsonObject();
                for (String key : TRACK_KEYS) {
                    o.addProperty(key, row.get(key));
                }
                rows.add(o);
            }
        }
        json.add("track_result", rows);
        return withUser(json);
    }

    /** The app shows the success text too, so it travels in "errors". */
    private static JsonObject changePassword(Map<String, String> form) {
        User user = users.get(arg(form, "user_id"));
        if (user == null) {
            return fail("User not found");
        }
        if (user.pass.isEmpty() || !user.pass.equals(arg(form, "user_old_pass"))) {
            return fail("Old password is wrong");
        }
        String pass = arg(form, "user_pass");
        if (pass.isEmpty()) {
            return fail("Please enter a new password");
        }
        if (!pass.equals(arg(form, "user_pass_confirm"))) {
            return fail("Passwords do not match");
        }
        user.pass = pass;
        JsonObject answer = ok();
        answer.addProperty("errors", "Password changed successfully");
        return answer;
    }

    /** No mail goes out: the temporary password becomes the user's password and lands in the outbox. */
    private static JsonObject forgotPassword(Map<String, String> form) {
        String email = arg(form, "user_email").trim();
        if (email.isEmpty()) {
            return fail("Please enter your email");
        }
        User user = byEmail(email);
        if (user == null) {
            return fail("No account is registered with this email");
        }
        String alphabet = "abcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder temporary = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            temporary.append(alphabet.charAt(RANDOM.nextInt(alphabet.length())));
        }
        user.pass = temporary.toString();
        Map<String, String> mail = new LinkedHashMap<>();
        mail.put("email", user.email);
        mail.put("password", user.pass);
        outbox.add(mail);
        JsonObject answer = ok();
        answer.addProperty("errors", "A new password has been sent to " + user.email);
        return answer;
    }

    private static User byEmail(String email) {
        for (User user : users.values()) {
            if (user.email.equalsIgnoreCase(email)) {
                return user;
            }
        }
        return null;
    }

    private static User newUser(String email) {
        User user = new User();
        user.id = String.valueOf(nextUserId++);
        user.email = email;
        users.put(user.id, user);
        return user;
    }

    private static JsonObject userJson(User user) {
        JsonObject json = new JsonObject();
        json.addProperty("id", user.id);
        json.addProperty("user_login", user.login);
        json.addProperty("user_email", user.email);
        json.addProperty("user_first", user.first);
        json.addProperty("user_last", user.last);
        return json;
    }

    private static JsonObject withUser(JsonObject user) {
        JsonObject answer = ok();
        answer.add("user", user);
        return answer;
    }

    // ---- Favourites, feedback, reports ---------------------------------------------------

    private static JsonObject favourite(Map<String, String> form) {
        String userId = arg(form, "user_id");
        String calcId = arg(form, "calc_id").trim();
        String isFav = arg(form, "is_fav");
        if (!users.containsKey(userId)) {
            return fail("User not found");
        }
        if (calcId.isEmpty()) {
            return fail("No calculator given");
        }
        Set<String> set = favourites.get(userId);
        if (set == null) {
            set = new LinkedHashSet<>();
            favourites.put(userId, set);
        }
        if (isFav.equals("1")) {
            set.add(calcId);
        } else if (isFav.equals("0")) {
            set.remove(calcId);
        } else {
            return fail("is_fav must be 1 or 0");
        }
        return ok();
    }

    private static JsonObject favouriteList(Map<String, String> form) {
        String userId = arg(form, "user_id");
        if (!users.containsKey(userId)) {
            return fail("User not found");
        }
        JsonArray list = new JsonArray();
        for (String calcId : favourites(userId)) {
            JsonObject o = new JsonObject();
            o.addProperty("calc_id", calcId);
            list.add(o);
        }
        JsonObject answer = ok();
        answer.add("favourite", list);
        return answer;
    }

    private static JsonObject feedback(Map<String, String> form) {
        if (!users.containsKey(arg(form, "user_id"))) {
            return fail("User not found");
        }
        if (arg(form, "feedback").trim().isEmpty()) {
            return fail("Please write your feedback");
        }
        feedback.add(form);
        JsonObject answer = ok();
        answer.addProperty("errors", "Thank you for your feedback");
        return answer;
    }

    /** Rows are kept per user and OfferCode; a row sent again replaces the stored one. */
    private static JsonObject exportTrackData(Map<String, String> form) {
        String userId = arg(form, "user_id");
        if (!users.containsKey(userId)) {
            return fail("User not found");
        }
        JsonArray sent;
        try {
            sent = JsonParser.parseString(arg(form, "tracking_data")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("Invalid tracking data");
        }
        Map<String, Map<String, String>> stored = trackRows.get(userId);
        if (stored == null) {
            stored = new LinkedHashMap<>();
            trackRows.put(userId, stored);
        }
        for (JsonElement element : sent) {
            JsonObject o = element.getAsJsonObject();
            Map<String, String> row = new LinkedHashMap<>();
            for (String key : TRACK_KEYS) {
                row.put(key, o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "");
            }
            stored.put(row.get("OfferCode"), row);
        }
        return ok();
    }

    // ---- Fun facts and puzzles -----------------------------------------------------------

    /** post_id answers one item as "data"; otherwise page "from" (1-based) of "size" items. */
    private static JsonObject post(Map<String, String> form) {
        String category = arg(form, "category");
        String postId = arg(form, "post_id");
        if (!postId.isEmpty()) {
            for (JsonObject item : posts) {
                if (item.get("category").getAsString().equals(category) && item.get("id").getAsString().equals(postId)) {
                    JsonObject answer = ok();
                    answer.add("data", item.deepCopy());
                    return answer;
                }
            }
            return fail("Post not found");
        }
        int from;
        int size;
        try {
            from = Integer.parseInt(arg(form, "from"));
            size = Integer.parseInt(arg(form, "size"));
        } catch (NumberFormatException e) {
            return fail("Invalid page");
        }
        if (from < 1 || size < 1) {
            return fail("Invalid page");
        }
        JsonArray data = new JsonArray();
        int index = 0;
        for (JsonObject item : posts) {
            if (item.get("category").getAsString().equals(category)) {
                if (index >= (long) (from - 1) * size && index < (long) from * size) {
                    data.add(item.deepCopy());
                }
                index++;
            }
        }
        JsonObject answer = ok();
        answer.add("data", data);
        return answer;
    }

    // ---- ECB feed ------------------------------------------------------------------------

    private static String ecbDaily() {
        // The envelope has the layout of the public ECB daily feed, but the Cube time is the
        // single date read from rates.txt at start and never moves, while the ECB feed carries
        // each new working day's date once it publishes.
        StringBuilder xml = new StringBuilder();
        xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<gesmes:Envelope xmlns:gesmes=\"http://www.gesmes.org/xml/2002-08-01\" xmlns=\"http://www.ecb.int/vocabulary/2002-08-01/eurofxref\">\n")
                .append("\t<gesmes:subject>Reference rates</gesmes:subject>\n")
                .append("\t<gesmes:Sender>\n\t\t<gesmes:name>European Central Bank</gesmes:name>\n\t</gesmes:Sender>\n")
                .append("\t<Cube>\n")
                .append("\t\t<Cube time='").append(ratesTime).append("'>\n");
        // The rates are the pairs from rates.txt, in file order, and stay the same while the
        // server runs, unlike the ECB feed, whose values are that day's reference rates.
        for (Map.Entry<String, String> rate : rates.entrySet()) {
            xml.append("\t\t\t<Cube currency='").append(rate.getKey()).append("' rate='").append(rate.getValue()).append("'/>\n");
        }
        xml.append("\t\t</Cube>\n\t</Cube>\n</gesmes:Envelope>\n");
        return xml.toString();
    }

    // ---- HTTP helpers --------------------------------------------------------------------

    /** The form fields of the body (application/x-www-form-urlencoded) and of the query string. */
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
        }
        Map<String, String> form = new LinkedHashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String text : new String[]{query, new String(body.toByteArray(), StandardCharsets.UTF_8)}) {
            if (text == null || text.isEmpty()) {
                continue;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return form;
    }

    private static String arg(Map<String, String> form, String key) {
        String value = form.get(key);
        return value == null ? "" : value;
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        return answer;
    }

    private static JsonObject fail(String errors) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("errors", errors);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static List<Map<String, String>> copy(Iterable<Map<String, String>> rows) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> row : rows) {
            list.add(new LinkedHashMap<>(row));
        }
        return list;
    }
}
