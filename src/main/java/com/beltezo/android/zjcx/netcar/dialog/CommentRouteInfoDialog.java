/*
 * Lets a user rate a matched trip from one to five stars, pick from server-supplied tags and write
 * a comment, then submits it over the socket connection. Opening the dialog sends a
 * CommonCommentGet request; its reply fills commentTagList and only then builds the tag grid,
 * whose taps toggle entries in selectTagList. Pressing commit sends a PincheComment request with
 * the grade, matchingId, comma-joined tags and text. onMessage routes both replies by request
 * type, and an accepted comment swaps in the success view and notifies the listener.
 */
package com.beltezo.android.zjcx.netcar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltezo.android.zjcx.R;
import com.beltezo.android.zjcx.app.Session;
import com.beltezo.android.zjcx.common.BusSharePre;
import com.beltezo.android.zjcx.netcar.adapter.AnonymousCommentsAdapter;
import com.beltezo.android.zjcx.netcar.model.json.JsonCommonCommentGetResult;
import com.beltezo.android.zjcx.netcar.model.post.PostCommonCommentGetModel;
import com.beltezo.android.zjcx.netcar.model.post.PostPincheCommentModel;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 评论路线
 */

public class CommentRouteInfoDialog extends Dialog implements View.OnClickListener, OnMessageCallback {
    Context mContext;

    private AnonymousCommentsAdapter anonymousCommentsAdapter;
    /**
     * Holds tags in server order; the grid adapter indexes it by item position, and each
     * CommonCommentGet reply appends to it.
     */
    private List<String> commentTagList = new ArrayList<String>();
    private String touchTag;
    private String tag;
    private onCommentFinishLisener lisener;
    private String selectTags  ;
    /**
     * Tags the user has picked, in the order they were tapped; joined with commas at submit time.
     */
    private List<String> selectTagList = new ArrayList<>();
    /**
     * Identifies the matched trip being rated; sent unchanged as matchingId with the comment.
     */
    private String matchingId;

    @BindView(R.id.writeCommentRatingBar)
    RatingBar writeCommentRatingBar;
    @BindView(R.id.comment_rating_bar_state)
    TextView commentRatingBarState;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.layout_comment_tag)
    LinearLayout layoutCommentTag;
    @BindView(R.id.write_comment_ed)
    EditText writeCommentEd;
    @BindView(R.id.ll_comment_main)
    LinearLayout llCommentMain;
    @BindView(R.id.tv_comment_success)
    TextView tvCommentSuccess;

    public CommentRouteInfoDialog(Context context,String matchingId) {
        super(context);
        mContext = context;
        this.matchingId = matchingId;
    }

    public void setOnCommentFinish(onCommentFinishLisener lisener){
        this.lisener = lisener;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.dialog_comment_route_info);
        // Binding needs the content view set just above, since the generated binder looks views up
        // under the window's decor view.
        ButterKnife.bind(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llCommentMain = findViewById(R.id.ll_comment_main);
        tvCommentSuccess = findViewById(R.id.tv_comment_success);
        // The tag grid isn't built here; it is created when the CommonCommentGet reply arrives in
        // onMessage.
        getCommentTag();
        initRatingStar();

    }

    public void show() {
        // Attributes are changed after super.show(), giving a full-width sheet anchored to the
        // bottom with the slide animation style.
        super.show();
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
        dialogWindow.setWindowAnimations(R.style.time_dialog_animation);
    }

    @Override
    public void onClick(View v) {

    }

    private void initRatingStar(){
        writeCommentRatingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // The float rating is truncated, so 3.5 shows the label for 3; 0 falls to default
                // and leaves the previous label in place.
                switch ((int) rating) {
                    case 1:
                        commentRatingBarState.setText("极不满意");
                        break;
                    case 2:
                        commentRatingBarState.setText("不满意");
                        break;
                    case 3:
                        commentRatingBarState.setText("一般,需要改进");
                        break;
                    case 4:
                        commentRatingBarState.setText("较满意,仍可改进");
                        break;
                    case 5:
                        commentRatingBarState.setText("非常满意");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Sends a CommonCommentGet request with the user id, plus the location once there is a fix.
     */
    public void getCommentTag(){
        PostCommonCommentGetModel postCommonTagModel = new PostCommonCommentGetModel();

        JSONObject jsonObject = (JSONObject) JSON.toJSON(postCommonTagModel);
        jsonObject.put("userId",BusSharePre.getUserId());
        if (Session.currentLocation != null) {
            jsonObject.put("lat", Session.currentLocation.getLatitude());
            jsonObject.put("lng", Session.currentLocation.getLongitude());
        }
        // This dialog receives the reply in onMessage, or in onMessageError if the request fails.
        SocketUtils.getInstance(mContext).sendMessage(jsonObject,"CommonCommentGet",this);
    }


    /**
     *
     * 初始化网约车标签
     * */
    private void initCommentTagView() {
        // Two rows laid out horizontally, so the tags fill a two-row strip that scrolls sideways.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager
                .HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        anonymousCommentsAdapter = new AnonymousCommentsAdapter(mContext, commentTagList);
        recyclerView.setAdapter(anonymousCommentsAdapter);

        anonymousCommentsAdapter.setOnItemClickListener(new AnonymousCommentsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, final Map<Integer, String> anonymousMap) {
                Log.e("position",String.valueOf(position));

                    // When the adapter's map entry for the tapped position matches "true", the tag
                    // is toggled in selectTagList: added if absent, removed if present. Any other
                    // entry removes it, so the list never holds the same tag twice.
                    if (anonymousMap.get(position) == "true") {
                        touchTag = commentTagList.get(position);
                        if (selectTagList.contains(touchTag)) {
                            selectTagList.remove(touchTag);
                        } else {
                            selectTagList.add(touchTag);
                        }
                    } else {
                        selectTagList.remove(commentTagList.get(position));
                    }
            }
        });
    }

    @OnClick(R.id.commit)
    public void onClick() {
        String content = writeCommentEd.getText().toString();
        // The rating is truncated to an int, so 4.5 stars submits grade 4; anything below one star
        // gives 0, and then only a prompt is shown.
        int grade = (int) writeCommentRatingBar.getRating();
        if (grade == 0) {
             Toast.makeText(mContext, "请填写评价",Toast.LENGTH_SHORT).show();
        }else{
            // An empty selection sends null rather than an empty string; two tags A and B become
            // "A,B".
            selectTags = selectTagList.isEmpty() ? null : TextUtils.join(",", selectTagList);
            Log.e("grade",String.valueOf(grade));
            Log.e("matchingId",String.valueOf(matchingId));
            Log.e("selectTags",String.valueOf(selectTags));
            Log.e("content",content);
            submitComment(content,grade,matchingId,selectTags);
        }
    }

    public void submitComment(String label,int grade,String matchingId,String selectTags)
    {
        PostPincheCommentModel  postPincheCommentModel = new PostPincheCommentModel();
        postPincheCommentModel.content = label;
        postPincheCommentModel.grade = grade;
        postPincheCommentModel.matchingId = matchingId;
        postPincheCommentModel.tags = selectTags;
        // The model is converted to a JSON object so that userId, and lat and lng when a location
        // is known, can be added before sending.
        JSONObject  jsonObjectComment = (JSONObject) JSON.toJSON(postPincheCommentModel);
        jsonObjectComment.put("userId", BusSharePre.getUserId());
        if (Session.currentLocation != null) {
            jsonObjectComment.put("lat", Session.currentLocation.getLatitude());
            jsonObjectComment.put("lng", Session.currentLocation.getLongitude());
        }
        SocketUtils.getInstance(mContext).sendMessage(jsonObjectComment, "PincheComment", this);
    }


    @Override
    public void onMessage(JsonResult result) {
        // Replies are routed by request type; any other type is ignored.
        if(result.getReqType().equals("CommonCommentGet"))
        {
            Log.e("CommonCommentGet","success");
            JsonCommonCommentGetResult jsonCommonCommentGetResult = JSON.parseObject(result.getResults().
                    toJSONString(), JsonCommonCommentGetResult.class);
            // Server tags are appended in order and then the grid is built; with no tags the grid
            // is still built, but empty.
            if(jsonCommonCommentGetResult.tags.size() > 0)
            {
                for(int i =0 ; i< jsonCommonCommentGetResult.tags.size(); i++){
                    tag = jsonCommonCommentGetResult.tags.get(i);
                    commentTagList.add(tag);
                }
            }
            initCommentTagView();
        }
        else if(result.getReqType().equals("PincheComment"))
        {
            Log.e("PincheComment","success");
            // On success the form is hidden and the success text shown in its place before the
            // listener runs. On failure the server's message is toasted and the form stays
            // editable.
            if(result.isSuccess()) {
                llCommentMain.setVisibility(View.GONE);
                tvCommentSuccess.setVisibility(View.VISIBLE);
                if (lisener != null) {
                    lisener.onCommentFinishLisener();
                }
            }else{
                Toast.makeText(mContext, result.getMsg(),Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onMessageError(PBSocketException exception) {
        // Socket errors from either request only show a toast; no state changes.
        Toast.makeText(mContext, exception.getExceptionMessage(), Toast.LENGTH_SHORT).show();
    }

    /**
     * Callback fired once the server accepts a submitted comment.
     */
    public interface onCommentFinishLisener{
        void onCommentFinishLisener();
    }
}
