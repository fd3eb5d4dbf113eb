/*
 * Runs the sign-up form: a tap on the button checks that no field is blank, then sends the fields
 * as a JSON body through Management with the REGISTER operation. The activity passes itself as the
 * callback, so Management reports the outcome through onSuccess or onError. On success the
 * returned user and the login flags are stored before the main screen opens. initUI must run in
 * onCreate before any tap, because onClick tells the views apart by comparing them with the fields
 * it fills.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.EditTextUtil.UbuntuRegularEditText;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.RegisterUtil.RegisterJson;
import com.solratec.headlines4u.JsonUtil.RegisterUtil.User;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up screen. A successful registration logs the new user in and opens the main screen on a
 * new task.
 */
public class SignUp extends AppCompatActivity implements View.OnClickListener, ConnectionCallback {

    //UI Object
    private ImageView imageBack;
    private TextView txtMenu;
    private UbuntuRegularEditText editFirstName;
    private UbuntuRegularEditText editLastName;
    private UbuntuRegularEditText editEmail;
    private UbuntuRegularEditText editPassword;
    private UbuntuRegularEditText editPhone;
    private Button btnSignUp;

    //Menagement Object
    private Management management;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set first, since every findViewById in initUI searches this
        // layout.
        setContentView(R.layout.activity_sign_up);

        initUI();
    }

    /**
     * Initialise Variable
     */
    private void initUI() {
        txtMenu = (TextView) findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(this, R.string.title_sign_up));
        imageBack = (ImageView) findViewById(R.id.image_back);
        // The back image is made visible and given its icon here; its tap closes the screen in
        // onClick.
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        editFirstName = (UbuntuRegularEditText) findViewById(R.id.edit_first_name);
        editLastName = (UbuntuRegularEditText) findViewById(R.id.edit_last_name);
        editEmail = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        editPassword = (UbuntuRegularEditText) findViewById(R.id.edit_password);
        editPhone = (UbuntuRegularEditText) findViewById(R.id.edit_phone);
        btnSignUp = (Button) findViewById(R.id.btn_sign_up);

        // The one Management instance both sends the request and saves the preferences in
        // saveUser.
        management = new Management(this);

        imageBack.setOnClickListener(this);
        btnSignUp.setOnClickListener(this);
    }

    private void sendServerRequest() {
        // The body is built from the fields at the moment of the tap, and this activity is the
        // callback for the result.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.REGISTER, getJson(), this, null));
    }

    /**
     * Builds the register body, e.g. {"functionality":"register","first_name":"Ann",
     * "last_name":"Lee","email":"a@b.c","password":"secret","phone":"5550100"}.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // On a fresh JSONObject accumulate behaves like put; only a key given twice would
            // become an array.
            jsonObject.accumulate("functionality", "register");
            jsonObject.accumulate("first_name", getValue(editFirstName));
            jsonObject.accumulate("last_name", getValue(editLastName));
            jsonObject.accumulate("email", getValue(editEmail));
            // Unlike the other fields, the password is not trimmed, so leading and trailing spaces
            // are sent as typed.
            jsonObject.accumulate("password", editPassword.getText().toString());
            jsonObject.accumulate("phone", getValue(editPhone));
        } catch (JSONException e) {
            // If a JSONException occurs, the keys added before it stay, and that partial object is
            // still returned.
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    private String getValue(UbuntuRegularEditText editText) {
        // Trimming turns "  Ann " into "Ann"; a field of only spaces becomes "" and fails the
        // blank check in onClick.
        return editText.getText().toString().trim();
    }

    /**
     * Stores the registered user and the logged-in flag, as Login does.
     */
    private void saveUser(User user) {
        // The password kept is the one typed here.
        management.savePreference(user.getUserData(editPassword.getText().toString()));

        // A second preference object sets both login flags to true, separate from the user data
        // saved above.
        management.savePreference(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
    }

    @Override
    public void onClick(View view) {

        if (view == imageBack) {
            // finish() does not return here, but the next check is false for the back image, so
            // nothing else runs.
            finish();
        }
        if (view == btnSignUp) {
            // Every field is needed; nothing is sent while one is empty.
            if (Utility.isEmptyString(getValue(editFirstName)) || Utility.isEmptyString(getValue(editLastName))
                    || Utility.isEmptyString(getValue(editEmail)) || Utility.isEmptyString(editPassword.getText().toString())
                    || Utility.isEmptyString(getValue(editPhone))) {
                // No request is sent; the fields keep their text for correction.
                Utility.Toaster(this, Utility.getStringFromRes(this, R.string.fill_all_fields), Toast.LENGTH_SHORT);
            } else {
                sendServerRequest();
            }
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result shows nothing.
        if (result != null) {
            // The cast expects Management to return a RegisterJson for REGISTER; any other type
            // throws ClassCastException.
            RegisterJson json = (RegisterJson) result;
            // The user is saved before BaseActivity starts, so the stored data is already there
            // when the main screen opens.
            saveUser(json.getUser());
            Utility.Toaster(this, json.getMessage(), Toast.LENGTH_SHORT);

            // The main screen starts on a new task, so Back leaves the app instead of returning
            // to the sign-up or onboarding screens.
            Intent intent = new Intent(this, BaseActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onError(String error) {
        // The screen stays open with its fields filled, so another tap resends the same data.
        Utility.Toaster(this, error, Toast.LENGTH_LONG);
    }
}
