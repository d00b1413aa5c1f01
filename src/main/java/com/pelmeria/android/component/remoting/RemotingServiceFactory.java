/*
 * Builds java.lang.reflect proxies for remote service interfaces and runs a caller's task with one
 * on a new daemon thread. Each proxy call turns its arguments into a JSON array with the shared
 * Gson and posts it to the service URL plus the method name. The answer's result becomes the
 * method's return value, and its error becomes a business exception. One Call per proxy holds the
 * URL and the started and canceled flags, so a cancel affects every later call on that proxy. One
 * UiDispatcher is shared by all tasks of this factory and also carries onError to the main thread.
 */
package com.pelmeria.android.component.remoting;

import android.support.annotation.NonNull;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializer;
import com.pelmeria.android.App;
import com.pelmeria.android.ifxcore.annotations.SerializableField;
import com.pelmeria.android.ifxcore.identifier.Ident;
import com.pelmeria.android.ifxcore.identifier.Ident32;
import com.pelmeria.android.ifxcore.identifier.IdentByteArray;
import com.pelmeria.android.ifxcore.model.ResourceModel;
import com.pelmeria.android.ifxcore.remoting.Cancelable;
import com.pelmeria.android.ifxcore.remoting.HttpConnection;
import com.pelmeria.android.ifxcore.remoting.RPCBusinessException;
import com.pelmeria.android.ifxcore.store.ResourceSerializer;
import com.pelmeria.android.model.user.position.Position;
import com.pelmeria.android.model.user.position.StandardArticlePosition;
import com.pelmeria.utils.componentfactory.Product;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Date;

/**
 * Makes proxies of remote service interfaces: each call is posted as JSON to the server's
 * "remote/&lt;service&gt;/&lt;method&gt;" and answers with the server's result, or throws the
 * business exception the server names.
 */
@Product(path = "commerce", productId = RemotingServiceFactory.class)
public class RemotingServiceFactory {

    /**
     * The work done with a service on a background thread.
     */
    public interface RemoteTask {
        /**
         * Runs on the background thread; it may call the service synchronously and use the
         * dispatcher to hand results to the main thread.
         */
        void run(Cancelable service, UiDispatcher dispatcher);
    }

    /**
     * An Ident32 is written as its number and any other Ident as its key string; on reading, a
     * number becomes an Ident32 and a string an IdentByteArray. Dates travel as epoch
     * milliseconds, positions are read as StandardArticlePositions, and ResourceModels are written
     * as their instance through ResourceSerializer.
     */
    private static final Gson GSON = new GsonBuilder()
            .setFieldNamingStrategy(new FieldNamingStrategy() {
                @Override
                public String translateName(Field field) {
                    // Strips one leading underscore, so field _subject is written and read as
                    // "subject"; other names stay as they are.
                    return field.getName().startsWith("_") ? field.getName().substring(1) : field.getName();
                }
            })
            .registerTypeHierarchyAdapter(ResourceModel.class, (JsonSerializer<ResourceModel<?>>) (model, type, context) ->
                    ResourceSerializer.toJson(model.getInstance()))
            .registerTypeHierarchyAdapter(Ident.class, (JsonSerializer<Ident>) (ident, type, context) ->
                    ident instanceof Ident32 ? new JsonPrimitive(((Ident32) ident).getId32()) : new JsonPrimitive(ident.getKey()))
            .registerTypeAdapter(Ident32.class, (com.google.gson.JsonDeserializer<Ident32>) (json, type, context) -> new Ident32(json.getAsInt()))
            .registerTypeAdapter(IdentByteArray.class, (com.google.gson.JsonDeserializer<IdentByteArray>) (json, type, context) ->
                    IdentByteArray.fromKey(json.getAsString()))
            .registerTypeAdapter(Ident.class, (com.google.gson.JsonDeserializer<Ident>) (json, type, context) ->
                    json.getAsJsonPrimitive().isNumber() ? new Ident32(json.getAsInt()) : IdentByteArray.fromKey(json.getAsString()))
            .registerTypeAdapter(Position.class, (com.google.gson.JsonDeserializer<Position>) (json, type, context) ->
                    StandardArticlePosition.of(ResourceSerializer.fromJson(com.pelmeria.android.resources.position.Position.class, json.getAsJsonObject(), false)))
            .registerTypeAdapter(Date.class, (JsonSerializer<Date>) (date, type, context) -> new JsonPrimitive(date.getTime()))
            .registerTypeAdapter(Date.class, (com.google.gson.JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
            .create();

    private final UiDispatcher _uiDispatcher = new UiDispatcher();
    /**
     * Each Call's cancel reads this at the moment it runs, so changing it also affects later
     * cancels on existing proxies.
     */
    private boolean _canCancelWhenExecutionStarted = true;

    /**
     * Whether a call that has reached the server may still be canceled.
     */
    public void setCanCancelRequestWithNetworkErrorWhenExecutionStarted(boolean canCancel) {
        _canCancelWhenExecutionStarted = canCancel;
    }

    /**
     * Returns a proxy of the service at once and runs the task with it on a background thread.
     * An exception that escapes the task ends in onError on the main thread, unless the proxy was
     * canceled.
     */
    @NonNull
    public <S extends Cancelable> S createAsync(@NonNull Class<S> serviceClass, @NonNull RemoteTask task, @NonNull Runnable onError) {
        // E.g. an interface OrderService with a method load posts to the server URL followed by
        // remote/OrderService/load.
        Call call = new Call(App.getInstance().getCoreService().getServerUrl() + "remote/" + serviceClass.getSimpleName() + "/");
        S service = serviceClass.cast(Proxy.newProxyInstance(serviceClass.getClassLoader(), new Class<?>[]{serviceClass}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                // equals and hashCode use identity; the remaining Object method, toString, returns
                // the interface's simple name.
                return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : serviceClass.getSimpleName();
            }
            // A cancel without arguments is handled locally and never reaches the server; a cancel
            // with parameters is sent like any other call.
            if (method.getName().equals("cancel") && method.getParameterCount() == 0) {
                call.cancel();
                return null;
            }
            return call.invoke(method, args);
        }));
        Thread thread = new Thread(() -> {
            try {
                task.run(service, _uiDispatcher);
            } catch (RuntimeException e) {
                // Only RuntimeExceptions are caught. A canceled proxy throws from its calls, so
                // that exception is not reported through onError.
                if (!call._canceled) {
                    _uiDispatcher.onUiThread(onError);
                }
            }
        }, "Remote " + serviceClass.getSimpleName());
        // A daemon thread does not keep the VM from exiting.
        thread.setDaemon(true);
        thread.start();
        return service;
    }

    private final class Call {
        private final String _url;
        private volatile boolean _started;
        private volatile boolean _canceled;

        Call(String url) {
            _url = url;
        }

        void cancel() {
            // Before the first request starts, cancel always takes effect; afterwards only when
            // the factory's flag allows it.
            if (!_started || _canCancelWhenExecutionStarted) {
                _canceled = true;
            }
        }

        Object invoke(Method method, Object[] args) throws Exception {
            if (_canceled) {
                throw new IllegalStateException("Canceled");
            }
            // Arguments go as a positional JSON array; a method without parameters sends [].
            JsonArray body = new JsonArray();
            if (args != null) {
                for (Object arg : args) {
                    body.add(GSON.toJsonTree(arg));
                }
            }
            // Set before sending and never reset, so from the first call on, cancel depends on the
            // factory's flag.
            _started = true;
            JsonElement answer;
            try {
                answer = new HttpConnection().send("POST", _url + method.getName(), body);
            } catch (IOException e) {
                throw new IllegalStateException("No answer for " + method.getName(), e);
            }
            // A cancel during the request discards the answer, even a valid one.
            if (_canceled) {
                throw new IllegalStateException("Canceled");
            }
            // A null answer is taken to mean the server has no such method.
            if (answer == null) {
                throw new IllegalStateException("No service method " + method.getName());
            }
            JsonObject result = answer.getAsJsonObject();
            if (result.has("error")) {
                throw businessException(method, result.getAsJsonObject("error"));
            }
            // The answer is an object holding either error or result.
            return read(method.getGenericReturnType(), result.get("result"));
        }

        private Exception businessException(Method method, JsonObject error) throws ReflectiveOperationException {
            String name = error.get("name").getAsString();
            String message = error.has("message") ? error.get("message").getAsString() : null;
            // Only the method's declared exceptions can match: the simple name must equal the
            // server's name and the type must extend RPCBusinessException. The first match is
            // built through its no-argument constructor, which may be private.
            for (Class<?> type : method.getExceptionTypes()) {
                if (type.getSimpleName().equals(name) && RPCBusinessException.class.isAssignableFrom(type)) {
                    java.lang.reflect.Constructor<?> constructor = type.getDeclaredConstructor();
                    constructor.setAccessible(true);
                    RPCBusinessException exception = (RPCBusinessException) constructor.newInstance();
                    exception.setMessage(message);
                    return exception;
                }
            }
            // When no declared type matches, the result is a plain RPCBusinessException with the
            // server's message.
            return new RPCBusinessException(message);
        }
    }

    private static Object read(Type type, JsonElement json) {
        // Void methods, a missing result and JSON null all give null.
        if (type == void.class || json == null || json.isJsonNull()) {
            return null;
        }
        // Only plain classes are checked; a generic type such as List<Order> is not a Class and
        // always goes to Gson.
        if (type instanceof Class && hasSerializableFields((Class<?>) type)) {
            return ResourceSerializer.fromJson((Class<?>) type, json.getAsJsonObject(), false);
        }
        return GSON.fromJson(json, type);
    }

    private static boolean hasSerializableFields(Class<?> type) {
        // Walks the class and all its superclasses and checks declared fields of any visibility;
        // one annotated field anywhere is enough.
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(SerializableField.class)) {
                    return true;
                }
            }
        }
        return false;
    }
}
