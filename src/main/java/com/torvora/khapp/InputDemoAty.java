/*
 * Opens MainActivity with a URL typed by the user, passing its host as the cookie name, "/" as the
 * cookie path and an upload URL derived from it. The upload URL replaces the first matching index
 * token without regard to case, or else resolves "upload" against the URL. Empty input is ignored,
 * and input that is not a valid URL shows an error toast.
 */
package com.torvora.khapp;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.torvora.app.sjkh.MainActivity;
import com.torvora.khapp.app.R;

import java.net.MalformedURLException;
import java.net.URL;

public class InputDemoAty extends Activity {
    private EditText mText;
    private Button mEnter;
    String uploadUrl;
    private void enter(){
        try {
            URL url = new URL(mText.getText().toString());
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("indexUrl", url.toString());//网址
            intent.putExtra("cookiename", url.getHost());
            intent.putExtra("cookiePath", "/");//网址路径
            if (url.toString().toLowerCase().contains("indexnewlist")) {
                uploadUrl = url.toString().replaceAll("(?i)indexnewlist", "upload");
            } else if (url.toString().toLowerCase().contains("indexnew")) {
                uploadUrl = url.toString().replaceAll("(?i)indexnew", "upload");
            }
            else if (url.toString().toLowerCase().contains("index")){
                uploadUrl = url.toString().replaceAll("(?i)index", "upload");
            } else {
                if (url.toString().contains("/")) {
                    uploadUrl = new URL(url, "upload").toString();
                } else {
                    uploadUrl = url.toString().concat("/upload");
                }
            }
            intent.putExtra("uploadPicUrl", uploadUrl);//上传图片服务器地址
            startActivity(intent);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Toast.makeText(InputDemoAty.this, "输入地址错误", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_demo);
        mText = (EditText) findViewById(R.id.et_input);
        mEnter = (Button) findViewById(R.id.btn_open);
        mEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field does nothing, so enter only ever parses non-empty text.
                if (!TextUtils.isEmpty(mText.getText().toString()))
                    enter();
            }
        });
    }
}
