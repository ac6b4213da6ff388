/*
 * Part of the server stand-in (see StubServer): what the routes of several areas share:
 * filters on stored rows, paging into a ResultPage, sums, the sync rule, new keys and the time now.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Rows {

    private Rows() {
    }

    /**
     * The records of a list, as objects.
     */
    static List<JsonObject> of(JsonArray list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : list) {
            rows.add(element.getAsJsonObject());
        }
        return rows;
    }

    /**
     * A field's text, "" when the row has none.
     */
    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    /**
     * Whether one of the row's fields holds text; a blank text is in every row.
     */
    static boolean contains(JsonObject row, String text, String... fields) {
        if (blank(text)) {
            return true;
        }
        for (String field : fields) {
            if (text(row, field).contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A blank wanted matches every row; otherwise the field must equal it.
     */
    static boolean equal(JsonObject row, String field, String wanted) {
        return blank(wanted) || wanted.equals(text(row, field));
    }

    /**
     * The day of the field ("yyyy-MM-dd HH:mm:ss") lies within the days of start and end, both
     * whole days included; a blank side is open.
     */
    static boolean inDays(JsonObject row, String field, String start, String end) {
        String value = text(row, field);
        if (value.isEmpty()) {
            return blank(start) && blank(end);
        }
        String day = value.substring(0, 10);
        return (blank(start) || day.compareTo(start.substring(0, 10)) >= 0)
                && (blank(end) || day.compareTo(end.substring(0, 10)) <= 0);
    }

    /**
     * The field's amount lies within low and high, both included; a blank side is open.
     */
    static boolean between(JsonObject row, String field, String low, String high) throws StubServer.Refused {
        BigDecimal value = number(text(row, field));
        return (blank(low) || value.compareTo(number(low)) >= 0) && (blank(high) || value.compareTo(number(high)) <= 0);
    }

    /**
     * The text as an amount; refused when it is none.
     */
    static BigDecimal number(String text) throws StubServer.Refused {
        try {
            return new BigDecimal(text.trim());
        } catch (RuntimeException e) {
            throw new StubServer.Refused("金额不正确");
        }
    }

    /**
     * The sum of the field's amounts, with two decimals.
     */
    static String sum(List<JsonObject> rows, String field) throws StubServer.Refused {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject row : rows) {
            sum = sum.add(number(text(row, field)));
        }
        return sum.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The rows by the field's text, greatest first (for times: newest first).
     */
    static List<JsonObject> newestFirst(List<JsonObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, field).compareTo(text(a, field));
            }
        });
        return rows;
    }

    /**
     * One page of the rows as a ResultPage: "page" counts from 0, "pagesize" rows a page (10 when
     * not sent).
     */
    static Map<String, Object> page(List<JsonObject> rows, StubServer.Request request) {
        int page = number(request.param("page"), 0);
        int size = number(request.param("pagesize"), 10);
        int from = Math.min(page * size, rows.size());
        int to = Math.min(from + size, rows.size());
        Map<String, Object> result = new HashMap<>();
        result.put("content", rows.subList(from, to));
        result.put("last", to >= rows.size());
        result.put("totalElements", rows.size());
        return result;
    }

    /**
     * The row of the list whose field equals value, or null.
     */
    static JsonObject find(JsonArray list, String field, String value) {
        for (JsonObject row : of(list)) {
            if (value != null && value.equals(text(row, field))) {
                return row;
            }
        }
        return null;
    }

    /**
     * A new key for the list: prefix and a number above those of its keys with that prefix.
     */
    static String nextKey(JsonArray list, String prefix) {
        return nextKey(list, "pkey", prefix);
    }

    /**
     * As above, for the keys that field holds.
     */
    static String nextKey(JsonArray list, String field, String prefix) {
        long max = 0;
        for (JsonObject row : of(list)) {
            String key = text(row, field);
            if (key.startsWith(prefix)) {
                try {
                    max = Math.max(max, Long.parseLong(key.substring(prefix.length())));
                } catch (NumberFormatException e) {
                    // another kind of key
                }
            }
        }
        return String.format("%s%06d", prefix, max + 1);
    }

    /**
     * Whether the row's field (a date, "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss") lies in start..end,
     * both ends included, each compared to as many characters as it has; a blank end is no bound.
     */
    static boolean inRange(JsonObject row, String field, String start, String end) {
        String value = text(row, field);
        if (start != null && !start.trim().isEmpty()
                && value.substring(0, Math.min(value.length(), start.trim().length())).compareTo(start.trim()) < 0) {
            return false;
        }
        return end == null || end.trim().isEmpty()
                || value.substring(0, Math.min(value.length(), end.trim().length())).compareTo(end.trim()) <= 0;
    }

    /**
     * The sync rule of the screens that send their records on to a third-party platform. Each
     * row's "syncStatus" is 0 not sent (also when missing), -1 being sent, 1 sent. start (the
     * user asked for a sync) marks the unsent rows as being sent and answers -1; a status call
     * completes the rows being sent, then answers 1 when every row is sent, else 0.
     */
    static int sync(JsonArray rows, boolean start) {
        int answer = 1;
        for (JsonElement element : rows) {
            JsonObject row = element.getAsJsonObject();
            int status = row.has("syncStatus") ? row.get("syncStatus").getAsInt() : 0;
            if (start && status == 0) {
                row.addProperty("syncStatus", -1);
            } else if (!start && status == -1) {
                row.addProperty("syncStatus", 1);
            } else if (status == 0) {
                answer = 0;
            }
        }
        return start ? -1 : answer;
    }

    /**
     * Copies the fields that from holds into to.
     */
    static void copy(Map<String, String> from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.containsKey(field)) {
                to.addProperty(field, from.get(field));
            }
        }
    }

    /**
     * Copies the fields that from holds into to.
     */
    static void copy(JsonObject from, JsonObject to, String... fields) {
        for (String field : fields) {
            if (from.has(field)) {
                to.add(field, from.get(field));
            }
        }
    }

    /**
     * count as a share of all, "N%" rounded ("0%" of none).
     */
    static String rate(int count, int all) {
        return (all == 0 ? 0 : Math.round(100.0 * count / all)) + "%";
    }

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /**
     * The time now as records hold it.
     */
    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /**
     * A stored file's served url; a url or "" stays as it is.
     */
    static String url(StubServer.Request request, String value) {
        return value.isEmpty() || value.contains("://") ? value : request.fileUrl(value);
    }

    /**
     * Stored files' served urls (a url stays as it is); none when photos is missing.
     */
    static JsonArray urls(StubServer.Request request, JsonArray photos) {
        JsonArray urls = new JsonArray();
        for (JsonElement photo : photos == null ? new JsonArray() : photos) {
            urls.add(url(request, photo.getAsString()));
        }
        return urls;
    }
}
