/*
 * Stand-in for the school's web API (http://schoolapp.example/), which can't be had here. A small
 * HTTP server on 127.0.0.1 that does the API's work from the data file beside it (students, classes,
 * exams, marks, attendance, homework, timetable, feedback and news); every answer is computed from
 * the request and the data. The app reaches it unchanged when the JVM's http.proxyHost and
 * http.proxyPort point at it: a proxy request carries the whole URL, and the path and query are read
 * as usual. Images named in the data are served as small placeholder PNGs under the same base URL.
 *
 * Run: mvn -q compile exec:java -Dexec.mainClass=schoolapi.SchoolApiStub -Dexec.args=PORT
 */
package schoolapi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class SchoolApiStub {
    public static final String BASE_URL = "http://schoolapp.example/";
    public static final String DATA_FILE = "stubs/schoolapi/school-data.json";

    final JsonObject data;
    /** Device tokens by admission number, as pushRegistration stores them. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Replies by feedback id, as ReplyFeedback records them. */
    public final Map<String, List<String>> replies = new ConcurrentHashMap<>();

    public SchoolApiStub(String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            data = new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    public static void main(String[] args) throws IOException {
        int port = new SchoolApiStub(args.length > 1 ? args[1] : DATA_FILE).start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("School API stand-in on 127.0.0.1:" + port);
    }

    /** Starts serving on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
        params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] body;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            if (path.startsWith("/Api/")) {
                body = answer(path.substring(5), params).toString().getBytes(StandardCharsets.UTF_8);
            } else if (imageNames().contains(path.substring(1))) {
                body = placeholder(path);
                type = "image/png";
            } else {
                status = 404;
                body = message("not found").toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 400;
            body = message("bad request: " + e.getMessage()).toString().getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    JsonObject answer(String call, Map<String, String> p) {
        JsonObject student = student(p.containsKey("admno") ? p.get("admno") : p.get("adm_no"));
        switch (call) {
            case "UserMaster":
                return login(student, p.get("pass"));
            case "student_info":
                return profile(student);
            case "Time_table":
                return listed("timetable", classOf(student, "timetable", p.get("day")));
            case "homework":
                return listed("homework", classOf(student, "homework", p.get("day")));
            case "Activities":
                return listed("extraActivity", student == null ? null : student.getAsJsonArray("activities"));
            case "exam":
                return exams(p.get("std"), p.get("div"));
            case "examtimetable":
                return examTimetable(exam(p.get("examid")));
            case "examMarks":
                return marks(exam(p.get("examid")), p.get("admno"));
            case "attendance":
                return attendance(student, Integer.parseInt(p.get("mid")), Integer.parseInt(p.get("year")));
            case "feedback":
                return listed("feedback", student == null ? null : student.getAsJsonArray(p.containsKey("type") ? "ratings" : "feedback"));
            case "ReplyFeedback":
                return reply(student, p.get("fid"), p.get("reply"));
            case "news":
                return withBaseUrl(listed("news", data.getAsJsonArray("news")));
            case "about":
                return withBaseUrl(listed("news", data.getAsJsonArray("about")));
            case "pushRegistration":
                if (student == null || p.get("token") == null || p.get("token").isEmpty()) {
                    return message("registration failed");
                }
                tokens.put(p.get("admno"), p.get("token"));
                return message("success");
            default:
                throw new IllegalArgumentException("no such call " + call);
        }
    }

    JsonObject login(JsonObject student, String pass) {
        if (student == null || !text(student, "pass").equals(pass)) {
            return message("invalid admission number or password");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"adm_no", "imgpath", "class", "division"}) {
            row.add(key, student.get(key));
        }
        return withBaseUrl(listed("student", one(row), "success"));
    }

    JsonObject profile(JsonObject student) {
        if (student == null) {
            return message("not found");
        }
        JsonObject row = new JsonObject();
        for (String key : new String[]{"name", "division", "fathername", "mothername", "address", "email", "phone", "imgpath"}) {
            row.add(key, student.get(key));
        }
        row.add("std", student.get("class"));
        return withBaseUrl(listed("student", one(row)));
    }

    /** The class and division's list for that day, e.g. its timetable or homework. */
    JsonArray classOf(JsonObject student, String list, String day) {
        for (JsonElement e : student == null ? new JsonArray() : data.getAsJsonArray("classes")) {
            JsonObject c = e.getAsJsonObject();
            if (text(c, "class").equals(text(student, "class")) && text(c, "division").equals(text(student, "division"))) {
                return c.getAsJsonObject(list).getAsJsonArray(day);
            }
        }
        return null;
    }

    JsonObject exams(String std, String div) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("exams")) {
            JsonObject exam = e.getAsJsonObject();
            if (text(exam, "class").equals(std) && text(exam, "division").equals(div)) {
                JsonObject row = new JsonObject();
                row.add("id", exam.get("id"));
                row.add("exam_name", exam.get("exam_name"));
                rows.add(row);
            }
        }
        return listed("exam", rows);
    }

    JsonObject examTimetable(JsonObject exam) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : exam == null ? new JsonArray() : exam.getAsJsonArray("subjects")) {
            JsonObject row = new JsonObject();
            for (String key : new String[]{"sname", "edate", "etime", "sylabus"}) {
                row.add(key, e.getAsJsonObject().get(key));
            }
            rows.add(row);
        }
        return listed("timetable", rows);
    }

    /** The student's marks in each subject, the percentage, its grade and each subject's top mark. */
    JsonObject marks(JsonObject exam, String admno) {
        if (exam == null || !exam.getAsJsonObject("marks").has(admno)) {
            return message("not found");
        }
        JsonObject own = exam.getAsJsonObject("marks").getAsJsonObject(admno);
        JsonArray results = new JsonArray();
        JsonArray top = new JsonArray();
        int total = 0;
        int max = 0;
        for (JsonElement e : exam.getAsJsonArray("subjects")) {
            String subject = text(e.getAsJsonObject(), "sname");
            JsonObject row = new JsonObject();
            row.addProperty("name", subject);
            row.addProperty("marks", text(own, subject));
            row.add("MaxMark", e.getAsJsonObject().get("MaxMark"));
            results.add(row);
            total += Integer.parseInt(text(own, subject));
            max += Integer.parseInt(text(e.getAsJsonObject(), "MaxMark"));
            int best = 0;
            for (Map.Entry<String, JsonElement> other : exam.getAsJsonObject("marks").entrySet()) {
                best = Math.max(best, Integer.parseInt(text(other.getValue().getAsJsonObject(), subject)));
            }
            JsonObject mark = new JsonObject();
            mark.addProperty("mark", String.valueOf(best));
            top.add(mark);
        }
        double percentage = 100.0 * total / max;
        JsonObject answer = listed("examresult", results);
        answer.add("topMark", top);
        answer.addProperty("percentage", String.format(Locale.ROOT, "%.2f", percentage));
        answer.addProperty("total", grade(percentage));
        return answer;
    }

    static String grade(double percentage) {
        String[] grades = {"A+", "A", "B+", "B", "C", "D"};
        for (int i = 0; i < grades.length; i++) {
            if (percentage >= 90 - 10 * i) {
                return grades[i];
            }
        }
        return "E";
    }

    /** Working days are Monday to Saturday, from the day the student joined up to today. */
    JsonObject attendance(JsonObject student, int month, int year) {
        if (student == null) {
            return message("not found");
        }
        List<String> absences = new ArrayList<>();
        for (JsonElement e : student.getAsJsonArray("absent")) {
            absences.add(e.getAsString());
        }
        LocalDate today = LocalDate.now();
        LocalDate first = LocalDate.of(year, month + 1, 1);
        LocalDate joined = LocalDate.parse(text(student, "joined"));
        LocalDate last = first.plusMonths(1).minusDays(1).isBefore(today) ? first.plusMonths(1).minusDays(1) : today;
        int total = 0;
        int absent = 0;
        for (LocalDate day = first.isBefore(joined) ? joined : first; !day.isAfter(last); day = day.plusDays(1)) {
            if (day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                total++;
                absent += absences.contains(day.toString()) ? 1 : 0;
            }
        }
        JsonObject answer = message(total > 0 ? "found" : "not found");
        answer.addProperty("status", absences.contains(today.toString()) ? "absent" : "present");
        if (total > 0) {
            answer.addProperty("total", String.valueOf(total));
            answer.addProperty("present", String.valueOf(total - absent));
            answer.addProperty("absent", String.valueOf(absent));
            answer.addProperty("percentage", String.format(Locale.ROOT, "%.2f", 100.0 * (total - absent) / total));
        }
        return answer;
    }

    JsonObject reply(JsonObject student, String fid, String text) {
        if (student != null && text != null && !text.trim().isEmpty()) {
            for (String list : new String[]{"feedback", "ratings"}) {
                for (JsonElement e : student.getAsJsonArray(list)) {
                    if (text(e.getAsJsonObject(), "id").equals(fid)) {
                        replies.computeIfAbsent(fid, id -> new ArrayList<>()).add(text);
                        return message("Email sent");
                    }
                }
            }
        }
        return message("reply not sent");
    }

    JsonObject student(String admno) {
        for (JsonElement e : data.getAsJsonArray("students")) {
            if (text(e.getAsJsonObject(), "adm_no").equals(admno)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    JsonObject exam(String id) {
        for (JsonElement e : data.getAsJsonArray("exams")) {
            if (text(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Every image path the data names: students' photos and the news and about pictures. */
    List<String> imageNames() {
        List<String> names = new ArrayList<>();
        for (String list : new String[]{"students", "news", "about"}) {
            for (JsonElement e : data.getAsJsonArray(list)) {
                for (String key : new String[]{"imgpath", "pic_url"}) {
                    if (e.getAsJsonObject().has(key)) {
                        names.add(text(e.getAsJsonObject(), key));
                    }
                }
            }
        }
        return names;
    }

    /** A solid square whose colour follows the path, so that different images look different. */
    static byte[] placeholder(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static JsonObject listed(String key, JsonArray rows) {
        return listed(key, rows, "found");
    }

    /** The rows under key, with the found message only when there are any. */
    static JsonObject listed(String key, JsonArray rows, String found) {
        if (rows == null || rows.size() == 0) {
            return message("not found");
        }
        JsonObject answer = message(found);
        answer.add(key, rows);
        return answer;
    }

    static JsonObject withBaseUrl(JsonObject answer) {
        answer.addProperty("baseUrl", BASE_URL);
        return answer;
    }

    static JsonObject message(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("message", message);
        return answer;
    }

    static JsonArray one(JsonObject row) {
        JsonArray rows = new JsonArray();
        rows.add(row);
        return rows;
    }

    static String text(JsonObject object, String key) {
        return object.has(key) ? object.get(key).getAsString() : "";
    }

    static Map<String, String> form(String encoded) {
        Map<String, String> params = new HashMap<>();
        if (encoded != null && !encoded.isEmpty()) {
            for (String pair : encoded.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }
}
