/*
 * Lets the user pick up to five tags and hands their names back to the calling screen. initView
 * binds the views, wires the listeners, then starts a background fetch of hot tags; the reply
 * arrives through success and fills tlvHotTag, and the search adapter is attached when that task
 * finishes. Each non-empty text change runs a name search and swaps the hot tag section for the
 * search section. Hot tag clicks and typed text both go through addNewTag, which keeps mTagList
 * and the chip views in flInputTag in step. The right title button returns the chip names as a
 * string list.
 */
package com.solnonia.usense.dynamic.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.velbetia.android.widget.JGFloatingDialog;
import cn.velbetia.android.widget.JGToast;

import com.solnonia.usense.R;
import com.solnonia.usense.SimpleTitleActivity;
import com.solnonia.usense.dynamic.adapter.SecrchTagAdapter;
import com.solnonia.usense.http.Http;
import com.solnonia.usense.http.HttpCallbackListener;
import com.solnonia.usense.view.tag.FlowLayout;
import com.solnonia.usense.view.tag.Tag;
import com.solnonia.usense.view.tag.TagListViewBg;
import com.solnonia.usense.view.tag.TagView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Serves as listener for hot tag clicks, its own HTTP replies and input text changes; view clicks
 * wired in SetLinstener are handled in onClick.
 */
public class AddTagActivity extends SimpleTitleActivity implements TagListViewBg.OnTagClickListener, HttpCallbackListener, TextWatcher {

    TagListViewBg tlvHotTag;
    private TextView titleleft, titleRight;
    /**
     * Tags currently chosen, compared by name to reject duplicates; kept in step with the chip
     * views in flInputTag.
     */
    private List<Tag> mTagList;
    ImageView ivClear;
   EditText etInputTag;
    FlowLayout flInputTag;
    TextView tvTagText;
    LinearLayout linHotTag,linAddTag;
    RelativeLayout linSecrchTag,rlInputTag;
    private SecrchTagAdapter secrhTagaAdapter;
    private ListView lvTagList;
    /**
     * Set once five chips exist; while true, addNewTag refuses new tags and shows the limit toast.
     * Deleting a chip clears it.
     */
    Boolean havaFull=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int setContentView() {
        return R.layout.activity_add_tag;
    }

    @Override
    protected void initView() {
        super.initView();
        mTagList = new ArrayList<>();
        InitView();
        SetLinstener();
        // Runs last so the views and listeners are bound before the hot tag reply is handled.
        new AsyncUITask().execute();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A non-empty input hides hot tags, shows the search section echoing the text and queries
        // the server; empty text restores the hot tag section.
        if(s.length()>0){
            ivClear.setVisibility(View.VISIBLE);
            linHotTag.setVisibility(View.GONE);
            linSecrchTag.setVisibility(View.VISIBLE);
            tvTagText.setText(s);
            Http  http= new Http();
            final String query = s.toString();
            http.findTagsByName(this, query, new HttpCallbackListener() {
                @Override
                public void noNetwork() {
                    AddTagActivity.this.noNetwork();
                }

                @Override
                public void unknownError(String e) {
                    AddTagActivity.this.unknownError(e);
                }

                @Override
                public void failure(int httpcode, String error) {
                    AddTagActivity.this.failure(httpcode, error);
                }

                @Override
                public void success(int httpcode, Object o) {
                    // Replies can return out of order while typing, so only the reply whose query
                    // still equals the current input is applied; others just close the loading
                    // dialog. For example, typing "ab" sends "a" then "ab", and a late "a" reply
                    // is dropped.
                    if (query.equals(etInputTag.getText().toString())) {
                        AddTagActivity.this.success(httpcode, o);
                    } else {
                        JGFloatingDialog.showUploading.close();
                    }
                }
            });

        }else{
            ivClear.setVisibility(View.GONE);
            linHotTag.setVisibility(View.VISIBLE);
            linSecrchTag.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Only calls findHotTags off the UI thread; its reply comes through this activity's success,
     * and onPostExecute then creates the search adapter.
     */
    class AsyncUITask extends AsyncTask<String, String, String> {
        @Override
        protected String doInBackground(String... params) {
            Http  http= new Http();
            http.findHotTags(AddTagActivity.this,AddTagActivity.this);
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
           InitData();


        }

    }

    private void InitView() {
        tlvHotTag = (TagListViewBg) findViewById(R.id.hot_tag);
        titleleft = (TextView) findViewById(R.id.tv_title_black);
        titleRight = (TextView) findViewById(R.id.tv_title_right);
        ivClear = (ImageView) findViewById(R.id.iv_clear_tag);
        etInputTag = (EditText) findViewById(R.id.et_input_tag);
        flInputTag = (FlowLayout) findViewById(R.id.fl_input_tag);
        tvTagText = (TextView) findViewById(R.id.tv_tag_text);
        linHotTag = (LinearLayout) findViewById(R.id.lin_no_input);
        linSecrchTag = (RelativeLayout) findViewById(R.id.rl_secrch);
        rlInputTag = (RelativeLayout) findViewById(R.id.rl_input_tag);
        linAddTag = (LinearLayout) findViewById(R.id.lin_add_tag);
        lvTagList= (ListView) findViewById(R.id.lv_search_tag);

    }

    private void SetLinstener() {
        tlvHotTag.setOnTagClickListener(this);
        linAddTag.setOnClickListener(this);
        titleleft.setOnClickListener(this);
        titleRight.setOnClickListener(this);
        ivClear.setOnClickListener(this);
        etInputTag.addTextChangedListener(this);

    }

    private void InitData() {
        secrhTagaAdapter=new SecrchTagAdapter(this);
        lvTagList.setAdapter(secrhTagaAdapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_black:
                finish();
                break;
            case R.id.tv_title_right:
                ArrayList<String> tagList = new ArrayList<>();
                for (int i = 0; i < flInputTag.getChildCount(); i++) {
                    // Each chip's view tag holds its tag name, set in addNewTag, so chip order
                    // gives list order.
                    tagList.add((String) flInputTag.getChildAt(i).getTag());
                }
                Intent intent=getIntent();
                intent.putStringArrayListExtra("taglist",tagList);
                // Result code 1, with the launching intent carrying the names under "taglist".
                setResult(1,intent);
                finish();
                break;
            case R.id.iv_clear_tag:
                // Clearing the text fires onTextChanged with an empty string, which brings back
                // the hot tag section.
                etInputTag.setText("");
                break;
            case  R.id.lin_add_tag:
                Tag tag=new Tag();
                // Typed text becomes a tag with only a name; clearing the input afterwards also
                // returns to the hot tag view.
                tag.setTagName(etInputTag.getText().toString());
                addNewTag(tag);
                etInputTag.setText("");
                break;
        }
    }

    @Override
    public void onTagClick(TagView view, Tag tag) {
        addNewTag(tag);
    }

    private void addNewTag(final Tag tag) {
        // A null tag skips adding and only reruns the limit checks below; the delete handler uses
        // this to refresh the input row.
        if(!havaFull&&tag!=null){
            for(int i=0;i<mTagList.size();i++){
                // A duplicate name shows a toast and returns before the limit checks, so nothing
                // else changes.
                if(mTagList.get(i).getTagName().equals(tag.getTagName())){
                    JGToast.showToast(getString(R.string.str_xiangtong_tab));
                    return;
                }
            }
            mTagList.add(tag);

            // One-element array so the anonymous listener can flip the flag; each chip has its own
            // flag, which changes only on clicks on that chip.
            final boolean[] isdeleteVisible = {false};

            final LinearLayout addView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tag_title, null);
            TextView textView = (TextView) addView.findViewById(R.id.item_tv_tag);
            final ImageView deleteImg= (ImageView) addView.findViewById(R.id.item_img_tag);
            textView.setText(tag.getTagName());
            addView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Clicking any chip shows or hides the delete icon, child index 1 of each chip
                    // layout, on every chip at once.
                    if(isdeleteVisible[0]){
                        for(int i=0;i<flInputTag.getChildCount();i++){
                            ViewGroup v= (ViewGroup) flInputTag.getChildAt(i);
                            v.getChildAt(1).setVisibility(View.INVISIBLE);
                        }
                        isdeleteVisible[0] =false;
                    }else{
                        for(int i=0;i<flInputTag.getChildCount();i++){
                            ViewGroup v= (ViewGroup) flInputTag.getChildAt(i);
                            v.getChildAt(1).setVisibility(View.VISIBLE);

                        }
                        isdeleteVisible[0] =true;
                    }

                }
            });
            deleteImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    flInputTag.removeView(addView);
                    mTagList.remove(tag);
                    havaFull=false;
                    // Rerunning with null lets the count check show the input row again once fewer
                    // than five chips remain.
                    addNewTag(null);

                }
            });
            addView.setTag(tag.getTagName());
            flInputTag.addView(addView);
            }
        // havaFull still holds its value from before this call, so the toast appears only for an
        // attempt made when already full. For example, adding the fifth tag adds it without a
        // toast and sets the flag; a sixth attempt is skipped and toasts.
        if(havaFull){
             JGToast.showToast(getString(R.string.str_max_tab));
        }
        // Five or more chips hide the input row so no more text can be added.
        if(flInputTag.getChildCount()>=5){
            rlInputTag.setVisibility(View.GONE);
            havaFull=true;;
        }else{
            rlInputTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noNetwork() {
        // Each error callback shows a toast and closes the shared loading dialog; search errors
        // also arrive here through the forwarding listener in onTextChanged.
        JGToast.showToast(getString(R.string.str_no_net_work));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void unknownError(String e) {
        JGToast.showToast(getString(R.string.error_unknow));
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void failure(int httpcode, String error) {
        JGToast.showToast(error);
        JGFloatingDialog.showUploading.close();
    }

    @Override
    public void success(int httpcode, Object o) {
        // Every reply closes the shared loading dialog first; httpcode then picks the branch: 15
        // fills the hot tag view and 17 replaces the search list.
        JGFloatingDialog.showUploading.close();
        switch (httpcode) {
            case 15:

                Log.d("wsr", o.toString());
                ArrayList<Map<String,Object>> redTag = (ArrayList<Map<String, Object>>) o;
                addRedTag(redTag);
                break;
            case 17:
                ArrayList<Map<String,Object>> secrchTag = (ArrayList<Map<String, Object>>) o;
                secrhTagaAdapter.setListData(secrchTag);
                break;
        }
    }

    private void addRedTag(ArrayList<Map<String, Object>> redTag) {

        List<Tag> mTags = new ArrayList<>();
        for (int i = 0; i <redTag.size(); i++) {
            Tag tag = new Tag();
            // Ids are just list positions; names come from each map's "tagName" entry.
            tag.setId(i);
            tag.setTagName((String) redTag.get(i).get("tagName"));
            mTags.add(tag);
        }
        tlvHotTag.setTags(mTags);
    }
}
