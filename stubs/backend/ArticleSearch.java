package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * The stand-in's article search (remote SearchService.searchArticles): finds the articles of the
 * data whose number, supplier number or name match the text, ranks them and sends the best ones,
 * at most {@link #LIMIT}, with how many it found in all.
 */
final class ArticleSearch {

    /** The most hits one answer holds. */
    static final int LIMIT = 5;

    private static final int ARTICLE = 1;
    private static final int DEPARTMENT = 2;

    private ArticleSearch() {
    }

    /**
     * @param args the text; the department ids and article ids the search is limited to (null: all)
     */
    static JsonObject search(JsonArray args, BackendServer data) {
        String text = args.get(0).getAsString().trim().toLowerCase(Locale.ROOT);
        Set<String> scope = scope(args, data);
        JsonObject articles = data.entries(ARTICLE);
        List<JsonObject> hits = new ArrayList<>();
        for (String key : articles.keySet()) {
            if (scope != null && !scope.contains(key)) {
                continue;
            }
            JsonObject article = articles.getAsJsonObject(key);
            int rank = rank(text, string(article, "number"), string(article, "supplierArticleNumber"), string(article, "name"));
            if (rank > 0) {
                JsonObject hit = new JsonObject();
                hit.addProperty("articleId", article.get("id").getAsInt());
                hit.addProperty("rank", rank);
                hits.add(hit);
            }
        }
        // Best first; equal ranks keep the data's order.
        hits.sort((a, b) -> Integer.compare(b.get("rank").getAsInt(), a.get("rank").getAsInt()));
        JsonArray sent = new JsonArray();
        for (JsonObject hit : hits.subList(0, Math.min(LIMIT, hits.size()))) {
            sent.add(hit);
        }
        JsonObject result = new JsonObject();
        result.add("hits", sent);
        result.addProperty("totalResultCount", hits.size());
        return result;
    }

    /**
     * 100: the article number; 90: the supplier number; 80 / 70: the start of one of them; 50:
     * every word of the text is in the number, supplier number or name; 0: no match.
     */
    private static int rank(String text, String number, String supplierNumber, String name) {
        if (text.isEmpty()) {
            return 0;
        }
        String compact = text.replace(" ", "");
        number = number.replace(" ", "");
        if (number.equals(compact)) {
            return 100;
        }
        if (supplierNumber.equals(text)) {
            return 90;
        }
        if (number.startsWith(compact)) {
            return 80;
        }
        if (supplierNumber.startsWith(text)) {
            return 70;
        }
        String all = number + " " + supplierNumber + " " + name;
        for (String word : text.split("\\s+")) {
            if (!all.contains(word)) {
                return 0;
            }
        }
        return 50;
    }

    /**
     * The keys of the articles given and of those of the departments given and their
     * sub-departments; null when neither is given.
     */
    private static Set<String> scope(JsonArray args, BackendServer data) {
        JsonElement departmentIds = args.size() > 1 ? args.get(1) : null;
        JsonElement articleIds = args.size() > 2 ? args.get(2) : null;
        if ((departmentIds == null || departmentIds.isJsonNull()) && (articleIds == null || articleIds.isJsonNull())) {
            return null;
        }
        Set<String> keys = new LinkedHashSet<>();
        if (articleIds != null && !articleIds.isJsonNull()) {
            for (JsonElement id : articleIds.getAsJsonArray()) {
                keys.add(id.getAsString());
            }
        }
        if (departmentIds != null && !departmentIds.isJsonNull()) {
            for (JsonElement id : departmentIds.getAsJsonArray()) {
                addDepartment(data.entries(DEPARTMENT), id.getAsString(), keys);
            }
        }
        return keys;
    }

    private static void addDepartment(JsonObject departments, String key, Set<String> keys) {
        JsonObject department = departments.getAsJsonObject(key);
        if (department == null) {
            return;
        }
        if (department.has("articleIds")) {
            for (JsonElement id : department.getAsJsonArray("articleIds")) {
                keys.add(id.getAsString());
            }
        }
        if (department.has("childrenIds")) {
            for (JsonElement id : department.getAsJsonArray("childrenIds")) {
                addDepartment(departments, id.getAsString(), keys);
            }
        }
    }

    private static String string(JsonObject article, String name) {
        JsonElement value = article.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().toLowerCase(Locale.ROOT);
    }
}
