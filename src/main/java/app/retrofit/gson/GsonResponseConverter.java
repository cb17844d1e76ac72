/*
 * Reads a response body as one JSON value through a Gson type adapter, and fails if anything but
 * the end of the document follows. It closes the body once reading ends, even on error.
 */
package app.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class GsonResponseConverter<T> implements Converter {

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object o) throws IOException {
    ResponseBody value = (ResponseBody) o;
    Gson gson = this.gson;
    Reader reader = value.charStream();
    // Gson's own strictness setting applies to the reader.
    JsonReader jsonReader = gson.newJsonReader(reader);
    Object result;
    try {
      result = adapter.read(jsonReader);
      // Trailing content after the value, such as a second object, raises JsonIOException.
      if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
    } finally {
      // Closes the body whether reading succeeds or throws.
      value.close();
    }
    return result;
  }

}
