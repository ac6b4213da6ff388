/*
 * Part of the server stand-in (see StubServer): the list work that the routes share, paging,
 * filtering, sorting and rating the stored records.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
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
     * Whether the row's time field lies in from..to (texts such as "2024-05-01 00:00:00"); a bound
     * not sent leaves that side open.
     */
    static boolean between(JsonObject row, String field, String from, String to) {
        String value = text(row, field);
        return (from == null || from.isEmpty() || value.compareTo(from) >= 0)
                && (to == null || to.isEmpty() || value.compareTo(to) <= 0);
    }

    /**
     * The rows, newest first by their time field.
     */
    static List<JsonObject> newestFirst(Iterable<? extends JsonElement> rows, final String field) {
        List<JsonObject> sorted = new ArrayList<>();
        for (JsonElement row : rows) {
            sorted.add(row.getAsJsonObject());
        }
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return text(b, field).compareTo(text(a, field));
            }
        });
        return sorted;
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
}
