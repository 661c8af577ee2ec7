package unnamed;

import io.reactivex.functions.Function;

import retrofit2.Response;

/** The account SDK's mapping of a Retrofit response to its body. */
public final class ResponseBodyMapper<T> implements Function<Response<T>, T> {
    public ResponseBodyMapper(int id) {
    }

    @Override
    public T apply(Response<T> response) {
        return response.body();
    }
}
