/*
 * Shows the comments left on one brand and lets the user send a new one. onCreate reads the brand
 * id from the "brandId" intent extra and the user id from shared preferences, and parses both to
 * int. initData then posts a page-1 request for the comment list and turns the reply into
 * LiuYanItemBean rows held in liuYanList, with their count in size. initView binds the views and
 * hands that list to the adapter, so initData must run first. Tapping the send image posts the
 * typed text through BrandNetWorkUtil and toasts the reply string.
 */
package com.brisavel.administrator.yanweijinfus.fragment.fragment1.hot;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.brisavel.administrator.yanweijinfus.R;
import com.brisavel.administrator.yanweijinfus.adapter.LiuYanItemAdapter;
import com.brisavel.administrator.yanweijinfus.bean.LiuYanBean;
import com.brisavel.administrator.yanweijinfus.bean.LiuYanItemBean;
import com.brisavel.administrator.yanweijinfus.bean.LiuYanListBean;
import com.brisavel.administrator.yanweijinfus.fragment.fragment1.support.ToastUtils;
import com.brisavel.administrator.yanweijinfus.landing.LoginBean;
import com.brisavel.administrator.yanweijinfus.util.BaseNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.BrandNetWorkUtil;
import com.brisavel.administrator.yanweijinfus.util.PostNetUtilOkhttp3;
import com.brisavel.administrator.yanweijinfus.util.SharedPreferencesUtilQSF;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivityHotOneDetailDiscussion extends AppCompatActivity implements View.OnClickListener {


    private EditText et_comment;
    private ImageView img_positive;
    private ImageView activity_main_listview_support_one_detail_discussion_back_img,activity_main_listview_support_one_detail_discussion_menu,imageView2;
    private String brandId;
    private ListView lv_comments_list_view;
    private TextView tv_title_comments;
    /**
     * Number of comments parsed by initData; the title shows it, and it stays 0 when nothing was
     * parsed.
     */
    private int size;

    /**
     * Row list that initData fills and initView passes to LiuYanItemAdapter.
     */
    private List<LiuYanItemBean> liuYanList;
    private LiuYanItemBean liuYanItemBean;
    private EditText tv_up_comment;
    /**
     * Int form of the stored USER_ID, passed as the first argument of getBrandComment.
     */
    private int userId;
    private ImageView iv_to_up_comment;
    private String comments;
    /**
     * Int form of brandId for getBrandComment; the String brandId goes into the JSON request
     * beans.
     */
    private int brandid;
    private Object user_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_listview_support_one_detail_discussion);
        brandId = getIntent().getStringExtra("brandId");
        user_id = SharedPreferencesUtilQSF.getParam(MainActivityHotOneDetailDiscussion.this,"USER_ID","");
        // The stored value must be a decimal integer, or parseInt throws NumberFormatException and
        // onCreate stops here.
        userId = Integer.parseInt(user_id.toString());//int类型的userid
        // The "brandId" extra must be present and numeric: parseInt throws NumberFormatException
        // on null or non-digit text.
        brandid = Integer.parseInt(brandId);//int 类型的品牌id

        System.out.println("...........品牌id........"+brandId);
        System.out.println("..............留言....."+comments);

        initData();
        initWindow();
        initView();


    }

    private void initData() {
        //获取留言列表
        String url = "http://www.app.example/api.php?m=api&c=brand&a=brand_comments";
        PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
        try {

            //封装【品牌id（必选），页码】
            LiuYanListBean liuYanListBean = new LiuYanListBean();
            liuYanListBean.setBrand_id(brandId);
            liuYanListBean.setPage("1");
            Gson gson = new Gson();
            String json = gson.toJson(liuYanListBean);//bean对象转json字符串

            //【留言数据源】
            String post = postNetUtilOkhttp3.post(url, json);

            // The list is created only after the post returns. An IOException from the post
            // therefore leaves it null, and the catch block builds it and shows the "请联网" toast. A
            // JsonSyntaxException raised later finds it non-null, so no toast is shown and the
            // rows are dropped.
            liuYanList = new ArrayList<>();

            LiuYanBean liuYanBean = gson.fromJson(post, LiuYanBean.class);
            // A null reply parses to null, and a reply without data also counts as empty, so size
            // becomes 0 rather than throwing. For example, a data array of 3 entries gives size 3
            // and the title "3条用户评论".
            size = liuYanBean == null || liuYanBean.getData() == null ? 0 : liuYanBean.getData().size();

            for (int i = 0; i < size; i++) {
                String add_time = liuYanBean.getData().get(i).getAdd_time();
                String user_name = liuYanBean.getData().get(i).getUser_name();
                String content = liuYanBean.getData().get(i).getContent();
                String head_img = liuYanBean.getData().get(i).getHead_img();

                // The field is reassigned on every pass, so after the loop it holds only the last
                // row. Each row copies just time, user name, content and head image from the reply
                // entry.
                liuYanItemBean = new LiuYanItemBean();
                liuYanItemBean.setAdd_time(add_time);
                liuYanItemBean.setUser_name(user_name);
                liuYanItemBean.setContent(content);
                liuYanItemBean.setHead_img(head_img);

                liuYanList.add(liuYanItemBean);

            }
        } catch (IOException | JsonSyntaxException e) {
            e.printStackTrace();
            if (liuYanList == null) {
                liuYanList = new ArrayList<>();
                ToastUtils.showToastInThread(this, "请联网");
            }
        }
    }

    private void initView() {
        //初始化视图
        activity_main_listview_support_one_detail_discussion_back_img = (ImageView) findViewById(R.id.activity_main_listview_support_one_detail_discussion_back_img);
        activity_main_listview_support_one_detail_discussion_back_img.setOnClickListener(this);//返回键

        //左上角 几条留言
        tv_title_comments = (TextView) findViewById(R.id.tv_title_comments);
        if (TextUtils.isEmpty(comments)) {
            // Shows the count from initData, e.g. 0 gives "0条用户评论".
            tv_title_comments.setText(size + "条用户评论");
        }else{
            tv_title_comments.setText(size + "条用户评论");
        }

        activity_main_listview_support_one_detail_discussion_menu = (ImageView) findViewById(R.id.activity_main_listview_support_one_detail_discussion_menu);
        activity_main_listview_support_one_detail_discussion_menu.setOnClickListener(this);//三个点的选项
        //listview_留言列表
        lv_comments_list_view = (ListView) findViewById(R.id.lv_comments_list_view);

        imageView2 = (ImageView) findViewById(R.id.imageView2);
        imageView2.setOnClickListener(this);



        // The text field whose content onClick sends when img_positive is tapped.
        et_comment = (EditText) findViewById(R.id.activity_main_listview_support_one_detail_discussion_textView2);
        img_positive = (ImageView) findViewById(R.id.activity_main_listview_support_one_detail_discussion_img);
        img_positive.setOnClickListener(this);




        //留言列表适配器
        LiuYanItemAdapter liuYanItemAdapter = new LiuYanItemAdapter(MainActivityHotOneDetailDiscussion.this, liuYanList);
        lv_comments_list_view.setAdapter(liuYanItemAdapter);

    }

    /**
     * 此方法用于初始化窗口对象  设置状态栏透明
     */
    private void initWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }


    //监听
    @Override
    public void onClick(View view) {

        // The back image, the menu image, imageView2 and img_positive are registered here. The
        // menu image and imageView2 have no case and fall through to default.
        switch (view.getId()) {
            case R.id.activity_main_listview_support_one_detail_discussion_back_img:
                finish();//返回键
                break;

            case R.id.activity_main_listview_support_one_detail_discussion_img:
                //获取用户输入的数据；
                String comment =  et_comment.getText().toString();
                // The same call comes before the CreateSignNetWorkUitl requests in
                // MainActivityProtectDetail.
                BaseNetWorkUtil.getBase();
                // Sends the user id, a fixed 0, the int brand id and the raw text without
                // trimming. The returned string is shown as-is in the toast.
                String brandComment = new BrandNetWorkUtil().getBrandComment(userId, 0, brandid, comment);
                Toast.makeText(this, ""+brandComment, Toast.LENGTH_SHORT).show();





                break;
            default:
                break;
        }

    }

    //上传评论部分
    private void upComment() {
        //获取评论内容
        String content = tv_up_comment.getText().toString().trim();

        // The length is checked after trim, so surrounding spaces don't count. For example, 399
        // characters are accepted and 400 get the "限制400" toast.
        if (content.length() < 400) {//限制评论内容长度

            Object user_mobile = SharedPreferencesUtilQSF.getParam(this, "USER_Mobile", "");//获取手机号码
            // Looks the user up by the mobile number saved under "USER_Mobile". The name and id in
            // the reply are what the comment is posted under.
            String urlUser = "http://api.app.example:8080/app-core/user/" + user_mobile;
            PostNetUtilOkhttp3 postNetUtilOkhttp3 = new PostNetUtilOkhttp3();
            try {
                String getUser = postNetUtilOkhttp3.getOkhttp(urlUser);

                Gson gson = new Gson();
                LoginBean loginBean = gson.fromJson(getUser, LoginBean.class);
                String userName = loginBean.getData().getUserName();
                int id = loginBean.getData().getId();

                LiuYanItemBean liuYanItemBean = new LiuYanItemBean();
                liuYanItemBean.setContent(content);
                liuYanItemBean.setBrand_id(brandId);
                liuYanItemBean.setUser_name(userName);
                // The id from the lookup reply is sent as a string, e.g. 42 becomes "42".
                liuYanItemBean.setUser_id(id + "");


                String json = gson.toJson(liuYanItemBean);

                String urlUpCom = "http://www.app.example/api.php?m=api&c=brand&a=add_brand_comment";
                postNetUtilOkhttp3.post(urlUpCom, json);//post上传留言
                JSONObject jsonObject = new JSONObject();
                String message = jsonObject.getString("message");

                ToastUtils.showToastInThread(MainActivityHotOneDetailDiscussion.this, message + "!");


            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {

            ToastUtils.showToastInThread(this, "内容太长了哦（限制400）");

        }
    }


}
