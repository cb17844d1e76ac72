package app.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import app.converter.ApiClient;
import app.converter.Converter;
import app.gson.typetoken.TypeToken;
import app.http.HttpResponseBody;

/**
 * Builds Gson-backed converters for request and response types.
 */
public final class GsonConverterFactory extends Converter.Factory {

    /**
     * Create an instance using a default {@link Gson} instance for conversion.
     */
    public static GsonConverterFactory create() {
        Gson gson = new Gson();
        return new GsonConverterFactory(gson);
    }

    public final Gson gson;

    public GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter requestConverter(Type type) {

        // The adapter is looked up once, when the converter is made, and is reused for every call.
        TypeAdapter<?> adapter = gson.getAdapter(new TypeToken<Object>(type));
        return new GsonRequestConverter<>(gson, adapter);
    }

    @Override
    public Converter<HttpResponseBody, ?> responseConverter(Type type, Annotation[] annotations, ApiClient retrofit) {

        TypeAdapter<?> adapter = gson.getAdapter(new TypeToken<Object>(type));
        return new GsonResponseConverter<>(gson, adapter);
    }
}
