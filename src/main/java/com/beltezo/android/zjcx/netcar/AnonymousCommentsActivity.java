/*
 * Lets a passenger rate a ride anonymously. On creation it reads the matching id and driver name
 * from the intent, then asks the socket server for the available comment tags. The tag reply fills
 * commentTagList and builds a two-row horizontal grid, and clicks on that grid toggle entries in
 * selectTagList. Pressing commit requires a non-zero rating, joins the selected tags with commas
 * and sends a PincheComment request. onMessage handles both replies by request type and closes the
 * screen once the comment is accepted.
 */
package com.beltezo.android.zjcx.netcar;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.beltezo.android.zjcx.presenter.BasePresenter;
import com.beltezo.android.zjcx.ui.activity.BaseActivity;
import com.brinevik.panda.socket.netty.client.OnMessageCallback;
import com.brinevik.panda.socket.netty.client.SocketUtils;
import com.brinevik.panda.socket.netty.ex.PBSocketException;
import com.brinevik.panda.socket.netty.vo.JsonResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 匿名评论相关
 */
public class AnonymousCommentsActivity extends BaseActivity implements OnMessageCallback {

    @BindView(R.id.driver_img)
    ImageView driverImg;
    @BindView(R.id.driver_name)
    TextView driverName;
    @BindView(R.id.writeCommentRatingBar)
    RatingBar writeCommentRatingBar;
    @BindView(R.id.comment_info_text)
    TextView commentInfoText;
    @BindView(R.id.layout_comment_tag)
    LinearLayout layoutCommentTag;
    @BindView(R.id.write_comment_ed)
    EditText writeCommentEd;
    @BindView(R.id.commit)
    Button commit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    /**
     * Tags received from the server, in server order; their indexes match the adapter positions
     * that the click listener receives.
     */
    private List<String> commentTagList = new ArrayList<String>();
    private String tag;
    private String matchingId, name;
    private String touchTag;
    /**
     * Tags the user has chosen. The toggle adds a tag only when it is absent, so the list holds no
     * duplicates, and it is joined into selectTags at submit.
     */
    private  List<String> selectTagList = new ArrayList<String>();
    private String selectTags;
    /**
     * Read from the intent extra of the same name, defaulting to 0 when the extra is absent.
     */
    private int toNetMain = 0;

    private AnonymousCommentsAdapter anonymousCommentsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_anonymous_comments);
        // Binding must come before any use of the view fields below; otherwise driverName would
        // still be null when it is set.
        ButterKnife.bind(this);
        initToolbar(getString(R.string.anonymous_comments_title), true);
        //接收窗口数据
        Intent intent = getIntent();
        // Extras are optional: a missing matchingId or name stays null, and a missing toNetMain
        // stays 0.
        if (null != intent) {
            matchingId = intent.getStringExtra("matchingId");
            name = intent.getStringExtra("name");
            toNetMain = intent.getIntExtra("toNetMain", 0);
        }

        if (!TextUtils.isEmpty(name))
            driverName.setText(name);

        initCommentTag();
    }

    private void initCommentTag() {

        getCommentTag();
    }

    /**
     * 获取评论的tags
     */
    public void getCommentTag() {

        PostCommonCommentGetModel model = new PostCommonCommentGetModel();

        // The request model is sent empty apart from the user id and current coordinates added to
        // its JSON form. The reply comes back through onMessage with request type
        // CommonCommentGet.
        JSONObject jo = (JSONObject) JSON.toJSON(model);
        jo.put("userId", BusSharePre.getUserId());
        // Reads Session.currentLocation directly, so a location must already be available when
        // this screen opens.
        jo.put("lat", Session.currentLocation.getLatitude());
        jo.put("lng", Session.currentLocation.getLongitude());
        SocketUtils.getInstance(this).sendMessage(jo, "CommonCommentGet", this);
    }

    private void initCommentTagView(){
        // Two rows laid out horizontally, so tags flow into two lines and scroll sideways.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(staggeredGridLayoutManager);
        anonymousCommentsAdapter = new AnonymousCommentsAdapter(this, commentTagList);
        recyclerView.setAdapter(anonymousCommentsAdapter);
        // The adapter passes its per-position state map. When the entry for the clicked position
        // compares equal to "true", the tag is toggled in selectTagList; any other value removes
        // it. For example, two clicks on tag 2 while it stays marked "true" first add it and then
        // remove it.
        anonymousCommentsAdapter.setOnItemClickListener(new AnonymousCommentsAdapter.OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Map<Integer,String> map) {
                Log.e("position",String.valueOf(position));
                if(map.get(position) == "true") {
                    touchTag = commentTagList.get(position);
                    if (selectTagList.contains(touchTag)) {
                        selectTagList.remove(touchTag);
                    } else {
                        selectTagList.add(touchTag);
                    }
                }else {
                    selectTagList.remove(commentTagList.get(position));

                }

            }
        });
    }

    @OnClick(R.id.commit)
    public void onClick() {
        // The text may be empty; only the rating is required to submit.
        String content = writeCommentEd.getText().toString();
        // A progress of 0 means no stars were chosen, and that blocks submission.
        int grade = writeCommentRatingBar.getProgress();
        if (grade == 0) {
            Toast.makeText(this, "请填写评价", Toast.LENGTH_SHORT).show();
        }else {
            // Example: the selections ["A","B"] become "A,B". With nothing selected, the tags are
            // sent as null rather than as an empty string.
            selectTags = selectTagList.isEmpty() ? null : TextUtils.join(",", selectTagList);
            Log.e("grade", String.valueOf(grade));
            Log.e("matchingId", String.valueOf(matchingId));
            Log.e("selectTags", String.valueOf(selectTags));
            Log.e("content", content);
            submitComment(content, grade, matchingId, selectTags);

        }
    }

    /**
     * Fills the comment model and adds the user id and coordinates before sending it as
     * PincheComment. The outcome arrives in onMessage.
     */
    public void submitComment(String content, int grade, String matchingId , String tags){
        PostPincheCommentModel model = new PostPincheCommentModel();
        model.content = content;
        model.grade = grade;
        model.matchingId = matchingId;
        model.tags = tags;

        JSONObject jo = (JSONObject) JSON.toJSON(model);
        jo.put("userId", BusSharePre.getUserId());
        jo.put("lat", Session.currentLocation.getLatitude());
        jo.put("lng", Session.currentLocation.getLongitude());
        SocketUtils.getInstance(this).sendMessage(jo, "PincheComment", this);
    }

    @Override
    public BasePresenter initPresenter() {
        // No presenter is used: every request goes straight through SocketUtils, with this
        // activity as the callback.
        return null;
    }

    @Override
    public void onMessage(JsonResult result) {
        // Both requests report back through this single callback, so replies are told apart by
        // request type.
        if (result.getReqType().equals("CommonCommentGet")) {
            Log.e("CommonCommentGet","success");
            hideLoading();
            JsonCommonCommentGetResult commentResult = JSON.parseObject(result.getResults().toJSONString(), JsonCommonCommentGetResult.class);

            // Received tags are appended, in server order, to commentTagList.
            if (commentResult.tags.size() > 0) {
                for (int i = 0; i < commentResult.tags.size(); i++) {
                    tag = commentResult.tags.get(i);
                    commentTagList.add(tag);
                }
            }

            // The grid and its adapter are created only after the tags arrive, so clicks always
            // index a filled list.
            initCommentTagView();

        } else if (result.getReqType().equals("PincheComment")) {
            Log.e("PincheComment","success");
            hideLoading();
            // On success the screen closes. On failure the server message is shown and the screen
            // stays open for another try.
            if (result.isSuccess()) {
                showToast("评论成功");
                finish();
            } else
                showToast(result.getMsg());

        }
    }

    @Override
    public void onMessageError(PBSocketException error) {

    }

    @Override
    public void onBackPressed() {
        if (toNetMain==1){

        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
