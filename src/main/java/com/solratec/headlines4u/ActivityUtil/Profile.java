/*
 * initUI reads the stored login flag and shows either the profile form or only a login button. For
 * a logged-in user, showUser loads the stored user into the five fields and into userData. Update
 * checks that no field is empty and then sends UPDATE_PROFILE, built from userData's user id and
 * the field values. onSuccess stores the returned user with the typed password and calls showUser
 * again to refill the fields. The login button opens Login and closes this screen.
 */
package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solratec.headlines4u.ConstantUtil.Constant;
import com.solratec.headlines4u.EditTextUtil.UbuntuRegularEditText;
import com.solratec.headlines4u.InterfaceUtil.ConnectionCallback;
import com.solratec.headlines4u.JsonUtil.RegisterUtil.RegisterJson;
import com.solratec.headlines4u.JsonUtil.RegisterUtil.User;
import com.solratec.headlines4u.ManagementUtil.Management;
import com.solratec.headlines4u.ObjectUtil.PrefObject;
import com.solratec.headlines4u.ObjectUtil.RequestObject;
import com.solratec.headlines4u.ObjectUtil.SharedPrefObject;
import com.solratec.headlines4u.R;
import com.solratec.headlines4u.Utility.Utility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Profile screen: the stored user in editable fields and an update button. Without a login it
 * only offers the login screen.
 */
public class Profile extends AppCompatActivity implements View.OnClickListener, ConnectionCallback {

    //UI Object
    private ImageView imageBack;
    private TextView txtMenu;
    private LinearLayout layoutProfile;
    private LinearLayout layoutLogin;
    private UbuntuRegularEditText editFirstName;
    private UbuntuRegularEditText editLastName;
    private UbuntuRegularEditText editEmail;
    private UbuntuRegularEditText editPhone;
    private UbuntuRegularEditText editPassword;
    private Button btnUpdate;
    private Button btnLogin;

    //Menagement Object
    private Management management;
    /**
     * Set only by showUser, so it stays null when no user is logged in. getJson reads the user id
     * from it.
     */
    private SharedPrefObject userData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        initUI();
    }

    /**
     * Initialise Variable
     */
    private void initUI() {
        txtMenu = (TextView) findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(this, R.string.title_profile));
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        layoutProfile = (LinearLayout) findViewById(R.id.layout_profile);
        layoutLogin = (LinearLayout) findViewById(R.id.layout_login);
        editFirstName = (UbuntuRegularEditText) findViewById(R.id.edit_first_name);
        editLastName = (UbuntuRegularEditText) findViewById(R.id.edit_last_name);
        editEmail = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        editPhone = (UbuntuRegularEditText) findViewById(R.id.edit_phone);
        editPassword = (UbuntuRegularEditText) findViewById(R.id.edit_password);
        btnUpdate = (Button) findViewById(R.id.btn_update);
        btnLogin = (Button) findViewById(R.id.btn_login);

        management = new Management(this);

        // Without a login there is no user to show: only the way to the login screen is shown.
        if (!management.getPreference(new PrefObject().setUserLogin(true)).isUserLogin()) {
            layoutProfile.setVisibility(View.GONE);
            layoutLogin.setVisibility(View.VISIBLE);
            Utility.Toaster(this, Utility.getStringFromRes(this, R.string.login_required), Toast.LENGTH_SHORT);
        } else {
            layoutProfile.setVisibility(View.VISIBLE);
            layoutLogin.setVisibility(View.GONE);
            showUser();
        }

        imageBack.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
    }

    /**
     * Fills the fields with the stored user. Read again after each update, so the user id sent
     * is always the stored one.
     */
    private void showUser() {
        // This is the same PrefObject(true) read that AddComment uses to get the user id.
        userData = management.getPreference(new PrefObject(true));
        editFirstName.setText(userData.getFirstName());
        editLastName.setText(userData.getLastName());
        editEmail.setText(userData.getEmail());
        editPhone.setText(userData.getPhone());
        // The stored password is shown here, so an update without typing a new one sends the
        // stored password back.
        editPassword.setText(userData.getPass());
    }

    private void sendServerRequest() {
        // No internet callback is passed, as in AddComment. Answers reach only this activity's
        // onSuccess and onError.
        management.sendServerRequest(new RequestObject(Constant.OPERATION.UPDATE_PROFILE, getJson(), this, null));
    }

    /**
     * Builds the update body, e.g. {"functionality":"update_profile","user_id":"7",
     * "first_name":"Ann","last_name":"Lee","email":"a@b.c","password":"secret","phone":"5550100"}.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "update_profile");
            jsonObject.accumulate("user_id", userData.getUserId());
            jsonObject.accumulate("first_name", getValue(editFirstName));
            jsonObject.accumulate("last_name", getValue(editLastName));
            jsonObject.accumulate("email", getValue(editEmail));
            // The password is not trimmed, unlike the other fields, so leading or trailing spaces
            // stay part of it, as in Login.
            jsonObject.accumulate("password", editPassword.getText().toString());
            jsonObject.accumulate("phone", getValue(editPhone));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    private String getValue(UbuntuRegularEditText editText) {
        // Trimmed, so a field of only spaces fails the empty check in onClick, and " Ann " is sent
        // as "Ann".
        return editText.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {

        if (view == imageBack) {
            finish();
        }
        if (view == btnUpdate) {
            // Every field is needed; nothing is sent while one is empty.
            if (Utility.isEmptyString(getValue(editFirstName)) || Utility.isEmptyString(getValue(editLastName))
                    || Utility.isEmptyString(getValue(editEmail)) || Utility.isEmptyString(editPassword.getText().toString())
                    || Utility.isEmptyString(getValue(editPhone))) {
                Utility.Toaster(this, Utility.getStringFromRes(this, R.string.fill_all_fields), Toast.LENGTH_SHORT);
            } else {
                sendServerRequest();
            }
        }
        if (view == btnLogin) {
            startActivity(new Intent(this, Login.class));
            // The logged-out view is closed, so it does not stay on the back stack under Login.
            finish();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result shows nothing.
        if (result != null) {
            RegisterJson json = (RegisterJson) result;
            // The user in the answer is what gets stored, not the values typed in the fields.
            User user = json.getUser();

            // What the backend answers is stored; the password kept is the one typed here.
            management.savePreference(user.getUserData(editPassword.getText().toString()));

            // The preference is read again, so the fields and userData's id match what was just
            // stored.
            showUser();
            Utility.Toaster(this, json.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(String error) {
        // The edited fields are kept, so the update can be sent again as it is.
        Utility.Toaster(this, error, Toast.LENGTH_LONG);
    }
}
