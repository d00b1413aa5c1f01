package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in: the user's net prices, computed from the gross price and the
 * discount of the article's discount group (the data file's "netPricing"), the contract's own
 * discounts where the request names a contract ("contractId=..."). An article whose group has no
 * discount has no net price.
 */
final class NetPrices {

    private static final int ARTICLE = 1;
    private static final int GROSS_PRICE = 3;

    private NetPrices() {
    }

    /**
     * @param query the request's arguments, such as "contractId=OBJ-4711", or null
     * @return the net price entry, or null when there is none
     */
    static JsonObject compute(BackendServer server, String articleKey, String query, JsonObject netPricing) {
        JsonElement gross = server.entries(GROSS_PRICE).get(articleKey);
        JsonElement article = server.entries(ARTICLE).get(articleKey);
        if (gross == null || article == null || !article.getAsJsonObject().has("discountGroup")) {
            return null;
        }
        JsonObject discounts = netPricing.getAsJsonObject("discountGroups");
        String contractId = query != null && query.startsWith("contractId=") ? query.substring("contractId=".length()) : null;
        JsonObject contracts = netPricing.getAsJsonObject("contracts");
        if (contractId != null && contracts.has(contractId)) {
            discounts = contracts.getAsJsonObject(contractId);
        }
        String group = article.getAsJsonObject().get("discountGroup").getAsString();
        if (!discounts.has(group)) {
            return null;
        }
        double factor = (100 - discounts.get(group).getAsDouble()) / 100;
        JsonObject net = gross.getAsJsonObject().deepCopy();
        net.remove("oldValue");
        net.addProperty("value", round(net.get("value").getAsDouble() * factor));
        if (net.has("scalePrices")) {
            for (JsonElement scalePrice : net.getAsJsonArray("scalePrices")) {
                JsonObject entry = scalePrice.getAsJsonObject();
                entry.addProperty("value", round(entry.get("value").getAsDouble() * factor));
            }
        }
        return net;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
