package app.retrofit.gson;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.TypeAdapter;

import java.io.IOException;
import java.io.Reader;

import app.converter.Converter;
import app.gson.stream.JsonStreamReader;
import app.http.HttpResponseBody;

/**
 * Reads one JSON value from the response body and rejects trailing content.
 */
public final class GsonResponseConverter<T> implements Converter {

  public final Gson gson;
  public final TypeAdapter<T> adapter;

  public GsonResponseConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override
  public Object convert(Object o) throws IOException {
    HttpResponseBody value = (HttpResponseBody) o;
    Gson gson = this.gson;
    Reader reader = value.charStream();
    JsonStreamReader jsonReader = new JsonStreamReader(reader);
    jsonReader.lenient = gson.k;
    Object result;
    try {
      result = adapter.read(jsonReader);
      // 10 is the token kind reported at the end of the document
      if (jsonReader.peek() != 10) {
        throw new JsonIOException("JSON document was not fully consumed.");
      }
    } finally {
      // The body is closed even when reading or the trailing check throws.
      value.close();
    }
    return result;
  }

}
