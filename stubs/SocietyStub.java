/*
 * Stand-in for the society web service that the app calls (the "ws" scripts in RestApi and the
 * secure_source/files folders), for running and testing the app on this machine. It listens on
 * 127.0.0.1 only and keeps its state in memory, seeded from stubs/society-data.txt and the
 * pictures in stubs/profile_pic/. Start it with:  java stubs/SocietyStub.java 8099
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class SocietyStub {

    private static final String PROFILE_PIC_PATH = "/secure_source/files/profile_pic/";
    private static final String DOCUMENT_PATH = "/secure_source/files/society_documents/";

    /** Rows of each table, as field name to text, in the order of the data file. */
    private final Map<String, List<Map<String, String>>> tables = new HashMap<>();
    private final Map<String, byte[]> profilePics = new HashMap<>();
    private HttpServer server;

    public static void main(String[] args) throws IOException {
        int port = new SocietyStub(Paths.get("stubs")).start(Integer.parseInt(args[0]));
        System.out.println("Society web service stand-in on http://127.0.0.1:" + port);
    }

    /**
     * Reads the data file: one row a line, "table" then tab-separated field=value pairs, with \n
     * for a line break inside a value. Lines starting with # are comments.
     */
    public SocietyStub(Path dir) throws IOException {
        for (String line : Files.readAllLines(dir.resolve("society-data.txt"), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t");
            Map<String, String> row = new LinkedHashMap<>();
            for (int i = 1; i < parts.length; i++) {
                int eq = parts[i].indexOf('=');
                row.put(parts[i].substring(0, eq), parts[i].substring(eq + 1).replace("\\n", "\n"));
            }
            rows(parts[0]).add(row);
        }
        try (DirectoryStream<Path> pics = Files.newDirectoryStream(dir.resolve("profile_pic"))) {
            for (Path pic : pics) {
                profilePics.put(pic.getFileName().toString(), Files.readAllBytes(pic));
            }
        }
    }

    /** Starts listening on 127.0.0.1; port 0 takes a free one. Returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body;
        int status = 200;
        String type = "application/json; charset=UTF-8";
        if (path.startsWith(PROFILE_PIC_PATH)) {
            body = profilePics.get(path.substring(PROFILE_PIC_PATH.length()));
            type = "image/png";
        } else if (path.startsWith(DOCUMENT_PATH)) {
            Map<String, String> document = find("document", "server_file", path.substring(DOCUMENT_PATH.length()));
            body = document == null ? null : document.get("content").getBytes(StandardCharsets.UTF_8);
            type = "application/octet-stream";
        } else if (path.startsWith("/ws/")) {
            Map<String, String> params = new HashMap<>();
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), params);
            Object answer = answer(path.substring(4), params);
            body = answer == null ? null : json(answer).getBytes(StandardCharsets.UTF_8);
        } else {
            body = null;
        }
        if (body == null) {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The answer to one web service script, or null for a script it does not know. */
    private Object answer(String script, Map<String, String> p) {
        switch (script) {
            case "sg_check_user.php":
                return checkUser(p);
            case "sg_reset_password.php": {
                Map<String, String> member = find("member", "username", p.get("username"));
                if (member == null) {
                    return fail("No member is registered with the username " + p.get("username") + ".");
                }
                add("password_reset", "member_id", member.get("id"), "requested_dt", LocalDate.now().toString());
                return done("A link to reset the password of " + p.get("username") + " has been sent to the registered email address.");
            }
            case "sg_save_contact.php":
                add("contact", "name", p.get("name"), "contact_number", p.get("contact_number"),
                        "register_as", p.get("register_as"), "city", p.get("city"), "pincode", p.get("pincode"));
                return done("Thank you " + p.get("name") + ", we will contact you shortly.");
        }
        Map<String, String> me = find("member", "id", p.get("member_id"));
        if (me == null || !me.get("society_id").equals(p.get("society_id"))) {
            return fail("Unknown member.");
        }
        String society = me.get("society_id");
        switch (script) {
            case "sg_get_account_information.php":
                return accountInformation(me);
            case "sg_edit_account_information.php":
                me.put("email_address", p.get("email_address"));
                me.put("alternate_contact_number", p.get("alternate_contact_number"));
                if (!empty(p.get("password"))) {
                    me.put("password", p.get("password"));
                }
                return done("Account information of " + me.get("name") + " saved.");
            case "sg_save_profile_pic.php": {
                String name = me.get("id") + "_" + (profilePics.size() + 1) + ".jpg";
                profilePics.put(name, Base64.getMimeDecoder().decode(p.get("image")));
                me.put("profile_pic", name);
                return done("Profile picture saved.");
            }
            case "sg_save_gcm_regid.php":
                add("gcm", "member_id", me.get("id"), "imei_no", p.get("imei_no"), "request_id", p.get("request_id"));
                return done("Registration id saved.");
            case "sg_save_contact_admin.php":
                return contactAdmin(me, p);
            case "sg_get_member_list.php":
                return list(select("member", r -> r.get("society_id").equals(society) && !r.equals(me)), "id", "name");
            case "sg_get_cm_list.php":
                return list(select("member", r -> r.get("society_id").equals(society) && r.get("type").equals("C")
                        && contains(r.get("name"), p.get("search"))), "name", "cm_type_name", "contact_number", "profile_pic");
            case "sg_get_event_list.php":
                return list(withCreator(reversed(select("event", r -> r.get("society_id").equals(society)
                        && (contains(r.get("name"), p.get("search")) || contains(r.get("description"), p.get("search")))))),
                        "event_id", "name", "event_dt", "description", "created_by", "profile_pic", "created_member_id");
            case "sg_get_event_details.php":
                return details(withCreator(select("event", r -> r.get("society_id").equals(society)
                        && r.get("event_id").equals(p.get("event_id")))), "name", "event_dt", "description", "created_by");
            case "sg_save_event.php":
                add("event", "event_id", nextId("event", "event_id"), "society_id", society, "name", p.get("event_name"),
                        "description", p.get("event_desc"), "event_dt", p.get("event_dt"), "created_member_id", me.get("id"));
                return done("Event " + p.get("event_name") + " saved.");
            case "sg_delete_event.php":
                return delete("event", "event_id", p.get("event_id"), me);
            case "sg_get_meeting_list.php":
                return list(withCreator(reversed(select("meeting", r -> r.get("society_id").equals(society)
                        && (empty(p.get("meeting_type")) || r.get("meeting_type").equals(p.get("meeting_type")))
                        && contains(r.get("name"), p.get("search"))))),
                        "id", "name", "meeting_dt", "meeting_type", "created_by", "meeting_mom", "created_member_id");
            case "sg_get_meeting_details.php":
                return details(withCreator(select("meeting", r -> r.get("society_id").equals(society)
                        && r.get("id").equals(p.get("meeting_id")))), "id", "name", "meeting_dt", "meeting_mom", "meeting_type", "created_by");
            case "sg_save_meeting.php":
                add("meeting", "id", nextId("meeting", "id"), "society_id", society, "name", p.get("meeting_subject"),
                        "meeting_type", p.get("meeting_type"), "meeting_dt", p.get("meeting_dt") + " " + p.get("meeting_time"),
                        "meeting_mom", "", "created_member_id", me.get("id"));
                return done("Meeting " + p.get("meeting_subject") + " saved.");
            case "sg_delete_meeting.php":
                return delete("meeting", "id", p.get("meeting_id"), me);
            case "sg_save_mom.php": {
                Map<String, String> meeting = find("meeting", "id", p.get("meeting_id"));
                if (meeting == null || !meeting.get("society_id").equals(society)) {
                    return fail("No meeting " + p.get("meeting_id") + ".");
                }
                meeting.put("meeting_mom", p.get("meeting_mom"));
                return done("Minutes of " + meeting.get("name") + " saved.");
            }
            case "sg_get_vendor_category.php":
                return list(rows("vendor_category"), "id", "name");
            case "sg_get_vendor_list.php":
                return list(select("vendor", r -> r.get("society_id").equals(society)
                        && (empty(p.get("vendor_category_id")) || r.get("category_id").equals(p.get("vendor_category_id")))
                        && contains(r.get("name"), p.get("search"))), "name", "contact_number", "alternate_contact_number", "category_id");
            case "sg_get_vehicle_search_list.php":
                return vehicles(society, p.get("search"));
            case "sg_get_grievance_list.php":
                return list(withCreator(select("grievance", r -> r.get("society_id").equals(society)
                        && ("C".equals(p.get("member_type")) || r.get("created_member_id").equals(me.get("id")))
                        && (contains(r.get("name"), p.get("search")) || contains(r.get("description"), p.get("search"))))),
                        "grievance_id", "name", "description", "created_by", "created_dt", "profile_pic");
            case "sg_save_grievance.php":
                add("grievance", "grievance_id", nextId("grievance", "grievance_id"), "society_id", society,
                        "name", p.get("grievance_subject"), "description", p.get("grievance_desc"),
                        "created_dt", LocalDate.now().toString(), "created_member_id", me.get("id"));
                return done("Grievance " + p.get("grievance_subject") + " raised.");
            case "sg_get_notification_list.php":
                return list(reversed(select("notification", r -> r.get("member_id").equals(me.get("id")))),
                        "id", "notification_desc", "notification_type", "notification_master_id", "status");
            case "sg_save_read_notification.php": {
                Map<String, String> notification = find("notification", "id", p.get("notification_id"));
                if (notification == null || !notification.get("member_id").equals(me.get("id"))) {
                    return fail("No notification " + p.get("notification_id") + ".");
                }
                notification.put("status", "R");
                return done("Notification read.");
            }
            case "sg_get_document_list.php":
                return list(select("document", r -> r.get("society_id").equals(society)), "name", "created_dt", "server_file", "file_type");
            case "sg_get_society_rule.php":
                return done(find("society", "id", society).get("rule"));
            case "sg_get_maintenance_list.php":
                return maintenance(me, p.get("maintenance_id"));
            case "sg_save_maintenance.php":
                add("maintenance", "id", nextId("maintenance", "id"), "society_id", society, "start_date", p.get("start_date"),
                        "end_date", p.get("end_date"), "amount", p.get("maintenance_amount"), "last_date", p.get("maintenance_dt"),
                        "description", p.get("maintenance_desc"), "paid", "");
                return done("Maintenance of " + p.get("maintenance_amount") + " from " + p.get("start_date") + " saved.");
            case "sg_notify_to_nonpaid_members.php":
                return notifyUnpaid(me, p.get("maintenance_id"));
            case "sg_get_finance_sheet.php":
                return financeSheet(society, p.get("month_year"));
            case "sg_get_revenue_list.php":
            case "sg_get_expense_list.php":
            case "sg_get_add_ons_list.php":
                return financeList(script, society, p.get("finance_id"));
            default:
                return null;
        }
    }

    private Object checkUser(Map<String, String> p) {
        Map<String, String> member = find("member", "username", p.get("username"));
        if (member == null || !member.get("password").equals(p.get("password"))) {
            return fail("Invalid username or password.");
        }
        long unread = select("notification", r -> r.get("member_id").equals(member.get("id")) && r.get("status").equals("U")).size();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MEMBER_ID", member.get("id"));
        data.put("SOCIETY_ID", member.get("society_id"));
        data.put("MEMBER_TYPE", member.get("type"));
        data.put("PROPERTY_STATUS", member.get("property_status"));
        data.put("ISLANDLORD", member.get("islandlord"));
        data.put("SOCIETY_NAME", find("society", "id", member.get("society_id")).get("name"));
        data.put("N_COUNT", String.valueOf(unread));
        data.put("PROFILE_PIC", member.get("profile_pic"));
        return withData(done("Welcome " + member.get("name") + "."), data);
    }

    private Object accountInformation(Map<String, String> me) {
        Map<String, Object> data = new LinkedHashMap<>(pick(me, "address", "contact_number", "alternate_contact_number", "email_address", "username"));
        data.put("ROW_DATA", rowData(select("vehicle", r -> r.get("member_id").equals(me.get("id"))), "vehicle_no"));
        return withData(done(""), data);
    }

    private Object contactAdmin(Map<String, String> me, Map<String, String> p) {
        String type = p.get("inquiry_type");
        if (!Arrays.asList("M", "G", "S").contains(type)) {
            return fail("Unknown type of inquiry.");
        }
        if (type.equals("M")) {
            Map<String, String> about = find("member", "id", p.get("inquiry_member_id"));
            if (about == null || !about.get("society_id").equals(me.get("society_id"))) {
                return fail("No member " + p.get("inquiry_member_id") + " in this society.");
            }
        }
        add("admin_contact", "member_id", me.get("id"), "inquiry_type", type,
                "inquiry_member_id", p.get("inquiry_member_id"), "comments", p.get("comments"));
        return done("Thank you " + me.get("name") + ", your message has been sent to the administration.");
    }

    private Object vehicles(String society, String search) {
        String wanted = search == null ? "" : search.replace(" ", "").toLowerCase();
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> vehicle : rows("vehicle")) {
            Map<String, String> owner = find("member", "id", vehicle.get("member_id"));
            if (owner.get("society_id").equals(society) && vehicle.get("vehicle_no").replace(" ", "").toLowerCase().contains(wanted)) {
                Map<String, String> row = new LinkedHashMap<>();
                row.put("vehicle_no", vehicle.get("vehicle_no"));
                row.put("member_detail", owner.get("name") + " (" + owner.get("address") + ")");
                row.put("member_contact", owner.get("contact_number"));
                found.add(row);
            }
        }
        return list(found, "vehicle_no", "member_detail", "member_contact");
    }

    /** The period asked for, or the latest when no id is given, with counts worked out from who paid. */
    private Object maintenance(Map<String, String> me, String id) {
        List<Map<String, String>> periods = select("maintenance", r -> r.get("society_id").equals(me.get("society_id")));
        if (periods.isEmpty()) {
            return reply("2", "No maintenance has been added yet.");
        }
        int index = periods.size() - 1;
        if (!empty(id)) {
            index = periods.indexOf(find("maintenance", "id", id));
            if (index < 0) {
                return fail("No maintenance period " + id + ".");
            }
        }
        Map<String, String> period = periods.get(index);
        List<Map<String, String>> members = select("member", r -> r.get("society_id").equals(me.get("society_id")));
        List<String> paid = Arrays.asList(period.get("paid").split(","));
        long paidCount = members.stream().filter(m -> paid.contains(m.get("id"))).count();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("MAINTENANCE_ID", period.get("id"));
        data.put("MAINTENANCE_AMOUNT", period.get("amount"));
        data.put("START_DATE", period.get("start_date"));
        data.put("END_DATE", period.get("end_date"));
        data.put("MAINTENANCE_STATUS", paid.contains(me.get("id")) ? "Y" : "N");
        data.put("ACTIVE_MEMBERS", String.valueOf(members.size()));
        data.put("MAINTENANCE_PAID_MEMBERS", String.valueOf(paidCount));
        data.put("MAINTENANCE_NON_PAID_MEMBERS", String.valueOf(members.size() - paidCount));
        data.put("PREVIOUS_MAINTENANCE_ID", index > 0 ? periods.get(index - 1).get("id") : "");
        data.put("NEXT_MAINTENANCE_ID", index < periods.size() - 1 ? periods.get(index + 1).get("id") : "");
        return withData(done(""), data);
    }

    private Object notifyUnpaid(Map<String, String> me, String id) {
        Map<String, String> period = find("maintenance", "id", id);
        if (period == null || !period.get("society_id").equals(me.get("society_id"))) {
            return fail("No maintenance period " + id + ".");
        }
        List<String> paid = Arrays.asList(period.get("paid").split(","));
        int notified = 0;
        for (Map<String, String> member : select("member", r -> r.get("society_id").equals(me.get("society_id")))) {
            if (!paid.contains(member.get("id"))) {
                add("notification", "id", nextId("notification", "id"), "member_id", member.get("id"), "notification_type", "M",
                        "notification_desc", "Maintenance of " + period.get("amount") + " for " + period.get("start_date")
                                + " to " + period.get("end_date") + " is pending.",
                        "notification_master_id", period.get("id"), "status", "U");
                notified++;
            }
        }
        return done(notified + " members notified.");
    }

    /** The society's months in order; each opens with the balance the month before closed with. */
    private List<Map<String, String>> financeMonths(String society) {
        List<Map<String, String>> months = select("finance", r -> r.get("society_id").equals(society));
        months.sort((a, b) -> a.get("month").compareTo(b.get("month")));
        BigDecimal opening = null;
        List<Map<String, String>> sheets = new ArrayList<>();
        for (Map<String, String> month : months) {
            if (opening == null) {
                opening = new BigDecimal(month.get("opening_balance"));
            }
            BigDecimal profit = sum(month.get("id"), "revenue").subtract(sum(month.get("id"), "expense"));
            Map<String, String> sheet = new LinkedHashMap<>();
            sheet.put("finance_id", month.get("id"));
            sheet.put("month", month.get("month"));
            sheet.put("opening_balance", opening.toPlainString());
            sheet.put("profit_loss", profit.toPlainString());
            opening = opening.add(profit);
            sheet.put("closing_balance", opening.toPlainString());
            sheets.add(sheet);
        }
        return sheets;
    }

    private Object financeSheet(String society, String monthYear) {
        List<Map<String, String>> sheets = financeMonths(society);
        if (sheets.isEmpty()) {
            return reply("2", "No financial sheet has been added yet.");
        }
        Map<String, String> sheet = sheets.get(sheets.size() - 1);
        if (!empty(monthYear)) {
            String[] parts = monthYear.split("-");
            String month = parts[0] + "-" + (parts.length > 1 && parts[1].length() == 1 ? "0" : "") + (parts.length > 1 ? parts[1] : "");
            sheet = sheets.stream().filter(s -> s.get("month").equals(month)).findFirst().orElse(null);
            if (sheet == null) {
                return fail("No financial sheet for " + monthYear + ".");
            }
        }
        Map<String, Object> data = new LinkedHashMap<>(pick(sheet, "finance_id", "opening_balance", "closing_balance", "profit_loss"));
        data.put("MAX_MONTH", sheets.get(sheets.size() - 1).get("month"));
        data.put("MIN_MONTH", sheets.get(0).get("month"));
        return withData(done(""), data);
    }

    private Object financeList(String script, String society, String financeId) {
        Map<String, String> month = find("finance", "id", financeId);
        if (month == null || !month.get("society_id").equals(society)) {
            return fail("No financial sheet " + financeId + ".");
        }
        Map<String, Object> data = new LinkedHashMap<>();
        if (script.equals("sg_get_revenue_list.php")) {
            data.put("REVENUE_LIST", rowData(select("revenue", r -> r.get("finance_id").equals(financeId)), "revenue_type", "description", "amount"));
        } else if (script.equals("sg_get_expense_list.php")) {
            data.put("RECURRING_EXPENSE_LIST", rowData(select("expense", r -> r.get("finance_id").equals(financeId)
                    && r.get("recurring").equals("Y")), "expense_name", "description", "amount"));
            data.put("NON_RECURRING_EXPENSE_LIST", rowData(select("expense", r -> r.get("finance_id").equals(financeId)
                    && r.get("recurring").equals("N")), "expense_name", "description", "amount"));
        } else {
            data.put("ADD_ONS_LIST", rowData(select("addon", r -> r.get("finance_id").equals(financeId)), "name", "description"));
        }
        data.put("REVENUE_SUM", sum(financeId, "revenue").toPlainString());
        data.put("EXPENSE_SUM", sum(financeId, "expense").toPlainString());
        return withData(done(""), data);
    }

    private BigDecimal sum(String financeId, String table) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map<String, String> row : select(table, r -> r.get("finance_id").equals(financeId))) {
            total = total.add(new BigDecimal(row.get("amount")));
        }
        return total;
    }

    /** Removes a society's event or meeting; only the member who created it may. */
    private Object delete(String table, String key, String id, Map<String, String> me) {
        Map<String, String> row = find(table, key, id);
        if (row == null || !row.get("society_id").equals(me.get("society_id"))) {
            return fail("No " + table + " " + id + ".");
        }
        if (!row.get("created_member_id").equals(me.get("id"))) {
            return fail("Only the member who created the " + table + " can delete it.");
        }
        rows(table).remove(row);
        return done(row.get("name") + " deleted.");
    }

    // ---- rows

    private List<Map<String, String>> rows(String table) {
        return tables.computeIfAbsent(table, t -> new ArrayList<>());
    }

    private Map<String, String> find(String table, String key, String value) {
        for (Map<String, String> row : rows(table)) {
            if (row.get(key).equals(value)) {
                return row;
            }
        }
        return null;
    }

    private List<Map<String, String>> select(String table, Predicate<Map<String, String>> filter) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : rows(table)) {
            if (filter.test(row)) {
                found.add(row);
            }
        }
        return found;
    }

    private void add(String table, String... fieldsAndValues) {
        Map<String, String> row = new LinkedHashMap<>();
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            row.put(fieldsAndValues[i], fieldsAndValues[i + 1] == null ? "" : fieldsAndValues[i + 1]);
        }
        rows(table).add(row);
    }

    private String nextId(String table, String key) {
        int max = 0;
        for (Map<String, String> row : rows(table)) {
            max = Math.max(max, Integer.parseInt(row.get(key)));
        }
        return String.valueOf(max + 1);
    }

    /** Copies of the rows with the creator's name and picture, from created_member_id. */
    private List<Map<String, String>> withCreator(List<Map<String, String>> found) {
        List<Map<String, String>> copies = new ArrayList<>();
        for (Map<String, String> row : found) {
            Map<String, String> creator = find("member", "id", row.get("created_member_id"));
            Map<String, String> copy = new LinkedHashMap<>(row);
            copy.put("created_by", creator.get("name"));
            copy.put("profile_pic", creator.get("profile_pic"));
            copies.add(copy);
        }
        return copies;
    }

    private static List<Map<String, String>> reversed(List<Map<String, String>> found) {
        Collections.reverse(found);
        return found;
    }

    private static boolean empty(String value) {
        return value == null || value.isEmpty();
    }

    /** Search text matches anywhere, ignoring case; no search text matches every row. */
    private static boolean contains(String value, String search) {
        return empty(search) || value.toLowerCase().contains(search.toLowerCase());
    }

    // ---- answers, in the JSON shape the app's response classes read

    private static Map<String, Object> reply(String success, String message) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("GB_SUCCESS", success);
        answer.put("GB_MESSAGE", message);
        return answer;
    }

    private static Map<String, Object> done(String message) {
        return reply("1", message);
    }

    private static Map<String, Object> fail(String message) {
        return reply("0", message);
    }

    private static Map<String, Object> withData(Map<String, Object> answer, Object data) {
        answer.put("GB_DATA", data);
        return answer;
    }

    private static Map<String, String> pick(Map<String, String> row, String... fields) {
        Map<String, String> picked = new LinkedHashMap<>();
        for (String field : fields) {
            picked.put(field, row.getOrDefault(field, ""));
        }
        return picked;
    }

    private static List<Object> rowData(List<Map<String, String>> found, String... fields) {
        List<Object> rowData = new ArrayList<>();
        for (Map<String, String> row : found) {
            rowData.add(Collections.singletonMap("detail", pick(row, fields)));
        }
        return rowData;
    }

    /** A list answer; "2" with a message when nothing matched. */
    private static Object list(List<Map<String, String>> found, String... fields) {
        if (found.isEmpty()) {
            return reply("2", "No records found.");
        }
        return withData(done(""), Collections.singletonMap("ROW_DATA", rowData(found, fields)));
    }

    private static Object details(List<Map<String, String>> found, String... fields) {
        return found.isEmpty() ? fail("No such record.") : withData(done(""), pick(found.get(0), fields));
    }

    private static String json(Object value) {
        StringBuilder out = new StringBuilder();
        if (value instanceof Map) {
            out.append('{');
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                out.append(out.length() > 1 ? "," : "").append(json(entry.getKey())).append(':').append(json(entry.getValue()));
            }
            out.append('}');
        } else if (value instanceof List) {
            out.append('[');
            for (Object item : (List<?>) value) {
                out.append(out.length() > 1 ? "," : "").append(json(item));
            }
            out.append(']');
        } else {
            out.append('"');
            for (char c : String.valueOf(value).toCharArray()) {
                if (c == '"' || c == '\\') {
                    out.append('\\').append(c);
                } else if (c < 0x20) {
                    out.append(String.format("\\u%04x", (int) c));
                } else {
                    out.append(c);
                }
            }
            out.append('"');
        }
        return out.toString();
    }
}
