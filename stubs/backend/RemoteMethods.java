package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

/**
 * The remote calls the stand-in backend answers, each computed from its arguments and the data.
 */
final class RemoteMethods {

    private static final int BASKET = 101;

    private RemoteMethods() {
    }

    static void register(BackendServer server) {
        server.addRemoteMethod("CheckoutService", "ping", (args, data) -> JsonNull.INSTANCE);
        server.addRemoteMethod("SearchService", "searchArticles", (args, data) -> ArticleSearch.search(args, data));
        // A checkout starts from the positions in the user's basket.
        server.addRemoteMethod("CheckoutService", "startCheckout", (args, data) -> {
            JsonObject basket = data.entries(BASKET);
            if (basket.size() == 0) {
                throw new BackendServer.BusinessError("FatalOrderException", "Your basket is empty.");
            }
            JsonObject checkouts = data.state("checkouts");
            String checkoutId = "checkout-" + (checkouts.size() + 1);
            checkouts.add(checkoutId, basket.deepCopy());
            return new JsonPrimitive(checkoutId);
        });
    }
}
