/*
 * Part of the backend stand-in (see StubServer): the in-memory state. Each table is a list of JSON
 * records; a table named T is seeded from stubs/server/seed/T.json (a JSON array) on every reset.
 * Users and investments start with the seeded projects' investors and their investments; cards,
 * follows, comments, join requests, withdrawals and the fund log start empty. All are added to by
 * the app's own calls.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

public class Db {

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final Map<String, List<JsonObject>> tables = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    /** Drops every change and reloads the seed files. */
    public static synchronized void reset() throws IOException {
        tables.clear();
        File[] seeds = new File("stubs/server/seed").listFiles((d, n) -> n.endsWith(".json"));
        if (seeds == null) {
            return;
        }
        for (File f : seeds) {
            List<JsonObject> rows = table(f.getName().replace(".json", ""));
            JsonArray arr = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
            for (JsonElement e : arr) {
                rows.add(e.getAsJsonObject());
            }
        }
    }

    public static synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The first record whose field equals the value (compared as text), or null. */
    public static synchronized JsonObject find(String table, String key, Object value) {
        for (JsonObject o : table(table)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    /** Every record whose field equals the value (compared as text). */
    public static synchronized List<JsonObject> all(String table, String key, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : table(table)) {
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(String.valueOf(value))) {
                out.add(o);
            }
        }
        return out;
    }

    /** Adds the record, giving it the next int "id" when it has none. */
    public static synchronized JsonObject insert(String table, JsonObject o) {
        if (!o.has("id")) {
            int max = 0;
            for (JsonObject r : table(table)) {
                max = Math.max(max, r.get("id").getAsInt());
            }
            o.addProperty("id", max + 1);
        }
        table(table).add(o);
        return o;
    }

    /** One page (1-based) of the list. */
    public static <T> List<T> page(List<T> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    /** Makes a 6-digit SMS code for the mobile, keeps it in table "sms" and prints it. */
    public static synchronized String sendCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        JsonObject sms = new JsonObject();
        sms.addProperty("mobile", mobile);
        sms.addProperty("verifyCode", code);
        insert("sms", sms);
        System.out.println("[stub] SMS to " + mobile + ": " + code);
        return code;
    }

    /** The kept SMS record for that mobile and code, or null. */
    public static synchronized JsonObject sms(String mobile, String code) {
        for (JsonObject o : table("sms")) {
            if (o.get("mobile").getAsString().equals(mobile) && o.get("verifyCode").getAsString().equals(code)) {
                return o;
            }
        }
        return null;
    }

    /** A field as text ("" when absent or null). */
    public static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** Why the trade password does not pass (none set, or another one), or null when it is the user's. */
    public static String cashPwdRefusal(JsonObject user, String given) {
        String cashPwd = text(user, "cashPwd");
        if (cashPwd.isEmpty()) {
            return "请先设置交易密码";
        }
        return cashPwd.equals(given) ? null : "交易密码错误";
    }

    /** Adds a row to the user's fund log. */
    public static void fund(JsonObject user, double amount, String kind, long time, String note) {
        insert("funds", obj("userId", user.get("id").getAsInt(), "amount", amount, "kind", kind, "time", time, "note", note));
    }

    /** A JSON object from key, value pairs. */
    public static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        }
        return o;
    }
}
