package com.samsung.android.voc.club.common.http;

import static org.junit.Assert.assertEquals;

import com.samsung.android.voc.club.bean.forum.ForumListBean;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.ui.post.mybean.normalpostbean.PostBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import stubs.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ClubPostTest {
    /** The two calls of the club's ApiService that this job makes, as it declares them. */
    interface Board {
        @FormUrlEncoded
        @POST("post/publishpost")
        Observable<ResponseData<PostBean>> getPost(@FieldMap Map<String, Object> action);

        @POST("forum/list")
        @FormUrlEncoded
        Observable<ResponseData<ForumListBean>> getForumList(@FieldMap Map<String, Object> options);
    }

    private StandInServer server;

    @After
    public void tearDown() {
        server.stop();
    }

    /** What an HttpResultObserver hands to onSuccess, or the message it hands to onError. */
    private static <T> List<Object> observe(Observable<T> call) {
        List<Object> heard = new ArrayList<>();
        call.subscribe(new HttpResultObserver<T>() {
            @Override
            public void onSuccess(T res) {
                heard.add(((ResponseData<?>) res).getData());
            }

            @Override
            public void onError(String error) {
                heard.add(error);
            }

            @Override
            public void onFinish() {
            }
        });
        return heard;
    }

    @Test
    public void aPostWrittenLeadsItsBoard() throws Exception {
        server = StandInServer.start().pointProgramAtIt();
        Board board = new Retrofit.Builder().baseUrl(System.getProperty(StandInServer.CLUB_PROPERTY) + "v2/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(Board.class);

        Map<String, Object> post = new HashMap<>();
        post.put("FId", 2);
        post.put("PTId", 0);
        post.put("Title", "Moon over the bay");
        post.put("Content", "Shot at dusk.");
        PostBean written = (PostBean) observe(board.getPost(post)).get(0);

        Map<String, Object> options = new HashMap<>();
        options.put("ForumTopic", 2);
        options.put("page", 1);
        options.put("rows", 20);
        ForumListBean list = (ForumListBean) observe(board.getForumList(options)).get(0);

        assertEquals("Moon over the bay", list.getList().get(0).getTitle());
        assertEquals(written.getPostUrl(), list.getList().get(0).getPostUrl());
        assertEquals(list.getTotal(), list.getList().size());
    }
}
