/*
 * Screen that lets the signed-in user change their password. A click on the reset button validates
 * the three entry fields, then hashes the old and new passwords. It RSA-encrypts both hashes with
 * the public key kept in shared preferences and posts them through AppImpl with a signed header.
 * On a success code it replaces the stored user record with one holding the new password, clears
 * the activity stack and opens LoginActivity; other codes only show a toast. The FOURCE intent
 * extra, read into fource, keeps back and the top-bar left button from closing the screen.
 */
package com.dratelor.mix.main.Fragment.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dratelor.base.utils.ActivityManager;
import com.dratelor.base.utils.HeaderUtil;
import com.dratelor.base.utils.MD5Util;
import com.dratelor.base.utils.MySharedPreference;
import com.dratelor.base.utils.ToastUtils;
import com.dratelor.base.utils.UserUtil;
import com.dratelor.base.view.EyeEditText;
import com.dratelor.base.view.TopBarLayout;
import com.dratelor.mix.R;
import com.dratelor.mix.base.BaseActivity;
import com.dratelor.mix.bean.CommonBean;
import com.dratelor.mix.bean.User;
import com.dratelor.mix.login.LoginActivity;
import com.dratelor.mix.retrofit.impl.AppImpl;
import com.dratelor.mix.retrofit.request.BaseRequestParam;
import com.dratelor.mix.retrofit.request.ResponseData;
import com.dratelor.mix.util.rsautil.Base64Coder;
import com.dratelor.mix.util.rsautil.RSA;

import java.io.UnsupportedEncodingException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.LinkedHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import rx.functions.Action1;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.et_pwd_old)
    EyeEditText etPwdOld;
    @BindView(R.id.et_pwd_new)
    EyeEditText etPwdNew;
    @BindView(R.id.et_pwd_new1)
    EyeEditText etPwdNew1;
    @BindView(R.id.btn_reset)
    Button btnReset;

    /**
     * Set from the FOURCE extra and false by default; while true, neither onBackPressed nor the
     * left_btn click finishes the activity.
     */
    private boolean fource;
    private TopBarLayout mTopBaeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_modify_pwd);
        // Binding must follow setContentView so the four annotated fields resolve against the
        // inflated layout; initView then relies on btnReset being non-null.
        ButterKnife.bind(this);

        fource = getIntent().getBooleanExtra("FOURCE", false);

        mTopBaeView = getTopBarView();
        mTopBaeView.setTopBar(R.drawable.selector_back_icon, -1, R.string.my_func_list_mydifypwd, this);
        initView();
    }

    private void initView() {
        // The activity itself is the listener, so the reset click arrives in onClick under the
        // btn_reset case.
        btnReset.setOnClickListener(this);
    }

    /*
    检验密码格式
     */
    private boolean checkPwd() {
        // Checks run in order and stop at the first failure with a toast. For example, old
        // "abc123" with new "abcd1234" typed twice passes, while new "abc" fails the 8-20 length
        // test before any match check; length counts chars, not bytes.
        String oldPwd, newPwd, newPwd1;
        oldPwd = etPwdOld.getText().toString();
        newPwd = etPwdNew.getText().toString();
        newPwd1 = etPwdNew1.getText().toString();

        if (oldPwd.equals("")) {
            ToastUtils.show(this, "旧密码不能为空");
            return false;
        }

        if (newPwd.length() < 8 || newPwd.length() > 20) {
            ToastUtils.show(this, "密码长度必须是8-20");
            return false;
        }

        if (newPwd.contains(" ")) {
            ToastUtils.show(this, "密码不能包含空格");
            return false;
        }

        // An empty confirmation field is caught here with its own message; otherwise it would
        // reach the mismatch check below.
        if (newPwd.equals("") || newPwd1.equals("")) {
            ToastUtils.show(this, "新密码不能为空");
            return false;
        }

        if (!newPwd.equals(newPwd1)) {
            ToastUtils.show(this, "新密码两次输入不一致");
            return false;
        }

        // Compares the raw text; the trim applied later in ModifyPWD is not applied here.
        if (newPwd.equals(oldPwd)) {
            ToastUtils.show(this, "新密码不能与旧密码相同");
            return false;
        }

        return true;
    }

    /**
     * Only Base64-decodes the stored value with NO_WRAP and reads the bytes as UTF-8; ModifyPWD
     * expects the result to hold BEGIN/END PUBLIC KEY markers. On an encoding error it returns an
     * empty string.
     */
    public String setDecrypt(String pri_key) {
        String wordsDecode = "";
        try {
            //解码
            byte[] byteValue = Base64.decode(pri_key, Base64.NO_WRAP);
            wordsDecode = new String(byteValue, "utf-8");
            Log.i("Tag", "decode wrods = " + wordsDecode);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return wordsDecode;
    }

    private void ModifyPWD() {

        String jsonStrOld_rsa, jsonStrNew_rsa;
        //转换成字符串
        final String pubKeyStr = setDecrypt(MySharedPreference.getString("pub_key"));

        /*
        去掉公钥的首尾标记和换行符，只保留base64编码的内容
         */
        String temp = pubKeyStr.replaceAll("-----BEGIN PUBLIC KEY-----", "");
        // Strips both marker lines and every CR and LF, so only the bare Base64 body of the key
        // reaches RSA.encrypt.
        final String pubKey = temp.replaceAll("-----END PUBLIC KEY-----", "").replaceAll("\n", "").replaceAll("\r", "");
        try {
            String eight = "1H8OoEUF";//8位码，这里是固定的
            //old_password = md5(eight + md5(旧密码))；new_password = md5(eight + md5(新密码))
            String old_password = MD5Util.string2MD5(eight + MD5Util.string2MD5(etPwdOld.getText().toString().trim()));
            String new_password = MD5Util.string2MD5(eight + MD5Util.string2MD5(etPwdNew.getText().toString().trim()));

            //用存储的公钥加密密码
            jsonStrOld_rsa = RSA.encrypt(old_password, pubKey);
            jsonStrNew_rsa = RSA.encrypt(new_password, pubKey);
        } catch (Exception e) {
            e.printStackTrace();

            // Any failure while hashing or encrypting nulls both values, which skips the request
            // below with no message to the user.
            jsonStrOld_rsa = null;
            jsonStrNew_rsa = null;
        }

        if (null != jsonStrOld_rsa && null != jsonStrNew_rsa) {
            BaseRequestParam baseRequestParam = new BaseRequestParam();
            LinkedHashMap<String, Object> map = new LinkedHashMap<>();
            // LinkedHashMap keeps new_password before old_password, which fixes the JSON text that
            // JSON.toJSONString passes to HeaderUtil.createHeader.
            map.put("new_password", jsonStrNew_rsa);
            map.put("old_password", jsonStrOld_rsa);
            baseRequestParam.putAll(map);
            // The header is built from the latest stored user's username and password, the
            // endpoint path, the JSON body and the saved session value.
            baseRequestParam.putAllHeader(HeaderUtil.createHeader(UserUtil.getLatestUser().getUsername(), UserUtil.getLatestUser().getPassword(), "/v1/user/modify_password", JSON.toJSONString(map), MySharedPreference.getString("session")));
            AppImpl.getInstance(mActivity).ModifyPWD(baseRequestParam)
                    .subscribe(new Action1<ResponseData<CommonBean>>() {
                        @Override
                        public void call(ResponseData<CommonBean> commonBeanResponseData) {
                            // 1000 is treated as success and 2002 as a wrong old password; any
                            // other code shows the server's own message.
                            if (commonBeanResponseData.getCode() == 1000) {
                                ToastUtils.show(mActivity, "修改密码成功");

                                // The old record is rebuilt from the untrimmed field text for
                                // deleteUser. The new record keeps the same username and remember
                                // flag and becomes the latest user.
                                User oldUser = new User(UserUtil.getLatestUser().getUsername(),
                                        etPwdOld.getText().toString(),
                                        System.currentTimeMillis(),
                                        UserUtil.getLatestUser().isRemember()
                                );
                                User newUser = new User(UserUtil.getLatestUser().getUsername(),
                                        etPwdNew.getText().toString(),
                                        System.currentTimeMillis(),
                                        UserUtil.getLatestUser().isRemember()
                                );
                                UserUtil.deleteUser(oldUser);
                                UserUtil.addNewUser(newUser);
                                UserUtil.setLatestUser(newUser);
                                // Clears every other activity from the manager, starts
                                // LoginActivity, then finishes the manager's current activity, so
                                // the user has to sign in again.
                                ActivityManager.getInstance().popAllActivityExceptThis();
                                Intent intent = new Intent();
                                intent.setClass(mActivity, LoginActivity.class);
                                startActivity(intent);
                                ActivityManager.getInstance().currentActivity().finish();

                            } else if (commonBeanResponseData.getCode() == 2002) {
                                ToastUtils.show(mActivity, "旧密码错误");
                            } else {
                                ToastUtils.show(mActivity, commonBeanResponseData.getMsg());
                            }

                        }
                    });
        }
    }

    /**
     * AES/CBC加密，明文用0补齐到块长度
     *
     * @param content  字符串
     * @param password 密钥
     * @param iv       initialization vector
     * @return 密文
     */
    public static String aesEncrypt(String content, String password, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            int blockSize = cipher.getBlockSize();

            byte[] dataBytes = content.getBytes();
            int plaintextLength = dataBytes.length;
            // Zero-pads to the next block boundary because NoPadding rejects partial blocks. A
            // 20-byte string with 16-byte blocks becomes 32 bytes with the last 12 zero; an exact
            // multiple is left unchanged.
            if (plaintextLength % blockSize != 0) {
                plaintextLength = plaintextLength + (blockSize - (plaintextLength % blockSize));
            }

            byte[] plaintext = new byte[plaintextLength];
            System.arraycopy(dataBytes, 0, plaintext, 0, dataBytes.length);

            // Key and IV use the default-charset bytes of the strings. The key must be 16, 24 or
            // 32 bytes and the IV exactly 16, or init throws and the method returns null.
            SecretKeySpec keyspec = new SecretKeySpec(password.getBytes(), "AES");
            IvParameterSpec ivspec = new IvParameterSpec(iv.getBytes());

            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);

            byte[] encrypted = cipher.doFinal(plaintext);

            return Base64Coder.encodeLines(encrypted);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("wannoo", "ASE加密出错:", e);
        }
        return null;
    }


    /**
     * Takes the bare Base64 body of an X.509 public key, builds the key through the BC provider
     * and encrypts content in one PKCS#1 v1.5 block. Returns Base64 lines, or null on any error,
     * including content longer than the key size minus 11 bytes.
     */
    public String rsaEncrypt(String content, String publicKey) {
        try {
            // 解码公钥
            byte[] keyBytes = Base64Coder.decode(publicKey);

            // 取得公钥
            X509EncodedKeySpec x509KeySpec = new X509EncodedKeySpec(keyBytes);
            KeyFactory keyFactory = KeyFactory.getInstance("RSA", "BC");
            PublicKey key = keyFactory.generatePublic(x509KeySpec);

            // 对数据加密
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);

            byte[] data = content.getBytes();

            return Base64Coder.encodeLines(cipher.doFinal(data));
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("wannoo", "RSA加密出错:", e);
        }
        return null;

    }

    @Override
    public void onBackPressed() {
        // When fource is set the back press is swallowed, so the user cannot leave without
        // completing the change.
        if (!fource) {
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        switch (id) {
            case R.id.left_btn:
                if (!fource) {
                    this.finish();
                }
                break;
            case R.id.btn_reset:
                // A request is sent only after every field check in checkPwd passes.
                if (checkPwd()) {
                    ModifyPWD();
                }
                break;

            default:
                break;
        }
    }
}
