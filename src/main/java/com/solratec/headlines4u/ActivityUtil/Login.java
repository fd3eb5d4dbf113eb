package com.solratec.headlines4u.ActivityUtil;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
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
 * Login screen: email and password with remember-me, a forgotten password request and a way to
 * the sign-up screen. A successful login opens the main screen on a new task.
 */
public class Login extends AppCompatActivity implements View.OnClickListener, ConnectionCallback {

    //UI Object
    private ImageView imageBack;
    private TextView txtMenu;
    private UbuntuRegularEditText editEmail;
    private UbuntuRegularEditText editPassword;
    private CheckBox checkRemember;
    private Button btnLogin;
    private TextView txtForgotPassword;
    private TextView txtSignUp;

    //Menagement Object
    private Management management;

    /**
     * The request in flight, LOGIN or FORGOT. Both answers arrive as RegisterJson in the same
     * onSuccess, so this tells them apart.
     */
    private Constant.OPERATION operation = Constant.OPERATION.NULL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        initUI();
    }

    /**
     * Initialise Variable
     */
    private void initUI() {
        txtMenu = (TextView) findViewById(R.id.txt_menu);
        txtMenu.setText(Utility.getStringFromRes(this, R.string.title_login));
        imageBack = (ImageView) findViewById(R.id.image_back);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setImageResource(R.drawable.back_icon);

        editEmail = (UbuntuRegularEditText) findViewById(R.id.edit_email);
        editPassword = (UbuntuRegularEditText) findViewById(R.id.edit_password);
        checkRemember = (CheckBox) findViewById(R.id.check_remember);
        btnLogin = (Button) findViewById(R.id.btn_login);
        txtForgotPassword = (TextView) findViewById(R.id.txt_forgot_password);
        txtSignUp = (TextView) findViewById(R.id.txt_sign_up);

        management = new Management(this);

        // A remembered email and password are filled in, with the box ticked, so one tap logs in.
        SharedPrefObject remember = management.getPreference(new PrefObject().setSaveRemember(true));
        if (remember.isRemember()) {
            editEmail.setText(remember.getEmail());
            editPassword.setText(remember.getPass());
            checkRemember.setChecked(true);
        }

        imageBack.setOnClickListener(this);
        btnLogin.setOnClickListener(this);
        txtForgotPassword.setOnClickListener(this);
        txtSignUp.setOnClickListener(this);
    }

    private void sendServerRequest(Constant.OPERATION operation, String json) {
        // Remembered before sending, so onSuccess knows which answer it gets.
        this.operation = operation;
        management.sendServerRequest(new RequestObject(operation, json, this, null));
    }

    /**
     * Builds the login body, e.g. {"functionality":"login","email":"a@b.c","password":"secret"}.
     */
    public String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "login");
            jsonObject.accumulate("email", getEmail());
            jsonObject.accumulate("password", getPassword());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    /**
     * Builds the forgotten password body, e.g. {"functionality":"forgot","email":"a@b.c"}.
     */
    public String getForgotJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.accumulate("functionality", "forgot");
            jsonObject.accumulate("email", getEmail());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        Utility.Logger("JSON", json);
        return json;
    }

    private String getEmail() {
        return editEmail.getText().toString().trim();
    }

    private String getPassword() {
        return editPassword.getText().toString();
    }

    /**
     * Stores the logged-in user, the logged-in flag and the remember-me choice.
     */
    private void saveUser(User user) {
        // Saved first: remember-me shares the email and password keys with the user data, which
        // is saved after it.
        management.savePreference(new SharedPrefObject().setSaveRemember(true).setRemember(checkRemember.isChecked())
                .setEmail(getEmail()).setPass(getPassword()));

        // The password kept is the one typed here, which the backend has just accepted.
        management.savePreference(user.getUserData(getPassword()));

        management.savePreference(new SharedPrefObject().setSaveUserLogin(true).setUserLogin(true));
    }

    @Override
    public void onClick(View view) {

        if (view == imageBack) {
            finish();
        }
        if (view == btnLogin) {
            // Both fields are needed; nothing is sent without them.
            if (Utility.isEmptyString(getEmail()) || Utility.isEmptyString(getPassword())) {
                Utility.Toaster(this, Utility.getStringFromRes(this, R.string.fill_email_password), Toast.LENGTH_SHORT);
            } else {
                sendServerRequest(Constant.OPERATION.LOGIN, getJson());
            }
        }
        if (view == txtForgotPassword) {
            // The reset goes to the email typed in the email field.
            if (Utility.isEmptyString(getEmail())) {
                Utility.Toaster(this, Utility.getStringFromRes(this, R.string.fill_email), Toast.LENGTH_SHORT);
            } else {
                sendServerRequest(Constant.OPERATION.FORGOT, getForgotJson());
            }
        }
        if (view == txtSignUp) {
            startActivity(new Intent(this, SignUp.class));
        }
    }

    @Override
    public void onSuccess(Object result) {
        // A null result shows nothing.
        if (result != null) {
            RegisterJson json = (RegisterJson) result;

            if (operation == Constant.OPERATION.LOGIN) {
                saveUser(json.getUser());

                // The main screen starts on a new task, so Back leaves the app instead of
                // returning to the login or onboarding screens.
                Intent intent = new Intent(this, BaseActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            } else if (operation == Constant.OPERATION.FORGOT) {
                Utility.Toaster(this, json.getMessage(), Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onError(String error) {
        Utility.Toaster(this, error, Toast.LENGTH_LONG);
    }
}
