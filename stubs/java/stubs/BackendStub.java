/*
 * Stand-in for the app's PHP back end (Config.BASE_DOMAIN), which can't be had here. It answers
 * the form posts of registerProc.php, logoutApp.php, getCustomer.php, addJobCard.php and
 * getJobCardDocuments.php on loopback, keeps job cards, signatures, documents and one-time codes
 * in memory, and loads users, customers, sites, job types, the first job cards and spare parts
 * from stubs/backend-data.json.
 *
 * Run: mvn -q test-compile exec:java -Dexec.mainClass=stubs.BackendStub -Dexec.classpathScope=test -Dexec.arguments=8080
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class BackendStub {

    private static final String NOT_FOUND = "NOT_FOUND";

    private final Gson gson = new Gson();
    private final HttpServer server;
    private final JsonObject data;
    private final List<JsonObject> jobCards = new ArrayList<>();
    private final List<JsonObject> signatures = new ArrayList<>();
    private final List<JsonObject> documents = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int lastJobCardId;
    private int lastSignatureId;
    private int lastDocumentId;

    private BackendStub(int port, Path dataFile) throws IOException {
        data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
        for (JsonElement card : data.getAsJsonArray("jobCards")) {
            jobCards.add(card.getAsJsonObject());
            lastJobCardId = Math.max(lastJobCardId, card.getAsJsonObject().get("id").getAsInt());
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static BackendStub start(int port, Path dataFile) throws IOException {
        BackendStub stub = new BackendStub(port, dataFile);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path dataFile = Paths.get(args.length > 1 ? args[1] : "stubs/backend-data.json");
        start(port, dataFile);
        System.out.println("Back end stub on http://127.0.0.1:" + port + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String path = exchange.getRequestURI().getPath();
        Object answer;
        int code = 200;
        synchronized (this) {
            if (path.endsWith("/registerProc.php")) {
                answer = register(form);
            } else if (path.endsWith("/logoutApp.php")) {
                answer = response("success", "You have been logged out");
            } else if (path.endsWith("/getCustomer.php")) {
                answer = getCustomer(form);
            } else if (path.endsWith("/addJobCard.php")) {
                answer = addJobCard(form);
            } else if (path.endsWith("/getJobCardDocuments.php")) {
                answer = jobCardDocuments(form);
            } else {
                code = 404;
                answer = response("error", "No such page: " + path);
            }
        }
        byte[] body = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private Object register(Map<String, String> form) {
        boolean getUser = form.containsKey("getUser");
        String username = form.getOrDefault(getUser ? "username" : "usernameTech", "");
        String password = form.getOrDefault("pwd", "");
        if (username.isEmpty() || password.isEmpty()) {
            return response("error", "Please enter your username and password");
        }
        JsonObject user = first(data.getAsJsonArray("users"), u -> text(u, "username").equals(username));
        if (user == null || !text(user, "password").equals(password)) {
            return response("error", "Invalid username or password");
        }
        if (!getUser) {
            return response("success", "Login successful");
        }
        JsonObject loggedIn = new JsonObject();
        loggedIn.addProperty("id", text(user, "id"));
        loggedIn.addProperty("email", text(user, "email"));
        loggedIn.addProperty("full_name", text(user, "full_name"));
        return loggedIn;
    }

    private Object getCustomer(Map<String, String> form) {
        String flag = form.get("flag");
        if (flag == null) {
            if (form.containsKey("jobCardRef")) {
                JsonElement parts = data.getAsJsonObject("spareParts").get(form.get("jobCardRef"));
                return parts == null || parts.getAsJsonArray().isEmpty() ? NOT_FOUND : parts;
            }
            if (form.containsKey("jobCardId")) {
                return orNotFound(filter(signatures, s -> s.get("jobCardId").getAsString().equals(form.get("jobCardId"))));
            }
            return response("error", "Unknown request");
        }
        switch (flag) {
            case "IN_PROGRESS":
            case "COMPLETED":
                return orNotFound(filter(jobCards, c -> text(c, "userId").equals(form.get("userId")) && text(c, "jobStatus").equals(flag)));
            case "GET_ALL_CUSTOMERS":
                return data.getAsJsonArray("customers");
            case "GET_ALL_CUSTOMER_SITES":
                return orNotFound(filter(objects(data.getAsJsonArray("sites")), s -> text(s, "customerId").equals(form.get("customerId"))));
            case "GET_ALL_JOB_TYPES":
                return data.getAsJsonArray("jobTypes");
            default:
                return response("error", "Unknown flag " + flag);
        }
    }

    private Object addJobCard(Map<String, String> form) {
        if (form.containsKey("jobCardIdSignManual")) {
            JsonObject card = jobCard(form.get("jobCardIdSignManual"));
            if (card == null) {
                return response("error", "Job card not found");
            }
            if (form.getOrDefault("signatoryName", "").trim().isEmpty()) {
                return response("error", "Please enter the signatory's name");
            }
            if (form.getOrDefault("signatureContent", "").trim().isEmpty()) {
                return response("error", "The signature is empty");
            }
            JsonObject signature = new JsonObject();
            signature.addProperty("id", ++lastSignatureId);
            signature.addProperty("jobCardId", card.get("id").getAsInt());
            signature.addProperty("signatoryName", form.get("signatoryName"));
            signature.addProperty("signatureContent", form.get("signatureContent"));
            signature.addProperty("dateCreated", now());
            signatures.add(signature);
            return response("success", "Signature added successfully");
        }
        if (form.containsKey("jobCardIdDocumentUpload")) {
            JsonObject card = jobCard(form.get("jobCardIdDocumentUpload"));
            if (card == null) {
                return response("error", "Job card not found");
            }
            if (form.getOrDefault("documentContentBase", "").trim().isEmpty()) {
                return response("error", "The document is empty");
            }
            JsonObject document = new JsonObject();
            document.addProperty("id", ++lastDocumentId);
            document.addProperty("jobCardId", card.get("id").getAsInt());
            document.addProperty("documentName", form.getOrDefault("documentName", ""));
            document.addProperty("documentContent", form.get("documentContentBase"));
            document.addProperty("dateCreated", now());
            documents.add(document);
            return response("success", "Document added successfully");
        }
        if (form.containsKey("jobCardIdSignOffJob")) {
            JsonObject card = jobCard(form.get("jobCardIdSignOffJob"));
            if (card == null) {
                return response("error", "Job card not found");
            }
            card.addProperty("jobStatus", "COMPLETED");
            card.addProperty("customerComment", form.getOrDefault("customerComment", ""));
            card.addProperty("technicianComment", form.getOrDefault("techComment", ""));
            card.addProperty("jobDateEnd", form.getOrDefault("dateOfCompletion", ""));
            return response("success", "Job card " + text(card, "jobCardRef") + " signed off");
        }
        if (form.containsKey("jobCardIdDeleteAllSignatures")) {
            JsonObject card = jobCard(form.get("jobCardIdDeleteAllSignatures"));
            if (card == null) {
                return response("error", "Job card not found");
            }
            signatures.removeIf(s -> s.get("jobCardId").getAsInt() == card.get("id").getAsInt());
            return response("success", "All signatures deleted");
        }
        if (form.containsKey("jobCardIdDelete")) {
            JsonObject card = jobCard(form.get("jobCardIdDelete"));
            if (card == null) {
                return response("error", "Job card not found");
            }
            int id = card.get("id").getAsInt();
            jobCards.remove(card);
            signatures.removeIf(s -> s.get("jobCardId").getAsInt() == id);
            documents.removeIf(d -> d.get("jobCardId").getAsInt() == id);
            return response("success", "Job card " + text(card, "jobCardRef") + " deleted");
        }
        if (form.containsKey("signatoryPhone")) {
            JsonObject card = jobCard(form.get("jobCardId"));
            if (card == null) {
                return response("error", "Job card not found");
            }
            String phone = form.get("signatoryPhone").trim();
            if (phone.isEmpty()) {
                return response("error", "Please enter the signatory's phone number");
            }
            otps.put(card.get("id").getAsString() + "/" + phone, String.format("%06d", random.nextInt(1_000_000)));
            return response("success", "A one-time PIN was sent to " + phone);
        }
        return addNewJobCard(form);
    }

    private Object addNewJobCard(Map<String, String> form) {
        String customerId = form.getOrDefault("customer", "0");
        JsonObject customer = first(data.getAsJsonArray("customers"), c -> text(c, "id").equals(customerId));
        if (customer == null) {
            return response("error", "Please select a customer");
        }
        String siteId = form.getOrDefault("customerSite", "0");
        JsonObject site = first(data.getAsJsonArray("sites"), s -> text(s, "id").equals(siteId) && text(s, "customerId").equals(customerId));
        if (site == null && !siteId.equals("0")) {
            return response("error", "The site does not belong to the customer");
        }
        JsonObject card = new JsonObject();
        card.addProperty("id", ++lastJobCardId);
        card.addProperty("jobCardRef", String.format("JC%04d", lastJobCardId));
        card.addProperty("userId", form.getOrDefault("userId", ""));
        card.addProperty("customerName", text(customer, "customerName"));
        card.addProperty("customerSite", site == null ? "" : text(site, "siteName"));
        card.addProperty("jobType", form.getOrDefault("jobType", ""));
        card.addProperty("engagementType", form.getOrDefault("engagementType", ""));
        card.addProperty("jobDate", form.getOrDefault("jobDate", ""));
        card.add("jobDateEnd", null);
        card.addProperty("customerComment", form.getOrDefault("clientComment", ""));
        card.addProperty("technicianComment", form.getOrDefault("techComment", ""));
        card.addProperty("jobStatus", "IN_PROGRESS");
        card.addProperty("createdBy", form.getOrDefault("createDBy", ""));
        jobCards.add(card);
        return response("success", "Job card " + text(card, "jobCardRef") + " added successfully");
    }

    private Object jobCardDocuments(Map<String, String> form) {
        if (form.containsKey("jobCardIdGetDocuments")) {
            return orNotFound(filter(documents, d -> d.get("jobCardId").getAsString().equals(form.get("jobCardIdGetDocuments"))));
        }
        if (form.containsKey("jobCardIdDocumentDelete")) {
            JsonObject document = first(documents, d -> d.get("id").getAsString().equals(form.get("jobCardIdDocumentDelete")));
            if (document == null) {
                return response("error", "Document not found");
            }
            documents.remove(document);
            return response("success", "Document deleted");
        }
        return response("error", "Unknown request");
    }

    private JsonObject jobCard(String id) {
        return first(jobCards, c -> c.get("id").getAsString().equals(id));
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static JsonObject response(String status, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("status", status);
        response.addProperty("message", message);
        return response;
    }

    private static Object orNotFound(List<JsonObject> list) {
        return list.isEmpty() ? NOT_FOUND : list;
    }

    private static List<JsonObject> objects(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        array.forEach(e -> list.add(e.getAsJsonObject()));
        return list;
    }

    private static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> keep) {
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject o : list) {
            if (keep.test(o)) {
                kept.add(o);
            }
        }
        return kept;
    }

    private static JsonObject first(JsonArray array, Predicate<JsonObject> match) {
        return first(objects(array), match);
    }

    private static JsonObject first(List<JsonObject> list, Predicate<JsonObject> match) {
        List<JsonObject> found = filter(list, match);
        return found.isEmpty() ? null : found.get(0);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
