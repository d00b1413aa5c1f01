package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Map;

/**
 * The remote calls the stand-in backend answers, each computed from its arguments and the data.
 */
final class RemoteMethods {

    private static final int ARTICLE = 1;
    private static final int STOCK = 4;
    private static final int STORE = 8;
    private static final int BASKET = 101;
    private static final int ORDER = 103;
    private static final int ORDERDETAIL = 110;
    private static final int DELIVERY = 1;
    private static final int PICK_UP = 2;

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
        server.addRemoteMethod("CheckoutService", "getDeliveryMethods", (args, data) -> {
            checkout(args, data);
            JsonArray methods = new JsonArray();
            methods.add(named(DELIVERY, "Delivery to your address", null));
            methods.get(0).getAsJsonObject().addProperty("addressRequired", true);
            methods.add(named(PICK_UP, "Pick up at branch " + data.setting("branch").getAsString(), null));
            JsonObject response = new JsonObject();
            response.add("deliveryMethods", methods);
            return response;
        });
        // The options depend on the chosen method.
        server.addRemoteMethod("CheckoutService", "getDeliveryOptions", (args, data) -> {
            JsonObject checkoutData = checkout(args, data);
            JsonArray options = new JsonArray();
            int method = intOf(checkoutData, "deliveryMethodId");
            if (method == DELIVERY) {
                options.add(named(11, "Standard", "Delivered on the next working day"));
                options.add(named(12, "Morning", "Delivered before 10:00"));
            } else if (method == PICK_UP) {
                options.add(named(21, "Counter", "Ready at the counter after two hours"));
                options.add(named(22, "Pick-up locker", "Ready in the locker the next working day"));
            } else {
                throw new BackendServer.BusinessError("OrderException", "Please choose how you want to receive your order.");
            }
            JsonObject response = new JsonObject();
            response.add("deliveryOptions", options);
            return response;
        });
        // The next ten working days after today.
        server.addRemoteMethod("CheckoutService", "getDeliveryDates", (args, data) -> {
            checkout(args, data);
            JsonArray dates = new JsonArray();
            LocalDate day = LocalDate.now();
            while (dates.size() < 10) {
                day = day.plusDays(1);
                if (day.getDayOfWeek() != DayOfWeek.SATURDAY && day.getDayOfWeek() != DayOfWeek.SUNDAY) {
                    dates.add(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
                }
            }
            JsonObject response = new JsonObject();
            response.add("deliveryDates", dates);
            return response;
        });
        // A reference always; a note for the driver only for a delivery.
        server.addRemoteMethod("CheckoutService", "getRemarkConfigurations", (args, data) -> {
            JsonObject checkoutData = checkout(args, data);
            JsonArray fields = new JsonArray();
            fields.add(field("reference", "Your order reference"));
            if (intOf(checkoutData, "deliveryMethodId") == DELIVERY) {
                fields.add(field("driver", "Note for the driver"));
            }
            JsonObject form = new JsonObject();
            form.add("fields", fields);
            return form;
        });
        server.addRemoteMethod("CheckoutService", "getSummary", (args, data) -> summary(checkout(args, data)));
        server.addRemoteMethod("CheckoutService", "placeOrder", (args, data) -> placeOrder(args.get(0).getAsString(), data, "FatalOrderException"));
        server.addRemoteMethod("TUCheckoutService", "getSummary", (args, data) -> summary(checkout(args, data)));
        server.addRemoteMethod("TUCheckoutService", "placeOrder", (args, data) -> placeOrder(args.get(0).getAsString(), data, "ConcurrentModificationException"));
        // The positions are handed over at the branch's counter; they must be the basket's.
        server.addRemoteMethod("TUCheckoutService", "inStoreCheckout", (args, data) -> {
            JsonObject store = data.entries(STORE).getAsJsonObject(args.get(0).getAsString());
            if (store == null) {
                throw new BackendServer.BusinessError("OrderException", "This cash register is not known.");
            }
            JsonObject positions = args.get(1).getAsJsonObject();
            if (!positions.equals(data.entries(BASKET))) {
                throw new BackendServer.BusinessError("ConcurrentModificationException", "Your basket has changed elsewhere. Please check it and scan again.");
            }
            int quantity = 0;
            for (Map.Entry<String, JsonElement> position : positions.entrySet()) {
                quantity += position.getValue().getAsJsonObject().get("quantity").getAsInt();
            }
            return new JsonPrimitive("Branch " + store.get("name").getAsString() + " has received your " + positions.size()
                    + (positions.size() == 1 ? " position (" : " positions (") + quantity + " units). Please pay at the cash register.");
        });
    }

    /**
     * The checkout data of the call, kept for placing the order; fails for an unknown checkout.
     */
    private static JsonObject checkout(JsonArray args, BackendServer data) throws BackendServer.BusinessError {
        String checkoutId = args.get(1).getAsString();
        if (!data.state("checkouts").has(checkoutId)) {
            throw new BackendServer.BusinessError("FatalOrderException", "This checkout has expired. Please start again.");
        }
        JsonObject checkoutData = args.get(0).getAsJsonObject();
        data.state("checkoutData").add(checkoutId, checkoutData);
        return checkoutData;
    }

    private static JsonObject summary(JsonObject checkoutData) throws BackendServer.BusinessError {
        JsonArray positions = checkoutData.has("positions") ? checkoutData.getAsJsonArray("positions") : new JsonArray();
        if (positions.size() == 0) {
            throw new BackendServer.BusinessError("OrderException", "There is nothing to order.");
        }
        JsonObject summary = new JsonObject();
        summary.addProperty("id", "0000000000000000");
        summary.addProperty("number", "");
        summary.add("positions", positions);
        return summary;
    }

    /**
     * Orders the positions of the checkout that are in stock; the others are answered as not
     * ordered. The order joins the user's orders (ORDER, ORDERDETAIL).
     */
    private static JsonObject placeOrder(String checkoutId, BackendServer data, String changedError) throws BackendServer.BusinessError {
        JsonElement basketAtStart = data.state("checkouts").get(checkoutId);
        JsonObject checkoutData = data.state("checkoutData").getAsJsonObject(checkoutId);
        if (basketAtStart == null || checkoutData == null) {
            throw new BackendServer.BusinessError("FatalOrderException", "This checkout has expired. Please start again.");
        }
        if (!basketAtStart.equals(data.entries(BASKET))) {
            throw new BackendServer.BusinessError(changedError, "Your basket has changed elsewhere. Please check it and order again.");
        }
        JsonArray ordered = new JsonArray();
        JsonArray notOrdered = new JsonArray();
        for (JsonElement position : checkoutData.getAsJsonArray("positions")) {
            String articleId = position.getAsJsonObject().get("articleId").getAsString();
            JsonObject stock = data.entries(STOCK).getAsJsonObject(articleId);
            boolean deliverable = data.entries(ARTICLE).has(articleId) && stock != null && stock.get("quantity").getAsInt() > 0;
            (deliverable ? ordered : notOrdered).add(position);
        }
        if (ordered.size() == 0) {
            throw new BackendServer.BusinessError("OrderException", "None of these articles can be delivered at the moment.");
        }
        JsonObject orders = data.entries(ORDER);
        String orderId = String.format("2b3c4d5e%08x", 0x100 + orders.size());
        String number = String.format("ORD-%d-%04d", LocalDate.now().getYear(), 500 + orders.size());
        JsonObject order = new JsonObject();
        order.addProperty("id", orderId);
        order.addProperty("number", number);
        JsonObject now = new JsonObject();
        now.addProperty("time", System.currentTimeMillis());
        order.add("orderDate", now);
        order.addProperty("orderState", "PENDING");
        JsonObject remarks = checkoutData.getAsJsonObject("remarks");
        if (remarks != null && remarks.has("reference")) {
            order.add("orderReference", remarks.get("reference"));
        }
        orders.add(orderId, order);
        JsonObject detail = new JsonObject();
        detail.addProperty("id", orderId);
        detail.addProperty("number", number);
        detail.add("positions", ordered);
        data.entries(ORDERDETAIL).add(orderId, detail);
        data.state("checkouts").remove(checkoutId);

        JsonObject response = new JsonObject();
        response.addProperty("acceptanceMessage", "Your order " + number + " with " + ordered.size()
                + (ordered.size() == 1 ? " position" : " positions") + " has been placed.");
        response.add("notOrderedPositions", notOrdered);
        return response;
    }

    private static JsonObject named(int id, String name, String description) {
        JsonObject object = new JsonObject();
        object.addProperty("id", id);
        object.addProperty("name", name);
        if (description != null) {
            object.addProperty("description", description);
        }
        return object;
    }

    private static JsonObject field(String id, String label) {
        JsonObject field = new JsonObject();
        field.addProperty("id", id);
        field.addProperty("label", label);
        return field;
    }

    private static int intOf(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }
}
