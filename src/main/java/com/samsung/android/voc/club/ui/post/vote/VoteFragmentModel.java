/*
 * Sends vote posts and vote drafts to the API service obtained from BaseModel and hands each reply
 * to a caller-supplied HttpEntity. Each request is composed with RxSchedulers.io() before
 * subscribing. Each anonymous observer forwards only non-null successes and non-null error
 * messages, and null values are dropped without any callback. onFinish does nothing, so callers
 * get no signal when a request ends with a null payload.
 */
package com.samsung.android.voc.club.ui.post.vote;

import com.samsung.android.voc.club.common.GetPlatformMarkerUtils;
import com.samsung.android.voc.club.common.base.BaseModel;
import com.samsung.android.voc.club.common.bean.ResponseData;
import com.samsung.android.voc.club.common.http.HttpEntity;
import com.samsung.android.voc.club.common.http.HttpResultObserver;
import com.samsung.android.voc.club.common.utils.RxSchedulers;
import com.samsung.android.voc.club.ui.post.mybean.votebean.VoteBean;

import java.util.List;

public class VoteFragmentModel extends BaseModel {
    public void getPostData(int PId, int FId, int ParentFid, int PTid, int TId, String Subject, String Content,
                            String Images, String ImagesCode, String token, int IsAnonymous, String VoteDeadline, List<String> PollOption,
                            HttpEntity<ResponseData<VoteBean>> httpEntity){
        // The platform marker is passed as the last argument of getVote, after all the post
        // fields.
        String pfVersion = GetPlatformMarkerUtils.getPlatformMarker();
        // The request is built and subscribed at once; the method returns before any reply, and
        // results arrive only through httpEntity.
        getApiService().getVote(PId,FId,ParentFid,PTid,TId,Subject,Content,Images,ImagesCode,token,IsAnonymous,VoteDeadline,PollOption,pfVersion)
        .compose(RxSchedulers.io())
        .subscribe(new HttpResultObserver<ResponseData<VoteBean>>() {
            @Override
            public void onSuccess(ResponseData<VoteBean> voteData) {
                // A null reply ends here silently, so httpEntity sees neither onSuccess nor
                // onError for it.
                if(voteData == null){
                    return;
                }
                httpEntity.onSuccess(voteData);
            }

            @Override
            public void onError(String voteErrorMsg) {
                // Likewise a null error message is swallowed rather than forwarded.
                if(voteErrorMsg == null){
                    return;
                }
                httpEntity.onError(voteErrorMsg);
            }

            @Override
            public void onFinish() {

            }
        });


    }

    /**
     * 投票草稿
     * @param PId
     * @param FId
     * @param ParentFid
     * @param PTid
     * @param TId
     * @param Subject
     * @param Content
     * @param token
     * @param IsAnonymous
     * @param VoteDeadline
     * @param PollOption
     * @param Tag
     * @param entity
     */
    public void submitVotePostDraft(int PId, int FId, int ParentFid, int PTid, int TId, String Subject, String Content,
                                    String token, int IsAnonymous, String VoteDeadline, List<String> PollOption,String Tag,
                                    HttpEntity<ResponseData> entity) {
        // Unlike getPostData, drafts carry no Images or ImagesCode. The reply is a raw
        // ResponseData, fed as it is to the entity.
        getApiService().submitVotePostdraft( PId,  FId,  ParentFid,  PTid,  TId,  Subject,  Content,
                 token,  IsAnonymous,  VoteDeadline,  PollOption, Tag)
                .compose(RxSchedulers.io())
                .subscribe(new HttpResultObserver<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData voteBeanResponseData) {
                        // Null replies and null error messages are both dropped here, as in
                        // getPostData, so the entity may get no callback at all for such a
                        // request.
                        if(voteBeanResponseData ==null){
                            return;
                        }
                        entity.onSuccess(voteBeanResponseData);
                    }

                    @Override
                    public void onError(String votoError) {
                        if(votoError == null){
                            return;
                        }
                        entity.onError(votoError);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
