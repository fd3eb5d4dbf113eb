/*
 * On Send, the trimmed comment, the article id and the stored user's id are built into a JSON body
 * and sent as ADD_COMMENTS, with this activity as the result callback. The article id is read from
 * the intent and the user from Management before any tap can send. A successful answer shows the
 * server's message and closes the screen. An error is only toasted, so the typed text stays for
 * another try.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.EditTextUtil.UbuntuRegularEditText;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.ListCommentUtil.ListCommentJson;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends one comment of the logged-in user for the article id passed in the intent. ListOfComments
 * opens this screen only after its login check.
 */
public class AddComment extends AppCompatActivity implements View.OnClickListener, ConnectionCallback {

    private ImageView imageBack;
    private TextView txtMenu;
    private UbuntuRegularEditText editComment;
    private TextView txtSend;

    private Management management;
    private SharedPrefObject userData;

    /**
     * Read once from the intent in onCreate and reused for every send from this screen.
     */
    private String articleId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_comment);
        getIntentData();
        initUI();

    }

    private void getIntentData() {
        articleId = getIntent().getStringExtra(Constant.IntentKey.ARTICLE_ID);
    }

    private void initUI() {
        txtMenu = ((TextView) findViewById(R.id.txt_menu));
        txtMenu.setText(Utility.getStringFromRes(this, R.string.add_comment));

        imageBack = ((ImageView) findViewById(R.id.image_back));
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        editComment = ((UbuntuRegularEditText) findViewById(R.id.edit_comment));
        txtSend = ((TextView) findViewById(R.id.txt_send));

        management = new Management(this);
        // Its user id goes into the comment request.
        userData = management.getPreference(new PrefObject(true));

        imageBack.setOnClickListener(this);
        txtSend.setOnClickListener(this);
    }

    private void sendServerRequest() {
        // A null internet callback is passed, so being offline only raises the builder's toast.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.ADD_COMMENTS, getJson(), this, null));
    }

    /**
     * Builds the comment body, e.g.
     * {"functionality":"add_comment","article_id":"12","user_id":"7","comment":"Nice"}.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "add_comment");
            jsonObject.accumulate("article_id", articleId);
            jsonObject.accumulate("user_id", userData.getUserId());
            // Trimmed the same way as the empty check in onClick, so "  Nice " is sent as "Nice".
            jsonObject.accumulate("comment", editComment.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    @Override
    public void onClick(View v) {
        // The two checks are separate ifs, and a view matches at most one of them.
        if (v == imageBack) {
            finish();
        }
        if (v == txtSend) {
            // The text is trimmed, so a comment of only spaces counts as empty and nothing is
            // sent.
            if (Utility.isEmptyString(editComment.getText().toString().trim())) {
                Utility.Toaster(this, Utility.getStringFromRes(this, R.string.comment_required), Toast.LENGTH_SHORT);
            } else {
                sendServerRequest();
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result leaves the screen open and shows no message.
        if (result != null) {
            // The add-comment answer is parsed as ListCommentJson, and only its message is used
            // here.
            ListCommentJson commentJson = (ListCommentJson) result;
            Utility.Toaster(this, commentJson.getMessage(), Toast.LENGTH_LONG);
            // Closing returns to the screen that opened this one.
            finish();
        }
    }

    @Override
    public void onError(String error) {
        // The comment stays in the field, so Send can be tapped again without retyping.
        Utility.Toaster(this, error, Toast.LENGTH_LONG);
    }
}
