package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Loyalty's HttpClient's first converter: an empty response body converts to null; any other
 * body goes to the next converter (Gson), as the common HttpClient's converter does.
 */
public class CustomConverterFactory extends Converter.Factory {
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        final Converter<ResponseBody, Object> delegate = retrofit.nextResponseBodyConverter(this, type, annotations);
        return value -> value.contentLength() == 0 ? null : delegate.convert(value);
    }
}
