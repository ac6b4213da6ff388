/*
 * Part of the server stand-in (see StubServer): the list work that the routes share, paging and
 * filtering the stored records.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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

    private static int number(String text, int otherwise) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }
}
