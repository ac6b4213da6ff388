/*
 * Part of the server stand-in (see StubServer): the list work that the routes share, paging,
 * filtering and sorting the stored records, and the sync rule.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Rows {

    private Rows() {
    }

    /**
     * The page that the request asks for ("page" from 0, "pagesize" rows, 10 when not sent) as a
     * ResultPage's result: content, last, totalElements.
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
     * Whether one of the row's fields holds text; a blank text is in every row.
     */
    static boolean contains(JsonObject row, String text, String... fields) {
        if (text == null || text.trim().isEmpty()) {
            return true;
        }
        for (String field : fields) {
            JsonElement value = row.get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().contains(text.trim())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A field's text, "" when the row has none.
     */
    static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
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
     * Sorts the rows by a date field, the latest first.
     */
    static void newestFirst(List<JsonObject> rows, final String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, field).compareTo(text(a, field));
            }
        });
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

    static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
